package com.belvotec.hidoctor.dcr.header.leave;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.home.UploadDcrActivity;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * Leave entry of a DCR day, the DCR twin of TPLeaveEntryActivity. The date is the stored DCR date
 * (dd-MMM-yyyy). A leave type in effect on that date and a reason are required. Saving writes the
 * leave header (flag 3, status 1) through DCRHeaderRepository.DCRLeaveEntryInsert, which replaces
 * an earlier leave of the same date, and offers the upload. Back returns to the calendar.
 */
public class LeaveActivity extends RootActivity {
    private static final int LEAVE_FLAG = 3;
    private static final int maximum_character = 250;

    ArrayAdapter<LeaveTypeModel> mAdapter;
    Spinner mSpinner;
    Button mSubmit;
    EditText mEditReason;
    TextView mFromDate, mEditCount;
    List<LeaveTypeModel> mLeaveTypes;
    LeaveTypeModel selectedLeaveType;
    String dcrDate;
    DCRHeaderRepository dcrHeaderRepository;
    DCRHeader savedLeave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_leave);
        // fillLeaveDetails must follow loadSpinnerData so that getPositionByCategory can search
        // the filled mLeaveTypes.
        try {
            intializeViews();
            addListeners();
            loadSpinnerData();
            fillLeaveDetails();
        } catch (Exception e) {
            Log.e("leave", e.toString());
        }
    }

    private void intializeViews() {
        mFromDate = (TextView) findViewById(R.id.txt_from_date);
        mSpinner = (Spinner) findViewById(R.id.Spinner);
        mSubmit = (Button) findViewById(R.id.submit_button);
        mEditCount = (TextView) findViewById(R.id.edit_count);
        mEditReason = (EditText) findViewById(R.id.edit_reason);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        savedLeave = getSavedLeave();
    }

    /**
     * The leave already stored for the DCR date, when the stored DCR id points at one.
     */
    private DCRHeader getSavedLeave() {
        final int dcrId = PreferenceUtils.getDCRId(this);
        if (dcrId <= 0) {
            return null;
        }
        DCRHeader dates = dcrHeaderRepository.getDcrHeaderDCRode(dcrId);
        if (!dcrDate.equals(dates.getDCR_Actual_Date())) {
            return null;
        }
        final List<DCRHeader> found = new ArrayList<>();
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                if (dcrHeaders != null) {
                    found.addAll(dcrHeaders);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        return found.size() > 0 && found.get(0).getFlag() == LEAVE_FLAG ? found.get(0) : null;
    }

    private void addListeners() {
        mEditReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mEditCount.setText(String.valueOf(charSequence.length()) + "/" + maximum_character);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedLeaveType = (LeaveTypeModel) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                mSpinner.setPrompt(getString(R.string.select_a_leave_type));
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitLeave();
            }
        });
    }

    /**
     * Position 0 is a placeholder with a name but no Leave_Type_Code.
     */
    private void loadSpinnerData() {
        mLeaveTypes = new ArrayList<>();
        LeaveTypeModel leaveTypeModel = new LeaveTypeModel();
        leaveTypeModel.setLeave_Type_Name(getString(R.string.select_a_leave_type));
        mLeaveTypes.add(leaveTypeModel);
        mSpinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mLeaveTypes);
        loadLeaveTypes();
        mSpinner.setAdapter(mAdapter);
    }

    private void loadLeaveTypes() {
        LeaveTypeRepository repository = new LeaveTypeRepository(this);
        repository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> leaveTypeModels) {
                mLeaveTypes.addAll(leaveTypeModels);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getLeaveTypeFailureCB(String errorMsg) {
                Toast.makeText(LeaveActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        repository.GetLeaveTypes(PreferenceUtils.getRegionCode(this), dcrDate, true);
    }

    private void fillLeaveDetails() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(savedLeave != null ? getString(R.string.edit_leave_details) : "Leave Entry");
            getSupportActionBar().setSubtitle(PreferenceUtils.getDCRDate(this));
        }
        mFromDate.setText(PreferenceUtils.getDCRDate(this));
        if (savedLeave != null) {
            mEditReason.setText(savedLeave.get_Reason());
            mSpinner.setSelection(getPositionByCategory(savedLeave.getLeave_Type_Code()));
        }
    }

    int getPositionByCategory(String categoryCode) {
        for (int i = 0; i < mLeaveTypes.size(); i++) {
            if (mLeaveTypes.get(i).getLeave_Type_Code() != null &&
                    mLeaveTypes.get(i).getLeave_Type_Code().equalsIgnoreCase(categoryCode))
                return i;
        }
        return 0;
    }

    /**
     * The leave type is checked before the reason, so only the first missing field is reported.
     */
    private synchronized void submitLeave() {
        String reason = mEditReason.getText().toString();
        if (selectedLeaveType == null || TextUtils.isEmpty(selectedLeaveType.getLeave_Type_Code())) {
            showMessagebox(this, getString(R.string.please_select_leave_type), null, true);
        } else if (reason.trim().length() == 0) {
            showMessagebox(this, getString(R.string.please_enter_reason), null, true);
        } else {
            saveLeaveDetailsOffline(reason.trim());
        }
    }

    public void saveLeaveDetailsOffline(String reason) {
        DCRHeader leaveHeader = new DCRHeader();
        leaveHeader.setDCR_Actual_Date(dcrDate);
        leaveHeader.setDCR_Entered_Date(DateHelper.getCurrentDate());
        leaveHeader.setDCRStatus(1);
        leaveHeader.setFlag(LEAVE_FLAG);
        leaveHeader.setLeaveTypeCode(selectedLeaveType.getLeave_Type_Code());
        leaveHeader.setRegion_Code(PreferenceUtils.getRegionCode(this));
        leaveHeader.setReason(reason);
        List<DCRHeader> leaveHeaders = new ArrayList<>();
        leaveHeaders.add(leaveHeader);
        mSubmit.setEnabled(false);
        dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int dcrId) {
                PreferenceUtils.setDCRId(LeaveActivity.this, dcrId);
                new FancyAlertDialog.Builder(LeaveActivity.this)
                        .setTitle("Ready To Upload")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Your leave is saved. Do you want to upload it now?")
                        .setNegativeBtnText("Later")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Upload Now")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.POP)
                        .isCancellable(false)
                        .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String value) {
                                startActivity(new Intent(LeaveActivity.this, UploadDcrActivity.class));
                                finish();
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String value) {
                                LeaveActivity.this.onBackPressed();
                            }
                        })
                        .build();
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String exception) {
                mSubmit.setEnabled(true);
                Toast.makeText(LeaveActivity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.DCRLeaveEntryInsert(leaveHeaders);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The calendar finished itself when it opened this screen, so it is started again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AttendanceActivity.gotoCalendarActivity(getApplicationContext());
    }
}
