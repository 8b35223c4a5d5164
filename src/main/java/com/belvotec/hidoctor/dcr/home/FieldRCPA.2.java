package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

/**
 * Activity that shows one DCR as a stack of cards (accompanist, places, doctor, chemist, hospital,
 * remainder, stockiest, expenses, work time, remarks), each with its own stepper label, divider
 * and edit layout.
 */
public class FieldRCPA extends RootActivity {

    Button add_chemistCardView;
    Button dcr_workTime_modify;
    Button add_hospitalCardView;
    Button submitDcrButton;
    Button stockistAddButton;
    Button addDoctor;
    Button doctor_visit_skip;
    Button places_cv_modify;
    TextView campaignName;
    TextView lbl_campaign_details;
    TextView campaignType;
    TextView campaignPlace;
    TextView campaignTime;
    TextView accompanistName;
    TextView accompanist_detail;
    TextView accompanistDetailsTime;
    TextView stockiestName;
    TextView chemistVisitDetailsText;
    TextView chemistVisitSubHeaderText;
    TextView hospitalVisitSubHeaderText;
    TextView remainderVisitSubHeaderText;
    TextView hospitalVisitDetailsText;
    TextView remainderVisitDetailsText;
    TextView stockiestVisitTime;
    TextView stockiestDetails;
    TextView approved_tp_deviationTextView;
    ImageView expand;
    TextView expensesName;
    TextView expensesAmount;
    TextView generalRemarks;
    ImageView placesExpand;
    ImageView stockiestExpand;
    ImageView expensesExpand;
    TextView doctorAndChemistTextView;
    TextView stockistCardViewText;
    TextView doctorVisitText;
    String stockiestname;
    TextView fromPlace;
    ImageView returnBaseImage;
    RelativeLayout stockiestMainlayout;
    RelativeLayout expenseMainLayout;
    LinearLayout chemist_detail_card;
    LinearLayout chemist_details_ll;
    LinearLayout doctor_visit_header;
    TextView stockistVisitTextView;
    TextView stockiestSubHeaderTextView;
    View chemistDayLayout, hospitalDayLayout, remainderDayLayout;
    View stockistview;

    LinearLayout chemistActionButtonView, hospitalActionButtonView, remainderActionButtonView, stockistHeaderView, chemistHeaderView, hospitalHeaderView, chemistDetailsLl;
    private DCRHeaderRepository dcrHeaderRepository;
    LinearLayout accompanistDetailsLl;
    LinearLayout stockiestDetailsLl;
    LinearLayout expensesDetailsLl;
    LinearLayout accompanistexpandLl;
    LinearLayout stockiestexpandLl;
    LinearLayout expensestexpandLl;
    LinearLayout general_remarks_header;
    LinearLayout acccompanistHeader;
    LinearLayout placeHeader;
    private DCRDoctorVisitRepository dCRDoctorVisitRepository;
    AccompanistRepository accompanistRepository;
    private DCRStockiestVisitRepository dcrStockiestVisitRepository;
    private DCRExpenseDetailsRepository dcrExpenseDetailsRepository;
    View dividerDoctorDetails;
    View dividerChemistDetails;
    View dividerHospitalDetails;

    View dividerRemainderDetails;
    View dividerStockiestDetails;
    View dividerExpenseDetails;
    View divideRemarksDetails;

    View dividerLineAccompanist;
    View dividerWorkplace;
    View dividerTravelPlace;
    PrivilegeUtil privilegeUtil;
    RelativeLayout placeModifyParentLy;
    RelativeLayout remearks_details_layout;
    CardView remarks_details_cv;

    Button placeModify;
    Button placesAdd;
    CardView accompanistCard;
    CardView doctorDetailsCard;
    CardView remainderDetailsCard;
    CardView chemistCard;
    CardView hospitalCardView;
    CardView placeDetailsCard;
    CardView stockiestDetailsCard;
    CardView expenseDetailsCard;
    TextView stepperTv1, stepperTv2, stepperTv3, stepperTv4, stepper_tv_chemist,
            stepper_tv_hospital, stepper_tv_remainder, stepper_tv_stockiest, stepper_tv_remarks,
            stepper_tv_expenses, stepper_tv_workTime;

    /**
     * Holds the activity itself, for the dialog and the other helpers that take a Context.
     */
    final Context context = this;
    private int DCRId;
    private String DCR_Date;

    MessageDialog messageDialog;

    private CampaignPlannerRepository campaignPlannerRepository;

    RelativeLayout edit_Accompanist_Layout, edit_WorkPlace_Layout, edit_TravelPlace_Layout,
            edit_Doctor_Layout, edit_chemist_Layout, edit_hospital_Layout, edit_stockiest_Layout,
            edit_Expense_Layout, edit_WorkTime_Layout, edit_GeneralRemarks_Layout;

    SampleProductsRepository sampleProductsRepository;

    private DownloadAccompanistRepository downloadAccompanistRepository;

    RemainderRepository remainderRepository;

    private OrderRepository orderRepository;
    DigitalAssetRepository digitalAssetRepository;

    /**
     * Binds every view and creates the repositories for this screen. findViewById only finds views
     * once the content view is set, so this must run after setContentView. Otherwise every lookup
     * here returns null.
     */
    private void intializeViews() {
        stockiestMainlayout = (RelativeLayout) findViewById(R.id.stockiestmainlayout);
        expenseMainLayout = (RelativeLayout) findViewById(R.id.expenseMainLayout);
        travelMainLayout = (RelativeLayout) findViewById(R.id.travelplace);
        chemist_detail_card = (LinearLayout) findViewById(R.id.chemist_detail_card);
        chemist_details_ll = (LinearLayout) findViewById(R.id.chemist_details_ll);
        add_chemistCardView = (Button) findViewById(R.id.add_chemist);
        add_hospitalCardView = (Button) findViewById(R.id.add_hospital);

        stockistview = (View) findViewById(R.id.stockistview);

        // The DCR id and date come from stored preferences, not from the launching intent. The
        // screen therefore shows whichever DCR was last saved there.
        DCRId = PreferenceUtils.getDCRId(this);
        // The dialog is tied to this activity's context, so it belongs to this screen's lifetime.
        messageDialog = new MessageDialog(context);
        DCR_Date = PreferenceUtils.getDCRDate(this);

        dcrHeaderRepository = new DCRHeaderRepository(this);
        placeModifyParentLy = (RelativeLayout) findViewById(R.id.placeModifyParentLy);
        dCRDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        accompanistRepository = new AccompanistRepository(this);
        dcrStockiestVisitRepository = new DCRStockiestVisitRepository(this);
        dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        tourPlannerRepository = new TourPlannerRepository(this);
        campaignPlannerRepository = new CampaignPlannerRepository(this);
        sampleProductsRepository = new SampleProductsRepository(this);
        downloadAccompanistRepository = new DownloadAccompanistRepository(this);
        remainderRepository = new RemainderRepository(this);
        orderRepository = new OrderRepository(this);

        chemistVisitDetailsText = (TextView) findViewById(R.id.chemistVisitDetailsText);
        chemistVisitSubHeaderText = (TextView) findViewById(R.id.chemistVisitSubHeaderText);
        chemistActionButtonView = (LinearLayout) findViewById(R.id.chemist_visit_action_buttons);
        hospitalActionButtonView = (LinearLayout) findViewById(R.id.hospital_visit_action_buttons);
        remainderActionButtonView = (LinearLayout) findViewById(R.id.remainder_visit_action_buttons);
        chemistHeaderView = (LinearLayout) findViewById(R.id.chemist_visit_header);
        hospitalHeaderView = (LinearLayout) findViewById(R.id.hospital_visit_header);
        stockistHeaderView = (LinearLayout) findViewById(R.id.stockiest_visit_header);
        chemistCard = (CardView) findViewById(R.id.chemist_details_cv);
        hospitalCardView = (CardView) findViewById(R.id.hospital_details_cv);
        // Bound to the same view id as chemist_details_ll above, so both fields refer to one view.
        chemistDetailsLl = (LinearLayout) findViewById(R.id.chemist_details_ll);
        chemistDayLayout = (View) findViewById(R.id.chemist_day_rl);
        hospitalDayLayout = (View) findViewById(R.id.hospital_day_rl);
        remainderDayLayout = (View) findViewById(R.id.remainder_day_rl);
        doctor_visit_skip = (Button) findViewById(R.id.doctor_visit_skip);
        workStartTime = (TextView) findViewById(R.id.workStartTime);
        workEndTime = (TextView) findViewById(R.id.workEndTime);
        approved_tp_deviationTextView = (TextView) findViewById(R.id.approved_tp_deviation);
        submitDcrButton = (Button) findViewById(R.id.submitdcrButton);
        // The action bar subtitle shows the DCR date string exactly as stored in preferences.
        getSupportActionBar().setSubtitle(DCR_Date);
        places_cv_modify = (Button) findViewById(R.id.places_cv_modify);

        // These three layouts are built in code, not taken from the layout file. They stay
        // detached from the screen until something adds them to a parent.
        accompanistexpandLl = new LinearLayout(this);
        stockiestexpandLl = new LinearLayout(this);
        expensestexpandLl = new LinearLayout(this);

        dividerLineAccompanist = (View) findViewById(R.id.divider_line_accompanist);
        dividerWorkplace = (View) findViewById(R.id.divider_line_workplace);
        dividerTravelPlace = (View) findViewById(R.id.divider_line_traveldetails);
        dividerDoctorDetails = (View) findViewById(R.id.divider_line_doctor);
        dividerChemistDetails = (View) findViewById(R.id.divider_line_chemist);
        dividerHospitalDetails = (View) findViewById(R.id.divider_line_hospital);
        dividerRemainderDetails = (View) findViewById(R.id.divider_line_remainder);
        dividerStockiestDetails = (View) findViewById(R.id.divider_line_stockiest);
        dividerExpenseDetails = (View) findViewById(R.id.divider_line_expenses);
        divideRemarksDetails = (View) findViewById(R.id.divider_line_remarks);

        remarks_details_cv = (CardView) findViewById(R.id.remarks_details_cv);
        remearks_details_layout = (RelativeLayout) findViewById(R.id.remearks_details_layout);
        workTime_action_buttons_Ll = (LinearLayout) findViewById(R.id.workTime_action_buttons);
        workTime_details_cv = (CardView) findViewById(R.id.workTime_details_cv);
        workTime_header = (LinearLayout) findViewById(R.id.workTime_header);

        expensesName = (TextView) findViewById(R.id.expenses_name);
        expensesAmount = (TextView) findViewById(R.id.expenses_amount);
        generalRemarks = (TextView) findViewById(R.id.general_remarks);
        stepperTv1 = (TextView) findViewById(R.id.stepper_tv_1);
        stepperTv2 = (TextView) findViewById(R.id.stepper_tv_2);
        stepperTv3 = (TextView) findViewById(R.id.stepper_tv_3);
        stepperTv4 = (TextView) findViewById(R.id.stepper_tv_4);
        stepper_tv_chemist = (TextView) findViewById(R.id.stepper_tv_chemist);
        stepper_tv_hospital = (TextView) findViewById(R.id.stepper_tv_hospital);
        stepper_tv_remainder = (TextView) findViewById(R.id.stepper_tv_remainder);
        stepper_tv_stockiest = (TextView) findViewById(R.id.stepper_tv_stockiest);
        stepper_tv_remarks = (TextView) findViewById(R.id.stepper_tv_remarks);
        stepper_tv_expenses = (TextView) findViewById(R.id.stepper_tv_expenses);
        stepper_tv_workTime = (TextView) findViewById(R.id.stepper_tv_workTime);
        workplaceButtonLl = (LinearLayout) findViewById(R.id.workplace_button_ll);

        acccompanistHeader = (LinearLayout) findViewById(R.id.accompanist_header);
        placeHeader = (LinearLayout) findViewById(R.id.place_header);
        workDetailsLayout = (RelativeLayout) findViewById(R.id.work_details_layout);

        accompanistCard = (CardView) findViewById(R.id.accompanist_details_cv);
        workPlaceDetailsCard = (CardView) findViewById(R.id.work_place_details_cv);
        placeDetailsCard = (CardView) findViewById(R.id.place_details_cv);
        doctorDetailsCard = (CardView) findViewById(R.id.doctor_details_cv);
        remainderDetailsCard = (CardView) findViewById(R.id.remainder_details_cv);
        stockiestDetailsCard = (CardView) findViewById(R.id.stockiest_details_cv);
        expenseDetailsCard = (CardView) findViewById(R.id.expenses_details_cv);

        accompanistDetailsLl = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        stockiestDetailsLl = (LinearLayout) findViewById(R.id.stockiest_details_ll);
        expensesDetailsLl = (LinearLayout) findViewById(R.id.expenses_details_ll);
        general_remarks_header = (LinearLayout) findViewById(R.id.general_remarks_header);

        // These expand icons are looked up with findViewByIdInContent, not findViewById like the
        // views around them.
        expand = (ImageView) findViewByIdInContent(R.id.expand);
        placesExpand = (ImageView) findViewByIdInContent(R.id.places_expand);

        stockiestExpand = (ImageView) findViewByIdInContent(R.id.stockiest_expand);
        expensesExpand = (ImageView) findViewByIdInContent(R.id.expenses_expand);
        workPlaceExpand = (ImageView) findViewByIdInContent(R.id.expand_wp);
        accompanistName = (TextView) findViewById(R.id.accompanist_name);
        accompanist_detail = (TextView) findViewById(R.id.accompanist_detail);
        accompanistDetailsTime = (TextView) findViewById(R.id.accompanist_details_time);

        campaignName = (TextView) findViewById(R.id.campaign_details);
        lbl_campaign_details = (TextView) findViewById(R.id.lbl_campaign_details);
        campaignType = (TextView) findViewById(R.id.work_category_details);
        campaignPlace = (TextView) findViewById(R.id.work_place_details);
        campaignTime = (TextView) findViewById(R.id.work_time_details);

        placeModify = (Button) findViewById(R.id.place_modify);
        placesAdd = (Button) findViewById(R.id.places_cv_add);
        fromPlace = (TextView) findViewById(R.id.from_place);
        toPlace = (TextView) findViewById(R.id.to_place);

        traveldistance = (TextView) findViewById(R.id.travelDistance);

        stockiestName = (TextView) findViewById(R.id.stockiest_name);
        stockiestVisitTime = (TextView) findViewById(R.id.stockiest_visit_time);
        stockiestDetails = (TextView) findViewById(R.id.stockiest_details);
        // getStringExtra returns null when the launching intent has no "STOCKIEST_NAME" extra, so
        // stockiestname may be null.
        stockiestname = getIntent().getStringExtra("STOCKIEST_NAME");
        doctorAndChemistTextView = (TextView) findViewById(R.id.doctorAndChemistTextView);
        stockistVisitTextView = (TextView) findViewById(R.id.stockistVistTextView);
        stockiestSubHeaderTextView = (TextView) findViewById(R.id.stockiestSubHeaderTextView);
        doctorVisitText = (TextView) findViewById(R.id.doctorVisitText);
        addDoctor = (Button) findViewById(R.id.add_doctor);
        // The privilege helper is created here. CheckifGPSEnabled and showGpsWarmUpAlert both read
        // from it, so neither may run before this method.
        privilegeUtil = new PrivilegeUtil(FieldRCPA.this);

        stockistCardViewText = (TextView) findViewById(R.id.stockistCardViewText);
        stockistAddButton = (Button) findViewById(R.id.stockiest_add);
        doctor_visit_header = (LinearLayout) findViewById(R.id.doctor_visit_header);

        dcr_workTime_modify = (Button) findViewById(R.id.dcr_workTime_modify);

        hospitalVisitDetailsText = (TextView) findViewById(R.id.hospitalVisitDetailsText);
        remainderVisitDetailsText = (TextView) findViewById(R.id.remainderVisitDetailsText);
        hospitalVisitSubHeaderText = (TextView) findViewById(R.id.hospitalVisitSubHeaderText);
        remainderVisitSubHeaderText = (TextView) findViewById(R.id.remainderVisitSubHeaderText);
        returnBaseImage = (ImageView) findViewById(R.id.returnBaseImage);

        edit_Accompanist_Layout = (RelativeLayout) findViewById(R.id.editLayout_accompanist);
        // Uses the same view id as placeModifyParentLy, so the workplace edit layout and that
        // field are one view. Changing visibility through either affects both.
        edit_WorkPlace_Layout = (RelativeLayout) findViewById(R.id.placeModifyParentLy);
        edit_TravelPlace_Layout = (RelativeLayout) findViewById(R.id.editLayout_Travel_place);
        edit_Doctor_Layout = (RelativeLayout) findViewById(R.id.editLayout_doctor_chemist);
        edit_chemist_Layout = (RelativeLayout) findViewById(R.id.editLayout_chemist);
        edit_hospital_Layout = (RelativeLayout) findViewById(R.id.editLayout_hospital);
        edit_stockiest_Layout = (RelativeLayout) findViewById(R.id.editLayout_stockiest);
        edit_Expense_Layout = (RelativeLayout) findViewById(R.id.editLayout_expense);
        edit_WorkTime_Layout = (RelativeLayout) findViewById(R.id.editLayout_WorkTime);
        edit_GeneralRemarks_Layout = (RelativeLayout) findViewById(R.id.editLayout_general_remarks);

        digitalAssetRepository = new DigitalAssetRepository(FieldRCPA.this);
    }

    /**
     * Shows the mandatory-GPS alert only when the geo-location privilege is "YES" and the tracker
     * reports it cannot get a location. In every other case it returns without showing anything.
     */
    public void CheckifGPSEnabled() {
        String Location_mandatory;
        Location_mandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // A missing privilege is treated as "NO", so location is not mandated when the privilege
        // is absent.
        if (Location_mandatory == null) {
            Location_mandatory = "NO";
        }
        if (Location_mandatory != null && Location_mandatory.equalsIgnoreCase("YES")) {
            // A fresh tracker is made on every check and stored in the shared gps field. Later
            // users of that field see this instance.
            gps = new GPSTracker(FieldRCPA.this);
            if (!gps.canGetLocation()) {
                gps.showMandateGPSAlert();
            }
        }

    }

    /**
     * Shows at most one location alert, and only when the geo-location privilege reads "YES" in
     * any case. The literal is on the left, so a missing privilege value counts as "no" here
     * rather than throwing.
     */
    private void showGpsWarmUpAlert() {
        if("YES".equalsIgnoreCase(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()))) {
            // Each call replaces the shared gps tracker with a new one bound to this activity.
            gps = new GPSTracker(FieldRCPA.this);
            // The warm-up flag stored in preferences must also be set. With it cleared, nothing is
            // shown even when location is mandatory.
            if (PreferenceUtils.getGpsWarmUpFlag(this) && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                // Only "HIGH_ACCURACY_MODE" and "GPS_ONLY_MODE" lead to an alert. Any other
                // accuracy mode shows nothing.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                    // With location services switched off, neither alert appears in this mode. A
                    // device in the wrong mode gets the settings prompt, and one already in high
                    // accuracy gets the warm-up alert.
                    if (gps.isLocationServiceEnabled()) {
                        if (!gps.isHigAccuracyEnabled()) {
                            gps.showGPSAlert("HiDoctor needs to access high accuracy for get location. Kindly enable the high accuracy mode under Location Info settings.");
                        } else {
                            gps.showGPSWarmUpAlert();
                        }
                    }
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                    // Same rule for GPS-only: no alert when location services are off, the
                    // settings prompt when GPS-only is not active, and otherwise the warm-up
                    // alert.
                    if (gps.isLocationServiceEnabled()) {
                        if (!gps.isGPS_Only_Mode()) {
                            gps.showGPSAlert("HiDoctor needs to access GPS ONLY mode for get location. Kindly enable the GPS ONLY mode under Location Info settings.");
                        } else {
                            gps.showGPSWarmUpAlert();
                        }
                    }
                }
            }
        }
    }
}
