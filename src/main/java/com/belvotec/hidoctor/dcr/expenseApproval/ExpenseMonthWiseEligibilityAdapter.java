package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The month-wise expense eligibility of a claim: one row per entry of the first claim model's
 * month-wise expense list, with the expense type, the eligible amount and the claimed amount.
 */
public class ExpenseMonthWiseEligibilityAdapter extends RecyclerView.Adapter<ExpenseMonthWiseEligibilityAdapter.ViewHolder> {

    ExpensiveMonthWiseEligibilityActivity mContext;
    List<ExpenseApprovalClaimDetailsModel.LstExpenseMonth> expenseMonthList;

    public ExpenseMonthWiseEligibilityAdapter(ExpensiveMonthWiseEligibilityActivity context, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
        this.mContext = context;
        this.expenseMonthList = expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseMonthwise();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.expense_month_wise_eligibility_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExpenseApprovalClaimDetailsModel.LstExpenseMonth expenseMonth = expenseMonthList.get(position);
        holder.expenseTypeName.setText(expenseMonth.getExpenseTypeName());
        holder.eligibilityAmount.setText("Eligibility : " + new DecimalFormat("0.00").format(expenseMonth.getEligibilityAmount()));
        holder.claimedAmount.setText("Claimed : " + new DecimalFormat("0.00").format(expenseMonth.getExpenseAmount()));
    }

    @Override
    public int getItemCount() {
        return expenseMonthList != null ? expenseMonthList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView expenseTypeName, eligibilityAmount, claimedAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            expenseTypeName = (TextView) itemView.findViewById(R.id.expense_type_name);
            eligibilityAmount = (TextView) itemView.findViewById(R.id.eligibility_amount);
            claimedAmount = (TextView) itemView.findViewById(R.id.claimed_amount);
        }
    }
}
