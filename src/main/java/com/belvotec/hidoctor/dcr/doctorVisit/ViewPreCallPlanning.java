/*
 * Shows a doctor's pre-call planning screen: a horizontal strip of past visit dates for one region
 * type, loaded from the server, and the doctor's saved addresses, read from the local store.
 * onCreate runs the steps in a fixed order. Views, repositories and PrivilegeUtil are created
 * first, then the toolbar, then the customer is read from the intent and the date request is sent.
 * After that the region-type dialog is wired, the location is optionally fetched, and addresses
 * are bound. The shared fields RegionTypeForPCP, lstPCPDates, customer and geoLocationModel carry
 * state between these steps, the async callbacks and the item click handlers.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.PCPLastVisitRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LastVistPCPDetails;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that also serves as the spinner's selection listener; the spinner's selection is only
 * read when the dialog's OK button is tapped.
 */
public class ViewPreCallPlanning extends RootActivity implements AdapterView.OnItemSelectedListener {

    private Customer customer;
    LinearLayout layout_otherVisit;
    /**
     * Region type sent with every last-visit request and passed to ViewLastVisitsForPCP; starts as
     * "Territory" and changes only when the dialog's OK button accepts a real selection.
     */
    String RegionTypeForPCP = "Territory";
    /**
     * Region types from the last region-type response; index i here matches spinner position i +
     * 1, because the spinner holds a "Select" entry at position 0.
     */
    List<LastVistPCPDetails> lstPCPRegionType;
    /**
     * Spinner labels: "Select" first, then one designation per entry of lstPCPRegionType, in the
     * same order.
     */
    List<String> lstRegTypeName = new ArrayList<>();
    /**
     * Reassigned each time the dialog is built, so it always points at the spinner of the dialog
     * opened most recently.
     */
    Spinner regType_spinner;
    Context context;
    Toolbar toolbar;
    ProgressBar pcpLoader;
    PCPLastVisitRepository pcpLastVisitRepository;
    DoctorAddressLocationRepository doctorAddressLocationRepository;
    TextView txt_no_visit, tv_selected_region_type, txt_no_address;
    RecyclerView mPcdDatesRecyclerView, personal_address_recyclerView;
    PCPDatesRecyclerViewAdapter pcpDatesRecyclerViewAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Dates for the current region type; null or empty makes onBindPcdDates show the no-visit
     * text.
     */
    List<LastVistPCPDetails.LstPCPDate> lstPCPDates;
    private List<DoctorLocationAddressListDetailModel> lstAddress = new ArrayList<>();
    private List<DoctorLocationAddressListDetailModel> lstHospitalInfo = new ArrayList<>();

    AddressDetailsRecyclerViewAdapter addressDetailsRecyclerViewAdapter;
    PrivilegeUtil privilegeUtil;
    /**
     * Current device position; it stays a fresh model until the geo callback replaces it, and a
     * zero latitude or longitude is treated as no fix when opening the map.
     */
    GeoLocationModel geoLocationModel;

    /**
     * initialiseView must run first, because setUpToolBar, bindData and onBindAddressDetails use
     * the views, repositories and privilege helper it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pcp);
        initialiseView();
        setUpToolBar();
        bindData();
        displayOtherVisits();

        // The location is fetched only when the geo-location privilege is "YES"; otherwise
        // geoLocationModel keeps its default, and the address rows hide their map entry for the
        // same privilege.
        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES"))
            getDoctorDetailsWithGeoLocation();

        // Addresses come straight back from the local repository, so this list is bound during
        // onCreate, without waiting for a callback.
        onBindAddressDetails();
    }

    /**
     * Finds the views and creates the helpers used by every later step.
     */
    private void initialiseView()
    {
        context = this;
        pcpLastVisitRepository = new PCPLastVisitRepository(this);
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        toolbar = findViewById(R.id.toolbar);
        tv_selected_region_type = findViewById(R.id.tv_selected_region_type);
        // Both preference values are reset to "Territory" on each start, so the screen always
        // opens on the default region type whatever was chosen last time.
        PreferenceUtils.setSelectedRegionTypeForPPC(context,RegionTypeForPCP);
        PreferenceUtils.setSelectedRegionTypeNameForPPC(context,RegionTypeForPCP);
        layout_otherVisit = findViewById(R.id.layout_otherVisit);
        pcpLoader = findViewById(R.id.pcpLoader);
        txt_no_visit = findViewById(R.id.txt_no_visit);
        mPcdDatesRecyclerView = findViewById(R.id.recycler_pcp_dates);
        txt_no_address = findViewById(R.id.txt_no_address);
        personal_address_recyclerView = findViewById(R.id.personal_address_recyclerView);
        geoLocationModel = new GeoLocationModel();
        privilegeUtil = new PrivilegeUtil(this);
    }

    /**
     * Reads the customer from the intent, which the later requests need for its code and region
     * code, and starts the date request only when a network is available.
     */
    private void bindData()
    {
        if(getIntent().getSerializableExtra("CUSTOMER_OBJECT") != null)
            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");

        // Shows the name just stored by initialiseView, so on start this reads "Territory".
        tv_selected_region_type.setText(PreferenceUtils.getSelectedRegionTypeNameForPPC(context));

        // Without a network neither the loader nor the date list is touched, so the date area
        // keeps its layout defaults.
        if(NetworkUtils.isNetworkAvailable(this)){
            pcpLoader.setVisibility(View.VISIBLE);
            getLastVisitDetails();
        }
    }

    /**
     * Maps a spinner position to a region type name by skipping the "Select" entry: position 2
     * reads lstPCPRegionType.get(1). When no region types are loaded it returns the current
     * RegionTypeForPCP.
     */
    private String getRegionTypeName(int position) {
        if (lstPCPRegionType != null && lstPCPRegionType.size() > 0)
            return lstPCPRegionType.get(position - 1).getRegion_Type_Name();
        else
            return RegionTypeForPCP;
    }

    /**
     * Each tap on the "other visits" row builds a new dialog with a region-type spinner and starts
     * an async fetch that fills that spinner.
     */
    private void displayOtherVisits() {
        layout_otherVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.activity_pcp_details_show);
                RelativeLayout view_layout_last_visit = dialog.findViewById(R.id.view_layout_last_visit);
                view_layout_last_visit.setVisibility(View.VISIBLE);
                regType_spinner = dialog.findViewById(R.id.spinner_region_type);
                regType_spinner.setOnItemSelectedListener(ViewPreCallPlanning.this);
                Button btn_yes = dialog.findViewById(R.id.btn_ok_last_visit);
                Button btn_close = dialog.findViewById(R.id.btn_cancel_last_visit);

                // Cleared so that entries from an earlier dialog are not used before this fetch's
                // results replace the list.
                if (lstPCPRegionType != null && lstPCPRegionType.size() > 0)
                    lstPCPRegionType.clear();

                getRegionTypeForPCP();


                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null selection means the spinner's adapter has not arrived yet, and
                        // "Select" is the placeholder; either one keeps the dialog open with a
                        // toast. The message names designation because the labels come from
                        // getDesignation.
                        if (regType_spinner.getSelectedItem() != null && !regType_spinner.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                            dialog.dismiss();
                            // The value stored and sent is the region type name at the matching
                            // index, while the label shown and saved as the name is the
                            // designation text from the spinner.
                            String pcpRegionType = getRegionTypeName(regType_spinner.getSelectedItemPosition());
                            tv_selected_region_type.setText(regType_spinner.getSelectedItem().toString());
                            pcpLoader.setVisibility(View.VISIBLE);
                            RegionTypeForPCP = pcpRegionType;
                            PreferenceUtils.setSelectedRegionTypeForPPC(context, pcpRegionType);
                            PreferenceUtils.setSelectedRegionTypeNameForPPC(context, regType_spinner.getSelectedItem().toString());
                            // Reset before the new request so that a success with no details
                            // leaves the list null and shows the no-visit text, instead of keeping
                            // the previous region type's dates.
                            if (lstPCPDates != null && lstPCPDates.size() > 0)
                                lstPCPDates = null;

                            getLastVisitDetails();
                        } else {
                            Toast.makeText(ViewPreCallPlanning.this, "Please select Designation", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Set after show; from then on the dialog can only be closed by its two buttons.
                dialog.setCancelable(false);
            }
        });
    }

    /**
     * Registers the result callback on the repository before sending the request, so the response
     * is delivered to this screen. It is called at start and after every accepted region-type
     * change.
     */
    private void getLastVisitDetails()
    {
        pcpLastVisitRepository.setgetPCPDetails(new PCPLastVisitRepository.GetPCPDetails() {
            @Override
            public void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> mDetails) {
                // Only the first detail's date list is used; it is copied into a new list that the
                // adapter then shares.
                if (mDetails != null && mDetails.size() > 0)
                    lstPCPDates = new ArrayList<>(mDetails.get(0).getLstPCPDates());

                onBindPcdDates();
            }

            @Override
            public void GetPCPDetailsOnFailure(String mResponse) {
                // On failure the loader is hidden, but the date list is not rebound and keeps its
                // current state.
                hideProgressDialog();
                pcpLoader.setVisibility(View.GONE);
            }
        });

        LastVistPCPDetails requestModel = new LastVistPCPDetails();
        requestModel.setDCR_Actual_Date("");
        requestModel.setUser_Code("");
        // Uses the customer read in bindData; the doctor and region codes, together with the
        // current RegionTypeForPCP, pick which visits come back.
        requestModel.setDoctor_Code(customer.getCustomer_Code());
        requestModel.setRegion_Type_Name(RegionTypeForPCP);
        requestModel.setDoctor_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.getPCPDetailsForEDetailing(PreferenceUtils.getCompanyCode(this), requestModel);
    }


    /**
     * Hides the loader and either shows the dates in a new horizontal adapter or shows the
     * no-visit text. It rebuilds the adapter on every call, so the strip always reflects
     * lstPCPDates as it is now.
     */
    private void onBindPcdDates() {
        pcpLoader.setVisibility(View.GONE);
        if (lstPCPDates != null && lstPCPDates.size() > 0) {
            txt_no_visit.setVisibility(View.GONE);
            mPcdDatesRecyclerView.setVisibility(View.VISIBLE);
            // mLayoutManager is shared with the address list and is overwritten there; each
            // RecyclerView keeps the instance it was given.
            mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mPcdDatesRecyclerView.setLayoutManager(mLayoutManager);
            pcpDatesRecyclerViewAdapter = new PCPDatesRecyclerViewAdapter(lstPCPDates);
            mPcdDatesRecyclerView.setAdapter(pcpDatesRecyclerViewAdapter);
        } else {
            mPcdDatesRecyclerView.setVisibility(View.GONE);
            txt_no_visit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Needs the toolbar found in initialiseView; once setSupportActionBar gets it,
     * getSupportActionBar returns this bar, and its home arrow is handled in
     * onOptionsItemSelected.
     */
    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle("View PCP");
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * Fetches region types asynchronously and fills the dialog's spinner when they arrive. An
     * empty response or a failure leaves the spinner without an adapter, so OK only shows the
     * toast.
     */
    private void getRegionTypeForPCP() {
        pcpLastVisitRepository.setgetRegionTypeForPCP(new PCPLastVisitRepository.GetRegionTypeForPCP() {
            @Override
            public void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> mDetails) {
                if (mDetails != null && mDetails.size() > 0) {
                    lstPCPRegionType = new ArrayList<>(mDetails);
                    lstRegTypeName.clear();
                    lstRegTypeName.add("Select");
                    if (lstPCPRegionType != null) {
                        for (LastVistPCPDetails pcpDetails : lstPCPRegionType) {
                            String regTypeName = pcpDetails.getDesignation();
                            lstRegTypeName.add(regTypeName);
                        }
                    }
                    // The adapter is built over lstRegTypeName itself, and its order is the one
                    // getRegionTypeName depends on.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ViewPreCallPlanning.this, android.R.layout.simple_spinner_item, lstRegTypeName);
                    // Drop down layout style - list view with radio button
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    regType_spinner.setAdapter(dataAdapter);
                }
            }

            @Override
            public void GetRegionTypeForPCPOnFailure(String mResponse) {

            }
        });

        pcpLastVisitRepository.getRegionTypeForPCP(PreferenceUtils.getCompanyCode(this));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Logs that the user opened a visit date, then opens ViewLastVisitsForPCP only if the log
     * succeeds. When the log fails nothing opens and no message is shown.
     */
    private void sendPCPAccessStatisticsLog(final LastVistPCPDetails.LstPCPDate lstPCPInfo, final Customer customerData) {
        pcpLastVisitRepository.setgetSendPCPAccessLog(new PCPLastVisitRepository.SendPCPAccessLog() {
            @Override
            public void SendPCPAccessLogOnSuccess(String mResponse) {
                Intent intent = new Intent(ViewPreCallPlanning.this, ViewLastVisitsForPCP.class);
                intent.putExtra("CUSTOMER_CODE", customerData.getCustomer_Code());
                intent.putExtra("CUSTOMER_REGION_CODE", customerData.getRegion_Code());
                // RegionTypeForPCP is read when the log succeeds, so it carries the region type
                // current at that moment.
                intent.putExtra("SELECTED_REGION_TYPE", RegionTypeForPCP);
                intent.putExtra("CUSTOMER_NAME", customerData.getCustomer_Name());
                intent.putExtra("SELECTED_PCP_DATE", lstPCPInfo.getDcr_Actual_Date());
                intent.putExtra("SELECTED_DATE_USERCODE",lstPCPInfo.getUser_Code());
                startActivity(intent);
            }

            @Override
            public void SendPCPAccessLogOnFailure(String mResponse) {

            }
        });

        LastVistPCPDetails requestModel = new LastVistPCPDetails();
        // The request pairs the signed-in user's code with the doctor, its region and the tapped
        // date, and marks the customer entity type as "D".
        requestModel.setUser_Code(PreferenceUtils.getUserCode(this));
        requestModel.setCustomer_Code(customer.getCustomer_Code());
        requestModel.setCustomer_Entity_Type("D");
        requestModel.setPCP_Date(lstPCPInfo.getDcr_Actual_Date());
        requestModel.setCustomer_Region_Code(customer.getRegion_Code());
        pcpLastVisitRepository.sendPCPAccessLog(PreferenceUtils.getCompanyCode(this), requestModel);
    }

    /**
     * Holds the day, month and year text views and the tappable image of one date item.
     */
    public class PCPViewHolder extends RecyclerView.ViewHolder {

        TextView txt_pcp_dates, txt_date, txt_month, txt_year;
        ImageView mDisplayGeneratedImage;

        public PCPViewHolder(View view) {
            super(view);
            txt_pcp_dates = view.findViewById(R.id.txt_pcp_dates);
            txt_date = view.findViewById(R.id.txt_date);
            txt_month = view.findViewById(R.id.txt_month);
            txt_year = view.findViewById(R.id.txt_year);
            mDisplayGeneratedImage = view.findViewById(R.id.imgGenerated);
        }
    }

    /**
     * Binds the given date list, held by reference, to date items; a tap on an item's image logs
     * access and then opens that date's visit details.
     */
    public class PCPDatesRecyclerViewAdapter extends RecyclerView.Adapter<PCPViewHolder> {
        List<LastVistPCPDetails.LstPCPDate> mlstPCPDates;

        public PCPDatesRecyclerViewAdapter(List<LastVistPCPDetails.LstPCPDate> lstPCPDates) {
            this.mlstPCPDates = lstPCPDates;
        }

        @Override
        public PCPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ViewPreCallPlanning.this)
                    .inflate(R.layout.pcp_dates_list_items, parent, false);

            return new PCPViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PCPViewHolder holder, int position) {
            final LastVistPCPDetails.LstPCPDate lstPCPDate = mlstPCPDates.get(position);

            // Dates are parsed with the "yyyy-MM-dd" pattern and split by DateHelper into separate
            // day, month and year texts. An empty date leaves these views as they are.
            if (!TextUtils.isEmpty(lstPCPDate.getDcr_Actual_Date())) {
                String month = DateHelper.getMonthOnly(lstPCPDate.getDcr_Actual_Date(),"yyyy-MM-dd");
                String date = DateHelper.getDateOnly(lstPCPDate.getDcr_Actual_Date(),"yyyy-MM-dd");
                String year = DateHelper.getYearOnly(lstPCPDate.getDcr_Actual_Date(),"yyyy-MM-dd");
                holder.txt_month.setText(month);
                holder.txt_date.setText(date);
                holder.txt_year.setText(year);
            }
            // Only the image is clickable; the click captures this row's date entry and the
            // activity's current customer.
            holder.mDisplayGeneratedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPCPAccessStatisticsLog(lstPCPDate,customer);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero items.
            return mlstPCPDates != null && !mlstPCPDates.isEmpty() ? mlstPCPDates.size() : 0;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's home arrow goes through onBackPressed, so both exits take the same path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Reads the addresses for this doctor code and region code from the local repository and shows
     * them in a vertical list, or shows the no-address text when there are none.
     */
    private void onBindAddressDetails() {
        lstAddress = doctorAddressLocationRepository.getAddressdDetails(customer.getCustomer_Code(),customer.getRegion_Code());
        if (lstAddress != null && lstAddress.size() > 0) {
            txt_no_address.setVisibility(View.GONE);
            personal_address_recyclerView.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this);
            personal_address_recyclerView.setLayoutManager(mLayoutManager);
            addressDetailsRecyclerViewAdapter = new AddressDetailsRecyclerViewAdapter(lstAddress);
            personal_address_recyclerView.setAdapter(addressDetailsRecyclerViewAdapter);
        } else {
            personal_address_recyclerView.setVisibility(View.GONE);
            txt_no_address.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Binds each address to a collapsible row showing its address parts, contacts, coordinates and
     * an optional map entry.
     */
    public class AddressDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressDetailsViewHolder> {
        List<DoctorLocationAddressListDetailModel> lstAddressDeatails;


        public AddressDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstAddressDeatails) {
            this.lstAddressDeatails = lstAddressDeatails;
        }

        @Override
        public AddressDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ViewPreCallPlanning.this)
                    .inflate(R.layout.address_details_list_items, parent, false);
            return new AddressDetailsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AddressDetailsViewHolder holder, int position) {
            final DoctorLocationAddressListDetailModel AddressModel = lstAddressDeatails.get(position);


            // The expand arrow's final state depends on the order of these checks. An empty
            // address2 hides it even after address1 showed it, and any later non-empty field shows
            // it again. For example, only address1 filled leaves it hidden.
            if (AddressModel.getAddress1() != null && !TextUtils.isEmpty(AddressModel.getAddress1())) {
                holder.tv_address1.setText(AddressModel.getAddress1() + ",");
                holder.img_more_address.setVisibility(View.VISIBLE);
            } else {
                holder.tv_address1.setText("NA");
            }
            if (AddressModel.getAddress2() != null && !TextUtils.isEmpty(AddressModel.getAddress2())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_address2.setText(AddressModel.getAddress2() + ",");

            } else {
                holder.img_more_address.setVisibility(View.GONE);
            }
            if (AddressModel.getLocal_Area() != null && !TextUtils.isEmpty(AddressModel.getLocal_Area())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_local_area.setVisibility(View.VISIBLE);
                holder.tv_local_area.setText(AddressModel.getLocal_Area() + ",");
            } else {
                holder.tv_local_area.setVisibility(View.GONE);
            }
            if (AddressModel.getCity() != null && !TextUtils.isEmpty(AddressModel.getCity())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_city.setVisibility(View.VISIBLE);
                holder.tv_city.setText(AddressModel.getCity());
            } else {
                holder.tv_city.setVisibility(View.GONE);
            }
            // Three cases: state and pin give "State-Pin"; no state but a pin gives "PinCode - "
            // and the pin; any other case, including a state without a pin, hides the line.
            // TextUtils.isEmpty also treats a null state as empty.
            if (AddressModel.getState() != null && !TextUtils.isEmpty(AddressModel.getState()) && AddressModel.getPin_Code() != null && !TextUtils.isEmpty(AddressModel.getPin_Code())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText(AddressModel.getState() + "-" + AddressModel.getPin_Code());
            } else if ((TextUtils.isEmpty(AddressModel.getState())) && AddressModel.getPin_Code() != null && !TextUtils.isEmpty(AddressModel.getPin_Code())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setVisibility(View.VISIBLE);
                holder.tv_state_pincode.setText("PinCode - " + AddressModel.getPin_Code());
            } else {
                holder.tv_state_pincode.setVisibility(View.GONE);
            }

            if (AddressModel.getEmail_Id() != null && !TextUtils.isEmpty(AddressModel.getEmail_Id())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_email_id.setVisibility(View.VISIBLE);
                holder.tv_email_id.setText(AddressModel.getEmail_Id());

            } else {
                holder.tv_email_id.setVisibility(View.GONE);
            }
            if (AddressModel.getPhone_Number() != null && !TextUtils.isEmpty(AddressModel.getPhone_Number())) {
                holder.img_more_address.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setVisibility(View.VISIBLE);
                holder.tv_mobile_no.setText(AddressModel.getPhone_Number());
            } else {
                holder.tv_mobile_no.setVisibility(View.GONE);
            }
            if (AddressModel.getLatitude() != null && !TextUtils.isEmpty(AddressModel.getLatitude())) {
                holder.tv_location_lat.setText("Lattitude :" + AddressModel.getLatitude());
            } else {
                holder.tv_location_lat.setText("NA");
            }
            if (AddressModel.getLongitude() != null && !TextUtils.isEmpty(AddressModel.getLongitude())) {
                holder.tv_location_long.setText("Longitude :" + AddressModel.getLongitude());
            } else {
                holder.tv_location_long.setText("NA");
            }
            // The map entry is shown only when both coordinates are non-empty and neither is "0.0"
            // or "NOT_FOUND". For example, latitude "12.9" with longitude "0.0" hides it.
            if (AddressModel.getLongitude() != null && !TextUtils.isEmpty(AddressModel.getLongitude()) && !AddressModel.getLongitude().equalsIgnoreCase("0.0")
                    && AddressModel.getLatitude() != null && !TextUtils.isEmpty(AddressModel.getLatitude()) && !AddressModel.getLatitude().equalsIgnoreCase("0.0")
                    && !AddressModel.getLatitude().equalsIgnoreCase("NOT_FOUND")
                    && !AddressModel.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                holder.location_layout.setVisibility(View.VISIBLE);
            } else {
                holder.location_layout.setVisibility(View.GONE);
            }
            // Without the geo-location privilege the map entry is always hidden, whatever the
            // coordinates are.
            if(!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES"))
                holder.location_layout.setVisibility(View.GONE);

            // The expand toggle is attached only when the arrow is visible. Each tap flips
            // address_layout and swaps the arrow icon, and tv_address1 goes between one ellipsised
            // line and full wrapping.
            if (holder.img_more_address.getVisibility() == View.VISIBLE) {
                holder.more_address_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            // Opening the map needs a map provider of "bing" or "google" and a device fix with
            // non-zero coordinates. The row's address and the current position are passed to
            // ViewDetailsOnMapForPCP.
            holder.location_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mapProviderName = PreferenceUtils.getMapProviderName(ViewPreCallPlanning.this);
                    if (mapProviderName.equalsIgnoreCase("bing") || mapProviderName.equalsIgnoreCase("google")) {

                        if (geoLocationModel.getLatitude() != 0 && geoLocationModel.getLongitude() != 0) {
                            Intent mapIntent = new Intent(ViewPreCallPlanning.this, ViewDetailsOnMapForPCP.class);
                            mapIntent.putExtra("IS_FROM_ADDRESS_DETAILS", true);
                            mapIntent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                            mapIntent.putExtra("ADDRESS_DETAILS", AddressModel);
                            mapIntent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                            mapIntent.putExtra("CUSTOMER_REGION_CODE", customer.getRegion_Code());
                            mapIntent.putExtra("Current_lat", geoLocationModel.getLatitude());
                            mapIntent.putExtra("Current_lng", geoLocationModel.getLongitude());
                            startActivity(mapIntent);


                        } else {
                            Toast.makeText(ViewPreCallPlanning.this, "Current Location not detected", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ViewPreCallPlanning.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            return lstAddressDeatails != null && !lstAddressDeatails.isEmpty() ? lstAddressDeatails.size() : 0;

        }
    }

    /**
     * Finds the address row's views; the layout must provide every id looked up here.
     */
    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView  tv_address1, tv_address2, tv_local_area, tv_location_lat, tv_location_long, tv_city, tv_state_pincode, tv_email_id, tv_mobile_no, tv_location_map;


        LinearLayout more_address_layout, location_layout, address_layout, more_layout;
        ImageView img_more_address;

        public AddressDetailsViewHolder(View view) {
            super(view);
            tv_address1 = view.findViewById(R.id.tv_address1);
            tv_address2 = view.findViewById(R.id.tv_address2);
            tv_local_area = view.findViewById(R.id.tv_local_area);
            tv_location_lat = view.findViewById(R.id.tv_location_lat);
            tv_location_long = view.findViewById(R.id.tv_location_long);
            tv_location_map = view.findViewById(R.id.tv_location_map);
            tv_city = view.findViewById(R.id.tv_city);
            tv_state_pincode = view.findViewById(R.id.tv_state_pincode);
            tv_email_id = view.findViewById(R.id.tv_email_id);
            tv_mobile_no = view.findViewById(R.id.tv_mobile_no);
            location_layout = view.findViewById(R.id.location_layout);
            address_layout = view.findViewById(R.id.address_layout);
            img_more_address = view.findViewById(R.id.img_more_address);
            more_address_layout = view.findViewById(R.id.more_address_layout);

        }
    }

    /**
     * Requests the device location and stores a non-null result in geoLocationModel for the map
     * entry; a failure leaves the previous value.
     */
    private void getDoctorDetailsWithGeoLocation()
    {
        new DCRDoctorVisitRepository(this);
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if(geoLocationModel != null){
                    ViewPreCallPlanning.this.geoLocationModel = geoLocationModel;
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String message) {

            }
        });
        // Before the request, the customer is tagged as a doctor on the e-detailing screen, with
        // the current date; a null customer is passed through as it is.
        if (customer != null) {
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("E-DETAILING");
            customer.setDate(DateHelper.getCurrentDate());
        }
        geoLocationUtils.getDeviceLatLongDetails(this,false,false,false,true,customer,true);
    }
}
