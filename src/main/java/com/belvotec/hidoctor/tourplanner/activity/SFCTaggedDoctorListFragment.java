/*
 * Lists the doctors tagged to the current tour plan's SFC, grouped by hospital, and lets the user
 * tick doctors to add. onCreate loads the current TP header and repositories; onCreateView sets up
 * the RecyclerView, asks SFCRepository for the doctors, whose success callback stores them and
 * then loads the plan's saved doctors, and finally marks saved doctors and builds the adapter.
 * Taps flip each row's flag, and getSelectedCPDoctors turns the flagged rows that were not already
 * saved into TPDoctors. The host must be a TPDoctorsTabListActivity, because onCreate casts to it.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SFCTaggedDoctorListFragment extends Fragment implements SearchView.OnQueryTextListener {
    private static final LogTracer LOG_TRACER = LogTracer.instance(CPDoctorListFragment.class);
    /**
     * Set by the SFC success callback, then replaced in bindAdapterDataToList with the grouped and
     * sorted list; getCpDoctorsList and setCpDoctorsList read and write it.
     */
    List<SFCDoctors> sfcDoctorsList;
    /**
     * Doctors already on the tour plan, first from the TP_DOCTOR_OBJECT argument and then, if the
     * repository returns a list, a copy of that list.
     */
    List<TPDoctors> alreadySelectedDoctorList;
    Button btn_map;

    private RecyclerView mRecyclerView;
    SFCTaggegDoctorListFragmentAdapter mAdapter;
    public SearchView Search;
    View v;
    Menu mMenu;
    int CPId;
    int DCRId;
    TourPlannerRepository tourPlannerRepository;
    TPHeader tpHeaderCurrentObj;
    String cpCode;
    TPDoctorsTabListActivity doctorsListActivity;
    PrivilegeUtil privilegeUtil;
    /**
     * Flexi Doctor Captrue Privilege Value
     */
    String FlexiDoctorPriValue;
    View emptyList;
    TextView noSearchResult;

    ArrayList<DCRDoctorVisit> selectedDoctor;
    RecyclerViewFastScroller fastScroller;

    /***
     * Assign the Activity reference, repositories and privileges
     */
    @Override
    public void onCreate(Bundle state) {
        setHasOptionsMenu(true);
        super.onCreate(state);
        doctorsListActivity = (TPDoctorsTabListActivity) getActivity();
        DCRId = PreferenceUtils.getDCRId(getActivity());
        tourPlannerRepository = new TourPlannerRepository(getActivity());
        // The current TP header gives the entry id for the SFC lookup and the entry id and date
        // copied onto each selected doctor.
        tpHeaderCurrentObj = tourPlannerRepository.getCurrentTPObj(getActivity());
        privilegeUtil = new PrivilegeUtil(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.cp_fragment, container, false);
        try {
            Bundle masterBundleArgs = getArguments();
            // getSerializable gives null when the key is absent, which leaves
            // alreadySelectedDoctorList null so no row is pre-marked.
            if (masterBundleArgs.getSerializable("TP_DOCTOR_OBJECT") != null) {
                alreadySelectedDoctorList = new ArrayList<>();
                alreadySelectedDoctorList = (List<TPDoctors>) masterBundleArgs.getSerializable("TP_DOCTOR_OBJECT");
                LOG_TRACER.d("parm CPDoctorListFragment masterBundleArgs >>>>>." + alreadySelectedDoctorList.size());

            }
            // Order matters: the views must exist before the load touches emptyList and
            // noSearchResult, and bindAdapterDataToList reads the list the load stored.
            initializeView();
            initializeSFCDoctorData();
            bindAdapterDataToList();
        } catch (Exception e) {

            // Any exception during setup is only logged; the inflated view is still returned,
            // possibly with no adapter.
            LOG_TRACER.d("parm onCreateView exception  " + e.toString());
        }

        return v;
    }

    private void getSelectedTPDoctorsList() {

        // The callback is registered before the fetch so the result can reach it; on success the
        // saved doctors replace the list taken from the arguments.
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctors) {

                if (tpDoctors != null) {
                    alreadySelectedDoctorList = new ArrayList<>(tpDoctors);
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMsg) {
                LOG_TRACER.d("parm GetTpDoctorFailure  " + errorMsg);
            }
        });
        // With no current TP header nothing is fetched and alreadySelectedDoctorList keeps its
        // earlier value.
        if (tourPlannerRepository.getCurrentTPObj(getActivity()) != null) {
            tourPlannerRepository.getTPAndCPDoctorsBasedOnTPID(tourPlannerRepository.getCurrentTPObj(getActivity()).getTP_Entry_Id());
        }
    }

    private void initializeView() {
        fastScroller = v.findViewById(R.id.fastscroller);
        emptyList = v.findViewById(R.id.cp_empty_list);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        noSearchResult = v.findViewById(R.id.empty_state);
        btn_map = v.findViewById(R.id.btn_map);
        // The shared cp_fragment layout has a map button; this screen hides it.
        btn_map.setVisibility(View.GONE);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // After each layout pass the fast scroller is shown only when the list is at the
                // top and holds more rows than fit. Example: 25 rows with positions 0 to 9 visible
                // give itemsShown = 10, and 25 > 10 shows it; 8 rows all visible hide it. When
                // scrolled past the top, visibility is left as it was.
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                    int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                    // Reads the mAdapter field, so it counts whichever adapter was set last,
                    // including one made by myQueryOnTextChange.
                    if (mAdapter.getItemCount() > itemsShown) {
                        fastScroller.setVisibility(View.VISIBLE);
                    } else {
                        fastScroller.setVisibility(View.GONE);
                    }
                } else if (firstVisibleItemPosition == -1) {
                    // no visible items at the moment
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    private void bindAdapterDataToList() {
        // Compares every saved TP doctor with every SFC row by Doctor_Code, ignoring case, and
        // marks matches as both already selected and flagged.
        if (alreadySelectedDoctorList != null && alreadySelectedDoctorList.size() > 0) {
            for (TPDoctors tpDoctors : alreadySelectedDoctorList) {
                for (SFCDoctors SfcDoctors : getCpDoctorsList()) {
                    if (tpDoctors.getDoctor_Code().equalsIgnoreCase(SfcDoctors.getDoctor_Code())) {
                        SfcDoctors.setAlreadySelected(true);
                        SfcDoctors.setFlag(true);
                    }
                }
            }
            LOG_TRACER.d("parm checkAlreadySelectedDoctors size >>>>>>>>> " + alreadySelectedDoctorList.size());
        }
        // The grouped result becomes the new sfcDoctorsList that the adapter shows; it holds the
        // same SFCDoctors objects as before.
        sfcDoctorsList = new ArrayList<>(findNameHeaderFromList(getCpDoctorsList()));
        mAdapter = new SFCTaggegDoctorListFragmentAdapter((ArrayList<SFCDoctors>) sfcDoctorsList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SFCTaggegDoctorListFragmentAdapter.MyClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                SFCDoctors selectedItem = mAdapter.getItemAt(position);
                if (selectedItem == null) {
                    return;
                }
                // Already-selected rows ignore taps, so saved doctors cannot be unticked; other
                // rows flip flag and only that row is rebound.
                if (!selectedItem.isAlreadySelected()) {
                    if (selectedItem.isFlag()) {
                        selectedItem.setFlag(false);
                    } else {
                        selectedItem.setFlag(true);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    public List<SFCDoctors> findNameHeaderFromList(List<SFCDoctors> listResult) {
        List<SFCDoctors> doctorsList = new ArrayList<>();
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
        // position trails the loop by one: it is the index in listResult of the row before the
        // current one, and -1 for the first row. Example with the privilege on and account numbers
        // A1, A1, B2: row 0 starts a group, row 1 matches A1 and does not, row 2 differs and
        // starts one.
        int position = -1;

        for (SFCDoctors doctors : listResult) {
            // The privilege is read for every row; when it is not YES no row is a header and the
            // order is kept.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                if (position > -1) {
                    SFCDoctors doctors1 = listResult.get(position);
                    // If either hospital name is null, the current row's header flag is left as it
                    // was.
                    if (doctors.getHospital_Name() != null && doctors1.getHospital_Name() != null) {
                        // Account numbers decide the group when both are non-empty; otherwise
                        // names do.
                        if (!TextUtils.isEmpty(doctors.getHospital_Account_Number()) && !TextUtils.isEmpty(doctors1.getHospital_Account_Number())) {
                            if (!String.valueOf(doctors.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(doctors1.getHospital_Account_Number().trim()))) {
                                doctors.setCustomerNameHeader(true);
                                doctors.setCustomerNameFirstChar(String.valueOf(doctors.getHospital_Name()));
                            } else {
                                doctors.setCustomerNameHeader(false);
                            }
                        } else if (!String.valueOf(doctors.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(doctors1.getHospital_Name().trim()))) {
                            doctors.setCustomerNameHeader(true);
                            doctors.setCustomerNameFirstChar(String.valueOf(doctors.getHospital_Name()));
                        } else {
                            doctors.setCustomerNameHeader(false);
                        }
                    }
                } else {
                    doctors.setCustomerNameHeader(true);
                    // The first row always starts a group; String.valueOf turns a null hospital
                    // name into the text "null".
                    doctors.setCustomerNameFirstChar(String.valueOf(doctors.getHospital_Name()));
                }
            } else {
                doctors.setCustomerNameHeader(false);
            }

            doctorsList.add(doctors);
            position++;
        }

        // Headers are set on the incoming order first, and only then are the Others rows moved to
        // the end.
        return privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")
                ? sortedList(doctorsList) : doctorsList;
    }

    private List<SFCDoctors> sortedList(List<SFCDoctors> doctorsList) {
        List<SFCDoctors> sortedExistingList = new ArrayList<>();
        List<SFCDoctors> sortedOthersList = new ArrayList<>();

        // Splits rows into those whose hospital name is Others, ignoring case, and the rest,
        // keeping each part's order. Example: [Others, A, Others, B] becomes [A, B, Others,
        // Others].
        if (doctorsList != null && doctorsList.size() > 0) {
            for (SFCDoctors sfcDoctors : doctorsList) {
                if (!TextUtils.isEmpty(sfcDoctors.getHospital_Name()) && sfcDoctors.getHospital_Name().equalsIgnoreCase("Others")) {
                    sortedOthersList.add(sfcDoctors);
                } else {
                    sortedExistingList.add(sfcDoctors);
                }
            }
        }

        // Refills the given list in place and returns that same list.
        doctorsList.clear();
        doctorsList.addAll(sortedExistingList);
        doctorsList.addAll(sortedOthersList);

        return doctorsList;
    }


    private void getSFCPrivilegeValues() {
        FlexiDoctorPriValue = new PrivilegeUtil(doctorsListActivity).
                GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name());
        if (FlexiDoctorPriValue == null)
            FlexiDoctorPriValue = "YES";
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initializeSFCDoctorData() {

        // A new repository is made for each load, and its callback is set before the fetch call.
        SFCRepository sfcRepository = new SFCRepository(getActivity());
        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> mSfcDoctorslist) {

                if (mSfcDoctorslist != null && mSfcDoctorslist.size() > 0) {

                    // setCpDoctorsList stores the given list itself, so the "NA" fills below
                    // change these same rows.
                    setCpDoctorsList(mSfcDoctorslist);
                    // Empty MDL number, category, region and speciality names become "NA" for
                    // display.
                    for (SFCDoctors sfcDoctors : sfcDoctorsList) {
                        if (TextUtils.isEmpty(sfcDoctors.getMDL_Number())) {
                            sfcDoctors.setMDL_Number("NA");
                        }
                        if (TextUtils.isEmpty(sfcDoctors.getCategory_Name())) {
                            sfcDoctors.setCategory_Name("NA");
                        }
                        if (TextUtils.isEmpty(sfcDoctors.getLocal_Area())) {
                        }
                        if (TextUtils.isEmpty(sfcDoctors.getRegion_Name())) {
                            sfcDoctors.setRegion_Name("NA");
                        }
                        if (TextUtils.isEmpty(sfcDoctors.getSpeciality_Name())) {
                            sfcDoctors.setSpeciality_Name("NA");
                        }
                    }
                    emptyList.setVisibility(View.GONE);
                    // The saved TP doctors are loaded only after a non-empty SFC list.
                    getSelectedTPDoctorsList();
                } else {
                    // A null or empty result shows the empty-state view with a message built from
                    // the doctor caption privilege.
                    emptyList.setVisibility(View.VISIBLE);
                    noSearchResult.setText("No SFC Tagged" + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " are available.");
                }
            }

            @Override
            public void GetSFCDoctorDataFailureCB(String msg) {
                android.util.Log.d("CPDoctors Error:", msg);

            }
        });

        // Doctors are requested with the distance fare code of the current TP entry, so
        // tpHeaderCurrentObj must be non-null here.
        sfcRepository.GetSFCDoctorsListGroupByHospitalName(sfcRepository.getdistanceFareCodeFromTPEntryId(tpHeaderCurrentObj.getTP_Entry_Id()), "CUSTOMER_NAME");

        // Unless opened from DCR attendance, the selectedDoctorList intent extra supplies
        // DCRDoctorVisit entries to highlight.
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            selectedDoctor =
                    (ArrayList<DCRDoctorVisit>) doctorsListActivity.getIntent().getSerializableExtra("selectedDoctorList");
        }
        if (selectedDoctor != null && selectedDoctor.size() > 0) {

            for (DCRDoctorVisit dcrDoctorVisit : selectedDoctor) {

                for (SFCDoctors sfcDoctors : getCpDoctorsList()) {
                    // Matches visit doctor codes against Customer_Code, ignoring case, and sets
                    // only flag, so these rows can still be unticked.
                    if (dcrDoctorVisit.getDoctor_Code() != null
                            && dcrDoctorVisit.getDoctor_Code()
                            .equalsIgnoreCase(sfcDoctors.getCustomer_Code())) {
                        /**
                         * Selected Doctors Highlighting
                         */
                        sfcDoctors.setFlag(true);
                    }
                }
            }

        }

    }

    /**
     * @param filteredList the filtered doctors to show
     */
    void myQueryOnTextChange(List<SFCDoctors> filteredList) {
        // filteredList must be an ArrayList because of the cast; the new adapter replaces the old
        // one, and mAdapter is updated so the fast-scroller check counts it.
        mAdapter = new SFCTaggegDoctorListFragmentAdapter((ArrayList<SFCDoctors>) filteredList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // An empty result shows the no-result text with the doctor caption.
        if (filteredList.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
            noSearchResult.setText("No SFC Tagged" + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " are available.");
        } else {
            noSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * @return We need to return the selected Doctors
     */
    List<TPDoctors> getSelectedCPDoctors() {

        // Works on a copy of the current list. A null sfcDoctorsList gives an empty result. Only rows that are
        // flagged and not already selected are returned, with Customer_Code used as Doctor_Code.
        List<TPDoctors> selectedDoctorsList = new ArrayList<>();
        List<SFCDoctors> tempList = getCpDoctorsList() != null ? new ArrayList<>(getCpDoctorsList()) : new ArrayList<SFCDoctors>();
        SFCDoctors mCpDoctors = null;

        if (!(tempList.size() > 0))
            return selectedDoctorsList;

        for (Iterator<SFCDoctors> doctors = tempList.iterator(); doctors
                .hasNext(); ) {

            mCpDoctors = doctors.next();

            if (mCpDoctors.isAlreadySelected())
                continue;

            if (!mCpDoctors.isFlag()) {
                continue;
            }
            TPDoctors tpDoctors = new TPDoctors();
            tpDoctors.setDoctor_Code(mCpDoctors.getCustomer_Code());
            tpDoctors.setDoctor_Region_Code(mCpDoctors.getRegion_Code());
            tpDoctors.setDoctor_Name(mCpDoctors.getCustomer_Name());
            tpDoctors.setMDL_Number(mCpDoctors.getMDL_Number());

            tpDoctors.setSpeciality_Name(mCpDoctors.getSpeciality_Name());
            tpDoctors.setCategory_Name(mCpDoctors.getCategory_Name());
            tpDoctors.setCategory_Code(mCpDoctors.getCategory_Code());
            tpDoctors.setDoctor_Region_Name(mCpDoctors.getRegion_Name());
            // Without a current TP header the entry id and date stay unset, and a null TP date is
            // not copied.
            if (tpHeaderCurrentObj != null) {
                tpDoctors.setTP_Entry_Id(tpHeaderCurrentObj.getTP_Entry_Id());
                if (tpHeaderCurrentObj
                        .getTP_Date() != null)
                    tpDoctors.setTP_Date(tpHeaderCurrentObj
                            .getTP_Date());
            }
            selectedDoctorsList.add(tpDoctors);
        }

        // The result is logged as JSON.
        Gson gson = new Gson();
        LOG_TRACER.d("parm selectedDoctorsList " + gson.toJson(selectedDoctorsList));
        return selectedDoctorsList;
    }

    public List<SFCDoctors> getCpDoctorsList() {

        // Null until the SFC load succeeds.
        return sfcDoctorsList;
    }

    public void setCpDoctorsList(List<SFCDoctors> sfcDoctorsList) {

        this.sfcDoctorsList = sfcDoctorsList;
    }

    /**
     * Returning true marks the text change as handled, so SearchView takes no further action.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        return true;
    }

    /**
     * Returning false lets SearchView carry out its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

}
