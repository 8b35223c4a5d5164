/*
 * Lists the customers of one region in a RecyclerView, reading them from the local database
 * through CustomerRepository or, when none are stored for that region, downloading them first,
 * writing them locally and then reading them back. onResume drives the whole flow through
 * getArgumentData, which picks the region and user from the fragment arguments or preferences and
 * starts either the local read or the download. Each rebuild of the list passes through
 * findNameHeaderFromList and a new ChemistListFragmentAdapter; setAdapter, the search box and the
 * order toggle all replace the adapter over the static chemistList or the search result in
 * filteredList. A row click returns the customer to the caller, toggles its meeting selection,
 * replaces the detail fragment or opens ViewDoctorActivityForPCP, depending on the launch flags.
 */
package com.belvotec.hidoctor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.LatLongModel;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also serves as its own search listener; the swipe-refresh hook is implemented but empty, and the
 * gesture is switched off in initializeView.
 */
public class ChemistListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Static, so the list is shared by every instance of this fragment and outlives it. It is
     * mostly reassigned with new lists, cleared on an empty download and reversed in place by the
     * order toggle; the search code treats it as the full, unfiltered list.
     */
    public static List<Customer> chemistList = new ArrayList<>();
    private static int selectedPosition = 0;

    static TPAndAllCustomerListFragment.GroupDetailing groupDetailing;
    static TPAndAllCustomerListFragment.UpdateGroupDetailingCount updateGroupDetailingCount;

    RecyclerViewFastScroller fastScroller;
    ChemistListFragmentAdapter mAdapter;
    /**
     * Kept so that the adapters rebuilt by the search and order code reuse the click behaviour
     * registered in setAdapter; it stays null until setAdapter runs on a non-empty list.
     */
    ChemistListFragmentAdapter.MyClickListener chemistClickListener;

    View doctorEmptyView;
    View view;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private Menu mMenu = null;
    ClearableEditText mSearchBar = null;
    CustomerRepository customerRepositoryObject;

    CustomerEditRepository customerEditRepository;
    CustomFontTextView headerFilteredTextValue;
    ImageView indicatorImage;

    String intentRegionCode;
    /**
     * True when the region came in as ACC_REGION_CODE and false when a CUSTOMER_OBJECT came in; on
     * other launches it keeps its earlier value, false at first. It is forwarded to the detail
     * screens.
     */
    boolean isFromMine;
    /**
     * Tracks which sort icon is shown: false means ascending, true descending, and each order
     * toggle flips it. A download success resets the icon to ascending without touching this flag.
     */
    boolean sorted = false;
    MenuItem searchItem;
    /**
     * User and region whose customers are loaded and forwarded to the detail screens. It survives
     * across onResume calls, so a later resume with neither a region nor a customer argument
     * reuses the one from before.
     */
    Accompanist accompanistObject;
    Button btn_map;
    Button btn_save;
    boolean isFromTPAndAllCustomerActivity = false;
    boolean isFromMeeting = false;
    public SearchView Search;
    /**
     * Holds the current search text; non-empty means a search is active, which makes the order
     * toggle reverse filteredList instead of chemistList.
     */
    String tempFilteredValue;
    List<Customer> filteredList;
    RelativeLayout filterIndicatorParentView;
    PrivilegeUtil privilegeUtil;
    private String mParam1;
    private String mParam2;
    boolean multipleLocationEnable = false;
    TextView headerDoctorValueView;
    TextView noSearchResult;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Only the customer master launch without region or customer arguments sets it. When true, no
     * progress dialog is shown, the customer master download deletes the region's edit rows before
     * inserting, and onBindDownloadedDetails skips reading the list back.
     */
    boolean isFromSwipeRefresh;
    /**
     * Set when a download starts and cleared only by its failure callbacks; while it is true,
     * setAdapter delays dismissing the progress dialog and refresh spinner by five seconds.
     */
    boolean isLoading;
    Activity activityObj;
    /**
     * selectedRadioButton picks the header mode for findNameHeaderFromList, where only 1 turns
     * letter headers on. It is set to 1 or 6 from a privilege before a download, and to 6 after
     * every non-empty local read.
     */
    int selectedRadioButton, selectedRadioButtonId;
    String tp_fragment_data;
    GeoLocationModel geoLocationModel;
    boolean isFromAccompanistChildUserList;
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    List<LstAccompanist> selectdedAccopanistRegionCode;

    SharedPreferences prefs;
    SwipeRefreshLayout swipeRefreshLayout;
    DatabaseHandler databaseHandler;
    public boolean isFromCustomerMaster;
    public boolean isFromAddCustomerMaster;
    public boolean isFromDigitalAssetShare;
    private boolean isFromHomeSearch;
    TextView emptytextview;

    // View Doctor for PCP

    int ACTIVITY_RESULT_DOCTOR = 1003;


    List<DoctorLocationAddressModel> doctorLocationAddressModelList = new ArrayList<DoctorLocationAddressModel>();
    ArrayList<FencingModel> list_array = new ArrayList<FencingModel>();


    double customerLatitude = 0;
    double customerLongitude = 0;
    int selectedCustomerAddressID = 0;


    String selectedDoctorName = "";
    String selectedDoctorCode = "";
    String selectedDoctorRegionCode = "";
    String selectedDoctorSpecialityName = "";

    ActionBar ab;
    private boolean isSearch;
    private boolean isSearchExpanded;
    Toolbar toolbar;
    int dataPosition = 0;

    int pageCount = 0;
    int pageNo = 0;

    int customerDetailsPageCount = 0;

    public ChemistListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the bundle that onCreate reads back. The launch flags and region
     * keys read in getArgumentData are not set here, so Bundle yields false for the flags and null
     * for the region and customer keys.
     */
    public static ChemistListFragment newInstance(String param1, String param2) {
        ChemistListFragment fragment = new ChemistListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor and never
        // given a bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_chemist_list, container, false);
        activityObj = getActivity();
        // initializeView must run after view is assigned, since every widget is looked up in it;
        // the list itself is not loaded here but on each onResume.
        initializeView();
        return view;
    }

    private void initializeView() {
        headerDoctorValueView = (TextView) view.findViewById(R.id.headerTextValueView);
        privilegeUtil = new PrivilegeUtil(getActivity());
        doctorEmptyView = view.findViewById(R.id.doctor_empty_list);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        fastScroller.setRecyclerView(mRecyclerView);
        customerRepositoryObject = new CustomerRepository(getActivity());
        headerFilteredTextValue = (CustomFontTextView) view.findViewById(R.id.headerFilteredTextValue);
        indicatorImage = (ImageView) view.findViewById(R.id.indicatorsortbyicon);
        filterIndicatorParentView = (RelativeLayout) view.findViewById(R.id.filterIndicatorParentView);


        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        // The pull-to-refresh gesture is disabled and onRefresh does nothing; the spinner is still
        // switched off by the load callbacks.
        swipeRefreshLayout.setEnabled(false);
        customerEditRepository = new CustomerEditRepository(getActivity());
        emptytextview = (TextView) view.findViewById(R.id.emptytextview);
        btn_map = (Button) view.findViewById(R.id.btn_map);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        mDownloadAccompanistRepository = new DownloadAccompanistRepository(getActivity());
        selectdedAccopanistRegionCode = new ArrayList<>();

        // Needed for onCreateOptionsMenu to be called, which installs the search view.
        setHasOptionsMenu(true);
    }

    /**
     * Reads the launch flags, chooses the user and region whose list is shown, then starts the
     * local read or the download and sets the order toggle's click listener. Because onResume
     * calls it, all of this repeats each time the fragment returns to the foreground.
     */
    private void getArgumentData() {
        //getting argument data from the previous fragment || Activity
        isFromTPAndAllCustomerActivity = getArguments().getBoolean("IS_FROM_TP_ALL_CUSTOMER");
        isFromCustomerMaster = getArguments().getBoolean("IS_FROM_CUSTOMER_MASETR");
        isFromAddCustomerMaster = getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR");
        isFromDigitalAssetShare = getArguments().getBoolean("IS_FROM_DIGITAL_ASSET_SHARE");
        isFromMeeting = getArguments().getBoolean("IS_FROM_MEETING");


        // An explicit region code wins: the list is for that region and the logged-in user, and
        // isFromMine becomes true.
        if (getArguments().getString("ACC_REGION_CODE") != null) {

            intentRegionCode = getArguments().getString("ACC_REGION_CODE");
            isFromMine = true;
            accompanistObject = new Accompanist();
            accompanistObject.setRegion_Code(intentRegionCode);
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
        } else {
            // Otherwise a passed Accompanist, cast from CUSTOMER_OBJECT, supplies both user and
            // region.
            if (getArguments().getSerializable("CUSTOMER_OBJECT") != null) {
                accompanistObject = (Accompanist) getArguments().getSerializable("CUSTOMER_OBJECT");
                isFromMine = false;
            } else {
                // With neither argument the user's own region from preferences is used. The
                // customer master launch downloads at once for the logged-in user; any other
                // launch reads the local list for intentRegionCode and leaves accompanistObject as
                // it was.
                intentRegionCode = PreferenceUtils.getRegionCode(getActivity());
                if (isFromCustomerMaster) {
                    accompanistObject = new Accompanist();
                    accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
                    accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(getActivity()));
                    isFromSwipeRefresh = true;
                    getCustomerFormWebService();
                } else {
                    initializeDoctorData();
                }

            }
        }

        // Runs after every branch above, including a customer master launch that already started a
        // download, whenever accompanistObject carries a region. Stored rows for that region are
        // shown if any exist; otherwise they are downloaded first.
        if (accompanistObject != null && accompanistObject.getRegion_Code() != null) {
            if (isFromCustomerMaster) {
                // The customer master path checks the edit store and the other path the main
                // customer table, so each mode decides from its own rows. Example: three stored
                // rows for the region lead to initializeDoctorData; none, or a null result, leads
                // to getCustomerFormWebService.
                if (customerEditRepository.checkDoctorFullInfo(accompanistObject.getRegion_Code()) != null
                        && customerEditRepository.checkDoctorFullInfo(accompanistObject.getRegion_Code()).size() > 0) {
                    intentRegionCode = accompanistObject.getRegion_Code();
                    initializeDoctorData();

                } else {
                    intentRegionCode = accompanistObject.getRegion_Code();
                    // With the organisation privilege set to YES, header mode 6 is used and no
                    // letter headers are built; otherwise mode 1 builds them.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        selectedRadioButton = 6;
                    } else {
                        selectedRadioButton = 1;
                    }

                    getCustomerFormWebService();
                }

            } else {
                if (customerRepositoryObject.checkSelectedAccompanistCustomer(accompanistObject.getRegion_Code()) > 0) {
                    intentRegionCode = accompanistObject.getRegion_Code();
                    initializeDoctorData();
                } else {
                    intentRegionCode = accompanistObject.getRegion_Code();
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        selectedRadioButton = 6;
                    } else {
                        selectedRadioButton = 1;
                    }


                    getCustomerFormWebService();
                }
            }

        }

        //Assending and Decending
        filterIndicatorParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toggle reverses whichever list is on screen: the search result while a query
                // is active, otherwise the full list.
                if (!TextUtils.isEmpty(tempFilteredValue)) {
                    if (filteredList != null && filteredList.size() > 0) {

                        // Reversing flips the current order rather than sorting, so it relies on
                        // the list already being in one order. Example: A, B, C becomes C, B, A
                        // with the descending icon; a second click restores A, B, C and ascending.
                        Collections.reverse(filteredList);
                        // Headers are recomputed after the reverse because the first row of each
                        // letter group changes; a new adapter is built and given the saved click
                        // listener.
                        filteredList = new ArrayList<Customer>(findNameHeaderFromList(filteredList));
                        mAdapter = new ChemistListFragmentAdapter(filteredList, getActivity(), isFromCustomerMaster);
                        mAdapter.setOnItemClickListener(chemistClickListener);
                        mRecyclerView.setAdapter(mAdapter);

                        mAdapter.notifyDataSetChanged();

                        if (sorted == false) {
                            sorted = true;
                            indicatorImage.setImageResource(R.mipmap.sort_descending);
                        } else {
                            sorted = false;
                            indicatorImage.setImageResource(R.mipmap.sort_ascending);
                        }
                    }
                } else {
                    // setAdapter rebuilds the headers and adapter from the reversed static list
                    // and registers the click listener again.
                    if (chemistList != null && chemistList.size() > 0) {


                        Collections.reverse(chemistList);

                        setAdapter();


                        if (sorted == false) {
                            sorted = true;
                            indicatorImage.setImageResource(R.mipmap.sort_descending);
                        } else {
                            sorted = false;
                            indicatorImage.setImageResource(R.mipmap.sort_ascending);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("onresume", "drfragment");


        // The whole load runs on every resume, not only the first, so coming back from a detail
        // screen reads or downloads the list again.
        getArgumentData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar home button closes the hosting activity rather than popping this
            // fragment.
            case android.R.id.home:
                getActivity().finish();
                return true;

        }

        return super.onOptionsItemSelected(item);


    }

    private void getCustomerFormWebService() {
        isLoading = true;
        // A load with isFromSwipeRefresh set shows no progress dialog; other loads show it, and it
        // is dismissed by setAdapter or the callbacks below.
        if (!isFromSwipeRefresh)
            CommonUtil.showProgressDialog(getActivity());

        // This repository carries the download callbacks registered below; deletes on the main
        // customer table in the non-master branch go through customerRepositoryObject instead.
        final CustomerRepository customerRepository = new CustomerRepository(activityObj);

        final CustomerEditRepository customerEditRepository = new CustomerEditRepository(getActivity());
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {

            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerDetailedList) {
                // Only a non-empty download replaces the shown list; the stored rows are then
                // rewritten and, unless isFromSwipeRefresh is set, read back so the screen shows
                // what is in the database.
                if (customerDetailedList != null && customerDetailedList.size() > 0) {
                    Log.d("Customer Size", customerDetailedList.size() + "");
                    //Here clearing base list
                    chemistList.clear();
                    chemistList = new ArrayList<Customer>(customerDetailedList);

                    indicatorImage.setImageResource(R.mipmap.sort_ascending);

                    doctorEmptyView.setVisibility(View.GONE);

                    // The customer master path writes to the edit store, clearing the region first
                    // only when isFromSwipeRefresh is set, and binds as soon as the insert call
                    // returns.
                    if (isFromCustomerMaster) {
                        if (isFromSwipeRefresh) {
                            customerEditRepository.deleteCustomerWithRegion(intentRegionCode);
                        }
                        customerEditRepository.CustomersDataBulkInsertForEdit(chemistList, false);
                        onBindDownloadedDetails();
                    } else {
                        // The other path always clears the region's rows first, then binds only
                        // from GetDoctorListCB, registered before the async insert starts; that
                        // callback's failure branch shows the downloaded list as it is and clears
                        // isLoading.
                        customerRepositoryObject.deleteCustomerWithRegion(intentRegionCode);
                        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                            @Override
                            public void GetDoctorListSuccessCB(List<Customer> SFList) {
                                onBindDownloadedDetails();

                            }

                            @Override
                            public void GetDoctorListFailureCB(String errorMsg) {
                                if (swipeRefreshLayout != null)
                                    swipeRefreshLayout.setRefreshing(false);
                                isLoading = false;
                                setAdapter();
                            }
                        });
                        customerRepository.CustomersDataBulkInsertAsync(chemistList, true);
                    }


                } else {
                    // An empty download deletes nothing, so the region's stored rows remain and
                    // onBindDownloadedDetails may read them back over the empty view.
                    chemistList.clear();
                    CommonUtil.dismissProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    doctorEmptyView.setVisibility(View.VISIBLE);
                    onBindDownloadedDetails();

                }

            }

            // A failed download leaves chemistList and the screen unchanged; it only stops the
            // spinner and the dialog.
            @Override
            public void GetCustomerDataFailureCB(String errorMsg) {
                //Cancel the loding wheel
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                CommonUtil.dismissProgressDialog();
                isLoading = false;
            }

        });

        // The customer master path calls the edit endpoint with a fixed extra string. Both
        // requests use the company code from preferences and the user and region of
        // accompanistObject, which is non-null on every path that reaches here.
        if (isFromCustomerMaster) {
            customerRepository.getCustomerEditDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(getActivity()), accompanistObject.getUser_Code(), accompanistObject.getRegion_Code(), "1,2,");

        } else {
            customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(getActivity()), accompanistObject.getUser_Code(), accompanistObject.getRegion_Code());
        }

    }


    /**
     * Shows the search item once data exists and, unless isFromSwipeRefresh is set, reads the list
     * back from the database so the screen reflects the stored rows.
     */
    private void onBindDownloadedDetails() {
        //If Doctor List if Not null then to call Adapter
        if (chemistList != null) {

            if (searchItem != null)
                searchItem.setVisible(true);
            //No Calling again offline  list view
            if (!isFromSwipeRefresh) {
                initializeDoctorData();
            }
        }

    }

    /**
     * Reads the stored customers of intentRegionCode and shows them. A non-empty result replaces
     * chemistList and is bound through setAdapter; an empty or failed read hides the list and
     * shows the empty message.
     */
    private void initializeDoctorData() {
        //Here binding offline data to adapter
        CustomerRepository customerRepository = new CustomerRepository(getActivity());
        customerRepository.setGetChemistListCB(new CustomerRepository.GetChemistListCB() {
            @Override
            public void GetChemistListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", customers.size() + "");
                    chemistList = new ArrayList<Customer>(customers);
                    doctorEmptyView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    // Header mode 6 means findNameHeaderFromList sets no letter headers on lists
                    // read from the database.
                    selectedRadioButton = 6;
                    headerFilteredTextValue.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
                    setAdapter();
                } else {
                    // chemistList is not cleared here, so the search and order code still see the
                    // previous list while the empty view is shown.
                    mRecyclerView.setVisibility(View.GONE);
                    doctorEmptyView.setVisibility(View.VISIBLE);
                    emptytextview.setText("Data Not Available or Pull to refresh");
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    CommonUtil.dismissProgressDialog();

                }
            }

            @Override
            public void GetChemistListFailureCB(String errorMsg) {
                // A failed read shows what an empty one shows.
                GetChemistListSuccessCB(null);
            }
        });

        // The result arrives through the callback registered just above.
        customerRepository.getChemists("", "", intentRegionCode);
    }

    private void setAdapter() {
        // The touch listener returns false, so it never consumes touches and scrolling and row
        // clicks work as normal.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent moveEvent) {
                return false;
            }
        });
        // setAdapter runs on every load and toggle, so the divider is added only once instead of
        // stacking.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(activityObj));

        mRecyclerView.setHasFixedSize(true);
        // A new layout manager is installed on each call; its onLayoutChildren override keeps the
        // fast scroller in step with the list length.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Show the fast scroller only when the list is longer than the visible rows
                switch (findFirstVisibleItemPosition()) {
                    case 0:
                        fastScroller.setVisibility(mAdapter.getItemCount() > (findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1) ? View.VISIBLE : View.GONE);
                        break;
                    case -1:
                        fastScroller.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Headers are rebuilt and the static list replaced with the returned copy before the
        // adapter is made from it.
        chemistList = new ArrayList<Customer>(findNameHeaderFromList(chemistList));
        mAdapter = new ChemistListFragmentAdapter(chemistList, activityObj, isFromCustomerMaster);

        mRecyclerView.setAdapter(mAdapter);
        try {

            if (chemistList != null && chemistList.size() > 0) {

                // The listener is registered, and saved for later adapters, only when the list has
                // rows.
                mAdapter.setOnItemClickListener(chemistClickListener = new ChemistListFragmentAdapter.MyClickListener() {

                    @Override
                    public void onItemClick(final int position, View v) {


                        if (mAdapter != null) {

                            // Picking for a digital asset share returns the customer to the caller
                            // with result code 101 and closes the screen.
                            if (isFromDigitalAssetShare) {
                                Intent intent = new Intent(getActivity(), AccompanistRegionListActivity.class);
                                intent.putExtra("CUSTOMER_OBJECT", mAdapter.getItemAt(position));
                                getActivity().setResult(101, intent);
                                getActivity().finish();
                            } else {
                                if (swipeRefreshLayout != null) {
                                    // Taps are refused with a short toast while the refresh
                                    // spinner is running.
                                    if (swipeRefreshLayout.isRefreshing() != true) {


                                        // In a meeting, a tap toggles the row's selection unless
                                        // it is marked as already selected, and redraws just that
                                        // row.
                                        if (isFromMeeting) {
                                            if (!mAdapter.getItemAt(position).isAlreadySelected()) {
                                                if (mAdapter.getItemAt(position).isSelected()) {
                                                    mAdapter.getItemAt(position).setSelected(false);
                                                } else {
                                                    mAdapter.getItemAt(position).setSelected(true);
                                                }
                                                mAdapter.notifyItemChanged(position);
                                            }

                                        } else {
                                            // Otherwise a tap opens detail: the detail fragment in
                                            // this screen, or ViewDoctorActivityForPCP when
                                            // launched from the TP and all-customer screen.
                                            if (!isFromTPAndAllCustomerActivity) {
                                                onBindDoctorDetailsWithPosition(position);
                                            } else {
                                                goToNextPage(position);
                                            }
                                        }


                                    } else {

                                        Toast.makeText(getActivity(), "Please wait...", Toast.LENGTH_SHORT).show();

                                    }
                                } else {

                                    // Without a refresh layout the tap goes straight to the detail
                                    // screens, with no refresh check.
                                    if (!isFromTPAndAllCustomerActivity) {
                                        onBindDoctorDetailsWithPosition(position);
                                    } else {
                                        goToNextPage(position);
                                    }
                                }


                            }
                        }
                    }

                });
            }
        } catch (Exception exception) {
        }
        // While isLoading is set, dismissal of the spinner and dialog is deferred five seconds on
        // a Handler bound to the calling thread's looper; otherwise the dialog closes at once.
        if (isLoading) {
            //Swipe Refresh Loading Prograss Dialog

            final Handler handler = new Handler();

            Log.d("PARM handler", "started");

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);

                    CommonUtil.dismissProgressDialog();

                    Log.d("PARM handler", "completed");
                }
            }, 5000);
        } else
            CommonUtil.dismissProgressDialog();

    }

    private void onBindDoctorDetailsWithPosition(int position) {


        //Details page update works Start
        DoctorCustomerListDetailFragment DoctorCustomerListDetailFragment = (DoctorCustomerListDetailFragment)
                getFragmentManager().findFragmentById(R.id.details_fragment_data);
        // Both branches build the same arguments and replace the detail container, so even a tap
        // on the row already shown rebuilds its detail fragment.
        if (DoctorCustomerListDetailFragment == null || DoctorCustomerListDetailFragment.getShownIndex() != position) {

            // The fully qualified name is needed because the local variable has the class's simple
            // name, which hides the type inside this method.
            DoctorCustomerListDetailFragment = com.belvotec.hidoctor.DoctorCustomerListDetailFragment.newInstance(position);
            Customer customerObject = mAdapter.getItemAt(position);
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            //pass parameters to the fragment
            Bundle arguments = new Bundle();
            arguments.putSerializable("CUSTOMER_OBJECT", customerObject);
            arguments.putSerializable("accompanist_obj", accompanistObject);

            arguments.putBoolean("isFromMine", isFromMine);
            arguments.putBoolean("IS_FROM_CHEMIST", true);
            arguments.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
            arguments.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);

            DoctorCustomerListDetailFragment.setArguments(arguments);

            ft.replace(R.id.details_fragment_data, DoctorCustomerListDetailFragment);

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        } else {
            if (DoctorCustomerListDetailFragment != null) {

                DoctorCustomerListDetailFragment = com.belvotec.hidoctor.DoctorCustomerListDetailFragment.newInstance(position);

                Customer customerObject = mAdapter.getItemAt(position);
                final FragmentTransaction ft = getFragmentManager().beginTransaction();
                //pass parameters to the fragment
                Bundle arguments = new Bundle();
                arguments.putBoolean("isFromMine", isFromMine);
                arguments.putBoolean("IS_FROM_CHEMIST", true);
                arguments.putSerializable("accompanist_obj", accompanistObject);
                arguments.putSerializable("CUSTOMER_OBJECT", customerObject);
                arguments.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                arguments.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);


                DoctorCustomerListDetailFragment.setArguments(arguments);

                ft.replace(R.id.details_fragment_data, DoctorCustomerListDetailFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
            }
        }
        //Details page update works end
    }

    private void goToNextPage(final int position) {


        // The chosen customer is also saved in preferences before the activity starts, alongside
        // the intent extras.
        PreferenceUtils.setSelectedDoctorObj(getActivity(), mAdapter.getItemAt(position));

        Intent intent = new Intent(getActivity(), ViewDoctorActivityForPCP.class);
        intent.putExtra("CUSTOMER_OBJECT", mAdapter.getItemAt(position));
        intent.putExtra("accompanist_obj", accompanistObject);
        intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
        intent.putExtra("CUSTOMER_CODE", mAdapter.getItemAt(position).getCustomer_Code());
        intent.putExtra("REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
        intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
        intent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
        intent.putExtra("IS_FROM_MINE", isFromMine);
        intent.putExtra("IS_FROM_CHEMIST_ED", true);

        startActivity(intent);


    }

    /**
     * Returns a new list holding the same Customer objects, with their header flags set in place.
     * Headers are only set when selectedRadioButton is 1; otherwise the flags keep whatever they
     * held before. The first row is a header unless its name is null or blank, and a later row is
     * a header when its trimmed first letter differs from the previous row's, ignoring case.
     * Example: "Apex", "alpha", "Beta" gives headers on Apex (A) and Beta (B) but not alpha. A
     * blank name on a later row, one that trims to empty, throws when charAt(0) runs.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> simpleList) {
        List<Customer> nameHeaderCreatedList = new ArrayList<>();
        Customer previousCustomer = null;
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        // i trails the loop by one, so simpleList.get(i) is the row before customer, and -1 marks
        // the first row.
        int i = -1;
        for (Customer customer : simpleList) {
            if (i > -1) {
                previousCustomer = simpleList.get(i);


                // Outside mode 1, later rows keep their old header flags untouched.
                if (selectedRadioButton == 1) {
                    // When either name is null the flag is left as it was. Comparing the letters
                    // as strings with equalsIgnoreCase means "apex" after "Apex" gets no header.
                    if (customer.getCustomer_Name() != null && previousCustomer.getCustomer_Name() != null) {
                        if (!String.valueOf(customer.getCustomer_Name().trim().charAt(0)).equalsIgnoreCase(String.valueOf(previousCustomer.getCustomer_Name().trim().charAt(0)))) {
                            customer.setCustomerNameHeader(true);
                            // The stored first letter keeps its case, so "beta" after "Apex" is
                            // stored with "b".
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));
                        } else {
                            customer.setCustomerNameHeader(false);
                        }
                    }


                }
            } else if (selectedRadioButton == 1 && customer.getCustomer_Name() != null && !customer.getCustomer_Name().trim().isEmpty()) {

                customer.setCustomerNameHeader(true);
                customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));


            }
            // Every row is kept whether or not its flag changed; only the header fields differ
            // from the input.
            nameHeaderCreatedList.add(customer);
            i++;

        }

        return nameHeaderCreatedList;

    }

    //Search Start Code
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = getActivity().getMenuInflater();
        getActivity().getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);

        mSearchBar = (ClearableEditText) menu.findItem(R.id.searchBox).getActionView();

        MenuItem cancelButton = menu.findItem(R.id.action_cancel);
        if (cancelButton != null) {
            if (isFromHomeSearch)
                cancelButton.setVisible(true);
            else
                cancelButton.setVisible(false);
        }
        searchItem = menu.findItem(R.id.search);

        MenuItem shortBy = menu.findItem(R.id.shortBy);
        MenuItem refresh = menu.findItem(R.id.refresh);
        // The sort and refresh menu items are hidden; ordering goes through the filter indicator
        // view instead.
        shortBy.setVisible(false);
        refresh.setVisible(false);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        ImageView closeButton = (ImageView)
                searchView.findViewById(R.id.search_close_btn);

        // The close button clears tempFilteredValue and empties the query, so the order toggle
        // acts on the full list again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tempFilteredValue = null;
                // Close the search
                EditText et = (EditText) view.findViewById(R.id.search_src_text);
                if (et != null) {
                    et.setText("");
                }

                searchView.setQuery("", false);
                Log.d("parm>>>>>", "working");
            }
        });
        //Setup the SearchView right here.

        searchView.clearFocus();

        // Integer.MAX_VALUE lets the expanded SearchView take the toolbar's full width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Listener for user pressing enter or search button
        searchView.setOnQueryTextListener(this);

        // The search item is hidden while the list is empty and shown again by
        // onBindDownloadedDetails once data arrives; a null list leaves it visible.
        if (chemistList != null && chemistList.size() == 0)
            searchItem.setVisible(false);
        else
            searchItem.setVisible(true);

        if (isFromHomeSearch) {

            searchView.onActionViewExpanded();
        }
    }


    @Override
    public boolean onQueryTextChange(String filter) {
        // Filtering runs on every text change; submit adds nothing.
        if (!TextUtils.isEmpty(filter)) {
            tempFilteredValue = filter;
            // Matching is a case-insensitive substring test on the customer name only. Example:
            // typing "Ap" keeps "Apex" and "Grape" and drops "Beta"; rows with empty or null names
            // never match.
            filter = filter.toLowerCase();
            filteredList = new ArrayList<>();
            for (Customer listItem : chemistList) {
                if (!TextUtils.isEmpty(listItem.getCustomer_Name())) {
                    String userName = listItem.getCustomer_Name();
                    if (listItem.getCustomer_Name() != null)
                        userName = listItem.getCustomer_Name().toLowerCase();

                    if (userName.contains(filter)) {
                        filteredList.add(listItem);
                    }
                }
            }
            // Headers are rebuilt for the subset. The reused listener reads rows through mAdapter,
            // which now holds the filtered adapter, so a tap maps to the filtered row.
            filteredList = new ArrayList<Customer>(findNameHeaderFromList(filteredList));
            mAdapter = new ChemistListFragmentAdapter(filteredList, getActivity(), isFromCustomerMaster);
            mAdapter.setOnItemClickListener(chemistClickListener);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The no-result text shows when nothing matches and hides otherwise.
            if (filteredList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);


            } else {
                noSearchResult.setVisibility(View.GONE);
            }

        } else {
            // An empty query clears the search state and rebuilds the full list, replacing the
            // static list with the header-processed copy.
            tempFilteredValue = null;
            chemistList = new ArrayList<Customer>(findNameHeaderFromList(chemistList));
            mAdapter = new ChemistListFragmentAdapter(chemistList, getActivity(), isFromCustomerMaster);
            mAdapter.setOnItemClickListener(chemistClickListener);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            if (chemistList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);

            } else {
                noSearchResult.setVisibility(View.GONE);
            }


        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; the list is already
        // filtered as the text changes.
        return false;
    }

    // Customer  Search End

    @Override
    public void onRefresh() {
    }

}
