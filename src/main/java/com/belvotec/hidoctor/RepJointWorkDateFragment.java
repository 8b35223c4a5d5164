/*
 * Shows the joint working dates held by the host IceViewJointWorkDatesDetailsActivity. onCreate
 * keeps a reference to the host activity. onCreateView inflates the layout, looks up the views and
 * only then reads the host's modelList, so the views exist before anything is bound. If any model
 * has child dates, the list is attached to a ViewDateListAdapter; otherwise the empty state shows
 * a fixed message.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;

import java.util.ArrayList;
import java.util.List;

public class RepJointWorkDateFragment extends RootFragment {
    View view;
    private RecyclerView mRecyclerView;
    Accompanist accompanist;
    IceViewJointWorkDatesDetailsActivity iceViewJointWorkDatesDetailsActivity;

    TextView noSearchResult;
    View emptyList;
    TextView datesEmptyText;
    String startDate, endDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is IceViewJointWorkDatesDetailsActivity; any other host throws
        // ClassCastException.
        iceViewJointWorkDatesDetailsActivity = (IceViewJointWorkDatesDetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_date_fragment, container, false);
        initializeView();
        getArgumentData();
        return view;
    }

    private void initializeView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        datesEmptyText = view.findViewById(R.id.doctors_empty_text);
        emptyList = view.findViewById(R.id.empty_list);
    }

    private void getArgumentData() {
        // Reads the host activity's list, not fragment arguments, so the host must fill modelList
        // before this view is created; the field's initial empty ArrayList is replaced by that
        // reference.
        modelList = iceViewJointWorkDatesDetailsActivity.modelList;
        onBindDatesAdapter();
    }

    List<InChamberEffectiveModel> modelList = new ArrayList<>();

    ViewDateListAdapter viewDateListAdapter;
    private void onBindDatesAdapter() {


        // The list is shown when any model has child dates; otherwise the empty state shows.
        if (modelList != null && hasAnyChildDates()) {

            emptyList.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
            // Lets up to one off-screen row per model stay cached, so rows scrolled back into view
            // are reused without being rebound.
            mRecyclerView.setItemViewCacheSize(modelList.size());
            viewDateListAdapter = new ViewDateListAdapter(getActivity(), modelList, false);
            mRecyclerView.setAdapter(viewDateListAdapter);
        } else {
            emptyList.setVisibility(View.VISIBLE);
            // This message is only set when the empty state is shown.
            datesEmptyText.setText("No joint working Dates");
        }
    }

    /**
     * Returns true at the first model whose child date list is non-null and non-empty. For models
     * holding 0, null and 2 child dates, it returns true at the third model. An empty modelList
     * returns false.
     */
    private boolean hasAnyChildDates() {
        for (InChamberEffectiveModel model : modelList) {
            if (model.getLstChildDates() != null && model.getLstChildDates().size() > 0) {
                return true;
            }
        }
        return false;
    }

}
