/*
 * Shows one region's chemists in a searchable list and opens the next screen for the chemist that
 * is tapped. onCreateView picks the region: an accompanist's region from the arguments if one is
 * given, otherwise the user's own. It then reads privileges, loads chemists through
 * CustomerRepository into the chemists field and builds the adapter from that list. Chemists
 * already in the intent's selectedChemist list get their flag set. Search text rebuilds the
 * adapter from a filtered copy of chemists, and the options menu shows add_doctor according to the
 * rigid-entry privileges. A tap stores the chemist in preferences, starts the next activity and
 * finishes the host, which must be a ChemistTabListActivity.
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
import com.belvotec.hidoctor.Adapters.ChemistListAdapter;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddChemistActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.LatLongModel;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MasterChemistFragment extends RootFragment implements SearchView.OnQueryTextListener {

    ArrayList<LatLongModel> latLongModelList;
    /**
     * Value of the RIGID_CHEMIST_DAY_RCPA_ENTRY privilege, or "YES" when it is unset; "YES" hides
     * the add_doctor menu item.
     */
    String FlexiChemistPriValue;
    String chemistCaptionNamePriValue;
    Button btn_map;
    DCRDoctorVisit dcrDoctorVisit;
    ArrayList<DCRChemistVisit> selectedChemist;
    ChemistTabListActivity chemistListActivity;
    GeoLocationModel geoLocationModel;
    View emptyList;
    int CHEMIST_RCPA_DETAILS = 4;
    int REQUEST_CODE = 1;
    ChemistListAdapter mAdapter;
    TextView doctorsEmptyText, noSearchResult;
    Menu mMenu;
    GeoFencingUtils geoFencingUtils;
    /**
     * isFromChemistVisit comes from the host activity's intent and decides where a tap leads;
     * isFromChemistDayVisit comes from the fragment arguments and switches the add_doctor rule to
     * RIGID_CHEMIST_ENTRY.
     */
    boolean isFromChemistVisit, isFromChemistDayVisit;
    /**
     * Region whose chemists are loaded: the ACC_REGION_CODE argument when present, otherwise the
     * user's own region from preferences.
     */
    String mSFCRegionCode;
    private RecyclerView mRecyclerView;
    /**
     * Full chemist list; the repository callback replaces this reference, and every search filter
     * starts from it.
     */
    private List<Customer> chemists = new ArrayList<>();
    private PrivilegeUtil privilegeUtil;
    private String geoLocationMandatory = "";
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    String selectedDoctorName = "";
    String selectedDoctorCode = "";
    String selectedDoctorRegionCode = "";
    String selectedDoctorSpecialityName = "";
    int selectedCustomerAddressID = 0;
    double customerLatitude = 0.0, customerLongitude = 0.0;
    int dataPosition = 0;
    boolean fromActivityResult = false;
    boolean multipleLocationEnable = false;
    double geoDeviation = 0.0;
    ArrayList<FencingModel> list_array = new ArrayList<>();
    boolean isFromRemainder = false;
    boolean isFromMine = false;
    /**
     * Its region is set in onCreateView in both branches, and its user code only when an
     * accompanist region is passed.
     */
    Accompanist accompanistObject = new Accompanist();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu is called and the search and add_doctor items are added.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException under any other host; getSFCPrivilegeValues and the
        // intent reads below depend on this field.
        chemistListActivity = (ChemistTabListActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.master_fragment, container, false);
        // Must run before anything reads FlexiChemistPriValue or the caption, and after onCreate
        // has set chemistListActivity.
        getSFCPrivilegeValues();
        Bundle bundle = getArguments();
        // A region code in the arguments means the list is for an accompanist's region, and only
        // this branch also records the user code.
        if (bundle.getString("ACC_REGION_CODE") != null) {
            mSFCRegionCode = bundle.getString("ACC_REGION_CODE");
            isFromMine = true;
            accompanistObject.setRegion_Code(mSFCRegionCode);
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
        } else {
            mSFCRegionCode = PreferenceUtils.getRegionCode(getActivity());
            accompanistObject.setRegion_Code(mSFCRegionCode);
            isFromMine = false;
        }

        if (bundle != null) {
            isFromChemistDayVisit = getArguments().getBoolean("Is_From_Field_Chemist_Visit");
            fromActivityResult = getArguments().getBoolean("from_activity_result");
            // getSerializable returns null for a missing key, so doctorLocationAddressModels can
            // end up null here.
            doctorLocationAddressModels = (List<DoctorLocationAddressModel>) getArguments().getSerializable("CUSTOMER_OBJECT");
        }
        isFromChemistVisit = chemistListActivity.getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());
        final RecyclerViewFastScroller fastScroller = v.findViewById(R.id.fastscroller);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        noSearchResult = v.findViewById(R.id.empty_state);
        doctorsEmptyText = v.findViewById(R.id.doctors_empty_text);
        emptyList = v.findViewById(R.id.empty_list);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        btn_map = v.findViewById(R.id.btn_map);
        privilegeUtil = new PrivilegeUtil(getActivity());
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // The privilege should hold numeric text such as "0.5". Non-numeric text leaves
        // geoDeviation at 0.
        try {
            geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        } catch (NullPointerException | NumberFormatException e) {
            geoDeviation = 0.0;
        }
        // The custom layout manager shows the fast scroller only when the list is longer than one
        // screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // The check runs only while the list sits at its top; once it is scrolled, the
                // scroller keeps its last visibility.
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, with items 0 to 9 visible, 10 are shown: 25 chemists show the
                // scroller, while 10 or fewer hide it.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if there aren't enough child views to scroll, hide the fast scroller
                if (mAdapter.getItemCount() > itemsShown) {
                    fastScroller.setVisibility(View.VISIBLE);
                } else {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        // The adapter built below takes whatever list chemists refers to once this call returns.
        initializeChemistData();
        btn_map.setVisibility(View.GONE);

        mAdapter = new ChemistListAdapter(chemists, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Needs doctorsEmptyText, which is looked up above, and the caption read by
        // getSFCPrivilegeValues.
        setPrivilegeValueToTextView();
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, on the adapter that mAdapter holds at that moment; adapters that
        // search builds later are separate instances.
        mAdapter.setOnItemClickListener(new ChemistListAdapter.MyClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Both paths save the tapped chemist to preferences and finish the host activity;
                // only the activity they start differs.
                if (isFromChemistVisit) {
                    goToNextPage(position);
                } else {
                    PreferenceUtils.setSelectedChemistObj(getActivity(), mAdapter.getItemAt(position));
                    Intent in = new Intent(getActivity(), AddChemistActivity.class);
                    startActivity(in);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Looks up the chemist's visit id in the current DCR by customer code and stores it in
     * preferences before AddChemistVisitsActivity starts.
     */
    private void goToNextPage(int position) {
        PreferenceUtils.setSelectedChemistObj(getActivity(), mAdapter.getItemAt(position));
        Intent in = new Intent(getActivity(), AddChemistVisitsActivity.class);
        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(getActivity());
        int chemistVisitId = dcrChemistsVisitRepository.getChemistDayVisitId(PreferenceUtils.getDCRId(getActivity()), mAdapter.getItemAt(position).getCustomer_Code());
        PreferenceUtils.setDCRChemistDayChemistVisitId(getActivity(), chemistVisitId);
        startActivity(in);
        getActivity().finish();
    }

    /**
     * Uses its own PrivilegeUtil on the host activity; only the rigid-entry value gets a default,
     * while the caption can stay null.
     */
    private void getSFCPrivilegeValues() {

        PrivilegeUtil privilegeUtil = new PrivilegeUtil(chemistListActivity);
        FlexiChemistPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_DAY_RCPA_ENTRY.name());
        if (FlexiChemistPriValue == null) {
            FlexiChemistPriValue = "YES";
        }
        chemistCaptionNamePriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
    }

    private void setPrivilegeValueToTextView() {

        // The caption privilege names the customer type in the empty-list message, e.g. a caption
        // of "Chemist" gives "No Chemist found".
        doctorsEmptyText.setText("No " + chemistCaptionNamePriValue + " found");
    }

    private void initializeChemistData() {

        // Chemists already chosen for this visit, passed in the host intent; this may be null, and
        // the flag loop below skips it then.
        selectedChemist = (ArrayList<DCRChemistVisit>) chemistListActivity.getIntent().getSerializableExtra("selectedChemist");

        chemists = new ArrayList<>();
        CustomerRepository customerRepository = new CustomerRepository(getActivity());
        // Success with a non-empty list replaces chemists and hides the empty view; a null or
        // empty list, or a failure, shows it.
        customerRepository.setGetChemistListCB(new CustomerRepository.GetChemistListCB() {
            @Override
            public void GetChemistListSuccessCB(List<Customer> chemistList) {
                if (chemistList != null && chemistList.size() > 0) {
                    Log.d("Customer Size", "" + chemistList.size());
                    chemists = new ArrayList<>();
                    chemists = chemistList;
                    emptyList.setVisibility(View.GONE);
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetChemistListFailureCB(String errorMsg) {
                Log.d("Customer Error:", errorMsg);
                emptyList.setVisibility(View.VISIBLE);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        // The callback above is what fills chemists; the flag loop below sees only what chemists
        // holds once this call returns.
        customerRepository.getChemists(companyCode, userCode, mSFCRegionCode);

        // Marks each chemist whose code matches a selected visit's chemist code, ignoring case;
        // visits with no code are skipped, and a duplicate only sets the flag again.
        if (selectedChemist != null && selectedChemist.size() > 0) {
            for (DCRChemistVisit visit : selectedChemist) {
                for (Customer customer : chemists) {
                    if (visit.getChemist_Code() != null && visit.getChemist_Code().equalsIgnoreCase(customer.getCustomer_Code())) {
                        customer.setFlag(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text keeps chemists whose name contains it, ignoring case; e.g. "med" keeps
        // "MedPlus Store", and chemists with empty names are never kept.
        if (!TextUtils.isEmpty(newText)) {
            String value = newText.toLowerCase();
            List<Customer> filtered_list = new ArrayList<>();
            for (Customer item : chemists) {
                if (!TextUtils.isEmpty(item.getCustomer_Name()) && item.getCustomer_Name().toLowerCase().contains(value)) {
                    filtered_list.add(item);
                }

            }
            // Each change builds a new adapter over a filtered copy, so chemists itself is never
            // altered.
            mAdapter = new ChemistListAdapter(filtered_list, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (filtered_list.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        } else {
            // Cleared text restores the full list.
            mAdapter = new ChemistListAdapter(chemists, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (chemists.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's own handling; filtering already
        // happens on every change.
        return false;
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_refresh, menu);
        mMenu = menu;
        final MenuItem item = menu.findItem(R.id.search);
        // Search starts hidden and is shown below only when chemists has entries.
        item.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

        if (item != null) {
            if (chemists != null && chemists.size() > 0) {
                item.setVisible(true);
                ChemistListAdapter adapter = new ChemistListAdapter(chemists);
            }
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // While search is open the add item is always hidden.
                    menu.findItem(R.id.add_doctor).setVisible(false);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    ChemistListAdapter adapter = new ChemistListAdapter(chemists);
                    // On collapse, add_doctor goes back to the rule set by FlexiChemistPriValue.
                    if ("YES".equalsIgnoreCase(FlexiChemistPriValue)) {
                        menu.findItem(R.id.add_doctor).setVisible(false);
                    } else {
                        menu.findItem(R.id.add_doctor).setVisible(true);
                    }
                    return true;
                }
            });
        }

        // Default rule: a RIGID_CHEMIST_DAY_RCPA_ENTRY of "YES" (or unset) hides add_doctor, and
        // any other value shows it.
        if ("YES".equalsIgnoreCase(FlexiChemistPriValue)) {
            if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                mMenu.findItem(R.id.add_doctor).setVisible(false);
            }
        } else {
            if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                mMenu.findItem(R.id.add_doctor).setVisible(true);
            }
        }

        // For a day visit, RIGID_CHEMIST_ENTRY overrides the rule above; the local
        // FlexiChemistPriValue shadows the field, so the collapse listener still uses the field's
        // value.
        if (isFromChemistDayVisit) {
            PrivilegeUtil privilegeUtil1 = new PrivilegeUtil(getActivity());
            String FlexiChemistPriValue = privilegeUtil1.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_ENTRY.name());
            if (FlexiChemistPriValue.equalsIgnoreCase("YES")) {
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
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
    }


}
