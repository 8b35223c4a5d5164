/*
 * Lists one employee's customer visits for one date and opens them on a map, in one of two modes
 * chosen by intent extras. In geo-location mode, the doctor, chemist, stockist, hospital and
 * reminder records passed in the intent are converted to DCRDoctorVisit, filtered by date into
 * mDcrDoctorVisitsByDate and drawn as rows. In hourly-report mode the records come from
 * HDReportsRepository and are split into per-type lists. A filter dialog switches which list is
 * drawn and sets flags that the map routines read and clear. The map button checks location
 * permission and hands the current list to a Bing or Google map screen, following the stored
 * provider preference.
 */
package com.belvotec.hidoctor.dcr.dcrReport;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.API.model.ChemistVisitReportData;
import com.belvotec.hidoctor.API.model.DoctorVisitCount;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.HDReportsRepository;
import com.belvotec.hidoctor.dcr.approval.ViewDoctorVisitsOnMapsActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.EditPageActivity;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Most state lives in fields shared by the loaders, the filter dialog and the map routines. The
 * order in which they run therefore decides what a map press sends.
 */
public class DCRDoctorVisitDoctorsListActivity extends RootActivity {
    /**
     * Read from the accompanist_obj extra outside pie-chart mode. Its user code picks whose hourly
     * report is fetched, and its employee name becomes the toolbar title.
     */
    Accompanist mSelectedAccompanist;
    /**
     * Date text from the intent. Every loader compares it case-insensitively as text against each
     * record's DCR_Actual_Date, so both must use the same format. In hourly mode it is also both
     * the start and the end date of the API request.
     */
    String mSelectedDate;
    /**
     * Every doctor visit passed in the intent. The geo loaders filter it by mSelectedDate rather
     * than drawing it directly.
     */
    ArrayList<DCRDoctorVisit> mDcrDoctorVisits;
    /**
     * Row container. Each loader looks it up before adding rows, so it is non-null whenever
     * viewsList holds rows.
     */
    LinearLayout mContainerView;
    /**
     * Shown or hidden only in pie-chart mode, from the API callback.
     */
    View mViewAllDoctorVisitsOnMaps;
    View mEmptyView;
   /**
    * Fetches the hourly report. It is created in intializeViews and given its result callback in
    * getHourlyReportDetailsFromApi.
    */
   HDReportsRepository mHDReportsRepository;
    /**
     * List shown, and sent to the map, in hourly mode. The filter dialog repoints it at one of the
     * bucket lists below instead of copying.
     */
    ArrayList<HDReports> mHDReports;
    /**
     * Rows currently in the container. The accordion click handlers walk it to collapse other
     * rows, and each loader clears it before drawing.
     */
    ArrayList<View> viewsList;
    /**
     * Geo-mode visit list for the selected date. The All and Doctors loads rebuild it, and so do
     * the type branches of loadBingMaps. It is also the list the geo map screen receives and the
     * one showOrHideViewMaps counts in geo mode.
     */
    ArrayList<DCRDoctorVisit> mDcrDoctorVisitsByDate;
    ArrayList<HDReports> mHDReportsList;
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(DCRDoctorVisitDoctorsListActivity.class);
    /**
     * Shown with the rows and hidden when the API returns nothing.
     */
    View mScrollView;
    /**
     * Conversion target for map intents in hourly mode; each map press clears it and rebuilds it
     * from mHDReports.
     */
    ArrayList<DCRDoctorVisit> mHDReportsnew;
    /**
     * From the chemistadd extra. loadDocotorVisitByDate merges chemist visits into the All list
     * only when this is true.
     */
    boolean isaddchemist=false;
    /**
     * From the hospitaladd extra; gates the hospital merge the same way.
     */
    boolean isaddhospital=false;
    /**
     * Chemist visits matching mSelectedDate, rebuilt by loadDatachemist. Its rows read it by
     * position.
     */
    ArrayList<ChemistVisitReportData> chemistDataview;
    /**
     * Raw chemist visits from the chemistdata extra; null when the extra is missing.
     */
    ArrayList<ChemistVisitReportData>chemistData;
    /**
     * Raw stockist visits from the StockistData extra.
     */
    ArrayList<DCRStockiest> stockistData;
    /**
     * Raw hospital visits from the HospitalData extra.
     */
    ArrayList<HospitalModel> hospitalData;
    /**
     * Raw reminder records from the reminderData extra, already typed as DCRDoctorVisit.
     */
    ArrayList<DCRDoctorVisit>reminderData;
    /**
     * Hospital visits matching mSelectedDate, rebuilt by loadDataHospital.
     */
    ArrayList<HospitalModel> hospitalDataview;
    /**
     * Reminder records matching mSelectedDate, rebuilt by loadDataReminder.
     */
    ArrayList<DCRDoctorVisit>reminderDataview;
    /**
     * Stockist visits matching mSelectedDate, rebuilt by loadDataStockist.
     */
    ArrayList<DCRStockiest>filterStockiestData;
    /**
     * The full API list. The filter's All choice points mHDReports back at it.
     */
    ArrayList<HDReports> mHDReportsTemp;
    ArrayList<HDReports> temp;
    /**
     * Per-type buckets filled in the API callback by entity type. The filter points mHDReports at
     * one of them. H and A records share the hospital bucket.
     */
    ArrayList<HDReports> mHDReportsDoctors=new ArrayList<HDReports>();
    ArrayList<HDReports> mHDReportsChemist=new ArrayList<HDReports>();
    ArrayList<HDReports> mHDReportsStockist=new ArrayList<HDReports>();
    ArrayList<HDReports> mHDReportsHosptital=new ArrayList<HDReports>();
    ArrayList<HDReports> mHDReportsReminder=new ArrayList<HDReports>();
    /**
     * Appended to by sortHDReportsData with a doctor code, or a name when the code is empty. It
     * only grows.
     */
    ArrayList<String> mDoctorUserCodeList = new ArrayList<String>();

    /**
     * Captions read from privilege values. They feed the filter labels, the header, the map button
     * text and the caption extra sent to the map screen.
     */
    String doctorText;
    String chemistText;
    String hospitalText;
    String stockistText;
    /**
     * Map button. Its visibility is set by the loaders, showOrHideViewMaps and the API callback;
     * its text is set by the filter dialog.
     */
    Button viewmapbutton;
    /**
     * Pie-chart mode only; its user code is who the API request is made for.
     */
    DoctorVisitCount doctorVisitCount;
    PrivilegeUtil privilegeUtil;
    /**
     * Pie-chart mode date text. It is used as the request's start and end date and as the toolbar
     * subtitle.
     */
    String date;
    String employeeName;
    /**
     * The filter dialog, kept so its buttons can dismiss it.
     */
    AlertDialog alertDialog;
    TextView header;
    GPSTracker gps;
    String frmScreen;
    boolean isFromLive=false;
    /**
     * Selects which extras getData reads and whose report is fetched. It also hides the detail
     * line for some record types.
     */
    boolean isFromPieChartScreen;
    /**
     * Caption sent to the map screen as the doctorVisit extra. It starts empty and is set by the
     * map routines, where the last matching record or chosen branch wins.
     */
    String customertext="";
  /**
   * Count of mappable visits used by showOrHideViewMaps. It is reset at the start of each check.
   */
  int count=0;
    /**
     * Request code 9, matched in onRequestPermissionsResult to recognise the location prompt.
     */
    int REQUEST_CODE_ASK_PERMISSIONS = 9;
    /**
     * From the geo_location_report extra; defaults to false. True selects the geo path built from
     * intent lists; false selects the hourly path loaded from the API.
     */
    boolean isfromGeo;
    /**
     * True when the asynchronous API path was taken. onCreate uses it to run showOrHideViewMaps
     * straight away only on the geo path.
     */
    boolean status;
    /**
     * Type flags set by the filter's Apply in geo mode, and read then cleared by loadBingMaps.
     * Apply resets all four before setting one, so at most one is true.
     */
    boolean loadchemistmap=false;
    boolean loadStockistmapOnly=false,loadHospitalmapOnly=false,loadRemaindermapOnly=false;
    /**
     * Set by loadGoogleMaps when it hands a pending type flag to loadBingMaps. loadBingMaps reads
     * and clears it to retarget its intent at the Google screen.
     */
    private boolean openGeoTypeOnGoogleMap=false;

    /**
     * Order matters here. getData fills the fields from the intent before intializeViews and
     * setUpToolbar read them, and the views must exist before either path draws rows. The geo path
     * loads synchronously from the intent; the hourly path only starts a request whose callback
     * draws the rows later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_dcrdoctor_visit_doctors_list);
        getData();
        intializeViews();
        setUpToolbar();
        header=(TextView)findViewById(R.id.report_header_text);
        // The header starts on All; Apply in the filter dialog replaces it with the chosen type's
        // caption.
        header.setText("All Customer");


        gps = new GPSTracker(DCRDoctorVisitDoctorsListActivity.this);

        if (isfromGeo) {

            loadDocotorVisitByDate();
        } else {
            // The API callback calls showOrHideViewMaps itself once data has arrived, so the check
            // below runs only on the geo path, after its rows are drawn.
            status=true;
            getHourlyReportDetailsFromApi();
        }
        if(status==false){
            showOrHideViewMaps();
        }

        // The captions are read after loading has started. Row drawing does not read them; they
        // feed the filter dialog, the header, the map button text and the caption extra that the
        // map routines send when pressed.
        doctorText=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        chemistText=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        stockistText=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name());
        hospitalText=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name());

        // Every press goes through the permission check in LoadMapForAllDoctors before any map
        // screen opens.
        viewmapbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadMapForAllDoctors(v);
            }
        });

    }


    /**
     * Adds the filter icon; selecting it opens showFilterOptionPopup.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_icon, menu);
        return true;
    }
    /**
     * The filter icon opens the dialog, the toolbar's home arrow acts like the back button, and
     * any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case R.id.filter_Icon:
                showFilterOptionPopup();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the customer-type dialog. Each radio listener unchecks the other five itself, so only
     * one type stays checked. Checking a type repoints mHDReports to its bucket at once, before
     * Apply is pressed. Apply redraws rows for the checked type and updates the texts; Cancel puts
     * the earlier list back.
     */
    public void showFilterOptionPopup() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.reports_filter_popup, null);
        builder.setView(dialogView);

        TextView mTextDialog = (TextView) dialogView
                .findViewById(R.id.text_dialog);
        final CustomFontTextView mButtonTwo = (CustomFontTextView) dialogView
                .findViewById(R.id.button_two);

        final CustomFontTextView mButtonOne = (CustomFontTextView) dialogView
                .findViewById(R.id.button_one);
        RelativeLayout item1=(RelativeLayout)dialogView.findViewById(R.id.item1);
        RelativeLayout item2=(RelativeLayout)dialogView.findViewById(R.id.item2);
        RelativeLayout item3=(RelativeLayout)dialogView.findViewById(R.id.item3);
        RelativeLayout item4=(RelativeLayout)dialogView.findViewById(R.id.item4);
        RelativeLayout item5=(RelativeLayout)dialogView.findViewById(R.id.item5);
        RelativeLayout item6=(RelativeLayout)dialogView.findViewById(R.id.item6);
        final TextView txt_all=(TextView)dialogView.findViewById(R.id.txt_all);
        final TextView txt_doctors=(TextView)dialogView.findViewById(R.id.txt_doctors);
        final TextView txt_chemist=(TextView)dialogView.findViewById(R.id.txt_chemist);
        final TextView txt_stockist=(TextView)dialogView.findViewById(R.id.txt_stockist);
        final TextView txt_hospital=(TextView)dialogView.findViewById(R.id.txt_hospital);
       final RadioButton all = (RadioButton) dialogView.findViewById(R.id.all);
        final RadioButton doctors = (RadioButton) dialogView.findViewById(R.id.doctors);
       final RadioButton chemist = (RadioButton) dialogView.findViewById(R.id.chemist);
       final RadioButton stockist= (RadioButton) dialogView.findViewById(R.id.stockist);
        final RadioButton hospital= (RadioButton) dialogView.findViewById(R.id.hospital);
        final RadioButton reminder= (RadioButton) dialogView.findViewById(R.id.reminder);

        // All six choices are made visible each time the dialog opens.
        item1.setVisibility(View.VISIBLE);
        item2.setVisibility(View.VISIBLE);
        item3.setVisibility(View.VISIBLE);
        item4.setVisibility(View.VISIBLE);
        item5.setVisibility(View.VISIBLE);
        item6.setVisibility(View.VISIBLE);

        // The four customer types take their privilege captions; the All and Reminder labels keep
        // the layout's own text.
        txt_doctors.setText(doctorText);
        txt_chemist.setText(chemistText);
        txt_stockist.setText(stockistText);
        txt_hospital.setText(hospitalText);

            // The dialog opens with All checked whatever filter was applied last. This is set
            // before the listeners exist, so no listener runs for it.
            all.setChecked(true);
        // shownReports keeps the list currently on screen so Cancel can restore it. mHDReports is
        // then pointed at the full API list to match the checked All button.
        final ArrayList<HDReports> shownReports = mHDReports;
        mHDReports = mHDReportsTemp;

        // Listeners fire on both check and uncheck. The isChecked test lets only the newly checked
        // button act. Its setChecked(false) calls on the others re-enter their listeners, which
        // then do nothing.
        all.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (all.isChecked()) {
                        doctors.setChecked(false);
                        chemist.setChecked(false);
                        stockist.setChecked(false);
                        hospital.setChecked(false);
                        reminder.setChecked(false);
                        mHDReports = mHDReportsTemp;
                    }
                }
            });

            doctors.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (doctors.isChecked()) {
                        all.setChecked(false);
                        chemist.setChecked(false);
                        stockist.setChecked(false);
                        hospital.setChecked(false);
                        reminder.setChecked(false);
                       // The doctors bucket also holds records whose entity type came back null,
                       // because the API callback relabels those as D.
                       mHDReports = mHDReportsDoctors;
                    }
                }
            });

            chemist.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (chemist.isChecked()) {
                        doctors.setChecked(false);
                        all.setChecked(false);
                        stockist.setChecked(false);
                        hospital.setChecked(false);
                        reminder.setChecked(false);
                       mHDReports = mHDReportsChemist;
                    }
                }
            });

            stockist.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (stockist.isChecked()) {
                        doctors.setChecked(false);
                        all.setChecked(false);
                        chemist.setChecked(false);
                        hospital.setChecked(false);
                        reminder.setChecked(false);
                      mHDReports = mHDReportsStockist;
                    }
                }
            });

            hospital.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (hospital.isChecked()) {
                        all.setChecked(false);
                        doctors.setChecked(false);
                        chemist.setChecked(false);
                        stockist.setChecked(false);
                        reminder.setChecked(false);
                       // The hospital bucket holds both H and A records.
                       mHDReports = mHDReportsHosptital;
                    }
                }
            });

        reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (reminder.isChecked()) {
                    all.setChecked(false);
                    chemist.setChecked(false);
                    stockist.setChecked(false);
                    hospital.setChecked(false);
                    doctors.setChecked(false);
                   mHDReports = mHDReportsReminder;
                }
            }
        });

      // Cancel closes the dialog and puts back in mHDReports the list shown before it opened.
      mButtonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHDReports = shownReports;
                alertDialog.dismiss();
            }
        });
        // Applies the checked type: first the header and map button texts, then the rows. In
        // hourly mode mHDReports already points at the chosen bucket, so loadData redraws from it.
        // In geo mode each type has its own loader, which rebuilds from the intent data.
        mButtonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(all.isChecked()){
                    header.setText("ALL CUSTOMER");
                    viewmapbutton.setText("VIEW ALL CUSTOMER VISITS ON MAPS");
                }
                if(doctors.isChecked()){
                  header.setText(doctorText);
                    viewmapbutton.setText("VIEW ALL "+doctorText+" VISITS ON MAPS");
                }
                if(chemist.isChecked()){
                   header.setText(chemistText);
                    viewmapbutton.setText("VIEW ALL "+chemistText+" VISITS ON MAPS");
                }
                if(stockist.isChecked()){
                    header.setText(stockistText);
                    viewmapbutton.setText("VIEW ALL "+stockistText+" VISITS ON MAPS");
                }
                if(hospital.isChecked()){
                    header.setText(hospitalText);
                    viewmapbutton.setText("VIEW ALL "+hospitalText+" VISITS ON MAPS");
                }
                if(reminder.isChecked()){
                    // Reminder uses fixed texts rather than a privilege caption.
                    header.setText("Reminder");
                    viewmapbutton.setText("VIEW ALL REMINDER VISITS ON MAPS");
                }
                if (isfromGeo) {
                    // All four flags are cleared before one is set. Choosing All or Doctors leaves
                    // them all false, which makes the map routines send mDcrDoctorVisitsByDate
                    // unchanged.
                    loadchemistmap=loadStockistmapOnly=loadHospitalmapOnly=loadRemaindermapOnly=false;

                    if(chemist.isChecked()){
                        loadchemistmap=true;
                        loadDatachemist();
                        // The chemist, stockist, hospital and reminder loaders draw from their own
                        // filtered lists and leave mDcrDoctorVisitsByDate as it was. That list is
                        // what showOrHideViewMaps counts in geo mode.
                        showOrHideViewMaps();
                    }
                    if(all.isChecked()){
                        // All rebuilds the merged list of every type for the date, the same list
                        // drawn when the screen opened.
                        loadDocotorVisitByDate();
                        showOrHideViewMaps();
                    }
                    if (doctors.isChecked()){
                        // Doctors keeps only intent doctor visits on the date that carry a
                        // DCR_Visit_Code.
                        loadgeoDoctor();
                        showOrHideViewMaps();
                    }
                    if(stockist.isChecked()){
                        loadStockistmapOnly=true;
                        loadDataStockist();
                        showOrHideViewMaps();
                    }
                    if(hospital.isChecked()){
                        loadHospitalmapOnly=true;
                        loadDataHospital();
                        showOrHideViewMaps();
                    }
                    if(reminder.isChecked()){
                        loadRemaindermapOnly=true;
                        loadDataReminder();
                        showOrHideViewMaps();
                    }

                }else{
                    // In hourly mode the radio listener has already set mHDReports. Cancel is the
                    // only path that sets it back to the earlier list.
                    loadData(mHDReports);
                    showOrHideViewMaps();
                }

                alertDialog.dismiss();
            }
        });
        // Kept in alertDialog because the button handlers, created before the dialog exists,
        // dismiss it through this field when clicked.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reads the launching intent. Pie-chart mode carries only a name, a date and a
     * DoctorVisitCount. Every other launch carries the accompanist, the date and the visit lists,
     * plus the geo and merge flags. With no extras at all, every field keeps its default.
     */
    private void getData() {
        if (getIntent().getExtras() != null) {
            isFromPieChartScreen = getIntent().getBooleanExtra("isFromPieChartScreen",false);

            if (isFromPieChartScreen) {
                employeeName = getIntent().getStringExtra("Name");
                date = getIntent().getStringExtra("Date");
                // In this mode the object's user code is who the hourly report is requested for.
                doctorVisitCount = (DoctorVisitCount) getIntent().getSerializableExtra("ReposrtPieChartObj");
            } else {
                mSelectedAccompanist= (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
                // The date and visit-list keys come from string resources, so the sender and this
                // screen share them through R.string.
                mSelectedDate = getIntent().getStringExtra(getString(R.string.date));
                mDcrDoctorVisits = (ArrayList<DCRDoctorVisit>) getIntent().getSerializableExtra(getString(R.string.doctor_visit));
                // The other type lists are read only when the doctor visit list extra is present.
                // Any of them can still be null, and each consumer in this class checks for null
                // first.
                if(getIntent().hasExtra(getString(R.string.doctor_visit))) {
                    chemistData = (ArrayList<ChemistVisitReportData>) getIntent().getSerializableExtra("chemistdata");
                    stockistData=(ArrayList<DCRStockiest>) getIntent().getSerializableExtra("StockistData");
                    hospitalData=(ArrayList<HospitalModel>) getIntent().getSerializableExtra("HospitalData");
                    reminderData=(ArrayList<DCRDoctorVisit>)getIntent().getSerializableExtra("reminderData");

                }

                // Decides the mode of the whole screen; false, the default, means the
                // hourly-report path.
                isfromGeo = getIntent().getBooleanExtra(getString(R.string.geo_location_report),false);
                // These two gate the chemist and hospital merge into the All list. Stockists and
                // reminders are merged whenever their lists hold data.
                isaddchemist=getIntent().getBooleanExtra("chemistadd",false);
                isaddhospital=getIntent().getBooleanExtra("hospitaladd",false);
            }
            isFromLive=getIntent().getBooleanExtra("fromlivereport",false);

        }
    }

    /**
     * Creates the privilege reader, the repository and the empty lists the loaders rely on.
     * mContainerView is left unset because each loader looks it up before adding rows.
     */
    private void intializeViews() {
        privilegeUtil = new PrivilegeUtil(this);
        mEmptyView = findViewById(R.id.empty_view);
        mScrollView = findViewById(R.id.scroll_view);
        mHDReportsRepository = new HDReportsRepository(this);
        viewsList = new ArrayList<>();
        mDcrDoctorVisitsByDate = new ArrayList<>();
     mViewAllDoctorVisitsOnMaps = findViewById(R.id.view_all_doctor_visits_on_maps);
        mHDReportsnew=new ArrayList<>();
        mHDReports=new ArrayList<>();
        viewmapbutton=(Button)findViewById(R.id.viewmapbutton);
        String doctorText=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());

        // The button starts with the All text; the filter's Apply replaces it.
        viewmapbutton.setText("VIEW ALL CUSTOMER VISITS ON MAPS");

    }
    /**
     * Counts visits with a usable latitude. In geo mode it reads mDcrDoctorVisitsByDate; otherwise
     * it reads mHDReports, where the latitude must also parse to a value above 0.0.
     */
    public void showOrHideViewMaps(){
        count=0;
        if (isfromGeo) {
            for (DCRDoctorVisit visit : mDcrDoctorVisitsByDate) {
                // A latitude counts unless it is empty, the exact text 0.0 or NOT_FOUND. Other
                // spellings of zero, such as 0 or 0.00, still count.
                if (!TextUtils.isEmpty(visit.getLattitude()) && !visit.getLattitude().equalsIgnoreCase("0.0") && !visit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    count++;
                }
            }

        }else{
            if (mHDReports != null && mHDReports.size() > 0) {
                for (HDReports visit : mHDReports) {
                    // Because of the parseDouble test, a negative latitude such as -33.86 is not
                    // counted. A non-numeric text other than NOT_FOUND throws
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(visit.getLatitude()) && !visit.getLatitude().equalsIgnoreCase("0.0") && !visit.getLatitude().equalsIgnoreCase("NOT_FOUND")
                            && Double.parseDouble(visit.getLatitude())>0.0
                            && !visit.getLatitude().equalsIgnoreCase(String.valueOf(0.0))


                            ) {
                        count++;
                    }
                }

            }
        }

        // count holds only the visits of the list checked in this call.
        // This method can only hide the map button, never show it; showing is left to the loaders.
        if(isfromGeo){
            if(count==0){
                viewmapbutton.setVisibility(View.GONE);
            }
        }else{
            if(count==0){
                viewmapbutton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * From API level 23, location is a runtime permission. Without it the system prompt is shown
     * and the map opens later from onRequestPermissionsResult. Below 23 the install-time grant is
     * enough and the map opens at once.
     */
    public void LoadMapForAllDoctors (View v){

        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_ASK_PERMISSIONS);

            } else {

                Loaddata();
            }
        } else {

            Loaddata();
        }

    }

    /**
     * Chooses the map screen from the stored provider name, matched case-insensitively against
     * bing or google. Any other value only shows a toast and opens nothing.
     */
    public void Loaddata(){

        if (PreferenceUtils.getMapProviderName(DCRDoctorVisitDoctorsListActivity.this).equalsIgnoreCase("bing")) {
            loadBingMaps();
        } else if (PreferenceUtils.getMapProviderName(DCRDoctorVisitDoctorsListActivity.this).equalsIgnoreCase("google")) {
            loadGoogleMaps();
        } else {
            Toast.makeText(DCRDoctorVisitDoctorsListActivity.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the intent for the Google map screen. In geo mode it sends mDcrDoctorVisitsByDate as
     * it stands. In hourly mode it first converts the shown HDReports into DCRDoctorVisit objects,
     * which is the type sent under the doctor_visit_details key.
     */
    public void loadGoogleMaps(){
        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, ViewDoctorVisitsOnMapsActivity.class);
        if(isfromGeo) {
            // A type filter's list is rebuilt by the Bing routine, which then opens this screen.
            if (loadchemistmap || loadStockistmapOnly || loadHospitalmapOnly || loadRemaindermapOnly) {
                openGeoTypeOnGoogleMap = true;
                loadBingMaps();
                return;
            }
            intent.putExtra(getString(R.string.doctor_visit_details), mDcrDoctorVisitsByDate);
            intent.putExtra("AllowClick", "No");
            intent.putExtra("geo", true);
            // This branch does not set customertext, so the caption is whatever the last map
            // routine left, or the empty starting text.
            intent.putExtra("doctorVisit",customertext);
        }
        else{
            // With a null or empty list, the intent goes out with no extras.
            if (mHDReports != null && mHDReports.size() > 0) {
                // mHDReportsnew is reused across presses, so it is cleared to keep rows from an
                // earlier press out of this one.
                mHDReportsnew.clear();
                for(HDReports h1:mHDReports){
                    DCRDoctorVisit d1=new DCRDoctorVisit();
                        d1.setDoctor_Name(h1.getDoctor_Name());
                        d1.setCategory_Name(h1.getDoctor_Category());
                        d1.setRegion_Name(h1.getDoctor_Region_Name());
                        d1.setSpeciality_Name(h1.getSpecilaity_Name());
                        d1.setMDL_Number(h1.getMDL_Number());
                        d1.setEntered_DateTime(h1.getEntered_Date_Time());
                        // Both coordinates are copied only when both are present and not
                        // NOT_FOUND; otherwise both become NOT_FOUND. A converted record therefore
                        // holds either two coordinates or two markers.
                        if(!TextUtils.isEmpty(h1.getLongitude())&&!h1.getLongitude().equalsIgnoreCase("NOT_FOUND")&& !TextUtils.isEmpty(h1.getLatitude())&&!h1.getLatitude().equalsIgnoreCase("NOT_FOUND")) {

                            d1.setLongitude(h1.getLongitude());
                            d1.setLattitude(h1.getLatitude());
                        }
                        else{
                            d1.setLongitude("NOT_FOUND");
                            d1.setLattitude("NOT_FOUND");
                        }
                        d1.setCustomer_Entity_Type(h1.getCustomer_Entity_Type());
                    mHDReportsnew.add(d1);
                    // d1 was added to mHDReportsnew just above, but the list holds the same
                    // object, so relabelling a code-less record as C still reaches the map.
                    if(h1.getDoctor_Code()==null){
                        d1.setCustomer_Entity_Type("C");
                    }
                        // The type is read from h1, which the API callback gives a non-null value.
                        // The caption follows the last C or D record in the list; other types
                        // leave it unchanged. Example: types D, C, D give the doctor caption.
                        if(h1.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                            customertext=chemistText;

                        }
                        if(h1.getCustomer_Entity_Type().equalsIgnoreCase("D")) {
                            customertext=doctorText;
                        }
                }
                intent.putExtra(getString(R.string.doctor_visit_details), mHDReportsnew);
                intent.putExtra("AllowClick", "No");
                intent.putExtra("doctorVisit",customertext);
            }

        }

        startActivity(intent);
    }


    /**
     * Builds the intent for the Bing map screen, and retargets it to the Google screen at the end
     * when openGeoTypeOnGoogleMap is set. In geo mode the first set type flag wins, checked in the
     * order chemist, stockist, hospital, reminder. That type's intent data is converted, filtered
     * to mSelectedDate and written into mDcrDoctorVisitsByDate before being sent.
     */
    public void loadBingMaps(){

        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, ViewDoctorVisitsOnBingMapsActivity.class);

        if(isfromGeo) {
            if(loadchemistmap){
                // After this branch the shared list holds only chemist visits. showOrHideViewMaps
                // and later map presses read that list.
                mDcrDoctorVisitsByDate.clear();
                List<DCRDoctorVisit> visitschemist = new ArrayList<DCRDoctorVisit>();
                DCRDoctorVisit dc = null;
                if (chemistData != null) {
                    for (ChemistVisitReportData c1 : chemistData) {
                        dc = new DCRDoctorVisit();
                        dc.setDCR_Code(c1.getDCR_Code());
                        dc.setDCR_Actual_Date(c1.getDCR_Actual_Date());
                        // Same coordinate rule as elsewhere: both coordinates, or both set to
                        // NOT_FOUND.
                        if(!TextUtils.isEmpty(c1.getChemists_Visit_latitude())&&!c1.getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND")&&!TextUtils.isEmpty(c1.getChemists_Visit_Longitude())&&!c1.getChemists_Visit_Longitude().equalsIgnoreCase("NOT_FOUND")) {
                            dc.setLattitude(c1.getChemists_Visit_latitude());
                            dc.setLongitude(c1.getChemists_Visit_Longitude());
                        }
                        else{

                            dc.setLongitude("NOT_FOUND");
                            dc.setLattitude("NOT_FOUND");

                        }
                        dc.setDoctor_Name(c1.getChemist_Name());
                        // Chemist visit ids arrive as text and are parsed here. A non-numeric id
                        // throws NumberFormatException before the map opens.
                        dc.setVisit_Id(Integer.parseInt(c1.getVisit_Id()));
                        dc.setRegion_Name(c1.getRegion_Name());
                        dc.setRemarks(c1.getRemarks());
                        dc.setIs_Acc_Doctor(c1.getIs_Acc_Chemist());
                        dc.setVisit_Time(c1.getVisit_Time());
                        dc.setVisit_Mode(c1.getVisit_Mode());
                        dc.setMDL_Number(c1.getChemists_MDL_Number());
                        dc.setDoctor_Code(c1.getChemist_Code());
                        dc.setCustomer_Entity_Type("C");
                        // The date check is a case-insensitive text match, so records whose date
                        // text uses another format are dropped, not parsed.
                        if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                            visitschemist.add(dc);
                        }
                    }
                  mDcrDoctorVisitsByDate.addAll(visitschemist);
                }
                intent.putExtra(getString(R.string.doctor_visit_details), mDcrDoctorVisitsByDate);
                intent.putExtra("AllowClick", "No");
                intent.putExtra("geo", true);
                customertext=chemistText;
                intent.putExtra("doctorVisit",customertext);
                // The flag is cleared once used. A later press without a new Apply takes the
                // default branch, which sends mDcrDoctorVisitsByDate as this branch left it, with
                // the doctor caption.
                loadchemistmap=false;
            }else{


                if (loadStockistmapOnly) {
                    mDcrDoctorVisitsByDate.clear();
                    List<DCRDoctorVisit> visitsstockist = new ArrayList<DCRDoctorVisit>();
                    DCRDoctorVisit dc = null;
                    if (stockistData != null) {
                        for (DCRStockiest d1 : stockistData) {
                            dc = new DCRDoctorVisit();
                            dc.setDCR_Code(d1.getDCR_Code());
                            dc.setDCR_Actual_Date(d1.getDCR_Actual_Date());
                            if(!TextUtils.isEmpty(d1.getLatitude())&&!d1.getLatitude().equalsIgnoreCase("NOT_FOUND")&&!TextUtils.isEmpty(d1.getLongitude())&&!d1.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                                dc.setLattitude(d1.getLatitude());
                                dc.setLongitude(d1.getLongitude());
                            }
                            else{

                                dc.setLongitude("NOT_FOUND");
                                dc.setLattitude("NOT_FOUND");

                            }
                            dc.setDoctor_Name(d1.getStockiest_Name());
                            // Stockist visit ids are passed straight through, unlike the chemist
                            // id, which needs parsing.
                            dc.setVisit_Id(d1.getStockist_Visit_Id());
                            dc.setRegion_Name(d1.getRegion_Name());
                            dc.setRemarks(d1.getRemarks());
                            dc.setVisit_Time(d1.getVisit_Time());
                            dc.setVisit_Mode(d1.getVisit_Mode());
                            dc.setMDL_Number(d1.getStockist_MDL_Number());
                            dc.setDoctor_Code(d1.getStockiest_Code());
                            dc.setCustomer_Entity_Type("S");
                            if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                                visitsstockist.add(dc);
                            }
                        }
                        mDcrDoctorVisitsByDate.addAll(visitsstockist);
                    }
                    intent.putExtra(getString(R.string.doctor_visit_details), mDcrDoctorVisitsByDate);
                    intent.putExtra("AllowClick", "No");
                    intent.putExtra("geo", true);
                    customertext=stockistText;
                    intent.putExtra("doctorVisit", customertext);
                    loadStockistmapOnly=false;
                }else{


                    if (loadHospitalmapOnly) {
                        mDcrDoctorVisitsByDate.clear();
                        List<DCRDoctorVisit> visitshospital = new ArrayList<DCRDoctorVisit>();
                        DCRDoctorVisit dc = null;
                        if (hospitalData != null) {
                            for (HospitalModel h1 : hospitalData) {
                                dc = new DCRDoctorVisit();
                                dc.setDCR_Code(h1.getDCR_Code());
                                dc.setDCR_Actual_Date(h1.getDCR_Actual_Date());
                                if(!TextUtils.isEmpty(h1.getLatitude())&&!h1.getLatitude().equalsIgnoreCase("NOT_FOUND")&&!TextUtils.isEmpty(h1.getLongitude())&&!h1.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                                    dc.setLattitude(h1.getLatitude());
                                    dc.setLongitude(h1.getLongitude());
                                }
                                else{
                                    dc.setLongitude("NOT_FOUND");
                                    dc.setLattitude("NOT_FOUND");

                                }
                                dc.setDoctor_Name(h1.getHospital_Name());
                                dc.setVisit_Id(h1.getVisit_Id());
                                dc.setRegion_Name(h1.getRegion_Name());
                                dc.setRemarks(h1.getRemarks());
                                dc.setVisit_Time(h1.getVisit_Time());
                                dc.setVisit_Mode(h1.getVisit_Mode());
                                dc.setMDL_Number(h1.getHospital_Account_Number());
                                // The numeric hospital id is turned into text to fill the code
                                // field.
                                dc.setDoctor_Code(String.valueOf(h1.getHospital_Id()));
                                dc.setCustomer_Entity_Type("H");
                                if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                                    visitshospital.add(dc);
                                }

                            }
                            mDcrDoctorVisitsByDate.addAll(visitshospital);
                        }
                        intent.putExtra(getString(R.string.doctor_visit_details), mDcrDoctorVisitsByDate);
                        intent.putExtra("AllowClick", "No");
                        intent.putExtra("geo", true);
                        customertext=hospitalText;

                        intent.putExtra("doctorVisit", customertext);
                        loadHospitalmapOnly=false;
                    }else{


                        if (loadRemaindermapOnly) {
                            mDcrDoctorVisitsByDate.clear();
                            List<DCRDoctorVisit> visitsReminder = new ArrayList<DCRDoctorVisit>();
                            DCRDoctorVisit dc = null;
                            if (reminderData != null) {
                                for (DCRDoctorVisit d1 : reminderData) {
                                    dc = new DCRDoctorVisit();
                                    dc.setDCR_Code(d1.getDCR_Code());
                                    dc.setDCR_Actual_Date(d1.getDCR_Actual_Date());
                                    // Reminder coordinates are copied as given, with no NOT_FOUND
                                    // normalising. The name, region and code come from the Entity
                                    // fields.
                                    dc.setLattitude(d1.getLattitude());
                                    dc.setLongitude(d1.getLongitude());
                                    dc.setDoctor_Name(d1.getEntity_Name());
                                    dc.setVisit_Id(d1.getVisit_Id());
                                    dc.setRegion_Name(d1.getEntity_Region_Name());
                                    dc.setRemarks(d1.getRemarks());
                                    dc.setVisit_Time(d1.getVisit_Time());
                                    dc.setVisit_Mode(d1.getVisit_Mode());
                                    dc.setMDL_Number(d1.getMDL_Number());
                                    dc.setDoctor_Code(d1.getEntity_Code());
                                    dc.setCustomer_Entity_Type("R");
                                    if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                                        visitsReminder.add(dc);
                                    }
                                }
                                mDcrDoctorVisitsByDate.addAll(visitsReminder);
                            }
                            intent.putExtra(getString(R.string.doctor_visit_details), mDcrDoctorVisitsByDate);
                            intent.putExtra("AllowClick", "No");
                            intent.putExtra("geo", true);
                            customertext=hospitalText;

                            // The caption extra is the fixed word Reminder. customertext is set to
                            // the hospital caption and kept for later calls.
                            intent.putExtra("doctorVisit", "Reminder");
                            loadRemaindermapOnly = false;

                        }else{
                        // With no type flag set, mDcrDoctorVisitsByDate goes out unchanged. It
                        // holds whatever the last load or press built: the merged All list, the
                        // doctors-only list, or a type list.
                        intent.putExtra(getString(R.string.doctor_visit_details), mDcrDoctorVisitsByDate);
                        intent.putExtra("AllowClick", "No");
                        intent.putExtra("geo", true);
                        customertext = doctorText;
                        intent.putExtra("doctorVisit", customertext);
                    }
                    }
                }
            }
        }else{
            // Hourly mode repeats the conversion from loadGoogleMaps without relabelling code-less
            // records. Here the caption follows the last record whose type is C, D or S.
            if (mHDReports != null && mHDReports.size() > 0) {
                mHDReportsnew.clear();
                for(HDReports h1:mHDReports){
                    DCRDoctorVisit d1=new DCRDoctorVisit();
                    d1.setDoctor_Name(h1.getDoctor_Name());
                    d1.setCategory_Name(h1.getDoctor_Category());
                    d1.setRegion_Name(h1.getDoctor_Region_Name());
                    d1.setSpeciality_Name(h1.getSpecilaity_Name());
                    d1.setMDL_Number(h1.getMDL_Number());
                    d1.setEntered_DateTime(h1.getEntered_Date_Time());
                    if(!TextUtils.isEmpty(h1.getLatitude())&&!h1.getLatitude().equalsIgnoreCase("NOT_FOUND")&& !TextUtils.isEmpty(h1.getLongitude())&&!h1.getLongitude().equalsIgnoreCase("NOT_FOUND")) {

                        d1.setLongitude(h1.getLongitude());
                        d1.setLattitude(h1.getLatitude());
                    }
                    else{
                        d1.setLongitude("NOT_FOUND");
                        d1.setLattitude("NOT_FOUND");
                    }
                    d1.setCustomer_Entity_Type(h1.getCustomer_Entity_Type());
                    mHDReportsnew.add(d1);
                    if(h1.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                        customertext=chemistText;

                    }                    if(h1.getCustomer_Entity_Type().equalsIgnoreCase("D")) {
                        customertext=doctorText;
                    }
                    if(h1.getCustomer_Entity_Type().equalsIgnoreCase("S")) {
                        customertext=stockistText;
                    }
                }
                intent.putExtra(getString(R.string.doctor_visit_details), mHDReportsnew);
                intent.putExtra("AllowClick", "No");
                intent.putExtra("doctorVisit", customertext);
            }
        }

        // Set only by loadGoogleMaps when a geo type flag was pending. The branches above built
        // the data, and only the target screen changes. The flag is cleared so the next Bing press
        // is not redirected.
        if (openGeoTypeOnGoogleMap) {
            openGeoTypeOnGoogleMap = false;
            intent.setClass(DCRDoctorVisitDoctorsListActivity.this, ViewDoctorVisitsOnMapsActivity.class);
        }

        startActivity(intent);
    }

    /**
     * Answers the prompt started in LoadMapForAllDoctors. Only the first result is read, since one
     * permission was requested. Granting opens the map; refusing shows a long toast and nothing
     * else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Loaddata();
            }

            else {

                Toast.makeText(getApplicationContext(),
                        "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.",
                        Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Titles the toolbar with the employee and the formatted date. isFromPieChartScreen is read
     * from the intent again and gets the same value getData gave it.
     */
    private void setUpToolbar() {
        isFromPieChartScreen = getIntent().getBooleanExtra("isFromPieChartScreen",false);
        if (isFromPieChartScreen) {
            getSupportActionBar().setTitle(employeeName);
            // The date text and the pattern yyyy-MM-dd are handed to DateHelper to make the
            // display form.
            getSupportActionBar().setSubtitle(DateHelper.getDisplayFormat(date, "yyyy-MM-dd"));
        } else {
            // Outside pie-chart mode, mSelectedAccompanist must have come in the intent, since its
            // name is read without a null check.
            getSupportActionBar().setTitle(mSelectedAccompanist.getEmployee_Name());
            if (!TextUtils.isEmpty(mSelectedDate)) {
                getSupportActionBar().setSubtitle(DateHelper.getDisplayFormat(mSelectedDate, "yyyy-MM-dd"));
            }
        }
    }


    /**
     * Builds the doctors-only list for the Doctors filter in geo mode: intent doctor visits on
     * mSelectedDate that carry a DCR_Visit_Code. loadData() runs inside the loop and redraws after
     * each visit is checked, so the final pass draws the full filtered list.
     */
    public void loadgeoDoctor() {
        mDcrDoctorVisitsByDate.clear();
        for (DCRDoctorVisit visit : mDcrDoctorVisits) {
            if (mSelectedDate.equalsIgnoreCase(visit.getDCR_Actual_Date())
                    && visit.getDCR_Visit_Code() != null) {
                mDcrDoctorVisitsByDate.add(visit);
            }
            loadData();
        }
    }
    ArrayList<DCRDoctorVisit> mDcrDoctorList;
    ArrayList<DCRDoctorVisit> mDcrDoctorListtemp;
    /**
     * Builds the geo-mode All list in mDcrDoctorVisitsByDate and draws it. Records are added in
     * the order doctors, chemists, stockists, hospitals, reminders. Each non-doctor record is
     * converted to DCRDoctorVisit and kept only when its date text matches mSelectedDate.
     * mDcrDoctorVisits and mSelectedDate must be non-null here.
     */
    private void loadDocotorVisitByDate() {
        mDcrDoctorVisitsByDate.clear();
        // The field then points at a new list, so a reference taken to the old list, such as
        // mDcrDoctorList from an earlier run, keeps the emptied one.
        mDcrDoctorVisitsByDate=new ArrayList<DCRDoctorVisit>();
        for (DCRDoctorVisit visit : mDcrDoctorVisits) {
            if (mSelectedDate.equalsIgnoreCase(visit.getDCR_Actual_Date())) {
                mDcrDoctorVisitsByDate.add(visit);
            }
            // mDcrDoctorList shares this list object, so it also ends up holding the visits merged
            // below.
            mDcrDoctorList=mDcrDoctorVisitsByDate;
        }
        // Chemist visits join only when the chemistadd extra was true.
        if(isaddchemist){
            List<DCRDoctorVisit> visits = new ArrayList<DCRDoctorVisit>();
            DCRDoctorVisit dc = null;
            if (chemistData != null) {
                for (ChemistVisitReportData c1 : chemistData) {
                    dc = new DCRDoctorVisit();
                    dc.setDCR_Code(c1.getDCR_Code());
                    dc.setDCR_Actual_Date(c1.getDCR_Actual_Date());
                    if(!TextUtils.isEmpty(c1.getChemists_Visit_latitude())&&!c1.getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND")&&!TextUtils.isEmpty(c1.getChemists_Visit_Longitude())&&!c1.getChemists_Visit_Longitude().equalsIgnoreCase("NOT_FOUND")) {
                        dc.setLattitude(c1.getChemists_Visit_latitude());
                        dc.setLongitude(c1.getChemists_Visit_Longitude());
                    }
                    else{

                        dc.setLongitude("NOT_FOUND");
                        dc.setLattitude("NOT_FOUND");

                    }
                    dc.setDoctor_Name(c1.getChemist_Name());
                    // In geo mode this runs from onCreate, so a non-numeric chemist visit id
                    // throws while the screen opens.
                    dc.setVisit_Id(Integer.parseInt(c1.getVisit_Id()));
                    dc.setRegion_Name(c1.getRegion_Name());
                    dc.setRemarks(c1.getRemarks());
                    dc.setIs_Acc_Doctor(c1.getIs_Acc_Chemist());
                    dc.setVisit_Time(c1.getVisit_Time());
                    dc.setVisit_Mode(c1.getVisit_Mode());
                    dc.setMDL_Number(c1.getChemists_MDL_Number());
                    dc.setDoctor_Code(c1.getChemist_Code());
                    dc.setCustomer_Entity_Type("C");
                    if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                        visits.add(dc);
                    }
                }
                mDcrDoctorVisitsByDate.addAll(visits);
            }
        }


        // Stockist visits join whenever the list has entries; no intent flag gates them.
        if(stockistData!=null && stockistData.size()>0){
            List<DCRDoctorVisit> visitsstockist = new ArrayList<DCRDoctorVisit>();
            DCRDoctorVisit dc = null;
                for (DCRStockiest d1 : stockistData) {
                    dc = new DCRDoctorVisit();
                    dc.setDCR_Code(d1.getDCR_Code());
                    dc.setDCR_Actual_Date(d1.getDCR_Actual_Date());
                    if(!TextUtils.isEmpty(d1.getLatitude())&&!d1.getLatitude().equalsIgnoreCase("NOT_FOUND")&&!TextUtils.isEmpty(d1.getLongitude())&&!d1.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        dc.setLattitude(d1.getLatitude());
                        dc.setLongitude(d1.getLongitude());
                    }
                    else{

                        dc.setLongitude("NOT_FOUND");
                        dc.setLattitude("NOT_FOUND");

                    }
                    dc.setDoctor_Name(d1.getStockiest_Name());
                    dc.setVisit_Id(d1.getStockist_Visit_Id());
                    dc.setRegion_Name(d1.getRegion_Name());
                    dc.setRemarks(d1.getRemarks());
                    dc.setVisit_Time(d1.getVisit_Time());
                    dc.setVisit_Mode(d1.getVisit_Mode());
                    dc.setMDL_Number(d1.getStockist_MDL_Number());
                    dc.setDoctor_Code(d1.getStockiest_Code());
                    dc.setCustomer_Entity_Type("S");
                    if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                        visitsstockist.add(dc);
                    }
                }
            mDcrDoctorVisitsByDate.addAll(visitsstockist);


        }

        // Hospital visits need the hospitaladd flag as well as a non-empty list.
        if(isaddhospital){
            List<DCRDoctorVisit> visitshospital = new ArrayList<DCRDoctorVisit>();
            DCRDoctorVisit dc = null;
            if (hospitalData!= null && hospitalData.size()>0) {
                for (HospitalModel h1 : hospitalData) {
                    dc = new DCRDoctorVisit();
                    dc.setDCR_Code(h1.getDCR_Code());
                    dc.setDCR_Actual_Date(h1.getDCR_Actual_Date());
                    if(!TextUtils.isEmpty(h1.getLatitude())&&!h1.getLatitude().equalsIgnoreCase("NOT_FOUND")&&!TextUtils.isEmpty(h1.getLongitude())&&!h1.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        dc.setLattitude(h1.getLatitude());
                        dc.setLongitude(h1.getLongitude());
                    }
                    else{

                        dc.setLongitude("NOT_FOUND");
                        dc.setLattitude("NOT_FOUND");

                    }
                    dc.setDoctor_Name(h1.getHospital_Name());
                    dc.setVisit_Id(h1.getVisit_Id());
                    dc.setRegion_Name(h1.getRegion_Name());
                    dc.setRemarks(h1.getRemarks());
                    dc.setVisit_Time(h1.getVisit_Time());
                    dc.setVisit_Mode(h1.getVisit_Mode());
                    dc.setMDL_Number(h1.getHospital_Account_Number());
                    dc.setDoctor_Code(String.valueOf(h1.getHospital_Id()));
                    dc.setCustomer_Entity_Type("H");
                    if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                        visitshospital.add(dc);
                    }
                }
                mDcrDoctorVisitsByDate.addAll(visitshospital);
            }


        }

            // Reminders join whenever the list is non-null, with coordinates copied as given.
            List<DCRDoctorVisit> visitsreminder = new ArrayList<DCRDoctorVisit>();
            DCRDoctorVisit dc = null;
        if(reminderData!=null){
            for(DCRDoctorVisit d1:reminderData) {
                dc = new DCRDoctorVisit();
                dc.setDCR_Code(d1.getDCR_Code());
                dc.setDCR_Actual_Date(d1.getDCR_Actual_Date());
                dc.setLattitude(d1.getLattitude());
                dc.setLongitude(d1.getLongitude());
                dc.setDoctor_Name(d1.getEntity_Name());
                dc.setVisit_Id(d1.getVisit_Id());
                dc.setRegion_Name(d1.getEntity_Region_Name());
                dc.setRemarks(d1.getRemarks());
                dc.setVisit_Time(d1.getVisit_Time());
                dc.setVisit_Mode(d1.getVisit_Mode());
                dc.setMDL_Number(d1.getMDL_Number());
                dc.setDoctor_Code(d1.getEntity_Code());
                dc.setCustomer_Entity_Type("R");
                if (mSelectedDate.equalsIgnoreCase(dc.getDCR_Actual_Date())) {
                    visitsreminder.add(dc);
                }
            }
            mDcrDoctorVisitsByDate.addAll(visitsreminder);
        }
        // loadData() draws the rows; in geo mode it reads mDcrDoctorVisitsByDate as just built.
        loadData();
    }



    /**
     * Fetches the hourly report for one user and one day. On success it sorts the records into
     * per-type buckets and draws them. Without a network nothing is requested and no message is
     * shown. The callback is registered before the request is made.
     */
    private void getHourlyReportDetailsFromApi() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (mHDReports.size() > 0) {
                mHDReports.clear();
            }
            // Both callback paths hide this progress dialog first.
            showProgressDialog(getString(R.string.loading));
            mHDReportsRepository.setGetHDReports(new HDReportsRepository.GetHDReports() {
                @Override
                public void GetHDReportsSuccess(List<HDReports> lstHDReports) {
                    hideProgressDialog();
                    if (lstHDReports.size() > 0) {
                        if (isFromPieChartScreen) {
                            mViewAllDoctorVisitsOnMaps.setVisibility(View.VISIBLE);
                            viewmapbutton.setVisibility(View.VISIBLE);
                        }
                        if(!isfromGeo) {
                            // The three fields share one list object; the filter's All choice
                            // returns to it through mHDReportsTemp. The casts need the repository
                            // to deliver an ArrayList.
                            mHDReports = (ArrayList<HDReports>) lstHDReports;
                            mHDReportsTemp = (ArrayList<HDReports>) lstHDReports;
                            temp = (ArrayList<HDReports>) lstHDReports;
                        } else {
                            // onCreate calls this method only when isfromGeo is false, so this
                            // branch is not reached from there.
                            mHDReportsDoctors=mHDReports;
                            temp=mHDReports;
                        }

                        mScrollView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        viewmapbutton.setVisibility(View.VISIBLE);
                        // Sorts records into buckets: D to doctors, C to chemist, S to stockist, H
                        // and A to hospital, R to reminder. Other codes join no bucket and show
                        // only under All. A null type is set to D on the record itself, so later
                        // code reads the type without a null check.
                        for(HDReports h1:lstHDReports) {

                            if(h1.getCustomer_Entity_Type()!=null) {
                                if (h1.getCustomer_Entity_Type().equalsIgnoreCase("D")) {
                                    mHDReportsDoctors.add(h1);
                                } else if (h1.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                                    mHDReportsChemist.add(h1);
                                } else if (h1.getCustomer_Entity_Type().equalsIgnoreCase("S")) {
                                   mHDReportsStockist.add(h1);
                                } else if (h1.getCustomer_Entity_Type().equalsIgnoreCase("H")) {
                                    mHDReportsHosptital.add(h1);
                                } else if (h1.getCustomer_Entity_Type().equalsIgnoreCase("A")) {
                                    mHDReportsHosptital.add(h1);
                                }
                                else if (h1.getCustomer_Entity_Type().equalsIgnoreCase("R")) {
                                    mHDReportsReminder.add(h1);
                                }
                            }else{
                                h1.setCustomer_Entity_Type("D");
                                mHDReportsDoctors.add(h1);
                            }
                        }

                        // loadData makes the button visible for a non-empty list.
                        // showOrHideViewMaps runs after it so it can hide the button when no
                        // record has a usable latitude.
                        loadData(mHDReportsTemp);
                       showOrHideViewMaps();
                    } else {
                        // An empty reply hides the list and shows the empty view. The button ends
                        // INVISIBLE, which keeps its space in the layout.
                        if (isFromPieChartScreen) {
                            mViewAllDoctorVisitsOnMaps.setVisibility(View.GONE);
                            viewmapbutton.setVisibility(View.GONE);
                        }
                        mScrollView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        viewmapbutton.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void GetHDReportsFailure(String errorMsg) {
                    hideProgressDialog();
                    showErrorDialog(errorMsg);
                }
            });
            // The same date is passed as start and end, so the request covers one day. Pie-chart
            // mode asks for the user in doctorVisitCount; other launches ask for the accompanist.
            if (isFromPieChartScreen) {
                mHDReportsRepository.GetHourlyReportsDetailsFromApi(PreferenceUtils.getCompanyCode(this), doctorVisitCount.getUser_Code(), date, date);
            } else {

                mHDReportsRepository.GetHourlyReportsDetailsFromApi(PreferenceUtils.getCompanyCode(this), mSelectedAccompanist.getUser_Code(), mSelectedDate, mSelectedDate);

            }
        }
    }

    /**
     * Records this report's doctor code, or its name when the code is empty, in
     * mDoctorUserCodeList. It then returns every report in the field mHDReports with the same
     * doctor name and speciality, compared case-insensitively. Reports with an empty name or
     * speciality are skipped. Example: two reports for doctor X with speciality Y both come back.
     */
    private ArrayList<HDReports> sortHDReportsData(HDReports hdReports) {
        ArrayList<HDReports> lstHDReports = new ArrayList<HDReports>();
        if (!TextUtils.isEmpty(hdReports.getDoctor_Code())) {
            mDoctorUserCodeList.add(hdReports.getDoctor_Code());
        } else {
            mDoctorUserCodeList.add(hdReports.getDoctor_Name());
        }
        // This reads the field. The calls in this class pass loadData the same list object the
        // field points at, so matches come from the rows being drawn.
        if (mHDReports != null && !mHDReports.isEmpty()) {
            for (HDReports doctorReports : mHDReports) {
                if (!TextUtils.isEmpty(doctorReports.getSpecilaity_Name()) && !TextUtils.isEmpty(doctorReports.getDoctor_Name()) && doctorReports.getDoctor_Name().equalsIgnoreCase(hdReports.getDoctor_Name())
                        && doctorReports.getSpecilaity_Name().equalsIgnoreCase(hdReports.getSpecilaity_Name())) {
                    lstHDReports.add(doctorReports);
                }
            }
        }
        return lstHDReports;
    }

    /**
     * Draws chemist rows for the Chemist filter in geo mode. It rebuilds chemistDataview with the
     * visits whose date text matches mSelectedDate and inflates one row per entry. It then sets
     * the map button from how many entries have a latitude, and the empty view from the row count.
     * Rows read chemistDataview by position.
     */
    private void loadDatachemist(){

        // Rows from the earlier load are removed first. That load set mContainerView, so it is
        // non-null whenever viewsList has entries.
        if (viewsList.size() > 0) {
            viewsList.clear();
            mContainerView.removeAllViews();
        }
        mContainerView = (LinearLayout) findViewById(R.id.parent_view);
        int mappableCount = 0;
        int size=0;
        if (isfromGeo && chemistData != null) {
           size = chemistData.size();
            chemistDataview=new ArrayList<>();
            for (ChemistVisitReportData c1 : chemistData) {
                if (mSelectedDate.equalsIgnoreCase(c1.getDCR_Actual_Date())){
                    chemistDataview.add(c1);
                }
            }
            size=chemistDataview.size();
        }

        for (int i = 0; i <= size - 1; i++) {
            final   View view = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_doctor_list_item, null);
            TextView txtDoctorIcon = (TextView) view.findViewById(R.id.doctor_icon);
            TextView txtDoctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView txtDoctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            TextView txtDoctorAddress = (TextView) view.findViewById(R.id.doctor_address);
            final View view_parent = view.findViewById(R.id.view_parent);
            final View mPrimaryDetailsView = view.findViewById(R.id.view_primary_details);
            final View mSecondaryDetailsView = view.findViewById(R.id.view_secondary_details);
            final LinearLayout layout=(LinearLayout)view.findViewById(R.id.view_hourly_details);
            View mGeoLocationView = view.findViewById(R.id.view_geo_location_details);
            View map_view = view.findViewById(R.id.view_map);
            // Geo layout: the location block is shown and the hourly block hidden. The entered-via
            // and address fields are hidden for chemist rows.
            if (isfromGeo) {
                map_view.setVisibility(View.VISIBLE);
                mGeoLocationView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                CustomFontTextView txtMeetingTime = (CustomFontTextView) view.findViewById(R.id.txt_meeting_time);
                CustomFontTextView txtEnterredVia = (CustomFontTextView) view.findViewById(R.id.txt_entered_via);
                CustomFontTextView txtDcrDate = (CustomFontTextView) view.findViewById(R.id.txt_dcr_details);
                CustomFontTextView txtCallActivity = (CustomFontTextView) view.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView txtAddress = (CustomFontTextView) view.findViewById(R.id.txt_location_of_entry);
                // Shows the visit time, or the visit mode when no time was recorded.
                txtMeetingTime.setText(TextUtils.isEmpty(chemistDataview.get(i).getVisit_Time()) ? chemistDataview.get(i).getVisit_Mode(): chemistDataview.get(i).getVisit_Time());
                txtEnterredVia.setText(chemistDataview.get(i).getMode_Of_Entry());
                txtDcrDate.setText(chemistDataview.get(i).getDCR_Actual_Date());
                txtCallActivity.setText(chemistDataview.get(i).getDCR_Actual_Date());
                txtAddress.setVisibility(View.GONE);
                txtEnterredVia.setVisibility(View.GONE);

                // Each icon gets a random opaque colour: alpha 255, with red, green and blue each
                // drawn from 0 to 255. mutate() gives this row its own drawable state, so
                // recolouring one icon leaves the others as they were.
                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                GradientDrawable shape = (GradientDrawable) txtDoctorIcon.getBackground().mutate();
                final String dName = chemistDataview.get(i).getChemist_Name();
                // A null name falls back to the letter C. A non-null name shows its first
                // character in upper case, so an empty name would make substring(0, 1) throw.
                if (chemistDataview.get(i).getChemist_Name() == null) {
                    String c = "C";
                    txtDoctorIcon.setText(c);
                } else {
                    txtDoctorIcon.setText(dName.substring(0, 1).toUpperCase());
                }
                shape.setColor(color);
                txtDoctorName.setText(chemistDataview.get(i).getChemist_Name());
                // Details show the MDL number, or the n_a text when it is empty, followed by two
                // bars.
                txtDoctorDetails.setText((TextUtils.isEmpty(chemistDataview.get(i).getChemists_MDL_Number()) ? getString(R.string.n_a) : chemistDataview.get(i).getChemists_MDL_Number()) + "||");
                txtDoctorAddress.setText(chemistDataview.get(i).getRegion_Name());
                double lattitude=0.0;
                double longitude=0.0;
                // Coordinates are parsed only when both are present and not NOT_FOUND. Otherwise
                // the row keeps 0.0, 0.0, which the tests below treat as no location.
                if (!TextUtils.isEmpty(chemistDataview.get(i).getChemists_Visit_latitude()) && !chemistDataview.get(i).getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND") && !TextUtils.isEmpty(chemistDataview.get(i).getChemists_Visit_Longitude()) && !chemistDataview.get(i).getChemists_Visit_Longitude().equalsIgnoreCase("NOT_FOUND")) {
                    longitude = Double.parseDouble(chemistDataview.get(i).getChemists_Visit_Longitude());
                    lattitude = Double.parseDouble(chemistDataview.get(i).getChemists_Visit_latitude());
                }
                final double finalLongitude = longitude;
                final double finalLattitude = lattitude;
                final CustomFontTextView txtViewMap = (CustomFontTextView) view.findViewById(R.id.view_google_map);
                final CustomFontTextView txtLatLong = (CustomFontTextView) view.findViewById(R.id.txt_lat_long);
                final ImageView mImageEdit = (ImageView) view.findViewById(R.id.editoradddoctorLocation);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accordion click. It remembers whether this row was open, closes and
                        // whitens every row, then opens this one in grey unless it was the open
                        // one. So at most one row shows details, and tapping the open row closes
                        // it.
                        final boolean isVisible = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            view_secondary_details.setVisibility(View.GONE);
                            View view_primary_details = v1.findViewById(R.id.view_primary_details);
                            view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        if (isVisible) {
                            mSecondaryDetailsView.setVisibility(View.GONE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            mSecondaryDetailsView.setVisibility(View.VISIBLE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));

                        }
                    }
                });

                // Casting to int drops the fraction, so a coordinate between -1 and 1, such as
                // 0.45, counts as zero here. Example: 12.9715987 and 77.5945627 pass and show as
                // 12.9715987-77.5945627; each longer text is cut to its first 10 characters.
                if ((int) finalLattitude != 0 && (int) finalLongitude != 0) {

                    txtViewMap.setVisibility(View.VISIBLE);
                    txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length() > 10) ? String.valueOf(finalLattitude).substring(0, 10) : String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length() > 10) ? String.valueOf(finalLongitude).substring(0, 10) : String.valueOf(finalLongitude)).toString());
                } else {
                    txtViewMap.setVisibility(View.INVISIBLE);
                    txtLatLong.setText(getString(R.string.n_a));
                }

                // This provider test runs after the coordinate test and sets the link again. Bing
                // hides it and any other provider shows it, so the coordinates decide only the
                // text.
                if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                    txtViewMap.setVisibility(View.INVISIBLE);

                }else {
                    txtViewMap.setVisibility(View.VISIBLE);

                }

                mImageEdit.setVisibility(View.GONE);
                // Opens the point with an Android geo URI: geo:lat,long centres the map, z=15 sets
                // the zoom and q=lat,long asks for a marker there. Any installed app that handles
                // geo URIs can take it.
                txtViewMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude + "?z=15&q=" + finalLattitude + "," + finalLongitude));
                        startActivity(intent);
                    }
                });

                mImageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = 0;
                        boolean isVisible = false;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            if (view_secondary_details.getVisibility() == View.VISIBLE) {
                                Log.d("Safe", "break");
                                isVisible = true;
                            }
                            i++;
                            if (isVisible) {
                                break;
                            }
                        }

                        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                        DCRDoctorVisit getDCR = mDcrDoctorVisitsByDate.get(i - 1);
                        if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                            Toast.makeText(getApplicationContext(), "i+1 = " + (i - 1), Toast.LENGTH_LONG).show();
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        } else {
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        }
                        startActivity(intent);
                    }
                });
                viewsList.add(view);
                mContainerView.addView(view);

            }
        }
        // Counted from chemistDataview, the same date-filtered list the rows came from.
        if (chemistDataview != null && chemistDataview.size() > 0) {
            for (ChemistVisitReportData visit : chemistDataview) {
                // A visit counts as mappable when its latitude is recorded and parses to a value
                // other than 0.0.
                if (!TextUtils.isEmpty(visit.getChemists_Visit_latitude()) && !visit.getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND") && Double.parseDouble(visit.getChemists_Visit_latitude()) != 0.0) {
                    mappableCount++;
                }
            }
        }

        // Unlike showOrHideViewMaps, this both hides and shows the button. INVISIBLE keeps its
        // space in the layout.
        if (mappableCount == 0) {
            viewmapbutton.setVisibility(View.INVISIBLE);
        } else {
            viewmapbutton.setVisibility(View.VISIBLE);
        }

        // The empty view follows the number of date-matched rows, not the size of the raw chemist
        // list.
        if (size == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Draws hospital rows for the Hospital filter in geo mode from hospitalDataview, the hospital
     * visits whose date text matches mSelectedDate. Rows show the hospital account number, and the
     * letter H when the name is null. Map button and empty view follow the same rules as the
     * chemist loader.
     */
    private void  loadDataHospital(){
        if (viewsList.size() > 0) {
            viewsList.clear();
            mContainerView.removeAllViews();
        }
        mContainerView = (LinearLayout) findViewById(R.id.parent_view);
        int mappableCount = 0;
        int size=0;

        if (isfromGeo && hospitalData != null) {
            size = hospitalData.size();
            hospitalDataview=new ArrayList<>();
            for (HospitalModel d1 : hospitalData) {
                if (mSelectedDate.equalsIgnoreCase(d1.getDCR_Actual_Date())){
                    hospitalDataview.add(d1);
                }
            }
            size= hospitalDataview.size();
        }
        for (int i = 0; i <= size - 1; i++) {
            final View view = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_doctor_list_item, null);
            TextView txtDoctorIcon = (TextView) view.findViewById(R.id.doctor_icon);
            TextView txtDoctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView txtDoctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            TextView txtDoctorAddress = (TextView) view.findViewById(R.id.doctor_address);
            final View view_parent = view.findViewById(R.id.view_parent);
            final View mPrimaryDetailsView = view.findViewById(R.id.view_primary_details);
            final View mSecondaryDetailsView = view.findViewById(R.id.view_secondary_details);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.view_hourly_details);
            View mGeoLocationView = view.findViewById(R.id.view_geo_location_details);
            View map_view = view.findViewById(R.id.view_map);
            if (isfromGeo) {
                map_view.setVisibility(View.VISIBLE);
                mGeoLocationView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                CustomFontTextView txtMeetingTime = (CustomFontTextView) view.findViewById(R.id.txt_meeting_time);
                CustomFontTextView txtEnterredVia = (CustomFontTextView) view.findViewById(R.id.txt_entered_via);
                CustomFontTextView txtDcrDate = (CustomFontTextView) view.findViewById(R.id.txt_dcr_details);
                CustomFontTextView txtCallActivity = (CustomFontTextView) view.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView txtAddress = (CustomFontTextView) view.findViewById(R.id.txt_location_of_entry);
                txtMeetingTime.setText(TextUtils.isEmpty(hospitalDataview.get(i).getVisit_Time()) ? hospitalDataview.get(i).getVisit_Mode() : hospitalDataview.get(i).getVisit_Time());
                // Updated_Date_Time goes into the entered-via field, which is hidden just below.
                txtEnterredVia.setText(hospitalDataview.get(i).getUpdated_Date_Time());
                txtDcrDate.setText(hospitalDataview.get(i).getDCR_Actual_Date());
                txtCallActivity.setText(hospitalDataview.get(i).getDCR_Actual_Date());
                txtAddress.setVisibility(View.GONE);
                txtEnterredVia.setVisibility(View.GONE);

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                GradientDrawable shape = (GradientDrawable) txtDoctorIcon.getBackground().mutate();
                final String dName = hospitalDataview.get(i).getHospital_Name();
                if (hospitalDataview.get(i).getHospital_Name() == null) {
                    String c = "H";
                    txtDoctorIcon.setText(c);
                } else {
                    txtDoctorIcon.setText(dName.substring(0, 1).toUpperCase());
                }
                shape.setColor(color);
                txtDoctorName.setText(hospitalDataview.get(i).getHospital_Name());
                txtDoctorDetails.setText((TextUtils.isEmpty(hospitalDataview.get(i).getHospital_Account_Number()) ? getString(R.string.n_a) : hospitalDataview.get(i).getHospital_Account_Number()) + "||");
                txtDoctorAddress.setText(hospitalDataview.get(i).getRegion_Name());
                double lattitude=0.0;
                double longitude=0.0;
                // Only the latitude is tested, for empty, 0.0 or NOT_FOUND. The longitude is
                // parsed whenever the latitude passes, so it must then be numeric or parseDouble
                // throws.
                if (!TextUtils.isEmpty(hospitalDataview.get(i).getLatitude()) && !hospitalDataview.get(i).getLatitude().equalsIgnoreCase("0.0")&&!hospitalDataview.get(i).getLatitude().equalsIgnoreCase("NOT_FOUND")) {
                    lattitude = Double.parseDouble(hospitalDataview.get(i).getLatitude());
                    longitude = Double.parseDouble(hospitalDataview.get(i).getLongitude());
                }
                final double finalLattitude = lattitude;
                final double finalLongitude = longitude;
                final CustomFontTextView txtViewMap = (CustomFontTextView) view.findViewById(R.id.view_google_map);
                final CustomFontTextView txtLatLong = (CustomFontTextView) view.findViewById(R.id.txt_lat_long);
                final ImageView mImageEdit = (ImageView) view.findViewById(R.id.editoradddoctorLocation);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isVisible = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            view_secondary_details.setVisibility(View.GONE);
                            View view_primary_details = v1.findViewById(R.id.view_primary_details);
                            view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        if (isVisible) {
                            mSecondaryDetailsView.setVisibility(View.GONE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            mSecondaryDetailsView.setVisibility(View.VISIBLE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));

                        }
                    }
                });

                // Same int-truncation test as the chemist rows: both whole parts must be non-zero
                // for the text to show.
                if ((int) finalLattitude != 0 && (int) finalLongitude != 0) {

                    txtViewMap.setVisibility(View.VISIBLE);
                    txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length() > 10) ? String.valueOf(finalLattitude).substring(0, 10) : String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length() > 10) ? String.valueOf(finalLongitude).substring(0, 10) : String.valueOf(finalLongitude)).toString());
                } else {
                    txtViewMap.setVisibility(View.INVISIBLE);
                    txtLatLong.setText(getString(R.string.n_a));
                }

                if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                    txtViewMap.setVisibility(View.INVISIBLE);

                }else {
                    txtViewMap.setVisibility(View.VISIBLE);

                }

                mImageEdit.setVisibility(View.GONE);
                txtViewMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude + "?z=15&q=" + finalLattitude + "," + finalLongitude));
                        startActivity(intent);
                    }
                });

                mImageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = 0;
                        boolean isVisible = false;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            if (view_secondary_details.getVisibility() == View.VISIBLE) {
                                Log.d("Safe", "break");
                                isVisible = true;
                            }
                            i++;
                            if (isVisible) {
                                break;
                            }
                        }

                        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                        DCRDoctorVisit getDCR = mDcrDoctorVisitsByDate.get(i - 1);

                        if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                            Toast.makeText(getApplicationContext(), "i+1 = " + (i - 1), Toast.LENGTH_LONG).show();
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        } else {
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        }
                        startActivity(intent);
                    }
                });
                viewsList.add(view);
                mContainerView.addView(view);

            }
                }

        // A hospital counts as mappable when its latitude is present, not NOT_FOUND, and parses to
        // something other than 0.0. A non-numeric latitude throws here.
        if (hospitalDataview != null && hospitalDataview.size() > 0) {
                for (HospitalModel visit : hospitalDataview) {
                    if (!TextUtils.isEmpty(visit.getLatitude()) && !visit.getLatitude().equalsIgnoreCase("NOT_FOUND") && Double.parseDouble(visit.getLatitude()) != 0.0) {
                        mappableCount++;
                    }
                }
            }

        if (mappableCount == 0) {
            viewmapbutton.setVisibility(View.INVISIBLE);
        } else {
            viewmapbutton.setVisibility(View.VISIBLE);
        }

        if (size == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Draws reminder rows for the Reminder filter in geo mode from reminderDataview, the reminder
     * records whose date text matches mSelectedDate. Name, region and code come from the Entity
     * fields, and a null name gives the letter R.
     */
    private void loadDataReminder(){
        if (viewsList.size() > 0) {
            viewsList.clear();
            mContainerView.removeAllViews();
        }
        mContainerView = (LinearLayout) findViewById(R.id.parent_view);
        int mappableCount = 0;
        int size=0;

        if (isfromGeo && reminderData != null) {
            size = reminderData.size();
            reminderDataview=new ArrayList<>();
            for (DCRDoctorVisit d1 : reminderData) {
                if (mSelectedDate.equalsIgnoreCase(d1.getDCR_Actual_Date())){
                    reminderDataview.add(d1);
                }
            }
            size= reminderDataview.size();
        }
        for (int i = 0; i <= size - 1; i++) {
            final View view = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_doctor_list_item, null);
            TextView txtDoctorIcon = (TextView) view.findViewById(R.id.doctor_icon);
            TextView txtDoctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView txtDoctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            TextView txtDoctorAddress = (TextView) view.findViewById(R.id.doctor_address);
            final View view_parent = view.findViewById(R.id.view_parent);
            final View mPrimaryDetailsView = view.findViewById(R.id.view_primary_details);
            final View mSecondaryDetailsView = view.findViewById(R.id.view_secondary_details);
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.view_hourly_details);
            View mGeoLocationView = view.findViewById(R.id.view_geo_location_details);
            View map_view = view.findViewById(R.id.view_map);
            if (isfromGeo) {
                map_view.setVisibility(View.VISIBLE);
                mGeoLocationView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                CustomFontTextView txtMeetingTime = (CustomFontTextView) view.findViewById(R.id.txt_meeting_time);
                CustomFontTextView txtEnterredVia = (CustomFontTextView) view.findViewById(R.id.txt_entered_via);
                CustomFontTextView txtDcrDate = (CustomFontTextView) view.findViewById(R.id.txt_dcr_details);
                CustomFontTextView txtCallActivity = (CustomFontTextView) view.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView txtAddress = (CustomFontTextView) view.findViewById(R.id.txt_location_of_entry);
                // Meeting time falls back to the visit mode. The entered-via field is hidden
                // without being filled for reminders.
                txtMeetingTime.setText(TextUtils.isEmpty(reminderDataview.get(i).getVisit_Time()) ? reminderDataview.get(i).getVisit_Mode() : reminderDataview.get(i).getVisit_Time());
                txtDcrDate.setText(reminderDataview.get(i).getDCR_Actual_Date());
                txtCallActivity.setText(reminderDataview.get(i).getDCR_Actual_Date());
                txtAddress.setVisibility(View.GONE);
                txtEnterredVia.setVisibility(View.GONE);

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                GradientDrawable shape = (GradientDrawable) txtDoctorIcon.getBackground().mutate();
                final String dName = reminderDataview.get(i).getEntity_Name();
                if (reminderDataview.get(i).getEntity_Name() == null) {
                    String c = "R";
                    txtDoctorIcon.setText(c);
                } else {
                    txtDoctorIcon.setText(dName.substring(0, 1).toUpperCase());
                }
                shape.setColor(color);
                txtDoctorName.setText(reminderDataview.get(i).getEntity_Name());
                txtDoctorDetails.setText((TextUtils.isEmpty(reminderDataview.get(i).getMDL_Number()) ? getString(R.string.n_a) : reminderDataview.get(i).getMDL_Number()) + "||");
                txtDoctorAddress.setText(reminderDataview.get(i).getEntity_Region_Name());
                double lattitude=0.0;
                double longitude=0.0;
                // Same latitude-only test as the hospital rows; the longitude must be numeric
                // whenever the latitude passes.
                if (!TextUtils.isEmpty(reminderDataview.get(i).getLattitude()) && !reminderDataview.get(i).getLattitude().equalsIgnoreCase("0.0")&&!reminderDataview.get(i).getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    longitude = Double.parseDouble(reminderDataview.get(i).getLongitude());
                    lattitude = Double.parseDouble(reminderDataview.get(i).getLattitude());
                }
                final double finalLattitude = lattitude;
                final double finalLongitude = longitude;
                final CustomFontTextView txtViewMap = (CustomFontTextView) view.findViewById(R.id.view_google_map);
                final CustomFontTextView txtLatLong = (CustomFontTextView) view.findViewById(R.id.txt_lat_long);
                final ImageView mImageEdit = (ImageView) view.findViewById(R.id.editoradddoctorLocation);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isVisible = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            view_secondary_details.setVisibility(View.GONE);
                            View view_primary_details = v1.findViewById(R.id.view_primary_details);
                            view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        if (isVisible) {
                            mSecondaryDetailsView.setVisibility(View.GONE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            mSecondaryDetailsView.setVisibility(View.VISIBLE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));

                        }
                    }
                });

                if ((int) finalLattitude != 0 && (int) finalLongitude != 0) {

                    txtViewMap.setVisibility(View.VISIBLE);
                    txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length() > 10) ? String.valueOf(finalLattitude).substring(0, 10) : String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length() > 10) ? String.valueOf(finalLongitude).substring(0, 10) : String.valueOf(finalLongitude)).toString());
                } else {
                    txtViewMap.setVisibility(View.INVISIBLE);
                    txtLatLong.setText(getString(R.string.n_a));
                }

                if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                    txtViewMap.setVisibility(View.INVISIBLE);

                }else {
                    txtViewMap.setVisibility(View.VISIBLE);

                }

                mImageEdit.setVisibility(View.GONE);
                txtViewMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude + "?z=15&q=" + finalLattitude + "," + finalLongitude));
                        startActivity(intent);
                    }
                });

                mImageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = 0;
                        boolean isVisible = false;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            if (view_secondary_details.getVisibility() == View.VISIBLE) {
                                Log.d("Safe", "break");
                                isVisible = true;
                            }
                            i++;
                            if (isVisible) {
                                break;
                            }
                        }

                        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                        DCRDoctorVisit getDCR = mDcrDoctorVisitsByDate.get(i - 1);

                        if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                            Toast.makeText(getApplicationContext(), "i+1 = " + (i - 1), Toast.LENGTH_LONG).show();
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        } else {
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        }
                        startActivity(intent);
                    }
                });
                viewsList.add(view);
                mContainerView.addView(view);

            }
        }

        // Reminders count by text alone: a latitude that is present and neither 0.0 nor NOT_FOUND.
        // No parsing happens here, so a non-numeric value counts rather than throwing.
        if (reminderDataview != null && reminderDataview.size() > 0) {
            for (DCRDoctorVisit visit : reminderDataview) {
                if (!TextUtils.isEmpty(visit.getLattitude())&&!visit.getLattitude().equalsIgnoreCase("0.0")&&!visit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    mappableCount++;
                }
            }
        }

        if (mappableCount == 0) {
            viewmapbutton.setVisibility(View.INVISIBLE);
        } else {
            viewmapbutton.setVisibility(View.VISIBLE);
        }

        if (size == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Draws stockist rows for the Stockist filter in geo mode from filterStockiestData, the
     * stockist visits whose date text matches mSelectedDate. Rows show the stockist MDL number,
     * and the letter S when the name is null.
     */
    private void loadDataStockist(){

        if (viewsList.size() > 0) {
            viewsList.clear();
            mContainerView.removeAllViews();
        }
        mContainerView = (LinearLayout) findViewById(R.id.parent_view);
        int mappableCount = 0;
        int size=0;

        if (isfromGeo && stockistData != null) {
            size = stockistData.size();
            filterStockiestData=new ArrayList<>();
            for (DCRStockiest d1 : stockistData) {
                if (mSelectedDate.equalsIgnoreCase(d1.getDCR_Actual_Date())){
                    filterStockiestData.add(d1);
                }
            }
            size=filterStockiestData.size();
        }
        for (int i = 0; i <= size - 1; i++) {
            final   View view = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_doctor_list_item, null);
            TextView txtDoctorIcon = (TextView) view.findViewById(R.id.doctor_icon);
            TextView txtDoctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView txtDoctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            TextView txtDoctorAddress = (TextView) view.findViewById(R.id.doctor_address);
            final View view_parent = view.findViewById(R.id.view_parent);
            final View mPrimaryDetailsView = view.findViewById(R.id.view_primary_details);
            final View mSecondaryDetailsView = view.findViewById(R.id.view_secondary_details);
            final LinearLayout layout=(LinearLayout)view.findViewById(R.id.view_hourly_details);
            View mGeoLocationView = view.findViewById(R.id.view_geo_location_details);
            View map_view = view.findViewById(R.id.view_map);
            if (isfromGeo){
                map_view.setVisibility(View.VISIBLE);
                mGeoLocationView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                CustomFontTextView txtMeetingTime = (CustomFontTextView)view.findViewById(R.id.txt_meeting_time);
                CustomFontTextView txtEnterredVia=(CustomFontTextView) view.findViewById(R.id.txt_entered_via);
                CustomFontTextView txtDcrDate=(CustomFontTextView) view.findViewById(R.id.txt_dcr_details);
                CustomFontTextView txtCallActivity=(CustomFontTextView) view.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView txtAddress=(CustomFontTextView) view.findViewById(R.id.txt_location_of_entry);
                txtMeetingTime.setText(TextUtils.isEmpty(filterStockiestData.get(i).getVisit_Time()) ? filterStockiestData.get(i).getVisit_Mode(): filterStockiestData.get(i).getVisit_Time());
                txtDcrDate.setText(filterStockiestData.get(i).getDCR_Actual_Date());
                txtCallActivity.setText(filterStockiestData.get(i).getDCR_Actual_Date());
                txtAddress.setVisibility(View.GONE);
                txtEnterredVia.setVisibility(View.GONE);

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                GradientDrawable shape = (GradientDrawable) txtDoctorIcon.getBackground().mutate();
                final String dName = filterStockiestData.get(i).getStockiest_Name();
                if (filterStockiestData.get(i).getStockiest_Name() == null){
                    String c = "S";
                    txtDoctorIcon.setText(c);
                }else{
                    txtDoctorIcon.setText(dName.substring(0,1).toUpperCase());
                }
                shape.setColor(color);
                txtDoctorName.setText(filterStockiestData.get(i).getStockiest_Name());
                txtDoctorDetails.setText((TextUtils.isEmpty(filterStockiestData.get(i).getStockist_MDL_Number()) ? getString(R.string.n_a) : filterStockiestData.get(i).getStockist_MDL_Number()) + "||");
                txtDoctorAddress.setText(filterStockiestData.get(i).getRegion_Name());
                double lattitude=0.0;
                double longitude=0.0;
                // Latitude-only test as for hospitals; a passing latitude needs a numeric
                // longitude beside it.
                if(!TextUtils.isEmpty(filterStockiestData.get(i).getLatitude()) && !filterStockiestData.get(i).getLatitude().equalsIgnoreCase("0.0")&&!filterStockiestData.get(i).getLatitude().equalsIgnoreCase("NOT_FOUND")) {
                    longitude=Double.parseDouble(filterStockiestData.get(i).getLongitude());
                    lattitude=Double.parseDouble(filterStockiestData.get(i).getLatitude());
                }
                final double finalLattitude = lattitude;
                final double finalLongitude = longitude;
                final CustomFontTextView txtViewMap = (CustomFontTextView)view.findViewById(R.id.view_google_map);
                final CustomFontTextView txtLatLong=(CustomFontTextView)view.findViewById(R.id.txt_lat_long);
                final ImageView mImageEdit=(ImageView)view.findViewById(R.id.editoradddoctorLocation);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isVisible  = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                        for(View v1 : viewsList)
                        {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            view_secondary_details.setVisibility(View.GONE);
                            View view_primary_details = v1.findViewById(R.id.view_primary_details);
                            view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        if(isVisible)
                        {
                            mSecondaryDetailsView.setVisibility(View.GONE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        else {
                            mSecondaryDetailsView.setVisibility(View.VISIBLE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));

                        }
                    }
                });

                if((int)finalLattitude!=0 && (int)finalLongitude!=0){
                    txtViewMap.setVisibility(View.VISIBLE);
                    txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length()>10)?String.valueOf(finalLattitude).substring(0,10):String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length()>10)?String.valueOf(finalLongitude).substring(0,10):String.valueOf(finalLongitude)).toString());
                }else{
                    txtViewMap.setVisibility(View.INVISIBLE);

                    txtLatLong.setText(getString(R.string.n_a));
                }
                if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                    txtViewMap.setVisibility(View.INVISIBLE);

                }else {
                    txtViewMap.setVisibility(View.VISIBLE);

                }
                mImageEdit.setVisibility(View.GONE);
                txtViewMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude + "?z=15&q=" + finalLattitude + "," + finalLongitude));
                        startActivity(intent);
                    }
                });
                mImageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = 0;
                        boolean isVisible = false;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            if (view_secondary_details.getVisibility() == View.VISIBLE) {
                                Log.d("Safe", "break");
                                isVisible = true;
                            }
                            i++;
                            if (isVisible) {
                                break;
                            }
                        }

                        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                        DCRDoctorVisit getDCR = mDcrDoctorVisitsByDate.get(i - 1);

                        if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                            Toast.makeText(getApplicationContext(), "i+1 = " + (i - 1), Toast.LENGTH_LONG).show();
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        } else {
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        }
                        startActivity(intent);
                    }
                });
                viewsList.add(view);
                mContainerView.addView(view);

            }
        }
        if (filterStockiestData != null && filterStockiestData.size()>0) {
            for (DCRStockiest visit : filterStockiestData) {
                // A stockist counts when its latitude is present, not NOT_FOUND, and parses to a
                // value other than 0.0.
                if (!TextUtils.isEmpty(visit.getLatitude()) && !visit.getLatitude().equalsIgnoreCase("NOT_FOUND") && Double.parseDouble(visit.getLatitude()) != 0.0) {
                    mappableCount++;
                }
            }
        }

        if (mappableCount == 0) {
            viewmapbutton.setVisibility(View.INVISIBLE);
        } else {
           viewmapbutton.setVisibility(View.VISIBLE);
        }

        if (size == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Draws geo-mode rows from mDcrDoctorVisitsByDate, as built by loadDocotorVisitByDate or
     * loadgeoDoctor. Outside geo mode size stays 0, so old rows are cleared and none are added.
     */
    private void loadData() {

        if (viewsList.size() > 0) {
            viewsList.clear();
            mContainerView.removeAllViews();
        }
        mContainerView = (LinearLayout) findViewById(R.id.parent_view);
        int mappableCount = 0;
        int size=0;
        if (isfromGeo) {
        size = mDcrDoctorVisitsByDate.size();
    }

        for (int i = 0; i <= size - 1; i++) {
            final View view = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_doctor_list_item, null);
            TextView txtDoctorIcon = (TextView) view.findViewById(R.id.doctor_icon);
            TextView txtDoctorName = (TextView) view.findViewById(R.id.doctor_name);
            TextView txtDoctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            TextView txtDoctorAddress = (TextView) view.findViewById(R.id.doctor_address);
            final View view_parent = view.findViewById(R.id.view_parent);
            final View mPrimaryDetailsView = view.findViewById(R.id.view_primary_details);
            final View mSecondaryDetailsView = view.findViewById(R.id.view_secondary_details);
            final LinearLayout layout=(LinearLayout)view.findViewById(R.id.view_hourly_details);
            View mGeoLocationView = view.findViewById(R.id.view_geo_location_details);
            View map_view = view.findViewById(R.id.view_map);
            if (isfromGeo) {
                map_view.setVisibility(View.VISIBLE);
                mGeoLocationView.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                CustomFontTextView txtMeetingTime = (CustomFontTextView) view.findViewById(R.id.txt_meeting_time);
                CustomFontTextView txtEnterredVia = (CustomFontTextView) view.findViewById(R.id.txt_entered_via);
                CustomFontTextView txtDcrDate = (CustomFontTextView) view.findViewById(R.id.txt_dcr_details);
                CustomFontTextView txtCallActivity = (CustomFontTextView) view.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView txtAddress = (CustomFontTextView) view.findViewById(R.id.txt_location_of_entry);
                // Joins time and mode with a space, using the n_a text for either missing part.
                // Example: no time and mode AM give the n_a text followed by AM.
                txtMeetingTime.setText((TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getVisit_Time()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getVisit_Time()) + " " + (TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getVisit_Mode()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getVisit_Mode()));
                txtEnterredVia.setText(mDcrDoctorVisitsByDate.get(i).getSource_Of_Entry());
                txtDcrDate.setText(mDcrDoctorVisitsByDate.get(i).getDCR_Actual_Date());
                txtCallActivity.setText(mDcrDoctorVisitsByDate.get(i).getDCR_Actual_Date());
                // The address shows the recorded location, or the not_found text when it is empty.
                txtAddress.setText((!TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getLocation()) ? mDcrDoctorVisitsByDate.get(i).getLocation() : getString(R.string.not_found)));

                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                GradientDrawable shape = (GradientDrawable) txtDoctorIcon.getBackground().mutate();
                final String dName = mDcrDoctorVisitsByDate.get(i).getDoctor_Name();
                if (mDcrDoctorVisitsByDate.get(i).getDoctor_Name() == null) {
                    String d = "D";
                    txtDoctorIcon.setText(d);
                } else {
                    txtDoctorIcon.setText(dName.substring(0, 1).toUpperCase());
                }
                shape.setColor(color);
                txtDoctorName.setText(mDcrDoctorVisitsByDate.get(i).getDoctor_Name());
                // Details read MDL|speciality|category, with the n_a text in place of each empty
                // part.
                txtDoctorDetails.setText((TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getMDL_Number()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getMDL_Number()) + "|" + (TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getSpeciality_Name()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getSpeciality_Name()) + "|" + (TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getCategory_Name()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getCategory_Name()));
                txtDoctorAddress.setText(mDcrDoctorVisitsByDate.get(i).getRegion_Name());
                double lattitude = 0.0;
                double longitude = 0.0;
                // Here the exact text 0.0 also counts as no location, besides empty and NOT_FOUND.
                // The longitude is parsed whenever the latitude passes.
                if (!TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getLattitude()) && !mDcrDoctorVisitsByDate.get(i).getLattitude().equalsIgnoreCase("0.0") && !mDcrDoctorVisitsByDate.get(i).getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    longitude = Double.parseDouble(mDcrDoctorVisitsByDate.get(i).getLongitude());
                    lattitude = Double.parseDouble(mDcrDoctorVisitsByDate.get(i).getLattitude());
                }
                final double finalLattitude = lattitude;
                final double finalLongitude = longitude;
                final CustomFontTextView txtViewMap = (CustomFontTextView) view.findViewById(R.id.view_google_map);
                final CustomFontTextView txtLatLong = (CustomFontTextView) view.findViewById(R.id.txt_lat_long);
                final ImageView mImageEdit = (ImageView) view.findViewById(R.id.editoradddoctorLocation);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean isVisible = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            view_secondary_details.setVisibility(View.GONE);
                            View view_primary_details = v1.findViewById(R.id.view_primary_details);
                            view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        if (isVisible) {
                            mSecondaryDetailsView.setVisibility(View.GONE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            mSecondaryDetailsView.setVisibility(View.VISIBLE);
                            mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));

                        }
                    }
                });

                if ((int) finalLattitude != 0 && (int) finalLongitude != 0) {

                    txtViewMap.setVisibility(View.VISIBLE);
                    txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length() > 10) ? String.valueOf(finalLattitude).substring(0, 10) : String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length() > 10) ? String.valueOf(finalLongitude).substring(0, 10) : String.valueOf(finalLongitude)).toString());
                } else {
                    txtViewMap.setVisibility(View.INVISIBLE);
                    txtLatLong.setText(getString(R.string.n_a));
                }
                if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                    txtViewMap.setVisibility(View.INVISIBLE);

                }else {
                    txtViewMap.setVisibility(View.VISIBLE);

                }
                mImageEdit.setVisibility(View.GONE);
                txtViewMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude + "?z=15&q=" + finalLattitude + "," + finalLongitude));
                        startActivity(intent);
                    }
                });

                mImageEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = 0;
                        boolean isVisible = false;
                        for (View v1 : viewsList) {
                            View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                            if (view_secondary_details.getVisibility() == View.VISIBLE) {
                                Log.d("Safe", "break");
                                isVisible = true;
                            }
                            i++;
                            if (isVisible) {
                                break;
                            }
                        }

                        Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                        DCRDoctorVisit getDCR = mDcrDoctorVisitsByDate.get(i - 1);

                        if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                            Toast.makeText(getApplicationContext(), "i+1 = " + (i - 1), Toast.LENGTH_LONG).show();
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        } else {
                            intent.putExtra("geoobj", getDCR);
                            intent.putExtra("isfrom", "GEO");
                        }
                        startActivity(intent);
                    }
                });
                viewsList.add(view);
                mContainerView.addView(view);

            }}
        // The map button and empty view are updated only when the list has entries; with an empty
        // list they keep their earlier state.
        if (mDcrDoctorVisitsByDate != null && mDcrDoctorVisitsByDate.size() > 0) {
            for (DCRDoctorVisit visit : mDcrDoctorVisitsByDate) {
                if (!TextUtils.isEmpty(visit.getLattitude()) && !visit.getLattitude().equalsIgnoreCase("0.0") && !visit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    mappableCount++;
                }
            }

            if (mappableCount == 0) {
                viewmapbutton.setVisibility(View.INVISIBLE);
            } else {
                viewmapbutton.setVisibility(View.VISIBLE);
            }

            if (size == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Draws either geo rows from mDcrDoctorVisitsByDate or hourly-report rows from the list passed
     * in. The parameter hides the field of the same name, so mHDReports here means the argument,
     * while sortHDReportsData still reads the field. A null list in hourly mode shows the No
     * Records Found dialog and draws nothing.
     */
    private void loadData(ArrayList<HDReports> mHDReports ) {

        if (viewsList.size() > 0) {
            viewsList.clear();
            mContainerView.removeAllViews();
        }
        mContainerView = (LinearLayout) findViewById(R.id.parent_view);
        int size = 0;
        int mappableCount=0;

        if(this.isfromGeo) {
            size = mDcrDoctorVisitsByDate.size();
        }
        else {
            if (mHDReports != null) {
                size=mHDReports.size();
            }else{
                showErrorDialog();
            }
        }
       for(int i = 0;i<= size-1;i++){
           final View view = getLayoutInflater().inflate(R.layout.dcr_doctor_visit_doctor_list_item, null);
                TextView txtDoctorIcon = (TextView)view.findViewById(R.id.doctor_icon);
                TextView txtDoctorName = (TextView)view.findViewById(R.id.doctor_name);
                TextView txtDoctorDetails = (TextView)view.findViewById(R.id.doctor_details);
                TextView txtDoctorAddress = (TextView)view.findViewById(R.id.doctor_address);
                final View view_parent = view.findViewById(R.id.view_parent);
                final View mPrimaryDetailsView = view.findViewById(R.id.view_primary_details);
                final View mSecondaryDetailsView = view.findViewById(R.id.view_secondary_details);
               final LinearLayout layout=(LinearLayout)view.findViewById(R.id.view_hourly_details);
                View mGeoLocationView = view.findViewById(R.id.view_geo_location_details);
               View map_view = view.findViewById(R.id.view_map);
                if(isfromGeo){
                    map_view.setVisibility(View.VISIBLE);
                    mGeoLocationView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    CustomFontTextView txtMeetingTime = (CustomFontTextView)view.findViewById(R.id.txt_meeting_time);
                    CustomFontTextView txtEnterredVia=(CustomFontTextView) view.findViewById(R.id.txt_entered_via);
                    CustomFontTextView txtDcrDate=(CustomFontTextView) view.findViewById(R.id.txt_dcr_details);
                    CustomFontTextView txtCallActivity=(CustomFontTextView) view.findViewById(R.id.txt_doctor_visit_details);
                    CustomFontTextView txtAddress=(CustomFontTextView) view.findViewById(R.id.txt_location_of_entry);
                    txtMeetingTime.setText(TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getVisit_Time()) ? mDcrDoctorVisitsByDate.get(i).getVisit_Mode(): mDcrDoctorVisitsByDate.get(i).getVisit_Time());
                    txtEnterredVia.setText(mDcrDoctorVisitsByDate.get(i).getSource_Of_Entry());
                    txtDcrDate.setText(mDcrDoctorVisitsByDate.get(i).getDCR_Actual_Date());
                    txtCallActivity.setText(mDcrDoctorVisitsByDate.get(i).getDCR_Actual_Date());
                    txtAddress.setText((!TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getLocation())?mDcrDoctorVisitsByDate.get(i).getLocation():getString(R.string.not_found)));

                    Random rnd = new Random();
                    int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                    GradientDrawable shape = (GradientDrawable)txtDoctorIcon.getBackground();
                    // The name is trimmed first. Its first letter is shown only when something is
                    // left; otherwise the icon keeps its layout text.
                    if (!TextUtils.isEmpty( mDcrDoctorVisitsByDate.get(i).getDoctor_Name().trim())) {
                        txtDoctorIcon.setText(String.valueOf( mDcrDoctorVisitsByDate.get(i).getDoctor_Name().trim().charAt(0)).toUpperCase());
                    }
                    shape.setColor(color);
                    txtDoctorName.setText(mDcrDoctorVisitsByDate.get(i).getDoctor_Name().trim());
                    txtDoctorDetails.setText((TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getMDL_Number()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getMDL_Number()) + "|" + (TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getSpeciality_Name()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getSpeciality_Name()) + "|" + (TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getCategory_Name()) ? getString(R.string.n_a) : mDcrDoctorVisitsByDate.get(i).getCategory_Name()));
                    txtDoctorAddress.setText(mDcrDoctorVisitsByDate.get(i).getRegion_Name());
                    double lattitude=0.0;
                    double longitude=0.0;
                    // The exact text 0.0, empty and NOT_FOUND all leave the row at 0.0, 0.0.
                    if (!TextUtils.isEmpty(mDcrDoctorVisitsByDate.get(i).getLattitude()) && !mDcrDoctorVisitsByDate.get(i).getLattitude().equalsIgnoreCase("0.0")&&!mDcrDoctorVisitsByDate.get(i).getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                        lattitude=Double.parseDouble(mDcrDoctorVisitsByDate.get(i).getLattitude());
                        longitude=Double.parseDouble(mDcrDoctorVisitsByDate.get(i).getLongitude());
                    }
                    final double finalLattitude = lattitude;
                    final double finalLongitude = longitude;
                    final CustomFontTextView txtViewMap = (CustomFontTextView)view.findViewById(R.id.view_google_map);
                    final CustomFontTextView txtLatLong=(CustomFontTextView)view.findViewById(R.id.txt_lat_long);
                    final ImageView mImageEdit=(ImageView)view.findViewById(R.id.editoradddoctorLocation);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final boolean isVisible  = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                            for(View v1 : viewsList)
                            {
                                View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                                view_secondary_details.setVisibility(View.GONE);
                                View view_primary_details = v1.findViewById(R.id.view_primary_details);
                                view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                            if(isVisible)
                            {
                                mSecondaryDetailsView.setVisibility(View.GONE);
                                mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                            else
                            {
                                mSecondaryDetailsView.setVisibility(View.VISIBLE);
                                mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));

                            }
                        }
                    });

                    if((int)finalLattitude!=0 && (int)finalLongitude!=0){

                        txtViewMap.setVisibility(View.VISIBLE);
                        txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length()>10)?String.valueOf(finalLattitude).substring(0,10):String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length()>10)?String.valueOf(finalLongitude).substring(0,10):String.valueOf(finalLongitude)).toString());
                    }else{
                        txtViewMap.setVisibility(View.INVISIBLE);
                        txtLatLong.setText(getString(R.string.n_a));
                    }
                    if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                        txtViewMap.setVisibility(View.INVISIBLE);

                    }else {
                        txtViewMap.setVisibility(View.VISIBLE);

                    }
                    mImageEdit.setVisibility(View.GONE);
                    txtViewMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude+"?z=15&q="+finalLattitude+","+finalLongitude));
                            startActivity(intent);
                        }
                    });

                    mImageEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int i=0;
                            boolean isVisible=false;
                            for(View v1 : viewsList)
                            {
                                View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                                if (view_secondary_details.getVisibility() == View.VISIBLE){
                                    Log.d("Safe","break");
                                    isVisible=true;
                                }
                                i++;
                                if (isVisible)
                                {
                                    break;
                                }
                            }

                            Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                            DCRDoctorVisit getDCR =  mDcrDoctorVisitsByDate.get(i-1);
                            if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                                Toast.makeText(getApplicationContext(),"i+1 = "+ (i-1),Toast.LENGTH_LONG).show();
                                intent.putExtra("geoobj",getDCR);
                                intent.putExtra("isfrom","GEO");
                            } else{
                                intent.putExtra("geoobj",getDCR);
                                intent.putExtra("isfrom","GEO");
                            }
                            startActivity(intent);
                        }
                    });
                    viewsList.add(view);
                    mContainerView.addView(view);

                }else{
                    // Hourly rows hide the location block and show the hourly block, which gets
                    // one detail item below.
                    if (mHDReports != null) {
                        map_view.setVisibility(View.GONE);
                        mGeoLocationView.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        // The icon letter is the first character of the trimmed name, in upper
                        // case, when the name is not empty.
                        if (!TextUtils.isEmpty( mHDReports.get(i).getDoctor_Name())) {
                            txtDoctorIcon.setText(String.valueOf( mHDReports.get(i).getDoctor_Name().trim().charAt(0)).toUpperCase());

                        }
                        // An empty name is shown as it is; a non-empty one is trimmed.
                        txtDoctorName.setText(TextUtils.isEmpty(mHDReports.get(i).getDoctor_Name()) ? mHDReports.get(i).getDoctor_Name() : mHDReports.get(i).getDoctor_Name().trim());
                        // In pie-chart mode the details line is hidden for C, S and A records.
                        // Every other type shows MDL|speciality|category, with the n_a text for
                        // missing parts.
                        if (isFromPieChartScreen == true) {
                            if(mHDReports.get(i).getCustomer_Entity_Type().equalsIgnoreCase("C")){
                                txtDoctorDetails.setVisibility(View.GONE);
                            }else if(mHDReports.get(i).getCustomer_Entity_Type().equalsIgnoreCase("S")){
                                txtDoctorDetails.setVisibility(View.GONE);
                            }else if(mHDReports.get(i).getCustomer_Entity_Type().equalsIgnoreCase("A")){
                                txtDoctorDetails.setVisibility(View.GONE);
                            }
                            else {
                                txtDoctorDetails.setText((TextUtils.isEmpty(mHDReports.get(i).getMDL_Number()) ? getString(R.string.n_a) : mHDReports.get(i).getMDL_Number()) + "|" + (TextUtils.isEmpty(mHDReports.get(i).getSpecilaity_Name()) ? getString(R.string.n_a) : mHDReports.get(i).getSpecilaity_Name()) + "|" + (TextUtils.isEmpty(mHDReports.get(i).getDoctor_Category()) ? getString(R.string.n_a) : mHDReports.get(i).getDoctor_Category()));
                            }
                        } else {
                            txtDoctorDetails.setText((TextUtils.isEmpty(mHDReports.get(i).getMDL_Number()) ? getString(R.string.n_a) : mHDReports.get(i).getMDL_Number()) + "|" + (TextUtils.isEmpty(mHDReports.get(i).getSpecilaity_Name()) ? getString(R.string.n_a) : mHDReports.get(i).getSpecilaity_Name()) + "|" + (TextUtils.isEmpty(mHDReports.get(i).getDoctor_Category()) ? getString(R.string.n_a) : mHDReports.get(i).getDoctor_Category()));
                        }
                        txtDoctorAddress.setText(mHDReports.get(i).getDoctor_Region_Name());
                        // Besides returning matching reports, sortHDReportsData appends this
                        // doctor's code or name to mDoctorUserCodeList.
                        final ArrayList<HDReports> mHourlyArrayList = sortHDReportsData(mHDReports.get(i));

                        // Same accordion behaviour as the geo rows: at most one row open, and
                        // tapping the open row closes it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final boolean isVisible  = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                                for(View v1 : viewsList)
                                {
                                    View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                                    view_secondary_details.setVisibility(View.GONE);
                                    View view_primary_details = v1.findViewById(R.id.view_primary_details);
                                    view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                                }

                                if(isVisible)
                                {
                                    mSecondaryDetailsView.setVisibility(View.GONE);
                                    mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                                }
                                else
                                {
                                    mSecondaryDetailsView.setVisibility(View.VISIBLE);
                                    mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));
                                }
                            }
                        });

                        // The hourly block is cleared, then gets one detail item with this
                        // report's entered and synced times and its location.
                        layout.removeAllViews();
                        View view1 = getLayoutInflater().inflate(R.layout.hourly_report_details_list_item, null);
                        CustomFontTextView txtEnteredDateTime = (CustomFontTextView) view1.findViewById(R.id.txt_entered_date_time);
                        CustomFontTextView txtReportSyncUpTime = (CustomFontTextView) view1.findViewById(R.id.txt_report_sync_up_time);
                        ImageView editmaps = (ImageView) view1.findViewById(R.id.editoradddoctorLocation);
                        // Both times go to DateHelper with the pattern yyyy-MM-dd HH:mm:ss.
                        txtEnteredDateTime.setText(DateHelper.getDateAndTimeFormat(mHDReports.get(i).getEntered_Date_Time(), "yyyy-MM-dd HH:mm:ss"));
                        txtReportSyncUpTime.setText(DateHelper.getDateAndTimeFormat(mHDReports.get(i).getSynced_Date_Time(), "yyyy-MM-dd HH:mm:ss"));
                        double lattitude=0.0;
                        double longitude=0.0;
                        // Coordinates are parsed when the latitude is not empty, 0.0 or NOT_FOUND;
                        // the longitude must then be numeric.
                        if(!TextUtils.isEmpty(mHDReports.get(i).getLatitude()) && !mHDReports.get(i).getLatitude().equalsIgnoreCase("0.0")&&!mHDReports.get(i).getLatitude().equalsIgnoreCase("NOT_FOUND")){
                            lattitude=Double.parseDouble(mHDReports.get(i).getLatitude());
                            longitude=Double.parseDouble(mHDReports.get(i).getLongitude());
                        }
                        final double finalLattitude = lattitude;
                        final double finalLongitude = longitude;
                        final CustomFontTextView txtViewMap = (CustomFontTextView) view1.findViewById(R.id.view_google_map);
                        final CustomFontTextView txtLatLong = (CustomFontTextView) view1.findViewById(R.id.txt_lat_long);

                        // Int truncation again: 0.45 reads as 0, so a point that near zero shows
                        // the n_a text.
                        if((int)finalLattitude!=0 && (int)finalLongitude!=0) {
                            txtViewMap.setVisibility(View.VISIBLE);
                            txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length() > 10) ? String.valueOf(finalLattitude).substring(0, 10) : String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length() > 10) ? String.valueOf(finalLongitude).substring(0, 10) : String.valueOf(finalLongitude)).toString());
                        } else{
                            txtViewMap.setVisibility(View.INVISIBLE);
                            txtLatLong.setText(getString(R.string.n_a));
                        }
                        // The provider decides the link last: hidden for Bing, shown for any other
                        // provider.
                        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                            txtViewMap.setVisibility(View.INVISIBLE);

                        }else {
                            txtViewMap.setVisibility(View.VISIBLE);

                        }

                        editmaps.setVisibility(View.GONE);
                        // Same geo URI as the geo rows: centred at zoom 15 with a marker at the
                        // point.
                        txtViewMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude+ "?z=15&q="+finalLattitude+","+finalLongitude));
                                startActivity(intent);

                            }
                        });
                        editmaps.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                                HDReports hdReports = new HDReports();

                                if (finalLattitude == 0.0 && finalLongitude == 0.0) {

                                    intent.putExtra("HRobject", hdReports);
                                    intent.putExtra("isfrom", "HourlyReport");

                                } else {
                                    intent.putExtra("HRobject", hdReports);
                                    intent.putExtra("isfrom", "HourlyReport");
                                }
                                startActivity(intent);
                            }
                        });


                        layout.addView(view1);
                        viewsList.add(view);
                    } else {
                        if (!mDoctorUserCodeList.contains(mHDReports.get(i).getDoctor_Name()) && !mDoctorUserCodeList.contains(mHDReports.get(i).getDoctor_Code())) {
                            map_view.setVisibility(View.GONE);
                            mGeoLocationView.setVisibility(View.GONE);
                            layout.setVisibility(View.VISIBLE);
                            txtDoctorIcon.setText(String.valueOf( mHDReports.get(i).getDoctor_Name().trim().charAt(0)).toUpperCase());
                            txtDoctorName.setText(mHDReports.get(i).getDoctor_Name().trim());
                            txtDoctorDetails.setText((TextUtils.isEmpty(mHDReports.get(i).getMDL_Number()) ? getString(R.string.n_a) : mHDReports.get(i).getMDL_Number()) + "|" + (TextUtils.isEmpty(mHDReports.get(i).getSpecilaity_Name()) ? getString(R.string.n_a) : mHDReports.get(i).getSpecilaity_Name()) + "|" + (TextUtils.isEmpty(mHDReports.get(i).getDoctor_Category()) ? getString(R.string.n_a) : mHDReports.get(i).getDoctor_Category()));
                            txtDoctorAddress.setText(mHDReports.get(i).getDoctor_Region_Name());
                            sortHDReportsData(mHDReports.get(i));

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final boolean isVisible  = mSecondaryDetailsView.getVisibility() == View.VISIBLE;
                                    for(View v1 : viewsList)
                                    {
                                        View view_secondary_details = v1.findViewById(R.id.view_secondary_details);
                                        view_secondary_details.setVisibility(View.GONE);
                                        View view_primary_details = v1.findViewById(R.id.view_primary_details);
                                        view_primary_details.setBackgroundColor(getResources().getColor(R.color.white));
                                    }

                                    if(isVisible)
                                    {
                                        mSecondaryDetailsView.setVisibility(View.GONE);
                                        mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.white));
                                    }
                                    else
                                    {
                                        mSecondaryDetailsView.setVisibility(View.VISIBLE);
                                        mPrimaryDetailsView.setBackgroundColor(getResources().getColor(R.color.gray_non_pressed));
                                    }
                                }
                            });

                            layout.removeAllViews();
                            View view1 = getLayoutInflater().inflate(R.layout.hourly_report_details_list_item, null);
                            CustomFontTextView txtEnteredDateTime = (CustomFontTextView) view1.findViewById(R.id.txt_entered_date_time);
                            CustomFontTextView txtReportSyncUpTime = (CustomFontTextView) view1.findViewById(R.id.txt_report_sync_up_time);
                            ImageView editmaps = (ImageView) view1.findViewById(R.id.editoradddoctorLocation);
                            txtEnteredDateTime.setText(DateHelper.getDateAndTimeFormat(mHDReports.get(i).getEntered_Date_Time(), "yyyy-MM-dd HH:mm:ss"));
                            txtReportSyncUpTime.setText(DateHelper.getDateAndTimeFormat(mHDReports.get(i).getSynced_Date_Time(), "yyyy-MM-dd HH:mm:ss"));
                            double lattitude=0.0;
                            double longitude=0.0;
                            if(!TextUtils.isEmpty(mHDReports.get(i).getLatitude()) && !mHDReports.get(i).getLatitude().equalsIgnoreCase("0.0")&&!mHDReports.get(i).getLatitude().equalsIgnoreCase("NOT_FOUND")){
                                lattitude=Double.parseDouble(mHDReports.get(i).getLatitude());
                                longitude=Double.parseDouble(mHDReports.get(i).getLongitude());
                            }
                            final double finalLattitude = lattitude;
                            final double finalLongitude = longitude;
                            final CustomFontTextView txtViewMap = (CustomFontTextView) view1.findViewById(R.id.view_google_map);
                            final CustomFontTextView txtLatLong = (CustomFontTextView) view1.findViewById(R.id.txt_lat_long);

                            if((int)finalLattitude!=0 && (int)finalLongitude!=0) {
                                txtViewMap.setVisibility(View.VISIBLE);
                                txtLatLong.setText(new StringBuilder((String.valueOf(finalLattitude).length() > 10) ? String.valueOf(finalLattitude).substring(0, 10) : String.valueOf(finalLattitude)).append("-").append((String.valueOf(finalLongitude).length() > 10) ? String.valueOf(finalLongitude).substring(0, 10) : String.valueOf(finalLongitude)).toString());
                            } else{
                                txtViewMap.setVisibility(View.INVISIBLE);
                                txtLatLong.setText(getString(R.string.n_a));
                            }
                            if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
                                txtViewMap.setVisibility(View.INVISIBLE);

                            }else {
                                txtViewMap.setVisibility(View.VISIBLE);

                            }

                            editmaps.setVisibility(View.GONE);
                            txtViewMap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("geo:" + finalLattitude + "," + finalLongitude+ "?z=15&q="+finalLattitude+","+finalLongitude));
                                    startActivity(intent);

                                }
                            });
                            editmaps.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(DCRDoctorVisitDoctorsListActivity.this, EditPageActivity.class);
                                    HDReports hdReports = new HDReports();

                                    if (finalLattitude == 0.0 && finalLongitude == 0.0) {
                                        intent.putExtra("HRobject", hdReports);
                                        intent.putExtra("isfrom", "HourlyReport");
                                    } else {
                                        intent.putExtra("HRobject", hdReports);
                                        intent.putExtra("isfrom", "HourlyReport");
                                    }
                                    startActivity(intent);
                                }
                            });

                            layout.addView(view1);
                        }
                        viewsList.add(view);
                        mContainerView.addView(view);
                    }
                }

            // Hourly rows join the container here, after their branch; geo rows were added inside
            // their own branch.
            if (isfromGeo == false) {
                viewsList.add(view);
                mContainerView.addView(view);
            }
            if (size == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                viewmapbutton.setVisibility(View.INVISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                viewmapbutton.setVisibility(View.VISIBLE);
            }
        }

        // After the loop, the row count alone decides. No rows shows the empty view and makes the
        // map button INVISIBLE; any row hides the empty view and shows the button. Callers that
        // need the latitude check call showOrHideViewMaps afterwards.
        if (size == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            viewmapbutton.setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            viewmapbutton.setVisibility(View.VISIBLE);
        }

    }

    private void loadHourlyReportData(){

        for (HDReports h1 : mHDReports) {

        }
    }

    /**
     * Shows a No Records Found alert whose OK button closes it. It is kept in mAlertDialog so
     * hideAlertDialog can close it later. loadData uses this no-argument form; the API failure
     * path passes its message to the form that takes one.
     */
    public void showErrorDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(DCRDoctorVisitDoctorsListActivity.this);
        builder.setMessage("No Records Found");
        builder.setTitle("Alert");
        builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Closes the alert from showErrorDialog if it is open. The null check covers the case where
     * none was ever created.
     */
    @Override
    public void hideAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing() == true) {
            mAlertDialog.dismiss();
        }
    }
}
