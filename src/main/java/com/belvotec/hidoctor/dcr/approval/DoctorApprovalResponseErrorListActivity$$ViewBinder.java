/*
 * Copies six views from the activity's layout into its package-visible fields by resource id, and
 * clears the same six fields on unbind. Optional lookups are used, so an id missing from the
 * layout leaves its field null instead of failing the bind.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class DoctorApprovalResponseErrorListActivity$$ViewBinder<T extends DoctorApprovalResponseErrorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.resp_error_emptyrecyclerview, null);
    // castView casts the found view to the field's declared type; the quoted text names the field
    // in the error raised if that cast fails.
    target.emptyRecyclerView = finder.castView(view, R.id.resp_error_emptyrecyclerview, "field 'emptyRecyclerView'");
    view = finder.findOptionalView(source, R.id.errorTextView, null);
    target.errorTextView = finder.castView(view, R.id.errorTextView, "field 'errorTextView'");
    view = finder.findOptionalView(source, R.id.error_toolbar, null);
    target.toolbar = finder.castView(view, R.id.error_toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.unapprove_exclude_layout, null);
    target.unApproveExcludeCardView = finder.castView(view, R.id.unapprove_exclude_layout, "field 'unApproveExcludeCardView'");
    view = finder.findOptionalView(source, R.id.exclude_layout, null);
    target.excludeLayout = finder.castView(view, R.id.exclude_layout, "field 'excludeLayout'");
    view = finder.findOptionalView(source, R.id.unapprove_layout, null);
    target.unApproveLayout = finder.castView(view, R.id.unapprove_layout, "field 'unApproveLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound reference so the target no longer holds views after unbinding.
    target.emptyRecyclerView = null;
    target.errorTextView = null;
    target.toolbar = null;
    target.unApproveExcludeCardView = null;
    target.excludeLayout = null;
    target.unApproveLayout = null;
  }
}
