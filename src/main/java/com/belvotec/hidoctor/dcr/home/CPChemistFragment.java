/*
 * Lists the campaign-planner chemists for the current DCR, lets the user filter them by name, and
 * on a tap stores the chosen chemist in preferences and moves on to the next activity. onCreate
 * reads the DCR id. onCreateView reads privileges and arguments and builds the list UI. It then
 * asks DCRHeaderRepository for the header, whose success callback reads the CP code and requests
 * the chemist list from CampaignPlannerRepository through a second callback. The fields
 * cpChemistList, mAdapter and chemistClickListener are shared by loading, searching and clicking.
 * Each search swaps in a new adapter, and the click listener built in onResume must be attached to
 * it again.
 */
package com.belvotec.hidoctor.dcr.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddChemistActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.LatLongModel;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CPChemistFragment extends RootFragment implements SearchView.OnQueryTextListener {
    /**
     * Full, unfiltered chemist list. Search builds filtered copies from it, and an empty query
     * shows it again. The repository success callback replaces the whole reference rather than
     * editing it.
     */
    private List<CPDoctors> cpChemistList = new ArrayList<>();
    DCRDoctorVisit dcrDoctorVisit;
    /**
     * Adapter currently attached to the RecyclerView. Search replaces it, and click handling reads
     * items by position from whichever adapter is current, so a tap resolves against the filtered
     * list on screen.
     */
    CPChemistAdapter mAdapter;
    /**
     * Built in onResume and set on every adapter that onQueryTextChange creates.
     */
    CPChemistAdapter.MyClickListener chemistClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Holds the RIGID_CHEMIST_DAY_RCPA_ENTRY privilege, set to YES when the privilege is unset. A
     * YES value hides the add_doctor menu item.
     */
    String FlexiChemistPriValue;
    String chemistCaptionNamePriValue;
    Menu mMenu;
    TextView noSearchResult;
    TextView doctorsEmptyText;
    View emptyList;
    /**
     * Region code of the accompanist when the fragment arguments carry ACC_REGION_CODE, otherwise
     * the user's own region code.
     */
    String mSFCRegionCode;
    int DCRId;
    /**
     * Chemist visits taken from the host intent's "selectedChemist" extra. Their chemist codes are
     * matched against list entries to flag them.
     */
    ArrayList<DCRChemistVisit> selectedChemist;
    ChemistTabListActivity chemistListActivity;
    int CHEMIST_RCPA_DETAILS = 4;
    String cpCode;
    /**
     * Read from the host activity's intent, it chooses the click route: true opens
     * AddChemistVisitsActivity, false opens AddChemistActivity.
     */
    boolean isFromChemistVisit;
    /**
     * Read from the fragment arguments rather than the intent, it only decides whether the
     * RIGID_CHEMIST_ENTRY privilege governs the add_doctor menu item.
     */
    boolean isFromChemistDayVisit;
    public SearchView Search;
    Button btn_map;
    GeoFencingUtils geoFencingUtils;
    GeoLocationModel geoLocationModel;
    ArrayList<LatLongModel> latLongModelList;
    private PrivilegeUtil privilegeUtil;
    private String geoLocationMandatory = "";
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();

    int REQUEST_CODE = 1;

    String selectedDoctorName = "";
    String selectedDoctorCode = "";
    String selectedDoctorRegionCode = "";
    String selectedDoctorSpecialityName = "";
    int selectedCustomerAddressID = 0;
    double customerLatitude = 0.0;
    double customerLongitude = 0.0;
    int dataPosition = 0;
    boolean fromActivityResult = false;
    boolean multipleLocationEnable = false;
    double geoDeviation = 0.0;

    ArrayList<FencingModel> list_array = new ArrayList<>();

    boolean isFromRemainder = false;
    boolean isFromMine = false;
    Accompanist accompanistObject = new Accompanist();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering for the options menu makes the framework call onCreateOptionsMenu, where
        // search and the add_doctor item are set up.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The host must be a ChemistTabListActivity, or this cast throws ClassCastException.
        // getSFCPrivilegeValues and onCreateView use this field, and they work only because
        // onCreate runs before onCreateView.
        chemistListActivity = (ChemistTabListActivity) getActivity();
        // getDCRHeaderDetails uses this id to look up the header that supplies the CP code.
        DCRId = PreferenceUtils.getDCRId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.master_fragment, container, false);
        // This runs first so that chemistCaptionNamePriValue is set before
        // setPrivilegeValueToTextView builds the empty-list text further down.
        getSFCPrivilegeValues();

        Bundle accompanistbundle = getArguments();
        // A non-null accompanist region code switches the fragment to that region and sets
        // isFromMine. The accompanist object always gets the region code, and it gets the user
        // code only in this branch.
        if (accompanistbundle != null && accompanistbundle.getString("ACC_REGION_CODE") != null) {
            mSFCRegionCode = accompanistbundle.getString("ACC_REGION_CODE");
            isFromMine = true;
            accompanistObject.setRegion_Code(mSFCRegionCode);
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
        } else {
            mSFCRegionCode = PreferenceUtils.getRegionCode(getActivity());
            accompanistObject.setRegion_Code(mSFCRegionCode);
            isFromMine = false;
        }
        // getBoolean returns false for a missing key, so both flags stay false when the caller did
        // not set them.
        if (getArguments() != null) {
            isFromChemistDayVisit = getArguments().getBoolean("Is_From_Field_Chemist_Visit");
            fromActivityResult = getArguments().getBoolean("from_activity_result");
            doctorLocationAddressModels = (List<DoctorLocationAddressModel>) getArguments().getSerializable("CUSTOMER_OBJECT");
        }

        // Uses the same key as the argument read above, but reads it from the activity's intent
        // into a different flag.
        isFromChemistVisit = chemistListActivity.getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());

        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) rootView.findViewById(R.id.fastscroller);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) rootView.findViewById(R.id.empty_state);
        doctorsEmptyText = (TextView) rootView.findViewById(R.id.doctors_empty_text);
        emptyList = rootView.findViewById(R.id.empty_list);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        btn_map = rootView.findViewById(R.id.btn_map);
        privilegeUtil = new PrivilegeUtil(getActivity());
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // The deviation privilege should hold a parseable number. A null or non-numeric value
        // leaves geoDeviation at its default.
        try {
            // The privilege value is a plain number. For example, "2.5" gives 2.5, and an empty
            // string throws NumberFormatException, which is caught below.
            geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        } catch (NullPointerException | NumberFormatException e) {
            Log.d("CP Chemists", "Invalid deviation limit: " + e.getMessage());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // A first visible position that is neither 0 nor -1 means the list is scrolled,
                // and the scroller's visibility is then left as it was.
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    // Nothing is laid out: hide the fast scroller
                    if (firstVisibleItemPosition == -1) {
                        fastScroller.setVisibility(View.GONE);
                    }
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: positions 0 through 7 visible gives 8 items shown, so an adapter
                // holding 20 items shows the scroller and one holding 8 hides it. mAdapter is read
                // at layout time, so it reflects the adapter search has swapped in.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                // Show the fast scroller only if the items don't fit on the screen
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ?
                        View.VISIBLE : View.GONE);
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Loading starts before the adapter is built. The adapter created below wraps whatever
        // list cpChemistList references at that moment.
        getDCRHeaderDetails();
        // The map button is hidden in every path through this fragment.
        btn_map.setVisibility(View.GONE);
        mAdapter = new CPChemistAdapter(cpChemistList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        setPrivilegeValueToTextView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is built on each resume and attached only to the current adapter.
        // onQueryTextChange reattaches it to each replacement adapter.
        chemistClickListener = new CPChemistAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (isFromChemistVisit) {
                    goToNextPage(position);
                } else {
                    // In the plain flow, the chosen chemist is stored in preferences for
                    // AddChemistActivity, and finishing the host removes the list from the back
                    // stack.
                    setSelectedChemist(position);
                    Intent intent = new Intent(getActivity(), AddChemistActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        mAdapter.setOnItemClickListener(chemistClickListener);
    }

    /**
     * Copies eight fields from the tapped item into a new Customer and saves it in preferences,
     * where the next activity reads it. The position must be valid for the current adapter.
     */
    private void setSelectedChemist(int position) {
        Customer customer = new Customer();

        customer.setCustomer_Code(mAdapter.getItemAt(position).getCustomer_Code());
        customer.setCustomer_Name(mAdapter.getItemAt(position).getCustomer_Name());
        customer.setRegion_Code(mAdapter.getItemAt(position).getRegion_Code());
        customer.setRegion_Name(mAdapter.getItemAt(position).getRegion_Name());
        customer.setMDL_Number(mAdapter.getItemAt(position).getMDL_Number());
        customer.setCategory_Code(mAdapter.getItemAt(position).getCategory_Code());
        customer.setCategory_Name(mAdapter.getItemAt(position).getCategory_Name());
        customer.setSpeciality_Name(mAdapter.getItemAt(position).getSpeciality_Name());

        PreferenceUtils.setSelectedChemistObj(getActivity(), customer);
    }

    private void goToNextPage(int position) {

        setSelectedChemist(position);

        Intent intent = new Intent(getActivity(), AddChemistVisitsActivity.class);
        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(getActivity());
        // Looks up the chemist-day visit id for this DCR and chemist code and stores it in
        // preferences, so AddChemistVisitsActivity can find the visit to work on.
        int chemistDayChemistVisitId = dcrChemistsVisitRepository.getChemistDayVisitId(PreferenceUtils.getDCRId(getActivity()), (mAdapter.getItemAt(position).getCustomer_Code()));
        PreferenceUtils.setDCRChemistDayChemistVisitId(getActivity(), chemistDayChemistVisitId);

        startActivity(intent);
        getActivity().finish();
    }

    private void getSFCPrivilegeValues() {
        // Uses chemistListActivity as the context, which relies on onCreate having set it.
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(chemistListActivity);
        FlexiChemistPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_DAY_RCPA_ENTRY.name());
        if (FlexiChemistPriValue == null)
            FlexiChemistPriValue = "YES";

        // The same caption privilege is used to name the missing entries in the empty-list text.
        chemistCaptionNamePriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
    }

    private void setPrivilegeValueToTextView() {
        doctorsEmptyText.setText("No " + chemistCaptionNamePriValue + " found");
    }

    private void getDCRHeaderDetails() {
        // Read the CP code from the DCR header, then load the chemist list
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(getActivity());
        // The callback is registered before the request is made, so the result always has a
        // receiver.
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    // Only the first header's CP code is used. An empty or null header list loads
                    // no chemists, and a failure only logs.
                    cpCode = dcrHeaderList.get(0).getCP_Code();
                    initializeChemistData();
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String strErrorMessage) {
                Log.d("CP Doctors", "" + strErrorMessage);
            }
        });

        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    private void initializeChemistData() {
        // May be null when the host was started without this extra, and the marking loop below
        // checks for that.
        selectedChemist = (ArrayList<DCRChemistVisit>) chemistListActivity.getIntent().getSerializableExtra("selectedChemist");

        cpChemistList = new ArrayList<>();
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getActivity());
        campaignPlannerRepository.SetGetCPDoctorsCB(new CampaignPlannerRepository.GetCPDoctorsCB() {
            @Override
            public void GetCPDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {
                // A null or empty result shows the empty-list view. The failure callback does the
                // same and also logs the error.
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    Log.d("Customer Size", "" + cpDoctorsList.size());
                    cpChemistList = new ArrayList<>();
                    // The repository's list becomes the master list that search filters and that
                    // the marking loop walks.
                    cpChemistList = cpDoctorsList;
                    emptyList.setVisibility(View.GONE);
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetCPDoctorsFailureCB(String strErrorMessage) {
                Log.d("Customer Error:", strErrorMessage);
                emptyList.setVisibility(View.VISIBLE);
            }
        });

        PreferenceUtils.getCompanyCode(getActivity());
        PreferenceUtils.getUserCode(getActivity());
        // Requests the chemists for the CP code read from the header. The result arrives through
        // the GetCPDoctorsCB registered above.
        campaignPlannerRepository.GetCPChemistListGroupByHospitalName(cpCode, "CUSTOMER_NAME");

        // Mark chemists that are already selected
        if (selectedChemist != null && selectedChemist.size() > 0) {
            for (DCRChemistVisit chemistVisit : selectedChemist) {
                for (CPDoctors doctor : cpChemistList) {
                    // Codes are compared ignoring case, and visits with no chemist code are
                    // skipped. A code that appears in several visits just sets the same flag
                    // again.
                    if (chemistVisit.getChemist_Code() != null && chemistVisit.getChemist_Code().equalsIgnoreCase(doctor.getCustomer_Code())) {
                        doctor.setFlag(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle submission itself. Filtering happens as the
        // text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on the customer name. For example, "apo"
        // matches "Apollo Pharmacy", and entries with an empty name never match.
        if (!TextUtils.isEmpty(newText)) {
            newText = newText.toLowerCase();
            List<CPDoctors> newList = new ArrayList<>();
            for (CPDoctors cpDoctors : cpChemistList) {
                if (!TextUtils.isEmpty(cpDoctors.getCustomer_Name()) && cpDoctors.getCustomer_Name().toLowerCase().contains(newText)) {
                    newList.add(cpDoctors);
                }
            }

            // A fresh adapter is built for each query instead of updating the existing one, so
            // mAdapter always reflects the list on screen.
            mAdapter = new CPChemistAdapter(newList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The no-search-result view shows only when the filter leaves zero entries.
            if (newList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        } else {
            // An empty query restores the full list, and the no-result view shows only if that
            // list is empty too.
            mAdapter = new CPChemistAdapter(cpChemistList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            if (cpChemistList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
        // Each new adapter needs the click listener set in onResume.
        mAdapter.setOnItemClickListener(chemistClickListener);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_refresh, menu);
        mMenu = menu;
        MenuItem menuItem = menu.findItem(R.id.search);
        // Search starts hidden and is shown only when chemists are already loaded at the moment
        // the menu is created.
        menuItem.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

        if (menuItem != null) {
            if (cpChemistList != null && cpChemistList.size() > 0) {
                menuItem.setVisible(true);
                new CPChemistAdapter(cpChemistList);
            }
            MenuItemCompat.setOnActionExpandListener(menuItem,
                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                            new CPChemistAdapter(cpChemistList);
                            // Collapsing search restores the add_doctor item from the RCPA
                            // privilege, where YES keeps it hidden. Expanding search always hides
                            // it.
                            if ("YES".equalsIgnoreCase(FlexiChemistPriValue))
                                menu.findItem(R.id.add_doctor).setVisible(false);
                            else
                                menu.findItem(R.id.add_doctor).setVisible(true);
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionExpand(MenuItem menuItem) {
                            menu.findItem(R.id.add_doctor).setVisible(false);
                            return true;
                        }
                    });
        }

        // Applies the same add_doctor rule once at creation: a YES value, including the default
        // from getSFCPrivilegeValues, hides the item.
        if ("YES".equalsIgnoreCase(FlexiChemistPriValue)) {
            if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                mMenu.findItem(R.id.add_doctor).setVisible(false);
            }
        } else {
            if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                mMenu.findItem(R.id.add_doctor).setVisible(true);
            }
        }

        // On the field chemist-visit path, the RIGID_CHEMIST_ENTRY privilege decides the item
        // instead, and a YES value hides it.
        if (isFromChemistDayVisit) {
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
            String isChemistAddEntryRigid = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_ENTRY.name());
            if (isChemistAddEntryRigid.equalsIgnoreCase("YES")) {
                if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                    mMenu.findItem(R.id.add_doctor).setVisible(false);
                }
            } else {
                if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                    mMenu.findItem(R.id.add_doctor).setVisible(true);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {

        }
    }
}
