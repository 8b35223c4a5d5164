/*
 * Shows a pie chart of how many users have and have not started customer visits today, splitting
 * fetched records by whether their visit count is above zero. onCreate wires the views, toolbar
 * and spinners, then starts two network requests. One loads visit-count records into the master
 * list and draws the chart with both filters at "All"; the other fills the user type spinner.
 * Picking a division or user type refilters the master list and redraws the chart. Tapping a slice
 * collects the matching records and opens ReportsListActivity with them, reading the filtered list
 * and total count kept by the last redraw.
 */
package com.belvotec.hidoctor.reports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.belvotec.hidoctor.API.model.DoctorVisitCount;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.HDReportsRepository;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PieChartActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    /**
     * Single-colour palettes used when the chart has only one slice, so that slice is all yellow
     * (nobody started) or all green (everyone started).
     */
    public static final int[] MATERIAL_YELLOW_COLORS = {
            ColorTemplate.rgb("#fbd30f")
    };
    public static final int[] MATERIAL_GREEN_COLORS = {
            ColorTemplate.rgb("#4caf50")
    };
    PieChart pieChart;
    /**
     * Every record from the last successful load; filtering always builds new lists from it and
     * never changes it.
     */
    List<DoctorVisitCount> masterDoctorVisitCountList;
    LinearLayout retryLinearLayout;
    LinearLayout descParentLinearLayout;
    HDReportsRepository mHDReportsRepository;
    View.OnClickListener mOnClickListener;
    /**
     * Counts recomputed by each drawPieChartLayout call; onValueSelected reads visitedDoctors to
     * tell which slice was tapped and totalCount to bound its scan of the filtered list.
     */
    int visitedDoctors = 0;
    int yetToVisitDoctors = 0;
    int totalCount = 0;
    /**
     * Records behind the chart currently shown; replaced by every filter call and every redraw.
     */
    List<DoctorVisitCount> filteredDoctorVisitCountList;
    boolean visitedDoctorsSelected = false;
    /**
     * Current spinner choices, both starting at "All"; each spinner listener trims the other's
     * value, so both must be set before any selection is handled.
     */
    String selectedDivisionValue;
    String selectedUserTypeValue;
    PrivilegeUtil mPrivilegeUtil;
    ProgressDialog mProgressDialog;
    ArrayAdapter<String> userTypeAdapter;
    ArrayAdapter<String> divisionAdapter;
    DoctorVisitCount doctorVisitCountSpinner;
    AwesomeSpinner userTypeSpinner;
    AwesomeSpinner divisionSpinner;
    private Toolbar toolbar;
    private String currentDate;
    private String doctorCaptionDisplayName;
    boolean visitedCountCal = false;
    TextView Started;
    TextView yetToStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pie_chart_activity_layout);
        // On tablets the navigation and status bars are hidden.
        if (CommonUtil.isTablet(this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // UIInit must run first: it finds the views and spinners, creates the repository and
        // privilege helper, fixes today's date and sets both filters to "All", all of which the
        // later steps use.
        UIInit();
        setUpToolbar();
        addListeners();
        // bindSpinnerAdapter also starts the visit-count request, so the chart load begins before
        // the user type request.
        bindSpinnerAdapter();
        getUserTypeFromAPI();

        doctorCaptionDisplayName = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());

    }

    private void bindSpinnerAdapter() {

        // Division items come from a stored comma-separated preference; for example "North, South"
        // gives "All", "North", "South", with spaces trimmed. If the preference is empty, no
        // adapter is created.
        if (!TextUtils.isEmpty(PreferenceUtils.getDivisionName(PieChartActivity.this))) {
            ArrayList<String> divisionNames = new ArrayList<String>();
            String divisionName = PreferenceUtils.getDivisionName(PieChartActivity.this);
            doctorVisitCountSpinner = new DoctorVisitCount();
            divisionNames.add("All");
            String[] divisions = divisionName.split(",");
            for (String name : divisions) {
                String divisionNameInDoctorVisitCount = name.trim();
                divisionNames.add(divisionNameInDoctorVisitCount);
            }
            divisionAdapter = new ArrayAdapter<String>(PieChartActivity.this, R.layout.support_simple_spinner_dropdown_item, divisionNames);
            divisionSpinner.setAdapter(divisionAdapter);
        }

        divisionSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {
                // The chart is redrawn only once visit data has loaded; before that the choice is
                // only stored.
                selectedDivisionValue = divisionAdapter.getItem(i);
                if(masterDoctorVisitCountList!=null && masterDoctorVisitCountList.size()>0) {
                    drawPieChartLayout(getDivisionAndUserTypeBasedList(selectedDivisionValue.trim(),selectedUserTypeValue.trim()));
                }
            }

        });
        getDoctorVisitCountAPI();
    }

    private void UIInit() {
        pieChart = findViewById(R.id.piechart);
        toolbar = findViewById(R.id.toolbar);
        retryLinearLayout = findViewById(R.id.retry_layout);
        descParentLinearLayout = findViewById(R.id.desc_parent_layout);
        masterDoctorVisitCountList = new ArrayList<>();
        mHDReportsRepository = new HDReportsRepository(this);
        // Today's date as yyyy-MM-dd, fixed when the screen is created and reused by every
        // request, retries included.
        SimpleDateFormat SDFToday = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = SDFToday.format(new Date());
        mPrivilegeUtil = new PrivilegeUtil(PieChartActivity.this);
        doctorCaptionDisplayName = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        retryLinearLayout.setOnClickListener(mOnClickListener);
        Started = findViewById(R.id.visited_doctor_text);
        yetToStart = findViewById(R.id.yet_to_start_visit_text);
        Started.setText("Users started visiting Customers");
        yetToStart.setText("Users yet to start Customer Visit");
        divisionSpinner = findViewById(R.id.divisionspinner);
        userTypeSpinner = findViewById(R.id.userTypespinner);
        selectedDivisionValue = "All";
        selectedUserTypeValue = "All";
    }

    /**
     * The back arrow shown here is handled in onOptionsItemSelected.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Reports");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    public void addListeners() {
        // A tap on the retry layout reloads visit counts for the same date.
        mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.retry_layout) {
                    getDoctorVisitCountAPI();
                }
            }
        };
        retryLinearLayout.setOnClickListener(mOnClickListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar back arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void getDoctorVisitCountAPI() {
        // Without a network, nothing is requested and neither the progress dialog nor the retry
        // layout is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Each call creates a new modal dialog that stays until one of the callbacks below
            // dismisses it.
            showLocalProgressDialog("Loading...");//Progress bar

            // The callback is registered before the request is sent, so the repository has
            // somewhere to report the result.
            mHDReportsRepository.setGetDoctorVisitCountReports(new HDReportsRepository.GetDoctorVisitCountReports() {
                @Override
                public void GetDoctorVisitCountreportsSuccess(List<DoctorVisitCount> doctorVisitCountList) {
                    // An empty result is handled like a failure: the retry layout appears and the
                    // chart keeps whatever it showed before.
                    if(doctorVisitCountList.size()>0) {
                        retryLinearLayout.setVisibility(View.GONE);
                        // The master list is replaced, not merged, so a retry shows only the
                        // newest data.
                        masterDoctorVisitCountList = doctorVisitCountList;
                        // The first draw after loading uses "All" for both filters, whatever the
                        // spinners currently hold.
                        filteredDoctorVisitCountList = getDivisionAndUserTypeBasedList("All", "All");
                        drawPieChartLayout(filteredDoctorVisitCountList);
                        mProgressDialog.dismiss();
                    }else{
                        mProgressDialog.dismiss();
                        retryLinearLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void GetDoctorVisitCountReportsFailure(String msg) {
                    mProgressDialog.dismiss();
                    retryLinearLayout.setVisibility(View.VISIBLE);
                }
            });
            // The request carries the company, user and region codes from preferences plus today's
            // date passed through DateHelper.getDBFormat.
            mHDReportsRepository.GetDoctorVisitCountFromApi(PreferenceUtils.getCompanyCode(PieChartActivity.this), PreferenceUtils.getUserCode(PieChartActivity.this), PreferenceUtils.getRegionCode(PieChartActivity.this), DateHelper.getDBFormat(currentDate, "yyyy-MM-dd"));
        }
    }

    public void getUserTypeFromAPI() {
        // User types are fetched only here, once per screen creation; on failure nothing is done,
        // so the spinner never gets items.
        if (NetworkUtils.isNetworkAvailable(this)) {

            mHDReportsRepository.setgetUserType(new HDReportsRepository.GetUserType() {
                @Override
                public void GetUserTypeOnSuccess(List<User> UserTypeList) {
                    onBindUserTypeSpinner(UserTypeList);
                }

                @Override
                public void GetUserTypeOnFailure(String msg) {
                }
            });
            mHDReportsRepository.getUserType(PreferenceUtils.getCompanyCode(PieChartActivity.this), PreferenceUtils.getUserCode(PieChartActivity.this));
        }
    }

    private void onBindUserTypeSpinner(List<User> userTypeList) {
        // "All" is always the first item; for example types "Admin" and "Manager " give "All",
        // "Admin", "Manager". A null or empty list gives only "All".
        ArrayList<String> UserTypeNames = new ArrayList<String>();
        if(userTypeList!=null && userTypeList.size()>0) {
            doctorVisitCountSpinner = new DoctorVisitCount();
            UserTypeNames.add("All");
            for (User user : userTypeList) {
                String userType = user.getUserTypeName().trim();
                UserTypeNames.add(userType);
            }
        }else{
            UserTypeNames.add("All");
        }

        userTypeAdapter = new ArrayAdapter<String>(PieChartActivity.this, R.layout.support_simple_spinner_dropdown_item, UserTypeNames);
        userTypeSpinner.setAdapter(userTypeAdapter);

        userTypeSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int i, String itemAtPosition) {

                // Same rule as the division listener: redraw only when visit data exists,
                // combining this choice with the stored division.
                selectedUserTypeValue = userTypeAdapter.getItem(i);
                if(masterDoctorVisitCountList!=null && masterDoctorVisitCountList.size()>0) {
                    drawPieChartLayout(getDivisionAndUserTypeBasedList(selectedDivisionValue.trim(), selectedUserTypeValue.trim()));
                }
            }

        });
    }


    protected void showLocalProgressDialog(String msg) {
        mProgressDialog = new ProgressDialog(this);
        // Non-cancelable, so the user cannot dismiss it before a callback arrives.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Records with a visit count above zero count as started and the rest as yet to start. For
     * example, 10 records with 3 visited give visitedDoctors 3 and yetToVisitDoctors 7, which
     * takes the two-slice branch below.
     */
    private void drawPieChartLayout(List<DoctorVisitCount> filteredDoctorVisitCounts) {
        // The list is copied, so onValueSelected reads exactly what was counted here.
        filteredDoctorVisitCountList = new ArrayList<>(filteredDoctorVisitCounts);
        visitedDoctors = 0;
        yetToVisitDoctors = 0;

        // totalCount bounds the loops in onValueSelected.
        totalCount = filteredDoctorVisitCountList.size();
        for (int i = 0; i < filteredDoctorVisitCountList.size(); i++) {
            if (filteredDoctorVisitCountList.get(i).getVisit_Count() > 0) {
                visitedCountCal = true;
                visitedDoctors++;
            }
        }


        yetToVisitDoctors = filteredDoctorVisitCountList.size() - visitedDoctors;

        List<PieEntry> pieEntries = new ArrayList<>();
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        String colors = "";

        // With one group empty, a single slice is drawn; for example 5 records all with zero
        // visits give one yellow slice of value 5.
        if (visitedDoctors == 0 && yetToVisitDoctors > 0) {
            colors = "YELLOW";
            pieEntries.add(new PieEntry(yetToVisitDoctors, " Users yet to start " + doctorCaptionDisplayName + " Visit"));
            dataSet.setColor(R.color.dark_yellow);

        } else if (yetToVisitDoctors == 0 && visitedDoctors > 0) {
            colors = "GREEN";
            pieEntries.add(new PieEntry(visitedDoctors, "Users started visiting " + doctorCaptionDisplayName));
            dataSet.setColor(R.color.medium_green);

        } else if (visitedDoctors == 0 && yetToVisitDoctors == 0) {
            colors = "YELLOW";
            pieEntries.add(new PieEntry(yetToVisitDoctors, " Users yet to start " + doctorCaptionDisplayName + " Visit"));
            dataSet.setColor(R.color.dark_yellow);
        } else if (visitedDoctors > 0 && yetToVisitDoctors > 0) {
            pieEntries.add(new PieEntry(visitedDoctors, "Users started visiting " + doctorCaptionDisplayName));
            pieEntries.add(new PieEntry(yetToVisitDoctors, " Users yet to start " + doctorCaptionDisplayName + " Visit"));
            dataSet.setColor(R.color.medium_green);
            dataSet.setColor(R.color.dark_yellow);
            colors = "";
        }

        pieChart.notifyDataSetChanged();
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        pieChart.invalidate();
        // Slice labels are hidden and the legend is turned off below, so only the numbers show on
        // the chart.
        pieChart.setDrawSliceText(false);//text in slice
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        // Values are drawn as whole numbers with no decimal places.
        data.setValueFormatter(new DefaultValueFormatter(0));
        pieChart.setData(data);
        if(totalCount==0) {
            pieChart.setCenterText(" No Reports Found");
        }else{
            pieChart.setCenterText("Reports");
        }
        pieChart.setDrawHoleEnabled(true);
        // The hole and the transparent circle both use a 25 percent radius.
        pieChart.setTransparentCircleRadius(25f);
        pieChart.setHoleRadius(25f);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);

//set styling feature

        if (colors.contains("YELLOW")) {
            dataSet.setColors(MATERIAL_YELLOW_COLORS);
        } else if (colors.contains("GREEN")) {
            dataSet.setColors(MATERIAL_GREEN_COLORS);
        } else {
            dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        }

        data.setValueTextSize(13f);
        pieChart.setOnChartValueSelectedListener(this);
        // Animates both axes over 1400 ms each time the chart is redrawn.
        pieChart.animateXY(1400, 1400);
        pieChart.notifyDataSetChanged();
        if (colors.contains("EMPTY")) {
            pieChart.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.d("piechart", h.toString());
        // A tap counts as the started slice when its value equals visitedDoctors and it is entry
        // 0. For example, with 4 started and 4 yet to start, the second slice also has value 4 but
        // x 1, so it maps to yet to start. In the single yellow case the value is
        // yetToVisitDoctors, which differs from visitedDoctors (0) unless both are zero.
        if (Float.valueOf(e.getY()) == visitedDoctors && h.getX() == 0) {
            visitedDoctorsSelected = true;
        } else {
            visitedDoctorsSelected = false;
        }
        List<DoctorVisitCount> reportsPieChartObj = new ArrayList<>();
        int i = 0;
        // Both scans run up to totalCount, which equals the size of filteredDoctorVisitCountList
        // as set by the last redraw.
        if (visitedDoctorsSelected) {
            for (i = 0; i < totalCount; i++) {

                if (filteredDoctorVisitCountList.get(i).getVisit_Count() > 0) {
                    reportsPieChartObj.add(filteredDoctorVisitCountList.get(i));
                }
            }
        } else {
            for (i = 0; i < totalCount; i++) {

                if (filteredDoctorVisitCountList.get(i).getVisit_Count() == 0) {
                    reportsPieChartObj.add(filteredDoctorVisitCountList.get(i));
                }
            }
        }
        // Extras: the matching records as a Serializable list under "ReposrtPieChartObj", which
        // slice was tapped under "visited_doctors", and the tapped slice value as a float under
        // "index".
        Intent intent = new Intent(PieChartActivity.this, ReportsListActivity.class);
        intent.putExtra("ReposrtPieChartObj", (Serializable) reportsPieChartObj);
        intent.putExtra("visited_doctors", visitedDoctorsSelected);
        intent.putExtra("index", e.getY());
        startActivity(intent);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the list for a division and user type from the master list. Records with an empty
     * division name are always dropped. User types are compared case-insensitively unless "All" is
     * given. A division matches any trimmed part of a record's comma-separated division name. For
     * example, a record with "North, South" and type "Manager" matches ("south", "manager"). The
     * result also replaces filteredDoctorVisitCountList.
     */
    List<DoctorVisitCount> getDivisionAndUserTypeBasedList(String divisionName, String userType) {
        List<DoctorVisitCount> divisionBasedList = new ArrayList<>();
        if (masterDoctorVisitCountList != null && masterDoctorVisitCountList.size() > 0) {
            for (DoctorVisitCount doctorVisitCount : masterDoctorVisitCountList) {
                // "All" for user type skips the type check, so only the division test applies.
                if(!userType.equalsIgnoreCase("All")) {
                    if (divisionName.equalsIgnoreCase("All")) {
                        if(!TextUtils.isEmpty(doctorVisitCount.getDivision_Name()) && doctorVisitCount.getUser_Type_Name().equalsIgnoreCase(userType)) {
                            if (!userType.equalsIgnoreCase("All")) {
                                divisionBasedList.add(doctorVisitCount);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(doctorVisitCount.getDivision_Name())) {
                            // For example, "North, South" splits into "North" and " South"; each
                            // part is trimmed before it is compared with the chosen division.
                            String[] divisions = doctorVisitCount.getDivision_Name().split(",");
                            for (String name : divisions) {
                                if (name.trim().equalsIgnoreCase(divisionName) && doctorVisitCount.getUser_Type_Name().equalsIgnoreCase(userType)) {
                                    divisionBasedList.add(doctorVisitCount);
                                }
                            }
                        }
                    }
                }else{
                    if (divisionName.equalsIgnoreCase("All")) {
                        if(!TextUtils.isEmpty(doctorVisitCount.getDivision_Name())) {
                            divisionBasedList.add(doctorVisitCount);
                        }
                    } else {
                        if (!TextUtils.isEmpty(doctorVisitCount.getDivision_Name())) {
                            String[] divisions = doctorVisitCount.getDivision_Name().split(",");
                            for (String name : divisions) {
                                if (name.trim().equalsIgnoreCase(divisionName)) {
                                    divisionBasedList.add(doctorVisitCount);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Keeps the filtered list in step even when the caller does not redraw.
        filteredDoctorVisitCountList =  new ArrayList<>(divisionBasedList);
        return divisionBasedList;
    }

    /**
     * With "All", keeps every record that has a division name. Otherwise it keeps records whose
     * comma-separated division name has a part equal to the argument, ignoring case, and whose
     * user type is "Admin". The parts are not trimmed here, so " South" does not match "South".
     */
    List<DoctorVisitCount> getUserTypeBasedList(String userType) {
        List<DoctorVisitCount> divisionBasedList = new ArrayList<>();
        if (masterDoctorVisitCountList != null && masterDoctorVisitCountList.size() > 0) {
            for (DoctorVisitCount doctorVisitCount : masterDoctorVisitCountList) {
                if (userType.equalsIgnoreCase("All")) {
                    if(!TextUtils.isEmpty(doctorVisitCount.getDivision_Name())) {
                        divisionBasedList.add(doctorVisitCount);
                    }
                } else {
                    if (!TextUtils.isEmpty(doctorVisitCount.getDivision_Name())) {
                        String[] divisions = doctorVisitCount.getDivision_Name().split(",");
                        for (String name : divisions) {
                            if (name.equalsIgnoreCase(userType) && doctorVisitCount.getUser_Type_Name().equalsIgnoreCase("Admin")) {
                                divisionBasedList.add(doctorVisitCount);
                            }
                        }
                    }
                }
            }
        }
        // Like the division-and-type filter, this also replaces filteredDoctorVisitCountList.
        filteredDoctorVisitCountList =  new ArrayList<>(divisionBasedList);
        return divisionBasedList;
    }
}
