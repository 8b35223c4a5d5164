package com.belvotec.hidoctor.dcr.approval;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.UpdateDCRStatus;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One attendance DCR waiting for approval ("dcr_header_obj"): its date and the work place
 * details, with Approve and Unapprove. With "isFromDeleteDcr" the second button deletes the DCR
 * instead. "NEED_ONLINE" 1 reads the details from the server.
 */
public class DCRAttendanceApprovalPerDayReportActivity extends RootActivity {

    private static final int DCR_APPROVED = 2;
    private static final int DCR_UNAPPROVED = 0;

    DCRHeader mDCRHeader;
    boolean isFromDeleteDcr;
    int needForOnlineMode;
    TextView dcrDateText;
    ProgressBar progressBar;
    LinearLayout workPlaceDetails;
    EditText reasonEditText;
    Button approveButton, unapproveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcr_attendance_approval_per_day_report);
        mDCRHeader = (DCRHeader) getIntent().getSerializableExtra("dcr_header_obj");
        isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr", false);
        needForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);
        dcrDateText = (TextView) findViewById(R.id.dcr_date);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        workPlaceDetails = (LinearLayout) findViewById(R.id.work_place_details);
        reasonEditText = (EditText) findViewById(R.id.unapproval_reason);
        approveButton = (Button) findViewById(R.id.approve_button);
        unapproveButton = (Button) findViewById(R.id.unapprove_button);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(mDCRHeader.getEmployee_Name());
        actionBar.setSubtitle("Attendance");
        dcrDateText.setText(DateHelper.getDisplayFormat(mDCRHeader.getDCR_Actual_Date(), "yyyy-MM-dd"));

        if (isFromDeleteDcr) {
            approveButton.setVisibility(View.GONE);
            unapproveButton.setText("Delete");
        }
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDCRStatus(DCR_APPROVED, reasonEditText.getText().toString().trim());
            }
        });
        unapproveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = reasonEditText.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    showMessagebox(DCRAttendanceApprovalPerDayReportActivity.this, "Enter your reason", null, false);
                } else {
                    updateDCRStatus(DCR_UNAPPROVED, reason);
                }
            }
        });
        getWorkPlaceDetails();
    }

    private void getWorkPlaceDetails() {
        progressBar.setVisibility(View.VISIBLE);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                progressBar.setVisibility(View.GONE);
                workPlaceDetails.removeAllViews();
                if (dcrHeaderList != null) {
                    for (DCRHeader dcrHeader : dcrHeaderList) {
                        addDetail("Category : " + dcrHeader.getCategory_Name());
                        addDetail("Work place : " + dcrHeader.getPlace_Worked());
                        if (!TextUtils.isEmpty(dcrHeader.getCP_Name())) {
                            addDetail("CP : " + dcrHeader.getCP_Name());
                        }
                    }
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String exception) {
                progressBar.setVisibility(View.GONE);
                addDetail(exception);
            }
        });
        dcrHeaderRepository.getWorkPlaceDetailsBasedOnDate(mDCRHeader.getUser_Code(), mDCRHeader.getDCR_Actual_Date(), needForOnlineMode, 2);
    }

    private void addDetail(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        workPlaceDetails.addView(textView);
    }

    /**
     * Sends the new status of this DCR: approve or unapprove, or, from the delete flow, the
     * delete call. A status 1 reply closes the screen, any other shows the server's message.
     */
    private void updateDCRStatus(int dcrStatus, String reason) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        showProgressDialog("Processing...Please wait");
        DCRHeaderService dcrService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        List<UpdateDCRStatus> lstUpdateStatus = new ArrayList<>();
        UpdateDCRStatus updateDCR = new UpdateDCRStatus();
        updateDCR.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
        updateDCR.setClient_Flag(mDCRHeader.getFlag());
        updateDCR.setDCR_Actual_Date(mDCRHeader.getDCR_Actual_Date());
        updateDCR.setDCR_Code(mDCRHeader.getDCR_Code());
        updateDCR.setMonthly_Yearly_Tran_Id(mDCRHeader.getMonthly_Yearly_Tran_Id());
        updateDCR.setUnapproval_Reason(reason);
        updateDCR.setIs_Checked(mDCRHeader.getIs_Checked());
        updateDCR.setDCR_Status(dcrStatus);
        lstUpdateStatus.add(updateDCR);
        Call<APIResponse<UpdateDCRStatus>> call;
        if (isFromDeleteDcr) {
            call = dcrService.updateDCRStatusForDelete(PreferenceUtils.getCompanyCode(this), mDCRHeader.getUser_Code(), mDCRHeader.getRegion_Code(),
                    mDCRHeader.getDCR_Month(), mDCRHeader.getDCR_Year(), PreferenceUtils.getUserCode(this), lstUpdateStatus);
        } else {
            call = dcrService.updateDCRStatusV66(PreferenceUtils.getCompanyCode(this), mDCRHeader.getUser_Code(), mDCRHeader.getRegion_Code(),
                    mDCRHeader.getDCR_Month(), mDCRHeader.getDCR_Year(), lstUpdateStatus);
        }
        call.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
            @Override
            public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                hideProgressDialog();
                APIResponse<UpdateDCRStatus> updateDCRResponse = response.body();
                if (updateDCRResponse == null) {
                    Toast.makeText(DCRAttendanceApprovalPerDayReportActivity.this, "Error occurred please try again", Toast.LENGTH_SHORT).show();
                } else if (updateDCRResponse.getStatus() == 1) {
                    Toast.makeText(DCRAttendanceApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showMessagebox(DCRAttendanceApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(DCRAttendanceApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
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
