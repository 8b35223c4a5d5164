/*
 * Shows the tasks or follow-ups the user assigned, taken from the hosting TaskTabListActivity's
 * list and filtered by a status picked in a dialog and by an optional name search. A stored
 * preference chooses the task module or the follow-up module. That choice changes the starting
 * status, the dialog labels, the status codes kept and the empty-state text. Search matches go
 * into searchFilterList, and filterListByStatus narrows that list, or the whole modelList when no
 * search is active, by sortingStatus, sorts it and binds a fresh adapter. The views must be found
 * before the first filter pass, since every pass writes to them.
 */
package com.belvotec.hidoctor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskAssignedByMeFragment extends RootFragment implements SearchView.OnQueryTextListener {

    /**
     * Root of the inflated layout; initializeView and the search close button look up child views
     * in it.
     */
    View view;


    private RecyclerView mRecyclerView;
    View emptyList;
    TextView noSearchResult, datesEmptyText;

    AssignedTaskListAdapter assignedTaskListAdapter;

    String startDate, endDate;
    /**
     * Once getArgumentData runs, this is the same list object as the activity's assignedbyMeList;
     * this fragment only reads it.
     */
    List<TaskModel> modelList = new ArrayList<>();
    /**
     * Rebuilt on every filter pass; it holds the rows the current adapter shows.
     */
    List<TaskModel> filterList = new ArrayList<>();
    /**
     * Null means no search is active. An empty list means the last query matched nothing, and a
     * later filter pass then shows the empty state.
     */
    List<TaskModel> searchFilterList;

    TaskTabListActivity taskTabListActivity;

    boolean taskEnabledABoolean = true;
    /**
     * selectedRadioButton is the dialog button to pre-check: 1 first, 2 "Completed", 3 "Reviewed",
     * 4 "InProgress". sortingStatus is the task status code that filterListByStatus actually
     * filters by.
     */
    int selectedRadioButton, sortingStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a TaskTabListActivity, or this cast throws ClassCastException;
        // getArgumentData later reads its assignedbyMeList.
        taskTabListActivity = (TaskTabListActivity) getActivity();
        // Needed so onCreateOptionsMenu is called and the search and filter items appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.task_assigned_fragment, container, false);
        // initializeView must run before getArgumentData, because the first filter pass writes to
        // the RecyclerView and empty-state views it finds.
        initializeView();
        getArgumentData();

        return view;
    }

    private void getArgumentData() {
        // Shares the activity's list rather than copying it, so later filter passes see whatever
        // that list holds at the time.
        modelList = taskTabListActivity.assignedbyMeList;
        taskEnabledABoolean = getArguments().getBoolean("task_options", true);
        // The starting status matches the button initializeView pre-selects: 3 ("Completed",
        // button 2) for tasks and 1 ("Open", button 1) for follow-ups.
        if(PreferenceUtils.getTaskSelectedValue(getActivity())) {
            //TASK MODULE
            sortingStatus = 3;
            // filterListByStatus ignores its argument, so the sortingStatus assignment just above
            // is what selects the status.
            filterListByStatus(3);
        }else {
            //Follow UP Module
            sortingStatus = 1;
            filterListByStatus(1);
        }
    }


    private void onBindDatesAdapter() {
        if (modelList != null && modelList.size() > 0) {
            emptyList.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemViewCacheSize(modelList.size());
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            assignedTaskListAdapter = new AssignedTaskListAdapter(getActivity(), modelList , true);
            mRecyclerView.setAdapter(assignedTaskListAdapter);

        } else {
            emptyList.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if(PreferenceUtils.getTaskSelectedValue(getActivity())) {
                datesEmptyText.setText("No Task Assigned By You");
            }else {
                datesEmptyText.setText("No Follow up Assigned By You");
            }

        }
    }

    private void initializeView() {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        datesEmptyText = (TextView) view.findViewById(R.id.doctors_empty_text);
        emptyList = view.findViewById(R.id.empty_list);
        // Kept in step with the starting sortingStatus chosen in getArgumentData, so the dialog
        // first opens on the status already shown.
        if(PreferenceUtils.getTaskSelectedValue(getActivity()))
            selectedRadioButton = 2;
        else
            selectedRadioButton = 1;

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater){

        // Inflates a shared menu, then hides every item except search and the task filter.
        getActivity().getMenuInflater().inflate(R.menu.menu_auth_customer, menu);
        final MenuItem item = menu.findItem(R.id.add);
        final MenuItem searchItem = menu.findItem(R.id.search);
        final MenuItem calendarItem = menu.findItem(R.id.calender);
        final MenuItem reviewedHistoryItem = menu.findItem(R.id.reviewedHistory);
        final MenuItem taskFilterItem = menu.findItem(R.id.taskFilter);
        taskFilterItem.setVisible(true);
        item.setVisible(false);
        searchItem.setVisible(true);
        calendarItem.setVisible(false);
        reviewedHistoryItem.setVisible(false);

        taskFilterItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showAlertOptionsForFilters();
                // Returning false does not consume the click, so other click handling for the item
                // can still run.
                return false;
            }
        });

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text field only if the fragment's layout has one with this id; the
                // setQuery call below clears the SearchView either way.
                EditText txtSearch = (EditText)view.findViewById(R.id.search_src_text);
                if (txtSearch != null) {
                    txtSearch.setText("");
                }
                // Clearing the query fires onQueryTextChange with an empty string, which drops the
                // search and restores the full status-filtered list.
                searchView.setQuery("",false);
                Log.d("parm>>>>>","working");
            }
        });

        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        // The search item is hidden only when the list exists and is empty; a null list leaves it
        // visible.
        if (modelList != null && modelList.size() == 0) {
            searchItem.setVisible(false);
        } else{
            searchItem.setVisible(true);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Lowercasing the query and both names makes the match ignore case, so "Ra" matches an
            // employee named "Ravi" or a user named "RAJ".
            s = s.toLowerCase();
            searchFilterList = new ArrayList<>();
            // Matches come from the whole modelList, and filterListByStatus then applies the
            // selected status. The match is case-insensitive on either name.
            for (TaskModel assignedModel : modelList) {
                if (assignedModel.getTask_User_Employee_Name().toLowerCase().contains(s)||
                        assignedModel.getUser_Name().toLowerCase().contains(s)) {
                    searchFilterList.add(assignedModel);

                }
            }

            // When nothing matches, only the no-result view is shown and the list is hidden; no
            // filter pass runs.
            if (searchFilterList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                noSearchResult.setVisibility(View.GONE);
                // Re-runs the current status filter over the matches; filterListByStatus builds
                // and sets a new adapter itself.
                filterListByStatus(sortingStatus);
                if (assignedTaskListAdapter != null)
                    assignedTaskListAdapter.notifyDataSetChanged();
            }
        } else {
            // Setting searchFilterList to null before the filter pass makes it read the whole
            // modelList again.
            searchFilterList = null;
            if (modelList.size() == 0) {

                noSearchResult.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                noSearchResult.setVisibility(View.GONE);
                filterListByStatus(sortingStatus);
                if (assignedTaskListAdapter != null)
                    assignedTaskListAdapter.notifyDataSetChanged();
            }
        }
        return true;
    }
    private void showAlertOptionsForFilters() {

        // The dialog reuses a layout with six radio buttons. Some are hidden and the rest are
        // relabelled as statuses for the current module.
        final Dialog dialogAR = new Dialog(getActivity());
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAR.setContentView(R.layout.doctor_customer_filtered_alert_dialog);

        final RadioButton nameRadioButton = (RadioButton) dialogAR.findViewById(R.id.nameradioButton);
        final RadioButton mdlNumberRadioButton = (RadioButton) dialogAR.findViewById(R.id.mdlnumberradioButton);
        final RadioButton specialityRadioButton = (RadioButton) dialogAR.findViewById(R.id.specialityradioButton);
        final RadioButton categoryRadioButton = (RadioButton) dialogAR.findViewById(R.id.categoryradioButton);
        final RadioButton workplaceRadioButton = (RadioButton) dialogAR.findViewById(R.id.workplaceradioButton);
        final RadioButton hospitalRadioButton = (RadioButton) dialogAR.findViewById(R.id.hospitalradioButton);

        categoryRadioButton.setVisibility(View.GONE);
        workplaceRadioButton.setVisibility(View.GONE);
        hospitalRadioButton.setVisibility(View.GONE);
        nameRadioButton.setChecked(true);
        mdlNumberRadioButton.setChecked(false);
        specialityRadioButton.setChecked(false);
        categoryRadioButton.setChecked(false);
        // Labels map to codes as follows. In the task module the first button is status 1 (codes
        // 1, 2, 5), "Completed" is 3 and "Reviewed" is 0. In the follow-up module "Open" is 1
        // (codes 1, 5), "Completed" is 3 and "InProgress" is 2.
        if(PreferenceUtils.getTaskSelectedValue(getActivity())) {
            // Task Module.
            nameRadioButton.setText("Open, InProgress, Re-Open");
            mdlNumberRadioButton.setText("Completed");
            specialityRadioButton.setText("Reviewed");
            specialityRadioButton.setVisibility(View.VISIBLE);
        }else {
            //Follow UP Module.
            nameRadioButton.setText("Open");
            mdlNumberRadioButton.setText("Completed");
            categoryRadioButton.setText("InProgress");
            specialityRadioButton.setVisibility(View.GONE);
            categoryRadioButton.setVisibility(View.VISIBLE);
        }

        // This pre-check runs before any listener is attached, so it does not start a filter pass.
        switch(selectedRadioButton){
            case 1: nameRadioButton.setChecked(true);
                mdlNumberRadioButton.setChecked(false);
                specialityRadioButton.setChecked(false);
                categoryRadioButton.setChecked(false);
                break;
            case 2: nameRadioButton.setChecked(false);
                mdlNumberRadioButton.setChecked(true);
                specialityRadioButton.setChecked(false);
                categoryRadioButton.setChecked(false);
                break;
            case 3: nameRadioButton.setChecked(false);
                mdlNumberRadioButton.setChecked(false);
                specialityRadioButton.setChecked(true);
                categoryRadioButton.setChecked(false);
                break;
            case 4: nameRadioButton.setChecked(false);
                mdlNumberRadioButton.setChecked(false);
                specialityRadioButton.setChecked(false);
                categoryRadioButton.setChecked(true);
                break;
        }

        dialogAR.show();

        // Each listener ignores the checked flag and runs on any change to its button's state. It
        // closes the dialog, saves the choice for the next opening and refilters.
        nameRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                dialogAR.dismiss();
                selectedRadioButton= 1;

                // sortingStatus must be set before the call, because filterListByStatus reads the
                // field and not its argument.
                sortingStatus = 1;
                filterListByStatus(1);


            }
        });

        mdlNumberRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                dialogAR.dismiss();
                selectedRadioButton= 2;

                sortingStatus = 3;
                filterListByStatus(3);


            }
        });

        specialityRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                dialogAR.dismiss();
                selectedRadioButton= 3;

                sortingStatus = 0;
                filterListByStatus(0);


            }
        });

        categoryRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                dialogAR.dismiss();
                selectedRadioButton= 4;

                sortingStatus = 2;
                filterListByStatus(2);


            }
        });

    }

    private void filterListByStatus(int sortingStatus) {
        // The parameter is replaced by the field, so callers select a status only by setting
        // this.sortingStatus first.
        sortingStatus = this.sortingStatus;
        filterList = new ArrayList<>();
        List<TaskModel> tempFilterList = new ArrayList<>();
        List<TaskModel> orgFilterList;
        // A search result, even an empty one, narrows the source. Null (no search) means the
        // whole modelList.
        if(searchFilterList != null) {
            //Its used to filter the list.
            orgFilterList = searchFilterList;
        }else
            orgFilterList = modelList;

        // A null or empty source shows the empty-state text; the no-result view's visibility is
        // not changed here.
        if(orgFilterList != null && orgFilterList.size() > 0) {
            for (TaskModel taskModel : orgFilterList) {

                // Example with statuses [1, 3, 5, 2]: in the task module, status 1 keeps 1, 5 and
                // 2, and status 3 keeps only the 3. In the follow-up module, status 1 keeps 1 and
                // 5.
                if (sortingStatus == 1) {
                    if(PreferenceUtils.getTaskSelectedValue(getActivity())) {
                        //Task Module
                        if (taskModel.getTask_Status() == 1 || taskModel.getTask_Status() == 2 || taskModel.getTask_Status() == 5) {
                            filterList.add(taskModel);
                        }
                    }else {
                        //FollowUP Module
                        if (taskModel.getTask_Status() == 1 || taskModel.getTask_Status() == 5) {
                            filterList.add(taskModel);
                        }
                    }

                }else if(sortingStatus == 2) {
                    if (taskModel.getTask_Status() == 2) {
                        filterList.add(taskModel);
                    }
                } else{
                    // Statuses 0 and 3, and any other code, need an exact match.
                    if (taskModel.getTask_Status() == sortingStatus) {
                        filterList.add(taskModel);
                    }
                }
            }

            // Lists for status 1 or 2 sort oldest created first; lists for 0 or 3 sort newest
            // updated first.
            if(sortingStatus == 1||sortingStatus == 2 || sortingStatus == 5)
                sortByCreatedDateTime(filterList);
            else
                sortByUpdateddDateTime(filterList);


            // If no row has the status, filterList is empty and the bind method shows the
            // empty-state text instead.
            onBindDatesAdapterForFilter(filterList);
        }else {
            emptyList.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if(PreferenceUtils.getTaskSelectedValue(getActivity())) {
                datesEmptyText.setText("No Task Assigned By You");
            }else {
                datesEmptyText.setText("No Follow up Assigned By You");
            }
        }

    }

    /**
     * Sorts by updated time, newest first, using the values' own compareTo, with rows that lack an
     * updated time at the end. If obj1's time is null and obj2's is set, 1 - 0 = 1 puts obj1
     * later; two nulls give 0. Collections.sort is stable, so equal rows keep their source order.
     */
    private void sortByUpdateddDateTime(List<TaskModel> list) {
        Collections.sort(list, new Comparator<TaskModel>(){
            public int compare(TaskModel obj1, TaskModel obj2) {
                int retval = 0;
                //descending order
                if( obj1.getUpdated_DateTime() != null && obj2.getUpdated_DateTime() != null)
                    retval = obj2.getUpdated_DateTime().compareTo(obj1.getUpdated_DateTime());
                else
                    retval = (obj1.getUpdated_DateTime() == null ? 1 : 0) - (obj2.getUpdated_DateTime() == null ? 1 : 0);
                return retval;
            }
        });

    }

    /**
     * Sorts by created time, oldest first; the same null rule puts rows without a created time at
     * the end.
     */
    private void sortByCreatedDateTime(List<TaskModel> list) {

        Collections.sort(list, new Comparator<TaskModel>(){
            public int compare(TaskModel obj1, TaskModel obj2) {
                int retval = 0;
                //ascending order
                if(obj1.getCreated_DateTime() != null && obj2.getCreated_DateTime() != null)
                    retval = obj1.getCreated_DateTime().compareTo(obj2.getCreated_DateTime());
                else
                    retval = (obj1.getCreated_DateTime() == null ? 1 : 0) - (obj2.getCreated_DateTime() == null ? 1 : 0);
                return retval;
            }
        });


    }

    /**
     * Builds a new layout manager and adapter on every call rather than updating the previous
     * adapter.
     */
    private void onBindDatesAdapterForFilter(List<TaskModel> filterList) {
        if(filterList != null && filterList.size() > 0) {
            emptyList.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A cache size equal to the row count lets the RecyclerView keep every row's view
            // instead of rebinding rows that scroll back.
            mRecyclerView.setItemViewCacheSize(filterList.size());
            // The count check stops repeated filter passes from stacking extra dividers on the
            // same RecyclerView.
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            assignedTaskListAdapter = new AssignedTaskListAdapter(getActivity(), filterList , true);
            mRecyclerView.setAdapter(assignedTaskListAdapter);
        }else {
            emptyList.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // The empty text follows the module preference, matching the empty branch in
            // filterListByStatus.
            if(PreferenceUtils.getTaskSelectedValue(getActivity())) {
                datesEmptyText.setText("No Task Assigned By You");
            }else {
                datesEmptyText.setText("No Follow up Assigned By You");
            }
        }
    }


}
