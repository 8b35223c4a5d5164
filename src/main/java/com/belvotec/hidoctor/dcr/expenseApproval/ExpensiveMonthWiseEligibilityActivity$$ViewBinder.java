/*
 * Binds the activity's toolbar, recycler view and no-data text to its fields, and sets those
 * fields back to null on unbind.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;

public class ExpensiveMonthWiseEligibilityActivity$$ViewBinder<T extends ExpensiveMonthWiseEligibilityActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView accepts a missing id instead of failing. castView then casts the found
        // view to the field's type and uses the quoted field name in its error message.
        view = (View) finder.findOptionalView(source, R.id.expense_list_toolbar, null);
        target.expenseApprovalToolbar = (Toolbar) finder.castView(view, R.id.expense_list_toolbar, "field 'expenseApprovalToolbar'");

        view = (View) finder.findOptionalView(source, R.id.expense_eligibility_recyclerView, null);
        target.emptyRecyclerView = (EmptyRecyclerView) finder.castView(view, R.id.expense_eligibility_recyclerView, "field 'emptyRecyclerView'");

        view = (View) finder.findOptionalView(source, R.id.no_data_text, null);
        target.noDataTextView = (TextView) finder.castView(view, R.id.no_data_text, "field 'noDataTextView'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the activity's references to the views after unbind.
        target.expenseApprovalToolbar = null;
        target.emptyRecyclerView = null;
        target.noDataTextView = null;
    }
}
