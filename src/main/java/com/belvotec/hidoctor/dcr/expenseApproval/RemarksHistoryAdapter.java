/*
 * Displays a remarks history as a scrolling list, one row per remark showing its author's name and
 * text. The adapter holds the claim list given to its constructor and reads every row from the
 * remarks of the first claim. The row count comes from that same remarks list. onCreateViewHolder
 * inflates a row, its holder looks up the two text views once, and onBindViewHolder fills them by
 * position.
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

import java.util.ArrayList;
import java.util.List;

public class RemarksHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    ExpenseApprovalDashboardActivity mContext;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();

    public RemarksHistoryAdapter(ExpenseApprovalDashboardActivity mContext, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        // Keeps the caller's list reference rather than a copy, so counts and binds always read
        // the caller's current list.
        this.expenseApprovalClaimDetailsModelList = expenseApprovalClaimDetailsModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mContext.getLayoutInflater().inflate(R.layout.expense_remarks_list_items, parent, false);
        return new RemarksHistoryViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Remarks are always taken from the first claim in the list
        String name = expenseApprovalClaimDetailsModelList.get(0).getLstRemarks().get(position).getUserName();
        // An empty or null name leaves the view's existing text in place, while an empty remark
        // below is shown as "N/A".
        if (!TextUtils.isEmpty(name)) {
            ((RemarksHistoryViewHolder) holder).userNameTextView.setText(name);
        }
        if (!TextUtils.isEmpty(expenseApprovalClaimDetailsModelList.get(0).getLstRemarks().get(position).getRemarksByUser())) {
            ((RemarksHistoryViewHolder) holder).userNameRemarksTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstRemarks().get(position).getRemarksByUser());
        } else
            ((RemarksHistoryViewHolder) holder).userNameRemarksTextView.setText("N/A");
    }

    @Override
    public int getItemCount() {
        // Requires at least one claim whose remarks list is non-null, because the count is read
        // from element 0.
        return expenseApprovalClaimDetailsModelList.get(0).getLstRemarks().size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public class RemarksHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameRemarksTextView, userNameTextView;

        public RemarksHistoryViewHolder(View itemView) {
            super(itemView);
            userNameRemarksTextView = (TextView) itemView.findViewById(R.id.user_remarks);
            userNameTextView = (TextView) itemView.findViewById(R.id.user_name);

        }

    }
}
