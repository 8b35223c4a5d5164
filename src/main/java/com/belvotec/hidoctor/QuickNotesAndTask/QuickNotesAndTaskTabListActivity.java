/*
 * Hosts a two-page tab screen with notes on the first page and tasks on the second, and handles
 * the toolbar's add and back actions. onCreate sets up the toolbar, builds a pager adapter holding
 * both fragments, and links the tab strip to the pager so the tab labels come from the adapter's
 * titles. A page-change listener stores the shown page index in selectedPosition. The add menu
 * item reads that index later to choose which editor activity to open. The home arrow goes to the
 * calendar screen instead of the previous one.
 */
package com.belvotec.hidoctor.QuickNotesAndTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickNotesAndTaskTabListActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Menu mMenu;
    /**
     * Index of the page currently shown. It starts at 0, which is the Notes page because that
     * fragment is added first.
     */
    int selectedPosition;
    TabsPagerAdapter ViewPager;
    NotesListFragment mNotesListFragment;
    TaskListFragment mTaskListFragment;

    private TabLayout quick_notes_task_tabs;
    private ViewPager quick_notes_task_view_pager;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_noted_and_task_tab_list);

        // On tablets the navigation and status bars are hidden for this window, so the tab list
        // gets the full screen.
        if (CommonUtil.isTablet(this)) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        toolbar = findViewById(R.id.toolbar);
        SetUpToolBar();
        quick_notes_task_tabs = findViewById(R.id.quick_notes_task_tabs);
        quick_notes_task_view_pager = findViewById(R.id.quick_notes_task_view_pager);
        // The adapter must be on the pager before setupWithViewPager runs, because that call
        // creates one tab per adapter page using its titles.
        setupViewPager(quick_notes_task_view_pager);
        quick_notes_task_tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        quick_notes_task_tabs.setTabMode(TabLayout.MODE_FIXED);
        // Converts a 4dp indicator height to pixels, so a density of 2.0 gives 8 pixels.
        int tabIndicatorHeight = (int) ( 4 * getResources().getDisplayMetrics().density);
        quick_notes_task_tabs.setSelectedTabIndicatorHeight(tabIndicatorHeight);
        quick_notes_task_tabs.setupWithViewPager(quick_notes_task_view_pager);
    }
    private void setupViewPager(ViewPager viewPager) {

        // The order of adding decides page order: index 0 is Notes and index 1 is Task. The same
        // order sets the tab labels.
        ViewPager = new TabsPagerAdapter(getSupportFragmentManager());
        mNotesListFragment = new NotesListFragment();
        mTaskListFragment = new TaskListFragment();
        ViewPager.addFragment(mNotesListFragment, "Notes");
        ViewPager.addFragment(mTaskListFragment, "Task");
        viewPager.setAdapter(ViewPager);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_doctor_list_select_refresh, menu);
        mMenu = menu;
        // The shared menu resource has search, done and refresh items that this screen hides,
        // leaving only the add item visible.
        MenuItem addMenu = mMenu.findItem(R.id.search);
        mMenu.findItem(R.id.done).setVisible(false);
        addMenu.setVisible(false);
        mMenu.findItem(R.id.refresh).setVisible(false);
        MenuItem addNoto = mMenu.findItem(R.id.add);
        addNoto.setVisible(true);
        addNoto.setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // getItem returns the fragment instance stored at the selected index, so its type
                // tells which page is showing. A Task page opens the task editor and a Notes page
                // opens the notes editor.
                Fragment fragment = ViewPager.getItem(getSelectedPosition());
                if (fragment instanceof TaskListFragment) {
                    Intent i = new Intent(QuickNotesAndTaskTabListActivity.this,QuickTaskActivity.class);
                    startActivity(i);
                }
                else if(fragment instanceof NotesListFragment){
                    Intent in = new Intent(QuickNotesAndTaskTabListActivity.this,QuickNotesActivity.class);
                    startActivity(in);
                }
                // Returning false lets normal menu handling go on into onOptionsItemSelected,
                // which passes this item to the superclass.
                return false;
            }
        });
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The toolbar arrow starts the calendar screen and finishes this one instead of going
            // back. The transition is overridden right after, so the calendar slides in from the
            // left.
            case android.R.id.home:
                startActivity(new Intent(this,CalendarForNotesAndTaskActivty.class));
                finish();
                this.overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                );
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Keeps fragments and their titles in two parallel lists. The entry at index i of each list
     * belongs to the same page, so additions and removals must touch both.
     */
    private class TabsPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentsList = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment frag, String title) {
            mFragmentsList.add(frag);
            mFragmentTitles.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentsList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentsList.get(i);
        }

        /**
         * Removes the first matching entry from each list on its own, so the pair stays aligned
         * only when frag and title sit at the same index.
         */
        public void removeFragment(Fragment frag, String title) {
            mFragmentsList.remove(frag);
            mFragmentTitles.remove(title);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return mFragmentTitles.get(i);
        }
    }
}
