/*
 * Connects the fields of the per-day field RCPA approval activity to views in its layout, then
 * releases them again. bind looks up each progress bar, retry layout and details container by
 * resource id on the given source and stores it in the matching field of the target, casting where
 * the field has a narrower type than View. unbind sets the same fields back to null. The activity
 * calls ButterKnife.bind(this) right after setting its content view, so the lookups run against
 * the inflated layout.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

/**
 * The type bound is the activity or a subclass of it, so target gives direct access to its
 * package-visible view fields.
 */
public class TPFieldRCPAApprovalPerDayReportActivity$$ViewBinder<T extends TPFieldRCPAApprovalPerDayReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so an id absent from the layout leaves that field null rather than
    // stopping the binding. The string passed to castView names the field for the cast error
    // message.
    view = finder.findOptionalView(source, R.id.accompanist_progressBar, null);
    target.accompanistProgressBar = finder.castView(view, R.id.accompanist_progressBar, "field 'accompanistProgressBar'");
    view = finder.findOptionalView(source, R.id.accompanist_retry_layout, null);
    // Retry layouts are held as plain View fields, so they are assigned without a cast.
    target.accompanistRetryLayout = view;
    view = finder.findOptionalView(source, R.id.work_place_detailsprogressBar, null);
    target.workPlaceProgressBar = finder.castView(view, R.id.work_place_detailsprogressBar, "field 'workPlaceProgressBar'");
    view = finder.findOptionalView(source, R.id.work_place_details_retry_layout, null);
    target.workPlaceRetryView = view;
    view = finder.findOptionalView(source, R.id.work_place_details_ll, null);
    target.workPlaceDetailsView = finder.castView(view, R.id.work_place_details_ll, "field 'workPlaceDetailsView'");
    view = finder.findOptionalView(source, R.id.travel_detials_detailsprogressBar, null);
    target.travelDetailsProgressBar = finder.castView(view, R.id.travel_detials_detailsprogressBar, "field 'travelDetailsProgressBar'");
    view = finder.findOptionalView(source, R.id.travel_details_retry_layout, null);
    target.travelDetailsRetryLayout = view;
    view = finder.findOptionalView(source, R.id.doctor_detials_detailsprogressBar, null);
    target.doctorDetailsProgressBar = finder.castView(view, R.id.doctor_detials_detailsprogressBar, "field 'doctorDetailsProgressBar'");
    view = finder.findOptionalView(source, R.id.doctor_details_retry_layout, null);
    target.doctorDetailsRetryView = view;
    // The activity also looks up doctor_visit_list_view by hand into mDoctorVisitList, so both
    // fields refer to the same view. The chemist list view below is handled the same way.
    view = finder.findOptionalView(source, R.id.doctor_visit_list_view, null);
    target.doctorDetailView = finder.castView(view, R.id.doctor_visit_list_view, "field 'doctorDetailView'");
    view = finder.findOptionalView(source, R.id.chemist_detials_detailsprogressBar, null);
    target.chemistDetailsProgressBar = finder.castView(view, R.id.chemist_detials_detailsprogressBar, "field 'chemistDetailsProgressBar'");
    view = finder.findOptionalView(source, R.id.chemist_details_retry_layout, null);
    target.chemistDetailsRetryView = view;
    view = finder.findOptionalView(source, R.id.chemist_visit_list_view, null);
    target.chemistDetailView = finder.castView(view, R.id.chemist_visit_list_view, "field 'chemistDetailView'");
    view = finder.findOptionalView(source, R.id.product_detials_detailsprogressBar, null);
    target.productDetailsProgressBar = finder.castView(view, R.id.product_detials_detailsprogressBar, "field 'productDetailsProgressBar'");
    view = finder.findOptionalView(source, R.id.product_details_retry_layout, null);
    target.prodcutDetailsRetryView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the target no longer holds the views
    // after unbinding.
    target.accompanistProgressBar = null;
    target.accompanistRetryLayout = null;
    target.workPlaceProgressBar = null;
    target.workPlaceRetryView = null;
    target.workPlaceDetailsView = null;
    target.travelDetailsProgressBar = null;
    target.travelDetailsRetryLayout = null;
    target.doctorDetailsProgressBar = null;
    target.doctorDetailsRetryView = null;
    target.doctorDetailView = null;
    target.chemistDetailsProgressBar = null;
    target.chemistDetailsRetryView = null;
    target.chemistDetailView = null;
    target.productDetailsProgressBar = null;
    target.prodcutDetailsRetryView = null;
  }
}
