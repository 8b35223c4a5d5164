/*
 * Shows a single day's leave entry for review and lets the reviewer approve, reject or delete it
 * through the server. The intent extras choose the mode. In DCR mode a single-day header is looked
 * up through DCRHeaderRepository, and the month's tour plans are fetched so the View TP menu item
 * can open the plan for that date. In leave-approval mode a LeaveTypeModel and an accompanist
 * header are bound straight from the intent. Button clicks pass a status code to showAlertPopup,
 * whose dialog hands the typed reason to one of three update methods. Attachment rows lead to a
 * confirmation, a storage permission check that depends on the Android version, and a download.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertCheckedListener;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.CustomFontEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.UpdateDCRStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.TPDetailActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRLeaveApprovalPerDayReportActivity extends RootActivity implements MenuItem.OnMenuItemClickListener {
	/**
	 * Logger used for the authentication and dialog traces below.
	 */
	static final LogTracer LOG_TRACER = LogTracer.instance(DCRLeaveApprovalPerDayReportActivity.class);

	TextView leaveEntryDate, leaveEntryType, leaveEntryReason, attachmentText, accName, accdcrDetails, unapproveReason, txt_reject;
	View mApproveRejectLayout, mApproveLayout, mRejectLayout, mRejectLayoutView, mRejectLayoutViewDetails, headerlayout;
	View.OnClickListener mOnClickListener;
	View mWorkRetry, mWorkLayout;
	ProgressBar mWorkProgress;
	/**
	 * mDCRHeader is the day under review in DCR mode and supplies the user, region, month and year
	 * for the DCR endpoints. accompanist is the header passed with a leave approval; it supplies
	 * the employee name and the user and region codes for the leave endpoints.
	 */
	DCRHeader mDCRHeader,accompanist;
	User mUser;
	PrivilegeUtil privilegeUtil;
	/**
	 * Read from the NEED_ONLINE extra, defaulting to 0, and handed unchanged to the header lookup,
	 * both on first load and on every retry.
	 */
	int needForOnlineMode = 0;
	/**
	 * Assigned in onCreateOptionsMenu and enabled only when a tour plan for DCR_Date is found.
	 */
	MenuItem viewTp;
	LinearLayout attachmentContinerView, attachmentsLayout;
	/**
	 * Holds the attachment tapped most recently; a DCR attachment is copied into this type so both
	 * modes share one download path.
	 */
	LeaveTypeModel.lstLeaveAttachmentData downloadAttachments;
	LeaveTypeModel leaveTypeObject;
	/**
	 * Set when the LEAVE_APPROVAL extra is present. It changes how clicks are routed and which
	 * endpoint updateDCRStatus calls.
	 */
	boolean isFromLeaveApproval;
	/**
	 * Request code shared by every permission request in checkstoragepermission, so
	 * onRequestPermissionsResult can recognise its own results.
	 */
	private static final int MY_STORAGE_PERMISSION_FOR_DA_CODE = 1012;
	private ActionBar mActionBar;
	/**
	 * unapprovedActivityPrivilege comes from the header or the leave object, and
	 * unapprovedActivityUnlockPrivilege from PrivilegeUtil. Together they choose the wording, icon
	 * and checkbox state of the reject dialog.
	 */
	String userCode, unapprovedActivityPrivilege, unapprovedActivityUnlockPrivilege;
	TPHeader tpHeaderObject;
	Accompanist mAccompanist;
	UserRepository userRepository;
	/**
	 * Last reason confirmed in showPopup, before it is sent with the status update.
	 */
	public String reason;
	MessageDialog messageDialog;
	/**
	 * isFromRejectionPage is set by the reject_obj extra; it shows the reject card and picks the
	 * numeric status label in setActionBarText. isFromDeleteDcr comes from a boolean extra and
	 * turns the reject card into a delete action.
	 */
	boolean isFromRejectionPage = false, isFromDeleteDcr;
	/**
	 * Starts from the header's or leave object's Is_Checked value. The reject dialog checkbox
	 * inverts it: checked gives 0, unchecked gives 1. updateDCRStatus and updateDCRStatusForDelete
	 * send it as Is_Checked.
	 */
	int isChecked = 0;
	/**
	 * Becomes true only when the activity lock is "Enabled" and the unlock privilege is "YES".
	 * Branches that show the icon leave it unchanged, so it keeps its last value, which starts as
	 * false.
	 */
	boolean isUnLockEnable = false;
	/**
	 * DCR_Date keeps the raw date from the header, while DCR_Status holds the status name that
	 * AppUtil derives from the numeric status.
	 */
	String DCR_Date, DCR_Status;

	String DCRDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below, or each lookup returns null.
		super.onCreate(savedInstanceState);
		setMainContentView(R.layout.leave_approval_per_day_report);
		// Any exception during setup is caught and dropped, so every step after the one that threw
		// is skipped without notice.
		try {
			messageDialog = new MessageDialog(this);
			leaveEntryDate = findViewById(R.id.leave_entry_date);
			leaveEntryType = findViewById(R.id.leave_entry_type);
			leaveEntryReason = findViewById(R.id.leave_entry_reason);
			attachmentText = findViewById(R.id.attachmentText);
			accName = findViewById(R.id.accName);
			headerlayout = findViewById(R.id.headerlayout);
			accdcrDetails = findViewById(R.id.accdcrDetails);
			mApproveRejectLayout = findViewById(R.id.approve_reject_layout);
			mApproveLayout = findViewById(R.id.approve_layout);
			mRejectLayout = findViewById(R.id.reject_layout);
			mRejectLayoutView = findViewById(R.id.reject_layout_cv);
			mRejectLayoutViewDetails = findViewById(R.id.reject_layout_ll);
			privilegeUtil = new PrivilegeUtil(this);
			mWorkProgress = findViewById(R.id.work_progress);
			mWorkRetry = findViewById(R.id.work_retry);
			mWorkLayout = findViewById(R.id.accompanist_details_cv);
			attachmentContinerView = findViewById(R.id.attachmentContinerView);
			attachmentsLayout = findViewById(R.id.attachmentsLayout);
			unapproveReason = findViewById(R.id.unapprove_reason_details);
			txt_reject = findViewById(R.id.txt_reject);
			userRepository = new UserRepository(this);
			// Listeners are attached before the extras are read, but they only read fields when
			// clicked, so the fields set below are in place by then.
			addListeners();
			// DCR mode: the header carries the date, status, the Is_Checked starting value and the
			// lock privilege for the reject dialog.
			if (getIntent().getSerializableExtra("dcr_header_obj") != null) {
				mDCRHeader = (DCRHeader) getIntent().getSerializableExtra("dcr_header_obj");
				DCR_Date = mDCRHeader.getDCR_Actual_Date();
				DCR_Status = AppUtil.getdcrStatusName(mDCRHeader.getDCR_Status());
				// DCRDate is the reformatted date. DCR_Date keeps the raw value, used for the
				// header lookup and compared with TP dates.
				DCRDate = DateHelper.getDisplayFormat(DCR_Date, "yyyy-MM-dd");
				isChecked = mDCRHeader.getIs_Checked();
				unapprovedActivityPrivilege = mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK();
			}
			isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr", false);
			unapprovedActivityUnlockPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK_UNCHECK.name());
			if (getIntent().getSerializableExtra("user_obj") != null) {
				mUser = (User) getIntent().getSerializableExtra("user_obj");
			}

			// Leave-approval mode replaces the header's Is_Checked and lock privilege with the
			// leave object's values. It also requires the accompanist_obj and ALL extras, since
			// both are read here.
			if (getIntent().getSerializableExtra("LEAVE_APPROVAL") != null) {
				isFromLeaveApproval = true;
				headerlayout.setVisibility(View.GONE);
				leaveTypeObject = (LeaveTypeModel) getIntent().getSerializableExtra("LEAVE_APPROVAL");
				accompanist = (DCRHeader) getIntent().getSerializableExtra("accompanist_obj");
				isChecked = leaveTypeObject.getIs_Checked();
				unapprovedActivityPrivilege = leaveTypeObject.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK();
				accName.setText(accompanist.getEmployee_Name() + " (" + accompanist.getUser_Type_Name() + ")");
				mActionBar = getSupportActionBar();
				mActionBar.setTitle(accompanist.getEmployee_Name());
				mActionBar.setSubtitle("(" + accompanist.getUser_Type_Name() + ")-" + getIntent().getStringExtra("ALL"));

				// Only the value "Approved" (any case) shows the single reject card; any other
				// value shows the approve and reject buttons.
				if (getIntent().getStringExtra("ALL").equalsIgnoreCase("Approved")) {
					mRejectLayoutView.setVisibility(View.VISIBLE);
					mApproveRejectLayout.setVisibility(View.GONE);
				} else {
					mRejectLayoutView.setVisibility(View.GONE);
					mApproveRejectLayout.setVisibility(View.VISIBLE);
				}
			}
			// This runs after the leave-approval block, so a reject_obj extra overrides the
			// visibility set there and always shows the reject card.
			if (getIntent().getStringExtra("reject_obj") != null) {
				isFromRejectionPage = true;
				mRejectLayoutView.setVisibility(View.VISIBLE);
				mApproveRejectLayout.setVisibility(View.GONE);
				// The passed user's code, type and name are copied onto the header. The lookup,
				// the TP request and the action bar therefore use that user rather than whatever
				// the header carried.
				if (mUser != null) {
					if (mDCRHeader != null) {
						mDCRHeader.setUser_Code(mUser.getUserCode());
						mDCRHeader.setUser_Type_Name(mUser.getUserTypeName());
						mDCRHeader.setEmployee_Name(mUser.getEmployeeName());
						accName.setText(mDCRHeader.getEmployee_Name() + " (" + mDCRHeader.getUser_Type_Name() + ")");
					}

				}
			}
			// Runs last of the visibility rules, so delete mode wins over both earlier blocks and
			// relabels the card.
			if (isFromDeleteDcr) {
				mRejectLayoutView.setVisibility(View.VISIBLE);
				mApproveRejectLayout.setVisibility(View.GONE);
				txt_reject.setText("Delete DCR");
			}
			// Leave-approval data is already complete in the intent. Only DCR mode fetches the
			// header and the tour plan, and both need mDCRHeader.
			if (leaveTypeObject != null) {
				bindLeaveApprovalDetails();
			} else {
				// The logged-in user's code is stored here for reference; the lookups below use
				// the header's user code.
				needForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);
				userCode = PreferenceUtils.getUserCode(DCRLeaveApprovalPerDayReportActivity.this);
				setActionBarText();
				getLeavePerDayReportDetails(needForOnlineMode);
				getTPHeaderDetailsFromAPI();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Hides the details and retry views and shows the spinner, then asks the repository for the
	 * user's leave on DCR_Date. The callback is registered before the request so a quick reply is
	 * not missed.
	 */
	private void getLeavePerDayReportDetails(int needForOnlineMode) {
		mWorkLayout.setVisibility(View.GONE);
		mWorkProgress.setVisibility(View.VISIBLE);
		mWorkRetry.setVisibility(View.GONE);

		DCRHeaderRepository headerRepository = new DCRHeaderRepository(this);
		headerRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
			@Override
			public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaderList) {
				// An empty or null list still reveals the details card, but nothing is bound to
				// it; only the first header is used.
				mWorkLayout.setVisibility(View.VISIBLE);
				mWorkProgress.setVisibility(View.GONE);
				if(DCRHeaderList != null && DCRHeaderList.size()>0){
					getLeaveReportDetails(DCRHeaderList.get(0));
				}
			}

			@Override
			public void getDCRHeaderFailureCB(String msg) {
				// Failure leaves the details card hidden and offers the retry view, which calls
				// this method again with the same online flag.
				mWorkProgress.setVisibility(View.GONE);
				mWorkRetry.setVisibility(View.VISIBLE);
				Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this.getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
			}
		});
		headerRepository.getLeaveDetailsBasedOnDate(mDCRHeader.getUser_Code(),DCR_Date,needForOnlineMode);
	}


	/**
	 * One listener serves all four clickable views and routes each by its id. Status 2 means
	 * approve, 0 reject and -1 delete, as handled in showAlertPopup.
	 */
	public void addListeners() {
		this.mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.approve_layout:
						if(isFromLeaveApproval){
							showAlertPopup(2);
						} else {
							// In DCR mode a Leave_Policy of "YES" (any case) blocks approval with
							// an error; a null or empty policy lets it proceed.
							if (mDCRHeader != null && !TextUtils.isEmpty(mDCRHeader.getLeave_Policy()) && mDCRHeader.getLeave_Policy().equalsIgnoreCase("YES")) {
								showErrorDialog(getResources().getString(R.string.leave_policy));
							} else {
								showAlertPopup(2);
							}
						}
						break;
					case R.id.reject_layout:
						if(isFromLeaveApproval){
							showAlertPopup(0);
						} else {
							// The same policy check guards rejection; in delete mode the error
							// text changes.
							if (mDCRHeader != null && !TextUtils.isEmpty(mDCRHeader.getLeave_Policy()) && mDCRHeader.getLeave_Policy().equalsIgnoreCase("YES")) {
								if (isFromDeleteDcr){
									showErrorDialog(getResources().getString(R.string.leave_policy_delete));
								}else{
									showErrorDialog(getResources().getString(R.string.leave_policy));
								}
							} else {
								showAlertPopup(0);
							}
						}
						break;
					// The reject card follows a stricter rule in DCR mode: it only goes ahead when
					// Leave_Policy is exactly "No" in any case. A null header, an empty policy or
					// any other value shows the error. For example, "no" opens the dialog, while
					// "" shows leave_policy.
					case R.id.reject_layout_ll:
						if(isFromLeaveApproval){
							if (isFromDeleteDcr){
								showAlertPopup(-1);
							}else {
								showAlertPopup(0);
							}
						} else {
							// Only "No" passes here, whereas the approve and reject buttons block
							// only on "YES".
							if (mDCRHeader != null && !TextUtils.isEmpty(mDCRHeader.getLeave_Policy()) && mDCRHeader.getLeave_Policy().equalsIgnoreCase("No")) {
								if (isFromDeleteDcr){
									showAlertPopup(-1);
								}else {
									showAlertPopup(0);
								}
							} else {
								if (isFromDeleteDcr){
									showErrorDialog(getResources().getString(R.string.leave_policy_delete));
								}else{
									showErrorDialog(getResources().getString(R.string.leave_policy));
								}
							}
						}
						break;
					case R.id.work_retry:
						getLeavePerDayReportDetails(needForOnlineMode);
						break;
				}
			}
		};
		mApproveLayout.setOnClickListener(mOnClickListener);
		mRejectLayout.setOnClickListener(mOnClickListener);
		mWorkRetry.setOnClickListener(mOnClickListener);
		mRejectLayoutViewDetails.setOnClickListener(mOnClickListener);

	}

	/**
	 * Builds the subtitle line as the leave label, the formatted date, " | " and a status. For
	 * example, on the rejection page a DCR_Status of 2 gives "... | APPROVED".
	 */
	private void setActionBarText() {
		mActionBar = getSupportActionBar();
		StringBuilder builder = new StringBuilder(getString(R.string.leave_actionBar) + " ");
		builder.append(DateHelper.getDisplayFormat(DCR_Date, "yyyy-MM-dd"));
		builder.append(" | ");
		if (isFromRejectionPage) {
			if (mDCRHeader != null) {

				// Only 0, 1 and 2 are mapped; any other value leaves the text ending in " | ".
				if (mDCRHeader.getDCR_Status() == 0) {
					builder.append("UNAPPROVED");
				} else if (mDCRHeader.getDCR_Status() == 1) {
					builder.append("APPLIED");
				} else if (mDCRHeader.getDCR_Status() == 2) {
					builder.append("APPROVED");
				}
			}
		} else {
			// In delete mode with a non-empty status name the name is used as given. Every other
			// case shows "APPLIED" under the "DCR Approval" title.
			if (isFromDeleteDcr && !DCR_Status.isEmpty()) {
				builder.append(DCR_Status);
				mActionBar.setTitle("Delete DCR");
			} else {
				builder.append("APPLIED");
				mActionBar.setTitle("DCR Approval");
			}
		}
		// Needs a non-null mDCRHeader; on the rejection page its name fields were already replaced
		// with the passed user's.
		accName.setText(mDCRHeader.getEmployee_Name() + " (" + mDCRHeader.getUser_Type_Name() + ")");
		accdcrDetails.setText(builder.toString());
	}

	/**
	 * Fetches every tour plan of the current TP month for the header's user and looks for one on
	 * DCR_Date. Finding one is what makes the View TP menu item usable.
	 */
	private void getTPHeaderDetailsFromAPI() {
		TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
		tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
			@Override
			public void GetTPHeaderSuccessCB(List<TPHeader> TpHeaderList) {
				if (TpHeaderList != null && TpHeaderList.size() > 0) {
					for (TPHeader tpHeader : TpHeaderList) {
						// Dates are compared as strings, ignoring case, so the TP date must use
						// the same format as DCR_Actual_Date. If several plans match, the last one
						// in the list is kept.
						if (tpHeader.getTP_Date().equalsIgnoreCase(DCR_Date)) {
							viewTp.setEnabled(true);
							// The accompanist passed to the TP screen holds only the region and
							// user codes of the reviewed header.
							mAccompanist = new Accompanist();
							mAccompanist.setRegion_Code(mDCRHeader.getRegion_Code());
							mAccompanist.setUser_Code(mDCRHeader.getUser_Code());
							tpHeaderObject = tpHeader;
						}
					}
				}
			}

			@Override
			public void GetTPHeaderFailureCB(String msg) {
				// A failure just removes any progress dialog; the menu item stays disabled.
				hideProgressDialog();
			}
		});
		tourPlannerRepository.GetTPHeaderDetailsFromAPI(getTPParameter61());
	}

	/**
	 * The request covers all statuses ("ALL") across the month range that DateHelper supplies.
	 * Company code comes from preferences, while the user and region come from the header.
	 */
	private TPParameterV61 getTPParameter61() {
		TPParameterV61 tpParameter = new TPParameterV61();
		tpParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
		tpParameter.UserCode = mDCRHeader.getUser_Code();
		tpParameter.RegionCode = mDCRHeader.getRegion_Code();
		tpParameter.TPStatus = "ALL";
		tpParameter.StartDate = DateHelper.getTPMonthStartDateForAPI();
		tpParameter.EndDate = DateHelper.getTPMonthEndDateForAPI();
		return tpParameter;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.singletextoption, menu);
		viewTp = menu.findItem(R.id.viewTp);
		// Starts disabled; only a matching tour plan in getTPHeaderDetailsFromAPI enables it.
		viewTp.setEnabled(false);
		viewTp.setOnMenuItemClickListener(this);
		return true;
	}

	/**
	 * The parameter has the same name as the field, so this binds the fetched header and leaves
	 * the intent's header untouched.
	 */
	private void getLeaveReportDetails(DCRHeader mDCRHeader) {
		leaveEntryDate.setText(DateHelper.getDisplayFormat(mDCRHeader.getDCR_Actual_Date(),"yyyy-MM-dd"));
		leaveEntryType.setText(mDCRHeader.getLeaveTypeName());
		leaveEntryReason.setText(mDCRHeader.get_Reason());

		// In the server's reason text "~" becomes "-" and "^" becomes a blank line, so "a~b^c"
		// shows as "a-b", a blank line, then "c". An empty reason shows the n_a string.
		String Reason = TextUtils.isEmpty(mDCRHeader.getUnapprove_Reason()) ? getString(R.string.n_a) : mDCRHeader.getUnapprove_Reason().replaceAll("\\~", "-").replaceAll("\\^", "\n\n");
		unapproveReason.setText(Reason);


		if (mDCRHeader.getLstLeaveAttachmentData() != null && mDCRHeader.getLstLeaveAttachmentData().size() > 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// The container is cleared first, so a retry that binds again does not duplicate rows.
			attachmentContinerView.removeAllViews();
			for (DCRHeader.lstLeaveAttachmentData attachmentData : mDCRHeader.getLstLeaveAttachmentData()) {
				View addView = inflater.inflate(R.layout.twotext, null);
				TextView val = addView.findViewById(R.id.value);
				val.setText(attachmentData.getAttachment_Name());
				addView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The DCR attachment is copied field by field into a LeaveTypeModel
						// attachment, because the download chain only takes that type.
						downloadAttachments = new LeaveTypeModel().new lstLeaveAttachmentData();
						downloadAttachments.setAttachment_Name(attachmentData.getAttachment_Name());
						downloadAttachments.setAttachment_Url(attachmentData.getAttachment_Url());
						downloadAttachments.setAttachment_Id(attachmentData.getAttachment_Id());
						callDownloadFunction(downloadAttachments);
					}
				});
				attachmentContinerView.addView(addView);
			}
		} else {
			// With no attachments the placeholder text is shown and the container stays empty.
			attachmentText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds the leave object from the intent: the date shows as "<from> to <to>", and an empty
	 * unapprove reason shows the literal "N.A".
	 */
	private void bindLeaveApprovalDetails() {
		leaveEntryDate.setText(DateHelper.getDisplayFormat(leaveTypeObject.getFrom_Date(),"yyyy-MM-dd") + " to" + " " + DateHelper.getDisplayFormat(leaveTypeObject.getTo_Date(),"yyyy-MM-dd"));
		leaveEntryType.setText(leaveTypeObject.getLeave_Type_Name());
		leaveEntryReason.setText(leaveTypeObject.getReason());
		if (!TextUtils.isEmpty(leaveTypeObject.getUnapprove_Reason())) {
			unapproveReason.setText(leaveTypeObject.getUnapprove_Reason());
		} else
			unapproveReason.setText("N.A");

		// Same row building as getLeaveReportDetails, except the leave object's attachments are
		// used directly without copying.
		if (leaveTypeObject.getLstLeaveAttachmentData() != null && leaveTypeObject.getLstLeaveAttachmentData().size() > 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			attachmentContinerView.removeAllViews();
			for (LeaveTypeModel.lstLeaveAttachmentData attachmentData : leaveTypeObject.getLstLeaveAttachmentData()) {
				View addView = inflater.inflate(R.layout.twotext, null);
				TextView val = addView.findViewById(R.id.value);
				val.setText(attachmentData.getAttachment_Name());
				addView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						downloadAttachments = attachmentData;
						callDownloadFunction(attachmentData);
					}
				});
				attachmentContinerView.addView(addView);
			}
		} else {
			attachmentText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for confirmation before downloading. The dialog's positive slot is labelled "No" and
	 * only dismisses, while the negative slot, labelled "Yes", continues. When offline, "Yes" just
	 * closes the dialog.
	 */
	private void callDownloadFunction(final LeaveTypeModel.lstLeaveAttachmentData attachmentData) {
		new iOSDialogBuilder(this)
				.setTitle("Confirmation Alert")
				.setSubtitle("Are you sure? Do you want to Download this attachments.?")
				.setBoldPositiveLabel(false)
				.setCancelable(false)
				.setSingleButtonView(false)
				.setPositiveListener("No", new iOSDialogClickListener() {
					@Override
					public void onClick(iOSDialog dialog) {
						dialog.dismiss();
					}
				})
				.setNegativeListener("Yes", new iOSDialogClickListener() {
					@Override
					public void onClick(iOSDialog dialog) {
						dialog.dismiss();
						if (NetworkUtils.isNetworkAvailable(DCRLeaveApprovalPerDayReportActivity.this)) {
							checkstoragepermission(attachmentData);
						}
					}
				})
				.build().show();

	}

	/**
	 * Picks permissions by SDK level. API 31 and 32 check READ_EXTERNAL_STORAGE; API 33 and up
	 * need all three media permissions; API 23 to 30 check READ_EXTERNAL_STORAGE; older versions
	 * download at once. When a permission is missing, a request is made and nothing is downloaded
	 * in this call.
	 */
	private void checkstoragepermission(LeaveTypeModel.lstLeaveAttachmentData attachmentData) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
				((android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.S)
						|| (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.S_V2))) {
			int permissionCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				downloadFile(attachmentData);
			} else {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_STORAGE_PERMISSION_FOR_DA_CODE);
			}
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			int permissionCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
			int permissionCheck_audio = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
			int permissionCheck_image = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck_audio == PackageManager.PERMISSION_GRANTED && permissionCheck_image == PackageManager.PERMISSION_GRANTED) {
				downloadFile(attachmentData);
			} else {
				// The order video, images, audio sets the grantResults indexes 0, 1 and 2 read in
				// onRequestPermissionsResult.
				requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO},  MY_STORAGE_PERMISSION_FOR_DA_CODE);
			}
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			int permissionCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				downloadFile(attachmentData);
			} else {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_STORAGE_PERMISSION_FOR_DA_CODE);
			}
		} else {
			downloadFile(attachmentData);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request delivers empty results
		if (requestCode == MY_STORAGE_PERMISSION_FOR_DA_CODE && grantResults.length > 0) {
			// Only denials are handled: the user is told to enable the permission in settings. The
			// branches follow the SDK ranges of checkstoragepermission.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
					((android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.S)
							|| (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.S_V2))) {
				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					showMessagebox(this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
				}
			} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				// Checks index 0 (video), then 1 (images), then 2 (audio), and reports only the
				// first denial found.
				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					showMessagebox(this, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, true);
				} else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
					showMessagebox(this, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, true);
				} else if (grantResults[2] == PackageManager.PERMISSION_DENIED) {
					showMessagebox(this, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, true);
				}
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				showMessagebox(this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
			}
		}
	}

	/**
	 * A null attachment does nothing; otherwise FileDownloadManager fetches the attachment URL
	 * under its own name.
	 */
	private void downloadFile(LeaveTypeModel.lstLeaveAttachmentData attachmentData) {
		if (attachmentData != null) {
			FileDownloadManager downloadManager = new FileDownloadManager(this);
			downloadManager.setDownloadUrl(attachmentData.getAttachment_Url());
			downloadManager.setFileTitle(attachmentData.getAttachment_Name());
			downloadManager.downloadTheFile();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The action bar's up button closes the screen.
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sends an approve (2) or reject (0) request with the given reason. When offline nothing is
	 * sent and nothing is shown. The progress dialog is inherited and reassigned on each call, and
	 * every branch of the callback dismisses it.
	 */
	private void updateDCRStatus(int dcrStatus, final String reason) {
		try {
			if (NetworkUtils.isNetworkAvailable(this)) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setMessage("Processing...Please wait");
				mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				DCRHeaderService dcrService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
				List<UpdateDCRStatus> lstUpdateStatus = new ArrayList<>();
				UpdateDCRStatus updateDCR = new UpdateDCRStatus();
				updateDCR.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
				// DCR mode identifies the record by its date, code and transaction id, using the
				// header's own client flag. Leave mode sends flag 3 with the leave's from and to
				// dates.
				if(!isFromLeaveApproval){
					updateDCR.setClient_Flag(mDCRHeader.getFlag());
					updateDCR.setDCR_Actual_Date(mDCRHeader.getDCR_Actual_Date());
					updateDCR.setDCR_Code(mDCRHeader.getDCR_Code());
					updateDCR.setMonthly_Yearly_Tran_Id(mDCRHeader.getMonthly_Yearly_Tran_Id());
				} else{
					updateDCR.setClient_Flag(3);
					updateDCR.setFrom_Date(leaveTypeObject.getFrom_Date());
					updateDCR.setTo_Date(leaveTypeObject.getTo_Date());
					updateDCR.setMonthly_Yearly_Tran_Id(leaveTypeObject.getMonthly_Yearly_Tran_Id());
				}
				updateDCR.setUnapproval_Reason(reason);
				// isChecked holds either its initial value or whatever the reject dialog checkbox
				// set it to.
				updateDCR.setIs_Checked(isChecked);
				updateDCR.setDCR_Status(dcrStatus);
				lstUpdateStatus.add(updateDCR);
				Call<APIResponse<UpdateDCRStatus>> call = null;
				// DCR mode posts to updateDCRStatusV66 with the header's user, region, month and
				// year. Leave mode posts to updateLeaveStatus with the accompanist's user and
				// region.
				if(!isFromLeaveApproval) {
					call = dcrService.updateDCRStatusV66(PreferenceUtils.getCompanyCode(this),mDCRHeader.getUser_Code(),mDCRHeader.getRegion_Code(),mDCRHeader.getDCR_Month(),mDCRHeader.getDCR_Year() ,lstUpdateStatus);
				} else{
					call = dcrService.updateLeaveStatus(PreferenceUtils.getCompanyCode(this),accompanist.getUser_Code(),accompanist.getRegion_Code(),lstUpdateStatus);
				}
				call.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
					@Override public void onResponse(Call<APIResponse<UpdateDCRStatus>> call,
							Response<APIResponse<UpdateDCRStatus>> response) {
						APIResponse<UpdateDCRStatus> updateDCRResponse = response.body();
						if (updateDCRResponse != null) {
							// Status 1 shows the server message and closes the screen. Statuses 2
							// and 3 keep the screen open, clear the reason held by MessageDialog
							// and show the message. Any other status closes the screen silently.
							if (updateDCRResponse.getStatus() == 1) {
								mProgressDialog.dismiss();
								Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), Toast.LENGTH_SHORT)
										.show();
								finish();

							} else if (updateDCRResponse.getStatus() == 2) {
								mProgressDialog.dismiss();
								if (messageDialog != null) {
									messageDialog.reasonClear();
								}
								showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
							} else if (updateDCRResponse.getStatus() == 3) {
								mProgressDialog.dismiss();
								if (messageDialog != null) {
									messageDialog.reasonClear();
								}
								showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
							}
							else {
								finish();
								mProgressDialog.dismiss();
							}

						} else {
							mProgressDialog.dismiss();
							Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, "Error occurred please try again",
									Toast.LENGTH_SHORT).show();
						}
					}

					// Network or conversion errors show the throwable's text and keep the screen
					// open.
					@Override public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
						mProgressDialog.dismiss();
						Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			Log.e("update dcr status", e.toString());
		}
	}
	/**
	 * Deletes a leave in leave-approval mode through DeleteLeaveDCR, using the accompanist's user
	 * code and no region. Is_Checked is taken from the leave object, not from the isChecked field,
	 * so the checkbox has no effect here.
	 */
	private void updateDCRStatusForDeleteLeave(int dcrStatus, final String reason) {
		try {
			if (NetworkUtils.isNetworkAvailable(this)) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setMessage("Processing...Please wait");
				mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				DCRHeaderService dcrService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
				List<UpdateDCRStatus> lstUpdateStatus = new ArrayList<>();
				UpdateDCRStatus updateDCR = new UpdateDCRStatus();
				updateDCR.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
				updateDCR.setClient_Flag(3);
				updateDCR.setFrom_Date(leaveTypeObject.getFrom_Date());
				updateDCR.setTo_Date(leaveTypeObject.getTo_Date());
				updateDCR.setUnapproval_Reason(reason);
				updateDCR.setDCR_Status(dcrStatus);
				updateDCR.setIs_Checked(leaveTypeObject.getIs_Checked());
				updateDCR.setMonthly_Yearly_Tran_Id(leaveTypeObject.getMonthly_Yearly_Tran_Id());
				lstUpdateStatus.add(updateDCR);
				Call<APIResponse<UpdateDCRStatus>> call = null;

				call = dcrService.DeleteLeaveDCR(PreferenceUtils.getCompanyCode(this),accompanist.getUser_Code(),lstUpdateStatus);

				call.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
					@Override public void onResponse(Call<APIResponse<UpdateDCRStatus>> call,
													 Response<APIResponse<UpdateDCRStatus>> response) {
						APIResponse<UpdateDCRStatus> updateDCRResponse = response.body();
						if (updateDCRResponse != null) {
							if (updateDCRResponse.getStatus() == 1) {
								mProgressDialog.dismiss();
								Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), Toast.LENGTH_SHORT)
										.show();
								finish();

							} else if (updateDCRResponse.getStatus() == 2) {
								mProgressDialog.dismiss();
								if (messageDialog != null) {
									messageDialog.reasonClear();
								}
								showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
							} else if (updateDCRResponse.getStatus() == 3) {
								mProgressDialog.dismiss();
								if (messageDialog != null) {
									messageDialog.reasonClear();
								}
								showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
							}
							else {
								finish();
								mProgressDialog.dismiss();
							}

						} else {
							mProgressDialog.dismiss();
							Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, "Error occurred please try again",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
						mProgressDialog.dismiss();
						Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			Log.e("update dcr status", e.toString());
			mProgressDialog.dismiss();
		}
	}
	/**
	 * Deletes a single DCR day. It sends the same record fields as DCR-mode updateDCRStatus, and
	 * the endpoint also gets the logged-in user's code from preferences after the month and year.
	 */
	private void updateDCRStatusForDelete(int dcrStatus,final String reason) {
		try {
			if (NetworkUtils.isNetworkAvailable(this)) {
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setMessage("Processing...Please wait");
				mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
				DCRHeaderService dcrService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
				List<UpdateDCRStatus> lstUpdateStatus = new ArrayList<>();
				UpdateDCRStatus updateDCR = new UpdateDCRStatus();
				updateDCR.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
				updateDCR.setClient_Flag(mDCRHeader.getFlag());
				updateDCR.setDCR_Actual_Date(mDCRHeader.getDCR_Actual_Date());
				updateDCR.setDCR_Code(mDCRHeader.getDCR_Code());
				updateDCR.setMonthly_Yearly_Tran_Id(mDCRHeader.getMonthly_Yearly_Tran_Id());
				updateDCR.setUnapproval_Reason(reason);
				updateDCR.setIs_Checked(isChecked);
				updateDCR.setDCR_Status(dcrStatus);
				lstUpdateStatus.add(updateDCR);
				Call<APIResponse<UpdateDCRStatus>> call = dcrService.updateDCRStatusForDelete(PreferenceUtils.getCompanyCode(this),mDCRHeader.getUser_Code(),mDCRHeader.getRegion_Code(),mDCRHeader.getDCR_Month(),mDCRHeader.getDCR_Year(),PreferenceUtils.getUserCode(this), lstUpdateStatus);
				call.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
					@Override public void onResponse(Call<APIResponse<UpdateDCRStatus>> call,
							Response<APIResponse<UpdateDCRStatus>> response) {
						APIResponse<UpdateDCRStatus> updateDCRResponse = response.body();
						// Response statuses are handled the same way as in updateDCRStatus.
						if (updateDCRResponse != null) {
							if (updateDCRResponse.getStatus() == 1) {
								mProgressDialog.dismiss();
								Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), Toast.LENGTH_SHORT)
										.show();
								finish();

							} else if (updateDCRResponse.getStatus() == 2) {
								mProgressDialog.dismiss();
								if (messageDialog != null) {
									messageDialog.reasonClear();
								}
								showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
							} else if (updateDCRResponse.getStatus() == 3) {
								mProgressDialog.dismiss();
								if (messageDialog != null) {
									messageDialog.reasonClear();
								}
								showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, updateDCRResponse.getMessage(), null, false);
							}
							else {
								finish();
								mProgressDialog.dismiss();
							}

						} else {
							mProgressDialog.dismiss();
							Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, "Error occurred please try again",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
						mProgressDialog.dismiss();
						Toast.makeText(DCRLeaveApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (Exception e) {
			Log.e("update dcr status", e.toString());
		}
	}

	/**
	 * Opens a plain reason dialog for the given status, and only when online. For status 2 the
	 * skip button is shown, which sends an empty reason.
	 */
	public void showPopup(final int status) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(R.layout.dcr_approve_reject_popup);
			final AlertDialog dialog = dialogBuilder.create();
			dialog.setCancelable(true);
			dialog.show();

			TextView heading = dialog.findViewById(R.id.heading);
			final CustomFontEditText reason_text = dialog.findViewById(R.id.reason_text);
			CustomFontTextView ok = dialog.findViewById(R.id.ok);
			CustomFontTextView skip = dialog.findViewById(R.id.skip);

			if (status == 2) {
				skip.setVisibility(View.VISIBLE);
			} else {
				skip.setVisibility(View.GONE);
			}

			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (NetworkUtils.isNetworkAvailable(DCRLeaveApprovalPerDayReportActivity.this)) {
						// For status 0 a blank or whitespace-only reason keeps the dialog open and
						// turns the hint red. Any other status accepts a blank reason.
						if (status == 0) {
							if (TextUtils.isEmpty(reason_text.getText().toString().trim())) {
								reason_text.setHintTextColor(getResources().getColor(R.color.dark_red));
								reason_text.setHint("Please enter your reason");
							} else {
								reason = reason_text.getText().toString().trim();
								updateDCRStatus(status, reason);
								dialog.dismiss();
							}
						} else {
							// The trimmed reason is stored in the reason field before the update
							// is sent.
							reason = reason_text.getText().toString().trim();
							updateDCRStatus(status, reason);
							dialog.dismiss();
						}
					}
				}
			});
			skip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (NetworkUtils.isNetworkAvailable(DCRLeaveApprovalPerDayReportActivity.this)) {
						dialog.dismiss();
						String reason = "";
						updateDCRStatus(status, reason);
					}
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					dialogInterface.dismiss();
				}
			});
		}
	}

	/**
	 * Checks the logged-in user's status, with company, user and region read from preferences,
	 * before opening showPopup. The listener is registered before the request.
	 */
	private void checkUserAuthentication(final int statusApprove) {
		try {
			mProgressDialog = new ProgressDialog(DCRLeaveApprovalPerDayReportActivity.this);
			mProgressDialog.setMessage("Checking User Authentication");
			mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			userRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
				@Override public void getCheckUserAuthenticationSuccessCB(List<User> userList) {
					// Any non-empty user list counts as authenticated. Status 2 opens the approve
					// popup, and any other value opens the reject popup.
					if (userList != null && userList.size() > 0) {
						mProgressDialog.dismiss();
						if (statusApprove == 2) {
							showPopup(2);
						} else {
							showPopup(0);
						}
						Log.d("HiDoctor", "Done ActionBar");
					} else {
						mProgressDialog.dismiss();
						showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);
					}
					LOG_TRACER.d(
							"parm CheckUserAuthenticationSuccessCB>>>>>>>>" + (userList == null ? "null" : userList.size()) + " >>>>> STATUS>>>>>>" + statusApprove);
				}

				// A failure callback shows the same message as an empty list.
				@Override public void getCheckUserAuthenticationFailureCB(String msg) {
					mProgressDialog.dismiss();
					showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);
				}
			});
			String companyCode = PreferenceUtils.getCompanyCode(this);
			String userCode = PreferenceUtils.getUserCode(this);
			String regionCode = PreferenceUtils.getRegionCode(this);

			userRepository.getUserStatusDetails(companyCode, userCode, regionCode);
		} catch (Exception e) {
			LOG_TRACER.d("parm exception " + e);
		}
	}

	/**
	 * Opens a dialog with a reason field for the status code: 2 approve, -1 delete, 0 reject;
	 * other codes do nothing. The text typed in the dialog reaches each positive callback as Adate
	 * and is sent as the reason. Nothing happens when messageDialog is null.
	 */
	private void showAlertPopup(final int statusApprove) {
		try{
			if (messageDialog != null){
				if(statusApprove == 2){
					new FancyAlertWithEditext.Builder(this)
							.setTitle(getResources().getString(R.string.reason_for_approval))
							.setBackgroundColor(Color.parseColor("#17487A"))
							.setMessage("Are you sure, You want to approve the selected date Dcr's")
							.setNegativeBtnText("close")
							.setPositiveBtnBackground(Color.parseColor("#17487A"))
							.setPositiveBtnText("Approve")
							.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
							.setAnimation(Animation.POP)
							.isCancellable(false)
							.setFromApproval(true)
							.setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
							.OnPositiveClicked(new FancyAlertDialogListener() {
								@Override
								public void OnClick(String Adate) {
									// Approval sends whatever was typed, empty text included.
									updateDCRStatus(statusApprove, Adate);
								}
							})
							.OnNegativeClicked(new FancyAlertDialogListener() {
								@Override
								public void OnClick(String Adate) {

								}
							})
							.OnCheckedClicked(null)
							.build();
				}else if (statusApprove == -1){
					new FancyAlertWithEditext.Builder(this)
							.setTitle(getResources().getString(R.string.reason_for_delete))
							.setBackgroundColor(Color.parseColor("#17487A"))
							.setMessage("Are you sure, You want to delete the selected date Dcr's")
							.setNegativeBtnText("close")
							.setPositiveBtnBackground(Color.parseColor("#17487A"))
							.setPositiveBtnText("Delete")
							.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
							.setAnimation(Animation.POP)
							.isCancellable(false)
							.setFromApproval(true)
							.setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
							.OnPositiveClicked(new FancyAlertDialogListener() {
								@Override
								public void OnClick(String Adate) {
									// Delete picks the leave endpoint when a leave object was
									// passed and the DCR endpoint otherwise, and both send status
									// 0.
									if (leaveTypeObject != null){
										updateDCRStatusForDeleteLeave(0, Adate);
									}else {
										updateDCRStatusForDelete(0, Adate);
									}

								}
							})
							.OnNegativeClicked(new FancyAlertDialogListener() {
								@Override
								public void OnClick(String Adate) {

								}
							})
							.OnCheckedClicked(null)
							.build();
				} else if(statusApprove == 0){
					Icon isIconVisible;
					String strMesage = "Are you sure, You want to reject  the selected date Dcr(s').";
					// Wording for the reject dialog: with the activity lock "Enabled", the icon is
					// hidden and the message depends on whether the unlock privilege is "YES".
					// Then the checkbox can be unticked; otherwise the lock is stated as applied.
					// A missing or other lock value keeps the default message and shows the icon.
					if (!TextUtils.isEmpty(unapprovedActivityPrivilege)) {
						if (unapprovedActivityPrivilege.equalsIgnoreCase("Enabled")) {
							if (!TextUtils.isEmpty(unapprovedActivityUnlockPrivilege) && unapprovedActivityUnlockPrivilege
									.equalsIgnoreCase("YES")) {
								isIconVisible = Icon.Gone;
								strMesage = "If you don't want to insert activity lock, \n kindly Uncheck the above checkbox. \n Are you sure, You want to reject  the selected date Dcr(s').";
								isUnLockEnable = true;
							} else {
								isIconVisible = Icon.Gone;
								strMesage = "Activity has been locked.\n Are you sure, You want to reject  the selected date Dcr(s').";
								isUnLockEnable = false;
							}
						} else {
							isIconVisible = Icon.Visible;
						}

					} else {
						isIconVisible = Icon.Visible;
					}

					// The leave path marks remarks as optional and sends "Nil" for an empty
					// reason. The DCR path below rejects an empty reason with a message box and
					// sends nothing.
					if (isFromLeaveApproval){
						new FancyAlertWithEditext.Builder(this)
								.setTitle(getResources().getString(R.string.reason_for_rejection))
								.setBackgroundColor(Color.parseColor("#DC334A"))
								.setMessage(strMesage)
								.setNegativeBtnText("close")
								.setPositiveBtnBackground(Color.parseColor("#DC334A"))
								.setPositiveBtnText("Reject")
								.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
								.setAnimation(Animation.POP)
								.isCancellable(false)
								.setFromApproval(true)
								.setIsChecked(isChecked)
								.setCheckBoxEnabled(isUnLockEnable)
								.isRemarksNotRequired(true)
								.setIcon(R.drawable.ic_error_outline_black_24dp, isIconVisible)
								.OnPositiveClicked(new FancyAlertDialogListener() {
									@Override
									public void OnClick(String Adate) {
										if (!TextUtils.isEmpty(Adate)) {
											updateDCRStatus(statusApprove, Adate);
										} else {
											updateDCRStatus(statusApprove, "Nil");
										}

									}
								}).OnNegativeClicked(new FancyAlertDialogListener() {
							@Override
							public void OnClick(String Adate) {

							}
						}).OnCheckedClicked(new FancyAlertCheckedListener() {
							@Override
							public void Onclick(boolean checked) {
								// The mapping is inverted: a ticked box stores 0 and an unticked
								// one stores 1.
								if (checked) {
									isChecked = 0;
								} else {
									isChecked = 1;
								}
							}

							@Override
							public void onEditText(String edetext) {

							}
						}).build();
					} else {
						new FancyAlertWithEditext.Builder(this)
								.setTitle(getResources().getString(R.string.reason_for_rejection))
								.setBackgroundColor(Color.parseColor("#DC334A"))
								.setMessage(strMesage)
								.setNegativeBtnText("close")
								.setPositiveBtnBackground(Color.parseColor("#DC334A"))
								.setPositiveBtnText("Reject")
								.setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
								.setAnimation(Animation.POP)
								.isCancellable(false)
								.setFromApproval(true)
								.setIsChecked(isChecked)
								.setCheckBoxEnabled(isUnLockEnable)
								.setIcon(R.drawable.ic_error_outline_black_24dp, isIconVisible)
								.OnPositiveClicked(new FancyAlertDialogListener() {
									@Override
									public void OnClick(String Adate) {
										// An empty reason keeps the reject from being sent; the
										// user is asked to enter one.
										if (!TextUtils.isEmpty(Adate)) {
											updateDCRStatus(statusApprove, Adate);
										} else {
											showMessagebox(DCRLeaveApprovalPerDayReportActivity.this, "Enter your reason's", null, true);
										}
									}
								}).OnNegativeClicked(new FancyAlertDialogListener() {
										@Override
										public void OnClick(String Adate) {

										}
									}).OnCheckedClicked(new FancyAlertCheckedListener() {
										@Override
										public void Onclick(boolean checked) {
											if (checked) {
												isChecked = 0;
											} else {
												isChecked = 1;
											}
										}

										@Override
										public void onEditText(String edetext) {

										}
									}).build();
					}
				}
			}

		}catch (Exception e){
			LOG_TRACER.d("parm Exception in showAlertPopup" + e);
		}
	}

	/**
	 * Opens the tour plan found for this date, marking the intent with the accompanist_detail
	 * flag. Offline taps are consumed with no feedback. If no plan or accompanist was set, a toast
	 * says no plan is available.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.viewTp:
				if (NetworkUtils.isNetworkAvailable(this)) {
					if (tpHeaderObject != null && mAccompanist != null) {
						Intent intent = new Intent(this, TPDetailActivity.class);
						intent.putExtra("tp_obj", tpHeaderObject);
						intent.putExtra("accompanist_obj", mAccompanist);
						intent.putExtra(getString(R.string.accompanist_detail), true);
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(), "No TP Available for this date.", Toast.LENGTH_SHORT).show();
					}
				}
				return true;
			// Any other item is left for the next handler by returning false.
			default:
				return false;
		}
	}
}
