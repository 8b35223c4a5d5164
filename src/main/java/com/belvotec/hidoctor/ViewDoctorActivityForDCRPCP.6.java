package com.belvotec.hidoctor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.NewSampleAcctivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewLastVisitsForPCP;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a customer's details for the PCP flow. Official, personal, hospital, product and last
 * visit info each open one section of the same dialog layout.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {
    final Context context = this;
    LinearLayout mParentView;
    TextView regionName, speciality, mdlNumber, categoryName;
    TextView hospitalName, hospitalAddress;
    TextView dob, anniversaryDate, mobileNo, alternateNo, registrationNo, assistantNo, emailId;
    TextView empty_doctorProductText, empty_MCProductText, doctorProductHeaderText;
    LinearLayoutManager mLayoutManager;
    LinearLayout layout_officalInfo, layout_personalInfo, layout_hospitalInfo, layout_marketing_campaign_product, layout_customer_mapping_product, layout_lastVisit;
    Intent intent;
    private Customer customer;
    private ImageView doctorImage;
    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    EmptyRecyclerView doctor_products_recyclerView;
    Spinner regType_spinner;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    /*View Last Visit lOV*/
    List<LastVistPCPDetails> lstPCPRegionType;
    /**
     * Fallback region type name returned by getRegionTypeName when lstPCPRegionType is null or
     * empty.
     */
    String RegionTypeForPCP = "Territory";
    PrivilegeUtil privilegeUtil;

    /*Onclick Event for each Layouts*/
    private void onClickListeners() {
        /*Click on officialInfo layout */
        layout_officalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the official info layout starts NewSampleAcctivity. The official details
                // dialog opens from the doctor image instead.
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, NewSampleAcctivity.class);
                startActivity(intent);
            }
        });

        doctorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                // Every handler inflates the same layout and makes visible only its own section;
                // the others keep their layout default.
                dialog.setContentView(R.layout.activity_pcp_details_show);
                // These fields are rebound on each open, so they always point at the views of the
                // most recently opened dialog.
                regionName = (TextView) dialog.findViewById(R.id.tv_region_name);
                speciality = (TextView) dialog.findViewById(R.id.tv_speciality);
                mdlNumber = (TextView) dialog.findViewById(R.id.tv_mdl_number);
                categoryName = (TextView) dialog.findViewById(R.id.tv_category_name);

                /*for dialog box*/
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_official_details);

                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);

                layout.setVisibility(View.VISIBLE);
                // A null or empty value is shown as "NA" rather than a blank field. The same rule
                // holds for every field below.
                if (customer.getRegion_Name() != null && !TextUtils.isEmpty(customer.getRegion_Name())) {
                    regionName.setText(customer.getRegion_Name());
                } else {
                    regionName.setText("NA");
                }

                if (customer.getSpeciality_Name() != null && !TextUtils.isEmpty(customer.getSpeciality_Name())) {
                    speciality.setText(customer.getSpeciality_Name());
                } else {
                    speciality.setText("NA");
                }
                if (customer.getMDL_Number() != null && !TextUtils.isEmpty(customer.getMDL_Number())) {
                    mdlNumber.setText(customer.getMDL_Number());
                } else {
                    mdlNumber.setText("NA");
                }
                if (customer.getCategory_Name() != null && !TextUtils.isEmpty(customer.getCategory_Name())) {
                    categoryName.setText(customer.getCategory_Name());
                } else {
                    categoryName.setText("NA");
                }
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_official_details);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                // Runs after show(). With back press and outside taps blocked, the OK button is
                // the only way to close, and so the only place the parent alpha goes back to 1.0.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        /*Click on personalInfo layout */
        layout_personalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_personal_details);
                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                dob = (TextView) dialog.findViewById(R.id.tv_dob);
                anniversaryDate = (TextView) dialog.findViewById(R.id.tv_anniversary_date);
                mobileNo = (TextView) dialog.findViewById(R.id.tv_mobile_no);
                alternateNo = (TextView) dialog.findViewById(R.id.tv_alternate_no);
                registrationNo = (TextView) dialog.findViewById(R.id.tv_registration_no);
                assistantNo = (TextView) dialog.findViewById(R.id.tv_assistant_no);
                emailId = (TextView) dialog.findViewById(R.id.tv_email_id);
                // Only a non-empty date goes to DateHelper with the "yyyy-MM-dd" pattern;
                // otherwise "NA" is shown.
                if (!TextUtils.isEmpty(customer.getDOB())) {
                    String changedDate = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
                    dob.setText(changedDate);
                } else {
                    dob.setText("NA");
                }
                if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {
                    String changedDate = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
                    anniversaryDate.setText(changedDate);
                } else {
                    anniversaryDate.setText("NA");
                }
                if (customer.getMobile() != null && !TextUtils.isEmpty(customer.getMobile())) {
                    mobileNo.setText(customer.getMobile());
                } else {
                    mobileNo.setText("NA");
                }
                if (customer.getAlternate_No() != null && !TextUtils.isEmpty(customer.getAlternate_No())) {
                    alternateNo.setText(customer.getAlternate_No());
                } else {
                    alternateNo.setText("NA");
                }
                if (customer.getAssistant_No() != null && !TextUtils.isEmpty(customer.getAssistant_No())) {
                    assistantNo.setText(customer.getAssistant_No());
                } else {
                    assistantNo.setText("NA");
                }
                if (customer.getRegistration_No() != null && !TextUtils.isEmpty(customer.getRegistration_No())) {
                    registrationNo.setText(customer.getRegistration_No());
                } else {
                    registrationNo.setText("NA");
                }
                if (customer.getEmail_Id() != null && !TextUtils.isEmpty(customer.getEmail_Id())) {
                    emailId.setText(customer.getEmail_Id());
                } else {
                    emailId.setText("NA");
                }
                layout.setVisibility(View.VISIBLE);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok__personal_details);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }

        });
        /*Click on hospitalInfo layout */
        layout_hospitalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_hospital_details);

                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                hospitalName = (TextView) dialog.findViewById(R.id.tv_hospital_name);
                hospitalAddress = (TextView) dialog.findViewById(R.id.tv_hospital_address);
                if (customer.getHospital_Name() != null && !TextUtils.isEmpty(customer.getHospital_Name())) {
                    hospitalName.setText(customer.getHospital_Name());
                } else {
                    hospitalName.setText("NA");
                }
                if (customer.getHospital_Address() != null && !TextUtils.isEmpty(customer.getHospital_Address())) {
                    hospitalAddress.setText(customer.getHospital_Address());
                } else {
                    hospitalAddress.setText("NA");
                }
                layout.setVisibility(View.VISIBLE);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok__hospital_details);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });

        /*Click on marketing_campaign_product layout */
        layout_marketing_campaign_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_marketing_campign_product);
                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                layout.setVisibility(View.VISIBLE);
                EmptyRecyclerView mc_recyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.mc_products_recyclerView);
                TextView empty_MCProductText = (TextView) dialog.findViewById(R.id.empty_MCProductText);

                // An empty or null list shows the empty text and hides the list. A new layout
                // manager and adapter are built on every open, so the dialog reflects the list as
                // it is now.
                if (mcProductModelList != null && mcProductModelList.size() > 0) {
                    empty_MCProductText.setVisibility(View.GONE);
                    mc_recyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForDCRPCP.this);
                    mc_recyclerView.setLayoutManager(mLayoutManager);
                    mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
                    mc_recyclerView.setAdapter(mcProductRecyclerViewAdapter);
                } else {
                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mc_recyclerView.setVisibility(View.GONE);
                }

                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok___marketing_campign_product);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });

        /*Click on custopmer_mapping_product layout */
        layout_customer_mapping_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_doctor_products);
                /* ParentLayout Background Should be Faded when showing dialog box*/
                mParentView.setAlpha(0.5f);
                layout.setVisibility(View.VISIBLE);
                EmptyRecyclerView doctorProductsRecyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.doctor_products_recyclerView);
                TextView empty_doctorProductText = (TextView) dialog.findViewById(R.id.empty_doctorProductText);
                TextView doctorProductHeaderText = (TextView) dialog.findViewById(R.id.doctorProductHeaderText);
                // The header uses the doctor caption from privileges followed by " Mapping
                // Products".
                doctorProductHeaderText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
                // Same empty rule as the marketing campaign list. The shared mLayoutManager field
                // is overwritten here too.
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    empty_doctorProductText.setVisibility(View.GONE);
                    doctorProductsRecyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForDCRPCP.this);
                    doctorProductsRecyclerView.setLayoutManager(mLayoutManager);
                    doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
                    doctorProductsRecyclerView.setAdapter(doctorProductRecyclerViewAdapter);
                } else {
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctorProductsRecyclerView.setVisibility(View.GONE);
                }

                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_doctor_products);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        /*ParentLayout Background Should be Opaque*/
                        mParentView.setAlpha(1.0f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });

        /*Click on view last visit layout */
        layout_lastVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                // This dialog never dims the parent, so Cancel can dismiss without touching the
                // alpha, while OK still sets it to 1.0.
                layout.setVisibility(View.VISIBLE);
                final Spinner regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                // Item selection events from this spinner go to this activity's
                // OnItemSelectedListener callbacks.
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForDCRPCP.this);
                // Region types are read from the repository every time the dialog opens; an empty
                // result leaves only "Select" in the spinner.
                AccompanistRepository accompanistRepository = new AccompanistRepository(ViewDoctorActivityForDCRPCP.this);
                List<Accompanist> list_obj = accompanistRepository.getRegionType();
                List<String> regionTypeList = new ArrayList<>();
                // The placeholder sits at index 0, so every real entry is shifted by one against
                // list_obj. The OK button compares against this exact text, ignoring case.
                String firstItem = "Select";
                regionTypeList.add(firstItem);
                for (int i = 0; i < list_obj.size(); i++) {
                    regionTypeList.add(list_obj.get(i).getRegion_Type_Name());
                }
                ArrayAdapter<String> regionTypeAdapter = new ArrayAdapter<String>(ViewDoctorActivityForDCRPCP.this, android.R.layout.simple_spinner_item, regionTypeList);
                regionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                regType_spinner.setAdapter(regionTypeAdapter);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                regType_spinner.getSelectedItem().toString();
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a real region type may continue. On "Select" a toast is shown and
                        // the dialog stays open, because dismiss runs only in this branch.
                        if (!(regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                            dialog.dismiss();
                            String selected_region_type = regType_spinner.getSelectedItem().toString();
                            /*ParentLayout Background Should be Opaque*/
                            mParentView.setAlpha(1.0f);
                            // Passes the customer code, region code, name and the chosen region
                            // type name to the last visits screen.
                            Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewLastVisitsForPCP.class);
                            intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            intent.putExtra("SELECTED_REGION_TYPE", selected_region_type);
                            intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            startActivity(intent);
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Back press cannot close this dialog, so the OK or Cancel button has to.
                dialog.setCancelable(false);
            }
        });

    }
    /**
     * Maps a spinner position to a region type name. Position 0 is the "Select" placeholder, so
     * callers pass positions from 1 upward; position 3 reads list index 2. With a null or empty
     * list it returns RegionTypeForPCP ("Territory").
     */
    private String getRegionTypeName(int position) {
        if (lstPCPRegionType != null && lstPCPRegionType.size() > 0) {
            return lstPCPRegionType.get(position - 1).getRegion_Type_Name();
        }
        return RegionTypeForPCP;
    }



}
