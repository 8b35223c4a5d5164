/*
 * Binds the five view fields of UserSearchListAdapter.ViewHolder to the views with matching ids in
 * a row, and clears them on unbind. Each lookup is optional, so a missing id leaves the field null
 * instead of failing. castView reports the named field if a view found by id has the wrong type.
 */
package com.belvotec.hidoctor.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class UserSearchListAdapter$ViewHolder$$ViewBinder<T extends UserSearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // Nulls all five fields so the holder stops referencing the row's views.
    target.repIcon = null;
    target.repName = null;
    target.repPendingApprovalCount = null;
    target.parentLayout = null;
    target.doctorDetails = null;
  }
}
