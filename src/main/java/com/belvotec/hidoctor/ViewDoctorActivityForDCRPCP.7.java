package com.belvotec.hidoctor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewLastVisitsForPCP;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a customer's past visit dates, additional attributes, doctor product mappings and MC
 * products. It is registered as the item-selected listener of the spinner in both selection
 * dialogs.
 */
public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {
    final Context context = this;
    RecyclerView mPcdDatesRecyclerView;
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    List<LastVistPCPDetails> lstPCPRegionType;
    List<LastVistPCPDetails> lstAdditionalAttribite;
    Spinner regType_spinner;
    List<String> lstRegTypeName = new ArrayList<>();
    List<String> lstMappingForName = new ArrayList<>();
    List<DPMMappingForModel> lstMappingFor;
    TextView txt_no_visit,tv_selected_region_type,tv_selected_user;
    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    AdditionalAttributeRecyclerViewAdapter additionalAttributeRecyclerViewAdapter;
    CustomerRepository customerRepository;
    DigitalAssetRepository digitalAssetRepository;
    LinearLayoutManager mLayoutManager;
    RecyclerView recycler_additional_info;
    CardView mc_products_CardView, doctor_products_CardView, additional_attribute_layout;
    Intent intent;
    PCPLastVisitRepository pcpLastVisitRepository;
    LinearLayout layout_otherVisit, layout_otherDPM;
    ProgressBar pcpLoader;
    private Customer customer;

    /**
     * Defaults to "Territory" until a designation is confirmed in the region-type dialog. It is
     * sent with every last-visit request and passed to the visit viewer as SELECTED_REGION_TYPE.
     */
    String RegionTypeForPCP = "Territory";
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();


    private void displayOtherVisits() {
        layout_otherVisit.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_last_visit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                // The field is reassigned each time a dialog opens. The asynchronous loaders fill
                // whichever spinner is current when their callback runs.
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForDCRPCP.this);
                Button btnok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                final Button btncancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // Empties the previous region types before reloading them.
                if(lstPCPRegionType!=null&&lstPCPRegionType.size()>0) {
                    lstPCPRegionType.clear();
                }
                // The spinner fills later, from the repository callback. Until then it has no
                // items.
                getRegionTypeForPCP();
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 0 is the "Select" placeholder, so OK only proceeds once a real
                        // entry is chosen.
                        if (!regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            // The position counts the leading "Select" entry, so entry n of
                            // lstPCPRegionType sits at position n + 1.
                            String regionTypeSelected = getRegionTypeName(regType_spinner.getSelectedItemPosition());
                            tv_selected_region_type.setText(regType_spinner.getSelectedItem().toString());
                            pcpLoader.setVisibility(View.VISIBLE);
                            RegionTypeForPCP = regionTypeSelected;
                            PreferenceUtils.setSelectedRegionTypeForPPC(context,regionTypeSelected);
                            PreferenceUtils.setSelectedRegionTypeNameForPPC(context,regType_spinner.getSelectedItem().toString());
                            // Nulling matters because the success callback keeps the old dates
                            // when the new result is empty. Without this, a region type with no
                            // visits would still show the dates from the previous type.
                            if (lstPCPDates != null && lstPCPDates.size() > 0) {
                                lstPCPDates=null;
                            }
                            getLastVisitDetails();
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Please select Designation",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Back and outside taps do not close the dialog, so only OK or Cancel can dismiss
                // it.
                dialog.setCancelable(false);
            }
        });

        layout_otherDPM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on every opening so that names from an earlier load are not carried into
                // this one.
                lstMappingForName.clear();
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_last_visit = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                TextView header = (TextView) dialog.findViewById(R.id.header);
                header.setText("Please Select");
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForDCRPCP.this);
                Button btnok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                final Button btncancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                // Requires customer to be non-null.
                getMappingForDetailsFromAPI(customer.getRegion_Code());
                btnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            String selected_user = regType_spinner.getSelectedItem().toString();
                            tv_selected_user.setText(selected_user);
                            PreferenceUtils.setSelectedUserForDPM(context,selected_user);
                            // Stays empty if no label matches, and the empty code is still passed
                            // on below.
                            String regCode="";
                            for (DPMMappingForModel mapping_for :lstMappingFor){
                                // Spinner labels come in three forms: the user name alone,
                                // "name(region)", or "VACANT (region)". A label matches in any of
                                // these forms. The break leaves only the inner loop, so a match in
                                // a later mapping overwrites regCode.
                                for (DPMMappingForModel.lstChildUserstoParentlevel lstChildUserstoParentlevel:mapping_for.getLstChildUserstoParentlevel()){
                                    if (selected_user.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name())) {
                                        regCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    } else if (selected_user.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name() + "(" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        regCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    }  else if (selected_user.equalsIgnoreCase("VACANT (" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        regCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    }
                                }
                            }
                            getDPMandMCForPCPFromAPI(regCode);
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Please select ",Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Mapped products use the chosen user's region code. Targeted products always use the
     * customer's own region.
     */
    private void onBindDPMForOthers(String regCode){
        doctor_products_CardView.setVisibility(View.VISIBLE);

        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(regCode)) {
            // Copied into a new list so the header row can be inserted without changing the
            // repository's list.
            List<ProductsListModel> lstMappedProducts = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(),regCode, "MAPPING"));

            doctorProductList=lstMappedProducts;
            if (doctorProductList != null && doctorProductList.size() > 0) {
                ProductsListModel productListHeader = new ProductsListModel();
                productListHeader.setHeaderText("Mapping");
                // A header row at index 0 labels the section. It is added only when the list has
                // items, so an empty list stays empty.
                doctorProductList.add(0, productListHeader);
            }
        }

        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            List<ProductsListModel> lstTargetedProducts = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), "TARGET_MAPPING"));
            targetProductList=lstTargetedProducts;
            if (targetProductList != null && targetProductList.size() > 0) {
                ProductsListModel targetProductListHeader = new ProductsListModel();
                targetProductListHeader.setHeaderText("Target Mapping");
                targetProductList.add(0, targetProductListHeader);
                // Target rows, with their own header, go after the mapping rows in one list.
                doctorProductList.addAll(targetProductList);
            }
        }
        if(doctorProductList!=null&&doctorProductList.size()>0) {
            setUpDoctorProductRecyclerView();
        }else{
            // Nothing was found locally, so the data is requested from the server with the chosen
            // region code.
            getDPMandMCForPCPFromAPI(regCode);
        }
    }

    /**
     * Local MC products are read for the customer's own region and the current date. regCode is
     * used only for the server fallback.
     */
    private void onBindMCForOthers(String regCode){
        mc_products_CardView.setVisibility(View.VISIBLE);
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
        }

        if (mcProductModelList != null&& mcProductModelList.size()>0) {
            setUpMCProductRecyclerView();
        } else {
            getDPMandMCForPCPFromAPI(regCode);
        }

    }

    private void onBindPcdDates() {
        // The loader is hidden whether or not any dates came back.
        pcpLoader.setVisibility(View.GONE);
        if (lstPCPDates != null && lstPCPDates.size() > 0) {
            txt_no_visit.setVisibility(View.GONE);
            mPcdDatesRecyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mPcdDatesRecyclerView.setLayoutManager(mLayoutManager);
            pcpDatesRecyclerViewAdapter = new PCPDatesRecyclerViewAdapter(lstPCPDates);
            mPcdDatesRecyclerView.setAdapter(pcpDatesRecyclerViewAdapter);
        } else {
            mPcdDatesRecyclerView.setVisibility(View.GONE);
            txt_no_visit.setVisibility(View.VISIBLE);
        }
    }

    private void onBindAdditionalAttribute() {
        // When there are no attributes, the whole card is hidden, not only the list.
        if (lstAdditionalAttribite != null && lstAdditionalAttribite.size() > 0) {
            additional_attribute_layout.setVisibility(View.VISIBLE);
            recycler_additional_info.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recycler_additional_info.setLayoutManager(mLayoutManager);
            additionalAttributeRecyclerViewAdapter = new AdditionalAttributeRecyclerViewAdapter(lstAdditionalAttribite);
            recycler_additional_info.setAdapter(additionalAttributeRecyclerViewAdapter);
        } else {
            recycler_additional_info.setVisibility(View.GONE);
            additional_attribute_layout.setVisibility(View.GONE);
        }
    }
    /**
     * Registers the result listener before sending the request. The listener is replaced on every
     * call, so only the latest caller receives the result.
     */
    private void getLastVisitDetails() {
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> LstPCPDetails) {
                if (LstPCPDetails != null && LstPCPDetails.size() > 0) {
                    // Only the dates of the first returned record are shown. An empty result
                    // leaves lstPCPDates unchanged.
                    lstPCPDates = new ArrayList<>(LstPCPDetails.get(0).getLstPCPDates());
                }
                onBindPcdDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String msg) {
                // Only the progress dialog is hidden here. pcpLoader and the current lists are
                // left as they are.
                hideProgressDialog();
            }
        });
        LastVistPCPDetails lastVistDetails = new LastVistPCPDetails();
        // Date and user code are sent empty. The request is keyed by doctor, region type and
        // doctor region.
        lastVistDetails.setDCR_Actual_Date("");
        lastVistDetails.setUser_Code("");
        lastVistDetails.setDoctor_Code(customer.getCustomer_Code());
        lastVistDetails.setRegion_Type_Name(RegionTypeForPCP);
        lastVistDetails.setDoctor_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(this),lastVistDetails);
    }
    private void getAdditionalAttributeForCustomer() {
        pcpLastVisitRepository.setgetAddtionalAttribute(new PCPLastVisitRepository.GetAddtionalAttributes() {
            @Override
            public void GetAddtionalAttributeOnSuccess(List<LastVistPCPDetails> LstAddAttribute) {
                if (LstAddAttribute != null && LstAddAttribute.size() > 0) {
                    // An empty result leaves the previous attributes in place.
                    lstAdditionalAttribite = new ArrayList<>(LstAddAttribute);
                }
                onBindAdditionalAttribute();
            }

            @Override
            public void GetAddtionalAttributeOnFailure(String msg) {
                hideProgressDialog();
            }
        });
        pcpLastVisitRepository.getAddtionAttributeForCustomer(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),customer.getCustomer_Code(), customer.getRegion_Code());
    }
    /**
     * The visit viewer opens only after the access log is accepted. When logging fails, nothing
     * happens.
     */
    private void sendPCPAccessStatisticsLog(final LastVistPCPDetails.LstPCPDate lstPCPInfo, final Customer customerData) {
        pcpLastVisitRepository.setgetSendPCPAccessLog(new PCPLastVisitRepository.SendPCPAccessLog() {
            @Override
             public void SendPCPAccessLogOnSuccess(String Msg) {
                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewLastVisitsForPCP.class);
                // The extras come from customerData, while the log request below uses the customer
                // field.
                intent.putExtra("CUSTOMER_CODE",customerData.getCustomer_Code());
                intent.putExtra("CUSTOMER_REGION_CODE",customerData.getRegion_Code());
                intent.putExtra("SELECTED_REGION_TYPE",RegionTypeForPCP);
                intent.putExtra("CUSTOMER_NAME",customerData.getCustomer_Name());
                intent.putExtra("SELECTED_PCP_DATE", lstPCPInfo.getDcr_Actual_Date());
                intent.putExtra("SELECTED_DATE_USERCODE", lstPCPInfo.getUser_Code());
                startActivity(intent);
            }

            @Override
            public void SendPCPAccessLogOnFailure(String msg) {

            }
        });
        LastVistPCPDetails lastVistDetails = new LastVistPCPDetails();
        lastVistDetails.setUser_Code(PreferenceUtils.getUserCode(this));
        lastVistDetails.setCustomer_Code(customer.getCustomer_Code());
        // "D" is sent as the entity type for every access logged from this screen.
        lastVistDetails.setCustomer_Entity_Type("D");
        lastVistDetails.setPCP_Date(lstPCPInfo.getDcr_Actual_Date());
        lastVistDetails.setCustomer_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.sendPCPAccessLog(PreferenceUtils.getCompanyCode(this),lastVistDetails);
    }
    private void getRegionTypeForPCP() {
        pcpLastVisitRepository.setgetRegionTypeForPCP(new PCPLastVisitRepository.GetRegionTypeForPCP() {
            @Override
            public void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> LstPCPRegiontype) {
                // When the result is empty, the spinner gets no adapter and keeps whatever it held
                // before.
                if (LstPCPRegiontype != null && LstPCPRegiontype.size() > 0) {
                    if (lstRegTypeName != null && lstRegTypeName.size() > 0) {
                        // Cleared so a reload does not append a second copy of the names.
                        lstRegTypeName.clear();
                    }
                    lstPCPRegionType = new ArrayList<>(LstPCPRegiontype);
                    // Placeholder at position 0, checked by the OK handler.
                    lstRegTypeName.add("Select");
                    if (lstPCPRegionType != null) {
                        String regionName = "";
                        for (LastVistPCPDetails lastVistDetails : lstPCPRegionType) {
                            // The spinner shows designations, in the same order as
                            // lstPCPRegionType.
                            regionName = lastVistDetails.getDesignation();
                            lstRegTypeName.add(regionName);
                        }
                    }
                    ArrayAdapter<String> regionTypeAdapter = new ArrayAdapter<String>(ViewDoctorActivityForDCRPCP.this, android.R.layout.simple_spinner_item, lstRegTypeName);
                    regionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(regionTypeAdapter);
                }
            }

            @Override
            public void GetRegionTypeForPCPOnFailure(String msg) {

            }
        });
        pcpLastVisitRepository.getRegionTypeForPCP(PreferenceUtils.getCompanyCode(this));

    }

}
