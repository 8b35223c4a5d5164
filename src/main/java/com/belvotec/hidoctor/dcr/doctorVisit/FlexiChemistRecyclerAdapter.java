/*
 * Shows each FlexiChemist name as a row and greys out the rows already added. A tap builds a
 * Customer that holds only that name, stores it through PreferenceUtils as the selected chemist,
 * and starts one of two chemist screens. The constructor flag picks the screen. In day-visit mode,
 * taps on already-added rows do nothing. In the other mode, every row opens AddChemistActivity.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.FlexiChemist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

public class FlexiChemistRecyclerAdapter extends RecyclerView.Adapter<FlexiChemistRecyclerAdapter.ViewHolder> {

    private List<FlexiChemist> mtList;
    private int itemLayout;
    /**
     * Picks the tap behaviour. When true, a tap opens AddChemistVisitsActivity and ignores rows
     * marked already added. When false, a tap on any row opens AddChemistActivity.
     */
    boolean isFromChemistDayVisit;

    public FlexiChemistRecyclerAdapter(List<FlexiChemist> mtList, int rowLayout, boolean isFromChemistDayVisit) {

        this.mtList = mtList;
        this.itemLayout = rowLayout;
        this.isFromChemistDayVisit = isFromChemistDayVisit;
    }

    @Override
    public FlexiChemistRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new FlexiChemistRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlexiChemistRecyclerAdapter.ViewHolder holder, final int position) {

        // getItemCount reports zero for a null list, so binding normally never reaches here
        // without data; the check also keeps an empty list from being indexed.
        if (mtList != null && mtList.size() > 0) {
            holder.flexiChemist.setText(mtList.get(position).getFlexiChemist());

            // The colour is set in both branches because RecyclerView reuses row views, and a
            // recycled grey row must turn white again.
            if (mtList.get(position).isAlreadyAdded()) {
                holder.nameView.setBackgroundResource(R.color.gray_non_pressed);
            } else {
                holder.nameView.setBackgroundResource(R.color.white);
            }

            // A new listener is attached on every bind, so a reused row always acts on the
            // position it was last bound to.
            holder.nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isFromChemistDayVisit) {
                        if (!mtList.get(position).isAlreadyAdded()) {
                            Intent intent = new Intent(v.getContext(), AddChemistVisitsActivity.class);
                            Customer customer = new Customer();
                            customer.setCustomer_Name(mtList.get(position).getFlexiChemist());
                            customer.setRegion_Code(PreferenceUtils.getRegionCode(v.getContext()));
                            customer.setRegion_Name(PreferenceUtils.getRegionName(v.getContext()));
                            // The next screen reads the chemist from preferences, not from the
                            // Intent, so the Customer and the visit id must both be written before
                            // startActivity.
                            PreferenceUtils.setSelectedChemistObj(v.getContext(), customer);
                            PreferenceUtils.setDCRChemistDayChemistVisitId(v.getContext(), -1);
                            v.getContext().startActivity(intent);
                        }
                    } else {
                        // This branch sets only the name; no region fields are stored and the
                        // visit id is left untouched.
                        Intent intent = new Intent(v.getContext(), AddChemistActivity.class);
                        Customer customer = new Customer();
                        customer.setCustomer_Name(mtList.get(position).getFlexiChemist());
                        PreferenceUtils.setSelectedChemistObj(v.getContext(), customer);
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks to bind a row.
        return mtList == null ? 0 : mtList.size();
    }

    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView flexiChemist;
        public RelativeLayout nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            flexiChemist = (TextView) itemView.findViewById(R.id.flexi_travel_place);
            nameView = (RelativeLayout) itemView.findViewById(R.id.nameView);
        }
    }
}
