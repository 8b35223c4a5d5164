/*
 * Hosts three report tabs, Visits, Work and Contacts, in a ViewPager tied to a TabLayout. The
 * private pager adapter keeps fragments and their titles in two parallel lists, and the tabs take
 * their labels from it. A page-change listener stores the selected index, which callers read
 * through getSelectedPosition.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NewReportsTabMainActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    ReportsTabsPagerAdapter reportsViewPager;
    /**
     * Updated only when a page is selected, so it stays 0 until the user changes tabs.
     */
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reports_tab_main);

        if (CommonUtil.isTablet(this)) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        tabLayout=(TabLayout)findViewById(R.id.reportstabs);
        viewPager=(ViewPager)findViewById(R.id.reportsviewPager);
        // With three pages, a limit of 3 keeps all fragments alive instead of recreating them when
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);
        // Linked after the adapter is set so the tabs are built from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }
    public void onBackPressed() {

        finish();

        super.onBackPressed();
    }
    private void setupViewPager(ViewPager viewPager) {

        reportsViewPager=new ReportsTabsPagerAdapter(getSupportFragmentManager());

        VisitsFragment visitsFragment=new VisitsFragment();
        reportsViewPager.addFragment(visitsFragment,"Visits",null);


        WorkFragment workFragment=new WorkFragment();
        reportsViewPager.addFragment(workFragment,"Work",null);


        ContactsFragment contactsFragment=new ContactsFragment();
        reportsViewPager.addFragment(contactsFragment,"Contacts",null);

        viewPager.setAdapter(reportsViewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setSelectedPosition(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    private class ReportsTabsPagerAdapter extends FragmentPagerAdapter
    {


        /**
         * The title at index i labels the fragment at index i, so adds and removes must keep both
         * lists in step.
         */
        private final List<Fragment> mFragmentsList = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();



        public ReportsTabsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title,Bundle bndl)
        {
            // All three tabs pass null, so their fragments get null arguments.
            fragment.setArguments(bndl);
            mFragmentsList.add(fragment);
            mFragmentTitles.add(title);

        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentsList.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position)
        {

            return mFragmentTitles.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentsList.size();
        }

        /**
         * Removes the fragment by equality and the first title equal to s; duplicate titles could
         * remove a different entry than the fragment's own.
         */
        public void removeFragment(Fragment fragment, String s)
        {
            mFragmentsList.remove(fragment);
            mFragmentTitles.remove(s);
        }
    }


}
