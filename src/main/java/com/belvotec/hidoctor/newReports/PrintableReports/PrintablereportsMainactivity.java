/*
 * Runs a printable-reports screen with three tabs: a quick tab whose spinner handler acts on
 * report ids 1 to 3, a custom tab whose handler acts on id 4, and a documents tab that only
 * switches sections. Choosing a report, and where needed a period, builds a request, fetches rows
 * through ReportAccess_Repository and stores them in the static lists; a non-empty result shows
 * the report card. The preview dialogs and the PDF methods read those same static lists, so a
 * fetch has to return rows before previewing or exporting gives results. For the custom report the
 * rows arrive first, then a column picker fills selectheaderList and sets headersize for the PDF.
 * PDFUtility calls back into onPDFDocumentClose, which sends the file to the print service when
 * the action was Print.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.Constant;
import com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils.PDFUtility;
import com.belvotec.hidoctor.newReports.PrintableReports.Pdf_Utils.PdfDocumentAdapter;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements PDFUtility.OnDocumentClose so the PDF helpers, which receive this activity, can
 * report back once a file is written. It also overrides the progress dialog methods of
 * RootActivity with its own reusable dialog.
 */
public class PrintablereportsMainactivity extends RootActivity implements PDFUtility.OnDocumentClose {

    ImageView pdf_downloader,pdf_Sharing,custompdf_downloader,custompdf_Sharing;
    LinearLayout Lt_Quick_report, Lt_Customized_report, Lt_Mydocument_report,Lt_week, Lt_month, Lt_quater, Lt_displayduration,Lt_display_months,Lt_CustomReport_display_months,Lt_CustomReport_displayduration,Lt_Custommonth, Lt_Customquater,
            Lt_MonthCurrent, Lt_MonthPrev, Lt_MonthbeforePrev, Lt_CustomMonthCurrent, Lt_CustomMonthPrev, Lt_CustomMonthbeforePrev;
    TextView Tab_quick, Tab_Custom, Tab_Document, Quick_Emptyfield, Custom_Emtyfield,Tv_Custmonthcurrent,Tv_Custmonthprevious,Tv_monthcurrent,Tv_monthprevious,
     Tv_Custmonthbeforeprevious, Tv_monthbeforeprevious,customlistfilter,tx_custcount;
    ImageView Img_week, Img_month, Img_quater,Img_custmonth,Img_custquater,Img_month1, Img_month2, Img_month3,Img_custmonth1, Img_custmonth2, Img_custmonth3;
    Spinner Spinner_report_selection,Spinner_customreport_selection;
    /**
     * Reporttype is the active tab (1 quick, 2 custom, 3 documents) and goes into every request.
     * Reportid is the id of the last spinner choice and picks the fetch, preview and PDF branch.
     * headersize is the column count the column picker's OK button computes.
     */
    int Reporttype,Reportid,headersize;
    /**
     * These static lists hold the rows of the last fetch for each report. Success handlers swap in
     * a new list, and the sales and planned failure handlers clear the current one. Preview
     * adapters and PDF methods read whatever is held at the moment they run.
     */
    public static List<SFCReports> SFClist = new ArrayList<>();
    public static List<PrintableReports> printablelist = new ArrayList<>();
    public static List<PrintableSalesReports> printableSalesReports = new ArrayList<>();
    public static List<PrintablePlannedActualReports> printablePlannedActualReports = new ArrayList<>();
    public static List<PrintableDcrconsolidateReports> printableDcrconsolidateReports = new ArrayList<>();
    /**
     * Backs both spinners. Each access-detail fetch clears it and refills it with the placeholder
     * plus one report type's entries.
     */
    public static List<ReportsAccessDetail> reportsAccessDetails = new ArrayList<>();
    CardView QuickReportCard,CustomReportCard;
    NewReportPreviewAdapter newReportPreviewAdapter;
    SalesprogresspreviewAdapter salesprogresspreviewAdapter;
    PlannedActualpreviewAdapter plannedActualpreviewAdapter;
    DcrConsolidatedpreviewAdapter consolidatedpreviewAdapter;
    CustomFontTextView Report_Title,CustomReport_Title;
    /**
     * Holds the item chosen in either spinner. The sales and planned fetches read its name for the
     * card title.
     */
    ReportsAccessDetail reportsAccessDetail,customreportsAccessDetail;
    /**
     * Start and end of the chosen period, as DateHelper derives them from a "MMMM yyyy" month
     * label. Each period click overwrites them.
     */
    String startdate,enddate;
    /**
     * The one progress dialog, created lazily by initDialog and reused for every
     * showProgressDialog call.
     */
    Dialog dialog;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * The PDF methods set path and filname. printPDF later hands filname to PdfDocumentAdapter, so
     * the value must still be current when PDFUtility calls back.
     */
    String path;
    String filname;
    /**
     * Columns ticked in the custom picker. The picker adapter's callbacks fill it, and it goes to
     * the custom PDF together with headerList.
     */
    List<Header> selectheaderList = new ArrayList<>();
    List<String> lstReportlist = new ArrayList<>();
    /**
     * Day count between the planned report's start and end dates, from DateHelper. It is shown in
     * the summary and passed to the planned PDF.
     */
    int totaldays;
    /**
     * Every selectable custom column, rebuilt in place by Addheader.
     */
    List<Header> headerList = new ArrayList<>();

    @Override
    protected void onResume() {
        // Dismisses any progress dialog still showing when the screen returns; hideProgressDialog
        // does nothing if no dialog was ever made.
        super.onResume();
        hideProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printablereports_mainactivity);
         pdf_downloader = findViewById(R.id.pdf_downloader);
         custompdf_downloader = findViewById(R.id.custompdf_downloader);
         pdf_Sharing = findViewById(R.id.pdf_Sharing);
         custompdf_Sharing = findViewById(R.id.custompdf_Sharing);
         customlistfilter = findViewById(R.id.customlistfilter);
         tx_custcount = findViewById(R.id.tv_custcount);
         Quick_Emptyfield = findViewById(R.id.QuickEmptyfield);
         Custom_Emtyfield = findViewById(R.id.CustomEmptyfield);
         Tab_quick = findViewById(R.id.tab_Quickreport);
         Tab_Custom = findViewById(R.id.tab_Customreport);
         Tab_Document = findViewById(R.id.tab_Mydocreport);
         Lt_Quick_report = findViewById(R.id.Lt_Quick_report);
         Lt_Customized_report = findViewById(R.id.Lt_Customized_report);
         Lt_Mydocument_report = findViewById(R.id.Lt_Mydocument_report);
         Spinner_report_selection = findViewById(R.id.report_selection);
         Spinner_customreport_selection = findViewById(R.id.Customreport_selection);
         Report_Title = findViewById(R.id.report_title);
         CustomReport_Title = findViewById(R.id.customreport_title);
         QuickReportCard = findViewById(R.id.Quickreport_card);
         CustomReportCard = findViewById(R.id.customQuickreport_card);
        // Both cards start hidden; each success handler shows its card only when rows came back.
        QuickReportCard.setVisibility(View.GONE);
        CustomReportCard.setVisibility(View.GONE);
        // The quick tab is the starting tab, so requests carry report type 1 until another tab is
        // tapped.
        Reporttype = 1;

        // Storage access is requested only below API 33. From API 33 on, no request is made here
        // and PDF creation goes ahead without it.
        if (!checkPermission()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                requestPermission();
            }
        }
        initializeView();

        // The download icon opens the preview first; the download itself starts from the preview
        // dialog's own button.
        pdf_downloader.setOnClickListener(view -> {
            showAlertPreview();
        });

        // The share icon skips the preview and builds the PDF with the Print action, which makes
        // onPDFDocumentClose pass it to the print service.
        pdf_Sharing.setOnClickListener(v->{
            generatepdfdocument("Print",Reportid);
        });
        hideProgressDialog();
       // initializeselection must run before the spinner gets items, because the selection handler
       // below uses Img_week, Lt_displayduration and the other views it binds.
       initializeselection();
       GetReportsAccessDetail();  //initialize Dropdown
       Spinner_report_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               ((TextView) parent.getChildAt(0)).setTextSize(10);
               // The cast holds because GetReportsAccessDetail fills the spinner with an
               // ArrayAdapter of ReportsAccessDetail.
               reportsAccessDetail = (ReportsAccessDetail) parent.getItemAtPosition(position);
               int Reports_id = reportsAccessDetail.getReport_Id();
               // Reportid is kept in a field because the period listeners, the preview and the PDF
               // methods branch on it later. Id 0 is the "Select " placeholder, id 1 fetches at
               // once, and ids 2 and 3 wait for a period click.
               Reportid = reportsAccessDetail.getReport_Id();
               switch (Reports_id) {
                   case 0:
                       QuickReportCard.setVisibility(View.GONE);
                       Quick_Emptyfield.setVisibility(View.VISIBLE);
                       break;
                   // The first report has no period choice, so both period rows are hidden and the
                   // fetch goes out with empty dates.
                   case 1:
                       Report_Title.setText(reportsAccessDetail.getReport_Name());
                       Quick_Emptyfield.setVisibility(View.GONE);
                       Lt_displayduration.setVisibility(View.GONE);
                       Lt_display_months.setVisibility(View.GONE);
                       Printable_Reports(reportsAccessDetail.getReport_Id());
                       break;
                   // The radio images are reset so no earlier period looks chosen. The card stays
                   // hidden until a period click fetches fresh rows for this report.
                   case 2:
                       QuickReportCard.setVisibility(View.GONE);
                       Img_week.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                       Img_month.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                       Img_quater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                       Lt_displayduration.setVisibility(View.VISIBLE);
                       break;
                   case 3:
                       Img_week.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                       Img_month.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                       Img_quater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                       QuickReportCard.setVisibility(View.GONE);
                       Lt_displayduration.setVisibility(View.VISIBLE);
                       break;
               }
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });


    }

    /**
     * Rebuilds headerList in place with fifteen columns. Each column pairs the label shown in the
     * picker and matched in Constant.SelectedHeader with a key that mirrors a
     * PrintableDcrconsolidateReports getter name. Clearing first stops repeated calls from
     * duplicating entries, and because the list object is kept, an adapter already holding it sees
     * the new items.
     */
    public void Addheader(){
        headerList.clear();
        headerList.add(new Header("DCR Date", "DCR_Actual_Date", 1F,false));
        headerList.add(new Header("Entered Date", "Entered_Date",1F,false));
        headerList.add(new Header("DCR Type", "DCR_Type",1F,false));
        headerList.add(new Header("Status", "DCR_Status",1F,false));
        headerList.add(new Header("CP", "CP_Name",1F,false));
        headerList.add(new Header("Category", "Category",1F,false));
        headerList.add(new Header("Work Place", "Place_Worked",1F,false));
        headerList.add(new Header("From-To(Distance,Mode)", "From_Place",1F,false));
        headerList.add(new Header("Start-End Time", "User_Start_Time",1F,false));
        headerList.add(new Header("Accompanist1", "Acc1_Name",1F,false));
        headerList.add(new Header("Accompanist2", "Acc2_Name",1F,false));
        headerList.add(new Header("Accompanist3","Acc3_Person",1F,false));
        headerList.add(new Header("Accompanist4","Acc4_Person",1F,false));
        headerList.add(new Header("DCR Comman Remarks","DCR_General_Remarks",1F,false));
        headerList.add(new Header("Approved Date", "Approved_Date",1F,false));
    }


    /**
     * Opens a column picker over headerList. The adapter's add and remove callbacks edit
     * selectheaderList directly, so each tick takes effect before OK is pressed.
     */
    private void showAlertheaderlist() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PrintablereportsMainactivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.popup_newreport_multiselectheader_list, null);
        builder.setView(view);
        RecyclerView recycler_multislect = (RecyclerView) view.findViewById(R.id.recycler_multislect);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        tv_header.setText("Select Values");

        Newreport_multiselectheader_Adapter adapter = new Newreport_multiselectheader_Adapter(getApplicationContext(), headerList, new OnclickselectListener() {
            @Override
            public void ClassItem_add(Header headernamesList) {
                // Null headers from the adapter are ignored by both the add and the remove
                // callback.
                if(headernamesList!=null)
                    selectheaderList.add(headernamesList);

            }

            @Override
            public void ClassItem_remove(Header headernamesList) {
                if(headernamesList!=null)
                    selectheaderList.remove(headernamesList);
            }
        });

        // OK is placed in the negative-button slot and is the dialog's only button. Because the
        // dialog can't be cancelled, it is the only way out.
        builder.setNegativeButton("OK", (dialog, which) -> {

            // headersize counts every chosen column once and each accompanist column a second
            // time, matching the preview rows where an accompanist shows both a name and a time
            // cell. For example, DCR Date, Accompanist1 and Accompanist3 give 3 + 1 + 1 = 5.
            if(selectheaderList.size()>0) {
                headersize = selectheaderList.size();
                for(int i=0;i< selectheaderList.size();i++) {

                   if (selectheaderList.get(i).headername.equalsIgnoreCase("Accompanist1"))
                        headersize = headersize + 1;
                   if (selectheaderList.get(i).headername.equalsIgnoreCase("Accompanist2"))
                        headersize = headersize + 1;
                   if (selectheaderList.get(i).headername.equalsIgnoreCase("Accompanist3"))
                        headersize = headersize + 1;
                   if (selectheaderList.get(i).headername.equalsIgnoreCase("Accompanist4"))
                        headersize = headersize + 1;
                }
                CustomReportCard.setVisibility(View.VISIBLE);
                Custom_Emtyfield.setVisibility(View.GONE);
            }else{
                // With nothing ticked, a toast appears and a fresh picker opens, so the user can't
                // leave without at least one column. Inside the lambda, this is still the
                // activity.
                Toast.makeText(this, "Select Atleast 1 Column in the list", Toast.LENGTH_LONG).show();
                showAlertheaderlist();
            }

            // Cancels the current picker in both branches. In the empty case, the new picker
            // opened just above stays on screen.
            dialog.cancel();

        });

        recycler_multislect.setLayoutManager(new LinearLayoutManager(PrintablereportsMainactivity.this));
        recycler_multislect.setItemAnimator(new DefaultItemAnimator());
        recycler_multislect.setAdapter(adapter);
        // setCancelable(false) blocks the back key and outside taps, leaving OK as the only exit.
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Shows the quick report preview for Reportid 1, 2 or 3 in a non-cancelable dialog. It fills
     * the user header lines from PreferenceUtils and binds the adapter for that report to its
     * static list. The dialog's download button calls generatepdfdocument with the Download
     * action.
     */
    private void showAlertPreview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.popup_newreport_priviewlist);
        AlertDialog alertDialog = builder.create();
        // show() comes before the findViewById calls because an AlertDialog installs its content
        // views only once it is shown; earlier lookups would find nothing.
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView tx_close = (TextView) alertDialog.findViewById(R.id.tx_close);
         TextView pdf_downloader = (TextView) alertDialog.findViewById(R.id.pdf_downloader);
         TextView tv_username = (TextView) alertDialog.findViewById(R.id.tv_username);
         TextView tv_empname = (TextView) alertDialog.findViewById(R.id.tv_empname);
         TextView tv_region_name = (TextView) alertDialog.findViewById(R.id.tv_region_name);

        RecyclerView cust_recycler = (RecyclerView) alertDialog.findViewById(R.id.cust_recycler);
         LinearLayout sfcreportheader = (LinearLayout) alertDialog.findViewById(R.id.sfcreportheader);
         LinearLayout salesreportheader = (LinearLayout) alertDialog.findViewById(R.id.salesreportheader);
         LinearLayout plannedreportheader = (LinearLayout) alertDialog.findViewById(R.id.plannedreportheader);
         LinearLayout plannedreportsummary = (LinearLayout) alertDialog.findViewById(R.id.plannedreportsummary);


        String name = PreferenceUtils.getUserName(PrintablereportsMainactivity.this);
        String emp_name = PreferenceUtils.getEmployeeName(PrintablereportsMainactivity.this);
        tv_username.setText("Username:"+name);
        tv_empname.setText(emp_name);
        // The region line has the form "(User Type | Region) ", with the user type title-cased by
        // PreferenceUtils.
        tv_region_name.setText("(" + PreferenceUtils.toTitleCase(PreferenceUtils.getUserTypeName(PrintablereportsMainactivity.this)) + " | " + PreferenceUtils.getRegionName(PrintablereportsMainactivity.this) + ") ");
        tx_close.setOnClickListener(v->{
            alertDialog.cancel();
        });
        pdf_downloader.setOnClickListener(v->{
            generatepdfdocument("Download",Reportid);
        });



        cust_recycler.setLayoutManager(new LinearLayoutManager(this));
        cust_recycler.setHorizontalScrollBarEnabled(true);
        cust_recycler.setVerticalScrollBarEnabled(true);
        cust_recycler.setItemAnimator(new DefaultItemAnimator());
        // Each branch reveals only its own header block in the shared popup layout. Any other
        // Reportid leaves the list without an adapter.
        if(Reportid==1) {
            sfcreportheader.setVisibility(View.VISIBLE);
            newReportPreviewAdapter = new NewReportPreviewAdapter(printablelist, this);
            cust_recycler.setAdapter(newReportPreviewAdapter);
        }else if(Reportid==2) {
            salesreportheader.setVisibility(View.VISIBLE);
            salesprogresspreviewAdapter = new SalesprogresspreviewAdapter(printableSalesReports, this);
            cust_recycler.setAdapter(salesprogresspreviewAdapter);
        }
        else if(Reportid==3) {
            plannedreportheader.setVisibility(View.VISIBLE);
            plannedreportsummary.setVisibility(View.VISIBLE);
            // The summary reads row 0 of printablePlannedActualReports, so that list must hold at
            // least one row here; the planned success handler sets it only from a non-empty
            // result.
            initializesummary(alertDialog);
            plannedActualpreviewAdapter = new PlannedActualpreviewAdapter(printablePlannedActualReports, this);
            cust_recycler.setAdapter(plannedActualpreviewAdapter);
        }
    }
    /**
     * Custom counterpart of showAlertPreview, built on the same layout. It hides the quick-report
     * header blocks and shows the DCR consolidated header. For Reportid 4 it trims the header
     * columns to the selection and binds the consolidated adapter. Its download button passes
     * headersize to the custom PDF.
     */
    private void showAlertCustomreportPreview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.popup_newreport_priviewlist);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView tx_close = (TextView) alertDialog.findViewById(R.id.tx_close);
        TextView pdf_downloader = (TextView) alertDialog.findViewById(R.id.pdf_downloader);
        TextView tv_username = (TextView) alertDialog.findViewById(R.id.tv_username);
        TextView tv_empname = (TextView) alertDialog.findViewById(R.id.tv_empname);
        TextView tv_region_name = (TextView) alertDialog.findViewById(R.id.tv_region_name);

        RecyclerView cust_recycler = (RecyclerView) alertDialog.findViewById(R.id.cust_recycler);
        LinearLayout sfcreportheader = (LinearLayout) alertDialog.findViewById(R.id.sfcreportheader);
        LinearLayout salesreportheader = (LinearLayout) alertDialog.findViewById(R.id.salesreportheader);
        LinearLayout plannedreportheader = (LinearLayout) alertDialog.findViewById(R.id.plannedreportheader);
        LinearLayout plannedreportsummary = (LinearLayout) alertDialog.findViewById(R.id.plannedreportsummary);
        LinearLayout dcrconsolidatereportheader = (LinearLayout) alertDialog.findViewById(R.id.dcrconsolidatereportheader);

        String name = PreferenceUtils.getUserName(PrintablereportsMainactivity.this);
        String emp_name = PreferenceUtils.getEmployeeName(PrintablereportsMainactivity.this);
        tv_username.setText("Username:"+name);
        tv_empname.setText(emp_name);
        tv_region_name.setText("(" + PreferenceUtils.toTitleCase(PreferenceUtils.getUserTypeName(PrintablereportsMainactivity.this)) + " | " + PreferenceUtils.getRegionName(PrintablereportsMainactivity.this) + ") ");
        tx_close.setOnClickListener(v->{
            alertDialog.cancel();
        });
        pdf_downloader.setOnClickListener(v->{
            generateCustomReportpdfdocument("Download",Reportid,headersize);
        });
        // The shared layout has one header block per report, so the quick ones are hidden
        // explicitly and only the consolidated columns show.
        sfcreportheader.setVisibility(View.GONE);
        salesreportheader.setVisibility(View.GONE);
        plannedreportheader.setVisibility(View.GONE);
        plannedreportsummary.setVisibility(View.GONE);
        dcrconsolidatereportheader.setVisibility(View.VISIBLE);

        cust_recycler.setLayoutManager(new LinearLayoutManager(this));
        cust_recycler.setHorizontalScrollBarEnabled(true);
        cust_recycler.setVerticalScrollBarEnabled(true);
        cust_recycler.setItemAnimator(new DefaultItemAnimator());
        if(Reportid==4) {
            // The header is trimmed before the adapter is set, so header and rows apply the same
            // selection.
            initializecustomreport(alertDialog);
            consolidatedpreviewAdapter = new DcrConsolidatedpreviewAdapter(printableDcrconsolidateReports, this);
            cust_recycler.setAdapter(consolidatedpreviewAdapter);
        }
    }
    /**
     * Shows or hides each header column of the preview dialog, together with its paired vw_ view,
     * by checking whether Constant.SelectedHeader contains that column's label from Addheader.
     * DcrConsolidatedpreviewAdapter.ViewHolder runs the same checks, so header and rows line up.
     */
    private void initializecustomreport(AlertDialog alertDialog) {
        LinearLayout accmp1 = alertDialog.findViewById(R.id.accmp1);
        LinearLayout accmp2 = alertDialog.findViewById(R.id.accmp2);
        LinearLayout accmp3 = alertDialog.findViewById(R.id.accmp3);
        LinearLayout accmp4 = alertDialog.findViewById(R.id.accmp4);

        TextView dcrdate = alertDialog.findViewById(R.id.dcrdate);
        TextView dcrenterdate = alertDialog.findViewById(R.id.dcrenterdate);
        TextView dcrtype = alertDialog.findViewById(R.id.dcrtype);
        TextView status = alertDialog.findViewById(R.id.status);
        TextView cp = alertDialog.findViewById(R.id.cp);
        TextView category = alertDialog.findViewById(R.id.category);
        TextView workplace = alertDialog.findViewById(R.id.workplace);
        TextView fromtodate = alertDialog.findViewById(R.id.fromdate);
        TextView startdate = alertDialog.findViewById(R.id.startdate);
        TextView dcrremarks = alertDialog.findViewById(R.id.dcrremarks);
        TextView approveddate = alertDialog.findViewById(R.id.approveddate);

        View vw_dcrdate=  alertDialog.findViewById(R.id.vw_dcrdate);
        View vw_entereddate=  alertDialog.findViewById(R.id.vw_entereddate);
        View vw_dcrtype= alertDialog.findViewById(R.id.vw_dcrtype);
        View vw_status= alertDialog.findViewById(R.id.vw_status);
        View vw_cp= alertDialog.findViewById(R.id.vw_cp);
        View vw_category= alertDialog.findViewById(R.id.vw_category);
        View vw_workplace= alertDialog.findViewById(R.id.vw_workplace);
        View vw_fromplace= alertDialog.findViewById(R.id.vw_fromplace);
        View vw_starttime= alertDialog.findViewById(R.id.vw_starttime);
        View vw_accp1= alertDialog.findViewById(R.id.vw_accp1);
        View vw_accp2= alertDialog.findViewById(R.id.vw_accp2);
        View vw_accp3= alertDialog.findViewById(R.id.vw_accp3);
        View vw_accp4 = alertDialog.findViewById(R.id.vw_accp4);
        View vw_remarks = alertDialog.findViewById(R.id.vw_remarks);
        View vw_appredate = alertDialog.findViewById(R.id.vw_appredate);

        // The test is a substring match on the whole string. An empty SelectedHeader skips every
        // branch and keeps the layout's own visibility. For example, a string holding "Category"
        // and "Work Place" shows just those two columns and their paired views.
        if(Constant.SelectedHeader.length()>0) {
                if(Constant.SelectedHeader.toString().contains("DCR Date")) {
                    dcrdate.setVisibility(View.VISIBLE);
                    vw_dcrdate.setVisibility(View.VISIBLE);
                }else{
                    dcrdate.setVisibility(View.GONE);
                    vw_dcrdate.setVisibility(View.GONE);
                    }
                if(Constant.SelectedHeader.toString().contains("Entered Date")) {
                    dcrenterdate.setVisibility(View.VISIBLE);
                    vw_entereddate.setVisibility(View.VISIBLE);
                }else{
                    dcrenterdate.setVisibility(View.GONE);
                    vw_entereddate.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("DCR Type")) {
                    dcrtype.setVisibility(View.VISIBLE);
                    vw_dcrtype.setVisibility(View.VISIBLE);
                }else{
                    dcrtype.setVisibility(View.GONE);
                    vw_dcrtype.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Status")) {
                    status.setVisibility(View.VISIBLE);
                    vw_status.setVisibility(View.VISIBLE);
                }else{
                    status.setVisibility(View.GONE);
                    vw_status.setVisibility(View.GONE);
                }
                // CP is tested as a substring, so any label containing those two capitals in a row
                // would also show it; none of the fifteen labels in Addheader does.
                if(Constant.SelectedHeader.toString().contains("CP")) {
                    cp.setVisibility(View.VISIBLE);
                    vw_cp.setVisibility(View.VISIBLE);
                }else{
                    cp.setVisibility(View.GONE);
                    vw_cp.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Category")) {
                    category.setVisibility(View.VISIBLE);
                    vw_category.setVisibility(View.VISIBLE);
                }else{
                    category.setVisibility(View.GONE);
                    vw_category.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Work Place")) {
                    workplace.setVisibility(View.VISIBLE);
                    vw_workplace.setVisibility(View.VISIBLE);
                }else{
                    workplace.setVisibility(View.GONE);
                    vw_workplace.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("From-To(Distance,Mode)")) {
                    fromtodate.setVisibility(View.VISIBLE);
                    vw_fromplace.setVisibility(View.VISIBLE);
                }else{
                    fromtodate.setVisibility(View.GONE);
                    vw_fromplace.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Start-End Time")) {
                    startdate.setVisibility(View.VISIBLE);
                    vw_starttime.setVisibility(View.VISIBLE);
                }else{
                    startdate.setVisibility(View.GONE);
                    vw_starttime.setVisibility(View.GONE);
                }
                // Accompanist columns toggle a whole LinearLayout rather than a single TextView.
                if(Constant.SelectedHeader.toString().contains("Accompanist1")) {
                    accmp1.setVisibility(View.VISIBLE);
                    vw_accp1.setVisibility(View.VISIBLE);
                }else{
                    accmp1.setVisibility(View.GONE);
                    vw_accp1.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Accompanist2")) {
                    accmp2.setVisibility(View.VISIBLE);
                    vw_accp2.setVisibility(View.VISIBLE);
                }else{
                    accmp2.setVisibility(View.GONE);
                    vw_accp2.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Accompanist3")) {
                    accmp3.setVisibility(View.VISIBLE);
                    vw_accp3.setVisibility(View.VISIBLE);
                }else{
                    accmp3.setVisibility(View.GONE);
                    vw_accp3.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Accompanist4")) {
                    accmp4.setVisibility(View.VISIBLE);
                    vw_accp4.setVisibility(View.VISIBLE);
                }else{
                    accmp4.setVisibility(View.GONE);
                    vw_accp4.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("DCR Comman Remarks")) {
                    dcrremarks.setVisibility(View.VISIBLE);
                    vw_remarks.setVisibility(View.VISIBLE);
                }else{
                    dcrremarks.setVisibility(View.GONE);
                    vw_remarks.setVisibility(View.GONE);
                }
                if(Constant.SelectedHeader.toString().contains("Approved Date")) {
                    approveddate.setVisibility(View.VISIBLE);
                    vw_appredate.setVisibility(View.VISIBLE);
                }else{
                    approveddate.setVisibility(View.GONE);
                    vw_appredate.setVisibility(View.GONE);
                }
            }

    }
    private void initializesummary(AlertDialog alertDialog) {
        TextView tv_totaldays = alertDialog.findViewById(R.id.tv_totaldays);
        // totaldays was set by PrintablePlannedActual_Reports when the request was built, from the
        // same start and end dates.
        tv_totaldays.setText(String.valueOf(totaldays));

        TextView tv_dayactual = alertDialog.findViewById(R.id.tv_dayactual);
        // Planned and actual values are joined as planned/actual; for example, 20 planned and 18
        // actual field days show "20/18". Week-offs, holidays, chemists and stockists below show a
        // single number.
        tv_dayactual.setText(String.valueOf(printablePlannedActualReports.get(0).getField_Summary_Planned()+"/"
                +printablePlannedActualReports.get(0).getField_Summary_Actual()));

        TextView tv_attendenceactual = alertDialog.findViewById(R.id.tv_attendenceactual);
        tv_attendenceactual.setText(String.valueOf(printablePlannedActualReports.get(0).getAttendance_Summary_Planned()+"/"
                +printablePlannedActualReports.get(0).getAttendance_Summary_Actual()));

        TextView tv_leavdays = alertDialog.findViewById(R.id.tv_leavdays);
        tv_leavdays.setText(String.valueOf(printablePlannedActualReports.get(0).getLeave_Summary_Planned()+"/"
                +printablePlannedActualReports.get(0).getLeave_Summary_Actual()));

        TextView tv_totalweekoff = alertDialog.findViewById(R.id.tv_totalweekoff);
        tv_totalweekoff.setText(String.valueOf(printablePlannedActualReports.get(0).getTotalWeekend()));

        TextView tv_holidays = alertDialog.findViewById(R.id.tv_holidays);
        tv_holidays.setText(String.valueOf(printablePlannedActualReports.get(0).getTotalHoliday()));

        TextView tv_doctor_actual = alertDialog.findViewById(R.id.tv_doctor_actual);
        tv_doctor_actual.setText(String.valueOf(printablePlannedActualReports.get(0).getDoctorCountPlanned()+"/"
                +printablePlannedActualReports.get(0).getDoctorCountActual()));

        TextView tv_chemist = alertDialog.findViewById(R.id.tv_chemist);
        tv_chemist.setText(String.valueOf(printablePlannedActualReports.get(0).getChemistCount()));

        TextView tv_stockist = alertDialog.findViewById(R.id.tv_stockist);
        tv_stockist.setText(String.valueOf(printablePlannedActualReports.get(0).getStockistCount()));

    }


    /**
     * Binds the quick tab's period controls and labels the three month options with the current
     * month and the two before it. Each click sets the radio images, derives startdate and enddate
     * through DateHelper from a "MMMM yyyy" text, and fetches report 2 or 3. Any other Reportid
     * only changes the radio images.
     */
    private void initializeselection() {

        Lt_week = findViewById(R.id.weekselection);
        Lt_month = findViewById(R.id.monthselection);
        Lt_quater = findViewById(R.id.quaterselection);
        Lt_MonthCurrent = findViewById(R.id.monthone_selection);
        Lt_MonthPrev = findViewById(R.id.monthtwo_selection);
        Lt_MonthbeforePrev = findViewById(R.id.monththree_selection);
        Lt_displayduration = findViewById(R.id.display_duration);
        Lt_display_months = findViewById(R.id.display_months);

        Img_week = findViewById(R.id.radioweek);
        Img_month = findViewById(R.id.radiomonth);
        Img_quater = findViewById(R.id.radioquater);
        Img_month1 = findViewById(R.id.radiomonth1);
        Img_month2 = findViewById(R.id.radiomonth2);
        Img_month3 = findViewById(R.id.radiomonth3);
        Tv_monthcurrent = findViewById(R.id.tv_month1);
        Tv_monthprevious = findViewById(R.id.tv_month2);
        Tv_monthbeforeprevious = findViewById(R.id.tv_month3);

        YearMonth currentYearMonth = YearMonth.now();
        YearMonth previousYearMonth = currentYearMonth.minusMonths(1);
        YearMonth beforePreviousYearMonth = currentYearMonth.minusMonths(2);
        YearMonth beforebeforepreviousYearMonth = currentYearMonth.minusMonths(3);

        // The label pattern matches the SimpleDateFormat pattern used in the listeners, so
        // DateHelper receives the same "MMMM yyyy" shape from both.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy");
        String currentmonth_Name = currentYearMonth.format(formatter);
        String prevmonth_Name = previousYearMonth.format(formatter);
        String beforeprevmonth_Name = beforePreviousYearMonth.format(formatter);

        Tv_monthcurrent.setText(currentmonth_Name);
        Tv_monthprevious.setText(prevmonth_Name);
        Tv_monthbeforeprevious.setText(beforeprevmonth_Name);

        // The week option only moves the radio selection; it sets no dates and fetches nothing.
        Lt_week.setOnClickListener(v -> {
            Img_week.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_month.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_quater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
        });
        // Month covers the current calendar month: both ends come from today's "MMMM yyyy" text.
        Lt_month.setOnClickListener(v -> {
            Img_week.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_month.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_quater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Lt_display_months.setVisibility(View.GONE);
            SimpleDateFormat sdf=new SimpleDateFormat("MMMM yyyy");
            String currentdate =sdf.format(new Date());
            startdate = DateHelper.getNewreportStartdate(currentdate);
            enddate = DateHelper.getNewreportEnddate(currentdate);
            if(Reportid==2){
                PrintableSales_Reports(startdate,enddate);
            }
            if(Reportid==3){
                PrintablePlannedActual_Reports(startdate,enddate);
            }
        });
        // Quarter spans three months. With current month M, the start comes from the label for M-2
        // and the end from M, so months M-2, M-1 and M are covered.
        Lt_quater.setOnClickListener(v -> {
            //Quater Report
            Img_week.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_month.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_quater.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Lt_display_months.setVisibility(View.GONE);
            String lastmonth = Tv_monthbeforeprevious.getText().toString();
            startdate = DateHelper.getNewreportStartdate(lastmonth);
            SimpleDateFormat sdf=new SimpleDateFormat("MMMM yyyy");
            String currentdate =sdf.format(new Date());
            enddate = DateHelper.getNewreportEnddate(currentdate);
            if(Reportid==2){
                PrintableSales_Reports(startdate,enddate);
            }
            if(Reportid==3){
                PrintablePlannedActual_Reports(startdate,enddate);
            }
        });
        // Picking one listed month feeds that month's label to both DateHelper calls, so the range
        // is that single month.
        Lt_MonthCurrent.setOnClickListener(v -> {
            Img_month1.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_month2.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_month3.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            String currentmonth = Tv_monthcurrent.getText().toString();
            startdate = DateHelper.getNewreportStartdate(currentmonth);
            enddate = DateHelper.getNewreportEnddate(currentmonth);
            if(Reportid==2){
                PrintableSales_Reports(startdate,enddate);
            }
            if(Reportid==3){
                PrintablePlannedActual_Reports(startdate,enddate);
            }
        });

        // Same as the current month option, using the previous month's label for both ends.
        Lt_MonthPrev.setOnClickListener(v -> {
            Img_month1.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_month2.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_month3.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            String previousmonth = Tv_monthprevious.getText().toString();
            startdate = DateHelper.getNewreportStartdate(previousmonth);
            enddate = DateHelper.getNewreportEnddate(previousmonth);
            if(Reportid==2){
                PrintableSales_Reports(startdate,enddate);
            }
            if(Reportid==3){
                PrintablePlannedActual_Reports(startdate,enddate);
            }
        });

        // Same again, using the label for the month two back.
        Lt_MonthbeforePrev.setOnClickListener(v -> {
            Img_month1.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_month2.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_month3.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            String previousmonth = Tv_monthbeforeprevious.getText().toString();
            startdate = DateHelper.getNewreportStartdate(previousmonth);
            enddate = DateHelper.getNewreportEnddate(previousmonth);
            if(Reportid==2){
                PrintableSales_Reports(startdate,enddate);
            }
            if(Reportid==3){
                PrintablePlannedActual_Reports(startdate,enddate);
            }
        });

    }
    /**
     * Marks the quick tab as selected and wires the three tab labels. Each tab click sets
     * Reporttype, shows its own section and restyles the tabs; only the selected tab gets the
     * curved background and white text.
     */
    private void initializeView() {

        Lt_Quick_report.setVisibility(View.VISIBLE);
        Lt_Customized_report.setVisibility(View.GONE);
        Lt_Mydocument_report.setVisibility(View.GONE);
        // tab1 and tab1_text, and likewise the other pairs, look up the same view id, so the
        // background and the text colour are set on one view.
        TextView tab1 = findViewById(R.id.tab_Quickreport);
        tab1.setBackground(getDrawable(R.drawable.curved_shape_report_pob));
        TextView tab2 = findViewById(R.id.tab_Customreport);
        tab2.setBackgroundColor(getResources().getColor(R.color.white));
        TextView tab3 = findViewById(R.id.tab_Mydocreport);
        tab3.setBackgroundColor(getResources().getColor(R.color.white));

        TextView tab1_text = findViewById(R.id.tab_Quickreport);
        tab1_text.setTextColor(getResources().getColor(R.color.white));
        TextView tab2_text = findViewById(R.id.tab_Customreport);
        tab2_text.setTextColor(getResources().getColor(R.color.black));
        TextView tab3_text = findViewById(R.id.tab_Mydocreport);
        tab3_text.setTextColor(getResources().getColor(R.color.black));
        tab1.setOnClickListener(v -> {
            Reporttype =1;
            Lt_Quick_report.setVisibility(View.VISIBLE);
            Lt_Customized_report.setVisibility(View.GONE);
            Lt_Mydocument_report.setVisibility(View.GONE);

            tab1.setBackground(getDrawable(R.drawable.curved_shape_report_pob));
            tab2.setBackgroundColor(getResources().getColor(R.color.white));
            tab3.setBackgroundColor(getResources().getColor(R.color.white));

            tab1_text.setTextColor(getResources().getColor(R.color.white));
            tab2_text.setTextColor(getResources().getColor(R.color.black));
            tab3_text.setTextColor(getResources().getColor(R.color.black));
            Lt_displayduration.setVisibility(View.GONE);

                // The quick spinner is refilled because the custom tab's fetch replaces the
                // contents of the shared reportsAccessDetails list.
                GetReportsAccessDetail();
        });
        tab2.setOnClickListener(v -> {
            Reporttype = 2;
            // Entering the custom tab clears the selection string and count, so no column filter
            // from an earlier visit carries over.
            Constant.SelectedHeader ="";
            Constant.Headercount = 0;
            Lt_Quick_report.setVisibility(View.GONE);
            Lt_Customized_report.setVisibility(View.VISIBLE);
            Lt_Mydocument_report.setVisibility(View.GONE);

            tab1.setBackgroundColor(getResources().getColor(R.color.white));
            tab2.setBackground(getDrawable(R.drawable.curved_shape_report_pob));
            tab3.setBackgroundColor(getResources().getColor(R.color.white));

            tab1_text.setTextColor(getResources().getColor(R.color.black));
            tab2_text.setTextColor(getResources().getColor(R.color.white));
            tab3_text.setTextColor(getResources().getColor(R.color.black));

            // initializeCustomSelection runs on every visit: it refetches the custom report list
            // and rebinds the listeners. The ticked columns are then cleared.
            initializeCustomSelection();
            selectheaderList.clear();

        });
        tab3.setOnClickListener(v -> {
            // The documents tab only swaps the visible section; nothing is fetched.
            Reporttype = 3;
            Lt_Quick_report.setVisibility(View.GONE);
            Lt_Customized_report.setVisibility(View.GONE);
            Lt_Mydocument_report.setVisibility(View.VISIBLE);

            tab1.setBackgroundColor(getResources().getColor(R.color.white));
            tab2.setBackgroundColor(getResources().getColor(R.color.white));
            tab3.setBackground(getDrawable(R.drawable.curved_shape_report_pob));

            tab1_text.setTextColor(getResources().getColor(R.color.black));
            tab2_text.setTextColor(getResources().getColor(R.color.black));
            tab3_text.setTextColor(getResources().getColor(R.color.white));
        });

    }
    /**
     * Prepares the custom tab. It refills the spinner with report-type-2 entries, rebuilds
     * headerList and binds the period controls. A period click with Reportid 4 fetches
     * consolidated rows, and a successful fetch opens the column picker. The preview and print
     * icons then read selectheaderList, headersize and the fetched rows.
     */
    private void initializeCustomSelection() {
        GetcustomReportsAccessDetail();  //initialize Dropdown
        Addheader();
        // The filter label reopens the column picker, so the choice can be changed after the first
        // pick.
        customlistfilter.setOnClickListener(v->{
            showAlertheaderlist();
        });

        // Only ids 0 and 4 are handled. Id 0 is the placeholder and hides the card and the period
        // row; id 4 shows the period row. Both reset the radio images, and the filter label stays
        // hidden until a period is picked.
        Spinner_customreport_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextSize(10);
                // Writes the same reportsAccessDetail and Reportid fields as the quick spinner, so
                // whichever spinner was used last decides the branch later calls take.
                reportsAccessDetail = (ReportsAccessDetail) parent.getItemAtPosition(position);
                int Reports_id = reportsAccessDetail.getReport_Id();
                Reportid = reportsAccessDetail.getReport_Id();
                switch (Reports_id) {
                    case 0:
                        CustomReportCard.setVisibility(View.GONE);
                        Custom_Emtyfield.setVisibility(View.VISIBLE);
                        Lt_CustomReport_displayduration.setVisibility(View.GONE);
                        Img_custmonth.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                        Img_custquater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                        customlistfilter.setVisibility(View.GONE);
                        break;
                    case 4:
                        CustomReport_Title.setText(reportsAccessDetail.getReport_Name());
                        Lt_CustomReport_displayduration.setVisibility(View.VISIBLE);
                        customlistfilter.setVisibility(View.GONE);
                        Img_custmonth.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                        Img_custquater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Lt_Custommonth = findViewById(R.id.custommonthselection);
        Lt_Customquater = findViewById(R.id.customquaterselection);
        Lt_CustomMonthCurrent = findViewById(R.id.cust_monthone_selection);
        Lt_CustomMonthPrev = findViewById(R.id.cust_monthtwo_selection);
        Lt_CustomMonthbeforePrev = findViewById(R.id.cust_monththree_selection);
        // The spinner handler above reads these fields. They are bound here before it can fire,
        // because a Spinner reports its selection after layout, not while the listener is being
        // attached.
        Lt_CustomReport_displayduration = findViewById(R.id.custom_reportduration);
        Lt_CustomReport_displayduration.setVisibility(View.GONE);
        Lt_CustomReport_display_months = findViewById(R.id.custom_display_months);
        customlistfilter.setVisibility(View.GONE);

        Img_custmonth = findViewById(R.id.customradiomonth);
        Img_custquater = findViewById(R.id.customradioquater);
        Img_custmonth1 = findViewById(R.id.cust_radiomonth1);
        Img_custmonth2 = findViewById(R.id.cust_radiomonth2);
        Img_custmonth3 = findViewById(R.id.cust_radiomonth3);
        Tv_Custmonthcurrent = findViewById(R.id.tv_cust_month1);
        Tv_Custmonthprevious = findViewById(R.id.tv_cust_month2);
        // Tv_monthbeforeprevious is reassigned here to the custom tab's third label, so every
        // later read of that field takes this view's text. Both labels hold the same month, two
        // before the current one.
        Tv_monthbeforeprevious = findViewById(R.id.tv_cust_month3);

        YearMonth currentYearMonth = YearMonth.now();
        YearMonth previousYearMonth = currentYearMonth.minusMonths(1);
        YearMonth beforePreviousYearMonth = currentYearMonth.minusMonths(2);
        YearMonth beforebeforepreviousYearMonth = currentYearMonth.minusMonths(3);

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM yyyy");
        String currentmonth_Name = currentYearMonth.format(formatter);
        String prevmonth_Name = previousYearMonth.format(formatter);
        String beforeprevmonth_Name = beforePreviousYearMonth.format(formatter);

        Tv_Custmonthcurrent.setText(currentmonth_Name);
        Tv_Custmonthprevious.setText(prevmonth_Name);
        Tv_monthbeforeprevious.setText(beforeprevmonth_Name);

        // After starting the fetch, the month option resets the selection state: headerList is
        // rebuilt, the ticks and Constant.SelectedHeader are cleared, and the card stays hidden
        // until the picker's OK.
        Lt_Custommonth.setOnClickListener(v -> {
            Img_custmonth.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_custquater.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Lt_CustomReport_display_months.setVisibility(View.GONE);
            customlistfilter.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf=new SimpleDateFormat("MMMM yyyy");
            String currentdate =sdf.format(new Date());
            startdate = DateHelper.getNewreportStartdate(currentdate);
            enddate = DateHelper.getNewreportEnddate(currentdate);
            if(Reportid==4){
                PrintableDCRConsolidated_Reports(startdate,enddate);
            }
            Addheader();
            selectheaderList.clear();
            Constant.SelectedHeader ="";
            Constant.Headercount = 0;
            CustomReportCard.setVisibility(View.GONE);
            Custom_Emtyfield.setVisibility(View.VISIBLE);

        });
        // Applies the same reset as the month option, over a range running from the label two
        // months back to the current month.
        Lt_Customquater.setOnClickListener(v -> {
            //Quater Report
            Img_custmonth.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_custquater.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Lt_CustomReport_display_months.setVisibility(View.GONE);
            customlistfilter.setVisibility(View.VISIBLE);
            String lastmonth = Tv_monthbeforeprevious.getText().toString();
            startdate = DateHelper.getNewreportStartdate(lastmonth);
            SimpleDateFormat sdf=new SimpleDateFormat("MMMM yyyy");
            String currentdate =sdf.format(new Date());
            enddate = DateHelper.getNewreportEnddate(currentdate);
            if(Reportid==4){
                PrintableDCRConsolidated_Reports(startdate,enddate);
            }
            Addheader();
            selectheaderList.clear();
            Constant.SelectedHeader ="";
            Constant.Headercount = 0;
            CustomReportCard.setVisibility(View.GONE);
            Custom_Emtyfield.setVisibility(View.VISIBLE);

        });
        // Picking a single month rebuilds the header list, clears the column choice and hides
        // the card.
        Lt_CustomMonthCurrent.setOnClickListener(v -> {
            // Tv_monthcurrent, read below, is the quick tab's label; it holds the same
            // current-month text as Tv_Custmonthcurrent because both come from the same formatter.
            Img_custmonth1.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_custmonth2.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_custmonth3.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            customlistfilter.setVisibility(View.VISIBLE);
            String currentmonth = Tv_monthcurrent.getText().toString();
            startdate = DateHelper.getNewreportStartdate(currentmonth);
            enddate = DateHelper.getNewreportEnddate(currentmonth);
            if(Reportid==4){
                PrintableDCRConsolidated_Reports(startdate,enddate);
            }
            Addheader();
            selectheaderList.clear();
            Constant.SelectedHeader ="";
            Constant.Headercount = 0;
            CustomReportCard.setVisibility(View.GONE);
            Custom_Emtyfield.setVisibility(View.VISIBLE);

        });

        // Here the period changes and the card is hidden until the picker is confirmed. Header
        // lists are left as they are.
        Lt_CustomMonthPrev.setOnClickListener(v -> {
            Img_custmonth1.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_custmonth2.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            Img_custmonth3.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            customlistfilter.setVisibility(View.VISIBLE);
            CustomReportCard.setVisibility(View.GONE);
            Custom_Emtyfield.setVisibility(View.VISIBLE);
            // Tv_monthprevious is also the quick tab's label, holding the same previous-month text
            // as the custom one.
            String previousmonth = Tv_monthprevious.getText().toString();
            startdate = DateHelper.getNewreportStartdate(previousmonth);
            enddate = DateHelper.getNewreportEnddate(previousmonth);
            if(Reportid==4){
                PrintableDCRConsolidated_Reports(startdate,enddate);
            }
        });

        Lt_CustomMonthbeforePrev.setOnClickListener(v -> {
            Img_custmonth1.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_custmonth2.setBackground(getDrawable(R.mipmap.radiobutton_unselected));
            Img_custmonth3.setBackground(getDrawable(R.mipmap.radiobutton_selected));
            customlistfilter.setVisibility(View.VISIBLE);
            CustomReportCard.setVisibility(View.GONE);
            Custom_Emtyfield.setVisibility(View.VISIBLE);
            // Reads the field that now points at the custom tab's third label.
            String previousmonth = Tv_monthbeforeprevious.getText().toString();
            startdate = DateHelper.getNewreportStartdate(previousmonth);
            enddate = DateHelper.getNewreportEnddate(previousmonth);
            if(Reportid==4){
                PrintableDCRConsolidated_Reports(startdate,enddate);
            }
        });
        // The download icon opens the custom preview. The share icon prints directly with the
        // current headersize and selection.
        custompdf_downloader.setOnClickListener(v->{
            showAlertCustomreportPreview();
        });
        custompdf_Sharing.setOnClickListener(v->{
            generateCustomReportpdfdocument("Print",Reportid,headersize);
        });
    }
    /**
     * Loads report access entries from local storage and rebuilds the shared list: first a
     * placeholder with id 0 named "Select ", then a copy of each entry whose Report_Type is 1. The
     * quick spinner gets a fresh ArrayAdapter, which shows each entry through its toString().
     */
    private void GetReportsAccessDetail() {
        ReportAccess_Repository reportAccessRepository = new ReportAccess_Repository(PrintablereportsMainactivity.this);
        reportAccessRepository.setGetSFCReportDataAPICB(new ReportAccess_Repository.GetReportsAccessDataAPI() {
            @Override
            public void GetReportsAccessDataSuccessCB(List<ReportsAccessDetail> reportsAccessDetail) {
                // Clearing before adding keeps the placeholder at index 0 and stops entries piling
                // up across tab switches.
                if(reportsAccessDetails!=null && reportsAccessDetails.size()>0){
                    reportsAccessDetails.clear();
                }
                // Id 0 is the value both spinner handlers treat as no report chosen.
                ReportsAccessDetail reportsAccessDetail1 = new ReportsAccessDetail();
                reportsAccessDetail1.setCompany_Code("");
                reportsAccessDetail1.setReport_Id(0);
                reportsAccessDetail1.setReport_Name("Select ");
                reportsAccessDetail1.setReport_Type(0);
                reportsAccessDetail1.setQuery_String_Parameters("");
                reportsAccessDetail1.setDesign_Type(0);
                reportsAccessDetail1.setTime_Duration("");
                reportsAccessDetails.add(reportsAccessDetail1);

                // A null or empty result still sets an adapter holding just the placeholder, so
                // the spinner shows "Select " alone.
                if (reportsAccessDetail != null && reportsAccessDetail.size() > 0) {
                    for(int i=0;i<reportsAccessDetail.size();i++){
                        if(reportsAccessDetail.get(i).getReport_Type()==1) {
                            // Entries are copied field by field into new objects rather than added
                            // as received.
                            ReportsAccessDetail reportsAccessDetail2 = new ReportsAccessDetail();
                            reportsAccessDetail2.setCompany_Code(reportsAccessDetail.get(i).getCompany_Code());
                            reportsAccessDetail2.setReport_Id(reportsAccessDetail.get(i).getReport_Id());
                            reportsAccessDetail2.setReport_Name(reportsAccessDetail.get(i).getReport_Name());
                            reportsAccessDetail2.setReport_Type(reportsAccessDetail.get(i).getReport_Type());
                            reportsAccessDetail2.setQuery_String_Parameters(reportsAccessDetail.get(i).getQuery_String_Parameters());
                            reportsAccessDetail2.setDesign_Type(reportsAccessDetail.get(i).getDesign_Type());
                            reportsAccessDetail2.setTime_Duration(reportsAccessDetail.get(i).getTime_Duration());
                            reportsAccessDetails.add(reportsAccessDetail2);
                        }
                    }
                    ArrayAdapter<ReportsAccessDetail> EmployeeNameAdapter = new ArrayAdapter<>(PrintablereportsMainactivity.this, android.R.layout.simple_spinner_item, reportsAccessDetails);
                    EmployeeNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_report_selection.setAdapter(EmployeeNameAdapter);
                } else {
                    ArrayAdapter<ReportsAccessDetail> EmployeeNameAdapter = new ArrayAdapter<>(PrintablereportsMainactivity.this, android.R.layout.simple_spinner_item, reportsAccessDetails);
                    EmployeeNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spinner_report_selection.setAdapter(EmployeeNameAdapter);
                }
            }

            @Override
            public void GetReportsAccessDataFailureCB(String errorMsg) {
            }
        });
        // The callback is attached before this call, so it is in place whenever the result
        // arrives.
        reportAccessRepository.GetReportAccessDataFromLocal();
    }
    /**
     * Same steps as GetReportsAccessDetail, but keeps entries with Report_Type 2 and fills the
     * custom spinner. It clears the same shared list, which replaces the contents behind the quick
     * spinner's adapter.
     */
    private void GetcustomReportsAccessDetail() {
        ReportAccess_Repository reportAccessRepository = new ReportAccess_Repository(PrintablereportsMainactivity.this);
        reportAccessRepository.setGetSFCReportDataAPICB(new ReportAccess_Repository.GetReportsAccessDataAPI() {
            @Override
            public void GetReportsAccessDataSuccessCB(List<ReportsAccessDetail> reportsAccessDetail) {
                if(reportsAccessDetails!=null && reportsAccessDetails.size()>0){
                    reportsAccessDetails.clear();
                }
                ReportsAccessDetail reportsAccessDetail1 = new ReportsAccessDetail();
                reportsAccessDetail1.setCompany_Code("");
                reportsAccessDetail1.setReport_Id(0);
                reportsAccessDetail1.setReport_Name("Select ");
                reportsAccessDetail1.setReport_Type(0);
                reportsAccessDetail1.setQuery_String_Parameters("");
                reportsAccessDetail1.setDesign_Type(0);
                reportsAccessDetail1.setTime_Duration("");
                reportsAccessDetails.add(reportsAccessDetail1);

                if (reportsAccessDetail != null && reportsAccessDetail.size() > 0) {
                    for(int i=0;i<reportsAccessDetail.size();i++){
                       if(reportsAccessDetail.get(i).getReport_Type()==2) {
                           ReportsAccessDetail reportsAccessDetail2 = new ReportsAccessDetail();
                           reportsAccessDetail2.setCompany_Code(reportsAccessDetail.get(i).getCompany_Code());
                           reportsAccessDetail2.setReport_Id(reportsAccessDetail.get(i).getReport_Id());
                           reportsAccessDetail2.setReport_Name(reportsAccessDetail.get(i).getReport_Name());
                           reportsAccessDetail2.setReport_Type(reportsAccessDetail.get(i).getReport_Type());
                           reportsAccessDetail2.setQuery_String_Parameters(reportsAccessDetail.get(i).getQuery_String_Parameters());
                           reportsAccessDetail2.setDesign_Type(reportsAccessDetail.get(i).getDesign_Type());
                           reportsAccessDetail2.setTime_Duration(reportsAccessDetail.get(i).getTime_Duration());
                           reportsAccessDetails.add(reportsAccessDetail2);
                       }
                    }
                }
                ArrayAdapter<ReportsAccessDetail> EmployeeNameAdapter = new ArrayAdapter<>(PrintablereportsMainactivity.this, android.R.layout.simple_spinner_item, reportsAccessDetails);
                EmployeeNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Spinner_customreport_selection.setAdapter(EmployeeNameAdapter);
            }

            @Override
            public void GetReportsAccessDataFailureCB(String errorMsg) {
            }
        });
        reportAccessRepository.GetReportAccessDataFromLocal();
    }

    /**
     * Fetches report 1 rows for the user's region, with empty dates and division, and with
     * Reporttype taken from the active tab. A non-empty result replaces printablelist and shows
     * the card. An empty result or a failure hides the card and shows a message, leaving
     * printablelist as it was.
     */
    private void Printable_Reports(int reportId) {
        // Every callback branch dismisses this progress dialog.
        showProgressDialog("Loading..");
        ReportAccess_Repository reportAccessRepository = new ReportAccess_Repository(PrintablereportsMainactivity.this);
        reportAccessRepository.setGetPrintableReportsData(new ReportAccess_Repository.GetPrintableReportsData() {
            @Override
            public void GetSFCDataSuccessCB(List<PrintableReports> printableReports) {
                if(printableReports!=null && printableReports.size()>0) {
                    QuickReportCard.setVisibility(View.VISIBLE);
                    // A new list is built from the result, so later additions or removals on the
                    // list handed to the callback don't change printablelist.
                    printablelist = new ArrayList<>(printableReports);
                    hideProgressDialog();
                }else{
                    hideProgressDialog();
                    QuickReportCard.setVisibility(View.GONE);
                    showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
                }
            }

            @Override
            public void GetSFCDataFailureCB(String errorMsg) {
                // The failure text is logged only; the user sees the same no-report message as for
                // an empty result.
                Log.d("PMDErrorprint",""+errorMsg);
                hideProgressDialog();
                QuickReportCard.setVisibility(View.GONE);
                showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
            }
        });
        String userRegionCode = PreferenceUtils.getRegionCode(PrintablereportsMainactivity.this);
        PrintableReports printableReports = new PrintableReports();
        printableReports.setUserCode("");
        printableReports.setRegionCode(userRegionCode);
        printableReports.setRegionName("");
        printableReports.setDivisionCode("");
        printableReports.setReportName("");
        printableReports.setStartDate("");
        printableReports.setEndDate("");
        printableReports.setQueryParameter("");
        printableReports.setReportId(reportId);
        printableReports.setReportType(Reporttype);

        // The company code from preferences goes with the request, and the rows come back through
        // the callback set above.
        reportAccessRepository.GetPrintableReportsFromAPI(PreferenceUtils.getCompanyCode(PrintablereportsMainactivity.this),printableReports);

    }

    /**
     * Fetches sales rows from startdate to enddate, taking the id from the Reportid field rather
     * than a parameter. A non-empty result replaces printableSalesReports and shows the card. An
     * empty result keeps the old rows, a failure clears them, and both hide the card.
     */
    private void PrintableSales_Reports(String startdate, String enddate) {
        showProgressDialog("Loading..");
        // reportsAccessDetail must already be set by a spinner choice, since its name becomes the
        // card title.
        Report_Title.setText(reportsAccessDetail.getReport_Name());
        Quick_Emptyfield.setVisibility(View.GONE);
        ReportAccess_Repository reportAccessRepository = new ReportAccess_Repository(PrintablereportsMainactivity.this);
        reportAccessRepository.setGetPrintableSalesReportsData(new ReportAccess_Repository.GetPrintableSalesReportsData() {
            @Override
            public void GetSalesDataSuccessCB(List<PrintableSalesReports> salesProgressReports) {
                if(salesProgressReports!=null && salesProgressReports.size()>0) {
                    QuickReportCard.setVisibility(View.VISIBLE);
                    printableSalesReports = new ArrayList<>(salesProgressReports);
                    hideProgressDialog();
                }else{
                    hideProgressDialog();
                    QuickReportCard.setVisibility(View.GONE);
                    showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
                }

            }

            @Override
            public void GetSalesDataFailureCB(String errorMsg) {
                Log.d("PMDErrorprint",""+errorMsg);
                showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
                // After this clear, a preview or PDF started later works on no rows.
                printableSalesReports.clear();
                QuickReportCard.setVisibility(View.GONE);
                hideProgressDialog();
            }
        });
        String userRegionCode = PreferenceUtils.getRegionCode(PrintablereportsMainactivity.this);
        PrintableReports printableReports = new PrintableReports();
        printableReports.setUserCode("");
        printableReports.setRegionCode(userRegionCode);
        printableReports.setRegionName("");
        // The division is sent as "ALL", where report 1 sends an empty division.
        printableReports.setDivisionCode("ALL");
        printableReports.setReportName("");
        printableReports.setStartDate(startdate);
        printableReports.setEndDate(enddate);
        printableReports.setQueryParameter("");
        printableReports.setReportId(Reportid);
        printableReports.setReportType(Reporttype);
        reportAccessRepository.GetPrintablesalesReportsFromAPI(PreferenceUtils.getCompanyCode(PrintablereportsMainactivity.this),printableReports);

    }
    /**
     * Works like the sales fetch, but also sends the user code and records totaldays for the range
     * before the request goes out. Success with rows replaces printablePlannedActualReports, and a
     * failure clears it.
     */
    private void PrintablePlannedActual_Reports(String startdate, String enddate) {
        showProgressDialog("Loading..");
        Report_Title.setText(reportsAccessDetail.getReport_Name());
        Quick_Emptyfield.setVisibility(View.GONE);
        ReportAccess_Repository reportAccessRepository = new ReportAccess_Repository(PrintablereportsMainactivity.this);
        reportAccessRepository.setGetPrintablePlannedActualReportsData(new ReportAccess_Repository.GetPrintablePlannedActualReportsData() {
            @Override
            public void GetPlannedDataSuccessCB(List<PrintablePlannedActualReports> plannedActualReports) {
                if(plannedActualReports!=null && plannedActualReports.size()>0) {
                    QuickReportCard.setVisibility(View.VISIBLE);
                    printablePlannedActualReports = new ArrayList<>(plannedActualReports);
                    hideProgressDialog();
                }else{
                    hideProgressDialog();
                    QuickReportCard.setVisibility(View.GONE);
                    showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
                }

            }

            @Override
            public void GetPlannedDataFailureCB(String errorMsg) {
                hideProgressDialog();
                showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
                printablePlannedActualReports.clear();
                QuickReportCard.setVisibility(View.GONE);
            }
        });
        String userRegionCode = PreferenceUtils.getRegionCode(PrintablereportsMainactivity.this);
        // Unlike the sales request, this one fills in the user code.
        String userCode =PreferenceUtils.getUserCode(PrintablereportsMainactivity.this);
        PrintableReports printableReports = new PrintableReports();
        printableReports.setUserCode(userCode);
        printableReports.setRegionCode(userRegionCode);
        printableReports.setRegionName("");
        printableReports.setDivisionCode("ALL");
        printableReports.setReportName("");
        printableReports.setStartDate(startdate);
        printableReports.setEndDate(enddate);
        printableReports.setQueryParameter("");
        printableReports.setReportId(Reportid);
        printableReports.setReportType(Reporttype);
        // totaldays comes from the same dates sent in the request, so the summary and the PDF
        // describe the fetched period.
        totaldays = DateHelper.differenceBetweenDatesinnewreports(startdate,enddate);
        reportAccessRepository.GetPrintablePlannedActualReportsFromAPI(PreferenceUtils.getCompanyCode(PrintablereportsMainactivity.this),printableReports);

    }

    /**
     * Fetches consolidated DCR rows for the range using the user and region codes. When rows come
     * back it replaces printableDcrconsolidateReports and opens the column picker. Otherwise it
     * hides the progress dialog and shows a message, leaving the previous rows and the card as
     * they were.
     */
    private void PrintableDCRConsolidated_Reports(String startdate, String enddate) {
        showProgressDialog("Loading..");
        ReportAccess_Repository reportAccessRepository = new ReportAccess_Repository(PrintablereportsMainactivity.this);
        reportAccessRepository.setGetPrintableDCRConsolidatedReportsData(new ReportAccess_Repository.GetPrintableDCRConsolidatedReportsData() {
            @Override
            public void GetDCRConsDataSuccessCB(List<PrintableDcrconsolidateReports> dcrConsolidateReports) {
                if(dcrConsolidateReports!=null && dcrConsolidateReports.size()>0) {
                    printableDcrconsolidateReports = new ArrayList<>(dcrConsolidateReports);
                    // The column picker opens only after rows exist, so headersize and the card
                    // follow a successful fetch.
                    showAlertheaderlist();
                    hideProgressDialog();
                }else{
                    hideProgressDialog();
                    showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
                }
            }

            @Override
            public void GetDCRConsDataFailureCB(String errorMsg) {
                hideProgressDialog();
                showMessagebox(PrintablereportsMainactivity.this, "No Report found for the Selected Period", null, true);
            }
        });

        String userRegionCode = PreferenceUtils.getRegionCode(PrintablereportsMainactivity.this);
        String userCode =PreferenceUtils.getUserCode(PrintablereportsMainactivity.this);
        PrintableReports printableReports = new PrintableReports();
        printableReports.setUserCode(userCode);
        printableReports.setRegionCode(userRegionCode);
        printableReports.setRegionName("");
        printableReports.setDivisionCode("ALL");
        printableReports.setReportName("");
        printableReports.setStartDate(startdate);
        printableReports.setEndDate(enddate);
        printableReports.setQueryParameter("");
        printableReports.setReportId(Reportid);
        printableReports.setReportType(Reporttype);
        reportAccessRepository.GetPrintableDCRConsolidateReportsFromAPI(PreferenceUtils.getCompanyCode(PrintablereportsMainactivity.this),printableReports);

    }

    /**
     * Binds one sales row per item from the list given at construction, which is the static list
     * as it stood when the preview opened. The achievement columns have no value source here and
     * show "-".
     */
    public class SalesprogresspreviewAdapter extends RecyclerView.Adapter<SalesprogresspreviewAdapter.ViewHolder> {
        List<PrintableSalesReports> SalesreportList = new ArrayList<>();
        Context context;

        public SalesprogresspreviewAdapter(List<PrintableSalesReports> printableSalesReports, Context context) {
            this.context = context;
            this.SalesreportList = printableSalesReports;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // All three preview adapters inflate newreport_previewlist, and each holder reveals
            // only its own section.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newreport_previewlist, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PrintableSalesReports getReports = SalesreportList.get(position);
            holder.tv_brand.setText(getReports.getBrand_Name());
            holder.tv_productcode.setText(getReports.getProduct_code());
            holder.tv_productname.setText(getReports.getProduct_Name());
            holder.tv_specialityname.setText(getReports.getSpeciality_Name());
            // Numbers go through String.valueOf so setText receives text; an int passed to setText
            // directly would be read as a resource id.
            holder.tv_tar_unit.setText(String.valueOf(getReports.getTarget_Qty()));
            holder.tv_tar_value.setText(String.valueOf(getReports.getTarget_value()));
            holder.tv_pri_unit.setText(String.valueOf(getReports.getPrimary_Sales_Quantity()));
            holder.tv_pri_values.setText(String.valueOf(getReports.getPrimary_Sales_Value()));
            holder.tv_pri_ach.setText("-");
            holder.tv_sec_unit.setText(String.valueOf(getReports.getSales_Qty()));
            holder.tv_sec_values.setText(String.valueOf(getReports.getSales_Value()));
            holder.tv_sec_ach.setText("-");
            holder.tv_sec_closingunit.setText(String.valueOf(getReports.getClosing_Qty()));
            holder.tv_sec_closingvalue.setText(String.valueOf(getReports.getClosing_Value()));
        }

        @Override
        public int getItemCount() {
            return SalesreportList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_brand,tv_productcode,tv_productname,tv_specialityname,tv_tar_unit,tv_tar_value,tv_pri_unit,tv_pri_values,tv_pri_ach,tv_sec_unit,tv_sec_values;
            TextView tv_sec_ach,tv_sec_closingunit,tv_sec_closingvalue;
            LinearLayout Salesheader;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_brand = (TextView) itemView.findViewById(R.id.tv_brand);
                tv_productcode = (TextView) itemView.findViewById(R.id.tv_productcode);
                tv_productname = (TextView) itemView.findViewById(R.id.tv_productname);
                tv_specialityname = (TextView) itemView.findViewById(R.id.tv_specialityname);
                tv_tar_unit = (TextView) itemView.findViewById(R.id.tv_tar_unit);
                tv_tar_value = (TextView) itemView.findViewById(R.id.tv_tar_value);
                tv_pri_unit = (TextView) itemView.findViewById(R.id.tv_pri_unit);
                tv_pri_values = (TextView) itemView.findViewById(R.id.tv_pri_values);
                tv_pri_ach = (TextView) itemView.findViewById(R.id.tv_pri_ach);
                tv_sec_unit = (TextView) itemView.findViewById(R.id.tv_sec_unit);
                tv_sec_values = (TextView) itemView.findViewById(R.id.tv_sec_values);
                tv_sec_ach = (TextView) itemView.findViewById(R.id.tv_sec_ach);
                tv_sec_closingunit = (TextView) itemView.findViewById(R.id.tv_sec_closingunit);
                tv_sec_closingvalue = (TextView) itemView.findViewById(R.id.tv_sec_closingvalue);
                Salesheader = (LinearLayout) itemView.findViewById(R.id.Salesheader);
                // Only the sales section of the shared row layout is made visible.
                Salesheader.setVisibility(View.VISIBLE);

            }
        }
    }
    /**
     * Shows one row per day, with planned and actual values side by side and rows numbered by
     * position.
     */
    public class PlannedActualpreviewAdapter extends RecyclerView.Adapter<PlannedActualpreviewAdapter.ViewHolder> {
        List<PrintablePlannedActualReports> plannedActualReports = new ArrayList<>();
        /**
         * Scratch values for one bind, kept on the adapter. Every branch of onBindViewHolder
         * assigns all ten, so nothing carries over between rows.
         */
        String weekoff,holiday,Activityplan,ActivityActual,workcat_plan,workcat_act,Beat_Name_Plan,Beat_Name_Act,Remarks_Plan,Remarks_Act;
        Context context;

        public PlannedActualpreviewAdapter(List<PrintablePlannedActualReports> printablePlannedActualReports, Context context) {
            this.context = context;
            this.plannedActualReports = printablePlannedActualReports;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newreport_previewlist, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PrintablePlannedActualReports getReports = plannedActualReports.get(position);
            // The first column is the 1-based row number, not a date from the row: position 0
            // shows "1".
            holder.tv_date.setText(String.valueOf(position+1));

            // A weekend wins over a holiday, so a row flagged as both shows WeekOff. On either
            // kind of day the work-area pair carries that label and every other text column shows
            // "-".
            if(getReports.isWeekend()){
                weekoff = "WeekOff";
                holiday = "WeekOff";
                Activityplan = "-";
                ActivityActual = "-";
                workcat_plan = "-";
                workcat_act = "-";
                Beat_Name_Plan = "-";
                Beat_Name_Act = "-";
                Remarks_Plan = "-";
                Remarks_Act = "-";
            }else if(getReports.isHoliday()){
                weekoff = "Holiday";
                holiday = "Holiday";
                Activityplan = "-";
                ActivityActual = "-";
                workcat_plan = "-";
                workcat_act = "-";
                Beat_Name_Plan = "-";
                Beat_Name_Act = "-";
                Remarks_Plan = "-";
                Remarks_Act = "-";
            }else {
                // On working days the weekoff and holiday variables carry the planned and actual
                // work area.
                weekoff = getReports.getWorkArea_Planned();
                holiday = getReports.getWorkArea_Actual();
                Activityplan = getReports.getActivity_Planned();
                ActivityActual = getReports.getActivity_Actual();
                workcat_plan = getReports.getWork_Category_Name_Planned();
                workcat_act = getReports.getWork_Category_Name_Actual();
                Beat_Name_Plan = getReports.getBeat_Name_Planned();
                Beat_Name_Act = getReports.getBeat_Name_Actual();
                Remarks_Plan = getReports.getRemarks_Planned();
                Remarks_Act = getReports.getRemarks_Actual();
            }
            holder.tv_act_plan.setText(Activityplan);
            holder.tv_act_actual.setText(ActivityActual);
            holder.tv_work_plan.setText(weekoff);
            holder.tv_work_actual.setText(holiday);
            holder.tv_workcat_plan.setText(workcat_plan);
            holder.tv_workcat_actual.setText(workcat_act);
            holder.tv_beat_plan.setText(Beat_Name_Plan);
            holder.tv_beat_actual.setText(Beat_Name_Act);
            holder.tv_gen_remarksplan.setText(Remarks_Plan);
            holder.tv_gen_remarksactual.setText(Remarks_Act);
            // Doctors show planned/actual, so 5 planned and 4 actual give "5/4". Chemists and
            // stockists show only their actual counts.
            holder.tv_doc_plan.setText(String.valueOf(getReports.getDoctorCount_Planned()+"/"+getReports.getDoctorCount_Actual()));
            holder.tv_chem_plan.setText(String.valueOf(getReports.getChemistCount_Actual()));
            holder.tv_stock_plan.setText(String.valueOf(getReports.getStockistCount_Actual()));
        }

        @Override
        public int getItemCount() {
            return plannedActualReports.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_date,tv_act_plan,tv_act_actual,tv_work_plan,tv_work_actual,tv_workcat_plan,tv_workcat_actual,tv_beat_plan;
            TextView tv_beat_actual,tv_doc_plan,tv_chem_plan,tv_stock_plan,tv_gen_remarksplan,tv_gen_remarksactual;
           LinearLayout plannedheader;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                tv_act_plan = (TextView) itemView.findViewById(R.id.tv_act_plan);
                tv_act_actual = (TextView) itemView.findViewById(R.id.tv_act_actual);
                tv_work_plan = (TextView) itemView.findViewById(R.id.tv_work_plan);
                tv_work_actual = (TextView) itemView.findViewById(R.id.tv_work_actual);
                tv_workcat_plan = (TextView) itemView.findViewById(R.id.tv_workcat_plan);
                tv_workcat_actual = (TextView) itemView.findViewById(R.id.tv_workcat_actual);
                tv_beat_plan = (TextView) itemView.findViewById(R.id.tv_beat_plan);
                tv_beat_actual = (TextView) itemView.findViewById(R.id.tv_beat_actual);
                tv_doc_plan = (TextView) itemView.findViewById(R.id.tv_doc_plan);
                tv_chem_plan = (TextView) itemView.findViewById(R.id.tv_chem_plan);
                tv_stock_plan = (TextView) itemView.findViewById(R.id.tv_stock_plan);
                tv_gen_remarksplan = (TextView) itemView.findViewById(R.id.tv_gen_remarksplan);
                tv_gen_remarksactual = (TextView) itemView.findViewById(R.id.tv_gen_remarksactual);
                plannedheader = (LinearLayout) itemView.findViewById(R.id.plannedheader);
                plannedheader.setVisibility(View.VISIBLE);

            }
        }
    }
    /**
     * Shows one row per consolidated DCR entry. The holder decides which columns are visible from
     * Constant.SelectedHeader, while bind fills every cell whether it is shown or not.
     */
    public class DcrConsolidatedpreviewAdapter extends RecyclerView.Adapter<DcrConsolidatedpreviewAdapter.ViewHolder> {
        List<PrintableDcrconsolidateReports> dcrconsolidateReports = new ArrayList<>();
        String weekoff,holiday,Activityplan,ActivityActual,workcat_plan,workcat_act,Beat_Name_Plan,Beat_Name_Act,Remarks_Plan,Remarks_Act;
        Context context;

        public DcrConsolidatedpreviewAdapter(List<PrintableDcrconsolidateReports> printabledcrconsolidateReports, Context context) {
            this.context = context;
            this.dcrconsolidateReports = printabledcrconsolidateReports;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newreport_previewlist, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PrintableDcrconsolidateReports getReports = dcrconsolidateReports.get(position);
            holder.dcrdate.setText(getReports.getDCR_Actual_Date());
            holder.dcrenterdate.setText(getReports.getEntered_Date());
            holder.dcrtype.setText(getReports.getDCR_Type());
            holder.status.setText(getReports.getDCR_Status());
            holder.cp.setText(getReports.getCP_Name());
            holder.category.setText(getReports.getCategory());
            holder.workplace.setText(getReports.getPlace_Worked());
            // For example, a from place X, a to place Y, 12 kms and mode M give "X-Y(12,M)".
            holder.fromtoplace.setText(getReports.getFrom_Place()+"-"+getReports.getTo_Place()+"("+getReports.getTravelled_Kms()+","+getReports.getTravel_Mode()+")");//from-to(distance,mode)
            // Start-end time needs both ends; if either is null the cell shows "-". Each
            // accompanist's name and time below falls back to "-" in the same way.
            if(getReports.getUser_Start_Time()!=null  && getReports.getUser_End_Time()!=null)
            holder.startendtime.setText(getReports.getUser_Start_Time()+"-"+getReports.getUser_End_Time());
            else
                holder.startendtime.setText("-");
            if(getReports.getAcc1_Name()!=null)
            holder.acc1name.setText(getReports.getAcc1_Name());
            else
                holder.acc1name.setText("-");
            if(getReports.getAccomp_Start_Time() !=null && getReports.getAccomp_End_Time()!=null) {
                holder.acc1time.setText(getReports.getAccomp_Start_Time() + "-" + getReports.getAccomp_End_Time());
            }else{
                holder.acc1time.setText("-");
            }
            if(getReports.getAcc2_Name()!=null)
            holder.acc2name.setText(getReports.getAcc2_Name());
            else
                holder.acc2name.setText("-");
            if(getReports.getAcc2_Start_Time()!=null && getReports.getAcc2_End_Time()!=null)
            holder.acc2time.setText(getReports.getAcc2_Start_Time()+"-"+getReports.getAcc2_End_Time());
            else
                holder.acc2time.setText("-");
            if(getReports.getAcc3_Person()!=null)
            holder.acc3name.setText(getReports.getAcc3_Person());
            else
                holder.acc3name.setText("-");
            // Accompanists 3 and 4 carry a single time value rather than a start and end pair.
            if(getReports.getAcc3_Time()!=null)
            holder.acc3time.setText(getReports.getAcc3_Time());
            else
                holder.acc3time.setText("-");
            if(getReports.getAcc4_Person()!=null)
            holder.acc4name.setText(getReports.getAcc4_Person());
            else
                holder.acc4name.setText("-");
            if(getReports.getAcc4_Time()!=null)
            holder.acc4time.setText(getReports.getAcc4_Time());
            else
                holder.acc4time.setText("-");
            // Remarks, like the date, type, status and place fields above, are set as received,
            // with no "-" fallback.
            holder.dcrremarks.setText(getReports.getDCR_General_Remarks());
            if(getReports.getApproved_Date()!=null)
            holder.approvedate.setText(getReports.getApproved_Date());
            else
                holder.approvedate.setText("-");
        }

        @Override
        public int getItemCount() {
            return dcrconsolidateReports.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView dcrdate,dcrenterdate,dcrtype,status,cp,category,workplace,fromtoplace,startendtime,acc1name,acc1time,acc2name,acc2time;
            TextView acc3name,acc3time,acc4name,acc4time,dcrremarks,approvedate;
            LinearLayout dcrconsolidateheader;
            View vw_dcrdate,vw_enterdate,vw_dcrtype,vw_status,vw_cp,vw_category,vw_workplace,vw_fromplace,vw_starttime,vw_acc1name,vw_acc1time,
                    vw_acc2name,vw_acc2time,vw_acc3name,vw_acc3time,vw_acc4name,vw_acc4time,vw_remarks,vw_apprvedate;
            /**
             * Applies the column filter once per holder, when it is created. Each preview builds a
             * new adapter, so the holders read the selection current at that time.
             */
            public ViewHolder(View itemView) {
                super(itemView);
               dcrconsolidateheader = (LinearLayout) itemView.findViewById(R.id.dcrconsolidatereport);
                dcrconsolidateheader.setVisibility(View.VISIBLE);
                dcrdate = (TextView) itemView.findViewById(R.id.dcrdate);
                dcrenterdate = (TextView) itemView.findViewById(R.id.entereddate);
                dcrtype = (TextView) itemView.findViewById(R.id.dcrtype);
                status = (TextView) itemView.findViewById(R.id.status);
                cp = (TextView) itemView.findViewById(R.id.cp);
                category = (TextView) itemView.findViewById(R.id.category);
                workplace = (TextView) itemView.findViewById(R.id.workplace);
                fromtoplace = (TextView) itemView.findViewById(R.id.fromtoplace);
                startendtime = (TextView) itemView.findViewById(R.id.startendtime);
                acc1name = (TextView) itemView.findViewById(R.id.acc1_name);
                acc1time = (TextView) itemView.findViewById(R.id.acc1_time);
                acc2name = (TextView) itemView.findViewById(R.id.acc2_name);
                acc2time = (TextView) itemView.findViewById(R.id.acc2_time);
                acc3name = (TextView) itemView.findViewById(R.id.acc3_name);
                acc3time = (TextView) itemView.findViewById(R.id.acc3_time);
                acc4name = (TextView) itemView.findViewById(R.id.acc4_name);
                acc4time = (TextView) itemView.findViewById(R.id.acc4_time);
                dcrremarks = (TextView) itemView.findViewById(R.id.dcrremarks);
                approvedate = (TextView) itemView.findViewById(R.id.approveddate);
                vw_dcrdate=  itemView.findViewById(R.id.vw_dcrdate);
                vw_enterdate=  itemView.findViewById(R.id.vw_entereddate);
                vw_dcrtype= itemView.findViewById(R.id.vw_dcrtype);
                vw_status= itemView.findViewById(R.id.vw_status);
                vw_cp= itemView.findViewById(R.id.vw_cp);
                vw_category= itemView.findViewById(R.id.vw_category);
                vw_workplace= itemView.findViewById(R.id.vw_workplace);
                vw_fromplace= itemView.findViewById(R.id.vw_fromplace);
                vw_starttime= itemView.findViewById(R.id.vw_starttime);
                vw_acc1name= itemView.findViewById(R.id.vw_acc1name);
                vw_acc1time= itemView.findViewById(R.id.vw_acc1time);
                vw_acc2name= itemView.findViewById(R.id.vw_acc2name);
                vw_acc2time= itemView.findViewById(R.id.vw_acc2time);
                vw_acc3name= itemView.findViewById(R.id.vw_acc3name);
                vw_acc3time= itemView.findViewById(R.id.vw_acc3time);
                vw_acc4name= itemView.findViewById(R.id.vw_acc4name);
                vw_acc4time= itemView.findViewById(R.id.vw_acc4time);
                vw_remarks = itemView.findViewById(R.id.vw_remarks);
                vw_apprvedate = itemView.findViewById(R.id.vw_appredate);

                // Uses the same label checks as initializecustomreport so each row lines up with
                // the header. Accompanist columns hide both their name and time cells, which is
                // why headersize counts them twice.
                if(Constant.SelectedHeader.length()>0) {
                    if(Constant.SelectedHeader.toString().contains("DCR Date")) {
                        dcrdate.setVisibility(View.VISIBLE);
                        vw_dcrdate.setVisibility(View.VISIBLE);
                    }else{
                        dcrdate.setVisibility(View.GONE);
                        vw_dcrdate.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Entered Date")) {
                        dcrenterdate.setVisibility(View.VISIBLE);
                        vw_enterdate.setVisibility(View.VISIBLE);
                    }else{
                        dcrenterdate.setVisibility(View.GONE);
                        vw_enterdate.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("DCR Type")) {
                        dcrtype.setVisibility(View.VISIBLE);
                        vw_dcrtype.setVisibility(View.VISIBLE);
                    }else{
                        dcrtype.setVisibility(View.GONE);
                        vw_dcrtype.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Status")) {
                        status.setVisibility(View.VISIBLE);
                        vw_status.setVisibility(View.VISIBLE);
                    }else{
                        status.setVisibility(View.GONE);
                        vw_status.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("CP")) {
                        cp.setVisibility(View.VISIBLE);
                        vw_cp.setVisibility(View.VISIBLE);
                    }else{
                        cp.setVisibility(View.GONE);
                        vw_cp.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Category")) {
                        category.setVisibility(View.VISIBLE);
                        vw_category.setVisibility(View.VISIBLE);
                    }else{
                        category.setVisibility(View.GONE);
                        vw_category.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Work Place")) {
                        workplace.setVisibility(View.VISIBLE);
                        vw_workplace.setVisibility(View.VISIBLE);
                    }else{
                        workplace.setVisibility(View.GONE);
                        vw_workplace.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("From-To(Distance,Mode)")) {
                        fromtoplace.setVisibility(View.VISIBLE);
                        vw_fromplace.setVisibility(View.VISIBLE);
                    }else{
                        fromtoplace.setVisibility(View.GONE);
                        vw_fromplace.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Start-End Time")) {
                        startendtime.setVisibility(View.VISIBLE);
                        vw_starttime.setVisibility(View.VISIBLE);
                    }else{
                        startendtime.setVisibility(View.GONE);
                        vw_starttime.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Accompanist1")) {
                        acc1name.setVisibility(View.VISIBLE);
                        acc1time.setVisibility(View.VISIBLE);
                        vw_acc1name.setVisibility(View.VISIBLE);
                        vw_acc1time.setVisibility(View.VISIBLE);
                    }else{
                        acc1name.setVisibility(View.GONE);
                        acc1time.setVisibility(View.GONE);
                        vw_acc1name.setVisibility(View.GONE);
                        vw_acc1time.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Accompanist2")) {
                        acc2name.setVisibility(View.VISIBLE);
                        acc2time.setVisibility(View.VISIBLE);
                        vw_acc2name.setVisibility(View.VISIBLE);
                        vw_acc2time.setVisibility(View.VISIBLE);
                    }else{
                        acc2name.setVisibility(View.GONE);
                        acc2time.setVisibility(View.GONE);
                        vw_acc2name.setVisibility(View.GONE);
                        vw_acc2time.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Accompanist3")) {
                        acc3name.setVisibility(View.VISIBLE);
                        acc3time.setVisibility(View.VISIBLE);
                        vw_acc3name.setVisibility(View.VISIBLE);
                        vw_acc3time.setVisibility(View.VISIBLE);
                    }else{
                        acc3name.setVisibility(View.GONE);
                        acc3time.setVisibility(View.GONE);
                        vw_acc3name.setVisibility(View.GONE);
                        vw_acc3time.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Accompanist4")) {
                        acc4name.setVisibility(View.VISIBLE);
                        acc4time.setVisibility(View.VISIBLE);
                        vw_acc4name.setVisibility(View.VISIBLE);
                        vw_acc4time.setVisibility(View.VISIBLE);
                    }else{
                        acc4name.setVisibility(View.GONE);
                        acc4time.setVisibility(View.GONE);
                        vw_acc4name.setVisibility(View.GONE);
                        vw_acc4time.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("DCR Comman Remarks")) {
                        dcrremarks.setVisibility(View.VISIBLE);
                        vw_remarks.setVisibility(View.VISIBLE);
                    }else{
                        dcrremarks.setVisibility(View.GONE);
                        vw_remarks.setVisibility(View.GONE);
                    }
                    if(Constant.SelectedHeader.toString().contains("Approved Date")) {
                        approvedate.setVisibility(View.VISIBLE);
                        vw_apprvedate.setVisibility(View.VISIBLE);
                    }else{
                        approvedate.setVisibility(View.GONE);
                        vw_apprvedate.setVisibility(View.GONE);
                    }
                }


            }
        }
    }

    /**
     * Builds the quick report PDF for reportid 1, 2 or 3 in the public Downloads folder, named
     * user_currentDate_suffix.pdf, and passes the action through to PDFUtility. Any other id does
     * nothing. Exceptions thrown while starting creation are printed and shown as a toast.
     */
    public void generatepdfdocument(String action,int reportid) {
        try {
            if(reportid==1) {
                filname = PreferenceUtils.getUserName(PrintablereportsMainactivity.this) + "_" + DateHelper.getCurrentDate() + "_SFCReport.pdf";
                // path and filname stay in fields because printPDF needs filname once PDFUtility
                // calls back.
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + filname;
                PDFUtility.createPdf(getApplicationContext(), this, printablelist, path, false,action);
            }else if(reportid==2){
                filname = PreferenceUtils.getUserName(PrintablereportsMainactivity.this) + "_" + DateHelper.getCurrentDate() + "_SalesReport.pdf";
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + filname;
                PDFUtility.createSalesPdf(getApplicationContext(), this, printableSalesReports, path, false,action);

            }else if(reportid==3){
                filname = PreferenceUtils.getUserName(PrintablereportsMainactivity.this) + "_" + DateHelper.getCurrentDate() + "_PlanActualReport.pdf";
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + filname;
                // The planned PDF also receives totaldays from the last planned fetch.
                PDFUtility.createPlannedActualPdf(getApplicationContext(), this, printablePlannedActualReports, path, false,action,totaldays);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error Creating Pdf", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Names the file for the DCR consolidated report. Only for reportid 4 does it pass the
     * selected columns, all columns, the rows and heightsize to PDFUtility. heightsize is
     * headersize, which only the picker's OK sets, so it stays at 0 until the first confirmed
     * pick.
     */
    public void generateCustomReportpdfdocument(String action,int reportid,int heightsize) {
        try {
                // The file name is set even when reportid isn't 4, though nothing is written in
                // that case.
                filname = PreferenceUtils.getUserName(PrintablereportsMainactivity.this) + "_" + DateHelper.getCurrentDate() + "_DCRConsolidated.pdf";
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + filname;
             if(reportid==4){
                 PDFUtility.createCustomizedPdf(getApplicationContext(),selectheaderList, this, printableDcrconsolidateReports, path, false,heightsize,headerList,action);
            }

    } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(getApplicationContext(), "Error Creating Pdf", Toast.LENGTH_SHORT).show();
    }
}


/**
 * True only when both write and read external storage are granted.
 */
private boolean checkPermission() {
    int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);

    return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
}

/**
 * Asks for both in one prompt, and the results come back in this array's order.
 */
private void requestPermission() {
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
}

@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Index 0 is the write result and index 1 the read result, in the order requestPermission
    // asked for them.
    if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
        boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
        // Closes only when both permissions were refused
        if (!writeAccepted && !readAccepted) {
            Toast.makeText(PrintablereportsMainactivity.this, "Permission Denied.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}

    /**
     * PDFUtility calls this once the file is closed. It hides the progress dialog and, for the
     * Print action only, hands the file to printPDF; a Download ends with the toast.
     */
    @Override
    public void onPDFDocumentClose(File fileToShare,String from,String action) {
        Toast.makeText(this, "PDF file generated successfully.", Toast.LENGTH_SHORT).show();
        hideProgressDialog();
        // Matches the "Print" string passed by both share icons, ignoring case.
        if (action.equalsIgnoreCase("Print")) {
            printPDF(from);
        }
    }
    /**
     * Starts a print job named "Document" with default attributes; PdfDocumentAdapter locates the
     * file from the from value and filname. If the job fails to start, the error is logged and
     * shown as a toast.
     */
    private void printPDF(String from) {
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);
        try {
            printManager.print("Document", new PdfDocumentAdapter(this,from,filname),
                    new PrintAttributes.Builder().build());
        } catch (Exception e) {
            Log.e("printdemo", "" + e.getMessage());
            Toast.makeText(this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Creates the dialog once; later calls reuse it.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
        }
    }

    /**
     * Overrides the base progress dialog. The reused dialog gets a transparent window, the custom
     * progress layout and the message in both its title and its text view.
     */
    @Override
    protected void showProgressDialog(String message) {
        initDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(message);
        //set content
        dialog.setContentView(R.layout.custom_progress_view);
        // Non-cancelable, so only hideProgressDialog removes it.
        dialog.setCancelable(false);
        TextView txtview = (TextView) dialog.findViewById(R.id.textmessage);
        txtview.setText(message);
        dialog.show();

    }

    /**
     * Does nothing when no dialog has been created yet, which onCreate and onResume rely on.
     */
    @Override
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
