/*
 * Lists the quick notes for the date saved in preferences. onCreate casts the host to
 * QuickNotesAndTaskTabListActivity and creates the repository. onCreateView inflates the layout,
 * wires the RecyclerView, fast scroller and date label, then registers a result callback and asks
 * the repository for that date's notes. The success callback binds a new adapter or shows the
 * empty view, and the failure callback shows a toast.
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

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.QuickNotesAndTask.Adapter.NotesListFragmentAdapter;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.NotesModel;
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

public class NotesListFragment extends RootFragment {
    String FlexiDoctorPriValue;
    public NotesListFragmentAdapter mAdapter;
    String mSFCRegionCode;
    String doctorCaptionDisplayName;

    TextView emptyTextView, noSearchResult;
    public SearchView Search;
    View emptyList;
    QuickNotesAndTaskTabListActivity mActivity;
    QuickNotesTaskRepository quickNotesTaskRepository;

    Menu mMenu;
    CustomFontTextView txt_selected_date;
    ArrayList<DCRDoctorVisit> selectedDoctor;
    private final static LogTracer LOG_TRACER = LogTracer.instance(TaskListFragment.class);
    private RecyclerView mRecyclerView;
    View view;
    RecyclerViewFastScroller fastScroller;

    public NotesListFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The cast requires QuickNotesAndTaskTabListActivity as the host, and the repository built
        // from it handles every later fetch.
        mActivity = (QuickNotesAndTaskTabListActivity) getActivity();
        quickNotesTaskRepository = new QuickNotesTaskRepository(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.notes_task_list_fragment, container, false);
        // Views must be found before the fetch starts, because the result callbacks write to
        // emptyList and mRecyclerView.
        initializeView();
        getNotesListFromAPI();
        return view;
    }


    private void initializeView() {

        fastScroller = view.findViewById(R.id.fastscroller);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        txt_selected_date = view.findViewById(R.id.txt_selected_date);
        noSearchResult = view.findViewById(R.id.empty_state);
        emptyList = view.findViewById(R.id.empty_list);
        emptyTextView = view.findViewById(R.id.doctors_empty_text);


        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        mRecyclerView.setHasFixedSize(true);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Scroller visibility is decided only while the first item is on screen. Before
                // any adapter is set nothing is laid out, so the position is NO_POSITION and the
                // scroller is hidden; this also keeps mAdapter from being read while it is still
                // null. When the list is scrolled away from the top, the visibility is left as it
                // was. For example, with 10 items and positions 0 to 6 visible, 7 rows fit and 10
                // > 7, so the scroller shows.
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    // nothing laid out: hide the scroller
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        fastScroller.setVisibility(View.GONE);
                    }
                    return;
                }
                // show the scroller only when the list does not fit on screen
                fastScroller.setVisibility(mAdapter.getItemCount() > (findLastVisibleItemPosition() - firstVisibleItemPosition + 1) ? View.VISIBLE : View.GONE);
            }
        });
        //Connect our recyclerView to our scroller
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);


        // The date saved in preferences both labels the screen and selects which notes are
        // fetched; DateHelper.getDisplayFormat is given the pattern yyyy-MM-dd for it.
        String sDate = PreferenceUtils.getSelectedQNDate(mActivity);
        String servicesDate = DateHelper.getDisplayFormat(sDate, "yyyy-MM-dd");
        txt_selected_date.setText(servicesDate);
    }


    private void getNotesListFromAPI() {
        // The callback is registered before the request is sent, so the repository already has a
        // listener when the result arrives.
        quickNotesTaskRepository.setgetNotesList(new QuickNotesTaskRepository.GetNotesList() {
            @Override
            public void getNotesListAPISuccessCB(List<NotesModel> notesModelList) {
                // A null or empty list leaves any adapter from an earlier load in place and only
                // shows the empty view.
                if (notesModelList != null && notesModelList.size() > 0) {
                    bindAdapterDataToList(notesModelList);
                    emptyList.setVisibility(View.GONE);
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getNotesListAPIFailureCB(String error) {
                // The user sees a generic message, and the error text goes only to the debug log.
                Toast.makeText(mActivity, "Please try again later", Toast.LENGTH_LONG).show();
                Log.d("createNewNotes()", error);
            }
        });
        quickNotesTaskRepository.getNotesList(PreferenceUtils.getSelectedQNDate(mActivity));
    }

    public void bindAdapterDataToList(List<NotesModel> notesModelList) {
        // Each load replaces the adapter with a new one over the given list, so no rows from an
        // earlier list remain.
        mAdapter = new NotesListFragmentAdapter(mActivity, notesModelList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Repeats the empty check because this public method can also be called directly with an
        // empty list.
        if (notesModelList.size() == 0) {
            emptyList.setVisibility(View.VISIBLE);
        } else {
            emptyList.setVisibility(View.GONE);
        }

        mAdapter.setOnItemClickListener(new NotesListFragmentAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                NotesModel notesModel = mAdapter.getItemAt(position);
            }
        });


    }
}
