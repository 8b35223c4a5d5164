package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

public class FieldRCPA extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(FieldRCPA.class);

    private int DCRId;
    String TAG = "DCRHome";
    public List<DCRHeader> dcrHeaderList;
    private DCRHeaderRepository dcrHeaderRepository;
    AccompanistRepository accompanistRepository;
    private List<DCRAccompanist> dcrAccompanistList;
    List<DCRAccompanist> selectedDCRAccompanistList = new ArrayList<>();
    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    private List<DCRStockiest> dcrStockiestList;
    private List<HospitalModel> hospitalModelList;
    private List<DCRExpense> dcrExpenseList;
    public List<DCRDoctorVisit> dcrDoctorVisitList;
    public List<DCRDoctorVisit> dcrDoctorVisitListForValidation;
    private List<DCRChemistVisit> dcrChemistVisitList;
    private DCRDoctorVisitRepository dCRDoctorVisitRepository;
    private DCRStockiestVisitRepository dcrStockiestVisitRepository;
    public List<DCRDoctorVisit> dcrRemainderVisitList;

    RemainderRepository remainderRepository;
    PrivilegeUtil privilegeUtil;
    boolean isRemainderCallEnabled;

    CardView workTime_details_cv;
    LinearLayout workTime_action_buttons_Ll,workTime_header;
    Button dcr_workTime_modify;
    TextView stepper_tv_workTime;
    TextView workStartTime,workEndTime;
    boolean travelPlaceVisible,stockistVisible;
    String workCategoryName;
    String accompainedCallAccompanist = "";
    String selectedAccompanistUserCode,selectedAccompanistRegionCode;
    String unApproveReason;
    /**
     * Kept as a final field so the anonymous callbacks can show toasts with it.
     */
    final Context context = this;
    boolean accompanistAdded = false;

    public void GetDCRAccompanist() {
        // The callback is registered before the query so that the result of this lookup reaches
        // this handler.
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanists) {
                if (dcrAccompanists != null && dcrAccompanists.size() > 0) {
                    accompanistAdded = true;
                    dcrAccompanistList = dcrAccompanists;
                    // This is a separate list, so adding to or removing from the selection does
                    // not change dcrAccompanistList.
                    selectedDCRAccompanistList = new ArrayList<>(dcrAccompanistList);
                    Log.d("DCRAccompanistSize", "" + dcrAccompanistList.size());
                    for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                        Log.d("AccompanistName", "" + dcrAccompanist.getAcc_Employee_Name());
                        // Each pass overwrites these, so after the loop they hold the codes of the
                        // last accompanist in the list.
                        selectedAccompanistUserCode = dcrAccompanist.getAcc_User_Code();
                        selectedAccompanistRegionCode = dcrAccompanist.getAcc_Region_Code();
                    }

                }
                // This runs even when the lookup returns nothing. The check then works on whatever
                // selectedDCRAccompanistList already held, which starts empty.
                onInheritAccompanistCheck();
                LOG_TRACER.d("parm selectedDCRAccompanistList >>>>>>>>>>>> size =  " + selectedDCRAccompanistList.size());
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
                Toast.makeText(context, "Problem in getting Accompanist.", Toast.LENGTH_SHORT).show();
                Log.d(TAG, message);
            }
        });
        dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(DCRId);
    }

    /**
     * Copies each accompanist's stored work time into the DCR, then reloads the accompanists.
     * Start and end are written separately, and only when non-empty, so a blank value never
     * overwrites an existing one.
     */
    private void updateDCRAccompanistWorkTime() {
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanists) {
                if (dcrAccompanists != null && dcrAccompanists.size() > 0) {
                    for (DCRAccompanist dcrAccompanist : dcrAccompanists) {
                        DCRHeader dcrHeader = dCRDoctorVisitRepository.getAccompanistWorkTime(PreferenceUtils.getDCRId(context), dcrAccompanist.getAcc_Region_Code(), true);
                        if (dcrHeader != null && !TextUtils.isEmpty(dcrHeader.getStart_Time())) {
                            dcrHeaderRepository.upDateAccompanistStartTime(PreferenceUtils.getDCRId(context), dcrHeader.getStart_Time(), dcrAccompanist.getAcc_Region_Code());
                        }
                        if (dcrHeader != null && !TextUtils.isEmpty(dcrHeader.getEnd_Time())) {
                            dcrHeaderRepository.upDateAccompanistEndTime(PreferenceUtils.getDCRId(context), dcrHeader.getEnd_Time(), dcrAccompanist.getAcc_Region_Code());
                        }
                    }
                }
                // The reload runs only on success. It registers its own callback, replacing this
                // one for later lookups.
                GetDCRAccompanist();
                LOG_TRACER.d("parm selectedDCRAccompanistList >>>>>>>>>>>> size =  " + selectedDCRAccompanistList.size());
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
                Toast.makeText(context, "Problem in getting Accompanist.", Toast.LENGTH_SHORT).show();
                Log.d(TAG, message);
            }
        });
        dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(DCRId);
    }


    private void onInheritAccompanistCheck() {

        // This is reset first so that repeated checks do not append to an earlier result.
        accompainedCallAccompanist = "";

        // The privilege value is parsed as an integer, so a non-numeric value throws
        // NumberFormatException here. Zero turns inheritance off and leaves the result empty.
        if (Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0) {
            for (DCRAccompanist model : selectedDCRAccompanistList) {
                // Doctor-only accompanists are skipped, as are the placeholder names VACANT and
                // NOT ASSIGNED, compared ignoring case.
                if (model.getIs_Only_For_Doctor() == 0 && !model.getAcc_Employee_Name().equalsIgnoreCase("VACANT") && !model.getAcc_Employee_Name().equalsIgnoreCase("NOT ASSIGNED")) {
                    // Only accompanists whose inheritance state is not 2 and who have no child
                    // users qualify.
                    if (model.getCustomer_Data_Inherited() != 2 && accompanistRepository.getChildUserCount(model.getAcc_User_Code()) == 0) {
                        // The accompanist's region must also hold at least one doctor.
                        if (accompanistRepository.getDoctorCountFromRegion(model.getAcc_Region_Code()) > 0) {
                            // The result is comma-terminated. For example, two qualifying
                            // accompanists with user codes A and B give "A,B,".
                            accompainedCallAccompanist = accompainedCallAccompanist + model.getAcc_User_Code() + ",";
                        }
                    }
                }
            }
        }

        Log.d("Parm accom", accompainedCallAccompanist);
    }

    public void GetHeaderDetails() {
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                dcrHeaderList = new ArrayList<>(dcrHeaders);
                // Only the first header is used. An empty list throws IndexOutOfBoundsException,
                // and a null list fails when it is copied.
                workCategoryName = dcrHeaderList.get(0).getCategory_Name();
                // To get No Of Calls
                WorkCategory workCategory = dcrHeaderRepository.getNoOfCallsWorkCategory(dcrHeaderList.get(0).getCategory_Name(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(FieldRCPA.this), "dd-MMM-yyyy"));
                // The call limits and the less-than and more-than category names are copied only
                // when a positive minimum is configured.
                if (workCategory != null && workCategory.getMin_No_Of_Calls() > 0) {
                    dcrHeaderList.get(0).setMin_No_Of_Calls(workCategory.getMin_No_Of_Calls());
                    dcrHeaderList.get(0).setLess_Than_Work_Category_Name(workCategory.getLess_Than_Work_Category_Name());
                    dcrHeaderList.get(0).setMore_Than_Work_Category_Name(workCategory.getMore_Than_Work_Category_Name());
                }
                unApproveReason = dcrHeaderList.get(0).getUnapprove_Reason();
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Log.d(TAG, message);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRIdWithMaster(DCRId);
    }

    public void GetHeaderDetailsForWorkTimeUpdate() {
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                if (dcrHeaders != null && dcrHeaders.size() > 0) {
                    // When there is no start and no end time, the add controls appear only once
                    // expenses exist. Otherwise nothing here changes the layout.
                    if (TextUtils.isEmpty(dcrHeaders.get(0).getStart_Time()) && TextUtils.isEmpty(dcrHeaders.get(0).getEnd_Time())) {
                        if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
                            FieldRCPA.this.workTime_details_cv.setVisibility(View.GONE);
                            FieldRCPA.this.workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
                            FieldRCPA.this.workTime_header.setVisibility(View.VISIBLE);
                        }
                    } else {
                        FieldRCPA.this.stepper_tv_workTime.setBackgroundResource(R.drawable.circle);
                        FieldRCPA.this.workTime_details_cv.setVisibility(View.VISIBLE);
                        FieldRCPA.this.workTime_header.setVisibility(View.GONE);
                        // A missing start or end time is shown as "N/A", so a header with only one
                        // of the two still displays.
                        if (!TextUtils.isEmpty(dcrHeaders.get(0).getStart_Time())) {
                            FieldRCPA.this.workStartTime.setText(dcrHeaders.get(0).getStart_Time());
                        } else
                            FieldRCPA.this.workStartTime.setText("N/A");
                        if (!TextUtils.isEmpty(dcrHeaders.get(0).getEnd_Time())) {
                            FieldRCPA.this.workEndTime.setText(dcrHeaders.get(0).getEnd_Time());
                        } else {
                            FieldRCPA.this.workEndTime.setText("N/A");
                        }

                        // The privileges are compared to "YES" ignoring case. With geo-location
                        // and hourly reporting, the modify button is hidden, and INVISIBLE keeps
                        // its space in the layout.
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {
                            dcr_workTime_modify.setVisibility(View.INVISIBLE);
                            findViewById(R.id.worktimeView).setVisibility(View.VISIBLE);

                        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")) {
                            // With punch times, work time is shown only when the DCR date equals
                            // today in yyyy-MM-dd form. For other dates, worktimeView and the
                            // modify button are left as they were.
                            if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                                dcr_workTime_modify.setVisibility(View.INVISIBLE);
                                findViewById(R.id.worktimeView).setVisibility(View.VISIBLE);
                            }

                        } else {
                            findViewById(R.id.worktimeView).setVisibility(View.VISIBLE);
                            dcr_workTime_modify.setVisibility(View.VISIBLE);
                        }
                    }

                    // Submit is shown if any doctor, chemist or hospital entry exists. This method
                    // never hides it.
                    if ((dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0)
                            || (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0)
                            || (hospitalModelList != null && hospitalModelList.size() > 0))
                        findViewById(R.id.submit_dcr).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                Log.d(TAG, message);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    public void GetTravelledPlaces() {
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                FieldRCPA.this.dcrTravelledPlacesList = dcrTravelledPlacesList;
                // travelPlaceVisible stays true once set, so the section remains shown even if a
                // later load returns no places.
                if(travelPlaceVisible || (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0)) {
                    travelPlaceVisible = true;
                    showTravelPlacedetails();
                }
                else hideTravelPlacedetails();
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
                Log.d(TAG, message);
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
    }

    /**
     * The doctor list and the validation list come from two separate queries. The second query is
     * started only after the first succeeds.
     */
    public void getDoctorDetails(final boolean isFromDoctorInherit) {
        dCRDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitData) {
                dcrDoctorVisitList = dcrDoctorVisitData;
                getDoctorDetailsForValidation(isFromDoctorInherit);
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                Log.d("Error On ", message);
            }
        });
        dCRDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(DCRId);
    }

    public void getDoctorDetailsForValidation(final boolean isFromDoctorInherit) {
        dCRDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitData) {
                dcrDoctorVisitListForValidation = dcrDoctorVisitData;
                // Only the inherit flow continues. The steps run in this order: doctors are
                // checked, then expenses are loaded and checked, then work time is updated.
                if (isFromDoctorInherit) {
                    checkDoctorDetails();
                    GetExpenseDetails();
                    checkExpensesDetails();
                    updateWorkTime();
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                Log.d("Error On ", message);
            }
        });
        dCRDoctorVisitRepository.getDCRDoctorVisitForValidation(DCRId);
    }


    public void GetStockiestDetails() {
        // The list is reset before the query. If the section stays hidden, it remains empty rather
        // than keeping stale entries.
        dcrStockiestList = new ArrayList<>();
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestVisits) {
                // stockistVisible keeps the section open even when no stockists are returned.
                if (stockistVisible || (dcrStockiestVisits != null && dcrStockiestVisits.size() > 0)) {
                    showStockistLayoutAndFunctions();
                    // The list is assigned before binding so that bindStockistDetails works on the
                    // new results.
                    FieldRCPA.this.dcrStockiestList = dcrStockiestVisits;
                    bindStockistDetails();
                }

            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String message) {
                Log.d(TAG, message);
            }
        });
        dcrStockiestVisitRepository.GetDCRStockiestBasedOnDCRId(DCRId);
    }

    public void GetRemainderDetails() {
        // The list starts empty. It is replaced only when remainder calls are enabled or rows
        // exist.
        dcrRemainderVisitList = new ArrayList<>();
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> dcrRemainderVisitsList) {
                if(isRemainderCallEnabled || ((dcrRemainderVisitsList != null && dcrRemainderVisitsList.size() > 0))) {
                    dcrRemainderVisitList = dcrRemainderVisitsList;
                    checkRemainderDetails();
                }
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String message) {

            }
        });
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestVisits) {
                if (stockistVisible || (dcrStockiestVisits != null && dcrStockiestVisits.size() > 0)) {
                    showStockistLayoutAndFunctions();
                    FieldRCPA.this.dcrStockiestList = dcrStockiestVisits;
                    bindStockistDetails();
                }

            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String message) {
                Log.d(TAG, message);
            }
        });
        remainderRepository.getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(DCRId);
    }



}
