package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DCRInheritance;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRInheritanceRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

public class FieldRCPA extends RootActivity {

    /**
     * Starts as an empty string so the isEmpty check routes to plain addition if no accompanist is
     * set.
     */
    String accompainedCallAccompanist = "";
    private DCRHeaderRepository dcrHeaderRepository;

    final Context context = this;
    PrivilegeUtil privilegeUtil;

    int DCR_INHERITANCE_ERROR = 1;
    int DCR_INHERITANCE_SUCCESS = 2;
    /**
     * Holds the LOCK count from the latest response. It is compared with the error list size when
     * the message box is dismissed.
     */
    int lockDCRCount = 0;
    int DCR_INHERITANCE_LOCK = 3;

    public void doctorVisitAdd(View v) {
        // Inheritance is tried only for role 1 with a nonzero DCR_INHERITANCE privilege. Anything
        // else goes straight to doctor visit addition. The privilege value must parse as an int,
        // or parseInt throws.
        if (PreferenceUtils.getRole(context) == 1 && Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0) {
            if (showAccDoctorValidation()) {
                GetDCRAccompanist();
                final DCRInheritanceRepository dcrInheritanceRepository = new DCRInheritanceRepository(context);
                dcrInheritanceRepository.SetDCRDoctorVisitCB(new DCRInheritanceRepository.GetDCRInheritanceCB() {
                    @Override
                    public void getDCRDoctorVisitSuccessCB(final List<DCRInheritance> dcrInheritances) {
                        if (dcrInheritances != null && dcrInheritances.size() > 0) {
                            // Privilege value 1 is the strict mode: accompanists reported with
                            // errors block inheritance unless every error is a lock. Any other
                            // nonzero value shows the errors but still inherits.
                            if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) == 1) {
                                if (dcrInheritances.get(0).getLstErrorUsers() != null && dcrInheritances.get(0).getLstErrorUsers().size() > 0) {
                                    // This is reset for each response because the field outlives
                                    // the call. It is a field rather than a local because the
                                    // click listener below reads it, and a local captured by an
                                    // anonymous class must be effectively final.
                                    lockDCRCount = 0;
                                    String error = "";
                                    String employeeName = "";
                                    for (DCRInheritance.lstErrorUsers lstErrorUsers : dcrInheritances.get(0).getLstErrorUsers()) {
                                        if (lstErrorUsers.getError_Type().equalsIgnoreCase("NO_DCR_FOUND")) {
                                            employeeName = lstErrorUsers.getEmployee_Name() + " has not entered DCR.";
                                            // Each accompanist's outcome is stored against the
                                            // current DCR id: 1 for error, 2 for success, 3 for
                                            // lock.
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstErrorUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        } else if (lstErrorUsers.getError_Type().equalsIgnoreCase("NO_APPROVED_DCR_FOUND")) {
                                            employeeName = lstErrorUsers.getEmployee_Name() + "'s DCR is not in approved status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstErrorUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        } else if (lstErrorUsers.getError_Type().equalsIgnoreCase("LOCK")) {
                                            employeeName = lstErrorUsers.getEmployee_Name() + "'s DCR is in lock status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstErrorUsers.getAcc_User_Code(), DCR_INHERITANCE_LOCK);
                                            // Example: three error users, two of them LOCK, gives
                                            // a count of 2. That does not equal 3, so the click
                                            // goes to plain doctor visit addition without
                                            // inheriting.
                                            lockDCRCount++;
                                        }

                                        // Every message is prefixed with a newline, so the text
                                        // shown starts with a line break.
                                        error = error + "\n" + employeeName;
                                    }

                                    hideProgressDialog();

                                    Log.d("parm lockcount", String.valueOf(lockDCRCount));

                                    showMessagebox(context, error, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Inherit only when every reported error is a locked DCR
                                            if (dcrInheritances.get(0).getLstErrorUsers().size() == lockDCRCount) {
                                                hideMessageDialog();
                                                showProgressDialog("Loading..");
                                                hideProgressDialog();
                                                if (dcrInheritances.get(0).getLstDCRInheritanceDetails() != null && dcrInheritances.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                                    onBindInheritanceDoctorVisitDetails(dcrInheritances.get(0).getLstDCRInheritanceDetails());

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
                                } else if (dcrInheritances.get(0).getLstDCRInheritanceDetails() != null && dcrInheritances.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                    // With no error users, details are bound at once, without a
                                    // message box.
                                    onBindInheritanceDoctorVisitDetails(dcrInheritances.get(0).getLstDCRInheritanceDetails());
                                }

                                // Success users are marked only when there are details to inherit,
                                // or when the error list is present but empty. A null error list
                                // with no details marks nobody.
                                if (dcrInheritances.get(0).getLstSuccessUsers() != null && dcrInheritances.get(0).getLstSuccessUsers().size() > 0) {
                                    hideProgressDialog();
                                    if (dcrInheritances.get(0).getLstDCRInheritanceDetails() != null && dcrInheritances.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                        for (DCRInheritance.lstSuccessUsers lstSuccessUsers : dcrInheritances.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstSuccessUsers.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                    }
                                    // This checks for a non-null but empty list, which differs
                                    // from the null case above.
                                    if (dcrInheritances.get(0).getLstErrorUsers() != null && dcrInheritances.get(0).getLstErrorUsers().size() == 0) {
                                        for (DCRInheritance.lstSuccessUsers lstSuccessUsers : dcrInheritances.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstSuccessUsers.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                    }
                                }
                            } else {
                                if (dcrInheritances.get(0).getLstErrorUsers() != null && dcrInheritances.get(0).getLstErrorUsers().size() > 0) {
                                    lockDCRCount = 0;
                                    String error = "";
                                    String employeeName = "";
                                    for (DCRInheritance.lstErrorUsers lstErrorUsers : dcrInheritances.get(0).getLstErrorUsers()) {
                                        if (lstErrorUsers.getError_Type().equalsIgnoreCase("NO_DCR_FOUND")) {
                                            employeeName = lstErrorUsers.getEmployee_Name() + " has not entered DCR.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstErrorUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        } else if (lstErrorUsers.getError_Type().equalsIgnoreCase("NO_APPROVED_DCR_FOUND")) {
                                            employeeName = lstErrorUsers.getEmployee_Name() + "'s DCR is not in approved status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstErrorUsers.getAcc_User_Code(), DCR_INHERITANCE_ERROR);
                                        } else if (lstErrorUsers.getError_Type().equalsIgnoreCase("LOCK")) {
                                            employeeName = lstErrorUsers.getEmployee_Name() + "'s DCR is in lock status.";
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstErrorUsers.getAcc_User_Code(), DCR_INHERITANCE_LOCK);
                                            lockDCRCount++;
                                        }

                                        error = error + "\n" + employeeName;
                                    }

                                    hideProgressDialog();

                                    Log.d("parm lockcount", String.valueOf(lockDCRCount));

                                    if (dcrInheritances.get(0).getLstDCRInheritanceDetails() != null && dcrInheritances.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                        // In the lenient mode, success users are marked before the
                                        // message is shown, whatever the error types were.
                                        for (DCRInheritance.lstSuccessUsers lstSuccessUsers : dcrInheritances.get(0).getLstSuccessUsers()) {
                                            dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstSuccessUsers.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                        }
                                    }

                                    showMessagebox(context, error, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // In the lenient mode, dismissing the message always
                                            // proceeds. It binds details if present, otherwise it
                                            // opens plain addition.
                                            hideMessageDialog();
                                            showProgressDialog("Loading..");
                                            if (dcrInheritances.get(0).getLstDCRInheritanceDetails() != null && dcrInheritances.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                                onBindInheritanceDoctorVisitDetails(dcrInheritances.get(0).getLstDCRInheritanceDetails());

                                            } else {
                                                hideProgressDialog();
                                                hideMessageDialog();
                                                gotoDoctorVisitAddition();
                                            }
                                        }
                                    }, false);
                                } else if (dcrInheritances.get(0).getLstDCRInheritanceDetails() != null && dcrInheritances.get(0).getLstDCRInheritanceDetails().size() > 0) {
                                    // Success users are recorded before binding, so their status
                                    // is set even if binding moves on to another screen.
                                    for (DCRInheritance.lstSuccessUsers lstSuccessUsers : dcrInheritances.get(0).getLstSuccessUsers()) {
                                        dcrHeaderRepository.upDateCustomerDataInHerited(PreferenceUtils.getDCRId(context), lstSuccessUsers.getUser_Code(), DCR_INHERITANCE_SUCCESS);
                                    }
                                    onBindInheritanceDoctorVisitDetails(dcrInheritances.get(0).getLstDCRInheritanceDetails());
                                } else {
                                    hideProgressDialog();
                                    gotoDoctorVisitAddition();
                                }
                            }
                        } else {
                            // A null or empty response means there is nothing to inherit.
                            hideProgressDialog();
                            gotoDoctorVisitAddition();
                        }
                    }


                    @Override
                    public void getDCRDoctorVisitFailureCB(String err) {
                        // On failure the user stays on this screen and can tap again. No
                        // navigation happens.
                        Toast.makeText(context, "Error occurred, Try again", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }


                });
                // The request is built after the callback is registered, so the callback is in
                // place before getDCRInheritance is called.
                DCRInheritance dcrInheritance = new DCRInheritance();
                dcrInheritance.setCompany_Code(PreferenceUtils.getCompanyCode(this));
                dcrInheritance.setUser_Code(PreferenceUtils.getUserCode(this));
                dcrInheritance.setDcrDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
                // This reads accompainedCallAccompanist after GetDCRAccompanist() has run above.
                dcrInheritance.setACC_User_Code(accompainedCallAccompanist);

                // With no accompanist there is nothing to inherit from, so no request is sent.
                if (!TextUtils.isEmpty(accompainedCallAccompanist)) {
                    if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) == 1) {
                        // In strict mode there is no offline branch. Without a network the user
                        // stays on this screen and neither a request nor navigation happens.
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            showProgressDialog("Getting Inherit " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
                            dcrInheritanceRepository.getDCRInheritance(dcrInheritance);
                        }
                    } else {
                        // Outside strict mode, being offline falls back to plain doctor visit
                        // addition.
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

}
