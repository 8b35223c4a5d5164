/*
 * Binds a list of DetailedProducts to editable product rows and writes what the user types or
 * ticks back into those same objects. Each bind fills the row from its product: the checked state,
 * priority number, and support and potential quantities. It also fetches field labels from
 * LabelRepository and hides sections according to the activity's typeOfMappingValue. Text watchers
 * and the checkbox listener then update the product in place, so the owning activity reads the
 * edits from its list rather than from the views.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.models.DetailedProducts;

import java.util.ArrayList;
import java.util.List;

public class DPMProductListAdapter extends RecyclerView.Adapter<DPMProductListAdapter.DPMProductViewHolder> {

    private List<DetailedProducts> detailedProductsList = new ArrayList<>();
    DPMProductListActivity mContext;
    private LayoutInflater mInflater;
    /**
     * When true, every row binds with its checkbox ticked, without changing the product's own
     * dpmAvailable flag.
     */
    private boolean selectAllValue = false;

    public DPMProductListAdapter(List<DetailedProducts> productList, DPMProductListActivity context,boolean selectAllValue) {
        this.detailedProductsList = productList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.selectAllValue = selectAllValue;
    }

    @Override
    public DPMProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dpm_product_list_item, parent, false);

        return new DPMProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DPMProductViewHolder holder, final int position) {
        final DetailedProducts detailedProducts = detailedProductsList.get(position);
        // In PI Mapping mode the product input section is hidden; typeOfMappingValue is read from
        // the activity on every bind.
        if (mContext.typeOfMappingValue.equalsIgnoreCase("PI Mapping")) {
            holder.layout_product_input.setVisibility(View.GONE);
        }


        String productName = "Product name: " + detailedProducts.getProduct_Name();
        holder.productName.setText(productName);
        // In CME mode the prescriptions section is hidden and the potential label is set from a
        // DCR label, though the steps below always overwrite that same text view.
        if (!TextUtils.isEmpty(mContext.typeOfMappingValue) && mContext.typeOfMappingValue.equalsIgnoreCase("CME")) {
            holder.Parent_layout_no_of_Prescriptions.setVisibility(View.GONE);

            LabelRepository labelRepository = new LabelRepository(mContext);
            String businessPotential = labelRepository.getLabelBasedOnKey("DCR", "D_Detailed_Product", "Business_Potential");
            holder.txt_Potential_Prescriptions.setText(businessPotential);
        }

        // A new repository is queried for labels on every bind; an empty result falls back to the
        // defaults Business Value and Support Value.
        LabelRepository labelRepository = new LabelRepository(mContext);
        String Bpval = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Product Doctor Mapping", "BusinessValue");
        if (!TextUtils.isEmpty(Bpval)) {
            holder.txt_Potential_Prescriptions.setText(Bpval);
        } else {
            holder.txt_Potential_Prescriptions.setText("Business Value");
        }

        String slabel = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Product Doctor Mapping", "SupportValue");
        if (!TextUtils.isEmpty(slabel)) {
            holder.txt_no_of_Prescriptions.setText(slabel);
        } else {
            holder.txt_no_of_Prescriptions.setText("Support Value");
        }

        if (detailedProducts.isDpmAvailable()) {
            holder.checkBox.setChecked(true);
            // The string check passes for any int, so the number shows only when it is positive
            // and not 9999: 3 shows "3", while 0, -1 or 9999 leave the box empty.
            if (!TextUtils.isEmpty(String.valueOf(detailedProducts.getProduct_Priority_No())) && detailedProducts.getProduct_Priority_No() > 0 && detailedProducts.getProduct_Priority_No() != 9999) {
                holder.productPriorityNumberEditText.setText(String.valueOf(detailedProducts.getProduct_Priority_No()));

            } else {
                holder.productPriorityNumberEditText.setText("");
            }
            // Quantities are filled only for mapped products; unmapped rows keep whatever text the
            // view already holds.
            holder.potentialsPrescriptionsEditText.setText(detailedProducts.getPotential_Quantity());
            holder.noOfPrescriptionEditText.setText(detailedProducts.getSupport_Quantity());
        } else {
            holder.checkBox.setChecked(false);
        }
        // Select-all is applied after the product-based state, so it ticks the box even for an
        // unmapped product.
        if (selectAllValue) {
            holder.checkBox.setChecked(true);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking or checking a product sets selectAllValue to false and retitles the
                // static menu item "Select All". The new selectAllValue applies on the next bind,
                // and selectAllItem must already exist.
                if (detailedProducts.isDpmAvailable()) {
                    detailedProducts.setDpmAvailable(false);
                    selectAllValue=false;
                    DPMProductListActivity.selectAllItem.setTitle("Select All");
                } else {
                    detailedProducts.setDpmAvailable(true);
                    selectAllValue=false;
                    DPMProductListActivity.selectAllItem.setTitle("Select All");
                }
            }
        });
        // Each bind adds another watcher; because each position has its own view type, every
        // watcher on a holder writes to the same product.
        holder.productPriorityNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text stores 0 and "7" stores 7; text parseInt rejects, such as "12a" or a
                // value past int range, is caught and leaves the previous priority in place.
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        detailedProducts.setProduct_Priority_No(Integer.parseInt(s.toString()));
                    } else {
                        detailedProducts.setProduct_Priority_No(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.noOfPrescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Quantities are stored as raw text without parsing, so an empty box stores an
                // empty string.
                detailedProducts.setSupport_Quantity(s.toString());
            }
        });

        holder.potentialsPrescriptionsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                detailedProducts.setPotential_Quantity(s.toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        return detailedProductsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type ties each holder, and the watchers attached to
        // it, to one position.
        return position;
    }

    public class DPMProductViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        CustomFontTextView productName;
        EditText noOfPrescriptionEditText;
        EditText potentialsPrescriptionsEditText;
        EditText productPriorityNumberEditText;
        LinearLayout layout_product_input;

        LinearLayout Parent_layout_no_of_Prescriptions;
        CustomFontTextView txt_Potential_Prescriptions;
        CustomFontTextView txt_no_of_Prescriptions;

        public DPMProductViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            checkBox = (CheckBox) itemLayoutView.findViewById(R.id.checkBox);
            productName = (CustomFontTextView) itemLayoutView.findViewById(R.id.product_name);
            noOfPrescriptionEditText = (EditText) itemLayoutView.findViewById(R.id.no_of_prescriptions);
            potentialsPrescriptionsEditText = (EditText) itemLayoutView.findViewById(R.id.potential_prescriptions);
            productPriorityNumberEditText = (EditText) itemLayoutView.findViewById(R.id.product_priority_no);

            Parent_layout_no_of_Prescriptions = (LinearLayout) itemLayoutView.findViewById(R.id.Parent_layout_no_of_Prescriptions);
            txt_Potential_Prescriptions = (CustomFontTextView) itemLayoutView.findViewById(R.id.txt_Potential_Prescriptions);
            txt_no_of_Prescriptions = (CustomFontTextView) itemLayoutView.findViewById(R.id.txt_no_of_Prescriptions);

            layout_product_input = (LinearLayout) itemLayoutView.findViewById(R.id.layout_product_input);
        }
    }

}
