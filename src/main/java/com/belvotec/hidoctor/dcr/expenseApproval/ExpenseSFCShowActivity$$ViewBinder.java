/*
 * Connects three views of ExpenseSFCShowActivity to its fields by resource id when bind runs, and
 * sets the same fields back to null in unbind.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.View;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;

public class ExpenseSFCShowActivity$$ViewBinder<T extends com.belvotec.hidoctor.dcr.expenseApproval.ExpenseSFCShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looked up as optional, so a missing id is allowed. castView then converts the view to the
    // field's type, using the label text to describe the field.
    view = finder.findOptionalView(source, R.id.expense_list_toolbar, null);
    target.expenseApprovalToolbar = finder.castView(view, R.id.expense_list_toolbar, "field 'expenseApprovalToolbar'");
    view = finder.findOptionalView(source, R.id.expense_sfc_recyclerView, null);
    target.emptyRecyclerView = finder.castView(view, R.id.expense_sfc_recyclerView, "field 'emptyRecyclerView'");
    view = finder.findOptionalView(source, R.id.no_data_text, null);
    target.noDataTextView = finder.castView(view, R.id.no_data_text, "field 'noDataTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views after unbinding.
    target.expenseApprovalToolbar = null;
    target.emptyRecyclerView = null;
    target.noDataTextView = null;
  }
}
