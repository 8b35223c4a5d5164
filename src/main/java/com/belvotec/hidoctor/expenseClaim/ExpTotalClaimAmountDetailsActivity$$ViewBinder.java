/*
 * Binds five views from the source to the totals activity's fields and sets all five back to null
 * on unbind. Each lookup is optional, so no exception is raised at lookup when an id is missing.
 * The expense-details button is kept as a plain View, while the toolbar, the row container and
 * both text views are cast to their field types.
 */
package com.belvotec.hidoctor.expenseClaim;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

public class ExpTotalClaimAmountDetailsActivity$$ViewBinder<T extends ExpTotalClaimAmountDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.expenseBindingParentLayout, null);
    target.expenseBindingParentLayout = finder.castView(view, R.id.expenseBindingParentLayout, "field 'expenseBindingParentLayout'");
    view = finder.findOptionalView(source, R.id.expensesdetailsbuttonlayout, null);
    // Kept uncast because only a click listener is attached to it.
    target.expenseDetailsView = view;
    view = finder.findOptionalView(source, R.id.totalExpenseAmount, null);
    target.totalExpenseAmountTextView = finder.castView(view, R.id.totalExpenseAmount, "field 'totalExpenseAmountTextView'");
    view = finder.findOptionalView(source, R.id.unapprovedanddraftalerttext, null);
    target.unapprovedAndDraftAlertText = finder.castView(view, R.id.unapprovedanddraftalerttext, "field 'unapprovedAndDraftAlertText'");
  }

  /**
   * Clears every bound reference so the activity's views are no longer held through these fields.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.expenseBindingParentLayout = null;
    target.expenseDetailsView = null;
    target.totalExpenseAmountTextView = null;
    target.unapprovedAndDraftAlertText = null;
  }
}
