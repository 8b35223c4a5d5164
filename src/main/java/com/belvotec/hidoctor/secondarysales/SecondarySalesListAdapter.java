/*
 * Binds each secondary-sales record to a row showing an initial-letter icon and the customer name
 * over the statement date, with a grey background for selected rows and white otherwise. Taps and
 * long presses are forwarded with the row position to the single MyClickListener. The adapter only
 * reads the list; the activity changes selection flags and then asks for the row to be redrawn.
 */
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
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;
import java.util.Random;

class SecondarySalesListAdapter extends RecyclerView.Adapter<SecondarySalesListAdapter.DoctorsViewHolder> {
    private List<SecondarySalesModel> stockiestList;
    private LayoutInflater mInflater;
    /**
     * Held per adapter instance. The most recent setOnItemClickListener call on this adapter
     * wins.
     */
    private MyClickListener myClickListener;
    public Activity mcontext;
    int red, green, blue, color;
    RecyclerView.ViewHolder viewHolder;


    public SecondarySalesListAdapter(List<SecondarySalesModel> object, Activity context) {
        this.stockiestList = object;
        mcontext = context;
        mInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stockiest_list_single_text, parent, false);
        return new DoctorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        if (stockiestList != null && stockiestList.size() > 0) {
            // A new random colour is picked on every bind, so a row's icon colour changes each
            // time it is rebound, for example after notifyItemChanged when its selection toggles.
            final Random random = new Random();
            red = random.nextInt(256);
            green = random.nextInt(256);
            blue = random.nextInt(256);

            // Random background colour for the initial-letter icon
            final int size = 256;
            int sectionColor;
            sectionColor = Color.argb(0xFF, random.nextInt(size), random.nextInt(size), random.nextInt(size));
            // mutate() gives this row its own drawable state, so setting the colour does not
            // affect other rows that use the same background resource; the cast requires that
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
            // The icon shows the first character of the customer name, or "$" when the name is
            // null or empty.
            if (!TextUtils.isEmpty(stockiestList.get(position).getCustomer_Name())) {
                holder.icon.setText(String.valueOf(stockiestList.get(position).getCustomer_Name().charAt(0)));
            } else {
                holder.icon.setText("$");
            }
            if (stockiestList.get(position).isSelected()) {
                holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.light_gray));
            } else {
                holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
            }
            drawable.setColor(sectionColor);

            // Two lines of text: the customer name, then the statement date formatted by
            // DateHelper with the "dd/MM/yyyy" pattern.
            holder.name.setText(stockiestList.get(position).getCustomer_Name() + "\n" + DateHelper.getDisplayFormat(stockiestList.get(position).getSS_Statement_Date(), "dd/MM/yyyy"));
            // The listener reports the position this row was bound with, and the activity uses it
            // to index its list.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                    }

                }
            });

            holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onLongClickListener(position, v);
                    }
                    // Returning true consumes the long press, so a plain click does not also fire
                    // afterwards.
                    return true;
                }
            });


        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (stockiestList == null) ? 0 : stockiestList.size();
    }

    /**
     * No bounds check is made; a position outside the list throws IndexOutOfBoundsException.
     */
    public SecondarySalesModel getItemAt(int position) {
        return stockiestList.get(position);
    }

    public void setOnItemClickListener(MyClickListener listener) {
        myClickListener = listener;

    }

    public interface MyClickListener {
        void onItemClick(int position, View v);

        void onLongClickListener(int position, View v);
    }

    public class DoctorsViewHolder extends RecyclerView.ViewHolder {

        TextView icon, name;
        RelativeLayout parentLayout;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.stockiest_icon);
            name = (TextView) itemView.findViewById(R.id.stockiest_name);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);

        }
    }
}
