package com.belvotec.hidoctor;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPListModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDetailsOnMapForPCP;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {
    EmptyRecyclerView mcProductsRecyclerView, doctor_products_recyclerView;
    PrivilegeUtil privilegeUtil;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();
    PCPLastVisitRepository pcpLastVisitRepository;
    TextView empty_doctorProductText, empty_MCProductText, txt_no_dr_count;
    private Customer customer;
    Intent intent;
    ImageView img_more_address;
    LinearLayout more_address_layout;
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    GeoLocationModel geoLocationModel;
    Spinner regType_spinner;
    List<DPMMappingForModel> lstMappingFor;
    List<String> lstMappingForName = new ArrayList<>();
    DPMRepository dpmRepository;


    /**
     * The listener is registered before the request is sent, so the response always reaches this
     * callback. Only the first element of the response list is read.
     */
    private void getDPMandMCForPCPFromAPI(String Reg_Code) {
        pcpLastVisitRepository.setgetGetDPMandMCForPCP(new PCPLastVisitRepository.GetDPMandMCForPCP() {
            @Override
            public void GetDPMandMCForPCPOnSuccess(List<DPMandMCForPCPListModel> getDPMandMCForPCPListModel) {
                // A null or empty response shows both empty texts and hides both lists.
                if (getDPMandMCForPCPListModel != null && getDPMandMCForPCPListModel.size() > 0) {
                    // Both lists are cleared first so a second successful response replaces the
                    // rows instead of appending to them.
                    doctorProductList.clear();
                    mcProductModelList.clear();

                    // These are copies of the first element's lists, so the rows built below do
                    // not depend on later changes to the response object.
                    doctorProductListFromAPI = new ArrayList<>(getDPMandMCForPCPListModel.get(0).getLstDPMDoctorandProducts());
                    mcProductModelListFromAPI = new ArrayList<>(getDPMandMCForPCPListModel.get(0).getLstMarketingDoctorandProducts());
                    // A header is shown on the first product of each reference type group
                    String refType = "";
                    for (DPMandMCForPCPListModel.lstDPMDoctorandProducts productsListModel : doctorProductListFromAPI) {
                        ProductsListModel plm = new ProductsListModel();
                        plm.setDoctor_Code(productsListModel.getCustomer_Code());
                        plm.setDoctor_Region_Code(productsListModel.getCustomer_Region_Code());
                        plm.setPriority_Order(productsListModel.getProduct_Priority_No());
                        plm.setBrand_Name(productsListModel.getBrand_Name());
                        plm.setPriority_Order(productsListModel.getProduct_Priority_No());
                        plm.setProduct_Code(productsListModel.getProduct_Code());
                        plm.setProduct_Name(productsListModel.getProduct_Name());
                        plm.setPotential_Quantity(productsListModel.getPotential_Quantity());
                        plm.setSupport_Quantity(productsListModel.getSupport_Quantity());

                        // refType is empty only for the first product, or after a product whose
                        // Ref_Type was empty, so that product is treated as the start of a group.
                        // getRef_Type() must not be null, because equalsIgnoreCase is called on
                        // it.
                        if (TextUtils.isEmpty(refType)) {
                            if (productsListModel.getRef_Type().equalsIgnoreCase("TARGET_MAPPING"))
                                plm.setHeaderText("TARGET MAPPING");
                            else if (productsListModel.getRef_Type().equalsIgnoreCase("MAPPING"))
                                plm.setHeaderText("MAPPING");
                        } else {
                            // A header is set only when the type changes from the previous
                            // product, so the API is expected to send products of the same
                            // Ref_Type next to each other; if the types are interleaved, the
                            // header repeats at every switch. Types other than TARGET_MAPPING and
                            // MAPPING get no header text.
                            if (!refType.equalsIgnoreCase(productsListModel.getRef_Type())) {
                                if (productsListModel.getRef_Type().equalsIgnoreCase("TARGET_MAPPING"))
                                    plm.setHeaderText("TARGET MAPPING");
                                else if (productsListModel.getRef_Type().equalsIgnoreCase("MAPPING"))
                                    plm.setHeaderText("MAPPING");
                            }
                        }

                        // refType is updated on every item, so each product is compared with the
                        // one just before it.
                        refType = productsListModel.getRef_Type();
                        doctorProductList.add(plm);
                    }

                    // doctorProductList is never null here. It is empty only when the API list was
                    // empty.
                    if (doctorProductList != null && doctorProductList.size() > 0) {
                        setUpDoctorProductRecyclerView();
                    } else {
                        empty_doctorProductText.setVisibility(View.VISIBLE);
                        doctor_products_recyclerView.setVisibility(View.GONE);
                    }

                    for (DPMandMCForPCPListModel.lstMarketingDoctorandProducts Marketingproductsmodel : mcProductModelListFromAPI) {
                        MCProductModel mcpm = new MCProductModel();
                        mcpm.setMC_Code(Marketingproductsmodel.getMC_Code());
                        mcpm.setMC_Name(Marketingproductsmodel.getMC_Name());
                        mcpm.setCustomer_Region_Code(Marketingproductsmodel.getCustomer_Region_Code());
                        mcpm.setBrand_Name(Marketingproductsmodel.getBrand_Name());
                        mcpm.setPriority_Order(Marketingproductsmodel.getProduct_Priority_No());
                        mcpm.setProduct_Code(Marketingproductsmodel.getProduct_Code());
                        mcpm.setProduct_Name(Marketingproductsmodel.getProduct_Name());
                        mcpm.setEffective_From(Marketingproductsmodel.getMC_Effective_From());
                        mcpm.setEffective_To(Marketingproductsmodel.getMC_Effective_To());
                        mcpm.setRef_Type(Marketingproductsmodel.getRef_Type());
                        mcpm.setPotential_Quantity(Marketingproductsmodel.getPotential_Quantity());
                        mcpm.setSupport_Quantity(Marketingproductsmodel.getSupport_Quantity());

                        mcProductModelList.add(mcpm);
                    }

                    if (mcProductModelList != null && mcProductModelList.size() > 0) {
                        setUpMCProductRecyclerView();
                    } else {
                        empty_MCProductText.setVisibility(View.VISIBLE);
                        mcProductsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctor_products_recyclerView.setVisibility(View.GONE);

                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }
            }

            // On failure, nothing on screen changes. Views stay as they were before the request.
            @Override
            public void GetDPMandMCForPCPOnFailure(String errorMsg) {
            }
        });
        DPMDoctorDetailsModel dr_DetialModel = new DPMDoctorDetailsModel();
        dr_DetialModel.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        // customer must already be set, because its code is read here when the request is built.
        dr_DetialModel.setCustomer_Code(customer.getCustomer_Code());
        // The region code is sent with a trailing comma. For example, "R1" becomes "R1,".
        dr_DetialModel.setSelected_Region_Code(Reg_Code + ",");
        pcpLastVisitRepository.getDPMandMCForPCP(dr_DetialModel);
    }

    /**
     * This builds the spinner labels from the child users of every mapping entry, flattened in
     * response order.
     */
    private void getMappingForDetailsFromAPI(String Reg_Code) {

        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> getMappingData_from_server) {

                // An empty response leaves the spinner and its adapter as they were.
                if (getMappingData_from_server.size() > 0) {
                    lstMappingFor = new ArrayList<>(getMappingData_from_server);
                    // "Select" takes position 0, so label positions are one ahead of the flattened
                    // child list.
                    lstMappingForName.add("Select");
                    if (lstMappingFor != null) {
                        for (DPMMappingForModel mappingForModel : getMappingData_from_server) {
                            for (DPMMappingForModel.lstChildUserstoParentlevel childUserstoParentlevel : mappingForModel.getLstChildUserstoParentlevel()) {
                                if (!TextUtils.isEmpty(childUserstoParentlevel.getUser_Name()) && !TextUtils.isEmpty(childUserstoParentlevel.getRegion_Name())) {
                                    // Labels take the form "User(Region)". For example, user "U"
                                    // and region "R" give "U(R)". A null user gives "VACANT (R)".
                                    // A non-empty user with an empty region gives the user name
                                    // alone. An empty but non-null user name falls to the last
                                    // branch and adds an empty label.
                                    lstMappingForName.add(childUserstoParentlevel.getUser_Name() + "(" + childUserstoParentlevel.getRegion_Name() + ")");
                                } else if (childUserstoParentlevel.getUser_Name() == null) {
                                    lstMappingForName.add("VACANT (" + childUserstoParentlevel.getRegion_Name() + ")");
                                } else {
                                    lstMappingForName.add(childUserstoParentlevel.getUser_Name());
                                }
                            }
                        }
                    }

                    ArrayAdapter<String> mappedForadapter = new ArrayAdapter<String>(ViewDoctorActivityForDCRPCP.this, android.R.layout.simple_spinner_item, lstMappingForName);
                    mappedForadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(mappedForadapter);

                }
            }

            @Override
            public void getMappingForFailureCB(String message) {

            }
        });
        dpmRepository.getDPMMappedForFromAPI(Reg_Code);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The group count is refreshed only when request 4 returns with result code 0, which is
     * Activity.RESULT_CANCELED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("doctor_customer_det", "are_called" + requestCode + " result " + resultCode);

        if (resultCode == 0) {
            if (requestCode == 4) {

                String getGrooping = PreferenceUtils.getGroupDoctor(ViewDoctorActivityForDCRPCP.this);

                Log.v("printing_dr_cpde", getGrooping);

                // String.split drops trailing empty strings, so "A,B," and "A,B" both give 2
                // pieces, and an empty string gives one empty piece.
                String[] getCountofDrlength = getGrooping.split(",");

                Log.v("drarrray_count", getCountofDrlength.length + " ");
                // The count shown is the piece count minus one. For example, "A,B" shows 1, and
                // "A" or "" shows 0.
                txt_no_dr_count.setText(getCountofDrlength.length - 1 + "");

                // When the count comes to zero, the stored group is reset to "". This also clears
                // a group that still holds a single code, such as "A".
                if ((getCountofDrlength.length - 1) == 0) {
                    PreferenceUtils.setGroupDoctor(ViewDoctorActivityForDCRPCP.this, "");
                }
            }
        }
    }

    /**
     * Holds the views of one address row. The fields are bound once when the holder is created.
     */
    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address1, tv_address2, tv_local_area, tv_city;
        TextView tv_state_pincode, tv_email_id, tv_mobile_no;
        TextView tv_location_map, tv_location_lat, tv_location_long;
        LinearLayout location_layout;
        ImageView img_more_address;
        LinearLayout more_address_layout, address_layout, more_layout;

        public AddressDetailsViewHolder(View dr_address_list) {
            super(dr_address_list);
            this.tv_address1 = dr_address_list.findViewById(R.id.tv_address1);
            this.tv_address2 = dr_address_list.findViewById(R.id.tv_address2);
            this.tv_local_area = dr_address_list.findViewById(R.id.tv_local_area);
            this.tv_location_lat = dr_address_list.findViewById(R.id.tv_location_lat);
            this.tv_location_long = dr_address_list.findViewById(R.id.tv_location_long);
            this.tv_location_map = dr_address_list.findViewById(R.id.tv_location_map);
            this.tv_city = dr_address_list.findViewById(R.id.tv_city);
            this.tv_state_pincode = dr_address_list.findViewById(R.id.tv_state_pincode);
            this.tv_email_id = dr_address_list.findViewById(R.id.tv_email_id);
            this.tv_mobile_no = dr_address_list.findViewById(R.id.tv_mobile_no);
            this.location_layout = dr_address_list.findViewById(R.id.location_layout);
            this.address_layout = dr_address_list.findViewById(R.id.address_layout);
            this.img_more_address = dr_address_list.findViewById(R.id.img_more_address);
            this.more_address_layout = dr_address_list.findViewById(R.id.more_address_layout);
        }
    }

    /**
     * Shows one row per doctor address. The adapter keeps the list reference it is given and reads
     * it on every bind.
     */
    public class AddressDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstAddressDeatails;

        public AddressDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstAddressDetails) {
            this.lstAddressDeatails = lstAddressDetails;
        }

        @Override
        public AddressDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(ViewDoctorActivityForDCRPCP.this).inflate(R.layout.address_details_list_items, viewGroup, false);
            return new AddressDetailsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AddressDetailsViewHolder holder, int position) {
            // Every field sets its views in both branches because holders are recycled.
            // img_more_address is set by each later field in turn, so address1 alone never keeps
            // it visible. The address2 branch hides it, and only a later non-empty field (local
            // area, city, pin, email or phone) shows it again.
            final DoctorLocationAddressListDetailModel lstAddress = lstAddressDeatails.get(position);
            if (lstAddress.getAddress1() != null && !TextUtils.isEmpty(lstAddress.getAddress1())) {
                holder.tv_address1.setText(lstAddress.getAddress1() + ",");
                holder.img_more_address.setVisibility(View.VISIBLE);
            } else {
                holder.tv_address1.setText("NA");
            }
            if (lstAddress.getAddress2() != null && !TextUtils.isEmpty(lstAddress.getAddress2())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_address2.setText(lstAddress.getAddress2() + ",");
            } else {
                holder.img_more_address.setVisibility(View.GONE);
            }
            if (lstAddress.getLocal_Area() != null && !TextUtils.isEmpty(lstAddress.getLocal_Area())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_local_area.setVisibility(View.VISIBLE);
                holder.tv_local_area.setText(lstAddress.getLocal_Area() + ",");
            } else {
                holder.tv_local_area.setVisibility(View.GONE);
            }
            if (lstAddress.getCity() != null && !TextUtils.isEmpty(lstAddress.getCity())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_city.setVisibility(View.VISIBLE);
                holder.tv_city.setText(lstAddress.getCity());
            } else {
                holder.tv_city.setVisibility(View.GONE);
            }
            // Both state and pin give "S-P". A pin with no state gives "PinCode - P". A state with
            // no pin, or neither value, hides the line.
            if (lstAddress.getState() != null && !TextUtils.isEmpty(lstAddress.getState()) && (lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code()))) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText(lstAddress.getState() + "-" + lstAddress.getPin_Code());
            } else if (TextUtils.isEmpty(lstAddress.getState()) && (lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code()))) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText("PinCode - " + lstAddress.getPin_Code());
            } else {
                holder.tv_state_pincode.setVisibility(View.GONE);
            }
            if (lstAddress.getEmail_Id() != null && !TextUtils.isEmpty(lstAddress.getEmail_Id())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_email_id.setVisibility(View.VISIBLE);
                holder.tv_email_id.setText(lstAddress.getEmail_Id());
            } else {
                holder.tv_email_id.setVisibility(View.GONE);
            }
            if (lstAddress.getPhone_Number() != null && !TextUtils.isEmpty(lstAddress.getPhone_Number())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setText(lstAddress.getPhone_Number());
            } else {
                holder.tv_mobile_no.setVisibility(View.GONE);
            }
            if (lstAddress.getLatitude() != null && !TextUtils.isEmpty(lstAddress.getLatitude())) {
                holder.tv_location_lat.setText("Lattitude :" + lstAddress.getLatitude());
            } else {
                holder.tv_location_lat.setText("NA");
            }
            if (lstAddress.getLongitude() != null && !TextUtils.isEmpty(lstAddress.getLongitude())) {
                holder.tv_location_long.setText("Longitude :" + lstAddress.getLongitude());
            } else {
                holder.tv_location_long.setText("NA");
            }
            // The map row needs both coordinates non-empty and neither equal to "0.0" or
            // "NOT_FOUND". Other zero spellings such as "0" still pass.
            if (lstAddress.getLongitude() != null && !TextUtils.isEmpty(lstAddress.getLongitude()) && !lstAddress.getLongitude().equalsIgnoreCase("0.0") && lstAddress.getLatitude() != null && !TextUtils.isEmpty(lstAddress.getLatitude()) && !lstAddress.getLatitude().equalsIgnoreCase("0.0") && !lstAddress.getLatitude().equalsIgnoreCase("NOT_FOUND") && !lstAddress.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                holder.location_layout.setVisibility(View.VISIBLE);
            } else {
                holder.location_layout.setVisibility(View.GONE);
            }
            // The privilege check runs last, so it hides the map row whatever the coordinates are,
            // unless APP_GEO_LOCATION_MANDATORY is "YES" in any letter case.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }


            // The expand toggle is attached only when there is more address to show.
            if (holder.img_more_address.getVisibility() == View.VISIBLE) {
                holder.more_address_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing hides the extra lines and limits address1 to a single
                        // ellipsized line. Expanding restores full wrapping.
                        if (holder.address_layout.getVisibility() == View.VISIBLE) {
                            holder.img_more_address.setImageResource(R.mipmap.ic_chevron_right_black_24dp);
                            holder.tv_address1.setEllipsize(TextUtils.TruncateAt.END);
                            holder.tv_address1.setSingleLine(true);
                            holder.address_layout.setVisibility(View.GONE);
                        } else {
                            holder.img_more_address.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                            holder.tv_address1.setEllipsize(null);
                            holder.tv_address1.setSingleLine(false);
                            holder.address_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "bing" or "google" as the provider, in any letter case, opens the map
                    // screen. Any other value shows the not-configured message.
                    if (PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(ViewDoctorActivityForDCRPCP.this).equalsIgnoreCase("google")) {
                        // A zero in either coordinate of the device's current position counts as
                        // not detected, even if the other coordinate is set.
                        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                            Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, ViewDetailsOnMapForPCP.class);
                            intent.putExtra("IS_FROM_ADDRESS_DETAILS", true);
                            intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            // The whole address of this row goes to the map screen along with the
                            // current position.
                            intent.putExtra("ADDRESS_DETAILS", lstAddress);
                            intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());

                            intent.putExtra("Current_lat", geoLocationModel.getLatitude());
                            intent.putExtra("Current_lng", geoLocationModel.getLongitude());
                            startActivity(intent);
                        } else {
                            Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ViewDoctorActivityForDCRPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null or empty list yields no rows.
            if (lstAddressDeatails != null && !lstAddressDeatails.isEmpty()) {
                return lstAddressDeatails.size();
            } else {
                return 0;
            }
        }
    }
}
