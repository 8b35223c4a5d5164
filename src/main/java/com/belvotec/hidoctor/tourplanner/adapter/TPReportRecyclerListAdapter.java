/*
 * Feeds a RecyclerView with one card per tour-plan header, each card showing the plan's date,
 * full-day label and activity, and tinted by the plan's status. The host passes the list when it
 * builds the adapter and may register a TpDateClickListener. A tap on a card reports its adapter
 * position, which the host can turn back into a header with getItemAt.
 */
package com.belvotec.hidoctor.tourplanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.utils.Logger;

import java.util.List;

public  class TPReportRecyclerListAdapter extends RecyclerView.Adapter<TPReportRecyclerListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so getItemCount and getItemAt always read the caller's current list.
     */
    List<TPHeader> mTPHeaderList;
    /**
     * Optional; while it is null, taps on cards are ignored.
     */
    TpDateClickListener tpDateClickListener;

    public TpDateClickListener getTpDateClickListener() {
        return tpDateClickListener;
    }

    public void setTpDateClickListener(TpDateClickListener tpDateClickListener) {
        this.tpDateClickListener = tpDateClickListener;
    }

    public TPReportRecyclerListAdapter(Context mContext, List<TPHeader> mTPHeaderList){
        this.mContext=mContext;
        this.mTPHeaderList=mTPHeaderList;
    }

    @Override
    public TPReportRecyclerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view= LayoutInflater.from(mContext).inflate(R.layout.tp_report_dates_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TPReportRecyclerListAdapter.ViewHolder holder, int position) {
        final TPHeader tpHeader = getItemAt(position);
        // Default text: day, month and year joined by hyphens, then " - " and the full-day label.
        // The switch below replaces it for codes 1, 2 and 3, adding a second line; any other code
        // keeps this one-line form.
        holder.tpDate.setText(tpHeader.getDay() + "-" +
                tpHeader.getMonthString() + "-" + tpHeader.getYearString() + " - " +
                tpHeader.getTP_Full_Day());
        // Activity codes: 1 field, 2 attendance, 3 leave
        switch (tpHeader.getActivity()) {
            case 1:
                holder.tpDate.setText(tpHeader.getDay() + "-" +
                        tpHeader.getMonthString() + "-" + tpHeader.getYearString() + " - " +
                        tpHeader.getTP_Full_Day() + " \n " + mContext.getString(R.string.field_rcpa) );
                break;

            case 3:
                holder.tpDate.setText(tpHeader.getDay() + "-" +
                        tpHeader.getMonthString() + "-" + tpHeader.getYearString() + " - " +
                        tpHeader.getTP_Full_Day() + " \n " + mContext.getString(R.string.leave) );
                break;
            case 2:
                holder.tpDate.setText(tpHeader.getDay() + "-" +
                        tpHeader.getMonthString() + "-" + tpHeader.getYearString() + " - " +
                        tpHeader.getTP_Full_Day() + " \n " + mContext.getString(R.string.attendance) );
        }

            // Set again on every bind, and passes the position this holder was bound at.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tpDateClickListener != null) {
                        tpDateClickListener.onDateClick(position);
                    }

                }

            });

        // Status 2 gives the applied colour, 1 approved and 0 unapproved; any other value leaves
        // the card's current background unchanged.
        if(tpHeader.getTP_Status()== 2){
            holder.headerview.setCardBackgroundColor(mContext.getResources().getColor(R.color.applied));
        }else if(tpHeader.getTP_Status()== 1){
            holder.headerview.setCardBackgroundColor(mContext.getResources().getColor(R.color.approved));
        }
        if(tpHeader.getTP_Status()== 0){
            holder.headerview.setCardBackgroundColor(mContext.getResources().getColor(R.color.unapproved));
        }
    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw; the exception is caught and logged, and 0 is returned so
        // the list shows empty.
        int count=0;
        try{
            count=mTPHeaderList.size();
        }catch (Exception e){
            Logger.e(e.toString());
        }
        return count;
    }
    /**
     * Positions outside the list throw IndexOutOfBoundsException from List.get.
     */
    public TPHeader getItemAt(int position){
        return mTPHeaderList.get(position);
    }
    /**
     * Looks up the text view and card once per row view so that binding only sets values.
     */
    public  static class ViewHolder extends  RecyclerView.ViewHolder{
        CardView headerview;
        public final View mView;
        public final TextView tpDate;

        public ViewHolder(View view) {
            super(view);
            mView=view;
            tpDate=(TextView)view.findViewById(R.id.tpDate);
            headerview=(CardView) view.findViewById(R.id.headerview);

        }
    }
    public interface TpDateClickListener {
        void onDateClick(int position);
    }
}
