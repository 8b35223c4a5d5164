/*
 * Binds DPMDoctorDetailsModel rows into dpm_mapped_doctor_product_list_item views for
 * MappedDPDetailsActivity. Two flags fixed at construction choose the layout for every row. One is
 * a product-mapping layout with prescription quantities, priority and mapped-by. The other is a
 * campaign layout with campaign name, business and support values, product and priority. When
 * neither applies, only the captions are set. Each bind also fetches the configurable
 * support-value and business-value captions from LabelRepository.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.LabelRepository;

import java.util.List;

public class MappedDPDetailsAdapter extends RecyclerView.Adapter<MappedDPDetailsAdapter.MappedDPMDetailsViewHolder> {
    Context mContext;
    private LayoutInflater mInflater;
    private List<DPMDoctorDetailsModel> dpmDetailsModel;
    /**
     * True when the activity's customer has typeOfMapping 1; this selects the product-mapping
     * layout unless the campaign flag is also set.
     */
    private boolean isDPMSelectedValue = false;
    LabelRepository labelRepository;
    /**
     * When true, the campaign layout is used for every row, whatever isDPMSelectedValue holds.
     */
    private boolean isFromCampaignDetails = false;
    public MappedDPDetailsAdapter(MappedDPDetailsActivity mContext, List<DPMDoctorDetailsModel> dpmDetailsModel, boolean isDPMSelectedValue,boolean isFromMarketingCampaignDetails) {
        this.mContext = mContext;
        this.dpmDetailsModel = dpmDetailsModel;
        mInflater = LayoutInflater.from(mContext);
        this.isFromCampaignDetails = isFromMarketingCampaignDetails;
        this.isDPMSelectedValue = isDPMSelectedValue;
        // One LabelRepository serves every bind of this adapter.
        labelRepository = new LabelRepository(this.mContext);
    }

    @Override
    public MappedDPMDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dpm_mapped_doctor_product_list_item, parent, false);
        return new MappedDPMDetailsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MappedDPMDetailsViewHolder holder, int position) {

        // When both flags are true, the campaign layout is used, because this test requires the
        // campaign flag to be false.
        if (isDPMSelectedValue  && isFromCampaignDetails!=true) {
            holder.maimLayoutMc.setVisibility(View.GONE);
            holder.prescriptionLayout.setVisibility(View.VISIBLE);

            DPMDoctorDetailsModel dpmDetailsData = dpmDetailsModel.get(position);
            holder.doctorNameTextView.setVisibility(View.VISIBLE);
            holder.doctorNameTextView.setText("Product Name :" + dpmDetailsData.getProduct_Name());
            holder.mappedByTextView.setText("Mapped By: " + dpmDetailsData.getCreated_By());
            // A null or empty quantity leaves the view's current text untouched, and "0" shows as
            // a blank; "15" shows as 15.
            if (!TextUtils.isEmpty(dpmDetailsData.getSupport_Quantity())) {
                if (!dpmDetailsData.getSupport_Quantity().equalsIgnoreCase("0")) {
                    holder.prescriptionTextView.setText(dpmDetailsData.getSupport_Quantity());
                } else {
                    holder.prescriptionTextView.setText(" ");
                }
            }
            holder.potentialsLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dpmDetailsData.getPotential_Quantity())) {
                if (!dpmDetailsData.getPotential_Quantity().equalsIgnoreCase("0")) {
                    holder.potentialsPrescriptionsTextView.setText(dpmDetailsData.getPotential_Quantity());
                } else {
                    holder.potentialsPrescriptionsTextView.setText(" ");
                }
            }
            holder.priorityNOTextView.setVisibility(View.VISIBLE);
            // A stored 9999 is displayed as "Priority No : 0"; any other value, e.g. 2, shows as
            // "Priority No : 2".
            if (dpmDetailsData.getProduct_Priority_No() != 9999) {
                holder.priorityNOTextView.setText("Priority No : " + String.valueOf(dpmDetailsData.getProduct_Priority_No()));
            } else holder.priorityNOTextView.setText("Priority No : 0");
            holder.mappedByTextView.setVisibility(View.VISIBLE);

        } else {
            // Campaign rows hide the prescription block. Any empty text field is shown as "NA".
            if (isFromCampaignDetails){
                holder.maimLayoutMc.setVisibility(View.VISIBLE);
                holder.prescriptionLayout.setVisibility(View.GONE);

                DPMDoctorDetailsModel dpmDetailsData = dpmDetailsModel.get(position);
                if (!TextUtils.isEmpty(dpmDetailsData.getCampaign_Name())){
                    holder.mcName.setText(dpmDetailsData.getCampaign_Name());
                }
                else holder.mcName.setText("NA");
                if (!TextUtils.isEmpty(dpmDetailsData.getBusiness_Value())){
                    holder.businessValue.setText(dpmDetailsData.getBusiness_Value());
                }
                else{
                    holder.businessValue.setText("NA");
                }
                if (!TextUtils.isEmpty(dpmDetailsData.getSupport_Value())){
                    holder.supportValue.setText(dpmDetailsData.getSupport_Value());
                }
                else {
                    holder.supportValue.setText("NA");
                }
                if (!TextUtils.isEmpty(dpmDetailsData.getProduct_Name())){
                    holder.productName.setText(dpmDetailsData.getProduct_Name());
                }
                else {
                    holder.productName.setText("NA");
                }
                // The priority is written only when it is positive. Zero or a negative value
                // leaves the view's existing text in place.
                if (dpmDetailsData.getPriority_No()>0){
                    holder.prioritvalue.setText(String.valueOf(dpmDetailsData.getPriority_No()));
                }

            }

        }
        String supportValueLabel;
        // Labels are looked up again on every bind. When a label is configured, the same text goes
        // to both label views. Without one, both views get the same default caption.
        supportValueLabel = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Product Doctor Mapping", "SupportValue");
        if (!TextUtils.isEmpty(supportValueLabel)) {
            holder.priority_sno.setText(supportValueLabel + " : ");
            holder.pdm_prescriptions_label.setText(supportValueLabel + " : ");
        } else {
            holder.priority_sno.setText("Support Value : ");
            holder.pdm_prescriptions_label.setText("Support Value : ");
        }
        // The same variable is reused for the BusinessValue key, which drives the second pair of
        // caption views.
        supportValueLabel = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Product Doctor Mapping", "BusinessValue");
        if (!TextUtils.isEmpty(supportValueLabel)) {
            holder.potentials_prescriptions_labels.setText(supportValueLabel + " : ");
            holder.pdm_potentials_prescriptions_label.setText(supportValueLabel + " : ");
        } else {
            holder.potentials_prescriptions_labels.setText("Business Value : ");
            holder.pdm_potentials_prescriptions_label.setText("Business Value : ");
        }
    }
    @Override
    public int getItemCount() {
        // One row for each model in the list the activity passed in.
        return dpmDetailsModel.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView reuses a recycled holder only
        // for the same position.
        return position;
    }

    /**
     * Holds the lookups for both layouts, so either branch of onBindViewHolder can fill the same
     * holder.
     */
    public class MappedDPMDetailsViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView doctorNameTextView;
        CustomFontTextView mdlNumberTextView;
        CustomFontTextView prescriptionTextView;
        CustomFontTextView potentialsPrescriptionsTextView;
        CustomFontTextView priorityNOTextView;
        CustomFontTextView mappedByTextView;
        CustomFontTextView priority_sno;
        CustomFontTextView mcName;
        CustomFontTextView businessValue;
        CustomFontTextView supportValue;
        CustomFontTextView productName;
        LinearLayout maimLayoutMc;
        LinearLayout prescriptionLayout;
        LinearLayout potentialsLayout;
        CustomFontTextView pdm_prescriptions_label;
        CustomFontTextView pdm_potentials_prescriptions_label;
        CustomFontTextView prioritvalue;
        CustomFontTextView potentials_prescriptions_labels;

        /**
         * All views are looked up once when the holder is created, and each bind then only sets
         * text and visibility.
         */
        public MappedDPMDetailsViewHolder(View view) {
            super(view);
            doctorNameTextView = (CustomFontTextView) view.findViewById(R.id.doctor_name);
            mdlNumberTextView = (CustomFontTextView) view.findViewById(R.id.mdl_no);
            prescriptionTextView = (CustomFontTextView) view.findViewById(R.id.prescriptions_text);
            potentialsPrescriptionsTextView = (CustomFontTextView) view.findViewById(R.id.potentials_prescriptions_text);
            priorityNOTextView = (CustomFontTextView) view.findViewById(R.id.priority_no);
            mappedByTextView = (CustomFontTextView) view.findViewById(R.id.mapping_by);
            priority_sno = (CustomFontTextView) view.findViewById(R.id.priority_sno);
            mcName = (CustomFontTextView) view.findViewById(R.id.mcName);
            businessValue = (CustomFontTextView) view.findViewById(R.id.businessValue);
            supportValue = (CustomFontTextView) view.findViewById(R.id.supportValue);
            productName = (CustomFontTextView) view.findViewById(R.id.productName);
            prioritvalue = (CustomFontTextView) view.findViewById(R.id.prioritvalue);
            potentials_prescriptions_labels = (CustomFontTextView) view.findViewById(R.id.potentials_prescriptions_labels);
            maimLayoutMc = (LinearLayout) view.findViewById(R.id.maimLayoutMc);
            prescriptionLayout = (LinearLayout) view.findViewById(R.id.prescription_layout);
            potentialsLayout = (LinearLayout) view.findViewById(R.id.potential_layout);
            pdm_prescriptions_label = (CustomFontTextView) view.findViewById(R.id.prescriptions_label);
            pdm_potentials_prescriptions_label = (CustomFontTextView) view.findViewById(R.id.potentials_prescriptions_label);
        }
    }
}
