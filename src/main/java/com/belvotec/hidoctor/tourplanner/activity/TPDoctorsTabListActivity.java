/*
 * Shows selectable doctor lists in swipeable tabs and passes the chosen doctors on in one of three
 * ways: it saves them to tour planner storage, returns them to a calling task screen, or builds
 * attendance visits from them. onCreate reads the intent extras and sets the accompanist and mode
 * flags before setupViewPager runs, because those flags decide which tabs exist and in what order.
 * Later code reaches the tabs by fixed index, so the tab order that setupViewPager produces is
 * what the Done handling and search filtering rely on. A page-change listener keeps
 * selectedPosition current, and onQueryTextChange uses it to filter only the visible tab. The
 * refresh path downloads customers, stores them and then redraws the All tab directly.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.FlexiDoctors;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
   Doctor selection with tabs: All, Beat/Patch (CP) and SFC for tour planning;
   All and CME for DCR attendance.
*/
public class TPDoctorsTabListActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener {

    /**
     * Shared logger for the error caught in onCreate and for the debug traces written by selection
     * and search.
     */
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(TPDoctorsTabListActivity.class);
    /**
     * Activity reference kept for repositories and preference reads inside anonymous listeners,
     * where `this` would mean the listener instead.
     */
    final Context context = this;
    /* This Page Contains ToolBar,TabLayout and ViewPager */
    //1.Toolbar
    Toolbar toolbar;

    //2.TabLayout
    private TabLayout doctors_tabs;

    //3.ViewPager
    private ViewPager doctors_ViewPager;
    /**
     * Index of the tab currently shown. It changes only in the page-change listener set in
     * setupViewPager and starts at 0, so the first tab is searched until the user swipes.
     */
    int selectedPosition;

    //DoctorListTabsPagerAdapter
    DoctorTabsPagerAdapter doctorsViewPager;
    /**
     * Read in setupViewPager to decide whether the SFC tab is added.
     */
    ConfigSettingsUtil configSettingsUtil;
    /**
     * Set only when the Beat/Patch and SFC tabs are built with selectedDoctorBundle as their
     * arguments.
     */
    CPDoctorListFragment cpDoctorListFragment;
    SFCTaggedDoctorListFragment sfcTaggedDoctorListFragment;
    /*
    Doctors tagged for a task.
     */
    List<TPDoctors> doctorListForTask;
    /**
     * All tab fragment. DownloadCustomersData redraws it directly, so a refresh needs
     * setupViewPager to have created it.
     */
    TPAllDoctorListFragment mTPAllDoctorListFragment;
    PrepareMyDeviceRepository mPrepareMyDeviceRepository;
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    ProgressDialog mProgressDialog;
    CustomFontTextView txt_acc_details;
    /**
     * Checked together with a non-empty mSelectedRegionCode before DownloadCustomersData adds the
     * accompanist region locally.
     */
    boolean isAccRegion = true;
    PrivilegeUtil privilegeUtil;
    TourPlannerRepository tourPlannerRepository;
    TPHeader tpHeaderCurrentObj;
    /*
    False when the selected user is not the logged in user
     */
    boolean isFromMine = true;
    /*
      Intent key marking a launch from a task
      */
    String IS_FROM_TASK = "IS_FROM_TASK";

    /**
     * Both come from intent extras. The region code goes into masterBundle and into the customer
     * download list. The user name is compared with the logged-in user to set isFromMine.
     */
    String mSelectedRegionCode, mSelectedUserName;
    /**
     * When this is non-null, the accompanist's details are shown under the toolbar instead of the
     * "Mine" subtitle.
     */
    DCRDoctorAccompanist mSelectedAccompanist;
    /**
     * Set from the "Is_From_TP" extra and defaults to false.
     */
    public boolean isFromTPDoctor;
    /**
     * When true, Done collects the All-tab selection into doctorListForTask instead of saving it,
     * and the Beat/Patch and SFC tabs are not built.
     */
    public boolean isFromTask;
    /**
     * Arguments for the All and CME tabs. It carries only ACC_REGION_CODE and must exist before
     * setupViewPager adds those tabs.
     */
    Bundle masterBundle;
    /**
     * This is Search View item and Search View
     */
    //1.Search View and MenuItem
    public SearchView Search;
    /**
     * Search menu item. Its action view sends each text change to onQueryTextChange.
     */
    MenuItem searchItem;
    /**
     * Done menu item. Its click saves, returns or binds the selection, depending on the mode.
     */
    MenuItem done;
    /**
     * Arguments bundle shared by the Beat/Patch and SFC tabs. It is created in onCreate before
     * setupViewPager runs.
     */
    Bundle selectedDoctorBundle;
    Menu mMenu;
    // True when the All tab is the first tab
    public boolean isAllFragmentAdded;
    CMEDoctorListFragment cmeDoctorListFragment;
    public boolean isFromDCRAttendance;
    DCRHeader dcrHeader;
    private List<DCRHeader> dcrHeaderList;
    /**
     * DCR_Date and Region_Code are read from preferences at the end of onCreate.
     */
    String DCR_Date,Region_Code,CP_Code;

    private void sendDoctorListForTask() {

    }

    /**
     * Runs in a fixed order: toolbar, intent extras, flags, tabs, preferences. Any exception is
     * logged and the screen stays with whatever was set up before the failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_doctor_list);
        try{
            // On tablets the navigation and status bars are hidden for a full-screen list.
            if (CommonUtil.isTablet(TPDoctorsTabListActivity.this)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            mPrepareMyDeviceRepository = new PrepareMyDeviceRepository(TPDoctorsTabListActivity.this);
            mDownloadAccompanistRepository = new DownloadAccompanistRepository(TPDoctorsTabListActivity.this);
            privilegeUtil = new PrivilegeUtil(TPDoctorsTabListActivity.this);
            /* On Create toolbar and Setting up ActionBar*/
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            txt_acc_details = (CustomFontTextView) findViewById(R.id.txt_acc_details);
            // Has to run before setPrivilegeCaptionToActionBar, which calls getSupportActionBar.
            // That action bar exists only after setSupportActionBar has been called on the
            // toolbar.
            SetUpToolBar();
            selectedDoctorBundle = new Bundle();
            configSettingsUtil = new ConfigSettingsUtil(TPDoctorsTabListActivity.this);
            //Accompanist details passed in the intent
            if (getIntent().getStringExtra("ACC_REGION_CODE") != null || getIntent().getExtras() != null) {
                mSelectedRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
                mSelectedUserName = getIntent().getStringExtra("Acc_User_Name");
                mSelectedAccompanist = (DCRDoctorAccompanist) getIntent().getSerializableExtra("Acc_Details");
                isAccRegion = true;
                // isFromMine becomes false only when a non-empty user name differs, ignoring case,
                // from the logged-in user. setupViewPager then leaves out the Beat/Patch and SFC
                // tabs.
                if (!TextUtils.isEmpty(mSelectedUserName) && !mSelectedUserName.equalsIgnoreCase(PreferenceUtils.getUserName(TPDoctorsTabListActivity.this))) {
                    isFromMine = false;
                }
            }
            setPrivilegeCaptionToActionBar();
            //Create DoctorList for TASK
            doctorListForTask = new ArrayList<TPDoctors>();

            // Both flags default to false when their extras are missing.
            isFromTPDoctor = getIntent().getBooleanExtra("Is_From_TP", false);
            isFromTask = getIntent().getBooleanExtra(IS_FROM_TASK, false);
            /* Doctors already tagged for the task */
            doctorListForTask = (List<TPDoctors>) getIntent().getSerializableExtra("doctorTagListJson");
            // The accompanist region code travels to the All and CME fragments through this
            // bundle.
            masterBundle = new Bundle();
            masterBundle.putString("ACC_REGION_CODE", mSelectedRegionCode);
            //1.Tabs
            isFromDCRAttendance = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
            doctors_tabs = (TabLayout) findViewById(R.id.doctors_tabs);
            doctors_ViewPager = (ViewPager) findViewById(R.id.doctors_pager);
            setupViewPager(doctors_ViewPager);
            doctors_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
            doctors_tabs.setTabMode(TabLayout.MODE_FIXED);
            // Converts 4 dp to pixels for the indicator. For example, density 2.0 gives 8 px and
            // density 1.5 gives 6 px; the int cast truncates any fraction.
            int pixels = (int) (4 * getResources().getDisplayMetrics().density);
            doctors_tabs.setSelectedTabIndicatorHeight(pixels);
            // The tab captions come from the adapter's getPageTitle, so each tab shows the title
            // passed to addFragment.
            doctors_tabs.setupWithViewPager(doctors_ViewPager);
            // These values are read last, so they stay null if an earlier step in the try block
            // throws.
            DCR_Date=PreferenceUtils.getDCRDate(context);
            Region_Code=PreferenceUtils.getRegionCode(context);
        }catch(Exception e){
            // The full stack trace is sent to the log tracer, and the activity continues instead
            // of crashing.
            LOG_TRACER.e("TPDoctorsTabListActivity","onCreate","","","Error : "+ Log.getStackTraceString(e).toString(),TPDoctorsTabListActivity.this);
        }
    }

    private void setPrivilegeCaptionToActionBar(){
        // The title is built from the doctor caption privilege. For example, the caption "Doctor"
        // gives the title "Doctor List".
        getSupportActionBar().setTitle(""+ privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" List");
        if (mSelectedAccompanist != null) {
            txt_acc_details.setVisibility(View.VISIBLE);
            // Produces text like "Name(user | type | region)". An empty region name gives
            // "Name(user | type | )".
            txt_acc_details.setText(mSelectedAccompanist.getEmployeeName() + "("
                    + mSelectedAccompanist.getAcc_User_Name() + " | "
                    + mSelectedAccompanist.getAcc_user_Type_Name() + " | "
                    + ((TextUtils.isEmpty(mSelectedAccompanist.getAccompanistRegionName())) ? ""
                    : mSelectedAccompanist.getAccompanistRegionName()) + ")");
        }
        else{
            // With no accompanist, the subtitle marks the list as the user's own.
            getSupportActionBar().setSubtitle("Mine");
        }
    }
    //Setup ViewPager Tabs and Name of Titles
    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls below fixes the tab indexes. Attendance mode gives
        // All at 0 and CME at 1. Otherwise All, when allowed, comes first, followed by Beat/Patch
        // and then SFC.
        doctorsViewPager = new DoctorTabsPagerAdapter(getSupportFragmentManager());
        if (!isFromDCRAttendance) {
            // The All tab appears only when this privilege equals "No", ignoring case. Any other
            // value makes Beat/Patch the first tab and leaves isAllFragmentAdded false.
            boolean privilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ONLY_CP_DOCTOR_IN_TP.name()).equalsIgnoreCase("No");
            if (privilegeValue)
            //0- All FragmentName
            {
                mTPAllDoctorListFragment = new TPAllDoctorListFragment();
                doctorsViewPager.addFragment(mTPAllDoctorListFragment, "All", masterBundle);
                isAllFragmentAdded = true;
            }
        } else {
            //This  For viewing all doctors in dcr attendance
            mTPAllDoctorListFragment = new TPAllDoctorListFragment();
            doctorsViewPager.addFragment(mTPAllDoctorListFragment, "All", masterBundle);
            isAllFragmentAdded = true;
        }
        // bindDCRAttendanceDoctor and setCMEDoctors read index 0 and index 1 by position, so the
        // CME tab has to follow All.
        if(isFromDCRAttendance)
        {
            //CME tab for DCR attendance
            cmeDoctorListFragment  = new CMEDoctorListFragment();
            doctorsViewPager.addFragment(cmeDoctorListFragment, "CME", masterBundle);
        }
        if(!isFromDCRAttendance) {
            //INSHORT if not attendance draw CP , SFC
            if (isFromMine && !isFromTask) {
                LabelRepository labelRepository = new LabelRepository(context);
                // The Beat/Patch tab title is looked up through LabelRepository with these three
                // keys.
                String strLabel = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
                // Both tabs receive selectedDoctorBundle as their arguments, and the fields keep
                // references so later code can reach them.
                if (selectedDoctorBundle != null) {
                    cpDoctorListFragment = new CPDoctorListFragment();
                    sfcTaggedDoctorListFragment = new SFCTaggedDoctorListFragment();
                    doctorsViewPager.addFragment(cpDoctorListFragment, strLabel, selectedDoctorBundle);
                    // The SFC tab is added only when IS_CCM_ENABLED equals "Enabled", ignoring
                    // case. Otherwise Beat/Patch is the last tab.
                    if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {
                        //SFC FragmentName
                        doctorsViewPager.addFragment(sfcTaggedDoctorListFragment, "SFC", selectedDoctorBundle);
                    }
                    Log.d("ccmPriv", configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()));
                } else {
                    //Beat/Patch FragmentName
                    doctorsViewPager.addFragment(new CPDoctorListFragment(), strLabel, null);
                    if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {
                        //SFC FragmentName
                        doctorsViewPager.addFragment(new SFCTaggedDoctorListFragment(), "SFC", null);
                    }
                }
            }
        }
        // The adapter is attached only after every fragment has been added, so the pager and the
        // tab layout see the final count and titles.
        viewPager.setAdapter(doctorsViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectedPosition in step with the visible page, so a search filters the
                // tab the user is looking at.
                setSelectedPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * This Methods Contains ToolBar And setting ActionBar For ToolBar
     */
    //Creating Toolbar
    private void SetUpToolBar() {
        //ToolBar on the Activity
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        // Makes the home area clickable. onOptionsItemSelected handles android.R.id.home as a back
        // press.
        ab.setHomeButtonEnabled(true);
        // Replaces the default Up arrow with the app's white back icon.
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * This Method Contains Search, add and done options in Action Bar
     */
    //1.Menu on the ActionBar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_doctor_list_select_refresh, menu);
        // Keeps the menu and its items in fields so later code can reach the done and search
        // items.
        mMenu = menu;
        searchItem = mMenu.findItem(R.id.search);
        done = mMenu.findItem(R.id.done);
        // The search item is always shown, and the refresh item is hidden here.
        searchItem.setVisible(true);
        MenuItem refreshItem = mMenu.findItem(R.id.refresh);
        MenuItem addFlexi = mMenu.findItem(R.id.add);
        refreshItem.setVisible(false);
        // This activity is the query listener, so every keystroke reaches onQueryTextChange.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.clearFocus();
        // Removes the width limit so the expanded search box can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(TPDoctorsTabListActivity.this);
        //Flexi doctor entry for attendance
        if(isFromDCRAttendance) {
            // In attendance mode, the flexi add item is shown only when
            // RIGID_ATTENDANCE_DOCTOR_ENTRY equals "No". Outside attendance mode, its visibility
            // is left as the menu resource sets it.
            boolean privilegeAttendanceDoctorFlexi = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_ATTENDANCE_DOCTOR_ENTRY.name()).equalsIgnoreCase("No");
            if(privilegeAttendanceDoctorFlexi)
                addFlexi.setVisible(true);
            else
                addFlexi.setVisible(false);
        }
        addFlexi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens FlexiDoctors in attendance mode. The stored doctor visit id is set to -1
                // first.
                Intent i = new Intent(TPDoctorsTabListActivity.this, FlexiDoctors.class);
                PreferenceUtils.setDoctorVisitId(context,-1);
                i.putExtra("IS_FROM_ATTENDANCE_DOCTOR",true);
                startActivity(i);
                // Returning false lets normal dispatch continue to onOptionsItemSelected, where
                // this item id falls to the default branch.
                return false;
            }
        });
        if(isFromDCRAttendance){
            // In attendance mode the Done item is hidden.
            done.setVisible(false);
        }
        done.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Outside attendance mode, getSelectedDoctorFromList saves or returns the
                // selection and closes the screen itself. In attendance mode, the visits are built
                // and then the screen is closed here.
                if(!isFromDCRAttendance) {
                    getSelectedDoctorFromList();
                } else {
                    bindDCRAttendanceDoctor();
                    onBackPressed();
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Turns the All-tab selection into DCRDoctorVisit objects, copying the code, name, region,
     * MDL, speciality and category of each TPDoctors. With no selection it shows a toast such as
     * "select any Doctor." and builds nothing.
     */
    private void bindDCRAttendanceDoctor(){
        if (doctorsViewPager != null) {
            // In attendance mode, index 0 is always the All tab, which makes the cast below valid.
            Fragment fragment = doctorsViewPager.getItem(0);
            DCRDoctorVisit doctorVisit = null;
            List<DCRDoctorVisit> newDCRDoctorVisitList = new ArrayList<>();
            List<TPDoctors> customerList = ((TPAllDoctorListFragment) fragment).getSelectedTPDoctors();
            if (customerList != null && customerList.size() > 0) {
                for (TPDoctors customer : customerList) {
                    doctorVisit = new DCRDoctorVisit();
                    doctorVisit.setDoctor_Code(customer.getDoctor_Code());
                    doctorVisit.setDoctor_Name(customer.getDoctor_Name());
                    doctorVisit.setRegion_Code(customer.getDoctor_Region_Code());
                    doctorVisit.setRegion_Name(customer.getDoctor_Region_Name());
                    doctorVisit.setMDL_Number(customer.getMDL_Number());
                    doctorVisit.setSpeciality_Code(customer.getSpeciality_Code());
                    doctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
                    doctorVisit.setCategory_Name(customer.getCategory_Name());
                    doctorVisit.setCategory_Code(customer.getCategory_Code());
                    newDCRDoctorVisitList.add(doctorVisit);
                }
              // Only logs the CME tab state. It does not add to the visit list.
              setCMEDoctors();
                insertDCRAttendance(newDCRDoctorVisitList);
            }else {
                Toast.makeText(getApplicationContext(), "select any " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + ".", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Reads tab 1 as the CME fragment and logs whether it has doctors and a selection. It changes
     * no state. This relies on attendance mode having put the CME tab at index 1.
     */
    private void setCMEDoctors(){
        Fragment fragment = doctorsViewPager.getItem(1);
        if (fragment != null) {
            List<Customer> tpDoctorsList = ((CMEDoctorListFragment) fragment).getTpDoctorsList();
            CMEDoctorListFragment cmeDoctorListFragment = ((CMEDoctorListFragment) fragment);
            if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
                List<TPDoctors> tpDoctorsList2 = cmeDoctorListFragment.getSelectedTPDoctors();
                if (tpDoctorsList2 != null && tpDoctorsList2.size() > 0) {
                    LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + tpDoctorsList2.size());
                } else {
                    LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
                }
            } else {
                LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
            }
        }
    }
    /**
     * Creates the attendance repository and registers its insert callback. On success
     * AttendanceActivity is opened; on failure nothing happens.
     */
    private void insertDCRAttendance(List<DCRDoctorVisit> dcrDoctorVisitList){
        DCRAttendanceDoctorVisitRepository dcrAttendanceDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(TPDoctorsTabListActivity.this);
        dcrAttendanceDoctorVisitRepository.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {
            @Override
            public void getInsertDoctorCountSuccess(int retValue) {
                Intent intent = new Intent(TPDoctorsTabListActivity.this, AttendanceActivity.class);
                startActivity(intent);
            }
            @Override
            public void getInsertDoctorCountFailure(String strErrMessage) {
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back, refresh starts a customer download, and add_doctor is consumed
        // without any action.
        int id = item.getItemId();
        switch (id) {
            //Action Bar Home Button Clicking and Do Something
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.refresh:
                DownloadCustomersData();
                return  true;
            case R.id.add_doctor:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens FieldRCPA from any context. FLAG_ACTIVITY_NEW_TASK allows a non-activity context, and
     * CLEAR_TOP removes activities above an existing FieldRCPA instance.
     */
    public static void gotoFieldRCPAActivity(Context context) {
        /**
         * Going to FieldRCPA and Clear Other Activity
         */
        Intent intent = new Intent(context, FieldRCPA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Suppresses the transition animation for this launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting the search does nothing extra, because filtering already happens on every
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Surrounding whitespace is removed and the query is lowercased, like every field it is
        // compared with.
        query = query.trim().toLowerCase();

        // The tab is chosen by selectedPosition. Each branch below then narrows the fragment with
        // instanceof before casting.
        Fragment fragment = doctorsViewPager.getItem(getSelectedPosition());

        new PrivilegeUtil(this);
        if (fragment instanceof TPAllDoctorListFragment) {
            TPAllDoctorListFragment fragment1 = (TPAllDoctorListFragment) doctorsViewPager.getItem(
                    selectedPosition);
            // The fragment's list is copied, and the filtered result is handed back through
            // myQueryOnTextChange. When the copy is empty, the fragment is not called at all.
            List<Customer> doctorCustomerList = new ArrayList<>(fragment1.getTpDoctorsList());
            LOG_TRACER.d("parm doctorCustomerList >>>>> " + doctorCustomerList.size());
            if (doctorCustomerList.size() > 0) {
                final List<Customer> filteredModelList = new ArrayList<>();
                for (Customer model : doctorCustomerList) {
                    /**
                     * FOR filtering text Search by the Doctor Name
                     */
                    String initVal = model.getCustomer_Name();
                    // The All tab matches on name only. For example, the query " Ram " becomes
                    // "ram" and keeps "Dr. Ramesh". Records with empty names are dropped even for
                    // an empty query.
                    if (!TextUtils.isEmpty(initVal)) {
                        final String text = initVal
                                .toLowerCase();
                        if (text.contains(query)) {
                            filteredModelList.add(model);
                        }
                    }
                }
                fragment1.myQueryOnTextChange(filteredModelList);
            }
        } else if (fragment instanceof CPDoctorListFragment) {
            CPDoctorListFragment fragment1 = (CPDoctorListFragment) doctorsViewPager.getItem(
                    selectedPosition);
            // The null check avoids copying a list that the fragment has not loaded yet.
            if (fragment1.getCpDoctorsList() != null) {
                List<CPDoctors> cpDoctorsList = new ArrayList<>(fragment1.getCpDoctorsList());
                LOG_TRACER.d("parm cpDoctorsList >>>>> " + cpDoctorsList.size());
                if (cpDoctorsList.size() > 0) {

                    final List<CPDoctors> filteredModelList = new ArrayList<>();

                    for (CPDoctors model : cpDoctorsList) {
                        // Blank local area and MDL values become "", which only an empty query
                        // matches.
                        String localArea = !TextUtils.isEmpty(model.getLocal_Area()) ? model.getLocal_Area() : "";
                        String strMdlNumber = !TextUtils.isEmpty(model.getMDL_Number()) ? model.getMDL_Number() : "";
                        // Records missing a name, speciality or region are dropped whatever the
                        // query is. Hospital name and account number are optional and are checked
                        // for null inline.
                        if(model.getCustomer_Name()!=null && model.getSpeciality_Name()!=null && model.getRegion_Name()!=null){
                            /**
                             * FOR filtering text Search by name, speciality, region, hospital, MDL number and local area
                             */
                            if (model.getCustomer_Name().toLowerCase().contains(query) || model.getSpeciality_Name().toLowerCase().contains(query) || model.getRegion_Name().toLowerCase().contains(query)|| (model.getHospital_Name() != null && model.getHospital_Name().toLowerCase().contains(query)) || (model.getHospital_Account_Number() != null && model.getHospital_Account_Number().toLowerCase().contains(query)) || strMdlNumber.toLowerCase().contains(query) || localArea.toLowerCase().contains(query)) {
                                filteredModelList.add(model);
                            }
                        }
                    }
                    fragment1.myQueryOnTextChange(filteredModelList);
                }
            }
        } else if (fragment instanceof SFCTaggedDoctorListFragment) {
            SFCTaggedDoctorListFragment fragment1 = (SFCTaggedDoctorListFragment) doctorsViewPager.getItem(
                    selectedPosition);
            if (fragment1.getCpDoctorsList() != null) {
                // SFC records are filtered on the same seven fields as Beat/Patch records.
                List<SFCDoctors> sfcDoctorsList = new ArrayList<>(fragment1.getCpDoctorsList());
                LOG_TRACER.d("parm cpDoctorsList >>>>> " + sfcDoctorsList.size());
                if (sfcDoctorsList.size() > 0) {

                    final List<SFCDoctors> filteredModelList = new ArrayList<>();

                    for (SFCDoctors model : sfcDoctorsList) {
                        String localArea = !TextUtils.isEmpty(model.getLocal_Area()) ? model.getLocal_Area() : "";
                        String strMdlNumber = !TextUtils.isEmpty(model.getMDL_Number()) ? model.getMDL_Number() : "";
                        // As in the Beat/Patch branch, a missing name, speciality or region
                        // excludes the record.
                        if(model.getCustomer_Name()!=null && model.getSpeciality_Name()!=null && model.getRegion_Name()!=null){
                            /**
                             * FOR filtering text Search by name, speciality, region, hospital, MDL number and local area
                             */
                            if (model.getCustomer_Name().toLowerCase().contains(query) || model.getSpeciality_Name().toLowerCase().contains(query) || model.getRegion_Name().toLowerCase().contains(query)|| (model.getHospital_Name() != null && model.getHospital_Name().toLowerCase().contains(query)) || (model.getHospital_Account_Number() != null && model.getHospital_Account_Number().toLowerCase().contains(query)) || strMdlNumber.toLowerCase().contains(query) || localArea.toLowerCase().contains(query)) {
                                filteredModelList.add(model);
                            }
                        }
                    }
                    fragment1.myQueryOnTextChange(filteredModelList);
                }
            }
        } else if (fragment instanceof CMEDoctorListFragment) {
            CMEDoctorListFragment fragment1 = (CMEDoctorListFragment) doctorsViewPager.getItem(
                    selectedPosition);
            if (fragment1.getTpDoctorsList() != null) {
                List<Customer> cmeDoctorsList = new ArrayList<>(fragment1.getTpDoctorsList());
                LOG_TRACER.d("parm cpDoctorsList >>>>> " + cmeDoctorsList.size());
                if (cmeDoctorsList.size() > 0) {

                    final List<Customer> filteredModelList = new ArrayList<>();

                    for (Customer model : cmeDoctorsList) {
                        // CME records also need a non-null MDL number to be considered, and local
                        // area is not searched.
                        if(model.getCustomer_Name()!=null && model.getSpeciality_Name()!=null && model.getRegion_Name()!=null && model.getMDL_Number()!=null){
                            /**
                             * FOR filtering text Search by name, speciality, region, hospital and MDL number
                             */
                            if (model.getCustomer_Name().toLowerCase().contains(query) || model.getSpeciality_Name().toLowerCase().contains(query) || model.getRegion_Name().toLowerCase().contains(query)|| (model.getHospital_Name() != null && model.getHospital_Name().toLowerCase().contains(query)) || (model.getHospital_Account_Number() != null && model.getHospital_Account_Number().toLowerCase().contains(query)) || model.getMDL_Number().toLowerCase().contains(query)) {
                                filteredModelList.add(model);
                            }
                        }
                    }
                    fragment1.myQueryOnTextChange(filteredModelList);
                }
            }
        }
        // Returning false leaves the SearchView free to apply its default handling as well.
        return false;
    }

    /*
        Pager adapter holding the doctor tabs and their titles
     */
    private class DoctorTabsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two parallel lists: index i of mFragmentsList is titled by index i of mFragmentTitles.
         * addFragment appends to both, which keeps them aligned.
         */
        private final List<Fragment> mFragmentsList = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public DoctorTabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title, Bundle bundle) {
            // The bundle becomes the fragment's arguments before the pager attaches it. A null
            // bundle leaves the fragment without arguments.
            fragment.setArguments(bundle);
            mFragmentsList.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one. The activity also calls this
            // directly to reach a tab's fragment by index.
            return mFragmentsList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public int getCount() {
            // The count is the number of added fragments, which is 0 when no tab qualified.
            return mFragmentsList.size();
        }

        public void removeFragment(Fragment fragment, String title) {
            // Removes the fragment by object and the title by value.
            mFragmentsList.remove(fragment);
            mFragmentTitles.remove(title);
        }

    }

    /*
       For geting selected doctor from list
    */
    private void getSelectedDoctorFromList()
    {
        // Saves or collects the checked doctors from each tab, then closes the screen. The tabs
        // are reached by index according to whether All is present. Task mode instead returns the
        // All-tab selection to the caller as an activity result.
        try {
            tourPlannerRepository = new TourPlannerRepository(TPDoctorsTabListActivity.this);
            // With All present, index 0 is the All tab. Without it, index 0 is Beat/Patch and
            // index 1 is SFC.
            if (isAllFragmentAdded) {
                Fragment fragmentAll = doctorsViewPager.getItem(0);
                if (fragmentAll != null) {
                    //List with doctor Fetch from TPAllDoctorListFragment()
                    List<Customer> tpDoctorsListAll = ((TPAllDoctorListFragment) fragmentAll).getTpDoctorsList();
                    // A selection is read only when the tab's own list has been loaded and is
                    // non-empty.
                    if (tpDoctorsListAll != null && tpDoctorsListAll.size() > 0) {
                        //Selected doctor list
                        List<TPDoctors> selectedTPDoctors = ((TPAllDoctorListFragment) fragmentAll).getSelectedTPDoctors();
                        if (selectedTPDoctors != null && selectedTPDoctors.size() > 0) {
                            // Outside task mode the selection is bulk-inserted into tour planner
                            // storage. In task mode it is appended to doctorListForTask for
                            // return.
                            if (!isFromTask) {
                                tourPlannerRepository.TpSelectedDoctorsBulkInsert(selectedTPDoctors);
                                LOG_TRACER.d("parm getSelectedDoctorFromList for TP " + selectedTPDoctors.size());
                            } else {
                                /*
                                This is for Getting Tagging Doctor for Task without saving
                                 */
                                doctorListForTask.addAll(selectedTPDoctors);
                            }
                        } else {
                            LOG_TRACER.d("parm getSelectedDoctorFromList for TP no doctor selected ");
                        }
                        for (TPDoctors customer : selectedTPDoctors) {
                            DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                            doctorVisit.setDoctor_Code(customer.getDoctor_Code());
                            doctorVisit.setDoctor_Name(customer.getDoctor_Name());
                            doctorVisit.setRegion_Code(customer.getDoctor_Region_Code());
                            doctorVisit.setRegion_Name(customer.getDoctor_Region_Name());
                            doctorVisit.setMDL_Number(customer.getMDL_Number());
                            doctorVisit.setSpeciality_Code(customer.getSpeciality_Code());
                            doctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
                            doctorVisit.setCategory_Name(customer.getCategory_Name());
                            doctorVisit.setCategory_Code(customer.getCategory_Code());
                        }
                    } else {
                        LOG_TRACER.d("parm getSelectedDoctorFromList for TP list is zero ");
                    }
                }
            }   else {
                // The count check protects the index when no tab was added.
                Fragment fragmentAll = doctorsViewPager.getCount() > 0 ? doctorsViewPager.getItem(0) : null;
                if (fragmentAll != null && !isFromDCRAttendance) {
                    //List with doctor Fetch from CPDoctorListFragment()
                    List<CPDoctors> tpDoctorsListAll = ((CPDoctorListFragment) fragmentAll).getCpDoctorsList();
                    if (tpDoctorsListAll != null && tpDoctorsListAll.size() > 0) {
                        //Selected doctor list
                        List<TPDoctors> selectedCPDoctors = ((CPDoctorListFragment) fragmentAll).getSelectedCPDoctors();
                        if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
                            tourPlannerRepository.TpSelectedDoctorsBulkInsert(selectedCPDoctors);
                            LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
                        } else {

                            LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
                        }
                    } else {

                        LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
                    }
                }
                // Without All, index 1 is the SFC tab, and it exists only when CCM is enabled.
                fragmentAll = doctorsViewPager.getCount() > 1 ? doctorsViewPager.getItem(1) : null;
                if (fragmentAll != null && !isFromDCRAttendance) {
                    //List with doctor Fetch from SFCTaggedDoctorListFragment()
                    List<SFCDoctors> tpDoctorsListAll = ((SFCTaggedDoctorListFragment) fragmentAll).getCpDoctorsList();
                    if (tpDoctorsListAll != null && tpDoctorsListAll.size() > 0) {
                        //Selected doctor list
                        List<TPDoctors> selectedCPDoctors = ((SFCTaggedDoctorListFragment) fragmentAll).getSelectedCPDoctors();
                        if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
                            tourPlannerRepository.TpSelectedDoctorsBulkInsert(selectedCPDoctors);
                            LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
                        } else {
                            LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
                        }
                    } else {
                        LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
                    }
                }
            }

            //this is for exiting code for submitting(inserting doctor in DB)
            if (isAllFragmentAdded && doctorsViewPager.getCount() > 1) {
                //for CP tab
                Fragment fragmentCP = doctorsViewPager.getItem(1);
                if (fragmentCP != null && !isFromDCRAttendance) {
                    //List with doctor Fetch from CPDoctorListFragment()
                    List<CPDoctors> tpDoctorsListCP = ((CPDoctorListFragment) fragmentCP).getCpDoctorsList();
                    if (tpDoctorsListCP != null && tpDoctorsListCP.size() > 0) {
                        //Selected doctor list
                        List<TPDoctors> selectedCPDoctors = ((CPDoctorListFragment) fragmentCP).getSelectedCPDoctors();
                        if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
                            tourPlannerRepository.TpSelectedDoctorsBulkInsert(selectedCPDoctors);
                            LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
                        } else {

                            LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
                        }
                    } else {

                        LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
                    }
                }
                // for SFC tab
                Fragment fragmentSFC = doctorsViewPager.getCount() > 2 ? doctorsViewPager.getItem(2) : null;
                if (fragmentSFC != null && !isFromDCRAttendance) {
                    //List with doctor Fetch from SFCTaggedDoctorListFragment()
                    List<SFCDoctors> tpDoctorsListSFC = ((SFCTaggedDoctorListFragment) fragmentSFC).getCpDoctorsList();
                    if (tpDoctorsListSFC != null && tpDoctorsListSFC.size() > 0) {
                        //Selected doctor list
                        List<TPDoctors> selectedCPDoctors = ((SFCTaggedDoctorListFragment) fragmentSFC).getSelectedCPDoctors();
                        if (selectedCPDoctors != null && selectedCPDoctors.size() > 0) {
                            tourPlannerRepository.TpSelectedDoctorsBulkInsert(selectedCPDoctors);
                            LOG_TRACER.d("parm getSelectedDoctorFromList for CP " + selectedCPDoctors.size());
                        } else {

                            LOG_TRACER.d("parm getSelectedDoctorFromList for >>>> CP no selected doctor");
                        }
                    } else {

                        LOG_TRACER.d("parm getSelectedDoctorFromList for CP list zero");
                    }
                }
            }

            /*
            Return the tagged doctors to the task screen
            */
            if (isFromTask) {
                // Task mode ends with RESULT_OK. The caller receives the flag "doctorTagList" and
                // the list under "doctorListJson".
                Gson gson = new Gson();
                String doctorListJson = gson.toJson(doctorListForTask);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("doctorTagList", true);
                // The list is passed as a Serializable extra, so TPDoctors objects travel as they
                // are.
                returnIntent.putExtra("doctorListJson", (Serializable) doctorListForTask);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
            // Closes the screen after saving. This also happens when nothing was selected.
            onBackPressed();
        }catch (Exception e){
            // Any failure is logged and reported with a toast. The screen stays open so the user
            // can try again.
            LOG_TRACER.d("parm exception from getSelectedDoctorFromList "+e);
            Toast.makeText(getApplicationContext(), "Unable to save the selection. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
    //Selected position
    public int getSelectedPosition() {
        // Used by onQueryTextChange to pick the tab to filter.
        return selectedPosition;
    }
    public void setSelectedPosition(int selectedPosition) {
        // Called from the page-change listener on each page switch.
        this.selectedPosition = selectedPosition;
    }

    /*
    Returns the fragments currently visible
     */
    public List<Fragment> getVisibleFragments() {
        // Collects only the fragments whose isVisible() is true.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            List<Fragment> visibleFragments = new ArrayList<Fragment>(fragments.size());
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    visibleFragments.add(fragment);
                }
            }
            return visibleFragments;
        }
        // Returns null rather than an empty list when the fragment manager holds no fragments.
        return null;
    }
    /*
    Downloads customer data and refreshes the All tab.
     */
    public void DownloadCustomersData() {
        // Without a network connection nothing happens and no message is shown.
        if (NetworkUtils.isNetworkAvailable(TPDoctorsTabListActivity.this)) {
            showProgressDialog();
            CustomerRepository customerRepository = new CustomerRepository(context);
            customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                @Override
                public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                    // The dialog is hidden before the results are stored.
                    hideProgressDialog();
                    // Stores the downloaded customers in bulk, passing false as the second
                    // argument.
                    customerRepository.CustomersDataBulkInsert(customerList, false);
                    // The same key is passed to mark the download complete and to read the last
                    // sync date shown below.
                    mPrepareMyDeviceRepository.UpdateIsDownloadComplete(9);
                    // Updates the All tab directly, so this needs mTPAllDoctorListFragment to
                    // exist with its view created.
                    mTPAllDoctorListFragment.txtLastSyncDate.setText(mPrepareMyDeviceRepository.getLastSyncDate(9));
                    /*
                    Based on Customer data setup sync date and update adapter
                     */
                    mTPAllDoctorListFragment.initializeDoctorData();
                    // Reloads the All tab's data from storage, then rebinds its adapter so the
                    // list shows the new customers.
                    mTPAllDoctorListFragment.bindAdapterDataToList();
                    // Records 1 as the last accompanist download value.
                    DownloadAccompanistRepository.setLastDownloadAccompanistData(TPDoctorsTabListActivity.this, 1);
                }
                @Override
                public void GetCustomerDataFailureCB(String errorMessage) {
                    // On failure the error is only logged and the dialog is hidden.
                    Log.d("PMDErrorSFC",errorMessage+"");
                    hideProgressDialog();
                }
            });
            String companyCode = PreferenceUtils
                    .getCompanyCode(context);
            String userCode = PreferenceUtils
                    .getUserCode(context);

            // The user's own region is always part of the request.
            String regionCode = PreferenceUtils.getRegionCode(context);
            LstAccompanist mlstAccompanist=new LstAccompanist();
            List<String> accompnyList=new ArrayList<>();
            // The accompanist region goes first when present. For example, selected "R2" and own
            // "R1" give ["R2","R1"].
            if(!TextUtils.isEmpty(mSelectedRegionCode)){
                accompnyList.add(mSelectedRegionCode);
            }
            accompnyList.add(regionCode);
            mlstAccompanist.setLstAccompanist(accompnyList);
            // isAccRegion is never set to false in this class, so this block runs whenever an
            // accompanist region is set.
            if(isAccRegion && !TextUtils.isEmpty(mSelectedRegionCode)) {
                /*
                  Make sure the accompanist region exists locally before downloading its customers.
                 */
                if(mDownloadAccompanistRepository.checkAccompanistIsAlreadyExits(mSelectedRegionCode)==0){
                    List<Accompanist> accompanistList= new ArrayList<>();
                    Accompanist accompanist =new Accompanist();
                    accompanist.setRegion_Code(mSelectedRegionCode);
                    accompanistList.add(accompanist);
                    mDownloadAccompanistRepository.AccompnaistDataBulkInsert(accompanistList);
                }
            }
            // The request is started only after the callback is registered, so its result reaches
            // the listener above.
            customerRepository.getCustomerDataFromAPI_V61( companyCode, userCode, regionCode,mlstAccompanist);
        }
    }
    //Show progress dialog when for sync call
    public void showProgressDialog(){
        // The dialog is created once and reused for later syncs.
        if(mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(TPDoctorsTabListActivity.this);
        }
        // It cannot be cancelled, so the user waits until the callback hides it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }
    //Hide progress dialog
    public void hideProgressDialog(){
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            // hide keeps the instance for reuse. onDestroy dismisses it for good.
            mProgressDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
