package com.belvotec.hidoctor.dcr.expenseApproval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;

import java.util.List;

/**
 * One row per monthly claim detail with its "TP SFC details" and "DCR SFC details" links; a link
 * shows only when the detail has SFC rows of that kind. A tap on a link reaches the listener with
 * the link view, so the listener tells the two apart by the view's id.
 */
public class ExpenseApprovalCurrentDeductionAdapter extends RecyclerView.Adapter<ExpenseApprovalCurrentDeductionAdapter.ViewHolder> {

    private Context mContext;
    private List<ExpenseApprovalClaimDetailsMonthlyModel> monthlyModelList;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    public ExpenseApprovalCurrentDeductionAdapter(Context context, List<ExpenseApprovalClaimDetailsMonthlyModel> monthlyModelList) {
        this.mContext = context;
        this.monthlyModelList = monthlyModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.expense_current_deduction_sfc_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ExpenseApprovalClaimDetailsMonthlyModel monthlyModel = monthlyModelList.get(position);
        holder.tpSfcDetailsTextView.setVisibility(monthlyModel.getLstTPSfcDetails() != null && monthlyModel.getLstTPSfcDetails().size() > 0 ? View.VISIBLE : View.GONE);
        holder.dcrSfcDetailsTextView.setVisibility(monthlyModel.getLstDcrSfcDetails() != null && monthlyModel.getLstDcrSfcDetails().size() > 0 ? View.VISIBLE : View.GONE);
        View.OnClickListener linkClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.tpSfcDetailsTextView.setOnClickListener(linkClick);
        holder.dcrSfcDetailsTextView.setOnClickListener(linkClick);
    }

    @Override
    public int getItemCount() {
        return monthlyModelList != null ? monthlyModelList.size() : 0;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tpSfcDetailsTextView, dcrSfcDetailsTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            tpSfcDetailsTextView = (TextView) itemView.findViewById(R.id.tp_sfc_details_textView);
            dcrSfcDetailsTextView = (TextView) itemView.findViewById(R.id.dcr_sfc_details_textView);
        }
    }
}
