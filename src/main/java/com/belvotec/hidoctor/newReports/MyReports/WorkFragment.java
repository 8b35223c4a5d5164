/*
 * Shows a user's monthly report in three tabs, Work, DCR and Expense, for one of three month
 * chips: the month of the calendar from FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate
 * and the two before it. selectedMonth, selectedYear and isFor are the shared state: a tab click
 * sets isFor and loads that tab, and a month click sets month and year and reloads whichever tab
 * isFor names. Work figures come from an asynchronous repository request, DCR counts are read at
 * once from DCRCalendarRepository, and expense data comes from two chained requests, claim codes
 * first and then category-grouped detail rows. The expense summary download reuses ClaimCode from
 * the last expense load.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils.PDFUtility;
import com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils.PdfDocumentAdapter;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements PDFUtility.OnDocumentClose so that PDFUtility.createDcrSummaryReportPdf, which
 * receives this fragment as its listener, can report back through onPDFDocumentClose once the DCR
 * summary file is written; that callback is what hides the progress dialog on success.
 */
public class WorkFragment extends RootFragment implements PDFUtility.OnDocumentClose{
    /**
     * Each tab click leaves exactly one of the three *_parent_layout panels visible;
     * attendance_layout, leave_layout, unapproved_dcr_layout and draft_dcr_layout are the tappable
     * rows that expand their matching details panel.
     */
    LinearLayout dcr_details_parent_layout,work_details_parent_layout,category_layout,attendance_layout,leave_layout,expense_details_parent_layout,unapproved_dcr_layout,draft_dcr_layout;
    /**
     * Expandable panels toggled by the rows above; clearAllTextView hides all four, so a tab or
     * month change always starts with them collapsed.
     */
    RelativeLayout attendance_details_layout,leave_details_layout,unApprove_details_layout,draft_details_layout;
    /**
     * Containers inside those panels; each bind method empties its container before adding rows,
     * so reopening a panel never shows the same rows twice.
     */
    LinearLayout attendance_content_layout,leave_content_layout,unApprove_content_layout,draft_content_layout;
    /**
     * Month chips, labelled oldest to newest from getMonthsList; on a click the chosen chip gets
     * the curved_shape_bgblue_report background and the other two the outline one.
     */
    CustomFontTextView current_month, previous_month, preprevious_month;

    /**
     * Source of the work, expense and DCR summary data; every request in this class registers its
     * result listener on this object just before the request is sent.
     */
    NewReportvisitRepository newReportvisitRepository;
    /**
     * Whole work response; only its first element is read, for the three sub-lists kept in the
     * fields below.
     */
    List<WorkReportDetails> lstWorkDetails=new ArrayList<WorkReportDetails>();
    /**
     * Replaced on every successful work load, with a new empty list standing in when the response
     * gives null or nothing, so stale entries from another month are not kept.
     */
    List<WorkReportDetails> lstAttendance=new ArrayList<WorkReportDetails>();
    /**
     * Only the first element is read; it carries the month totals that setDataForWork shows and
     * that the attendance and leave rows test before they expand.
     */
    List<WorkReportDetails> lstMonthTotDcr=new ArrayList<WorkReportDetails>();
    /**
     * Leave entries listed by bindDCRLeaveDetails when the leave row is expanded.
     */
    List<WorkReportDetails> lstLeave=new ArrayList<WorkReportDetails>();

    /**
     * Counters for the work and DCR panels; clearAllTextView sets most of them to "0" before each
     * load, so a failed or empty load leaves zeros rather than the previous month's values.
     */
    CustomFontTextView txt_Work_Total_Days,txt_Holidays,txt_WeekEnd,txt_Non_Reported_Days,txt_Attendance,txt_Leave,txt_Field,txt_Approved_Dcr,txt_UnApproved_Dcr,txt_Applied_Dcr,txt_Draft_Dcr,txt_Dcr_TotalDays,txt_total_leave;
    /**
     * lbl_category_no_data replaces category_layout whenever the expense load yields no claims or
     * fails, and that visibility is what getExpenseClaimSummaryReportFromApi checks before
     * downloading.
     */
    CustomFontTextView lbl_category_no_data,tv_download_dcr_summary,tv_download_expense_summary;

    /**
     * Set by getDCRSummaryReportFromApi before the PDF is created: path is the full target in the
     * public Downloads folder and filname the bare name, which printPDF also reads, so printing
     * needs a summary to have been generated first.
     */
    String path,filname;

    /**
     * Month fields hold 1..12, with their years kept separately so the month two back can fall in
     * the previous year. selectedMonth and selectedYear are what every loader reads.
     */
    int currentMonth,previousMonth,prePreviousMonth,selectedMonth, selectedYear, prePreviousMonthYear, previousMonthYear, currentMonthYear;

    /**
     * Supplies the expense claim status codes sent with the claim-code request.
     */
    UserTypeMenuRepository userTypeMenuRepository;
    /**
     * Local source of DCR counts and rows, queried synchronously for the selected month's start
     * and end dates.
     */
    DCRCalendarRepository dcrCalendarRepository;

    /**
     * Always three short month names, oldest first, matching the chip order preprevious_month,
     * previous_month, current_month.
     */
    ArrayList<String> monthList=new ArrayList<String>();

    /**
     * Distinct expense categories with their row counts, rebuilt from each detail response by
     * getExpenseClaimReport and read by bindExpenseDetails to draw one card per category.
     */
    List<ExpenseClaimReportDetails.LstClaimHeader> lstExpenseCategory=new ArrayList<ExpenseClaimReportDetails.LstClaimHeader>();
//for chip background

    CustomFontTextView worktextview,dcrTextView,expensetextview;
    /**
     * Comma-joined claim codes of the selected month, for example "C1,C2,C3"; reset to empty when
     * the month has no claims or a request fails, and the expense download refuses to run while it
     * is empty.
     */
    String ClaimCode;

    /**
     * isFor holds one of forWork, forDCR or forExpense for the active tab, so month chip clicks
     * know which loader to run; it starts as forWork in onViewCreated.
     */
    int forWork=1,forDCR=2,forExpense=3;int isFor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.work_report_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        newReportvisitRepository = new NewReportvisitRepository(getActivity());
        userTypeMenuRepository = new UserTypeMenuRepository(getActivity());
        dcr_details_parent_layout = view.findViewById(R.id.dcr_details_parent_layout);
        work_details_parent_layout = view.findViewById(R.id.work_details_parent_layout);
        expense_details_parent_layout = view.findViewById(R.id.expense_details_parent_layout);
        attendance_details_layout = view.findViewById(R.id.attendance_details_layout);
        attendance_content_layout = view.findViewById(R.id.attendance_content_layout);
        preprevious_month = (CustomFontTextView) view.findViewById(R.id.next_month);
        current_month = (CustomFontTextView) view.findViewById(R.id.current_month);
        previous_month = (CustomFontTextView) view.findViewById(R.id.previous_month);
        leave_layout = view.findViewById(R.id.leave_layout);
        leave_details_layout = view.findViewById(R.id.leave_details_layout);
        leave_content_layout = view.findViewById(R.id.leave_content_layout);
        unapproved_dcr_layout = view.findViewById(R.id.unapproved_dcr_layout);
        unApprove_details_layout = view.findViewById(R.id.unApprove_details_layout);
        unApprove_content_layout = view.findViewById(R.id.unApprove_content_layout);
        draft_dcr_layout = view.findViewById(R.id.draft_dcr_layout);
        draft_details_layout = view.findViewById(R.id.draft_details_layout);
        draft_content_layout = view.findViewById(R.id.draft_content_layout);
        category_layout = view.findViewById(R.id.category_layout);
        attendance_layout = view.findViewById(R.id.attendance_layout);
        worktextview = view.findViewById(R.id.Worktextview);
        dcrTextView = view.findViewById(R.id.dcrTextView);
        expensetextview = view.findViewById(R.id.Expensetextview);
        txt_Dcr_TotalDays = view.findViewById(R.id.tv_dcr_total_days);
        txt_Approved_Dcr = view.findViewById(R.id.tv_approved_dcr);
        txt_UnApproved_Dcr = view.findViewById(R.id.tv_unapproved_dcr);
        txt_Applied_Dcr = view.findViewById(R.id.tv_applied_dcr);
        txt_Draft_Dcr = view.findViewById(R.id.tv_draft_dcr);
        txt_Work_Total_Days = view.findViewById(R.id.tv_work_total_days);
        txt_Holidays = view.findViewById(R.id.tv_holiday);
        txt_WeekEnd = view.findViewById(R.id.tv_weekend);
        txt_Attendance = view.findViewById(R.id.tv_attendence);
        txt_Field = view.findViewById(R.id.tv_field);
        txt_Leave = view.findViewById(R.id.tv_leave);
        txt_Non_Reported_Days = view.findViewById(R.id.tv_non_reported);
        lbl_category_no_data = view.findViewById(R.id.lbl_category_no_data);
        tv_download_dcr_summary = view.findViewById(R.id.tv_download_summary);
        tv_download_expense_summary = view.findViewById(R.id.tv_download_expense_summary);
        txt_total_leave = view.findViewById(R.id.txt_total_leave);


        // Besides returning the three labels, getMonthsList stores the month numbers and years of
        // all three chips in the fields.
        monthList = getMonthsList();
        if (monthList != null && monthList.size() > 0) {
            preprevious_month.setText(monthList.get(0));
            previous_month.setText(monthList.get(1));
            current_month.setText(monthList.get(2));
        }

        // Starts on the current month and the Work tab; no progress dialog is shown for this first
        // load, although getDataForWork's callbacks still call hideProgressDialog.
        selectedMonth = currentMonth;
        selectedYear = currentMonthYear;
        isFor=forWork;

        onClickListeners();
        getDataForWork();
    }

    /**
     * Fills the DCR panel synchronously from local data: each count covers the range from
     * DateHelper.getMonthStartDate to getMonthEndDate for selectedMonth and selectedYear, and "" +
     * count turns the number into text.
     */
    private void setDataForDCR() {
        String startDate, endDate;
        startDate = DateHelper.getMonthStartDate(selectedMonth, selectedYear);
        endDate = DateHelper.getMonthEndDate(selectedMonth, selectedYear);
        txt_Approved_Dcr.setText("" + dcrCalendarRepository.geApprovedDcrCount(startDate, endDate));
        txt_Applied_Dcr.setText("" + dcrCalendarRepository.getAppliedDcrCount(startDate, endDate));
        txt_UnApproved_Dcr.setText("" + dcrCalendarRepository.getUnApprovedDcrCount(startDate, endDate));
        txt_Draft_Dcr.setText("" + dcrCalendarRepository.getDraftDcrCount(startDate, endDate));
        int totalDCRCount = dcrCalendarRepository.getExpectedDcrCountForMetrics(startDate, endDate);
        txt_Dcr_TotalDays.setText(""+totalDCRCount);
    }

    /**
     * Requests the work report for selectedMonth and selectedYear with the company, user and
     * region codes from PreferenceUtils; the result arrives in the listener registered first,
     * which unpacks it and calls setDataForWork.
     */
    private void getDataForWork() {
        // Registered before getWorkDetailReport is called so the response of this request reaches
        // this listener.
        newReportvisitRepository.setGetWorkDetails(new NewReportvisitRepository.GetWorkReports() {
            @Override
            public void GetWorkDetailsOnSuccess(List<WorkReportDetails> listWorkReportDetails) {
                hideProgressDialog();
                lstWorkDetails=listWorkReportDetails;
                // Only element 0 of the response is consulted; each of its three sub-lists is
                // copied to a field when present and non-empty, otherwise replaced by a new empty
                // list, so the expand rows and bind methods see an empty list rather than the
                // previous month's entries.
                if(lstWorkDetails.get(0).getLstMonthTotDcr()!=null && lstWorkDetails.get(0).getLstMonthTotDcr().size()>0) {
                    lstMonthTotDcr = lstWorkDetails.get(0).getLstMonthTotDcr();
                } else {
                    lstMonthTotDcr = new ArrayList<WorkReportDetails>();
                }
                if(lstWorkDetails.get(0).getLstAttendance()!=null && lstWorkDetails.get(0).getLstAttendance().size()>0) {
                    lstAttendance = lstWorkDetails.get(0).getLstAttendance();
                } else {
                    lstAttendance = new ArrayList<WorkReportDetails>();
                }
                if(lstWorkDetails.get(0).getLstLeave()!=null && lstWorkDetails.get(0).getLstLeave().size()>0) {
                    lstLeave = lstWorkDetails.get(0).getLstLeave();
                } else {
                    lstLeave = new ArrayList<WorkReportDetails>();
                }
                // Runs only after all three fields are set, since setDataForWork reads
                // lstMonthTotDcr.
                setDataForWork();

            }
            @Override
            public void GetWorkDetailsOnFailure(String errormessage) {
                // On failure the counters keep the zeros written by clearAllTextView before the
                // request.
                hideProgressDialog();
            }

        });

        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        String regionCode = PreferenceUtils.getRegionCode(getActivity());
        // Zeroes the counters and collapses the detail panels before the request, so the previous
        // month's figures do not stay on screen while this one loads or if it fails.
        clearAllTextView();
        // Month and year go as plain numbers, so month 3 is sent as "3" with no leading zero.
        newReportvisitRepository.getWorkDetailReport(companyCode,userCode,regionCode,String.valueOf(selectedMonth),String.valueOf(selectedYear));
    }

    /**
     * Shows the month totals from the first entry of lstMonthTotDcr; with no entry it writes
     * nothing and the zeros from clearAllTextView stay.
     */
    private void setDataForWork() {
        if(lstMonthTotDcr != null && lstMonthTotDcr.size()>0){
            txt_Work_Total_Days.setText("" + lstMonthTotDcr.get(0).getTotal_Days());
            txt_Holidays.setText("" + lstMonthTotDcr.get(0).getHoliday());
            txt_WeekEnd.setText("" + lstMonthTotDcr.get(0).getWeekends());
            txt_Non_Reported_Days.setText("" + lstMonthTotDcr.get(0).getNon_Reported_Days());
            txt_Field.setText("" + lstMonthTotDcr.get(0).getField_DCR_Count());
            // The attendance and leave counts are strings parsed as floats, so they must be
            // numeric or parseFloat throws; a value such as "1.5" is shown as is, while "0", "0.0"
            // or a negative value shows "0".
            if (Float.parseFloat(lstMonthTotDcr.get(0).getAttendance_DCR_Count()) > 0) {
                txt_Attendance.setText(""+lstMonthTotDcr.get(0).getAttendance_DCR_Count());
            } else {
                txt_Attendance.setText("0");
            }
            if (Float.parseFloat(lstMonthTotDcr.get(0).getLeave_DCR_Count()) > 0) {
                txt_Leave.setText(""+lstMonthTotDcr.get(0).getLeave_DCR_Count());
            } else {
                txt_Leave.setText("0");
            }
        }
    }

    /**
     * Resets the view before any load: the four expandable panels are collapsed and the work and
     * DCR counters set to "0".
     */
    private void clearAllTextView() {
        attendance_details_layout.setVisibility(View.GONE);
        leave_details_layout.setVisibility(View.GONE);
        draft_details_layout.setVisibility(View.GONE);
        unApprove_details_layout.setVisibility(View.GONE);
        txt_Work_Total_Days.setText("0");
        txt_Holidays.setText("0");
        txt_WeekEnd.setText("0");
        txt_Non_Reported_Days.setText("0");
        txt_Attendance.setText("0");
        txt_Leave.setText("0");
        txt_Approved_Dcr.setText("0");
        txt_Applied_Dcr.setText("0");
        txt_UnApproved_Dcr.setText("0");
        txt_Draft_Dcr.setText("0");
        txt_Dcr_TotalDays.setText("0");
    }

    /**
     * Same steps as the Work tab click, without changing isFor: marks the Work chip selected,
     * shows only the work panel, opens a progress dialog and reloads; the month chips use it while
     * the Work tab is active.
     */
    private void loadWorkDetailsFromApi() {
        worktextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
        dcrTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
        expensetextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));

        // Context.getColor(int) exists only from API 23 (M), so on older devices the chip text
        // colours are left unchanged while the backgrounds still switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //for chip text
            worktextview.setTextColor(getActivity().getColor(R.color.white));
            dcrTextView.setTextColor(getActivity().getColor(R.color.black));
            expensetextview.setTextColor(getActivity().getColor(R.color.black));
        }
        dcrTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
        expensetextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
        dcr_details_parent_layout.setVisibility(View.GONE);
        expense_details_parent_layout.setVisibility(View.GONE);
        work_details_parent_layout.setVisibility(View.VISIBLE);
        // The work listener's success and failure callbacks both hide this dialog.
        showProgressDialog("Please wait....");
        getDataForWork();
    }

    /**
     * Attaches every click handler once, from onViewCreated; the tab and month handlers write
     * selectedMonth, selectedYear and isFor, and the expand rows and downloads read them.
     */
    private void onClickListeners(){
        worktextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFor is set first so a later month chip click reloads this tab.
                isFor=forWork;
                worktextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                dcrTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                expensetextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    worktextview.setTextColor(getActivity().getColor(R.color.white));
                    dcrTextView.setTextColor(getActivity().getColor(R.color.black));
                    expensetextview.setTextColor(getActivity().getColor(R.color.black));
                }
                dcrTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                expensetextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));

                dcr_details_parent_layout.setVisibility(View.GONE);
                expense_details_parent_layout.setVisibility(View.GONE);
                work_details_parent_layout.setVisibility(View.VISIBLE);
                showProgressDialog("Please wait....");
                getDataForWork();
            }
        });

        dcrTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DCR tab needs no progress dialog because setDataForDCR reads local data
                // synchronously; clearAllTextView first also collapses any open detail panels.
                isFor=forDCR;
                clearAllTextView();
                worktextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                dcrTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                expensetextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    dcrTextView.setTextColor(getActivity().getColor(R.color.white));
                    worktextview.setTextColor(getActivity().getColor(R.color.black));
                    expensetextview.setTextColor(getActivity().getColor(R.color.black));
                }
                dcr_details_parent_layout.setVisibility(View.VISIBLE);
                work_details_parent_layout.setVisibility(View.GONE);
                expense_details_parent_layout.setVisibility(View.GONE);
                setDataForDCR();
            }
        });

        expensetextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears counters and opens the expense panel, then starts the two-step claim
                // load, which opens its own progress dialog.
                isFor=forExpense;
                clearAllTextView();
                worktextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                dcrTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                expensetextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    expensetextview.setTextColor(getActivity().getColor(R.color.white));
                    dcrTextView.setTextColor(getActivity().getColor(R.color.black));
                    worktextview.setTextColor(getActivity().getColor(R.color.black));
                }
                dcr_details_parent_layout.setVisibility(View.GONE);
                work_details_parent_layout.setVisibility(View.GONE);
                expense_details_parent_layout.setVisibility(View.VISIBLE);
                getExpenseClaimCodeForSelectedMonth();
            }
        });


        // All three month chips follow one pattern: clear, restyle so the clicked chip is the
        // filled one, copy its month and year into selectedMonth and selectedYear, then reload the
        // tab named by isFor.
        previous_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllTextView();
                previous_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_bgblue_report));
                current_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                preprevious_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    //for chip text
                    previous_month.setTextColor(getActivity().getColor(R.color.white));
                    current_month.setTextColor(getActivity().getColor(R.color.black));
                    preprevious_month.setTextColor(getActivity().getColor(R.color.black));
                }
                current_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                preprevious_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                // Month and year are copied together so that a previous month in the prior year,
                // such as December seen from January, is requested with the right year.
                selectedMonth = previousMonth;
                selectedYear = previousMonthYear;
                // Dispatch on the active tab; loadWorkDetailsFromApi is used here rather than
                // getDataForWork so the progress dialog is shown and the Work chip styling is
                // reapplied.
                if(isFor==forWork) {
                    loadWorkDetailsFromApi();
                }else if (isFor == forDCR) {
                    setDataForDCR();
                } else if (isFor == forExpense) {
                    getExpenseClaimCodeForSelectedMonth();
                }
            }
        });

        // Selects the current month, which is also the default set in onViewCreated.
        current_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllTextView();
                previous_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                current_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_bgblue_report));
                preprevious_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    //for chip text
                    current_month.setTextColor(getActivity().getColor(R.color.white));
                    previous_month.setTextColor(getActivity().getColor(R.color.black));
                    preprevious_month.setTextColor(getActivity().getColor(R.color.black));
                }
                selectedMonth = currentMonth;
                selectedYear = currentMonthYear;
                if(isFor==forWork) {
                    loadWorkDetailsFromApi();
                }else if (isFor == forDCR) {
                    setDataForDCR();
                } else if (isFor == forExpense) {
                    getExpenseClaimCodeForSelectedMonth();
                }
            }
        });

        // Selects the oldest of the three months; its year comes from getMonthsList's special case
        // for a January previous month.
        preprevious_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllTextView();
                previous_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                current_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_blue_outline));
                preprevious_month.setBackground(getActivity().getDrawable(R.drawable.curved_shape_bgblue_report));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    //for chip text
                    preprevious_month.setTextColor(getActivity().getColor(R.color.white));
                    current_month.setTextColor(getActivity().getColor(R.color.black));
                    previous_month.setTextColor(getActivity().getColor(R.color.black));
                }

                selectedMonth = prePreviousMonth;
                selectedYear = prePreviousMonthYear;
                if(isFor==forWork) {
                    loadWorkDetailsFromApi();
                }else if (isFor == forDCR) {
                    setDataForDCR();
                } else if (isFor == forExpense) {
                    getExpenseClaimCodeForSelectedMonth();
                }
            }
        });

        // Toggles the attendance list, but only when the month has totals and its attendance count
        // parses above zero; otherwise the panel is forced closed.
        attendance_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lstMonthTotDcr != null && lstMonthTotDcr.size()>0) {
                    if (Float.parseFloat(lstMonthTotDcr.get(0).getAttendance_DCR_Count()) > 0) {
                        if (attendance_details_layout.getVisibility() == View.VISIBLE) {
                            attendance_details_layout.setVisibility(View.GONE);
                        } else {
                            attendance_details_layout.setVisibility(View.VISIBLE);
                            // Rows are rebuilt on each opening so they reflect the current
                            // lstAttendance.
                            bindDCRAttendanceDetails();
                        }
                    } else {
                        attendance_details_layout.setVisibility(View.GONE);
                    }
                }else{
                    attendance_details_layout.setVisibility(View.GONE);
                }
            }
        });


        // Same toggle as attendance, gated on the leave count and filled from lstLeave.
        leave_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lstMonthTotDcr != null && lstMonthTotDcr.size()>0) {
                    if (Float.parseFloat(lstMonthTotDcr.get(0).getLeave_DCR_Count()) > 0) {
                        if (leave_details_layout.getVisibility() == View.VISIBLE) {
                            leave_details_layout.setVisibility(View.GONE);
                        } else {
                            leave_details_layout.setVisibility(View.VISIBLE);
                            bindDCRLeaveDetails();
                        }
                    } else {
                        leave_details_layout.setVisibility(View.GONE);
                    }
                }else{
                    leave_details_layout.setVisibility(View.GONE);
                }
            }
        });

        // Unlike the attendance and leave rows, this queries the local repository on every click
        // for the selected month's unapproved rows and expands only when there is at least one.
        unapproved_dcr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String startDate, endDate;
                startDate = DateHelper.getMonthStartDate(selectedMonth, selectedYear);
                endDate = DateHelper.getMonthEndDate(selectedMonth, selectedYear);
                List<DCRHeader> lstUnApprovedDcrDetails=dcrCalendarRepository.getUnApprovedDcrDetails(startDate, endDate);
                if (lstUnApprovedDcrDetails!=null && lstUnApprovedDcrDetails.size()>0) {
                    if (unApprove_details_layout.getVisibility() == View.VISIBLE) {
                        unApprove_details_layout.setVisibility(View.GONE);
                    } else {
                        unApprove_details_layout.setVisibility(View.VISIBLE);
                        bindUnApprovedDCRDetails(lstUnApprovedDcrDetails);
                    }
                } else {
                    unApprove_details_layout.setVisibility(View.GONE);
                }
            }
        });

        // Same as the unapproved row, for the month's draft rows.
        draft_dcr_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String startDate, endDate;
                startDate = DateHelper.getMonthStartDate(selectedMonth, selectedYear);
                endDate = DateHelper.getMonthEndDate(selectedMonth, selectedYear);
                List<DCRHeader> lstDraftDcrDetails=dcrCalendarRepository.getDraftDcrDetails(startDate, endDate);
                if (lstDraftDcrDetails!=null && lstDraftDcrDetails.size()>0) {
                    if (draft_details_layout.getVisibility() == View.VISIBLE) {
                        draft_details_layout.setVisibility(View.GONE);
                    } else {
                        draft_details_layout.setVisibility(View.VISIBLE);
                        bindDraftDCRDetails(lstDraftDcrDetails);

                    }
                } else {
                    draft_details_layout.setVisibility(View.GONE);
                }
            }
        });

        // Builds the selected month's DCR summary from a fresh request, so nothing loaded on
        // screen is needed first.
        tv_download_dcr_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDCRSummaryReportFromApi();
            }
        });

        // Depends on the last expense load: it needs a non-empty ClaimCode and a visible category
        // list.
        tv_download_expense_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getExpenseClaimSummaryReportFromApi();

            }
        });
    }

    /**
     * First step of the expense load: requests the selected month's claim headers with the
     * configured status codes, joins their claim codes into ClaimCode, then passes that to
     * getExpenseClaimReport; empty or failed results show the no-data label.
     */
    private void getExpenseClaimCodeForSelectedMonth() {
        showProgressDialog("");
        // Registers this listener before the request at the end of the method;
        // getExpenseClaimReport later registers its own listener on the same repository before its
        // request.
        newReportvisitRepository.setGetExpenseClaimDetails(new NewReportvisitRepository.GetExpenseClaimReports() {
            @Override
            public void GetExpenseClaimOnSuccess(List<ExpenseClaimReportDetails.LstClaimHeader> listExpenseClaimHeader) {
                if (listExpenseClaimHeader != null && listExpenseClaimHeader.size() > 0) {
                    // Reset before joining so codes from an earlier month are not kept.
                    ClaimCode="";
                    // count starts at size - 1 and reaches 0 on the last header: for codes C1, C2,
                    // C3 the steps give "C1,", then "C1,C2,", then "C1,C2,C3", and a single code
                    // C1 gives "C1".
                    int count = listExpenseClaimHeader.size() - 1;
                    for (ExpenseClaimReportDetails.LstClaimHeader claimHeader : listExpenseClaimHeader) {
                        // the last claim code gets no trailing comma
                        if (count == 0) {
                            ClaimCode += claimHeader.getClaim_Code();
                        } else if (!TextUtils.isEmpty(ClaimCode)) {
                            ClaimCode += claimHeader.getClaim_Code() + ",";
                        } else {
                            ClaimCode = claimHeader.getClaim_Code() + ",";
                        }
                        count = count - 1;
                    }
                    // The progress dialog stays open; getExpenseClaimReport's callbacks or its
                    // empty-code branch hide it.
                    getExpenseClaimReport(ClaimCode);
                } else {
                    // Clearing ClaimCode here also blocks the expense download for this month,
                    // since that download checks ClaimCode.
                    ClaimCode="";
                    hideProgressDialog();
                    category_layout.setVisibility(View.GONE);
                    lbl_category_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetExpenseClaimOnFailure(String errormessage) {
                ClaimCode="";
                hideProgressDialog();
                category_layout.setVisibility(View.GONE);
                lbl_category_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetExpenseClaimDownloadUrlOnSuccess(String downloadUrl) {

            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        String regionCode = PreferenceUtils.getRegionCode(getActivity());
        String statusCode = "";
        List<UserTypeMenus> expenseClaimstatusList = userTypeMenuRepository.getExpenseClaimStatusList();
        // Builds the status list with a comma after every code, including the last: codes A and B
        // give "A," and then "A,B,".
        for (UserTypeMenus menus : expenseClaimstatusList) {
            if (!TextUtils.isEmpty(statusCode)) {
                statusCode += menus.getStatus_Code() + ",";
            } else {
                statusCode = menus.getStatus_Code() + ",";
            }
        }
        ExpenseClaimReportDetails expenseClaimReportDetails = new ExpenseClaimReportDetails();
        // DocChemistStock and the fixed values set below are the same for every request; only the
        // dates, codes and status list vary with the month and user.
        String DocChemistStock ="D,C,S,M";
        expenseClaimReportDetails.setCompanyCode(companyCode);
        // The user code also carries a trailing comma, matching the comma-ended status list.
        expenseClaimReportDetails.setUserCode(userCode + ",");
        expenseClaimReportDetails.setStartDate(DateHelper.getMonthStartDate(selectedMonth, selectedYear));
        expenseClaimReportDetails.setEndDate(DateHelper.getMonthEndDate(selectedMonth, selectedYear));
        expenseClaimReportDetails.setStatus(statusCode);
        expenseClaimReportDetails.setDocChemistStock(DocChemistStock);
        expenseClaimReportDetails.setIsfirstTime(0);
        expenseClaimReportDetails.setClaimcode(null);
        expenseClaimReportDetails.setReportId("1");
        expenseClaimReportDetails.setClaimDateType("1");
        expenseClaimReportDetails.setDatabase_Value("0");
        // Results arrive in the listener registered above.
        newReportvisitRepository.getExpenseClaimCodeForSelectedMonthFromApi(expenseClaimReportDetails);
    }

    /**
     * Second step of the expense load: fetches the detail rows for the comma-joined claim codes,
     * derives lstExpenseCategory with a count per category, and draws the category cards. The
     * parameter shadows the ClaimCode field, so the field is reached as
     * WorkFragment.this.ClaimCode.
     */
    private void getExpenseClaimReport(final String ClaimCode) {
        // Replaces the listener set by getExpenseClaimCodeForSelectedMonth before the detail
        // request is sent, so the detail rows are handled here and not by the code-joining
        // callback.
        newReportvisitRepository.setGetExpenseClaimDetails(new NewReportvisitRepository.GetExpenseClaimReports() {
            @Override
            public void GetExpenseClaimOnSuccess(List<ExpenseClaimReportDetails.LstClaimHeader> listExpenseClaimDetails) {
                if (listExpenseClaimDetails != null && listExpenseClaimDetails.size() > 0) {
                    // Collects distinct categories in order of first appearance; currentPos trails
                    // the loop by one, indexing the previous row. A row adds its category only if
                    // it differs, trimmed and ignoring case, from the previous row's and is not
                    // yet in LstExpenseCategoryName. Rows Travel, Travel, Food, Travel give Travel
                    // then Food.
                    int currentPos = -1;
                    lstExpenseCategory = new ArrayList<ExpenseClaimReportDetails.LstClaimHeader>();
                    List<String> LstExpenseCategoryName = new ArrayList<String>();
                    for (ExpenseClaimReportDetails.LstClaimHeader claimHeader : listExpenseClaimDetails) {
                        ExpenseClaimReportDetails.LstClaimHeader classCategory = new ExpenseClaimReportDetails.LstClaimHeader();
                        // After the first row, both categories must be non-null for a comparison;
                        // a row with a null category is then skipped.
                        if (currentPos > -1) {
                            ExpenseClaimReportDetails.LstClaimHeader previousHeader = listExpenseClaimDetails.get(currentPos);
                            if (claimHeader.getCategory() != null && previousHeader.getCategory() != null) {
                                if (!String.valueOf(claimHeader.getCategory().trim()).equalsIgnoreCase(String.valueOf(previousHeader.getCategory())))
                                {
                                    if(!LstExpenseCategoryName.contains(claimHeader.getCategory())){
                                        classCategory.setCategory(claimHeader.getCategory());
                                        LstExpenseCategoryName.add(claimHeader.getCategory());
                                        lstExpenseCategory.add(classCategory);
                                    }
                                }
                            }
                        } else {
                            // The first row is compared with nothing and is added when the name
                            // list does not hold it, which on the first pass it cannot.
                            if(!LstExpenseCategoryName.contains(claimHeader.getCategory())){
                                classCategory.setCategory(claimHeader.getCategory());
                                LstExpenseCategoryName.add(claimHeader.getCategory());
                                lstExpenseCategory.add(classCategory);
                            }
                        }
                        currentPos = currentPos + 1;
                    }

                    // Counts rows per distinct category, matching the trimmed name against each
                    // row ignoring case; for the rows above, Travel gets 3 and Food 1.
                    for (ExpenseClaimReportDetails.LstClaimHeader category : lstExpenseCategory) {
                        int categoryCount = 0;
                        for (ExpenseClaimReportDetails.LstClaimHeader claimHeader : listExpenseClaimDetails) {
                            if (String.valueOf(category.getCategory().trim()).equalsIgnoreCase(String.valueOf(claimHeader.getCategory()))) {
                                categoryCount = categoryCount + 1;
                            }
                        }
                        category.setCategoryCount(categoryCount);
                    }
                    hideProgressDialog();
                    // Passes the full row list, not the category list; each card filters it again
                    // when tapped.
                    bindExpenseDetails(listExpenseClaimDetails);

                } else {
                    hideProgressDialog();
                    category_layout.setVisibility(View.GONE);
                    lbl_category_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetExpenseClaimOnFailure(String errormessage) {
                // Written through WorkFragment.this because the ClaimCode parameter hides the
                // field; clearing it blocks the expense download after a failed detail load.
                WorkFragment.this.ClaimCode="";
                hideProgressDialog();
                category_layout.setVisibility(View.GONE);
                lbl_category_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetExpenseClaimDownloadUrlOnSuccess(String downloadUrl) {

            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        String regionCode = PreferenceUtils.getRegionCode(getActivity());

        // With no codes nothing is requested, and the no-data label and toast are shown at once.
        if (!TextUtils.isEmpty(ClaimCode)) {
            ExpenseClaimReportDetails expenseClaimReportDetails = new ExpenseClaimReportDetails();
            expenseClaimReportDetails.setClaimCode(ClaimCode);
            String reportID="0";
            newReportvisitRepository.getExpenseClaimReport(companyCode,reportID, expenseClaimReportDetails);
        } else {
            hideProgressDialog();
            category_layout.setVisibility(View.GONE);
            lbl_category_no_data.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No data Found.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Redraws category_layout with one card per entry of lstExpenseCategory, showing its name and
     * count; listExpense is the full detail row list, kept by each card's click handler.
     */
    private void bindExpenseDetails(final List<ExpenseClaimReportDetails.LstClaimHeader> listExpense) {
        category_layout.setVisibility(View.VISIBLE);
        // Removed first so a reload for another month replaces the cards rather than appending to
        // them.
        category_layout.removeAllViews();
        lbl_category_no_data.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (lstExpenseCategory != null) {
            for (ExpenseClaimReportDetails.LstClaimHeader lstclaimHeader : lstExpenseCategory) {
                view = inflater.inflate(R.layout.category_list_item, null);
                final TextView categoryName = (TextView) view.findViewById(R.id.lbl_category_name);
                TextView countText = (TextView) view.findViewById(R.id.tv_category_count);
                LinearLayout categoryLayoutContent = (LinearLayout) view.findViewById(R.id.category_content_layout);
                categoryName.setText(lstclaimHeader.getCategory());
                countText.setText("" + lstclaimHeader.getCategoryCount());

                // On tap, picks the rows whose category equals the card's name, trimmed and
                // ignoring case, and opens them in a dialog; the progress dialog opened here is
                // hidden by showExpenseDetailDialog.
                categoryLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProgressDialog("");
                        List<ExpenseClaimReportDetails.LstClaimHeader> lstExpense = new ArrayList<ExpenseClaimReportDetails.LstClaimHeader>();
                        for (ExpenseClaimReportDetails.LstClaimHeader lstclaimDetails : listExpense) {

                            if (String.valueOf(categoryName.getText().toString().trim()).equalsIgnoreCase(String.valueOf(lstclaimDetails.getCategory()))) {
                                lstExpense.add(lstclaimDetails);
                            }

                        }
                        showExpenseDetailDialog(lstExpense, categoryName.getText().toString());
                    }
                });
                category_layout.addView(view);
            }
        }
    }

    /**
     * Shows one category's rows in an AlertDialog built from the expense_details_for_category
     * layout, with one expense_category_list_item per row.
     */
    private void showExpenseDetailDialog(List<ExpenseClaimReportDetails.LstClaimHeader> lstExpense, String categoryname) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(R.layout.expense_details_for_category);
        final AlertDialog alertDialog = dialogBuilder.create();
        // The dialog's views are looked up only after show(), once its content view from setView
        // is in place; the dialog is not shown once the activity is finishing.
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
        // Hides the progress dialog opened by the category card click.
        hideProgressDialog();
        TextView txt_Category_name = (TextView) alertDialog.findViewById(R.id.txt_Category_name);
        ImageView closeButton = (ImageView) alertDialog.findViewById(R.id.closeButton);
        LinearLayout expense_for_catlayout = (LinearLayout) alertDialog.findViewById(R.id.expense_for_categorylayout);
        txt_Category_name.setText(categoryname);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        expense_for_catlayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // Each row fills nine text fields; every value is checked with TextUtils.isEmpty, so a
        // null or empty value shows as blank text.
        for (ExpenseClaimReportDetails.LstClaimHeader classExpenseClaimDetail : lstExpense) {
            view = inflater.inflate(R.layout.expense_category_list_item, null);
            TextView txtDcrDate = (TextView) view.findViewById(R.id.tv_dcr_date);
            TextView txtFlag = (TextView) view.findViewById(R.id.tv_flag);
            TextView txtWorkPlace = (TextView) view.findViewById(R.id.tv_work_place);
            TextView txtTravelPlace = (TextView) view.findViewById(R.id.tv_travel_place);
            TextView txtTravelledKm = (TextView) view.findViewById(R.id.tv_tavelled_km);
            TextView txtTravelMode = (TextView) view.findViewById(R.id.tv_travel_mode);
            TextView txtExpenseType = (TextView) view.findViewById(R.id.tv_expense_name);
            TextView txtExpenseAmount = (TextView) view.findViewById(R.id.tv_expense_amount);
            TextView txtApprovedAmount = (TextView) view.findViewById(R.id.tv_approved_amount);

            // The DCR date is passed through DateHelper.getUserFormat with the pattern dd-MM-yyyy
            // before display.
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getDCR_Date()))
                txtDcrDate.setText(DateHelper.getUserFormat(classExpenseClaimDetail.getDCR_Date(),"dd-MM-yyyy"));
            else
                txtDcrDate.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getFlag()))
                txtFlag.setText(classExpenseClaimDetail.getFlag());
            else
                txtFlag.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getWork_Place()))
                txtWorkPlace.setText(classExpenseClaimDetail.getWork_Place());
            else
                txtWorkPlace.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getTraveled_Place()))
                txtTravelPlace.setText(classExpenseClaimDetail.getTraveled_Place());
            else
                txtTravelPlace.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getTravelled_Kms()))
                txtTravelledKm.setText(classExpenseClaimDetail.getTravelled_Kms());
            else
                txtTravelledKm.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getTravel_Mode()))
                txtTravelMode.setText(classExpenseClaimDetail.getTravel_Mode());
            else
                txtTravelMode.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getExpense_Type_Name()))
                txtExpenseType.setText(classExpenseClaimDetail.getExpense_Type_Name());
            else
                txtExpenseType.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getExpense_Amount()))
                txtExpenseAmount.setText(classExpenseClaimDetail.getExpense_Amount());
            else
                txtExpenseAmount.setText("");
            if (!TextUtils.isEmpty(classExpenseClaimDetail.getApproved_Amount()))
                txtApprovedAmount.setText(classExpenseClaimDetail.getApproved_Amount());
            else
                txtApprovedAmount.setText("");

            expense_for_catlayout.addView(view);
        }
    }

    /**
     * Hands the summary URL to FileDownloadManager under a name built from the user name, today's
     * date and the selected month and year; each of its three outcomes hides the progress dialog
     * opened by getExpenseClaimSummaryReportFromApi.
     */
    private void downLoadFile(String downloadUrl) {
        FileDownloadManager downloadManager = new FileDownloadManager(getActivity());
        downloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
            @Override
            public void fileDownloadSuccess(String savedLocalPath) {
                hideProgressDialog();
                // Only the success path shows a message; failure and an invalid format just close
                // the dialog.
                Toast.makeText(getActivity(), "File Downloaded.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void fileDownloadFailure() {
                hideProgressDialog();
            }

            @Override
            public void invalidFileFormat(String fileFormat) {
                hideProgressDialog();
            }
        });
        // The name takes the shape user_today_ExpenseSummaryReport - month - year.pdf, with the
        // month from DateHelper.getMonthfromInt(selectedMonth).
        String fileName=PreferenceUtils.getUserName(getActivity())+"_"+ DateHelper.getCurrentDate()+"_ExpenseSummaryReport - "+DateHelper.getMonthfromInt(selectedMonth)+" - "+selectedYear+ ".pdf";
        downloadManager.setDownloadUrl(downloadUrl);
        downloadManager.setFileTitle(fileName);
        downloadManager.setFileDescription("ExpenseSummaryReport");
        downloadManager.downloadTheFile();
    }

    /**
     * Requests a download URL for the expense summary of the claims behind the current category
     * list and downloads it with downLoadFile; when there is no ClaimCode or no visible category
     * list, it shows the no-data toast instead.
     */
    private void getExpenseClaimSummaryReportFromApi() {
        showProgressDialog("Please wait ...");
        // Registers this listener on the same repository hook the expense loads use; only the
        // failure and URL callbacks act here.
        newReportvisitRepository.setGetExpenseClaimDetails(new NewReportvisitRepository.GetExpenseClaimReports() {
            @Override
            public void GetExpenseClaimOnSuccess(List<ExpenseClaimReportDetails.LstClaimHeader> listExpenseClaimHeader) {

            }
            @Override
            public void GetExpenseClaimOnFailure(String errormessage) {
                hideProgressDialog();
                Toast.makeText(getActivity(), "No data Found.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void GetExpenseClaimDownloadUrlOnSuccess(String downloadUrl) {
                // An empty URL is treated the same as no data.
                if(!TextUtils.isEmpty(downloadUrl)) {
                    downLoadFile(downloadUrl);
                }else{
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "No data Found.", Toast.LENGTH_LONG).show();
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        String regionCode = PreferenceUtils.getCompanyCode(getActivity());


        // Both checks tie the download to a completed expense load: ClaimCode non-empty and
        // category_layout visible, which bindExpenseDetails sets and every empty or failed expense
        // path unsets.
        if (!TextUtils.isEmpty(ClaimCode)) {
            if(category_layout.getVisibility()==View.VISIBLE) {
                ExpenseClaimReportDetails expenseClaimReportDetails = new ExpenseClaimReportDetails();
                expenseClaimReportDetails.setClaimCode(ClaimCode);
                String reportID="0";
                String exportFor ="3";
                newReportvisitRepository.getExpenseClaimReportDownloadUrl(companyCode,ClaimCode, reportID,exportFor, expenseClaimReportDetails);

            }else {
                hideProgressDialog();
                Toast.makeText(getActivity(), "No data Found.", Toast.LENGTH_LONG).show();
            }
        } else {
            hideProgressDialog();
            Toast.makeText(getActivity(), "No data Found.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by PDFUtility when the DCR summary PDF is closed; it tells the user the file is in
     * the Downloads folder and closes the progress dialog opened by getDCRSummaryReportFromApi.
     */
    @Override
    public void onPDFDocumentClose(File file, String documentPath, String mode) {
        showMessagebox(getActivity(),"PDF file generated successfully.kindly check the file in your Downloads Folder.", null, false);
        hideProgressDialog();
        mode.equalsIgnoreCase("Print");
    }

    /**
     * Sends the PDF at filePath to the system print service as a job named "Document" with default
     * attributes, through PdfDocumentAdapter, which also gets the filname field; any exception is
     * logged and reported with a toast.
     */
    private void printPDF(String filePath) {
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        try {
            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(getActivity(), filePath, filname);
            printManager.print("Document", printAdapter,
                    new PrintAttributes.Builder().build());
        } catch (Exception ex) {
            Log.e("printdemo", "" + ex.getMessage());
            Toast.makeText(getActivity(), "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the DCR summary rows for the selected month, with status list "1,2," and the user
     * code followed by a comma, and writes them to a PDF in the public Downloads folder; the
     * progress dialog stays open until onPDFDocumentClose or an error path closes it.
     */
    private void getDCRSummaryReportFromApi() {
        showProgressDialog("Please wait ...");
        newReportvisitRepository.setGetDcrSummaryDetails(new NewReportvisitRepository.GetDcrSummaryReports() {
            @Override
            public void GetDcrSummaryOnSuccess(List<ActivitySummaryReportDetails.LstDCRHeader> listActivitySummaryDetail) {
                if (listActivitySummaryDetail != null && listActivitySummaryDetail.size() > 0) {
                    // The file name is user_today_DcrSummaryReport.pdf; filname and path are kept
                    // in fields, and path points into the directory from
                    // Environment.getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS).
                    filname=PreferenceUtils.getUserName(getActivity())+"_"+DateHelper.getCurrentDate()+"_DcrSummaryReport"+".pdf";
                    path = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).toString() + "/" + filname;
                    try {
                        // Passes this fragment as the OnDocumentClose listener with mode
                        // "Download", plus the selected month and year; completion is reported
                        // through onPDFDocumentClose, not here.
                        PDFUtility.createDcrSummaryReportPdf(getActivity(), WorkFragment.this, listActivitySummaryDetail, path, false, "Download", selectedMonth, selectedYear);
                    } catch (Exception ex) {
                        hideProgressDialog();
                        ex.printStackTrace();
                        Toast.makeText(getActivity(), "Unable to create PDF file.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "No data found to download", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void GetDcrSummaryOnFailure(String errormessage) {
                hideProgressDialog();
                Toast.makeText(getActivity(), "No data found to download", Toast.LENGTH_LONG).show();
            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
        String userCode = PreferenceUtils.getUserCode(getActivity());
        String regionCode = PreferenceUtils.getCompanyCode(getActivity());

        ActivitySummaryReportDetails activitySummaryReportDetails = new ActivitySummaryReportDetails();
        activitySummaryReportDetails.setCompanyCode(companyCode);
        activitySummaryReportDetails.setUserCode(userCode + ",");
        activitySummaryReportDetails.setStartDate(DateHelper.getMonthStartDate(selectedMonth, selectedYear));
        activitySummaryReportDetails.setEndDate(DateHelper.getMonthEndDate(selectedMonth, selectedYear));
        activitySummaryReportDetails.setDCRStatus("1,2,");
        newReportvisitRepository.getDcrSummaryReport(activitySummaryReportDetails);
    }

    /**
     * Lists attendance entries as bold rows titled "date - activity name", the date formatted by
     * DateHelper.getDisplayFormat with dd-MM-yyyy, and a start-end time line below each.
     */
    private void bindDCRAttendanceDetails() {
        attendance_content_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (lstAttendance != null) {
            for (WorkReportDetails workReportDetails : lstAttendance) {
                view = inflater.inflate(R.layout.activity_doctor_accompanist_report, null);
                TextView accompanistName = (TextView) view.findViewById(R.id.accompanist_name);
                TextView accompanistDetails = (TextView) view.findViewById(R.id.accompanist_details);
                accompanistName.setTypeface(accompanistName.getTypeface(), Typeface.BOLD);
                accompanistName.setText(DateHelper.getDisplayFormat(workReportDetails.getDcr_Date(), "dd-MM-yyyy") + " - " + workReportDetails.getActivity_Name());
                // The time line is hidden unless both start and end times are present.
                if(TextUtils.isEmpty(workReportDetails.getStart_Time()) || TextUtils.isEmpty(workReportDetails.getEnd_Time()))
                    accompanistDetails.setVisibility(View.GONE);
                else
                    accompanistDetails.setText(workReportDetails.getStart_Time() + " - " + workReportDetails.getEnd_Time());

                attendance_content_layout.addView(view);
            }
        }
    }

    /**
     * Lists leave entries as the leave type name with the leave taken as bold detail text, rebuilt
     * on each opening of the leave panel.
     */
    private void bindDCRLeaveDetails() {
        leave_content_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (lstLeave != null) {
            for (WorkReportDetails workReportDetails : lstLeave) {
                view = inflater.inflate(R.layout.leave_list_item, null);
                TextView leaveName = (TextView) view.findViewById(R.id.txt_task_name);
                TextView leaveDetails = (TextView) view.findViewById(R.id.txt_task_description);
                leaveDetails.setTypeface(leaveName.getTypeface(), Typeface.BOLD);
                leaveName.setText(workReportDetails.getLeave_Type_Name());
                leaveDetails.setText(workReportDetails.getLeave_Taken());
                leave_content_layout.addView(view);
            }
        }
    }

    /**
     * Lists the unapproved rows passed in by the unapproved row's click, one per date, reusing the
     * leave row layout: the date from getDCR_Actual_Date and its kind from the flag.
     */
    private void bindUnApprovedDCRDetails(List<DCRHeader> lstUnApprovedDcr) {
        unApprove_content_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (lstUnApprovedDcr != null) {
            for (DCRHeader dcrHeader : lstUnApprovedDcr) {
                view = inflater.inflate(R.layout.leave_list_item, null);
                TextView leaveName = (TextView) view.findViewById(R.id.txt_task_name);
                TextView leaveDetails = (TextView) view.findViewById(R.id.txt_task_description);
                leaveDetails.setTypeface(leaveDetails.getTypeface(), Typeface.BOLD);
                leaveName.setText(dcrHeader.getDCR_Actual_Date());
                // Flag 1 shows Field, 2 Attendance and 3 Leave; any other value leaves the detail
                // text as the layout defines it.
                if (dcrHeader.getFlag() == 1) {
                    leaveDetails.setText("Field");
                } else if (dcrHeader.getFlag() == 2) {
                    leaveDetails.setText("Attendance");
                } else if (dcrHeader.getFlag() == 3) {
                    leaveDetails.setText("Leave");
                }
                unApprove_content_layout.addView(view);
            }
        }
    }

    /**
     * Same rendering as bindUnApprovedDCRDetails, for the month's draft rows.
     */
    private void bindDraftDCRDetails(List<DCRHeader> lstDraftDcr) {
        draft_content_layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        if (lstDraftDcr != null) {
            for (DCRHeader dcrHeader : lstDraftDcr) {
                view = inflater.inflate(R.layout.leave_list_item, null);
                TextView leaveName = (TextView) view.findViewById(R.id.txt_task_name);
                TextView leaveDetails = (TextView) view.findViewById(R.id.txt_task_description);
                leaveDetails.setTypeface(leaveDetails.getTypeface(), Typeface.BOLD);
                leaveName.setText(dcrHeader.getDCR_Actual_Date());
                if (dcrHeader.getFlag() == 1) {
                    leaveDetails.setText("Field");
                } else if (dcrHeader.getFlag() == 2) {
                    leaveDetails.setText("Attendance");
                } else if (dcrHeader.getFlag() == 3) {
                    leaveDetails.setText("Leave");
                }
                draft_content_layout.addView(view);
            }
        }
    }

    /**
     * Derives the three chip months from the calendar returned by
     * FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate, stores each month as 1 to 12 with
     * its year in the fields, and returns their short names oldest first.
     */
    private ArrayList<String> getMonthsList() {
        ArrayList<String> months = new ArrayList<String>();
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());
        int currentMonthYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added here; getMonthShortName takes the
        // zero-based value back.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        String currMonth = getMonthShortName(currentMonth - 1, getActivity());
        // Each add moves the same Calendar object, so every later step is relative to the month
        // left by the one before.
        calendar.add(Calendar.MONTH, -1);
        int previousMonthYear = calendar.get(Calendar.YEAR);
        int previousMonth = calendar.get(Calendar.MONTH) + 1;
        String prevMonth = getMonthShortName(previousMonth - 1, getActivity());

        // Plus two from the previous month lands one month after the current month; only the year
        // of this step, prevPreviousMonthYear, is used below.
        calendar.add(Calendar.MONTH, 2);
        int prevPreviousMonthYear = calendar.get(Calendar.YEAR);
        int prevPreviousMonth = calendar.get(Calendar.MONTH) + 1;
        String prevMonthOfPrevious= getMonthShortName(prevPreviousMonth - 1, getActivity());

        // Minus two returns the calendar to the previous month, from which the oldest month is
        // worked out by hand.
        calendar.add(Calendar.MONTH, -2);
        int prePreviousMonthYear;
        int prePreviousMonth;
        // If the previous month is January, the oldest is December of the year before: with the
        // current month February, the step above held March of the same year, so
        // prevPreviousMonthYear - 1 is the prior year and the zero-based month is 11.
        if (calendar.get(Calendar.MONTH) == 0) {
            prePreviousMonthYear = prevPreviousMonthYear - 1;
            prePreviousMonth = 11;
        } else {
            prePreviousMonthYear = calendar.get(Calendar.YEAR);
            // Otherwise the oldest month is one below the previous month in the same year, e.g. a
            // previous month of April (3) gives March (2).
            prePreviousMonth = calendar.get(Calendar.MONTH) - 1;
        }
        String prePreviousMonthString = getMonthShortName(prePreviousMonth, getActivity());

        // Converted to 1 to 12 only after its short name has been taken from the zero-based value.
        prePreviousMonth += 1;
        this.currentMonth = currentMonth;
        this.previousMonth = previousMonth;
        this.prePreviousMonth = prePreviousMonth;
        this.currentMonthYear = currentMonthYear;
        this.previousMonthYear = previousMonthYear;
        this.prePreviousMonthYear = prePreviousMonthYear;


        // Order matches the chips: preprevious_month, previous_month, current_month.
        months.add(prePreviousMonthString);
        months.add(prevMonth);
        months.add(currMonth);
        return months;
    }

    /**
     * Returns the three-letter English month name for a zero-based month, e.g. 0 gives "Jan",
     * using the last-DCR-date calendar only as a base date; outside 0 to 11, or if anything
     * throws, it returns an empty string.
     */
    public static String getMonthShortName(int monthNumber, Context context) {
        String monthName = "";
        if (monthNumber >= 0 && monthNumber < 12) {
            try {
                Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(context);
                // Day is set to 1 before the month so a base date such as the 31st does not roll
                // over when set to a shorter month, e.g. the 31st with February would become
                // March.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, monthNumber);
                // Locale.US keeps the name in English whatever the device language.
                SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.US);
                monthName = month_date.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return monthName;
    }
}
