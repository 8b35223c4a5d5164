/*
 * Shows one row per expense-type entry, with its name and its claimed, approved and deduction
 * amounts formatted to two decimal places. Rows read whatever list the field currently holds.
 * groupByExpenseTypes can replace that list with one merged entry per expense type code, summing
 * the three amounts of all entries that share the code.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpenseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    ExpenseApprovalDashboardActivity mContext;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    /**
     * Held by reference. getItemCount and onBindViewHolder both read the list this field points to
     * at the time of the call.
     */
    List<ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount> expenseTypeModelList = new ArrayList<>();


    public ExpenseTypeAdapter(ExpenseApprovalDashboardActivity mContext, List<ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount> expenseTypeModelList) {
        this.mContext = mContext;
        this.expenseTypeModelList = expenseTypeModelList;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Works in two passes. The first pass collects the distinct non-empty codes in first-seen
     * order. The second pass, for each code, sums the approved, claimed and deduction amounts of
     * every entry whose code matches ignoring case. For example, two entries with code A (claimed
     * 100, approved 80, deduction 20 and claimed 50, approved 50, deduction 0) become one A entry
     * with claimed 150, approved 130 and deduction 20.
     */
    private void groupByExpenseTypes() {

        List<ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount> groupList = new ArrayList<>();
        List<String> codeList = new ArrayList<>();

        for (ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount expenseTypeModel : expenseTypeModelList) {

            // Entries with a null or empty code are skipped here, so they belong to no group and
            // their amounts appear in no merged entry.
            if (!TextUtils.isEmpty(expenseTypeModel.getExpenseTypeCode()) && !codeList.contains(expenseTypeModel.getExpenseTypeCode())) {

                codeList.add(expenseTypeModel.getExpenseTypeCode());

            }
        }

        for (String code : codeList) {

            // Each matching entry adds onto the amounts of this fresh entry. The code and name are
            // overwritten on every match, so the name of the last matching entry is kept.
            ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount expenseTypeModelNew = new ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount();

            for (ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount expenseTypeModel : expenseTypeModelList) {

                if (code.equalsIgnoreCase(expenseTypeModel.getExpenseTypeCode())) {

                    expenseTypeModelNew.setExpenseTypeCode(expenseTypeModel.getExpenseTypeCode());
                    expenseTypeModelNew.setExpenseTypeName(expenseTypeModel.getExpenseTypeName());

                    double approvedAmount = expenseTypeModel.getApprovedAmount() + expenseTypeModelNew.getApprovedAmount();
                    expenseTypeModelNew.setApprovedAmount(approvedAmount);

                    double expenseAmount = expenseTypeModel.getExpenseAmount() + expenseTypeModelNew.getExpenseAmount();
                    expenseTypeModelNew.setExpenseAmount(expenseAmount);

                    double totalDeduction = expenseTypeModel.getTotalDeduction() + expenseTypeModelNew.getTotalDeduction();
                    expenseTypeModelNew.setTotalDeduction(totalDeduction);

                }

            }

            groupList.add(expenseTypeModelNew);


        }

        // If no entry had a usable code, the list is left as it was instead of being emptied.
        if (groupList.size() > 0) {

            // A new list is assigned and the original is not modified, so the list the caller
            // passed in keeps its entries.
            expenseTypeModelList = new ArrayList<>(groupList);

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mContext.getLayoutInflater().inflate(R.layout.activity_dashboard_expense_type_list_items, viewGroup, false);
        return new ExpenseTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Reads the field directly, so after grouping the rows show the merged entries.
        ExpenseApprovalClaimDetailsModel.LstExpenseTypeWiseAmount currentExpenseType = expenseTypeModelList.get(position);

        ExpenseTypeViewHolder expenseTypeViewHolder = (ExpenseTypeViewHolder) viewHolder;
        expenseTypeViewHolder.expenseTypeTextView.setText(currentExpenseType.getExpenseTypeName());
        // Each value gets its own DecimalFormat with the pattern "0.00", which gives two decimals
        // and at least one integer digit. For example, 1234.5 shows as 1234.50 and 0.456 as 0.46.
        // The decimal mark follows the default locale.
        expenseTypeViewHolder.expenseClaimedValueTextView.setText(new DecimalFormat("0.00").format(currentExpenseType.getExpenseAmount()));
        expenseTypeViewHolder.expenseApprovedValueTextView.setText(new DecimalFormat("0.00").format(currentExpenseType.getApprovedAmount()));
        expenseTypeViewHolder.expenseDeductionValueTextView.setText(new DecimalFormat("0.00").format((currentExpenseType.getTotalDeduction())));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * This adapter does not read element 0, so an empty list simply shows no rows.
     */
    @Override
    public int getItemCount() {
        return expenseTypeModelList.size();
    }


    public class ExpenseTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView expenseTypeTextView;
        public TextView expenseClaimedValueTextView;
        public TextView expenseDeductionValueTextView;
        public TextView expenseApprovedValueTextView;


        public ExpenseTypeViewHolder(View itemView) {
            super(itemView);

            expenseTypeTextView = (TextView) itemView.findViewById(R.id.expense_type_textView);
            expenseClaimedValueTextView = (TextView) itemView.findViewById(R.id.expense_claimed_value);
            expenseDeductionValueTextView = (TextView) itemView.findViewById(R.id.expense_deduction_value);
            expenseApprovedValueTextView = (TextView) itemView.findViewById(R.id.expense_approved_value);

        }
    }


}
