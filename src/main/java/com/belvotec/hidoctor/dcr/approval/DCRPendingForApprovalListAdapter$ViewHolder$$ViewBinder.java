/*
 * Binds one row's views of the pending-approval user list into its ViewHolder fields by layout id,
 * and clears them on unbind. The adapter relies on these fields to show the initial badge, the
 * name, the pending count and the details line, and to attach the row click handler to
 * parentLayout.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class DCRPendingForApprovalListAdapter$ViewHolder$$ViewBinder<T extends com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so a row layout without one of these ids does not fail the bind.
    view = finder.findOptionalView(source, R.id.rep_icon, null);
    target.repIcon = (CustomFontTextView) finder.castView(view, R.id.rep_icon, "field 'repIcon'");
    view = finder.findOptionalView(source, R.id.rep_name, null);
    target.repName = (CustomFontTextView) finder.castView(view, R.id.rep_name, "field 'repName'");
    view = finder.findOptionalView(source, R.id.rep_count, null);
    target.repPendingApprovalCount = (CustomFontTextView) finder.castView(view, R.id.rep_count, "field 'repPendingApprovalCount'");
    view = finder.findOptionalView(source, R.id.parent_layout, null);
    target.parentLayout = (RelativeLayout) finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
    view = finder.findOptionalView(source, R.id.doctor_details, null);
    target.doctorDetails = (CustomFontTextView) finder.castView(view, R.id.doctor_details, "field 'doctorDetails'");
  }

  @Override
  public void unbind(T target) {
    // Releasing the row's views lets the holder outlive its layout without keeping it alive.
    target.repIcon = null;
    target.repName = null;
    target.repPendingApprovalCount = null;
    target.parentLayout = null;
    target.doctorDetails = null;
  }
}
