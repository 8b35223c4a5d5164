/*
 * Lists the chemists of one region for the current tour plan entry and lets the user tick the ones
 * not yet on it. onCreateView runs getSFCPrivilegeValues, initializeView, initializeChemistData
 * and bindAdapterDataToList in that order. The views and privilegeUtil must exist before data
 * loads, and tpChemistList must be filled by the repository callback before the adapter is built
 * over it. Customers already tagged to the plan arrive through the host activity's intent, are
 * marked isAlreadyAdded 1 and cannot be toggled. getSelectedTPDoctors turns the ticked rows into
 * TPDoctors records, and myQueryOnTextChange swaps in a filtered list.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by TPChemistTabListActivity: onCreate casts getActivity() to it, and later steps
 * read its flags, its intent and its mPrepareMyDeviceRepository.
 */
public class TPAllChemistListFragment extends RootFragment {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TPAllDoctorListFragment.class);
    public TPAllChemistListFragmentAdapter mAdapter;
    public SearchView Search;
    Menu mMenu;
    View rootView, emptyList;
    DCRAttendanceDoctorVisitRepository doctorVisitRepository;
    /**
     * Customers already on the plan, built from the intent; only their Doctor_Code is read, to
     * mark matching customers as already added.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    TextView emptyTextView, noSearchResult;
    TPChemistTabListActivity chemistListActivity;
    TPHeader tpHeaderCurrentObj;
    TourPlannerRepository tourPlannerRepository;
    /**
     * Set by getSFCPrivilegeValues, with a default when the privilege is missing; mSFCRegionCode
     * is the region whose chemists are queried.
     */
    String FlexiChemistPriValue, chemistCaptionDisplayName, mSFCRegionCode;
    TPChemistTabListActivity mActivity;
    /**
     * Rows the adapter shows and getSelectedTPDoctors reads; reset in initializeChemistData,
     * filled by the repository callback, and replaced by a regrouped copy in bindAdapterDataToList
     * when organisation display is on.
     */
    List<Customer> tpChemistList;
    LinearLayout last_sync_layout;
    CustomFontTextView txtLastSyncDate;
    RecyclerViewFastScroller fastScroller;
    private RecyclerView mRecyclerView;
    PrivilegeUtil privilegeUtil;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TPAllChemistListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // chemistListActivity and mActivity hold the same object; the cast throws
        // ClassCastException under any other host activity.
        chemistListActivity = (TPChemistTabListActivity) getActivity();
        tourPlannerRepository = new TourPlannerRepository(getActivity());
        mActivity = (TPChemistTabListActivity) getActivity();
        // Current tour plan header; its TP_Entry_Id scopes the chemist query and is copied onto
        // each selected record.
        tpHeaderCurrentObj = tourPlannerRepository.getCurrentTPObj(getActivity());
        doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tp_all_doctor_list_fragment, container, false);
        getSFCPrivilegeValues();

        Bundle bundle = getArguments();
        // An ACC_REGION_CODE argument overrides the user's own region stored in preferences.
        if (bundle.getString("ACC_REGION_CODE") != null)
            mSFCRegionCode = bundle.getString("ACC_REGION_CODE");
        else
            mSFCRegionCode = PreferenceUtils.getRegionCode(getActivity());

        // Order matters: initializeView creates privilegeUtil and the views that the data and
        // binding steps use.
        initializeView();
        initializeChemistData();
        bindAdapterDataToList();
        return rootView;
    }

    private void initializeView() {

        privilegeUtil = new PrivilegeUtil(getActivity());
        last_sync_layout = (LinearLayout) rootView.findViewById(R.id.last_sync_layout);
        txtLastSyncDate = (CustomFontTextView) rootView.findViewById(R.id.txt_last_sync_date);
        // This row is hidden again by initializeChemistData, so the text is set but not shown.
        txtLastSyncDate.setText(mActivity.mPrepareMyDeviceRepository.getLastSyncDate(9));
        fastScroller = (RecyclerViewFastScroller) rootView.findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) rootView.findViewById(R.id.empty_state);
        emptyList = rootView.findViewById(R.id.empty_list);
        emptyTextView = (TextView) rootView.findViewById(R.id.doctors_empty_text);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Shows the fast scroller only when the list is longer than one screen, checked after each
        // layout pass.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();

                // Only a layout starting at position 0 decides visibility; other passes keep the
                // current state, except -1, meaning no row is visible, which hides the scroller.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, rows 0 to 11 visible gives 12 shown; with 30 items 30 > 12 shows
                // the scroller, with 12 items it is hidden.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if there aren't enough items to scroll, hide the scrollbar
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    public void bindAdapterDataToList() {
        // Regrouping runs only when SHOW_ORGANISATION_IN_CUSTOMER is YES; otherwise tpChemistList
        // keeps the order the repository returned.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            tpChemistList = new ArrayList<>(findNameHeaderFromList(getTpDoctorsList()));
        }
        // The adapter holds the same Customer objects as tpChemistList, so flags toggled here are
        // seen by getSelectedTPDoctors.
        mAdapter = new TPAllChemistListFragmentAdapter(tpChemistList, chemistListActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TPAllChemistListFragmentAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                Customer selectedChemist = mAdapter.getItemAt(position);

                // Selection works only when the host came from a TP doctor; rows with
                // isAlreadyAdded 1 are already on the plan and stay fixed.
                if (chemistListActivity.isFromTPDoctor) {
                    if (selectedChemist.isAlreadyAdded() == 0) {
                        if (selectedChemist.isFlag()) {
                            selectedChemist.setFlag(false);
                        } else {
                            selectedChemist.setFlag(true);
                        }
                        // Redraws only this row so its tick follows the new flag.
                        mAdapter.notifyItemChanged(position);
                    } else {
                        LOG_TRACER.d("parm selected doctor already selected");
                    }
                }
            }
        });
    }


    /**
     * Marks which customers start a new hospital group by comparing each with the one before it in
     * the input order, then moves Others groups last. Example: A (account 1), A (account 1), B (no
     * account) gives headers true, false, true, the last by name because one account is empty.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> customerList) {
        List<Customer> list = new ArrayList<>();
        // itPosition trails the loop by one, so inside the loop it indexes the previous customer;
        // -1 means the first customer.
        int itPosition = -1;
        for (Customer customer : customerList) {
            //find header flag from list
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                if (itPosition > -1) {
                    Customer prevCustomer = customerList.get(itPosition);
                    // If either hospital name is null, this customer's header flag is left as it
                    // was.
                    if (customer.getHospital_Name() !=null && prevCustomer.getHospital_Name() != null) {
                        // Account numbers take priority when both are present, so two hospitals
                        // with the same name but different accounts still get separate headers.
                        if (!TextUtils.isEmpty(customer.getHospital_Account_Number()) && !TextUtils.isEmpty(prevCustomer.getHospital_Account_Number())) {
                            if (!String.valueOf(customer.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(prevCustomer.getHospital_Account_Number().trim()))) {
                                customer.setCustomerNameHeader(true);
                                // Only account-based headers ask the row to show the account
                                // number.
                                customer.setShowAccNo(true);
                                //Set name char
                                customer.setCustomerNameFirstChar(String.valueOf(customer.getHospital_Name()));
                            } else {
                                customer.setCustomerNameHeader(false);
                            }
                        } else {
                            if (!String.valueOf(customer.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(prevCustomer.getHospital_Name().trim()))) {
                                customer.setCustomerNameHeader(true);
                                //Set name char
                                customer.setCustomerNameFirstChar(String.valueOf(customer.getHospital_Name()));
                            } else {
                                customer.setCustomerNameHeader(false);
                            }
                        }
                    }
                } else {
                    // The first customer always opens a group.
                    customer.setCustomerNameHeader(true);
                    //Set name char
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getHospital_Name()));
                }
            } else {
                customer.setCustomerNameHeader(false);
            }
            list.add(customer);
            itPosition++;
        }
        // Header flags come from the original order, before sortedList moves Others customers, and
        // are set on the same Customer objects passed in.
        return privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES") ? sortedList(list) : list;
    }

    /**
     * Moves customers whose hospital name is Others, in any case, after all the rest, keeping the
     * relative order inside both parts; an empty list stays empty.
     */
    private List<Customer> sortedList(List<Customer> tempHospitalList) {
        List<Customer> sortedHospitalList = new ArrayList<>();
        List<Customer> otherscustomerlist = new ArrayList<>();
        if (tempHospitalList != null && tempHospitalList.size() > 0) {
            for (Customer customer : tempHospitalList) {
                if (!TextUtils.isEmpty(customer.getHospital_Name()) && customer.getHospital_Name().equalsIgnoreCase("Others"))
                    otherscustomerlist.add(customer);
                else
                    sortedHospitalList.add(customer);
            }
        }
        // The input list is cleared and refilled, so the caller gets its own list object back in
        // the new order.
        tempHospitalList.clear();
        tempHospitalList.addAll(sortedHospitalList);
        tempHospitalList.addAll(otherscustomerlist);

        return tempHospitalList;
    }

    private void getSFCPrivilegeValues() {
        // A local PrivilegeUtil is needed because onCreateView calls this before initializeView
        // creates the field.
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(chemistListActivity);

        FlexiChemistPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_DAY_RCPA_ENTRY.name());
        // A missing privilege defaults to YES.
        if (FlexiChemistPriValue == null) FlexiChemistPriValue = "YES";

        chemistCaptionDisplayName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        // The caption feeds the empty-list text, falling back to Doctor.
        if (chemistCaptionDisplayName == null) chemistCaptionDisplayName = "Doctor";
    }

    /**
     * Resets the list, collects customers already on the plan, requests the region's chemists and
     * marks the ones already tagged.
     */
    public void initializeChemistData() {
        last_sync_layout.setVisibility(View.GONE);
        // Gives getTpDoctorsList an empty list, not null, if no callback stores one.
        tpChemistList = new ArrayList<>();
        if (chemistListActivity != null && !chemistListActivity.isFromDCRAttendance)
            selectedDoctor = (ArrayList<DCRDoctorVisit>) chemistListActivity.getIntent().getSerializableExtra("selectedDoctorList");

        if (chemistListActivity != null && !chemistListActivity.isFromDCRAttendance) {
            ArrayList<TPDoctors> selectedTpChemistList = new ArrayList<>();
            selectedTpChemistList = (ArrayList<TPDoctors>) chemistListActivity.getIntent().getSerializableExtra("doctorTagListJson");
            // selectedDoctor ends up as the converted doctorTagListJson entries, never null here
            // since conversion returns an empty list for missing input.
            selectedDoctor = convertToSelectedDoctorObj(selectedTpChemistList);
        }

        final CustomerRepository customerRepository = new CustomerRepository(getActivity());
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customerList) {

                if (customerList != null && customerList.size() > 0) {

                    Log.d("Customer Size", customerList.size() + "");
                    if (chemistListActivity != null && !chemistListActivity.isFromDCRAttendance) {
                        setTpDoctorsList(customerList);
                    } else {
                        // From DCR attendance, or with no host, every customer is reset to not
                        // added so none is locked.
                        for (Customer customerObj : customerList) {
                            customerObj.setIsAlreadyAdded(0);
                        }
                        setTpDoctorsList(customerList);
                    }
                    emptyList.setVisibility(View.GONE);
                } else {
                    // An empty result or a failure shows the same message, for example No
                    // Chemist(s) available with caption Chemist.
                    emptyList.setVisibility(View.VISIBLE);
                    emptyTextView.setText("No " + chemistCaptionDisplayName + "(s) available");
                }
            }

            @Override
            public void GetDoctorListFailureCB(String errorMsg) {
                Log.d("Customer Error:", errorMsg);
                emptyList.setVisibility(View.VISIBLE);
                emptyTextView.setText("No " + chemistCaptionDisplayName + "(s) available");
            }
        });
        PreferenceUtils.getCompanyCode(getActivity());
        PreferenceUtils.getUserCode(getActivity());
        // The query uses the region from onCreateView and the current plan's entry id.
        customerRepository.getChemistForTP(mSFCRegionCode, tpHeaderCurrentObj.getTP_Entry_Id(), false, "CUSTOMER_NAME");
        // This loop only sees fetched customers if the callback stored them before getChemistForTP
        // returned; otherwise it walks the empty list set above. Codes match case-insensitively,
        // and matched customers get isAlreadyAdded 1.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit tpObj : selectedDoctor) {
                for (Customer customerObj : getTpDoctorsList()) {

                    if (tpObj.getDoctor_Code() != null) {
                        if (tpObj.getDoctor_Code().equalsIgnoreCase(customerObj.getCustomer_Code())) {
                            customerObj.setIsAlreadyAdded(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies code, name, region, MDL number, speciality and category into DCRDoctorVisit objects;
     * null or empty input gives an empty list.
     */
    private ArrayList<DCRDoctorVisit> convertToSelectedDoctorObj(ArrayList<TPDoctors> selectedTpDoctorList) {
        ArrayList<DCRDoctorVisit> selectedDoctorList = new ArrayList<>();
        if (selectedTpDoctorList != null && selectedTpDoctorList.size() > 0) {
            for (TPDoctors tpDoctorObj : selectedTpDoctorList) {
                DCRDoctorVisit selectedDoctorObj = new DCRDoctorVisit();
                selectedDoctorObj.setDoctor_Code(tpDoctorObj.getDoctor_Code());
                selectedDoctorObj.setDoctor_Name(tpDoctorObj.getDoctor_Name());
                selectedDoctorObj.setDoctor_Region_Code(tpDoctorObj.getRegion_Code());
                selectedDoctorObj.setMDL_Number(tpDoctorObj.getMDL_Number());
                selectedDoctorObj.setSpeciality_Name(tpDoctorObj.getSpeciality_Name());
                selectedDoctorObj.setCategory_Name(tpDoctorObj.getCategory_Name());
                selectedDoctorObj.setSpeciality_Code(tpDoctorObj.getSpeciality_Code());
                selectedDoctorObj.setCategory_Code(tpDoctorObj.getCategory_Code());
                selectedDoctorList.add(selectedDoctorObj);
            }
        }
        return selectedDoctorList;
    }

    /**
     * Replaces the adapter with one over the filtered list, so mAdapter and the fast scroller's
     * item count then refer to the filtered rows. An empty filter result shows the no-result view.
     */
    void myQueryOnTextChange(List<Customer> filterValues) {
        mAdapter = new TPAllChemistListFragmentAdapter(filterValues, chemistListActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        if (filterValues.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
        } else {
            noSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a TPDoctors record for each customer that is flagged and not already added, carrying
     * the plan's entry id and date when a header exists; returns an empty list when nothing
     * qualifies.
     */
    List<TPDoctors> getSelectedTPDoctors() {
        List<TPDoctors> selectedDoctorsList = new ArrayList<>();
        if (getTpDoctorsList() != null) {
            List<Customer> selectedDoctors = new ArrayList<>(getTpDoctorsList());
            if (selectedDoctors.size() > 0) {

                for (Customer tpDoctor : selectedDoctors) {

                    // Already-added customers are skipped even if flagged, so only new chemists
                    // are returned.
                    if (tpDoctor.isAlreadyAdded() == 0) {
                        if (tpDoctor.isFlag()) {
                            TPDoctors tpDoctorObj = new TPDoctors();
                            tpDoctorObj.setChemist_Code(tpDoctor.getCustomer_Code());
                            tpDoctorObj.setChemist_Region_Code(tpDoctor.getRegion_Code());
                            tpDoctorObj.setChemist_Name(tpDoctor.getCustomer_Name());
                            tpDoctorObj.setMDL_Number(tpDoctor.getMDL_Number());
                            tpDoctorObj.setSpeciality_Name(tpDoctor.getSpeciality_Name());
                            tpDoctorObj.setSpeciality_Code(tpDoctor.getSpeciality_Code());
                            tpDoctorObj.setCategory_Name(tpDoctor.getCategory_Name());
                            tpDoctorObj.setCategory_Code(tpDoctor.getCategory_Code());
                            tpDoctorObj.setChemist_Region_Name(tpDoctor.getRegion_Name());
                            if (tpHeaderCurrentObj != null) {
                                tpDoctorObj.setTP_Entry_Id(tpHeaderCurrentObj.getTP_Entry_Id());
                                // A null TP_Date leaves the record's date unset while the entry id
                                // is still copied.
                                if (tpHeaderCurrentObj.getTP_Date() != null)
                                    tpDoctorObj.setTP_Date(tpHeaderCurrentObj.getTP_Date());
                            }
                            selectedDoctorsList.add(tpDoctorObj);
                        }
                    }
                }
                // Logs the result as JSON only when the source list was non-empty.
                Gson gson = new Gson();
                LOG_TRACER.d("parm selectedDoctorsList " + gson.toJson(selectedDoctorsList));
            }
        }
        return selectedDoctorsList;
    }

    /**
     * Despite the name, returns the chemist list held in tpChemistList.
     */
    public List<Customer> getTpDoctorsList() {
        return tpChemistList;
    }

    public void setTpDoctorsList(List<Customer> tpDoctorsList) {
        this.tpChemistList = tpDoctorsList;
    }
}
