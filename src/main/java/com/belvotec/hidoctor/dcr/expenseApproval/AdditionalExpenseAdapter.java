/*
 * Fills a RecyclerView with the additional expense summary of a single claim. Every row reads from
 * the first element of the supplied claim-details list, and that element's
 * LstAdditionalClaimSummary gives both the row count and each row's data. Each row shows the
 * expense type name plus the claimed, approved and deduction amounts, each printed with two
 * decimal places. The holder caches its four text views once, so binding only sets text.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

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

public class AdditionalExpenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<ExpenseApprovalClaimDetailsModel>();
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    ExpenseApprovalDashboardActivity mContext;
    private LayoutInflater layoutInflater;


    /**
     * Keeps the caller's list by reference, so later changes to it show only after the adapter is
     * notified. The inflater built here is not the one onCreateViewHolder uses; that method asks
     * the activity for its own.
     */
    public AdditionalExpenseAdapter(ExpenseApprovalDashboardActivity mContext, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModels) {
        this.mContext = mContext;
        this.expenseApprovalClaimDetailsModelList = expenseApprovalClaimDetailsModels;
        layoutInflater = LayoutInflater.from(mContext);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to its
        // parent.
        View view = mContext.getLayoutInflater().inflate(R.layout.activity_dashboard_additional_expense_list_items, parent, false);
        return new AdditionalExpenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final AdditionalExpenseViewHolder additionalExpenseViewHolder = (AdditionalExpenseViewHolder) holder;

        // Only element 0 of the claim list is read. Position indexes that element's summary list,
        // which matches the count returned by getItemCount.
        additionalExpenseViewHolder.additionalExpenseTypeTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimSummary().get(position).getExpenseTypeName());
        // The pattern 0.00 always prints two decimals, for example 150 becomes 150.00 and 99.5
        // becomes 99.50.
        additionalExpenseViewHolder.additionalExpenseClaimedValueTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimSummary().get(position).getExpenseAmount()));
        additionalExpenseViewHolder.additionalExpenseApprovedValueTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimSummary().get(position).getApprovedAmount()));
        additionalExpenseViewHolder.additionalDeductionValueTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimSummary().get(position).getDeductionAmount()));
    }


    @Override
    public int getItemCount() {
        // The row count is the size of the first claim's summary list.
        return expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimSummary().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the item id.
        return position;
    }

    /**
     * Finds the type, claimed, approved and deduction views once per inflated row.
     */
    public class AdditionalExpenseViewHolder extends RecyclerView.ViewHolder {
        public TextView additionalExpenseTypeTextView;
        public TextView additionalExpenseClaimedValueTextView;
        public TextView additionalExpenseApprovedValueTextView;
        public TextView additionalDeductionValueTextView;


        public AdditionalExpenseViewHolder(View itemView) {

            super(itemView);
            additionalExpenseTypeTextView = itemView.findViewById(R.id.additional_expense_type_textView);
            additionalExpenseClaimedValueTextView = itemView.findViewById(R.id.additional_expense_claimed_value);
            additionalExpenseApprovedValueTextView = itemView.findViewById(R.id.additional_expense_approved_value);
            additionalDeductionValueTextView = itemView.findViewById(R.id.additional_expense_deduction_value);


        }

    }


}
