/*
 * Lets the user record the current tour-plan day as leave by choosing a leave type and entering a
 * reason. onCreate reads the current TPHeader from TourPlannerRepository. It fills a spinner with
 * a placeholder entry followed by leave types from LeaveTypeRepository, then pre-fills the title,
 * date, reason and selection from that header. On submit, the chosen type and reason are written
 * into the shared mTPHeader with status 2 and passed to TPLeaveEntryInsert. The insert callback
 * stores the header back as the current TP, then either offers an upload dialog or goes back
 * through onBackPressed, which sets result 100.
 */
package com.belvotec.hidoctor;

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

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TPLeaveEntryActivity extends RootActivity {
    ArrayAdapter<LeaveTypeModel> mAdapter;
    Spinner mSpinner;
    Button mSubmit;
    EditText mEditReason;
    /**
     * Backs mAdapter: loadSpinnerData puts the placeholder with no code at index 0, and fetched
     * leave types are appended after it.
     */
    List<LeaveTypeModel> mLeaveTypes;
    /**
     * Set only by the spinner listener and stays null until a selection is reported; submitTP
     * treats null the same as the placeholder.
     */
    LeaveTypeModel selectedLeaveType;
    String startDateStr;
    int tpEntryId;
    private static final int maximum_character = 250;
    String mCompanyCode;
    SimpleDateFormat mSimpleDateFormat;
    TextView mFromDate, mEditCount;
    /**
     * Holds the leave-entry validation privilege, or the false_text string when the privilege
     * returns null.
     */
    String leaveEntryPriValue;
    TourPlannerRepository mTourPlannerRepository;
    /**
     * The one header object that the pre-fill, submit and insert callbacks all read and edit;
     * submitTP passes this same object to saveLeaveDetailsOffline.
     */
    TPHeader mTPHeader;
    List<TPHeader> tpHeaderList;
    /**
     * Result code that onBackPressed sets on every exit through back, including the Up button and
     * the dialog's Later choice.
     */
    int REFRESH_CALENDAR_RESULT = 100;
    /**
     * Created in intializeViews and read in the insert success callback;
     * getLeaveEntryPrivilegeValues builds its own local instance instead.
     */
    PrivilegeUtil privilegeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tpleave_entry);
        // Order matters: loadData and fillLeaveDetails read mTPHeader, which intializeViews loads,
        // and the adapter must exist before fillLeaveDetails sets a selection. An exception skips
        // every later step and is only logged.
        try {
            intializeViews();
            addListeners();
            getLeaveEntryPrivilegeValues();
            loadData();
            fillLeaveDetails();
        } catch (Exception e) {
            Log.e("leave", e.toString());
        }
    }

    private void intializeViews() {
        mFromDate = findViewById(R.id.txt_from_date);
        mSpinner = findViewById(R.id.Spinner);
        mSubmit = findViewById(R.id.submit_button);
        mEditCount = findViewById(R.id.edit_count);
        mEditReason = findViewById(R.id.edit_reason);
        privilegeUtil = new PrivilegeUtil(this);
        mSimpleDateFormat = new SimpleDateFormat(getString(R.string.dd_mmm_yyyy), Constants.DATE_FORMAT_LOCALE);
        tpHeaderList = new ArrayList<>();
        mTourPlannerRepository = new TourPlannerRepository(this);
        // loadData and fillLeaveDetails dereference this object, so if it is null the try block in
        // onCreate catches the exception and the rest of setup is skipped.
        mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
    }

    private void addListeners() {
        mEditReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 250; for example, typing "hello" shows "5/250".
                // The counter only displays the length and does not limit input.
                mEditCount.setText(String.valueOf(charSequence.length()) + "/250");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the model itself. Choosing row 0 yields the placeholder, which has a name
                // but no code, and submitTP rejects it by that name.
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
                submitTP();
            }
        });
    }

    private void getLeaveEntryPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        // A missing privilege falls back to the localized false_text string, so the field is not
        // null after this method.
        leaveEntryPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.LEAVE_ENTRY_VALIDATION_REQUIRED_LEAVES.name());
        if (leaveEntryPriValue == null) {
            leaveEntryPriValue = getString(R.string.false_text);
        }
    }

    private void loadData() {
        loadSpinnerData();
        //Load from date
        startDateStr = mTPHeader.getTP_Date();
        // Shows the raw TP date for now; fillLeaveDetails then replaces this text with the
        // display-formatted date.
        mFromDate.setText(startDateStr);
    }

    private void loadSpinnerData() {
        mLeaveTypes = new ArrayList<>();
        LeaveTypeModel leaveTypeModel = new LeaveTypeModel();
        leaveTypeModel.setLeave_Type_Name(getString(R.string.select_a_leave_type));
        // submitTP recognises this entry by comparing its name with the same string resource, so
        // both must use select_a_leave_type.
        mLeaveTypes.add(leaveTypeModel);
        mSpinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mLeaveTypes);
        // Registers the fetch; results are appended to mLeaveTypes, the list backing mAdapter, and
        // notifyDataSetChanged refreshes the spinner whenever they arrive.
        loadLeaveTypes();
        mSpinner.setAdapter(mAdapter);
    }

    private void loadLeaveTypes() {
        LeaveTypeRepository repository = new LeaveTypeRepository(this);
        repository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> leaveTypeModels) {
                // Fetched types follow the placeholder, so the first one sits at index 1.
                mLeaveTypes.addAll(leaveTypeModels);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getLeaveTypeFailureCB(String errorMsg) {
                // On failure the list keeps only the placeholder, so submit cannot pass the
                // leave-type check.
                Toast.makeText(TPLeaveEntryActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        repository.GetLeaveTypes(mCompanyCode, mTPHeader.getTP_Date(), true);
    }

    private void fillLeaveDetails() {
        // A header that already has remarks is shown as an existing leave being edited.
        if (!TextUtils.isEmpty(mTPHeader.getRemarks())) {
            getSupportActionBar().setTitle(getString(R.string.edit_leave_details));
        } else {
            getSupportActionBar().setTitle(getString(R.string.tp_leave_entry));
        }
        // DateHelper converts TP_Date from the yyyy_mm_dd pattern resource to the display format,
        // used here for both the subtitle and the date field.
        getSupportActionBar().setSubtitle(DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), getString(R.string.yyyy_mm_dd)));
        mFromDate.setText(DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), getString(R.string.yyyy_mm_dd)));
        mEditReason.setText(mTPHeader.getRemarks());
        // Selects the row whose code matches the header's activity code, or the placeholder when
        // nothing matches; only rows already in mLeaveTypes at this point can match.
        mSpinner.setSelection(getPositionByCategory(mTPHeader.getActivity_Code()));
        tpEntryId = mTPHeader.getTP_Entry_Id();
    }


    /**
     * Linear search comparing codes case-insensitively and skipping null codes such as the
     * placeholder's. With [placeholder, CL, SL] and code "sl" it returns 2; an unknown or null
     * code returns 0.
     */
    int getPositionByCategory(String categoryCode) {
        for (int i = 0; i < mLeaveTypes.size(); i++) {
            if (mLeaveTypes.get(i).getLeave_Type_Code() != null &&
                    mLeaveTypes.get(i).getLeave_Type_Code().equalsIgnoreCase(categoryCode))
                return i;
        }
        return 0;
    }

    private synchronized void submitTP() {
        String reason = mEditReason.getText().toString();

        // The leave type is checked first, so with no type and no reason only the leave-type
        // message appears.
        if (selectedLeaveType == null || selectedLeaveType.getLeave_Type_Name().equalsIgnoreCase(getString(R.string.select_a_leave_type))) {
            showMessagebox(this, getString(R.string.please_select_leave_type), null, true);
        } else if (reason.trim().length() == 0) {
            showMessagebox(this, getString(R.string.please_enter_reason), null, true);
        } else {
            saveLeaveDetailsOffline(mTPHeader);
        }
    }

    /**
     * Edits mTPHeader rather than the leaveheader argument; the two are the same object when
     * called from submitTP.
     */
    public void saveLeaveDetailsOffline(TPHeader leaveheader) {
        // Status 2 is set here and again in the failure callback, so the in-memory header carries
        // it whatever the outcome.
        mTPHeader.setTP_Status(2);
        mTPHeader.setRegion_Code(PreferenceUtils.getRegionCode(this));
        // submitTP has already excluded the placeholder, so this is the code of a fetched leave
        // type.
        mTPHeader.setActivity_Code(selectedLeaveType.getLeave_Type_Code());
        mTPHeader.setRemarks(mEditReason.getText().toString());
        // The callback is registered before TPLeaveEntryInsert is called, so it is in place when
        // the insert reports its result.
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int result) {
                mTourPlannerRepository.setCurrentTPObj(TPLeaveEntryActivity.this, mTPHeader);
                // Only a "No" value for SFC_MINCOUNTVALID_IN_TP, in any letter case, leads to the
                // upload dialog; any other value goes straight back.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_MINCOUNTVALID_IN_TP.name()).equalsIgnoreCase("No")) {
                    // The dialog cannot be cancelled. "Upload Now" opens TPUploadActivity and
                    // finishes without setting a result; "Later" leaves through onBackPressed,
                    // which sets result 100.
                    new FancyAlertDialog.Builder(TPLeaveEntryActivity.this)
                            .setTitle("Ready To Upload")
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage(getResources().getString(R.string.submit_tp_msg))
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
                                    Intent intent = new Intent(TPLeaveEntryActivity.this, TPUploadActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String value) {
                                    TPLeaveEntryActivity.this.onBackPressed();
                                }
                            })
                            .build();
                } else {
                    TPLeaveEntryActivity.this.onBackPressed();
                }
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String errorMsg) {
                // Even when the insert fails, the header is stored as current with status 2, and
                // the screen stays open so the user can submit again.
                mTPHeader.setTP_Status(2);
                mTourPlannerRepository.setCurrentTPObj(TPLeaveEntryActivity.this, mTPHeader);
                Toast.makeText(TPLeaveEntryActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mTourPlannerRepository.TPLeaveEntryInsert(mTPHeader);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed so the refresh result is set just as for the back
                // key.
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must run before super.onBackPressed finishes the activity; otherwise the
        // caller would not receive this code.
        setResult(REFRESH_CALENDAR_RESULT);
        super.onBackPressed();
        finish();
    }
}
