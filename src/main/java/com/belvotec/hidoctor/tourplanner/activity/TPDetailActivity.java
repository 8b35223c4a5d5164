/*
 * Shows one tour-plan day: its approval status, activity, beat plan, accompanists, travel rows,
 * and doctor and chemist rows. The day arrives as a TPHeader extra. If an Accompanist extra also
 * arrives, the header is drawn from that object and the rest is fetched online in a fixed chain:
 * travel rows, then accompanists, then doctors, then chemists, with a progress dialog, and the
 * screen closes on any failure. Without an accompanist, five local repository lookups by TP date
 * each register a callback and then query. Each callback stores its list in a field, and a render
 * method rebuilds its container from that field.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class TPDetailActivity extends RootActivity {

    TextView tpHeaderSelectedDate;
    CardView headerview;
    TextView tpStatusvalue;
    /**
     * Set from the "tp_obj" extra. When it stays null, only the empty view is shown and nothing is
     * loaded.
     */
    TPHeader tpHeader;

    /**
     * Filled by a travel-row callback, local or online, just before
     * getTourPlannerSFCDetailsBasedOnDate iterates it. The render method reads this field rather
     * than a parameter.
     */
    List<TPSFC> tpsfcList;

    /**
     * Filled by a doctor callback just before getTourPlannerDoctorDetailsBasedOnDate iterates it.
     */
    List<TPDoctors> tpDoctorsList;

    /**
     * Holds chemist rows in the same TPDoctors model as doctors. The chemist renderer reads the
     * chemist-specific getters from it.
     */
    List<TPDoctors> tpChemistList;
    TextView callObjective, activityName, cpName, doctorDetailsTextView, workCategory,
            activityNameText, lbl_campaign_details;
    TourPlannerRepository tourPlannerRepository;
    View tpEmptyView;
    /**
     * Its presence selects the online path in onCreate and the name getter used for doctor rows.
     * getTPParameter also reads its user and region codes.
     */
    Accompanist mAccompanist;
    View accompanistParentView;
    /**
     * Created lazily by getTPParameter. The online accompanist, doctor and chemist requests pass
     * this field directly, so they rely on getTPSFCFromAPI having filled it first.
     */
    TPParameterV61 mTPParameterV61;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPDetailActivity.class);
    String DCRDate;
    DateHelper dateHelper;
    PrivilegeUtil mPrivilegeUtil;
    ConfigSettingsUtil configSettingsUtil;
    boolean isChemistDayEnabled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_tour_planner_detail);
        try {
            tourPlannerRepository = new TourPlannerRepository(this);
            initializeViews();

            // Both extras are read only when "tp_obj" is present. A missing "accompanist_obj"
            // leaves mAccompanist null, which selects the local path below.
            if (getIntent() != null && getIntent().getSerializableExtra("tp_obj") != null) {
                tpHeader = (TPHeader) getIntent().getSerializableExtra("tp_obj");
                mAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
            }
            if (tpHeader != null) {
                if (mAccompanist != null) {
                    // On the online path, the activity, beat plan and category come straight from
                    // the passed header. getTPDetailsFromOnline then starts the network chain that
                    // fills the lists.
                    getTourPlanDetailsBasedOnDate(tpHeader);
                    getTPDetailsFromOnline(tpHeader);
                    // The date label is written only when both date and day are non-null. The date
                    // is reformatted from yyyy-MM-dd by DateHelper.getDisplayFormat, then joined
                    // to TP_Day with "-".
                    if (tpHeader.getTP_Date() != null && tpHeader.getTP_Day() != null) {
                        tpHeaderSelectedDate.setText(DateHelper.getDisplayFormat(
                                tpHeader.getTP_Date(), "yyyy-MM-dd") + "-" +
                                tpHeader.getTP_Day());
                        /*Set Status to TP*/
                        if (tpHeader.getTP_Status() == 0) {
                            tpStatusvalue.setText("UnApproved");
                            headerview.setCardBackgroundColor(getResources()
                                    .getColor(R.color.unapproved));
                        } else if (tpHeader.getTP_Status() == 2) {
                            tpStatusvalue.setText("Applied");
                            headerview.setCardBackgroundColor(getResources()
                                    .getColor(R.color.applied));

                        } else if (tpHeader.getTP_Status() == 1) {
                            tpStatusvalue.setText("Approved");
                            headerview.setCardBackgroundColor(getResources()
                                    .getColor(R.color.approved));

                        } else {
                            headerview.setCardBackgroundColor(getResources()
                                    .getColor(R.color.draft_grey));
                            tpStatusvalue.setText("Draft");
                        }
                    }
                } else {
                    /*Set Status to TP*/
                    if (tpHeader.getTP_Status() == 0) {
                        tpStatusvalue.setText("UnApproved");
                        headerview.setCardBackgroundColor(getResources()
                                .getColor(R.color.unapproved));
                    } else if (tpHeader.getTP_Status() == 2) {
                        tpStatusvalue.setText("Applied");
                        headerview.setCardBackgroundColor(getResources()
                                .getColor(R.color.applied));

                    } else if (tpHeader.getTP_Status() == 1) {
                        tpStatusvalue.setText("Approved");
                        headerview.setCardBackgroundColor(getResources()
                                .getColor(R.color.approved));

                    } else {
                        tpStatusvalue.setText("Draft");
                        headerview.setCardBackgroundColor(getResources()
                                .getColor(R.color.draft_grey));

                    }
                    // The local header carries its date already split. The label joins day, month
                    // string and year string with "-", then adds " - " and the full day name.
                    tpHeaderSelectedDate.setText(tpHeader.getDay() + "-" + tpHeader.getMonthString() + "-"
                            + tpHeader.getYearString() + " - " + tpHeader.getTP_Full_Day());

                    // Each of these calls registers its callback and then queries by TP date, so
                    // rendering happens inside the callbacks rather than here. Doctors and
                    // chemists also receive the status, which decides whether their e-detailing
                    // icon shows.
                    getTourPlannerAccompanistDetails(tpHeader.getTP_Date());
                    GetTourPlannerHeaderDetails(tpHeader.getTP_Date());
                    GetTourPlannerSFCDetails(tpHeader.getTP_Date());
                    GetTourPlannerDoctorDetails(tpHeader.getTP_Date(), tpHeader.getTP_Status());

                    GetTourPlannerChemistDetails(tpHeader.getTP_Date(), tpHeader.getTP_Status());
                }
            } else {
                // No header was passed, so only the empty-state view is revealed and no lookup
                // runs.
                tpEmptyView.setVisibility(View.VISIBLE);
            }
            // Runs on every path, including the empty one, because it needs only mPrivilegeUtil
            // from initializeViews.
            setCaptionDisplayNamesToTextView();
        } catch (Exception e) {
            // Any exception during setup is logged with its full stack trace. The activity stays
            // open showing whatever was populated before the throw.
            LOG_TRACER.e("TPDetailActivity", "onCreate", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    private void setCaptionDisplayNamesToTextView() {
        // The caption is the privilege value for DOCTOR_CAPTION_DISPLAY_NAME followed by "
        // Details". For example, a value of "Doctor" becomes "Doctor Details".
        doctorDetailsTextView.setText(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Details");
    }

    /**
     * Must run after setMainContentView, since every findViewById here needs the inflated layout.
     * It also creates mPrivilegeUtil, which the caption method reads later.
     */
    public void initializeViews() {
        mPrivilegeUtil = new PrivilegeUtil(this);

        // Reads the DCR date from preferences into a field. The date-fallback code in the lookup
        // methods reads preferences again instead of using this field.
        DCRDate = PreferenceUtils.getDCRDate(this);

        headerview = (CardView) findViewById(R.id.headerview);
        callObjective = (TextView) findViewById(R.id.tv_call_objective);
        activityName = (TextView) findViewById(R.id.tv_activity_name);
        cpName = (TextView) findViewById(R.id.tv_beat_plan);
        workCategory = (TextView) findViewById(R.id.tv_work_category);
        tpHeaderSelectedDate = (TextView) findViewById(R.id.selected_date);
        tpStatusvalue = (TextView) findViewById(R.id.tpstatus_value);
        tpEmptyView = findViewById(R.id.tp_empty_list);
        doctorDetailsTextView = (TextView) findViewById(R.id.doctor_details_txt);
        activityNameText = (TextView) findViewById(R.id.activityNameText);


         /* TextData to LanguageTextView */
        lbl_campaign_details = (TextView) findViewById(R.id.lbl_campaign_details);
        LabelRepository labelRepository = new LabelRepository(this);
        // The beat-plan caption comes from LabelRepository for these three given strings rather
        // than from a fixed resource.
        String beatplan = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        lbl_campaign_details.setText(beatplan);
        configSettingsUtil = new ConfigSettingsUtil(this);
        // The flag only ever moves from false to true, and only when the CHEMIST_DAY config equals
        // "YES" ignoring case, so "yes" also enables it.
        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES")) {
            isChemistDayEnabled = true;
        }
    }

    /**
     * Installs the layout toolbar as the action bar with a white back arrow. The arrow's home item
     * is handled in onOptionsItemSelected.
     */
    public void setUpToolBar() {

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here; creation is left to the superclass.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen. Every other item goes to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void getTourPlannerAccompanistDetails(String tpDate) {
        // The callback is registered before the query is started, so the result is delivered to
        // it. A null list draws nothing, and the failure callback leaves the accompanist section
        // untouched.
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> alTPAccompanists) {
                if (alTPAccompanists != null) {
                    getTourPlannerAccompanistBasedOnTPDate(alTPAccompanists);
                }
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String ErrorMsg) {

            }
        });
        tourPlannerRepository.getTPAccompanistBasedOnDate(tpDate);
    }

    /**
     * Rebuilds the accompanist section from scratch: the container is cleared first, so rendering
     * again does not append duplicates. Each accompanist gets one inflated row.
     */
    private void getTourPlannerAccompanistBasedOnTPDate(List<TPAccompanist> alTPAccompanists) {
        LinearLayout accompanyLayout = (LinearLayout) findViewById(R.id.accompanist_layout);
        accompanyLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (TPAccompanist tpAccompanist : alTPAccompanists) {
            View view = inflater.inflate(R.layout.activity_tp_accompanist_list_details, null);
            CustomFontTextView accName = (CustomFontTextView) view.findViewById(R.id.accompanistName);
            CustomFontTextView accDetails = (CustomFontTextView) view.findViewById(R.id.accompanistDetail);

            // An empty employee name shows "Vacant or Not Assigned" instead of a blank.
            if (!TextUtils.isEmpty(tpAccompanist.getEmployee_Name())) {
                accName.setText(tpAccompanist.getEmployee_Name());
            } else {
                accName.setText("Vacant or Not Assigned");
            }

            // An empty region, or the literal text "null" in any case, is replaced with "NA" on
            // the model object itself. For example, user "u1", type "MR" and region "NULL" render
            // as "u1 | MR | NA".
            if (!TextUtils.isEmpty(tpAccompanist.getAcc_Region_Name())) {

                if (tpAccompanist.getAcc_Region_Name().equalsIgnoreCase("null")) {
                    tpAccompanist.setAcc_Region_Name("NA");
                }
            } else {
                tpAccompanist.setAcc_Region_Name("NA");
            }

            accDetails.setText(tpAccompanist.getAcc_User_Name() + " | " + tpAccompanist.getAcc_User_Type_Name() + " | " +
                    tpAccompanist.getAcc_Region_Name());

            accompanyLayout.addView(view);
        }
    }


    private void GetTourPlannerHeaderDetails(String tpDate) {
        // Only the first header in the returned list is rendered, so the list is expected to hold
        // at least one entry.
        tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> tourplanheaderlist) {
                Log.d("DCRHeader Size", "" + tourplanheaderlist.size());
                getTourPlanDetailsBasedOnDate(tourplanheaderlist.get(0));
            }

            @Override
            public void GetTPHeaderFailureCB(String ErrorMsg) {
                Log.d("DCR Header Error", ErrorMsg);
            }
        });
        // With no TP date, the DCR date from preferences is converted by DateHelper.getDBFormat
        // using the pattern "dd-MMMM-yyyy".
        if (tpDate == null) {
            tpDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMMM-yyyy");
        }
        tourPlannerRepository.GetTPHeaderBasedOnDate(tpDate);
    }

    private void GetTourPlannerSFCDetails(String tpDate) {
        // The result is stored in tpsfcList before rendering, because the renderer takes no
        // parameters and reads the field.
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> sfcList) {
                Log.d("DCRHeader Size", "" + sfcList.size());
                tpsfcList = sfcList;
                getTourPlannerSFCDetailsBasedOnDate();
            }

            @Override
            public void GetTpSFCFailureCB(String ErrorMsg) {
                Log.d("DCR Header Error", ErrorMsg);
            }
        });

        // Same DCR-date fallback and pattern as the header lookup.
        if (tpDate == null) {
            tpDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMMM-yyyy");
        }
        tourPlannerRepository.GetTPSFCDetailsBasedOnDate(tpDate);
    }


    /**
     * Both parameters are final so the callback can pass the date and status on to the renderer,
     * which uses them for the e-detailing icon rule.
     */
    private void GetTourPlannerDoctorDetails(final String tp_date, final int status) {
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> dcList) {
                Log.d("DCRHeader Size", "" + dcList.size());
                tpDoctorsList = dcList;
                getTourPlannerDoctorDetailsBasedOnDate(tp_date, status);
            }

            @Override
            public void GetTpDoctorsFailureCB(String ErrorMsg) {
                Log.d("DCR Header Error", ErrorMsg);
            }
        });
        String tpDate = tp_date;
        if (tpDate == null) {
            // The doctor and chemist fallbacks use the shorter "dd-MMM-yyyy" pattern, unlike the
            // header and travel lookups.
            tpDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        }
        tourPlannerRepository.GetTPDoctorsBasedOnDate(tpDate);
    }


    private void GetTourPlannerChemistDetails(final String tp_date, final int status) {
        // Registers through the doctors callback setter and interface, but queries
        // GetTPChemistBasedOnDate and stores the result in tpChemistList.
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> chemistList) {
                Log.d("DCRHeader Size", "" + chemistList.size());
                tpChemistList = chemistList;
                getTourPlannerChemistDetailsBasedOnDate(tp_date, status);
            }

            @Override
            public void GetTpDoctorsFailureCB(String ErrorMsg) {
                Log.d("DCR Header Error", ErrorMsg);
            }
        });
        String tpDate = tp_date;
        if (tpDate == null) {
            tpDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        }
        tourPlannerRepository.GetTPChemistBasedOnDate(tpDate);
    }


    /**
     * Fills the header card from one TPHeader. Activity 1 shows "Field" and 2 shows "Attendance",
     * both under the "Activity Name" label. Any other value shows "Leave" under "Leave Type".
     */
    private void getTourPlanDetailsBasedOnDate(TPHeader tpHeader) {

        if (Integer.valueOf(tpHeader.getActivity()) != null && tpHeader.getActivity() == 1) {
            activityNameText.setText("Activity Name");
            callObjective.setText("Field");
        } else if (Integer.valueOf(tpHeader.getActivity()) != null && tpHeader.getActivity() == 2) {
            callObjective.setText("Attendance");
            activityNameText.setText("Activity Name");

        } else {
            activityNameText.setText("Leave Type");
            callObjective.setText("Leave");
        }

        // An empty activity name or beat plan name shows "NA". The category is written as given,
        // with no fallback.
        if (!TextUtils.isEmpty(tpHeader.getActivity_Name())) {
            activityName.setText(tpHeader.getActivity_Name());
        } else {
            activityName.setText("NA");

        }
        if (!TextUtils.isEmpty(tpHeader.getCP_Name())) {
            cpName.setText(tpHeader.getCP_Name());
        } else {
            cpName.setText("NA");
        }

        workCategory.setText(tpHeader.getCategory_Name());
    }

    /**
     * Rebuilds the travel section from tpsfcList, one inflated row per entry, after clearing the
     * container so repeated renders do not stack.
     */
    private void getTourPlannerSFCDetailsBasedOnDate() {

        LinearLayout toPlacesLayout = (LinearLayout) findViewById(R.id.travelledPlaces_layout);
        toPlacesLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (TPSFC tpsfc : tpsfcList) {
            View view = inflater.inflate(R.layout.activity_tp_travel_list_details, null);
            List<String> eachTravelledCust = new ArrayList<>();
            TextView fromPlace = (TextView) view.findViewById(R.id.tv_from_place);
            TextView toPlace = (TextView) view.findViewById(R.id.tv_to_place);
            TextView modeOfTravel = (TextView) view.findViewById(R.id.tv_travel_mode);
            TextView distance = (TextView) view.findViewById(R.id.tv_distance);
            fromPlace.setText(tpsfc.getFrom_Place());
            toPlace.setText(tpsfc.getTo_Place());
            modeOfTravel.setText(tpsfc.getTravel_Mode());
            // The distance is shown as its value plus " KM ". For example, 12 becomes "12 KM ".
            distance.setText(tpsfc.getDistance() + " KM ");

            toPlacesLayout.addView(view);
        }
    }

    /**
     * Rebuilds the doctor section from tpDoctorsList, one row per entry, after clearing the
     * container. The two branches differ only in the name getter.
     */
    private void getTourPlannerDoctorDetailsBasedOnDate(final String tp_date, int status) {
        LinearLayout doctorPlacesLayout = (LinearLayout) findViewById(R.id.doctor_details_layout);
        doctorPlacesLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (final TPDoctors tpDoctors : tpDoctorsList) {
            View view = inflater.inflate(R.layout.activity_tp_doctor_list_details, null);
            List<String> eachTravelledCust = new ArrayList<>();
            TextView doctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView doctor_speciality_category = (TextView) view.findViewById(R.id.doctor_details);
            TextView hospital_name = (TextView) view.findViewById(R.id.doctor_organisation_details);
            TextView primary_area = (TextView) view.findViewById(R.id.area_primary_details);
            TextView secondary_area = (TextView) view.findViewById(R.id.area_secondary_details);
            ImageView eDetailingIcon = (ImageView) view.findViewById(R.id.e_detailing_link_icon);

            if (mAccompanist != null) {
                // With an accompanist the row shows getDoctor_Name. The local branch below shows
                // getCustomer_Name instead.
                doctorName.setText(tpDoctors.getDoctor_Name());

                // Each detail falls back to "NA" when empty. For example, an empty MDL with
                // speciality "Cardio" reads "NA | Cardio".
                String mdl = !TextUtils.isEmpty(tpDoctors.getMDL()) ? tpDoctors.getMDL() : "NA";
                String speciality = !TextUtils.isEmpty(tpDoctors.getSpeciality_Name()) ? tpDoctors.getSpeciality_Name() : "NA";
                String category = !TextUtils.isEmpty(tpDoctors.getCategory_Name()) ? tpDoctors.getCategory_Name() : "NA";
                String region = !TextUtils.isEmpty(tpDoctors.getRegion_Name()) ? tpDoctors.getRegion_Name() : "NA";


                doctor_speciality_category.setText(mdl + " | " + speciality);
                primary_area.setText(category + " | " + region);

                // The organisation line appears only when the SHOW_ORGANISATION_IN_CUSTOMER
                // privilege is "YES" ignoring case. Otherwise it is removed from layout with GONE.
                if (new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                        hospital_name.setText("Organisation: NA ");
                    } else {
                        // "Others" in any case is normalized to "Organisation: Others ". An empty
                        // hospital name shows "Organisation: NA ".
                        if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others")) {
                            hospital_name.setText("Organisation: Others ");
                        } else {
                            hospital_name.setText("Organisation: " + tpDoctors.getHospital_Name());
                        }
                    }
                } else {
                    hospital_name.setVisibility(View.GONE);
                }
            } else {

                doctorName.setText(tpDoctors.getCustomer_Name());

                String mdl = !TextUtils.isEmpty(tpDoctors.getMDL()) ? tpDoctors.getMDL() : "NA";
                String speciality = !TextUtils.isEmpty(tpDoctors.getSpeciality_Name()) ? tpDoctors.getSpeciality_Name() : "NA";
                String category = !TextUtils.isEmpty(tpDoctors.getCategory_Name()) ? tpDoctors.getCategory_Name() : "NA";
                String region = !TextUtils.isEmpty(tpDoctors.getRegion_Name()) ? tpDoctors.getRegion_Name() : "NA";


                doctor_speciality_category.setText(mdl + " | " + speciality);
                primary_area.setText(category + " | " + region);

                // Same organisation rule as the accompanist branch.
                if (new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                        hospital_name.setText("Organisation: NA ");
                    } else {
                        if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others")) {
                            hospital_name.setText("Organisation: Others ");
                        } else {
                            hospital_name.setText("Organisation: " + tpDoctors.getHospital_Name());
                        }
                    }
                } else {
                    hospital_name.setVisibility(View.GONE);
                }
            }

            dateHelper = new DateHelper();
            // The e-detailing icon shows only for an Approved plan (status 1) whose date string
            // equals DateHelper.getCurrentDate() ignoring case. A date in a different format never
            // matches, so the icon stays hidden.
            if (status == 1 && DateHelper.getCurrentDate().equalsIgnoreCase(tp_date)) {
                eDetailingIcon.setVisibility(View.VISIBLE);
            } else {
                eDetailingIcon.setVisibility(View.GONE);
            }
            // The listener is set on every row, but a GONE icon cannot be tapped. Each tap builds
            // a fresh Customer from the captured row and passes it as "CUSTOMER_OBJECT" to
            // DigitalAssetListActivity.
            eDetailingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Customer customer = new Customer();
                    customer.setCustomer_Name(tpDoctors.getCustomer_Name());
                    customer.setRegion_Code(tpDoctors.getDoctor_Region_Code());
                    customer.setMDL_Number(tpDoctors.getMDL_Number());
                    customer.setSpeciality_Name(tpDoctors.getSpeciality_Name());
                    customer.setCategory_Name(tpDoctors.getCategory_Name());
                    customer.setSpeciality_Code(tpDoctors.getSpeciality_Code());
                    customer.setCategory_Code(tpDoctors.getCategory_Code());
                    customer.setCustomer_Code(tpDoctors.getCustomer_Code());
                    Intent i = new Intent(TPDetailActivity.this, DigitalAssetListActivity.class);
                    i.putExtra("CUSTOMER_OBJECT", customer);
                    startActivity(i);
                }
            });
            doctorPlacesLayout.addView(view);
        }
    }

    /**
     * Rebuilds the chemist section from tpChemistList with the doctor row layout. It also reveals
     * the chemist visit block, which happens only once a chemist result arrives.
     */
    private void getTourPlannerChemistDetailsBasedOnDate(final String tp_date, int status) {
        LinearLayout chemistPlacesLayout = (LinearLayout) findViewById(R.id.chemist_details_layout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.chemist_visit_layout);
        linearLayout.setVisibility(View.VISIBLE);
        chemistPlacesLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (final TPDoctors tpDoctors : tpChemistList) {
            View view = inflater.inflate(R.layout.activity_tp_doctor_list_details, null);
            List<String> eachTravelledCust = new ArrayList<>();
            TextView doctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView doctor_speciality_category = (TextView) view.findViewById(R.id.doctor_details);
            TextView hospital_name = (TextView) view.findViewById(R.id.doctor_organisation_details);
            TextView primary_area = (TextView) view.findViewById(R.id.area_primary_details);
            TextView secondary_area = (TextView) view.findViewById(R.id.area_secondary_details);
            ImageView eDetailingIcon = (ImageView) view.findViewById(R.id.e_detailing_link_icon);

            if (mAccompanist != null) {
                // The chemist name is set only when non-empty. Otherwise the row keeps whatever
                // text the layout defines.
                if (!TextUtils.isEmpty(tpDoctors.getChemist_Name())) {
                    doctorName.setText(tpDoctors.getChemist_Name());
                }

                String mdl = !TextUtils.isEmpty(tpDoctors.getMDL()) ? tpDoctors.getMDL() : "NA";
                String speciality = !TextUtils.isEmpty(tpDoctors.getSpeciality_Name()) ? tpDoctors.getSpeciality_Name() : "NA";
                String category = !TextUtils.isEmpty(tpDoctors.getCategory_Name()) ? tpDoctors.getCategory_Name() : "NA";
                // The region comes from the chemist-specific region field, falling back to "NA"
                // when empty.
                String region = !TextUtils.isEmpty(tpDoctors.getChemist_Region_Name()) ? tpDoctors.getChemist_Region_Name() : "NA";


                doctor_speciality_category.setText(mdl + " | " + speciality);
                primary_area.setText(category + " | " + region);

                if (new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                        hospital_name.setText("Organisation: NA ");
                    } else {
                        if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others")) {
                            hospital_name.setText("Organisation: Others ");
                        } else {
                            hospital_name.setText("Organisation: " + tpDoctors.getHospital_Name());
                        }
                    }
                } else {
                    hospital_name.setVisibility(View.GONE);
                }
            } else {

                if (!TextUtils.isEmpty(tpDoctors.getChemist_Name())) {
                    doctorName.setText(tpDoctors.getChemist_Name());
                }

                String mdl = !TextUtils.isEmpty(tpDoctors.getMDL()) ? tpDoctors.getMDL() : "NA";
                String speciality = !TextUtils.isEmpty(tpDoctors.getSpeciality_Name()) ? tpDoctors.getSpeciality_Name() : "NA";
                String category = !TextUtils.isEmpty(tpDoctors.getCategory_Name()) ? tpDoctors.getCategory_Name() : "NA";
                String region = !TextUtils.isEmpty(tpDoctors.getChemist_Region_Name()) ? tpDoctors.getChemist_Region_Name() : "NA";

                doctor_speciality_category.setText(mdl + " | " + speciality);
                primary_area.setText(category + " | " + region);

                // Same organisation rule as the doctor rows.
                if (new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                        hospital_name.setText("Organisation: NA ");
                    } else {
                        if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others")) {
                            hospital_name.setText("Organisation: Others ");
                        } else {
                            hospital_name.setText("Organisation: " + tpDoctors.getHospital_Name());
                        }
                    }
                } else {
                    hospital_name.setVisibility(View.GONE);
                }
            }

            dateHelper = new DateHelper();
            // Same Approved-and-today rule as the doctor rows decides whether the icon shows.
            if (status == 1 && DateHelper.getCurrentDate().equalsIgnoreCase(tp_date)) {
                eDetailingIcon.setVisibility(View.VISIBLE);
            } else {
                eDetailingIcon.setVisibility(View.GONE);
            }
            // The tap builds the Customer from the customer getters, exactly as the doctor rows
            // do.
            eDetailingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Customer customer = new Customer();
                    customer.setCustomer_Name(tpDoctors.getCustomer_Name());
                    customer.setRegion_Code(tpDoctors.getDoctor_Region_Code());
                    customer.setMDL_Number(tpDoctors.getMDL_Number());
                    customer.setSpeciality_Name(tpDoctors.getSpeciality_Name());
                    customer.setCategory_Name(tpDoctors.getCategory_Name());
                    customer.setSpeciality_Code(tpDoctors.getSpeciality_Code());
                    customer.setCategory_Code(tpDoctors.getCategory_Code());
                    customer.setCustomer_Code(tpDoctors.getCustomer_Code());
                    Intent i = new Intent(TPDetailActivity.this, DigitalAssetListActivity.class);
                    i.putExtra("CUSTOMER_OBJECT", customer);
                    startActivity(i);
                }
            });
            chemistPlacesLayout.addView(view);
        }
    }


    private void getTPDetailsFromOnline(TPHeader tpHeader) {
        // The online chain always starts at the travel-row step. Each later step is launched from
        // the previous step's success callback.
        getTPSFCFromAPI(tpHeader);
    }

    private void getTPSFCFromAPI(final TPHeader tpHeader) {
        // With no network, nothing is requested and no dialog appears. The header card from the
        // intent is then all that is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog(getString(R.string.loading));
            // getTPParameter is evaluated when the request below is issued, which fills
            // mTPParameterV61. The later steps reuse that field and depend on this ordering.
            tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
                @Override
                public void GetTpSFCSuccessCB(List<TPSFC> sfcList) {
                    // The success path stores the rows, starts the accompanist request, renders
                    // the travel rows, then starts the doctor step.
                    tpsfcList = sfcList;
                    getOnlineTPAccompanist();
                    getTourPlannerSFCDetailsBasedOnDate();
                    getTPDoctorsFromAPI(tpHeader);
                }

                @Override
                public void GetTpSFCFailureCB(String ErrorMsg) {
                    hideProgressDialog();
                    Toast.makeText(TPDetailActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            tourPlannerRepository.GetTPSFCDetailsFromAPI(getTPParameter());
        }
    }

    /**
     * Sends the parameter already built by getTPParameter. Success renders through the same method
     * as the local path.
     */
    private void getOnlineTPAccompanist() {
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> alTPAccompanists) {
                getTourPlannerAccompanistBasedOnTPDate(alTPAccompanists);
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String ErrorMsg) {
                hideProgressDialog();
                Toast.makeText(TPDetailActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        tourPlannerRepository.GetTPAccompanistDetails(mTPParameterV61);
    }

    /**
     * Runs only after travel rows succeed. Success renders the doctors from the header's date and
     * status, starts the chemist request and hides the dialog, so the chemist request continues
     * without it.
     */
    private void getTPDoctorsFromAPI(final TPHeader tpHeader) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
                @Override
                public void GetTpDoctorsSuccessCB(List<TPDoctors> doctorsList) {
                    tpDoctorsList = doctorsList;
                    final String tp_date = tpHeader.getTP_Date();
                    final int status = tpHeader.getTP_Status();
                    getTourPlannerDoctorDetailsBasedOnDate(tp_date, status);
                    getTPChemistFromAPI(tpHeader);
                    hideProgressDialog();
                }

                @Override
                public void GetTpDoctorsFailureCB(String ErrorMsg) {
                    hideProgressDialog();
                    Toast.makeText(TPDetailActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            tourPlannerRepository.GetTpDoctorDetailsFromAPI(mTPParameterV61);
        } else {
            // If the network is gone by this step, the dialog is hidden so it does not stay on
            // screen.
            hideProgressDialog();
        }
    }

    /**
     * The final online step. It renders the chemists and hides the dialog again. On failure it
     * closes the screen, as the other steps do.
     */
    private void getTPChemistFromAPI(final TPHeader tpHeader) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
                @Override
                public void GetTpDoctorsSuccessCB(List<TPDoctors> doctorsList) {
                    tpChemistList = doctorsList;
                    final String tp_date = tpHeader.getTP_Date();
                    final int status = tpHeader.getTP_Status();
                    getTourPlannerChemistDetailsBasedOnDate(tp_date, status);
                    hideProgressDialog();
                }

                @Override
                public void GetTpDoctorsFailureCB(String ErrorMsg) {
                    hideProgressDialog();
                    Toast.makeText(TPDetailActivity.this, ErrorMsg, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            tourPlannerRepository.GetTpChemistDetailsFromAPI(mTPParameterV61);
        } else {
            hideProgressDialog();
        }
    }


    /**
     * One parameter object is reused across calls. Company code comes from preferences, and user
     * and region codes from mAccompanist. Start and end are both the TP date, so exactly one day
     * is requested, with every status via "ALL". It needs mAccompanist and tpHeader to be
     * non-null, which the online path guarantees.
     */
    private TPParameterV61 getTPParameter() {
        if (mTPParameterV61 == null) {
            mTPParameterV61 = new TPParameterV61();
        }
        mTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        mTPParameterV61.setUserCode(mAccompanist.getUser_Code());
        mTPParameterV61.setRegionCode(mAccompanist.getRegion_Code());
        mTPParameterV61.setStartDate(tpHeader.getTP_Date());
        mTPParameterV61.setEndDate(tpHeader.getTP_Date());
        mTPParameterV61.setTPStatus("ALL");
        return mTPParameterV61;
    }
}
