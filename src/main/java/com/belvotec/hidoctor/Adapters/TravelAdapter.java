/*
 * Shows a list of place-name strings as rows of a RecyclerView and sends the tapped one back as
 * the result of the hosting Activity. The constructor keeps the list and the Activity.
 * onCreateViewHolder builds a padded, full-width row, and onBindViewHolder writes the string into
 * it and adds a click listener. That listener puts the string in the "placename" extra, sets the
 * result and finishes the Activity. A null list gives zero rows rather than an error.
 */
package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity;

import java.util.List;

public class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.ViewHolder> {
    private List<String> mtList;
    public Activity mcontext;
    private LayoutInflater mInflater;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    ViewHolder viewHolder = null;

    // data is passed into the constructor
    public TravelAdapter(List<String> mtList, Activity mcontext) {
        this.mtList = mtList;
        this.mcontext = mcontext;
        this.mInflater = LayoutInflater.from(mcontext);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With a null root the row's XML layout params are not applied, so width, height and
        // padding are set by hand below.
        view = inflater.inflate(R.layout.to_list, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = mcontext.getResources().getDimensionPixelSize(
                R.dimen.margin_standard);
        view.setPadding(margin, margin, margin, margin);
        view.setLayoutParams(params);
        viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemCount reports 0 for a null or empty list, so this guard only matters if bind is
        // reached anyway.
        if (mtList != null && mtList.size() > 0) {
            holder.name.setText(mtList.get(position));

            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String transitName = mtList.get(position);

                    Intent intent = new Intent(mcontext, AddTravelDetailsActivity.class);
                    intent.putExtra("placename", transitName);
                    // -1 is the platform's RESULT_OK value; the Intent is never started here, it
                    // only carries the extra back to the Activity that started this one for a
                    // result.
                    mcontext.setResult(-1, intent);
                    mcontext.finish();
                }
            });

        }
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mtList == null ? 0 : mtList.size();
    }

    /**
     * Returns the boxed position itself, not the string stored at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RelativeLayout nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            nameView = (RelativeLayout) itemView
                    .findViewById(R.id.nameView);

        }
    }
}
