package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor visit of a DCR: a header with the selected doctor and one row per part of the visit
 * (visit details, detailed products, samples, POB, follow-ups, attachments, call activity, the
 * chemists met with their RCPA, the doctor's additional info, e-Detailing), and the day's
 * accompanists marked on the visit. The
 * visit details come first: they create the visit, whose id (PreferenceUtils doctor visit id) the
 * other parts are stored under. A stored visit (opened by its id) shows its own doctor; otherwise
 * the doctor is the one the list screen stored with PreferenceUtils.setSelectedDoctorObj, and the
 * DOCTOR_* extras name it when no object was stored.
 */
public class AddDoctorVisitDetailsListActivity extends RootActivity {

    static final int REQUEST_VISIT_DETAILS = 1;
    static final int REQUEST_COMPONENT = 2;

    private static final String[] COMPONENTS = {"Visit Details", "Detailed Products", "Samples / Promotional Items",
            "POB", "Follow-ups", "Attachments", "Call Activity", "Chemists & RCPA", "Additional Info", "e-Detailing"};

    Customer selectedDoctor;
    ListView componentList;
    TextView doctorName, doctorDetails;
    LinearLayout accompanistDetails, accompanistRows;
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
        accompanistDetails = findViewById(R.id.accompanist_details_ll);
        accompanistRows = findViewById(R.id.accompanist_rows);
        Button saveButton = findViewById(R.id.btn_save_visit);
        isFromAttendanceDoctor = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);

        String doctorJson = PreferenceUtils.getSelectedDoctorObj(this);
        DCRDoctorVisit storedVisit = currentVisit();
        if (storedVisit != null) {
            // As AddRemainderDetailActivity does: the visit's doctor, kept as the selected doctor.
            selectedDoctor = new Customer();
            selectedDoctor.setCustomer_Code(storedVisit.getDoctor_Code());
            selectedDoctor.setCustomer_Name(storedVisit.getDoctor_Name());
            selectedDoctor.setRegion_Code(storedVisit.getDoctor_Region_Code());
            selectedDoctor.setMDL_Number(storedVisit.getMDL_Number());
            selectedDoctor.setSpeciality_Name(storedVisit.getSpeciality_Name());
            selectedDoctor.setCategory_Name(storedVisit.getCategory_Name());
            PreferenceUtils.setSelectedDoctorObj(this, selectedDoctor);
        } else if (!TextUtils.isEmpty(doctorJson)) {
            selectedDoctor = new Gson().fromJson(doctorJson, Customer.class);
        }
        if (selectedDoctor == null) {
            selectedDoctor = new Customer();
        }
        if (storedVisit == null && getIntent().hasExtra("DOCTOR_ID")) {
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

    /** The stored visit of the doctor visit id, or null before its visit details are saved. */
    DCRDoctorVisit currentVisit() {
        int visitId = PreferenceUtils.getDoctorVisitId(this);
        return visitId > 0 ? new DCRDoctorVisitRepository(this).getDoctorVisitBasedOnVisitId(PreferenceUtils.getDCRId(this), visitId) : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindAccompanists();
    }

    /**
     * The day's accompanists on the stored visit, marked as the hospital card marks them: stored
     * on the visit once (insertDoctorAccompanistWithVisitId), accompanied unless the company makes
     * the rep answer (ACCOMPANISTS_VALID_IN_DOC_VISITS, 99 until answered) or the accompanist made
     * an independent call; each Yes/No is kept with updateDCRAccompanistWithDCRIDVisitID and, as
     * there, leaves the DCR a draft.
     */
    void bindAccompanists() {
        final int dcrId = PreferenceUtils.getDCRId(this), visitId = PreferenceUtils.getDoctorVisitId(this);
        accompanistRows.removeAllViews();
        accompanistDetails.setVisibility(View.GONE);
        if (visitId <= 0) {
            return;
        }
        final DCRDoctorAccompanistRepository repository = new DCRDoctorAccompanistRepository(this);
        final List<DCRDoctorAccompanist> accompanists = new ArrayList<>();
        repository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> result) {
                accompanists.clear();
                accompanists.addAll(result);
            }

            @Override
            public void getDoctorAccompanistFailureCB(String message) {
            }
        });
        repository.mDoctorAccompanistByDcrIdAndVisitIDForDoctorVisit(dcrId, visitId);
        if (accompanists.isEmpty()) {
            repository.fetchDCRAccompanistByDcrId(dcrId);
            String mustAnswer = new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_DOC_VISITS.name());
            for (DCRDoctorAccompanist accompanist : accompanists) {
                accompanist.setAccompainedCall(accompanist.getIs_Only_For_Doctor() == 1 ? 0 : "No".equalsIgnoreCase(mustAnswer) ? 1 : 99);
            }
            if (accompanists.isEmpty() || repository.insertDoctorAccompanistWithVisitId(accompanists, dcrId, visitId) == 0) {
                return;
            }
            repository.mDoctorAccompanistByDcrIdAndVisitIDForDoctorVisit(dcrId, visitId);
        }
        for (final DCRDoctorAccompanist accompanist : accompanists) {
            View row = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_accompanist_list_items, accompanistRows, false);
            ((TextView) row.findViewById(R.id.accompanistName)).setText(accompanist.getEmployeeName());
            ((TextView) row.findViewById(R.id.accompanistDetail)).setText(accompanist.getAcc_User_Name() + " | "
                    + accompanist.getAcc_user_Type_Name() + " | " + accompanist.getAccompanistRegionName());
            final RadioButton yes = row.findViewById(R.id.yes), no = row.findViewById(R.id.no);
            yes.setChecked(accompanist.getAccompainedCall() == 1);
            no.setChecked(accompanist.getAccompainedCall() == 0);
            if (accompanist.getIs_Only_For_Doctor() != 1) {
                row.findViewById(R.id.accompanistcallparentview).setVisibility(View.VISIBLE);
                ((TextView) row.findViewById(R.id.independentcall)).setText(TextUtils.isEmpty(accompanist.getAcc_Start_Time())
                        ? getString(R.string.not_available_text) : accompanist.getAcc_Start_Time() + " - " + accompanist.getAcc_End_Time());
            }
            View.OnClickListener answer = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int call = v == yes ? 1 : 0;
                    yes.setChecked(call == 1);
                    no.setChecked(call == 0);
                    new DCRHeaderRepository(AddDoctorVisitDetailsListActivity.this).setUnapprovedDCRStatus(dcrId);
                    repository.updateDCRAccompanistWithDCRIDVisitID(dcrId, visitId, accompanist.getAcc_User_Code(), call);
                }
            };
            yes.setOnClickListener(answer);
            no.setOnClickListener(answer);
            accompanistRows.addView(row);
        }
        accompanistDetails.setVisibility(View.VISIBLE);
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
                // As POBModifyActivity does: the order names the visit's doctor.
                intent = new Intent(this, POBActivity.class);
                intent.putExtra("DCRDoctorVisitObj", currentVisit());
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
                intent.putExtra("DCRDoctorVisitObj", currentVisit());
                break;
            case 9:
                // DigitalAssetListActivity's doctor-visit mode, for the visit's doctor.
                intent = new Intent(this, DigitalAssetListActivity.class);
                intent.putExtra("Is_From_Doctor_Visit", true);
                intent.putExtra("CUSTOMER_OBJECT", selectedDoctor);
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
