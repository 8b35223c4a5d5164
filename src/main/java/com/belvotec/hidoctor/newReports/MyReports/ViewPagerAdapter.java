/*
 * Supplies the three fixed pages of a view pager: index 0 builds a VisitsFragment titled Visits, 1
 * a WorkFragment titled Work, and 2 a ContactsFragment titled Contacts.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * The behaviour value is passed straight to FragmentPagerAdapter, which defines the allowed
     * values.
     */
    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, int behaviour) {
        super(fragmentManager, behaviour);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new VisitsFragment();
        } else if (i == 1){
            return new WorkFragment();
        } else if (i == 2){
            return new ContactsFragment();
        }
        // getCount keeps the pager within indexes 0 to 2, so the null returns here and in
        // getPageTitle are reached only if the count and the branches stop matching.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Visits";
        } else if (position == 1){
            return "Work";
        } else if (position == 2){
            return "Contacts";
        }
        return null;
    }
}
