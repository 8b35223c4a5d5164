package com.belvotec.hidoctor.eDetailing;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

/**
 * Activity that hosts the Punch-Out confirmation and result dialogs. Every result dialog leaves
 * the screen through onGoBack().
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {

    Context context = this;
    PrivilegeUtil privilegeUtil;
    DCRDoctorVisitRepository dcrDoctorVisitRepository;
    DCRDoctorVisit dcrDoctorVisit;
    DigitalAssetRepository mDigitalAssetRepository;
    Customer mCustomer;


    /**
     * Confirms Punch-Out for the visit in dcrDoctorVisit, so that field must be set before
     * calling. The message also reads doctor_name from it.
     */
    private void showPunchEndTimeAlert() {
        // The user sees the time in 12-hour form. The rows store the time in 24-hour form, read
        // again from the clock when the user confirms.
        String Msgs = "Punch-Out time for " + dcrDoctorVisit.getDoctor_Name() + " is " + "\n " + DateHelper.getCurrentDateAndTimeFor12Hrs() +
                ".\n" + "You cannot able to visit other " +
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + dcrDoctorVisit.getDoctor_Name();
        new iOSDialogBuilder(this)
                .setTitle("Punch Out")
                .setSubtitle(Msgs)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch Out", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        // The asset row is updated only when a customer is known. The visit row
                        // below is always updated.
                        if (mCustomer != null) {
                            mDigitalAssetRepository.updatePunchOutTime(DateHelper.getCurrentDateAndTime24Hrs(), mCustomer.getCustomer_Code(), mCustomer.getRegion_Code());
                        }
                        // Each update reads the clock on its own, so the two stored times can
                        // differ slightly.
                        dcrDoctorVisitRepository.updatePunchOutTime(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), DateHelper.getCurrentDateAndTime24Hrs());
                        dialog.dismiss();
                        // The confirm dialog is dismissed first, so the success dialog does not
                        // open on top of it.
                        showSuccessAlert();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }

    /**
     * Punch-Out prompt that names the customer, so mCustomer must be set before calling. Only the
     * records that are present get updated.
     */
    private void showPunchEndTimeAlertForAssetTableInsert() {
        String Msg = "Punch-Out time for " + mCustomer.getCustomer_Name() + " is " + "\n " + DateHelper.getCurrentDateAndTimeFor12Hrs() +
                ".\n" + "You cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-Out " + mCustomer.getCustomer_Name();
        new iOSDialogBuilder(this)
                .setTitle("Punch Out")
                .setSubtitle(Msg)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch Out", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        if (mCustomer != null) {
                            mDigitalAssetRepository.updatePunchOutTime(DateHelper.getCurrentDateAndTime24Hrs(), mCustomer.getCustomer_Code(), mCustomer.getRegion_Code());
                        }
                        // The visit may be absent on this path. In that case only the asset row
                        // gets the Punch-Out time.
                        if (dcrDoctorVisit != null) {
                            dcrDoctorVisitRepository.updatePunchOutTime(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), DateHelper.getCurrentDateAndTime24Hrs());
                        }
                        dialog.dismiss();
                        showSuccessAlertForAssetTable();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }

    /**
     * Cannot be cancelled. OK is the only way out, and it returns via onGoBack().
     */
    private void showSuccessAlertForAssetTable() {
        new iOSDialogBuilder(this)
                .setTitle("Success")
                .setSubtitle("Punch-Out time updated successfully for " + mCustomer.getCustomer_Name())
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onGoBack();
                    }
                }).build().show();
    }

    private void showSuccessAlert() {
        new iOSDialogBuilder(this)
                .setTitle("Success")
                .setSubtitle("Punch-out time updated successfully for " + dcrDoctorVisit.getDoctor_Name())
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onGoBack();
                    }
                }).build().show();
    }

    /**
     * Uses the context field, which holds this activity. OK also leaves the screen.
     */
    private void showNoFileAlert() {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("Please Try Again Later.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onGoBack();
                    }
                }).build().show();
    }
}
