/*
 * Shows a scrollable list of doctors (customers) to pick from in tour-plan, task or DCR-attendance
 * flows. The hosting activity's mode flags choose which one applies. onCreateView reads privileges
 * and the region code, builds the views and asks CustomerRepository to load doctors through a
 * callback that fills tpDoctorsList. It then marks doctors already chosen, adds organisation
 * headers and binds the adapter. In tour-plan and task modes a tap toggles a selection flag, which
 * getSelectedTPDoctors later turns into TPDoctors records. In attendance mode a tap stores the
 * doctor and opens the visit-details screen.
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
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by a TPDoctorsTabListActivity: onCreate casts getActivity() to it, and its
 * isFromTPDoctor, isFromTask and isFromDCRAttendance flags drive loading and click handling.
 */
public class CMEDoctorListFragment extends RootFragment {
    /**
     * Replaced by bindAdapterDataToList and again on every search, so it always refers to the
     * adapter currently on the RecyclerView.
     */
    public CMEDoctorListFragmentAdapter mAdapter;
    View v;
    View emptyList;
    TextView emptyTextView;
    private RecyclerView mRecyclerView;
    RecyclerViewFastScroller fastScroller;
    TextView noSearchResult;
    /**
     * Starts as an empty list, is replaced by the repository success callback, and is replaced
     * again by the header-annotated copy made in bindAdapterDataToList.
     */
    List<Customer> tpDoctorsList;
    /**
     * Region passed to the TP doctor query; comes from the ACC_REGION_CODE argument when present,
     * otherwise from the stored region code.
     */
    String mSFCRegionCode;

    String FlexiDoctorPriValue;
    String doctorCaptionDisplayName;
    TourPlannerRepository tourPlannerRepository;
    TPDoctorsTabListActivity mActivity;
    /**
     * Holds the same activity instance as mActivity; both are set in onCreate.
     */
    TPDoctorsTabListActivity doctorsListActivity;
    public SearchView Search;
    /**
     * Current tour-plan header; supplies the TP entry id for the TP doctor query and for exported
     * selections.
     */
    TPHeader tpHeaderCurrentObj;

    Menu mMenu;
    LinearLayout last_sync_layout;
    CustomFontTextView txtLastSyncDate;
    DCRAttendanceDoctorVisitRepository doctorVisitRepository;
    /**
     * Doctors already chosen, used to pre-flag or lock entries in the fetched list.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPAllDoctorListFragment.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        doctorsListActivity = (TPDoctorsTabListActivity) getActivity();
        tourPlannerRepository = new TourPlannerRepository(getActivity());
        mActivity = (TPDoctorsTabListActivity) getActivity();
        // Read once here, so later TP header changes are not seen by this fragment.
        tpHeaderCurrentObj = tourPlannerRepository.getCurrentTPObj(getActivity());
        doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tp_all_doctor_list_fragment, container, false);
        getSFCPrivilegeValues();
        Bundle args = getArguments();
        // getArguments() is dereferenced without a null check, so the fragment must always be
        // created with an arguments bundle.
        if (args.getString("ACC_REGION_CODE") != null) {
            mSFCRegionCode = args.getString("ACC_REGION_CODE");
        } else {
            mSFCRegionCode = PreferenceUtils.getRegionCode(getActivity());

        }


        // Order matters: initializeDoctorData uses views found by initializeView, and
        // bindAdapterDataToList reads whatever tpDoctorsList holds after initializeDoctorData.
        initializeView();
        initializeDoctorData();
        bindAdapterDataToList();

        return v;
    }

    private void initializeView() {
        last_sync_layout = (LinearLayout) v.findViewById(R.id.last_sync_layout);
        txtLastSyncDate = (CustomFontTextView) v.findViewById(R.id.txt_last_sync_date);

        // In task mode the label shows the selected date reformatted through DateHelper; otherwise
        // it shows a sync date from the activity's repository.
        if (doctorsListActivity.isFromTask) {
            txtLastSyncDate.setText(DateHelper.getDisplayFormat(PreferenceUtils.getSelectedQNDate(mActivity), "yyyy-MM-dd"));
        } else {
            txtLastSyncDate.setText(mActivity.mPrepareMyDeviceRepository.getLastSyncDate(9));
        }
        fastScroller = (RecyclerViewFastScroller) v.findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) v.findViewById(R.id.empty_state);
        emptyList = v.findViewById(R.id.empty_list);
        emptyTextView = (TextView) v.findViewById(R.id.doctors_empty_text);

        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Overridden so that each layout pass decides whether the fast scroller is worth showing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Only a layout with the first item at the top is measured; a layout scrolled away
                // from the top leaves visibility unchanged, and -1 means nothing is laid out.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, first 0 and last 9 gives 10 items shown; with 25 items in the
                // adapter the scroller shows, with 8 it hides. mAdapter must already be set when
                // layout runs.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if there aren't enough items, hide the fast scroller
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });

        // The handle layout and ids must exist in the scroller's resources or the scroller cannot
        // draw.
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }


    public void bindAdapterDataToList() {
        // Copying into a new ArrayList keeps the adapter's list separate from the list returned by
        // the header pass.
        ArrayList<Customer> list = new ArrayList<Customer>(findNameHeaderFromList(getTpDoctorsList()));
        // From here on getSelectedTPDoctors reads this annotated and sorted list.
        tpDoctorsList=list;
        mAdapter = new CMEDoctorListFragmentAdapter(list, doctorsListActivity);
        mRecyclerView.setAdapter(mAdapter);
        // The click handler reads from mAdapter at click time, so it resolves positions against
        // the adapter currently attached.
        mAdapter.setOnItemClickListener(new CMEDoctorListFragmentAdapter.MyClickListener() {
            @Override
            public void onItemClick(final int position, View v) {
                final Customer customer = mAdapter.getItemAt(position);
                // The mode checks run in this order, so if several flags are set only the first
                // match acts.
                if (doctorsListActivity.isFromTPDoctor) {
                    // A value of 0 means selectable; doctors marked 1 by initializeDoctorData
                    // cannot be toggled and only produce a log line.
                    if (customer.isAlreadyAdded() == 0) {
                        if (customer.isFlag())
                            customer.setFlag(false);
                        else
                            customer.setFlag(true);
                        mAdapter.notifyItemChanged(position);
                    } else {
                        LOG_TRACER.d("parm selected doctor already selected");
                    }
                } else if (doctorsListActivity.isFromDCRAttendance) {
                    if (customer.isAlreadyAdded() == 0) {
                        // The chosen doctor travels to the next screen through preferences; visit
                        // id -1 is stored alongside it before the visit-details screen is started.
                        PreferenceUtils.setSelectedDoctorObj(getActivity(), customer);
                        PreferenceUtils.setDoctorVisitId(getActivity(), -1);
                        Intent intent = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
                        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
                        startActivity(intent);
                    }
                } else if (doctorsListActivity.isFromTask) {
                    // Task mode toggles the flag just as tour-plan mode does; the flag is what
                    // getSelectedTPDoctors exports.
                    if (customer.isAlreadyAdded() == 0) {
                        if (customer.isFlag())
                            customer.setFlag(false);
                        else
                            customer.setFlag(true);
                        mAdapter.notifyItemChanged(position);
                    } else {
                        LOG_TRACER.d("parm selected doctor already selected");
                    }
                }
            }
        });
    }

    /**
     * Sets header flags on the Customer objects in place and returns them in the same order, with
     * "Others" moved last when organisation display is on.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> list) {
        List<Customer> currentList = new ArrayList<>();
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
        // Index of the previous element in the input list; it is -1 only for the first doctor,
        // which therefore always starts a header when organisation display is on.
        int previousIndex = -1;
        for (Customer doctor : list) {
            // The privilege is read again for every doctor and once more after the loop.
            if (privilegeUtil
                    .GetPrivilegeValue(
                            PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
                                    .name()).equalsIgnoreCase("YES")) {
                // If either doctor has a null hospital name, no branch sets the header flag, so
                // that doctor keeps whatever flag it already had.
                if (previousIndex > -1) {
                    Customer previousDoctor = list.get(previousIndex);
                    if (doctor.getHospital_Name() != null && previousDoctor.getHospital_Name() != null) {
                        // Account numbers take priority when both doctors have one; otherwise the
                        // hospital names are compared.
                        if (!TextUtils.isEmpty(doctor.getHospital_Account_Number()) && !TextUtils.isEmpty(previousDoctor.getHospital_Account_Number())) {
                            // Compared trimmed and ignoring case: "A12 " after "a12" gives no
                            // header, while "A12" after "A13" starts a header and sets the
                            // account-number display flag.
                            if (!String.valueOf(doctor.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(previousDoctor.getHospital_Account_Number().trim()))) {
                                doctor.setCustomerNameHeader(true);
                                doctor.setShowAccNo(true);
                                doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                            } else
                                doctor.setCustomerNameHeader(false);
                        } else {
                            // Same rule on names: "City Hospital" after "city hospital " gives no
                            // header.
                            if (!String.valueOf(doctor.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(previousDoctor.getHospital_Name().trim()))) {
                                doctor.setCustomerNameHeader(true);
                                doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                            } else
                                doctor.setCustomerNameHeader(false);
                        }
                    }
                } else {
                    // The header text is the hospital name itself, not just its first character.
                    doctor.setCustomerNameHeader(true);
                    doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                }
            } else {
                // With organisation display off, every doctor is shown without a header.
                doctor.setCustomerNameHeader(false);
            }

            currentList.add(doctor);
            previousIndex++;
        }
        // Sorting is applied only when headers are used.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES"))
            return sortedList(currentList);
        else
            return currentList;
    }


    /**
     * Partitions the list in place: doctors whose hospital name is "Others" (any case) go last,
     * and relative order within each group is kept.
     */
    private List<Customer> sortedList(List<Customer> currentList) {

        List<Customer> doctorListCopy = new ArrayList<>();
        List<Customer> othersList = new ArrayList<>();

        if (currentList != null && currentList.size() > 0) {
            for (Customer customer : currentList) {
                // Doctors with no hospital name stay in the main group.
                if (!TextUtils.isEmpty(customer.getHospital_Name()) &&
                        customer.getHospital_Name().equalsIgnoreCase("Others")) {
                    othersList.add(customer);
                } else {
                    doctorListCopy.add(customer);
                }
            }
        }
        // Header flags were set against pre-sort neighbours; this step only moves items and does
        // not recompute them.
        currentList.clear();
        currentList.addAll(doctorListCopy);
        currentList.addAll(othersList);
        return currentList;
    }

    /**
     * Reads privileges once per view creation and applies defaults when a privilege is missing.
     */
    private void getSFCPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(doctorsListActivity);
        FlexiDoctorPriValue = privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY
                        .name());
        // A missing privilege value defaults to "YES".
        if (FlexiDoctorPriValue == null) {
            FlexiDoctorPriValue = "YES";
        }
        // The caption is used in the empty-list message, for example "No Doctor(s) available".
        doctorCaptionDisplayName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (doctorCaptionDisplayName == null)
            doctorCaptionDisplayName = "Doctor";
    }


    /**
     * Fills tpDoctorsList from the repository and flags or locks doctors that were already chosen;
     * it needs the views from initializeView.
     */
    public void initializeDoctorData() {
        // doctorsListActivity is dereferenced here before the later null checks, so those checks
        // never guard this line.
        if (doctorsListActivity.isFromDCRAttendance) {
            last_sync_layout.setVisibility(View.GONE);
        }
        // Reset first, so a failed or empty fetch leaves an empty list rather than a stale one.
        tpDoctorsList = new ArrayList<>();
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            selectedDoctor = (ArrayList<DCRDoctorVisit>) doctorsListActivity.getIntent().getSerializableExtra("selectedDoctorList");
        } else {

            // In attendance mode, doctors already entered for the current DCR are read from the
            // visit repository.
            selectedDoctor = new ArrayList<>(
                    doctorVisitRepository.getDCRAttendanceDoctorwithHospitalName(PreferenceUtils.getDCRId(getActivity())));
        }
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            // Overwrites selectedDoctor with doctors from the doctorTagListJson extra;
            // convertToSelectedDoctorObj returns an empty list for a null extra, so selectedDoctor
            // is never null in these modes.
            ArrayList<TPDoctors> doctors = (ArrayList<TPDoctors>) doctorsListActivity.getIntent().getSerializableExtra("doctorTagListJson");
            selectedDoctor = convertToSelectedDoctorObj(doctors);
        }
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            final CustomerRepository doctorsRepository = new CustomerRepository(getActivity());
            // The success callback replaces tpDoctorsList and toggles the empty-state view; a
            // failure is only logged, leaving the empty list.
            doctorsRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> doctorsList) {
                    if (doctorsList != null && doctorsList.size() > 0) {
                        Log.d("Customer Size", doctorsList.size() + "");
                        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
                            setTpDoctorsList(doctorsList);
                        } else {
                            // Resets every fetched doctor to selectable before any marking is
                            // done.
                            for (Customer customer : doctorsList) {
                                customer.setIsAlreadyAdded(0);
                            }
                            setTpDoctorsList(doctorsList);
                        }
                        emptyList.setVisibility(View.GONE);

                    } else {

                        // The empty view is shown only for an empty or null result, not for a
                        // failure.
                        emptyList.setVisibility(View.VISIBLE);
                        emptyTextView.setText("No" + " " + doctorCaptionDisplayName + "(s) available");


                    }
                }

                @Override
                public void GetDoctorListFailureCB(String error) {
                    Log.d("Customer Error:", error);
                }
            });

            PreferenceUtils.getCompanyCode(getActivity());
            PreferenceUtils.getUserCode(getActivity());
            // Task mode queries without a TP entry id (0) and passes true; other modes pass the
            // current header's entry id and false.
            if (doctorsListActivity.isFromTask) {
                doctorsRepository.getDoctorsForTPGroupByHospitalName(mSFCRegionCode, 0, true, "CUSTOMER_NAME");
            } else {
                // tpHeaderCurrentObj is dereferenced here, so tour-plan mode needs a current TP
                // header.
                doctorsRepository.getDoctorsForTPGroupByHospitalName(mSFCRegionCode, tpHeaderCurrentObj.getTP_Entry_Id(), false, "CUSTOMER_NAME");
            }

        } else {
            //from DCR
            final CustomerRepository doctorsRepository = new CustomerRepository(getActivity());
            doctorsRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> doctorsList) {
                    if (doctorsList != null && doctorsList.size() > 0) {
                        Log.d("Customer Size", doctorsList.size() + "");
                        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
                            setTpDoctorsList(doctorsList);
                        } else {
                            for (Customer customer : doctorsList) {
                                customer.setIsAlreadyAdded(0);
                            }
                            setTpDoctorsList(doctorsList);
                        }
                        emptyList.setVisibility(View.GONE);

                    } else {

                        emptyList.setVisibility(View.VISIBLE);
                        emptyTextView.setText("No" + " " + doctorCaptionDisplayName + "(s) available");


                    }
                }

                @Override
                public void GetDoctorListFailureCB(String error) {
                    Log.d("Customer Error:", error);
                }
            });

            PreferenceUtils.getCompanyCode(getActivity());
            PreferenceUtils.getUserCode(getActivity());
            // Attendance mode fetches the CME doctor list for the stored DCR date rather than by
            // region.
            doctorsRepository.GetCMEDoctorsListGroupByHospitalName(PreferenceUtils.getDCRDate(getActivity()), "CUSTOMER_NAME");
        }
        // Marking works on whatever tpDoctorsList holds at this point, matching doctor codes
        // ignoring case; each selected entry is checked against every doctor.
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance && !doctorsListActivity.isFromTask) {
            //mark selected from above selectedDoctor from the fetched doctor list...
            if (selectedDoctor != null && selectedDoctor.size() > 0) {
                for (DCRDoctorVisit visit : selectedDoctor) {
                    for (Customer doctor : getTpDoctorsList()) {
                        if (visit.getDoctor_Code() != null && visit.getDoctor_Code().equalsIgnoreCase(doctor.getCustomer_Code())) {
                            // In tour-plan mode prior choices come pre-ticked and can still be
                            // toggled off.
                            doctor.setFlag(true);
                        }
                    }
                }

            }
        } else if (doctorsListActivity != null && doctorsListActivity.isFromTask) {

            // In task mode prior choices are locked: isAlreadyAdded 1 blocks toggling and keeps
            // them out of getSelectedTPDoctors.
            if (selectedDoctor != null && selectedDoctor.size() > 0) {
                for (DCRDoctorVisit visit : selectedDoctor) {
                    for (Customer doctor : getTpDoctorsList()) {
                        if (visit.getDoctor_Code() != null && visit.getDoctor_Code().equalsIgnoreCase(doctor.getCustomer_Code())) {
                            doctor.setIsAlreadyAdded(1);
                        }
                    }
                }

            }

        } else {
            // In attendance mode doctors already visited are locked, so tapping them does not open
            // the visit screen.
            if (selectedDoctor != null && selectedDoctor.size() > 0) {
                for (DCRDoctorVisit visit : selectedDoctor) {
                    for (Customer doctor : getTpDoctorsList()) {
                        if (visit.getDoctor_Code() != null && visit.getDoctor_Code().equalsIgnoreCase(doctor.getCustomer_Code())) {
                            doctor.setIsAlreadyAdded(1);
                        }
                    }
                }

            }

        }
    }

    /**
     * Maps tour-plan doctor records to visit records so both sources can be matched by doctor
     * code; null or empty input gives an empty list.
     */
    private ArrayList<DCRDoctorVisit> convertToSelectedDoctorObj(ArrayList<TPDoctors> selectedDoctorList) {
        ArrayList<DCRDoctorVisit> doctorVisitList = new ArrayList<>();
        if (selectedDoctorList != null && selectedDoctorList.size() > 0) {
            for (TPDoctors tpDoctor : selectedDoctorList) {
                DCRDoctorVisit visit = new DCRDoctorVisit();
                visit.setDoctor_Code(tpDoctor.getDoctor_Code());
                visit.setDoctor_Name(tpDoctor.getDoctor_Name());
                visit.setDoctor_Region_Code(tpDoctor.getRegion_Code());
                visit.setMDL_Number(tpDoctor.getMDL_Number());
                visit.setSpeciality_Name(tpDoctor.getSpeciality_Name());
                visit.setCategory_Name(tpDoctor.getCategory_Name());
                visit.setSpeciality_Code(tpDoctor.getSpeciality_Code());
                visit.setCategory_Code(tpDoctor.getCategory_Code());
                doctorVisitList.add(visit);
            }

        }
        return doctorVisitList;
    }


    /**
     * Called with search results; tpDoctorsList is left unchanged, so getSelectedTPDoctors still
     * scans the full list.
     */
    void myQueryOnTextChange(List<Customer> subList) {
        // A new adapter is set so the list updates instantly with the search query
        mAdapter = new CMEDoctorListFragmentAdapter(subList, doctorsListActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // An empty result shows the no-result view instead of an empty list.
        if (subList.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
        } else
            noSearchResult.setVisibility(View.GONE);
    }


    /**
     * Exports only doctors that are flagged and not already added; the result is empty if nothing
     * qualifies or tpDoctorsList is null.
     */
    List<TPDoctors> getSelectedTPDoctors() {
        List<TPDoctors> selectedDoctorsList = new ArrayList<>();
        if (tpDoctorsList != null) {
            // Iterates a copy, so later changes to tpDoctorsList do not affect this pass.
            List<Customer> doctors = new ArrayList<>(getTpDoctorsList());
            if (doctors.size() > 0) {
                for (Customer customer : doctors) {
                    if (customer.isAlreadyAdded() == 0 && customer.isFlag()) {
                        TPDoctors tpDoctorsObj = new TPDoctors();
                        tpDoctorsObj.setDoctor_Code(customer.getCustomer_Code());
                        tpDoctorsObj.setDoctor_Region_Code(customer.getRegion_Code());
                        tpDoctorsObj.setDoctor_Name(customer.getCustomer_Name());
                        tpDoctorsObj.setMDL_Number(customer.getMDL_Number());
                        tpDoctorsObj.setSpeciality_Name(customer.getSpeciality_Name());
                        tpDoctorsObj.setSpeciality_Code(customer.getSpeciality_Code());
                        tpDoctorsObj.setCategory_Name(customer.getCategory_Name());
                        tpDoctorsObj.setCategory_Code(customer.getCategory_Code());
                        tpDoctorsObj.setDoctor_Region_Name(customer.getRegion_Name());
                        // Without a current header, the exported records get no TP entry id or
                        // date.
                        if (tpHeaderCurrentObj != null) {
                            tpDoctorsObj.setTP_Entry_Id(tpHeaderCurrentObj.getTP_Entry_Id());
                            if (tpHeaderCurrentObj.getTP_Date() != null) {
                                tpDoctorsObj.setTP_Date(tpHeaderCurrentObj.getTP_Date());
                            }
                        }
                        selectedDoctorsList.add(tpDoctorsObj);
                    }
                }
                Gson gson = new Gson();
                LOG_TRACER.d("parm selectedDoctorsList " + gson.toJson(selectedDoctorsList));
            }
        }
        return selectedDoctorsList;
    }

    /**
     * Returns the live list, not a copy; callers that change it change this fragment's state.
     */
    public List<Customer> getTpDoctorsList() {
        return tpDoctorsList;
    }

    /**
     * Stores the reference as given; bindAdapterDataToList later replaces it with the annotated
     * copy.
     */
    public void setTpDoctorsList(List<Customer> tpDoctorsList) {
        this.tpDoctorsList = tpDoctorsList;
    }

}
