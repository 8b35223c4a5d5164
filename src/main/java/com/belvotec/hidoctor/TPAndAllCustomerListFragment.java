/*
 * Shows a tabbed customer picker inside its host activity, with a customer list tab, a TP tab and
 * an optional chemist tab in a ViewPager under a toolbar. onCreateView reads the activity's intent
 * into flags and an arguments Bundle first, then builds the tabs from those flags plus privilege
 * and config values. The pager adapter creates each tab's fragment by position and gives it
 * arguments. Both list fragments get a save callback that finishes the activity with result code
 * 8. The pager is kept in a static field so selectPage can switch tabs from outside.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.dcr.doctorVisit.TPFragment;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class TPAndAllCustomerListFragment extends Fragment {


    private TabLayout tabLayout;
    /**
     * Static so selectPage can reach it without an instance; onCreateView sets it and
     * onDestroyView clears it only while it still holds this view's pager.
     */
    private static ViewPager doctor_viewPager;
    Toolbar toolbar;
    View view;
    ConfigSettingsUtil configSettingsUtil;
    PrivilegeUtil privilegeUtil;
    /**
     * Built in getIntentData; this same Bundle object becomes the arguments of both the customer
     * list tab and the chemist tab.
     */
    Bundle bundle;
    String intentRegionCode;
    /**
     * True only when the intent carries ACC_REGION_CODE; stays false for the accompanist and
     * own-region cases.
     */
    boolean isFromMine;
    ActionBar ab;
    Accompanist accompanistObject;
    boolean isFromAccompanistChildUserList;
    boolean isFromCustomerMaster;
    boolean isFromAddCustomerMaster;
    /**
     * Passed to the static bindGroupDetail of DoctorCustomerListFragment and TPFragment; the
     * implementations here close the activity when a save is clicked.
     */
    public interface GroupDetailing {
        void saveButtonClick();
    }
    public interface UpdateGroupDetailingCount{
        public void updateCount();
    }
    static UpdateGroupDetailingCount updateGroupDetailingCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tp_and_all_customerlist, container, false);
        doctor_viewPager = (ViewPager) view.findViewById(R.id.doctors_pager);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Must run before setupViewPager, which decides which tabs to add from the customer master
        // flags read here.
        getIntentData();
        // These fields must be set before setupViewPager, which reads privilege and config values
        // through them.
        configSettingsUtil = new ConfigSettingsUtil(getActivity());
        privilegeUtil = new PrivilegeUtil(getActivity());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
        ab.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        setHasOptionsMenu(true);
        setupViewPager(doctor_viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.doctors_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The indicator height is given in dp and converted to pixels, so at density 2.0 it is 8
        // px.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        tabLayout.setupWithViewPager(doctor_viewPager);

        // From customer master only the customer list tab exists, so the tab strip is hidden.
        if (isFromCustomerMaster) {
            tabLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Checks the intent in priority order: region code, then accompanist object, then the user's
     * own region from preferences. The customer master flags are read whatever branch ran.
     */
    private void getIntentData() {
        if (getActivity().getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            bundle = new Bundle();
            intentRegionCode = getActivity().getIntent().getStringExtra("ACC_REGION_CODE");
            isFromAccompanistChildUserList = getActivity().getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = true;
            bundle.putBoolean("is_From_Mine", true);
            bundle.putString("ACC_REGION_CODE", intentRegionCode);
        } else if (getActivity().getIntent().getSerializableExtra("accompanist_obj") != null) {
            bundle = new Bundle();
            accompanistObject = (Accompanist) getActivity().getIntent().getSerializableExtra("accompanist_obj");
            isFromAccompanistChildUserList = getActivity().getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = false;
            bundle.putBoolean("is_From_Mine", false);
            bundle.putSerializable("CUSTOMER_OBJECT", accompanistObject);
        } else {
            bundle = new Bundle();
            intentRegionCode = PreferenceUtils.getRegionCode(getActivity());
            // In this branch no is_From_Mine entry is written, and isFromMine keeps its default of
            // false.
            bundle.putString("MINE_CUSTOEMR_LIST", intentRegionCode);
        }
        isFromCustomerMaster = getActivity().getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        isFromAddCustomerMaster = getActivity().getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);

    }

    private void setupViewPager(ViewPager viewPager) {
        // The list of added fragments only fixes the tab count and order; getItem builds fresh
        // fragments by position.
        DoctorTabsFragmentPagerAdapter adapter = new DoctorTabsFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new DoctorCustomerListFragment(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));

        if (!isFromCustomerMaster) {
            adapter.addFragment(new TPFragment(), "TP");
        }

        // The chemist tab needs the CHEMIST_DAY config to equal YES, compared without case, so
        // "yes" also enables it.
        if (!isFromCustomerMaster && configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES")) {
            adapter.addFragment(new ChemistListFragment(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        }
        viewPager.setAdapter(adapter);

        DoctorCustomerListFragment.bindGroupDetail(new GroupDetailing() {
            @Override
            public void saveButtonClick() {
                Intent returnIntent = new Intent();
                // Both tabs report a save the same way: result code 8 with an empty intent, then
                // the activity closes.
                getActivity().setResult(8, returnIntent);
                getActivity().finish();
            }
        });

        TPFragment.bindGroupDetail(new GroupDetailing() {
            @Override
            public void saveButtonClick() {
                Intent returnIntent = new Intent();
                getActivity().setResult(8, returnIntent);
                getActivity().finish();

            }
        });

    }

    private class DoctorTabsFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public DoctorTabsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Titles are kept in a parallel list, so index i in both lists describes the same tab.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions follow the order of addFragment in setupViewPager: 0 customer list, 1 TP,
            // 2 chemist. Position 2 is only reached when CHEMIST_DAY added the third tab.
            switch (position) {
                case 1:
                    // With isFromCustomerMaster false this branch returns; otherwise control falls
                    // through to case 0.
                    if (!isFromCustomerMaster) {
                        TPFragment tpFragment = new TPFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("IS_FROM_TP_ALL_CUSTOMER", true);
                        bundle1.putBoolean("IS_FROM_TP_FRAGMENT_FOR_TAB", true);
                        bundle1.putBoolean("IS_FROM_DOCTOR_CUSTOMERLIST", true);
                        bundle1.putBoolean("IS_FROM_MINE", isFromMine);
                        bundle1.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                        bundle1.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                        tpFragment.setArguments(bundle1);
                        return tpFragment;
                    }
                    // from customer master the second position shows the customer list
                case 0:
                    DoctorCustomerListFragment fragmentCustomer = new DoctorCustomerListFragment();
                    // This writes into the shared bundle from getIntentData, so the customer and
                    // chemist tabs see identical flag values.
                    bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", false);
                    bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                    bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                    fragmentCustomer.setArguments(bundle);
                    return fragmentCustomer;
                case 2:
                    ChemistListFragment fragment = new ChemistListFragment();
                    bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", false);
                    bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                    bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                    fragment.setArguments(bundle);
                    return fragment;
                default:
                    // The count never exceeds three, so a position past 2 is never requested.
                    return null;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title stored by addFragment at the same index; a position past the list
            // would throw.
            return mFragmentTitleList.get(position);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Cleared here before finishing, while onResume sets it to true, so the flag is
                // true only while this screen is shown.
                Constants.IS_EDETAILING_MINIMIZED = false;
                getActivity().finish();
                // Stores an empty string as the group doctor mobile preference when leaving
                // through the up button.
                PreferenceUtils.setGroupDoctorMob(getActivity(), "");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works on the pager kept in a static field by the latest onCreateView. It is null before any
     * view has been created and after that view has been destroyed.
     */
    public static void selectPage(int pageIndex) {
        (doctor_viewPager).setCurrentItem(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including a return from a child screen.
        Constants.IS_EDETAILING_MINIMIZED = true;
        Log.v("onresume", "tpallfragment");
    }

    @Override
    public void onDestroyView() {
        // A newer instance may already have put its own pager in the static field, so it is
        // cleared only when it still holds this view's pager.
        if (view != null && doctor_viewPager == view.findViewById(R.id.doctors_pager)) {
            doctor_viewPager = null;
        }
        super.onDestroyView();
    }
}
