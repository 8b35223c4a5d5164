package com.belvotec.hidoctor.dcr.doctorVisit;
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
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPListModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a doctor's mapped products, marketing-campaign products and address details. A mapping-for
 * spinner is filled from a separate request.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener, LifecycleObserver {

    Spinner regType_spinner;
    DPMRepository dpmRepository;
    List<DPMMappingForModel> lstMappingFor;
    TextView empty_doctorProductText, empty_MCProductText;
    EmptyRecyclerView doctor_products_recyclerView;
    EmptyRecyclerView mcProductsRecyclerView;
    private List<MCProductModel> mcProductModelList = new ArrayList<>();
    private List<ProductsListModel> doctorProductList = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstDPMDoctorandProducts> doctorProductListFromAPI = new ArrayList<>();
    private List<DPMandMCForPCPListModel.lstMarketingDoctorandProducts> mcProductModelListFromAPI = new ArrayList<>();
    private Customer customer;
    Intent intent;
    PrivilegeUtil privilegeUtil;
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    GeoLocationModel geoLocationModel;
    List<String> lstMappingForName = new ArrayList<>();
    PCPLastVisitRepository pcpLastVisitRepository;
    ImageView img_more_address;
    LinearLayout more_address_layout;
    TextView txt_no_dr_count;
    /**
     * Fetches doctor-mapped and marketing-campaign products for the current customer and the given
     * region, then fills both lists or shows their empty texts.
     */
    private void getDPMandMCForPCPFromAPI(String mappingfor) {
        // The callback is registered before the request below is issued, so the response always
        // has a listener.
        pcpLastVisitRepository.setgetGetDPMandMCForPCP(new PCPLastVisitRepository.GetDPMandMCForPCP() {
            @Override
            public void GetDPMandMCForPCPOnSuccess(List<DPMandMCForPCPListModel> doctorandProductsList) {
                if (doctorandProductsList != null && doctorandProductsList.size() > 0) {
                    ProductsListModel productsListModel = null;
                    // Both display lists are emptied before rebuilding, so a repeated call
                    // replaces rows rather than appending to them.
                    doctorProductList.clear();
                    mcProductModelList.clear();
                    // The copies require both lists to be non-null, since new ArrayList(null)
                    // throws. Only the first element of the response is read.
                    doctorProductListFromAPI = new ArrayList<>(doctorandProductsList.get(0).getLstDPMDoctorandProducts());
                    mcProductModelListFromAPI = new ArrayList<>(doctorandProductsList.get(0).getLstMarketingDoctorandProducts());
                    String previousRef_type = "";
                    for (DPMandMCForPCPListModel.lstDPMDoctorandProducts model : doctorProductListFromAPI) {
                        productsListModel = new ProductsListModel();
                        productsListModel.setDoctor_Code(model.getCustomer_Code());
                        productsListModel.setDoctor_Region_Code(model.getCustomer_Region_Code());
                        productsListModel.setPriority_Order(model.getProduct_Priority_No());
                        productsListModel.setBrand_Name(model.getBrand_Name());
                        productsListModel.setPriority_Order(model.getProduct_Priority_No());
                        productsListModel.setProduct_Code(model.getProduct_Code());
                        productsListModel.setProduct_Name(model.getProduct_Name());
                        productsListModel.setPotential_Quantity(model.getPotential_Quantity());
                        productsListModel.setSupport_Quantity(model.getSupport_Quantity());
                        // A header is shown on the first product of each reference type group
                        if (TextUtils.isEmpty(previousRef_type)) {
                            // getRef_Type() must not be null here, or equalsIgnoreCase is called
                            // on null.
                            if (model.getRef_Type().equalsIgnoreCase("TARGET_MAPPING")) {
                                productsListModel.setHeaderText("TARGET MAPPING");
                            } else if (model.getRef_Type().equalsIgnoreCase("MAPPING")) {
                                productsListModel.setHeaderText("MAPPING");
                            }
                        } else {
                            if (!previousRef_type.equalsIgnoreCase(model.getRef_Type())) {
                                if (model.getRef_Type().equalsIgnoreCase("TARGET_MAPPING")) {
                                    productsListModel.setHeaderText("TARGET MAPPING");
                                } else if (model.getRef_Type().equalsIgnoreCase("MAPPING")) {
                                    productsListModel.setHeaderText("MAPPING");
                                }
                            }
                        }
                        // Updated even when no header was set, so a run of an unlisted type still
                        // starts a new group for the row after it.
                        previousRef_type = model.getRef_Type();
                        doctorProductList.add(productsListModel);
                    }
                    if (doctorProductList != null && doctorProductList.size() > 0) {
                        setUpDoctorProductRecyclerView();
                    } else {
                        empty_doctorProductText.setVisibility(View.VISIBLE);
                        doctor_products_recyclerView.setVisibility(View.GONE);
                    }
                    // Marketing-campaign rows keep their ref type on the model instead of
                    // receiving a header text.
                    MCProductModel mcProductModel = null;
                    for (DPMandMCForPCPListModel.lstMarketingDoctorandProducts model : mcProductModelListFromAPI) {
                        mcProductModel = new MCProductModel();
                        mcProductModel.setMC_Code(model.getMC_Code());
                        mcProductModel.setMC_Name(model.getMC_Name());
                        mcProductModel.setCustomer_Region_Code(model.getCustomer_Region_Code());
                        mcProductModel.setBrand_Name(model.getBrand_Name());
                        mcProductModel.setPriority_Order(model.getProduct_Priority_No());
                        mcProductModel.setProduct_Code(model.getProduct_Code());
                        mcProductModel.setProduct_Name(model.getProduct_Name());
                        mcProductModel.setEffective_From(model.getMC_Effective_From());
                        mcProductModel.setEffective_To(model.getMC_Effective_To());
                        mcProductModel.setRef_Type(model.getRef_Type());
                        mcProductModel.setPotential_Quantity(model.getPotential_Quantity());
                        mcProductModel.setSupport_Quantity(model.getSupport_Quantity());
                        mcProductModelList.add(mcProductModel);
                    }
                    // When the response has doctor products but no campaign products, only the
                    // campaign section shows its empty text.
                    if (mcProductModelList != null && mcProductModelList.size() > 0) {
                        setUpMCProductRecyclerView();
                    } else {
                        empty_MCProductText.setVisibility(View.VISIBLE);
                        mcProductsRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty or null response shows the empty text for both sections.
                    empty_doctorProductText.setVisibility(View.VISIBLE);
                    doctor_products_recyclerView.setVisibility(View.GONE);
                    empty_MCProductText.setVisibility(View.VISIBLE);
                    mcProductsRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override

            public void GetDPMandMCForPCPOnFailure(String strErrorMessage) {
            }
        });
        DPMDoctorDetailsModel dpmDoctorDetailsModel = new DPMDoctorDetailsModel();
        dpmDoctorDetailsModel.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dpmDoctorDetailsModel.setCustomer_Code(customer.getCustomer_Code());
        // The region code is sent with a trailing comma: "R1" goes out as "R1,".
        dpmDoctorDetailsModel.setSelected_Region_Code(mappingfor + ",");
        pcpLastVisitRepository.getDPMandMCForPCP(dpmDoctorDetailsModel);

    }

    private void getMappingForDetailsFromAPI(String regionCode) {
        // A new repository is created on every call, and its listener is set before the request.
        dpmRepository = new DPMRepository(this);
        dpmRepository.SetGetMappingForDataListener(new DPMRepository.GetDPMMappingForDataAPIListenerCB() {
            @Override
            public void getMappingForSuccessCB(List<DPMMappingForModel> dpmMappingForModels) {
                // An empty result leaves the spinner without an adapter. The list must not be
                // null, since size() is called on it directly.
                if (dpmMappingForModels.size() > 0) {
                    lstMappingFor = new ArrayList<>(dpmMappingForModels);
                    // "Select" sits at position 0 ahead of every real entry.
                    lstMappingForName.add("Select");
                    if (lstMappingFor != null) {
                        for (DPMMappingForModel data : dpmMappingForModels) {
                            for (DPMMappingForModel.lstChildUserstoParentlevel value : data.getLstChildUserstoParentlevel()) {
                                // Each child adds exactly one label, so spinner position p > 0
                                // maps to child p - 1 across all parents in response order. Labels
                                // look like "Name(Region)", "VACANT (Region)" for a null user, or
                                // the bare user name when either part is empty.
                                if (!TextUtils.isEmpty(value.getUser_Name()) && !TextUtils.isEmpty(value.getRegion_Name())) {
                                    lstMappingForName.add(value.getUser_Name() + "(" + value.getRegion_Name() + ")");
                                } else if (value.getUser_Name()==null){
                                    lstMappingForName.add("VACANT"+" (" + value.getRegion_Name()   +")");
                                }else {
                                    lstMappingForName.add(value.getUser_Name());
                                }
                            }
                        }
                    }

                    // The adapter is backed by lstMappingForName itself, so the spinner shows that
                    // list in its current order.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ViewDoctorActivityForPCP.this, android.R.layout.simple_spinner_item, lstMappingForName);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    regType_spinner.setAdapter(dataAdapter);
                }
            }

            @Override
            public void getMappingForFailureCB(String strErrorMessage) {

            }
        });
        dpmRepository.getDPMMappedForFromAPI(regionCode);
    }


    /**
     * Selecting a spinner item triggers no action in this class.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Lists attribute name and value pairs for the last visit, one row per entry.
     */
    public class AdditionalAttributeRecyclerViewAdapter extends RecyclerView.Adapter<AdditionalAttributeViewHolder> {
        List<LastVistPCPDetails> mlstAdditionalAttribute;

        public AdditionalAttributeRecyclerViewAdapter(List<LastVistPCPDetails> lstAddtionInfo) {
            mlstAdditionalAttribute = lstAddtionInfo;
        }

        @Override
        public AdditionalAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.additional_attribute_list_item, parent, false);
            return new AdditionalAttributeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdditionalAttributeViewHolder holder, int position) {
            LastVistPCPDetails lstADditionalModel = mlstAdditionalAttribute.get(position);
            if (!TextUtils.isEmpty(lstADditionalModel.getAttribute_Name())) {
                holder.txt_attribute_name.setText(lstADditionalModel.getAttribute_Name());
            }
            if (!TextUtils.isEmpty(lstADditionalModel.getAttribute_Value())) {
                holder.txt_attribute_value.setText(lstADditionalModel.getAttribute_Value());
            }

        }


        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than throwing.
            return mlstAdditionalAttribute != null && !mlstAdditionalAttribute.isEmpty() ? mlstAdditionalAttribute.size() : 0;
        }
    }

    public class AdditionalAttributeViewHolder extends RecyclerView.ViewHolder {
        TextView txt_attribute_name;
        TextView txt_attribute_value;

        public AdditionalAttributeViewHolder(View itemView) {
            super(itemView);
            txt_attribute_name = (TextView) itemView.findViewById(R.id.txt_attribute_name);
            txt_attribute_value = (TextView) itemView.findViewById(R.id.txt_attribute_value);

        }
    }

    /**
     * Binds each doctor address. Empty fields hide their line or show "NA", and the row offers a
     * collapsible detail section and an optional map link.
     */
    public class AddressDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstAddressDeatails;

        public AddressDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstdoctorLocationAddressListDetailModelDetails) {
            lstAddressDeatails = lstdoctorLocationAddressListDetailModelDetails;
        }

        @Override
        public AddressDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ViewDoctorActivityForPCP.this).inflate(R.layout.address_details_list_items, parent, false);
            return new AddressDetailsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AddressDetailsViewHolder holder, int position) {
            DoctorLocationAddressListDetailModel doctorLocationAddressListDetailModel = lstAddressDeatails.get(position);
            // Address1 falls back to "NA" so the collapsed row always has text.
            if (doctorLocationAddressListDetailModel.getAddress1() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getAddress1())) {
                holder.tv_address1.setText(doctorLocationAddressListDetailModel.getAddress1() + ",");
                holder.img_more_address.setVisibility(View.VISIBLE);
            } else {
                holder.tv_address1.setText("NA");
            }
            // This else sets the chevron GONE after the address1 branch may have shown it. Its
            // final state therefore depends only on address2 and the later fields, because any
            // non-empty one of those sets it VISIBLE again.
            if (doctorLocationAddressListDetailModel.getAddress2() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getAddress2())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_address2.setText(doctorLocationAddressListDetailModel.getAddress2() + ",");
            } else {
                holder.img_more_address.setVisibility(View.GONE);
            }
            if (doctorLocationAddressListDetailModel.getLocal_Area() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLocal_Area())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_local_area.setText(doctorLocationAddressListDetailModel.getLocal_Area() + ",");

            } else {
                holder.tv_local_area.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getCity() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getCity())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_city.setText(doctorLocationAddressListDetailModel.getCity());

            } else {
                holder.tv_city.setVisibility(View.GONE);
            }

            // If both state and pin are present, the line reads "State-Pin". If only the pin is
            // present, it reads "PinCode - Pin". A state without a pin hides the line.
            if (doctorLocationAddressListDetailModel.getState() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getState()) &&
                    doctorLocationAddressListDetailModel.getPin_Code() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getPin_Code())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText(doctorLocationAddressListDetailModel.getState() + "-" + doctorLocationAddressListDetailModel.getPin_Code());
            } else if (TextUtils.isEmpty(doctorLocationAddressListDetailModel.getState()) && doctorLocationAddressListDetailModel.getPin_Code() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getPin_Code())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText("PinCode - " + doctorLocationAddressListDetailModel.getPin_Code());
            } else {
                holder.tv_state_pincode.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getEmail_Id() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getEmail_Id())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_email_id.setVisibility(View.VISIBLE);
                holder.tv_email_id.setText(doctorLocationAddressListDetailModel.getEmail_Id());

            } else {
                holder.tv_email_id.setVisibility(View.GONE);
            }

            if (doctorLocationAddressListDetailModel.getPhone_Number() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getPhone_Number())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setText(doctorLocationAddressListDetailModel.getPhone_Number());

            } else {
                holder.tv_mobile_no.setVisibility(View.GONE);
            }

            // Latitude and longitude always show a value, falling back to "NA". Whether the map
            // row appears is decided separately below.
            if (doctorLocationAddressListDetailModel.getLatitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLatitude())) {
                holder.tv_location_lat.setText("Lattitude :" + doctorLocationAddressListDetailModel.getLatitude());
            } else {
                holder.tv_location_lat.setText("NA");
            }

            if (doctorLocationAddressListDetailModel.getLongitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLongitude())) {
                holder.tv_location_long.setText("Longitude :" + doctorLocationAddressListDetailModel.getLongitude());
            } else {
                holder.tv_location_long.setText("NA");
            }

            // The map row needs both coordinates non-empty and not equal to the text "0.0" or
            // "NOT_FOUND". The comparison is on the string, so "0" or "0.00" still counts as a
            // location.
            if (doctorLocationAddressListDetailModel.getLongitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLongitude()) && !doctorLocationAddressListDetailModel.getLongitude().equalsIgnoreCase("0.0") &&
                    doctorLocationAddressListDetailModel.getLatitude() != null && !TextUtils.isEmpty(doctorLocationAddressListDetailModel.getLatitude()) && !doctorLocationAddressListDetailModel.getLatitude().equalsIgnoreCase("0.0") &&
                    !doctorLocationAddressListDetailModel.getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressListDetailModel.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                holder.location_layout.setVisibility(View.VISIBLE);
            } else {
                holder.location_layout.setVisibility(View.GONE);
            }

            // This check runs after the coordinate check and wins. Unless
            // APP_GEO_LOCATION_MANDATORY is "YES", the map row stays hidden even with valid
            // coordinates.
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                holder.location_layout.setVisibility(View.GONE);
            }

            // The expand toggle is attached only when the chevron is visible at bind time. A row
            // with no extra fields gets no click handler.
            if (holder.img_more_address.getVisibility() == View.VISIBLE) {
                holder.more_address_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsing hides the extra lines and makes address1 a single ellipsized
                        // line. Expanding restores full wrapping.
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
                    // The provider name must be "bing" or "google", in any case. Any other value
                    // stops before the current location is checked.
                    if (!PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("bing") && !PreferenceUtils.getMapProviderName(ViewDoctorActivityForPCP.this).equalsIgnoreCase("google")) {
                        Toast.makeText(ViewDoctorActivityForPCP.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    } else if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                        // Sends the tapped address together with the current position so the next
                        // screen can show both.
                        Intent intent = new Intent(ViewDoctorActivityForPCP.this, ViewDetailsOnMapForPCP.class);
                        intent.putExtra("IS_FROM_ADDRESS_DETAILS", true);
                        intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                        intent.putExtra("ADDRESS_DETAILS", doctorLocationAddressListDetailModel);
                        intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                        intent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                        intent.putExtra("Current_lat", geoLocationModel.getLatitude());
                        intent.putExtra("Current_lng", geoLocationModel.getLongitude());
                        intent.putExtra("EDETAILING", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ViewDoctorActivityForPCP.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            // A null address list gives zero rows.
            return lstAddressDeatails != null && !lstAddressDeatails.isEmpty() ? lstAddressDeatails.size() : 0;
        }
    }

    /**
     * Every ID looked up here must exist in address_details_list_items, or the matching field
     * stays null and binding throws.
     */
    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address1;
        TextView tv_address2;
        TextView tv_local_area;
        TextView tv_city;
        TextView tv_state_pincode;
        TextView tv_email_id;
        TextView tv_mobile_no;
        TextView tv_location_lat, tv_location_long, tv_location_map;
        LinearLayout more_layout;
        LinearLayout location_layout, address_layout;
        ImageView img_more_address;
        LinearLayout more_address_layout;


        public AddressDetailsViewHolder(View itemView) {
            super(itemView);
            tv_address1 = itemView.findViewById(R.id.tv_address1);
            tv_address2 = itemView.findViewById(R.id.tv_address2);
            tv_local_area = itemView.findViewById(R.id.tv_local_area);
            tv_location_lat = itemView.findViewById(R.id.tv_location_lat);
            tv_location_long = itemView.findViewById(R.id.tv_location_long);
            tv_location_map = itemView.findViewById(R.id.tv_location_map);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_state_pincode = itemView.findViewById(R.id.tv_state_pincode);
            tv_email_id = itemView.findViewById(R.id.tv_email_id);
            tv_mobile_no = itemView.findViewById(R.id.tv_mobile_no);
            location_layout = itemView.findViewById(R.id.location_layout);
            address_layout = itemView.findViewById(R.id.address_layout);
            img_more_address = itemView.findViewById(R.id.img_more_address);
            more_address_layout = itemView.findViewById(R.id.more_address_layout);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("doctor_customer_det", "are_called" + requestCode + " result " + resultCode);
        // Runs only for request code 4 returning result code 0, which is Activity.RESULT_CANCELED.
        // The shown count is the number of comma-separated pieces minus one. For example, "X,Y"
        // splits into 2 pieces and shows 1. An empty preference splits into a single empty piece,
        // so it shows 0 and writes "" back.
        if (resultCode == 0 && requestCode == 4) {
            String drcount = PreferenceUtils.getGroupDoctor(this);
            Log.v("printing_dr_cpde", drcount);
            String[] drcountarray = drcount.split(",");
            Log.v("drarrray_count", drcountarray.length + " ");
            int count = drcountarray.length - 1;
            txt_no_dr_count.setText(String.valueOf(count));
            if (count == 0) {
                PreferenceUtils.setGroupDoctor(ViewDoctorActivityForPCP.this, "");
            }
        }
    }
}
