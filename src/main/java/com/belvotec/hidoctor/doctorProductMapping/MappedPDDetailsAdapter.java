/*
 * Shows a list of doctor-product mapping records, one row per DPMDoctorDetailsModel. Each row
 * shows the doctor name, who created the mapping, the MDL number and two quantities. Two pairs of
 * field labels come from LabelRepository, with English fallbacks when the lookup is blank. When
 * the constructor flag isDPMSelectedValue is true, the model is never read and only the labels are
 * filled in. Each position is its own view type, so a holder is only reused for the same position.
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

public class MappedPDDetailsAdapter extends RecyclerView.Adapter<MappedPDDetailsAdapter.MappedDPMDetailsViewHolder> {
    private List<DPMDoctorDetailsModel> lstProductDetailsModelList;
    private LayoutInflater mInflater;
    Context mContext;
    /**
     * Fixed at construction. When true, onBindViewHolder skips the whole data block, and the row's
     * data views keep whatever the inflated layout gives them.
     */
    private boolean isDPMSelectedValue = false;
    LabelRepository labelRepository;
    public MappedPDDetailsAdapter(MappedDPDetailsActivity mContext, List<DPMDoctorDetailsModel> lstProductDetailsModelList,boolean isDPMSelectedValue) {
        this.mContext = mContext;
        this.lstProductDetailsModelList = lstProductDetailsModelList;
        mInflater = LayoutInflater.from(mContext);
        this.isDPMSelectedValue=isDPMSelectedValue;
        // One repository per adapter, but each bind still makes two label lookups.
        labelRepository= new LabelRepository(this.mContext);
    }

    @Override
    public MappedDPMDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params. The view type argument is ignored, so every type gets the
        // same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dpm_mapped_doctor_product_list_item, viewGroup, false);
        return new MappedDPMDetailsViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MappedDPMDetailsViewHolder viewHolderProduct, final int i) {
        // The list is only read inside this branch, so with the flag set the list contents are
        // never touched.
        if (!isDPMSelectedValue) {
        viewHolderProduct.prescription_layout.setVisibility(View.VISIBLE);
        final DPMDoctorDetailsModel productDetailsModel = lstProductDetailsModelList.get(i);

            viewHolderProduct.doctorNameTextView.setVisibility(View.VISIBLE);
            viewHolderProduct.doctorNameTextView.setText("Doctor Name: "+productDetailsModel.getCustomer_Name());

            viewHolderProduct.mappedByTextView.setVisibility(View.VISIBLE);
            viewHolderProduct.mappedByTextView.setText("Mapped By: "+productDetailsModel.getCreated_By());

            viewHolderProduct.mdlNumberTextView.setVisibility(View.VISIBLE);
            viewHolderProduct.mdlNumberTextView.setText("MDL No: "+productDetailsModel.getMDL_Number());

            viewHolderProduct.prescriptionLayout.setVisibility(View.VISIBLE);
            // A null or empty quantity leaves the text view as it is, and exactly "0" is shown as
            // blank. For example, "12" shows "12" and "0" shows "", while "00" fails the
            // equalsIgnoreCase check and is shown as "00".
            if (!TextUtils.isEmpty(productDetailsModel.getSupport_Quantity())) {

              if(!productDetailsModel.getSupport_Quantity().equalsIgnoreCase("0")){

                  viewHolderProduct.prescriptionTextView.setText(productDetailsModel.getSupport_Quantity());
              }else{
                  viewHolderProduct.prescriptionTextView.setText("");

              }
            }
                viewHolderProduct.potentialsLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(productDetailsModel.getPotential_Quantity())) {

                if(!productDetailsModel.getPotential_Quantity().equalsIgnoreCase("0")) {
                viewHolderProduct.potentialsPrescriptionsTextView.setText(productDetailsModel.getPotential_Quantity());
                }else{
                    viewHolderProduct.potentialsPrescriptionsTextView.setText("");
                }
            }
        }
        // The label is looked up by module, screen and key. The same text plus " : " goes into two
        // label views, and a blank result falls back to "Potential Value : ".
        String POTENTIAL_VALUE = "";
      POTENTIAL_VALUE = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Doctor Product Mapping-PDM", "PotentialValue");

        if (!TextUtils.isEmpty(POTENTIAL_VALUE)) {
            viewHolderProduct.priority_sno.setText(POTENTIAL_VALUE + " : ");
            viewHolderProduct.pdm_prescriptions_label.setText(POTENTIAL_VALUE + " : ");

        } else {
            viewHolderProduct.priority_sno.setText("Potential Value : ");
            viewHolderProduct.pdm_prescriptions_label.setText("Potential Value : ");

        }
        String BUSINESS_VALUE = "";
        // The same three-key lookup with key BusinessValue, falling back to "Business Value : " on
        // both label views.
        BUSINESS_VALUE = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Doctor Product Mapping-PDM", "BusinessValue");

        if (!TextUtils.isEmpty(BUSINESS_VALUE)) {
            viewHolderProduct.potentials_prescriptions_labels.setText(BUSINESS_VALUE + " : ");
            viewHolderProduct.pdm_potentials_prescriptions_label.setText(BUSINESS_VALUE + " : ");

        } else {
            viewHolderProduct.potentials_prescriptions_labels.setText("Business Value : ");
            viewHolderProduct.pdm_potentials_prescriptions_label.setText("Business Value : ");

        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, which the adapter holds
        // by reference, not as a copy.
        return lstProductDetailsModelList.size();
    }

    /**
     * Looks up each child view once per inflated row so that binds do no view searches.
     */
    public class MappedDPMDetailsViewHolder extends RecyclerView.ViewHolder{

        CustomFontTextView pdm_prescriptions_label,pdm_potentials_prescriptions_label;
        CustomFontTextView doctorNameTextView, priorityNOTextView, prescriptionTextView, potentialsPrescriptionsTextView, mdlNumberTextView,mappedByTextView, potentials_prescriptions_labels,priority_sno;
        LinearLayout prescriptionLayout,potentialsLayout,prescription_layout;

        public MappedDPMDetailsViewHolder(View view) {
            super(view);

            pdm_prescriptions_label= (CustomFontTextView) view.findViewById(R.id.prescriptions_label);
            pdm_potentials_prescriptions_label= (CustomFontTextView) view.findViewById(R.id.potentials_prescriptions_label);
            doctorNameTextView = (CustomFontTextView) view.findViewById(R.id.doctor_name);
            mdlNumberTextView= (CustomFontTextView) view.findViewById(R.id.mdl_no);
            prescriptionTextView = (CustomFontTextView) view.findViewById(R.id.prescriptions_text);
            potentialsPrescriptionsTextView = (CustomFontTextView) view.findViewById(R.id.potentials_prescriptions_text);
            priorityNOTextView = (CustomFontTextView) view.findViewById(R.id.priority_no);
            mappedByTextView = (CustomFontTextView) view.findViewById(R.id.mapping_by);


            potentials_prescriptions_labels= (CustomFontTextView) view.findViewById(R.id.potentials_prescriptions_labels);
            priority_sno= (CustomFontTextView) view.findViewById(R.id.priority_sno);

            prescriptionLayout = (LinearLayout) view.findViewById(R.id.prescriptions_layout);
            potentialsLayout = (LinearLayout) view.findViewById(R.id.potential_layout);
            prescription_layout = (LinearLayout) view.findViewById(R.id.prescription_layout);

        }
    }
    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public int getItemViewType(int i){
        return i;
    }
}
