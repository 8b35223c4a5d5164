/*
 * Builds a doctor list screen as a tabbed pager, with a TP tab and an ALL tab, or only the ALL
 * list with tabs hidden when opened from the customer master. getIntentData runs first and fills
 * the flags and a shared argument bundle from the host activity's intent, choosing whose customers
 * to list. The pager adapter then hands that bundle to each list fragment it creates. The pager is
 * kept in a static field so selectPage can switch tabs from elsewhere, and onDestroyView clears
 * it. When the doctor list reports a save, result code 8 is set and the host activity finishes.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class TPAndAllAddCustomerListFragment extends Fragment {
    /**
     * This is static so selectPage can reach it without an instance; it is null before
     * onCreateView and after this fragment's view is destroyed.
     */
    private static ViewPager doctor_viewPager;
    private TabLayout tabLayout;
    boolean isFromCustomerMaster, isFromAddCustomerMaster;
    Bundle bundle;
    Toolbar toolbar;
    ActionBar ab;
    View view;
    PrivilegeUtil privilegeUtil;
    Accompanist accompanistObject;
    boolean isFromAccompanistChildUserList;
    static TPAndAllCustomerListFragment.UpdateGroupDetailingCount updateGroupDetailingCount;
    String intentRegionCode;
    boolean isFromMine;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tp_and_all_customerlist, container, false);
        doctor_viewPager = (ViewPager) view.findViewById(R.id.doctors_pager);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // This must run before setupViewPager, because isFromCustomerMaster decides whether the TP
        // tab exists and the bundle feeds the list fragments.
        getIntentData();
        privilegeUtil = new PrivilegeUtil(getActivity());

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // The home button shows an info icon but acts as up: onOptionsItemSelected finishes the
        // host activity when it is pressed.
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.bing_icon_info));
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());

        ab.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        // Without this, the fragment's onOptionsItemSelected would not receive the home button
        // press.
        this.setHasOptionsMenu(true);
        setupViewPager(doctor_viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.doctors_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Converts 4 dp to pixels, for example 8 px at density 2.0; the cast truncates any
        // fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));

        tabLayout.setupWithViewPager(doctor_viewPager);

        if (isFromCustomerMaster) {
            tabLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Sources are checked in order: an accompanist region code, then an accompanist object, then
     * the logged-in user's own region from preferences. In the last case is_From_Mine is not put
     * in the bundle and isFromMine keeps its default of false. ISFROMACCOMPANISTCHILDUSERLIST
     * defaults to true when absent.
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
            bundle.putString("MINE_CUSTOEMR_LIST", intentRegionCode);
        }
        // Both flags are read whichever source was chosen above, and they default to false.
        isFromCustomerMaster = getActivity().getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        isFromAddCustomerMaster = getActivity().getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
    }

    /**
     * The instances added here only give the adapter its count and titles: two tabs normally, or
     * one when opened from the customer master. The static callback registered on
     * DoctorCustomerListFragment ends the host activity with result code 8 when the list's save is
     * pressed.
     */
    private void setupViewPager(ViewPager viewPager) {
        DoctorTabsFragmentPagerAdapter adapter = new DoctorTabsFragmentPagerAdapter(getChildFragmentManager());
        if (!isFromCustomerMaster) {
            adapter.addFragment(new TPFragment(), "TP");
        }
        adapter.addFragment(new DoctorCustomerListFragment(), "ALL");
        viewPager.setAdapter(adapter);

        DoctorCustomerListFragment.bindGroupDetail(new TPAndAllCustomerListFragment.GroupDetailing() {
            @Override
            public void saveButtonClick() {
                Intent i = new Intent();
                getActivity().setResult(8, i);
                getActivity().finish();
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {

            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * mFragmentList sets the count and mFragmentTitleList sets the titles, but getItem builds a
     * new fragment for each position instead of returning the stored ones.
     */
    private class DoctorTabsFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public DoctorTabsFragmentPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // With the TP tab hidden, position 0 is the only page and must be the ALL list.
            // Position 1 exists only when the TP tab is present. Both list cases write their flags
            // into the same shared bundle object, and any other position returns null.
            switch (position) {
                case 0:
                    if (!isFromCustomerMaster) {
                        TPFragment tpFragment = new TPFragment();
                        Bundle tpTabBundle = new Bundle();
                        tpTabBundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", true);
                        tpTabBundle.putBoolean("IS_FROM_TP_FRAGMENT_FOR_TAB", true);
                        tpTabBundle.putBoolean("IS_FROM_DOCTOR_CUSTOMERLIST", true);
                        tpTabBundle.putBoolean("IS_FROM_MINE", isFromMine);
                        tpTabBundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                        tpTabBundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                        tpFragment.setArguments(tpTabBundle);
                        return tpFragment;
                    } else {
                        DoctorCustomerListFragment doctorCustomerListFragment = new DoctorCustomerListFragment();
                        bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", false);
                        bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                        bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                        doctorCustomerListFragment.setArguments(bundle);
                        return doctorCustomerListFragment;
                    }

                case 1:
                    DoctorCustomerListFragment doctorCustomerListFragment = new DoctorCustomerListFragment();
                    bundle.putBoolean("IS_FROM_TP_ALL_CUSTOMER", false);
                    bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                    bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                    doctorCustomerListFragment.setArguments(bundle);
                    return doctorCustomerListFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Valid only after onCreateView has created the pager and before its view is destroyed; the
     * index follows the tab order set in setupViewPager.
     */
    public static void selectPage(int pageIndex) {
        doctor_viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onDestroyView() {
        // The static pager is cleared only if it still points at this fragment's own pager, so a
        // pager set by a newer instance is kept.
        if (view != null && doctor_viewPager == view.findViewById(R.id.doctors_pager)) {
            doctor_viewPager = null;
        }
        super.onDestroyView();
    }
}
