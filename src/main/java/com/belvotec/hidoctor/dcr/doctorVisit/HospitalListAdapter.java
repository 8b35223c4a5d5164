/*
 * Binds a list of HospitalModel rows into RecyclerView items built from the chemists_list_item
 * layout. Each row shows a letter badge on a randomly coloured circle, the hospital name and its
 * classification. Rows whose flag is set are greyed and not clickable. Taps on other rows go to
 * one MyClickListener, which is static and so shared by every instance of this adapter; callers
 * register it through setOnItemClickListener.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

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
import com.belvotec.hidoctor.models.HospitalModel;

import java.util.List;
import java.util.Random;

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.HospitalViewHolder>{

    private List<HospitalModel> hospitalList;
    public Activity mcontext;
    private LayoutInflater mInflater;
    int red;
    int green;
    int blue;
    RecyclerView.ViewHolder viewHolder;
    int color ;
    /**
     * Static: setting it through any instance replaces it for all instances, and it stays null
     * until setOnItemClickListener is called.
     */
    private static MyClickListener myClickListener;

    public HospitalListAdapter(List<HospitalModel> hospitalList, Activity mcontext) {
        this.hospitalList = hospitalList;
        this.mcontext = mcontext;
        mInflater = LayoutInflater.from(mcontext);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Leaves mcontext and mInflater null; binding does not need them because onCreateViewHolder
     * inflates from the parent's context.
     */
    public HospitalListAdapter(List<HospitalModel> hospitalList) {
        this.hospitalList = hospitalList;
    }

    @Override
    public HospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chemists_list_item, parent, false);
        return new HospitalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HospitalViewHolder holder, final int position) {
        // A null or empty list binds nothing, though getItemCount already reports 0 rows in both
        // cases.
        if(hospitalList != null && hospitalList.size() > 0) {

            Random rnd = new Random();
            this.red = rnd.nextInt(256);
            this.green = rnd.nextInt(256);
            this.blue = rnd.nextInt(256);

            // The badge colour takes three fresh random channels from 0 to 255 at full alpha, so a
            // row changes colour each time it is rebound.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this view its own drawable state, so setColor does not recolour other
            // rows that share the same background. The cast requires the layout's background to be
            // a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();

            // TextUtils.isEmpty covers both null and empty names: "Apollo" gives the badge "A",
            // while null or "" gives "$".
            if (! TextUtils.isEmpty(hospitalList.get(position).getHospital_Name()))
                holder.icon.setText(String.valueOf(hospitalList.get(position).getHospital_Name().charAt(0)));
            else holder.icon.setText("$");
            drawable.setColor(color);

            holder.name.setText(hospitalList.get(position).getHospital_Name());
            holder.street.setText(hospitalList.get(position).getHospital_Classification());
            holder.nameIndicatorParentView.setVisibility(View.GONE);
            // Flagged rows get a light grey background, and any listener left by an earlier bind
            // is removed, since holders are recycled.
            if(getItemAt(position).isFlag()){
                holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                holder.parentLayout.setOnClickListener(null);
            }else{
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myClickListener != null) {
                            // The flag is read again at tap time, so an item flagged after binding
                            // does not fire; the position passed is the one captured at bind time.
                            if(!getItemAt(position).isFlag()){
                                myClickListener.onItemClick(position, v);
                            }
                        }
                    }
                });
                // Reset to transparent so a recycled holder does not keep the grey of an earlier
                // flagged row.
                holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
            }

        }
    }

    @Override
    public int getItemCount() {
        return hospitalList == null ? 0 : hospitalList.size();
    }

    public HospitalModel getItemAt(int position) {
        return hospitalList.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public class HospitalViewHolder extends RecyclerView.ViewHolder {

        TextView icon, name, street, area;
        RelativeLayout parentLayout,nameIndicatorParentView;
        TextView indicatorTextValueView;

        public HospitalViewHolder(View itemView) {
            super(itemView);


            icon = (TextView) itemView.findViewById(R.id.chemist_icon);
            name = (TextView) itemView.findViewById(R.id.chemist_name);
            street = (TextView) itemView.findViewById(R.id.chemist_street);
            area = (TextView) itemView.findViewById(R.id.chemist_area);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            nameIndicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValueView = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
        }
    }
}
