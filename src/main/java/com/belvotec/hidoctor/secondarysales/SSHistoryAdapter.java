package com.belvotec.hidoctor.secondarysales;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

class SSHistoryAdapter extends RecyclerView.Adapter<SSHistoryAdapter.DoctorsViewHolder> {


    /**
     * Held per SSHistoryAdapter instance. The last
     * setOnItemClickListener call replaces it for this adapter.
     */
    private MyClickListener myClickListener;
    RecyclerView.ViewHolder viewHolder;
    int red, green, blue, color;
    private LayoutInflater mInflater;
    public Activity mcontext;
    private List<SecondarySalesModel.Stockist> stockiestList;


    /**
     * Keeps the caller's list reference, not a copy. Changes to it appear only after the adapter
     * is notified.
     */
    public SSHistoryAdapter(List<SecondarySalesModel.Stockist> stockiestList, Activity context) {
        this.stockiestList = stockiestList;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * This method returns the number of items present in the list
     *
     * @return the number of items in the list
     */
    public int getItemCount() {
        return (stockiestList == null) ? 0 : stockiestList.size();
    }

    /**
     * This method inflates the single text row in the recycler view.This method is called when the Layout manager needs a
     * new row to represent an item.
     *
     * @param parent   The ViewGroup container for the adapter.
     * @param viewType The type of view to be inflated
     * @return A new ViewHolder that holds a View for a single row of the recycler view.
     */


    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.stockiest_history_list_single_text, parent, false);
        return new DoctorsViewHolder(v);
    }

    /**
     * This method binds the data at the specified position in the list to the specified ViewHolder.this method updates the
     * contents of the ViewHolder to reflect the item at the given position.
     *
     * @param holder   The Viewholder which should be updated to represent the contents of the item at the given position in
     *                 the list.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final DoctorsViewHolder holder, final int position) {
        // getItemCount already returns 0 for a null list. This guard only keeps bind from touching
        // an empty or null list.
        if (stockiestList != null && stockiestList.size() > 0) {
            SecondarySalesModel.Stockist stockist = stockiestList.get(position);

            // The badge shows the first character of the stockist name, and "$" when the name is
            // null or empty.
            if(!TextUtils.isEmpty(stockist.getStockist_Name()))
                holder.stockiest_icon.setText(String.valueOf(stockist.getStockist_Name().charAt(0)));
            else
                holder.stockiest_icon.setText("$");

            holder.name.setText(stockist.getStockist_Name());
            // The statement date is rendered through DateHelper in dd-MM-yyyy form.
            holder.statmentDate.setText(DateHelper.getDisplayFormat(stockist.getSS_Statement_Date(), "dd-MM-yyyy"));
            // Shown as "month-year | status" from the stockist's own fields.
            holder.others.setText(stockist.getMonth() + "-" + stockist.getYear() + " | " + stockist.getSS_Status());

            // getSS_Status must not be null, or this throws NullPointerException. Matching ignores
            // case. A status other than these four leaves the card colour untouched, so a recycled
            // card keeps its previous item's colour.
            if (stockist.getSS_Status().equalsIgnoreCase("Draft"))
                holder.stockistcardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.draft_grey));
            else if (stockist.getSS_Status().equalsIgnoreCase("Approved"))
                holder.stockistcardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.approved));
            else if (stockist.getSS_Status().equalsIgnoreCase("Applied"))
                holder.stockistcardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.applied));
            else if (stockist.getSS_Status().equalsIgnoreCase("Unapproved"))
                holder.stockistcardview.setCardBackgroundColor(mcontext.getResources().getColor(R.color.unapproved));

            // The listener is set on the whole row. It reports the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, view);
                    }
                }
            });
        }
    }


    /**
     * Caches the row's views. Every id must exist in stockiest_history_list_single_text, or the
     * field stays null and binding throws.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView stockiest_icon;
        TextView name;
        TextView statmentDate;
        TextView others;
        CardView stockistcardview;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            stockiest_icon = (TextView) itemView.findViewById(R.id.stockiest_icon);
            name = (TextView) itemView.findViewById(R.id.stockiest_name);
            statmentDate = (TextView) itemView.findViewById(R.id.statmentDate);
            others = (TextView) itemView.findViewById(R.id.others);
            stockistcardview = (CardView) itemView.findViewById(R.id.stockistcardview);
        }
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
}
