/*
 * Connects the view fields of ExpenseApprovalCurrentDeductionActivity to the views of its inflated
 * layout, and later releases them, through ButterKnife's ViewBinder contract. bind looks up each
 * layout id in source with the supplied finder, casts the result to the field's declared type and
 * assigns it directly into the target's package-visible field. unbind sets those same twenty
 * fields back to null. ButterKnife.bind in the activity's onCreate drives bind, so the fields can
 * be used only after that call and before unbind.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, because every
 * field it writes is declared on ExpenseApprovalCurrentDeductionActivity.
 */
public class ExpenseApprovalCurrentDeductionActivity$$ViewBinder<T extends ExpenseApprovalCurrentDeductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each pair of lines that follows finds a view
    // and at once stores its cast into the matching field.
    View view;
    // findOptionalView takes null as its description, so a missing id is tolerated here and in the
    // optional lookups after it instead of failing the whole bind.
    view = finder.findOptionalView(source, R.id.expense_list_toolbar, null);
    target.expenseApprovalToolbar = (Toolbar) finder.castView(view, R.id.expense_list_toolbar, "field 'expenseApprovalToolbar'");
    view = finder.findOptionalView(source, R.id.dcr_date_textView, null);
    target.dcrDateTextView = (CustomFontTextView) finder.castView(view, R.id.dcr_date_textView, "field 'dcrDateTextView'");
    view = finder.findOptionalView(source, R.id.work_category_textView, null);
    target.workCategoryTextView = (CustomFontTextView) finder.castView(view, R.id.work_category_textView, "field 'workCategoryTextView'");
    view = finder.findOptionalView(source, R.id.activity_name_textView, null);
    target.activityNameTextView = (CustomFontTextView) finder.castView(view, R.id.activity_name_textView, "field 'activityNameTextView'");
    view = finder.findOptionalView(source, R.id.doctor_visited_count_textView, null);
    target.doctorVisitedCountTextView = (CustomFontTextView) finder.castView(view, R.id.doctor_visited_count_textView, "field 'doctorVisitedCountTextView'");
    view = finder.findOptionalView(source, R.id.tp_sfc_details_textView, null);
    target.tpSfcDetailsTextView = (CustomFontTextView) finder.castView(view, R.id.tp_sfc_details_textView, "field 'tpSfcDetailsTextView'");
    view = finder.findOptionalView(source, R.id.dcr_sfc_details_textView, null);
    target.dcrSfcDetailsTextView = (CustomFontTextView) finder.castView(view, R.id.dcr_sfc_details_textView, "field 'dcrSfcDetailsTextView'");
    view = finder.findOptionalView(source, R.id.dcr_status_textView, null);
    target.dcrStatusTextView = (CustomFontTextView) finder.castView(view, R.id.dcr_status_textView, "field 'dcrStatusTextView'");
    view = finder.findOptionalView(source, R.id.expense_type_textView, null);
    target.expenseTypeTextView = (CustomFontTextView) finder.castView(view, R.id.expense_type_textView, "field 'expenseTypeTextView'");
    view = finder.findOptionalView(source, R.id.claim_amount_textView, null);
    target.claimAmountTextView = (CustomFontTextView) finder.castView(view, R.id.claim_amount_textView, "field 'claimAmountTextView'");
    view = finder.findOptionalView(source, R.id.dcr_remarks_textView, null);
    target.dcrRemarksTextView = (CustomFontTextView) finder.castView(view, R.id.dcr_remarks_textView, "field 'dcrRemarksTextView'");
    view = finder.findOptionalView(source, R.id.previous_deduction_textView, null);
    target.previousDeductionTextView = (CustomFontTextView) finder.castView(view, R.id.previous_deduction_textView, "field 'previousDeductionTextView'");
    view = finder.findOptionalView(source, R.id.update, null);
    // The layout id update fills updateTextView, which is the view that onClick treats as the save
    // action.
    target.updateTextView = (CustomFontTextView) finder.castView(view, R.id.update, "field 'updateTextView'");
    view = finder.findOptionalView(source, R.id.deduction_amount_editText, null);
    target.deductionAmountEditText = (EditText) finder.castView(view, R.id.deduction_amount_editText, "field 'deductionAmountEditText'");
    view = finder.findOptionalView(source, R.id.administrator_remarks_editText, null);
    // The administrator remarks id maps to administratorEditText, and saveValidations requires
    // non-empty text in that field before it returns a result.
    target.administratorEditText = (EditText) finder.castView(view, R.id.administrator_remarks_editText, "field 'administratorEditText'");
    view = finder.findOptionalView(source, R.id.approved_amount_textView, null);
    target.approved_amount_textView = (CustomFontTextView) finder.castView(view, R.id.approved_amount_textView, "field 'approved_amount_textView'");
    view = finder.findOptionalView(source, R.id.radioAdd, null);
    target.radioAdd = (RadioButton) finder.castView(view, R.id.radioAdd, "field 'radioAdd'");
    view = finder.findOptionalView(source, R.id.radioSub, null);
    target.radioSub = (RadioButton) finder.castView(view, R.id.radioSub, "field 'radioSub'");
    view = finder.findOptionalView(source, R.id.refdetails_textView, null);
    target.refdetails_textView = (TextView) finder.castView(view, R.id.refdetails_textView, "field 'refdetails_textView'");
    // Unlike every lookup above it, this one is required. If the layout lacks
    // managerdeductionremarks, the finder fails with the field description instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.managerdeductionremarks, "field 'managerdeductionremarks'");
    target.managerdeductionremarks = (TextView) finder.castView(view, R.id.managerdeductionremarks, "field 'managerdeductionremarks'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference drops the target's hold on the view hierarchy. Any use of these
    // fields after unbind sees null.
    target.expenseApprovalToolbar = null;
    target.dcrDateTextView = null;
    target.workCategoryTextView = null;
    target.activityNameTextView = null;
    target.doctorVisitedCountTextView = null;
    target.tpSfcDetailsTextView = null;
    target.dcrSfcDetailsTextView = null;
    target.dcrStatusTextView = null;
    target.expenseTypeTextView = null;
    target.claimAmountTextView = null;
    target.dcrRemarksTextView = null;
    target.previousDeductionTextView = null;
    target.updateTextView = null;
    target.deductionAmountEditText = null;
    target.administratorEditText = null;
    target.approved_amount_textView = null;
    target.radioAdd = null;
    target.radioSub = null;
    target.refdetails_textView = null;
    target.managerdeductionremarks = null;
  }
}
