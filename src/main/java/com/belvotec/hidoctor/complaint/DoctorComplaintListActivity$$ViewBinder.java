/*
 * Copies views from a layout into the matching fields of DoctorComplaintListActivity and clears
 * them again. bind looks up five resource ids in the given source, casts each view to its field's
 * type and assigns it. unbind sets the same five fields back to null, so the activity may only use
 * them between a bind and an unbind.
 */
package com.belvotec.hidoctor.complaint;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class DoctorComplaintListActivity$$ViewBinder<T extends com.belvotec.hidoctor.complaint.DoctorComplaintListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is an optional lookup, so an id that is absent from the layout leaves the field null
    // instead of raising an error.
    view = finder.findOptionalView(source, R.id.doctor_list_toolbar, null);
    target.complaintToolbar = finder.castView(view, R.id.doctor_list_toolbar, "field 'complaintToolbar'");
    view = finder.findOptionalView(source, R.id.search_edit_text, null);
    target.searchView = finder.castView(view, R.id.search_edit_text, "field 'searchView'");
    view = finder.findOptionalView(source, R.id.doctor_list_items_recycler_view, null);
    target.emptyRecyclerView = finder.castView(view, R.id.doctor_list_items_recycler_view, "field 'emptyRecyclerView'");
    view = finder.findOptionalView(source, R.id.empty_doctor_state, null);
    target.noSearchResultText = finder.castView(view, R.id.empty_doctor_state, "field 'noSearchResultText'");
    view = finder.findOptionalView(source, R.id.search_parent_layout, null);
    target.searchLinearLayout = finder.castView(view, R.id.search_parent_layout, "field 'searchLinearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.complaintToolbar = null;
    target.searchView = null;
    target.emptyRecyclerView = null;
    target.noSearchResultText = null;
    target.searchLinearLayout = null;
  }
}
