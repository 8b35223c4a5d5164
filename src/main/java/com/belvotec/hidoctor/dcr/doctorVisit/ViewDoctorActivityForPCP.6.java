package com.belvotec.hidoctor.dcr.doctorVisit;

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
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a customer's details in modal dialogs opened from separate tiles. It listens to item
 * selection on the region-type spinner in the last-visit dialog.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {
    EmptyRecyclerView doctor_products_recyclerView;
    LinearLayoutManager mLayoutManager;
    DoctorProductRecyclerViewAdapter doctorProductRecyclerViewAdapter;
    TextView empty_doctorProductText;
    TextView doctorProductHeaderText;
    LinearLayout layout_customer_mapping_product;
    LinearLayout layout_marketing_campaign_product;
    TextView categoryName;
    MCProductRecyclerViewAdapter mcProductRecyclerViewAdapter;
    TextView empty_MCProductText;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    List<LastVistPCPDetails> lstPCPRegionType;
    /**
     * Region type returned by getRegionTypeName when lstPCPRegionType is null or empty.
     */
    String RegionTypeForPCP = "Territory";
    /**
     * The activity itself, kept final so the anonymous click handlers can build dialogs from it.
     */
    final Context context = this;
    LinearLayout layout_hospitalInfo;
    LinearLayout layout_personalInfo;
    LinearLayout layout_officalInfo;
    LinearLayout layout_lastVisit;
    Spinner regType_spinner;
    private Customer customer;
    private ImageView doctorImage;
    Intent intent;
    LinearLayout mParentView;
    TextView regionName;
    TextView speciality;
    TextView mdlNumber;
    TextView dob;
    TextView anniversaryDate;
    TextView mobileNo;
    TextView alternateNo;
    TextView registrationNo;
    TextView assistantNo;
    TextView emailId;
    PrivilegeUtil privilegeUtil;
    TextView hospitalName;
    TextView hospitalAddress;

    /**
     * Wires every tile on this screen to its dialog or activity. customer, mParentView,
     * privilegeUtil and all the tile layouts must be assigned before any click, because the
     * handlers dereference them without checks.
     */
    private void onClickListeners() {
        layout_officalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The official-info tile starts NewSampleAcctivity with no extras.
                Intent intent = new Intent(ViewDoctorActivityForPCP.this, NewSampleAcctivity.class);
                startActivity(intent);
            }
        });
        doctorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialogs are built on the activity context held in context.
                final Dialog dialog = new Dialog(context);
                // Every tile inflates the same shared layout and sets only its own section to
                // VISIBLE.
                dialog.setContentView(R.layout.activity_pcp_details_show);
                // These activity fields are overwritten with the views of the newest dialog, so
                // after several opens they point only at the last one.
                regionName = (TextView) dialog.findViewById(R.id.tv_region_name);
                speciality = (TextView) dialog.findViewById(R.id.tv_speciality);
                mdlNumber = (TextView) dialog.findViewById(R.id.tv_mdl_number);
                categoryName = (TextView) dialog.findViewById(R.id.tv_category_name);

                RelativeLayout view_layout_official_details = (RelativeLayout) dialog.findViewById(R.id.view_layout_official_details);

                // The parent is dimmed to half alpha while the dialog is up. Only the OK handler
                // puts it back to 1, so every exit path must go through it.
                mParentView.setAlpha(.5f);
                view_layout_official_details.setVisibility(View.VISIBLE);
                // A null or empty value shows "NA". The same rule applies to every text field in
                // these dialogs.
                if (customer.getRegion_Name()!=null && !TextUtils.isEmpty(customer.getRegion_Name()))
                {
                    regionName.setText(customer.getRegion_Name());
                }
                else {regionName.setText("NA");}
                if (customer.getSpeciality_Name()!=null && !TextUtils.isEmpty(customer.getSpeciality_Name()))
                {
                    speciality.setText(customer.getSpeciality_Name());
                }
                else {speciality.setText("NA");}
                if (customer.getMDL_Number()!=null && !TextUtils.isEmpty(customer.getMDL_Number()))
                {
                    mdlNumber.setText(customer.getMDL_Number());
                }
                else {mdlNumber.setText("NA");}
                if (customer.getCategory_Name()!=null && !TextUtils.isEmpty(customer.getCategory_Name()))
                {
                    categoryName.setText(customer.getCategory_Name());
                }
                else {categoryName.setText("NA");}


                Button ok_official_details = dialog.findViewById(R.id.btn_ok_official_details);
                ok_official_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                // Making the dialog non-cancelable keeps back presses and outside touches from
                // closing it, which would leave the parent dimmed. These settings take effect even
                // though they are applied after show().
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        layout_personalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_personal_details = (RelativeLayout) dialog.findViewById(R.id.view_layout_personal_details);
                mParentView.setAlpha(.5f);

                dob = (TextView) dialog.findViewById(R.id.tv_dob);
                anniversaryDate = (TextView) dialog.findViewById(R.id.tv_anniversary_date);
                mobileNo = (TextView) dialog.findViewById(R.id.tv_mobile_no);
                alternateNo = (TextView) dialog.findViewById(R.id.tv_alternate_no);
                registrationNo = (TextView) dialog.findViewById(R.id.tv_registration_no);
                assistantNo = (TextView) dialog.findViewById(R.id.tv_assistant_no);
                emailId = (TextView) dialog.findViewById(R.id.tv_email_id);
                // TextUtils.isEmpty is true for null as well as "", so a missing date also shows
                // "NA".
                if (!TextUtils.isEmpty(customer.getDOB())) {

                    // The raw date is handed to DateHelper with the pattern "yyyy-MM-dd" before
                    // display.
                    String date = DateHelper.getDisplayFormat(customer.getDOB(), "yyyy-MM-dd");
                    dob.setText(date);
                } else {
                    dob.setText("NA");
                }
                if (!TextUtils.isEmpty(customer.getAnniversary_Date())) {
                    String date = DateHelper.getDisplayFormat(customer.getAnniversary_Date(), "yyyy-MM-dd");
                    anniversaryDate.setText(date);
                } else {
                    anniversaryDate.setText("NA");
                }
                if (customer.getMobile()!=null && !TextUtils.isEmpty(customer.getMobile()))
                {
                    mobileNo.setText(customer.getMobile());

                }
                else {
                    mobileNo.setText("NA");
                }
                if (customer.getAlternate_No()!=null && !TextUtils.isEmpty(customer.getAlternate_No()))
                {
                    alternateNo.setText(customer.getAlternate_No());

                }
                else {
                    alternateNo.setText("NA");
                }
                if (customer.getAssistant_No()!=null && !TextUtils.isEmpty(customer.getAssistant_No()))
                {
                    assistantNo.setText(customer.getAssistant_No());

                }
                else {
                    assistantNo.setText("NA");
                }
                if (customer.getRegistration_No()!=null && !TextUtils.isEmpty(customer.getRegistration_No()))
                {
                    registrationNo.setText(customer.getRegistration_No());

                }
                else {
                    registrationNo.setText("NA");
                }
                if (customer.getEmail_Id()!=null && !TextUtils.isEmpty(customer.getEmail_Id()))
                {
                    emailId.setText(customer.getEmail_Id());

                }
                else {
                    emailId.setText("NA");
                }

                view_layout_personal_details.setVisibility(View.VISIBLE);
                Button ok_personal_details = dialog.findViewById(R.id.btn_ok__personal_details);
                ok_personal_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        layout_hospitalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_hospital_details = (RelativeLayout) dialog.findViewById(R.id.view_layout_hospital_details);
                mParentView.setAlpha(.5f);

                hospitalName = (TextView) dialog.findViewById(R.id.tv_hospital_name);
                hospitalAddress = (TextView) dialog.findViewById(R.id.tv_hospital_address);
                if (customer.getHospital_Name()!=null && !TextUtils.isEmpty(customer.getHospital_Name()))
                {
                    hospitalName.setText(customer.getHospital_Name());
                }
                else {hospitalName.setText("NA");}
                if (customer.getHospital_Address()!=null && !TextUtils.isEmpty(customer.getHospital_Address()))
                {
                    hospitalAddress.setText(customer.getHospital_Address());
                }
                else {hospitalAddress.setText("NA");}
                view_layout_hospital_details.setVisibility(View.VISIBLE);
                Button ok_hospital_details = dialog.findViewById(R.id.btn_ok__hospital_details);
                ok_hospital_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        layout_marketing_campaign_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_marketing_campign_product = (RelativeLayout) dialog.findViewById(R.id.view_layout_marketing_campign_product);
                mParentView.setAlpha(.5f);
                view_layout_marketing_campign_product.setVisibility(View.VISIBLE);
                EmptyRecyclerView mcProductsRecyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.mc_products_recyclerView);
                TextView emptyMCProductText = (TextView) dialog.findViewById(R.id.empty_MCProductText);

                // A null or empty list shows the empty-text view and hides the list, so the
                // adapter is never built with no rows.
                if (mcProductModelList != null && mcProductModelList.size() > 0) {
                    emptyMCProductText.setVisibility(View.GONE);
                    mcProductsRecyclerView.setVisibility(View.VISIBLE);
                    // A LayoutManager can be attached to only one RecyclerView, so each dialog
                    // gets a new one. The field then refers to the most recent dialog's list.
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForPCP.this);
                    mcProductsRecyclerView.setLayoutManager(mLayoutManager);
                    mcProductRecyclerViewAdapter = new MCProductRecyclerViewAdapter(mcProductModelList);
                    mcProductsRecyclerView.setAdapter(mcProductRecyclerViewAdapter);
                } else {
                    emptyMCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }

                Button ok_mc_products_recyclerView = dialog.findViewById(R.id.btn_ok___marketing_campign_product);
                ok_mc_products_recyclerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        layout_customer_mapping_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_doctor_products = (RelativeLayout) dialog.findViewById(R.id.view_layout_doctor_products);
                mParentView.setAlpha(.5f);
                view_layout_doctor_products.setVisibility(View.VISIBLE);
                EmptyRecyclerView doctorProductsRecyclerView = (EmptyRecyclerView) dialog.findViewById(R.id.doctor_products_recyclerView);
                TextView emptyDoctorProductText = ((TextView) dialog.findViewById(R.id.empty_doctorProductText));
                TextView headerText = (TextView) dialog.findViewById(R.id.doctorProductHeaderText);
                // The header is the privilege value plus a fixed suffix. For example, a value of
                // "Doctor" gives "Doctor Mapping Products".
                headerText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Mapping Products");
                // Null or empty doctorProductList shows only the empty text; otherwise a new
                // adapter is built over the current list on every open.
                if (doctorProductList != null && doctorProductList.size() > 0) {
                    emptyDoctorProductText.setVisibility(View.GONE);
                    doctorProductsRecyclerView.setVisibility(View.VISIBLE);
                    // A new LayoutManager per dialog is needed here too, since the RecyclerView in
                    // each new dialog cannot share the previous one.
                    mLayoutManager = new LinearLayoutManager(ViewDoctorActivityForPCP.this);
                    doctorProductsRecyclerView.setLayoutManager(mLayoutManager);

                    doctorProductRecyclerViewAdapter = new DoctorProductRecyclerViewAdapter(doctorProductList);
                    doctorProductsRecyclerView.setAdapter(doctorProductRecyclerViewAdapter);
                } else {
                    emptyDoctorProductText.setVisibility(View.VISIBLE);
                    doctorProductsRecyclerView.setVisibility(View.GONE);
                }
                Button ok_doctor_products = dialog.findViewById(R.id.btn_ok_doctor_products);
                ok_doctor_products.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mParentView.setAlpha(1f);
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        });
        layout_lastVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);

                RelativeLayout view_layout_last_visit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                // This local spinner shadows the regType_spinner field, which this handler leaves
                // unassigned.
                final Spinner regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                // Selection events from this dialog's spinner go to this activity's
                // OnItemSelectedListener methods.
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForPCP.this);

                AccompanistRepository repository = new AccompanistRepository(ViewDoctorActivityForPCP.this);

                // The region types are read again each time the dialog opens, so they reflect the
                // repository at click time.
                List<Accompanist> lstRegionTypeDetails = repository.getRegionType();
                List<String> lstRegionType = new ArrayList<>();
                // "Select" is inserted at index 0, so spinner position n maps to
                // lstRegionTypeDetails index n - 1. The spinner starts on it, so OK is refused
                // until the user makes a real choice.
                lstRegionType.add("Select");
                for (int i = 0; i < lstRegionTypeDetails.size(); i++) {
                    lstRegionType.add(lstRegionTypeDetails.get(i).getRegion_Type_Name());
                }

                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(ViewDoctorActivityForPCP.this,
                        android.R.layout.simple_spinner_item, lstRegionType);
                dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                regType_spinner.setAdapter(dataAdapter2);

                final Button ok_designates = dialog.findViewById(R.id.btn_ok_last_visit);
                Button cancel_designates = dialog.findViewById(R.id.btn_cancel_last_visit);
                regType_spinner.getSelectedItem().toString();
                ok_designates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This is a case-insensitive match on the text, so a region type actually
                        // named "Select" would be refused too.
                        if (!(regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                            // The dialog is dismissed before the next activity starts, so it is
                            // not left open behind it.
                            dialog.dismiss();
                            String RegionTypeName = regType_spinner.getSelectedItem().toString();
                            mParentView.setAlpha(1f);
                            Intent i = new Intent(ViewDoctorActivityForPCP.this, ViewLastVisitsForPCP.class);
                            // Customer code, region code, name and the chosen region type travel
                            // as extras under these fixed keys. A key renamed here has to be
                            // renamed wherever the extras are read.
                            i.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            i.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            i.putExtra("SELECTED_REGION_TYPE", RegionTypeName);
                            i.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            i.putExtra("EDETAILING", true);
                            startActivity(i);
                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }

                    }
                });
                cancel_designates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Back cannot close this dialog, so only OK with a valid choice or Cancel
                // dismisses it. Unlike the other dialogs it never dims mParentView, so Cancel has
                // no alpha to restore.
                dialog.setCancelable(false);
            }
        });
    }

    // Position i counts a leading "Select" entry, so the list index is i - 1.
    private String getRegionTypeName(int i)
    {
        String strRegionTypeName = "";
        if(lstPCPRegionType != null && lstPCPRegionType.size() >0)
        {
            // Position 0 of the spinner is the "Select" placeholder, so i must be at least 1
            // whenever lstPCPRegionType has entries; i of 0 would read index -1. For example,
            // position 3 reads lstPCPRegionType.get(2).
            strRegionTypeName =lstPCPRegionType.get(i-1).getRegion_Type_Name();
        }
        else {
            // A null or empty lstPCPRegionType falls back to RegionTypeForPCP, "Territory" by
            // default, whatever the position.
            strRegionTypeName=RegionTypeForPCP;
        }
        return strRegionTypeName;
    }
}
