/*
 * Shows the tasks or follow-ups assigned to the current user in a RecyclerView, filtered by status
 * through a dialog opened from the options menu. The full list comes from the host
 * TaskTabListActivity when the view is created. Each filter builds a fresh, sorted sublist and a
 * new AssignedTaskListAdapter over it, so the activity's list is never reordered.
 * selectedRadioButton keeps the last choice so the dialog reopens with it checked, and a
 * preference flag picks task or follow-up wording and decides whether a third choice appears.
 */
package com.belvotec.hidoctor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskAssignedForMeFragment extends Fragment {

    View view;
    private RecyclerView mRecyclerView;
    /**
     * Once getArgumentData runs, this is the same list object as the activity's assignedForMeList;
     * it may be null, and every use checks for that.
     */
    List<TaskModel> modelList = new ArrayList<>();
    /**
     * Replaced by a new list on each filter; it is the list the current adapter shows.
     */
    List<TaskModel> filterList = new ArrayList<>();
    AssignedTaskListAdapter assignedTaskListAdapter;
    TextView noSearchResult, datesEmptyText;
    View emptyList;
    int filterStatus;
    String startDate, endDate;
    TaskTabListActivity taskTabListActivity;
    /**
     * Read from the "task_options" argument in getArgumentData, and true when that key is absent.
     */
    boolean taskEnabledABoolean = true;
    /**
     * Last chosen dialog button: 1 maps to the status group 1, 2 and 5, 2 maps to status 3, and 3
     * maps to status 0.
     */
    int selectedRadioButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires TaskTabListActivity as host; any other activity throws
        // ClassCastException here.
        taskTabListActivity = (TaskTabListActivity) getActivity();
        // Without this, onCreateOptionsMenu is not called and the filter item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.task_assigned_fragment, container, false);
        // Views must be found first, because the filter call inside getArgumentData writes to them
        // straight away.
        initializeView();
        getArgumentData();
        return view;
    }

    private void getArgumentData() {
        modelList = taskTabListActivity.assignedForMeList;
        // The fragment needs an arguments Bundle, since getArguments() is dereferenced directly.
        taskEnabledABoolean = getArguments().getBoolean("task_options", true);
        // Starts on the open group, matching the selectedRadioButton = 1 set in initializeView.
        filterListByStatus(1);
    }

    /**
     * Binds the whole modelList with no status filter or sort; it adds a divider without checking
     * how many decorations already exist.
     */
    private void onBindDatesAdapter() {
        if (modelList != null && modelList.size() > 0) {
            emptyList.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A cache as large as the list keeps every off-screen row view instead of recycling
            // it.
            mRecyclerView.setItemViewCacheSize(modelList.size());
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            assignedTaskListAdapter = new AssignedTaskListAdapter(getActivity(), modelList, false);
            mRecyclerView.setAdapter(assignedTaskListAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyList.setVisibility(View.VISIBLE);
            if (PreferenceUtils.getTaskSelectedValue(getActivity())) {
                datesEmptyText.setText("No Task Assigned for You");
            } else {
                datesEmptyText.setText("No Follow Up Assigned for You");
            }
        }
    }

    private void initializeView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        datesEmptyText = (TextView) view.findViewById(R.id.doctors_empty_text);
        emptyList = view.findViewById(R.id.empty_list);
        selectedRadioButton = 1;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the shared menu resource and then hides every item except the task filter.
        getActivity().getMenuInflater().inflate(R.menu.menu_auth_customer, menu);
        MenuItem addMenuItem = menu.findItem(R.id.add);
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        final MenuItem calenderItem = menu.findItem(R.id.calender);
        final MenuItem targetCustomerItem = menu.findItem(R.id.reviewedHistory);
        final MenuItem taskFilterItem = menu.findItem(R.id.taskFilter);
        taskFilterItem.setVisible(true);
        addMenuItem.setVisible(false);
        searchMenuItem.setVisible(false);
        calenderItem.setVisible(false);
        targetCustomerItem.setVisible(false);
        taskFilterItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showAlertOptionsForFilters();
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the dialog opens.
                return false;
            }
        });
    }

    private void showAlertOptionsForFilters() {
        final Dialog dialogAR = new Dialog(getActivity());
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses a filter layout whose first three buttons are relabelled as status choices; the
        // other three are hidden.
        dialogAR.setContentView(R.layout.doctor_customer_filtered_alert_dialog);
        RadioButton nameRadioButton = (RadioButton) dialogAR.findViewById(R.id.nameradioButton);
        RadioButton mdlNumberRadioButton = (RadioButton) dialogAR.findViewById(R.id.mdlnumberradioButton);
        RadioButton specialityRadioButton = (RadioButton) dialogAR.findViewById(R.id.specialityradioButton);
        RadioButton categoryRadioButton = (RadioButton) dialogAR.findViewById(R.id.categoryradioButton);
        RadioButton workplaceRadioButton = (RadioButton) dialogAR.findViewById(R.id.workplaceradioButton);
        RadioButton hospitalRadioButton = (RadioButton) dialogAR.findViewById(R.id.hospitalradioButton);
        categoryRadioButton.setVisibility(View.GONE);
        workplaceRadioButton.setVisibility(View.GONE);
        hospitalRadioButton.setVisibility(View.GONE);
        nameRadioButton.setChecked(true);
        mdlNumberRadioButton.setChecked(false);
        specialityRadioButton.setChecked(false);
        // A true flag means task mode, which offers a third "Reviewed" choice; follow-up mode
        // hides it and leaves two.
        if (PreferenceUtils.getTaskSelectedValue(getActivity())) {
            nameRadioButton.setText("Open, InProgress, Re-Open");
            mdlNumberRadioButton.setText("Completed");
            specialityRadioButton.setText("Reviewed");
            specialityRadioButton.setVisibility(View.VISIBLE);
        } else {
            nameRadioButton.setText("Open, InProgress");
            mdlNumberRadioButton.setText("Completed");
            specialityRadioButton.setVisibility(View.GONE);
        }
        // Restores the last choice; any other value keeps the first button checked from the lines
        // above.
        switch (selectedRadioButton) {
            case 1:
                nameRadioButton.setChecked(true);
                mdlNumberRadioButton.setChecked(false);
                specialityRadioButton.setChecked(false);
                break;
            case 2:
                nameRadioButton.setChecked(false);
                mdlNumberRadioButton.setChecked(true);
                specialityRadioButton.setChecked(false);
                break;
            case 3:
                nameRadioButton.setChecked(false);
                mdlNumberRadioButton.setChecked(false);
                specialityRadioButton.setChecked(true);
                break;
        }
        dialogAR.show();
        // Listeners are attached only after the restore above, so setting the initial checks
        // neither filters nor dismisses the dialog.
        nameRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the previous button also fires this listener; only the newly checked
                // button acts.
                if (!isChecked) return;
                dialogAR.dismiss();
                selectedRadioButton = 1;
                filterListByStatus(1);
            }
        });
        mdlNumberRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                dialogAR.dismiss();
                selectedRadioButton = 2;
                // The second button filters on status 3, so the stored button index and the status
                // code differ.
                filterListByStatus(3);
            }
        });
        specialityRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) return;
                dialogAR.dismiss();
                selectedRadioButton = 3;
                // The third button filters on status 0.
                filterListByStatus(0);
            }
        });
    }

    private void filterListByStatus(int statusCode) {
        // A new list on each call keeps the previous adapter's list from changing under it.
        filterList = new ArrayList<>();
        if (modelList != null && modelList.size() > 0) {
            for (TaskModel model : modelList) {
                // Status code 1 stands for the whole open group: statuses 1, 2 and 5
                if (statusCode == 1) {
                    if (model.getTask_Status() == 1 || model.getTask_Status() == 2
                            || model.getTask_Status() == 5) {
                        filterList.add(model);
                    }
                } else if (model.getTask_Status() == statusCode) {
                    filterList.add(model);
                }
            }
            // Open statuses list the oldest created first; a Completed filter (3) takes the else
            // branch and lists the most recently updated first.
            if (statusCode == 1 || statusCode == 2 || statusCode == 5) {
                sortByCreatedDateTime(filterList);
            } else {
                sortByUpdateddDateTime(filterList);
            }
            onBindDatesAdapterForFilter(filterList);
        } else {
            // With nothing loaded, the empty message shows whatever filter was chosen.
            emptyList.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (PreferenceUtils.getTaskSelectedValue(getActivity())) {
                datesEmptyText.setText("No Task Assigned for You");
            } else {
                datesEmptyText.setText("No Follow up Assigned for You");
            }
        }
    }

    /**
     * Sorts in place, newest first, by comparing rhs to lhs. Rows without a date sort last.
     */
    private void sortByUpdateddDateTime(List<TaskModel> filterList) {
        Collections.sort(filterList, new Comparator<TaskModel>() {
            @Override
            public int compare(TaskModel lhs, TaskModel rhs) {
                if (lhs.getUpdated_DateTime() != null && rhs.getUpdated_DateTime() != null) {
                    return rhs.getUpdated_DateTime().compareTo(lhs.getUpdated_DateTime());
                } else {
                    // lhs null with rhs dated gives 1 - 0 = 1, which puts lhs after rhs; both null
                    // gives 0, and Collections.sort is stable, so those rows keep their order.
                    return (lhs.getUpdated_DateTime() == null ? 1 : 0) - (rhs.getUpdated_DateTime() == null ? 1 : 0);
                }
            }
        });
    }

    /**
     * Sorts in place, oldest first. Rows without a date sort last.
     */
    private void sortByCreatedDateTime(List<TaskModel> filterList) {
        Collections.sort(filterList, new Comparator<TaskModel>() {
            @Override
            public int compare(TaskModel lhs, TaskModel rhs) {
                if (lhs.getCreated_DateTime() != null && rhs.getCreated_DateTime() != null) {
                    return lhs.getCreated_DateTime().compareTo(rhs.getCreated_DateTime());
                } else {
                    // rhs null with lhs dated gives 0 - 1 = -1, which keeps the dated lhs first;
                    // this null rule is the same as the updated-date sort.
                    return (lhs.getCreated_DateTime() == null ? 1 : 0) - (rhs.getCreated_DateTime() == null ? 1 : 0);
                }
            }
        });
    }

    /**
     * Rebinds the sublist with a fresh adapter each time; the count check keeps a single divider
     * across repeated filters.
     */
    private void onBindDatesAdapterForFilter(List<TaskModel> filterList) {
        if (filterList != null && filterList.size() > 0) {
            emptyList.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setItemViewCacheSize(filterList.size());
            if (mRecyclerView.getItemDecorationCount() == 0)
                mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            // false is passed as the third adapter argument here, the same as in
            // onBindDatesAdapter.
            assignedTaskListAdapter = new AssignedTaskListAdapter(getActivity(), filterList, false);
            mRecyclerView.setAdapter(assignedTaskListAdapter);
        } else {
            // A filter that matches nothing shows the same empty message as an empty source list.
            emptyList.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (PreferenceUtils.getTaskSelectedValue(getActivity())) {
                datesEmptyText.setText("No Task Assigned for You");
            } else {
                datesEmptyText.setText("No Follow up Assigned for You");
            }
        }
    }
}
