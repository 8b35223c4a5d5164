/*
 * Lists campaign planner entries by name. Tapping a row ends the hosting CampaignPlanner screen
 * with RESULT_OK and an Intent carrying the chosen planner, its region code and, when set, the
 * screen's employeeName. The adapter keeps no selection state of its own; the result goes back to
 * whichever screen launched that one for a result. Two classes share the CampaignPlanner name: the
 * list holds the model type, while mcontext is the screen class in the dcr.header package.
 */
package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.CampaignPlanner;

import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.ViewHolder> {
    private List<CampaignPlanner> mtList;
    private LayoutInflater mInflater;
    ViewHolder viewHolder;
    /**
     * Written fully qualified because the simple name CampaignPlanner already refers to the
     * imported model class.
     */
    public com.belvotec.hidoctor.dcr.header.CampaignPlanner mcontext;
    CardView cardView;

    public CampaignAdapter(List<CampaignPlanner> mCampaignPlanner, com.belvotec.hidoctor.dcr.header.CampaignPlanner activity) {
        super();
        this.mtList = mCampaignPlanner;
        mcontext = activity;
        mInflater = LayoutInflater.from(activity);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's params, so full-width LinearLayout
        // params and standard padding are applied below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = mcontext.getResources().getDimensionPixelSize(R.dimen.margin_standard);
        view.setPadding(margin, margin, margin, margin);

        view.setLayoutParams(lp);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept final so the click listener can use it. Passing it to putExtra compiles only
        // because the model matches one of the Parcelable or Serializable overloads.
        final CampaignPlanner campaignPlanner = getItemAt(position);
        holder.name.setText(campaignPlanner.getCP_Name());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("campaignPlanner", campaignPlanner);
                // Reads the item at position again rather than using campaignPlanner; both are the
                // same element unless the list changes after binding.
                intent.putExtra("accRegionCode", getItemAt(position).getRegion_Code());

                // Name is added only when the screen's employeeName is non-empty, so the receiving
                // screen must handle the extra being absent.
                if (mcontext != null && !TextUtils.isEmpty(mcontext.employeeName)) {
                    intent.putExtra("Name", mcontext.employeeName);
                }

                // setResult comes before finish so that the result is delivered when the screen
                // closes.
                mcontext.setResult(Activity.RESULT_OK, intent);
                mcontext.finish();
            }
        });
            }


    @Override
    public int getItemCount() {
        return mtList == null ? 0 : mtList.size();
    }

    /**
     * Returns the boxed position, not the CampaignPlanner; getItemAt returns the model.
     */
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CampaignPlanner getItemAt(int position) {
        return mtList.get(position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;


        public RelativeLayout nameView;

        public ViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);

            nameView = (RelativeLayout) itemView.findViewById(R.id.nameView);


        }


    }
}
