/*
 * RecyclerView adapter that lists accompanists. Each row shows an initial-letter badge on a random
 * colour, the name, the user name and type, and the region with an optional division. It also
 * gives the fast scroller the first letter of each name and passes taps on a row's name view to a
 * registered MyClickListener along with the row position.
 */
package com.belvotec.hidoctor.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.List;
import java.util.Random;

public class RejectionListAdapter extends RecyclerView.Adapter<RejectionListAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Held by reference; a null list gives zero rows and is checked again before binding.
     */
    private List<Accompanist> accompanistList;
    DoctorsViewHolder viewHolder;

    private LayoutInflater mInflater;
    MyClickListener myClickListener;
    int color, red, green, blue;
    public Activity mcontext;


    public RejectionListAdapter(List<Accompanist> list, Activity context) {
        this.accompanistList = list;
        mcontext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Bubble text is the first character of the upper-cased name; any exception, such as a null or
     * empty name or a bad position, yields "".
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            char c = accompanistList.get(pos).getEmployee_Name().toUpperCase().charAt(0);
            return Character.toString(c);
        } catch (Exception e) {
            return "";
        }

    }

    public interface MyClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.accompanist_list, parent, false);
        return new DoctorsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DoctorsViewHolder holder, final int position){

        int color;
        if (accompanistList != null && accompanistList.size() > 0) {
            // A new Random is made on each bind, so a row's badge colour changes whenever it is
            // bound again, for example after scrolling back to it.
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this row's background its own drawable state, so setting its colour
            // does not recolour other rows that share the same drawable.
            GradientDrawable draw = (GradientDrawable) holder.icon.getBackground().mutate();
            // Like the bubble text, a null, empty or all-blank name gives an empty icon here.
            String employeeName = accompanistList.get(position).getEmployee_Name();
            String trimmedName = employeeName == null ? "" : employeeName.trim();
            holder.icon.setText(trimmedName.isEmpty() ? "" : String.valueOf(trimmedName.charAt(0)));
            draw.setColor(color);
            holder.name.setText(trimmedName);
            // A null user name or type is printed as "null" by string concatenation.
            String doctorDetails =  (accompanistList.get(position).getUser_Name()) + " | " + (accompanistList.get(position).getUser_Type_Name());
            holder.details.setText( doctorDetails );
            // The division is appended after " | " only when it is neither null nor empty;
            // otherwise only the region is shown.
            if (!TextUtils.isEmpty(accompanistList.get(position).getDivision_Name())) {

                holder.address.setText((accompanistList.get(position).getRegion_Name()) + " | "  + (accompanistList.get(position).getDivision_Name()));

            } else {
                holder.address.setText(accompanistList.get(position).getRegion_Name());
            }

            // Only nameView reacts to taps; the callback gets the position captured at bind time,
            // and nothing happens while no listener is set.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener!= null) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });

        }


    }


    @Override
    public int getItemCount() {
        return accompanistList == null ? 0 : accompanistList.size();
    }


    public Accompanist getItemAt(int adapterPosition) {
        // No bounds check, so an invalid index throws from the list itself.
        return accompanistList.get(adapterPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView icon, name, details, address;
        View nameView;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
        }


    }
}
