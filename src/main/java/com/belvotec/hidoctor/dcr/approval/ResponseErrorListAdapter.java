package com.belvotec.hidoctor.dcr.approval;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.R;

import java.util.List;

/**
 * The customers the server refused in a doctor approval upload: the error entries (lstMCError) of
 * the first model, each with the marketing campaigns that hold it. The check box sets the entry's
 * isSelected, which the screen reads to exclude or keep the customer.
 */
public class ResponseErrorListAdapter extends RecyclerView.Adapter<ResponseErrorListAdapter.ViewHolder> {

    private Context mContext;
    private List<DoctorListApprovalModel> doctorListApprovalModelList;

    public ResponseErrorListAdapter(Context context, List<DoctorListApprovalModel> doctorListApprovalModelList) {
        this.mContext = context;
        this.doctorListApprovalModelList = doctorListApprovalModelList;
    }

    private List<DoctorListApprovalModel.lstMCError> errorList() {
        if (doctorListApprovalModelList == null || doctorListApprovalModelList.isEmpty()) {
            return null;
        }
        return doctorListApprovalModelList.get(0).getLstMCError();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.response_error_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DoctorListApprovalModel.lstMCError error = errorList().get(position);
        holder.customerName.setText(error.getCustomer_Name());
        holder.customerDetails.setText(error.getMDL_Number() + " | " + error.getSpeciality_Name() + " | " + error.getCategory_Name());
        holder.campaignName.setText("Campaign : " + error.getCampaign_Name());
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(error.isSelected || doctorListApprovalModelList.get(0).isSelected);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                error.isSelected = isChecked;
            }
        });
    }

    @Override
    public int getItemCount() {
        List<DoctorListApprovalModel.lstMCError> list = errorList();
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectCheckBox;
        TextView customerName, customerDetails, campaignName;

        public ViewHolder(View itemView) {
            super(itemView);
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.select_checkbox);
            customerName = (TextView) itemView.findViewById(R.id.customer_name);
            customerDetails = (TextView) itemView.findViewById(R.id.customer_details);
            campaignName = (TextView) itemView.findViewById(R.id.campaign_name);
        }
    }
}
