/*
 * Collects the work place, the work category and an optional beat/patch (CP) for the current tour
 * plan (TP) header. It stores the header and, when a CP was chosen, copies that CP's doctors and
 * chemists into the TP. onCreate binds the views, loads categories into the spinner, wires the
 * clicks and fills the screen from the header held by TourPlannerRepository, choosing add mode
 * (Submit) or edit mode (Save). Picking a CP or a work place goes through child screens whose
 * results arrive in onActivityResult. Saving is a chain of callbacks: header insert, then CP
 * doctors, then CP chemists, then onBackPressed, which opens TPFieldRCPAEntryActivity and finishes
 * this screen.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.header.WorkLocation;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.TPFieldRCPAEntryActivity;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class AddTPWorkPlaceDetailsActivity extends RootActivity {
    Spinner mWorkCategorySpinner;
    View mWorkPlace, mCampaignPlanner;
    Button mSubmit, mSave;
    ArrayAdapter<WorkCategory> mAdapter;
    WorkCategory selectedWorkCategory;
    ArrayList<WorkCategory> mWorkCategoryList;
    String showWorkPlace;
    TextView lblCampaignPlanner;
    TourPlannerRepository mTourPlannerRepository;
    /**
     * Entry id of the current TP header, read once in intializeViews and used to count
     * accompanists before choosing which CP selection screen to open.
     */
    int tpId = 0;
    PrivilegeUtil mPrivilegeUtil;
    /**
     * Request codes that onActivityResult uses to tell a returning CP pick from a returning work
     * place pick.
     */
    private final static int REQUEST_CAMPAIGN = 1;
    private final static int REQUEST_WORKPLACE = 2;
    /**
     * CP shown on screen. It stays null in add mode until one is picked, is seeded from the
     * header's CP fields in edit mode, and is replaced by each pick returned under
     * REQUEST_CAMPAIGN.
     */
    CampaignPlanner selectedCampaignPlanner;
    /**
     * Set in getPrivilegeValues, which falls back to the "no" string resource when the privilege
     * is absent, so the later YES and No comparisons get a non-null value.
     */
    String campaignPlannerPrivilegeValue;
    TextView txtWorkPlace, txtCampaignPlan;
    TextView place_text;
    /**
     * Header being edited; the form writes into it and the save callback stores it back as the
     * current TP object.
     */
    TPHeader mTPHeader;
    View.OnClickListener mOnClickListener;
    /**
     * Set only when insertTPHeader copies a selected CP into the header; a non-empty value is what
     * makes the save callback go on to copy CP doctors and chemists.
     */
    String selectedCpCode;
    String cpSelectedWorkCategory;
    /**
     * Region code of the CP that was on the header when the screen opened, compared in
     * insertTPHeader with the region of the newly chosen CP.
     */
    String previous_CP_Region_Code;
    String mAccRegionCode;
    CampaignPlannerRepository campaignPlannerRepository;
    /**
     * Static, so the value is shared by every instance of this screen; submitWorkPlaceDetails sets
     * it to true once the work place and category checks pass, whether or not the CP checks that
     * follow also pass.
     */
    private static boolean WORK_DETAILS_FLAG = false;

    /**
     * The beat/patch label and the two prompts built from it in getIntentData. The "Select" prompt
     * doubles as the placeholder text of the CP field, so comparing the field or a CP name with it
     * tells whether a CP has really been chosen.
     */
    String lbl_Beat_Patch ="";
    String lbl_select_beat_patch = "";
    String lbl_please_select_beat_patch = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views and the TP header must exist before loadSpinner, the spinner needs
        // its adapter before listeners and selections are set, and getIntentData reads the header
        // that intializeViews loaded.
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_tpwork_place_details);
        intializeViews();
        loadSpinner();
        addListeners();
        getIntentData();

    }

    private void intializeViews() {
        mWorkCategorySpinner = (Spinner) findViewById(R.id.Spinner);
        mWorkPlace = findViewById(R.id.card_view_work_place);
        mCampaignPlanner = findViewById(R.id.card_view_campaign_plan);
        mSubmit = (Button) findViewById(R.id.submit_button);
        mSave = (Button) findViewById(R.id.save_button);
        txtWorkPlace = (TextView) findViewById(R.id.txt_work_place);
        txtCampaignPlan = (TextView) findViewById(R.id.txt_campaign_plan);
        lblCampaignPlanner = (TextView) findViewById(R.id.lbl_campaign_plan);
        place_text = (TextView) findViewById(R.id.place_text);
        mTourPlannerRepository = new TourPlannerRepository(this);
        mPrivilegeUtil = new PrivilegeUtil(this);
        mWorkCategoryList = new ArrayList<>();
        // The header comes from the repository's current TP object, the same one the save callback
        // later writes back with setCurrentTPObj.
        mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
        tpId = mTPHeader.getTP_Entry_Id();
        campaignPlannerRepository = new CampaignPlannerRepository(this);
        // The region code of the CP already on the header is kept so that saving with a CP of
        // another region can delete the earlier doctor and chemist rows.
        if(mTPHeader != null && !TextUtils.isEmpty(mTPHeader.getCP_Code())) {
            previous_CP_Region_Code = mTPHeader.getCP_Region_Code();
        }
        ConfigSettingsUtil mConfigSettingsUtil = new ConfigSettingsUtil(AddTPWorkPlaceDetailsActivity.this);
        showWorkPlace = mConfigSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        // When the config hides the work place, the text is cleared here and insertTPHeader later
        // stores a null work area.
        if (showWorkPlace.equalsIgnoreCase("NO")) {
            mWorkPlace.setVisibility(View.GONE);
            place_text.setVisibility(View.GONE);
            txtWorkPlace.setText("");
        }
    }

    /**
     * To load spinner with work categories
     */

    private void loadSpinner() {
        // Tints the spinner background gray. The adapter wraps mWorkCategoryList before loading
        // starts, so categories that arrive later show up on notifyDataSetChanged.
        mWorkCategorySpinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
        mAdapter = new ArrayAdapter<WorkCategory>(this,
                R.layout.support_simple_spinner_dropdown_item, mWorkCategoryList);
        loadWorkCategories();
        mWorkCategorySpinner.setAdapter(mAdapter);
    }

    /**
     * Requests the work categories for the DCR date held in preferences, formatted by DateHelper
     * with the dd-MMM-yyyy pattern, and gets the outcome through the listener registered just
     * before the request.
     */
    void loadWorkCategories() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {

            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> categoryList) {
                // Appends to the list that backs mAdapter, so the spinner shows the new items
                // after notifyDataSetChanged; on failure the message is only shown as a toast.
                mWorkCategoryList.addAll(categoryList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String strErrorMessage) {
                Toast.makeText(AddTPWorkPlaceDetailsActivity.this, strErrorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        workCategoryRepository.getAllCategoryList(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
    }

    /**
     * Attach listeners to buttons
     */
    private void addListeners() {
        mWorkCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the chosen category object; submitWorkPlaceDetails, validateWorkDetails
                // and insertTPHeader read its name and code from here rather than from the
                // spinner.
                selectedWorkCategory = (WorkCategory) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // One listener serves all four clickable views and dispatches on the view id.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.submit_button:
                        submitWorkPlaceDetails();
                        break;
                    case R.id.card_view_work_place:
                        getWorkPlace();
                        break;
                    case R.id.card_view_campaign_plan:
                        getCampaignPlanner();
                        break;
                    case R.id.save_button:
                        if (validateWorkDetails()) {
                            // Disabling Save blocks a second insert while one is under way; the
                            // header-insert and CP doctor or chemist failure callbacks turn it
                            // back on.
                            mSave.setEnabled(false);
                            insertTPHeader();
                        }
                        break;
                }
            }
        };
        mCampaignPlanner.setOnClickListener(mOnClickListener);
        mWorkPlace.setOnClickListener(mOnClickListener);
        mSubmit.setOnClickListener(mOnClickListener);
        mSave.setOnClickListener(mOnClickListener);
    }

    /**
     * To load labels and fill the screen from the current TP header
     */

    private void getIntentData() {

        // Labels are looked up before the screen is filled because the "Select" prompt is written
        // into the CP field below.
        LabelRepository mLabelRepository = new LabelRepository(this);
        lbl_Beat_Patch = mLabelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        lbl_select_beat_patch = "Select " + lbl_Beat_Patch;
        lbl_please_select_beat_patch = "Please select " + lbl_Beat_Patch + " name" ;
        // A non-empty work area on the header marks edit mode. The fields are prefilled, the
        // header's CP is copied into selectedCampaignPlanner and only Save is shown; in add mode
        // HQ is preselected and only Submit is shown.
        if (!TextUtils.isEmpty(mTPHeader.getWork_Area())) {
            getSupportActionBar().setTitle(getString(R.string.edit_work_place_details));
            cpSelectedWorkCategory = mTPHeader.getCategory_Name();
            txtWorkPlace.setText(mTPHeader.getWork_Area());
            if (!TextUtils.isEmpty(mTPHeader.getCP_Name())) {
                txtCampaignPlan.setText(mTPHeader.getCP_Name());
            } else {
                txtCampaignPlan.setText(lbl_select_beat_patch);
            }
            selectedCampaignPlanner = new CampaignPlanner();
            selectedCampaignPlanner.setCP_Id(mTPHeader.getCP_Id());
            selectedCampaignPlanner.setCP_Code(mTPHeader.getCP_Code());
            selectedCampaignPlanner.setCP_Name(mTPHeader.getCP_Name());
            // getPositionByCategory falls back to position 0 when the header's category name is
            // not in the list.
            mWorkCategorySpinner.setSelection(getPositionByCategory(mTPHeader.getCategory_Name()));
            //Default mWorkCategorySpinner should be disabled, if CP is own CP for logging region
            if(campaignPlannerRepository.checkOwnCPOrNot(mTPHeader.getCP_Name(), mTPHeader.getCP_Code(), PreferenceUtils.getRegionCode(this)))
                mWorkCategorySpinner.setEnabled(false);
            else
                mWorkCategorySpinner.setEnabled(true);
            mSubmit.setVisibility(View.GONE);
            mSave.setVisibility(View.VISIBLE);
        } else {
            getSupportActionBar().setTitle(getString(R.string.add_work_place));
            mWorkCategorySpinner.setSelection(getPositionByCategory("HQ"));
            mSubmit.setVisibility(View.VISIBLE);
            mSave.setVisibility(View.GONE);
        }
        getPrivilegeValues();
    }

    /**
     * Shows the CP label and field only when the privilege is yes or optional; any other value
     * leaves their visibility unchanged. The field is reset to the "Select" prompt when the header
     * has no work area or no CP name.
     */
    private void getPrivilegeValues() {
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(this);
        campaignPlannerPrivilegeValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAMPAIGN_PLANNER.name());
        if (campaignPlannerPrivilegeValue == null)
            campaignPlannerPrivilegeValue = getString(R.string.no);
        if (getString(R.string.yes).equalsIgnoreCase(campaignPlannerPrivilegeValue) || getString(R.string.optional).equalsIgnoreCase(campaignPlannerPrivilegeValue)) {
            lblCampaignPlanner.setVisibility(View.VISIBLE);
            mCampaignPlanner.setVisibility(View.VISIBLE);
        }
        lblCampaignPlanner.setText(lbl_Beat_Patch);
        if (TextUtils.isEmpty(mTPHeader.getWork_Area()) || TextUtils.isEmpty(mTPHeader.getCP_Name()))
            txtCampaignPlan.setText("" + lbl_select_beat_patch +"");
    }

    /**
     * To invoke TP CP selection screen
     */

    private void getCampaignPlanner() {
        //Call accompanist screen if accompanist count is available
        int count = mTourPlannerRepository.getAccompanistCount(tpId);
        // With no accompanists on this TP the CP selection screen opens directly. Otherwise the
        // accompanist list comes first when the accompanists-data privilege includes CP or the
        // user's role is 1. Both screens report back under REQUEST_CAMPAIGN.
        if (count > 0) {
            /*Check whether accompanist has privilage for "SHOW ACCOMPANISTS DATA"
             * if show accompnaist data privilage for TP is configured as CP
             * then call acoompanist screen else call CP selection screen directly*/

            // Get show accompanist privilage for TP type
            final PrivilegeUtil privilegeUtil = mPrivilegeUtil;
            String showAccompanistPrivilage = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());

            // Check whether accompanist has privilage for CP
            boolean isShowAccompanistDataCPPrivilageAvailable = showAccCPValidation(showAccompanistPrivilage);

            //Role 1 users also go to the accompanist screen
            if (isShowAccompanistDataCPPrivilageAvailable || PreferenceUtils.getRole(this) == 1) {
                Intent accompanistListActivityIntent = new Intent(this, AccompanistListActivity.class);
                accompanistListActivityIntent.putExtra("KEY_CAMPAIGN_ACCOMPANIST", true);
                accompanistListActivityIntent.putExtra("Is_From_TP", true);
                startActivityForResult(accompanistListActivityIntent, REQUEST_CAMPAIGN);
            } else {
                Intent mWorkCategoryIntent = new Intent(this, com.belvotec.hidoctor.dcr.header.CampaignPlanner.class);
                startActivityForResult(mWorkCategoryIntent, REQUEST_CAMPAIGN);
            }
        } else {
            Intent mWorkCategoryIntent = new Intent(this, com.belvotec.hidoctor.dcr.header.CampaignPlanner.class);
            startActivityForResult(mWorkCategoryIntent, REQUEST_CAMPAIGN);
        }

    }

    /**
     * To remove selected doctors from field rcpa entry screen need to pass cpCode
     */

    private void removeCpSelectedDoctors() {
        // Works from the CP code still on the header, which is the CP being replaced, because
        // onActivityResult calls this before it takes the new pick. It looks up that CP's doctor
        // and chemist codes and deletes them; with no CP code on the header nothing is deleted.
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(this);
        if (!TextUtils.isEmpty(mTPHeader.getCP_Code())) {
            List<CampaignPlanner> cpDoctorCodeList = campaignPlannerRepository.getCPDoctorCode(mTPHeader.getCP_Code());
            if (cpDoctorCodeList != null && cpDoctorCodeList.size() > 0) {
                campaignPlannerRepository.deleteCPDoctors(cpDoctorCodeList);
            }
            List<CampaignPlanner> cpChemistCodeList = campaignPlannerRepository.getCPChemistCode(mTPHeader.getCP_Code());
            if (cpChemistCodeList != null && cpChemistCodeList.size() > 0)
                campaignPlannerRepository.deleteCPChemist(cpChemistCodeList);
        }
    }

    /**
     * To check accompanist has CP privilage or not for TP type
     */
    public boolean showAccCPValidation(String privilageValueForTPType) {

        // Splits the comma-separated value and returns true on the first entry equal to "CP"
        // ignoring case; null or empty input returns false. For "DOCTOR,CP" the parts are "DOCTOR"
        // and "CP", so the result is true. Entries are compared without trimming, so "DOCTOR, CP"
        // gives " CP" and the result is false.
        String sTPAccPrivileges = privilageValueForTPType;

        //taking the TP Accompanis priviledge in the string as comma separated values
        if (!TextUtils.isEmpty(sTPAccPrivileges)) {
            //splitting the string to string array based upon the comma ','
            String[] sArrTPDetails = sTPAccPrivileges.split(",");

            int length = sArrTPDetails.length;
            for (int i = 0; i < length; i++) {
                //comparing the constant
                if (sArrTPDetails[i].equalsIgnoreCase("CP")) {
                    //CP privilage is available for accompanist
                    return true;
                }
            }
        }

        //CP privilage is not available for accompanist
        return false;
    }

    /**
     * To get position of category from list
     */

    int getPositionByCategory(String category) {
        // Returns the index of the first category whose name matches ignoring case, and 0 when
        // nothing matches or the list is empty. For the list [A, HQ, EX] and "hq" the result is 1;
        // for "Field" it is 0.
        int pos = 0;
        for (int i = 0; i < mWorkCategoryList.size(); i++) {
            if (mWorkCategoryList.get(i).getCategory_Name().equalsIgnoreCase(category)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * To invoke work place screen
     */
    private void getWorkPlace() {
        // Passes the TP date to WorkLocation under the key "DATE"; the chosen place comes back
        // under REQUEST_WORKPLACE.
        Intent mWorkPlaceIntent = new Intent(this, WorkLocation.class);
        mWorkPlaceIntent.putExtra("DATE", mTPHeader.getTP_Date());
        startActivityForResult(mWorkPlaceIntent, REQUEST_WORKPLACE);
    }

    /**
     * To get data from sub modules
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled pick, leaves the screen as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMPAIGN:

                    // A CP pick replaces the current one. The old CP's selections are deleted
                    // first, then the new CP is shown, and its header is fetched to fill the
                    // category and the work place.
                    if (data != null && data.getSerializableExtra("campaignPlanner") != null) {
                        if (mTPHeader != null) {
                            // The current CP's doctor and chemist selections are deleted once another
                            // CP is picked, so they do not stay attached to the TP.
                            removeCpSelectedDoctors();
                        }
                        selectedCampaignPlanner = (CampaignPlanner) data.getSerializableExtra("campaignPlanner");
                        mAccRegionCode = data.getStringExtra("accRegionCode");
                        txtCampaignPlan.setText(selectedCampaignPlanner.getCP_Name());

                        final CampaignPlannerRepository  campaignPlannerRepository = new CampaignPlannerRepository(this);
                        campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
                            @Override
                            public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlannerHeaderList) {
                                // When a CP header is found, its category selects the spinner item
                                // and its work area replaces the work place text; with none,
                                // cpSelectedWorkCategory is set to the empty-string resource.
                                if(campaignPlannerHeaderList.size() > 0) {
                                    mWorkCategorySpinner.setSelection(getPositionByCategory(campaignPlannerHeaderList.get(0).getCategory_Name()));
                                    cpSelectedWorkCategory = campaignPlannerHeaderList.get(0).getCategory_Name();
                                    txtWorkPlace.setText(campaignPlannerHeaderList.get(0).getWork_Area());
                                }
                                else
                                    cpSelectedWorkCategory = getString(R.string.empty_string);

                                //Default mWorkCategorySpinner should be disabled, if CP is own CP for logging region
                                if(campaignPlannerRepository.checkOwnCPOrNot(selectedCampaignPlanner.getCP_Name(), selectedCampaignPlanner.getCP_Code(), PreferenceUtils.getRegionCode(AddTPWorkPlaceDetailsActivity.this)))
                                    mWorkCategorySpinner.setEnabled(false);
                                else
                                    mWorkCategorySpinner.setEnabled(true);
                            }

                            @Override
                            public void GetCampaingPlannerHeaderFailureCB(String strErrorMessage) {

                            }
                        });
                        campaignPlannerRepository.GetCampaignHeaderDetailsBasedonCPId(selectedCampaignPlanner.getCP_Id());
                    }
                    break;
                case REQUEST_WORKPLACE:
                    // A returned flexi work place, when present, overrides the place name that was
                    // set just before it.
                    if (data != null) {
                        data.getExtras();
                        txtWorkPlace.setText(data.getStringExtra("placename"));

                    }
                    if (data != null && data.getStringExtra("FlexiWorkPlace")!= null) {
                        txtWorkPlace.setText(data.getStringExtra("FlexiWorkPlace"));
                    }

                    break;
            }
        }
    }

    /**
     * To Submit work place details and call Second step for TP
     */
    private void submitWorkPlaceDetails() {
        // Checks run in order and stop at the first failure. They test whether the work place is
        // still the placeholder, then whether the category is missing or the placeholder. When the
        // CP privilege is YES, they also test for the "Select" prompt in the CP field and for an
        // invalid CP. A placeholder work place with showWorkPlace other than YES shows no message
        // and saves nothing.
        String selectedCampaignPlan = txtCampaignPlan.getText().toString();
        String selectedWorkPlace = txtWorkPlace.getText().toString();
        Log.d("CampPrivValue", campaignPlannerPrivilegeValue);
        if (selectedWorkPlace.equalsIgnoreCase(getString(R.string.select_work_place))) {
            if (showWorkPlace.equalsIgnoreCase("YES"))
                showMessagebox(this, getString(R.string.please_select_work_place), null, true);
        } else if (selectedWorkCategory == null || selectedWorkCategory.getCategory_Name().equalsIgnoreCase("Select work category")) {
            showMessagebox(this, getString(R.string.please_select_work_category), null, true);

        } else {
            //If cp is enabled and selected
            if ("YES".equalsIgnoreCase(campaignPlannerPrivilegeValue)) {
                if (lbl_select_beat_patch.equalsIgnoreCase(selectedCampaignPlan)) {
                    showMessagebox(this, lbl_please_select_beat_patch +"", null, true);
                } else if (validateCP(selectedCampaignPlan)) {
                    // Submit is disabled only on this CP path, and the failure callbacks re-enable
                    // it; when the privilege is not YES the header is inserted straight away with
                    // the button left enabled.
                    mSubmit.setEnabled(false);
                    insertTPHeader();
                }

            } else {
                insertTPHeader();
            }
            WORK_DETAILS_FLAG = true;
        }
    }


    /**
     * Returns false, after a message, only when a CP name is present, is not the "Select" prompt,
     * and isValidCP returns less than 1 for that name in the region found for the selected CP's
     * code. Empty or placeholder input passes.
     */
    private boolean validateCP(String selectedCampaignPlan) {
        if(selectedCampaignPlan != null &&
                (!TextUtils.isEmpty(selectedCampaignPlan) && !lbl_select_beat_patch.equalsIgnoreCase(selectedCampaignPlan))) {
            CampaignPlannerRepository crepo = new CampaignPlannerRepository(this);
            String cpregcode = crepo.getRegionCodeBasedOnCPCode(selectedCampaignPlanner.getCP_Code());
            int validateCP = crepo.isValidCP(selectedCampaignPlan, cpregcode);
            if(validateCP < 1)
            {
                showMessagebox(this, getString(R.string.your_selected_cp_is_invalid), null, true);
                return false;
            }
            else {
                return true;
            }
        }
        return true;
    }

    /**
     * To insert TP header and move to field rcpa entry screen
     */

    private void insertTPHeader() {
        // Copies the form into mTPHeader and saves it through the repository; the outcome arrives
        // in the callback registered below.
        mTPHeader.setCategory_Code(selectedWorkCategory.getCategory_Code());

        // Work place update in Tp when const showWorkPlace is NO
        if (showWorkPlace.equalsIgnoreCase("NO")) {
            mTPHeader.setWork_Area(null);
        } else {
            mTPHeader.setWork_Area(txtWorkPlace.getText().toString());
        }
        mTPHeader.setCategory_Name(selectedWorkCategory.getCategory_Name());
        // A "No" privilege clears the CP id, code and name. Otherwise the chosen CP, when there is
        // one, is copied along with its region code.
        if ("No".equalsIgnoreCase(campaignPlannerPrivilegeValue)) {
            mTPHeader.setCP_Id(0);
            mTPHeader.setCP_Code(null);
            mTPHeader.setCP_Name(null);
        } else if (selectedCampaignPlanner != null) {
            mTPHeader.setCP_Id(selectedCampaignPlanner.getCP_Id());
            mTPHeader.setCP_Code(selectedCampaignPlanner.getCP_Code());
            mTPHeader.setCP_Name(selectedCampaignPlanner.getCP_Name());
            mTPHeader.setCP_Region_Code(selectedCampaignPlanner.getRegion_Code());
            selectedCpCode = selectedCampaignPlanner.getCP_Code();
            // Switching CP across regions removes the TP's doctor and chemist rows of the old
            // region. With previous region R1 and new region R2, deleteCPDoctor(R1, entry id)
            // runs; with equal regions, or either one null, nothing is deleted.
            if(previous_CP_Region_Code != null && selectedCampaignPlanner.getRegion_Code() != null && !previous_CP_Region_Code.equalsIgnoreCase(selectedCampaignPlanner.getRegion_Code()))
                deleteCPDoctor(previous_CP_Region_Code, mTPHeader.getTP_Entry_Id());
        }

        // Work place update in Tp when const showWorkPlace is NO
        if (showWorkPlace.equalsIgnoreCase("NO")) {
            mTPHeader.setWork_Area(null);
        } else {
            mTPHeader.setWork_Area(txtWorkPlace.getText().toString());
        }
        mTPHeader.setCategory_Code(selectedWorkCategory.getCategory_Code());
        // A chosen CP whose name is empty or still the "Select" prompt is stored with a null CP
        // name.
        if (selectedCampaignPlanner != null && (TextUtils.isEmpty(selectedCampaignPlanner.getCP_Name()) || lbl_select_beat_patch.equalsIgnoreCase(selectedCampaignPlanner.getCP_Name()))) {
            mTPHeader.setCP_Name(null);
        }

        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int i) {
                // A result above 0 counts as success; any other value leaves the screen and the
                // disabled buttons as they are.
                if (i > 0) {
                    int cpModified = 0;
                    // Both modified flags are cleared on the header before it is written back as
                    // the current TP object. cpModified records whether the CP had changed, and
                    // insertCPChemist uses it to decide whether to leave the screen.
                    int mIsWorkCategoryModified = mTPHeader.getIsWorkCategoryModified();
                    if (mIsWorkCategoryModified == 1) {
                        mTPHeader.setIsWorkCategoryModified(0);
                    }
                    if ( mTPHeader.getIsCPModified() == 1) {
                        mTPHeader.setIsCPModified(0);
                        cpModified = 1;
                    }
                    mTourPlannerRepository.setCurrentTPObj(AddTPWorkPlaceDetailsActivity.this, mTPHeader);
                    //Check whether CP is selected or not
                    if (!TextUtils.isEmpty(selectedCpCode)) {
                        Log.v("cp_modigy_", "are_caclled");
                        insertCPDoctors(selectedCpCode, cpModified);
                    } else
                        onBackPressed();
                }
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String strErrorMessage) {
                // Both buttons are re-enabled so the user can retry after reading the message.
                mSave.setEnabled(true);
                mSubmit.setEnabled(true);
                showMessagebox(AddTPWorkPlaceDetailsActivity.this, strErrorMessage, null, true);
            }
        });

        mTourPlannerRepository.insertTpHeaderDetails(mTPHeader, false, true);
    }

    /**
     * Deletes the TP entry's doctor rows and chemist rows for the given region through two
     * repository calls.
     */
    private void deleteCPDoctor(String regionCode, int tpEntryId) {
        mTourPlannerRepository.deleteTPDoctorDetailsFrom_tran_tp_doctor(tpEntryId, regionCode);
        mTourPlannerRepository.deleteTPChemistrDetailsFrom_tran_tp_chemist(tpEntryId, regionCode);

    }

    /**
     * Requests the CP's doctors, passing CUSTOMER_NAME to the repository, maps them to TP doctor
     * rows and bulk-inserts them, then moves on to chemists. Chemists are fetched even when the CP
     * has no doctors; on failure the chain stops and both buttons are re-enabled.
     */
    private void insertCPDoctors(final String cpCode,final int cpmodify) {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(this);
        campaignPlannerRepository.SetGetCPDoctorsCB(new CampaignPlannerRepository.GetCPDoctorsCB() {
            @Override
            public void GetCPDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    Log.d("CPDoctorsList Size", "" + cpDoctorsList.size());
                    TourPlannerRepository mTourPlannerRepository = new TourPlannerRepository(AddTPWorkPlaceDetailsActivity.this);
                    List<TPDoctors> mCPDoctors = getCPDoctors(cpDoctorsList);
                    mTourPlannerRepository.TpSelectedDoctorsBulkInsert(mCPDoctors);
                }
                insertCPChemist(cpCode,cpmodify);
            }

            @Override
            public void GetCPDoctorsFailureCB(String strErrorMessage) {
                Log.d("CPDoctors Error:", strErrorMessage);
                mSave.setEnabled(true);
                mSubmit.setEnabled(true);
            }
        });
        campaignPlannerRepository.GetCPDoctorsListGroupByHospitalName(cpCode, "CUSTOMER_NAME");
    }

    /**
     * Chemist step of the same chain and its last one. After the bulk insert it leaves for the
     * RCPA screen only when cpmodify is 0, so when the CP had been modified the screen stays open.
     */
    private void insertCPChemist(String cpCode,final int cpmodify) {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(this);
        campaignPlannerRepository.SetGetCPDoctorsCB(new CampaignPlannerRepository.GetCPDoctorsCB() {
            @Override
            public void GetCPDoctorsSuccessCB(List<CPDoctors> cpDoctorsList) {
                if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
                    Log.d("CPDoctorsList Size", "" + cpDoctorsList.size());
                    TourPlannerRepository mTourPlannerRepository = new TourPlannerRepository(AddTPWorkPlaceDetailsActivity.this);
                    List<TPDoctors> mCPChemist = getCPChemist(cpDoctorsList);
                    mTourPlannerRepository.TpSelectedChemistBulkInsert(mCPChemist);
                }
                if(cpmodify == 0)
                    onBackPressed();
            }

            @Override
            public void GetCPDoctorsFailureCB(String strErrorMessage) {
                Log.d("CPDoctors Error:", strErrorMessage);
                mSave.setEnabled(true);
                mSubmit.setEnabled(true);
            }
        });
        campaignPlannerRepository.GetCPChemistListGroupByHospitalName(cpCode, "CUSTOMER_NAME");
    }

    /**
     * Turns CP chemist rows into TPDoctors objects through the chemist setters and stamps each one
     * with the header's entry id and, when set, its TP date. Null or empty input gives an empty
     * list.
     */
    List<TPDoctors> getCPChemist(List<CPDoctors> cpChemistList) {
        TPDoctors mTPDoctors;
        List<TPDoctors> mTPChemistList = new ArrayList<>();
        if (cpChemistList != null && cpChemistList.size() > 0) {
            for (CPDoctors mCPDoctors : cpChemistList) {
                mTPDoctors = new TPDoctors();
                mTPDoctors.setChemist_Code(mCPDoctors.getCustomer_Code());
                mTPDoctors.setChemist_Region_Code(mCPDoctors.getRegion_Code());
                mTPDoctors.setChemist_Name(mCPDoctors.getCustomer_Name());
                mTPDoctors.setMDL_Number(mCPDoctors.getMDL_Number());
                mTPDoctors.setSpeciality_Name(mCPDoctors.getSpeciality_Name());
                mTPDoctors.setCategory_Name(mCPDoctors.getCategory_Name());
                mTPDoctors.setCategory_Code(mCPDoctors.getCategory_Code());
                mTPDoctors.setChemist_Region_Name(mCPDoctors.getRegion_Name());
                if (mTPHeader != null) {
                    mTPDoctors.setTP_Entry_Id(mTPHeader.getTP_Entry_Id());
                    if (mTPHeader.getTP_Date() != null)
                        mTPDoctors.setTP_Date(mTPHeader.getTP_Date());
                }
                mTPChemistList.add(mTPDoctors);
            }
        }
        return mTPChemistList;
    }

    /**
     * Doctor version of getCPChemist, with the same mapping done through the doctor setters, the
     * same header stamping and the same empty result for null or empty input.
     */
    List<TPDoctors> getCPDoctors(List<CPDoctors> cpDoctorsList) {
        TPDoctors mTPDoctors;
        List<TPDoctors> mTPDoctorsList = new ArrayList<>();
        if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
            for (CPDoctors mCPDoctors : cpDoctorsList) {
                mTPDoctors = new TPDoctors();
                mTPDoctors.setDoctor_Code(mCPDoctors.getCustomer_Code());
                mTPDoctors.setDoctor_Region_Code(mCPDoctors.getRegion_Code());
                mTPDoctors.setDoctor_Name(mCPDoctors.getCustomer_Name());
                mTPDoctors.setMDL_Number(mCPDoctors.getMDL_Number());
                mTPDoctors.setSpeciality_Name(mCPDoctors.getSpeciality_Name());
                mTPDoctors.setCategory_Name(mCPDoctors.getCategory_Name());
                mTPDoctors.setCategory_Code(mCPDoctors.getCategory_Code());
                mTPDoctors.setDoctor_Region_Name(mCPDoctors.getRegion_Name());
                if (mTPHeader != null) {
                    mTPDoctors.setTP_Entry_Id(mTPHeader.getTP_Entry_Id());
                    if (mTPHeader.getTP_Date() != null)
                        mTPDoctors.setTP_Date(mTPHeader.getTP_Date());
                }
                mTPDoctorsList.add(mTPDoctors);
            }
        }
        return mTPDoctorsList;
    }



    /**
     * Save-mode checks. When the CP privilege is YES, it blocks with a message if the CP field is
     * empty while the work place is shown. It also blocks if the field has text but the selected
     * CP name is empty or the "Select" prompt. Otherwise it records on the header what changed and
     * returns true.
     */
    private boolean validateWorkDetails() {
        if ("YES".equalsIgnoreCase(campaignPlannerPrivilegeValue) && txtCampaignPlan.getText().length() == 0 && showWorkPlace.equalsIgnoreCase("YES")) {
            showMessagebox(this, getString(R.string.please_select_work_place), null, true);
            return false;
        } else if ("YES".equalsIgnoreCase(campaignPlannerPrivilegeValue) && txtCampaignPlan.getText().length() > 0  &&
                (TextUtils.isEmpty(selectedCampaignPlanner.getCP_Name())
                        || lbl_select_beat_patch.equalsIgnoreCase(selectedCampaignPlanner.getCP_Name()))) {
            showMessagebox(this, lbl_please_select_beat_patch, null, true);
            return false;
        } else if (selectedCampaignPlanner.getCP_Name() != null && !selectedCampaignPlanner.getCP_Name().equalsIgnoreCase(mTPHeader.getCP_Name())) {
                // A CP name that differs from the header's, ignoring case, marks the CP as
                // modified. The CP's header is then fetched, and if its category differs from the
                // selected one the change is recorded as a category change instead.
                mTPHeader.setIsCPModified(1);

                CampaignPlannerRepository repo = new CampaignPlannerRepository(this);
                repo.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
                    @Override
                    public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlannerHeaderList) {
                        if (campaignPlannerHeaderList.size() > 0 && !selectedWorkCategory.getCategory_Name().equalsIgnoreCase(campaignPlannerHeaderList.get(0).getCategory_Name())) {
                            mTPHeader.setIsWorkCategoryModified(1);
                            mTPHeader.setIsCPModified(0);
                        }
                    }
                    @Override
                    public void GetCampaingPlannerHeaderFailureCB(String strErrorMessage) {

                    }
                });
                repo.GetCampaignHeaderDetailsBasedonCPId(selectedCampaignPlanner.getCP_Id());
            } else if (!mTPHeader.getCategory_Name().equalsIgnoreCase(selectedWorkCategory.getCategory_Name())) {
                // Same CP but a different category is recorded as a category change only.
                mTPHeader.setIsWorkCategoryModified(1);
                mTPHeader.setIsCPModified(0);
    }
        return true;
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same path as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Every exit, including the end of a successful save, opens TPFieldRCPAEntryActivity and
        // then finishes this screen.
        Intent intent = new Intent(this,TPFieldRCPAEntryActivity.class);
        startActivity(intent);
        finish();
    }
}
