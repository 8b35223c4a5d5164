package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor visit of a DCR: a header with the selected doctor and one row per part of the visit
 * (visit details, detailed products, samples, POB, follow-ups, attachments, call activity, the
 * chemists met with their RCPA, the doctor's additional info). The
 * visit details come first: they create the visit, whose id (PreferenceUtils doctor visit id) the
 * other parts are stored under. The doctor is the one the list screen stored with
 * PreferenceUtils.setSelectedDoctorObj; the DOCTOR_* extras name it when no object was stored.
 */
public class AddDoctorVisitDetailsListActivity extends RootActivity {

    static final int REQUEST_VISIT_DETAILS = 1;
    static final int REQUEST_COMPONENT = 2;

    private static final String[] COMPONENTS = {"Visit Details", "Detailed Products", "Samples / Promotional Items",
            "POB", "Follow-ups", "Attachments", "Call Activity", "Chemists & RCPA", "Additional Info"};

    Customer selectedDoctor;
    ListView componentList;
    TextView doctorName, doctorDetails;
    boolean isFromAttendanceDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doctor_visit_details_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Doctor Visit");
        }
        doctorName = findViewById(R.id.doctor_name);
        doctorDetails = findViewById(R.id.doctor_details);
        componentList = findViewById(R.id.component_list);
        Button saveButton = findViewById(R.id.btn_save_visit);
        isFromAttendanceDoctor = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);

        String doctorJson = PreferenceUtils.getSelectedDoctorObj(this);
        if (!TextUtils.isEmpty(doctorJson)) {
            selectedDoctor = new Gson().fromJson(doctorJson, Customer.class);
        }
        if (selectedDoctor == null) {
            selectedDoctor = new Customer();
        }
        if (getIntent().hasExtra("DOCTOR_ID")) {
            selectedDoctor.setCustomer_Code(getIntent().getStringExtra("DOCTOR_ID"));
            selectedDoctor.setCustomer_Name(getIntent().getStringExtra("DOCTOR_NAME"));
            selectedDoctor.setMDL_Number(getIntent().getStringExtra("DOCTOR_MDL"));
            selectedDoctor.setSpeciality_Name(getIntent().getStringExtra("DOCTOR_SPECIALIST"));
            selectedDoctor.setCategory_Name(getIntent().getStringExtra("DOCTOR_CORE"));
        }
        doctorName.setText(selectedDoctor.getCustomer_Name());
        doctorDetails.setText(joinDetails(selectedDoctor.getMDL_Number(), selectedDoctor.getSpeciality_Name(),
                selectedDoctor.getCategory_Name(), selectedDoctor.getLocal_Area()));

        componentList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, COMPONENTS));
        componentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openComponent(position);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceUtils.getDoctorVisitId(AddDoctorVisitDetailsListActivity.this) <= 0) {
                    Toast.makeText(AddDoctorVisitDetailsListActivity.this, "Enter the visit details first", Toast.LENGTH_SHORT).show();
                    return;
                }
                PreferenceUtils.clearDoctorVisitId(AddDoctorVisitDetailsListActivity.this);
                setResult(RESULT_OK);
                // The doctor list finished the DCR screen: back to it, as DoctorVisitModify does.
                Intent dcr = new Intent(AddDoctorVisitDetailsListActivity.this,
                        isFromAttendanceDoctor ? AttendanceActivity.class : FieldRCPA.class);
                dcr.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dcr);
                finish();
            }
        });
    }

    private static String joinDetails(String... parts) {
        List<String> shown = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                shown.add(part);
            }
        }
        return TextUtils.join(" | ", shown);
    }

    /**
     * Every part but the visit details needs a stored visit; until then the visit details open.
     */
    void openComponent(int position) {
        boolean hasVisit = PreferenceUtils.getDoctorVisitId(this) > 0;
        if (position == 0 || !hasVisit) {
            if (position != 0) {
                Toast.makeText(this, "Enter the visit details first", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(this, DoctorVisitDetailsActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromAttendanceDoctor);
            startActivityForResult(intent, REQUEST_VISIT_DETAILS);
            return;
        }
        Intent intent;
        switch (position) {
            case 1:
                intent = new Intent(this, AddProductsActivity.class);
                break;
            case 2:
                intent = new Intent(this, AddSamplesActivity.class);
                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromAttendanceDoctor);
                break;
            case 3:
                intent = new Intent(this, POBActivity.class);
                break;
            case 4:
                intent = new Intent(this, FollowUpsActivity.class);
                break;
            case 5:
                intent = new Intent(this, DCRAttachmentsActivity.class);
                break;
            case 7:
                // The chemist list of the visit (ChemistListActivity with no field-visit flag):
                // a picked chemist opens AddChemistActivity as a new chemist of this visit.
                PreferenceUtils.setDCRChemistVisitId(this, -1);
                intent = new Intent(this, ChemistListActivity.class);
                break;
            case 8:
                intent = new Intent(this, DCRAddtionalInfoActivity.class);
                intent.putExtra("DCRDoctorVisitObj", new DCRDoctorVisitRepository(this)
                        .getDoctorVisitBasedOnVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this)));
                break;
            default:
                intent = new Intent(this, DCRActivityLisitActivity.class);
                intent.putExtra(getString(R.string.is_from_call_activity), true);
                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromAttendanceDoctor);
                break;
        }
        startActivityForResult(intent, REQUEST_COMPONENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VISIT_DETAILS && resultCode == RESULT_OK) {
            Toast.makeText(this, "Visit details saved", Toast.LENGTH_SHORT).show();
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
