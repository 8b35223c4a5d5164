/*
 * Shows a list of from-place, to-place and distance rows in one of three modes, chosen by the
 * screen name given to the constructor. For "tp_sfc_details" and "dcr_sfc_details" the rows come
 * from the TP or DCR SFC list of the first monthly model. For "dashboard" they come from the
 * monthly SFC details inside the first claim details model, and each row also shows visit and
 * actual counts, trend, category, region and version. getItemCount and onBindViewHolder apply the
 * same screen-name test, so the count and the bound positions refer to the same list. Any other
 * screen name gives zero rows.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ExpenseSFCShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * The activity supplies the inflater that onCreateViewHolder uses for every row.
     */
    ExpenseSFCShowActivity mContext;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    /**
     * Starts empty, but the constructor replaces it. Only the "dashboard" mode reads it, and it
     * reads only element 0.
     */
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    /**
     * Read only by the two SFC-details modes, and only at element 0.
     */
    List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<>();

    /**
     * Selects the mode and is compared ignoring case, so "Dashboard" matches too. It must not be
     * null, because every branch calls equalsIgnoreCase on it.
     */
    private String screenName = "";

    /**
     * Keeps references to the given lists rather than copies, so changes to them appear at the
     * next count or bind. The list that the chosen mode reads must hold at least one element,
     * because get(0) is called without a check.
     */
    public ExpenseSFCShowAdapter(ExpenseSFCShowActivity mContext, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList, List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModelList, String screenName) {
        this.mContext = mContext;
        this.expenseApprovalClaimDetailsModelList = expenseApprovalClaimDetailsModelList;
        this.expenseApprovalClaimDetailsMonthlyModelList = expenseApprovalClaimDetailsMonthlyModelList;
        this.screenName = screenName;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates the same layout whatever viewType is. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = mContext.getLayoutInflater().inflate(R.layout.acitivity_expense_sfc_approval_list_items, viewGroup, false);
        return new ExpenseSFCShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each branch repeats the lookup chain that getItemCount uses for the same mode, so
        // position indexes the list that sized the adapter.
        if (screenName.equalsIgnoreCase("tp_sfc_details")) {
            ExpenseSFCShowViewHolder expenseSFCShowViewHolder = (ExpenseSFCShowViewHolder) viewHolder;
            expenseSFCShowViewHolder.location1TextView.setText(expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstTPSfcDetails().get(position).getFromPlace());
            expenseSFCShowViewHolder.location2TextView.setText(expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstTPSfcDetails().get(position).getToPlace());
            expenseSFCShowViewHolder.distanceTextView.setText(String.valueOf(expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstTPSfcDetails().get(position).getDistance()));
            // The SFC-details modes hide the count, category and region views, which only the
            // dashboard mode fills.
            expenseSFCShowViewHolder.visitAndActualCountLayout.setVisibility(View.GONE);
            expenseSFCShowViewHolder.categoryTextView.setVisibility(View.GONE);
            expenseSFCShowViewHolder.regionNameViewLayout.setVisibility(View.GONE);
        } else if (screenName.equalsIgnoreCase("dcr_sfc_details")) {
            ExpenseSFCShowViewHolder expenseSFCShowViewHolder = (ExpenseSFCShowViewHolder) viewHolder;
            expenseSFCShowViewHolder.location1TextView.setText(expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcDetails().get(position).getFromPlace());
            expenseSFCShowViewHolder.location2TextView.setText(expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcDetails().get(position).getToPlace());
            expenseSFCShowViewHolder.distanceTextView.setText(String.valueOf(expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcDetails().get(position).getDistance()));
            expenseSFCShowViewHolder.visitAndActualCountLayout.setVisibility(View.GONE);
            expenseSFCShowViewHolder.categoryTextView.setVisibility(View.GONE);
            expenseSFCShowViewHolder.regionNameViewLayout.setVisibility(View.GONE);
        } else if (screenName.equalsIgnoreCase("dashboard")) {
            ExpenseSFCShowViewHolder expenseSFCShowViewHolder = (ExpenseSFCShowViewHolder) viewHolder;
            expenseSFCShowViewHolder.location1TextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getFromPlace());
            expenseSFCShowViewHolder.location2TextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getToPlace());
            expenseSFCShowViewHolder.distanceTextView.setText(String.valueOf(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getDistance()));
            // Visibility is set in every branch instead of relying on the layout's defaults, so
            // the dashboard extras are shown here and hidden in the other modes.
            expenseSFCShowViewHolder.visitAndActualCountLayout.setVisibility(View.VISIBLE);
            expenseSFCShowViewHolder.categoryTextView.setVisibility(View.VISIBLE);
            expenseSFCShowViewHolder.regionNameViewLayout.setVisibility(View.VISIBLE);
            // The separators join the values into one line. For example, a visit count of 3, an
            // actual count of 5 and a trend text display as "3 |", "5 | " and then the trend.
            expenseSFCShowViewHolder.visitCountTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getSFCVisitCount() + " |");
            expenseSFCShowViewHolder.actualCountTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getActualVisitCount() + " | ");
            expenseSFCShowViewHolder.exceedTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getTrend());
            expenseSFCShowViewHolder.categoryTextView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getCategory());
            expenseSFCShowViewHolder.regionName.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getRegion_Name());
            expenseSFCShowViewHolder.version_count_value_textView.setText(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().get(position).getSfcVersionNo());
        }
    }

    /**
     * The row id is simply its index, so an item's id changes if rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type. onCreateViewHolder ignores the
     * type, so all rows still share one layout, but RecyclerView reuses a holder only for a row of
     * the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Uses the same mode test as onBindViewHolder. An unrecognised screen name returns 0, so no
     * row is bound at all.
     */
    @Override
    public int getItemCount() {
        if (screenName.equalsIgnoreCase("tp_sfc_details")) {
            return expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstTPSfcDetails().size();
        } else if (screenName.equalsIgnoreCase("dcr_sfc_details")) {
            return expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcDetails().size();
        } else if (screenName.equalsIgnoreCase("dashboard")) {
            return expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstMonthlySFCDetails().size();
        } else
            return 0;
    }

    /**
     * Caches the row's views once per inflated row, so binding only sets text and visibility.
     */
    public class ExpenseSFCShowViewHolder extends RecyclerView.ViewHolder {

        public TextView location1TextView;
        public TextView location2TextView;
        public TextView distanceTextView;
        public TextView KMTextView;
        public TextView regionName;
        /**
         * These two are held as plain Views because the adapter only changes their visibility.
         */
        public View regionNameViewLayout;
        public View visitAndActualCountLayout;
        public TextView visitCountTextView;
        public TextView actualCountTextView;
        public TextView exceedTextView;
        public TextView categoryTextView;
        public TextView version_count_value_textView;

        public ExpenseSFCShowViewHolder(View itemView) {
            super(itemView);
            location1TextView = (TextView) itemView.findViewById(R.id.tv_1);
            location2TextView = (TextView) itemView.findViewById(R.id.tv_2);
            distanceTextView = (TextView) itemView.findViewById(R.id.tv_distance);
            KMTextView = (TextView) itemView.findViewById(R.id.tv_distance_KM);
            regionName = (TextView) itemView.findViewById(R.id.region_Name);
            regionNameViewLayout = itemView.findViewById(R.id.regionName_layout);
            visitAndActualCountLayout = itemView.findViewById(R.id.visit_actual_count_view);
            visitCountTextView = (TextView) itemView.findViewById(R.id.visit_count_value_textView);
            actualCountTextView = (TextView) itemView.findViewById(R.id.actual_count_value_textView);
            exceedTextView = (TextView) itemView.findViewById(R.id.exceed_text);
            categoryTextView = (TextView) itemView.findViewById(R.id.category_text);
            version_count_value_textView = (TextView) itemView.findViewById(R.id.version_count_value_textView);

        }
    }


}
