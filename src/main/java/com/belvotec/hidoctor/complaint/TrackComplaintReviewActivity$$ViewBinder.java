/*
 * Copies views from the review screen's layout into the activity's fields and clears them again.
 * bind looks up each of eleven ids as an optional view, casts it to the field's type and stores it
 * on the target. unbind sets the same eleven fields back to null. bind must run after the target's
 * layout is in place, and the fields stay usable only until unbind.
 */
package com.belvotec.hidoctor.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class TrackComplaintReviewActivity$$ViewBinder<T extends com.belvotec.hidoctor.complaint.TrackComplaintReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.problem_descr, null);
    target.problemDescTextView = (TextView) finder.castView(view, R.id.problem_descr, "field 'problemDescTextView'");
    view = finder.findOptionalView(source, R.id.remarks_desc, null);
    target.remarksDescTextView = (TextView) finder.castView(view, R.id.remarks_desc, "field 'remarksDescTextView'");
    view = finder.findOptionalView(source, R.id.solution_by_textView, null);
    target.solutionByTextView = (TextView) finder.castView(view, R.id.solution_by_textView, "field 'solutionByTextView'");
    view = finder.findOptionalView(source, R.id.solution_date_textView, null);
    target.solutionDateTextView = (TextView) finder.castView(view, R.id.solution_date_textView, "field 'solutionDateTextView'");
    view = finder.findOptionalView(source, R.id.region_name, null);
    target.regionNameTextView = (TextView) finder.castView(view, R.id.region_name, "field 'regionNameTextView'");
    view = finder.findOptionalView(source, R.id.customer_name, null);
    target.customerNameTextView = (TextView) finder.castView(view, R.id.customer_name, "field 'customerNameTextView'");
    view = finder.findOptionalView(source, R.id.type_name, null);
    target.entityTypeTextView = (TextView) finder.castView(view, R.id.type_name, "field 'entityTypeTextView'");
    view = finder.findOptionalView(source, R.id.date, null);
    target.dateTextView = (TextView) finder.castView(view, R.id.date, "field 'dateTextView'");
    view = finder.findOptionalView(source, R.id.solution_remarks, null);
    target.solutionRemarks = (TextView) finder.castView(view, R.id.solution_remarks, "field 'solutionRemarks'");
    // The toolbar field is the AndroidX Toolbar and the card field is CardView, so the layout must
    // use those classes for these two ids.
    view = finder.findOptionalView(source, R.id.track_complaint_toolbar, null);
    target.toolbar = (Toolbar) finder.castView(view, R.id.track_complaint_toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.complaint_resolution_card_view, null);
    target.solutionCardView = (CardView) finder.castView(view, R.id.complaint_resolution_card_view, "field 'solutionCardView'");
  }

  @Override
  public void unbind(T target) {
    target.problemDescTextView = null;
    target.remarksDescTextView = null;
    target.solutionByTextView = null;
    target.solutionDateTextView = null;
    target.regionNameTextView = null;
    target.customerNameTextView = null;
    target.entityTypeTextView = null;
    target.dateTextView = null;
    target.solutionRemarks = null;
    target.toolbar = null;
    target.solutionCardView = null;
  }
}
