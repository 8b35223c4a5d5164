/*
 * Copies views from the inflated activity layout into the activity's view fields when
 * ButterKnife.bind runs, and clears them again on unbind. Every lookup is optional, so an id
 * missing from the layout leaves its field null instead of failing the bind. The three progress
 * bars go through castView to get the ProgressBar type.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class TPAttendanceApprovalPerDayReportActivity$$ViewBinder<T extends com.belvotec.hidoctor.tourplanner.approval.TPAttendanceApprovalPerDayReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id in source and stores it on target. The order does not
   * matter, because no lookup depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.approve_layout, null);
    target.approveView = view;
    view = finder.findOptionalView(source, R.id.reject_layout, null);
    target.rejectView = view;
    view = finder.findOptionalView(source, R.id.work_retry_layout, null);
    target.workRetryView = view;
    view = finder.findOptionalView(source, R.id.work_progressBar, null);
    target.workProgressBar = finder.castView(view, R.id.work_progressBar, "field 'workProgressBar'");
    view = finder.findOptionalView(source, R.id.work_place_details_ll, null);
    target.workDetailsView = view;
    view = finder.findOptionalView(source, R.id.travel_retry_layout, null);
    target.travelRetryView = view;
    view = finder.findOptionalView(source, R.id.travel_progressBar, null);
    target.travelProgressBar = finder.castView(view, R.id.travel_progressBar, "field 'travelProgressBar'");
    view = finder.findOptionalView(source, R.id.activity_retry_layout, null);
    target.activityRetryView = view;
    view = finder.findOptionalView(source, R.id.activity_progressBar, null);
    target.activityProgressBar = finder.castView(view, R.id.activity_progressBar, "field 'activityProgressBar'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.approveView = null;
    target.rejectView = null;
    target.workRetryView = null;
    target.workProgressBar = null;
    target.workDetailsView = null;
    target.travelRetryView = null;
    target.travelProgressBar = null;
    target.activityRetryView = null;
    target.activityProgressBar = null;
  }
}
