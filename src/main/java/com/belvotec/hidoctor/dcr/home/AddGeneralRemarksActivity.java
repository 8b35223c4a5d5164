/*
 * Lets the user enter general remarks for the current DCR, either as a new entry or by editing a
 * stored value passed in the "dcrGeneralRemarks" extra. The stored string keeps earlier remarks
 * before a '~', with entries separated by '^', and the editable entry after the '~'. onCreate
 * splits this into a read-only history and the edit box. Submit (new) or save (edit) writes the
 * rebuilt string through DCRHeaderRepository for the DCR id held in PreferenceUtils, then opens
 * AttendanceActivity when the "GENERAL_REMARKS" extra is true, otherwise FieldRCPA.
 */
package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

public class AddGeneralRemarksActivity extends RootActivity {
    EditText generalRemarks;
    TextView preGeneralRemarks;
    Context context = this;
    Button submitButton, saveButton;
    /**
     * Character cap enforced by the LengthFilter installed in setInputFilters.
     */
    int maximum_character = 255;
    Intent intent;
    DCRHeader editedDcrHeader;
    /**
     * Holds the history part of the stored remarks, the text before the first '~', which
     * updateGeneralRemarksDetails reuses as the prefix of the new value.
     */
    String selectedGeneralRemarks;

    /**
     * Static, so one value is shared by every instance; it is cleared just before a new submission
     * is saved.
     */
    public static boolean GENERAL_REMARKS_FLAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_general_remarks);
        generalRemarks = (EditText) findViewById(R.id.edt_general_remarks);
        preGeneralRemarks = (TextView) findViewById(R.id.pre_general_remarks_value);
        submitButton = (Button) findViewById(R.id.submit_button);
        saveButton = (Button) findViewById(R.id.save_button);
        setInputFilters();
        intent = getIntent();
        // Edit mode is chosen only when the extra holds a DCRHeader; otherwise the screen stays in
        // submit mode with an empty box.
        if(intent !=null && intent.getSerializableExtra("dcrGeneralRemarks") != null){
            setTitle("Edit general remarks");
            editedDcrHeader = (DCRHeader) intent.getSerializableExtra("dcrGeneralRemarks");
            selectedGeneralRemarks = editedDcrHeader.getDCR_General_Remarks();
            String remarks = "";
            String new_remarks = "";
            if (selectedGeneralRemarks != null) {
                // Earlier remarks are stored before '~', the editable entry after it
                if(selectedGeneralRemarks.contains("~")){
                    remarks = selectedGeneralRemarks;
                    String[] spitGeneralRemarksValues = remarks.split("~");
                    if (spitGeneralRemarksValues.length > 0) {
                        // The last '~' piece becomes the editable text with any '^' removed, so
                        // "A^B~C" gives "C" here and "A^B" as the history.
                        new_remarks = spitGeneralRemarksValues[spitGeneralRemarksValues.length - 1].replaceAll("\\^", "");
                        selectedGeneralRemarks = spitGeneralRemarksValues[0];
                    }
                }
                // Plain history is shown first and is replaced below with line-broken HTML only
                // when it holds '^' entries, so "A^B" shows as two lines.
                preGeneralRemarks.setText(selectedGeneralRemarks);
                // '^' separates the entries of the remarks history
                if(selectedGeneralRemarks.contains("^")){
                    remarks = selectedGeneralRemarks;
                    String[] spitGeneralRemarksValues = remarks.split("\\^");
                    StringBuilder remarksHistory = new StringBuilder();
                    if (spitGeneralRemarksValues.length > 0) {
                        for(int i =0; i <= spitGeneralRemarksValues.length-1;i++){
                            remarksHistory.append(spitGeneralRemarksValues[i]).append("<br>");
                        }
                        preGeneralRemarks.setText(Html.fromHtml(remarksHistory.toString()));
                    }
                }
            }
            generalRemarks.setText(new_remarks);
            // Edit mode swaps the buttons; only submitButton gets a listener in this class.
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (generalRemarks.getText().toString().trim().length() == 0) {
                    showMessagebox(AddGeneralRemarksActivity.this, "Please enter remarks", null, false);
                } else {
                    GENERAL_REMARKS_FLAG = false;
                    addGeneralRemarksDetails();
                }
            }
        });


    }

    private void setInputFilters() {

        final TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        };

        generalRemarks.addTextChangedListener(mTextEditorWatcher);

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                // The whole inserted chunk must match the allowed set, so pasting "ab&c" inserts
                // nothing rather than only dropping the '&'.
                if (source.toString().matches("[a-zA-Z0-9-!@#$%*(){}|:;\",./?+=_ ]+")) { // only allowed characters
                    return source;
                }
                return "";
            }
        };
        // The length filter runs first, trimming input beyond 255 characters before the character
        // check sees it.
        generalRemarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximum_character), filter});
    }

    private void addGeneralRemarksDetails() {

        if (!TextUtils.isEmpty(generalRemarks.getText().toString().trim())) {
            // A new entry carries no history, so the stored value starts with '~' and reopens with
            // an empty history line.
            String generalRemarksValue = "~" + generalRemarks.getText().toString().trim();
            DCRHeaderRepository dcrRepository = new DCRHeaderRepository(context);
            dcrRepository.updateDCRGeneralRemarks(generalRemarksValue, PreferenceUtils.getDCRId(this));

            boolean generalRemarks = getIntent().getBooleanExtra("GENERAL_REMARKS", false);
            if (generalRemarks) {
                startActivity(new Intent(this, AttendanceActivity.class));
            } else {
                startActivity(new Intent(this, FieldRCPA.class));
            }

        } else {
            showMessagebox(this, "Please add general remarks to proceed the same.", null, true);
        }
    }

    public void updateGeneralRemarksDetails(View view) {

        if (!TextUtils.isEmpty(generalRemarks.getText().toString().trim())) {
            // Rebuilds the stored format as kept history, '~', then the edited entry, so "A^B" and
            // "D" give "A^B~D"; the previous entry after '~' is replaced, not moved into the
            // history.
            String generalRemarksValue = (selectedGeneralRemarks != null ? selectedGeneralRemarks : "") + "~" + generalRemarks.getText().toString().trim();
            DCRHeaderRepository dcrRepository = new DCRHeaderRepository(context);
            dcrRepository.updateDCRGeneralRemarks(generalRemarksValue, PreferenceUtils.getDCRId(this));
            // Uses the same navigation rule as addGeneralRemarksDetails; this local name hides the
            // EditText field for the rest of the method.
            boolean generalRemarks = getIntent().getBooleanExtra("GENERAL_REMARKS", false);
            if (generalRemarks) {
                startActivity(new Intent(this, AttendanceActivity.class));
            } else {
                startActivity(new Intent(this, FieldRCPA.class));
            }
        } else {
            showMessagebox(this, "Please add general remarks to proceed the same.", null, true);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The Up button closes the screen without saving anything.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
