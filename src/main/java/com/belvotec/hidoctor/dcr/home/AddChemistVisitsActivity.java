package com.belvotec.hidoctor.dcr.home;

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
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Chemist-day visit of one chemist: its components (visit details, accompanists, contacts, POB,
 * RCPA, detailed products, digital assets, samples, follow-ups, attachments) are shown one after
 * another as cards of ChemistComponentsAdapter. The chemist and its visit id come from
 * preferences (setSelectedChemistObj, setDCRChemistDayChemistVisitId). A card is added once the
 * one before it is filled or skipped, and every card comes back when the screen returns from one
 * of the component screens.
 */
public class AddChemistVisitsActivity extends RootActivity {

    /**
     * Component ids in display order; each id is also the adapter's view type.
     */
    static final int[] COMPONENT_ORDER = {1, 2, 9, 3, 4, 5, 10, 6, 7, 8};
    static final String[] COMPONENT_NAMES = {"", "Visit Details", "Accompanist", "POB", "RCPA",
            "Detailed Products", "Samples", "Follow Ups", "Attachments", "Contacts", "Digital Assets"};

    /**
     * Digital assets played for this chemist on the DCR's date (onResume reads them with
     * DigitalAssetRepository.getDigitalAssetFromCustomerCodeAndDate); the adapter's digital asset
     * card reads it.
     */
    public List<DigitalAssets> digitalAssetsListForBindingData = new ArrayList<>();
    List<DCRChemistVisit> chemistDisplayOrderList = new ArrayList<>();
    RecyclerView recyclerView;
    ChemistComponentsAdapter chemistComponentsAdapter;
    int dcrId, chemistDayVisitId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_chemist_visits);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Chemist Visit");
        }
        TextView chemistName = (TextView) findViewById(R.id.chemist_name);
        String chemist = PreferenceUtils.getSelectedChemistObj(this);
        if (!TextUtils.isEmpty(chemist)) {
            Customer customer = new Gson().fromJson(chemist, Customer.class);
            chemistName.setText(customer.getCustomer_Name());
        }
        recyclerView = (RecyclerView) findViewById(R.id.chemist_components_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button done = (Button) findViewById(R.id.chemist_visit_done);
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
        chemistDayVisitId = PreferenceUtils.getDCRChemistDayChemistVisitId(this);
        String chemist = PreferenceUtils.getSelectedChemistObj(this);
        if (!TextUtils.isEmpty(chemist)) {
            digitalAssetsListForBindingData = new DigitalAssetRepository(this).getDigitalAssetFromCustomerCodeAndDate(
                    PreferenceUtils.getDCRDate(this), new Gson().fromJson(chemist, Customer.class).getCustomer_Code());
        }
        // A chemist not yet visited starts with the visit details card only; a saved visit shows
        // every component.
        chemistDisplayOrderList = new ArrayList<>();
        if (chemistDayVisitId > 0) {
            for (int componentId : COMPONENT_ORDER) {
                chemistDisplayOrderList.add(getComponent(componentId));
            }
        } else {
            chemistDisplayOrderList.add(getComponent(COMPONENT_ORDER[0]));
        }
        chemistComponentsAdapter = new ChemistComponentsAdapter(chemistDisplayOrderList, dcrId, chemistDayVisitId, this);
        recyclerView.setAdapter(chemistComponentsAdapter);
    }

    private DCRChemistVisit getComponent(int componentId) {
        DCRChemistVisit component = new DCRChemistVisit();
        component.setComponent_Id(componentId);
        component.setComponentName(COMPONENT_NAMES[componentId]);
        return component;
    }

    /**
     * Called by a card once it is filled or skipped: the next component card in COMPONENT_ORDER
     * is added below it, if it is not shown already.
     */
    public void onBindNextItemOptions(int position) {
        if (position + 1 < chemistDisplayOrderList.size() || chemistDisplayOrderList.size() >= COMPONENT_ORDER.length) {
            return;
        }
        chemistDisplayOrderList.add(getComponent(COMPONENT_ORDER[chemistDisplayOrderList.size()]));
        chemistComponentsAdapter.notifyItemInserted(chemistDisplayOrderList.size() - 1);
        recyclerView.scrollToPosition(chemistDisplayOrderList.size() - 1);
    }

    /**
     * Skipping the visit details moves on to the next component the same way.
     */
    public void skipChemistVisitDetails(int position) {
        onBindNextItemOptions(position);
    }

    /**
     * Seconds as the h:mm:ss text the asset cards show.
     */
    public static String timeConversion(int totalSeconds) {
        return DateHelper.timeConversion(totalSeconds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The component screens save to the local tables; onResume rebuilds the cards from them.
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
        Intent intent = new Intent(this, ChemistTabListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
