/*
 * Shows Accompanist entries in a RecyclerView and supplies the fast-scroll bubble with the first
 * letter of each name. Each row has a letter badge on a randomly coloured background, the name,
 * the user name and type, and the region. Row taps are passed, with the tapped position, to a
 * listener registered through setOnItemClickListener. Row shading depends on each item's
 * already-added and selected flags and on the owning AccompanistUserList screen's isFromMeeting
 * flag.
 */
package com.belvotec.hidoctor.Adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.header.AccompanistUserList;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.List;
import java.util.Random;

public class AccompanistUserAdapter extends  RecyclerView.Adapter<AccompanistUserAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    private List<Accompanist> accompanistList;
    private LayoutInflater mInflater;
    int red;
    int green;
    int blue;
    DoctorsViewHolder viewHolder;
    MyClickListener myClickListener;
    int color;
    /**
     * onBindViewHolder reads isFromMeeting through this field, and only the two-argument
     * constructor assigns it, so that constructor must be used whenever rows get bound.
     */
    public AccompanistUserList mcontext;

    public AccompanistUserAdapter(List<Accompanist> accompanistList,AccompanistUserList activity){
        super();
        this.accompanistList=accompanistList;
        mcontext=activity;
        mInflater = LayoutInflater.from(activity);
    }

    /**
     * Returns the upper-cased first character of the name at pos, so "alpha" gives "A". A null or
     * empty name, or an out-of-range position, throws inside the try and yields an empty string.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        String result = "";
        try {

            result = Character.toString(accompanistList.get(pos).getEmployee_Name().toUpperCase().charAt(0));

        } catch (Exception ignored) { }

        return result;
    }


    /**
     * Callback for row taps; the position passed is the one captured when the row was last bound.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    } public void setOnItemClickListener(AccompanistUserAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Sets only the list and leaves mInflater and mcontext null.
     */
    public AccompanistUserAdapter(List<Accompanist> accompanistModels) {
        this.accompanistList = accompanistModels;
    }

    @Override
    public AccompanistUserAdapter.DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView itself adds the view.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.accompanist_list, parent,false);
        return new AccompanistUserAdapter.DoctorsViewHolder(view);
    }



    @Override
    public void onBindViewHolder(AccompanistUserAdapter.DoctorsViewHolder holder, final int position) {
        // The guard covers only a null or empty list; position must still be within range.
        if(accompanistList!=null && accompanistList.size()>0) {
            Random rnd = new Random();

             red = rnd.nextInt(256);
            green = rnd.nextInt(256);
             blue = rnd.nextInt(256);
            // A new Random is created on every bind, so a row's badge colour changes each time it
            // is rebound, for example after scrolling off screen and back.
            int argb = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate gives this view its own drawable state, so setting the colour does not
            // recolour other rows that share the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.icon.getBackground().mutate();

            // When there is no name, the badge text and name are cleared, but the badge keeps
            // whatever colour the recycled view last had.
            if(!TextUtils.isEmpty(accompanistList.get(position).getEmployee_Name())) {
                holder.icon.setText(String.valueOf(accompanistList.get(position).getEmployee_Name().charAt(0)));
                gradientDrawable.setColor(argb);
                holder.name.setText(accompanistList.get(position).getEmployee_Name().trim());
            } else {
                holder.icon.setText("");
                holder.name.setText("");
            }
            // The user name and user type name are joined with " | "; through string
            // concatenation, a null part appears as the word null.
            holder.details.setText(accompanistList.get(position).getUser_Name() + " | " + accompanistList.get(position).getUser_Type_Name());
            holder.address.setText(accompanistList.get(position).getRegion_Name());

            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null ) {
                        myClickListener.onItemClick(position, view);
                    }
                }
            });
            // Already-added entries get a light grey background. Every other row is reset to
            // white, because recycled views keep their previous background.
            if (getItemAt(position).isAlreadyAdded()) {
                holder.nameView.setBackgroundColor(Color.parseColor("#efefef"));
            } else {
                holder.nameView.setBackgroundResource(R.color.white);
            }
            // In meeting mode the selected flag decides the background instead, overriding the
            // shading set just above.
            if (mcontext.isFromMeeting) {
                if (accompanistList.get(position).isSelected()) {
                    holder.nameView.setBackgroundResource(R.color.gray_non_pressed);
                }else  holder.nameView.setBackgroundResource(R.color.white);
            }

        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind happens.
        return accompanistList == null? 0 : accompanistList.size();
    }

    public Accompanist getItemAt(int position) {
        return accompanistList.get(position);
    }


    /**
     * Looks the row views up once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView name,details,address,icon;
        View nameView;
        public DoctorsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);

            icon =(TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
        }
    }
}
