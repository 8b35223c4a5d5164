package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DCRInheritance;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRInheritanceRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen logic for adding doctor visits to the current DCR, including visits inherited from
 * accompanists' DCRs.
 */
public class FieldRCPA extends RootActivity {
    private DCRDoctorVisitRepository dCRDoctorVisitRepository;
    private DCRHeaderRepository dcrHeaderRepository;
    PrivilegeUtil privilegeUtil;
    List<DCRAccompanist> selectedDCRAccompanistList = new ArrayList<>();
    String accompainedCallAccompanist = "";
    final Context context = this;
    int lockDCRCount = 0;
    /**
     * Status values written per accompanist through upDateCustomerDataInHerited. 1 means no DCR or
     * a DCR not approved, 2 means inherited, and 3 means a locked DCR.
     */
    int DCR_INHERITANCE_ERROR = 1;
    int DCR_INHERITANCE_SUCCESS = 2;
    int DCR_INHERITANCE_LOCK = 3;


    // Before adding a visit, fetches the doctor visits that can be inherited from the
    // accompanists' DCRs; otherwise goes straight to the visit addition.
    public void remainderVisitAdd(View v) {
        // Set before any check, so the flag is on for every path, including the direct visit
        // addition.
        PreferenceUtils.setRemainderCall(this,true);
        // Inheritance applies only for role 1 with a non-zero DCR_INHERITANCE privilege.
        // Integer.parseInt throws if the privilege value is not numeric.
        if ((PreferenceUtils.getRole(context) == 1) && Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0
        ) {
            if (showAccDoctorValidation()) {
                // Called before accompainedCallAccompanist and selectedDCRAccompanistList are read
                // below.
                GetDCRAccompanist();
                DCRInheritanceRepository dcrInheritanceRepository = new DCRInheritanceRepository(context);
                // The callback is set before getDCRInheritance is called, so the response always
                // has a handler.
                dcrInheritanceRepository.SetDCRDoctorVisitCB(new DCRInheritanceRepository.GetDCRInheritanceCB() {

                    @Override
                    public void getDCRDoctorVisitSuccessCB(final List<DCRInheritance> lstDCRInheritance) {
                        // Only the first element of the response is read. A null or empty response
                        // goes straight to visit addition.
                        if (lstDCRInheritance != null && lstDCRInheritance.size() > 0) {
                            // Value 1 and any other non-zero privilege value differ in whether
                            // errors block inheritance. See the two error-dialog listeners below.
                            if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) == 1) {
                                if (lstDCRInheritance.get(0).getLstErrorUsers() != null && lstDCRInheritance.get(0).getLstErrorUsers().size() > 0) {
                                    String errorMsg = "";
                                    String errorteammsg = "";
                                    // Reset on each response so the count covers only this error
                                    // list.
                                    lockDCRCount = 0;
                                    DCRInheritance.lstErrorUsers objFailedUsers;
                                    for (int i = 0; i < lstDCRInheritance.get(0).getLstErrorUsers().size(); i++) {
                                        objFailedUsers = lstDCRInheritance.get(0).getLstErrorUsers().get(i);
                                        if(objFailedUsers.getError_Type().equalsIgnoreCase("NO_DCR_FOUND")){
                                            errorteammsg = objFailedUsers.getEmployee_Name() +" has not entered DCR.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objFailedUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        }
                                        else if(objFailedUsers.getError_Type().equalsIgnoreCase("NO_APPROVED_DCR_FOUND")){
                                            errorteammsg = objFailedUsers.getEmployee_Name() +"'s DCR is not in approved status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objFailedUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        }
                                        else if(objFailedUsers.getError_Type().equalsIgnoreCase("LOCK")){
                                            errorteammsg = objFailedUsers.getEmployee_Name() +"'s DCR is in lock status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objFailedUsers.getAcc_User_Code(), DCR_INHERITANCE_LOCK);
                                            lockDCRCount = lockDCRCount + 1;
                                        }
                                        // Every entry, including the first, is preceded by a
                                        // newline.
                                        errorMsg = errorMsg + "\n" + errorteammsg;
                                    }
                                    hideProgressDialog();
                                    Log.d("parm lockcount", String.valueOf(lockDCRCount));
                                    showMessagebox(context, errorMsg, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {

                                            // Inherited visits are bound only when every error
                                            // user was a LOCK. Any other error type sends the user
                                            // to the plain visit addition without inheriting
                                            // anything. lockDCRCount is a field so this listener
                                            // can read the count kept while the error list was
                                            // built.
                                            if (lstDCRInheritance.get(0).getLstErrorUsers().size() == lockDCRCount) {
                                                hideMessageDialog();
                                                showProgressDialog("Loading..");
                                                hideProgressDialog();
                                                if (lstDCRInheritance.get(0).getLstDCRInheritanceDetails() != null && lstDCRInheritance.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                                    onBindInheritanceDoctorVisitDetails(lstDCRInheritance.get(0).getLstDCRInheritanceDetails());
                                                } else {
                                                    hideProgressDialog();
                                                    hideMessageDialog();
                                                    gotoDoctorVisitAddition();
                                                }
                                            } else {
                                                hideProgressDialog();
                                                hideMessageDialog();
                                                gotoDoctorVisitAddition();
                                            }

                                        }
                                    }, false);
                                } else {
                                    if (lstDCRInheritance.get(0).getLstDCRInheritanceDetails() != null && lstDCRInheritance.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                        onBindInheritanceDoctorVisitDetails(lstDCRInheritance.get(0).getLstDCRInheritanceDetails());
                                    }
                                }

                                // This runs right after the error dialog is shown, not after it is
                                // dismissed, so success users are marked while the dialog is still
                                // open.
                                if (lstDCRInheritance.get(0).getLstSuccessUsers() != null && lstDCRInheritance.get(0).getLstSuccessUsers().size() > 0) {
                                    hideProgressDialog();
                                    if (lstDCRInheritance.get(0).getLstDCRInheritanceDetails() != null && lstDCRInheritance.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                        for (DCRInheritance.lstSuccessUsers objSuccess : lstDCRInheritance.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objSuccess.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                    }
                                    // With an empty, non-null error list, success users are marked
                                    // even when no visit details came back.
                                    if (lstDCRInheritance.get(0).getLstErrorUsers() != null
                                            && lstDCRInheritance.get(0).getLstErrorUsers().size() == 0) {
                                        for (DCRInheritance.lstSuccessUsers objSuccess : lstDCRInheritance.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objSuccess.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                    }
                                }

                            } else {
                                if (lstDCRInheritance.get(0).getLstErrorUsers() != null && lstDCRInheritance.get(0).getLstErrorUsers().size() > 0) {
                                    String errorMsg = "";
                                    String errorteammsg = "";
                                    lockDCRCount = 0;
                                    DCRInheritance.lstErrorUsers objFailedUsers;
                                    for (int i = 0; i < lstDCRInheritance.get(0).getLstErrorUsers().size(); i++) {
                                        objFailedUsers = lstDCRInheritance.get(0).getLstErrorUsers().get(i);
                                        if(objFailedUsers.getError_Type().equalsIgnoreCase("NO_DCR_FOUND")){
                                            errorteammsg = objFailedUsers.getEmployee_Name() +" has not entered DCR.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objFailedUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        }
                                        else if(objFailedUsers.getError_Type().equalsIgnoreCase("NO_APPROVED_DCR_FOUND")){
                                            errorteammsg = objFailedUsers.getEmployee_Name() +"'s DCR is not in approved status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objFailedUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        }
                                        else if(objFailedUsers.getError_Type().equalsIgnoreCase("LOCK")){
                                            errorteammsg = objFailedUsers.getEmployee_Name() +"'s DCR is in lock status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objFailedUsers.getAcc_User_Code(), DCR_INHERITANCE_LOCK);
                                            lockDCRCount = lockDCRCount + 1;
                                        }
                                        errorMsg = errorMsg + "\n" + errorteammsg;
                                    }
                                    hideProgressDialog();
                                    Log.d("parm lockcount", String.valueOf(lockDCRCount));
                                    // In this path success users are marked before the dialog
                                    // appears, and only when visit details came back.
                                    if (lstDCRInheritance.get(0).getLstDCRInheritanceDetails() != null && lstDCRInheritance.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                        for (DCRInheritance.lstSuccessUsers objSuccess : lstDCRInheritance.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objSuccess.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                    }
                                    // Unlike the privilege value 1 path, dismissal here binds the
                                    // inherited visits whatever the error types were.
                                    showMessagebox(context, errorMsg, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            hideMessageDialog();
                                            showProgressDialog("Loading..");
                                            if (lstDCRInheritance.get(0).getLstDCRInheritanceDetails() != null && lstDCRInheritance.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                                onBindInheritanceDoctorVisitDetails(lstDCRInheritance.get(0).getLstDCRInheritanceDetails());
                                            } else {
                                                hideProgressDialog();
                                                hideMessageDialog();
                                                gotoDoctorVisitAddition();
                                            }
                                        }
                                    }, false);
                                } else {
                                    // With no error users, success users are marked and inherited
                                    // visits are bound at once, without a dialog.
                                    if (lstDCRInheritance.get(0).getLstDCRInheritanceDetails() != null && lstDCRInheritance.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                        for (DCRInheritance.lstSuccessUsers objSuccess : lstDCRInheritance.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), objSuccess.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                        onBindInheritanceDoctorVisitDetails(lstDCRInheritance.get(0).getLstDCRInheritanceDetails());
                                    } else {
                                        hideProgressDialog();
                                        gotoDoctorVisitAddition();
                                    }
                                }
                            }

                        } else {
                            hideProgressDialog();
                            gotoDoctorVisitAddition();
                        }
                    }

                    @Override
                    public void getDCRDoctorVisitFailureCB(String ErrorMessage) {
                        // On failure only a toast is shown. The user stays on this screen and can
                        // tap again.
                        Toast.makeText(context, "Error occurred, Try again", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                });
                DCRInheritance dcrInheritance = new DCRInheritance();
                dcrInheritance.setCompany_Code(PreferenceUtils.getCompanyCode(this));
                dcrInheritance.setUser_Code(PreferenceUtils.getUserCode(this));
                dcrInheritance.setDcrDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
                dcrInheritance.setACC_User_Code(accompainedCallAccompanist);
                // With no accompanist codes, no request is sent.
                if (!TextUtils.isEmpty(accompainedCallAccompanist)) {
                    // Privilege value 1 and other non-zero values use different network checks. On
                    // value 1 a failed check leaves the screen as it is. Other values fall back to
                    // the plain visit addition.
                    if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) == 1) {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            showProgressDialog("Getting Inherit " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
                            dcrInheritanceRepository.getDCRInheritance(dcrInheritance);
                        }
                    } else {
                        if (NetworkUtils.checkIfNetworkAvailable(this)) {
                            showProgressDialog("Getting Inherit " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
                            dcrInheritanceRepository.getDCRInheritance(dcrInheritance);
                        } else {
                            gotoDoctorVisitAddition();
                        }
                    }

                } else {
                    gotoDoctorVisitAddition();
                }
            } else {
                gotoDoctorVisitAddition();
            }
        } else {
            gotoDoctorVisitAddition();
        }

    }


    /**
     * Builds one visit per inherited detail, flagged IsDoctorInherit 1 and tied to the current DCR
     * id. Each visit keeps the owning user's code, which later decides the accompanied-call flag.
     */
    private void onBindInheritanceDoctorVisitDetails(List<DCRInheritance.lstDCRInheritanceDetails> objlstDCRInheritanceDetails) {
        List<DCRDoctorVisit> lstInheritDoctorVisits = new ArrayList<>();
        DCRDoctorVisit objDCRDoctor;
        DCRInheritance.lstDCRInheritanceDetails inheritanceDetails;
        int DCRId = PreferenceUtils.getDCRId(context);
        for (int i = 0; i < objlstDCRInheritanceDetails.size(); i++) {
            objDCRDoctor = new DCRDoctorVisit();
            inheritanceDetails = objlstDCRInheritanceDetails.get(i);
            objDCRDoctor.setCategory_Code(inheritanceDetails.getCategory_Code());
            objDCRDoctor.setCategory_Name(inheritanceDetails.getCategory_Name());
            objDCRDoctor.setDCR_Code(inheritanceDetails.getDCR_Code());
            objDCRDoctor.setDCR_Visit_Code(inheritanceDetails.getDCR_Visit_Code());
            objDCRDoctor.setDoctor_Code(inheritanceDetails.getDoctor_Code());
            objDCRDoctor.setDoctor_Name(inheritanceDetails.getDoctor_Name());
            objDCRDoctor.setDoctor_Region_Code(inheritanceDetails.getDoctor_Region_Code());
            // Coordinates are recorded only when the geo-location privilege is "YES" in any case.
            // Otherwise latitude and longitude are left unset.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                GPSTracker gpsTracker = new GPSTracker(this);
                // A zero in either coordinate is treated as no fix and stored as "NOT_FOUND". This
                // also catches a real position on the equator or the prime meridian.
                if (gpsTracker.getLatitude() != 0.0d && gpsTracker.getLongitude() != 0.0d) {
                    objDCRDoctor.setLattitude(String.valueOf(gpsTracker.getLatitude()));
                    objDCRDoctor.setLongitude(String.valueOf(gpsTracker.getLongitude()));
                } else {
                    objDCRDoctor.setLattitude("NOT_FOUND");
                    objDCRDoctor.setLongitude("NOT_FOUND");
                }
            }
            objDCRDoctor.setLocal_Area(inheritanceDetails.getLocal_Area());
            objDCRDoctor.setMDL_Number(inheritanceDetails.getMDL_Number());
            objDCRDoctor.setSpeciality_Name(inheritanceDetails.getSpeciality_Name());
            objDCRDoctor.setVisit_Mode(inheritanceDetails.getVisit_Mode());
            if (!TextUtils.isEmpty(inheritanceDetails.getDoctor_Visit_Time())) {
                objDCRDoctor.setVisit_Time(inheritanceDetails.getDoctor_Visit_Time().replaceAll("AM", ""));
                objDCRDoctor.setVisit_Time(inheritanceDetails.getDoctor_Visit_Time().replaceAll("PM", ""));
                objDCRDoctor.setVisit_Time(inheritanceDetails.getDoctor_Visit_Time().replaceAll("am", ""));
                objDCRDoctor.setVisit_Time(inheritanceDetails.getDoctor_Visit_Time().replaceAll("pm", ""));
                if (!TextUtils.isEmpty(inheritanceDetails.getVisit_Mode())) {
                    objDCRDoctor.setVisit_Mode(inheritanceDetails.getVisit_Mode().replaceAll(" ", ""));
                }
                objDCRDoctor.setVisit_Time(inheritanceDetails.getDoctor_Visit_Time() + " " + inheritanceDetails.getVisit_Mode());
            }
            objDCRDoctor.setIsDoctorInherit(1);
            objDCRDoctor.setUser_Code(inheritanceDetails.getUser_Code());
            objDCRDoctor.setDCR_Id(DCRId);
            lstInheritDoctorVisits.add(objDCRDoctor);
        }
        insertInheritDoctorVisitDetails(lstInheritDoctorVisits);
    }

    /**
     * For each inherited visit, either inserts it or flags the matching existing visit, then links
     * every selected accompanist to it.
     */
    private void insertInheritDoctorVisitDetails(final List<DCRDoctorVisit> lstInheritDoctorVisits) {
        List<DCRDoctorAccompanist> lstInheritDoctorAccompanieds = new ArrayList<>();
        // Final so the insert callback can use it.
        final int DCRId = PreferenceUtils.getDCRId(this);
        DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(this);
        for (final DCRDoctorVisit finalDcrDoctorVisit : lstInheritDoctorVisits) {
            int visitId;
            if (!TextUtils.isEmpty(finalDcrDoctorVisit.getDoctor_Code())) {
                // Without a doctor code, an existing visit is matched by doctor name and region
                // instead. A result of zero or below means the doctor has no visit in this DCR
                // yet.
                visitId = dCRDoctorVisitRepository.checkDoctorHaveAlreadyVisitIdOrNot(finalDcrDoctorVisit.getDoctor_Code(), PreferenceUtils.getDCRId(this),finalDcrDoctorVisit.getDoctor_Region_Code());
            } else {
                visitId = dCRDoctorVisitRepository.checkDoctorNameHaveAlreadyVisitIdOrNot(finalDcrDoctorVisit.getDoctor_Name(), PreferenceUtils.getDCRId(this),finalDcrDoctorVisit.getDoctor_Region_Code());
            }
            // A new visit is inserted, and its accompanists are linked in the insert callback once
            // the new visit id is known.
            if (visitId <= 0) {
                DCRDoctorVisitRepository objDCRDoctorVisitRepository = new DCRDoctorVisitRepository(context);
                objDCRDoctorVisitRepository.SetInsertUpdateDeleteDCRDoctorVisitCB(new DCRDoctorVisitRepository.InsertUpdateDeleteDCRDoctorVisitCB() {
                    @Override
                    public void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int visitId) {
                        finalDcrDoctorVisit.setVisit_Id(visitId);
                        for (DCRAccompanist objDCRAccompanist : selectedDCRAccompanistList) {
                            DCRDoctorAccompanist acc = new DCRDoctorAccompanist();
                            acc.setAcc_User_Name(objDCRAccompanist.getAcc_User_Name());
                            acc.setAcc_Region_Code(objDCRAccompanist.getAcc_Region_Code());
                            acc.setAcc_user_Type_Name(objDCRAccompanist.getAcc_User_Type_Name());
                            acc.setAcc_User_Code(objDCRAccompanist.getAcc_User_Code());
                            // The accompanist whose code matches the user who owned the inherited
                            // visit gets AccompainedCall 1 and Is_Only_For_Doctor 0. Every other
                            // selected accompanist gets only Is_Only_For_Doctor 1. For a visit
                            // from user B with accompanists A and B, B is the accompanied call and
                            // A is linked only to the doctor. The match ignores case.
                            if (finalDcrDoctorVisit.getUser_Code().equalsIgnoreCase(objDCRAccompanist.getAcc_User_Code())) {
                                acc.setAccompainedCall(1);
                                acc.setIs_Only_For_Doctor(0);
                            } else {
                                acc.setIs_Only_For_Doctor(1);
                            }
                            acc.setDCR_Id(DCRId);
                            // visitId here is the callback parameter, the id of the newly inserted
                            // visit. It is not the outer local, which is zero or negative on this
                            // path.
                            acc.setVisit_ID(visitId);
                            insertInheritDoctorAccompanist(acc);
                        }
                    }

                    @Override
                    public void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String ErrorMessage) {
                        hideProgressDialog();
                    }
                });
                objDCRDoctorVisitRepository.doctorVisitSingleInsert(finalDcrDoctorVisit);

            } else {
                if (TextUtils.isEmpty(finalDcrDoctorVisit.getDoctor_Code())) {
                    // A null doctor code is passed to the update as an empty string.
                    finalDcrDoctorVisit.setDoctor_Code("");
                }
                // The existing visit is kept and only flagged as inherited, instead of inserting a
                // second visit for the same doctor in this DCR.
                dCRDoctorVisitRepository.updateIsDoctorInherited(DCRId, visitId, finalDcrDoctorVisit.getDoctor_Code(),finalDcrDoctorVisit.getDoctor_Region_Code(), finalDcrDoctorVisit.getDoctor_Name(), 1);

                DCRDoctorAccompanist acc;
                for (DCRAccompanist objDCRAccompanist : selectedDCRAccompanistList) {
                    acc = new DCRDoctorAccompanist();
                    acc.setAcc_User_Name(objDCRAccompanist.getAcc_User_Name());
                    acc.setAcc_Region_Code(objDCRAccompanist.getAcc_Region_Code());
                    acc.setAcc_user_Type_Name(objDCRAccompanist.getAcc_User_Type_Name());
                    acc.setAcc_User_Code(objDCRAccompanist.getAcc_User_Code());
                    if (finalDcrDoctorVisit.getUser_Code().equalsIgnoreCase(objDCRAccompanist.getAcc_User_Code())) {
                        acc.setAccompainedCall(1);
                        acc.setIs_Only_For_Doctor(0);
                    } else {
                        acc.setIs_Only_For_Doctor(1);
                    }
                    acc.setDCR_Id(DCRId);
                    acc.setVisit_ID(visitId);
                    insertInheritDoctorAccompanist(acc);
                }
            }
        }
        getDoctorDetails(true);
        hideProgressDialog();
    }

    /**
     * Copies the given fields into a new record and inserts it for its DCR and visit. Neither
     * success nor failure is reported to the user.
     */
    private void insertInheritDoctorAccompanist(DCRDoctorAccompanist objDCRDoctorAccompanist) {

        DCRDoctorAccompanist doctorAccompanist = new DCRDoctorAccompanist();
        doctorAccompanist.setDCR_Id(objDCRDoctorAccompanist.getDCR_Id());
        doctorAccompanist.setAcc_User_Name(objDCRDoctorAccompanist.getAcc_User_Name());
        doctorAccompanist.setAcc_Region_Code(objDCRDoctorAccompanist.getAcc_Region_Code());
        doctorAccompanist.setAcc_user_Type_Name(objDCRDoctorAccompanist.getAcc_user_Type_Name());
        doctorAccompanist.setIs_Only_For_Doctor(objDCRDoctorAccompanist.getIs_Only_For_Doctor());
        doctorAccompanist.setVisit_ID(objDCRDoctorAccompanist.getVisit_ID());
        doctorAccompanist.setAcc_User_Code(objDCRDoctorAccompanist.getAcc_User_Code());
        doctorAccompanist.setAccompainedCall(objDCRDoctorAccompanist.getAccompainedCall());
        List<DCRDoctorAccompanist> dcrDoctorAccompanistALl = new ArrayList<>();
        dcrDoctorAccompanistALl.add(doctorAccompanist);

        DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(context);
        dcrDoctorAccompanistRepository.SetInsertUpdateDeleteCB(new DCRDoctorAccompanistRepository.InsertUpdateDeleteDCRDoctorAccompanistCB() {
            @Override
            public void getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(int rowCount) {

            }

            @Override
            public void getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(String ErrorMessage) {

            }

        });
        dcrDoctorAccompanistRepository.insertDoctorAccompanistSingle(doctorAccompanist, doctorAccompanist.getDCR_Id(), doctorAccompanist.getVisit_ID());
    }
}
