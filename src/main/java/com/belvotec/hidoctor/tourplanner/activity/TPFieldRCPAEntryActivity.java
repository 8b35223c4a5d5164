/*
 * Drives one day's tour-plan entry as a vertical stepper of accompanist, meeting point, work
 * place, travel, doctor, chemist and remark sections, each shown either as a filled card or as an
 * empty header with add buttons. onCreate binds views, reads privileges and config, and registers
 * a layout listener that sizes the stepper lines. onResume reloads the current plan, fills the
 * list fields through repository callbacks, renders each section in stepper order and renumbers
 * the steps. A copy path downloads a single accompanist's plan for the same date and saves it
 * under this entry. submitTP validates travel, minimums and regions before marking the plan
 * submitted.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.ViewAccompanistsTPActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewPreCallPlanning;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.home.ShowAccompanistListAdapter;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceDownloadAccompanistActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class does not declare setMainContentView, findViewByIdInContent, showMessagebox,
 * showErrorDialog, showConfirmationDialog, hideAlertDialog, the progress dialog calls or TAG, so
 * they are inherited from RootActivity or its ancestors. Most fields are package-private and are
 * filled in onCreate or onResume rather than where they are declared.
 */
public class TPFieldRCPAEntryActivity extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPFieldRCPAEntryActivity.class);

    /**
     * Created in onCreate. Each query first registers a callback through a setter and then calls
     * the request method, and the callback writes its result into one of the list fields below.
     * When adding queries, keep each setter directly before its request.
     */
    TourPlannerRepository tourPlannerRepository;
    /**
     * Starts as an empty header so onResume can read it even when the repository has no current
     * plan. onResume replaces it with the stored current plan, and getTPHeaderFromAPI replaces it
     * with the header it downloads.
     */
    TPHeader mTPHeader = new TPHeader();

    /**
     * Holds the current plan object as its only element and is rebuilt by getTPMeetingPointDetails
     * on every resume. The meeting point, work place and remarks steps and their edit handlers all
     * read element 0.
     */
    private List<TPHeader> tpHeaderList;
    /**
     * Stays null until the accompanist callback delivers a non-empty list, and a later empty or
     * null result keeps the previous list. Size checks throughout treat null and empty the same
     * way.
     */
    private List<TPAccompanist> tpAccompanistList;
    /**
     * Travel rows for the entry, stored exactly as the callback delivers them, so the field can be
     * null. The copy path overwrites it with the rows it fetches for the accompanist.
     */
    private List<TPSFC> tpsfcList;
    /**
     * Replaced with a fresh copy on each local load. It is set to an empty list when the callback
     * gives null, so it is not null after a local load.
     */
    private List<TPDoctors> tpDoctorsList;
    /**
     * Loaded only when the chemist day config is on, through the same doctor callback type as
     * tpDoctorsList.
     */
    private List<TPDoctors> tpChemistList;

    /**
     * Each section has a card, shown when the section has saved data, and a header or button
     * layout, shown when it is empty. The check and bind methods switch between the two.
     */
    CardView accompanistCard;
    CardView workPlaceDetailsCard;

    CardView meetingDetailsCard;
    CardView placeDetailsCard;
    CardView doctorDetailsCard;
    CardView chemistDetailsCard;
    LinearLayout meetingPlaceButtonLl;
    LinearLayout workPlaceButtonL1;
    LinearLayout accompanistDetailsLl;
    LinearLayout accompanistExpandLl;
    LinearLayout meetingPointHeader;
    LinearLayout accompanistHeader;
    LinearLayout placeHeader;
    /**
     * Connector lines of the stepper. Layout listeners size each line to the height of the card or
     * header beside it, and a line beside an empty step gets DIVIDER_HEIGHT.
     */
    View divider1;
    View divider2;
    View divider3;
    View divider4;
    View divider5;
    View divider7;

    LinearLayout work_place_more_first;
    RelativeLayout tptravelplaceheader;
    RelativeLayout chemist_entry_layout;
    RelativeLayout meeting_point_layout;

    /**
     * Step number circles. A step gets the circle background once it becomes reachable. onResume
     * rewrites the numbers because the meeting point, travel and chemist steps can be hidden.
     */
    TextView stepperTv1;
    TextView stepperTv2;
    TextView stepperTv3;
    TextView stepperTv4;
    /**
     * These map to stepper_tv_5, stepper_tv_7 and stepper_tv_6 in that order. So the remarks step
     * uses id 6, while the chemist step, which comes before it, uses id 7.
     */
    TextView doctorindex;
    TextView chemistindex;
    TextView remarksindex;


    TextView doctorsInputsTextView;
    TextView chemistInputsTextView;
    TextView doctorsInputsSubTextView;
    TextView chemistInputsSubTextView;

    ImageView expand;
    ImageView placesExpand;

    TextView txtAccompanistName;
    TextView txtAccompanistDetails;
    TextView txtMeetingPoint;
    TextView txtMeetingTime;
    TextView txtFromPlace;
    TextView txtToPlace;
    TextView txtRemarks;

    Button placesAdd;

    /**
     * Request parameters for the accompanist plan calls. getTPParameter creates the object on
     * first use, and each call of the copy chain reuses it.
     */
    TPParameterV61 mTPParameterV61;
    /**
     * getPrivilegeValues sets this to "NO" when the privilege is missing, so checkWorkPlaceDetails
     * can compare it without a null check.
     */
    String campaignPlannerPriValue;

    TextView campaignName;
    TextView campaignType;
    TextView campaignPlace;
    TextView workplace_sub_header;
    TextView lbl_campaign_details;

    CardView accompanistTPCard;
    CustomFontTextView accompanistTPCopyName;

    Button copyTp;
    Button viewTp;

    /**
     * Read in getPrivilegeValues; when it equals the yes string resource, the meeting point skip
     * button is hidden.
     */
    String meetingPlaceTimePriValue;

    /**
     * Set from the Is_From_TP intent extra in onCreate and exposed through getIsNewEntry.
     */
    boolean isNewEntry;
    /**
     * Set to true by the TRAVEL_DETAILS capture control or when travel rows exist. No code here
     * sets it back to false, so once true it stays true for the life of the activity. It drives
     * step numbering, the travel-required check in submitTP and whether an empty travel step shows
     * its header.
     */
    boolean travelPlaceVisible;
    /**
     * True when the CHEMIST_DAY config is YES. It gates chemist loading, binding, numbering and
     * the chemist step buttons.
     */
    boolean isChemistDayEnabled;

    PrivilegeUtil mPrivilegeUtil;

    /**
     * Tracks whether the extra accompanist rows are attached under the card; showMoreTPAccompanist
     * toggles it.
     */
    private boolean expandMoreFlag;

    /**
     * Tracks whether all travel rows are expanded; showMoreTPSFC toggles it.
     */
    private boolean placesExpandFlag;
    TextView dialogTitle, content;

    /**
     * Copy of the loaded accompanists, used by the download check and by the region checks in
     * validateCPSFCAndDoctorsData. It starts empty, so those loops run zero times before a load.
     */
    List<TPAccompanist> selectedTPAccompanistList = new ArrayList<>();

    /**
     * Accompanists found missing from the downloaded accompanist data. checkAccompanistDownload
     * only appends to this list, and onResume runs that check only while the list is empty, so
     * once it has entries the check is not run again.
     */
    List<Accompanist> newAccompanistList = new ArrayList<>();

    /**
     * The activity itself, used as the Context in callbacks, dialogs and privilege lookups.
     */
    final Context context = this;

    MessageDialog messageDialog;
    /**
     * Kept so the download and later buttons, and downloadAccompanist, can dismiss the accompanist
     * list dialog.
     */
    private AlertDialog accompanistDialog;

    /**
     * Minimum and maximum accompanist counts, parsed as integers from privileges in
     * intializeViews.
     */
    int acc_Max, acc_Min;

    private DownloadAccompanistRepository downloadAccompanistRepository;
    /**
     * Set once the accompanist list dialog is shown and not cleared here, which stops onResume
     * from opening the dialog again.
     */
    boolean isAccompanistPopupVisible = false;
    /**
     * Comma-separated share setting, read on each resume. Tokens such as CP, SFC and DOCTOR decide
     * what the copy path brings over. A non-blank value shows the accompanist plan card and allows
     * the download check.
     */
    private String showAccompanistDataPrivValue;

    /**
     * Underscore-separated rule for accompanist and doctor requirements. onResume falls back to a
     * fixed default when it is missing.
     */
    private String tpAccMandDocMandPrivValue;

    /**
     * Written right before each showAccDoctorValidation call, because that method reads this field
     * instead of taking a parameter.
     */
    String showAccompanistDoctor;

    /**
     * Hold the user code and region code of the last accompanist in the loaded list.
     */
    String selectedAccompanistRegionCode;
    String selectedAccompanistUserCode;
    /**
     * Counts compared against the fixed limit of 12 downloaded accompanists when the download
     * button is pressed.
     */
    int previousDownloadedCount = 0;
    int selectedAccompanistDownloadedCount = 0;

    Button yesButton;
    Button noButton;

    /**
     * A single message dialog built in initAlertDialog; the popup methods reuse it by changing its
     * texts.
     */
    Dialog dialog;

    /**
     * Result code handed to the caller in onBackPressed.
     */
    int REFRESH_CALENDAR_RESULT = 100;


    /**
     * Must run after getPrivilegeValues. Before that the caption fields are null, and string
     * concatenation would show the word null, as in "null & Inputs".
     */
    private void setCaptionDisplayNamesToTextViews() {
        doctorsInputsTextView.setText(doctorCaptionName + " & Inputs");
        doctorsInputsSubTextView.setText("Update " + doctorCaptionName + " & Input details here");
        chemistInputsTextView.setText(chemistCaptionName + " & Inputs");
        chemistInputsSubTextView.setText("Update " + chemistCaptionName + " & Input details here");
    }

    /**
     * copyTp starts the copy path only when exactly one accompanist is loaded and the device is
     * online, because getTPParameter takes the user and region codes from the first accompanist.
     * viewTp opens the accompanists' plan screen with the whole list.
     */
    private void addListenrs() {
        copyTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tpAccompanistList.size() == 1) {
                    if (NetworkUtils.isNetworkAvailable(TPFieldRCPAEntryActivity.this)) {
                        // Builds the parameters first; getTPHeaderFromAPI calls getTPParameter
                        // again and gets back the same reused object.
                        getTPParameter();
                        getTPHeaderFromAPI();
                    }

                }


            }
        });

        viewTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(TPFieldRCPAEntryActivity.this)) {
                    Intent i = new Intent(TPFieldRCPAEntryActivity.this, ViewAccompanistsTPActivity.class);
                    // The cast lets the list be put into the intent as a Serializable extra, since
                    // ArrayList is Serializable.
                    i.putExtra("accompanistList", (ArrayList<TPAccompanist>) tpAccompanistList);
                    startActivity(i);
                }
            }
        });
    }

    /*To initialize views*/
    private void intializeViews() {
        // Besides finding views, this method reads the accompanist count limits, applies the work
        // place and meeting point config flags and fills in the beat label. mPrivilegeUtil must be
        // created here, because getPrivilegeValues and later handlers use it.
        downloadAccompanistRepository = new DownloadAccompanistRepository(TPFieldRCPAEntryActivity.this);
        mPrivilegeUtil = new PrivilegeUtil(TPFieldRCPAEntryActivity.this);
        accompanistHeader = (LinearLayout) findViewById(R.id.accompanist_header);
        meetingPlaceButtonLl = (LinearLayout) findViewById(R.id.meeting_point_buttons);
        workPlaceButtonL1 = (LinearLayout) findViewById(R.id.workplace_action_buttons);
        meetingPointHeader = (LinearLayout) findViewById(R.id.meeting_point_header);
        placeHeader = (LinearLayout) findViewById(R.id.place_details_header);
        accompanistDetailsLl = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        // Built in code rather than from the layout; showMoreTPAccompanist attaches it under the
        // accompanist details and detaches it again.
        accompanistExpandLl = new LinearLayout(TPFieldRCPAEntryActivity.this);
        divider1 = findViewById(R.id.divider_line_1);
        divider2 = findViewById(R.id.divider_line_2);
        divider3 = findViewById(R.id.divider_line_3);
        divider4 = findViewById(R.id.divider_line_4);
        divider5 = findViewById(R.id.divider_line_5);
        divider7 = findViewById(R.id.divider_line_7);
        stepperTv1 = (TextView) findViewById(R.id.stepper_tv_1);
        stepperTv2 = (TextView) findViewById(R.id.stepper_tv_2);
        stepperTv3 = (TextView) findViewById(R.id.stepper_tv_3);
        stepperTv4 = (TextView) findViewById(R.id.stepper_tv_4);
        doctorindex = (TextView) findViewById(R.id.stepper_tv_5);
        chemistindex = (TextView) findViewById(R.id.stepper_tv_7);
        remarksindex = (TextView) findViewById(R.id.stepper_tv_6);
        expand = (ImageView) findViewByIdInContent(R.id.expand);
        placesExpand = (ImageView) findViewByIdInContent(R.id.places_expand);
        accompanistCard = (CardView) findViewById(R.id.accompanist_details_cv);
        meetingDetailsCard = (CardView) findViewById(R.id.meeting_point_details_cv);
        workPlaceDetailsCard = (CardView) findViewById(R.id.work_place_details_cv);
        placeDetailsCard = (CardView) findViewById(R.id.place_details_cv);
        doctorDetailsCard = (CardView) findViewById(R.id.doctor_details_cv);
        chemistDetailsCard = (CardView) findViewById(R.id.chemist_details_cv);
        txtAccompanistName = (TextView) findViewById(R.id.accompanist_name);
        txtAccompanistDetails = (TextView) findViewById(R.id.accompanist_details);
        txtMeetingPoint = (TextView) findViewById(R.id.meeting_point_details);
        txtMeetingTime = (TextView) findViewById(R.id.meeting_time_details);
        txtFromPlace = (TextView) findViewById(R.id.from_place);
        txtToPlace = (TextView) findViewById(R.id.to_place);
        txtRemarks = (TextView) findViewById(R.id.general_remarks);
        campaignName = (TextView) findViewById(R.id.campaign_details);
        workplace_sub_header = (TextView) findViewById(R.id.workplace_sub_header);
        lbl_campaign_details = (TextView) findViewById(R.id.lbl_campaign_details);
        campaignType = (TextView) findViewById(R.id.work_category_details);
        campaignPlace = (TextView) findViewById(R.id.work_place_details);
        doctorsInputsTextView = (TextView) findViewById(R.id.doctors_inputs_txt);
        chemistInputsTextView = (TextView) findViewById(R.id.chemist_inputs_txt);
        doctorsInputsSubTextView = (TextView) findViewById(R.id.doctors_inputs_details_txt);
        chemistInputsSubTextView = (TextView) findViewById(R.id.chemist_inputs_details_txt);
        accompanistTPCard = findViewById(R.id.accompanist_tp_details_cv);
        accompanistTPCopyName = (CustomFontTextView) findViewById(R.id.accompanist_tp_copy_name);
        copyTp = (Button) findViewById(R.id.btn_accompanist_tp_copy);
        viewTp = (Button) findViewById(R.id.btn_accompanist_tp_view);
        placesAdd = (Button) findViewById(R.id.add_place_button);
        tptravelplaceheader = findViewById(R.id.tptravelplaceheader);
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric value. That
        // exception lands in onCreate's catch and skips the rest of the setup.
        acc_Min = Integer.parseInt(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANIST_ENTER_MIN_IN_TP.name()));
        acc_Max = Integer.parseInt(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANIST_ENTER_MAX_IN_TP.name()));
        work_place_more_first = (LinearLayout) findViewById(R.id.work_place_more_first);
        meeting_point_layout = (RelativeLayout) findViewById(R.id.tpmeetingpointheader);
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        // Hides the extra work place block when the show-work-place config is NO.
        String hideWorkPlace = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if (hideWorkPlace.equalsIgnoreCase("NO")) {
            work_place_more_first.setVisibility(View.GONE);
        }
        // Stored as a field because the numbering in onResume, checkAccompanistDetails and
        // tpAccompanistSkip all branch on it. Until this line runs it is the empty string, which
        // never equals YES.
        hidemeetingpoint = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.HIDE_MEETING_DETAILS_IN_TP.name());

        if (hidemeetingpoint.equalsIgnoreCase("YES")) {
            meeting_point_layout.setVisibility(View.GONE);
        }
        chemist_entry_layout = (RelativeLayout) findViewById(R.id.chemist_entry_layout);
        LabelRepository labelRepository = new LabelRepository(this);
        // Label for the beat or patch plan, used in the work place subheader and title and in the
        // message shown when travel editing is blocked.
        lbl_Beat_Patch = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");

        workplace_sub_header.setText("Update your " + lbl_Beat_Patch + ", Work category and place");
        lbl_campaign_details.setText(lbl_Beat_Patch);


    }

    /**
     * Order matters here. The content view must be set before any findViewById call.
     * intializeViews must run before getPrivilegeValues, which uses mPrivilegeUtil and
     * tptravelplaceheader. The caption texts need getPrivilegeValues first. An exception at any
     * step is logged and the remaining steps are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tp_field_rcpa_entry);
        try {
        tourPlannerRepository = new TourPlannerRepository(this);
        // Defaults to false when the extra is absent.
        if (getIntent() != null) {
            setIsNewEntry(getIntent().getBooleanExtra("Is_From_TP", false));
        }
        intializeViews();
        getPrivilegeValues();
        initAlertDialog();
        // Registers the persistent layout listener that measures the base line height and reruns
        // checkAccompanistDetails on each layout pass.
        getDividerHeight();
        addListenrs();
        setCaptionDisplayNamesToTextViews();
    } catch (Exception e) {
        LOG_TRACER.e("TPFieldRCPAEntryActivity", "onCreate", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
    }
    }

    /**
     * Rebuilds the whole page: it reloads the header, fetches the section lists, renders each
     * section in stepper order, may prompt for accompanist downloads, then renumbers the steps.
     * Screens that edit a section rely on this when they return, and several handlers call
     * onResume directly to refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // When the repository has no current plan, the previous mTPHeader is kept; on the
            // first resume that is the empty header.
            if (tourPlannerRepository.getCurrentTPObj(context) != null) {
                mTPHeader = tourPlannerRepository.getCurrentTPObj(context);

            }
            getSupportActionBar().setSubtitle(DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), getString(R.string.yyyy_mm_dd)));
            // Saved so the copy path can put this entry's id on the header it downloads.
            tpEntryId = mTPHeader.getTP_Entry_Id();
            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
            showAccompanistDataPrivValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            tpAccMandDocMandPrivValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_ACC_MAND_DOC_MAND_VALUES.name());
            // Without the privilege, a fixed default is used. privilege_data is true when the
            // value is not empty and does not contain the lower-cased no string resource; it
            // decides whether the accompanist skip button is hidden.
            if (tpAccMandDocMandPrivValue == null)
                tpAccMandDocMandPrivValue = "ACC_MAND_NO_DOC_MAND_NUM_0";

            // Validate Accompanist data privilege
            boolean privilege_data = !TextUtils.isEmpty(tpAccMandDocMandPrivValue) && !tpAccMandDocMandPrivValue.toLowerCase().contains(getString(R.string.no).toLowerCase());
            // Loads the lists before any render step reads them. The render steps use whatever the
            // callbacks have stored in the fields by then.
            GetDraftPrefillDetails();
            // Rendering follows the stepper order: header, work place, travel, doctors, chemists,
            // remarks. A later step can switch on buttons that an earlier one leaves hidden.
            checkTPHeaderDetails();
            checkWorkPlaceDetails();
            checkTPPlaceDetails();
            bindTPCPDoctorView();
            if (isChemistDayEnabled)
                bindTPCPChemistView();
            checkRemarksDetails();
            hideAddTravelButtonBasedOnCategory();
            // The download check needs all of these: a non-blank share privilege, no dialog
            // already shown, no pending list, at least one loaded accompanist and a stored
            // download flag of 0. The download and later buttons set that flag to 1, which stops
            // further prompts.
            if (showAccompanistDataPrivValue != null && showAccompanistDataPrivValue.trim().length() > 0) {
                if (!isAccompanistPopupVisible && newAccompanistList != null && newAccompanistList.size() == 0 && selectedTPAccompanistList.size() > 0) {
                    if (PreferenceUtils.getAccDataDownload(context) == 0 && PreferenceUtils.getAccDataDownload(context) != 2) {
                        checkAccompanistDownload();
                    }
                }
            }

            // Hides the skip button when the accompanist rule makes accompanists mandatory.
            if (privilege_data) {
                findViewById(R.id.accompanist_skip).setVisibility(View.GONE);
            } else {
                findViewById(R.id.accompanist_skip).setVisibility(View.VISIBLE);
            }

            // Worked numbering. With travel hidden, doctors is 4, then chemist 5 and remarks 6, or
            // remarks 5 without chemists. With travel shown and the meeting point hidden, the
            // steps read 2, 3, 4 and then 5 and 6, or just 5. With both travel and the meeting
            // point shown, they read 3, 4, 5 and then 6 and 7, or just 6.
            if (travelPlaceVisible == false) {
                doctorindex.setText("4");
                if (isChemistDayEnabled) {
                    chemistindex.setText("5");
                    remarksindex.setText("6");
                } else {
                    remarksindex.setText("5");
                }

            } else {
                if (hidemeetingpoint.equalsIgnoreCase("YES")) {
                    stepperTv3.setText("2");
                    stepperTv4.setText("3");
                    doctorindex.setText("4");
                    if (isChemistDayEnabled) {
                        chemistindex.setText("5");
                        remarksindex.setText("6");
                    } else
                        remarksindex.setText("5");
                } else {
                    stepperTv3.setText("3");
                    stepperTv4.setText("4");
                    doctorindex.setText("5");
                    if (isChemistDayEnabled) {
                        chemistindex.setText("6");
                        remarksindex.setText("7");
                    } else
                        remarksindex.setText("6");
                }
            }

            ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(this);
            // The chemist section shows only when both the chemist day config and
            // SHOW_CHEMIST_VISIT_IN_TP are YES.
            if (isChemistDayEnabled && settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_CHEMIST_VISIT_IN_TP.name()).equalsIgnoreCase("YES"))
                chemist_entry_layout.setVisibility(View.VISIBLE);
            else
                chemist_entry_layout.setVisibility(View.GONE);
        }catch (Exception e) {
            LOG_TRACER.e("TPFieldRCPAEntryActivity", "onResume", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    /*method to check the tp accompanist is already downloaded or not*/

    private void checkAccompanistDownload() {
        // Builds newAccompanistList from the loaded accompanists whose region the download
        // repository reports with a result of 0, marking each one selected, then opens a dialog.
        // If any of them has a blank employee name, the master data download alert is shown
        // instead of the list. Every skip case only logs.
        try {
            LOG_TRACER.d("param selectedTPAccompanistList size>>>>>>>>> " + selectedTPAccompanistList.size());
            Accompanist accompanist;
            // Runs only when the repository counts at least one accompanist for this entry.
            if (tourPlannerRepository.getAccompanistCount(mTPHeader.getTP_Entry_Id()) > 0) {

                if (PreferenceUtils.getAccDataDownload(context) == 0 && PreferenceUtils.getAccDataDownload(context) != 2) {
                    if (selectedTPAccompanistList != null && selectedTPAccompanistList.size() > 0) {
                        /*compare the dcr accompanist and this accompnaist*/
                        for (TPAccompanist accompanistObj : selectedTPAccompanistList) {
                            if (accompanistObj != null) {
                                // A result of 0 is treated as not yet downloaded; any other value
                                // skips the accompanist.
                                int isAlreadyExistinAccompanistDB = downloadAccompanistRepository.checkAccompanistIsAlreadyExits(accompanistObj.getAcc_Region_Code());
                                if (isAlreadyExistinAccompanistDB == 0) {
                                    accompanist = new Accompanist();
                                    accompanist.setRegion_Code(accompanistObj.getAcc_Region_Code());
                                    accompanist.setUser_Code(accompanistObj.getAcc_User_Code());
                                    accompanist.setEmployee_Name(accompanistObj.getAcc_Employee_Name());
                                    accompanist.setIsSelected(true);
                                    newAccompanistList.add(accompanist);
                                }
                            }
                        }
                        if (newAccompanistList != null && newAccompanistList.size() > 0) {

                            // Records how many accompanists are already downloaded before the
                            // dialog opens, so the download button can enforce the limit of 12.
                            setPreviousDownloadedCount(downloadAccompanistRepository.getDownLoadedAccompanistCount());
                            boolean listNameFlag = false;
                            for (Accompanist object : newAccompanistList) {
                                // A single blank name is enough to set the flag.
                                if (TextUtils.isEmpty(object.getEmployee_Name())) {
                                    listNameFlag = true;
                                }
                            }
                            if (listNameFlag) {
                                showUnknownAccompanistAlert();
                            } else {
                                showAccompanistListAlert(newAccompanistList);
                            }
                        } else {

                            LOG_TRACER.d(" newAccompanistList is null >>>>>>>>>>>>>>>>>");
                        }
                    } else {
                        LOG_TRACER.d("parm no prefilled  Accompnaist >>>>>>>>>>>>>>>>>");
                    }
                } else {
                    LOG_TRACER.d("parm no accompanist count is o(Zero) >>>>>>>>>>>>>>>>>");
                }
            } else {
                LOG_TRACER.d("parm no accompanist count is o(Zero) >>>>>>>>>>>>>>>>>");
            }
        } catch (Exception e) {

            LOG_TRACER.d("parm exception from checkAccompanistDownload " + e);
        }

    }

    /**
     * Cancel is turned off and the only button is Download, so the dialog can be left only by
     * going to master data download. That button finishes this screen before starting
     * MasterDataDownload with the from-TP extra set to true.
     */
    private void showUnknownAccompanistAlert() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TPFieldRCPAEntryActivity.this);
            /*use to disable outside click of dialog box*/
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please download accompanist data from master data download for further proceedings");
            alertDialog.setTitle("Alert");
            alertDialog.setPositiveButton(getString(R.string.download_text), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent masterDataDownloadActivityIntent = new Intent(TPFieldRCPAEntryActivity.this, MasterDataDownload.class);
                    masterDataDownloadActivityIntent.putExtra(getResources().getString(R.string.is_from_tp_field), true);
                    finish();
                    startActivity(masterDataDownloadActivityIntent);
                }
            });
            alertDialog.create().show();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
    }


    /*method to show dcr accompanist list alert*/
    private void showAccompanistListAlert(final List<Accompanist> newAccompanistList) {
        // Lists the missing accompanists in a RecyclerView through ShowAccompanistListAdapter,
        // which also receives the download button, and offers Download or Later. Tapping outside
        // or pressing back does not close the dialog.
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TPFieldRCPAEntryActivity.this);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = inflater.inflate(R.layout.accompanist_list_alert, null);
            dialogBuilder.setView(dialogView);
            /*use to disable outside click of dialog box*/
            dialogBuilder.setCancelable(false);
            CustomFontTextView title = (CustomFontTextView) dialogView.findViewById(R.id.title);
            RecyclerView accompanisLv = (RecyclerView) dialogView.findViewById(R.id.emptyrecylerview);
            CustomFontTextView download = (CustomFontTextView) dialogView.findViewById(R.id.download_button);
            CustomFontTextView later = (CustomFontTextView) dialogView.findViewById(R.id.later_button);
            CustomFontTextView heading = (CustomFontTextView) dialogView.findViewById(R.id.heading);
            accompanisLv.setLayoutManager(new LinearLayoutManager(this));
            final Context context = dialogView.getContext();
            messageDialog = new MessageDialog(context);

            // Chooses a singular or plural heading from the list size.
            if (newAccompanistList.size() > 1) {
                heading.setText("Below accompanist's are not downloaded.If you need to download,click Download");
            } else {
                heading.setText("Below accompanist is not downloaded.If you need to download,click Download");
            }

            final ShowAccompanistListAdapter showAccompanistListAdapter = new ShowAccompanistListAdapter(context, newAccompanistList, download);
            accompanisLv.setAdapter(showAccompanistListAdapter);
            accompanistDialog = dialogBuilder.create();
            // Clears the window background to transparent when the dialog has a window.
            if (accompanistDialog.getWindow() != null) {
                accompanistDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            accompanistDialog.show();
            // Marks the dialog as shown so onResume does not open it again, then hides any
            // progress dialog still on screen.
            isAccompanistPopupVisible = true;
            hideProgressDialog();
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing unless the adapter's isDownloadEnable is true and the device is
                    // online. The stored flag is set to 1 before the limit checks, so onResume
                    // will not prompt again even when the limit blocks the download.
                    if (showAccompanistListAdapter.isDownloadEnable) {

                        if (NetworkUtils.isNetworkAvailable(context)) {
                            PreferenceUtils.setAccDataDownload(getApplicationContext(), 1);
                            List<Accompanist> tempDownLoadAccompnaistList = new ArrayList<>();
                            for (Accompanist accompanist : newAccompanistList) {
                                if (accompanist.isSelected()) {
                                    tempDownLoadAccompnaistList.add(accompanist);
                                }
                            }

                            // Sends only the accompanists still selected in the list. Example:
                            // with 10 already downloaded and 3 selected, 10 + 3 = 13 exceeds 12,
                            // so the message says only 2 remain. With 12 or more already
                            // downloaded, the maximum alert is shown instead.
                            if (tempDownLoadAccompnaistList.size() > 0) {
                                setSelectedAccompanistDownloadedCount(tempDownLoadAccompnaistList.size());
                                if (getPreviousDownloadedCount() < 12) {
                                    if (getPreviousDownloadedCount() + getSelectedAccompanistDownloadedCount() <= 12) {
                                        downloadAccompanist(tempDownLoadAccompnaistList);
                                    } else {
                                        String msg = "You have only " +
                                                String.valueOf(12 - getPreviousDownloadedCount()) + " accompanist remaining to download.If you want to download selected accompanist,Delete any other accompanist from  Manage Accompanist menu.";
                                        messageDialog.showDialog(context, msg, null, true);
                                    }
                                } else {
                                    messageDialog.showDialog(context, getResources().getString(R.string.maximum_accompanist_download_alert), null, true);
                                }

                            }

                        }
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the same stored flag as Download, so choosing Later also stops the
                    // prompt on later resumes.
                    PreferenceUtils.setAccDataDownload(getApplicationContext(), 1);
                    accompanistDialog.dismiss();
                }
            });

        } catch (Exception e) {
            LOG_TRACER.d("param exception from showAccompanistListAlert " + e);
        }
    }


    /*method to start the prepare mydevice download accompanist activity*/
    private void downloadAccompanist(List<Accompanist> tempDownoadAccompanistList) {
        // Dismisses the list dialog and starts the accompanist download screen with the chosen
        // list as a Serializable extra and Is_From_DCR set to true. This screen is not finished,
        // so it resumes and re-renders when the download screen closes.
        if (accompanistDialog != null) {
            accompanistDialog.dismiss();
        }

        Intent downloadAccompanistResult = new Intent(getApplicationContext(), PrepareMyDeviceDownloadAccompanistActivity.class);
        downloadAccompanistResult.putExtra("DATA_DOWNLOADED_FROM", "Data Downloaded From TP");
        Bundle bundle = new Bundle();
        bundle.putSerializable("Selected_Accompanist_List", (Serializable) tempDownoadAccompanistList);
        bundle.putBoolean("Is_From_DCR", true);
        downloadAccompanistResult.putExtras(bundle);
        startActivity(downloadAccompanistResult);

    }

    /**
     * Each loader registers its callback and then sends its request; the meeting point step reads
     * the current plan directly. Doctors and chemists both register through the SetTpDoctorsCB
     * setter, each right before its own request.
     */
    private void GetDraftPrefillDetails() {
        getTPAccompanist();
        getTPMeetingPointDetails();
        getTPSFCDetails();
        getTPDoctorsList();
        if (isChemistDayEnabled)
            getTPChemistList();
    }

    private void getTPAccompanist() {

        // On a non-empty result, both the list field and its selected copy are replaced; null or
        // empty leaves them as they were. The loop leaves the codes of the last accompanist in the
        // selected code fields.
        tourPlannerRepository.SetTPAccompanistCB(new TourPlannerRepository.GetTPAccompanistCB() {
            @Override
            public void GetTPAccompanistSuccessCB(List<TPAccompanist> tpAccompanists) {
                if (tpAccompanists != null && tpAccompanists.size() > 0) {
                    tpAccompanistList = tpAccompanists;
                    selectedTPAccompanistList = new ArrayList<>(tpAccompanists);
                    Log.d("TPAccompanistSize", "" + tpAccompanistList.size());
                    for (TPAccompanist accompanist : tpAccompanistList) {
                        Log.d("AccompanistName", "" + accompanist.getAcc_Employee_Name());
                        selectedAccompanistUserCode = accompanist.getAcc_User_Code();
                        selectedAccompanistRegionCode = accompanist.getAcc_Region_Code();
                    }
                }
                LOG_TRACER.d("param selectedDCRAccompanistList >>>>>>>>>>>> size =  " + selectedTPAccompanistList.size());
            }

            @Override
            public void GetTPAccompanistFailureCB(String s) {
                // On failure, shows a short toast and logs the message under the inherited TAG.
                Toast.makeText(getApplicationContext(), "problem in getting TPAccompanist details", Toast.LENGTH_SHORT).show();
                Log.d(TAG, s);
            }
        });

        tourPlannerRepository.getTPAccompanistDetailsBasedOnTPId(mTPHeader.getTP_Entry_Id());
    }

    private void getTPMeetingPointDetails() {

        // Reuses the same list object, so after each call it holds just the current plan.
        if (tpHeaderList != null)
            tpHeaderList.clear();
        else
            tpHeaderList = new ArrayList<>();
        tpHeaderList.add(tourPlannerRepository.getCurrentTPObj(TPFieldRCPAEntryActivity.this));

    }

    private void getTPSFCDetails() {

        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> tpsfc) {
                // Stored as given, null included; checkTPPlaceDetails treats null and empty the
                // same way.
                tpsfcList = tpsfc;
            }

            @Override
            public void GetTpSFCFailureCB(String s) {
                Toast.makeText(getApplicationContext(), "problem in getting TPSFC details", Toast.LENGTH_SHORT).show();
                Log.d(TAG, s);
            }
        });

        tourPlannerRepository.getTPSFCDetailsBasedOnTPId(mTPHeader.getTP_Entry_Id());
    }


    private void getTPDoctorsList() {

        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctorList) {
                // A null result gives an empty list, so later size checks see zero doctors rather
                // than null.
                tpDoctorsList = new ArrayList<>();
                if (tpDoctorList != null) {
                    tpDoctorsList = new ArrayList<>(tpDoctorList);
                    LOG_TRACER.d("parm GetTpDoctorFailure  " + tpDoctorList.size());
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String s) {
                LOG_TRACER.d("parm GetTpDoctorFailure  " + s);

            }
        });

        tourPlannerRepository.getTPAndCPDoctorsBasedOnTPID(mTPHeader.getTP_Entry_Id());

    }

    private void getTPChemistList() {

        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> tpChemistResponse) {
                // Same handling as the doctor loader: a null result becomes an empty list.
                tpChemistList = new ArrayList<>();
                if (tpChemistResponse != null) {
                    tpChemistList = new ArrayList<>(tpChemistResponse);
                    LOG_TRACER.d("parm GetTpDoctorFailure  " + tpChemistResponse.size());
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String s) {
                LOG_TRACER.d("parm GetTpDoctorFailure  " + s);

            }
        });

        tourPlannerRepository.getTPAndCPChemistBasedOnTPID(mTPHeader.getTP_Entry_Id());

    }

    /**
     * Renders three views per doctor: a summary row, a hidden samples row and a hidden options
     * row, toggled by tapping the summary. It does nothing for a null or empty list, which is why
     * the remove handler hides the card itself when the last doctor is deleted. Any exception is
     * only logged.
     */
    private void bindTPCPDoctorView() {
        try{
        if ((tpDoctorsList != null) && (tpDoctorsList.size() > 0)) {
            final LinearLayout doctorsInputsHeader = (LinearLayout) findViewById(R.id.doctors_inputs_header);
            final Button button = (Button) findViewById(R.id.add_doctor);
            findViewById(R.id.stepper_tv_5).setBackgroundResource(R.drawable.circle);
            doctorsInputsHeader.setVisibility(View.GONE);
            doctorDetailsCard.setVisibility(View.VISIBLE);
            final LinearLayout mContainerView = (LinearLayout) findViewById(R.id.doctor_details_ll);
            // Clears the rows from the previous render, since this runs on every resume.
            mContainerView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (final TPDoctors tpDoctors : tpDoctorsList) {
                //Doctor Details
                View tpDoctorDetailsView = inflater.inflate(R.layout.tp_doctor_details_layout, null);
                final ImageView navigationImageView = (ImageView) tpDoctorDetailsView.findViewById(R.id.navigationArrow);
                final View doctorDetailsDivider = tpDoctorDetailsView.findViewById(R.id.detailsLayoutBorder);
                TextView doctorName = (TextView) tpDoctorDetailsView.findViewById(R.id.doctor_name);
                TextView doctorDetails = (TextView) tpDoctorDetailsView.findViewById(R.id.doctor_details);
                TextView areaPrimaryDetails = (TextView) tpDoctorDetailsView.findViewById(R.id.area_primary_details);
                TextView organisation_Details = (TextView) tpDoctorDetailsView.findViewById(R.id.doctor_organisation_details);
                TextView areaSecondaryDetails = (TextView) tpDoctorDetailsView.findViewById(R.id.area_secondary_details);

                // A blank MDL number, region or category is replaced with "NA" on the model object
                // itself, so the list passed to later screens carries these values too.
                if (TextUtils.isEmpty(tpDoctors.getMDL_Number())) {
                    tpDoctors.setMDL_Number("NA");
                }
                if (TextUtils.isEmpty(tpDoctors.getDoctor_Region_Name())) {
                    tpDoctors.setDoctor_Region_Name("NA");
                }
                if (TextUtils.isEmpty(tpDoctors.getCategory_Name())) {
                    tpDoctors.setCategory_Name("NA");
                }
                doctorName.setText(tpDoctors.getDoctor_Name() + "");
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                String showOrganisationInCustomerPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());

                // The organisation line shows only when the privilege is YES. A blank hospital
                // name shows NA, and a name equal to Others, in any case, shows Others.
                if (showOrganisationInCustomerPrivilegeValue.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                        organisation_Details.setText("Organisation: " + "NA" + " ");
                    } else {
                        if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others")) {
                            organisation_Details.setText("Organisation: " + "Others" + " ");
                        } else
                            organisation_Details.setText("Organisation: " + tpDoctors.getHospital_Name());
                    }
                } else
                    organisation_Details.setVisibility(View.GONE);

                // Example: MDL 123 with speciality Cardiology gives "MDL N0: 123 | Cardiology".
                doctorDetails.setText("MDL N0: " + tpDoctors.getMDL_Number() + " | " + tpDoctors.getSpeciality_Name());
                areaPrimaryDetails.setText(tpDoctors.getCategory_Name() + " | " + tpDoctors.getDoctor_Region_Name());

                //Doctor Sample Details
                View tpDoctorSampleDetailsView = inflater.inflate(R.layout.tp_doctorsample, null);
                TextView sampleName = (TextView) tpDoctorSampleDetailsView.findViewById(R.id.sampleValue);
                List<SampleProducts> samplesList = new ArrayList<>();
                // One samples intent per doctor. The sample callback adds the saved samples to it,
                // so the Add Samples screen opens with them filled in.
                final Intent samplesActivityIntent = new Intent(TPFieldRCPAEntryActivity.this, AddSamplesActivity.class);
                // Registered just before this doctor's request, the callback writes into this
                // doctor's sample row. An empty result leaves the row text unchanged.
                tourPlannerRepository.setTPSampleCB(new TourPlannerRepository.GetTPSampleCB() {
                    @Override
                    public void getTPSampleSuccessCB(List<SampleProducts> tpSample) {
                        if (tpSample != null && tpSample.size() > 0) {
                            bindTPProductName(tpSample);
                            Gson gson = new Gson();
                            LOG_TRACER.d("parm setTPSampleCB >>>>" + gson.toJson(tpSample));
                        }
                    }

                    @Override
                    public void getTpSampleFailure(String tpSampleFailure) {

                    }

                    // Joins product names with newlines, with no newline after the last position.
                    // Example: names A, B and C give "A\nB\nC". Entries with a null name are
                    // skipped.
                    private void bindTPProductName(List<SampleProducts> tpSampleResponse) {
                        StringBuilder stringBuilder = null;
                        if (tpSampleResponse != null && tpSampleResponse.size() > 0) {
                            stringBuilder = new StringBuilder();
                        }
                        samplesActivityIntent.putExtra(getString(R.string.samples), (ArrayList<SampleProducts>) tpSampleResponse);
                        for (SampleProducts tpSample : tpSampleResponse) {
                            if (tpSample.getProduct_Name() != null) {
                                if (tpSampleResponse.indexOf(tpSample) != (tpSampleResponse.size() - 1)) {
                                    stringBuilder.append(tpSample.getProduct_Name() + "\n");
                                } else {
                                    stringBuilder.append(tpSample.getProduct_Name());
                                }
                            }
                        }
                        if (tpSampleResponse != null && tpSampleResponse.size() > 0)
                            sampleName.setText(stringBuilder.toString());
                    }
                });
                tourPlannerRepository.getTPSampleBasedOnEntryIdAndDoctorCode(tpDoctors.getTP_Entry_Id(), tpDoctors.getDoctor_Code());
                LOG_TRACER.d("parm insertSelectedSampleTPSample >>>>" + tpDoctors.getTP_Entry_Id() + "doctor code >>>>>>>>>>>" + tpDoctors.getDoctor_Code());


                //Doctor additional options and actions view
                final View tpDoctorOptionsView = inflater.inflate(R.layout.tp_doctors_options_and_samples, null);
                TextView showVisitHistory = (TextView) tpDoctorOptionsView.findViewById(R.id.showVisitHistory);
                TextView viewPcp = (TextView) tpDoctorOptionsView.findViewById(R.id.view_pcp);
                TextView addSamples = (TextView) tpDoctorOptionsView.findViewById(R.id.addSamples);
                TextView removeDoctor = (TextView) tpDoctorOptionsView.findViewById(R.id.removeDoctors);

                // Captions come from the doctor caption privilege. The add button text is set
                // again for each row, with the same value each time.
                removeDoctor.setText("Remove " + doctorCaptionName);
                removeDoctor.setAllCaps(true);
                button.setText("ADD NEW " + doctorCaptionName);
                tpDoctorSampleDetailsView.setVisibility(View.GONE);
                tpDoctorOptionsView.setVisibility(View.GONE);
                mContainerView.addView(tpDoctorDetailsView);
                mContainerView.addView(tpDoctorSampleDetailsView);
                mContainerView.addView(tpDoctorOptionsView);

                // Tapping either hides the samples and options rows and shows the row border, or
                // shows both rows and hides the border, swapping the arrow icon to match.
                tpDoctorDetailsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tpDoctorOptionsView.getVisibility() == View.VISIBLE) {
                            tpDoctorOptionsView.setVisibility(View.GONE);
                            tpDoctorSampleDetailsView.setVisibility(View.GONE);
                            doctorDetailsDivider.setVisibility(View.VISIBLE);
                            navigationImageView.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        } else {
                            navigationImageView.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                            tpDoctorSampleDetailsView.setVisibility(View.VISIBLE);
                            tpDoctorOptionsView.setVisibility(View.VISIBLE);
                            doctorDetailsDivider.setVisibility(View.GONE);
                        }
                    }
                });

                showVisitHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // Builds a Customer from the doctor's fields, including the NA fills above, for
                // the pre-call planning screen.
                viewPcp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent preCallPlanning = new Intent(TPFieldRCPAEntryActivity.this, ViewPreCallPlanning.class);
                        Customer customer = new Customer();
                        customer.setCustomer_Code(tpDoctors.getDoctor_Code());
                        customer.setRegion_Code(tpDoctors.getDoctor_Region_Code());
                        customer.setCustomer_Name(tpDoctors.getDoctor_Name());
                        customer.setSpeciality_Name(tpDoctors.getSpeciality_Name());
                        customer.setMDL_Number(tpDoctors.getMDL_Number());
                        customer.setCategory_Name(tpDoctors.getCategory_Name());
                        preCallPlanning.putExtra("CUSTOMER_OBJECT", customer);
                        startActivity(preCallPlanning);
                    }
                });

                // Stores the doctor in preferences as well as in the intent, then opens Add
                // Samples with the flag marking it as opened from a TP doctor.
                addSamples.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceUtils.setTPSelectedDoctorObjectForSample(TPFieldRCPAEntryActivity.this, tpDoctors);
                        samplesActivityIntent.putExtra("TP_DOCTOR_OBJECT", tpDoctors);
                        samplesActivityIntent.putExtra("IS_FROM_TP_DOCTORS_SAMPLE_ONCLICK", true);

                        startActivity(samplesActivityIntent);
                    }
                });

                removeDoctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for confirmation; the delete runs from the dialog's click listener.
                        showConfirmationDialog("Do you want to Remove the " + doctorCaptionName + " ?", new String[]{"Remove", "Cancel"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int clickStatus) {
                                deleteDoctorDetails();
                            }
                        }, TPFieldRCPAEntryActivity.this);
                    }

                    // Deletes the doctor by code and row id. When it was the only doctor, the rows
                    // are cleared and the empty header is brought back here, because a re-render
                    // skips empty lists. onResume then reloads everything.
                    private void deleteDoctorDetails() {
                        tourPlannerRepository.deleteTPDoctorDetails(tpDoctors.getDoctor_Code(), tpDoctors.getTP_Doctor_Id());
                        if (tpDoctorsList != null && tpDoctorsList.size() == 1) {
                            mContainerView.removeAllViews();
                            doctorsInputsHeader.setVisibility(View.VISIBLE);
                            doctorDetailsCard.setVisibility(View.GONE);
                        }
                        onResume();
                    }
                });
            }

            // This listener stays registered, so on each layout pass divider5 follows the card
            // height, and divider7 gets the base height while the chemist card is hidden.
            doctorDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    doctorDetailsHeight = doctorDetailsCard.getHeight();
                    AppUtil.setHeightIfChanged(divider5, doctorDetailsHeight);
                    if (isChemistDayEnabled && chemistDetailsCard.getVisibility() != View.VISIBLE) {
                        AppUtil.setHeightIfChanged(divider7, DIVIDER_HEIGHT);
                    }
                }
            });
            // With doctors filled in, the next step is chemists when chemist day is on, otherwise
            // remarks.
            if (isChemistDayEnabled) {
                findViewById(R.id.chemist_inputs_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_7).setBackgroundResource(R.drawable.circle);
            } else {
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_6).setBackgroundResource(R.drawable.circle);
            }
            // Routing for adding more doctors. When the entry has accompanists and the share
            // privilege has a DOCTOR token, the accompanist list screen opens so doctors can come
            // from an accompanist; otherwise the doctors tab list opens. Both screens get the
            // current doctor list under TP_DOCTOR_OBJECT.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tourPlannerRepository.getAccompanistCount(mTPHeader.getTP_Entry_Id()) > 0) {
                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                        showAccompanistDoctor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
                        if (showAccDoctorValidation()) {
                            Intent accompanistListIntent = new Intent(TPFieldRCPAEntryActivity.this, AccompanistListActivity.class);
                            accompanistListIntent.putExtra("KEY_TP_DOCTOR_ACCOMPANIST", true);
                            accompanistListIntent.putExtra("Is_From_TP",true);
                            Bundle b = new Bundle();
                            b.putSerializable("TP_DOCTOR_OBJECT", (Serializable) tpDoctorsList);
                            accompanistListIntent.putExtras(b);
                            startActivity(accompanistListIntent);
                        } else {
                            Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPDoctorsTabListActivity.class);
                            tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
                            Bundle b = new Bundle();
                            b.putSerializable("TP_DOCTOR_OBJECT", (Serializable) tpDoctorsList);
                            tpDoctorsTabListIntent.putExtras(b);
                            startActivity(tpDoctorsTabListIntent);
                        }
                    } else {
                        Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPDoctorsTabListActivity.class);
                        tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
                        Bundle b = new Bundle();
                        b.putSerializable("TP_DOCTOR_OBJECT", (Serializable) tpDoctorsList);
                        tpDoctorsTabListIntent.putExtras(b);
                        startActivity(tpDoctorsTabListIntent);
                    }
                }
            });
        }
    }catch (Exception e) {
            LOG_TRACER.d("parm exception bindTPCPDoctorView " + e);
        }
    }
    /**
     * Filled in intializeViews; the empty-string default keeps any early YES comparison false.
     */
    String lbl_Beat_Patch = "";
    String hidemeetingpoint = "";


    /**
     * Mirrors bindTPCPDoctorView for chemists: the same row layouts with the chemist code and
     * region, no speciality, and the sample image, pre-call planning and add-samples controls
     * hidden. Samples are still looked up by chemist code to fill the text row.
     */
    private void bindTPCPChemistView() {
        try{
        if ((tpChemistList != null) && (tpChemistList.size() > 0)) {
            final LinearLayout chemistInputsHeader = (LinearLayout) findViewById(R.id.chemist_inputs_header);
            final Button button = (Button) findViewById(R.id.add_chemist);
            findViewById(R.id.stepper_tv_7).setBackgroundResource(R.drawable.circle);
            chemistInputsHeader.setVisibility(View.GONE);
            chemistDetailsCard.setVisibility(View.VISIBLE);
            final LinearLayout mContainerView = (LinearLayout) findViewById(R.id.chemist_details_ll);
            mContainerView.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (final TPDoctors tpChemist : tpChemistList) {
                //Doctor Details
                View tpDoctorDetailsView = inflater.inflate(R.layout.tp_doctor_details_layout, null);
                final ImageView navigationImageView = (ImageView) tpDoctorDetailsView.findViewById(R.id.navigationArrow);
                final View doctorDetailsDivider = tpDoctorDetailsView.findViewById(R.id.detailsLayoutBorder);
                TextView chemist_Name = (TextView) tpDoctorDetailsView.findViewById(R.id.doctor_name);
                TextView doctorDetails = (TextView) tpDoctorDetailsView.findViewById(R.id.doctor_details);
                TextView areaPrimaryDetails = (TextView) tpDoctorDetailsView.findViewById(R.id.area_primary_details);
                TextView organisation_details = (TextView) tpDoctorDetailsView.findViewById(R.id.doctor_organisation_details);
                TextView areaSecondaryDetails = (TextView) tpDoctorDetailsView.findViewById(R.id.area_secondary_details);

                if (TextUtils.isEmpty(tpChemist.getMDL_Number())) {
                    tpChemist.setMDL_Number("NA");
                }
                if (TextUtils.isEmpty(tpChemist.getChemist_Region_Name())) {
                    tpChemist.setChemist_Region_Name("NA");
                }
                if (TextUtils.isEmpty(tpChemist.getCategory_Name())) {
                    tpChemist.setCategory_Name("NA");
                }
                chemist_Name.setText(tpChemist.getChemist_Name() + "");
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                String showOrganisationInCustomerPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
                if (showOrganisationInCustomerPrivilegeValue.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(tpChemist.getHospital_Name())) {
                        organisation_details.setText("Organisation: " + "NA" + " ");
                    } else {
                        if (tpChemist.getHospital_Name().equalsIgnoreCase("Others")) {
                            organisation_details.setText("Organisation: " + "Others" + " ");
                        } else
                            organisation_details.setText("Organisation: " + tpChemist.getHospital_Name());
                    }
                } else
                    organisation_details.setVisibility(View.GONE);

                // Example: MDL 123 gives "MDL N0: 123".
                doctorDetails.setText("MDL N0: " + tpChemist.getMDL_Number());
                areaPrimaryDetails.setText(tpChemist.getCategory_Name() + " | " + tpChemist.getChemist_Region_Name());

                //Doctor Sample Details
                View tpDoctorSampleDetailsView = inflater.inflate(R.layout.tp_doctorsample, null);
                TextView sampleName = (TextView) tpDoctorSampleDetailsView.findViewById(R.id.sampleValue);
                final RelativeLayout sample = (RelativeLayout) tpDoctorSampleDetailsView.findViewById(R.id.sampleImage);
                List<SampleProducts> samplesList = new ArrayList<>();
                final Intent samplesActivityIntent = new Intent(TPFieldRCPAEntryActivity.this, AddSamplesActivity.class);
                // The sample image is hidden; only sample names are shown for chemists.
                sample.setVisibility(View.GONE);
                tourPlannerRepository.setTPSampleCB(new TourPlannerRepository.GetTPSampleCB() {
                    @Override
                    public void getTPSampleSuccessCB(List<SampleProducts> tpSample) {
                        if (tpSample != null && tpSample.size() > 0) {
                            bindTPProductName(tpSample);
                            Gson gson = new Gson();
                            LOG_TRACER.d("parm setTPSampleCB >>>>" + gson.toJson(tpSample));
                        }
                    }

                    @Override
                    public void getTpSampleFailure(String tpSampleFailure) {

                    }

                    private void bindTPProductName(List<SampleProducts> tpSampleResponse) {
                        StringBuilder stringBuilder = null;
                        if (tpSampleResponse != null && tpSampleResponse.size() > 0) {
                            stringBuilder = new StringBuilder();
                        }
                        samplesActivityIntent.putExtra(getString(R.string.samples), (ArrayList<SampleProducts>) tpSampleResponse);
                        for (SampleProducts tpSampleProductName : tpSampleResponse) {
                            if (tpSampleProductName.getProduct_Name() != null) {
                                if (tpSampleResponse.indexOf(tpSampleProductName) != (tpSampleResponse.size() - 1)) {
                                    stringBuilder.append(tpSampleProductName.getProduct_Name() + "\n");
                                } else {
                                    stringBuilder.append(tpSampleProductName.getProduct_Name());
                                }
                            }
                        }
                        if (tpSampleResponse != null && tpSampleResponse.size() > 0)
                            sampleName.setText(stringBuilder.toString());
                    }
                });
                tourPlannerRepository.getTPSampleBasedOnEntryIdAndDoctorCode(tpChemist.getTP_Entry_Id(), tpChemist.getChemist_Code());
                LOG_TRACER.d("parm insertSelectedSampleTPSample >>>>" + tpChemist.getTP_Entry_Id() + "doctor code >>>>>>>>>>>" + tpChemist.getChemist_Code());


                //Doctor additional options and actions view
                final View tpDoctorOptionsView = inflater.inflate(R.layout.tp_doctors_options_and_samples, null);
                TextView showVisitHistory = (TextView) tpDoctorOptionsView.findViewById(R.id.showVisitHistory);
                TextView viewPcp = (TextView) tpDoctorOptionsView.findViewById(R.id.view_pcp);
                TextView addSamples = (TextView) tpDoctorOptionsView.findViewById(R.id.addSamples);
                TextView removeChemist = (TextView) tpDoctorOptionsView.findViewById(R.id.removeDoctors);

                removeChemist.setText("Remove " + chemistCaptionName);
                removeChemist.setAllCaps(true);
                button.setText("ADD NEW " + chemistCaptionName);

                tpDoctorSampleDetailsView.setVisibility(View.GONE);
                tpDoctorOptionsView.setVisibility(View.GONE);
                mContainerView.addView(tpDoctorDetailsView);
                mContainerView.addView(tpDoctorSampleDetailsView);
                mContainerView.addView(tpDoctorOptionsView);

                tpDoctorDetailsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tpDoctorOptionsView.getVisibility() == View.VISIBLE) {
                            tpDoctorOptionsView.setVisibility(View.GONE);
                            tpDoctorSampleDetailsView.setVisibility(View.GONE);
                            doctorDetailsDivider.setVisibility(View.VISIBLE);
                            navigationImageView.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        } else {
                            navigationImageView.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                            tpDoctorSampleDetailsView.setVisibility(View.VISIBLE);
                            tpDoctorOptionsView.setVisibility(View.VISIBLE);
                            doctorDetailsDivider.setVisibility(View.GONE);
                        }
                    }
                });

                showVisitHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // Chemists get no pre-call planning or sample entry.
                viewPcp.setVisibility(View.GONE);

                addSamples.setVisibility(View.GONE);

                removeChemist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmationDialog("Do you want to Remove the " + chemistCaptionName + " ?", new String[]{"Remove", "Cancel"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int clickStatus) {
                                deleteDoctorDetails();
                            }
                        }, TPFieldRCPAEntryActivity.this);
                    }

                    // Deletes by chemist code and chemist row id. The last chemist's card is
                    // hidden here for the same reason as with doctors.
                    private void deleteDoctorDetails() {
                        tourPlannerRepository.deleteTPChemistDetails(tpChemist.getChemist_Code(), tpChemist.getTP_Chemist_Id());
                        if (tpChemistList != null && tpChemistList.size() == 1) {
                            mContainerView.removeAllViews();
                            chemistInputsHeader.setVisibility(View.VISIBLE);
                            chemistDetailsCard.setVisibility(View.GONE);
                        }
                        onResume();
                    }
                });
            }

            // Keeps divider7 at the chemist card's height on each layout pass.
            chemistDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    chemistDetailsHeight = chemistDetailsCard.getHeight();
                    AppUtil.setHeightIfChanged(divider7, chemistDetailsHeight);
                }
            });

            // A filled chemist step opens the remarks step.
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_6).setBackgroundResource(R.drawable.circle);

            // Same routing as the doctor add button, but with the chemist key, TP_CHEMIST_OBJECT,
            // and the chemist tab list as the fallback.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (tourPlannerRepository.getAccompanistCount(mTPHeader.getTP_Entry_Id()) > 0) {
                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                        showAccompanistDoctor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
                        if (showAccDoctorValidation()) {
                            Intent accompanistListIntent = new Intent(TPFieldRCPAEntryActivity.this, AccompanistListActivity.class);
                            accompanistListIntent.putExtra("KEY_TP_CHEMIST_ACCOMPANIST", true);
                            accompanistListIntent.putExtra("Is_From_TP",true);
                            Bundle b = new Bundle();
                            b.putSerializable("TP_CHEMIST_OBJECT", (Serializable) tpChemistList);
                            accompanistListIntent.putExtras(b);
                            startActivity(accompanistListIntent);
                        } else {
                            Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPChemistTabListActivity.class);
                            tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
                            Bundle b = new Bundle();
                            b.putSerializable("TP_CHEMIST_OBJECT", (Serializable) tpChemistList);
                            tpDoctorsTabListIntent.putExtras(b);
                            startActivity(tpDoctorsTabListIntent);
                        }
                    } else {
                        Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPChemistTabListActivity.class);
                        tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
                        Bundle b = new Bundle();
                        b.putSerializable("TP_CHEMIST_OBJECT", (Serializable) tpChemistList);
                        tpDoctorsTabListIntent.putExtras(b);
                        startActivity(tpDoctorsTabListIntent);
                    }
                }
            });
        }
    }catch (Exception e) {
            LOG_TRACER.d("parm exception bindTPCPDoctorView " + e);
        }
    }

    /**
     * True only when the comma-separated share privilege has an entry equal to DOCTOR, ignoring
     * case. Example: "CP,doctor" gives true; "CP, DOCTOR" gives false because entries are not
     * trimmed; null or empty gives false. The chemist paths use this same check.
     */
    public boolean showAccDoctorValidation() {
        boolean showDoctorValueStatus = false;
        if (TextUtils.isEmpty(showAccompanistDoctor)) {
            showDoctorValueStatus = false;
        } else {
            String[] accompanistArr = showAccompanistDoctor.split(",");
            for (String accompanistsharevalue : accompanistArr) {
                if (accompanistsharevalue.equalsIgnoreCase("DOCTOR")) {
                    showDoctorValueStatus = true;
                    break;
                }
            }
        }
        return showDoctorValueStatus;
    }

    /**
     * DIVIDER_HEIGHT is the accompanist header's height after layout and is the base height for
     * every stepper line that has no card next to it. The global layout listener runs on every
     * layout pass, so checkAccompanistDetails is rerun each time. Each listener changes a line's
     * height only when it differs, and sets a line to the base height only while the card whose
     * own listener sizes that line is not shown, so the passes settle.
     */
    private void getDividerHeight() {
        accompanistHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DIVIDER_HEIGHT = accompanistHeader.getHeight();
                if (accompanistCard.getVisibility() != View.VISIBLE) {
                    AppUtil.setHeightIfChanged(divider1, DIVIDER_HEIGHT);
                }
                checkAccompanistDetails();
            }
        });
    }

    /**
     * Runs from the persistent layout listener rather than from onResume, so it reruns on every
     * layout pass. With accompanists, it shows the card with the first one, opens the next step
     * and sets divider heights. With none, it only hides the card and leaves the header as laid
     * out.
     */
    private void checkAccompanistDetails() {
        if (tpAccompanistList != null && tpAccompanistList.size() > 0) {

            accompanistHeader.setVisibility(View.GONE);
            accompanistCard.setVisibility(View.VISIBLE);
            showTPAccompanistDetails();
            // One accompanist hides the more link and the expand arrow; four or more hide the add
            // button.
            if (tpAccompanistList.size() == 1) {
                findViewById(R.id.more_accompanist).setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
            }
            if (tpAccompanistList.size() >= 4) {
                findViewById(R.id.accompanist_cv_add).setVisibility(View.GONE);
            }
            // The next step is the work place buttons when the meeting point is hidden, otherwise
            // the meeting point buttons.
            if (tpAccompanistList.size() >= 1) {

                if (hidemeetingpoint.equalsIgnoreCase("YES")) {
                    workPlaceButtonL1.setVisibility(View.VISIBLE);
                } else {
                    meetingPlaceButtonLl.setVisibility(View.VISIBLE);
                }

                // The accompanist plan card shows when the share privilege is not blank. Copy is
                // offered only for a single accompanist, who is named in the caption. With
                // several, the caption uses the more-than-one string and the copy button is
                // hidden.
                if (showAccompanistDataPrivValue != null && showAccompanistDataPrivValue.trim().length() > 0) {
                    accompanistTPCard.setVisibility(View.VISIBLE);
                    if (tpAccompanistList.size() == 1) {
                        copyTp.setVisibility(View.VISIBLE);
                        accompanistTPCopyName.setText(String.format(getString(R.string.copy_accompanist), tpAccompanistList.get(0).getAcc_Employee_Name()));
                    } else {
                        copyTp.setVisibility(View.GONE);
                        accompanistTPCopyName.setText(String.format(getString(R.string.copy_accompanist), getString(R.string.more_than_one_accompanist)));
                    }
                }
                findViewById(R.id.stepper_tv_2).setBackgroundResource(R.drawable.circle);
                if (meetingDetailsCard.getVisibility() != View.VISIBLE) {
                    AppUtil.setHeightIfChanged(divider2, DIVIDER_HEIGHT);
                }
            }

            // One-shot listener: it removes itself, records the card height and uses it for
            // divider1 unless the plan card is also shown. Because this method reruns on layout, a
            // new listener is added on each pass.
            accompanistCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    removeOnGlobalLayoutListener(accompanistCard, this);
                    accompanistDetailsHeight = accompanistCard.getHeight();
                    if (accompanistTPCard.getVisibility() != View.VISIBLE) {
                        AppUtil.setHeightIfChanged(divider1, accompanistDetailsHeight);
                    }
                }
            });

            // When the plan card is visible, divider1 takes the height of the first stepper row
            // instead.
            if (accompanistTPCard.getVisibility() == View.VISIBLE) {
                accompanistTPCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        removeOnGlobalLayoutListener(accompanistTPCard, this);
                        accompanistDetailsHeight = findViewById(R.id.stepper_rl_1).getHeight();
                        AppUtil.setHeightIfChanged(divider1, findViewById(R.id.stepper_rl_1).getHeight());
                    }
                });
            }

        } else {
            accompanistCard.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the meeting card when the plan's meeting place is non-empty, marks steps 2 and 3
     * reachable and shows the work place buttons. Its listener keeps divider2 at the card height
     * and gives divider3 the base height until the work place card is visible.
     */
    private void checkTPHeaderDetails() {
        if (tpHeaderList != null && tpHeaderList.size() > 0 && tpHeaderList.get(0).getMeeting_Place() != null && tpHeaderList.get(0).getMeeting_Place().length() > 0) {
            findViewById(R.id.meeting_point_header).setVisibility(View.GONE);
            meetingDetailsCard.setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_2).setBackgroundResource(R.drawable.circle);
            showTPMeetingPlaceDetails();
            findViewById(R.id.workplace_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_3).setBackgroundResource(R.drawable.circle);


            meetingDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    meetingPointDetailsHeight = meetingDetailsCard.getHeight();
                    AppUtil.setHeightIfChanged(divider2, meetingPointDetailsHeight);
                    if (workPlaceDetailsCard.getVisibility() != View.VISIBLE) {
                        AppUtil.setHeightIfChanged(divider3, DIVIDER_HEIGHT);
                    }
                }
            });
        }
    }

    /**
     * With travel rows, it forces travelPlaceVisible on, shows the first row on the card and opens
     * the doctor, chemist and remark steps. Without rows, if travel is not in use and a work
     * category is set, the doctors step opens directly. If travel is in use, the empty travel
     * header is shown instead.
     */
    private void checkTPPlaceDetails() {

        if (tpsfcList != null && tpsfcList.size() > 0) {
            travelPlaceVisible = true;
            showTravelPlacedetails();
            findViewById(R.id.place_details_header).setVisibility(View.GONE);
            showTPSFCDetails();
            // The toast appears once even when several rows are modified, because the loop stops
            // at the first one.
            for (TPSFC tpsfc : tpsfcList) {

                if (tpsfc.getIsModified() == 1) {
                    Toast.makeText(TPFieldRCPAEntryActivity.this, "SFC updated", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // A single row hides the more link and the arrow.
            if (tpsfcList.size() == 1) {
                findViewById(R.id.more_route).setVisibility(View.GONE);
                placesExpand.setVisibility(View.GONE);
            }
            // divider4 follows the travel card, and divider5 gets the base height until the doctor
            // card is visible.
            placeDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    placeDetailsHeight = placeDetailsCard.getHeight();
                    AppUtil.setHeightIfChanged(divider4, placeDetailsHeight);
                    if (doctorDetailsCard.getVisibility() != View.VISIBLE) {
                        AppUtil.setHeightIfChanged(divider5, DIVIDER_HEIGHT);
                    }
                }
            });
            findViewById(R.id.stepper_tv_4).setBackgroundResource(R.drawable.circle);
            findViewById(R.id.place_details_header).setVisibility(View.GONE);
            placeDetailsCard.setVisibility(View.VISIBLE);
            findViewById(R.id.doctors_inputs_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_5).setBackgroundResource(R.drawable.circle);
            if (isChemistDayEnabled) {
                findViewById(R.id.chemist_inputs_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_7).setBackgroundResource(R.drawable.circle);
            }
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_6).setBackgroundResource(R.drawable.circle);
        } else {

            if (travelPlaceVisible == false) {
                if (tpHeaderList != null && tpHeaderList.size() > 0 && !(TextUtils.isEmpty(tpHeaderList.get(0).getCategory_Code()))) {
                    findViewById(R.id.doctors_inputs_buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_5).setBackgroundResource(R.drawable.circle);
                    final LinearLayout doctorsInputsHeader = (LinearLayout) findViewById(R.id.doctors_inputs_header);
                    // In this case divider5 follows the doctors header's height while the doctor
                    // card is hidden.
                    doctorsInputsHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (doctorDetailsCard.getVisibility() != View.VISIBLE) {
                                AppUtil.setHeightIfChanged(divider5, doctorsInputsHeader.getHeight());
                            }
                        }
                    });
                }
            } else {
                findViewById(R.id.place_details_header).setVisibility(View.VISIBLE);
                placeDetailsCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the remarks card when the plan has non-empty remarks; otherwise shows the empty header
     * and clears the text.
     */
    private void checkRemarksDetails() {

        if (tpHeaderList != null && tpHeaderList.size() > 0 && tpHeaderList.get(0).getRemarks() != null && tpHeaderList.get(0).getRemarks().length() > 0) {
            findViewById(R.id.stepper_tv_6).setBackgroundResource(R.drawable.circle);
            findViewById(R.id.remarks_details_cv).setVisibility(View.VISIBLE);
            findViewById(R.id.general_remarks_header).setVisibility(View.GONE);
            String remarks = tpHeaderList.get(0).getRemarks();
            // Strips every ~ and ^ before display. Example: "a~b^c" shows as "abc". The caret is
            // escaped because replaceAll takes a regex.
            remarks = remarks.replace("~", "");
            remarks = remarks.replaceAll("\\^", "");
            txtRemarks.setText(remarks);
        } else {
            findViewById(R.id.remarks_details_cv).setVisibility(View.GONE);
            findViewById(R.id.general_remarks_header).setVisibility(View.VISIBLE);
            txtRemarks.setText("");
        }


    }

    /*
        POP-UP for All Accompanist details
    */
    public void showMoreTPAccompanist(View v) {
        // Called from the layout's click attribute. With one accompanist it does nothing.
        // Expanding adds a name line and a details line for each accompanist after the first,
        // since the first is already on the card. Collapsing removes those lines and restores the
        // more link. Text sizes are in sp; paddings are in pixels.
        if (tpAccompanistList != null && tpAccompanistList.size() == 1) {

        } else {
            if (!expandMoreFlag) {
                accompanistExpandLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                accompanistExpandLl.setOrientation(LinearLayout.VERTICAL);
                int index = 0;
                int i = 0;
                TextView[] accompnaistNameTv = new TextView[tpAccompanistList.size()];
                for (TPAccompanist accompanist : tpAccompanistList) {
                    if (i > 0) {
                        TextView accompanistName = new TextView(TPFieldRCPAEntryActivity.this);
                        accompanistName.setText(accompanist.getAcc_Employee_Name());
                        accompanistName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        accompanistName.setPadding(0, 12, 0, 0);
                        accompanistExpandLl.addView(accompanistName);
                        accompnaistNameTv[index] = accompanistName;
                        TextView accompanistDetails = new TextView(TPFieldRCPAEntryActivity.this);
                        // Example: user "u1", type "MR" and region "North" give "(u1 | MR |
                        // North)".
                        String user_details = "(" + accompanist.getAcc_User_Name() + " | " + accompanist.getAcc_User_Type_Name() + " | " + accompanist.getRegion_Name() + ")";
                        accompanistDetails.setText(user_details);
                        accompanistDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        accompanistDetails.setPadding(0, 10, 0, 0);
                        accompanistExpandLl.addView(accompanistDetails);
                        accompnaistNameTv[index] = accompanistDetails;

                        index++;
                    }
                    i++;
                }

                accompanistDetailsLl.addView(accompanistExpandLl);
                findViewById(R.id.more_accompanist).setVisibility(View.GONE);
                expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                expandMoreFlag = true;
            } else {
                findViewById(R.id.more_accompanist).setVisibility(View.VISIBLE);
                expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                accompanistExpandLl.removeAllViews();
                accompanistDetailsLl.removeView(accompanistExpandLl);
                expandMoreFlag = false;
            }
        }
    }

    /*
        POP-UP for All TPSFC details
    */
    public void showMoreTPSFC(View v) {
        // With one travel row it does nothing. Expanding inflates a row for every travel entry,
        // the first included, and hides the single-row block; collapsing removes those rows and
        // shows the block again.
        if (tpsfcList.size() == 1) {

        } else {
            LinearLayout moreTPSFCDetails = (LinearLayout) findViewById(R.id.more_place_details);
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (!placesExpandFlag) {
                for (TPSFC tpsfc : tpsfcList) {
                    View tpsfcLayout = layoutInflater.inflate(R.layout.tp_sfc_layout, null);
                    TextView fromPlace = (TextView) tpsfcLayout.findViewById(R.id.from_place);
                    TextView toPlace = (TextView) tpsfcLayout.findViewById(R.id.to_place);
                    fromPlace.setText(tpsfc.getFrom_Place());
                    toPlace.setText(tpsfc.getTo_Place());
                    moreTPSFCDetails.addView(tpsfcLayout);
                }

                findViewById(R.id.places_ll).setVisibility(View.GONE);
                findViewById(R.id.more_route).setVisibility(View.GONE);
                placesExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                placesExpandFlag = true;
            } else {
                findViewById(R.id.places_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.more_route).setVisibility(View.VISIBLE);
                placesExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                moreTPSFCDetails.removeAllViews();
                placesExpandFlag = false;
            }
        }
    }

    /**
     * The card shows only the first accompanist; the others appear through showMoreTPAccompanist.
     */
    private void showTPAccompanistDetails() {
        TPAccompanist tpAccompanist = tpAccompanistList.get(0);
        String accompanistName = tpAccompanist.getAcc_Employee_Name();
        String accompanistRegion = "(" + tpAccompanist.getAcc_User_Name() + " | " + tpAccompanist.getAcc_User_Type_Name() + " | " + tpAccompanist.getRegion_Name() + ")";
        txtAccompanistName.setText(accompanistName);
        txtAccompanistDetails.setText(accompanistRegion);
    }

    /**
     * A blank meeting time shows the not-available string.
     */
    private void showTPMeetingPlaceDetails() {
        TPHeader tpHeader = tpHeaderList.get(0);
        String meetingPoint = tpHeader.getMeeting_Place();
        String meetingTime = tpHeader.getMeeting_Time();
        txtMeetingPoint.setText(meetingPoint);
        txtMeetingTime.setText(TextUtils.isEmpty(meetingTime) ? getString(R.string.n_a) : meetingTime);
    }

    /**
     * The card shows only the first travel row; the rest appear through showMoreTPSFC.
     */
    private void showTPSFCDetails() {
        TPSFC tpsfc = tpsfcList.get(0);
        String fromPlace = tpsfc.getFrom_Place();
        String toPlace = tpsfc.getTo_Place();
        txtFromPlace.setText(fromPlace);
        txtToPlace.setText(toPlace);
    }

    /**
     * Opens the accompanist selection and finishes this screen, so it is gone from the back stack
     * while the list is open.
     */
    public void tpAccompanistAdd(View view) {
        Intent tpAccompanist = new Intent(this, TPAccompanistUserList.class);
        startActivity(tpAccompanist);
        finish();
    }

    /**
     * Opens the same screen with isAddMore set, for adding to the existing accompanists.
     */
    public void addMoreAccompanist(View view) {
        Intent tpAccompanist = new Intent(this, TPAccompanistUserList.class);
        tpAccompanist.putExtra("isAddMore", true);
        startActivity(tpAccompanist);
        finish();
    }

    /**
     * Opens the same screen with isModify set.
     */
    public void modifyAccompanist(View view) {

        Intent tpAccompanist = new Intent(this, TPAccompanistUserList.class);
        tpAccompanist.putExtra("isModify", true);
        startActivity(tpAccompanist);
        finish();
    }


    /**
     * This screen stays open, so onResume re-renders when the meeting point screen closes.
     */
    public void meetingPointAdd(View view) {
        Intent addTPMeetingPoint = new Intent(this, AddTPMeetingPointActivity.class);
        startActivity(addTPMeetingPoint);
    }

    /**
     * Finishes this screen after opening the travel entry.
     */
    public void placeDetailsAdd(View view) {
        Intent addTPPlaceDetails = new Intent(this, AddTPPlaceDetailsActivity.class);
        startActivity(addTPPlaceDetails);
        finish();
    }

    /**
     * Disables skip so it cannot run twice, opens the next step, and sets divider2 to the base
     * height by writing the layout params directly and requesting a layout.
     */
    public void tpAccompanistSkip(View view) {
        findViewById(R.id.accompanist_skip).setEnabled(false);
        if (hidemeetingpoint.equalsIgnoreCase("YES"))
            workPlaceButtonL1.setVisibility(View.VISIBLE);
        else
            meetingPlaceButtonLl.setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_tv_2).setBackgroundResource(R.drawable.circle);
        divider2.getLayoutParams().height = DIVIDER_HEIGHT;
        divider2.requestLayout();
    }

    /**
     * Does the same for the meeting point: opens the work place step and sizes divider3.
     */
    public void meetingPointSkip(View view) {
        findViewById(R.id.meeting_point_skip).setEnabled(false);
        workPlaceButtonL1.setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_tv_3).setBackgroundResource(R.drawable.circle);
        divider3.getLayoutParams().height = DIVIDER_HEIGHT;
        divider3.requestLayout();
    }

    /**
     * Passes the current plan under tpHeader so the meeting point screen can prefill it.
     */
    public void updateTPMeetingPointDetails(View v) {
        Intent i = new Intent(TPFieldRCPAEntryActivity.this, AddTPMeetingPointActivity.class);
        i.putExtra("tpHeader", tpHeaderList.get(0));
        startActivity(i);
    }

    /**
     * Editing travel is blocked with a message when ALLOW_CP_SFC_EDIT is No and the plan has a CP
     * code; otherwise the travel edit screen opens and this one finishes. tpHeaderList must hold a
     * plan here, because element 0 is read.
     */
    public void placeDetailsModify(View view) {
        if (mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_CP_SFC_EDIT.name()).equalsIgnoreCase("No") && !TextUtils.isEmpty(tpHeaderList.get(0).getCP_Code())) {

            LabelRepository labelRepository = new LabelRepository(context);
            String labelBasedOnKey = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");

            showMessagebox(context, "You are not allowed to modify the " + labelBasedOnKey + "'s Travel place details", null, false);

        } else {
            Intent updateTPSFCDetails = new Intent(this, TPTravelModify.class);
            startActivity(updateTPSFCDetails);
            finish();
        }

    }


    /**
     * This screen is not finished, so onResume shows the new remarks on return.
     */
    public void remarksDetailsAdd(View view) {
        Intent addRemarkDetails = new Intent(this, AddTPGeneralRemarksActivity.class);
        startActivity(addRemarkDetails);
    }

    /**
     * Passes the current remarks under tpRemarks so they can be edited.
     */
    public void remarksDetailsModify(View view) {
        Intent addRemarkDetails = new Intent(this, AddTPGeneralRemarksActivity.class);
        addRemarkDetails.putExtra("tpRemarks", tpHeaderList.get(0).getRemarks());
        startActivity(addRemarkDetails);
    }

    /**
     * Finishes this screen after opening the work place entry.
     */
    public void addWorkPlaceDetails(View view) {
        Intent addTPWorkPlaceDetails = new Intent(this, AddTPWorkPlaceDetailsActivity.class);
        startActivity(addTPWorkPlaceDetails);
        finish();
    }

    /**
     * Handler for the empty doctors header; it routes the same way as the add button inside the
     * doctor card.
     */
    public void addTPDoctors(View view) {
        if (tourPlannerRepository.getAccompanistCount(mTPHeader.getTP_Entry_Id()) > 0) {
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
            showAccompanistDoctor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            if (showAccDoctorValidation()) {
                Intent accompanistListIntent = new Intent(TPFieldRCPAEntryActivity.this, AccompanistListActivity.class);
                accompanistListIntent.putExtra("KEY_TP_DOCTOR_ACCOMPANIST", true);
                accompanistListIntent.putExtra("Is_From_TP",true);
                Bundle b = new Bundle();
                b.putSerializable("TP_DOCTOR_OBJECT", (Serializable) tpDoctorsList);
                accompanistListIntent.putExtras(b);
                startActivity(accompanistListIntent);
            } else {
                Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPDoctorsTabListActivity.class);
                Bundle b = new Bundle();
                tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
                b.putSerializable("TP_DOCTOR_OBJECT", (Serializable) tpDoctorsList);
                tpDoctorsTabListIntent.putExtras(b);
                startActivity(tpDoctorsTabListIntent);
            }
        } else {
            Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPDoctorsTabListActivity.class);
            tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
            Bundle b = new Bundle();
            b.putSerializable("TP_DOCTOR_OBJECT", (Serializable) tpDoctorsList);
            tpDoctorsTabListIntent.putExtras(b);
            startActivity(tpDoctorsTabListIntent);
        }
    }

    /**
     * Handler for the empty chemists header, using the chemist routing.
     */
    public void addTPChemist(View view) {
        if (tourPlannerRepository.getAccompanistCount(mTPHeader.getTP_Entry_Id()) > 0) {
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
            showAccompanistDoctor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            if (showAccDoctorValidation()) {
                Intent accompanistListIntent = new Intent(TPFieldRCPAEntryActivity.this, AccompanistListActivity.class);
                accompanistListIntent.putExtra("KEY_TP_CHEMIST_ACCOMPANIST", true);
                accompanistListIntent.putExtra("Is_From_TP",true);
                Bundle b = new Bundle();
                b.putSerializable("TP_CHEMIST_OBJECT", (Serializable) tpChemistList);
                accompanistListIntent.putExtras(b);
                startActivity(accompanistListIntent);
            } else {
                Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPChemistTabListActivity.class);
                Bundle b = new Bundle();
                tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
                b.putSerializable("TP_CHEMIST_OBJECT", (Serializable) tpChemistList);
                tpDoctorsTabListIntent.putExtras(b);
                startActivity(tpDoctorsTabListIntent);
            }
        } else {
            Intent tpDoctorsTabListIntent = new Intent(TPFieldRCPAEntryActivity.this, TPChemistTabListActivity.class);
            tpDoctorsTabListIntent.putExtra("Is_From_TP", true);
            Bundle b = new Bundle();
            b.putSerializable("TP_CHEMIST_OBJECT", (Serializable) tpChemistList);
            tpDoctorsTabListIntent.putExtras(b);
            startActivity(tpDoctorsTabListIntent);
        }

    }

    /**
     * Base stepper line height, taken from the accompanist header. It is 0 until the first layout
     * pass, and because it is static it is shared by all instances.
     */
    public static int DIVIDER_HEIGHT;

    /**
     * Runs when the plan has a work category code. Shows the campaign plan row when
     * CAMPAIGN_PLANNER matches the yes or optional string resources, otherwise the work category
     * row. It also opens the travel step and the submit layout. Its listener keeps divider3 at the
     * card height, and divider4 at the base height until the travel card is visible.
     */
    private void checkWorkPlaceDetails() {

        if (tpHeaderList != null && tpHeaderList.size() > 0 && !(TextUtils.isEmpty(tpHeaderList.get(0).getCategory_Code()))) {
            if (campaignPlannerPriValue.equalsIgnoreCase(getString(R.string.yes)) ||
                    campaignPlannerPriValue.equalsIgnoreCase(getString(R.string.optional))) {
                findViewById(R.id.work_place_campaign_plan).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.work_place_campaign_plan).setVisibility(View.GONE);
                findViewById(R.id.work_place_work_category).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.workplace_header).setVisibility(View.GONE);
            workPlaceDetailsCard.setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_3).setBackgroundResource(R.drawable.circle);

            showCampaign();

            findViewById(R.id.place_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_4).setBackgroundResource(R.drawable.circle);

            workPlaceDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    workPlaceDetailsHeight = workPlaceDetailsCard.getHeight();
                    AppUtil.setHeightIfChanged(divider3, workPlaceDetailsHeight);
                    if (placeDetailsCard.getVisibility() != View.VISIBLE) {
                        AppUtil.setHeightIfChanged(divider4, DIVIDER_HEIGHT);
                    }
                }
            });

            findViewById(R.id.submit_draft_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Last measured height of each card, written by the layout listeners.
     */
    int workPlaceDetailsHeight;
    int meetingPointDetailsHeight;
    int accompanistDetailsHeight;
    int placeDetailsHeight;
    int doctorDetailsHeight;
    int chemistDetailsHeight;

    /**
     * Shows "Not Available" when the plan has no CP name; category and work area are shown as
     * stored.
     */
    private void showCampaign() {
        TPHeader tpHeader = tpHeaderList.get(0);
        if (!TextUtils.isEmpty(tpHeader.getCP_Name()))
            campaignName.setText(tpHeader.getCP_Name());
        else
            campaignName.setText("Not Available");
        campaignType.setText(tpHeader.getCategory_Name());
        campaignPlace.setText(tpHeader.getWork_Area());
    }

    String doctorCaptionName, chemistCaptionName;

    /**
     * Reads the caption, campaign planner, chemist day, meeting point and capture control
     * settings. It must run after intializeViews, which creates mPrivilegeUtil and finds
     * tptravelplaceheader. A missing campaign planner or meeting point value defaults to NO.
     */
    public void getPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        doctorCaptionName = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        chemistCaptionName = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        campaignPlannerPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAMPAIGN_PLANNER.name());
        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES"))
            isChemistDayEnabled = true;

        if (campaignPlannerPriValue == null)
            campaignPlannerPriValue = "NO";

        meetingPlaceTimePriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_MEETING_PLACE_TIME_MANDATORY.name());
        if (meetingPlaceTimePriValue == null)
            meetingPlaceTimePriValue = "NO";

        // A mandatory meeting place hides its skip button.
        boolean bMeetingPlaceTime = meetingPlaceTimePriValue.equalsIgnoreCase(getString(R.string.yes));
        if (bMeetingPlaceTime)
            findViewById(R.id.meeting_point_skip).setVisibility(View.GONE);
        else
            findViewById(R.id.meeting_point_skip).setVisibility(View.VISIBLE);

        // The capture controls are a comma list, and an entry equal to TRAVEL_DETAILS, ignoring
        // case, turns the travel step on. Example: "TRAVEL_DETAILS,X" shows the step and "X" hides
        // it. An empty value leaves the header as laid out.
        String fieldCaptureControls = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_FIELD_CAPTURE_CONTROLS.name());
        if (!TextUtils.isEmpty(fieldCaptureControls)) {
            String[] fieldCaptureControlsArr = fieldCaptureControls.split(",");
            for (String fieldCaptureControlsName : fieldCaptureControlsArr) {
                if (fieldCaptureControlsName.equalsIgnoreCase("TRAVEL_DETAILS")) {
                    travelPlaceVisible = true;
                    showTravelPlacedetails();
                }

            }

            if (travelPlaceVisible) {
                showTravelPlacedetails();

            } else {
                hideTravelPlacedetails();
            }
        }

    }

    /*Method to hide travel detail*/
    private void hideTravelPlacedetails() {
        tptravelplaceheader.setVisibility(View.GONE);
    }

    /*Method to show travel detail*/
    private void showTravelPlacedetails() {
        tptravelplaceheader.setVisibility(View.VISIBLE);
    }


    /**
     * Asks before removing. YES clears the meeting place and time on mTPHeader and saves it; the
     * in-memory header stays cleared even if the save fails. NO calls hideAlertDialog, and Cancel
     * finishes the whole screen.
     */
    public void deleteMeetingPoint(View view) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Do you want to remove?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mTPHeader.setMeeting_Place(null);
                mTPHeader.setMeeting_Time(null);
                // On success, hides the meeting card and shows the empty header and its buttons.
                // The new listener then sizes divider2 to that header, and divider3 to the base
                // height until the work place card is visible.
                tourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
                    @Override
                    public void InsertOrUpdateTPHeaderSuccessCB(int lastId) {

                        meetingDetailsCard.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Meeting point removed successfully.", Toast.LENGTH_SHORT).show();
                        meetingPointHeader.setVisibility(View.VISIBLE);
                        meetingPlaceButtonLl.setVisibility(View.VISIBLE);

                        meetingPointHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                meetingPointDetailsHeight = meetingPointHeader.getHeight();
                                AppUtil.setHeightIfChanged(divider2, meetingPointDetailsHeight);
                                if (workPlaceDetailsCard.getVisibility() != View.VISIBLE) {
                                    AppUtil.setHeightIfChanged(divider3, DIVIDER_HEIGHT);
                                }
                            }
                        });

                    }

                    @Override
                    public void InsertOrUpdateTPHeaderFailureCB(String exception) {
                        Toast.makeText(getApplicationContext(), "There is a Problem in meeting point remove.", Toast.LENGTH_SHORT).show();
                        Log.d("TPHeaderRemove", exception);
                    }
                });

                tourPlannerRepository.insertTpHeaderDetails(mTPHeader, false, false);
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TPFieldRCPAEntryActivity.this.hideAlertDialog();
            }
        });
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }

    /**
     * Hides the add-place button when the category name is HQ, ignoring case, or when
     * TPSFCValidtion, built with an empty row list and this entry, reports that intermediate
     * validation does not apply; otherwise shows it. A blank category name leaves the button as it
     * is.
     */
    private void hideAddTravelButtonBasedOnCategory() {
        TPSFCValidtion tpsfcValidtion = new TPSFCValidtion(new ArrayList<TPSFC>(), context, mTPHeader.getTP_Entry_Id());
        if (tpHeaderList != null && tpHeaderList.size() > 0) {
            Gson gson = new Gson();
            /*to check category code is headquater and validate intermediat*/
            if (!TextUtils.isEmpty(tpHeaderList.get(0).getCategory_Name())) {
                if ("HQ".equalsIgnoreCase(tpHeaderList.get(0).getCategory_Name()) || (!tpsfcValidtion.intermediateValidationApplicable())) {
                    placesAdd.setVisibility(View.GONE);
                } else {
                    placesAdd.setVisibility(View.VISIBLE);
                }
            } else {
                LOG_TRACER.d("param tpHeader List is empty");
            }
        }
    }

    /**
     * Adds no items and defers to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home arrow goes through onBackPressed, so the refresh result is set.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Accessors for the counts used by the download limit check.
     */
    public int getSelectedAccompanistDownloadedCount() {
        return selectedAccompanistDownloadedCount;
    }

    public void setSelectedAccompanistDownloadedCount(int selectedAccompanistDownloadedCount) {
        this.selectedAccompanistDownloadedCount = selectedAccompanistDownloadedCount;
    }

    public int getPreviousDownloadedCount() {
        return previousDownloadedCount;
    }

    public void setPreviousDownloadedCount(int previousDownloadedCount) {
        this.previousDownloadedCount = previousDownloadedCount;
    }

    /**
     * Runs the checks in order and stops at the first failure with a message: travel validation,
     * the accompanist requirement, the doctor minimum, travel rows present, then region matches.
     * Only when all of them pass is the status updated.
     */
    public synchronized void submitTP(View view) {
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(this);
        mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_MEETING_PLACE_TIME_MANDATORY.name());
        String tpAccMandDocMandPrivValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_ACC_MAND_DOC_MAND_VALUES.name());
        String captionName = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        // Same rule as in onResume, but with no default here: a missing value leaves the doctor
        // minimum at 0 and accompanists optional.
        boolean privilege_data = !TextUtils.isEmpty(tpAccMandDocMandPrivValue) && !tpAccMandDocMandPrivValue.toLowerCase().contains(getString(R.string.no).toLowerCase());
        String tp_Doc_Mandatory_Count = "0";
        boolean isAccompaniedNoMandatory = false;
        if (!TextUtils.isEmpty(tpAccMandDocMandPrivValue)) {
            // The doctor minimum is the seventh underscore-separated part. Example:
            // "ACC_MAND_NO_DOC_MAND_NUM_0" splits into ACC, MAND, NO, DOC, MAND, NUM and 0, giving
            // 0. A value with fewer than seven parts throws here, and a non-numeric part fails in
            // parseInt.
            String[] tpValueArr = tpAccMandDocMandPrivValue.split("_");
            tp_Doc_Mandatory_Count = tpValueArr[6];
            isAccompaniedNoMandatory = privilege_data;
        }
        int doctorMandatoryCount = Integer.parseInt(tp_Doc_Mandatory_Count);

        // validateTP shows its own message for any failure.
        if (validateTP()) {
            if (isAccompaniedNoMandatory) {
                if (tpAccompanistList != null) {
                    if (tpAccompanistList.size() == 0) {
                        showMessagebox(context, "Please enter minimum one accompanist.", null, true);
                        return;
                    }
                } else {
                    showMessagebox(context, "Please enter minimum one accompanist.", null, true);
                    return;
                }
            }

            // Example: a minimum of 2 with one doctor shows "Please enter minimum 2" followed by
            // the doctor caption.
            if (doctorMandatoryCount > 0) {
                if (tpDoctorsList != null) {
                    if (tpDoctorsList.size() < doctorMandatoryCount) {
                        showMessagebox(context, "Please enter minimum " + doctorMandatoryCount + " " + captionName, null, true);
                        return;
                    }
                } else {
                    showMessagebox(context, "Please enter minimum " + doctorMandatoryCount + " " + captionName, null, true);
                    return;
                }
            }

            // When the travel step is in use, at least one travel row is required.
            if (travelPlaceVisible) {
                if (tpsfcList == null || tpsfcList.size() == 0) {
                    showMessagebox(context, "Please enter travel place", null, true);
                    return;
                }
            }


            if (validateCPSFCAndDoctorsData()) {
                updateTheTPStatus();
            }


        }
    }


    /**
     * A CP, travel row or doctor is valid when its region equals the user's stored region or any
     * selected accompanist's region, ignoring case. A blank region from the campaign planner
     * repository counts as valid. The first failure shows its message and returns false. Example:
     * user region R1 with an accompanist in R2 accepts doctors from R1 or R2 and rejects one from
     * R3 by name. Chemists are not checked.
     */
    public boolean validateCPSFCAndDoctorsData() {

        boolean isValidCP = true;
        boolean isValidTravelPlace = false;
        boolean isValidDoctor = false;

        isValidCP = true;

        CampaignPlannerRepository mCampaignPlannerRepository = new CampaignPlannerRepository(context);
        String regionCode = mCampaignPlannerRepository.getRegionCodeBasedOnCPCode(mTPHeader.getCP_Code());
        if (regionCode != null && regionCode.trim().length() > 0) {
            isValidCP = PreferenceUtils.getRegionCode(context).equalsIgnoreCase(regionCode);
            if (!isValidCP) {
                for (TPAccompanist accompanist : selectedTPAccompanistList) {
                    if (accompanist.getAcc_Region_Code().equalsIgnoreCase(regionCode)) {
                        isValidCP = true;
                        break;
                    }
                }
            }
        }
        if (!isValidCP) {
            showMessagebox(context, "Please enter valid CP.", null, true);
            return false;
        } else {

            isValidTravelPlace = false;
            // Each row is checked on its own, and one invalid row fails the whole check.
            for (TPSFC tpsfc : tpsfcList) {
                isValidTravelPlace = false;
                if (PreferenceUtils.getRegionCode(context).equalsIgnoreCase(tpsfc.getSFC_Region_Code())) {
                    isValidTravelPlace = true;
                }
                if (!isValidTravelPlace) {
                    for (TPAccompanist accompanist : selectedTPAccompanistList) {
                        if (accompanist.getAcc_Region_Code().equalsIgnoreCase(tpsfc.getSFC_Region_Code())) {
                            isValidTravelPlace = true;
                            break;
                        }
                    }
                }
                if (!isValidTravelPlace) {
                    showMessagebox(context, "The entered travel place(s) are invalid.", null, true);
                    return false;
                }
            }
        }
            // Reached only with a valid CP, since an invalid one has already returned.
            isValidDoctor = false;
            for (TPDoctors doctors : tpDoctorsList) {
                isValidDoctor = false;
                if (PreferenceUtils.getRegionCode(context).equalsIgnoreCase(doctors.getDoctor_Region_Code())) {
                    isValidDoctor = true;
                }
                if (!isValidDoctor) {
                    for (TPAccompanist accompanist : selectedTPAccompanistList) {
                        if (accompanist.getAcc_Region_Code().equalsIgnoreCase(doctors.getDoctor_Region_Code())) {
                            isValidDoctor = true;
                            break;
                        }
                    }
                }
                if (!isValidDoctor) {
                    showMessagebox(context, "The entered Doctor " + doctors.getDoctor_Name() + " is invalid.", null, true);
                    return false;
                }

            }
        return true;
    }

    /**
     * Registers the header callback, then calls updateTheTPStatus with this entry and 1. When the
     * callback reports success, the in-memory plan gets status 2 and becomes the current plan. If
     * SFC_MINCOUNTVALID_IN_TP is No, an upload prompt follows; otherwise the screen goes back at
     * once. A failure does nothing, so the screen stays open.
     */
    public void updateTheTPStatus() {
        // Update the Tour Planner status in the local database
        tourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int lastId) {
                mTPHeader.setTP_Status(2);
                tourPlannerRepository.setCurrentTPObj(TPFieldRCPAEntryActivity.this, mTPHeader);
                if (mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_MINCOUNTVALID_IN_TP.name()).equalsIgnoreCase("No")) {
                    Activity acUI = (Activity) context;
                    new FancyAlertDialog.Builder(acUI)
                            .setTitle("Ready To Upload")
                            .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                            .setMessage(getResources().getString(R.string.submit_tp_msg))
                            .setNegativeBtnText("Later")
                            .setPositiveBtnBackground(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Upload Now")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String tag) {
                                    // Upload Now opens the upload screen and finishes this one;
                                    // Later goes back, which sets the refresh result.
                                    Intent intent = new Intent(TPFieldRCPAEntryActivity.this, TPUploadActivity.class);
                                    startActivity(intent);
                                    finish();

                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String tag) {
                                    onBackPressed();

                                }
                            })
                            .build();

                } else
                    onBackPressed();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String exception) {
            }
        });
        tourPlannerRepository.updateTheTPStatus(mTPHeader.getTP_Entry_Id(), 1);
    }

    /**
     * Maps the TPSFCValidtion code to a message: -6 expired, -5 duplicate, -4 incomplete, -3 and
     * -2 invalid, -1 no rows for the category, and 1 valid. Any other code returns false with no
     * message.
     */
    public boolean validateTP() {
        TPSFCValidtion tpsfcValidtion = new TPSFCValidtion(tpsfcList, this, mTPHeader.getTP_Entry_Id());
        int validateSfc = tpsfcValidtion.validate();
        boolean validTP = false;
        switch (validateSfc) {
            case -6:
                showMessagebox(this, "Your selected SFC has been expired.", null, true);
                break;
            case -5:
                showErrorDialog(getString(R.string.entered_duplicate_sfcs));
                break;
            case -4:
                showMessagebox(this, "Please complete your travelled places.", null, true);
                break;
            case -3:
                showErrorDialog(getString(R.string.entered_sfc_is_invalid));
                break;
            case -2:
                showErrorDialog(getString(R.string.entered_sfc_is_invalid));
                break;
            case -1:
                showErrorDialog(getString(R.string.no_sfcs_entered_for_the_given_category));
                break;
            case 1:
                validTP = true;
                break;
        }
        return validTP;
    }



    /**
     * This entry's id, saved in onResume for the copy path.
     */
    int tpEntryId;


    /**
     * Downloads the single accompanist's plan for the same date. The first header returned
     * replaces mTPHeader and gets this entry's id, and the copy continues only when its copy
     * access is 1. CP fields are then cleared unless the share privilege contains CP. Next it
     * fetches travel rows, which go on to doctors, or only doctors, or saves just the header. No
     * header, no copy access or a failure hides the progress dialog and informs the user.
     */
    private synchronized void getTPHeaderFromAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog(getString(R.string.loading));
            tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
                @Override
                public void GetTPHeaderSuccessCB(List<TPHeader> tpHeaders) {
                    if (tpHeaders != null && !tpHeaders.isEmpty()) {
                        mTPHeader = tpHeaders.get(0);
                        mTPHeader.setTP_Entry_Id(tpEntryId);
                        if (mTPHeader.getCopyAccess() == 1) {
                            // contains matches substrings, so CP anywhere in the value counts.
                            if (showAccompanistDataPrivValue != null && !showAccompanistDataPrivValue.contains("CP")) {
                                mTPHeader.setCP_Code("");
                                mTPHeader.setCP_Name("");
                            }
                            if (showAccompanistDataPrivValue != null && showAccompanistDataPrivValue.contains("SFC")) {
                                getTPSFCFromAPI();
                            } else if (showAccompanistDataPrivValue != null && showAccompanistDataPrivValue.contains("DOCTOR")) {
                                getTPDoctorsFromAPI();
                            } else {
                                insertTPHeaderDetails();
                            }
                        } else {
                            hideProgressDialog();
                            Toast.makeText(TPFieldRCPAEntryActivity.this, "This feature not available for this accompanist.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        hideProgressDialog();
                        Toast.makeText(TPFieldRCPAEntryActivity.this, getString(R.string.no_tp_available_text), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void GetTPHeaderFailureCB(String s) {
                    hideProgressDialog();
                    showErrorDialog(s);
                }
            });
            tourPlannerRepository.GetTPHeaderDetailsForAccFromAPI(getTPParameter());
        }
    }

    private void getTPAccompanistFromAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
                @Override
                public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanists) {
                    tpAccompanistList = tpAccompanists;
                    getTPSFCFromAPI();
                }

                @Override
                public void GetTPAccompanistApproveFailureCB(String s) {
                    hideProgressDialog();
                }
            });
            tourPlannerRepository.GetTPAccompanistDetails(mTPParameterV61);
        }
    }


    /**
     * On success, the travel rows replace tpsfcList and doctors are fetched next, whatever the
     * privilege says. A failure only hides the progress dialog.
     */
    private void getTPSFCFromAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
                @Override
                public void GetTpSFCSuccessCB(List<TPSFC> tpsfcs) {
                    tpsfcList = tpsfcs;
                    getTPDoctorsFromAPI();
                }

                @Override
                public void GetTpSFCFailureCB(String s) {
                    hideProgressDialog();
                }
            });
            tourPlannerRepository.GetTPSFCDetailsForAccFromAPI(mTPParameterV61);
        }
    }

    /**
     * On success, the doctor list is replaced and saving starts. A failure only hides the progress
     * dialog.
     */
    private void getTPDoctorsFromAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
                @Override
                public void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctorses) {
                    tpDoctorsList = tpDoctorses;
                    insertTPHeaderDetails();
                }

                @Override
                public void GetTpDoctorsFailureCB(String s) {
                    hideProgressDialog();
                }
            });
            tourPlannerRepository.GetTpDoctorDetailsForAccFromAPI(mTPParameterV61);
        }
    }

    /**
     * Needs at least one loaded accompanist, since it reads element 0; its callers are reached
     * only through copyTp, which requires exactly one. The start and end date are both the plan's
     * date, and the status filter is the fixed "1," value.
     */
    private TPParameterV61 getTPParameter() {
        if (mTPParameterV61 == null)
            mTPParameterV61 = new TPParameterV61();
        mTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(TPFieldRCPAEntryActivity.this));
        mTPParameterV61.setUserCode(tpAccompanistList.get(0).getAcc_User_Code());
        mTPParameterV61.setRegionCode(tpAccompanistList.get(0).getAcc_Region_Code());
        mTPParameterV61.setStartDate(mTPHeader.getTP_Date());
        mTPParameterV61.setEndDate(mTPHeader.getTP_Date());
        mTPParameterV61.setTPStatus("1,");
        return mTPParameterV61;
    }

    /**
     * Saves the header and stores it as the current plan so onResume reads it, then saves travel
     * rows and doctors in turn. The chain ends by hiding the progress dialog and calling onResume
     * to re-render. A header failure only hides the progress dialog.
     */
    private void insertTPHeaderDetails() {

        try {
            tourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
                @Override
                public void InsertOrUpdateTPHeaderSuccessCB(int lastId) {
                    tourPlannerRepository.setCurrentTPObj(TPFieldRCPAEntryActivity.this, mTPHeader);
                    if (tpsfcList != null && tpsfcList.size() > 0) {
                        insertTPSFCDetails();
                    } else {
                        if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
                            insertTPDoctorDetails();
                        } else {
                            hideProgressDialog();
                            onResume();
                        }
                    }
                }

                @Override
                public void InsertOrUpdateTPHeaderFailureCB(String exception) {
                    hideProgressDialog();
                }
            });
            tourPlannerRepository.insertTpHeaderDetails(mTPHeader, false, true);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            hideProgressDialog();
        }
    }

    private void insertTPAccompanistDetails() {
        for (TPAccompanist accompanist : tpAccompanistList) {
            accompanist.setTP_Entry_Id(mTPHeader.getTP_Entry_Id());
        }
        if (tpAccompanistList != null && tpAccompanistList.size() > 0)
            tourPlannerRepository.insertTPAccompanistInsertBasedOnTPEntryId(tpAccompanistList);
    }

    /**
     * Puts this entry's id on each downloaded row before saving, then continues with doctors or
     * ends the chain.
     */
    private void insertTPSFCDetails() {
        for (TPSFC tpsfc : tpsfcList) {
            tpsfc.setTP_Entry_Id(mTPHeader.getTP_Entry_Id());
        }
        if (tpsfcList != null && tpsfcList.size() > 0)
            tourPlannerRepository.insertTPSFCBasedOnTPEntryId(tpsfcList);
        if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
            insertTPDoctorDetails();
        } else {
            hideProgressDialog();
            onResume();
        }
    }

    /**
     * Does the same for doctors, and always ends the chain.
     */
    private void insertTPDoctorDetails() {
        for (TPDoctors tpDoctors : tpDoctorsList) {
         tpDoctors.setTP_Entry_Id(mTPHeader.getTP_Entry_Id());
        }
        if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
            tourPlannerRepository.insertTPDoctorsBasedOnTPEntryId(tpDoctorsList);
        }
        hideProgressDialog();
        onResume();
    }


    /**
     * Sets the refresh result before going back, so the caller receives code 100; finish runs
     * after the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        setResult(REFRESH_CALENDAR_RESULT);
        super.onBackPressed();
        finish();
    }

    /*Uses the older removal call on API levels below 16*/
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Accessors for the Is_From_TP flag.
     */
    public boolean getIsNewEntry() {
        return isNewEntry;
    }

    public void setIsNewEntry(boolean isNewEntry) {
        this.isNewEntry = isNewEntry;
    }


    private void DisposeObjects() {

        tourPlannerRepository = null;
        downloadAccompanistRepository = null;
        selectedTPAccompanistList = null;
        newAccompanistList = null;
        tpHeaderList = null;
        tpAccompanistList = null;
        tpDoctorsList = null;
    }

    /**
     * Builds one untitled Dialog from the message layout and keeps its title, text and two buttons
     * for the popup methods.
     */
    private void initAlertDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.message_dialog);

        content = (TextView) dialog.findViewById(R.id.text_dialog);
        yesButton = (Button)dialog.findViewById(R.id.ok_button);
        noButton = (Button) dialog.findViewById(R.id.later_button);
        dialogTitle = (TextView) dialog.findViewById(R.id.title);

    }

    private void showAccMaxAlertPopUp(int max) {
        try {
            dialog.show();
            content.setText("You can add " + max + " accompanist at a time. Click ok to proceed.");
            dialogTitle.setText("Alert");
            yesButton.setText("OK");
            noButton.setVisibility(View.GONE);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            Log.d("Exception in pop up", e.getMessage());
        }
    }
    private void showAccMinAlertPopUp(int min) {
        try {
            dialog.show();
            content.setText("Please add minimum  "+ min + " accompanist.");
            dialogTitle.setText("Alert");
            yesButton.setText("OK");
            noButton.setVisibility(View.GONE);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } catch (Exception e) {
            Log.d("Exception in pop up", e.getMessage());
        }
    }

}
