package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldRCPA extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(FieldRCPA.class);
    final Context context = this;
    boolean isChemistDayEnabled;
    boolean isHospitalDayEnabled;
    TextView doctorAndChemistTextView;
    TextView chemistVisitDetailsText;
    TextView chemistVisitSubHeaderText;
    View chemistDayLayout;
    TextView hospitalVisitDetailsText;
    TextView hospitalVisitSubHeaderText;
    View hospitalDayLayout;
    PrivilegeUtil privilegeUtil;
    MessageDialog messageDialog;
    Button doctor_visit_skip;
    boolean isAccompanistPopupVisible = false;
    boolean isAlertShowing;
    String showAccompanistDoctor;
    private int DCRId;
    private AlertDialog mAlertDialog;
    private DownloadAccompanistRepository downloadAccompanistRepository;
    private DCRHeaderRepository dcrHeaderRepository;
    private List<TPAccompanist> tpAccompanistList;
    List<Accompanist> newAccompanistList = new ArrayList<>();
    List<DCRAccompanist> selectedDCRAccompanistList = new ArrayList<>();
    List<Accompanist> accompanistList = new ArrayList<>();


    /**
     * Sets captions and section visibility from the CHEMIST_DAY and FIELD_HOSPITAL config values,
     * each compared case-insensitively with "YES". The views and privilegeUtil must be assigned
     * before this runs. With both off, doctor and chemist share one caption and the skip button is
     * hidden.
     */
    private void getConfigSettings() {
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(FieldRCPA.this);
        if (!configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES") &&
                !configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.FIELD_HOSPITAL.name()).equalsIgnoreCase("YES")) {
            doctorAndChemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())
                    + " & " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visit ");
            chemistDayLayout.setVisibility(View.GONE);
            doctor_visit_skip.setVisibility(View.GONE);
            isChemistDayEnabled = false;
        } else {
            if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES")) {
                doctorAndChemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visit ");
                chemistVisitDetailsText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visit ");
                chemistVisitSubHeaderText.setText("Update your " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visits details here");
                chemistDayLayout.setVisibility(View.VISIBLE);
                doctor_visit_skip.setVisibility(View.VISIBLE);
                isChemistDayEnabled = true;
            } else {
                doctorAndChemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())
                        + " & " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visit ");
                chemistDayLayout.setVisibility(View.GONE);
                doctor_visit_skip.setVisibility(View.GONE);
                isChemistDayEnabled = false;
            }
            // This block runs after the chemist block, so hospital day can turn the skip button
            // back on after the chemist branch hid it. The button shows when either setting is on.
            if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.FIELD_HOSPITAL.name()).equalsIgnoreCase("YES")) {
                hospitalVisitDetailsText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " Visit ");
                hospitalVisitSubHeaderText.setText("Update your " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " Visits details here");
                hospitalDayLayout.setVisibility(View.VISIBLE);
                doctor_visit_skip.setVisibility(View.VISIBLE);
                // isHospitalDayEnabled is only ever set to true in this method; otherwise it keeps
                // whatever value it already had.
                isHospitalDayEnabled = true;
                Log.v("hospital_day_e", configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.FIELD_HOSPITAL.name()));
            }
        }
    }

    /**
     * Shows the missed TP accompanists alert when there are any; otherwise checks
     * whether accompanist data still needs to be downloaded.
     */

    private void checkAccompanistDisable() {
        String txtTpObjData = PreferenceUtils.getTPAccMissedObj(FieldRCPA.this);
        boolean isTPAccompanistFail = false;
        if (txtTpObjData != null && txtTpObjData.length() > 0) {
            tpAccompanistList = DeserializeTPAccompanist(txtTpObjData);
            isTPAccompanistFail = true;
        } else {
            tpAccompanistList = new ArrayList<>();
        }
        // The missed-TP alert needs both a stored missed-accompanist JSON and the TP accompanist
        // flag at 0. The OK button sets the flag to 1 and clears the JSON, so after OK this branch
        // is not taken again.
        if (isTPAccompanistFail && PreferenceUtils.getTPAccompanist(context) == 0) {
            if (tpAccompanistList != null && tpAccompanistList.size() > 0) {
                accompanistList = new ArrayList<>();
                for (TPAccompanist tpAccompanistNew : tpAccompanistList) {
                    // Null entries from the JSON array are skipped.
                    if (tpAccompanistNew != null) {
                        Accompanist accompanist = new Accompanist();
                        accompanist.setOld_User_Name(tpAccompanistNew.getAcc_Old_User_Name());
                        accompanist.setNew_User_Name(tpAccompanistNew.getAcc_New_User_Name());
                        accompanist.setRegion_Name(tpAccompanistNew.getRegion_Name());
                        accompanistList.add(accompanist);
                    }
                }
            }
            // isAlertShowing stops a second missed-accompanist dialog from stacking on the first.
            // It is set as soon as one is built.
            if (accompanistList != null && accompanistList.size() > 0 && !isAlertShowing) {
                showUnknownAccompanistAlert(accompanistList);
            }
        } else {
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
            showAccompanistDoctor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            // The download check needs a non-blank SHOW_ACCOMPANISTS_DATA privilege, no
            // accompanist popup open, and at least one accompanist already selected for the DCR.
            if (showAccompanistDoctor != null && showAccompanistDoctor.trim().length() > 0
                    && !isAccompanistPopupVisible) {
                if (selectedDCRAccompanistList.size() > 0) {
                    if (PreferenceUtils.getAccDataDownload(context) == 0 && PreferenceUtils.getAccDataDownload(context) != 2) {
                        checkAccompanistDownload();
                    }
                }
            }
        }
    }

    /**
     * Turns the stored JSON array into a mutable list of TPAccompanist.
     */
    private List<TPAccompanist> DeserializeTPAccompanist(String strJsonTpAccomp) {
        Gson gson = new Gson();
        List<TPAccompanist> tpAccompanists = new ArrayList<TPAccompanist>();
        // Arrays.asList gives a fixed-size view of the Gson array, so it is copied into an
        // ArrayList to return a list that can be added to or removed from.
        tpAccompanists = Arrays.asList(gson.fromJson(strJsonTpAccomp, TPAccompanist[].class));
        ArrayList<TPAccompanist> arrAccompanist = new ArrayList<>(tpAccompanists);
        return arrAccompanist;
    }


    /**
     * Builds the list of selected accompanists whose region data is not yet downloaded and, if any
     * remain, shows the accompanist list alert.
     */
    private void checkAccompanistDownload() {
        try {
            LOG_TRACER.d("parm selectedDCRAccompanistList size>>>>>>>>> " + selectedDCRAccompanistList.size());
            Accompanist newAccompanist = new Accompanist();
            int accompanistCount = dcrHeaderRepository.getDCRAccompanistCount(DCRId);
            newAccompanistList = new ArrayList<>();
            // A DCR with no stored accompanists, or with accompanist download already flagged, is
            // only logged.
            if (accompanistCount > 0 && PreferenceUtils.getAccDataDownload(context) == 0 && PreferenceUtils.getAccDataDownload(context) != 2) {
                if (selectedDCRAccompanistList != null && selectedDCRAccompanistList.size() > 0) {
                    for (DCRAccompanist selected : selectedDCRAccompanistList) {
                        if (selected != null) {
                            // Only accompanists whose region code is not already downloaded (count
                            // 0) are offered.
                            if (downloadAccompanistRepository.checkAccompanistIsAlreadyExits(selected.getAcc_Region_Code()) == 0) {
                                newAccompanist = new Accompanist();
                                newAccompanist.setRegion_Code(selected.getAcc_Region_Code());
                                newAccompanist.setUser_Code(selected.getAcc_User_Code());
                                newAccompanist.setIsSelected(true);
                                // A blank employee name is filled from the user type ("VACANT" or
                                // "NOT ASSIGNED") on the selected DCRAccompanist itself, so the
                                // entry in selectedDCRAccompanistList is changed too. When the
                                // name is blank, the user type name must be non-null.
                                if (TextUtils.isEmpty(selected.getAcc_Employee_Name()) && selected.getAcc_User_Type_Name().equalsIgnoreCase("VACANT")) {
                                    selected.setAcc_Employee_Name("VACANT");
                                } else if (TextUtils.isEmpty(selected.getAcc_Employee_Name()) && selected.getAcc_User_Type_Name().equalsIgnoreCase("NOT ASSIGNED")) {
                                    selected.setAcc_Employee_Name("NOT ASSIGNED");
                                }
                                newAccompanist.setEmployee_Name(selected.getAcc_Employee_Name());
                                // Entries still nameless after the fill-in are left out of the
                                // alert list.
                                if (!TextUtils.isEmpty(selected.getAcc_Employee_Name())) {
                                    newAccompanistList.add(newAccompanist);
                                }
                            }
                        }
                    }
                    if (newAccompanistList != null && newAccompanistList.size() > 0) {
                        // The already-downloaded count is recorded before the list alert opens.
                        setPreviousDownloadedCount(downloadAccompanistRepository.getDownLoadedAccompanistCount());
                        showAccompanistListAlert(newAccompanistList);
                    } else {
                        LOG_TRACER.d(" newAccompanistList is null >>>>>>>>>>>>>>>>>");
                    }


                } else {
                    LOG_TRACER.d("parm no prefilled  Accompnaist >>>>>>>>>>>>>>>>>");
                }
            } else {
                LOG_TRACER.d("parm no accompanist count is o(Zero) >>>>>>>>>>>>>>>>>");
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception from checkAccompanistDownload " + e);
        }
    }

    /**
     * Shows a non-cancelable dialog that lists the missed TP accompanists. OK marks them handled
     * and then moves on to the accompanist download check.
     */
    private void showUnknownAccompanistAlert(List<Accompanist> accompanistList) {
        isAlertShowing = true;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(FieldRCPA.this);
            final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.accompanist_missed_list_alert, null);
            builder.setView(convertView);
            // Back press and outside taps do not close this dialog, so OK is the only way out and
            // the flags below are always set when it closes.
            builder.setCancelable(false);
            CustomFontTextView title = convertView.findViewById(R.id.title);
            RecyclerView accompanistMissedListView = convertView.findViewById(R.id.emptyrecylerview);
            TextView okButtton = convertView.findViewById(R.id.ok_button);

            accompanistMissedListView.setLayoutManager(new LinearLayoutManager(this));
            // This local context shadows the field and is the one the adapter, MessageDialog and
            // the OK listener use.
            Context context = convertView.getContext();
            messageDialog = new MessageDialog(context);
            ShowMissedAccompanistListAdapter mAdapter = new ShowMissedAccompanistListAdapter(context, accompanistList, okButtton);
            accompanistMissedListView.setAdapter(mAdapter);
            mAlertDialog = builder.create();
            if (mAlertDialog != null && !mAlertDialog.isShowing()) {
                if (mAlertDialog.getWindow() != null) {
                    // A transparent window background lets only the inflated layout's own
                    // background show.
                    mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                mAlertDialog.show();
            }
            okButtton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 PreferenceUtils.setTPAccompanist(context, 1);
                                                 PreferenceUtils.setTPAccMissedObj(context, null);
                                                 mAlertDialog.dismiss();
                                                 PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                                                 showAccompanistDoctor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
                                                 if (showAccompanistDoctor != null && showAccompanistDoctor.trim().length() > 0
                                                         && !isAccompanistPopupVisible && newAccompanistList != null && newAccompanistList.size() == 0) {
                                                     if (selectedDCRAccompanistList.size() > 0) {
                                                         if (PreferenceUtils.getAccDataDownload(context) == 0 && PreferenceUtils.getAccDataDownload(context) != 2) {
                                                             checkAccompanistDownload();
                                                         }
                                                     }

                                                 }
                                             }
                                         }

            );
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
    }

}
