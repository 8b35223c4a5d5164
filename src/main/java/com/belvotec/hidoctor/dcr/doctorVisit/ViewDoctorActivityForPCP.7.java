package com.belvotec.hidoctor.dcr.doctorVisit;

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
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

public class ViewDoctorActivityForPCP extends RootActivity implements
        AdapterView.OnItemSelectedListener, LifecycleObserver {

    final Context context = this;

    //    Other visits
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    AdditionalAttributeRecyclerViewAdapter additionalAttributeRecyclerViewAdapter;
    TextView tv_selected_region_type;
    TextView tv_selected_user;
    String RegionTypeForPCP = "Territory";
    List<LastVistPCPDetails> lstPCPRegionType;
    List<LastVistPCPDetails> lstAdditionalAttribite;
    PCPLastVisitRepository pcpLastVisitRepository;
    ProgressBar pcpLoader;
    Spinner regType_spinner;
    List<String> lstRegTypeName = new ArrayList<>();

    //    Products
    List<DPMMappingForModel> lstMappingFor;
    List<String> lstMappingForName = new ArrayList<>();
    CardView doctor_products_CardView;
    CardView mc_products_CardView;
    CustomerRepository customerRepository;
    DigitalAssetRepository digitalAssetRepository;

    private Customer customer;
    Intent intent;
    LinearLayoutManager mLayoutManager;
    RecyclerView recycler_additional_info;

    RecyclerView mPcdDatesRecyclerView;

    CardView additional_attribute_layout;
    //    Menu
    LinearLayout layout_otherVisit;
    LinearLayout layout_otherDPM;
    TextView txt_no_visit;

    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<ProductsListModel> targetProductList = new ArrayList<>();

    private void displayOtherVisits() {
        //        Other Visit
        layout_otherVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                relativeLayout.setVisibility(View.VISIBLE);
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForPCP.this);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                if (lstPCPRegionType != null && lstPCPRegionType.size() > 0) {
                    lstPCPRegionType.clear();
                }
                getRegionTypeForPCP();


                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The spinner stays empty until the region types have loaded
                        if (regType_spinner.getSelectedItem() != null
                                && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            String regTypeId = getRegionTypeName(regType_spinner.getSelectedItemPosition());
                            tv_selected_region_type.setText(regType_spinner.getSelectedItem().toString());
                            pcpLoader.setVisibility(View.VISIBLE);
                            RegionTypeForPCP = regTypeId;
                            PreferenceUtils.setSelectedRegionTypeForPPC(context, regTypeId);
                            PreferenceUtils.setSelectedRegionTypeNameForPPC(context, regType_spinner.getSelectedItem().toString());
                            if (lstPCPDates != null && lstPCPDates.size() > 0) {
                                lstPCPDates = null;
                            }
                            getLastVisitDetails();
                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });

//        Other DPM

        layout_otherDPM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lstMappingForName.clear();
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.view_layout_last_visit);
                relativeLayout.setVisibility(View.VISIBLE);
                TextView titleText = (TextView) dialog.findViewById(R.id.header);
                titleText.setText("Please Select");
                regType_spinner = (Spinner) dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewDoctorActivityForPCP.this);
                Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel_last_visit);
                getMappingForDetailsFromAPI(customer.getRegion_Code());

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The spinner stays empty until the mapping users have loaded
                        if (regType_spinner.getSelectedItem() != null
                                && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();

                            String selectedUser = regType_spinner.getSelectedItem().toString();
                            tv_selected_user.setText(selectedUser);
                            PreferenceUtils.setSelectedUserForDPM(context, selectedUser);
                            String selectdUserRegCode = "";


                            for (DPMMappingForModel dpmMappingFor : lstMappingFor) {
                                for (DPMMappingForModel.lstChildUserstoParentlevel lstChildUserstoParentlevel : dpmMappingFor.getLstChildUserstoParentlevel()) {
                                    if (selectedUser.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name())) {
                                        selectdUserRegCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    } else if (selectedUser.equalsIgnoreCase(lstChildUserstoParentlevel.getUser_Name() + "(" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        selectdUserRegCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    } else if (selectedUser.equalsIgnoreCase("VACANT (" + lstChildUserstoParentlevel.getRegion_Name() + ")")) {
                                        selectdUserRegCode = lstChildUserstoParentlevel.getRegion_Code();
                                        break;
                                    }
                                }
                            }


                            getDPMandMCForPCPFromAPI(selectdUserRegCode);

                        } else {
                            Toast.makeText(ViewDoctorActivityForPCP.this, "Please select ", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCancelable(false);
            }
        });
    }

    private void onBindDPMForOthers(String regionCodeForPCP) {
        doctor_products_CardView.setVisibility(View.VISIBLE);

        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(regionCodeForPCP)) {
            doctorProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), regionCodeForPCP,
                    "MAPPING"));
            if (doctorProductList != null && doctorProductList.size() > 0) {
                ProductsListModel mappingHeaderProduct = new ProductsListModel();
                mappingHeaderProduct.setHeaderText("Mapping");
                doctorProductList.add(0, mappingHeaderProduct);
            }
        }
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {

            targetProductList = new ArrayList<>(digitalAssetRepository.getDoctorProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(),
                    "TARGET_MAPPING"));
            if (targetProductList != null && targetProductList.size() > 0) {
                ProductsListModel targetMappingHeaderProduct = new ProductsListModel();
                targetMappingHeaderProduct.setHeaderText("Target Mapping");
                targetProductList.add(0, targetMappingHeaderProduct);
                doctorProductList.addAll(targetProductList);
            }
        }
        if (doctorProductList != null && doctorProductList.size() > 0) {
            setUpDoctorProductRecyclerView();
        } else {
            getDPMandMCForPCPFromAPI(regionCodeForPCP);
        }

    }

    private void onBindMCForOthers(String regionCodeForPCP) {
        mc_products_CardView.setVisibility(View.VISIBLE);
        if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
            mcProductModelList = new ArrayList<>(customerRepository.getMCProductMappingDetails(customer.getCustomer_Code(), customer.getRegion_Code(), DateHelper.getCurrentDate()));
        }
        if (mcProductModelList != null && mcProductModelList.size() > 0) {
            setUpMCProductRecyclerView();
        } else {
            getDPMandMCForPCPFromAPI(regionCodeForPCP);
        }

    }

    private void onBindPcdDates() {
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

    private void getAdditionalAttributeForCustomer() {
        pcpLastVisitRepository.setgetAddtionalAttribute(new PCPLastVisitRepository.GetAddtionalAttributes() {
            @Override
            public void GetAddtionalAttributeOnSuccess(List<LastVistPCPDetails> lstResult) {
                if (lstResult != null && lstResult.size() > 0) {
                    lstAdditionalAttribite = new ArrayList<>(lstResult);
                }
                onBindAdditionalAttribute();
            }

            @Override
            public void GetAddtionalAttributeOnFailure(String data) {
                hideProgressDialog();
            }
        });
        pcpLastVisitRepository.getAddtionAttributeForCustomer(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), customer.getCustomer_Code(),
                customer.getRegion_Code());
    }

    private void onBindAdditionalAttribute() {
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


    private void getLastVisitDetails() {
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> lstDetails) {
                if (lstDetails != null && lstDetails.size() > 0) {
                    lstPCPDates = new ArrayList<>(lstDetails.get(0).getLstPCPDates());
                }
                onBindPcdDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String errorMsg) {
                hideProgressDialog();
            }
        });
        LastVistPCPDetails mLastVistPCPDetails = new LastVistPCPDetails();
        mLastVistPCPDetails.setDCR_Actual_Date("");
        mLastVistPCPDetails.setUser_Code("");
        mLastVistPCPDetails.setDoctor_Code(customer.getCustomer_Code());
        mLastVistPCPDetails.setRegion_Type_Name(RegionTypeForPCP);
        mLastVistPCPDetails.setDoctor_Region_Code(customer.getRegion_Code());

        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(this), mLastVistPCPDetails);
    }

    private void sendPCPAccessStatisticsLog(final LastVistPCPDetails.LstPCPDate pcpData, final Customer customerData) {
        pcpLastVisitRepository.setgetSendPCPAccessLog(new PCPLastVisitRepository.SendPCPAccessLog() {
            @Override
            public void SendPCPAccessLogOnSuccess(String result) {
                Intent returnIntent = new Intent(ViewDoctorActivityForPCP.this, ViewLastVisitsForPCP.class);
                returnIntent.putExtra("CUSTOMER_CODE", customerData.getCustomer_Code());
                returnIntent.putExtra("CUSTOMER_REGION_CODE", customerData.getRegion_Code());
                returnIntent.putExtra("SELECTED_REGION_TYPE", RegionTypeForPCP);
                returnIntent.putExtra("CUSTOMER_NAME", customerData.getCustomer_Name());
                returnIntent.putExtra("SELECTED_PCP_DATE", pcpData.getDcr_Actual_Date());
                returnIntent.putExtra("SELECTED_DATE_USERCODE", pcpData.getUser_Code());
                returnIntent.putExtra("EDETAILING", true);
                startActivity(returnIntent);
            }

            @Override
            public void SendPCPAccessLogOnFailure(String errorMsg) {
            }
        });
        LastVistPCPDetails lastvisitPCPAcessModel = new LastVistPCPDetails();
        lastvisitPCPAcessModel.setUser_Code(PreferenceUtils.getUserCode(this));
        lastvisitPCPAcessModel.setCustomer_Code(customer.getCustomer_Code());
        lastvisitPCPAcessModel.setCustomer_Entity_Type("D");
        lastvisitPCPAcessModel.setPCP_Date(pcpData.getDcr_Actual_Date());
        lastvisitPCPAcessModel.setCustomer_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.sendPCPAccessLog(PreferenceUtils.getCompanyCode(this), lastvisitPCPAcessModel);
    }

    private void getRegionTypeForPCP() {
        pcpLastVisitRepository.setgetRegionTypeForPCP(new PCPLastVisitRepository.GetRegionTypeForPCP() {
            @Override
            public void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> lstResult) {
                if (lstResult != null && lstResult.size() > 0) {
                    if (lstRegTypeName != null && lstRegTypeName.size() > 0) {
                        lstRegTypeName.clear();
                    }
                    lstPCPRegionType = new ArrayList<>(lstResult);

                    lstRegTypeName.add("Select");
                    if (lstPCPRegionType != null) {
                        for (LastVistPCPDetails lastVistPCP : lstPCPRegionType) {
                            String regTypeName = lastVistPCP.getDesignation();
                            lstRegTypeName.add(regTypeName);
                        }
                    }
                    ArrayAdapter statusAdapter = new ArrayAdapter<String>(ViewDoctorActivityForPCP.this,
                            android.R.layout.simple_spinner_item, lstRegTypeName);
                    statusAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(statusAdapter);
                }
            }

            @Override
            public void GetRegionTypeForPCPOnFailure(String error) {

            }
        });
        pcpLastVisitRepository.getRegionTypeForPCP(PreferenceUtils.getCompanyCode(this));

    }

}
