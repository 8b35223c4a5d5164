/*
 * Lists doctors (Customer models) so each can be mapped. Every row shows a combined name line, a
 * checkbox or remove icon, two quantity EditTexts and an MC details link. The models are the
 * shared state: checkbox taps flip each Customer's dpmAvailable flag, and TextWatchers write
 * edited quantities back into the model, so the owning activity reads results through getItemAt.
 * Display choices depend on the activity's typeOfMappingValue and mappingType fields, and checkbox
 * taps also retitle its static selectAllItem menu entry. Clicks on the remove icon and the MC link
 * go to the one MyClickListener set through setOnItemClickListener.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;

public class PDMDoctorListAdapter extends RecyclerView.Adapter<PDMDoctorListAdapter.DoctorsViewHolder> {
    private List<Customer> doctorsList;
    private LayoutInflater mInflater;
    String categoryName;
    /**
     * While true, every bound row's checkbox is forced checked. Any checkbox tap sets it to false,
     * so later binds stop forcing.
     */
    private boolean selectAllValue = false;

    private MyClickListener myClickListener;
    /**
     * Both activity references come from the constructor. mContext supplies typeOfMappingValue,
     * label lookups and the inflater, and pdmDoctorListActivity supplies mappingType.
     */
    PDMDoctorListActivity mContext;
    private PDMDoctorListActivity pdmDoctorListActivity;

    public PDMDoctorListAdapter(PDMDoctorListActivity pdmDoctorListActivity, List<Customer> doctorsList, PDMDoctorListActivity mContext, boolean selectAllValue) {
        this.doctorsList = doctorsList;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.pdmDoctorListActivity = pdmDoctorListActivity;
        this.selectAllValue = selectAllValue;
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //Create a new view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdm_doctor_list_item, viewGroup, false);
        return new DoctorsViewHolder(view);
    }

    /**
     * Replace the contents of a view (Invoked by the layout manager)
     */

    @Override
    public void onBindViewHolder(final DoctorsViewHolder viewHolderProduct, final int i) {

        final Customer doctors = doctorsList.get(i);
        // The watchers from the previous bind are detached before any setText below, so filling
        // the fields does not write back into a model. This also stops watchers piling up, because
        // each bind adds a fresh pair.
        if (viewHolderProduct.potentialWatcher != null) {
            viewHolderProduct.potentialPrescriptionsEditText.removeTextChangedListener(viewHolderProduct.potentialWatcher);
        }
        if (viewHolderProduct.noOfWatcher != null) {
            viewHolderProduct.noOFPrescriptionsEditText.removeTextChangedListener(viewHolderProduct.noOfWatcher);
        }
        final int position = i;
        if (doctors != null) {

            // A null or empty category is shown as "NA". This adapter-wide field is reassigned on
            // every bind before it is used.
            if (TextUtils.isEmpty(doctors.getCategory_Name())) {
                categoryName="NA";
            }else
            {
                categoryName=doctors.getCategory_Name();
            }
            if (doctors.getMC_Count()>0){
                viewHolderProduct.view_mc_details.setVisibility(View.VISIBLE);
            }else{
                viewHolderProduct.view_mc_details.setVisibility(View.GONE);
            }

            // Nothing later in this method makes the input block visible again. A holder bound
            // once for "PI Mapping" keeps it hidden.
            if (mContext.typeOfMappingValue.equalsIgnoreCase("PI Mapping")) {
               viewHolderProduct.layout_doctor_input.setVisibility(View.GONE);
             }

            // In CME mode the count block is hidden and the business label is set here. The
            // unconditional lookup just below sets the same text on every row anyway.
            if (mContext.typeOfMappingValue.equalsIgnoreCase("CME")) {
                viewHolderProduct.Parent_layout_no_of_Prescriptions.setVisibility(View.GONE);
                LabelRepository labelRepository = new LabelRepository(mContext);
                String business_value = "";
                business_value = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Doctor Product Mapping-PDM", "BusinessValue");

                if (!TextUtils.isEmpty(business_value)) {
                    viewHolderProduct.txt_Potential_Prescriptions.setText(business_value);


                } else {
                    viewHolderProduct.txt_Potential_Prescriptions.setText("Business Value");

                }
            }
            LabelRepository labelRepository = new LabelRepository(mContext);
            String business_value = "";
            // The BusinessValue label goes into txt_Potential_Prescriptions, and the
            // PotentialValue label below goes into txt_no_of_Prescriptions. Each falls back to an
            // English default when blank.
            business_value = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Doctor Product Mapping-PDM", "BusinessValue");

            if (!TextUtils.isEmpty(business_value)) {
                viewHolderProduct.txt_Potential_Prescriptions.setText(business_value);


            } else {
                viewHolderProduct.txt_Potential_Prescriptions.setText("Business Value");

            }


            String potential_value = "";
            potential_value = labelRepository.getLabelBasedOnKey("DoctorProduct Mapping", "Doctor Product Mapping-PDM", "PotentialValue");

            if (!TextUtils.isEmpty(potential_value)) {
                viewHolderProduct.txt_no_of_Prescriptions.setText(potential_value);


            } else {
                viewHolderProduct.txt_no_of_Prescriptions.setText("Potential Value");

            }


            // Four values joined by " | ". For example, name X, no category, speciality S and MDL
            // 123 give "X | NA | S | 123". A null speciality or name prints as "null" through
            // string concatenation.
            viewHolderProduct.doctorNameTextView.setText(doctors.getCustomer_Name()+" | "+categoryName+" | "+doctors.getSpeciality_Name()+ " | "+ doctors.getMDL_Number());

            // Already-mapped rows are bold and pre-checked. In MARKETING_CAMPAIGN mode the remove
            // icon takes the checkbox's place.
            if(doctors.isDpmAvailable()){
                viewHolderProduct.doctorNameTextView.setTypeface(viewHolderProduct.doctorNameTextView.getTypeface(), Typeface.BOLD);
                if (pdmDoctorListActivity.mappingType.equalsIgnoreCase("MARKETING_CAMPAIGN")) {

                    viewHolderProduct.checkBox.setVisibility(View.GONE);
                    viewHolderProduct.removeImage.setVisibility(View.VISIBLE);

                } else {
                    viewHolderProduct.checkBox.setVisibility(View.VISIBLE);
                    viewHolderProduct.removeImage.setVisibility(View.GONE);
                }
                viewHolderProduct.checkBox.setChecked(true);

                // A null quantity leaves the EditText unchanged, and "0" is shown as blank. The
                // watchers are detached at this point, so these setText calls do not write back
                // into the model.
                if (doctors.getPotential_Quantity() != null) {
                    if(!doctors.getPotential_Quantity().equalsIgnoreCase("0")){
                        viewHolderProduct.potentialPrescriptionsEditText.setText(doctors.getPotential_Quantity());
                    }else{
                        viewHolderProduct.potentialPrescriptionsEditText.setText("");

                    }
                }

                if (doctors.getSupport_Quantity() != null) {

                    if(!doctors.getSupport_Quantity().equalsIgnoreCase("0")){
                        viewHolderProduct.noOFPrescriptionsEditText.setText(doctors.getSupport_Quantity());
                    }else{
                        viewHolderProduct.noOFPrescriptionsEditText.setText("");

                    }
                }
            }else{
                // Unmapped rows get a normal typeface, an unchecked checkbox and no remove icon.
                // Their quantity EditTexts are not cleared here.
                viewHolderProduct.doctorNameTextView.setTypeface(viewHolderProduct.doctorNameTextView.getTypeface(), Typeface.NORMAL);
                viewHolderProduct.checkBox.setChecked(false);
                viewHolderProduct.removeImage.setVisibility(View.GONE);
                viewHolderProduct.checkBox.setVisibility(View.VISIBLE);
            }

            // The tap toggles the model flag rather than reading the checkbox. It also clears the
            // adapter-wide selectAllValue and resets the activity's shared menu title, so one row's tap
            // changes the menu text for the whole list.
            viewHolderProduct.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both branches clear selectAllValue and reset the menu title. Only the new
                    // value of the flag differs.
                    if (doctors.isDpmAvailable()){
                        doctors.setDpmAvailable(false);
                        selectAllValue = false;
                        PDMDoctorListActivity.selectAllItem.setTitle("Select All");
                    }else{
                        doctors.setDpmAvailable(true);
                        selectAllValue = false;
                        PDMDoctorListActivity.selectAllItem.setTitle("Select All");
                    }
                }
            });

            // If Select All was pressed
            if (selectAllValue) {
                // This changes only the widget. The Customer's dpmAvailable flag is not set by
                // Select All here.
                viewHolderProduct.checkBox.setChecked(true);
            }

            viewHolderProduct.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        // Passes the bind-time index together with the clicked view. The same
                        // listener serves the remove icon and the MC link, so the receiver tells
                        // them apart by the view.
                        myClickListener.onItemClick(i, v);
                    }
                }
            });

            viewHolderProduct.view_mc_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(i, v);
                    }
                }
            });

            // Every edit stores the raw text in the model. Clearing the field stores "" rather
            // than "0".
            viewHolderProduct.potentialWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    doctors.setPotential_Quantity(s.toString());
                }
            };
            // The watcher is attached only after all setText calls above, so only user edits reach
            // the model.
            viewHolderProduct.potentialPrescriptionsEditText.addTextChangedListener(viewHolderProduct.potentialWatcher);

            viewHolderProduct.noOfWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same write-back for the other field. The text is stored unparsed, so
                    // non-numeric input reaches the model as it is.
                    doctors.setSupport_Quantity(s.toString());
                }
            };
            viewHolderProduct.noOFPrescriptionsEditText.addTextChangedListener(viewHolderProduct.noOfWatcher);




        }


    }

    /**
     * Return the size of your dataset (Invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return doctorsList.size();
    }

    public Customer getItemAt(int position) {
        // Returns the live model, including any checkbox and quantity edits made in the rows.
        return doctorsList.get(position);
    }


    /**
     * Receives the adapter position and the tapped view for remove and MC detail clicks.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * View holder to display each RecyclerView item
     */

    public class DoctorsViewHolder extends RecyclerView.ViewHolder{

        CheckBox checkBox;
        CustomFontTextView doctorNameTextView,txt_no_of_Prescriptions,txt_Potential_Prescriptions, view_mc_details;
        EditText noOFPrescriptionsEditText,potentialPrescriptionsEditText;
        ImageView removeImage;
        LinearLayout layout_doctor_input;
        LinearLayout Parent_layout_no_of_Prescriptions;
        /**
         * Kept on the holder so the next bind can detach exactly the watchers it previously added.
         */
        TextWatcher potentialWatcher, noOfWatcher;

        public DoctorsViewHolder(View view) {
            super(view);

            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            doctorNameTextView = (CustomFontTextView) view.findViewById(R.id.doctor_name);
            noOFPrescriptionsEditText = (EditText) view.findViewById(R.id.no_of_prescriptions);
            potentialPrescriptionsEditText = (EditText) view.findViewById(R.id.potential_prescriptions);
            removeImage = (ImageView) view.findViewById(R.id.removeImage);
            Parent_layout_no_of_Prescriptions = (LinearLayout) view.findViewById(R.id.Parent_layout_no_of_Prescriptions);
            txt_Potential_Prescriptions = (CustomFontTextView) view.findViewById(R.id.txt_Potential_Prescriptions);
            txt_no_of_Prescriptions = (CustomFontTextView) view.findViewById(R.id.txt_no_of_Prescriptions);
            view_mc_details = (CustomFontTextView) view.findViewById(R.id.view_mc_details);
            layout_doctor_input = (LinearLayout) view.findViewById(R.id.layout_doctor_input);

        }


    }
    /**
     * Can be set at any time. Clicks made before it is set are dropped by the null checks in the
     * listeners.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

}
