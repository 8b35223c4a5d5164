/*
 * Shows a tabbed customer picker whose pages, in order, are an optional TP tab, an "All" customers
 * list and an optional chemist list, chosen from intent flags and config or privilege values.
 * onCreate binds the views, may show a GPS warm-up prompt, reads the intent into flags and a
 * shared argument Bundle, then builds the pager. The adapter creates the real fragments, hands
 * each its launch flags and shifts positions when the TP tab is hidden. The activity also watches
 * the whole app's lifecycle: if the app goes to the background while this screen is active, it
 * opens the dashboard and finishes. A save on the list fragments closes the screen with result
 * code 8.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.dcr.doctorVisit.TPFragment;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class TPAndAllDoctorCustomerTabListActivity extends RootActivity implements LifecycleObserver {

    /**
     * Static so selectPage can reach it without an instance; it holds the pager of the most
     * recently created instance of this activity.
     */
    private static ViewPager doctors_ViewPager;
    private TabLayout doctors_tabs;
    Context context;
    /**
     * Launch flags set in getIntentData; setupViewPager and the adapter read them, so they must be
     * set before the pager is built.
     */
    boolean isFromMine, isFromCustomerMaster, isFromAddCustomerMaster, isFromMeeting, isFromAccompanistChildUserList;
    boolean isFromDigitalAssetShare;
    /**
     * Shared argument Bundle: getIntentData puts the intent-derived keys here, and the adapter
     * adds flags to this same instance for the "All" and chemist pages.
     */
    Bundle bundle = new Bundle();
    int ACTIVITY_RESULT_DOCTOR = 1003;
    DCRDoctorAccompanist mSelectedAccompanist;
    Accompanist accompanistObject;
    String subTitleName, intentRegionCode, assetShareRegionCode;
    Toolbar toolbar;
    CustomFontTextView txt_acc_details;
    PrivilegeUtil privilegeUtil;
    ConfigSettingsUtil configSettingsUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpand_all_doctor_customer_tab_list);

        // Must run first: it creates privilegeUtil, which showGpsWarmUpAlert uses, and the tab,
        // text and action bar views that getIntentData touches.
        intiliziseViews();
        try {

            showGpsWarmUpAlert();
            getIntentData();
        } catch (Exception ex) {
            Log.d("error", ex.getMessage());
        }
        // Observes the process-wide lifecycle, so onAppBackgrounded fires when the whole app
        // stops, not when this activity alone is covered.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Constants.IS_EDETAILING_MINIMIZED = true;
    }

    private void showGpsWarmUpAlert() {
        // Does nothing unless the warm-up preference is on. With location off it shows a toast. In
        // HIGH_ACCURACY_MODE it shows a toast if high accuracy is off, otherwise the warm-up
        // alert. In GPS_ONLY_MODE it always shows the alert. Any other mode value shows nothing.
        if (PreferenceUtils.getGpsWarmUpFlag(this)) {
            if (new GPSTracker(this).isLocationServiceEnabled()) {
                GPSTracker gpsTracker = new GPSTracker(this);
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                    if (!gpsTracker.isHigAccuracyEnabled()) {
                        Toast.makeText(this, "Please enable High Accuraccy Mode under Location settings", Toast.LENGTH_LONG).show();
                    } else {
                        gpsTracker.showGPSWarmUpAlert();
                    }
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                    gpsTracker.showGPSWarmUpAlert();
                }
            } else {

                Toast.makeText(this, "Please enable Location.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * On an app-wide stop while the flag is true, it redirects to the dashboard and closes this
     * screen. In every case it clears the flag, so a later stop does nothing until onResume sets
     * it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        //App in background

        if (Constants.IS_EDETAILING_MINIMIZED) {
            startActivity(new Intent(TPAndAllDoctorCustomerTabListActivity.this, DashboardActivity.class));
            finish();

            Constants.IS_EDETAILING_MINIMIZED = false;
        } else
            Constants.IS_EDETAILING_MINIMIZED = false;
        Logger.d("Customer List APP BACKGROUNDED");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the background redirect each time this screen returns to the foreground.
        Constants.IS_EDETAILING_MINIMIZED = true;
    }

    @Override
    protected void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        // Clears the static pager only if it still points at this instance's pager. A newer
        // instance that has already replaced it keeps its own reference.
        if (doctors_ViewPager == (ViewPager) findViewById(R.id.doctors_pager)) {
            doctors_ViewPager = null;
        }
        super.onDestroy();
    }

    private void getIntentData() {
        // Priority order: an ACC_REGION_CODE extra wins, then an "accompanist_obj" extra,
        // otherwise the logged-in user's region from preferences.
        if (getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            intentRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            // The child-user-list flag defaults to true when the extra is missing.
            isFromAccompanistChildUserList = getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = true;
            subTitleName = getIntent().getStringExtra("Acc_User_Name");
            if (accompanistObject != null) {
                txt_acc_details.setVisibility(View.VISIBLE);
                txt_acc_details.setText(accompanistObject.getEmployee_Name() + "(" + accompanistObject.getUser_Name() + " | " + accompanistObject.getUser_Type_Name() + " | " + accompanistObject.getRegion_Name() + ")");
            } else {
                getSupportActionBar().setSubtitle("Mine");

            }
            bundle.putBoolean("is_From_Mine", true);
            bundle.putString("ACC_REGION_CODE", intentRegionCode);
        } else if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanistObject = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
            isFromAccompanistChildUserList = getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = false;
            subTitleName = getIntent().getStringExtra("Acc_User_Name");
            if (accompanistObject != null) {
                txt_acc_details.setVisibility(View.VISIBLE);
                txt_acc_details.setText(accompanistObject.getEmployee_Name() + "(" + accompanistObject.getUser_Name() + " | " + accompanistObject.getUser_Type_Name() + " | " + accompanistObject.getRegion_Name() + ")");
            } else {
                getSupportActionBar().setSubtitle("Mine");
            }
            bundle.putBoolean("is_From_Mine", false);
            // The whole accompanist object is passed on to the pages instead of a region code.
            bundle.putSerializable("CUSTOMER_OBJECT", accompanistObject);
        } else {
            intentRegionCode = PreferenceUtils.getRegionCode(this);
            // Fallback path: only the user's own region code is stored, and under a different key
            // from the accompanist paths.
            bundle.putString("MINE_CUSTOEMR_LIST", intentRegionCode);
        }

        isFromMeeting = getIntent().getBooleanExtra("IS_FROM_MEETING", false);
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
        isFromDigitalAssetShare = getIntent().getBooleanExtra("IS_FROM_DIGITAL_ASSET_SHARE", false);

        // Tabs are configured only when the TP tab will exist; setupViewPager hides the tab strip
        // in the other three cases.
        if (!isFromCustomerMaster && !isFromMeeting && !isFromDigitalAssetShare) {
            // Set tab layout
            doctors_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
            doctors_tabs.setTabMode(TabLayout.MODE_FIXED);

            //Setting the tab layout indicator height
            doctors_tabs.setSelectedTabIndicatorHeight((int) (getResources().getDisplayMetrics().density * 4.0F));
            doctors_tabs.setupWithViewPager(doctors_ViewPager);
        }
        context = this;
        setupViewPager(doctors_ViewPager);


    }

    private void intiliziseViews() {
        privilegeUtil = new PrivilegeUtil(this);
        doctors_tabs = (TabLayout) findViewById(R.id.doctors_tabs);
        doctors_ViewPager = (ViewPager) findViewById(R.id.doctors_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txt_acc_details = (CustomFontTextView) findViewById(R.id.txt_acc_details);
        configSettingsUtil = new ConfigSettingsUtil(this);


        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Customers List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }


    /**
     * Pages are added in the order TP, All, chemist. For example, a meeting launch with
     * CHEMIST_DAY set to YES gives two pages, "All" and the chemist caption. A customer-master
     * launch gives only "All". A plain launch with chemist day on gives three.
     */
    private void setupViewPager(ViewPager viewPager) {
        try {
            DoctorTabsPagerAdapter adapter = new DoctorTabsPagerAdapter(getSupportFragmentManager());
            if (isFromCustomerMaster || isFromMeeting || isFromDigitalAssetShare) {
                doctors_tabs.setVisibility(View.GONE);
            } else {
                // These fragment instances only fill the count and titles; getItem builds the
                // fragments that are actually shown.
                adapter.addFragment(new TPFragment(), "TP");
            }
            adapter.addFragment(new DoctorCustomerListFragment(), "All");
            if (!isFromCustomerMaster) {
                // The chemist page needs CHEMIST_DAY equal to YES (any case), and is left out for
                // customer-master and digital-asset-share launches.
                if ((configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES") && !isFromDigitalAssetShare))
                    adapter.addFragment(new ChemistListFragment(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
            }
            viewPager.setAdapter(adapter);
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

            // The save callback is registered statically on the fragment classes. Each save ends
            // this screen with result code 8 and an empty Intent.
            DoctorCustomerListFragment.bindGroupDetail(new TPAndAllCustomerListFragment.GroupDetailing() {
                @Override
                public void saveButtonClick() {

                    Intent intent = new Intent();
                    setResult(8, intent);
                    finish();
                }
            });

            // The TP page gets the same close-with-8 behaviour as the "All" page.
            TPFragment.bindGroupDetail(new TPAndAllCustomerListFragment.GroupDetailing() {
                @Override
                public void saveButtonClick() {

                    Intent intent = new Intent();
                    setResult(8, intent);
                    finish();
                }
            });
        } catch (Exception ex) {
            Log.d("error", ex.getMessage());
        }
    }

    // Adapter
    private class DoctorTabsPagerAdapter extends FragmentPagerAdapter {
        /**
         * These two lists stay index-aligned; getCount uses the first and getPageTitle the second,
         * so a page's title sits at its position.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public DoctorTabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // The shift maps adapter positions onto the case labels below. Without TP, position 0
            // becomes case 1 ("All") and position 1 becomes case 2 (chemist).
            if (isFromCustomerMaster || isFromMeeting || isFromDigitalAssetShare) {
                position++;
            }
            switch (position) {
                case 0:
                    // The TP page gets its own new Bundle, so it does not carry the intent-derived
                    // keys held in the activity's shared bundle.
                    if (!isFromCustomerMaster && !isFromMeeting && !isFromDigitalAssetShare) {
                        TPFragment tpFragment = new TPFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", true);
                        bundle.putBoolean("IS_FROM_TP_FRAGMENT_FOR_TAB", false);
                        bundle.putBoolean("IS_FROM_DOCTOR_CUSTOMERLIST", true);
                        bundle.putBoolean("IS_FROM_MINE", isFromMine);
                        bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                        bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                        tpFragment.setArguments(bundle);

                        return tpFragment;
                    }
                    // Without the TP tab the position was shifted by one above, so case 0 is not reached then
                case 1:
                    DoctorCustomerListFragment doctorCustomerListFragment = new DoctorCustomerListFragment();
                    // This is the activity's shared bundle, so the page also receives the region
                    // or accompanist keys put there by getIntentData.
                    bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", true);
                    bundle.putBoolean("IS_FROM_DIGITAL_ASSET_SHARE", isFromDigitalAssetShare);
                    bundle.putString("ACC_REGION_CODE_ASSET_SHARE", assetShareRegionCode);
                    bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                    bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                    bundle.putBoolean("IS_FROM_MEETING", isFromMeeting);
                    doctorCustomerListFragment.setArguments(bundle);
                    return doctorCustomerListFragment;

                case 2:
                    // Shares the same Bundle instance as the "All" page; both pages see the same
                    // flag values.
                    ChemistListFragment chemistListFragment = new ChemistListFragment();
                    bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", true);
                    bundle.putBoolean("IS_FROM_DIGITAL_ASSET_SHARE", isFromDigitalAssetShare);
                    bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                    bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                    bundle.putBoolean("IS_FROM_MEETING", isFromMeeting);
                    chemistListFragment.setArguments(bundle);

                    return chemistListFragment;

            }
            // Reached only for a position past case 2, which getCount does not allow with at most
            // three pages.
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

    // MenuCreation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    // Click Functionality
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clearing the flag before finishing stops a later app-wide stop from redirecting
                // to the dashboard.
                Constants.IS_EDETAILING_MINIMIZED = false;
                finish();
                // The stored group doctor mobile value is reset to an empty string when the user
                // leaves by the home arrow.
                PreferenceUtils.setGroupDoctorMob(TPAndAllDoctorCustomerTabListActivity.this, "");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Switches the current instance's pager to the given page. It throws a NullPointerException if
     * no instance has created a pager yet, or if onDestroy has already cleared it.
     */
    public static void selectPage(int pageIndex) {
        doctors_ViewPager.setCurrentItem(pageIndex);
    }
}
