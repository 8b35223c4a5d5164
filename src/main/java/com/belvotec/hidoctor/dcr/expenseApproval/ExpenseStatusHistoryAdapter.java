/*
 * Lists the status history of the first claim details model, one row per entry, showing who made
 * the update and then the status name with a reformatted date and the time. The row count and each
 * bound row read the same list, the status history of element 0, so the model list must not be
 * empty.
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
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpenseStatusHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    ExpenseApprovalDashboardActivity mContext;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    /**
     * Only element 0 is read. The constructor keeps the reference it is given and does not copy
     * the list.
     */
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();


    public ExpenseStatusHistoryAdapter(ExpenseApprovalDashboardActivity mContext, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.expenseApprovalClaimDetailsModelList = expenseApprovalClaimDetailsModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mContext.getLayoutInflater().inflate(R.layout.activity_expense_status_history_list_items, viewGroup, false);
        return new StatusHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StatusHistoryViewHolder statusHistoryViewHolder = (StatusHistoryViewHolder) viewHolder;
        statusHistoryViewHolder.statusUpdatedByTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstStatushistory().get(position).getUpdatedBy());
        // updatedDate must contain at least three space-separated parts: the date, the time and a
        // third part shown after the time. Fewer parts throw ArrayIndexOutOfBoundsException at
        // dateArray[1] or dateArray[2], and any parts after the third are dropped.
        String updateDateStr = expenseApprovalClaimDetailsModelList.get(0).getLstStatushistory().get(position).getUpdatedDate();
        String[] dateArray = updateDateStr.split(" ");
        String actualDate = dateArray[0];
        String actualTime = dateArray[1];
        String actualDayTime = dateArray[2];
        // Only the date part goes through DateHelper.getUserFormat, together with the pattern
        // string. The time and third part are shown exactly as received.
        String requiredDate = DateHelper.getUserFormat(actualDate, "yyyy-MM-dd");
        // The row text is the status name, " | ", the formatted date, then the time and the third
        // part, separated by single spaces.
        statusHistoryViewHolder.statusDateTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstStatushistory().get(position).getStatusName() + " | " + requiredDate + " " + actualTime + " " + actualDayTime);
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
     * Uses the same element-0 lookup as onBindViewHolder, so an empty model list throws here
     * before any row is bound.
     */
    @Override
    public int getItemCount() {
        return expenseApprovalClaimDetailsModelList.get(0).getLstStatushistory().size();
    }


    public class StatusHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView statusUpdatedByTextView;
        public TextView statusDateTextView;


        public StatusHistoryViewHolder(View itemView) {
            super(itemView);

            statusUpdatedByTextView = (TextView) itemView.findViewById(R.id.status_updated_by);
            statusDateTextView = (TextView) itemView.findViewById(R.id.status_updated_date);

        }
    }
}
