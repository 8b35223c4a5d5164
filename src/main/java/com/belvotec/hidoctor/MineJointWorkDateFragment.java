/*
 * Fragment that lists joint-working dates held by its host IceViewJointWorkDatesDetailsActivity.
 * onCreate keeps a typed reference to the host, and onCreateView inflates the layout, finds the
 * views, takes the host's modelList and binds it in that order. The list is shared with the host
 * rather than passed as arguments, so the host must fill it before this view is created.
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

import com.belvotec.hidoctor.models.InChamberEffectiveModel;

import java.util.ArrayList;
import java.util.List;

public class MineJointWorkDateFragment extends RootFragment {

    View view;
    private RecyclerView mRecyclerView;
    TextView noSearchResult;
    IceViewJointWorkDatesDetailsActivity iceViewJointWorkDatesDetailsActivity;
    List<InChamberEffectiveModel> modelList = new ArrayList<>();
    String startDate;
    String endDate;
    ViewDateListAdapter viewDateListAdapter;
    TextView datesEmptyText;
    View emptyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the fragment is attached to any other activity; it must run before
        // onCreateView, because getArgumentData reads the list through this reference.
        iceViewJointWorkDatesDetailsActivity = (IceViewJointWorkDatesDetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_date_fragment, container, false);
        initializeView();
        getArgumentData();
        return view;
    }

    private void getArgumentData() {
        // Takes the host's list reference without copying it, so later changes in the host reach
        // this screen only when the adapter is bound again.
        modelList = iceViewJointWorkDatesDetailsActivity.modelList;
        onBindDatesAdapter();
    }

    private void onBindDatesAdapter() {

        // The list is shown when any model has parent dates; otherwise the empty state shows.
        if (modelList != null && hasAnyParentDates()) {
            emptyList.setVisibility(View.GONE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Sets the off-screen view cache to the list size, so every row stays cached once
            // created instead of being recycled.
            mRecyclerView.setItemViewCacheSize(modelList.size());
            viewDateListAdapter = new ViewDateListAdapter(getActivity(), modelList, true);
            mRecyclerView.setAdapter(viewDateListAdapter);
        } else {
            emptyList.setVisibility(View.VISIBLE);
            datesEmptyText.setText("No joint working Dates");
        }
    }

    /**
     * Returns true as soon as one model has a non-empty parent-date list; for example, models with
     * zero dates and then one date give true, and an empty modelList gives false.
     */
    private boolean hasAnyParentDates() {
        for (InChamberEffectiveModel model : modelList) {
            if (model.getLstParentDates() != null && model.getLstParentDates().size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void initializeView() {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        noSearchResult = view.findViewById(R.id.empty_state);
        datesEmptyText = view.findViewById(R.id.doctors_empty_text);
        emptyList = view.findViewById(R.id.empty_list);
    }


}
