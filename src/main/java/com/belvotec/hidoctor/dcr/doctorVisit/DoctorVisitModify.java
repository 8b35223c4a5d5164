/*
 * Shows the doctor visits recorded for the current DCR as cards, each with Modify and Remove
 * buttons, in attendance, remainder or field mode. onCreate chooses the mode from an intent extra
 * and the remainder preference, then loads the visits from the matching repository. The attendance
 * load returns its list directly, while the field and remainder loads hand it to a callback
 * registered just before the request. showDoctorListLayout then inflates one card per visit.
 * Remove deletes the visit and its related rows after a confirmation dialog, Modify stores the
 * chosen visit in preferences and opens a detail screen, and the menu adds doctors or goes back.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DeleteDCR;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoctorVisitModify extends RootActivity {

    /**
     * Created only in getDoctorDetails, so it is set only in field mode, which is also the only
     * mode whose remove path calls it.
     */
    private DCRDoctorVisitRepository dCRDoctorVisitRepository;
    Context context = this;
    /**
     * Holds the visits behind the cards and is sent to the doctor pickers as selectedDoctorList.
     * In remainder mode showDoctorListLayout overwrites it with dcrRemainderVisitList, and it
     * stays null if no load result ever arrives.
     */
    private List<DCRDoctorVisit> dcrDoctorVisitList;
    /**
     * Filled only by the remainder success callback.
     */
    private List<DCRDoctorVisit> dcrRemainderVisitList;
    /**
     * DCR id read from preferences in onCreate and used for the header lookup, the field and
     * remainder loads, and the accompanist count.
     */
    int DCRId;



    /**
     * Set only in attendance mode, where it both loads the list and removes visits.
     */
    DCRAttendanceDoctorVisitRepository attendanceDoctorVisitRepository;
    DCRAttendanceActivityRepository attendanceActivityRepository;
    int count=0;



    /**
     * True only when the IS_FROM_ATTENDANCE_DOCTOR extra is set. It decides the load source and
     * subtitle, and skips the remove-button checks. It also hides the add menu item, skips the
     * validity reset in Modify, and picks the back target.
     */
    boolean isFromDCRAttendanceDoctor;

    /**
     * Starts from the remainder preference and is forced to false in attendance mode, so at most
     * one of the two mode flags is true.
     */
    boolean isFromRemainder = false;
    PrivilegeUtil privilegeUtil;
    RemainderRepository remainderRepository;

    DigitalAssetRepository digitalAssetRepository;
    VirtualCallRepository virtualCallRepository;
    private DCRHeaderRepository dcrHeaderRepository;
    /**
     * Header rows for this DCR. When UN_APPROVED_DCR_DOCTOR_EDIT_NOT_ALLOWED is YES, a first row
     * with both an unapprove reason and a DCR code blocks adding and removing doctors.
     */
    List<DCRHeader> dcrHeaderList = new ArrayList<>();
    DatabaseHandler databaseHandler;
    /**
     * Raw SHOW_ACCOMPANISTS_DATA value, read when the add item is tapped and then parsed by
     * showAccDoctorValidation.
     */
    String showAccompanistDoctor;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The content view must exist before any loader runs, because showDoctorListLayout
            // looks up doctor_details_layout in it.
            setMainContentView(R.layout.activity_doctor_visit_list);

            privilegeUtil = new PrivilegeUtil(this);
            isFromRemainder = PreferenceUtils.getRemainderCall(this);
            dcrHeaderRepository = new DCRHeaderRepository(this);
            // digitalAssetRepository and virtualCallRepository must be created before the loaders,
            // since field-mode card building queries both.
            virtualCallRepository=new VirtualCallRepository(this);
            digitalAssetRepository=new DigitalAssetRepository(this);
            remainderRepository = new RemainderRepository(this);
            DCRId = PreferenceUtils.getDCRId(context);
            // Fetched once here; both the menu and the per-card remove checks reuse this list.
            dcrHeaderList = dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRIdForDoctorEditValidation(DCRId);

                // The intent extra takes precedence over the remainder preference, so attendance
                // mode clears isFromRemainder.
                if(getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR",false))
                {
                    attendanceDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository
                            (DoctorVisitModify.this);
                    attendanceActivityRepository = new DCRAttendanceActivityRepository
                            (DoctorVisitModify.this);
                    isFromDCRAttendanceDoctor = true;
                    isFromRemainder = false;
                    getAttendanceDoctorDetails();
                }
                else
                {
                    if (isFromRemainder) {
                        isFromDCRAttendanceDoctor = false;
                        getRemainderDetails();
                    } else {
                        isFromDCRAttendanceDoctor = false;
                        getDoctorDetails();
                    }
                }

            // This title is replaced at the end of onCreate by the privilege caption version.
            getSupportActionBar().setTitle("Doctor Visit Details");
            String date = PreferenceUtils.getDCRDate(context);
            // Outside attendance mode the subtitle shows "Remainder" or "Field" by source.
            if(!isFromDCRAttendanceDoctor)
            {
                if (isFromRemainder) {
                    getSupportActionBar().setSubtitle("Remainder | " + date);
                } else {
                    getSupportActionBar().setSubtitle("Field | " + date);
                }
            }
            else
            {
                getSupportActionBar().setSubtitle("Attendance | " + date);
            }
            // For example a DOCTOR_CAPTION_DISPLAY_NAME of "Doctor" gives the title "Doctor Visit
            // Details".
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visit Details");

        }

    /**
     * Reads the DCR id from preferences again rather than using the field. Cards are built only
     * for a non-null, non-empty list, so an empty result leaves the layout blank.
     */
    private void getAttendanceDoctorDetails() {
        dcrDoctorVisitList =  attendanceDoctorVisitRepository.getDCRAttendanceDoctorwithHospitalName(PreferenceUtils.getDCRId(DoctorVisitModify.this));
        if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
            showDoctorListLayout();
        }
    }

    /**
     * Registers the callback before issuing the request. On success the list is stored and cards
     * are built, even for an empty list. On failure nothing happens, so the list stays null and no
     * cards appear.
     */
    public void getDoctorDetails() {
        dCRDoctorVisitRepository = new DCRDoctorVisitRepository(this);

        dCRDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> doctorVisitList) {
                dcrDoctorVisitList = doctorVisitList;

                showDoctorListLayout();
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String error) {

            }
        });

        dCRDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(DCRId);
    }

    /**
     * Mirrors getDoctorDetails but stores into dcrRemainderVisitList; showDoctorListLayout copies
     * that into dcrDoctorVisitList because isFromRemainder is true here.
     */
    public void getRemainderDetails(){

        // Replaces the instance made in onCreate, so later remainder deletions go through this
        // one.
        remainderRepository = new RemainderRepository(this);

        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> doctorVisitList) {
                dcrRemainderVisitList = doctorVisitList;

                showDoctorListLayout();
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String error) {

            }
        });

        remainderRepository.getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(DCRId);

    }

    /**
     * Appends one card per visit to doctor_details_layout without clearing it first, so every call
     * adds cards after any already there. The visit-time text, organisation line and remove-button
     * visibility each depend on privileges and the current mode.
     */
    private void showDoctorListLayout() {
        LinearLayout doctorDetailsLayout = (LinearLayout) findViewById(R.id.doctor_details_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        if(isFromRemainder) {
            // Remainder results arrive in their own field. Copying them here lets the loop and the
            // add menu work on a single list.
            dcrDoctorVisitList = dcrRemainderVisitList;
        }

        for (DCRDoctorVisit item : dcrDoctorVisitList) {
            // Inflated without a parent and attached to the layout only at the end of the
            // iteration.
            View doctorDetailView = inflater.inflate(R.layout.doctor_details_modify_layout, null);
            CardView doctorDetailsCV = (CardView) doctorDetailView.findViewById(R.id.doctor_details_cv);
            TextView doctorNameTV = (TextView) doctorDetailView.findViewById(R.id.doctor_name);
            TextView visitTimeTV = (TextView) doctorDetailView.findViewById(R.id.time);
            TextView doctorDetailsTV = (TextView) doctorDetailView.findViewById(R.id.doctor_details);
            TextView areaPrimaryDetails = (TextView) doctorDetailView.findViewById(R.id.area_primary_details);
            TextView areaSecondaryDetails = (TextView) doctorDetailView.findViewById(R.id.area_secondary_details);
            Button doctorDetailsRemoveBtn = (Button) doctorDetailView.findViewById(R.id.doctor_details_remove);
            Button doctorDetailsmodifyBtn = (Button) doctorDetailView.findViewById(R.id.doctor_details_modify);
          TextView doctorOrganisationDetailsTV = (TextView) doctorDetailView.findViewById(R.id.doctor_organisation_details);

            doctorNameTV.setText("" + item.getDoctor_Name());

            //Visit Time
            String doctorVisitTime = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
            // A missing DCR_DOCTOR_VISIT_MODE value is treated as AM_PM, which shows only the
            // visit mode in the non-hourly branch.
            if (doctorVisitTime == null) {
                doctorVisitTime = "AM_PM";
            }
            String enableHourlyReport=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name());
            // With hourly reporting, the time gets the mode appended unless it already contains
            // am/pm. For example "10:30" with mode "AM" shows "10:30 AM", while "10:30 am" shows
            // unchanged. Without a time the mode is shown, and without either the not-available
            // string.
            if(enableHourlyReport.equalsIgnoreCase("YES")){

                if (!TextUtils.isEmpty(item.getVisit_Time())) {
                    if ((item.getVisit_Time().contains("am"))||(item.getVisit_Time().contains("pm"))||(item.getVisit_Time().contains("AM"))||(item.getVisit_Time().contains("PM")))
                        visitTimeTV.setText(item.getVisit_Time());
                    else
                        visitTimeTV.setText(item.getVisit_Time()+" "+item.getVisit_Mode());
                } else if (!TextUtils.isEmpty(item.getVisit_Mode())) {
                    visitTimeTV.setText(item.getVisit_Mode());
                } else {
                    visitTimeTV.setText(getResources().getString(R.string.not_available_text));
                }
            }else {
                // The raw time is set first and then overwritten by the matching mode branch, so
                // any privilege value other than AM_PM, VISIT_TIME or visit_time_mandatory leaves
                // the raw time showing.
                visitTimeTV.setText(item.getVisit_Time());
                // AM_PM shows only the mode, even when a visit time is stored.
                if ("AM_PM".equalsIgnoreCase(doctorVisitTime)) {
                    visitTimeTV.setText(item.getVisit_Mode());
                } else if ("VISIT_TIME".equalsIgnoreCase(doctorVisitTime) || doctorVisitTime.equalsIgnoreCase("visit_time_mandatory")) {
                    if (!TextUtils.isEmpty(item.getVisit_Time())) {
                        if ((item.getVisit_Time().contains("am")) || (item.getVisit_Time().contains("pm")) || (item.getVisit_Time().contains("AM")) || (item.getVisit_Time().contains("PM")))
                            visitTimeTV.setText(item.getVisit_Time());
                        else
                            visitTimeTV.setText(item.getVisit_Time() + " " + item.getVisit_Mode());
                    } else if (!TextUtils.isEmpty(item.getVisit_Mode())) {
                        visitTimeTV.setText(item.getVisit_Mode());
                    } else {
                        visitTimeTV.setText(getResources().getString(R.string.not_available_text));
                    }
                }
            }
            // Blank MDL number and category are replaced with "NA" on the visit object itself, so
            // the card text and the Customer built in handleModifyClick both carry "NA".
            if (TextUtils.isEmpty(item.getMDL_Number())) {
                item.setMDL_Number("NA");
            }
            if (TextUtils.isEmpty(item.getCategory_Name())) {
                item.setCategory_Name("NA");
            }

            PrivilegeUtil privilegeUtil1=new PrivilegeUtil(context);

            String isChemistCountRequired = privilegeUtil1.GetPrivilegeValue
                    (
                    PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()
            );

            // When SHOW_ORGANISATION_IN_CUSTOMER is YES, a blank hospital shows "Organisation: NA"
            // and any case of "others" shows "Organisation: Others". Any other name is shown as
            // stored, and any other privilege value hides the line.
            if (isChemistCountRequired.equalsIgnoreCase("YES")) {

                if (TextUtils.isEmpty(item.getHospital_Name())) {
                    doctorOrganisationDetailsTV.setText("Organisation: NA ");
                } else if (item.getHospital_Name().equalsIgnoreCase("Others")) {
                    doctorOrganisationDetailsTV.setText("Organisation: Others ");
                } else {
                    doctorOrganisationDetailsTV.setText("Organisation: " + item.getHospital_Name());
                }

            } else {

                doctorOrganisationDetailsTV.setVisibility(View.GONE);


            }
            // Remove visibility is decided only in field mode; in remainder and attendance modes
            // the button keeps its layout visibility. Checks run in priority order: virtual call,
            // then e-detailing, then the unapproved-DCR lock, then the inherited flag, otherwise
            // visible.
            if(!isFromRemainder && !isFromDCRAttendanceDoctor) {

                // Both lookups use the DCR date and doctor code, and a count above zero means the
                // doctor has entries of that kind for the date.
                int entityTypeCode=digitalAssetRepository.checkDoctorFromEDetailingOrNot(PreferenceUtils.getDCRDate(DoctorVisitModify.this),item.getDoctor_Code());
                int entityTypeVC=virtualCallRepository.checkDoctorFromVirtualCallOrNot(PreferenceUtils.getDCRDate(DoctorVisitModify.this),item.getDoctor_Code());

                // For a virtual-call doctor, the delete privilege shows the button and clears the
                // item's flag. Without it the button is hidden and the flag is set, which
                // handleModifyClick copies into the Customer as setVirtualCallDoctors.
                if(entityTypeVC>0){
                    if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_VIRTUAL_CALL_CUSTOMER_DELETE.name()).equalsIgnoreCase("YES")) {
                        doctorDetailsRemoveBtn.setVisibility(View.VISIBLE);
                        item.setVirtualCallEnabled(false);
                    }
                    else {
                        doctorDetailsRemoveBtn.setVisibility(View.INVISIBLE);
                        item.setVirtualCallEnabled(true);
                    }

                }
                else if(entityTypeCode>0)
                {
                    // Even with the e-detailing delete privilege, the button is hidden again when
                    // e-detailing data exists for this doctor, region and DCR date. The date is
                    // converted from dd-MMM-yyyy to the database format.
                    if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_E_DETAILING_CUSTOMER_DELETE.name()).equalsIgnoreCase("YES")) {
                        doctorDetailsRemoveBtn.setVisibility(View.VISIBLE);

                        int templateCount=digitalAssetRepository.getEDetailingDataCount(item.getDoctor_Code(),DateHelper.getDBFormat(PreferenceUtils.getDCRDate(DoctorVisitModify.this),"dd-MMM-yyyy"),item.getDoctor_Region_Code());
                       if(templateCount>0 )
                           doctorDetailsRemoveBtn.setVisibility(View.INVISIBLE);
                    }
                    else
                        doctorDetailsRemoveBtn.setVisibility(View.INVISIBLE);

                }
                else if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.UN_APPROVED_DCR_DOCTOR_EDIT_NOT_ALLOWED.name()).equalsIgnoreCase("YES")
                        && dcrHeaderList != null && dcrHeaderList.size() > 0
                        && !TextUtils.isEmpty(dcrHeaderList.get(0).getUnapprove_Reason()) && !TextUtils.isEmpty(dcrHeaderList.get(0).getDCR_Code())) {
                    // Reached when the unapproved-DCR privilege is YES and the first header row
                    // has both an unapprove reason and a DCR code.
                    doctorDetailsRemoveBtn.setVisibility(View.INVISIBLE);
                } else if (item.getIsDoctorInherit()==1) {
                    // Visits whose IsDoctorInherit is 1 cannot be removed from this screen.
                    doctorDetailsRemoveBtn.setVisibility(View.INVISIBLE);
                }
                else
                    doctorDetailsRemoveBtn.setVisibility(View.VISIBLE);
            }

            // Remainder cards show only the speciality; the other modes prefix it with the MDL
            // number, which may be "NA" from the step above.
            if (isFromRemainder) {
                doctorDetailsTV.setText(item.getSpeciality_Name());
            } else {
                doctorDetailsTV.setText("MDL N0: " + item.getMDL_Number() + " | " + item.getSpeciality_Name());
            }
            // In remainder mode the primary area line keeps its layout text; the region name
            // always fills the secondary line.
            if (!isFromRemainder)
                areaPrimaryDetails.setText(item.getCategory_Name() + " | " + item.getRegion_Name());
            areaSecondaryDetails.setText(item.getRegion_Name());
            String isOrganisationNameRequired =
                    privilegeUtil.GetPrivilegeValue(
                            PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()
                    );
            if (isOrganisationNameRequired.equalsIgnoreCase("YES")) {

                if (TextUtils.isEmpty(item.getHospital_Name())) {
                    doctorOrganisationDetailsTV.setText("Organisation: NA ");
                } else if (item.getHospital_Name().equalsIgnoreCase("Others")) {
                    doctorOrganisationDetailsTV.setText("Organisation: Others ");
                } else {
                    doctorOrganisationDetailsTV.setText("Organisation: " + item.getHospital_Name());
                }

            } else {

                doctorOrganisationDetailsTV.setVisibility(View.GONE);

            }

            // Each listener captures this iteration's visit and card, so a card's buttons act only
            // on their own visit.
            doctorDetailsmodifyBtn.setOnClickListener(handleModifyClick(item));
            doctorDetailsRemoveBtn.setOnClickListener(handleRemoveClick(doctorDetailsCV, item));

            doctorDetailsLayout.addView(doctorDetailView);

        }
    }

    /**
     * After confirmation, deletes the visit through the current mode's repositories and then hides
     * its card. The visit stays in dcrDoctorVisitList, so the add flow still passes it as selected
     * until the list is loaded again.
     */
    View.OnClickListener handleRemoveClick(final CardView doctorDetailsCV, final DCRDoctorVisit doctorVisit) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DCRFollowUpsRepository dcrFollowUpsRepository=new DCRFollowUpsRepository(DoctorVisitModify.this);
                final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository=new DCRDoctorVisitAttachmentsRepository(DoctorVisitModify.this);
                iOSDialogBuilder builder = new iOSDialogBuilder(context);
                // The caption is lowercased for the question, e.g. "Doctor" gives " Do you want to
                // remove this doctor?".
                builder.setTitle(doctorVisit.getDoctor_Name() + "")
                        .setSubtitle(" Do you want to remove this " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()).toLowerCase(Locale.US) + "?")
                        .setBoldPositiveLabel(false)
                        .setCancelable(true)
                        .setSingleButtonView(false)
                        .setPositiveListener(context.getResources().getString(R.string.yes), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();

                                // This local DCRId comes from the visit row and shadows the field;
                                // the attendance branch instead reads the DCR id from preferences.
                                int DCRId=doctorVisit.getDCR_Id();
                                int DoctorId=doctorVisit.getVisit_Id();
                                String dcrDocCode = doctorVisit.getDoctor_Code();
                                String dcrDocRegionCode = doctorVisit.getDoctor_Region_Code();
                                if (isFromRemainder) {
                                    // Remainder removal goes through RemainderRepository for the
                                    // visit, its call activity and its attachments, and also
                                    // passes the same DCR id and visit id to the sample products
                                    // repository.
                                    remainderRepository.DeleteDCRRemainderVisitBasedOnDCRIdAndVisitId(DCRId, DoctorId);
                                    DCRSampleProductsRepository sampleProductsRepository = new DCRSampleProductsRepository(DoctorVisitModify.this);
                                    sampleProductsRepository.GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface
                                            (DCRId, DoctorId);
                                    remainderRepository.deleteCallActivityBasedOnId
                                            (DCRId, DoctorId);
                                    remainderRepository.deleteDCRDoctorVisitAttachementsBasedOnId
                                            (DCRId, DoctorId);
                                    Toast.makeText(context,privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " deleted successfully", Toast.LENGTH_SHORT).show();
                                    doctorDetailsCV.setVisibility(View.GONE);
                                } else if (!isFromDCRAttendanceDoctor){
                                    // Field removal clears the visit details, its tracker, and its
                                    // virtual-call visit by doctor and region code. It then clears
                                    // the e-detailing location for the date, follow-ups and
                                    // attachments, and finally e-detailing assets.
                                    DeleteDCR deleteDCR = new DeleteDCR(context);
                                    deleteDCR.DeleteDoctorVisitDetailsBasedOnDCRIdAndVisitId(DCRId, DoctorId);
                                    //Virtual Call need to delete
                                    dCRDoctorVisitRepository.DeleteDCRDoctorVisitTracker(DCRId, DoctorId);
                                    dCRDoctorVisitRepository.DeleteDCRVirtualCallDoctorVisit(dcrDocCode, dcrDocRegionCode);
                                    // The e-detailing location delete needs a doctor code, so it
                                    // is skipped for visits without one.
                                    if(!TextUtils.isEmpty(doctorVisit.getDoctor_Code())){
                                        String currentDate=DateHelper.getDBFormat(PreferenceUtils.getDCRDate(DoctorVisitModify.this),"dd-MMM-yyyy");

                                        dCRDoctorVisitRepository.deleteDoctorEdLocationWith(currentDate,doctorVisit.getDoctor_Code());

                                    }
                                    dcrFollowUpsRepository.deleteDCRDoctorVisitFollowUpBasedOnId(DCRId, DoctorId);
                                    dcrDoctorVisitAttachmentsRepository.deleteDCRDoctorVisitAttachementsBasedOnId(DCRId, DoctorId);

                                    String DCR_Date = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(DoctorVisitModify.this),"dd-MMM-yyyy");
                                    // The visit is stamped with the DCR date in database format
                                    // before insertEDDeleteDoctor records it. The digital assets
                                    // for that date, doctor and region are then deleted.
                                    doctorVisit.setDCR_Actual_Date(DCR_Date);
                                    digitalAssetRepository.insertEDDeleteDoctor(doctorVisit);
                                    String formatedDbFormat= DateHelper.getDBFormat(PreferenceUtils.getDCRDate(DoctorVisitModify.this),"dd-MMM-yyyy");
                                    digitalAssetRepository.deleteDigitalAssetWithDateAndCustomer(formatedDbFormat,doctorVisit.getDoctor_Code(),doctorVisit.getDoctor_Region_Code());

                                    Toast.makeText(context,privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " deleted successfully", Toast.LENGTH_SHORT).show();
                                    doctorDetailsCV.setVisibility(View.GONE);

                                }

                                else{
                                    // Attendance removal is one repository call keyed on the
                                    // preference DCR id and the visit id.
                                    attendanceDoctorVisitRepository.removeDoctorAndSamples
                                            (PreferenceUtils.getDCRId(DoctorVisitModify.this),
                                                    DoctorId);

                                    Toast.makeText(context,privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " deleted successfully", Toast.LENGTH_SHORT).show();
                                    doctorDetailsCV.setVisibility(View.GONE);
                                }
                            }
                        })
                        .setNegativeListener(context.getResources().getString(R.string.no), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        };
    }

    /**
     * The intent carries only the attendance flag, so the chosen visit is handed on through
     * preferences. These hold the visit id, doctor code, region code and a Customer copied from
     * the visit, including its virtual-call flag.
     */
    View.OnClickListener handleModifyClick(final DCRDoctorVisit loadDoctorVisit) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DCRDoctorVisitRepository doctorVisitRepository=new DCRDoctorVisitRepository(context);

                PreferenceUtils.setDoctorVisitId(context, loadDoctorVisit.getVisit_Id());
                PreferenceUtils.setDoctorCode(context,loadDoctorVisit.getDoctor_Code());
                PreferenceUtils.setDoctorRegionCode(context,loadDoctorVisit.getDoctor_Region_Code());

                Customer customer = new Customer();
                customer.setSpeciality_Name(loadDoctorVisit.getSpeciality_Name());
                customer.setSpeciality_Code(loadDoctorVisit.getSpeciality_Code());
                customer.setCategory_Name(loadDoctorVisit.getCategory_Name());
                customer.setMDL_Number(loadDoctorVisit.getMDL_Number());
                customer.setCustomer_Name(loadDoctorVisit.getDoctor_Name());
                customer.setCategory_Code(loadDoctorVisit.getCategory_Code());
                customer.setRegion_Code(loadDoctorVisit.getDoctor_Region_Code());
                customer.setCustomer_Code(loadDoctorVisit.getDoctor_Code());
                customer.setVirtualCallDoctors(loadDoctorVisit.isVirtualCallEnabled());

                PreferenceUtils.setSelectedDoctorObj(DoctorVisitModify.this, customer);

                Intent intent;
                if (isFromRemainder) {
                    // Remainder mode clears the visit type id and name before opening
                    // AddRemainderDetailActivity.
                    PreferenceUtils.setVisitTypeId(DoctorVisitModify.this,0);
                    PreferenceUtils.setVisitTypeName(DoctorVisitModify.this,"");
                    intent = new Intent(DoctorVisitModify.this, AddRemainderDetailActivity.class);
                } else {
                    intent = new Intent(DoctorVisitModify.this, AddDoctorVisitDetailsListActivity.class);
                }

                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR",isFromDCRAttendanceDoctor);

                // Outside attendance mode the visit is marked with validity 0. The ids are read
                // back from preferences, so this uses the visit id stored a few lines above.
                if(!isFromDCRAttendanceDoctor) {

                    doctorVisitRepository.updateDoctorVisitAsValid(PreferenceUtils.getDCRId(context), PreferenceUtils.getDoctorVisitId(context), 0);
                }
                startActivityForResult(intent,1);

            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_travel_modify, menu);

        MenuItem menuItem = menu.findItem(R.id.add);

        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name()).equalsIgnoreCase("YES") || isFromDCRAttendanceDoctor) {
            menuItem.setVisible(false);
        } else {
            if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.UN_APPROVED_DCR_DOCTOR_EDIT_NOT_ALLOWED.name()).equalsIgnoreCase("YES")){
                if (dcrHeaderList != null && dcrHeaderList.size() > 0){
                    if(!TextUtils.isEmpty(dcrHeaderList.get(0).getUnapprove_Reason()) && !TextUtils.isEmpty(dcrHeaderList.get(0).getDCR_Code())){
                        menuItem.setVisible(false);
                        // Returning early here keeps the item hidden; falling through would make
                        // it visible again.
                        return true;
                    }
                }
            }
           menuItem.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.add:
                // When the DCR has accompanists, the doctor picker is replaced by the accompanist
                // list only if SHOW_ACCOMPANISTS_DATA names DOCTOR. Every add path sets the visit
                // id to -1, clears the selected samples and doctor objects, and passes the current
                // list.
                if(dcrHeaderRepository.getAccompanistCount(DCRId)>0) {
                    PreferenceUtils.setDoctorVisitId(this, -1);
                    showAccompanistDoctor=new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
                    if (showAccDoctorValidation()) {

                        Intent accompanistListIntent = new Intent(this, AccompanistListActivity.class);
                        accompanistListIntent.putExtra("KEY_DOCTOR_ACCOMPANIST", true);
                        PreferenceUtils.setSelectedSamplesList(this, new ArrayList());
                        PreferenceUtils.setSelectedDoctorObj(this, null);
                        PreferenceUtils.setSelectedTPDoctorObj(this, null);
                        PreferenceUtils.setSelectedCPDoctorObj(this, null);
                        // The list is cast to Serializable for the extra and may be null if no
                        // load result arrived.
                        accompanistListIntent.putExtra("selectedDoctorList", (Serializable) dcrDoctorVisitList);

                        startActivity(accompanistListIntent);

                    } else {

                        Intent intent = new Intent(this, DoctorsListActivity.class);
                        PreferenceUtils.setSelectedSamplesList(this, new ArrayList());
                        PreferenceUtils.setSelectedDoctorObj(this, null);
                        PreferenceUtils.setSelectedTPDoctorObj(this, null);
                        PreferenceUtils.setSelectedCPDoctorObj(this, null);
                        intent.putExtra("selectedDoctorList", (Serializable) dcrDoctorVisitList);
                        startActivity(intent);

                    }

                }
                else {
                    PreferenceUtils.setDoctorVisitId(this, -1);
                    Intent intent = new Intent(this, DoctorsListActivity.class);
                    PreferenceUtils.setSelectedSamplesList(this, new ArrayList());
                    PreferenceUtils.setSelectedDoctorObj(this, null);
                    PreferenceUtils.setSelectedTPDoctorObj(this, null);
                    PreferenceUtils.setSelectedCPDoctorObj(this, null);
                    intent.putExtra("selectedDoctorList", (Serializable) dcrDoctorVisitList);
                    startActivity(intent);
                }
                return true;
            // Unlike home, this case breaks out of the switch, so after navigating back it still
            // falls through to the superclass handler.
            case R.id.done:
                onBackPressed();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Splits the privilege value on commas and returns true on a case-insensitive exact match of
     * DOCTOR. "CHEMIST,doctor" gives true, but "CHEMIST, DOCTOR" gives false because tokens are
     * not trimmed. A null or empty value gives false.
     */
    public boolean showAccDoctorValidation() {
        boolean isShowDoctorAccompanist=false;

        if (!TextUtils.isEmpty(showAccompanistDoctor)) {
            String[] accompanistTypes = showAccompanistDoctor.split(",");
            for (String accompanistType : accompanistTypes) {
                if (accompanistType.equalsIgnoreCase("DOCTOR")) {
                    isShowDoctorAccompanist  = true;
                    break;
                }
            }
        } else if (TextUtils.isEmpty(showAccompanistDoctor)) {
            isShowDoctorAccompanist  = false;
        }
        return isShowDoctorAccompanist;

    }

    /**
     * The default back handling runs first, then the field home (FieldRCPA) or AttendanceActivity
     * is started with CLEAR_TOP. The attendance branch also calls finish explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isFromDCRAttendanceDoctor){
            Intent intent = new Intent(DoctorVisitModify.this, FieldRCPA.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this,AttendanceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }
}
