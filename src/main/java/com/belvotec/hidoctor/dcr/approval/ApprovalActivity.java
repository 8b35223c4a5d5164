/*
 * Shows an approval dashboard: one row per approval task the user's menu rights allow, each with a
 * pending count loaded in the background and a tap that opens the matching list screen. onCreate
 * binds the views, starts fetching the doctor-approval web address, and sets up the toolbar,
 * listeners and reject shortcuts. onResume resets the counts to spinners, then for each granted
 * menu reveals its row and starts its count request. Count callbacks hide the spinner, and most
 * row handlers open nothing until that spinner is GONE. Every row tap first passes an online
 * session check that dispatches by a numeric code.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.dcractivitylock.DCRActivityLockReleaseUsersListActivity;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleaseUsersListActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseApprovalListActivity;
import com.belvotec.hidoctor.dcr.tpfreezerelease.TpFreezeUsersList;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.MDMActivityWebView;
import com.belvotec.hidoctor.home.RejectionListActivity;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.MDMPostData;
import com.belvotec.hidoctor.models.MDM_URL;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalListActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.MenuConstants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for most rows; onClick maps each row id to a code for
 * checkUserAuthentication.
 */
public class ApprovalActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Bound from activity_approval by ButterKnife.bind in onCreate. These fields stay null until
     * then, and any id the layout lacks stays null afterwards because the binder looks each one up
     * optionally.
     */
    @Bind(R.id.approval_toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_parent_layout)
    View activityParentView;
    @Bind(R.id.activity_item_one)
    View activityItemOneParentView;
    @Bind(R.id.activity_item_image_one)
    ImageView activityItemOneImage;
    @Bind(R.id.activity_item_one_text)
    CustomFontTextView activityItemOneText;
    @Bind(R.id.activity_item_one_count)
    CustomFontTextView activityItemOneCount;
    @Bind(R.id.activity_item_one_count_progressBar)
    ProgressBar activityItemOneCountProgressBar;

    @Bind(R.id.imageRightone)
    ImageView imageRightOne;

    @Bind(R.id.activity_item_delete_dcr)
    View activityItemDeleteDcrParentView;
    @Bind(R.id.activity_item_image_delete_dcr)
    ImageView activityItemDeleteImage;
    @Bind(R.id.activity_item_delete_dcr_text)
    CustomFontTextView activityItemDeleteDcrText;
    @Bind(R.id.activity_item_delete_dcr_count)
    CustomFontTextView activityItemDeleteDcrCount;
    @Bind(R.id.activity_item_delete_dcr_count_progressBar)
    ProgressBar activityItemDeleteDcrCountProgressBar;
    @Bind(R.id.imageRightDelete_dcr)
    ImageView imageRightDeleteDcr;

    @Bind(R.id.activity_item_delete_leave_dcr)
    View activityItemDeleteLeaveDcrParentView;
    @Bind(R.id.activity_item_image_delete_leave_dcr)
    ImageView activityItemDeleteLeaveImage;
    @Bind(R.id.activity_item_delete_leave_dcr_text)
    CustomFontTextView activityItemDeleteLeaveDcrText;
    @Bind(R.id.activity_item_delete_leave_dcr_count)
    CustomFontTextView activityItemDeleteLeaveDcrCount;
    @Bind(R.id.activity_item_delete_leave_dcr_count_progressBar)
    ProgressBar activityItemDeleteLeaveDcrCountProgressBar;
    @Bind(R.id.imageRightDelete_leave_dcr)
    ImageView imageRightDeleteLeaveDcr;


    @Bind(R.id.activity_item_two)
    View activityItemTwoParentView;
    @Bind(R.id.activity_item_image_two)
    ImageView activityItemTwoImage;
    @Bind(R.id.activity_item_two_text)
    CustomFontTextView activityItemTwoText;
    @Bind(R.id.activity_item_two_count)
    CustomFontTextView activityItemTwoCount;
    @Bind(R.id.activity_item_two_count_progressBar)
    ProgressBar activityItemTwoCountProgressBar;

    @Bind(R.id.imageRighttwo)
    ImageView imageRightTwo;


    @Bind(R.id.activity_item_three)
    View activityItemThreeParentView;
    @Bind(R.id.activity_item_image_three)
    ImageView activityItemThreeImage;
    @Bind(R.id.activity_item_three_text)
    CustomFontTextView activityItemThreeText;
    @Bind(R.id.activity_item_three_count)
    CustomFontTextView activityItemThreeCount;

    @Bind(R.id.imageRightthree)
    ImageView imageRightThree;


    @Bind(R.id.imageRightfour)
    ImageView imageRightFour;

    @Bind(R.id.plan_parent_layout)
    View planParentView;
    @Bind(R.id.plan_item_one)
    View planItemOneParentView;
    @Bind(R.id.plan_item_image_one)
    ImageView planItemOneImage;
    @Bind(R.id.plan_item_one_text)
    CustomFontTextView planItemOneText;
    @Bind(R.id.plan_item_one_count)
    CustomFontTextView planItemOneCount;
    @Bind(R.id.plan_item_one_count_progressBar)
    ProgressBar planItemOneCountProgressBar;

    @Bind(R.id.imageRightfive)
    ImageView imageRightFive;

    @Bind(R.id.plan_item_two)
    View planItemTwoParentView;
    @Bind(R.id.plan_item_image_two)
    ImageView planItemTwoImage;
    @Bind(R.id.plan_item_two_text)
    CustomFontTextView planItemTwoText;
    @Bind(R.id.plan_item_two_count)
    CustomFontTextView planItemTwoCount;
    @Bind(R.id.plan_item_two_count_progressBar)
    ProgressBar planItemTwoCountProgressBar;

    @Bind(R.id.imageRightsix)
    ImageView imageRightSix;


    @Bind(R.id.plan_item_three)
    View planItemThreeParentView;
    @Bind(R.id.plan_item_image_three)
    ImageView planItemThreeImage;
    @Bind(R.id.plan_item_three_text)
    CustomFontTextView planItemThreeText;
    @Bind(R.id.plan_item_three_count)
    CustomFontTextView planItemThreeCount;
    @Bind(R.id.plan_item_three_count_progressBar)
    ProgressBar planItemThreeCountProgressBar;


    @Bind(R.id.imageRightzero)
    ImageView imageRightZero;

    @Bind(R.id.plan_item_four)
    View planItemFourParentView;
    @Bind(R.id.plan_item_image_four)
    ImageView planItemFourImage;
    @Bind(R.id.plan_item_four_text)
    CustomFontTextView planItemFourText;
    @Bind(R.id.plan_item_four_count)
    CustomFontTextView planItemFourCount;
    @Bind(R.id.plan_item_four_count_progressBar)
    ProgressBar planItemFourCountProgressBar;

    @Bind(R.id.admin_parent_layout)
    View adminParentView;
    @Bind(R.id.admin_item_one)
    View adminItemOneParentView;
    @Bind(R.id.admin_item_image_one)
    ImageView adminItemOneImage;
    @Bind(R.id.admin_item_one_text)
    CustomFontTextView adminItemOneText;
    @Bind(R.id.admin_item_one_count)
    CustomFontTextView adminItemOneCount;
    @Bind(R.id.no_more_approval)
    CustomFontTextView noMoreApprovals;
    @Bind(R.id.master_parent_layout)
    View masterParentView;
    @Bind(R.id.master_item_one_text)
    CustomFontTextView doctorTextView;
    @Bind(R.id.master_item_one_count)
    CustomFontTextView doctorCount;
    @Bind(R.id.master_item_one_count_progressBar)
    ProgressBar doctorProgressLoader;

    @Bind(R.id.imageRightseven)
    ImageView doctorNavigator;

    @Bind(R.id.expense_approval_parent_layout)
    View expenseApprovalParentView;

    @Bind(R.id.ss_item_one)
    View ss_item_one;

    @Bind(R.id.ss_item_one_count)
    CustomFontTextView ss_item_one_count;

    @Bind(R.id.ss_item_one_count_progressBar)
    ProgressBar ss_item_one_count_progressBar;

    @Bind(R.id.ssRighteleven)
    ImageView ssRighteleven;


    /**
     * The reject shortcuts are not bound by ButterKnife. initializeView fetches them with
     * findViewById, so they are null until it runs.
     */
    RelativeLayout reject_layout;

    RelativeLayout plan_item_tp_reject;

    TextView reject;

    /**
     * Created in initializeView; setRejectOption and the doctor caption read privilege strings
     * through it.
     */
    PrivilegeUtil privilegeUtil;

    /**
     * Shared logger; the catch blocks and the count callbacks write their diagnostics through it.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRImmediateUsersPendingForApprovalListActivity.class);
    UserTypeMenuRepository userTypeMenuRepository;
    UserRepository userRepository;
    ProgressDialog mProgressDialog;
    /**
     * Created on first use by showMessagebox and reused afterwards.
     */
    MessageDialog messageDialog;
    ConfigSettingsUtil configSettingsUtil;
    String isSingleDeviceEnabled;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    /**
     * Encrypted address for the doctor approval web page, filled asynchronously by urlencoder; it
     * stays null until a successful response arrives.
     */
    String MDM_Encrypted_URL_Doctor_Approval;
    /**
     * Base address for the doctor approval menu, read from the menu repository each time
     * gotoDoctorApprovalScreen runs.
     */
    String MDM_URL;
    /**
     * Request body for the address lookup, refilled from stored preferences by urlencoder on each
     * call.
     */
    MDMPostData mdmPostData = new MDMPostData();

    /**
     * Raw secondary sales count from the last successful response. The label caps at 99+, while
     * this keeps the real number, e.g. 150.
     */
    int ss_pending_count = 0;

    /**
     * Order matters here. ButterKnife.bind must run before anything touches a bound field.
     * initializeView must run before setRejectOption and onClickListener, because it creates
     * privilegeUtil and finds the reject views they use. One try wraps all the steps, so an
     * exception in any of them skips the rest and is only logged. Counts and row visibility are
     * set in onResume, which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        // On tablets the navigation and status bars are hidden, giving a fullscreen layout.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ButterKnife.bind(this);
        try {
            // Starts the background address lookup early, so the doctor approval address is likely
            // ready by the time the user taps that row.
            urlencoder();
            SetUpToolBar();
            initializeView();
            setRejectOption();
            onClickListener();
        } catch (Exception e) {
            LOG_TRACER.d(e);
        }
    }

    /**
     * Wires the two reject shortcuts and the leave approval row; the other rows use this
     * activity's onClick, registered in initializeView.
     */
    private void onClickListener() {
        reject_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps do nothing and show no message; online taps open the rejection list
                // with reject_intent set.
                if ((NetworkUtils.isNetworkAvailable(ApprovalActivity.this)))
                {
                    Intent reject_intent = new Intent(ApprovalActivity.this, RejectionListActivity.class);
                    reject_intent.putExtra("reject_intent",true);
                    startActivity(reject_intent);
                }
            }
        });

        plan_item_tp_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((NetworkUtils.isNetworkAvailable(ApprovalActivity.this)))
                {
                    // Opens the same screen as the DCR reject shortcut, with tp_reject_intent also
                    // set for the tour plan variant.
                    Intent tp_reject = new Intent(ApprovalActivity.this,RejectionListActivity.class);
                    tp_reject.putExtra("reject_intent",true);
                    tp_reject.putExtra("tp_reject_intent",true);
                    startActivity(tp_reject);
                }

            }
        });

        // Leave approval gets its own listener rather than initializeView's shared one, but it
        // still routes through code 8.
        activityItemTwoParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUserAuthentication(8);
            }
        });
    }

    /**
     * Used to display whether to reject dcr or tp or both only tp or only dcr based on the user login
     */
    private void setRejectOption() {

        // The privilege value is searched by substring, so one value can enable both shortcuts. A
        // value containing both DCR and TP shows both; a value with neither hides both. If the
        // lookup returned null, contains would throw, onCreate's catch would log it, and
        // onClickListener would not run.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_UNAPPROVE_AN_APPROVED_ENTRY_OF.name()).contains("DCR")){

            reject_layout.setVisibility(View.VISIBLE);
        }
        else
            reject_layout.setVisibility(View.GONE);

        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_UNAPPROVE_AN_APPROVED_ENTRY_OF.name()).contains("TP"))
            plan_item_tp_reject.setVisibility(View.VISIBLE);
        else
            plan_item_tp_reject.setVisibility(View.GONE);

    }

    /**
     * Asks the menu repository which of the listed approval menus this user type may open. For
     * each match it reveals that section and row, hides the empty-state label and starts the row's
     * count request. The checks are independent ifs, so several granted menus reveal several rows.
     * A null or empty result leaves every section and the empty-state label as the layout had
     * them. This runs on every resume, so each resume starts fresh count requests.
     */
    private void callUserTypeMenuFromDB() {
        try{
            List<String> menuPCodes = Arrays.asList(new String[] {MenuConstants.DCR_Approval_Str,
                    MenuConstants.TP_Approval_Str,
                    MenuConstants.DCR_Leave_Approval_Str,
                    MenuConstants.DCR_Lock_Release_Str,
                    MenuConstants.Doctor_Approval_Str,
                    MenuConstants.SECONDARY_SALES_APPROVAL_STR,
                    MenuConstants.Expense_Pending_Approval_Str,MenuConstants.DCR_ACTIVITY_Lock_Release_str,MenuConstants.TP_UNFREEZE_str
                    ,MenuConstants.DELETE_DCR_MENU_STR,MenuConstants.DELETE_LEAVE_DCR_MENU_STR});
            List<UserTypeMenus> userMenus = userTypeMenuRepository.getMenuAccess(menuPCodes);
            if (userMenus != null && userMenus.size() > 0) {
                for (UserTypeMenus userTypeMenus : userMenus) {
                    if (userTypeMenus.getMenu_Id() == MenuConstants.DCR_Approval) {
                        activityParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        getDCRATotalAppliedCount();
                    }
                    // Secondary sales also makes the expense section visible, so it shows even
                    // without expense rights.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.SECONDARY_SALES_APPROVAL) {
                        ss_item_one.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        expenseApprovalParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        ss_item_one.setVisibility(View.VISIBLE);
                        getSecondarySaleApproval();
                    }
                    // Tour plan approval. Its count callback reveals imageRightFour rather than an
                    // arrow named after this row.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.TP_Approval) {
                        planParentView.setVisibility(View.VISIBLE);
                        planItemOneParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        getTourPlannerTotalAppliedCount();
                    }
                    // Delete DCR shares the activity section with DCR approval but has its own row
                    // and count request.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.DELETE_DCR_MENU) {
                        activityParentView.setVisibility(View.VISIBLE);
                        activityItemDeleteDcrParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        getDeleteDCRATotalCount();
                    }
                    if (userTypeMenus.getMenu_Id() == MenuConstants.DELETE_LEAVE_DCR_MENU) {
                        activityParentView.setVisibility(View.VISIBLE);
                        activityItemDeleteLeaveDcrParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        getDeleteLeaveDCRATotalCount();
                    }
                    // Leave approval reveals the second activity row, whose taps arrive through
                    // its own listener with code 8.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.DCR_Leave_Approval) {
                        activityParentView.setVisibility(View.VISIBLE);
                        activityItemTwoParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        getDCRLeaveTotalAppliedCount();
                    }
                    // DCR lock release: the second plan row, counted by a direct service call
                    // rather than through a repository.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.DCR_Lock_Release) {
                        planParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        planItemTwoParentView.setVisibility(View.VISIBLE);
                        getDCRLockRelease();
                    }
                    if (userTypeMenus.getMenu_Id() == MenuConstants.DCR_ACTIVITY_Lock_Release) {
                        planParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        planItemThreeParentView.setVisibility(View.VISIBLE);
                        getDCRActivityLockRelease();
                    }
                    // Tour plan unfreeze starts no count request. Its spinner is already GONE from
                    // showAndHideOperations, so the row opens immediately.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.TP_UNFREEZE) {
                        planParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        planItemFourParentView.setVisibility(View.VISIBLE);
                    }

                    // Doctor approval has no count. The label comes from a privilege; e.g. a value
                    // of Physician gives the label Physician Approval.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.Doctor_Approval) {
                        masterParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                        String captionName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
                        doctorTextView.setText(captionName + " Approval");
                    }
                    // Expense approval only becomes visible; no count is requested for it.
                    if (userTypeMenus.getMenu_Id() == MenuConstants.Expense_Pending_Approval) {
                        expenseApprovalParentView.setVisibility(View.VISIBLE);
                        noMoreApprovals.setVisibility(View.GONE);
                    }
                }
            }
            } catch(Exception e){
                LOG_TRACER.d("parm exception callUserTypeMenuFromDB " + e);
            }
        }

    private void gotoAccompanistListActivity() {
        Intent accompanistIntent = new Intent(ApprovalActivity.this, AccompanistRegionListActivity.class);
        accompanistIntent.putExtra("LEAVE_APPROVAL",true);
        startActivity(accompanistIntent);
    }

    /**
     * Registers this activity as the listener for the rows handled in onClick, creates the helpers
     * that later steps use, and finds the reject views. The leave approval row is left out because
     * onClickListener gives it its own listener.
     */
    private void initializeView() {
        activityItemOneParentView.setOnClickListener(this);
        activityItemDeleteDcrParentView.setOnClickListener(this);
        activityItemDeleteLeaveDcrParentView.setOnClickListener(this);
        planItemOneParentView.setOnClickListener(this);
        planItemTwoParentView.setOnClickListener(this);
        planItemThreeParentView.setOnClickListener(this);
        planItemFourParentView.setOnClickListener(this);
        masterParentView.setOnClickListener(this);
        expenseApprovalParentView.setOnClickListener(this);
        ss_item_one.setOnClickListener(this);
        userTypeMenuRepository = new UserTypeMenuRepository(this);
        configSettingsUtil = new ConfigSettingsUtil(this);
        privilegeUtil = new PrivilegeUtil(this);
        isSingleDeviceEnabled = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());

        reject_layout = findViewById(R.id.reject_layout);
        plan_item_tp_reject = findViewById(R.id.plan_item_tp_reject);
        reject = findViewById(R.id.reject);
    }

    /**
     * Maps the tapped row to a code: 1 DCR approval, 2 tour plan approval, 3 DCR lock release, 4
     * doctor approval, 5 expense, 6 activity lock release, 7 tour plan unfreeze, 8 leave, 9
     * secondary sales, 10 delete DCR, 11 delete leave DCR. The code is carried through the
     * authentication callback to choose the screen. Any exception is swallowed silently.
     */
    @Override
    public void onClick(View view) {
        try {
        switch (view.getId()) {
            case R.id.activity_item_one:
                checkUserAuthentication(1);
                break;
            case R.id.expense_approval_parent_layout:
                checkUserAuthentication(5);
                break;

            case R.id.master_parent_layout:
                checkUserAuthentication(4);
                break;
            case R.id.plan_item_one:
                checkUserAuthentication(2);
                break;
            case R.id.plan_item_two:
                checkUserAuthentication(3);
                break;
            case R.id.plan_item_three:
                checkUserAuthentication(6);
                break;

            case R.id.plan_item_four:
                checkUserAuthentication(7);
                break;
            case R.id.ss_item_one:
                checkUserAuthentication(9);
                break;
            case R.id.activity_item_two:
                checkUserAuthentication(8);
                break;
            case R.id.activity_item_delete_dcr:
                checkUserAuthentication(10);
                break;
            case R.id.activity_item_delete_leave_dcr:
                checkUserAuthentication(11);
                break;
        }
        } catch (Exception e){

        }
    }


    /**
     * Opens the same list as DCR approval, but with isFromDeleteDCR set. It is blocked until the
     * delete-DCR spinner is GONE, which only a successful count brings about.
     */
    private void activityItemDeleteDcrOnclickProcess() {
        if (activityItemDeleteDcrCountProgressBar.getVisibility() == View.GONE && activityItemDeleteDcrText.getText() != null) {
            String count = activityItemDeleteDcrCount.getText().toString();
                Intent intentDeleteDcr = new Intent(ApprovalActivity.this, DCRImmediateUsersPendingForApprovalListActivity.class);
                intentDeleteDcr.putExtra("isFromDeleteDCR", true);
                startActivity(intentDeleteDcr);
        }
    }

    /**
     * Opens the leave approval list in delete mode, gated on its own spinner the same way.
     */
    private void activityItemDeleteLeaveDcrOnclickProcess() {
        if (activityItemDeleteLeaveDcrCountProgressBar.getVisibility() == View.GONE && activityItemDeleteLeaveDcrText.getText() != null) {
            String count = activityItemDeleteLeaveDcrCount.getText().toString();
            Intent intentDeleteDcr = new Intent(ApprovalActivity.this, DCRLeaveImmediateUsersPendingForApprovalListActivity.class);
            intentDeleteDcr.putExtra("isFromDeleteDCR", true);
            startActivity(intentDeleteDcr);
        }
    }

    /**
     * Only a loaded count, shown by the spinner being GONE, lets the tap through. While loading,
     * or after a failed count that leaves the spinner visible, the tap does nothing until a later
     * resume succeeds.
     */
    private void activityItemOneOnclickProcess() {
        if (activityItemOneCountProgressBar.getVisibility() == View.GONE && activityItemOneText.getText() != null) {
            String count = activityItemOneCount.getText().toString();
                Intent intent = new Intent(ApprovalActivity.this, DCRImmediateUsersPendingForApprovalListActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Leave approval list, gated on the leave count spinner.
     */
    private void activityItemTwoOnclickProcess() {
        if (activityItemTwoCountProgressBar.getVisibility() == View.GONE && activityItemTwoText.getText() != null) {
            String count = activityItemTwoCount.getText().toString();
                Intent intent = new Intent(ApprovalActivity.this, DCRLeaveImmediateUsersPendingForApprovalListActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Tour plan approval list, gated on the first plan spinner.
     */
    private void planItemOneOnClickProcess() {
        if (planItemOneCountProgressBar.getVisibility() == View.GONE && planItemOneText.getText() != null) {
            String count = planItemOneCount.getText().toString();
                Intent intent = new Intent(ApprovalActivity.this, TPPendingForApprovalListActivity.class);
                startActivity(intent);
        }
    }

    /**
     * DCR lock release list, gated on the lock release spinner, which stays visible when the
     * device was offline on resume.
     */
    private void planItemTwoOnClickProcess() {
        if (planItemTwoCountProgressBar.getVisibility() == View.GONE && planItemTwoText.getText() != null) {
            String count = planItemTwoCount.getText().toString();
                Intent intent = new Intent(ApprovalActivity.this, DCRLockReleaseUsersListActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Activity lock release list, gated on its spinner like the other plan rows.
     */
    private void planItemThreeOnClickProcess() {
        if (planItemThreeCountProgressBar.getVisibility() == View.GONE && planItemThreeText.getText() != null) {
            String count = planItemThreeCount.getText().toString();
                Intent intent = new Intent(ApprovalActivity.this, DCRActivityLockReleaseUsersListActivity.class);
                startActivity(intent);
        }
    }

    /**
     * The unfreeze spinner is set GONE on every resume and nothing shows it again, so this gate
     * always passes after a resume.
     */
    private void planItemFourOnClickProcess() {
        if (planItemFourCountProgressBar.getVisibility() == View.GONE && planItemFourText.getText() != null) {
            String count = planItemFourCount.getText().toString();
            Intent intent = new Intent(ApprovalActivity.this, TpFreezeUsersList.class);
            startActivity(intent);
        }
    }


    /**
     * Installs the bound toolbar as the action bar, with the up control enabled and shown as a
     * white back arrow.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        Drawable drawable = getResources()
                .getDrawable(R.mipmap.ic_arrow_back_white_24dp);

        actionBar.setHomeAsUpIndicator(drawable);
    }

    /**
     * The toolbar's up arrow follows the same path as the system back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * super finishes this screen first. The dashboard is then started with CLEAR_TOP and NEW_TASK,
     * so an existing dashboard instance is brought forward with the screens above it cleared.
     * NO_ANIMATION suppresses the transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent dashboardIntent = new Intent(this, DashboardActivity.class);
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(dashboardIntent);
    }

    /**
     * The reset must come first so the rows show spinners until fresh counts return. Running on
     * every resume means that coming back from a list screen refreshes the counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            showAndHideOperations();
            callUserTypeMenuFromDB();
        }
        catch (Exception e) {
            LOG_TRACER.d("parm onresume exception " + e);
        }
    }

    /**
     * Puts the rows into their loading state: counts hidden, spinners shown, arrows hidden. The
     * tour plan unfreeze spinner is the exception; it is set GONE so that row never waits.
     * imageRightZero is shown outright. The delete-row arrows and the secondary sales views are
     * not reset here.
     */
    private void showAndHideOperations() {

        imageRightOne.setVisibility(View.INVISIBLE);

        imageRightFour.setVisibility(View.INVISIBLE);
        imageRightFive.setVisibility(View.INVISIBLE);
        imageRightSix.setVisibility(View.INVISIBLE);
        imageRightZero.setVisibility(View.VISIBLE);

        activityItemOneCount.setVisibility(View.INVISIBLE);
        activityItemOneCountProgressBar.setVisibility(View.VISIBLE);

        activityItemDeleteDcrCount.setVisibility(View.INVISIBLE);
        activityItemDeleteDcrCountProgressBar.setVisibility(View.VISIBLE);

        activityItemDeleteLeaveDcrCount.setVisibility(View.INVISIBLE);
        activityItemDeleteLeaveDcrCountProgressBar.setVisibility(View.VISIBLE);

        activityItemTwoCount.setVisibility(View.INVISIBLE);
        activityItemTwoCountProgressBar.setVisibility(View.VISIBLE);

        planItemOneCount.setVisibility(View.INVISIBLE);
        planItemTwoCount.setVisibility(View.INVISIBLE);
        planItemThreeCount.setVisibility(View.INVISIBLE);
        planItemFourCount.setVisibility(View.INVISIBLE);
        planItemOneCountProgressBar.setVisibility(View.VISIBLE);
        planItemTwoCountProgressBar.setVisibility(View.VISIBLE);
        planItemThreeCountProgressBar.setVisibility(View.VISIBLE);
        planItemFourCountProgressBar.setVisibility(View.GONE);
    }


    /**
     * Registers the callback on a fresh repository before calling dcrTotalCount, so the result has
     * a listener to reach. On status 1 the count is shown capped: 42 shows as 42, 150 as 99+. Any
     * other status, a null response or a failure only logs, which leaves the spinner visible and
     * the row blocked.
     */
    private void getDCRATotalAppliedCount() {
        try {

            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.setDCRTotalAppliedCount(new DCRHeaderRepository.GetDCRATotalCountAndUserWiseCount() {

                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        String count = String.valueOf(apiResponse.getCount());
                        imageRightOne.setVisibility(View.VISIBLE);
                        // The ternary mixes a String and an int, so String.valueOf receives an
                        // Object: either the boxed count or the literal 99+.
                        activityItemOneCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                        activityItemOneCount.setVisibility(View.VISIBLE);
                        activityItemOneCountProgressBar.setVisibility(View.GONE);
                        LOG_TRACER.d("parm GetDCRATotalAppliedCount>>>> " + apiResponse.getCount());

                    } else {
                        LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(String message) {
                    LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + message);
                }
            });
            dcrHeaderRepository.dcrTotalCount(this);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception>>>>>" + e);
        }


    }
    /**
     * Same callback type and display rules as the DCR approval count, but fetched by
     * deleteDcrTotalCount and written to the delete-DCR row.
     */
    private void getDeleteDCRATotalCount() {
        try {

            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.setDCRTotalAppliedCount(new DCRHeaderRepository.GetDCRATotalCountAndUserWiseCount() {

                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        String count = String.valueOf(apiResponse.getCount());
                        imageRightDeleteDcr.setVisibility(View.VISIBLE);
                        activityItemDeleteDcrCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                        activityItemDeleteDcrCount.setVisibility(View.VISIBLE);
                        activityItemDeleteDcrCountProgressBar.setVisibility(View.GONE);
                        LOG_TRACER.d("parm GetDCRATotalAppliedCount>>>> " + apiResponse.getCount());

                    } else {
                        LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(String message) {
                    LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + message);
                }
            });
            dcrHeaderRepository.deleteDcrTotalCount(this);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception>>>>>" + e);
        }


    }
    /**
     * Uses the leave count callback type with dcrLeaveDeleteTotalCount and writes to the
     * delete-leave row, with the same 99+ cap.
     */
    private void getDeleteLeaveDCRATotalCount() {
        try {

            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.setDCRLeaveTotalAppliedCount(new DCRHeaderRepository.GetDCRLeaveTotalCountAndUserWiseCount() {

                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        String count = String.valueOf(apiResponse.getCount());
                        imageRightDeleteLeaveDcr.setVisibility(View.VISIBLE);
                        activityItemDeleteLeaveDcrCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                        activityItemDeleteLeaveDcrCount.setVisibility(View.VISIBLE);
                        activityItemDeleteLeaveDcrCountProgressBar.setVisibility(View.GONE);
                        LOG_TRACER.d("parm GetDCRATotalAppliedCount>>>> " + apiResponse.getCount());

                    } else {
                        LOG_TRACER.d("parm failure GetDCRLeaveTotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(String message) {
                    LOG_TRACER.d("parm failure GetDCRLeaveTotalAppliedCount   " + message);
                }
            });
            dcrHeaderRepository.dcrLeaveDeleteTotalCount(this);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception>>>>>" + e);
        }


    }

    /**
     * Uses the DCR count callback type with getSecondarySalesTotalCount. Besides the capped label,
     * it stores the raw count in ss_pending_count. The secondary sales tap (code 9) does not wait
     * for this result.
     */
    private void getSecondarySaleApproval() {
        try {

            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.setDCRTotalAppliedCount(new DCRHeaderRepository.GetDCRATotalCountAndUserWiseCount() {

                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        ssRighteleven.setVisibility(View.VISIBLE);
                        ss_pending_count = apiResponse.getCount();
                        ss_item_one_count.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                        ss_item_one_count.setVisibility(View.VISIBLE);
                        ss_item_one_count_progressBar.setVisibility(View.GONE);
                        LOG_TRACER.d("parm GetDCRATotalAppliedCount>>>> " + apiResponse.getCount());

                    } else {
                        LOG_TRACER.d("parm failure GetDCRATotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(String message) {
                    LOG_TRACER.d("parm failure GetDCRATotalAppliedCount   " + message);
                }
            });
            dcrHeaderRepository.getSecondarySalesTotalCount(this);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception>>>>>" + e);
        }


    }

    /**
     * Leave count via dcrLeaveTotalCount, written to the second activity row with the same cap.
     */
    private void getDCRLeaveTotalAppliedCount() {
        try {

            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.setDCRLeaveTotalAppliedCount(new DCRHeaderRepository.GetDCRLeaveTotalCountAndUserWiseCount() {

                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        String count = String.valueOf(apiResponse.getCount());
                        imageRightTwo.setVisibility(View.VISIBLE);
                        activityItemTwoCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                        activityItemTwoCount.setVisibility(View.VISIBLE);
                        activityItemTwoCountProgressBar.setVisibility(View.GONE);
                        LOG_TRACER.d("parm GetDCRLeaveTotalAppliedCount>>>> " + apiResponse.getCount());

                    } else {
                        LOG_TRACER.d("parm failure GetDCRLeaveTotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(String message) {
                    LOG_TRACER.d("parm failure GetDCRLeaveTotalAppliedCount   " + message);
                }
            });
            dcrHeaderRepository.dcrLeaveTotalCount(this);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception>>>>>" + e);
        }


    }

    /**
     * Tour plan count via tpTotalCount, written to the first plan row; on success it reveals
     * imageRightFour.
     */
    private void getTourPlannerTotalAppliedCount() {
        try {

            TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
            tourPlannerRepository.setTPTotalAppliedCount(new TourPlannerRepository.GetTPTotalCountAndUserWiseCount() {

                @Override
                public void onSuccess(APIResponse apiResponse) {
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        String count = String.valueOf(apiResponse.getCount());
                        imageRightFour.setVisibility(View.VISIBLE);
                        planItemOneCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                        planItemOneCount.setVisibility(View.VISIBLE);
                        planItemOneCountProgressBar.setVisibility(View.GONE);
                        LOG_TRACER.d("parm GetTourPlannerTotalAppliedCount>>>> " + apiResponse.getCount());

                    } else {
                        LOG_TRACER.d("parm failure GetTourPlannerTotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(String message) {
                    LOG_TRACER.d("parm failure GetTourPlannerTotalAppliedCount   " + message);
                }
            });
            tourPlannerRepository.tpTotalCount(this);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception>>>>>" + e);
        }


    }

    /**
     * Calls the service directly with the stored company, user and region codes. Offline, no
     * request is made and the row keeps its spinner, so it cannot be opened. Retrofit delivers
     * these callbacks on the Android main thread, which is why they update views directly.
     * Exceptions while building the call are swallowed.
     */
    private void getDCRLockRelease() {
        try {

            if (NetworkUtils.isNetworkAvailable(this)) {
                DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
                Call<APIResponse> responseCall = dcrHeaderService.getLockedDataCount(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
                responseCall.enqueue(new Callback<APIResponse>() {
                    @Override
                    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                        // Retrofit's body() is null for an unsuccessful HTTP status, and the null
                        // check treats that the same as a status other than 1.
                        APIResponse apiResponse = response.body();
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            String count = String.valueOf(apiResponse.getCount());
                            imageRightFive.setVisibility(View.VISIBLE);
                            planItemTwoCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                            planItemTwoCount.setVisibility(View.VISIBLE);
                            planItemTwoCountProgressBar.setVisibility(View.GONE);
                            LOG_TRACER.d("parm getLockedDataCount>>>> " + apiResponse.getCount());

                        } else {
                            LOG_TRACER.d("parm failure getLockedDataCount>>>> " + apiResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse> call, Throwable t) {
                        LOG_TRACER.d("parm failure getLockedDataCount   " + t);
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Activity lock release count, requested with company and user codes only; offline and failure
     * behave as in getDCRLockRelease.
     */
    private void getDCRActivityLockRelease() {
        try {

            if (NetworkUtils.isNetworkAvailable(this)) {
                DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
                Call<APIResponse<DCRLockRelease>> responseCall = dcrHeaderService.getActivityLockedTotalList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
                // The service returns an APIResponse of DCRLockRelease, but the callback is
                // declared on the raw APIResponse and cast through the raw Callback type to fit.
                // Only status and count are read.
                responseCall.enqueue((Callback<APIResponse<DCRLockRelease>>) (Callback) new Callback<APIResponse>() {
                    @Override
                    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                        APIResponse apiResponse = response.body();
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            String count = String.valueOf(apiResponse.getCount());
                            imageRightSix.setVisibility(View.VISIBLE);
                            planItemThreeCount.setText(String.valueOf(apiResponse.getCount()>99?"99+":apiResponse.getCount()));
                            planItemThreeCount.setVisibility(View.VISIBLE);
                            planItemThreeCountProgressBar.setVisibility(View.GONE);
                            LOG_TRACER.d("parm getLockedDataCount>>>> " + apiResponse.getCount());

                        } else {
                            LOG_TRACER.d("parm failure getLockedDataCount>>>> " + apiResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse> call, Throwable t) {
                        LOG_TRACER.d("parm failure getLockedDataCount   " + t);
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Checks the session online before any row opens. A non-cancellable progress dialog covers the
     * screen while UserRepository checks the session. The listener is registered before the check
     * starts, so the result has somewhere to go. A non-empty user list dismisses the dialog and
     * dispatches on isFrom. An empty or null list shows an authentication-failed message. Offline,
     * nothing happens and no message is shown.
     */
    private void checkUserAuthentication(final int isFrom) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                userRepository = new UserRepository(this);
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Checking User Authentication");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> user) {
                        // Codes outside 1 to 11 only dismiss the dialog and open nothing.
                        if (user != null && user.size() > 0) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (isFrom == 1) {
                                activityItemOneOnclickProcess();
                            } else if (isFrom == 2) {
                                planItemOneOnClickProcess();
                            } else if (isFrom == 3) {
                                planItemTwoOnClickProcess();
                            } else if (isFrom == 4) {
                                doctorApprovalOnClickProcess();
                            } else if (isFrom == 5) {
                                expenseApprovalOnClickProcess();
                            } else if (isFrom == 6) {
                                planItemThreeOnClickProcess();
                            } else if (isFrom == 7) {
                                planItemFourOnClickProcess();
                            }
                            else if (isFrom == 8) {
                                activityItemTwoOnclickProcess();
                            }
                            else if (isFrom == 9) {
                                // Secondary sales reuses the tour plan approval list, flagged with
                                // IS_FROM_SECONDARY_SALE, and does not check its spinner first.
                                Intent intent = new Intent(ApprovalActivity.this, TPPendingForApprovalListActivity.class);
                                intent.putExtra("IS_FROM_SECONDARY_SALE",true);
                                startActivity(intent);
                            }
                            else if(isFrom == 10){
                                activityItemDeleteDcrOnclickProcess();
                            }
                            else if(isFrom == 11){
                                activityItemDeleteLeaveDcrOnclickProcess();
                            }
                            Log.d("HiDoctor", "Done ActionBar");
                        } else {
                            // No user came back: the dialog closes and a message box asks the user
                            // to retry; nothing opens.
                            mProgressDialog.dismiss();
                            showMessagebox("Authentication Failed. Please check and retry.");
                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMessage) {
                        // Invalid user: dismiss and hand the message to the shared authentication
                        // dialog.
                        mProgressDialog.dismiss();
                        AppUtil.userAuthenticationDialog(ApprovalActivity.this, errorMessage);
                    }


                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errorMessage) {
                        // A password change is required: same pattern, using the password dialog.
                        mProgressDialog.dismiss();
                        AppUtil.userAuthenticationPasswordDialog(ApprovalActivity.this, errorMessage);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMessage) {
                        // Any other failure shows its message as a short toast.
                        mProgressDialog.dismiss();
                        Toast.makeText(ApprovalActivity.this, "" + errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
                if (NetworkUtils.isNetworkAvailable(this)) {
                    userRepository.checkUserExistsWithSessionID();
                }
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        }

    }

    private void doctorApprovalOnClickProcess() {

        gotoDoctorApprovalScreen();
    }


    /**
     * Fills the request body from stored preferences on every call, then posts it when online. On
     * status 1 the encrypted address is kept for gotoDoctorApprovalScreen. Other statuses leave
     * the field unchanged, and a failure shows a short Error toast. Offline, nothing is sent and
     * the field stays as it was.
     */
    public void urlencoder(){

        mdmPostData.setCompany_Code(PreferenceUtils.getCompanyCode(getApplicationContext()));
        mdmPostData.setCompany_Id(String.valueOf(PreferenceUtils.getCompanyId(getApplicationContext())));
        mdmPostData.setRegion_Code(PreferenceUtils.getRegionCode(getApplicationContext()));
        mdmPostData.setUser_Code(PreferenceUtils.getUserCode(getApplicationContext()));
        mdmPostData.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
        mdmPostData.setUser_Type_Code(PreferenceUtils.getUserTypeCode(getApplicationContext()));
        mdmPostData.setUser_Type_Name(PreferenceUtils.getUserTypeName(getApplicationContext()));

        if(NetworkUtils.isNetworkAvailable(getApplicationContext()))
        {
            UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
            Call<MDM_URL> responseCall = service.getMDM_url(mdmPostData);

            responseCall.enqueue(new Callback<MDM_URL>() {
                @Override
                public void onResponse(Call<MDM_URL> call, Response<MDM_URL> response) {

                    MDM_URL mdmUrl = response.body();
                    if(mdmUrl != null && mdmUrl.getStatus() == 1){

                        MDM_URL.List mdmList = mdmUrl.getList();

                        MDM_Encrypted_URL_Doctor_Approval = mdmList.getEncryptedUrl();

                    }
                }

                @Override
                public void onFailure(Call<MDM_URL> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * If the encrypted address is still missing, this starts another lookup. That lookup runs in
     * the background, so this tap still decides with the current value. The web view opens only
     * when the base address is longer than 4 characters and the encrypted address exists.
     * Otherwise, e.g. with a null or empty base address, the native doctor approval screen opens.
     */
    private void gotoDoctorApprovalScreen() {
        if(MDM_Encrypted_URL_Doctor_Approval==null){
            urlencoder();
        }
        // Looked up on each tap from the stored menu data for the doctor approval menu.
        MDM_URL =  userTypeMenuRepository.getMdmurl(MenuConstants.Doctor_Approval);


        if(MDM_URL != null && MDM_URL.length()>4 && MDM_Encrypted_URL_Doctor_Approval != null) {
            Intent intent = new Intent(ApprovalActivity.this, MDMActivityWebView.class);
            intent.putExtra("encrypted_url", MDM_Encrypted_URL_Doctor_Approval);
            intent.putExtra("base_url", MDM_URL);
            startActivity(intent);
            // Slides the web view in from the right while this screen slides out to the left.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else {
            startActivity(new Intent(ApprovalActivity.this, DoctorApprovalMainActivity.class));
        }


    }

    /**
     * No count gate applies: expense approval opens as soon as authentication succeeds.
     */
    private void expenseApprovalOnClickProcess() {


        gotoExpenseApprovalScreen();
    }

    private void gotoExpenseApprovalScreen() {
        startActivity(new Intent(ApprovalActivity.this, ExpenseApprovalListActivity.class));
    }


    /**
     * Reuses one MessageDialog across calls; its button listener dismisses it.
     */
    private void showMessagebox(String message) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
        }
        messageDialog.showDialog(this, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        }, true);
    }
}
