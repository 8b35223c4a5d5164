/*
 * Renders a list of VirtualMeetingModels as time-slot rows in a RecyclerView. Each row shows the
 * slot time, an optional meeting title and a button group chosen by the meeting status. The slot
 * is coloured by whether it is the current slot or has already passed. Every click is passed to
 * one static MyClickListener shared by all adapter instances, together with the position given at
 * bind time. Taps on a row are forwarded only for current or future slots.
 */
package com.belvotec.hidoctor.virtualCall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

import java.util.List;

class ZoomTimeSlapAdapter extends RecyclerView.Adapter<ZoomTimeSlapAdapter.ZoomViewHolder> {

    private List<VirtualMeetingModels> meetingModels;
    /**
     * Static, so one listener serves every adapter instance: setting it on a new adapter replaces
     * the one earlier adapters call, and it outlives the adapter.
     */
    private static MyClickListener myClickListener;
    public Activity mcontext;
    RecyclerView.ViewHolder viewHolder;

    private LayoutInflater mInflater;


    public ZoomTimeSlapAdapter(List<VirtualMeetingModels> meetingModels, Activity context) {
        this.meetingModels = meetingModels;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public ZoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflates against the parent without attaching, because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zoom_time_slap_list_items, parent, false);

        return new ZoomViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ZoomViewHolder holder, final int position) {


        // getItemCount returns 0 for a null or empty list, so this guard only matters if the list
        // changes between counting and binding.
        if (meetingModels != null && meetingModels.size() > 0) {
            // Final so the click listeners below capture this row's model; they report the
            // position passed to this bind.
            final VirtualMeetingModels virtualMeetingModels = meetingModels.get(position);


            // Hidden on every bind whatever the status, because holders are reused across rows.
            holder.endmeeting.setVisibility(View.GONE);

            // Status 1 with a topic shows the buttonheader group; the edit label reads "View" when
            // the occurrence count is above zero (a count of 3 gives "View", 0 gives "Edit"), yet
            // both labels fire onItemEditClick.
            if (virtualMeetingModels.getStatus() == 1 && !TextUtils.isEmpty(virtualMeetingModels.getMeeting_Topic())) {
                holder.meetingtitle.setText(virtualMeetingModels.getMeeting_Topic());

                if (virtualMeetingModels.getOccurence_Count() > 0) {
                    holder.edit.setText("View");
                } else {
                    holder.edit.setText("Edit");
                }
                holder.buttonheader.setVisibility(View.VISIBLE);
                holder.startedbuttonheader.setVisibility(View.GONE);


            } else if (virtualMeetingModels.getStatus() == 2 && !TextUtils.isEmpty(virtualMeetingModels.getMeeting_Topic())) {
                holder.meetingtitle.setText(virtualMeetingModels.getMeeting_Topic());
                holder.buttonheader.setVisibility(View.GONE);
                holder.startedbuttonheader.setVisibility(View.VISIBLE);

            } else {
                // Any other status, or an empty topic, clears the title and makes both groups
                // INVISIBLE rather than GONE, so they keep their space and the reused row does not
                // show stale buttons.
                holder.meetingtitle.setText("");
                holder.buttonheader.setVisibility(View.INVISIBLE);
                holder.startedbuttonheader.setVisibility(View.INVISIBLE);

            }


            // The current slot is drawn red and yellow whether or not its time has passed;
            // otherwise past slots are grey and future ones use the primary and blue styles. Text
            // is white in every case.
            if (virtualMeetingModels.isTimePassed()) {
                if (virtualMeetingModels.IscurrentTime) {
                    holder.timedivider.setBackgroundColor(mcontext.getResources().getColor(R.color.dark_red));
                    holder.timeslap.setBackground(mcontext.getResources().getDrawable(R.drawable.curved_shapr_primary_color_yellow));
                    holder.timeslap.setTextColor(mcontext.getResources().getColor(R.color.white));
                } else {
                    holder.timedivider.setBackgroundColor(mcontext.getResources().getColor(R.color.gray_non_pressed));
                    holder.timeslap.setBackground(mcontext.getResources().getDrawable(R.drawable.curved_shapr_primary_color_grey));
                    holder.timeslap.setTextColor(mcontext.getResources().getColor(R.color.white));
                }
            } else {
                if (virtualMeetingModels.IscurrentTime) {
                    holder.timedivider.setBackgroundColor(mcontext.getResources().getColor(R.color.dark_red));
                    holder.timeslap.setBackground(mcontext.getResources().getDrawable(R.drawable.curved_shapr_primary_color_yellow));
                    holder.timeslap.setTextColor(mcontext.getResources().getColor(R.color.white));
                } else {
                    holder.timedivider.setBackgroundColor(mcontext.getResources().getColor(R.color.app_color_primary_dark));
                    holder.timeslap.setBackground(mcontext.getResources().getDrawable(R.drawable.curved_shapr_primary_color_blue));
                    holder.timeslap.setTextColor(mcontext.getResources().getColor(R.color.white));
                }
            }


            holder.timeslap.setText(virtualMeetingModels.getLocalTimeFormat());


            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Row taps reach the listener only for the current slot or one not yet passed,
                    // so a past, non-current slot ignores taps.
                    if (virtualMeetingModels.IscurrentTime || !virtualMeetingModels.isTimePassed()) {
                        if (myClickListener != null) {
                            myClickListener.onItemClick(position, view);
                        }
                    }

                }
            });

            // The button listeners are not gated by time; they fire whenever their button is
            // visible and tapped.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemEditClick(position, view);
                    }
                }
            });


            holder.start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemStartClick(position, view);
                    }
                }
            });


            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemCancelClick(position, view);
                    }
                }
            });

            holder.started.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemStartedClick(position, view);
                    }
                }
            });

            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemSharedClick(position, view);
                    }
                }
            });


            holder.endmeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemEndClick(position, view);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (meetingModels == null) ? 0 : meetingModels.size();
    }

    /**
     * Maps a position reported by a MyClickListener callback back to its model.
     */
    public VirtualMeetingModels getItemAt(int position) {
        return meetingModels.get(position);
    }

    /**
     * Writes the static field, so the change applies to every adapter instance at once.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        ZoomTimeSlapAdapter.myClickListener = myClickListener;
    }

    /**
     * Each callback gets the bound position and the clicked view: the whole row, then the edit,
     * start, cancel, started, share and end buttons in that order.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);

        void onItemEditClick(int position, View v);

        void onItemStartClick(int position, View v);

        void onItemCancelClick(int position, View v);

        void onItemStartedClick(int position, View v);

        void onItemSharedClick(int position, View v);

        void onItemEndClick(int position, View v);
    }


    /**
     * Looks up each row's child views once per inflated row so binding does not repeat
     * findViewById; the casts assume the types the row layout declares.
     */
    public class ZoomViewHolder extends RecyclerView.ViewHolder {
        TextView meetingtitle, share, edit, cancel, start, endmeeting, started, timeslap;
        LinearLayout parentLayout, buttonheader, startedbuttonheader;
        /**
         * A plain View whose background colour marks the slot as current, passed or upcoming.
         */
        View timedivider;


        public ZoomViewHolder(View itemView) {
            super(itemView);
            meetingtitle = (TextView) itemView.findViewById(R.id.meetingtitle);
            edit = (TextView) itemView.findViewById(R.id.edit);
            cancel = (TextView) itemView.findViewById(R.id.cancel);
            start = (TextView) itemView.findViewById(R.id.start);
            timeslap = (TextView) itemView.findViewById(R.id.timeslap);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            timedivider = itemView.findViewById(R.id.timedivider);
            buttonheader = (LinearLayout) itemView.findViewById(R.id.buttonheader);
            startedbuttonheader = (LinearLayout) itemView.findViewById(R.id.startedbuttonheader);
            started = (TextView) itemView.findViewById(R.id.started);
            share = (TextView) itemView.findViewById(R.id.share);
            endmeeting = (TextView) itemView.findViewById(R.id.endmeeting);

        }
    }
}
