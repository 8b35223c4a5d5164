/*
 * Shows one selected user's daily call report as a scrolling list of per-date rows. onCreate reads
 * the intent extras and binds the header views. It then starts a chain of repository requests:
 * each success callback stores its list and starts the next request, and the last one calls
 * loadData. Every failure callback only hides the progress dialog and shows the error, so later
 * requests and the rendering are skipped. When the geo flag is set, loadData builds one row per
 * key of the sorted visit-count map and counts the fetched lists by matching date string;
 * otherwise it builds one row per HDReports entry from the counts those entries already carry.
 * setData adds the header lines and status text for a date, and tapping a row opens
 * DCRDoctorVisitDoctorsListActivity for that date.
 */
package com.belvotec.hidoctor.dcr.dcrReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belvotec.hidoctor.API.model.ChemistVisitReportData;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.HDReportsRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fetched lists and the per-row counters are instance fields shared by the callback chain and
 * loadData. The four static collections are held at class level, so every instance and the static
 * setters see the same references.
 */
public class DCRDoctorVisitReportPerUserActivity extends RootActivity {

    LinearLayout mContainerView;

    CollapsingToolbarLayout mCollapsingToolbarLayout;

    Accompanist mSelectedAccompanist;

    CustomFontTextView txtAccompanistDetails;

    CustomFontTextView txtAccompanistArea;

    CustomFontTextView txtAccompanistRegion;

    PrivilegeUtil privilegeUtil;

    /**
     * Built when the activity is constructed, with the activity as its context. getChemistData
     * sets a new chemist callback on it each time it runs.
     */
    HDReportsRepository mHDReportsRepository = new HDReportsRepository(this);

    /**
     * isFromGeo chooses which loadData branch renders. isAddchemist and isAddHospital decide
     * whether chemist and hospital records are added to a geo row's total, and both are forwarded
     * to the detail screen.
     */
    boolean isFromGeo = false;

    boolean isAddchemist = false;
    boolean isAddHospital = false;

    /**
     * Both dates come from the intent and stay null when their extras are absent. Every request in
     * the chain sends them as its start and end dates.
     */
    String mSelectedDate,mSelectedendDate;

    ArrayList<DCRDoctorVisit> doctorGeoData;

    ArrayList<HospitalModel> hospitalGeoData;

    ArrayList<DCRDoctorVisit> reminderGeoData;

    ArrayList<ChemistVisitReportData> ChemistDataGeo;

    ArrayList<DCRStockiest> stockistGeoData;

    /**
     * Written by setData for the date it was just called with. The non-geo loop reads it right
     * after that call.
     */
    boolean hasDCRDate = false;

    /**
     * Scratch counters for the row being built. loadData resets them at the start of each row
     * because they outlive the loop.
     */
    int chemistcount = 0;
    int stockistCount = 0;
    int hospitalCount = 0;
    int activityCount = 0;
    int count = 0;
    /**
     * Defaults to "ALL" unless the intent carries a "status" extra. It is sent as the DCR status
     * in every request.
     */
    String status = "ALL";

    String doctorText,chemistText;
    Context context = this;
    /**
     * Maps a date key to its visit count. In geo mode it supplies one row per key, and its value
     * is the base of that row's total.
     */
    static TreeMap<String,Integer> mDoctorVisitList;

    static Map<String,Integer> mFinalDCRDoctorVisitList;

    /**
     * setData searches these headers once for every rendered row.
     */
    static ArrayList<DCRHeader> mDCRHeaders;

    /**
     * Passed unchanged to the detail screen when a row is tapped.
     */
    static ArrayList<DCRDoctorVisit> dcrDoctorVisits;

    /**
     * Used only to count attendance activities per date. getChemistData creates it, and only a
     * non-empty timesheet response replaces it.
     */
    ArrayList<DCRTimeSheet> dcrTimeSheetArrayList;

    /**
     * Supplies the rows in non-geo mode, each already carrying its per-category counts.
     */
    ArrayList<HDReports> mHDReportsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcrdoctor_visit_report_per_user);

        // getData must run first, because setUpToolbar and every request read
        // mSelectedAccompanist. intializeViews must come before setUpToolbar, which writes into
        // the views it looks up.
        getData();

        intializeViews();

        setUpToolbar();

        // Only starts the chain. Rows appear once the final reminder callback calls loadData.
        getDCRDoctorVisit();
    }

    // Loads doctor visits, then chemist, stockist, hospital, activity and reminder data in turn before rendering
    public void getDCRDoctorVisit()
    {
        // Reset before the request, so a null or empty response leaves an empty, non-null list for
        // setCountData to scan.
        doctorGeoData = new ArrayList<>();
        DCRDoctorVisitRepository doctorVisitRepository = new DCRDoctorVisitRepository(context);
        doctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> lstDCRDoctorVisits) {
                // A null or empty response keeps the empty default, and the chain moves on to
                // chemists either way.
                if (lstDCRDoctorVisits != null && lstDCRDoctorVisits.size() > 0) {
                    doctorGeoData = (ArrayList<DCRDoctorVisit>) lstDCRDoctorVisits;
                }
                getChemistData();
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String errorMsg) {
                hideProgressDialog();

                    showErrorDialog(errorMsg);

            }
        });

        // Company code comes from preferences and the user code from the selected accompanist. The
        // date range and status are the same ones the other requests send.
        DCRParameterV59 dcrParam = new DCRParameterV59();
        dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParam.setUserCode(mSelectedAccompanist.getUser_Code());
        dcrParam.setStartDate(mSelectedDate);
        dcrParam.setEndDate(mSelectedendDate);
        dcrParam.setDCRStatus(status);
        dcrParam.setFlag("F");

        doctorVisitRepository.GetDCRDoctorVisitFromAPIV59(dcrParam);
    }

    private void getChemistData() {
        // Both lists are reset here. The activity step, which runs later, therefore starts from an
        // empty timesheet list if its own response is empty.
        ChemistDataGeo = new ArrayList<>();
        dcrTimeSheetArrayList = new ArrayList<>();
        if (NetworkUtils.isNetworkAvailable(this)) {

            // Hidden again by the stockist success callback or by any failure callback.
            showProgressDialog(getString(R.string.loading));

            mHDReportsRepository.setGetChemistDataReports(new HDReportsRepository.GetChemistDataReports() {
                @Override
                public void GetChemistDataReportSuccess(List<ChemistVisitReportData> chemistVisitReportData) {

                    // Only a non-empty result replaces the empty default.
                    if (chemistVisitReportData.size() > 0) {
                        ChemistDataGeo = (ArrayList<ChemistVisitReportData>) chemistVisitReportData;
                    }

                    getStockistDataFromAPI();
                }

                @Override
                public void GetChemistDataReportFailure(String errorMsg) {
                    hideProgressDialog();
                    showErrorDialog(errorMsg);
                }
            });
            // The region code comes from the logged-in user's preferences, not from the
            // accompanist. The flag "F" matches the doctor request.
            mHDReportsRepository.GetChemistGeoReport(PreferenceUtils.getCompanyCode(DCRDoctorVisitReportPerUserActivity.this),mSelectedAccompanist.getUser_Code() ,PreferenceUtils.getRegionCode(DCRDoctorVisitReportPerUserActivity.this), mSelectedDate,mSelectedendDate,status,"F");

        }
    }

    private void getHospitalPerDayReportDetailsFromAPI() {
        // Reset so a failed or empty hospital response leaves an empty list for loadData and
        // setCountData.
        hospitalGeoData = new ArrayList<>();
        HospitalVisitDetailsRepository hospitalRepository  = new HospitalVisitDetailsRepository(this);
        hospitalRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel lsthospModel,List<HospitalModel> lstDCRHospitalVisits) {
                // The single model in the callback is ignored; only the list is kept.
                if (lstDCRHospitalVisits != null && lstDCRHospitalVisits.size() > 0) {
                    hospitalGeoData = (ArrayList<HospitalModel>) lstDCRHospitalVisits;
                }
                // Hospital is the fourth step; attendance activities come next.
                getAttendanceActivityDetails();
            }

            @Override
            public void GetHospitalFailure(String errorMsg) {
                hideProgressDialog();
                showErrorDialog(errorMsg);
            }
        });
        DCRParameterV59 dparam = new DCRParameterV59();
        dparam.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dparam.setUserCode(mSelectedAccompanist.getUser_Code());
        dparam.setStartDate(mSelectedDate);
        dparam.setEndDate(mSelectedendDate);
        dparam.setDCRStatus(status);
        dparam.setFlag("F");
        hospitalRepository.GetDCRHospitalVisitFromAPIV59(dparam);

    }

    private void getAttendanceActivityDetails()
    {

        // Fifth step of the chain. Unlike the other requests, its parameters send "A" as the flag.
        DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(context);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> dcrTimeSheets) {
                if(dcrTimeSheets!=null && dcrTimeSheets.size()>0)
                {
                    // Only a non-empty response replaces the list created in getChemistData.
                    dcrTimeSheetArrayList = (ArrayList<DCRTimeSheet>) dcrTimeSheets;
                }
                // The reminder request goes out only after timesheets succeed.
                getReminderDoctorVisit();
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String error) {
                hideProgressDialog();
                showErrorDialog(error);
            }
        });
        DCRParameterV59 dcrParam = new DCRParameterV59();
        dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParam.setUserCode(mSelectedAccompanist.getUser_Code());
        dcrParam.setStartDate(mSelectedDate);
        dcrParam.setEndDate(mSelectedendDate);
        dcrParam.setDCRStatus(status);
        dcrParam.setFlag("A");
        dcrTimeSheetRepository.GetTimeSheetEntryV59(dcrParam);
    }

    public void getReminderDoctorVisit() {
        // Reset so an empty reminder response gives setCountData an empty list to scan.
        reminderGeoData = new ArrayList<>();
        RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> lstDCRDoctorVisits) {
                Log.v("dcr_remainrefresh_u","arecalled");
                if (lstDCRDoctorVisits != null && lstDCRDoctorVisits.size() > 0) {
                    reminderGeoData = (ArrayList<DCRDoctorVisit>) lstDCRDoctorVisits;

                }
                // Nothing else calls loadData. Rendering therefore waits until all six requests
                // have succeeded in order.
                loadData();

            }

            @Override
            public void getDCRRemainderVisitFailureCB(String errorMsg) {
                hideProgressDialog();

                showErrorDialog(errorMsg);

            }
        });

        DCRParameterV59 dcrParam = new DCRParameterV59();
        dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParam.setUserCode(mSelectedAccompanist.getUser_Code());
        dcrParam.setStartDate(mSelectedDate);
        dcrParam.setEndDate(mSelectedendDate);
        dcrParam.setDCRStatus(status);
        dcrParam.setFlag("F");

        remainderRepository.GetDCRRemainderVisitFromAPIV59(dcrParam);
    }

    private void getStockistDataFromAPI() {

        // Stockists are the third step, between chemists and hospitals.
        stockistGeoData = new ArrayList<>();
        DCRStockiestVisitRepository stockiestRepository = new DCRStockiestVisitRepository(DCRDoctorVisitReportPerUserActivity.this);
        stockiestRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {

            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> lstDCRStockiestVisits) {
                // The dialog shown in getChemistData closes here, before the hospital, activity
                // and reminder requests are sent.
                hideProgressDialog();
                if (lstDCRStockiestVisits != null && lstDCRStockiestVisits.size() > 0) {
                    stockistGeoData = (ArrayList<DCRStockiest>) lstDCRStockiestVisits;
                }
                // Continues to the hospital step whether or not any stockists came back.
                getHospitalPerDayReportDetailsFromAPI();
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String errorMsg) {
                hideProgressDialog();
                showErrorDialog(errorMsg);
            }
        });

        DCRParameterV59 dcrParam = new DCRParameterV59();
        dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParam.setUserCode(mSelectedAccompanist.getUser_Code());
        dcrParam.setStartDate(mSelectedDate);
        dcrParam.setEndDate(mSelectedendDate);
        dcrParam.setDCRStatus(status);
        dcrParam.setFlag("F");
        stockiestRepository.GetDCRStockiestVisitDetailsForUserPerDay(dcrParam);
    }

    private void getData() {
        if (getIntent() != null) {
            // Every launch replaces the four static collections with new empty ones before reading
            // the extras. A missing extra therefore leaves that collection empty instead of
            // holding an earlier screen's data.
            mDoctorVisitList = new TreeMap<>();
            mFinalDCRDoctorVisitList = new HashMap<>();
            mDCRHeaders = new ArrayList<>();
            dcrDoctorVisits = new ArrayList<>();

            if (getIntent().hasExtra(getString(R.string.dcr_doctor_visit_obj)))
            {
                mFinalDCRDoctorVisitList = (HashMap<String, Integer>) getIntent()
                        .getSerializableExtra(getString(R.string.dcr_doctor_visit_obj));
                if (mFinalDCRDoctorVisitList != null) {
                    // Copying into a TreeMap sorts the String keys in natural order, which is the
                    // order the geo rows are added.
                    TreeMap<String, Integer> sorted = new TreeMap<>(mFinalDCRDoctorVisitList);
                    mDoctorVisitList.putAll(sorted);
                }
            }

            // Read without a presence check. The toolbar and every request in the chain read this
            // accompanist.
            mSelectedAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");

            if(getIntent().hasExtra("dcr_header_obj"))
            {
                mDCRHeaders = (ArrayList<DCRHeader>) getIntent().getSerializableExtra("dcr_header_obj");
            }

            if(getIntent().hasExtra(getString(R.string.doctor_visit)))
            {
                dcrDoctorVisits = (ArrayList<DCRDoctorVisit>) getIntent().getSerializableExtra(getString(R.string.doctor_visit));
            }

            if(getIntent().hasExtra("geo_startdate"))
            {
                mSelectedDate = getIntent().getStringExtra("geo_startdate");
            }
            if(getIntent().hasExtra("geo_endDate"))
            {
                mSelectedendDate = getIntent().getStringExtra("geo_endDate");
            }
            // All three boolean extras fall back to false when absent, which selects the non-geo
            // branch and leaves chemists and hospitals out of geo totals.
            isFromGeo = getIntent().getBooleanExtra(getString(R.string.geo_location_report), false);
            isAddchemist = getIntent().getBooleanExtra("chemistadd",false);
            isAddHospital = getIntent().getBooleanExtra("hospitaladd",false);
            if(getIntent().hasExtra("status"))
            {
                status = getIntent().getStringExtra("status");
            }

            mHDReportsList = (ArrayList<HDReports>) getIntent().getSerializableExtra(getString(R.string.hourly_report));
        }
    }

    private void intializeViews() {
        privilegeUtil = new PrivilegeUtil(this);
        // Both captions are read once here and used as prefixes of the per-category "Visit" labels
        // in both modes.
        doctorText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        chemistText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        mContainerView = (LinearLayout) findViewById(R.id.doctor_list_view);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        txtAccompanistDetails = (CustomFontTextView) findViewById(R.id.txt_accompanist_details);
        txtAccompanistArea = (CustomFontTextView) findViewById(R.id.txt_accompanist_area);
        txtAccompanistRegion = (CustomFontTextView) findViewById(R.id.txt_accompanist_region);
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml renders the employee name in bold in the collapsing title.
        mCollapsingToolbarLayout.setTitle(Html.fromHtml("<b>"+mSelectedAccompanist.getEmployee_Name()+"</b>"));
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append("UserId: ").append(mSelectedAccompanist.getUser_Name()).append(" | ").append("Designation: ").append(mSelectedAccompanist.getUser_Type_Name());
        txtAccompanistDetails.setText(sbBuilder.toString());
        txtAccompanistArea.setText(mSelectedAccompanist.getRegion_Name());
        // The builder is cleared and reused for the second header line.
        sbBuilder.setLength(0);
        // The manager id is the logged-in user's name from preferences, not a field of the
        // accompanist.
        sbBuilder.append("Manager Id: ").append(PreferenceUtils.getUserName(this)).append(" | ").append(mSelectedAccompanist.getRegion_Name());
        txtAccompanistRegion.setText(sbBuilder.toString());
    }

    private void loadData() {
        // Clears earlier rows so a repeated call does not stack a second set.
        mContainerView.removeAllViews();
        if(isFromGeo) {
            for (final Map.Entry<String, Integer> entry : mDoctorVisitList.entrySet()) {
                // Counters are fields, so they are zeroed per date; otherwise one date's records
                // would carry into the next row.
                count = 0;
                chemistcount = 0;
                stockistCount = 0;
                hospitalCount = 0;
                activityCount =0;
                LayoutInflater inflater = getLayoutInflater();
                // Inflated without a parent; the addView at the end of the iteration attaches it.
                View actualContent = inflater.inflate(R.layout.activity_dcrdoctor_visit_report_per_user_list_item, null);
                CustomFontTextView mDate = (CustomFontTextView) actualContent.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView mCount = (CustomFontTextView) actualContent.findViewById(R.id.txt_doctor_visit_count);
                CustomFontTextView mStatus = (CustomFontTextView) actualContent.findViewById(R.id.txt_doctor_visit_status);
                CustomFontTextView visitLabel = (CustomFontTextView) actualContent.findViewById(R.id.doctortext);
                CustomFontTextView dcount = (CustomFontTextView)actualContent.findViewById(R.id.doctorCounttext);
                CustomFontTextView ccount = (CustomFontTextView)actualContent.findViewById(R.id.chemistCounttext);
                CustomFontTextView scount = (CustomFontTextView)actualContent.findViewById(R.id.stockiestCounttext);
                CustomFontTextView hcount = (CustomFontTextView)actualContent.findViewById(R.id.HospitalCounttext);
                CustomFontTextView acount = (CustomFontTextView)actualContent.findViewById(R.id.activityCounttext);
                CustomFontTextView rcount = (CustomFontTextView)actualContent.findViewById(R.id.remainderCounttext);
                LinearLayout detailslayout = (LinearLayout) actualContent.findViewById(R.id.details_layout);
                visitLabel.setText("Customer Visited");


                // Chemist records add to the total only when the chemist flag is set. Each match
                // also writes that record's date and region into the row, so the last matching
                // record's values remain.
                if(isAddchemist) {
                    if (ChemistDataGeo != null && ChemistDataGeo.size() > 0) {
                        for (ChemistVisitReportData chemistVisitGeoData : ChemistDataGeo) {
                            // Matching is case-insensitive string equality, so a record counts
                            // only when its date string is formatted exactly like the key.
                            if (entry.getKey().equalsIgnoreCase(chemistVisitGeoData.getDCR_Actual_Date())) {
                                chemistcount = chemistcount + 1;
                                mDate.setText(chemistVisitGeoData.getDCR_Actual_Date());
                                mStatus.setText(chemistVisitGeoData.getRegion_Name());
                            }
                        }
                    }
                }
                if(isAddHospital)
                {
                    if(hospitalGeoData!=null && hospitalGeoData.size()>0)
                    {
                        for (HospitalModel hospitalModel : hospitalGeoData)
                        {
                            if (entry.getKey().equalsIgnoreCase(hospitalModel.getDCR_Actual_Date())) {
                                hospitalCount = hospitalCount + 1;
                                mDate.setText(hospitalModel.getDCR_Actual_Date());
                                mStatus.setText(hospitalModel.getRegion_Name());
                            }
                        }
                    }
                }

                // Stockists always count toward the total, with no flag check.
                if(stockistGeoData!=null && stockistGeoData.size()>0)
                {
                    for(DCRStockiest stockiest:stockistGeoData)
                    {
                        if (entry.getKey().equalsIgnoreCase(stockiest.getDCR_Actual_Date())) {
                            stockistCount = stockistCount + 1;
                        }
                    }
                }
                // Activities only choose the label below; they are not added to the total.
                if(dcrTimeSheetArrayList!=null && dcrTimeSheetArrayList.size()>0)
                {
                    for (DCRTimeSheet dcrTimeSheet : dcrTimeSheetArrayList)
                    {
                        if(entry.getKey().equalsIgnoreCase(dcrTimeSheet.getDCR_Actual_Date()))
                        {
                            activityCount = activityCount + 1;
                        }
                    }
                }
                // The total is the map's count plus the counted chemists, stockists and hospitals.
                // For example, a value of 3, two matching chemist records with the chemist flag
                // on, one stockist, and four hospital records with the hospital flag off gives 3 +
                // 2 + 1 + 0 = 6.
                count = entry.getValue() + chemistcount + stockistCount + hospitalCount;

                if(activityCount>0)
                {
                    visitLabel.setText("Customer Visited & Activity");
                }
                else
                {
                    visitLabel.setText("Customer Visited");
                }
                mCount.setText(String.valueOf(count));
                // Runs after the chemist and hospital loops, so a matching header replaces the
                // date text they set and hides the status line. setCountData then counts every
                // list again for the per-category labels.
                setData(entry.getKey(), mDate, mStatus, detailslayout);
                setCountData(entry.getKey(), dcount, ccount, scount, hcount, acount, rcount);
                // The loop entry is final so the listener can read its key when the row is tapped.
                actualContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DCRDoctorVisitReportPerUserActivity.this, DCRDoctorVisitDoctorsListActivity.class);
                        intent.putExtra(getString(R.string.date), entry.getKey());
                        intent.putExtra("accompanist_obj", mSelectedAccompanist);
                        intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisits);
                        intent.putExtra(getString(R.string.geo_location_report), isFromGeo);
                        intent.putExtra("chemistadd", isAddchemist);
                        intent.putExtra("hospitaladd", isAddHospital);
                        // Lists travel as intent extras and are serialized into the intent.
                        intent.putExtra("chemistdata", ChemistDataGeo);
                        intent.putExtra("StockistData", stockistGeoData);
                        intent.putExtra("HospitalData", hospitalGeoData);
                        intent.putExtra("reminderData", reminderGeoData);
                        startActivity(intent);
                    }
                });

                mContainerView.addView(actualContent);
            }
        }

        else
        {

            // Non-geo mode takes every count from the HDReports entry and does not scan the
            // fetched lists.
            for(HDReports hdReports:mHDReportsList)
            {
                // Only these three counters are reset; hospitalCount and activityCount are not
                // read in this branch.
                count = 0;
                chemistcount = 0;
                stockistCount = 0;
                LayoutInflater inflater = getLayoutInflater();
                View actualContent = inflater.inflate(R.layout.activity_dcrdoctor_visit_report_per_user_list_item, null);
                CustomFontTextView mDate = (CustomFontTextView) actualContent.findViewById(R.id.txt_doctor_visit_details);
                CustomFontTextView mCount = (CustomFontTextView) actualContent.findViewById(R.id.txt_doctor_visit_count);
                CustomFontTextView mStatus = (CustomFontTextView) actualContent.findViewById(R.id.txt_doctor_visit_status);
                CustomFontTextView visitLabel = (CustomFontTextView) actualContent.findViewById(R.id.doctortext);
                CustomFontTextView dcount = (CustomFontTextView)actualContent.findViewById(R.id.doctorCounttext);
                CustomFontTextView ccount = (CustomFontTextView)actualContent.findViewById(R.id.chemistCounttext);
                CustomFontTextView scount = (CustomFontTextView)actualContent.findViewById(R.id.stockiestCounttext);
                CustomFontTextView hcount = (CustomFontTextView)actualContent.findViewById(R.id.HospitalCounttext);
                CustomFontTextView acount = (CustomFontTextView)actualContent.findViewById(R.id.activityCounttext);
                CustomFontTextView rcount = (CustomFontTextView)actualContent.findViewById(R.id.remainderCounttext);
                LinearLayout detailslayout = (LinearLayout) actualContent.findViewById(R.id.details_layout);
                visitLabel.setText("Customer Visited");
                // Must run before the hasDCRDate check, because it sets that flag for this row's
                // date.
                setData(hdReports.getDCR_Actual_Date(), mDate, mStatus, detailslayout);
                if(!hasDCRDate)
                {
                    // With no usable header for the date, the row shows the formatted date with
                    // the yet-to-be-submitted text and hides the status line.
                    mDate.setText(DateHelper.getDisplayFormat(hdReports.getDCR_Actual_Date(), "yyyy-MM-dd") + " - " + getString(R.string.yet_to_be_submitted));
                    mStatus.setVisibility(View.GONE);
                }
                mCount.setText(hdReports.getDoctor_Visit_Count());
                // Each category label is set and shown only when its count is above zero; a zero
                // count leaves the inflated view as it was.
                if(hdReports.getDoctor_Count()>0)
                {
                    dcount.setVisibility(View.VISIBLE);
                    dcount.setText(  doctorText+"Visit"+" : "  + hdReports.getDoctor_Count());
                }
                if(hdReports.getChemist_Count()>0)
                {
                    ccount.setVisibility(View.VISIBLE);
                    ccount.setText( chemistText+"Visit"+" : " + hdReports.getChemist_Count());
                }
                if(hdReports.getStockist_Count()>0)
                {
                    scount.setVisibility(View.VISIBLE);
                    scount.setText("Stockist Visit : "  + hdReports.getStockist_Count());
                }
                if(hdReports.getHospital_Count()>0)
                {
                    hcount.setVisibility(View.VISIBLE);
                    hcount.setText("Hospital Visit : "  + hdReports.getHospital_Count());
                }
                if(hdReports.getAttendance_Activity()>0)
                {
                    acount.setVisibility(View.VISIBLE);
                    acount.setText("Attendance Activity : "  + hdReports.getAttendance_Activity());
                }
                if(hdReports.getReminder_Count()>0)
                {
                    rcount.setVisibility(View.VISIBLE);
                    rcount.setText("Reminder Visit : "  + hdReports.getReminder_Count());
                }


                // Compared with the geo branch, this listener sends no hospital list, reminder
                // list or add flags to the detail screen.
                actualContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DCRDoctorVisitReportPerUserActivity.this, DCRDoctorVisitDoctorsListActivity.class);
                        intent.putExtra(getString(R.string.date), hdReports.getDCR_Actual_Date());
                        intent.putExtra("accompanist_obj", mSelectedAccompanist);
                        intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisits);
                        intent.putExtra(getString(R.string.geo_location_report), isFromGeo);
                        intent.putExtra("chemistdata", ChemistDataGeo);
                        intent.putExtra("StockistData", stockistGeoData);
                        startActivity(intent);
                    }
                });

                mContainerView.addView(actualContent);
                count = 0;

            }

        }
    }

    private void setCountData(String key, CustomFontTextView dcount, CustomFontTextView ccount, CustomFontTextView scount, CustomFontTextView hcount, CustomFontTextView acount, CustomFontTextView rcount) {

        // Local counters, separate from the row fields. They count every list for the date
        // whatever the add flags are, so a chemist label can appear even when chemists were left
        // out of the row total.
        int doctorCount = 0;
        int chemistCount = 0;
        int stockistcount = 0;
        int hospitalcount = 0;
        int activitycount = 0;

        int reminderVisitCount = 0;
        // Each list is scanned in full once per row, using the same case-insensitive match on the
        // date string as loadData.
        if(doctorGeoData!= null && doctorGeoData.size()>0)
        {
            for(DCRDoctorVisit doctorVisit:doctorGeoData)
            {
                if(key.equalsIgnoreCase(doctorVisit.getDCR_Actual_Date()))
                {
                    doctorCount = doctorCount + 1;
                }
            }
        }

        if(ChemistDataGeo!= null && ChemistDataGeo.size()>0)
        {
            for(ChemistVisitReportData chemistVisitGeoData:ChemistDataGeo)
            {
                if(key.equalsIgnoreCase(chemistVisitGeoData.getDCR_Actual_Date()))
                {
                    chemistCount = chemistCount + 1;
                }
            }
        }

        if(hospitalGeoData!=null && hospitalGeoData.size()>0)
        {
            for(HospitalModel hospitalModel:hospitalGeoData)
            {
                if(key.equalsIgnoreCase(hospitalModel.getDCR_Actual_Date()))
                {
                    hospitalcount = hospitalcount + 1;
                }
            }
        }

        if(stockistGeoData!=null && stockistGeoData.size()>0)
        {
            for(DCRStockiest stockiest:stockistGeoData)
            {
                if(key.equalsIgnoreCase(stockiest.getDCR_Actual_Date()))
                {
                    stockistcount = stockistcount + 1;
                }
            }
        }

        if(dcrTimeSheetArrayList!=null && dcrTimeSheetArrayList.size()>0)
        {
            for(DCRTimeSheet timeSheet:dcrTimeSheetArrayList)
            {
                if(key.equalsIgnoreCase(timeSheet.getDCR_Actual_Date()))
                {
                    activitycount = activitycount + 1;
                }
            }
        }

        if(reminderGeoData!=null && reminderGeoData.size()>0)
        {
            for(DCRDoctorVisit doctorVisitRemainderData:reminderGeoData)
            {
                if(key.equalsIgnoreCase(doctorVisitRemainderData.getDCR_Actual_Date()))
                {
                    reminderVisitCount = reminderVisitCount +1;
                }
            }
        }

        // A category label becomes visible only when its count is above zero. For example, two
        // doctor records and no reminders on the date show the doctor line with 2 and leave the
        // reminder line untouched.
        if(doctorCount > 0)
        {
            dcount.setVisibility(View.VISIBLE);
            dcount.setText(doctorText+"Visit"+" : "  + doctorCount);
        }
        if(chemistCount > 0)
        {
            ccount.setVisibility(View.VISIBLE);
            ccount.setText(chemistText+"Visit"+" : "  + chemistCount);
        }
        if(stockistcount> 0)
        {
            scount.setVisibility(View.VISIBLE);
            scount.setText("Stockist Visit : "  + stockistcount);
        }

        if(hospitalcount> 0)
        {
            hcount.setVisibility(View.VISIBLE);
            hcount.setText("Hospital Visit : "  + hospitalcount);
        }
        if(activitycount> 0)
        {
            acount.setVisibility(View.VISIBLE);
            acount.setText("Attendance Activity : "  + activitycount);
        }
        if(reminderVisitCount> 0)
        {
            rcount.setVisibility(View.VISIBLE);
            rcount.setText("Reminder Visit : "  + reminderVisitCount);
        }

    }

    private void setData(String key, CustomFontTextView mDate, CustomFontTextView mStatus, LinearLayout detailslayout) {
        // Reset on every call, so a row stays false unless a header below matches its date.
        hasDCRDate = false;
        int i = 0;
        int size = mDCRHeaders.size();
       // Sized to the header count; i cannot exceed it because at most every header is added in
       // one pass, and i is reset before each pass.
       TextView[] textViewList = new TextView[size];
        // One vertical layout per call, reused each time the outer loop finds another matching
        // header.
        LinearLayout linearDetailLayout = new LinearLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearDetailLayout.setLayoutParams(params);
        linearDetailLayout.setOrientation(LinearLayout.VERTICAL);
        for(DCRHeader dcrHeader:mDCRHeaders)
        {
            // The outer match uses the raw date string, case-insensitive, and skips headers whose
            // flag is 3.
            if(dcrHeader.getDCR_Actual_Date().equalsIgnoreCase(key) && dcrHeader.getFlag()!=3)
            {
                // displayKey holds the display form. The inner comparison and the status
                // text both use it.
                String displayKey = DateHelper.getDisplayFormat(key, "yyyy-MM-dd");
                // Clearing the layout and detaching it before rebuilding leaves exactly one copy.
                // Without the removeView, the second matching header would add a view that already
                // has a parent, which Android rejects with an IllegalStateException. For example,
                // two headers on one date with flags 1 and 2 run the rebuild twice and end with
                // the two lines "Field: …" and "Attendance: …".
                linearDetailLayout.removeAllViews();
                detailslayout.removeView(linearDetailLayout);
                i = 0;
                for(final DCRHeader dcrHeader1:mDCRHeaders)
                {


                    // The inner loop compares display-formatted dates, so headers whose raw
                    // strings differ but format to the same display date also get a line.
                    if(DateHelper.getDisplayFormat(dcrHeader1.getDCR_Actual_Date(), "yyyy-MM-dd").equalsIgnoreCase(displayKey))
                    {
                        detailslayout.setVisibility(View.VISIBLE);
                        mStatus.setVisibility(View.GONE);
                        String fieldAttendace = "";
                        // Flag 1 is labelled Field; any other flag is labelled Attendance.
                        if (dcrHeader1.getFlag() == 1)
                        {
                            fieldAttendace = "Field";
                        }
                        else
                        {
                            fieldAttendace = "Attendance";
                        }

                        TextView detailsText = new TextView(context);
                        detailsText.setText(fieldAttendace+": "+dcrHeader1.getCategory_Name()+" | "+dcrHeader1.getPlace_Worked());
                        detailsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // setPadding takes pixels, so this top gap does not scale with screen
                        // density.
                        detailsText.setPadding(0, 5, 0, 0);
                        detailsText.setTextColor(getResources().getColor(R.color.black));
                        linearDetailLayout.addView(detailsText);
                        textViewList[i] = detailsText;
                        i = i+1;

                    }
                }
                detailslayout.addView(linearDetailLayout);
            // The status comes from the outer header being processed, so when several headers
            // match, the last one's status is shown. A status outside 0 to 3 leaves the date text
            // unchanged.
            switch (dcrHeader.getDCR_Status())
            {
                case 1:
                    mDate.setText(displayKey+" | "+getString(R.string.applied));
                    break;
                case 2:
                    mDate.setText(displayKey+" | "+getString(R.string.approved));
                    break;
                case 0:
                    mDate.setText(displayKey+" | "+"Rejected");
                    break;
                case 3:
                    mDate.setText(displayKey+" | "+getString(R.string.draft));
                    break;
            }
                hasDCRDate = true;
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            // Up navigation finishes this screen and explicitly starts the report list again,
            // passing back the geo flag.
            case android.R.id.home:
                DCRDoctorVisitReportPerUserActivity.this.finish();
                Intent intent =new Intent(context,DCRDoctorVisitReportActivity.class);
                intent.putExtra(getString(R.string.geo_location_report), isFromGeo);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These setters replace the shared static references, and getData replaces them again with
     * fresh collections the next time an instance is created.
     */
    public static void setmDoctorVisitList(TreeMap<String, Integer> mDoctorVisitList) {
        DCRDoctorVisitReportPerUserActivity.mDoctorVisitList = mDoctorVisitList;
    }
    public static void setDCRHeaders(ArrayList<DCRHeader> mDCRHeaders) {
        DCRDoctorVisitReportPerUserActivity.mDCRHeaders = mDCRHeaders;
    }
    public static void setDcrDoctorVisits(ArrayList<DCRDoctorVisit> dcrDoctorVisits) {
        DCRDoctorVisitReportPerUserActivity.dcrDoctorVisits = dcrDoctorVisits;
    }
}
