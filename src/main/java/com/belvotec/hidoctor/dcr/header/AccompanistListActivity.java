/*
 * Shows a searchable list of people the user can work alongside, with the user's own "Mine" entry
 * first, and passes the chosen person on to whichever screen the launching intent asks for. Each
 * onResume rebuilds the list from one of three repositories picked by intent extras, then builds a
 * fresh adapter and attaches the click router. The router checks boolean extras in a fixed order,
 * and the first true one decides the next screen and the extras sent to it. Place and campaign
 * picks are started for a result, and onActivityResult copies their answers back to this
 * activity's caller before finishing. Most other branches finish right after starting the next
 * screen.
 */
package com.belvotec.hidoctor.dcr.header;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.doctorProductMapping.DoctorProductMappingHomeScreenActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceShowAllEmployeesListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPChemistTabListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPDoctorsTabListActivity;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccompanistListActivity extends RootActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {
    /**
     * Request code for the FromPlace screen. onActivityResult matches on it to forward FROM_PLACE
     * or TO_PLACE back to the caller, and it must stay distinct from REQUEST_CAMPAIGN so the two
     * results can be told apart.
     */
    public static int REQUEST_FROM_PLACE = 1;
    /**
     * Request code for the CampaignPlanner screen, matched in onActivityResult to forward the
     * chosen campaign planner.
     */
    public static int REQUEST_CAMPAIGN = 2;
    public SearchView search;
    Toolbar toolbar;
    private RecyclerView mRecyclerView;
    AccompanistAdapter mAdapter;
    TextView noSearchResult;
    /**
     * Taken from the KEY_PLACE extra and passed unchanged to FromPlace; stays 0 when the extra is
     * absent.
     */
    private int place = 0;
    boolean isFromDCRAttendance;
    boolean isFromTPDoctor;
    /**
     * Backing list for the unfiltered view, rebuilt on every onResume with "Mine" at index 0 and
     * read by the search filter.
     */
    private List<DCRDoctorAccompanist> accompanist = new ArrayList<DCRDoctorAccompanist>();
    /**
     * Holds the last message shown when an accompanist's doctors can't be added under the
     * inheritance privilege.
     */
    String alermsg = "";
    PrivilegeUtil privilegeUtil;
    /**
     * Set from IS_FROM_DPM. Together with isFromDCRAttendance it selects the downloaded
     * accompanist source in getAccompanistList.
     */
    boolean isFromDPM;

    /**
     * Only finds views and reads launch extras. The flags read here feed the menu and
     * getAccompanistList, both of which run later, so they must be set before onResume builds the
     * list.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_accompanist_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        SetUpToolBar();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noSearchResult = findViewById(R.id.empty_accompanist_state);
        privilegeUtil = new PrivilegeUtil(AccompanistListActivity.this);
        isFromDCRAttendance = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
        isFromTPDoctor = getIntent().getBooleanExtra("Is_From_TP", false);
        // KEY_PLACE replaces the default only when it is non-zero, so a missing extra leaves place
        // at 0.
        if (getIntent().getIntExtra("KEY_PLACE", 0) != 0)
            place = getIntent().getIntExtra("KEY_PLACE", 0);
        // isFromDPM is read only when the intent carries extras; otherwise it keeps its default of
        // false.
        if (getIntent().getExtras() != null)
            isFromDPM = getIntent().getBooleanExtra("IS_FROM_DPM", false);

    }

    /**
     * Builds the action bar: a full-width search box that filters by name, a hidden refresh item,
     * and an add item that is shown only in the attendance flow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_campaign_planner, menu);

        MenuItem search = menu.findItem(R.id.search);
        MenuItem refresh = menu.findItem(R.id.refresh);
        MenuItem add = menu.findItem(R.id.add);
        if (isFromDCRAttendance) {
            add.setVisible(true);
        }
        refresh.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);

        searchView.clearFocus();
        // Integer.MAX_VALUE removes the SearchView's default width cap, so the expanded box can
        // span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The filter lives in the listener field, not in this activity's own OnQueryTextListener
        // methods.
        searchView.setOnQueryTextListener(listener);
        add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the full employee list and passes the attendance flag, so that screen
                // knows which flow it is serving.
                Intent refreshIntent = new Intent(AccompanistListActivity.this, PrepareMyDeviceShowAllEmployeesListActivity.class);
                refreshIntent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
                startActivity(refreshIntent);
                // Returning false leaves the click unconsumed, so onOptionsItemSelected also runs.
                // It handles only home and passes this item on to the superclass.
                return false;
            }
        });
        return true;
    }

    /**
     * Case-insensitive substring filter over the backing list by employee name, which builds a new
     * adapter over the matches on each change. Example: with "Mine", "Ravi" and "Arun", typing "R"
     * becomes "r" and keeps Ravi and Arun, while an empty query keeps all three.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {

            // Returning false lets the SearchView apply its default submit handling. Filtering
            // happens only as the text changes.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            newText = newText.toLowerCase();

            List<DCRDoctorAccompanist> newList = new ArrayList<DCRDoctorAccompanist>();
            for (int i = 0; i < accompanist.size(); i++) {
                if (accompanist.get(i).getEmployeeName().toLowerCase().contains(newText)) {
                    newList.add(accompanist.get(i));
                    // The visibility toggles inside the loop are provisional. The check after the
                    // loop sets the final state of the empty-state view.
                    if (noSearchResult.getVisibility() == View.VISIBLE) {
                        noSearchResult.setVisibility(View.GONE);
                    }
                } else {
                    if (newList != null && newList.size() == 0) {
                        noSearchResult.setVisibility(View.VISIBLE);
                    }
                }
            }
            // A new layout manager and adapter replace the current ones, so mAdapter now points at
            // the filtered list and getItemAt positions refer to that list.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(AccompanistListActivity.this));
            mAdapter = new AccompanistAdapter(newList, AccompanistListActivity.this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The empty-state view shows only when nothing matched.
            if (newList != null && newList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
            return true;
        }
    };

    /**
     * Enforces the geo-location privilege. When APP_GEO_LOCATION_MANDATORY is "YES" in any letter
     * case and GPSTracker reports that no location can be obtained, it shows the mandatory-GPS
     * alert.
     */
    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker gpsTracker = new GPSTracker(this);

        String sPVValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY
                .name());
        // A missing privilege counts as "NO", so no alert is shown and the comparison below never
        // runs on null.
        if (sPVValue == null)
            sPVValue = "NO";
        if (sPVValue.equalsIgnoreCase("YES")) {
            if (!gpsTracker.canGetLocation()) {
                gpsTracker.showMandateGPSAlert();
            }
        }

    }

    /**
     * Runs every time the screen returns, so the list is reloaded after child screens close, such
     * as the employee list opened from the add item.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CheckifGPSEnabled();
        getAccompanistList();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // onResume can run many times on the same RecyclerView. Adding the divider only when none
        // exists keeps dividers from stacking.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                    getApplicationContext()));
        // The adapter wraps the backing list itself, and the item click listener set below is
        // attached to this adapter.
        mAdapter = new AccompanistAdapter(accompanist,
                AccompanistListActivity.this);
        mRecyclerView.setAdapter(mAdapter);
        // getAccompanistList always adds "Mine" first, so after it returns the list holds at least
        // one entry.
        if (accompanist != null && accompanist.size() == 0) {
            noSearchResult.setVisibility(View.VISIBLE);
        } else {
            noSearchResult.setVisibility(View.GONE);
        }


        // Routes a tapped row by the first true extra, in this order: campaign, place, doctor, TP
        // doctor, TP chemist, field chemist visit, attendance, DPM, field hospital visit, and
        // otherwise the plain chemist list. A caller that sets both KEY_PLACE_ACC and
        // IS_FROM_ATTENDANCE_DOCTOR gets the earlier one, FromPlace.
        mAdapter.setOnItemClickListener(new AccompanistAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                if (getIntent().getBooleanExtra("KEY_CAMPAIGN_ACCOMPANIST", false)) {
                    Context context = getApplicationContext();
                    // Started for a result, so onActivityResult can forward the campaign pick
                    // under REQUEST_CAMPAIGN.
                    Intent intent = new Intent(context, CampaignPlanner.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra("Name", mAdapter.getItemAt(position).getEmployeeName());
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    startActivityForResult(intent, REQUEST_CAMPAIGN);
                } else if (getIntent().getBooleanExtra("KEY_PLACE_ACC", false)) {
                    Context context = getApplicationContext();
                    // Forwards the TP, place and flexi-place settings to FromPlace and waits for a
                    // REQUEST_FROM_PLACE result.
                    Intent intent = new Intent(context, FromPlace.class);
                    intent.putExtra("Is_From_TP", getIntent()
                            .getBooleanExtra("Is_From_TP", false));
                    intent.putExtra("KEY_PLACE", place);
                    intent.putExtra("KEY_FLEXI_PLACE", getIntent()
                            .getBooleanExtra("KEY_FLEXI_PLACE", false));
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    startActivityForResult(intent, REQUEST_FROM_PLACE);
                } else if (getIntent().getBooleanExtra("KEY_DOCTOR_ACCOMPANIST", false)) {

                    // Restricted case: role 1, DCR_INHERITANCE non-zero and
                    // IS_DCR_INHERITANCE_EDITABLE set to "No". Only the "Mine" row may then open
                    // the doctor list. Any other row gets a message naming the doctor caption, and
                    // the screen stays open.
                    if (PreferenceUtils.getRole(AccompanistListActivity.this) == 1 && Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0 && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_INHERITANCE_EDITABLE.name()).equalsIgnoreCase("No")) {
                        if (!mAdapter.getItemAt(position).getEmployeeName().equalsIgnoreCase("Mine")) {
                            alermsg = "You can't add any " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " of this accompanist. You can do only DCR inheritance.";
                            showMessagebox(AccompanistListActivity.this, alermsg, null, false);
                        } else {
                            Context context = getApplicationContext();
                            Intent intent = new Intent(context, DoctorsListActivity.class);
                            intent.putExtra("ACC_REGION_CODE",
                                    mAdapter.getItemAt(position).getAcc_Region_Code());
                            // The caller's already chosen doctors pass through unchanged to the
                            // doctor list.
                            intent.putExtra("selectedDoctorList",
                                    (ArrayList<?>) getIntent().getSerializableExtra("selectedDoctorList"));
                            intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                            intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                            startActivity(intent);
                            AccompanistListActivity.this.finish();
                        }
                    } else {
                        // Unrestricted case: any row, including "Mine", opens the doctor list with
                        // the same extras.
                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, DoctorsListActivity.class);
                        intent.putExtra("ACC_REGION_CODE",
                                mAdapter.getItemAt(position).getAcc_Region_Code());
                        intent.putExtra("selectedDoctorList",
                                (ArrayList<?>) getIntent().getSerializableExtra("selectedDoctorList"));
                        intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                        intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                        startActivity(intent);
                        AccompanistListActivity.this.finish();
                    }
                } else if (getIntent().getBooleanExtra("KEY_TP_DOCTOR_ACCOMPANIST", false)) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, TPDoctorsTabListActivity.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    // getExtras is non-null here because the flag that chose this branch was read
                    // from it. The TP doctor object is forwarded as is.
                    intent.putExtra(
                            "TP_DOCTOR_OBJECT",
                            getIntent().getExtras().getSerializable(
                                    "TP_DOCTOR_OBJECT"));
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
                    intent.putExtra("Is_From_TP", isFromTPDoctor);
                    startActivity(intent);
                    AccompanistListActivity.this.finish();
                } else if (getIntent().getBooleanExtra("KEY_TP_CHEMIST_ACCOMPANIST", false)) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, TPChemistTabListActivity.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra(
                            "TP_CHEMIST_OBJECT",
                            getIntent().getExtras().getSerializable(
                                    "TP_CHEMIST_OBJECT"));
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
                    intent.putExtra("Is_From_TP", isFromTPDoctor);

                    startActivity(intent);
                    AccompanistListActivity.this.finish();
                } else if (getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, ChemistListActivity.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra("selectedChemist",
                            (ArrayList<?>) getIntent().getSerializableExtra("selectedChemist"));
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    // Sets the field-visit flag explicitly, so the chemist list opens for a field
                    // chemist visit.
                    intent.putExtra("Is_From_Field_Chemist_Visit", true);
                    startActivity(intent);
                    AccompanistListActivity.this.finish();
                } else if (getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false)) {
                    Context context = getApplicationContext();
                    // The attendance flow opens the TP doctor tabs without a TP doctor object.
                    Intent intent = new Intent(context, TPDoctorsTabListActivity.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
                    intent.putExtra("Is_From_TP", isFromTPDoctor);
                    startActivity(intent);
                    AccompanistListActivity.this.finish();
                } else if (getIntent().getBooleanExtra("IS_FROM_DPM", false)) {
                    // Without a network a tap does nothing. With one, the row is wrapped as a
                    // Customer, using the user code as customer code and the user type as
                    // speciality, for the doctor product mapping screen. This branch does not
                    // finish, so Back returns here.
                    if (NetworkUtils.isNetworkAvailable(AccompanistListActivity.this)) {
                        Customer customer = new Customer();
                        customer.setCustomer_Code(mAdapter.getItemAt(position).getAcc_User_Code());
                        customer.setCustomer_Name(mAdapter.getItemAt(position).getAcc_User_Name());
                        customer.setRegion_Code(mAdapter.getItemAt(position).getAcc_Region_Code());
                        customer.setSpeciality_Name(mAdapter.getItemAt(position).getAcc_user_Type_Name());
                        Intent intent = new Intent(AccompanistListActivity.this, DoctorProductMappingHomeScreenActivity.class);
                        intent.putExtra("CUSTOMER_OBJECT", customer);
                        // "mine" is always sent as false, for every row.
                        intent.putExtra("mine", false);
                        AccompanistListActivity.this.startActivity(intent);
                    }
                } else if (getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false)) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, ChemistListActivity.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra("selectedHospital",
                            (ArrayList<?>) getIntent().getSerializableExtra("selectedHospital"));
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    // Reuses ChemistListActivity with the hospital flag and the caller's selected
                    // hospitals.
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    startActivity(intent);
                    AccompanistListActivity.this.finish();
                } else {
                    // Fallback when no flag matched: the plain chemist list with the caller's
                    // selected chemists.
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, ChemistListActivity.class);
                    intent.putExtra("ACC_REGION_CODE",
                            mAdapter.getItemAt(position).getAcc_Region_Code());
                    intent.putExtra("selectedChemist",
                            (ArrayList<?>) getIntent().getSerializableExtra("selectedChemist"));
                    intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getAcc_User_Name());
                    intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                    startActivity(intent);
                    AccompanistListActivity.this.finish();
                }
            }

        });
    }

    /**
     * Converts tour-plan accompanists into the DCR accompanist model the adapter shows, one for
     * one and in input order. The TP entry id becomes the DCR id, and the TP accompanist id
     * becomes the DCR doctor accompanist id.
     */
    public List<DCRDoctorAccompanist> parseToDCRAccompanist(List<TPAccompanist> tpAccompanists) {
        List<DCRDoctorAccompanist> dcrDoctorAccompanistList = new ArrayList<>();
        for (TPAccompanist tpAccompanist : tpAccompanists) {
            DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
            dcrDoctorAccompanist.setDCR_Id(tpAccompanist.getTP_Entry_Id());
            dcrDoctorAccompanist.setDCR_Doctor_Accompanist_Id(tpAccompanist.getTP_Accompanist_Id());
            dcrDoctorAccompanist.setAcc_User_Name(tpAccompanist.getAcc_User_Name());
            dcrDoctorAccompanist.setEmployeeName(tpAccompanist.getAcc_Employee_Name());
            dcrDoctorAccompanist.setAcc_Region_Code(tpAccompanist.getAcc_Region_Code());
            dcrDoctorAccompanist.setAcc_user_Type_Name(tpAccompanist.getAcc_User_Type_Name());
            // Is_Only_For_Doctor arrives as a string and is parsed, so "1" becomes 1.
            dcrDoctorAccompanist.setIs_Only_For_Doctor(Integer.parseInt(tpAccompanist.getIs_Only_For_Doctor()));
            dcrDoctorAccompanist.setAcc_User_Code(tpAccompanist.getAcc_User_Code());
            dcrDoctorAccompanistList.add(dcrDoctorAccompanist);
        }
        return dcrDoctorAccompanistList;
    }

    /**
     * Rebuilds the backing list as a "Mine" entry made from the stored user name, user type and
     * region name, followed by accompanists from one source. Is_From_TP uses the current tour
     * plan's entry, the attendance and DPM flows use the downloaded accompanist list, and any
     * other caller uses the stored DCR's accompanists.
     */
    private void getAccompanistList() {
        // Uses a new list on each call, so entries from an earlier onResume are not repeated.
        accompanist = new ArrayList<DCRDoctorAccompanist>();
        DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
        // The click router's inheritance check compares against this same "Mine" label.
        dcrDoctorAccompanist.setEmployeeName("Mine");
        dcrDoctorAccompanist.setAcc_User_Name(PreferenceUtils.getUserName(this));
        dcrDoctorAccompanist.setAcc_user_Type_Name(PreferenceUtils.getUserTypeName(this));
        dcrDoctorAccompanist.setAccompanistRegionName(PreferenceUtils.getRegionName(this));
        accompanist.add(dcrDoctorAccompanist);

        if (getIntent().getBooleanExtra("Is_From_TP", false)) {
            TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
            tourPlannerRepository.setDoctorAccompanistCB(new TourPlannerRepository.GetDoctorAccompanistCB() {
                @Override
                public void getDoctorAccompanistSuccessCB(List<TPAccompanist> tpAccompanists) {
                    // A null or empty result adds nothing, leaving only "Mine".
                    if (tpAccompanists != null && tpAccompanists.size() > 0) {
                        accompanist.addAll(parseToDCRAccompanist(tpAccompanists));
                    }
                }

                @Override
                public void getDoctorAccompanistFailureCB(String failureMsg) {
                    Toast.makeText(AccompanistListActivity.this, failureMsg, Toast.LENGTH_SHORT).show();
                }
            });
            // The current TP object supplies the entry id whose accompanists are fetched.
            tourPlannerRepository.fetchDoctorAccompanist(tourPlannerRepository.getCurrentTPObj(this).getTP_Entry_Id());
        } else if (isFromDCRAttendance || isFromDPM) {
            AccompanistRepository accompanistRepository = new AccompanistRepository(this);
            accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
                @Override
                public void getAccompanistDataSuccessCB(List<Accompanist> accompanists) {
                    if (accompanists != null && accompanists.size() > 0) {
                        List<DCRDoctorAccompanist> dcrDoctorAccompanistList = new ArrayList<>();
                        // The loop variable shadows the field. The addAll after the loop refers to
                        // the field again.
                        for (Accompanist accompanist : accompanists) {
                            DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                            dcrDoctorAccompanist.setEmployeeName(accompanist.getEmployee_Name());
                            dcrDoctorAccompanist.setAcc_Region_Code(accompanist.getRegion_Code());
                            // AccompanistRegionName is set twice. The later call, with the region
                            // name, is the value that stays.
                            dcrDoctorAccompanist.setAccompanistRegionName(accompanist.getRegion_Code());
                            dcrDoctorAccompanist.setAcc_User_Code(accompanist.getUser_Code());
                            dcrDoctorAccompanist.setAcc_user_Type_Name(accompanist.getUser_Type_Name());
                            dcrDoctorAccompanist.setAccompanistRegionName(accompanist.getRegion_Name());
                            dcrDoctorAccompanist.setAcc_User_Name(accompanist.getUser_Name());
                            dcrDoctorAccompanistList.add(dcrDoctorAccompanist);
                        }
                        accompanist.addAll(dcrDoctorAccompanistList);
                    }
                }

                // A failure from this source shows no message, unlike the other two sources.
                @Override
                public void getAccompanistDataFailureCB(String failureMsg) {

                }
            });
            accompanistRepository.getDownloadAccompanistList();
        } else {
            DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(this);
            dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
                @Override
                public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> tpAccompanists) {
                    if (tpAccompanists != null && tpAccompanists.size() > 0) {
                        accompanist.addAll(tpAccompanists);
                    }
                }

                @Override
                public void getDoctorAccompanistFailureCB(String failureMsg) {
                    Toast.makeText(AccompanistListActivity.this, failureMsg, Toast.LENGTH_SHORT).show();
                }
            });
            // Uses the DCR id saved in preferences to select that DCR's accompanists.
            dcrDoctorAccompanistRepository.fetchDoctorAccompanist(PreferenceUtils.getDCRId(this));
        }
    }

    /**
     * Makes the toolbar the action bar and shows a white back arrow as the Up button. onCreate
     * calls it after the toolbar view is found, because setSupportActionBar needs that view.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                // Up closes this screen without setting a result.
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Passes a child screen's pick back to this activity's caller and closes. Results other than
     * RESULT_OK are ignored, and the screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_FROM_PLACE) {
                // With a null intent nothing is returned, and the screen stays open.
                if (intent != null) {
                    Intent returnIntent = new Intent();
                    // FROM_PLACE takes priority over TO_PLACE, so only one of them is forwarded.
                    if (intent.getStringExtra("FROM_PLACE") != null) {
                        returnIntent.putExtra("FROM_PLACE",
                                intent.getStringExtra("FROM_PLACE"));
                    } else if (intent.getStringExtra("TO_PLACE") != null) {
                        returnIntent.putExtra("TO_PLACE",
                                intent.getStringExtra("TO_PLACE"));
                    }
                    // The region code is forwarded only when it is non-empty.
                    if (!TextUtils.isEmpty(intent.getStringExtra("SELECTED_PLACE_REGION_CODE"))) {
                        returnIntent.putExtra("SELECTED_PLACE_REGION_CODE", intent.getStringExtra("SELECTED_PLACE_REGION_CODE"));
                    }
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            } else if (requestCode == REQUEST_CAMPAIGN) {
                // Unlike the place case, this always finishes with RESULT_OK and returns an empty
                // intent when no campaign planner came back.
                Intent returnIntent = new Intent();
                if (intent != null && intent.getSerializableExtra("campaignPlanner") != null) {
                    com.belvotec.hidoctor.models.CampaignPlanner campaignPlanner = (com.belvotec.hidoctor.models.CampaignPlanner) intent.getSerializableExtra("campaignPlanner");
                    // Name is forwarded only together with a campaign planner, and only when it is
                    // non-empty.
                    if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("Name"))) {
                        returnIntent.putExtra("Name", intent.getStringExtra("Name"));
                    }
                    returnIntent.putExtra("campaignPlanner", campaignPlanner);
                }
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    /**
     * Returns false, so the editor action is not consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * These activity-level query callbacks return false. Search filtering is done by the listener
     * field registered in onCreateOptionsMenu.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
