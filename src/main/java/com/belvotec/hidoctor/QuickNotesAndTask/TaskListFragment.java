/*
 * Shows the task list for the date chosen in preferences, inside the task page of the tabbed
 * notes-and-task screen. When its view is created it shows a loading dialog, registers a callback
 * on the repository, and then asks for that date's tasks. The callback hides the dialog and then
 * either binds the results to the recycler view or shows the empty view. After each layout, a
 * custom layout manager decides whether the fast scroller is needed.
 */
package com.belvotec.hidoctor.QuickNotesAndTask;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.QuickNotesAndTask.Adapter.TaskListFragmentAdapter;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.TaskModel;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesTaskRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends RootFragment {
    View view;
    RecyclerViewFastScroller fastScroller;
    private RecyclerView mRecyclerView;
    public TaskListFragmentAdapter mAdapter;
    CustomFontTextView txt_selected_date;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TaskListFragment.class);
    TextView noSearchResult;
    String doctorCaptionDisplayName;
    View emptyList;
    TextView emptyTextView;
    QuickNotesAndTaskTabListActivity mActivity;
    public SearchView Search;
    ArrayList<DCRDoctorVisit> selectedDoctor;
    String mSFCRegionCode;
    String FlexiDoctorPriValue;
    QuickNotesTaskRepository quickNotesTaskRepository;
    Menu mMenu;
    /**
     * This list is only set through setTaskList. The fetch path passes its results straight to the
     * adapter instead.
     */
    List<TaskModel> taskList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The host must be QuickNotesAndTaskTabListActivity, or this cast throws. The same
        // reference feeds the repository, the toasts and the adapter.
        mActivity = (QuickNotesAndTaskTabListActivity) getActivity();
        quickNotesTaskRepository = new QuickNotesTaskRepository(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view  = inflater.inflate(R.layout.notes_task_list_fragment, container, false);
        initializeView();
        // The dialog stays up until the repository calls back, and both the success and failure
        // paths hide it. Each time the view is recreated, the list is requested again.
        showProgressDialog("Loading...");
        getTaskListFromAPI();
        return view;
    }
    private void initializeView() {
        fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        txt_selected_date = (CustomFontTextView) view.findViewById(R.id.txt_selected_date);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        emptyList = view.findViewById(R.id.empty_list);
        emptyTextView = (TextView) view.findViewById(R.id.doctors_empty_text);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));//add seperator between items.
        mRecyclerView.setHasFixedSize(true);
        //mRecyclerView is set with linearlayout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // A first visible position of -1 means nothing is laid out, so the scroller is
                // hidden. Any other nonzero value means the list is scrolled, and the current
                // visibility is kept.
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1)
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                // When the top item is showing, the scroller appears only if there are more items
                // than fit. For example, first 0 and last 7 give 8 shown, so 20 items show the
                // scroller and 8 items hide it.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                if (mAdapter.getItemCount() > itemsShown) {
                    fastScroller.setVisibility(View.VISIBLE);
                } else {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        // The fast scroller follows this recycler view and draws its bubble and handle from the
        // given layout and view ids.
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        // The header shows the selected date stored in preferences, formatted through DateHelper
        // with the pattern yyyy-MM-dd.
        txt_selected_date.setText(DateHelper.
                        getDisplayFormat(PreferenceUtils.
                                getSelectedQNDate(mActivity), "yyyy-MM-dd"));
    }

    private void getTaskListFromAPI() {
        // The callback is registered before the request is made, so the response has a listener to
        // reach.
        quickNotesTaskRepository.setgetTaskList(new QuickNotesTaskRepository.GetTaskList() {
            @Override
            public void getTaskListAPISuccessCB(List<TaskModel> taskModelList) {
                hideProgressDialog();
                // A null or empty result shows the empty view and leaves the recycler view's
                // current adapter as it is.
                if (taskModelList != null && taskModelList.size()>0) {
                    //set data to recycler view
                    emptyList.setVisibility(View.GONE);
                    bindAdapterDataToList(taskModelList);
                }
                else{
                    //Show empty list.
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getTaskListAPIFailureCB(String msg) {
                hideProgressDialog();
                // On failure the user sees a general message, and the detailed message goes only
                // to the debug log.
                Toast.makeText(mActivity, "Please try again later", Toast.LENGTH_LONG).show();
                Log.d("createNewNotes()", msg);
            }
        });
        quickNotesTaskRepository.getTaskList(PreferenceUtils.getSelectedQNDate(mActivity));
    }

    public void bindAdapterDataToList(List<TaskModel> taskModelList) {
        // Each call replaces any earlier adapter with a new one instead of updating the existing
        // list.
        mAdapter = new TaskListFragmentAdapter(mActivity, taskModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // This check covers direct callers that pass an empty list. The repository callback only
        // reaches this method with at least one task.
        if (taskModelList.size() == 0) {
            emptyList.setVisibility(View.VISIBLE);
        } else {
            emptyList.setVisibility(View.GONE);
        }
        mAdapter.setOnItemClickListener(
                new TaskListFragmentAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {

                    }
                });
    }

    public List<TaskModel> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskModel> taskList) {
        this.taskList = taskList;
    }

}
