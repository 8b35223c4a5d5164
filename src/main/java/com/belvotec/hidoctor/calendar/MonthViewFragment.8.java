package com.belvotec.hidoctor.calendar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRPlans;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

public class MonthViewFragment extends RootFragment implements
		FlexibleCalendarView.OnMonthChangeListener,
		FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

	private CalendarActivity mActivity;
	LinearLayout eventsFirstDetails;
	LinearLayout eventsSecondDetails;

	LinearLayout eventsFirstParent;
	LinearLayout eventsSecondParent;

	LinearLayout reason1;
	LinearLayout reason2;

	TextView reasontiltle1;
	TextView reasontiltle2;

	TextView reason1_view_more;
	TextView reason2_view_more;

	ImageView firstChemistEntry;
	ImageView firstRcpaEntry;
	ImageView firstStockiestEntry;
	ImageView secondChemistEntry;
	ImageView secondRcpaEntry;
	ImageView secondStockiestEntry;
	ImageView firstExpensesEntry;

	ImageView first_atten_activity_entry;
	ImageView sec_atten_activity_entry;
	ImageView secondExpensesEntry;

	TextView first_leave_type;
	TextView second_leave_type;

	TextView first_submit;
	TextView second_submit;

	TextView eventFirstFlag;
	TextView eventSecondFlag;
	TextView eventFirstStatus;
	TextView eventSecondStatus;
	TextView firstDocotorCount;
	TextView secondDocotorCount;
	TextView firstDoctorPendingCount;
	TextView secondDoctorPendingCount;

	TextView firstWp;
	TextView firstCp;

	TextView secondWp;
	TextView secondCp;

	TextView expenseEntry;
	TextView stockiestEntry;

	boolean expenseVisible;
	boolean stockistVisible;

	TextView first_unapprove_reason;
	TextView second_unapprove_reason;

	LinearLayout first_total_pending_doctor_visits_layout;

	String selectedDate;
	TextView first_reason_view_more;
	TextView second_reason_View_more;
	String concatenatedDate;
	private String activityMode = "";
	DCRHeaderRepository dcrHeaderRepository;

	TourPlannerRepository tourPlannerRepository;
	CampaignPlannerRepository campaignPlannerRepository;
	PrivilegeUtil privilegeUtil;
	TextView lbl_first_cp,lbl_second_cp;

	/**
	 * Fills the first event slot for the selected day. The DCR flag is saved to preferences before
	 * settingControls runs, and list holds every entry for that day.
	 */
	public void displayFirstEvent(final DCRHeader dcrFirstEvent,List<DCRHeader> list) {
              PreferenceUtils.setDCRFlag(getContext(),dcrFirstEvent.getFlag());
		eventFirstFlag.setText(getFlagName(dcrFirstEvent.getFlag()));
		settingControls(dcrFirstEvent.getFlag(),dcrFirstEvent.getDCR_Status(),1,list);

		// An empty DCR_Code marks an entry not yet on the server. Applied entries (status 1) and
		// any other non-draft status get the upload or "(offline)" text; drafts (3) and entries
		// that have a code show only the plain status name.
		if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code()) && dcrFirstEvent.getDCR_Status() == 1) {
			if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
				eventFirstStatus.setText("Yet to upload");
			} else {
				eventFirstStatus.setText(getdcrStatusName(dcrFirstEvent.getDCR_Status()) + "(offline)");
			}
		} else if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code()) && dcrFirstEvent.getDCR_Status() != 3) {
			if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
				eventFirstStatus.setText("Yet to upload");
			} else {
				eventFirstStatus.setText(getdcrStatusName(dcrFirstEvent.getDCR_Status()) + "(offline)");
			}
		} else {
			eventFirstStatus.setText(getdcrStatusName(dcrFirstEvent.getDCR_Status()));
		}


		// Flag 3 is shown as leave: the detail rows are hidden and the leave type is shown
		// instead.
		if (3 == dcrFirstEvent.getFlag()) {
			eventsFirstDetails.setVisibility(View.GONE);
			first_leave_type.setText("Leave Type : " + dcrFirstEvent.getLeaveTypeName());

			if (dcrFirstEvent.getDCR_Status() == 3 ||dcrFirstEvent.getDCR_Status() == 0) {
				// Draft or unapproved leave can be submitted, but not when the date is locked
				// (checkIsLocked returns 1).
				if(dcrHeaderRepository.checkIsLocked(concatenatedDate)==1){
					first_submit.setVisibility(View.GONE);
				}else
				first_submit.setVisibility(View.VISIBLE);


			}
			else {
				first_submit.setVisibility(View.GONE);
			}

			if (dcrFirstEvent.getDCR_Status() == 0) {
				reason1.setVisibility(View.VISIBLE);
				
				if(dcrFirstEvent.getUnapprove_Reason()!=null) {


					reasontiltle1.setText(dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));
				}
				
				reason1_view_more.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
                      showMessagebox(mActivity,dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                              .replace("^", ""),null,true);

					}
				});

				// With payroll integration, an unapproved leave is never resubmitted here. This
				// hides submit even when the lock check above showed it.
				if (PreferenceUtils.getIsPayrollIntegerated(getContext()) == 1) {
					first_submit.setVisibility(View.GONE);
				}

				// With two entries on the day in "single" mode, the scan follows list order. It
				// hides submit once an applied or approved (1 or 2) entry turns up after an entry
				// that is neither, or when the applied or approved entry has this event's flag.
				if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single") && list.size() == 2) {
					int isOtherPending = 0;
					for (DCRHeader dcrHeaderList : list) {
						if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2) {
							if (isOtherPending == 1) {
								first_submit.setVisibility(View.GONE);
								break;
							}
							if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
								first_submit.setVisibility(View.GONE);
								break;
							}
						} else {
							isOtherPending = 1;
						}
					}
				} else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK") && list.size() == 2) {
					int isOtherPending = 0;
					for (DCRHeader dcrHeaderList : list) {
						if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2) {
							if (isOtherPending == 1) {
								first_submit.setVisibility(View.GONE);
								break;
							}

							if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
								first_submit.setVisibility(View.GONE);
								break;
							}
							// Reached only for an applied or approved entry with a different flag
							// met before any other entry, so the floating buttons are disabled
							// without hiding submit.
							disableFloatingButtons();
						} else {
							isOtherPending = 1;
						}
					}
				}
			}else{
				reason1.setVisibility(View.GONE);
			}
		} else {
			firstDocotorCount.setText("" + dcrFirstEvent.getDoctors_Count());

			String firstDcrDate = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");

			// Pending doctor visits are counted only for flag 1, from the tour plan or the
			// campaign plan, whichever DCRPlans reports.
			if (1 == dcrFirstEvent.getFlag()) {
				int isPlanExistInDCR = new DCRPlans(mActivity,firstDcrDate, 1).getWhichPlanExistInDCR();

				if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_TP) {

					// Kept in the field rather than a local, because the TP branch of
					// displaySecondEvent reads this instance.
					tourPlannerRepository = new TourPlannerRepository(mActivity);

					// The date is reformatted twice: first to display form from "dd-MM-yyyy", then
					// to database form from "dd-MMM-yyyy".
					String planDate = DateHelper.getDBFormat(firstDcrDate,"dd-MMM-yyyy");
					int doctorCount = tourPlannerRepository.getPlannedDoctorsCount(planDate, dcrFirstEvent.getDCR_Id());
					// A zero count hides the pending-visits layout for this slot. The second slot
					// always shows the number, including "0".
					if (doctorCount > 0) {
						String doctorVisitCount = "" + doctorCount;
						firstDoctorPendingCount.setText(doctorVisitCount);
					} else {
						first_total_pending_doctor_visits_layout.setVisibility(View.GONE);
					}
				} else if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_CP) {
					campaignPlannerRepository = new CampaignPlannerRepository(mActivity);
					int doctorCount = campaignPlannerRepository.getCampaignPlannedDoctors(dcrFirstEvent.getDCR_Id(), dcrFirstEvent.getCP_Code());
					if (doctorCount > 0) {
						String doctorVisitCount = "" + doctorCount;
						firstDoctorPendingCount.setText(doctorVisitCount);
					} else {
						first_total_pending_doctor_visits_layout.setVisibility(View.GONE);
					}
				}
			}

			LabelRepository lblRepo = new LabelRepository(getActivity());
			String cpLbl =lblRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
			lbl_first_cp.setText(""+cpLbl);
			firstWp.setText(dcrFirstEvent.getPlace_Worked());
			// "Not Available" is shown when the CP name is null or empty.
			firstCp.setText(!TextUtils.isEmpty(dcrFirstEvent.getCP_Name()) ? dcrFirstEvent.getCP_Name():"Not Available");

			if (dcrFirstEvent.getDCR_Status() == 0) {
				// "~" becomes a line break plus "Reason : " and "^" is dropped. For example,
				// "Late~No visits^" shows as "Late \nReason : No visits".
				first_unapprove_reason.setText(dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));
			}

			// The listener is set whatever the status and reads the reason only when clicked.
			first_reason_view_more.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
                    showMessagebox(mActivity,dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                            .replace("^", ""),null,true);
				}
			});

			// These icons are only ever made visible here and never hidden again.
			if (dcrFirstEvent.getChemist_Count() != 0) {
				firstChemistEntry.setVisibility(View.VISIBLE);
			}

			if (dcrFirstEvent.getRCPA_Count() != 0) {
				firstRcpaEntry.setVisibility(View.VISIBLE);
			}

			if (dcrFirstEvent.getStockiest_Count() != 0) {
				firstStockiestEntry.setVisibility(View.VISIBLE);
			} else {
				// The shared stockist and expense labels are hidden only from the first event, and
				// only when its count is zero and the matching visibility flag is false.
				if (!stockistVisible) {
					stockiestEntry.setVisibility(View.GONE);
				}
			}

			if (dcrFirstEvent.getExpenses_Count() != 0) {

				firstExpensesEntry.setVisibility(View.VISIBLE);
			} else {
				if (!expenseVisible) {
					expenseEntry.setVisibility(View.GONE);
				}
			}

			if (dcrFirstEvent.getAttendance_Activity_Count() != 0) {
				first_atten_activity_entry.setVisibility(View.VISIBLE);
			}
		}

		// Background by DCR status: 3 draft, 1 applied, 2 approved, 0 unapproved
		switch (dcrFirstEvent.getDCR_Status()) {
		case 3:
			eventsFirstParent.setBackgroundResource(R.drawable.draft);
			break;
		case 1:

			// Applied and approved entries without a DCR_Code share the offline background, so the
			// colour alone does not tell approved from applied.
			if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code())) {
				eventsFirstParent.setBackgroundResource(R.drawable.applied_offline);
			} else{
				eventsFirstParent.setBackgroundResource(R.drawable.applied);
			}
			break;
		case 2:
			if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code())) {
				eventsFirstParent.setBackgroundResource(R.drawable.applied_offline);
			} else
			eventsFirstParent.setBackgroundResource(R.drawable.approved);
			break;
		case 0:
			eventsFirstParent.setBackgroundResource(R.drawable.unapproved);
			break;

		default:
			break;
		}

		// This final pass runs after the leave and non-leave branches, so it can hide submit even
		// where those branches showed it. It hides submit when the date is locked or an applied or
		// approved entry shares this event's flag.
		if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single") && list.size() == 2) {
			for (DCRHeader dcrHeaderList : list) {
				int isDcrLocked = dcrHeaderRepository.checkIsLocked(concatenatedDate);
				if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2 || isDcrLocked == 1) {
					if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
						first_submit.setVisibility(View.GONE);
						break;
					}
				}
			}
		} else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK") && list.size() == 2) {
			for (DCRHeader dcrHeaderList : list) {
				int isDcrLocked = dcrHeaderRepository.checkIsLocked(concatenatedDate);
				if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2 || isDcrLocked == 1) {
					if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
						first_submit.setVisibility(View.GONE);
						break;
					}
					// The check comes after the same-flag break, so only an applied or approved
					// entry with the other flag disables the floating buttons. A lock on its own
					// does not.
					if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2) {
						disableFloatingButtons();
					}
				}
			}
		}
	}

	/**
	 * Fills the second slot. Unlike the first, it writes the status text only for non-leave
	 * entries and never checks the lock or the single-entry modes.
	 */
	public void displaySecondEvent(final DCRHeader dcrSecondEvent,List<DCRHeader> list) {
		PreferenceUtils.setDCRFlag(getContext(),dcrSecondEvent.getFlag());
		settingControls(dcrSecondEvent.getFlag(),dcrSecondEvent.getDCR_Status(),2,list);

		eventSecondFlag.setText(getFlagName(dcrSecondEvent.getFlag()));

		if (3 == dcrSecondEvent.getFlag()) {
			eventsSecondDetails.setVisibility(View.GONE);
			// Shown without the "Leave Type : " prefix that the first slot uses.
			second_leave_type.setText(dcrSecondEvent.getLeaveTypeName());
			if (dcrSecondEvent.getDCR_Status() == 3 ||dcrSecondEvent.getDCR_Status() == 0){
				second_submit.setVisibility(View.VISIBLE);
			} else {
				second_submit.setVisibility(View.GONE);
			}

			if (dcrSecondEvent.getDCR_Status() == 0) {
				reason2.setVisibility(View.VISIBLE);
				reasontiltle2.setText(dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));

				if (PreferenceUtils.getIsPayrollIntegerated(getContext()) == 1) {
					second_submit.setVisibility(View.GONE);
				}

				reason2_view_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
                        showMessagebox(mActivity,dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                                .replace("^", ""),null,true);

					}
				});

			}
			else{
				reason2.setVisibility(View.GONE);
			}
		} else {

			if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code()) && dcrSecondEvent.getDCR_Status() == 1) {
				if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
					eventSecondStatus.setText("Yet to upload");
				} else {
					eventSecondStatus.setText(getdcrStatusName(dcrSecondEvent.getDCR_Status()) + "(offline)");
				}
			} else if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code()) && dcrSecondEvent.getDCR_Status() != 3) {

				if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
					eventSecondStatus.setText("Yet to upload");
				} else {
					eventSecondStatus.setText(getdcrStatusName(dcrSecondEvent.getDCR_Status()) + "(offline)");
				}
			} else {
				eventSecondStatus.setText(getdcrStatusName(dcrSecondEvent.getDCR_Status()));
			}


			secondDocotorCount.setText("" + dcrSecondEvent.getDoctors_Count());

			if (1 == dcrSecondEvent.getFlag()) {
				String secondDcrDate = DateHelper.getDisplayFormat(selectedDate,"dd-MM-yyyy");
				int isPlanExistInDCR = new DCRPlans(mActivity,secondDcrDate, 1).getWhichPlanExistInDCR();

				if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_TP) {
					String planDate = DateHelper.getDBFormat(secondDcrDate,"dd-MMM-yyyy");
					int doctorCount = tourPlannerRepository.getPlannedDoctorsCount(planDate, dcrSecondEvent.getDCR_Id());

					// Shown even when the count is zero.
					String doctorVisitCount = ""+ doctorCount;
					secondDoctorPendingCount.setText(doctorVisitCount);

				} else if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_CP) {

					campaignPlannerRepository = new CampaignPlannerRepository(mActivity);
					int doctorCount = campaignPlannerRepository.getCampaignPlannedDoctors(dcrSecondEvent.getDCR_Id(),
							dcrSecondEvent.getCP_Code());
					String doctorVisitCount = ""+ doctorCount;
					secondDoctorPendingCount.setText(doctorVisitCount);
				}
			}

			LabelRepository lblRepo = new LabelRepository(getActivity());
			String cpLbl =lblRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
			lbl_second_cp.setText(""+cpLbl);

			secondWp.setText(dcrSecondEvent.getPlace_Worked());
			secondCp.setText(!TextUtils.isEmpty(dcrSecondEvent.getCP_Name()) ? dcrSecondEvent.getCP_Name():"Not Available");

			if (dcrSecondEvent.getDCR_Status() == 0) {
				second_unapprove_reason.setText(dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));
			}

			second_reason_View_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
                    showMessagebox(mActivity,dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                            .replace("^", ""),null,true);

				}
			});

			if (dcrSecondEvent.getChemist_Count() != 0) {
				secondChemistEntry.setVisibility(View.VISIBLE);
			}

			if (dcrSecondEvent.getRCPA_Count() != 0) {
				secondRcpaEntry.setVisibility(View.VISIBLE);
			}

			if (dcrSecondEvent.getStockiest_Count() != 0) {

				secondStockiestEntry.setVisibility(View.VISIBLE);
			}

			if (dcrSecondEvent.getExpenses_Count() != 0) {

				secondExpensesEntry.setVisibility(View.VISIBLE);
			}
			if (dcrSecondEvent.getAttendance_Activity_Count() != 0) {
				sec_atten_activity_entry.setVisibility(View.VISIBLE);
			}
		}

		// Background by DCR status: 3 draft, 1 applied, 2 approved, 0 unapproved
		switch (dcrSecondEvent.getDCR_Status()) {
		case 3:
			eventsSecondParent.setBackgroundResource(R.drawable.draft);

			break;
		case 1:
			if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code())) {
				eventsSecondParent.setBackgroundResource(R.drawable.applied_offline);

			} else {
				eventsSecondParent.setBackgroundResource(R.drawable.applied);
			}
			break;
		case 2:
			if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code())) {
				eventsSecondParent.setBackgroundResource(R.drawable.applied_offline);

			} else

			eventsSecondParent.setBackgroundResource(R.drawable.approved);
			break;
		case 0:
			eventsSecondParent.setBackgroundResource(R.drawable.unapproved);
			break;

		default:
			break;
		}

	}
}
