/*
 * Shows the address entries of a doctor as a single-choice list and keeps the choice in the
 * address models themselves. Every row comes from the address-detail list of the first model in
 * the supplied list, so the row count, the row binding and the click handling all read that one
 * inner list. Binding turns each entry into a multi-line text block and shows a tick image when
 * the entry is flagged as selected. Tapping a row rewrites the flags of all entries and redraws
 * the whole list, so the flags are the only selection state.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;

import java.util.List;

/**
 * Rows are bound through the base ViewHolder type and cast to the inner holder, which is the only
 * holder type onCreateViewHolder creates.
 */
public class DoctorAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    Context mContext;
    List<DoctorLocationAddressModel> doctorLocationAddressModels;

    private int lastCheckedPosition = -1;
    // data is passed into the constructor
    public DoctorAddressListAdapter(Context context, List<DoctorLocationAddressModel> data) {
        mContext = context;
        this.doctorLocationAddressModels = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public DoctorAddressListAdapter(MultipleDoctorAddressActivity context, List<DoctorLocationAddressModel> data) {
        mContext = context;
        this.doctorLocationAddressModels = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.multiple_doctor_address_list_items, parent, false);
        return new DoctorAddressVIewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The outer list is always indexed at 0. The adapter position selects an entry of that
        // model's inner address list, matching the count given by getItemCount.
        bindData(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position), holder, position);
    }
    private void bindData(final DoctorLocationAddressListDetailModel doctorLocationAddressListDetailModel, RecyclerView.ViewHolder holder, final int position) {
        // Each present field gets a label and a line break, and each empty or null field shows
        // N/A. State and pin code share the last line, for example "State: Kerala -682001", or
        // "State: N/A   -682001" when the state is empty.
        StringBuilder doctorAddress = new StringBuilder();
        if (doctorLocationAddressModels.size() > 0) {
            if (doctorLocationAddressModels != null && doctorLocationAddressModels.get(0).getLstAddressdetails().size() > 0 && doctorLocationAddressModels.get(0).getLstAddressdetails() != null) {
                if (! TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getAddress1())) {
                    doctorAddress.append("Address 1: " + doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getAddress1());
                    doctorAddress.append(" \n ");
                } else {
                    doctorAddress.append("Address 1: N/A \n ");
                }
                if (! TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getAddress2())) {
                    doctorAddress.append("Address 2: " + doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getAddress2());
                    doctorAddress.append(" \n ");
                }else
                {
                    doctorAddress.append("Address 2: N/A \n ");
                }
                if (! TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getLocal_Area())) {
                    doctorAddress.append("Local Area: " + doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getLocal_Area());
                    doctorAddress.append(" \n ");
                }else
                {
                    doctorAddress.append("Local Area: N/A \n ");
                }

                if (! TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getCity()) ) {
                    doctorAddress.append("City: " + doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getCity());
                    doctorAddress.append(" \n ");
                }else
                {
                    doctorAddress.append("City: N/A \n ");
                }
                if (! TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getState())) {
                    doctorAddress.append("State: " + doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getState());
                } else {
                    doctorAddress.append("State: N/A  ");
                }
                // The pin code is appended only when it is present, and nothing is added
                // otherwise.
                if (! TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getPin_Code() )) {
                    doctorAddress.append(" -" + doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).getPin_Code());
                }else
                {
                    doctorAddress.append("");
                }
                DoctorAddressVIewHolder doctorAddressVIewHolder = (DoctorAddressVIewHolder) holder;
                doctorAddressVIewHolder.doctorAddressTextView.setText(doctorAddress);

                // The tick image uses INVISIBLE rather than GONE, so it keeps its space and
                // selected and unselected rows keep the same layout.
                if (doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).isSelected()) {
                    doctorAddressVIewHolder.selectImageView.setVisibility(View.VISIBLE);
                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).setSelected(true);

                } else {
                    doctorAddressVIewHolder.selectImageView.setVisibility(View.INVISIBLE);
                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).setSelected(false);
                }
                // A new listener is set on each bind, so a recycled holder always acts on the
                // position it was last bound to.
                doctorAddressVIewHolder.parentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Every entry is cleared first, which keeps at most one entry selected.
                        // After this loop the check below always finds the tapped row unselected,
                        // so a tap leaves exactly that row selected.
                        for (DoctorLocationAddressListDetailModel doctorLocationAddressListDetailModel : doctorLocationAddressModels.get(0).getLstAddressdetails()) {

                            doctorLocationAddressListDetailModel.setSelected(false);
                        }
                        if (doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).isSelected()) {
                            doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).setSelected(false);

                        } else {
                            doctorLocationAddressModels.get(0).getLstAddressdetails().get(position).setSelected(true);
                        }
                        // The whole list is refreshed because the row that lost its tick may be
                        // anywhere in the list.
                        notifyDataSetChanged();
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts the rows of the first model only, matching the indexing used in onBindViewHolder.
        return doctorLocationAddressModels.get(0).getLstAddressdetails().size();
    }

    class DoctorAddressVIewHolder extends RecyclerView.ViewHolder
    {
        public TextView doctorAddressTextView;
        public ImageView selectImageView;
        public RelativeLayout parentRelativeLayout;


        public DoctorAddressVIewHolder(View itemView) {
            super(itemView);
            doctorAddressTextView = (TextView) itemView.findViewById(R.id.customer_address_text);
            selectImageView = (ImageView) itemView.findViewById(R.id.select_image);
            parentRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.doctor_address_parent_layout);

        }

    }

    /**
     * Returns the top-level model that holds every row, whatever position is passed.
     */
    public DoctorLocationAddressModel getValueAt(int position) {
        return doctorLocationAddressModels.get(0);
    }
    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
