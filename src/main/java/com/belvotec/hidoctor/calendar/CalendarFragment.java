/*
 * Hosts the month view inside CalendarActivity. Each resume builds a MonthViewFragment and adds it
 * to the root layout through the child fragment manager under the tag month_view, unless a
 * fragment with that tag is already attached.
 */
package com.belvotec.hidoctor.calendar;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;

public class CalendarFragment extends RootFragment {
    String TAG = CalendarFragment.class.getSimpleName();

    private LayoutInflater mInflater;
    private CalendarActivity mActivity;
    private MonthViewFragment mMonthViewFragment;

    private LinearLayout mLlRoot;

    public CalendarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is CalendarActivity; any other host makes this cast throw.
        mActivity = (CalendarActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;

        View v = inflater.inflate(R.layout.fragment_tab_calendar, null);
        setHasOptionsMenu(true);
        mLlRoot = (LinearLayout) v.findViewById(R.id.caltab_LlRoot);
        return v;

    }


    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    public void init() {

        FragmentTransaction fm1 = getChildFragmentManager().beginTransaction();
        Log.d(TAG, "init - Adding MonthViewFragment");
        mMonthViewFragment = new MonthViewFragment();
        // A new instance is created on every resume, but it is added only when the tag is free, so
        // resuming again keeps the month view that is already attached.
        addOrReplaceFragment(fm1, "month_view", mMonthViewFragment);

        fm1.commit();
    }

    private void addOrReplaceFragment(FragmentTransaction fragmentTransaction, String Tag, Fragment frgmentToBeAddedOrReplaced) {

        // The lookup goes through the child manager, the same one init commits to, so it sees
        // fragments added by earlier resumes.
        Fragment existingFragment = getChildFragmentManager().findFragmentByTag(Tag);

        // Only add when no fragment with this tag is attached yet
        if (existingFragment == null) {
            Log.i(TAG, "Removing duplicate fragment if any");
            fragmentTransaction.add(mLlRoot.getId(), frgmentToBeAddedOrReplaced, Tag);
        }

    }

}
