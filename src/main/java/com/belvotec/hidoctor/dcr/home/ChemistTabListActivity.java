/*
 * Shows a chemist list split into tabs, either for the user's own region or for a selected
 * accompanist's region. onCreate reads the accompanist extras first, because they decide the
 * subtitle text and whether setupViewPager adds the TP and CP tabs after the master tab. It then
 * picks the starting tab from the plan type stored for the current DCR date, and when a CP plan
 * exists it looks up the CP's region through getCPCodeBasedOnDCRId. The pager adapter builds each
 * tab's fragment on demand, with the visit flag in its arguments. Up and back either finish the
 * screen or open FieldRCPA, and the menu can open flexi chemist entry.
 */
package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.CPFragment;
import com.belvotec.hidoctor.dcr.doctorVisit.FlexiChemistActivity;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRPlans;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class ChemistTabListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    final Context context = this;
    /**
     * Both flags come from the same Is_From_Field_Chemist_Visit extra. The day-visit flag drives
     * navigation and the fragment arguments, and the other is passed on to flexi chemist entry.
     */
    boolean isFromChemistDayVisit, isFromChemistVisit;
    MenuItem addFlexiMenu;
    double customerLatitude;
    double customerLongitude;
    String CP_Code;
    int requestCode;
    int position;
    String selectedDoctorName;
    Toolbar toolbar;
    PrivilegeUtil privilegeUtil;
    String DCR_Date;
    String Region_Code;
    int MASTER_FRAGMENT_CODE = 1;
    int TP_FRAGMENT_CODE = 2;
    int CP_FRAGMENT_CODE = 3;
    DCRHeader dcrHeader;
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    boolean fromActivityResult = false;
    public SearchView Search;
    private TabLayout doctors_tabs;
    private ViewPager doctors_ViewPager;
    private List<DCRHeader> dcrHeaderList;
    /**
     * Set only when the launching intent carries ACC_REGION_CODE; a non-null value means the list
     * is for an accompanist's region.
     */
    String mSelectedRegionCode;
    String mSelectedUserName;
    DCRDoctorAccompanist mSelectedAccompanist;
    /**
     * Stays true unless an accompanist region code arrives; when it is false, only the master tab
     * is added to the pager.
     */
    boolean isFromMine = true;
    CustomFontTextView txt_acc_details;
    ConfigSettingsUtil configSettingsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        // On tablets the navigation and status bars are hidden for this screen.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        privilegeUtil = new PrivilegeUtil(this);
        txt_acc_details = findViewById(R.id.txt_acc_details);
        // The toolbar must be installed as the support action bar before
        // setPrivilegeCaptionToActionBar sets its title and subtitle.
        SetUpToolBar();
        configSettingsUtil = new ConfigSettingsUtil(this);

        // This block must run before setPrivilegeCaptionToActionBar and setupViewPager, because
        // both of them read the accompanist fields or isFromMine.
        if (getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            mSelectedRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            mSelectedUserName = getIntent().getStringExtra("Acc_User_Name");
            mSelectedAccompanist = (DCRDoctorAccompanist) getIntent().getSerializableExtra("Acc_Details");
            isFromMine = false;
        }

        isFromChemistVisit = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        setPrivilegeCaptionToActionBar();

        // This reads the same extra as isFromChemistVisit above, so the two flags always hold the
        // same value.
        if (getIntent() != null && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            isFromChemistDayVisit = true;
        } else isFromChemistDayVisit = false;
        doctors_tabs = (TabLayout) findViewById(R.id.doctors_tabs);
        doctors_ViewPager = (ViewPager) findViewById(R.id.doctors_pager);
        setupViewPager(doctors_ViewPager);
        doctors_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        doctors_tabs.setTabMode(TabLayout.MODE_FIXED);
        // The indicator height is 4dp converted to pixels, so at a density of 2.0 it is 8px.
        doctors_tabs.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        // Tab texts come from the adapter's getPageTitle, which means they are the titles passed
        // to addFragment.
        doctors_tabs.setupWithViewPager(doctors_ViewPager);


        DCR_Date = PreferenceUtils.getDCRDate(context);
        Region_Code = PreferenceUtils.getRegionCode(context);
        // planExistInDCR reports which plan type the DCR for this date holds, and it is matched
        // against the Constants plan values below.
        DCRPlans dcrPlans = new DCRPlans(context, DCR_Date, 1);
        int planExistInDCR = dcrPlans.getWhichPlanExistInDCR();

        // Tab indices follow the order used in setupViewPager: 0 is master, 1 is TP and 2 is CP.
        if (mSelectedRegionCode != null) {
            if (planExistInDCR == Constants.EXIST_PLAN_IS_TP) {
                doctors_ViewPager.setCurrentItem(0);
            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_CP) {
                // This fills CP_Code from the current DCR header so the CP's region can be
                // compared with the accompanist's region; the CP tab is chosen only when the two
                // match ignoring case.
                getCPCodeBasedOnDCRId();
                CampaignPlannerRepository mCPRepo = new CampaignPlannerRepository(context);
                String regionCode = mCPRepo.getRegionCodeBasedOnCPCode(CP_Code);
                if (mSelectedRegionCode.equalsIgnoreCase(regionCode)) {
                    doctors_ViewPager.setCurrentItem(2);
                } else {
                    doctors_ViewPager.setCurrentItem(0);
                }
            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_SFC_TAG) {
                // Index 3 is selected only when the CCM config value equals Enabled ignoring case;
                // otherwise the pager keeps its current item.
                if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled")) {
                    doctors_ViewPager.setCurrentItem(3);
                }
            } else {
                doctors_ViewPager.setCurrentItem(0);
            }
        } else {
            // For the user's own list, a TP plan opens the TP tab at index 1.
            if (planExistInDCR == Constants.EXIST_PLAN_IS_TP) {
                doctors_ViewPager.setCurrentItem(1);
            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_CP) {
                getCPCodeBasedOnDCRId();
                CampaignPlannerRepository mCPRepo = new CampaignPlannerRepository(context);
                String regionCode = mCPRepo.getRegionCodeBasedOnCPCode(CP_Code);
                // Here the CP region is compared with the user's own region code from preferences
                // rather than an accompanist's.
                if (Region_Code.equalsIgnoreCase(regionCode)) {
                    doctors_ViewPager.setCurrentItem(2);
                } else {
                    doctors_ViewPager.setCurrentItem(0);
                }
            } else {
                doctors_ViewPager.setCurrentItem(0);
            }
        }

    }

    private void setPrivilegeCaptionToActionBar() {
        // The title is the chemist caption privilege followed by " List", so a caption of Chemist
        // gives "Chemist List".
        getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " List");
        if (mSelectedAccompanist != null) {
            txt_acc_details.setVisibility(View.VISIBLE);
            // The accompanist line reads like "Name(user | type | region)", built from the
            // serialized accompanist details.
            txt_acc_details.setText(mSelectedAccompanist.getEmployeeName() + "(" + mSelectedAccompanist.getAcc_User_Name() + " | " + mSelectedAccompanist.getAcc_user_Type_Name() + " | " + mSelectedAccompanist.getAccompanistRegionName() + ")");
        } else {
            // Without accompanist details, the subtitle marks the list as the user's own.
            getSupportActionBar().setSubtitle("Mine");
        }
    }

    /*This is used to setup the view pager with the fragments which contain the chemist list*/
    private void setupViewPager(ViewPager viewPager) {
        LabelRepository mLabelRepository = new LabelRepository(context);
        // The CP tab title is taken from the label repository instead of a fixed string.
        String cpSingularValue = mLabelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        DoctorTabsPagerAdapter mAdapter = new DoctorTabsPagerAdapter(getSupportFragmentManager());
        // The master tab is always added first, and its title is the chemist caption privilege.
        mAdapter.addFragment(new MasterChemistFragment(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        if (isFromMine) {
            mAdapter.addFragment(new TPChemistFragment(), "TP");
            mAdapter.addFragment(new CPFragment(), cpSingularValue);
        }
        // The page count equals the number of fragments added, so it is 3 for the user's own list
        // and 1 for an accompanist.
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Get the CP Code based on current DCR ID
     */
    private void getCPCodeBasedOnDCRId() {
        DCRHeaderRepository mDCRHeaderRepo = new DCRHeaderRepository(context);
        mDCRHeaderRepo.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> mDCRHeader) {
                // This assumes the success callback receives at least one header; CP_Code is taken
                // from the first one.
                dcrHeaderList = mDCRHeader;
                dcrHeader = dcrHeaderList.get(0);
                CP_Code = dcrHeader.getCP_Code();
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
            }
        });
        // The header is looked up by the DCR id stored in preferences.
        mDCRHeaderRepo.GetDCRHeaderDetailsBasedOnDCRId(PreferenceUtils.getDCRId(context));
    }

    /*setting the Toolbar*/
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }


    /**
     * Returning false from both callbacks leaves the SearchView's default handling in place; no
     * filtering is done in this class.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


    /*DoctorTabsPagerAdapter supplies the tab fragments; the titles passed in addFragment
  are shown as the tab text*/
    private class DoctorTabsPagerAdapter extends FragmentPagerAdapter {
        /**
         * These lists are parallel: the title at an index belongs to the fragment at the same
         * index.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public DoctorTabsPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment with fresh arguments is built on each call, and the instances held in
            // mFragments are not returned. Position 0 also passes the accompanist region code,
            // which is null for the user's own list, and position 2 returns a CPChemistFragment.
            switch (position) {
                case 0:
                    MasterChemistFragment masterChemistFragment = new MasterChemistFragment();
                    Bundle masterChemistArgs = new Bundle();
                    masterChemistArgs.putString("ACC_REGION_CODE", mSelectedRegionCode);
                    masterChemistArgs.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    masterChemistFragment.setArguments(masterChemistArgs);
                    return masterChemistFragment;
                case 1:
                    TPChemistFragment tpChemistFragment = new TPChemistFragment();
                    Bundle tpChemistArgs = new Bundle();
                    tpChemistArgs.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    tpChemistFragment.setArguments(tpChemistArgs);
                    return tpChemistFragment;
                case 2:
                    CPChemistFragment cpChemistFragment = new CPChemistFragment();
                    Bundle cpChemistArgs = new Bundle();
                    cpChemistArgs.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    cpChemistFragment.setArguments(cpChemistArgs);
                    return cpChemistFragment;
            }
            // Any position past 2 yields null.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // For a day visit, Up behaves like back. If the intent has KEY_FROM_RCPA,
                // FieldRCPA is started plainly; otherwise the static helper opens it with the
                // application context.
                if (isFromChemistDayVisit) {
                    onBackPressed();
                } else if (getIntent() != null && getIntent().getExtras() != null
                        && getIntent().getExtras().containsKey("KEY_FROM_RCPA")) {
                    startActivity(new Intent(this, FieldRCPA.class));
                } else
                    gotoFieldRCPAActivity(ChemistTabListActivity.this.getApplicationContext());
                return true;

            case R.id.add_doctor:
                // The stored chemist visit id is reset to -1 and the hospital day visit id to 0
                // before flexi chemist entry opens.
                PreferenceUtils.setDCRChemistVisitId(this, -1);
                PreferenceUtils.setDCRHospitalDayVisitId(this, 0);
                Intent flexiIntent = new Intent(this, FlexiChemistActivity.class);
                flexiIntent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistVisit);
                startActivity(flexiIntent);

        }
        return super.onOptionsItemSelected(item);
    }

    public static void gotoFieldRCPAActivity(Context context) {
        Intent i = new Intent(context, FieldRCPA.class);
        // NEW_TASK is required because the helper is given an application context, not an
        // Activity. CLEAR_TOP drops any screens above an existing FieldRCPA.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity by default. After it, a day visit just
        // finishes; otherwise the reminder flag is cleared and FieldRCPA is opened.
        super.onBackPressed();
        if (isFromChemistDayVisit) {
            finish();
        } else {
            PreferenceUtils.setRemainderCall(this, false);
            startActivity(new Intent(this, FieldRCPA.class));
        }
    }


    private void showGpsWarmUpAlert() {
        // The warm-up alert appears only when the preference flag is set and location is both
        // enabled and in high-accuracy mode.
        if (PreferenceUtils.getGpsWarmUpFlag(this)) {
            GPSTracker tracker = new GPSTracker(this);
            if (tracker.isLocationServiceEnabled() && tracker.isHigAccuracyEnabled()) {
                tracker.showGPSWarmUpAlert();
            }

        }
    }


    public void CheckifGPSEnabled() {

        //GPS mandatory for Customer Entry

        PrivilegeUtil obj = new PrivilegeUtil(ChemistTabListActivity.this);
        GPSTracker tracker = new GPSTracker(this);
        String isGPSMandatory = obj.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // A missing privilege is treated as NO, so GPS is not required.
        if (isGPSMandatory == null)
            isGPSMandatory = "NO";
        // Only YES, in any case, makes GPS mandatory; the alert is then shown when the tracker
        // cannot get a location.
        if (isGPSMandatory.equalsIgnoreCase("YES")) {
            boolean isTrackerEnabled = tracker.canGetLocation();
            if (isTrackerEnabled == false)
                tracker.showMandateGPSAlert();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, including when the user returns from other screens.
        showGpsWarmUpAlert();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the fragment found under the pager's container id.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.doctors_pager);
        frag.onActivityResult(requestCode, resultCode, data);
    }
}
