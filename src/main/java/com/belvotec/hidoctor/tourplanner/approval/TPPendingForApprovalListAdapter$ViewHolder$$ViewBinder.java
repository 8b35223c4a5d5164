/*
 * Binds the five widgets of one pending-approval row to its ViewHolder and clears them again. bind
 * finds each view by id in the row view passed as source, then casts it to the holder field's
 * type. unbind sets all five fields back to null. Every lookup is optional, so an id missing from
 * the row layout leaves its field null.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class TPPendingForApprovalListAdapter$ViewHolder$$ViewBinder<T extends com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tp_rep_icon, null);
    target.repIcon = finder.castView(view, R.id.tp_rep_icon, "field 'repIcon'");
    view = finder.findOptionalView(source, R.id.tp_rep_name, null);
    target.repName = finder.castView(view, R.id.tp_rep_name, "field 'repName'");
    view = finder.findOptionalView(source, R.id.tp_rep_count, null);
    target.repPendingApprovalCount = finder.castView(view, R.id.tp_rep_count, "field 'repPendingApprovalCount'");
    view = finder.findOptionalView(source, R.id.tp_parent_layout, null);
    target.parentLayout = finder.castView(view, R.id.tp_parent_layout, "field 'parentLayout'");
    view = finder.findOptionalView(source, R.id.tp_doctor_details, null);
    target.doctorDetails = finder.castView(view, R.id.tp_doctor_details, "field 'doctorDetails'");
  }

  /**
   * Mirrors bind: every field assigned there is cleared here.
   */
  @Override public void unbind(T target) {
    target.repIcon = null;
    target.repName = null;
    target.repPendingApprovalCount = null;
    target.parentLayout = null;
    target.doctorDetails = null;
  }
}
