package com.belvotec.hidoctor.dcr.home;
import android.text.TextUtils;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FieldRCPA extends RootActivity {

    private DCRDoctorVisitRepository dCRDoctorVisitRepository;

    DigitalAssetRepository digitalAssetRepository;
    PrivilegeUtil privilegeUtil;

    /**
     * Loads the virtual-call doctors for the current DCR date and bulk-inserts a virtual visit for
     * each one not already visited. The work happens in the success callback.
     */
    private void insertVirtualCallDoctors() {

        VirtualCallRepository virtualCallRepository = new VirtualCallRepository(this);
        virtualCallRepository.setGetSetVirtualDoctorApiCall(new VirtualCallRepository.GetSetDCRDoctorVirtualApiCall() {
            @Override
            public void GetVirtualDoctorCallSuccess(List<DCRDoctorVisit> doctorCallDoctorsListWithDate) {

                if (doctorCallDoctorsListWithDate != null && doctorCallDoctorsListWithDate.size() > 0) {
                    List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<>();

                    for (DCRDoctorVisit dccrDoctorVisit : doctorCallDoctorsListWithDate) {

                        DCRDoctorVisit visitItem = new DCRDoctorVisit();

                        int doctorVisitId = 0;
                        if (!TextUtils.isEmpty(dccrDoctorVisit.getDoctor_Code())) {
                            DCRDoctorVisit trueVisit = digitalAssetRepository.checkDoctorHaveAlreadyVisitIdOrNot(dccrDoctorVisit.getDoctor_Code(),
                                    PreferenceUtils.getDCRId(FieldRCPA.this));
                            doctorVisitId = trueVisit.getVisit_Id();
                        }


                        // A visit id below 1 means the doctor has no visit yet in the current DCR,
                        // so only those doctors are added. A doctor with an empty code skips the
                        // lookup and is always added.
                        if (doctorVisitId < 1) {


                            // When hourly reporting and geo location are both required, time and
                            // mode come from the visit time. They are set to empty strings when it
                            // is missing.
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {


                                if (!TextUtils.isEmpty(dccrDoctorVisit.getVisit_Time())) {

                                   // Lower-casing with Locale.US keeps the stored text the same on
                                   // every device locale.
                                   String visitTime = DateHelper.getTimeFormDateString24HrsFormat(dccrDoctorVisit.getVisit_Time()).toLowerCase(Locale.US);
                                    visitItem.setVisit_Time(visitTime);

                                   String onlyMode = DateHelper.getOnlyMode(dccrDoctorVisit.getVisit_Time()).toLowerCase(Locale.US);
                                    visitItem.setVisit_Mode(onlyMode);
                                }
                                else {
                                    visitItem.setVisit_Time("");
                                    visitItem.setVisit_Mode("");
                                }



                            } else {

                                String visitMode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
                                // A missing visit-mode privilege is treated as AM_PM.
                                if (visitMode == null)
                                    visitMode = "AM_PM";

                                // AM_PM stores only the mode and leaves the visit time unset.
                                if (visitMode.equalsIgnoreCase("AM_PM")) {

                                   String onlyMode = DateHelper.getOnlyMode(dccrDoctorVisit.getVisit_Time()).toLowerCase(Locale.US);
                                    visitItem.setVisit_Mode(onlyMode);

                                } else if (visitMode.equalsIgnoreCase("VISIT_TIME") || visitMode.equalsIgnoreCase("visit_time_mandatory")) {

                                    if (!TextUtils.isEmpty(dccrDoctorVisit.getVisit_Time())) {

                                       String visitTime = DateHelper.getTimeFormDateString24HrsFormat(dccrDoctorVisit.getVisit_Time()).toLowerCase(Locale.US);
                                        visitItem.setVisit_Time(visitTime);

                                       String onlyMode = DateHelper.getOnlyMode(dccrDoctorVisit.getVisit_Time()).toLowerCase(Locale.US);
                                        visitItem.setVisit_Mode(onlyMode);
                                    }
                                    else {
                                        visitItem.setVisit_Time("");
                                        visitItem.setVisit_Mode("");
                                    }


                                }


                            }



                            // This is the same DCR id used in the existing-visit check, so the
                            // check and the insert refer to the same DCR.
                            visitItem.setDCR_Id(PreferenceUtils.getDCRId(FieldRCPA.this));
                            visitItem.setDoctor_Code(dccrDoctorVisit.getDoctor_Code());
                            visitItem.setDoctor_Region_Code(dccrDoctorVisit.getDoctor_Region_Code());
                            visitItem.setDoctor_Name(dccrDoctorVisit.getDoctor_Name());
                            visitItem.setSpeciality_Name(dccrDoctorVisit.getSpeciality_Name());
                            visitItem.setSpeciality_Code(dccrDoctorVisit.getSpeciality_Code());
                            visitItem.setCategory_Name(dccrDoctorVisit.getCategory_Name());
                            visitItem.setCategory_Code(dccrDoctorVisit.getCategory_Code());
                            visitItem.setMDL_Number(dccrDoctorVisit.getMDL_Number());
                            // Marks the row as a virtual visit. Mode type 3 carries the meeting
                            // connect id as its value.
                            visitItem.setVisit_Type(2);
                            visitItem.setVisit_Type_Name("VIRTUAL VISIT");
                            visitItem.setMode_Type(3);
                            visitItem.setMode_Value(PreferenceUtils.getMeetingConnectID(FieldRCPA.this));

                            dcrDoctorVisitList.add(visitItem);
                        }

                    }

                    // An empty list skips the insert entirely.
                    if (dcrDoctorVisitList.size() > 0) {
                        dCRDoctorVisitRepository.doctorVisitBulkInsertFromDigitalAsset(dcrDoctorVisitList);
                    }

                }


            }

            // On failure nothing is inserted.
            @Override
            public void GerVirtualDoctorCallFailure(String message) {

            }
        });

        // The stored DCR date is in dd-MMM-yyyy and is converted to the database format before the
        // request.
        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");

        virtualCallRepository.getVirtualCallDoctorsListWithDate(dcrDate);
    }

    /**
     * A value of 0 parses the time without an AM/PM marker, and any other value expects one. Both
     * parsers use the device's default locale and time zone.
     */
    public long convertTimeToMilliSec(String dateTime, int value) {
        String inputPattern;
        SimpleDateFormat inputFormat = null;

        if (value == 0) {
            //12 hr format
            inputPattern = "yyyy-MM-dd h:mm:ss";
            inputFormat = new SimpleDateFormat(inputPattern);
        } else {
            inputPattern = "yyyy-MM-dd h:mm:ss a";
            inputFormat = new SimpleDateFormat(inputPattern);
        }


        Date date = null;

        try {
            date = inputFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return date.getTime();
    }


}
