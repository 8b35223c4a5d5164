package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.MenuItem;

import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

/**
 * Upload screen of the tour plan. A tab per month (this month and the next two) shows a
 * TPUploadFragment for that month, which lists the month's TP days and uploads them. While an
 * upload runs the fragment blocks the back key through allowBackPress.
 */
public class TPUploadActivity extends RootActivity {
    private static final int MONTH_COUNT = 3;
    private static final String STATE_SELECTED_TAB = "selected_tab";
    public TourPlannerRepository mTourPlannerRepository;
    private boolean backPressAllowed = true;
    TabLayout mTabLayout;
    int[] tabMonths = new int[MONTH_COUNT];
    int[] tabYears = new int[MONTH_COUNT];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tp_upload);
        setActionBarTitle("Upload TP");
        mTourPlannerRepository = new TourPlannerRepository(this);
        mTabLayout = (TabLayout) findViewById(R.id.tp_upload_tabs);
        String[] monthNames = getResources().getStringArray(R.array.month_array);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < MONTH_COUNT; i++) {
            tabMonths[i] = calendar.get(Calendar.MONTH) + 1;
            tabYears[i] = calendar.get(Calendar.YEAR);
            mTabLayout.addTab(mTabLayout.newTab().setText(monthNames[calendar.get(Calendar.MONTH)] + " - " + tabYears[i]));
            calendar.add(Calendar.MONTH, 1);
        }
        if (savedInstanceState != null) {
            mTabLayout.getTabAt(savedInstanceState.getInt(STATE_SELECTED_TAB, 0)).select();
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showMonth(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            showMonth(0);
        }
    }

    private void showMonth(int position) {
        TPUploadFragment fragment = new TPUploadFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(getString(R.string.month), tabMonths[position]);
        arguments.putInt(getString(R.string.year), tabYears[position]);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.tp_upload_container, fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_TAB, mTabLayout.getSelectedTabPosition());
    }

    /** Set to false while an upload runs, so the back key and the up arrow do nothing. */
    public void allowBackPress(boolean allow) {
        backPressAllowed = allow;
    }

    @Override
    public void onBackPressed() {
        if (backPressAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
