package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.DigitalSignatureActivity;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists and adds the attachments of the current doctor visit (DCR id and visit id from
 * PreferenceUtils), or with IS_FROM_CHEMIST_DAY_ATTACHMENT, Is_From_Field_Hospital_Visit or
 * IS_FROM_REMAINDER those of the chemist, hospital or reminder visit, each in its own table. A picked
 * file is copied into the app's files and recorded with its full path in Uploaded_File_Name and no
 * Blob_Url, as the DCR upload's attachment step sends it; a reminder's then opens the reminder
 * screen again, which lists it. With DOCTOR_DIGITAL_SIGNATURE it lists the
 * doctor's ("CUSTOMER_OBJECT") signatures of the day instead, and adding takes one more on
 * DigitalSignatureActivity (EDETAILING passed on); isDigitalSignatureView only lists them.
 */
public class DCRAttachmentsActivity extends RootActivity implements DCRDoctorVisitAttachmentsRepository.GetDCRAttachments,
        RemainderRepository.GetRemainderAttachments, DCRDoctorVisitAttachmentsRepository.InsertDCRAttachments,
        HospitalAttachmentRepository.InsertDCRChemistDayAttachments, RemainderRepository.RemainderVisitAttachmentInterface {

    static final int PICK_FILE = 21;

    ListView attachmentList;
    TextView emptyAttachments;
    int dcrId, visitId;
    boolean isDigitalSignature, isFromEDetailing, isFromChemist, isFromHospital, isFromReminder;
    Customer doctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcr_attachments);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Attachments");
        }
        attachmentList = findViewById(R.id.attachment_list);
        emptyAttachments = findViewById(R.id.empty_attachments);
        dcrId = PreferenceUtils.getDCRId(this);
        isFromChemist = getIntent().getBooleanExtra("IS_FROM_CHEMIST_DAY_ATTACHMENT", false);
        isFromHospital = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);
        isFromReminder = getIntent().getBooleanExtra("IS_FROM_REMAINDER", false);
        visitId = isFromChemist ? PreferenceUtils.getDCRChemistDayChemistVisitId(this)
                : isFromHospital ? PreferenceUtils.getDCRHospitalDayVisitId(this) : PreferenceUtils.getDoctorVisitId(this);
        isDigitalSignature = getIntent().getBooleanExtra("DOCTOR_DIGITAL_SIGNATURE", false);
        isFromEDetailing = getIntent().getBooleanExtra("EDETAILING", false);
        doctor = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
        Button add = findViewById(R.id.btn_add_attachment);
        add.setVisibility(getIntent().getBooleanExtra("isDigitalSignatureView", false) ? View.GONE : View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDigitalSignature) {
                    takeSignature();
                    return;
                }
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(pick, "Select file"), PICK_FILE);
            }
        });
        showAttachments();
    }

    private void takeSignature() {
        DCRDoctorVisitAttachment signature = new DCRDoctorVisitAttachment();
        signature.setDCR_Id(dcrId);
        signature.setVisit_Id(visitId);
        signature.setEntity_Code(doctor.getCustomer_Code());
        signature.setEntity_Name(doctor.getCustomer_Name());
        signature.setEntity_Region_Code(doctor.getRegion_Code());
        signature.setEntity_Type("DOCTOR");
        signature.setVisited_Customer_Code(doctor.getCustomer_Code());
        startActivityForResult(new Intent(this, DigitalSignatureActivity.class).putExtra("accompanist_obj", signature)
                .putExtra("EDETAILING", isFromEDetailing), DigitalSignatureActivity.REQUEST_DIGITAL_SIGNATURE);
    }

    void showAttachments() {
        // The visit's attachments, as addAttachment keeps them; the repository hands them to its
        // listener, bound before the read.
        DCRDoctorVisitAttachmentsRepository repository = new DCRDoctorVisitAttachmentsRepository(this);
        if (isDigitalSignature) {
            // Signatures of the day as DigitalSignatureActivity keeps them (e-detailing dates them today).
            String day = isFromEDetailing ? DateHelper.getCurrentDate() : DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
            List<String> names = new ArrayList<>();
            for (DCRDoctorVisitAttachment signature : repository.getDCRDigitalSignatureWithDcrDate(day, doctor.getCustomer_Code())) {
                names.add(signature.getUploaded_File_Name());
            }
            attachmentList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            emptyAttachments.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        if (isFromChemist || isFromHospital) {
            List<String> names = new ArrayList<>();
            for (DCRChemistDayAttachment attachment : isFromChemist ? new DCRChemistDayAttachmentRepository(this).getChemistAttachmentList(dcrId, visitId)
                    : new HospitalAttachmentRepository(this).getChemistAttachmentList(dcrId, visitId)) {
                names.add(attachment.getUploaded_File_Name());
            }
            showNames(names);
            return;
        }
        if (isFromReminder) {
            RemainderRepository remainderRepository = new RemainderRepository(this);
            remainderRepository.setGetRemainderAttachments(this);
            remainderRepository.getDCRDoctorVisitAttachmentsBasedOnId(dcrId, visitId);
            return;
        }
        repository.setGetDCRAttachments(this);
        repository.getDCRDoctorVisitAttachmentsBasedOnId(dcrId, visitId);
    }

    @Override
    public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> attachments) {
        List<String> names = new ArrayList<>();
        if (attachments != null) {
            for (DCRDoctorVisitAttachment attachment : attachments) {
                names.add(attachment.getUploaded_File_Name());
            }
        }
        showNames(names);
    }

    @Override
    public void GetDCRAttachmentsFailure(String msg) {
        emptyAttachments.setVisibility(View.VISIBLE);
    }

    @Override
    public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> attachments) {
        GetDCRAttachmentsSuccess(attachments);
    }

    @Override
    public void GetRemainderAttachmentsFailure(String msg) {
        GetDCRAttachmentsFailure(msg);
    }

    /** Lists the attachments by file name (the stored path's last part). */
    private void showNames(List<String> paths) {
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(path == null ? "" : new File(path).getName());
        }
        attachmentList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        emptyAttachments.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DigitalSignatureActivity.REQUEST_DIGITAL_SIGNATURE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            showAttachments();
        }
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                addAttachment(data.getData());
                setResult(RESULT_OK);
                showAttachments();
                if (isFromReminder) {
                    // The reminder screen binds its cards as it opens, as after its samples.
                    startActivity(new Intent(this, AddRemainderDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            } catch (Exception e) {
                Toast.makeText(this, "Unable to attach the file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void addAttachment(Uri uri) throws Exception {
        String fileName = uri.getLastPathSegment() == null ? "attachment" : new File(uri.getLastPathSegment()).getName();
        File target = new File(getFilesDir(), dcrId + "_" + visitId + "_" + fileName);
        long size = 0;
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                size += read;
            }
        }
        // The upload opens the file at Uploaded_File_Name and sends the rows whose Blob_Url is empty.
        DCRDoctorVisitAttachment attachment = new DCRDoctorVisitAttachment();
        attachment.setDCR_Id(dcrId);
        attachment.setVisit_Id(visitId);
        attachment.setUploaded_File_Name(target.getAbsolutePath());
        attachment.setAttachment_Size(String.valueOf(size));
        attachment.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
        if (isFromChemist || isFromHospital) {
            // The same record, as the chemist and hospital attachment tables take it.
            List<DCRChemistDayAttachment> dayAttachments = Collections.singletonList(new Gson().fromJson(new Gson().toJson(attachment), DCRChemistDayAttachment.class));
            if (isFromChemist) {
                new DCRChemistDayAttachmentRepository(this).chemistDayAttachmentBulkInsert(dayAttachments, false);
            } else {
                HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(this);
                hospitalAttachmentRepository.setInsertDCRChemistDayAttachments(this);
                hospitalAttachmentRepository.insertChemistAttachmentList(dayAttachments, dcrId, visitId, false);
            }
        } else if (isFromReminder) {
            RemainderRepository remainderRepository = new RemainderRepository(this);
            remainderRepository.bindListenerDcrRemainderVisitAttachment(this);
            remainderRepository.insertBulkDCRDoctorVisitAttachments(Collections.singletonList(attachment), false);
        } else {
            DCRDoctorVisitAttachmentsRepository repository = new DCRDoctorVisitAttachmentsRepository(this);
            repository.setInsertDCRAttachments(this);
            repository.insertBulkDCRDoctorVisitAttachments(Collections.singletonList(attachment), false);
        }
    }

    @Override
    public void InsertDCRAttachmentsSuccess(int insertCount) {
    }

    @Override
    public void InsertDCRAttachmentsFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void InsertDCRChemistDayAttachmentsSuccess(int positivecounts) {
    }

    @Override
    public void InsertDCRChemistAttachmentsFailure(String message) {
        InsertDCRAttachmentsFailure(message);
    }

    @Override
    public void RemainderAttachmentSucces(int id) {
    }

    @Override
    public void RemainderAttachmentFailure(String msg) {
        InsertDCRAttachmentsFailure(msg);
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
