/*
 * Lists the chemists from the tour plan for the current DCR date and lets the user pick one, with
 * a search box that filters by name. onCreate takes the host activity, and onCreateView reads
 * privileges and arguments, loads chemists through a TourPlannerRepository callback and attaches
 * an adapter. onResume then builds the click listener that every later search adapter reuses. A
 * pick copies the chemist into preferences, opens either the chemist-visit screen or the
 * add-chemist screen and finishes the host activity. The options menu shows search only when
 * chemists were loaded, and privilege values decide whether the add item is visible.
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
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddChemistActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.LatLongModel;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TPChemistFragment extends RootFragment implements SearchView.OnQueryTextListener {
    TpChemistListAdapter mAdapter;
    TpChemistListAdapter.MyClickListener chemistClickListener;
    /**
     * Full chemist list behind the unfiltered adapter. The repository callback replaces it with
     * the results list, and every search filters from it.
     */
    private List<TPDoctors> chemists = new ArrayList<>();
    TextView doctorsEmptyText;
    private RecyclerView mRecyclerView;
    DCRDoctorVisit dcrDoctorVisit;
    public SearchView Search;
    TextView noSearchResult;
    View emptyList;
    Menu mMenu;
    /**
     * Region whose chemists are in scope: the accompanist region from the ACC_REGION_CODE
     * argument, otherwise the user's own region.
     */
    String mSFCRegionCode;
    int CHEMIST_RCPA_DETAILS = 4;
    private PrivilegeUtil privilegeUtil;
    GeoLocationModel geoLocationModel;
    int REQUEST_CODE=1;
    private String geoLocationMandatory="";
    /**
     * Read from the host activity's intent. It decides whether a pick opens the chemist-visit
     * screen.
     */
    boolean isFromChemistVisit ;

    List<DoctorLocationAddressModel> doctorLocationAddressModels=new ArrayList<>();

    String selectedDoctorName="";
    String selectedDoctorCode="";
    String selectedDoctorRegionCode="";
    String selectedDoctorSpecialityName="";
    /**
     * Chemists already chosen, passed in the host intent. Matching rows get flagged in
     * initializeChemistData.
     */
    ArrayList<DCRChemistVisit>selectedChemist;


    String FlexiChemistPriValue;
    String chemistCaptionNamePriValue;
    ChemistTabListActivity chemistListActivity;
    /**
     * Read from the fragment arguments, unlike isFromChemistVisit. In the options menu it brings
     * RIGID_CHEMIST_ENTRY in to decide the add item.
     */
    boolean isFromChemistDayVisit;
    int selectedCustomerAddressID=0;
    Button btn_map;

    double customerLatitude=0;
    double customerLongitude=0;
    GeoFencingUtils geoFencingUtils;
    int dataPosition=0;
    boolean fromActivityResult=false;
    ArrayList<LatLongModel> latLongModelList ;
    boolean multipleLocationEnable=false;
    /**
     * Deviation limit read from privileges, in km going by the privilege name. It stays 0 when the
     * value is not a number.
     */
    double geoDeviation=0;

    ArrayList<FencingModel>list_array=new ArrayList<FencingModel>();

    boolean isFromRemainder = false;
    boolean isFromMine=false;
    /**
     * Carries the region code in scope, and for an accompanist region also the user's code.
     */
    Accompanist accompanistObject=new Accompanist();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests onCreateOptionsMenu so the search and add items get set up.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The host must be a ChemistTabListActivity or this cast throws ClassCastException. Later
        // steps read the host's intent through this field.
        chemistListActivity=(ChemistTabListActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.master_fragment, container, false);

        // Runs first because the empty-list caption and the menu read the privilege values it
        // loads. It needs chemistListActivity from onCreate.
        getSFCPrivilegeValues();

        Bundle bundle =getArguments();
        // An ACC_REGION_CODE argument switches to an accompanist region and sets isFromMine.
        // Without it, the user's own region from preferences is used.
        if(bundle!=null&&bundle.getString("ACC_REGION_CODE")!=null){
            mSFCRegionCode=bundle.getString("ACC_REGION_CODE");
            isFromMine=true;
            accompanistObject.setRegion_Code(mSFCRegionCode);
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
        }else{
            mSFCRegionCode=  PreferenceUtils.getRegionCode(getActivity());
            accompanistObject.setRegion_Code(mSFCRegionCode);
            isFromMine=false;
        }
        // Missing boolean keys read as false, and a missing CUSTOMER_OBJECT leaves
        // doctorLocationAddressModels null.
        if(bundle!=null){
            isFromChemistDayVisit=getArguments().getBoolean("Is_From_Field_Chemist_Visit");
            fromActivityResult=getArguments().getBoolean("from_activity_result");
            doctorLocationAddressModels= (List<DoctorLocationAddressModel>) getArguments().getSerializable("CUSTOMER_OBJECT");

        }


        isFromChemistVisit = chemistListActivity.getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());

        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) rootView.findViewById(R.id.fastscroller);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) rootView.findViewById(R.id.empty_state);
        doctorsEmptyText = (TextView) rootView.findViewById(R.id.doctors_empty_text);
        emptyList = rootView.findViewById(R.id.empty_list);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                getActivity()));

        mRecyclerView.setHasFixedSize(true);
        btn_map=(Button)rootView.findViewById(R.id.btn_map);

        privilegeUtil = new PrivilegeUtil(getActivity());
        geoLocationMandatory =privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // The privilege should hold a number. Non-numeric text leaves geoDeviation at 0.
        try {
            geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        } catch (NumberFormatException e) {
            geoDeviation = 0;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // Fast-scroller visibility is only recalculated when the list sits at its top. A
                // position of -1 means no items are laid out, so the scroller is hidden.
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: 10 chemists with rows 0 to 5 on screen give itemsShown 6, and since 10
                // > 6 the scroller shows. With all 10 rows visible it is hidden. mAdapter is
                // assigned before the adapter is attached, so it is set by the time layout runs.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if all items are shown, hide the fast-scroller
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);

            }
        });

        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Must run before the adapter is built, because the adapter takes the chemists list as it
        // stands at that point.
        initializeChemistData();

        btn_map.setVisibility(View.GONE);

        // Starts with the full list. onQueryTextChange later swaps in filtered adapters.
        mAdapter = new TpChemistListAdapter(chemists,getActivity());

        mRecyclerView.setAdapter(mAdapter);
        setPrivilegeValueToTextView();


        return rootView;
    }




    @Override
    public void onResume() {
        super.onResume();

        // The listener is attached to the adapter current at resume time, and to each search
        // adapter in onQueryTextChange. Both paths finish the host activity after starting the
        // next screen.
        chemistClickListener = new TpChemistListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A pick made during a field chemist visit goes to the visit screen. Otherwise the
                // chemist is stored and the add-chemist screen opens.
                if(isFromChemistVisit){
                    goToNextPage(position);
                }else {
                    setSelectedChemist(position);
                    Intent intent=new Intent(getActivity(),AddChemistActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        mAdapter.setOnItemClickListener(chemistClickListener);
    }

    /**
     * The position indexes the adapter attached now, which after a search is the filtered list, so
     * the stored chemist matches the tapped row. The copy goes to preferences for the next screen.
     */
    private void setSelectedChemist(int position) {
        Customer customer=new Customer();
        customer.setCustomer_Code(mAdapter.getItemAt(position).getCustomer_Code());
        customer.setCustomer_Name(mAdapter.getItemAt(position).getCustomer_Name());

        customer.setRegion_Code(mAdapter.getItemAt(position).getRegion_Code());
        customer.setRegion_Name(mAdapter.getItemAt(position).getRegion_Name());

        customer.setMDL_Number(mAdapter.getItemAt(position).getMDL_Number());
        customer.setCategory_Code(mAdapter.getItemAt(position).getCategory_Code());
        customer.setCategory_Name(mAdapter.getItemAt(position).getCategory_Name());

        customer.setSpeciality_Name(mAdapter.getItemAt(position).getSpeciality_Name());
        PreferenceUtils.setSelectedChemistObj(getActivity(),customer);

    }

    private void goToNextPage(int position) {
           setSelectedChemist(position);

            Intent intent=new Intent(getActivity(),AddChemistVisitsActivity.class);
            DCRChemistsVisitRepository dcrChemistVisitRepository=new DCRChemistsVisitRepository(getActivity());
            // Looks up the day-visit id for the current DCR and this chemist code, and stores it
            // before the next activity starts.
            int chemistDCRId=dcrChemistVisitRepository.getChemistDayVisitId(PreferenceUtils.getDCRId(getActivity()),mAdapter.getItemAt(position).getCustomer_Code());
            PreferenceUtils.setDCRChemistDayChemistVisitId(getActivity(), chemistDCRId);
            startActivity(intent);
            getActivity().finish();
    }




    private void getSFCPrivilegeValues()
    {

        PrivilegeUtil privilegeUtil = new PrivilegeUtil(chemistListActivity);
        FlexiChemistPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_DAY_RCPA_ENTRY.name());

        // A missing RIGID_CHEMIST_DAY_RCPA_ENTRY privilege defaults to YES, which hides the add
        // item.
        if(FlexiChemistPriValue==null){
            FlexiChemistPriValue="YES";
        }
        chemistCaptionNamePriValue= privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());

    }

    private void  setPrivilegeValueToTextView(){
        // A null caption privilege is concatenated as the text "null".
        doctorsEmptyText.setText("No "+chemistCaptionNamePriValue+" "+"found");
    }

    private void initializeChemistData() {

        // Null when the host intent has no selectedChemist extra. The flag loop below skips that
        // case.
        selectedChemist=(ArrayList<DCRChemistVisit>)chemistListActivity.getIntent().getSerializableExtra("selectedChemist");


        chemists = new ArrayList<>();
        final TourPlannerRepository tourPlanrep= new TourPlannerRepository(getActivity());

        // The callback replaces chemists with the results list itself. An empty or failed load
        // keeps the empty list made above and shows the empty view.
        tourPlanrep.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> results) {

                if ((results != null) && (results.size() > 0))// If there is Doctors
                {
                    Log.d("Customer Size", "" + results.size());

                    chemists = new ArrayList<>();

                    chemists = results;
                    emptyList.setVisibility(View.GONE);
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String ErrMsg) {

                Log.d("Customer Error:", ErrMsg);
                emptyList.setVisibility(View.VISIBLE);
            }
        });

        String CompanyCode = PreferenceUtils.getCompanyCode(getActivity());
        String UserCode = PreferenceUtils.getUserCode(getActivity());
        // Queries by the DCR date, converted from dd-MMM-yyyy to the database format, and passes
        // CUSTOMER_NAME. The loop below and the adapter read chemists right after this call, so
        // they see the results only if the callback has run by then.
        tourPlanrep.GetTPChemistBasedOnDateAndTPStatusByHospitalName(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy"),"CUSTOMER_NAME");

        // Flags each chemist whose code matches an already selected visit, ignoring case. Visits
        // with a null chemist code are skipped. Example: a visit with code c01 flags the chemist
        // with code C01.
        if(selectedChemist!=null&&selectedChemist.size()>0){
            for(DCRChemistVisit visit:selectedChemist){
                for(TPDoctors customerTemp:chemists){
                    if(visit.getChemist_Code()!=null&&visit.getChemist_Code().equalsIgnoreCase(customerTemp.getCustomer_Code()))
                        customerTemp.setFlag(true);
                }
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so SearchView handles submit itself. Filtering happens as the text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters by a lowercase substring match on the name, and chemists with empty names never
        // match. Example: "apo" matches "Main Apothecary".
        if (!TextUtils.isEmpty(newText)) {
            newText = newText.toLowerCase();
            List<TPDoctors> filteredCustomerList = new ArrayList<>();
            for (TPDoctors tempCustomer : chemists) {
                if (!TextUtils.isEmpty(tempCustomer.getCustomer_Name()) && tempCustomer.getCustomer_Name().toLowerCase().contains(newText)) {
                    filteredCustomerList.add(tempCustomer);
                }
            }

            // A new adapter is attached on each change, so item positions refer to the filtered
            // list.
            mAdapter = new TpChemistListAdapter(filteredCustomerList,getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            if (filteredCustomerList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        } else {
            // Empty text restores the full list. The no-result view shows only if no chemists were
            // loaded.
            mAdapter = new TpChemistListAdapter(chemists,getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (chemists.size() == 0) {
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_refresh, menu);


        mMenu = menu;
        MenuItem item = menu.findItem(R.id.search);
        // Search starts hidden and is shown only when chemists were loaded before the menu is
        // built.
        item.setVisible(false);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.clearFocus();
        // Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

        if(item!=null){
            if(chemists!=null&&chemists.size()>0){
                item.setVisible(true);
                new TpChemistListAdapter(chemists);

            }


            MenuItemCompat.setOnActionExpandListener(item,

                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            // Expanding search hides the add item, and collapsing restores it from
                            // FlexiChemistPriValue.
                            menu.findItem(R.id.add_doctor).setVisible(false);
                            return true; // Return true to expand action view
                        }

                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            new TpChemistListAdapter(chemists);
                            if ("YES".equalsIgnoreCase(FlexiChemistPriValue)) {
                                menu.findItem(R.id.add_doctor).setVisible(false);
                            } else {
                                menu.findItem(R.id.add_doctor).setVisible(true);
                            }
                            return true; // Return true to collapse action view
                        }
                    }
                   );
        }
        // YES hides the add item and any other value shows it. The null checks allow a menu
        // without add_doctor.
        if ("YES".equalsIgnoreCase(FlexiChemistPriValue)) {

            if(mMenu!=null&&mMenu.findItem(R.id.add_doctor)!=null){
                mMenu.findItem(R.id.add_doctor).setVisible(false);
            }

        }
        else {
            if(mMenu!=null&&mMenu.findItem(R.id.add_doctor)!=null){
                mMenu.findItem(R.id.add_doctor).setVisible(true);

            }
        }

        // For a field chemist day visit, RIGID_CHEMIST_ENTRY decides last and overrides the choice
        // above. Example: FlexiChemistPriValue NO shows the item, then RIGID_CHEMIST_ENTRY YES
        // hides it.
        if(isFromChemistDayVisit) {
            //If this privilege value is no add doctor button should be displayed
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
            String ENABLE_FLEXI_PRIVILEGE = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_ENTRY.name());
            if ("YES".equalsIgnoreCase(ENABLE_FLEXI_PRIVILEGE)) {
                if(mMenu!=null&&mMenu.findItem(R.id.add_doctor)!=null){
                    mMenu.findItem(R.id.add_doctor).setVisible(false);
                }

            } else {

                if(mMenu!=null&&mMenu.findItem(R.id.add_doctor)!=null){
                    mMenu.findItem(R.id.add_doctor).setVisible(true);
                }
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE)
        {

        }
    }


}
