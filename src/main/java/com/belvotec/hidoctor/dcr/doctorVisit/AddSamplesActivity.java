package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the samples and promotional items given in a visit from the user's sample stock. Next
 * opens AddSamplesQuantityActivity with the picked items ("SELECTED_SAMPLES") and the caller's
 * extras, where the quantities are entered and saved. The selection a caller hands over (see
 * handedOver) opens ticked, with its quantities.
 */
public class AddSamplesActivity extends RootActivity {

    static final int REQUEST_QUANTITY = 1;

    ListView samplesListView;
    TextView emptySamples;
    List<SampleProducts> sampleProductsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_samples);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Samples / Promotional Items");
        }
        samplesListView = findViewById(R.id.samples_list);
        emptySamples = findViewById(R.id.empty_samples);
        samplesListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button next = findViewById(R.id.btn_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQuantity();
            }
        });

        SampleProductsRepository sampleProductsRepository = new SampleProductsRepository(this);
        sampleProductsRepository.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {
            @Override
            public void getSampleProductsSuccessCB(List<SampleProducts> mSampleProducts) {
                // samples first, then the promotional items (the two look-ups below)
                sampleProductsList.addAll(mSampleProducts);
                List<String> names = new ArrayList<>();
                for (SampleProducts sampleProducts : sampleProductsList) {
                    names.add(sampleProducts.getProduct_Name() + " (" + sampleProducts.getCurrent_Stock() + " nos)");
                }
                samplesListView.setAdapter(new ArrayAdapter<>(AddSamplesActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
                emptySamples.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                List<SampleProducts> given = handedOver(AddSamplesActivity.this);
                for (int i = 0; given != null && i < sampleProductsList.size(); i++) {
                    for (SampleProducts chosen : given) {
                        if (sampleProductsList.get(i).getProduct_Code().equals(chosen.getProduct_Code())) {
                            sampleProductsList.get(i).setQuantity_Provided(chosen.getQuantity_Provided());
                            samplesListView.setItemChecked(i, true);
                        }
                    }
                }
            }

            @Override
            public void getSampleProductsFailureCB(String logDesc) {
                emptySamples.setVisibility(sampleProductsList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        sampleProductsRepository.GetSampleProducts(DateHelper.getCurrentDate(), false, true, false);
        sampleProductsRepository.GetSampleProducts(DateHelper.getCurrentDate(), false, false, true);
    }

    /**
     * The samples the caller already holds for its visit: the TP doctor's (its R.string.samples
     * extra), from a chemist, hospital or reminder visit the list stored with
     * PreferenceUtils.setSelectedSamplesList, or else the doctor visit's stored samples (an
     * attendance doctor's, IS_FROM_ATTENDANCE_DOCTOR, from his own table; none for a new visit),
     * read with the picker's field names.
     */
    @SuppressWarnings("unchecked")
    static List<SampleProducts> handedOver(android.app.Activity screen) {
        Intent intent = screen.getIntent();
        if (intent.getBooleanExtra("IS_FROM_TP_DOCTORS_SAMPLE_ONCLICK", false)) {
            return (List<SampleProducts>) intent.getSerializableExtra(screen.getString(R.string.samples));
        }
        String stored = PreferenceUtils.getSelectedSamplesList(screen);
        if (!(intent.getBooleanExtra("Is_From_Field_Chemist_Visit", false)
                || intent.getBooleanExtra("Is_From_Field_Hospital_Visit", false) || intent.getBooleanExtra("IS_FROM_REMAINDER", false))) {
            stored = new Gson().toJson(intent.getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false)
                    ? new DCRAttendanceDoctorVisitRepository(screen).getDCRAttendanceDoctorSampleWithoutinterfaceBasedOn(
                    PreferenceUtils.getDCRId(screen), PreferenceUtils.getDoctorVisitId(screen))
                    : new DCRSampleProductsRepository(screen).GetDCRSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(
                    PreferenceUtils.getDCRId(screen), PreferenceUtils.getDoctorVisitId(screen)));
        }
        if (stored == null) {
            return null;
        }
        return new Gson().fromJson(stored, new TypeToken<List<SampleProducts>>() { }.getType());
    }

    void goToQuantity() {
        ArrayList<SampleProducts> selected = new ArrayList<>();
        SparseBooleanArray checked = samplesListView.getCheckedItemPositions();
        for (int i = 0; i < sampleProductsList.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(sampleProductsList.get(i));
            }
        }
        if (selected.isEmpty()) {
            Toast.makeText(this, "Select at least one item", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, AddSamplesQuantityActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("SELECTED_SAMPLES", selected);
        startActivityForResult(intent, REQUEST_QUANTITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_QUANTITY && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
