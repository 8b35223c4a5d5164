package com.belvotec.hidoctor.tourplanner.activity;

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

/**
 * Accompanist list of the tour planner. Rows picked for the plan (isSelected) are shaded; in
 * modify and add-more mode the rows already in the plan (isAlreadyAdded) are greyed. Clicks are
 * passed by position to the listener, which decides whether a row may be picked.
 */
public class TPAccompanistUserAdapter extends RecyclerView.Adapter<TPAccompanistUserAdapter.AccompanistViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    private List<Accompanist> accompanistList;
    private MyClickListener myClickListener;
    private String mode = TPAccompanistUserList.MODE_NEW;
    public TPAccompanistUserList mcontext;

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public TPAccompanistUserAdapter(List<Accompanist> accompanistList, TPAccompanistUserList activity) {
        this.accompanistList = accompanistList;
        this.mcontext = activity;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** Number of rows currently picked. */
    public int getSelectedItemCount() {
        int count = 0;
        if (accompanistList != null) {
            for (Accompanist accompanist : accompanistList) {
                if (accompanist.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(accompanistList.get(pos).getEmployee_Name().toUpperCase().charAt(0));
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override
    public AccompanistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.accompanist_list, parent, false);
        return new AccompanistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccompanistViewHolder holder, final int position) {
        Accompanist accompanist = accompanistList.get(position);
        Random rnd = new Random();
        int argb = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        if (!TextUtils.isEmpty(accompanist.getEmployee_Name())) {
            holder.icon.setText(String.valueOf(accompanist.getEmployee_Name().charAt(0)));
            if (holder.icon.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) holder.icon.getBackground().mutate()).setColor(argb);
            }
            holder.name.setText(accompanist.getEmployee_Name().trim());
        } else {
            holder.icon.setText("");
            holder.name.setText("");
        }
        holder.details.setText(accompanist.getUser_Name() + " | " + accompanist.getUser_Type_Name());
        holder.address.setText(accompanist.getRegion_Name());

        if (accompanist.isSelected()) {
            holder.nameView.setBackgroundResource(R.color.gray_non_pressed);
        } else if (!TPAccompanistUserList.MODE_NEW.equals(mode) && accompanist.isAlreadyAdded()) {
            holder.nameView.setBackgroundColor(Color.parseColor("#efefef"));
        } else {
            holder.nameView.setBackgroundResource(R.color.white);
        }
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myClickListener != null) {
                    myClickListener.onItemClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return accompanistList == null ? 0 : accompanistList.size();
    }

    public Accompanist getItemAt(int position) {
        return accompanistList.get(position);
    }

    public class AccompanistViewHolder extends RecyclerView.ViewHolder {
        TextView name, details, address, icon;
        View nameView;

        public AccompanistViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
        }
    }
}
