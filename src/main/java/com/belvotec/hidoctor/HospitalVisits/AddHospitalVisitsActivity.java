package com.belvotec.hidoctor.HospitalVisits;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Hospital-day visit of one hospital: its components (visit details, accompanists, POB, detailed
 * products, samples, follow-ups, attachments, contacts) are shown one after another as cards of
 * HospitalComponentsAdapter. The hospital and its visit id come from preferences
 * (setSelectedHospitalObj, setDCRHospitalDayVisitId). A card is added once the one before it is
 * filled or skipped, and every card comes back when the screen returns from a component screen.
 */
public class AddHospitalVisitsActivity extends RootActivity {

    /**
     * Component ids in display order; each id is also the adapter's view type.
     */
    static final int[] COMPONENT_ORDER = {1, 2, 8, 3, 4, 5, 6, 7};
    static final String[] COMPONENT_NAMES = {"", "Visit Details", "Accompanist", "POB", "Detailed Products",
            "Samples", "Follow Ups", "Attachments", "Contacts"};

    List<HospitalModel> hospitalDisplayOrderList = new ArrayList<>();
    RecyclerView recyclerView;
    HospitalComponentsAdapter hospitalComponentsAdapter;
    int dcrId, hospitalDayVisitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_hospital_visits);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Hospital Visit");
        }
        TextView hospitalName = (TextView) findViewById(R.id.hospital_name);
        String hospital = PreferenceUtils.getSelectedHospitalObj(this);
        if (!TextUtils.isEmpty(hospital)) {
            HospitalModel hospitalModel = new Gson().fromJson(hospital, HospitalModel.class);
            hospitalName.setText(hospitalModel.getHospital_Name());
        }
        recyclerView = (RecyclerView) findViewById(R.id.hospital_components_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button done = (Button) findViewById(R.id.hospital_visit_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        dcrId = PreferenceUtils.getDCRId(this);
        hospitalDayVisitId = PreferenceUtils.getDCRHospitalDayVisitId(this);
        // A hospital not yet visited starts with the visit details card only and keeps the cards
        // already added; a saved visit shows every component.
        int shownCount = Math.max(hospitalDisplayOrderList.size(), 1);
        hospitalDisplayOrderList = new ArrayList<>();
        if (hospitalDayVisitId > 0) {
            for (int componentId : COMPONENT_ORDER) {
                hospitalDisplayOrderList.add(getComponent(componentId));
            }
        } else {
            for (int i = 0; i < shownCount && i < COMPONENT_ORDER.length; i++) {
                hospitalDisplayOrderList.add(getComponent(COMPONENT_ORDER[i]));
            }
        }
        hospitalComponentsAdapter = new HospitalComponentsAdapter(hospitalDisplayOrderList, dcrId, hospitalDayVisitId, this);
        recyclerView.setAdapter(hospitalComponentsAdapter);
    }

    private HospitalModel getComponent(int componentId) {
        HospitalModel component = new HospitalModel();
        component.setComponent_Id(componentId);
        component.setComponentName(COMPONENT_NAMES[componentId]);
        return component;
    }

    /**
     * Called by a card once it is filled or skipped: the next component card in COMPONENT_ORDER
     * is added below it, if it is not shown already.
     */
    public void onBindNextItemOptions(int position) {
        if (position + 1 < hospitalDisplayOrderList.size() || hospitalDisplayOrderList.size() >= COMPONENT_ORDER.length) {
            return;
        }
        hospitalDisplayOrderList.add(getComponent(COMPONENT_ORDER[hospitalDisplayOrderList.size()]));
        hospitalComponentsAdapter.notifyItemInserted(hospitalDisplayOrderList.size() - 1);
        recyclerView.scrollToPosition(hospitalDisplayOrderList.size() - 1);
    }

    /**
     * Skipping the visit details moves on to the next component the same way.
     */
    public void skipHospitalVisitDetails(int position) {
        onBindNextItemOptions(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, FieldRCPA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
