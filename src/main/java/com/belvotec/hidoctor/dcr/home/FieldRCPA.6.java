package com.belvotec.hidoctor.dcr.home;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.TimeHelper;
import com.belvotec.hidoctor.validation.MessageDialog;
import java.util.List;

/**
 * Activity showing one DCR's sections: accompanist, work place, travel place, doctor, chemist,
 * hospital, stockiest, expenses, remarks and work time. Every resume reapplies privilege rules,
 * syncs work times and renumbers the stepper labels for the sections on show.
 */
public class FieldRCPA extends RootActivity
{

    PrivilegeUtil privilegeUtil;
    MessageDialog messageDialog;
    final Context context = this;
    boolean isHospitalDayEnabled;
    RelativeLayout edit_Accompanist_Layout, edit_chemist_Layout, edit_hospital_Layout, edit_stockiest_Layout, edit_Expense_Layout, edit_GeneralRemarks_Layout, edit_Doctor_Layout, edit_TravelPlace_Layout, edit_WorkPlace_Layout, edit_WorkTime_Layout;
    TextView stepper_tv_chemist, stepper_tv_hospital, stepperTv4, stepper_tv_remainder, stepper_tv_stockiest, stepper_tv_expenses, stepper_tv_remarks, stepper_tv_workTime;
    boolean isChemistDayEnabled, isRemainderCallEnabled, stockistVisible, expenseVisible;
    LinearLayout workplaceButtonLl;
    /**
     * tpPrefillCheck starts false, so the TP prefill in onResume runs only after something sets it
     * to true.
     */
    boolean travelPlaceVisible, tpPrefillCheck = false;
    String dcrDateStr;
    public List<DCRHeader> dcrHeaderList;
    private List<DCRAccompanist> dcrAccompanistList;
    private DCRDoctorVisitRepository dCRDoctorVisitRepository;
    private DCRHeaderRepository dcrHeaderRepository;
    private static final LogTracer LOG_TRACER = LogTracer.instance(FieldRCPA.class);
    /**
     * Stays empty until assigned; while it is empty, onResume skips the approved-TP check.
     */
    String dcrDate = "";
    private TourPlannerRepository tourPlannerRepository;

    /**
     * Runs on every resume, so state changed on other screens is read again. Any exception stops
     * the remaining steps and is only logged, so later steps such as stepper numbers and edit
     * locks may not be applied on that pass.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            //show the gps warm up alert dialog
            showGpsWarmUpAlert();

            //check whether the gps is enabled
            CheckifGPSEnabled();

            GetDraftPrefillDetails();
            checkWorkPlaceDetails();

            checkOnlyCircularRouteApplicable();
            checkPlaceDetails();
            checkDoctorDetails();
            bindHospitalDetails();
            checkExpensesDetails();
            checkGeneralRemarks();
            // Clears the per-visit selections and customer coordinates on every resume, so an
            // earlier pick does not carry into the next add flow.
            clearPreferenceObjects();
            updateWorkTime();
            updateDCRAccompanistWorkTime();
            if (!DateHelper.isTimeAutomaticEnabled(this))
            {
                showAutomaticTimeEnableAlert();
            }
            if (!TextUtils.isEmpty(dcrDate))
            {
                dcrDateStr = DateHelper
                        .getDBFormat(dcrDate, "dd-MM-yyyy");
                // Prefill needs both an approved TP for the date (the check returns 1) and
                // tpPrefillCheck set.
                if (tourPlannerRepository.isThisDateHaveApprovedTPCheck(dcrDateStr, "1") == 1)
                {
                    if (tpPrefillCheck)
                    {
                        checkTPPreFillDatas();
                    }

                }
            }
            checkAccompanistDisable();
            checkEnteredAccompanist();
            // Stepper numbers are assigned in a fixed order, and each enabled optional section
            // takes the next free number. For example, with chemist on, travel place hidden,
            // hospital and reminder on, and stockiest and expenses visible: stepperTv4 3, chemist
            // 4, hospital 5, reminder 6, stockiest 7, expenses 8, remarks 9, work time 10.
            if (isChemistDayEnabled)
            {
                int i;
                bindChemistDetails();
                if (!travelPlaceVisible)
                {
                    stepperTv4.setText("3");
                    stepper_tv_chemist.setText("4");
                    if (isHospitalDayEnabled)
                    {
                        stepper_tv_hospital.setText(String.valueOf(5));
                        i = 6;
                    } else
                    {
                        i = 5;
                    }

                    if (isRemainderCallEnabled)
                    {
                        stepper_tv_remainder.setText(String.valueOf(i));
                        i = i + 1;
                    }
                    // Only one of these four stockiest/expense blocks matches. Remarks always get
                    // the next free number i, and work time gets i + 1.
                    if (!stockistVisible && !expenseVisible)
                    {
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (!stockistVisible && expenseVisible)
                    {
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && !expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                } else
                {
                    // When travel place is visible, numbering starts one higher: chemist 5,
                    // hospital 6 if enabled, then i from 7, or from 6 without hospital.
                    stepper_tv_chemist.setText(String.valueOf(5));
                    if (isHospitalDayEnabled)
                    {
                        stepper_tv_hospital.setText(String.valueOf(6));
                        i = 7;
                    } else
                    {
                        i = 6;
                    }

                    if (isRemainderCallEnabled)
                    {
                        stepper_tv_remainder.setText(String.valueOf(i));
                        i = i + 1;
                    }


                    if (!stockistVisible && !expenseVisible)
                    {
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (!stockistVisible && expenseVisible)
                    {
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && !expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                }
            } else
            {
                int i;
                // With chemist off, hospital takes the chemist's slot. With travel place hidden
                // and every optional section off, remarks get 4 and work time gets 5.
                if (!travelPlaceVisible)
                {
                    stepperTv4.setText("3");
                    if (isHospitalDayEnabled)
                    {
                        stepper_tv_hospital.setText(String.valueOf(4));
                        i = 5;
                    } else
                    {
                        i = 4;
                    }

                    if (isRemainderCallEnabled)
                    {
                        stepper_tv_remainder.setText(String.valueOf(i));
                        i = i + 1;
                    }

                    if (!stockistVisible && !expenseVisible)
                    {
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (!stockistVisible && expenseVisible)
                    {
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && !expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                } else
                {
                    // With chemist off and travel place visible, hospital is 6 when enabled. With
                    // every optional section off, remarks get 6 and work time gets 7.
                    if (isHospitalDayEnabled)
                    {
                        stepper_tv_hospital.setText(String.valueOf(6));
                        i = 7;
                    } else
                    {
                        i = 6;
                    }
                    if (isRemainderCallEnabled)
                    {
                        stepper_tv_remainder.setText(String.valueOf(i));
                        i = i + 1;
                    }

                    if (!stockistVisible && !expenseVisible)
                    {
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (!stockistVisible && expenseVisible)
                    {
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && !expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                    if (stockistVisible && expenseVisible)
                    {
                        stepper_tv_stockiest.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_expenses.setText(String.valueOf(i));
                        i = i + 1;
                        stepper_tv_remarks.setText(String.valueOf(i));
                        stepper_tv_workTime.setText(String.valueOf(i + 1));
                    }
                }
            }
            // These checks run after the numbering. They only hide views and never show them
            // again, so a hidden control stays hidden on later resumes of the same activity.
            checkAllowToEditDcr();
            checkUnapproveeDcrDoctorEdit();
        } catch (Exception e)
        {
            LOG_TRACER.e("FieldRCPA", "ON_Resume", "", "", "Error : " + Log
                    .getStackTraceString(e).toString(), context);
        }
    }

    /*-- Hide the Doctor Add options when the privilege is enabled and the DCR
                    has a DCR code and an unapprove reason --*/


    private void checkUnapproveeDcrDoctorEdit()
    {
        // dcrHeaderList must hold at least one header, because get(0) throws on an empty list and
        // onResume's catch only logs it. The unapprove reason is read only when the privilege
        // equals "YES", ignoring case.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.UN_APPROVED_DCR_DOCTOR_EDIT_NOT_ALLOWED.name())
                .equalsIgnoreCase("YES") && !TextUtils.isEmpty(dcrHeaderList.get(0).getUnapprove_Reason()))
        {
            if (!TextUtils.isEmpty(dcrHeaderList.get(0).getDCR_Code()))
            {
                findViewById(R.id.doctor_visit_add).setVisibility(View.GONE);
                findViewById(R.id.add_doctor).setVisibility(View.GONE);
            }
        }
    }

    /*--Check If Release Status Not Yet Updated and if the Day is earlier than current Date.
    if all conditions satisfied Hide all the Add, Delete and Modify options
    *--*/

    private void checkAllowToEditDcr()
    {
        // Controls are hidden only when all of these hold: the privilege is "YES", the status is
        // 3, the DCR code is empty, the release status check returns 0, and the date difference is
        // negative.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ONLY_TO_SUBMIT_DCR.name()).equalsIgnoreCase("YES"))
        {
            if (dcrHeaderList.get(0).getDCR_Status() == 3)
            {
                if (TextUtils.isEmpty(dcrHeaderList.get(0).getDCR_Code()))
                {
                    DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
                    // previousDay is the DCR date from preferences in a new format; nothing here
                    // subtracts a day.
                    String previousDay = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy");
                    if (dcrCalendarRepository.checkPreviousDayReleaseStatus(previousDay) == 0)
                    {
                        String currentDate = DateHelper.getCurrentDate();
                        int previousDaily = DateHelper.checkDateDifference(previousDay, currentDate, "yyyy-MM-dd");
                        // Only a negative result hides the controls, so a zero difference leaves
                        // them visible.
                        if (previousDaily < 0)
                        {
                            findViewById(R.id.Add_Skip_Layout_accompanist).setVisibility(View.GONE);
                            workplaceButtonLl.setVisibility(View.GONE);
                            findViewById(R.id.place_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.doctor_visit_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.chemist_visit_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.hospital_visit_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.stockiest_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.expenses_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.remarks_action_buttons).setVisibility(View.GONE);
                            findViewById(R.id.workTime_action_buttons).setVisibility(View.GONE);
                            edit_Accompanist_Layout.setVisibility(View.GONE);
                            edit_WorkPlace_Layout.setVisibility(View.GONE);
                            edit_TravelPlace_Layout.setVisibility(View.GONE);
                            edit_Doctor_Layout.setVisibility(View.GONE);
                            edit_chemist_Layout.setVisibility(View.GONE);
                            edit_hospital_Layout.setVisibility(View.GONE);
                            edit_stockiest_Layout.setVisibility(View.GONE);
                            edit_Expense_Layout.setVisibility(View.GONE);
                            edit_WorkTime_Layout.setVisibility(View.GONE);
                            edit_GeneralRemarks_Layout.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }


    private void checkEnteredAccompanist()
    {
        if (dcrAccompanistList != null)
        {
            // Up to four accompanists are accepted. The dialog appears at five or more, and its
            // single button leads to accompanistModify. A null list skips the check.
            if (dcrAccompanistList.size() > 4)
            {
                messageDialog.showDialogWithSingleButton(context, "You entered accompanist is exceed the limit. HiDoctor does not allow to add more than 4 accompanist per day.", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        accompanistModify(v);
                    }
                }, false, "Modify Accompanist");


            }
        }

    }


    private void updateWorkTime()
    {
        // In AM_PM visit mode, when geo location is not mandatory, the stored doctor, chemist and
        // hospital visit work times for this DCR id are cleared before the header times are
        // derived below.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name())
                .equalsIgnoreCase("AM_PM") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                equalsIgnoreCase("NO"))
        {
            dCRDoctorVisitRepository.clearDoctorVisitWorkTime(PreferenceUtils.getDCRId(this));
        }
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).
                equalsIgnoreCase("AM_PM") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                equalsIgnoreCase("NO"))
        {
            dCRDoctorVisitRepository.clearChemistVisitWorkTime(PreferenceUtils.getDCRId(this));
        }
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).
                equalsIgnoreCase("AM_PM") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                equalsIgnoreCase("NO"))
        {
            dCRDoctorVisitRepository.clearHospitalVisitWorkTime(PreferenceUtils.getDCRId(this));
        }
        // A null result means there are no visit-derived times. The else branch then writes only
        // punched times.
        DCRHeader dcrHeader = dCRDoctorVisitRepository.getWorkStartTime(PreferenceUtils.getDCRId(this));
        if (dcrHeader != null)
        {
            if (!privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES"))
            {
                DCRHeader header = dcrHeaderRepository.getStartTimeAndEndTimeWithDCRiD(PreferenceUtils.getDCRId(this));
                // Both stored start and end times must be non-empty before they are compared.
                // Otherwise the visit-derived pair overwrites both.
                if (header != null && !TextUtils.isEmpty(header.getStart_Time()) && (!TextUtils.isEmpty(header.getEnd_Time())))
                {
                    // Times are compared in the "hh:mm a" format (12-hour with an AM/PM marker).
                    // The start check passes (visit, stored) and the end check passes (stored,
                    // visit), so the argument order is reversed between the two calls.
                    if (TimeHelper.isValidTime(dcrHeader.getStart_Time(), header.getStart_Time(), "hh:mm a"))
                    {
                        dcrHeaderRepository.updateDCRStartTime(dcrHeader.getStart_Time(), PreferenceUtils.getDCRId(this));
                    } else
                    {
                        dcrHeaderRepository.updateDCRStartTime(header.getStart_Time(), PreferenceUtils.getDCRId(this));
                    }
                    if (TimeHelper.isValidTime(header.getEnd_Time(), dcrHeader.getEnd_Time(), "hh:mm a"))
                    {
                        dcrHeaderRepository.updateDCREndTime(dcrHeader.getEnd_Time(), PreferenceUtils.getDCRId(this));
                    } else
                    {
                        dcrHeaderRepository.updateDCREndTime(header.getEnd_Time(), PreferenceUtils.getDCRId(this));
                    }
                } else
                {
                    dcrHeaderRepository.updateDCRStartTime(dcrHeader.getStart_Time(), PreferenceUtils.getDCRId(this));
                    dcrHeaderRepository.updateDCREndTime(dcrHeader.getEnd_Time(), PreferenceUtils.getDCRId(this));
                }


            } else
            {
                // With the hourly report enabled, the visit-derived pair always overwrites the
                // stored times.
                dcrHeaderRepository.updateDCRStartTime(dcrHeader.getStart_Time(), PreferenceUtils.getDCRId(this));
                dcrHeaderRepository.updateDCREndTime(dcrHeader.getEnd_Time(), PreferenceUtils.getDCRId(this));
            }
            // This runs after the writes above. For a DCR dated today, a punched start or end time
            // replaces what was just stored, and a missing punch falls back to the visit-derived
            // time.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")))
            {
                String currentDate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                // PreferenceUtils.getDCRDate must match this string ignoring case, so a date in
                // any other format never triggers the punch override.
                if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(currentDate))
                {
                    DCRHeader header = dcrHeaderRepository.getPunchedStartTime(PreferenceUtils.getDCRId(this));
                    DCRHeader header1 = dcrHeaderRepository.getPunchedEndTime(PreferenceUtils.getDCRId(this));
                    if (header != null && !TextUtils.isEmpty(header.getStart_Time()))
                    {
                        dcrHeaderRepository.updateDCRStartTime(header.getStart_Time(), PreferenceUtils.getDCRId(this));
                    } else
                    {
                        dcrHeaderRepository.updateDCRStartTime(dcrHeader.getStart_Time(), PreferenceUtils.getDCRId(this));
                    }
                    if (header1 != null && !TextUtils.isEmpty(header1.getEnd_Time()))
                    {
                        dcrHeaderRepository.updateDCREndTime(header1.getEnd_Time(), PreferenceUtils.getDCRId(this));
                    } else
                    {
                        dcrHeaderRepository.updateDCREndTime(dcrHeader.getEnd_Time(), PreferenceUtils.getDCRId(this));
                    }
                }


            }

            GetHeaderDetails();
        } else
        {
            // With no visit-derived times, a punched value is written only when it is present, and
            // nothing is written for a missing punch.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")))
            {
                String currentDate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(currentDate))
                {
                    DCRHeader header = dcrHeaderRepository.getPunchedStartTime(PreferenceUtils.getDCRId(this));
                    DCRHeader header1 = dcrHeaderRepository.getPunchedEndTime(PreferenceUtils.getDCRId(this));
                    if (header != null && !TextUtils.isEmpty(header.getStart_Time()))
                    {
                        dcrHeaderRepository.updateDCRStartTime(header.getStart_Time(), PreferenceUtils.getDCRId(this));
                    }
                    if (header1 != null && !TextUtils.isEmpty(header1.getEnd_Time()))
                    {
                        dcrHeaderRepository.updateDCREndTime(header1.getEnd_Time(), PreferenceUtils.getDCRId(this));
                    }

                    // Called only on the today-with-punch path; other paths without visit-derived
                    // times do not reach it.
                    GetHeaderDetails();


                }
            }
        }
        // Reached on every path, including when nothing above was written.
        GetHeaderDetailsForWorkTimeUpdate();

    }

    private void clearPreferenceObjects()
    {
        // This selection is cleared twice in this method; the second call has no further effect.
        PreferenceUtils.setSelectedChemistObj(this, null);
        PreferenceUtils.setSelectedChemistRCPADoctorObj(this, null);
        PreferenceUtils.setSelectedCPDoctorObj(this, null);
        PreferenceUtils.setSelectedDoctorObj(this, null);
        PreferenceUtils.setSelectedChemistObj(this, null);
        // Coordinates are reset to 0.0 rather than removed.
        PreferenceUtils.setCustomerLatitude(this, 0.0);
        PreferenceUtils.setCustomerLongitude(this, 0.0);

    }

}
