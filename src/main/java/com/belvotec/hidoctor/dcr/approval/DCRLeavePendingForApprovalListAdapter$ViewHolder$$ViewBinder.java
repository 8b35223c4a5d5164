/*
 * Looks up the five child views of one pending-approval list row by resource id and stores each in
 * the matching field of the adapter's ViewHolder. `unbind` clears those same fields. Every lookup
 * uses `findOptionalView`, so a row layout that lacks one of these ids is not treated as an error.
 * `castView` then converts the found View to the type the field declares.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class DCRLeavePendingForApprovalListAdapter$ViewHolder$$ViewBinder<T extends DCRLeavePendingForApprovalListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.repIcon = finder.castView(finder.<View>findOptionalView(source, R.id.rep_icon, null), R.id.rep_icon, "field 'repIcon'");
    target.repName = finder.castView(finder.<View>findOptionalView(source, R.id.rep_name, null), R.id.rep_name, "field 'repName'");
    target.repPendingApprovalCount = finder.castView(finder.<View>findOptionalView(source, R.id.rep_count, null), R.id.rep_count, "field 'repPendingApprovalCount'");
    target.parentLayout = finder.castView(finder.<View>findOptionalView(source, R.id.parent_layout, null), R.id.parent_layout, "field 'parentLayout'");
    target.doctorDetails = finder.castView(finder.<View>findOptionalView(source, R.id.doctor_details, null), R.id.doctor_details, "field 'doctorDetails'");
  }

  /**
   * Setting each field to null makes the holder drop its view references, so `bind` must run again
   * before any of these fields is read.
   */
  @Override
  public void unbind(T target) {
    target.repIcon = null;
    target.repName = null;
    target.repPendingApprovalCount = null;
    target.parentLayout = null;
    target.doctorDetails = null;
  }
}
