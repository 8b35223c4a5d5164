/*
 * Shows a list of accompanist records as RecyclerView rows, each with a one-letter icon on a
 * randomly coloured background, the trimmed name, a "user | type" detail line and the region name.
 * onCreateViewHolder inflates a row and its holder looks up the views once, then onBindViewHolder
 * fills them for a position. A tap on a row's parent layout is passed, with the position from that
 * bind, to the click listener. The listener lives in a static field, so every instance of this
 * adapter shares it and the last setOnItemClickListener call wins. The constructor keeps the
 * caller's list reference rather than a copy.
 */
package com.belvotec.hidoctor.dcr.header;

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
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;

import java.util.List;
import java.util.Random;

public class AccompanistAdapter extends RecyclerView.Adapter<AccompanistAdapter.AccompanistViewHolder> {

    public Activity mcontext;

    private List<DCRDoctorAccompanist> accompanistList;

    private LayoutInflater mInflater;

    private static MyClickListener myClickListener;

    RecyclerView.ViewHolder viewHolder;
    int color;
    int red, green, blue;

    public AccompanistAdapter(List<DCRDoctorAccompanist> accompanistList,
                              Activity context) {

        this.accompanistList = accompanistList;
        this.mcontext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Reads straight from the list, so an out-of-range position throws IndexOutOfBoundsException,
     * and a null list throws NullPointerException even though getItemCount treats null as empty.
     */
    public DCRDoctorAccompanist getItemAt(int position) {
        return accompanistList.get(position);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public class AccompanistViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView name;
        TextView details;
        TextView call;
        TextView action;

        RelativeLayout parentLayout;

        /**
         * The dcr_accompanist_list layout must contain every one of these ids; a missing one
         * leaves its field null, and the bind then fails on it.
         */
        public AccompanistViewHolder(View view) {
            super(view);

            icon = (TextView) view.findViewById(R.id.accompanist_icon);
            name = (TextView) view.findViewById(R.id.accompanist_name);
            details = (TextView) view.findViewById(R.id.accompanist_details);
            call = (TextView) view.findViewById(R.id.accompanist_call);
            action = (TextView) view.findViewById(R.id.accompanist_action);

            parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);

        }


    }

    @Override
    public AccompanistAdapter.AccompanistViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.dcr_accompanist_list, parent, false);

        return new AccompanistAdapter.AccompanistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccompanistViewHolder holder, final int position) {


        // A new Random is made on each bind, so a row gets a new icon colour whenever it is
        // rebound, for example after scrolling away and back.
        Random rnd = new Random();
        red = rnd.nextInt(256);
        green = rnd.nextInt(256);
        blue = rnd.nextInt(256);

        // Alpha is fixed at 255, so the colour is always opaque; the three channels come from
        // fresh draws, each 0 to 255 inclusive.
        int iconColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
                rnd.nextInt(256));
        // mutate() gives this row its own drawable state, so setColor does not recolour other rows
        // that share the same background resource; the cast requires that background to be a
        // GradientDrawable.
        GradientDrawable shape = (GradientDrawable) holder.icon.getBackground().mutate();

        String employeeName = accompanistList.get(position).getEmployeeName();
        // When the name is empty, the icon text and name are cleared; the colour keeps whatever an
        // earlier bind of this holder set.
        if (!TextUtils.isEmpty(employeeName) && !TextUtils.isEmpty(employeeName.trim())) {
            // The first character is taken after trimming, so a leading space does not blank the icon.
            holder.icon.setText(String.valueOf(employeeName.trim().charAt(0)));
            shape.setColor(iconColor);
            holder.name.setText(employeeName.trim());
        } else {
            holder.icon.setText("");
            holder.name.setText("");
        }

        // String concatenation prints a null user name or type as the text "null".
        holder.details.setText(accompanistList.get(position).getAcc_User_Name() + " | " + accompanistList.get(position).getAcc_user_Type_Name());

        holder.call.setText(accompanistList.get(position).getAccompanistRegionName());

        // A new listener is attached on every bind and captures that bind's position; after items
        // move without a rebind, the reported index is the one from the last bind.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myClickListener != null) {
                    myClickListener.onItemClick(position, view);
                    //position will give me index of selection from recycle view
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return accompanistList == null ? 0 : accompanistList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Implemented by the screen hosting the list to learn which row index was tapped, together
     * with the tapped view.
     */
    public interface MyClickListener {

        void onItemClick(int position, View view);

    }

}
