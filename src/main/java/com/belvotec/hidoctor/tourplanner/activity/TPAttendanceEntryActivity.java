/*
 * Shows one tour-plan day's attendance entry as a stepper of cards (work place, travel places,
 * activity, general remarks) and lets the user submit it. onResume reads the current TP object
 * from TourPlannerRepository, then requests header rows, SFC (travel place) rows and activity
 * settings for its TP_Entry_Id. Repository callbacks store the results in tpHeaderList, tpsfcList
 * and isSfcMandatory. The check and show methods read those fields to reveal filled cards, hide
 * their empty headers and mark stepper circles, while global layout listeners size the divider
 * lines to the card heights. Button handlers open the editing screens, and submitTP validates
 * before setting the TP status to 2 and offering an upload.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Most card decisions read only the first element of tpHeaderList, which holds the header rows of
 * the current entry, and the first element of tpsfcList for the summary route.
 */
public class TPAttendanceEntryActivity extends RootActivity {


    private static final LogTracer LOG_TRACER = LogTracer.instance(TPAttendanceEntryActivity.class);

    CardView travelPlaceDetails;
    TextView txtFromPlace, txtToPlace;
    CardView workPlaceDetails;
    TextView txtWorkCategory, txtWorkPlace;
    LinearLayout activityHeader, travelPlaceHeader, workPlaceHeader, work_place_more_first;
    /**
     * Current TP object cached by the repository and re-read on every onResume. Its TP_Entry_Id
     * keys every query here, and updateTheTPStatus writes status 2 back into it.
     */
    TPHeader mTPHeader;
    TourPlannerRepository mTourPlannerRepository;
    /**
     * Both lists are set only by the success callbacks and only with non-empty results, so an
     * empty or null result leaves the previous value, which is null at first.
     */
    List<TPSFC> tpsfcList;
    List<TPHeader> tpHeaderList;
    PrivilegeUtil privilegeUtil;
    ImageView travelPlaceExpand;
    TextView txtActivityName, txtRemarks;
    CardView activityDetails;
    int workPlaceDetailsHeight;
    int travelPlaceDetailsHeight;
    /**
     * True while showMoreTravelPlaces has the full route list expanded; each click flips it.
     */
    private boolean travelPlaceExpandFlag;
    final Context context = this;
    /**
     * Result code set in onBackPressed before the screen closes.
     */
    int REFRESH_CALENDAR_RESULT = 100;
    boolean isNewEntry;
    /**
     * Set true by the TRAVEL_DETAILS privilege control or by checkPlaceDetails when places exist,
     * and never reset here. It picks the remarks step label (4 or 3) and decides how submitTP and
     * checkActivityDetails gate submission.
     */
    boolean travelPlaceVisible;
    RelativeLayout tpattendancetpheader;
    /**
     * Recomputed from scratch in each GetTPActivityDetails success callback. When it is true the
     * skip button is hidden, and together with travelPlaceVisible it makes submitTP run SFC
     * validation.
     */
    boolean isSfcMandatory;
    Button placesAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tp_attendance_entry);


        try {


            // The repository and privilege helper must exist before initializeViews, which reads
            // privileges, and before onResume, which queries the repository.
            mTourPlannerRepository = new TourPlannerRepository(this);
            privilegeUtil = new PrivilegeUtil(this);
            if (getIntent() != null) {
                isNewEntry = getIntent().getBooleanExtra("Is_From_TP", false);
            }

            initializeViews();
            getDividerHeight();


        } catch (Exception e) {
            // The stack trace is logged and the screen stays open with whatever was set up before
            // the failure.
            LOG_TRACER.e("TPAttendanceEntryActivity", "onCreate", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }

    }

    /**
     * Stepper label of the remarks step; onResume sets its text to 3 or 4.
     */
    TextView stepper_txt_3;
    TextView stepper_txt_4;

    private void initializeViews() {
        stepper_txt_3 = findViewById(R.id.stepper_txt_3);
        stepper_txt_4 = findViewById(R.id.stepper_txt_4);
        txtWorkCategory = (TextView) findViewById(R.id.work_category);
        txtWorkPlace = (TextView) findViewById(R.id.work_place);
        txtFromPlace = (TextView) findViewById(R.id.from_place);
        txtToPlace = (TextView) findViewById(R.id.to_place);
        txtActivityName = (TextView) findViewById(R.id.activity_details);
        txtRemarks = (TextView) findViewById(R.id.general_remarks);
        workPlaceDetails = (CardView) findViewById(R.id.workplace_details_cardview);
        travelPlaceDetails = (CardView) findViewById(R.id.place_details_cardview);
        activityDetails = (CardView) findViewById(R.id.activity_details_cv);
        divider1 = findViewById(R.id.divider_line_1);
        divider2 = findViewById(R.id.divider_line_2);
        divider3 = findViewById(R.id.divider_line_3);
        travelPlaceExpand = (ImageView) findViewById(R.id.places_expand);
        placesAdd = (Button) findViewById(R.id.add_place_button);
        workPlaceHeader = (LinearLayout) findViewById(R.id.workPlace_header);
        travelPlaceHeader = (LinearLayout) findViewById(R.id.place_header);
        activityHeader = (LinearLayout) findViewById(R.id.activity_header);
        tpattendancetpheader = (RelativeLayout) findViewById(R.id.tpattendancetpheader);
        work_place_more_first = findViewById(R.id.work_place_more_first);


        // The privilege is a comma-separated list of control names, and only TRAVEL_DETAILS (any
        // case) matters here. For example "FOO,travel_details" sets travelPlaceVisible. Names are
        // not trimmed, so "FOO, TRAVEL_DETAILS" does not match. If the privilege is empty, neither
        // show nor hide runs and the header keeps its layout visibility.
        String controls = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_ATTENDANCE_CAPTURE_CONTROLS.name());
        if (!TextUtils.isEmpty(controls)) {
            String[] controlNames = controls.split(",");
            for (String control : controlNames) {
                if (control.equalsIgnoreCase("TRAVEL_DETAILS")) {
                    travelPlaceVisible = true;
                    showTravelPlacedetails();
                }

            }
            // Without a match the travel header is hidden; checkPlaceDetails can still show it
            // later if travel places exist.
            if (travelPlaceVisible) {

                showTravelPlacedetails();
            } else {
                hideTravelPlacedetails();
            }
        }

        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        String workPlaceConfig = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        // NO in any casing hides the extra work place block; any other value leaves it as laid
        // out.
        if (workPlaceConfig.equalsIgnoreCase("NO")) {
            work_place_more_first.setVisibility(View.GONE);
        }
    }

    private void hideTravelPlacedetails() {
        tpattendancetpheader.setVisibility(View.GONE);
    }

    private void showTravelPlacedetails() {

        tpattendancetpheader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The load happens here rather than in onCreate, so the cards refresh after returning
            // from the remarks screens, which leave this activity running.
            mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
            getSupportActionBar().setSubtitle(DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), getString(R.string.yyyy_mm_dd)));
            // Order matters: the draft lists are requested before checkPlaceDetails,
            // checkGeneralRemarks and hideAddTravelButtonBasedOnCategory read them. The activity
            // card is drawn from the GetTPActivityDetails callback once isSfcMandatory is known.
            getDraftPrefillDetails();
            checkPlaceDetails();
            GetTPActivityDetails();
            checkGeneralRemarks();
            hideAddTravelButtonBasedOnCategory();
        } catch (Exception e) {
            LOG_TRACER.e("TPAttendanceEntryActivity", "onResume", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
        // Runs even if the block above threw. Without the travel step the remarks step is third,
        // so its label reads 3 instead of 4.
        if (!travelPlaceVisible) {
            stepper_txt_4.setText("3");
        } else {
            stepper_txt_4.setText("4");

        }
    }


    private void getDraftPrefillDetails() {
        getTPHeaderDetails();
        getTPSFCDetails();
    }

    /**
     * Header height copied on each layout pass of workPlaceHeader; it stays 0 until the first
     * pass. getWorkPlaceDetails also uses it for divider3 while the activity card is hidden.
     */
    public static int DIVIDER_HEIGHT;

    private void getDividerHeight() {
        // This listener is never removed, so it runs on every layout pass. Each pass copies the
        // header height into the static DIVIDER_HEIGHT, sizes divider1 to it while the work place
        // card (whose own listener sizes divider1 then) is not shown, and then re-runs
        // getWorkPlaceDetails.
        workPlaceHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DIVIDER_HEIGHT = workPlaceHeader.getHeight();
                if (workPlaceDetails.getVisibility() != View.VISIBLE) {
                    AppUtil.setHeightIfChanged(divider1, DIVIDER_HEIGHT);
                }
                getWorkPlaceDetails();
            }
        });
    }

    /**
     * Registers the header callback, then asks for the rows of the current entry id. A failure
     * only shows a toast and logs, leaving tpHeaderList as it was.
     */
    private void getTPHeaderDetails() {
        mTourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> TPHeaderList) {
                if (TPHeaderList != null && TPHeaderList.size() > 0) {
                    tpHeaderList = TPHeaderList;
                }
            }

            @Override
            public void GetTPHeaderFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "problem in getting TPHeader details", Toast.LENGTH_SHORT).show();
                Log.d(TAG, message);
            }
        });
        mTourPlannerRepository.getTPHeaderDetailsBasedOnTPId(mTPHeader.getTP_Entry_Id());
    }

    /**
     * Same pattern as getTPHeaderDetails, for the travel place (SFC) rows of the current entry; a
     * null or empty result keeps the old tpsfcList.
     */
    private void getTPSFCDetails() {
        mTourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> TPSfcList) {
                if (TPSfcList != null && TPSfcList.size() > 0) {
                    tpsfcList = TPSfcList;
                }
            }

            @Override
            public void GetTpSFCFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "problem in getting TPSFC details", Toast.LENGTH_SHORT).show();
                Log.d(TAG, message);
            }
        });
        mTourPlannerRepository.getTPSFCDetailsBasedOnTPId(mTPHeader.getTP_Entry_Id());
    }


    /**
     * Called on every layout pass by the listener in getDividerHeight. The card is shown only when
     * the first header row has a non-empty category; then the work place header is hidden, the
     * activity buttons appear and step 3 is marked. Otherwise the card is hidden, so divider1
     * follows the header height instead.
     */
    private void getWorkPlaceDetails() {

        if (tpHeaderList != null && tpHeaderList.size() > 0 && tpHeaderList.get(0).getCategory_Name() != null && tpHeaderList.get(0).getCategory_Name().length() > 0) {
            findViewById(R.id.workPlace_header).setVisibility(View.GONE);
            workPlaceDetails.setVisibility(View.VISIBLE);
            showWorkPlace();
            findViewById(R.id.activity_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_3).setBackgroundResource(R.drawable.circle);
            // Each call adds a listener that removes itself after its first run, so every
            // registration sizes divider1 to the card height once.
            workPlaceDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    workPlaceDetails.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    workPlaceDetailsHeight = workPlaceDetails.getHeight();
                    AppUtil.setHeightIfChanged(divider1, workPlaceDetailsHeight);
                }
            });
            // (while the activity card, whose own listener sizes divider3 then, is not shown)
            if (activityDetails.getVisibility() != View.VISIBLE) {
                AppUtil.setHeightIfChanged(divider3, DIVIDER_HEIGHT);
            }
        } else {
            workPlaceDetails.setVisibility(View.GONE);
        }

    }

    /**
     * Any stored travel place forces travelPlaceVisible on and shows the travel section, even when
     * the privilege did not list TRAVEL_DETAILS. The first route fills the summary row, the
     * remarks buttons appear and step 4 is marked.
     */
    private void checkPlaceDetails() {

        if (tpsfcList != null && tpsfcList.size() > 0) {
            travelPlaceVisible = true;
            showTravelPlacedetails();
            findViewById(R.id.place_header).setVisibility(View.GONE);
            showTPSFC();
            // With exactly one route there is nothing more to expand, so the more-route hint and
            // expand icon are hidden; showMoreTravelPlaces returns early in the same case.
            if (tpsfcList.size() == 1) {
                findViewById(R.id.more_route).setVisibility(View.GONE);
                travelPlaceExpand.setVisibility(View.GONE);
            }
            // This listener is not removed, so divider2 tracks the card height on every later
            // layout pass, and each onResume with places adds another one.
            travelPlaceDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    travelPlaceDetailsHeight = travelPlaceDetails.getHeight();
                    AppUtil.setHeightIfChanged(divider2, travelPlaceDetailsHeight);
                }
            });


            findViewById(R.id.place_header).setVisibility(View.GONE);
            travelPlaceDetails.setVisibility(View.VISIBLE);
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);


        }

    }

    /**
     * Called only from the activity-settings callback, after isSfcMandatory has been set. A
     * non-empty activity name on the first header row shows the activity card, reveals the place
     * buttons and marks steps 2 and 3.
     */
    private void checkActivityDetails() {

        if (tpHeaderList != null && tpHeaderList.size() > 0 && tpHeaderList.get(0).getActivity_Name() != null && tpHeaderList.get(0).getActivity_Name().length() > 0) {
            // Without a travel step the remarks step opens at once and submit is offered. With it,
            // submit appears here only when SFC is not mandatory; in the mandatory case the
            // callback shows submit only once places exist.
            if (!travelPlaceVisible) {
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
                findViewById(R.id.submit_draft_layout).setVisibility(View.VISIBLE);

            } else {
                if (!isSfcMandatory) {
                    findViewById(R.id.submit_draft_layout).setVisibility(View.VISIBLE);
                }
            }
            showActivities();
            activityDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Not removed, so divider3 follows the activity card height on every layout
                    // pass.
                    activityDetailsHeight = activityDetails.getHeight();
                    AppUtil.setHeightIfChanged(divider3, activityDetailsHeight);
                }
            });


            findViewById(R.id.activity_header).setVisibility(View.GONE);
            activityDetails.setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_3).setBackgroundResource(R.drawable.circle);
            findViewById(R.id.place_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_2).setBackgroundResource(R.drawable.circle);


        } else {
            activityDetails.setVisibility(View.GONE);
        }


    }

    private void checkGeneralRemarks() {
        // Remarks appear only if the first header row has non-empty text; step 4 is then marked
        // and the empty header hidden.
        if (tpHeaderList != null && tpHeaderList.size() > 0 && tpHeaderList.get(0).getRemarks() != null && tpHeaderList.get(0).getRemarks().length() > 0) {
            findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
            findViewById(R.id.remarks_details_cv).setVisibility(View.VISIBLE);
            findViewById(R.id.general_remarks_header).setVisibility(View.GONE);
            String RemarkText = tpHeaderList.get(0).getRemarks();
            // Both calls take regular expressions, hence the escaped caret. Every ~ and ^ is
            // dropped before display, so a stored "a~b^c" shows as "abc".
            RemarkText = RemarkText.replaceAll("~", "");
            RemarkText = RemarkText.replaceAll("\\^", "");
            txtRemarks.setText(RemarkText);
        }

    }


    /**
     * Toggles the full route list. Expanding inflates one row per stored place, the first
     * included, into more_place_details and hides the summary row. Collapsing restores the summary
     * and removes all rows, so repeated toggles never stack duplicates.
     */
    public void showMoreTravelPlaces(View View) {
        // A single route is already shown in full, so clicks do nothing.
        if (tpsfcList.size() == 1) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.more_place_details);
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (!travelPlaceExpandFlag) {
            for (TPSFC item : tpsfcList) {
                View itemView = factory.inflate(R.layout.tp_sfc_layout, null);
                TextView fromPlaceText = (TextView) itemView.findViewById(R.id.from_place);
                TextView toPlaceText = (TextView) itemView.findViewById(R.id.to_place);
                fromPlaceText.setText(item.getFrom_Place());
                toPlaceText.setText(item.getTo_Place());
                linearLayout.addView(itemView);
            }
            findViewById(R.id.places_linear).setVisibility(View.GONE);
            findViewById(R.id.more_route).setVisibility(View.GONE);
            travelPlaceExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            travelPlaceExpandFlag = true;
        } else {
            findViewById(R.id.places_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.more_route).setVisibility(View.VISIBLE);
            travelPlaceExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            linearLayout.removeAllViews();
            travelPlaceExpandFlag = false;
        }

    }


    /**
     * Reads only the first header row; its caller getWorkPlaceDetails has already checked that the
     * row exists and has a category.
     */
    private void showWorkPlace() {
        TPHeader workPlace = tpHeaderList.get(0);
        String workCategory = workPlace.getCategory_Name();
        String workPlaceName = workPlace.getWork_Area();
        txtWorkCategory.setText(workCategory);
        txtWorkPlace.setText(workPlaceName);
    }

    /**
     * Its caller checkPlaceDetails has ensured tpsfcList is non-empty; only the first route is
     * summarised here.
     */
    private void showTPSFC() {
        TPSFC tpsfc = tpsfcList.get(0);
        String fromPlace = tpsfc.getFrom_Place();
        String toPlace = tpsfc.getTo_Place();
        txtFromPlace.setText(fromPlace);
        txtToPlace.setText(toPlace);
    }

    private void showActivities() {
        TPHeader tpHeaderActivity = tpHeaderList.get(0);
        String activity = tpHeaderActivity.getActivity_Name();
        txtActivityName.setText(activity);

    }

    /**
     * Opens the work place editor without a header extra, unlike WorkPlaceModify, and finishes
     * this screen.
     */
    public void workplaceAdd(View View) {
        Intent addTPWorkPlace = new Intent(this, AddTPAttendanceWorkPlaceDetailsActivity.class);
        startActivity(addTPWorkPlace);
        finish();
    }

    /**
     * Passes the first header row under "tpHeader", so tpHeaderList must already be loaded.
     */
    public void WorkPlaceModify(View View) {
        Intent addTPWorkPlaceDetailsIntent = new Intent(this, AddTPAttendanceWorkPlaceDetailsActivity.class);
        addTPWorkPlaceDetailsIntent.putExtra("tpHeader", tpHeaderList.get(0));
        startActivity(addTPWorkPlaceDetailsIntent);
        finish();
    }

    /**
     * placeAdd and placeDetailsAdd open the same screen with the same TP_SFC_ATTENDANCE_OBJ flag,
     * then finish this one.
     */
    public void placeAdd(View View) {
        Intent addTPPlaceDetailsIntent = new Intent(this, AddTPPlaceDetailsActivity.class);
        addTPPlaceDetailsIntent.putExtra("TP_SFC_ATTENDANCE_OBJ", true);
        startActivity(addTPPlaceDetailsIntent);
        finish();
    }

    /**
     * Skipping travel places only opens the remarks step and changes no data. The button is hidden
     * when SFC is mandatory.
     */
    public void placeSkip(View View) {
        findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
    }

    public void placeDetailsAdd(View View) {
        Intent addTPPlaceDetailsIntent = new Intent(this, AddTPPlaceDetailsActivity.class);
        addTPPlaceDetailsIntent.putExtra("TP_SFC_ATTENDANCE_OBJ", true);
        startActivity(addTPPlaceDetailsIntent);
        finish();
    }

    /**
     * Opens the travel place modify screen with the same attendance flag and finishes this one.
     */
    public void placesModify(View View) {
        Intent tpTravelModifyIntent = new Intent(this, TPTravelModify.class);
        tpTravelModifyIntent.putExtra("TP_SFC_ATTENDANCE_OBJ", true);
        startActivity(tpTravelModifyIntent);
        finish();

    }

    /**
     * Add and modify open the same activity screen with no extras.
     */
    public void ActivityDetailsAdd(View View) {
        Intent addTPAcivityDetailsIntent = new Intent(this, TPAttendanceActivityDetails.class);
        startActivity(addTPAcivityDetailsIntent);
        finish();

    }

    public void ActivityModify(View View) {
        Intent addTPAcivityDetailsIntent = new Intent(this, TPAttendanceActivityDetails.class);
        startActivity(addTPAcivityDetailsIntent);
        finish();

    }

    /**
     * Unlike the other handlers, the remarks screens leave this activity running, so onResume
     * reloads the cards on return.
     */
    public void remarksDetailsAdd(View View) {
        Intent addTPAcgeneralRemarkIntent = new Intent(this, AddTPGeneralRemarksActivity.class);
        addTPAcgeneralRemarkIntent.putExtra("GENERAL_REMARKS", true);
        startActivity(addTPAcgeneralRemarkIntent);

    }

    /**
     * Passes the stored remarks text under "tpRemarks" before stripping, with its ~ and ^
     * characters still in it.
     */
    public void remarksDetailsModify(View View) {
        Intent addTPAcgeneralRemarkIntent = new Intent(this, AddTPGeneralRemarksActivity.class);
        addTPAcgeneralRemarkIntent.putExtra("tpRemarks", tpHeaderList.get(0).getRemarks());
        addTPAcgeneralRemarkIntent.putExtra("GENERAL_REMARKS", true);
        startActivity(addTPAcgeneralRemarkIntent);
    }


    /**
     * The validator is built with an empty route list only to ask whether intermediate validation
     * applies to this entry id. The add button is left as it is when the header list is empty or
     * the category is blank.
     */
    private void hideAddTravelButtonBasedOnCategory() {
        int TP_Entry_Id = mTPHeader.getTP_Entry_Id();
        TPSFCValidtion tp = new TPSFCValidtion(new ArrayList<TPSFC>(), context, TP_Entry_Id);
        if (tpHeaderList != null && tpHeaderList.size() > 0) {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(tpHeaderList.get(0).getCategory_Name())) {
                // No travel places can be added for HQ or when intermediate validation does not apply
                if ("HQ".equalsIgnoreCase(tpHeaderList.get(0).getCategory_Name()) || !tp.intermediateValidationApplicable()) {
                    placesAdd.setVisibility(View.GONE);
                }
            } else {
                Log.d("tpHeader List is empty", "");
            }
        }
    }

    /**
     * When travel places are shown and SFC is mandatory, the routes must pass validateTP, an
     * activity must be set and at least one place must exist. Otherwise only an activity name is
     * required. Only a passing path reaches updateTheTPStatus.
     */
    public synchronized void submitTP(View w) {

        boolean status = true;

        if (travelPlaceVisible && isSfcMandatory) {
            status = validateTP();
            if (status) {
                if (tpHeaderList.get(0).getActivity_Name() != null && tpHeaderList.get(0).getActivity_Name().length() > 0) {
                    if (tpsfcList != null && tpsfcList.size() != 0) {
                    } else {
                        showMessagebox(context, "please enter travel place", null, true);
                        return;
                    }
                } else {
                    showMessagebox(context, "please enter activity", null, true);
                    return;
                }
                updateTheTPStatus();
            } else {
                // validateTP has already shown its own message, so a failed validation shows that
                // message and this toast.
                Toast.makeText(context, "error in inserting", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (tpHeaderList.get(0).getActivity_Name() != null && tpHeaderList.get(0).getActivity_Name().length() > 0) {
                updateTheTPStatus();
            } else {
                showMessagebox(context, "please enter activity", null, true);
            }

        }
    }

    /**
     * Registers the result callback, then writes status 2 for the current entry id. On success the
     * cached current TP object is given the same status and stored back in the repository.
     */
    public void updateTheTPStatus() {
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int affectedRowsCount) {
                mTPHeader.setTP_Status(2);
                mTourPlannerRepository.setCurrentTPObj(TPAttendanceEntryActivity.this, mTPHeader);
                String configValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_MINCOUNTVALID_IN_TP.name());
                // When SFC_MINCOUNTVALID_IN_TP is No in any case, a non-cancellable dialog is
                // built. Upload Now opens the upload screen and finishes this one, and Later goes
                // back. Any other value goes straight back.
                if (configValue.equalsIgnoreCase("No")) {
                    FancyAlertDialog.Builder alert = new FancyAlertDialog.Builder(TPAttendanceEntryActivity.this)
                            .setTitle("Ready To Upload")
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage(getResources().getString(R.string.submit_tp_msg))
                            .setNegativeBtnText("Later")
                            .setPositiveBtnBackground(Color.parseColor("#17487A"))
                            .setPositiveBtnText("Upload Now")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String string) {
                                    Intent intent = new Intent(TPAttendanceEntryActivity.this, TPUploadActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    alert.OnNegativeClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick(String string) {
                            onBackPressed();
                        }
                    }).build();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String message) {

            }
        });
        mTourPlannerRepository.updateTheTPStatus(mTPHeader.getTP_Entry_Id(), 2);
    }


    private void insertTPHeader() {
        mTPHeader.setTP_Status(2);
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int affectedRowsCount) {
                mTourPlannerRepository.setCurrentTPObj(TPAttendanceEntryActivity.this, mTPHeader);
                finish();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String message) {

            }
        });
        mTourPlannerRepository.insertTpHeaderDetails(mTPHeader, false, false);
    }

    /**
     * Maps TPSFCValidtion codes to messages. 1 passes; -1 means no SFCs for the category; -2 and
     * -3 share the invalid-SFC text; -4 means incomplete places; -5 duplicates; -6 expired. Any
     * other code fails without a message.
     */
    private boolean validateTP() {
        TPSFCValidtion tp;

        int errorCode = (tp = new TPSFCValidtion(tpsfcList, this, mTPHeader.getTP_Entry_Id())).validate();
        switch (errorCode) {
            case 1:
                return true;
            case -1:
                showErrorDialog(getString(R.string.no_sfcs_entered_for_the_given_category));
                return false;
            case -2:
                showErrorDialog(getString(R.string.entered_sfc_is_invalid));
                return false;
            case -3:
                showErrorDialog(getString(R.string.entered_sfc_is_invalid));
                return false;

            case -4:
                showMessagebox(this, "Please complete your travelled places.", null, true);
                return false;
            case -5:
                showErrorDialog(getString(R.string.entered_duplicate_sfcs));
                return false;

            case -6:
                showMessagebox(this, "Your selected SFC has been expired.", null, true);
                return false;

        }

        return false;
    }

    /**
     * The layout listeners size these to the work place, travel place and activity sections
     * respectively.
     */
    View divider1, divider2, divider3;
    int activityDetailsHeight;
    /**
     * Holds the last activity settings list delivered by GetTPActivityDetails.
     */
    List<TPHeader> tpActivityDetailsList = new ArrayList<>();

    /**
     * Fetches the activity setting rows for the current entry. The callback decides isSfcMandatory
     * before drawing the activity card, and the loop stops at the first row that makes SFC
     * mandatory, after hiding the skip button.
     */
    public void GetTPActivityDetails() {
        mTourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> TPActivityDetails) {
                Log.d("TPActivity Size", TPActivityDetails.size() + "");
                tpActivityDetailsList = TPActivityDetails;
                isSfcMandatory = false;
                // SFC is mandatory when a setting has no name or an active SFC setting is switched on
                for (TPHeader activityTemplate : TPActivityDetails) {
                    if (!TextUtils.isEmpty(activityTemplate.getSetting_Name())) {
                        if (activityTemplate.getSetting_Name().equalsIgnoreCase("SFC")) {
                            if (activityTemplate.getSetting_Value() == 1 && activityTemplate.getStatus() == 1) {
                                findViewById(R.id.place_skip).setVisibility(View.GONE);
                                isSfcMandatory = true;
                                break;
                            }
                        }
                    } else {

                        findViewById(R.id.place_skip).setVisibility(View.GONE);
                        isSfcMandatory = true;
                        break;

                    }
                }

                // With SFC mandatory and travel shown, submit is offered here only once places
                // exist; checkActivityDetails never shows it in that case.
                if (isSfcMandatory && travelPlaceVisible) {
                    if (tpsfcList != null && tpsfcList.size() > 0) {
                        findViewById(R.id.submit_draft_layout).setVisibility(View.VISIBLE);
                    }
                }
                checkActivityDetails();
            }

            @Override
            public void GetTPHeaderFailureCB(String message) {
                Log.d("TP Activity Error", message);
            }
        });
        mTourPlannerRepository.GetTPActivityDetailsBasedOnTPEntryyId(mTPHeader.getTP_Entry_Id());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The toolbar up arrow takes the same path as the back key, so it also sets
            // REFRESH_CALENDAR_RESULT.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The result code must be set before super.onBackPressed closes the screen so that it is
        // delivered with it.
        setResult(REFRESH_CALENDAR_RESULT);
        super.onBackPressed();
        finish();
    }
}
