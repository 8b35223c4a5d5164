/*
 * Shows the doctors of the current tour plan's campaign in a selectable list and turns the user's
 * picks into tour plan doctor entries. onCreate loads the current tour plan header. onCreateView
 * then wires the RecyclerView, asks CampaignPlannerRepository for the campaign's doctors and
 * builds the adapter from cpDoctorsList. The repository callback fills that list, and
 * bindAdapterDataToList later replaces it with the header-tagged copy shown on screen. Doctors
 * already in the tour plan, passed in the arguments or fetched through TourPlannerRepository, are
 * marked and locked, while any other doctor toggles a flag on tap. getSelectedCPDoctors later
 * reads those flags back from cpDoctorsList.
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

public class CPDoctorListFragment extends Fragment implements SearchView.OnQueryTextListener {

    private static final LogTracer LOG_TRACER = LogTracer.instance(CPDoctorListFragment.class);
    CPDoctorListFragmentAdapter mAdapter;
    Button btn_map;
    /**
     * Holds the campaign doctors. It is first set by the repository callback and then swapped for
     * the header-tagged list that the adapter shows, so the selection flags read later are the
     * same objects the user toggles.
     */
    List<CPDoctors> cpDoctorsList = new ArrayList<>();
    /**
     * Tour plan doctors already chosen for this plan. It comes from the TP_DOCTOR_OBJECT argument
     * or is replaced by the TourPlannerRepository callback, and it stays null when neither
     * supplies it.
     */
    List<TPDoctors> alreadySelectedDoctorList;
    TextView noSearchResult;
    int DCRId;
    public SearchView Search;
    View emptyList;
    Menu mMenu;
    View rootView;
    /**
     * Current tour plan header, loaded once in onCreate. Its CP code drives the doctor query, and
     * its entry id and date are stamped on each TPDoctors built for return.
     */
    TPHeader tpHeaderCurrentObj;
    TPDoctorsTabListActivity doctorsListActivity;
    String cpCode;
    /**
     * Doctor visits handed in through the activity intent. Campaign doctors whose customer code
     * matches one of them start out flagged.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    RecyclerViewFastScroller fastScroller;
    private RecyclerView mRecyclerView;
    /**
     * Value of the RIGID_DOCTOR_ENTRY privilege, set only by getSFCPrivilegeValues.
     */
    String FlexiDoctorPriValue;
    TourPlannerRepository tourPlannerRepository;
    int CPId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // TPDoctorsTabListActivity.
        doctorsListActivity = (TPDoctorsTabListActivity) getActivity();

        DCRId = PreferenceUtils.getDCRId(getActivity());
        tourPlannerRepository = new TourPlannerRepository(getActivity());
        // Read before onCreateView runs, because initializeCPDoctorData dereferences it to get the
        // CP code.
        tpHeaderCurrentObj = tourPlannerRepository.getCurrentTPObj(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.cp_fragment, container, false);
        // Any exception here, including a missing arguments bundle or a null tour plan header, is
        // only logged, and the possibly half-initialised view is still returned.
        try {
            Bundle masterBundleArgs = getArguments();
            if (masterBundleArgs.getSerializable("TP_DOCTOR_OBJECT") != null) {
                alreadySelectedDoctorList = new ArrayList<TPDoctors>();
                alreadySelectedDoctorList = (List<TPDoctors>) masterBundleArgs.getSerializable("TP_DOCTOR_OBJECT");
                LOG_TRACER.d("parm CPDoctorListFragment masterBundleArgs >>>>>." + alreadySelectedDoctorList.size());
            }
            // The order matters. The views must exist before data callbacks touch emptyList, and
            // the doctor data must be requested before bindAdapterDataToList marks and wraps it.
            initializeView();
            initializeCPDoctorData();
            bindAdapterDataToList();
        } catch (Exception e) {
            LOG_TRACER.d("parm onCreateView exception  " + e);

        }
        return rootView;
    }

    private void getSelectedTPDoctorsList() {
        // The callback is registered before the query so that the result can replace
        // alreadySelectedDoctorList. A null result leaves the previous list in place.
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> doctorsList) {
                if (doctorsList != null) {
                    alreadySelectedDoctorList = new ArrayList<TPDoctors>(doctorsList);
                }
            }


            @Override
            public void GetTpDoctorsFailureCB(String Message) {
                LOG_TRACER.d("parm GetTpDoctorFailure  " + Message);

            }
        });

        // The query runs only when a current tour plan exists, using its TP entry id.
        if (tourPlannerRepository.getCurrentTPObj(getActivity()) != null)
            tourPlannerRepository.getTPAndCPDoctorsBasedOnTPID(tourPlannerRepository.getCurrentTPObj(getActivity()).getTP_Entry_Id());


    }

    private void initializeView() {
        fastScroller = rootView.findViewById(R.id.fastscroller);
        emptyList = rootView.findViewById(R.id.cp_empty_list);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        noSearchResult = rootView.findViewById(R.id.empty_state);
        btn_map = rootView.findViewById(R.id.btn_map);
        btn_map.setVisibility(View.GONE);

        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Overrides layout to decide after each pass whether the fast scroller is worth showing.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // Show the fast scroller only when the list does not fit on screen
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // A position of -1 means nothing is laid out, so the scroller is hidden. Any other
                // non-zero position means the list is scrolled, and the earlier visibility is
                // kept.
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1)
                        fastScroller.setVisibility(View.GONE);
                    return;
                }

                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, with first 0 and last 7 visible, itemsShown is 8. A 20-item adapter
                // then shows the scroller, and an 8-item adapter hides it.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                if (mAdapter.getItemCount() > itemsShown) {
                    fastScroller.setVisibility(View.VISIBLE);
                } else {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        };


        mRecyclerView.setLayoutManager(linearLayoutManager);
        fastScroller.setRecyclerView(mRecyclerView);

        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

    }

    private void bindAdapterDataToList() {
        // Marks each campaign doctor whose Doctor_Code matches an already chosen one, ignoring
        // case. The doctor is flagged and locked so that taps can no longer clear it.
        if (alreadySelectedDoctorList != null && alreadySelectedDoctorList.size() > 0) {
            for (TPDoctors objAlreadySelectedDoctors : alreadySelectedDoctorList) {
                for (CPDoctors objCpDoctors : getCpDoctorsList()) {
                    if (objAlreadySelectedDoctors.getDoctor_Code().equalsIgnoreCase(objCpDoctors.getDoctor_Code())) {
                        objCpDoctors.setAlreadySelected(true);
                        objCpDoctors.setFlag(true);
                    }
                }
            }
            LOG_TRACER.d("parm checkAlreadySelectedDoctors size >>>>>>>>> " + alreadySelectedDoctorList.size());
        }

        // The header-tagged list becomes both the adapter data and cpDoctorsList, so later flag
        // reads see what is on screen.
        ArrayList cpDoctorList = new ArrayList(findNameHeaderFromList(getCpDoctorsList()));
        cpDoctorsList = cpDoctorList;
        mAdapter = new CPDoctorListFragmentAdapter(cpDoctorList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CPDoctorListFragmentAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                CPDoctors cpDoctors = mAdapter.getItemAt(position);
                if (cpDoctors != null) {
                    // Locked doctors ignore taps. For any other doctor, the tap flips its flag and
                    // redraws only that row.
                    if (!cpDoctors.isAlreadySelected()) {
                        if (cpDoctors.isFlag()) {
                            cpDoctors.setFlag(false);
                        } else {
                            cpDoctors.setFlag(true);
                        }
                        mAdapter.notifyItemChanged(position);
                    }

                }

            }

        });
    }

    /**
     * Marks group headers when the SHOW_ORGANISATION_IN_CUSTOMER privilege is YES. The first
     * doctor always starts a group. Each later doctor starts one when its hospital account number
     * differs from the previous doctor's, ignoring case and surrounding spaces; if either account
     * number is empty, hospital names are compared instead. For accounts 1, 1, 2 the header flags
     * come out true, false, true. If either hospital name is null, the doctor's header flag is
     * left unchanged. When the privilege is not YES, every header flag is cleared and the order is
     * kept.
     */
    public List<CPDoctors> findNameHeaderFromList(List<CPDoctors> cpDoctorsList) {
        List<CPDoctors> CPDoctorList = new ArrayList<CPDoctors>();
        // Trails the loop index by one, so it always points at the doctor just before the current
        // one in the input list.
        int prevPos = -1;
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
        for (CPDoctors doctor : cpDoctorsList) {
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {

                if (prevPos > -1) {
                    CPDoctors prevObj = cpDoctorsList.get(prevPos);
                    if (doctor.getHospital_Name() != null && prevObj.getHospital_Name() != null) {
                        if (!TextUtils.isEmpty(doctor.getHospital_Account_Number()) && !TextUtils.isEmpty(prevObj.getHospital_Account_Number())) {
                            if (!String.valueOf(doctor.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(prevObj.getHospital_Account_Number().trim()))) {
                                doctor.setCustomerNameHeader(true);
                                // The full hospital name string is stored as the header text.
                                doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                            } else {
                                doctor.setCustomerNameHeader(false);
                            }

                        } else {
                            if (!String.valueOf(doctor.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(prevObj.getHospital_Name().trim()))) {
                                doctor.setCustomerNameHeader(true);
                                doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                            } else {
                                doctor.setCustomerNameHeader(false);
                            }


                        }
                    }
                } else {
                    doctor.setCustomerNameHeader(true);
                    doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));

                }
            } else {
                doctor.setCustomerNameHeader(false);
            }
            CPDoctorList.add(doctor);

            prevPos++;
        }

        // Headers are decided on the incoming order before the Others group is moved.
        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES"))
        {
            return sortedList(CPDoctorList);
        }else
        {
            return CPDoctorList;
        }


    }

    /**
     * Moves every doctor whose hospital name is Others, ignoring case, to the end and keeps the
     * relative order within both groups. The passed list is rewritten in place and returned.
     */
    private List<CPDoctors> sortedList(List<CPDoctors> cpDoctorsList) {

        List<CPDoctors> tempCpDoctorsList = new ArrayList<>();

        List<CPDoctors> cpDoctorsOthersList = new ArrayList<>();

        if (cpDoctorsList != null && cpDoctorsList.size() > 0) {

            for (CPDoctors cpDoctors : cpDoctorsList) {
                if (!TextUtils.isEmpty(cpDoctors.getHospital_Name()) && cpDoctors.getHospital_Name().equalsIgnoreCase("Others"))
                {
                    cpDoctorsOthersList.add(cpDoctors);
                }
                else
                {
                    tempCpDoctorsList.add(cpDoctors);
                }

            }
        }

        cpDoctorsList.clear();
        cpDoctorsList.addAll(tempCpDoctorsList);
        cpDoctorsList.addAll(cpDoctorsOthersList);

        return cpDoctorsList;
    }

    /**
     * Reads the RIGID_DOCTOR_ENTRY privilege through the host activity and treats a missing value
     * as YES.
     */
    private void getSFCPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(doctorsListActivity);

        FlexiDoctorPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name());
        if (FlexiDoctorPriValue == null)
            FlexiDoctorPriValue = "YES";
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Requests the campaign doctors for the header's CP code grouped by customer name, then
     * pre-flags doctors already picked in the calling screen.
     */
    private void initializeCPDoctorData() {
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getActivity());
        campaignPlannerRepository.SetGetCPDoctorsCB(new CampaignPlannerRepository.GetCPDoctorsCB() {
            @Override
            public void GetCPDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {
                // On a non-empty result, the list is stored and blank MDL, category, area, region
                // and speciality fields are set to NA for display. The already chosen tour plan
                // doctors are then fetched. An empty or null result only shows the empty-state
                // view.
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    Log.d("CPDoctorsList Size", "" + cpDoctorsList.size());
                    setCpDoctorsList(cpDoctorsList);
                    for (CPDoctors cpDoctors : CPDoctorListFragment.this.cpDoctorsList) {
                        if (TextUtils.isEmpty(cpDoctors.getMDL_Number())) {
                            cpDoctors.setMDL_Number("NA");
                        }

                        if (TextUtils.isEmpty(cpDoctors.getCategory_Name())) {
                            cpDoctors.setCategory_Name("NA");
                        }

                        if (TextUtils.isEmpty(cpDoctors.getLocal_Area())) {
                            cpDoctors.setLocalArea("NA");
                        }

                        if (TextUtils.isEmpty(cpDoctors.getRegion_Name())) {
                            cpDoctors.setRegion_Name("NA");
                        }

                        if (TextUtils.isEmpty(cpDoctors.getSpeciality_Name())) {
                            cpDoctors.setSpeciality_Name("NA");
                        }

                    }
                    emptyList.setVisibility(View.GONE);
                    getSelectedTPDoctorsList();
                } else {
                    emptyList.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void GetCPDoctorsFailureCB(String errorMessage) {
                Log.d("CPDoctors Error:", errorMessage);
            }
        });
        campaignPlannerRepository.GetCPDoctorsListGroupByHospitalName(tpHeaderCurrentObj.getCP_Code(), "CUSTOMER_NAME");


        // The intent selection is skipped when the activity comes from DCR attendance.
        if (doctorsListActivity != null && !doctorsListActivity.isFromDCRAttendance) {
            selectedDoctor = (ArrayList<DCRDoctorVisit>) doctorsListActivity.getIntent().getSerializableExtra("selectedDoctorList");
        }

        // Matches each visit's Doctor_Code against the campaign doctor's Customer_Code, ignoring
        // case. Only doctors present in cpDoctorsList at this point can be flagged.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit objDcrDocVisit : selectedDoctor) {
                for (CPDoctors objCpDoctors : getCpDoctorsList()) {
                    if (objDcrDocVisit.getDoctor_Code() != null) {
                        if (objDcrDocVisit.getDoctor_Code().equalsIgnoreCase(objCpDoctors.getCustomer_Code()))
                            objCpDoctors.setFlag(true);
                    }
                }
            }

        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return true;
    }

    /**
     * Replaces the adapter with the filtered list rather than updating the current one. An empty
     * result shows the no-results view and any other result hides it.
     */
    void myQueryOnTextChange(List<CPDoctors> filteredModelList) {
        mAdapter = new CPDoctorListFragmentAdapter(filteredModelList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (filteredModelList.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
        } else {
            noSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one TPDoctors for every campaign doctor that is flagged but not locked, so doctors
     * already in the plan are never returned twice. Customer code and name map to the doctor code
     * and name. TP entry id and date are added only when a current header exists, and the date
     * only when it is not null.
     */
    List<TPDoctors> getSelectedCPDoctors() {
        List<TPDoctors> selectedDoctorsList = new ArrayList<>();
        // Iterates over a copy, so changes to cpDoctorsList during the loop do not affect this
        // pass.
        List<CPDoctors> tempCPDoctorsList = new ArrayList<>(getCpDoctorsList());
        if (tempCPDoctorsList.size() > 0) {
            for (CPDoctors objCpDoct : tempCPDoctorsList) {
                if (!objCpDoct.isAlreadySelected() && objCpDoct.isFlag()) {
                    TPDoctors objTpDoctors = new TPDoctors();
                    objTpDoctors.setDoctor_Code(objCpDoct.getCustomer_Code());
                    objTpDoctors.setDoctor_Region_Code(objCpDoct.getRegion_Code());
                    objTpDoctors.setDoctor_Name(objCpDoct.getCustomer_Name());
                    objTpDoctors.setMDL_Number(objCpDoct.getMDL_Number());
                    objTpDoctors.setSpeciality_Name(objCpDoct.getSpeciality_Name());
                    objTpDoctors.setCategory_Name(objCpDoct.getCategory_Name());
                    objTpDoctors.setCategory_Code(objCpDoct.getCategory_Code());
                    objTpDoctors.setDoctor_Region_Name(objCpDoct.getRegion_Name());
                    if (tpHeaderCurrentObj != null) {
                        objTpDoctors.setTP_Entry_Id(tpHeaderCurrentObj.getTP_Entry_Id());
                        if (tpHeaderCurrentObj.getTP_Date() != null)
                            objTpDoctors.setTP_Date(tpHeaderCurrentObj.getTP_Date());
                    }

                    selectedDoctorsList.add(objTpDoctors);
                }

            }
            Gson gsonObj = new Gson();
            LOG_TRACER.d("parm selectedDoctorsList " + gsonObj.toJson(selectedDoctorsList));
        }

        return selectedDoctorsList;
    }

    public List<CPDoctors> getCpDoctorsList() {
        return cpDoctorsList;
    }

    /**
     * Stores the given list reference itself, so later edits through either reference affect the
     * same list.
     */
    public void setCpDoctorsList(List<CPDoctors> cpDoctorsList) {
        this.cpDoctorsList = cpDoctorsList;
    }


}
