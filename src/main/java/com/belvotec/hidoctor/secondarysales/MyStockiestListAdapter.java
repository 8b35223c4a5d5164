package com.belvotec.hidoctor.secondarysales;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

import java.util.List;
import java.util.Random;

class MyStockiestListAdapter extends RecyclerView.Adapter<MyStockiestListAdapter.DoctorsViewHolder> {


    /**
     * Held per adapter instance. The last setOnItemClickListener call replaces it for this
     * adapter.
     */
    private MyClickListener myClickListener;
    RecyclerView.ViewHolder viewHolder;
    int red, green, blue, color;
    private LayoutInflater mInflater;
    public Activity mcontext;
    private List<SecondarySalesModel.lststockiestdetails> stockiestList;


    /**
     * Keeps the caller's list reference, not a copy. Later changes to that list show up only after
     * the adapter is notified.
     */
    public MyStockiestListAdapter(List<SecondarySalesModel.lststockiestdetails> stockiestList, Activity context) {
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
                inflate(R.layout.stockiest_list_single_text, parent, false);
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
        if (stockiestList != null && stockiestList.size() > 0) {
            Random rand = new Random();
            red = rand.nextInt(256);
            green = rand.nextInt(256);
            blue = rand.nextInt(256);

            // A fresh random opaque colour on every bind. A row's badge colour therefore changes
            // whenever it is rebound, for example after scrolling back into view.
            int colorInt = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));

            // The cast requires the stockiest_icon background to be a GradientDrawable; any other
            // drawable throws ClassCastException here.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();

                // The badge shows the first character of the name, and "$" when the name is null
                // or empty.
                if(!TextUtils.isEmpty(stockiestList.get(position).getCustomer_Name()))
                    holder.icon.setText(String.valueOf(stockiestList.get(position).getCustomer_Name().charAt(0)));
                else
                    holder.icon.setText("$");

            drawable.setColor(colorInt);

            holder.name.setText(stockiestList.get(position).getCustomer_Name());

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        // Passes the position captured when this row was bound, not a lookup at
                        // click time.
                        myClickListener.onItemClick(position, view);
                    }
                }
            });
        }
    }


    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView name;
        RelativeLayout parentLayout;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.stockiest_icon);
            name = (TextView) itemView.findViewById(R.id.stockiest_name);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);

        }
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * No null or range check, so a null list or an invalid pos throws from List.get.
     */
    public SecondarySalesModel.lststockiestdetails getItemAt(int pos) {
        return stockiestList.get(pos);
    }
}
