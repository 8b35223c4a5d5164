/*
 * Supplies a two-page pager. Page 0 is a new VisitsDailyFragment titled Daily, and page 1 is a new
 * VisitMonthlyFragment titled Monthly. Building page 1 also clears the stored monthly selected
 * customer through the context given to the second constructor.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvotec.hidoctor.preference.PreferenceUtils;

public class ActivityViewPagerAdapter extends FragmentPagerAdapter {

    Context context;


    public ActivityViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public ActivityViewPagerAdapter(FragmentManager supportFragmentManager, Context context) {

        super(supportFragmentManager);
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        // Any other position yields null. getCount keeps the pager to positions 0 and 1.
        Fragment fragment = null;
        if (position == 0) {

            fragment = new VisitsDailyFragment();
        } else if (position == 1) {
            PreferenceUtils preferenceUtils;

            fragment = new VisitMonthlyFragment();
            preferenceUtils = new PreferenceUtils();
            // FragmentPagerAdapter calls getItem only when no fragment for that position exists in
            // the FragmentManager. So this reset happens when the monthly page is first created,
            // not each time it is shown.
            PreferenceUtils.setNewreportMonthly_SelectedCustomerObj(context, null);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        if (position == 0) {
            title = "Daily";
        } else if (position == 1) {
            title = "Monthly";
        }


        return title;
    }
}
