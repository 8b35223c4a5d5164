/*
 * Hosts the quick-notes month calendar as a child fragment. onCreateView inflates the layout and
 * keeps its root LinearLayout as the container. Each onResume runs init, which adds a new
 * NotesAndTaskMonthViewFragment under the tag "month_view" only when the child fragment manager
 * has no fragment with that tag yet, so returning to the screen does not stack copies.
 */
package com.belvotec.hidoctor.QuickNotesAndTask;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;

/**
 * The Calendar Fragment for QuickNotesAndTask
 */

public class CalendarFragmentForNotesAndTask extends RootFragment {
    String TAG = "CalendarFragment";
    private LinearLayout mLlRoot;
    private LayoutInflater mInflater;
    private NotesAndTaskMonthViewFragment mMonthViewFragment;
    private CalendarForNotesAndTaskActivty mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be CalendarForNotesAndTaskActivty; any other host throws
        // ClassCastException here.
        mActivity = (CalendarForNotesAndTaskActivty) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        // Inflating with a null parent drops the layout parameters declared on the layout's root
        // element.
        View view = mInflater.inflate(R.layout.fragment_tab_calendar, null);
        setHasOptionsMenu(true);
        mLlRoot = (LinearLayout) view.findViewById(R.id.caltab_LlRoot);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    public void init() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Log.d(TAG, "init - Adding MonthViewFragment");
        mMonthViewFragment = new NotesAndTaskMonthViewFragment();
        addOrReplaceFragment(ft, "month_view", mMonthViewFragment);
        ft.commit();
    }

    private void addOrReplaceFragment(FragmentTransaction ft, String tag,
                                      Fragment fragment) {
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            Log.i(TAG, "Removing duplicate fragment if any");
            // Uses mLlRoot, which onCreateView sets; in the fragment lifecycle onResume runs after
            // onCreateView, so the container is in place by then.
            ft.add(mLlRoot.getId(), fragment, tag);
        }
    }
}
