/*
 * Shows a pickable list of doctors for a tour-plan, task or attendance screen, and hands back the
 * doctors the user ticked. onCreate wires the host activity and the repositories. onCreateView
 * then resolves the region code, loads the doctors and marks those already chosen, and binds them
 * to a RecyclerView. When the organisation privilege is YES, the list is regrouped under hospital
 * headers before binding. Taps toggle selection or open the visit-details screen, depending on
 * which mode flag the host activity set. The host filters through myQueryOnTextChange and reads
 * the result through getSelectedTPDoctors; both share tpDoctorsList and mAdapter with the load
 * path.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Intent;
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
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.adapter.TPAllDoctorListFragmentAdapter;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on the host being a TPDoctorsTabListActivity, whose isFromTPDoctor, isFromTask and
 * isFromDCRAttendance flags choose how rows are loaded, marked and clicked.
 */
public class TPAllDoctorListFragment extends RootFragment {

    private final static LogTracer LOG_TRACER = LogTracer
            .instance(TPAllDoctorListFragment.class);
    public SearchView Search;
    RecyclerViewFastScroller fastScroller;
    TextView noSearchResult;
    public TPAllDoctorListFragmentAdapter mAdapter;
    TPHeader tpHeaderCurrentObj;
    Menu mMenu;
    View v;
    /**
     * Supplies the current tour-plan header, whose entry id and date are stamped on the returned
     * selections.
     */
    TourPlannerRepository tourPlannerRepository;
    String mSFCRegionCode;
    View emptyList;
    TextView emptyTextView;
    TPDoctorsTabListActivity doctorsListActivity;
    /**
     * Holds the customers the adapter shows; a Customer's flag means ticked by the user, and
     * isAlreadyAdded == 1 means locked as already chosen.
     */
    List<Customer> tpDoctorsList;
    /**
     * Doctors already chosen before this screen opened; they are matched by code against
     * tpDoctorsList to pre-mark rows.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    DCRAttendanceDoctorVisitRepository doctorVisitRepository;
    String FlexiDoctorPriValue;
    String doctorCaptionDisplayName;
    TPDoctorsTabListActivity mActivity;
    CustomFontTextView txtLastSyncDate;
    LinearLayout last_sync_layout;
    PrivilegeUtil privilegeUtil;
    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true); // to register for handling the
        // OptionsItemSelected event
        super.onCreate(savedInstanceState);
        // Both doctorsListActivity and mActivity hold the same host activity, so a host of any
        // other type fails this cast.
        doctorsListActivity = (TPDoctorsTabListActivity) getActivity();
        tourPlannerRepository = new TourPlannerRepository(getActivity());
        mActivity = (TPDoctorsTabListActivity) getActivity();
        // Read once at creation, so a tour plan changed later is not seen until the fragment is
        // rebuilt.
        tpHeaderCurrentObj = tourPlannerRepository
                .getCurrentTPObj(getActivity());
        doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(mActivity);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tp_all_doctor_list_fragment, container, false);
        // Runs before the list is loaded because the empty-list message built in the load
        // callbacks uses doctorCaptionDisplayName.
        getSFCPrivilegeValues();
        // getArguments must not be null here; a supplied ACC_REGION_CODE takes priority over the
        // user's own region from preferences.
        Bundle bundle = getArguments();
        if (bundle.getString("ACC_REGION_CODE") != null) {
            mSFCRegionCode = bundle.getString("ACC_REGION_CODE");
        } else {
            mSFCRegionCode = PreferenceUtils.getRegionCode(getActivity());
        }
        // The order matters: initializeView creates privilegeUtil and the views the load callbacks
        // touch, and bindAdapterDataToList needs the loaded list.
        initializeView();
        initializeDoctorData();
        bindAdapterDataToList();
        return v;

    }

    private void initializeView() {
        privilegeUtil = new PrivilegeUtil(getActivity());
        last_sync_layout = v.findViewById(R.id.last_sync_layout);
        txtLastSyncDate = v.findViewById(R.id.txt_last_sync_date);
        // In task mode the label shows the chosen date, reformatted from yyyy-MM-dd; otherwise it
        // shows a stored last-sync date.
        if (doctorsListActivity.isFromTask) {
            txtLastSyncDate.setText(DateHelper.getDisplayFormat(PreferenceUtils.getSelectedQNDate(mActivity), "yyyy-MM-dd"));
        } else {
            txtLastSyncDate.setText(mActivity.mPrepareMyDeviceRepository.getLastSyncDate(9));
        }

        fastScroller =  v.findViewById(R.id.fastscroller);
        mRecyclerView =  v.findViewById(R.id.recycler_view);
        noSearchResult = v.findViewById(R.id.empty_state);
        emptyList = v.findViewById(R.id.empty_list);
        emptyTextView = v.findViewById(R.id.doctors_empty_text);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Overridden so the fast scroller appears only when the list is longer than one screen.
        // The check is made on each layout pass while the first row is showing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                //here we find first visible item (position) in the list
                int firstVisibleItemPosition = findFirstVisibleItemPosition();

                //if first visible item is 0 (first item) then we'll check
                // second condition
                if (firstVisibleItemPosition == 0) {
                    // Example: rows 0 to 7 visible gives 8; with 20 items, 20 > 8 shows the
                    // scroller, while with 8 items it hides. When the list is scrolled past row 0,
                    // visibility is left as it was.
                    int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                    // Reads mAdapter, so it counts whichever adapter is current, including a
                    // filtered one set by myQueryOnTextChange.
                    int totalItemCount = mAdapter.getItemCount();

                    //if total items are more then visible items then,
                    // we'll show fastScroller
                    if (totalItemCount > visibleItemCount) {
                        fastScroller.setVisibility(View.VISIBLE);
                    } else {
                        fastScroller.setVisibility(View.GONE);
                    }
                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

    }

    public void bindAdapterDataToList() {
        // Regrouping copies the result into a new list, so tpDoctorsList no longer shares its
        // instance with the list passed to setTpDoctorsList.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                .equalsIgnoreCase("YES")) {
            tpDoctorsList = new ArrayList<>(findNameHeaderFromList(getTpDoctorsList()));
        }
        mAdapter = new TPAllDoctorListFragmentAdapter(tpDoctorsList, doctorsListActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TPAllDoctorListFragmentAdapter.MyClickListener() {

            @Override
            public void onItemClick(int position, View v) {

                Customer item = mAdapter.getItemAt(position);
                if (doctorsListActivity.isFromTPDoctor) {
                    if (item.isAlreadyAdded() == 0) {
                        // Toggling only the flag, then redrawing just this row, is enough for
                        // getSelectedTPDoctors to pick the change up later.
                        if (item.isFlag()) {
                            item.setFlag(false);
                        } else {
                            item.setFlag(true);
                        }
                        mAdapter.notifyItemChanged(position);
                    } else {
                        LOG_TRACER.d("parm selected doctor already selected");
                    }
                } else if (doctorsListActivity.isFromDCRAttendance) {
                    if (item.isAlreadyAdded() == 0) {
                        // The details screen reads the chosen doctor from preferences. A visit id
                        // of -1 is stored alongside it before launch.
                        PreferenceUtils.setSelectedDoctorObj(getActivity(), item);
                        PreferenceUtils.setDoctorVisitId(getActivity(), -1);
                        Intent intent = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
                        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
                        startActivity(intent);
                    }
                } else if (doctorsListActivity.isFromTask) {
                    if (item.isAlreadyAdded() == 0) {
                        if (item.isFlag()) {
                            item.setFlag(false);
                        } else {
                            item.setFlag(true);
                        }
                        mAdapter.notifyItemChanged(position);
                    } else {
                        LOG_TRACER.d("parm selected doctor already selected");
                    }
                }

            }
        });
    }

    /**
     * Marks each row that starts a new hospital group by comparing it with the row just before it.
     * The grouping relies on doctors arriving already ordered by hospital.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> doctorDetailList) {
        List<Customer> tempList = new ArrayList<>();
        // Trails the loop by one, so while item i is handled it indexes item i-1; at -1 the item
        // is the first and always becomes a header.
        int tempVal = -1;

        for (Customer item : doctorDetailList) {
            Customer tempItem = item;
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                    .equalsIgnoreCase("YES")) {
                // Example: hospitals A, A, B give headers true, false, true. When the previous and
                // current account numbers are both present, the numbers are compared instead of
                // the names, and a header also shows the account number.
                if (tempVal > -1) {
                    Customer obj = doctorDetailList.get(tempVal);
                    // When either hospital name is null, no header value is set, so the row keeps
                    // whatever flag it already carried.
                    if (item.getHospital_Name() != null && obj.getHospital_Name() != null) {
                        if (!TextUtils.isEmpty(item.getHospital_Account_Number()) && !TextUtils.isEmpty(obj.getHospital_Account_Number())) {
                            if (!String.valueOf(item.getHospital_Account_Number().trim()).equalsIgnoreCase
                                    (String.valueOf(obj.getHospital_Account_Number().trim()))) {
                                tempItem.setCustomerNameHeader(true);
                                tempItem.setShowAccNo(true);
                                tempItem.setCustomerNameFirstChar(String.valueOf(item.getHospital_Name()));
                            } else {
                                tempItem.setCustomerNameHeader(false);
                            }
                        } else {
                            if (!String.valueOf(item.getHospital_Name().trim()).equalsIgnoreCase
                                    (String.valueOf(obj.getHospital_Name().trim()))) {
                                tempItem.setCustomerNameHeader(true);
                                tempItem.setCustomerNameFirstChar(String.valueOf(item.getHospital_Name()));
                            } else {
                                tempItem.setCustomerNameHeader(false);
                            }
                        }
                    }
                } else {
                    tempItem.setCustomerNameHeader(true);
                    tempItem.setCustomerNameFirstChar(String.valueOf(item.getHospital_Name()));
                }

            } else {
                tempItem.setCustomerNameHeader(false);
            }
            tempList.add(tempItem);
            tempVal++;
        }
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                .equalsIgnoreCase("YES")) {
            // Sorting comes after the header pass, so rows moved to the end keep the header flags
            // worked out from their original neighbours.
            tempList = sortedList(tempList);
        }
        return tempList;
    }

    // Moves customers whose hospital is "Others" to the end of the list
    private List<Customer> sortedList(List<Customer> recyclerPlanList) {
        List<Customer> emptyHospitalNameList = new ArrayList<>();
        List<Customer> existingHospitalNameList = new ArrayList<>();
        if (recyclerPlanList != null && recyclerPlanList.size() > 0) {
            for (Customer obj : recyclerPlanList) {
                if (!TextUtils.isEmpty(obj.getHospital_Name()) && obj.getHospital_Name().equalsIgnoreCase("Others")) {
                    emptyHospitalNameList.add(obj);
                } else {
                    existingHospitalNameList.add(obj);
                }
            }
        }
        recyclerPlanList.clear();
        recyclerPlanList.addAll(existingHospitalNameList);
        recyclerPlanList.addAll(emptyHospitalNameList);
        return recyclerPlanList;
    }

    /**
     * Uses a local PrivilegeUtil because the field is only created later, in initializeView.
     * Missing privileges fall back to YES and to the caption Doctor.
     */
    private void getSFCPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(doctorsListActivity);
        FlexiDoctorPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name());
        if (FlexiDoctorPriValue == null) {
            FlexiDoctorPriValue = "YES";
        }

        doctorCaptionDisplayName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (doctorCaptionDisplayName == null) {
            doctorCaptionDisplayName = "Doctor";
        }

    }

    public void initializeDoctorData() {
        if (doctorsListActivity.isFromDCRAttendance) {
            // Attendance mode has no sync date to show, so the label row is hidden.
            last_sync_layout.setVisibility(View.GONE);
        }
        // Starts empty so that getTpDoctorsList is non-null even before any load callback has run.
        tpDoctorsList = new ArrayList<>();
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            selectedDoctor = (ArrayList<DCRDoctorVisit>) doctorsListActivity.getIntent().getSerializableExtra("selectedDoctorList");
        } else {
            selectedDoctor = new ArrayList<>(doctorVisitRepository
                    .getDCRAttendanceDoctorwithHospitalName(PreferenceUtils.getDCRId(getActivity())));
        }
        // Outside attendance mode, the list read just above is replaced: the pre-chosen doctors
        // actually used come from the doctorTagListJson extra, converted to DCRDoctorVisit.
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            selectedDoctor = new ArrayList<>();
            ArrayList<TPDoctors> getSelectedDoctorJsonList = (ArrayList<TPDoctors>) doctorsListActivity.getIntent().getSerializableExtra("doctorTagListJson");
            selectedDoctor = convertToSelectedDoctorObj(getSelectedDoctorJsonList);
        }
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            CustomerRepository mCustomerRepository = new CustomerRepository(mActivity);
            mCustomerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> doctorList) {
                    // A null or empty result shows the empty view with the caption, for example
                    // "No Doctor(s) available" when no caption privilege is set.
                    if (doctorList != null && doctorList.size() > 0) {
                        Log.d("Customer Size", "" + doctorList.size());
                        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
                            // Stores the repository's list directly, without copying, as the list
                            // the rest of the fragment reads.
                            setTpDoctorsList(doctorList);
                        } else {
                            for (Customer customer : doctorList) {
                                customer.setIsAlreadyAdded(0);
                            }
                            setTpDoctorsList(doctorList);
                        }
                        emptyList.setVisibility(View.GONE);
                    } else {
                        emptyList.setVisibility(View.VISIBLE);
                        emptyTextView.setText("No " + doctorCaptionDisplayName + "(s) available");
                    }
                }

                @Override
                public void GetDoctorListFailureCB(String errorMessage) {
                    // On failure the error is only logged; tpDoctorsList keeps its previous value
                    // and the empty view is not changed.
                    Log.d("Customer Error:", errorMessage);

                }
            });

            PreferenceUtils.getCompanyCode(mActivity);
            PreferenceUtils.getUserCode(mActivity);
            // Task mode asks with entry id 0 and true. The tour-plan mode passes the current
            // header's entry id and false, so it needs tpHeaderCurrentObj to be non-null.
            if(doctorsListActivity.isFromTask){
                mCustomerRepository.getDoctorsForTPGroupByHospitalName(mSFCRegionCode, 0, true, "CUSTOMER_NAME");
            }else{
                mCustomerRepository.getDoctorsForTPGroupByHospitalName(mSFCRegionCode, tpHeaderCurrentObj.getTP_Entry_Id(), false, "CUSTOMER_NAME");
            }
        } else {
            CustomerRepository mCustomerRepository = new CustomerRepository(mActivity);
            mCustomerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> doctorList) {
                    if (doctorList != null && doctorList.size() > 0) {
                        Log.d("Customer Size", "" + doctorList.size());
                        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
                            setTpDoctorsList(doctorList);
                        } else {
                            // In attendance mode, every fetched doctor is first unlocked, so only
                            // the matching loop below decides which doctors are already in this
                            // DCR.
                            for (Customer customer : doctorList) {
                                customer.setIsAlreadyAdded(0);
                            }
                            setTpDoctorsList(doctorList);
                        }
                        emptyList.setVisibility(View.GONE);
                    } else {
                        emptyList.setVisibility(View.VISIBLE);
                        emptyTextView.setText("No " + doctorCaptionDisplayName + "(s) available");
                    }
                }

                @Override
                public void GetDoctorListFailureCB(String errorMessage) {
                    Log.d("Customer Error:", errorMessage);

                }
            });

            PreferenceUtils.getCompanyCode(mActivity);
            PreferenceUtils.getUserCode(mActivity);
            // Attendance mode loads doctors by region alone, sorted by customer name, with the
            // first two filters left empty.
            mCustomerRepository.getDoctorsWithHospitalName("", "", mSFCRegionCode, "CUSTOMER_NAME");
        }
        // These loops walk the list held by getTpDoctorsList at this point, so fetched doctors are
        // marked only if the success callback has already stored them. Codes match ignoring case,
        // and a selected doctor with a null code is skipped.
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance && !doctorsListActivity.isFromTask) {
            if (selectedDoctor != null && selectedDoctor.size() > 0) {
                for (DCRDoctorVisit selectedDoctorobj : selectedDoctor) {
                    for (Customer mTpDoctorsobj : getTpDoctorsList()) {
                        if (selectedDoctorobj.getDoctor_Code() != null) {
                            if (selectedDoctorobj.getDoctor_Code().equalsIgnoreCase(mTpDoctorsobj.getCustomer_Code())) {
                                // Tour-plan mode pre-ticks earlier choices, so the user can still
                                // untick them.
                                mTpDoctorsobj.setFlag(true);
                            }
                        }
                    }
                }
            }
        } else if(doctorsListActivity != null && doctorsListActivity.isFromTask){
            if (selectedDoctor != null && selectedDoctor.size() > 0) {
                for (DCRDoctorVisit selectedDoctorobj : selectedDoctor) {
                    for (Customer mTpDoctorsobj : getTpDoctorsList()) {
                        if (selectedDoctorobj.getDoctor_Code() != null) {
                            if (selectedDoctorobj.getDoctor_Code().equalsIgnoreCase(mTpDoctorsobj.getCustomer_Code())) {
                                // Task mode locks earlier choices instead of ticking them, so they
                                // can't be toggled and are left out of getSelectedTPDoctors.
                                mTpDoctorsobj.setIsAlreadyAdded(1);
                            }
                        }
                    }
                }
            }
        }else {
            // Attendance mode locks doctors already recorded for the current DCR, so tapping them
            // does not open a second visit.
            if (selectedDoctor != null && selectedDoctor.size() > 0) {
                for (DCRDoctorVisit selectedDoctorobj : selectedDoctor) {
                    for (Customer mTpDoctorsobj : getTpDoctorsList()) {
                        if (selectedDoctorobj.getDoctor_Code() != null) {
                            if (selectedDoctorobj.getDoctor_Code().equalsIgnoreCase(mTpDoctorsobj.getCustomer_Code())) {
                                mTpDoctorsobj.setIsAlreadyAdded(1);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies code, name, region, MDL number, speciality and category from each tag into a
     * DCRDoctorVisit for code matching. A null or empty input gives an empty list, never null.
     */
    private ArrayList<DCRDoctorVisit> convertToSelectedDoctorObj(ArrayList<TPDoctors> tagListJson) {
        ArrayList<DCRDoctorVisit> selectedDoctorObj = new ArrayList<>();
        if (tagListJson != null && tagListJson.size() > 0) {
            for (TPDoctors doctorObj : tagListJson) {
                DCRDoctorVisit selectedDoctor = new DCRDoctorVisit();
                selectedDoctor.setDoctor_Code(doctorObj.getDoctor_Code());
                selectedDoctor.setDoctor_Name(doctorObj.getDoctor_Name());
                selectedDoctor.setDoctor_Region_Code(doctorObj.getRegion_Code());
                selectedDoctor.setMDL_Number(doctorObj.getMDL_Number());
                selectedDoctor.setSpeciality_Name(doctorObj.getSpeciality_Name());
                selectedDoctor.setCategory_Name(doctorObj.getCategory_Name());
                selectedDoctor.setSpeciality_Code(doctorObj.getSpeciality_Code());
                selectedDoctor.setCategory_Code(doctorObj.getCategory_Code());
                selectedDoctorObj.add(selectedDoctor);
            }
        }

        return selectedDoctorObj;
    }

    /**
     * Called with the filtered subset; mAdapter is repointed so the layout manager's fast-scroller
     * check counts the filtered rows. filteredList must be non-null, and zero matches shows the
     * no-result view.
     */
    void myQueryOnTextChange(List<Customer> filteredList) {

        TPAllDoctorListFragmentAdapter adapter = new TPAllDoctorListFragmentAdapter(filteredList, doctorsListActivity);
        mRecyclerView.setAdapter(adapter);
        mAdapter=adapter;
        mAdapter.notifyDataSetChanged();
        if (filteredList.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
        } else {
            noSearchResult.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the result from tpDoctorsList, not from the adapter, so rows ticked before a filter
     * still count. Only rows that are ticked and not locked are returned.
     */
    List<TPDoctors> getSelectedTPDoctors() {

        List<TPDoctors> selectedDoctorsList = new ArrayList<>();
        if (getTpDoctorsList() != null) {
            // Iterates over a copy, so the caller's list is not changed while the result is built.
            List<Customer> doctorsList = new ArrayList<>(getTpDoctorsList());
            if (doctorsList != null && doctorsList.size() > 0) {
                for (Customer item : doctorsList) {
                    if (item.isAlreadyAdded() == 0) {
                        if (item.isFlag()) {
                            TPDoctors obj = new TPDoctors();
                            obj.setDoctor_Code(item.getCustomer_Code());
                            obj.setDoctor_Region_Code(item.getRegion_Code());
                            obj.setDoctor_Name(item.getCustomer_Name());
                            obj.setMDL_Number(item.getMDL_Number());
                            obj.setSpeciality_Name(item.getSpeciality_Name());
                            obj.setSpeciality_Code(item.getSpeciality_Code());
                            obj.setCategory_Name(item.getCategory_Name());
                            obj.setCategory_Code(item.getCategory_Code());
                            obj.setDoctor_Region_Name(item.getRegion_Name());
                            // Without a current tour-plan header, the entries go out with no TP
                            // entry id or date.
                            if (tpHeaderCurrentObj != null) {
                                obj.setTP_Entry_Id(tpHeaderCurrentObj
                                        .getTP_Entry_Id());
                                if (tpHeaderCurrentObj.getTP_Date() != null)
                                    obj.setTP_Date(tpHeaderCurrentObj.getTP_Date());
                            }
                            selectedDoctorsList.add(obj);
                        }
                    }
                }
                Gson mGson=new Gson();

                // Logs the chosen doctors as JSON; the result is an empty list, never null, when
                // nothing is ticked.
                LOG_TRACER.d("parm selectedDoctorsList "+mGson.toJson(selectedDoctorsList));
            }
        }

        return selectedDoctorsList;

    }

    public List<Customer> getTpDoctorsList() {
        return tpDoctorsList;
    }

    /**
     * Keeps the given instance, so later changes to the caller's list show up here and the other
     * way round.
     */
    public void setTpDoctorsList(List<Customer> tpDoctorsList) {
        this.tpDoctorsList = tpDoctorsList;
    }
}
