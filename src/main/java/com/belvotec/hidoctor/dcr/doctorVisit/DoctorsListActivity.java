/*
 * Lists the doctors the user can choose for a DCR visit in tabs, and opens the tab that matches
 * the plan already saved for the DCR date. If the launching intent carries an accompanist region,
 * the screen runs for that accompanist: the subtitle shows the accompanist's details and only the
 * master tab is built. Otherwise it runs for the user's own region, with TP and CP tabs and an SFC
 * tab that appears only when the CCM config is "Enabled". The intent flag for a field chemist
 * visit is passed to every tab and decides whether the up button and the back key simply close the
 * screen or go back to FieldRCPA. Activity results are passed on to the fragment shown in the
 * pager.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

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
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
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

public class DoctorsListActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    final Context context = this;
    public SearchView Search;
    private ViewPager doctors_ViewPager;
    private TabLayout doctors_tabs;
    String Region_Code, CP_Code, DCR_Date;
    Toolbar toolbar;
    CustomFontTextView txt_acc_details;
    private List<DCRHeader> dcrHeaderList;
    DCRHeader dcrHeader;
    PrivilegeUtil privilegeUtil;
    int MASTER_FRAGMENT_CODE = 1;
    int TP_FRAGMENT_CODE = 2;
    int CP_FRAGMENT_CODE = 3;
    double customerLatitude;
    double customerLongitude;
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    boolean fromActivityResult = false;
    int position;
    int requestCode;
    DCRDoctorAccompanist mSelectedAccompanist;
    String mSelectedRegionCode;
    String mSelectedUserName;
    boolean isFromMine = true;
    String selectedDoctorName;
    boolean isFromChemistDayVisit;
    ConfigSettingsUtil configSettingsUtil;
    MenuItem addFlexiMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        privilegeUtil = new PrivilegeUtil(this);
        txt_acc_details = (CustomFontTextView) findViewById(R.id.txt_acc_details);
        SetUpToolBar();
        configSettingsUtil = new ConfigSettingsUtil(DoctorsListActivity.this);

        // To set up Immersive Modes
        if (CommonUtil.isTablet(this)) {
            // Hides the navigation bar and status bar on tablets only. Phones keep the normal
            // system bars.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        // The presence of an accompanist region code is what switches the screen into accompanist
        // mode. isFromMine then stays false, and setupViewPager builds only the master tab.
        if (getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            mSelectedRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            mSelectedUserName = getIntent().getStringExtra("Acc_User_Name");
            mSelectedAccompanist = (DCRDoctorAccompanist) getIntent().getSerializableExtra("Acc_Details");
            isFromMine = false;
        }

        setPrivilegeCaptionToActionBar();
        // The flag defaults to false when the extra is missing. Every tab receives it in its
        // arguments, and the up and back handling below read it.
        if (getIntent() != null && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            isFromChemistDayVisit = true;

        } else {
            isFromChemistDayVisit = false;
        }
        doctors_tabs = (TabLayout) findViewById(R.id.doctors_tabs);

        doctors_ViewPager = (ViewPager) findViewById(R.id.doctors_pager);
        setupViewPager(doctors_ViewPager);


        doctors_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        doctors_tabs.setTabMode(TabLayout.MODE_FIXED);
        // Converts a 4 dp indicator height into pixels for the screen density. For example, a
        // density of 2.0 gives 8 px.
        doctors_tabs.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        doctors_tabs.setupWithViewPager(doctors_ViewPager);


        // The DCR date and region are read from preferences. They are used to look up the plan
        // saved for that date and, for a CP plan, to compare regions.
        DCR_Date = PreferenceUtils.getDCRDate(context);
        Region_Code = PreferenceUtils.getRegionCode(context);

        DCRPlans dcrPlans = new DCRPlans(context, DCR_Date, 1);
        int planExistInDCR = dcrPlans.getWhichPlanExistInDCR();

        // In accompanist mode only the master tab exists. ViewPager clamps the index passed to
        // setCurrentItem to the available pages, so every branch here ends on that tab.
        if (mSelectedRegionCode != null) {

            if (planExistInDCR == Constants.EXIST_PLAN_IS_TP) {

                doctors_ViewPager.setCurrentItem(0);
            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_CP) {
                // Loads the DCR header so that CP_Code is filled in. The lookup on the next lines
                // uses the CP_Code set by the header callback.
                getCPCodeBasedOnDCRId();
                CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
                String mSourceRegionCode = campaignPlannerRepository.getRegionCodeBasedOnCPCode(CP_Code);
                // The CP tab is chosen only when the CP belongs to the accompanist's region.
                // Otherwise the master tab is used.
                if (mSelectedRegionCode.equalsIgnoreCase(mSourceRegionCode))
                    doctors_ViewPager.setCurrentItem(2);
                else
                    doctors_ViewPager.setCurrentItem(0);

            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_SFC_TAG) {
                if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled"))
                    doctors_ViewPager.setCurrentItem(3);
            } else {

                doctors_ViewPager.setCurrentItem(0);
            }
        } else {

            // Own region: a TP plan opens the TP tab. A CP plan opens the CP tab only when the CP
            // belongs to the user's region. An SFC-tagged plan opens the SFC tab when CCM is
            // enabled; any other case opens the master tab.
            if (planExistInDCR == Constants.EXIST_PLAN_IS_TP) {

                doctors_ViewPager.setCurrentItem(1);
            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_CP) {
                getCPCodeBasedOnDCRId();
                CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
                String mSourceRegionCode = campaignPlannerRepository.getRegionCodeBasedOnCPCode(CP_Code);
                if (Region_Code.equalsIgnoreCase(mSourceRegionCode))
                    doctors_ViewPager.setCurrentItem(2);
                else
                    doctors_ViewPager.setCurrentItem(0);

            } else if (planExistInDCR == Constants.EXIST_PLAN_IS_SFC_TAG) {
                if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled"))
                    doctors_ViewPager.setCurrentItem(3);
                else
                    doctors_ViewPager.setCurrentItem(0);
            } else {

                doctors_ViewPager.setCurrentItem(0);
            }
        }


    }

    private void setPrivilegeCaptionToActionBar() {
        // The title is the privilege-configured doctor caption followed by " List".
        getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " List");
        if (mSelectedAccompanist != null) {
            txt_acc_details.setVisibility(View.VISIBLE);
            // The subtitle area shows the accompanist as name(user name | user type | region
            // name). Without an accompanist, the action bar subtitle reads "Mine" instead.
            txt_acc_details.setText(mSelectedAccompanist.getEmployeeName() + "(" + mSelectedAccompanist.getAcc_User_Name() + " | " + mSelectedAccompanist.getAcc_user_Type_Name() + " | " + mSelectedAccompanist.getAccompanistRegionName() + ")");
        } else {
            getSupportActionBar().setSubtitle("Mine");
        }
    }

    /**
     * The pages are built in a fixed order: master, TP, CP and SFC. getItem depends on this order,
     * because it maps positions 0 to 3 to those fragment types.
     */
    private void setupViewPager(ViewPager viewPager) {
        LabelRepository labelRepository = new LabelRepository(context);
        // The CP tab title comes from the label repository entry for the "Create Beat Plan" key.
        String labelName = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        DoctorTabsPagerAdapter adapter = new DoctorTabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MasterFragment(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        if (isFromMine) {
            adapter.addFragment(new TPFragment(), "TP");
            adapter.addFragment(new CPFragment(), labelName);
            if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_CCM_ENABLED.name()).equalsIgnoreCase("Enabled"))
                adapter.addFragment(new SFCTaggedDoctorFragment(), "SFC");
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * Page count and titles come from the lists filled by addFragment. getItem does not return
     * those stored instances; it builds a fresh fragment for each position and attaches arguments
     * to it.
     */
    private class DoctorTabsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public DoctorTabsPagerAdapter(FragmentManager manager) {
            super(manager);

        }


        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);

        }

        /**
         * Each page receives the chemist-visit flag in its arguments. Only the master page also
         * receives the accompanist region code, which is null in own-region mode. Any position
         * other than 0 to 3 gives null.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    MasterFragment masterFragment = new MasterFragment();
                    Bundle masterBundle = new Bundle();
                    masterBundle.putString("ACC_REGION_CODE", mSelectedRegionCode);
                    masterBundle.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    masterFragment.setArguments(masterBundle);
                    return masterFragment;
                case 1:
                    TPFragment tpFragment = new TPFragment();
                    Bundle tpBundle = new Bundle();
                    tpBundle.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    tpFragment.setArguments(tpBundle);
                    return tpFragment;


                case 2:
                    CPFragment cpFragment = new CPFragment();
                    Bundle cpBundle = new Bundle();
                    cpBundle.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    cpFragment.setArguments(cpBundle);
                    return cpFragment;

                case 3:
                    SFCTaggedDoctorFragment sfcTaggedDoctorFragment = new SFCTaggedDoctorFragment();
                    Bundle SFCBundle = new Bundle();
                    SFCBundle.putBoolean("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                    sfcTaggedDoctorFragment.setArguments(SFCBundle);
                    return sfcTaggedDoctorFragment;

            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed in the order the pages were added, so position 1 is "TP" only
            // when own-region tabs were added.
            return mFragmentTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * The header is fetched for the DCR id stored in preferences. The first header returned
     * supplies the CP code. On failure the callback does nothing and CP_Code keeps its previous
     * value.
     */
    private void getCPCodeBasedOnDCRId() {

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                DoctorsListActivity.this.dcrHeaderList = dcrHeaderList;
                dcrHeader = dcrHeaderList.get(0);
                CP_Code = dcrHeader.getCP_Code();
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });

        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(PreferenceUtils.getDCRId(context));

    }


    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen during a field chemist visit. Otherwise it goes to
        // FieldRCPA: plainly when the intent carries KEY_FROM_RCPA, and through
        // gotoFieldRCPAActivity in every other case, including when there is no intent or there
        // are no extras.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isFromChemistDayVisit) {
                    onBackPressed();
                } else {
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        if (getIntent().getExtras().containsKey("KEY_FROM_RCPA")) {
                            startActivity(new Intent(DoctorsListActivity.this, FieldRCPA.class));
                        } else {
                            gotoFieldRCPAActivity(getApplicationContext());
                        }
                    } else {
                        gotoFieldRCPAActivity(getApplicationContext());
                    }
                }
                return true;

            case R.id.add_doctor:
                // Opens the flexi doctor screen with the same chemist-visit flag. The break then
                // lets the call fall through to the superclass handler.
                Intent flexiDoctors = new Intent(this, FlexiDoctors.class);
                flexiDoctors.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                startActivity(flexiDoctors);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so it can be called with any Context. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context such as the application context start the screen. CLEAR_TOP brings an existing
     * FieldRCPA instance to the front by removing the activities above it. NO_ANIMATION suppresses
     * the transition.
     */
    public static void gotoFieldRCPAActivity(Context context) {
        Intent i = new Intent(context, FieldRCPA.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(i);
    }


    @Override
    public void onBackPressed() {
        // The superclass call already finishes this activity. After that, a chemist visit just
        // finishes, and any other flow clears the reminder-call preference and opens FieldRCPA.
        super.onBackPressed();
        if (isFromChemistDayVisit) {
            finish();
        } else {
            PreferenceUtils.setRemainderCall(this, false);
            Intent i = new Intent(DoctorsListActivity.this, FieldRCPA.class);
            startActivity(i);
        }
    }


    /**
     * Runs on every resume. The warm-up alert appears only when the stored warm-up flag is set and
     * location services are on in high-accuracy mode.
     */
    private void showGpsWarmUpAlert() {
        if (PreferenceUtils.getGpsWarmUpFlag(DoctorsListActivity.this)) {
            GPSTracker gpsTracker = new GPSTracker(DoctorsListActivity.this);
            if (gpsTracker.isLocationServiceEnabled() && gpsTracker.isHigAccuracyEnabled()) {
                gpsTracker.showGPSWarmUpAlert();
            }
        }
    }

    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(DoctorsListActivity.this);
        GPSTracker gpsTracker = new GPSTracker(DoctorsListActivity.this);
        // A missing privilege value is treated as "NO". The mandatory alert is shown only when the
        // value is "YES", in any letter case, and no location can be obtained.
        String status = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());

        if (status == null) {
            status = "NO";
        }
        if (status.equalsIgnoreCase("YES") && !gpsTracker.canGetLocation()) {
            gpsTracker.showMandateGPSAlert();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showGpsWarmUpAlert();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up by the pager's container id, and the result is handed to it so
        // it can act on requests it started itself.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.doctors_pager);
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

}
