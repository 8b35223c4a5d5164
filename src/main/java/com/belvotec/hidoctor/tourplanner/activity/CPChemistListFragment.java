/*
 * Shows the campaign-plan chemists of the current tour plan as a selectable list and returns the
 * ones newly ticked. onCreate caches the current tour-plan header. onCreateView then finds the
 * views, asks the campaign planner repository for the chemists of that header's CP code, marks
 * entries already on the tour plan, groups them under hospital headers and binds them to a
 * RecyclerView. Taps toggle an entry's flag unless it was already selected, and
 * getSelectedCPDoctors turns the flagged, not-yet-selected entries into TPDoctors. cpDoctorsList
 * is the state shared by the repository callback, the binding step and the selection step.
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
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.adapter.CPDoctorListFragmentAdapter;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the search listener, but its text callbacks do not filter; myQueryOnTextChange swaps
 * in a given list instead.
 */
public class CPChemistListFragment extends Fragment implements SearchView.OnQueryTextListener {
    View v;
    Button btn_map;
    String FlexiChemistPriValue, cpCode;
    int DCRId;
    int CPId;
    CPDoctorListFragmentAdapter mAdapter;
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(CPChemistListFragment.class);
    public SearchView Search;
    Menu mMenu;
    /**
     * Tour-plan chemists already saved. It is set from the TP_DOCTOR_OBJECT argument, replaced by
     * the repository callback in getSelectedTPChemistList, and used to lock matching entries.
     */
    List<TPDoctors> alreadySelectedDoctorList;
    TourPlannerRepository tourPlannerRepository;
    TPChemistTabListActivity chemistListActivity;
    private RecyclerView mRecyclerView;
    /**
     * DCR visits whose doctor codes mark CP entries as flagged in initializeCPDoctorData; the loop
     * is skipped while this is null or empty.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    /**
     * Backs both the adapter and getSelectedCPDoctors. It starts as an empty list, so those calls
     * see no entries rather than null before data loads.
     */
    List<CPDoctors> cpDoctorsList = new ArrayList<>();
    /**
     * Current tour-plan header, which may be null. Its CP code picks which chemists load, and its
     * entry id and date are copied into each returned TPDoctors.
     */
    TPHeader tpHeaderCurrentObj;
    RecyclerViewFastScroller fastScroller;
    TextView noSearchResult;
    View emptyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lets the fragment handle menu buttons
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity; the reference
        // feeds the privilege lookup in getSFCPrivilegeValues.
        chemistListActivity = (TPChemistTabListActivity) getActivity();
        DCRId = PreferenceUtils.getDCRId(getActivity());
        tourPlannerRepository = new TourPlannerRepository(getActivity());
        // Loaded once here; initializeCPDoctorData and getSelectedCPDoctors read this cached
        // header.
        tpHeaderCurrentObj = tourPlannerRepository.getCurrentTPObj(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.cp_fragment, container, false);
        // Any exception while reading arguments or loading data is only logged, so the inflated
        // layout is still returned, possibly unpopulated.
        try {
            Bundle masterBundleArgs = getArguments();
            if (masterBundleArgs.getSerializable("TP_DOCTOR_OBJECT") != null) {
                alreadySelectedDoctorList = new ArrayList<>();
                alreadySelectedDoctorList = (List<TPDoctors>) masterBundleArgs.getSerializable("TP_DOCTOR_OBJECT");
                LOG_TRACER.d("parm CPDoctorListFragment masterBundleArgs >>>>>." + alreadySelectedDoctorList.size());
            }
            // Order matters. Views must exist before initializeCPDoctorData toggles emptyList, and
            // the load must come before binding, which reads getCpDoctorsList.
            initializeView();
            initializeCPDoctorData();
            bindAdapterDataToList();
        } catch (Exception e) {
            LOG_TRACER.d("parm onCreateView exception  " + e);
        }
        return v;
    }

    private void getSelectedTPChemistList() {
        // The callback is registered before the query is issued so the result has a listener. On
        // success the pre-selected list is replaced with a copy; a null result keeps the previous
        // list.
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctorsList) {
                if (tpDoctorsList != null) {
                    alreadySelectedDoctorList = new ArrayList<>(tpDoctorsList);
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String ex) {
                LOG_TRACER.d("parm GetTpDoctorFailure  " + ex);
            }
        });
        if (tourPlannerRepository.getCurrentTPObj(getActivity()) != null) {
            // Looks the header up again rather than using tpHeaderCurrentObj, and queries by its
            // TP entry id.
            tourPlannerRepository.getTPAndCPChemistBasedOnTPID(tourPlannerRepository.getCurrentTPObj(getActivity()).getTP_Entry_Id());
        }
    }

    private void initializeView() {
        fastScroller = v.findViewById(R.id.fastscroller);
        emptyList = v.findViewById(R.id.cp_empty_list);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        noSearchResult = v.findViewById(R.id.empty_state);
        btn_map = v.findViewById(R.id.btn_map);
        btn_map.setVisibility(View.GONE);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // The layout manager is overridden so that each layout pass decides whether the fast
        // scroller is worth showing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Only a layout starting at position 0 is evaluated; a scrolled layout keeps the
                // current visibility.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: 30 items with positions 0 to 9 visible gives itemsShown 10, so the
                // scroller shows. With 6 items all visible, itemsShown is 6, so it hides.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if all items are shown, hide the fast-scroller
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(com.belvotec.hidoctor.R.layout.recycler_view_fast_scroller__fast_scroller, com.belvotec.hidoctor.R.id.fastscroller_bubble, com.belvotec.hidoctor.R.id.fastscroller_handle);
    }

    private void bindAdapterDataToList() {

        // Matches by chemist code, ignoring case. A match is both locked and flagged, so it shows
        // ticked, cannot be toggled off, and is left out of getSelectedCPDoctors.
        if (alreadySelectedDoctorList != null && alreadySelectedDoctorList.size() > 0) {
            for (TPDoctors tpDoctors : alreadySelectedDoctorList) {
                for (CPDoctors doctors : getCpDoctorsList()) {
                    if (tpDoctors.getChemist_Code().equalsIgnoreCase(doctors.getChemist_Code())) {
                        doctors.setAlreadySelected(true);
                        doctors.setFlag(true);
                    }
                }
            }
            LOG_TRACER.d("parm checkAlreadySelectedDoctors size >>>>>>>>> " + alreadySelectedDoctorList.size());
        }
        // Replaces cpDoctorsList with the grouped, possibly reordered list, so later
        // getCpDoctorsList calls return the order the adapter shows.
        cpDoctorsList = new ArrayList<>(findNameHeaderFromList(getCpDoctorsList()));
        mAdapter = new CPDoctorListFragmentAdapter(cpDoctorsList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CPDoctorListFragmentAdapter.MyClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                CPDoctors doctors = mAdapter.getItemAt(position);
                if (doctors != null) {
                    // Already-selected rows ignore taps; other rows flip their flag and redraw
                    // only that row.
                    if (!doctors.isAlreadySelected()) {
                        if (doctors.isFlag()) {
                            doctors.setFlag(false);
                        } else {
                            doctors.setFlag(true);
                        }
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Walks the list in its given order and marks which entries start a new hospital group by
     * comparing each entry with its predecessor. index trails the loop by one, so
     * doctors.get(index) is the previous entry. With the privilege off, no entry gets a header and
     * the order is kept.
     */
    public List<CPDoctors> findNameHeaderFromList(List<CPDoctors> doctors) {
        List<CPDoctors> newDoctorList = new ArrayList<>();
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
        int index = -1;
        for (CPDoctors currentDoctor : doctors) {
            String showOrganisationValue = privilegeUtil
                    .GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
                            .name());
            // Account numbers decide grouping when both are non-empty; otherwise trimmed hospital
            // names decide, both ignoring case. Example: A (acct 101), A (acct 101), B (acct 202)
            // gives headers true, false, true. If either hospital name is null, the header flag is
            // left as it was.
            if ("YES".equalsIgnoreCase(showOrganisationValue)) {
                if (index > -1) {
                    CPDoctors previousDoctor = doctors.get(index);
                    if (currentDoctor.getHospital_Name() != null && previousDoctor.getHospital_Name() != null) {
                        if (!TextUtils.isEmpty(currentDoctor.getHospital_Account_Number()) && !TextUtils.isEmpty(previousDoctor.getHospital_Account_Number())) {
                            String currentDoctorAccountNo = String.valueOf(currentDoctor
                                    .getHospital_Account_Number().trim());
                            String previousDoctorAccountNo = String
                                    .valueOf(previousDoctor
                                            .getHospital_Account_Number().trim());
                            if (!currentDoctorAccountNo
                                    .equalsIgnoreCase(previousDoctorAccountNo)) {
                                currentDoctor.setCustomerNameHeader(true);
                                currentDoctor.setCustomerNameFirstChar(String
                                        .valueOf(currentDoctor.getHospital_Name()));
                            } else {
                                currentDoctor.setCustomerNameHeader(false);
                            }
                        } else {
                            String currentHospitalName = String.valueOf(currentDoctor
                                    .getHospital_Name().trim());
                            String previousHospitalName = String.valueOf(previousDoctor
                                    .getHospital_Name().trim());
                            if (!currentHospitalName
                                    .equalsIgnoreCase(previousHospitalName)) {
                                currentDoctor.setCustomerNameHeader(true);
                                currentDoctor.setCustomerNameFirstChar(String
                                        .valueOf(currentDoctor.getHospital_Name()));
                            } else {
                                currentDoctor.setCustomerNameHeader(false);
                            }
                        }
                    }
                    newDoctorList.add(currentDoctor);
                } else {
                    // The first entry always opens a group, and the stored header text is the
                    // whole hospital name.
                    currentDoctor.setCustomerNameHeader(true);
                    currentDoctor.setCustomerNameFirstChar(String
                            .valueOf(currentDoctor.getHospital_Name()));
                    newDoctorList.add(currentDoctor);
                }
            } else {
                currentDoctor.setCustomerNameHeader(false);
                newDoctorList.add(currentDoctor);
            }
            index = index + 1;
        }

        String showOrganisationValue = privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
                        .name());
        if ("YES".equalsIgnoreCase(showOrganisationValue)) {
            // Sorting happens after header marking, so the header flags reflect the unsorted
            // order.
            return sortedList(newDoctorList);
        } else {
            return newDoctorList;
        }

    }

    /**
     * Stable partition: entries whose hospital name is Others, in any case, move to the end, and
     * all others keep their relative order. The input list is cleared, refilled in place and
     * returned. Example: [Others, X, Y] becomes [X, Y, Others].
     */
    private List<CPDoctors> sortedList(List<CPDoctors> doctors) {
        List<CPDoctors> defaultDoctors = new ArrayList<>();
        List<CPDoctors> others = new ArrayList<>();
        if (doctors != null && doctors.size() > 0) {
            for (CPDoctors doctors1 : doctors) {
                if (!TextUtils.isEmpty(doctors1.getHospital_Name()) && doctors1.getHospital_Name().equalsIgnoreCase("Others")) {
                    others.add(doctors1);
                } else {
                    defaultDoctors.add(doctors1);
                }
            }
        }
        doctors.clear();
        doctors.addAll(defaultDoctors);
        doctors.addAll(others);
        return doctors;
    }

    /**
     * Reads the RIGID_CHEMIST_DAY_RCPA_ENTRY privilege into FlexiChemistPriValue, defaulting to
     * YES when the privilege has no value.
     */
    private void getSFCPrivilegeValues() {
        PrivilegeUtil instance = new PrivilegeUtil(chemistListActivity);
        FlexiChemistPriValue = instance.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_DAY_RCPA_ENTRY.name());
        if (FlexiChemistPriValue == null) {
            FlexiChemistPriValue = "YES";
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initializeCPDoctorData() {
        CampaignPlannerRepository cpPlannerRepository = new CampaignPlannerRepository(getActivity());
        cpPlannerRepository.SetGetCPDoctorsCB(new CampaignPlannerRepository.GetCPDoctorsCB() {
            @Override
            public void GetCPDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {
                // A null or empty result shows the empty-list view and leaves cpDoctorsList as it
                // was.
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    Log.d("CPDoctorsList Size", "" + cpDoctorsList.size());
                    // The list is stored before the placeholders are filled. The loop mutates the
                    // same objects, so the stored list also holds the NA values.
                    setCpDoctorsList(cpDoctorsList);
                    for (CPDoctors cpDoctor : cpDoctorsList) {
                        if (TextUtils.isEmpty(cpDoctor.getMDL_Number())) {
                            cpDoctor.setMDL_Number("NA");
                        }
                        if (TextUtils.isEmpty(cpDoctor.getCategory_Name())) {
                            cpDoctor.setCategory_Name("NA");
                        }
                        if (TextUtils.isEmpty(cpDoctor.getLocal_Area())) {
                            cpDoctor.setLocalArea("NA");
                        }
                        if (TextUtils.isEmpty(cpDoctor.getRegion_Name())) {
                            cpDoctor.setRegion_Name("NA");
                        }
                        if (TextUtils.isEmpty(cpDoctor.getSpeciality_Name())) {
                            cpDoctor.setSpeciality_Name("NA");
                        }
                    }
                    emptyList.setVisibility(View.GONE);
                    // Pre-selected chemists are fetched only after the CP chemists arrive.
                    getSelectedTPChemistList();
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetCPDoctorsFailureCB(String ex) {
                Log.d("CPDoctors Error:", ex);
            }
        });
        if (tpHeaderCurrentObj != null) {
            // The header's CP code and CUSTOMER_NAME are passed to the repository, which reports
            // through the callback registered above.
            cpPlannerRepository.GetCPChemistListGroupByHospitalName(tpHeaderCurrentObj.getCP_Code(), "CUSTOMER_NAME");
        } else {
            emptyList.setVisibility(View.VISIBLE);
        }
        // Runs right after the query is issued, against whatever getCpDoctorsList holds at that
        // point. It matches DCR doctor codes to customer codes and sets only the flag, not
        // alreadySelected, so those rows stay toggleable.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit dcrDoctorVisit : selectedDoctor) {
                for (CPDoctors selectedDoctors : getCpDoctorsList()) {
                    if (dcrDoctorVisit.getDoctor_Code() != null && dcrDoctorVisit.getDoctor_Code().equalsIgnoreCase(selectedDoctors.getCustomer_Code())) {
                        selectedDoctors.setFlag(true);
                    }
                }
            }
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    /**
     * Returns true, reporting the change as handled, without filtering the list.
     */
    @Override
    public boolean onQueryTextChange(final String query) {
        return true;
    }

    /**
     * Builds a new adapter over the given list instead of filtering the current one, and shows the
     * no-result view when that list is empty.
     */
    void myQueryOnTextChange(final List<CPDoctors> Doctors) {
        mAdapter = new CPDoctorListFragmentAdapter(Doctors, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (Doctors.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
        } else {
            noSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * Method to get selected doctor list
     *
     * @return newly selected chemists that were not already selected
     */
    List<TPDoctors> getSelectedCPDoctors() {
        List<TPDoctors> selectedDoctorList = new ArrayList<>();
        // A shallow copy, so the loop's list is unaffected if cpDoctorsList is replaced, while the
        // CPDoctors objects and their flags are the same ones.
        List<CPDoctors> cpDoctorsList = new ArrayList<>(getCpDoctorsList());
        if (cpDoctorsList.size() > 0) {
            for (CPDoctors doctors : cpDoctorsList) {
                if (!doctors.isAlreadySelected()) {
                    if (doctors.isFlag()) {
                        TPDoctors selectedDoctor = new TPDoctors();
                        // The CP customer code becomes the TP chemist code; bindAdapterDataToList
                        // compares TP chemist codes against CP chemist codes.
                        selectedDoctor.setChemist_Code(doctors.getCustomer_Code());
                        selectedDoctor.setChemist_Region_Code(doctors.getRegion_Code());
                        selectedDoctor.setChemist_Name(doctors.getCustomer_Name());
                        selectedDoctor.setMDL_Number(doctors.getMDL_Number());
                        selectedDoctor.setSpeciality_Name(doctors.getSpeciality_Name());
                        selectedDoctor.setCategory_Name(doctors.getCategory_Name());
                        selectedDoctor.setCategory_Code(doctors.getCategory_Code());
                        selectedDoctor.setChemist_Region_Name(doctors.getRegion_Name());
                        // Without a current header, entries are returned with no TP entry id or
                        // date.
                        if (tpHeaderCurrentObj != null) {
                            selectedDoctor.setTP_Entry_Id(tpHeaderCurrentObj.getTP_Entry_Id());
                            if (tpHeaderCurrentObj.getTP_Date() != null) {
                                selectedDoctor.setTP_Date(tpHeaderCurrentObj.getTP_Date());
                            }
                        }
                        selectedDoctorList.add(selectedDoctor);
                    }
                }
            }
            Gson gson = new Gson();
            LOG_TRACER.d("parm selectedDoctorsList " + gson.toJson(selectedDoctorList));
        }
        return selectedDoctorList;
    }

    public List<CPDoctors> getCpDoctorsList() {
        return cpDoctorsList;
    }

    /**
     * Stores the given reference without copying, so later changes to that list object show
     * through getCpDoctorsList.
     */
    public void setCpDoctorsList(List<CPDoctors> cpDoctorsList) {
        this.cpDoctorsList = cpDoctorsList;
    }
}
