/*
 * Lists the additional expense detail lines of a monthly claim, one row per entry, with a date
 * header above the first row of each run of equal dates. The constructor stores the detail list
 * and immediately flags the header rows on the list's own items, so the shared entry objects carry
 * showHeader before any binding happens. Binding then shows the date, the activity kind, the
 * expense type, the claimed amount and a combined deduction. Taps are forwarded to a listener set
 * through setOnItemClickListener, and getValueAt lets the caller read the tapped entry by the
 * position it receives.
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

public class AdditionalExpenseMonthlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<ExpenseApprovalClaimDetailsMonthlyModel>();
    List<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail> lstExpAdditionalClaimDetails = new ArrayList<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail>();
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    private String fromScreen = "";

    ExpenseMonthlyAllowanceActivity mContext;
    private LayoutInflater layoutInflater;


    public AdditionalExpenseMonthlyAdapter(ExpenseMonthlyAllowanceActivity mContext, List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModels, List<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail> lstExpAdditionalClaimDetails, String fromScreen) {
        this.mContext = mContext;
        this.expenseApprovalClaimDetailsMonthlyModelList = expenseApprovalClaimDetailsMonthlyModels;
        this.lstExpAdditionalClaimDetails = lstExpAdditionalClaimDetails;
        this.fromScreen = fromScreen;
        layoutInflater = LayoutInflater.from(mContext);
        // Must run after the list is assigned, because it writes showHeader onto the entries
        // themselves and onBindViewHolder later reads that flag.
        groupBYDateHeader();

    }


    // Marks the first item of each run of equal dates so a date header is shown above it.
    private void groupBYDateHeader() {
        // A null or empty list is left untouched; otherwise the first entry always gets a header.
        if (lstExpAdditionalClaimDetails != null && lstExpAdditionalClaimDetails.size() > 0) {
            lstExpAdditionalClaimDetails.get(0).setShowHeader(true);
            for (int i = 0; i < lstExpAdditionalClaimDetails.size(); i++) {
                // Each entry is compared with the next by date text, ignoring case, and a change
                // of date flags the next entry. For dates A, A, B, C the headers land on indexes
                // 0, 2 and 3.
                if (i + 1 < lstExpAdditionalClaimDetails.size() && lstExpAdditionalClaimDetails.get(i + 1) != null) {
                    if (!lstExpAdditionalClaimDetails.get(i).getDcrActualDate().equalsIgnoreCase(lstExpAdditionalClaimDetails.get(i + 1).getDcrActualDate())) {
                        lstExpAdditionalClaimDetails.get(i + 1).setShowHeader(true);
                    }

                } else if (lstExpAdditionalClaimDetails.size() > 1) {
                    // Reached at the last index, or when the next entry is null. If the list has
                    // more than one entry, the current date is compared with the previous one and
                    // the current entry is flagged when they differ.
                    if (!lstExpAdditionalClaimDetails.get(i).getDcrActualDate().equalsIgnoreCase(lstExpAdditionalClaimDetails.get(i - 1).getDcrActualDate())) {
                        lstExpAdditionalClaimDetails.get(i).setShowHeader(true);
                    }
                }
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mContext.getLayoutInflater().inflate(R.layout.activity_daily_allowance_list_items, parent, false);
        return new ExpenseMonthlyAllowanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ExpenseMonthlyAllowanceViewHolder expenseMonthlyAllowanceViewHolder = (ExpenseMonthlyAllowanceViewHolder) holder;
        // The row date is first set in the user format; on header rows it is replaced below with
        // the display format.
        expenseMonthlyAllowanceViewHolder.dateCustomFontTextView.setText(DateHelper.getUserFormat(lstExpAdditionalClaimDetails.get(position).getDcrActualDate(), "yyyy-MM-dd"));

        // F is checked before A, so a flag holding both shows Field. A flag with neither leaves
        // whatever text the view already had.
        if (lstExpAdditionalClaimDetails.get(position).getDcrActivityFlag().contains("F")) {
            expenseMonthlyAllowanceViewHolder.allowanceOption1FontTextView.setText("Field");
        } else if (lstExpAdditionalClaimDetails.get(position).getDcrActivityFlag().contains("A")) {
            expenseMonthlyAllowanceViewHolder.allowanceOption1FontTextView.setText("Attendance");
        }
        expenseMonthlyAllowanceViewHolder.allowanceOption2FontTextView.setText(String.valueOf(lstExpAdditionalClaimDetails.get(position).getExpenseTypeName()));

        // Header visibility is set in both branches because holders are recycled. The showHeader
        // value comes from groupBYDateHeader.
        if (lstExpAdditionalClaimDetails.get(position).isShowHeader()) {
            expenseMonthlyAllowanceViewHolder.dateHeader.setVisibility(View.VISIBLE);
            expenseMonthlyAllowanceViewHolder.dateHeader.setText(DateHelper.getDisplayFormat(lstExpAdditionalClaimDetails.get(position).getDcrActualDate(), "yyyy-MM-dd"));
            expenseMonthlyAllowanceViewHolder.dateCustomFontTextView.setText(DateHelper.getDisplayFormat(lstExpAdditionalClaimDetails.get(position).getDcrActualDate(), "yyyy-MM-dd"));
        } else {
            expenseMonthlyAllowanceViewHolder.dateHeader.setVisibility(View.GONE);
        }

        expenseMonthlyAllowanceViewHolder.actualAmountFontTextView.setText(new DecimalFormat("0.00").format(lstExpAdditionalClaimDetails.get(position).getExpenseAmount()));
        // The shown deduction is the stored deduction plus the current one, for example 10 and 2.5
        // give 12.50.
        expenseMonthlyAllowanceViewHolder.deductedAmountFontTextView.setText(new DecimalFormat("0.00").format(lstExpAdditionalClaimDetails.get(position).getDeductionAmount() + lstExpAdditionalClaimDetails.get(position).getCurrentDeductionAmount()));

        // The handler captures the bound position and reports it only when a listener has been
        // set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The row count follows the detail list, so every entry gets exactly one row.
        return lstExpAdditionalClaimDetails.size();

    }

    /**
     * Returns the entry at a row position, such as the one passed to onItemClick, so the caller
     * can act on the tapped line.
     */
    public ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail getValueAt(int position) {
        return lstExpAdditionalClaimDetails.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The position serves as both view type and item id, which gives every row its own
        // recycling pool.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    /**
     * Holds the row's six text views, looked up once when the holder is created. dateHeader is the
     * view that is shown or hidden per row.
     */
    public class ExpenseMonthlyAllowanceViewHolder extends RecyclerView.ViewHolder {

        public CustomFontTextView dateCustomFontTextView;
        public CustomFontTextView allowanceOption1FontTextView;
        public CustomFontTextView allowanceOption2FontTextView;
        public CustomFontTextView actualAmountFontTextView;
        public CustomFontTextView deductedAmountFontTextView;
        public CustomFontTextView dateHeader;

        public ExpenseMonthlyAllowanceViewHolder(View itemView) {
            super(itemView);
            dateCustomFontTextView = itemView.findViewById(R.id.date_textView);
            allowanceOption1FontTextView = itemView.findViewById(R.id.options1);
            allowanceOption2FontTextView = itemView.findViewById(R.id.options2);
            actualAmountFontTextView = itemView.findViewById(R.id.actual_amount_textView);
            deductedAmountFontTextView = itemView.findViewById(R.id.deducted_amount_textView);
            dateHeader = itemView.findViewById(R.id.dateHeader);
        }
    }

}
