/*
 * Shows a day-by-day expense list in a RecyclerView for ExpenseMonthlyAllowanceActivity. The
 * constructor stores two source lists and a screen tag, then marks date-group headers on the
 * per-day expense list. onBindViewHolder checks the tag for "viewClaimDetails" or
 * "modifyAdditionalExpense" to decide which list fills each row. In both cases the row count and
 * getValueAt come from the per-day expense list. A row click passes the position it was bound with
 * to the listener set through setOnItemClickListener, and nothing happens if no listener is set.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.utils.DateHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpenseMonthlyAllowanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as the concrete activity; onCreateViewHolder inflates rows with this activity's own
     * inflater.
     */
    ExpenseMonthlyAllowanceActivity mContext;
    List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> dcrSfcExpenseArrayList = new ArrayList<>();
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    private String fromScreen = "";

    public ExpenseMonthlyAllowanceAdapter(ExpenseMonthlyAllowanceActivity context, List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> dcrSfcExpenseArrayList, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList, String fromScreen) {
        mContext = context;
        this.dcrSfcExpenseArrayList = dcrSfcExpenseArrayList;
        this.expenseApprovalClaimDetailsModelList = expenseApprovalClaimDetailsModelList;
        this.fromScreen = fromScreen;
        layoutInflater = LayoutInflater.from(mContext);

        // Runs once, at construction. It changes the caller's item objects in place, since the
        // list is kept by reference, so header flags stay fixed unless a new adapter is built.
        groupBYDateHeader();
    }

    private LayoutInflater layoutInflater;

    // Marks the first item of each run of equal dates so a date header is shown for it
    private void groupBYDateHeader() {
        // A null or empty list flags nothing. Otherwise the first item always gets a header.
        if (dcrSfcExpenseArrayList != null && dcrSfcExpenseArrayList.size() > 0) {
            dcrSfcExpenseArrayList.get(0).setShowHeader(true);
            // Example with dates [A, A, B]: at i=0, A equals A, so nothing is flagged; at i=1, A
            // differs from B, so index 2 is flagged; at i=2, the else branch compares B with A and
            // flags index 2 again.
            for (int i = 0; i < dcrSfcExpenseArrayList.size(); i++) {
                if (i + 1 < dcrSfcExpenseArrayList.size() && dcrSfcExpenseArrayList.get(i + 1) != null) {
                    // Dates are compared ignoring case, so item i must have a non-null date. Only
                    // the following item is ever flagged here.
                    if (!dcrSfcExpenseArrayList.get(i).getDCRActualDate().equalsIgnoreCase(dcrSfcExpenseArrayList.get(i + 1).getDCRActualDate()))
                        dcrSfcExpenseArrayList.get(i + 1).setShowHeader(true);
                } else if (i > 0) {
                    // Reached for the last item, or when the next item is null, and compares it
                    // with the previous one. Flags are only ever set to true, never cleared.
                    if (!dcrSfcExpenseArrayList.get(i).getDCRActualDate().equalsIgnoreCase(dcrSfcExpenseArrayList.get(i - 1).getDCRActualDate()))
                        dcrSfcExpenseArrayList.get(i).setShowHeader(true);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row gets the right layout params.
        view = mContext.getLayoutInflater().inflate(R.layout.activity_daily_allowance_list_items, parent, false);
        return new ExpenseMonthlyAllowanceViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // Substring checks on the tag. If neither value is present, no text is bound and only the
        // click listener below is attached.
        if (fromScreen.contains("viewClaimDetails")) {

            ExpenseMonthlyAllowanceViewHolder viewHolder = (ExpenseMonthlyAllowanceViewHolder) holder;
            viewHolder.dateCustomFontTextView.setText(DateHelper.getDisplayFormat(dcrSfcExpenseArrayList.get(position).getDCRActualDate(), "yyyy-MM-dd"));

            // "F" is checked first, so a flag containing both letters shows "Field".
            if (dcrSfcExpenseArrayList.get(position).getDCRActivityFlag().contains("F")) {
                viewHolder.allowanceOption1FontTextView.setText("Field");
            } else if (dcrSfcExpenseArrayList.get(position).getDCRActivityFlag().contains("A")) {
                viewHolder.allowanceOption1FontTextView.setText("Attendance");
            }
            // Manual-mode items (any letter case) get an " - Additional Expense" suffix after the
            // type name.
            if (dcrSfcExpenseArrayList.get(position).getExpenseMode().equalsIgnoreCase("Manual")) {
                viewHolder.allowanceOption2FontTextView.setText(String.valueOf(dcrSfcExpenseArrayList.get(position).getExpenseTypeName() + " - Additional Expense"));
            } else {
                viewHolder.allowanceOption2FontTextView.setText(String.valueOf(dcrSfcExpenseArrayList.get(position).getExpenseTypeName()));
            }

            // The header is hidden with GONE on rows that are not flagged, so a recycled holder
            // does not keep a header from an earlier row.
            if (dcrSfcExpenseArrayList.get(position).isShowHeader()) {
                viewHolder.dateHeader.setVisibility(View.VISIBLE);
                viewHolder.dateHeader.setText(DateHelper.getDisplayFormat(dcrSfcExpenseArrayList.get(position).getDCRActualDate(), "yyyy-MM-dd"));
                viewHolder.dateCustomFontTextView.setText(DateHelper.getDisplayFormat(dcrSfcExpenseArrayList.get(position).getDCRActualDate(), "yyyy-MM-dd"));
            } else {
                viewHolder.dateHeader.setVisibility(View.GONE);
            }

            viewHolder.actualAmountFontTextView.setText(new DecimalFormat("0.00").format(dcrSfcExpenseArrayList.get(position).getExpenseAmount()));
            // The deducted column adds the two deduction fields. For example, 12.5 and 3 are shown
            // as "15.50".
            viewHolder.deductedAmountFontTextView.setText(new DecimalFormat("0.00").format(dcrSfcExpenseArrayList.get(position).getDeductionAmount() + dcrSfcExpenseArrayList.get(position).getCurrentDeductionAmount()));


        } else if (fromScreen.contains("modifyAdditionalExpense")) {

            ExpenseMonthlyAllowanceViewHolder viewHolder = (ExpenseMonthlyAllowanceViewHolder) holder;
            // This branch reads the first claim model's additional claim details at the same
            // position and formats the date with getUserFormat.
            viewHolder.dateCustomFontTextView.setText(DateHelper.getUserFormat(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position).getDcrActualDate(), "yyyy-MM-dd"));

            if (expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position).getDcrActivityFlag().contains("F")) {
                viewHolder.allowanceOption1FontTextView.setText("Field");
            } else if (expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position).getDcrActivityFlag().contains("A")) {
                viewHolder.allowanceOption1FontTextView.setText("Attendance");
            }
            // Unlike the other branch, this one adds no Manual suffix and leaves the header view's
            // visibility untouched.
            viewHolder.allowanceOption2FontTextView.setText(String.valueOf(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position).getExpenseTypeName()));

            viewHolder.actualAmountFontTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position).getExpenseAmount()));
            // Shows only DeductionAmount, with no current-deduction amount added.
            viewHolder.deductedAmountFontTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position).getDeductionAmount()));

        }

        // The position is captured at bind time, but the listener is looked up at click time, so
        // it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The per-day list gives the count in both modes.
        return dcrSfcExpenseArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, while onCreateViewHolder ignores viewType and
        // inflates the same layout.
        return position;
    }

    /**
     * Reads the per-day list directly, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense getValueAt(int position) {
        return dcrSfcExpenseArrayList.get(position);
    }

    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class ExpenseMonthlyAllowanceViewHolder extends RecyclerView.ViewHolder {

        public CustomFontTextView dateCustomFontTextView, allowanceOption1FontTextView, allowanceOption2FontTextView, actualAmountFontTextView, deductedAmountFontTextView, dateHeader;

        /**
         * The six text views are looked up once per holder, so each bind sets text without
         * searching the view tree again.
         */
        public ExpenseMonthlyAllowanceViewHolder(View itemView) {
            super(itemView);
            dateCustomFontTextView = (CustomFontTextView) itemView.findViewById(R.id.date_textView);
            allowanceOption1FontTextView = (CustomFontTextView) itemView.findViewById(R.id.options1);
            allowanceOption2FontTextView = (CustomFontTextView) itemView.findViewById(R.id.options2);
            actualAmountFontTextView = (CustomFontTextView) itemView.findViewById(R.id.actual_amount_textView);
            deductedAmountFontTextView = (CustomFontTextView) itemView.findViewById(R.id.deducted_amount_textView);
            dateHeader = (CustomFontTextView) itemView.findViewById(R.id.dateHeader);
        }
    }
}
