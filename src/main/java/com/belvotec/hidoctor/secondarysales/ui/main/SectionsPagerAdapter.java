/*
 * Supplies the pages and titles for a tabbed secondary sales screen. The tab count and titles come
 * from the lists filled through addFragment, but the pages themselves are built fresh in getItem.
 * Position 0 yields a SecondarySaleFragment and position 1 a SecondarySaleHistoryFragment, and
 * each gets the activity's customer when one is set. addFragment therefore has to be called before
 * the adapter is attached to its pager, and the order of those calls decides which title sits over
 * which page.
 */
package com.belvotec.hidoctor.secondarysales.ui.main;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.secondarysales.SecondarySaleFragment;
import com.belvotec.hidoctor.secondarysales.SecondarySaleHistoryFragment;
import com.belvotec.hidoctor.secondarysales.SecondarySaleMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final SecondarySaleMainActivity mContext;

    /**
     * Only its size is read, through getCount; the Fragment objects added here are never returned
     * as pages.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();

    public SectionsPagerAdapter(SecondarySaleMainActivity context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 0:
                Fragment fragment1 = new SecondarySaleFragment();
                // Arguments are attached only when a customer exists, so the created fragment must
                // handle having no arguments at all.
                if (mContext.customer != null) {
                    Bundle args1 = new Bundle();
                    args1.putSerializable("CUSTOMER_OBJECT", mContext.customer);
                    fragment1.setArguments(args1);
                }
                return fragment1;
            case 1:
                Fragment fragment2 = new SecondarySaleHistoryFragment();
                if (mContext.customer != null) {
                    Bundle args2 = new Bundle();
                    args2.putSerializable("CUSTOMER_OBJECT", mContext.customer);
                    fragment2.setArguments(args2);
                }
                return fragment2;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the title list directly, so a position beyond the added entries throws
        // IndexOutOfBoundsException.
        return mFragmentTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
