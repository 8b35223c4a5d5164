package com.belvotec.hidoctor.calendar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar screen that also handles month changes, action-bar navigation and date taps.
 * Every resume reloads the calendar data and reapplies the floating-button rules.
 */
public class MonthViewFragment extends RootFragment implements
		FlexibleCalendarView.OnMonthChangeListener,
		ActionBar.OnNavigationListener,
		FlexibleCalendarView.OnDateClickListener {

	private final static LogTracer LOG_TRACER = LogTracer
			.instance(MonthViewFragment.class);

	private CustomCalendarView mCustomCalendarView;
	LinearLayout eventsFirstParent;
	View eventFirstCard;
	LinearLayout eventsFirstDetails;
	LinearLayout eventsSecondParent;
	View eventSecondCard;
	LinearLayout eventsSecondDetails;
	LinearLayout noEventsLayout;
	LinearLayout firstReasonsLayout;
	LinearLayout secondReasonsLayout;

	LinearLayout events_first_leave_details,events_second_leave_details;
	TextView first_leave_type,second_leave_type;

	TextView eventFirstFlag;
	TextView eventFirstStatus;
	TextView eventSecondFlag;
	TextView eventSecondStatus;
	TextView firstDocotorCount;
	TextView firstDoctorPendingCount;
	TextView firstWp;
	TextView firstCp;
	TextView lbl_first_cp;
	TextView lbl_second_cp;
	TextView firstSubmitButton;
	TextView secondSubmitButton;
	TextView secondDocotorCount;
	TextView secondDoctorPendingCount;
	TextView secondWp;
	TextView secondCp;
	TextView firstTotalDoctorsVisits, firstPlannedDoctorsPendingVisits, secondTotalDoctorsVisits, secondPlannedDoctorsPendingVisits,
			chemistEntry, stockiestEntry;
	TextView expenseEntry;
	View monthlyViewParent;

	LinearLayout reason1,reason2;
	TextView first_unapprove_reason;
	TextView second_unapprove_reason;
	TextView reasontiltle1;
	TextView reasontiltle2;
	TextView reason1_view_more;
	TextView reason2_view_more;
	TextView first_reason_view_more;
	TextView second_reason_View_more;

	View holidayEvent;
	TextView holidayName;

	TextView first_submit,second_submit;

	private FlexibleCalendarView mFlexibleCalendarView;

	ImageView firstChemistEntry,firstRcpaEntry,firstStockiestEntry,
			firstExpensesEntry,secondChemistEntry,secondRcpaEntry,secondStockiestEntry,secondExpensesEntry;

	LinearLayout first_chemist_entry_layout,first_rcpa_entry_layout,first_stockiest_entry_layout,
			first_expense_entry_layout;

	LinearLayout sec_chemist_entry_layout,sec_rcpa_entry_layout,sec_stockiest_entry_layout,
			sec_expenses_entry_layout;

	PrivilegeUtil privilegeUtil;
	private CalendarActivity mActivity;


	LinearLayout first_total_doctor_visits_layout,first_total_pending_doctor_visits_layout,
			first_wp_layout,first_cp_layout,first_atten_activity_entry_layout;

	LinearLayout sec_total_doctor_visits_layout,sec_total_pending_doctor_visits_layout,
			sec_wp_layout,sec_cp_layout,sec_atten_activity_entry_layout;

	FloatingActionsMenu actionMenu;
	FloatingActionButton actionA, actionB, actionC;

	DCRCalendarRepository dcrCalendarRepository;

	ImageView first_atten_activity_entry,sec_atten_activity_entry;

	String userCode;
	String regionCode;
	String companyCode;
	int activityCount =0;

	/**
	 * Holds the last DCR-entered date in dd-MM-yyyy form, as set in mainCalenderFunctions.
	 */
	String currentDate;

	boolean isfullMontRequired;

	/**
	 * Replaced wholesale by each successful fetch and passed to a new CustomCalendarView. It is
	 * never cleared in place.
	 */
	List<DCRCalendar> dcrCalendarList;

	ScrollView sv;

	View view;

	/**
	 * Runs on every return to the screen, so the calendar is fetched and rebound each time, not
	 * only on first display.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mainCalenderFunctions();
	}

	/**
	 * The steps share one try block. If any step throws, it is logged and every later step is
	 * skipped for this resume, including the GPS alert.
	 */
	private void mainCalenderFunctions()
	{
		try {

			checkDcrStatusChangeBasedOnPrivilege();

			// This only starts the fetch. The calendar is bound later in the callback, so the
			// steps below may finish before any dates are drawn.
			getCalenderDates();

			// The stored date is read as yyyy-MM-dd. If the conversion yields null, format throws
			// and the rest of this method is skipped.
			Date dat = FlexibleCalendarHelper.convertStringToDate(PreferenceUtils.getLastDcrEnteredDateServer(mActivity), "yyyy-MM-dd");
			// Locale.US keeps the digits ASCII whatever the device locale is. yyyy-MM-dd becomes
			// dd-MM-yyyy, with day and year swapped.
			SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
			currentDate = newFormat.format(dat);

			checkFloatingPrivilege();
			enableFloatingButtons();
			displayCurrentDate();
			// The two hiding steps run after enableFloatingButtons, so within this pass they act
			// last on the buttons.
			checkIsPayRollIntegerated();
			disableActionMenu();
			setPrivilegeValueToTextView();
			// Set only when every earlier step completed without throwing.
			isfullMontRequired=true;
			mActivity.showGpsWarmUpAlert();
		} catch (Exception ex) {
			LOG_TRACER.e("Month_view_fragment", "On_resume", "", "", "Error : "+Log.getStackTraceString(ex).toString(), getActivity());
		}
	}

	/**
	 * Uses a local repository instance that shadows the field, so each call registers its callback
	 * on a new object.
	 */
	private void getCalenderDates() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(mActivity);
		// The callback is registered before getCalendarDetails is called, so a reply delivered
		// during that call is not lost.
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mdcrCalendarList) {
				// An empty result is swapped for a new empty list. A null result would throw on
				// size() here.
				if(mdcrCalendarList.size()>0){
					dcrCalendarList=mdcrCalendarList;
				}
				else {
					dcrCalendarList=new ArrayList<>();
				}
				onBindCalenderDates();
			}
			// On failure nothing is rebound, so the calendar keeps whatever list and view it last
			// had.
			@Override
			public void getDCRCalendarAPIFailureCB(String errorStr) {
			}
		});

		// The codes are re-read from preferences on every fetch, so a changed user, region or
		// company applies on the next resume.
		companyCode = PreferenceUtils.getCompanyCode(mActivity);
		regionCode = PreferenceUtils.getRegionCode(mActivity);
		userCode = PreferenceUtils.getUserCode(mActivity);
		dcrCalendarRepository.getCalendarDetails(companyCode,regionCode,userCode);
	}

	/**
	 * Rebuilds the custom view from the current dcrCalendarList. Calling it before the first
	 * successful fetch would pass a null list.
	 */
	private void onBindCalenderDates() {
		mCustomCalendarView = new CustomCalendarView(mActivity,MonthViewFragment.this,mFlexibleCalendarView,dcrCalendarList);
		mFlexibleCalendarView.setCalendarView(mCustomCalendarView);
		mFlexibleCalendarView.setShowDatesOutsideMonth(false);
		mFlexibleCalendarView.setOnMonthChangeListener(MonthViewFragment.this);
		mFlexibleCalendarView.setOnDateClickListener(MonthViewFragment.this);
		// The same CustomCalendarView serves as both the drawn calendar and its event data
		// provider, so both always reflect the same list.
		mFlexibleCalendarView.setEventDataProvider(mCustomCalendarView);
		// Refresh comes last so the redraw sees the new view, listeners and provider.
		mFlexibleCalendarView.refresh();
	}

	/**
	 * Labels take the configured caption. For example, a caption C gives "Total C Visits : " and
	 * "C Entry".
	 */
	private void setPrivilegeValueToTextView() {

		firstTotalDoctorsVisits.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits : ");
		firstPlannedDoctorsPendingVisits.setText("Planned " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Pending Visits : ");

		secondTotalDoctorsVisits.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits : ");
		secondPlannedDoctorsPendingVisits.setText("Planned " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Pending Visits : ");

		chemistEntry.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Entry");
		stockiestEntry.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " Entry");
	}

	/**
	 * Hides the whole floating menu only when activityCount is exactly 2. Any other count leaves
	 * the menu as it is.
	 */
	private void disableActionMenu() {
		if(activityCount==2)
		{
			actionMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the value 1 hides actionC. Other values do not make it visible again.
	 */
	private void checkIsPayRollIntegerated() {

		if (com.belvotec.hidoctor.preference.PreferenceUtils.getIsPayrollIntegerated(getContext()) == 1) {
			actionC.setVisibility(View.GONE);
		}
	}

	/**
	 * Collapses the detail and leave panels for both event slots together.
	 */
	private void disableDragEvent(){

		eventsFirstDetails.setVisibility(View.GONE);
		events_first_leave_details.setVisibility(View.GONE);

		eventsSecondDetails.setVisibility(View.GONE);
		events_second_leave_details.setVisibility(View.GONE);
	}

	/**
	 * Requires view to be inflated first. Every control is looked up from it, and any id missing
	 * from the layout leaves that field null.
	 */
	private void initializeControls() {
		eventFirstFlag = (TextView) view
				.findViewById(R.id.event_first_flag);
		eventFirstStatus = (TextView) view
				.findViewById(R.id.event_first_status);
		eventSecondFlag = (TextView) view
				.findViewById(R.id.event_second_flag);
		eventSecondStatus = (TextView) view
				.findViewById(R.id.events_second_status);
		firstDocotorCount = (TextView) view
				.findViewById(R.id.first_doctor_count);
		firstDoctorPendingCount = (TextView) view
				.findViewById(R.id.first_doctor_pending_count);
		firstWp = (TextView) view.findViewById(R.id.first_wp);
		firstCp = (TextView) view.findViewById(R.id.first_cp);
		lbl_first_cp = (TextView) view.findViewById(R.id.lbl_first_cp);
		firstSubmitButton = (TextView) view
				.findViewById(R.id.first_submit_button);

		secondDocotorCount = (TextView) view
				.findViewById(R.id.second_doctor_count);
		secondDoctorPendingCount = (TextView) view
				.findViewById(R.id.second_doctor_pending_count);
		secondWp = (TextView) view.findViewById(R.id.second_wp);
		secondCp = (TextView) view.findViewById(R.id.second_cp);
		lbl_second_cp = (TextView) view.findViewById(R.id.lbl_second_cp);
		secondSubmitButton = (TextView) view
				.findViewById(R.id.second_submit_button);

		firstTotalDoctorsVisits = (TextView) view.findViewById(R.id.total_doctor_visits_txt);
		firstPlannedDoctorsPendingVisits = (TextView) view.findViewById(R.id.planned_doctor_pending_visits_txt);
		secondTotalDoctorsVisits = (TextView) view.findViewById(R.id.second_total_doctor_visits_txt);
		secondPlannedDoctorsPendingVisits = (TextView) view.findViewById(R.id.second_planned_doctor_visits_txt);

		chemistEntry = (TextView) view.findViewById(R.id.chemist_entry_txt);
		stockiestEntry = (TextView) view.findViewById(R.id.stockiest_entry_txt);

		monthlyViewParent = view.findViewById(R.id.monthView_Parent);

		eventsFirstParent = (LinearLayout) view
				.findViewById(R.id.events_first);
		eventFirstCard = (View) view
				.findViewById(R.id.first_event_card_view);
		eventsFirstDetails = (LinearLayout) view
				.findViewById(R.id.events_first_details);

		eventsSecondParent = (LinearLayout) view
				.findViewById(R.id.events_second);
		eventSecondCard = (View) view
				.findViewById(R.id.second_event_card_view);
		eventsSecondDetails = (LinearLayout) view
				.findViewById(R.id.events_second_details);
		noEventsLayout = (LinearLayout) view
				.findViewById(R.id.no_events_layout);

		firstReasonsLayout = (LinearLayout) view.findViewById(R.id.first_reasons_layout);
		secondReasonsLayout = (LinearLayout) view.findViewById(R.id.second_reasons_layout);

		expenseEntry = (TextView) view.findViewById(R.id.expenseEntry);

		reason1 = (LinearLayout) view.findViewById(R.id.reason1);
		reason2 = (LinearLayout) view.findViewById(R.id.reason2);

		first_unapprove_reason = (TextView) view.findViewById(R.id.first_reason);
		second_unapprove_reason = (TextView) view.findViewById(R.id.second_reason);
		reasontiltle1 = (TextView) view.findViewById(R.id.reasontiltle1);
		reasontiltle2 = (TextView) view.findViewById(R.id.reasontiltle2);

		reason1_view_more = (TextView) view.findViewById(R.id.reasontiltle1);
		first_reason_view_more = (TextView) view.findViewById(R.id.first_reason_view_more);

		reason2_view_more = (TextView) view.findViewById(R.id.reason2_view_more);
		second_reason_View_more = (TextView) view.findViewById(R.id.second_reason_View_more);

		holidayEvent = (View) view.findViewById(R.id.holiday_event);
		holidayName = (TextView) view.findViewById(R.id.holiday_name);

		events_first_leave_details =(LinearLayout) view.findViewById(R.id.events_first_leave_details);
		events_second_leave_details =(LinearLayout) view.findViewById(R.id.events_second_leave_details);
		first_leave_type = (TextView) view.findViewById(R.id.first_leave_type);
		second_leave_type = (TextView) view.findViewById(R.id.second_leave_type);

		first_submit = (TextView) view
				.findViewById(R.id.first_submit);
		second_submit = (TextView) view
				.findViewById(R.id.second_submit);


		first_total_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.first_total_doctor_visits_layout);
		first_total_pending_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.first_total_pending_doctor_visits_layout);
		first_wp_layout = (LinearLayout) view.findViewById(R.id.first_wp_layout);
		first_cp_layout = (LinearLayout) view.findViewById(R.id.first_cp_layout);
		first_atten_activity_entry_layout = (LinearLayout) view.findViewById(R.id.first_atten_activity_entry_layout);

		sec_total_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.sec_total_doctor_visits_layout);
		sec_total_pending_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.sec_total_pending_doctor_visits_layout);
		sec_wp_layout = (LinearLayout) view.findViewById(R.id.sec_wp_layout);
		sec_cp_layout = (LinearLayout) view.findViewById(R.id.sec_cp_layout);
		sec_atten_activity_entry_layout = (LinearLayout) view.findViewById(R.id.sec_atten_activity_entry_layout);

		first_chemist_entry_layout = (LinearLayout) view.findViewById(R.id.first_chemist_entry_layout);
		first_rcpa_entry_layout = (LinearLayout) view.findViewById(R.id.first_rcpa_entry_layout);
		first_stockiest_entry_layout = (LinearLayout) view.findViewById(R.id.first_stockiest_entry_layout);
		first_expense_entry_layout = (LinearLayout) view.findViewById(R.id.first_expense_entry_layout);

		firstChemistEntry = (ImageView) view.findViewById(R.id.first_chemist_entry);
		firstRcpaEntry = (ImageView) view.findViewById(R.id.first_rcpa_entry);
		firstStockiestEntry = (ImageView) view.findViewById(R.id.first_stockiest_entry);
		firstExpensesEntry = (ImageView) view.findViewById(R.id.first_expenses_entry);

		sec_chemist_entry_layout = (LinearLayout) view.findViewById(R.id.sec_chemist_entry_layout);
		sec_rcpa_entry_layout = (LinearLayout) view.findViewById(R.id.sec_rcpa_entry_layout);
		sec_stockiest_entry_layout = (LinearLayout) view.findViewById(R.id.sec_stockiest_entry_layout);
		sec_expenses_entry_layout = (LinearLayout) view.findViewById(R.id.sec_expenses_entry_layout);

		secondChemistEntry = (ImageView) view.findViewById(R.id.second_chemist_entry);
		secondRcpaEntry = (ImageView) view.findViewById(R.id.second_rcpa_entry);
		secondStockiestEntry = (ImageView) view.findViewById(R.id.second_stockiest_entry);
		secondExpensesEntry = (ImageView) view.findViewById(R.id.second_expenses_entry);

		first_atten_activity_entry = (ImageView) view.findViewById(R.id.first_atten_activity_entry);
		sec_atten_activity_entry = (ImageView) view.findViewById(R.id.sec_atten_activity_entry);

		sv = (ScrollView) view.findViewById(R.id.scroll_view);

		// The month panel and both detail panels start hidden.
		monthlyViewParent.setVisibility(View.GONE);
		eventsFirstDetails.setVisibility(View.GONE);
		eventsSecondDetails.setVisibility(View.GONE);

		// Multiple Floating Button
		actionMenu = (FloatingActionsMenu) view.findViewById(R.id.multiple_actions);
		actionA = (FloatingActionButton) view.findViewById(R.id.action_a);
		actionB = (FloatingActionButton) view.findViewById(R.id.action_b);
		actionC = (FloatingActionButton) view.findViewById(R.id.action_c);

		dcrCalendarRepository = new DCRCalendarRepository(mActivity);
	}

}
