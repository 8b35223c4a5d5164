/*
 * Runs a dashboard whose onCreate binds views, wires clicks, then builds three line charts the
 * same way: a background color, then ConfigureChart, ConfigureXAxis, ConfigureYAxis and SetData,
 * so all three plot the same fixed seven-point week. Inialize also names three month tabs from the
 * current month. It asks two DigitalAssetRepository instances for the top-ten assets and doctors,
 * and their success callbacks install the horizontal list adapters. Clicks either move the
 * selected style among the month tabs or, for the session and doctor-visit charts, start
 * EdtailingDashboardDetail with a flag telling which chart was tapped. onResume replays the
 * session chart's animation only when that chart is fully on screen.
 */
package com.belvotec.hidoctor.eDetailing;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Rect;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.eDetailing.adapter.EdetailingDashboardAssetListAdapter;
import com.belvotec.hidoctor.eDetailing.adapter.EdetailingDashboardDoctorListAdapter;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dashboard screen with three line charts of the same shape and two horizontal top-ten lists (the
 * server's most detailed assets and doctors). It listens to chart gestures and value selection, but
 * those callbacks do nothing.
 */
public class EdetailingDashboardActivity extends AppCompatActivity implements View.OnClickListener,OnChartGestureListener , OnChartValueSelectedListener {

    private TextView mAssetView;
    private TextView mDoctorsView;
    private RecyclerView mDoctorsListRecycleview;
    /**
     * Both adapters stay null until the matching repository success callback builds one from the
     * returned list.
     */
    private EdetailingDashboardDoctorListAdapter mDoctorListAdapter;
    private EdetailingDashboardAssetListAdapter mAssetListAdapter;
    private RecyclerView mAssetListRecycleview;
    private LineChart mSessionChart;
    /**
     * The three month tabs; Inialize sets their text and onClick moves the selected style among
     * them.
     */
    private TextView mCurrentMont;
    private TextView mPreviousMonth;
    private TextView mPreviousBeforeMonth;
    private LineChart mDoctorVisitChart;
    private LineChart mPageDetailVisitChart;

    /**
     * Inialize must run first: it assigns every view field that setOnClickListener and the three
     * chart setups dereference, and it starts the two top-ten requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edetailing_dashboard);
        // On tablets only, hides the status and navigation bars through the window's decor view.
        if (CommonUtil.isTablet(this))
           getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Inialize();
        setOnClickListener();
        SetSessionChartData();
        SetDoctorVisitChart();
        SetChartPageDetailVisit();
    }

    /**
     * Same steps as the other two charts; only the green background differs. This chart is not
     * given a click listener, so tapping it opens no detail screen.
     */
    private void SetChartPageDetailVisit() {
        mPageDetailVisitChart.setBackgroundColor(getResources().getColor(R.color.chart_green_bg));
        ConfigureChart(mPageDetailVisitChart);
        ConfigureXAxis(mPageDetailVisitChart);
        ConfigureYAxis(mPageDetailVisitChart);
        SetData(mPageDetailVisitChart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Rect rect = new Rect ();
        // getGlobalVisibleRect is true if any part is on screen; comparing its size to the view's
        // own size requires the whole chart to be unclipped before the animation replays. The
        // other two charts animate only once, in SetData.
        if(mSessionChart.getGlobalVisibleRect(rect) && mSessionChart.getHeight () == rect.height() && mSessionChart.getWidth() == rect.width())
        {
            mSessionChart.animateX(1000, Easing.EasingOption.EaseInBounce);
        }

    }

    private void SetDoctorVisitChart() {
        mDoctorVisitChart.setBackgroundColor(getResources().getColor(R.color.chart_red_bg));
        ConfigureChart(mDoctorVisitChart);
        ConfigureXAxis(mDoctorVisitChart);
        ConfigureYAxis(mDoctorVisitChart);
        SetData(mDoctorVisitChart);

    }

    private void SetSessionChartData() {
        mSessionChart.setBackgroundColor(getResources().getColor(R.color.chart_blue_bg));
        ConfigureChart(mSessionChart);
        ConfigureXAxis(mSessionChart);
        ConfigureYAxis(mSessionChart);
        SetData(mSessionChart);
    }

    /**
     * The left axis is fixed at 0 to 10, so every chart uses one scale whatever its data; the
     * sample maximum of 9 fits. Only white horizontal grid lines are drawn: no labels, no axis
     * line and no zero line, and the right axis is turned off.
     */
    private void ConfigureYAxis(LineChart sessionChart) {
        YAxis leftAxis = sessionChart.getAxisLeft();
        leftAxis.setAxisMaximum(10);
        leftAxis.setAxisMinimum(0);
        leftAxis.setYOffset(1f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setGridColor(Color.WHITE);
        YAxis rightAxis = sessionChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

    }

    /**
     * Builds one cubic line of seven points at x 0 to 6, one per weekday label in ConfigureXAxis,
     * with each y inside the 0 to 10 left axis. The line is a white, filled curve with solid white
     * dots and no value text.
     */
    private void SetData(LineChart sessionChart) {
        ArrayList<Entry> values = new ArrayList<Entry>();

        values.add(new Entry(0, 4));
        values.add(new Entry(1, 2));
        values.add(new Entry(2, 9));
        values.add(new Entry(3, 3));
        values.add(new Entry(4, 2));
        values.add(new Entry(5, 7));
        values.add(new Entry(6, 5));
        // create a dataset and give it a type
        LineDataSet dataSet = new LineDataSet(values, "DataSet 1");

        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setLineWidth(3f);
        dataSet.setDrawValues(false);
        dataSet.setColor(Color.parseColor("#ffffff"));
        dataSet.setCircleColor(Color.WHITE);
        dataSet.setCircleRadius(5f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        dataSet.setFormSize(15f);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet); // add the datasets

        // create a data object with the dataset
        LineData data = new LineData(dataSet);
        Legend l = sessionChart.getLegend();
        l.setEnabled(false);
        // Starts a 1000 ms left-to-right reveal with a bouncing ease-in; for the doctor-visit and
        // page-detail charts this is their only animation.
        sessionChart.animateX(1000, Easing.EasingOption.EaseInBounce);
        // set data
        sessionChart.setData(data);
    }

    /**
     * Registers this activity for gesture and value-selection events on the chart. Dragging and
     * scaling are on; with pinch zoom off, the library scales the x and y axes separately.
     */
    private void ConfigureChart(LineChart sessionChart) {
        sessionChart.setOnChartGestureListener(this);
        sessionChart.setOnChartValueSelectedListener(this);
        sessionChart.setDrawGridBackground(false);
        // no description text
        sessionChart.getDescription().setEnabled(false);
        // enable touch gestures
        sessionChart.setTouchEnabled(true);
        // enable scaling and dragging
        sessionChart.setDragEnabled(true);
        sessionChart.setScaleEnabled(true);
        sessionChart.setPinchZoom(false);
    }

    /**
     * mDoctorsView gets no click listener here, so the three month tabs, the asset view and the
     * session and doctor-visit charts (which open their detail) reach onClick.
     */
    private void setOnClickListener() {
        mPreviousMonth.setOnClickListener(this);
        mCurrentMont.setOnClickListener(this);
        mPreviousBeforeMonth.setOnClickListener(this);
        mAssetView.setOnClickListener(this);
        mSessionChart.setOnClickListener(this);
        mDoctorVisitChart.setOnClickListener(this);
    }

    /**
     * The bottom x labels come from a fixed Sun to Sat list, not from dates.
     */
    private void ConfigureXAxis(LineChart sessionChart) {
        XAxis xAxis = sessionChart.getXAxis();
        xAxis.setXOffset(1f);
        final ArrayList<String> labels = new ArrayList<>();
        labels.add("Sun");
        labels.add("Mon");
        labels.add("Tue");
        labels.add("Wed");
        labels.add("Thu");
        labels.add("Fri");
        labels.add("Sat");
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter rounds the axis value to the nearest index, so 2.4 shows Tue; values must
        // round into 0 to 6, or labels.get throws IndexOutOfBoundsException.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Logs each value the axis asks to format, under the tag =>test.
                Log.d("=>test",""+value);
                return labels.get(Math.round(value));
            }
        });
    }

    /**
     * Binds the views, labels the month tabs and starts both top-ten requests; the fields set here
     * are read by every later setup step.
     */
    private void Inialize() {
        mAssetView = (TextView) findViewById(R.id.view_assets);
        mDoctorsView = (TextView) findViewById(R.id.view_doctors);

        mSessionChart = (LineChart) findViewById(R.id.sessionChart);

        mAssetListRecycleview = (RecyclerView) findViewById(R.id.top_ten_asset_list);
        mDoctorsListRecycleview = (RecyclerView) findViewById(R.id.top_ten_doctor_list);

        mCurrentMont = (TextView)findViewById(R.id.current_month);
        mDoctorVisitChart = (LineChart) findViewById(R.id.DoctorVisitChart);
        mPageDetailVisitChart = (LineChart) findViewById(R.id.PageDetailVisitChart);
        mPreviousMonth = (TextView)findViewById(R.id.previous_month);
        mPreviousBeforeMonth = (TextView)findViewById(R.id.previous_prev_month);
        // wrap around the year boundary for January and February
        mPreviousBeforeMonth.setText(getMonthForInt((Calendar.getInstance().getTime().getMonth() + 10) % 12));
        // Worked case for March, month index 2: the previous-before tab gets (2+10)%12 = 0,
        // January, and the previous tab gets (2+11)%12 = 1, February.
        mPreviousMonth.setText(getMonthForInt((Calendar.getInstance().getTime().getMonth() + 11) % 12));
        mCurrentMont.setText(getMonthForInt(Calendar.getInstance().getTime().getMonth()));
        // Both top-ten lists scroll horizontally; each gets an adapter only when its request
        // succeeds.
        mDoctorsListRecycleview.setItemAnimator(new DefaultItemAnimator());
        mDoctorsListRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mAssetListRecycleview.setItemAnimator(new DefaultItemAnimator());
        mAssetListRecycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The server's top ten of the user's region (the service's path takes company and region).
        DigitalAssetRepository topAssets = new DigitalAssetRepository(this);
        topAssets.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataFailureCB(String error) {
            }

            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                // Each success report builds a new adapter from the returned list and replaces the
                // one on the list.
                mAssetListAdapter = new EdetailingDashboardAssetListAdapter(EdetailingDashboardActivity.this, digitalAssetsList);
                mAssetListRecycleview.setAdapter(mAssetListAdapter);
            }
        });
        topAssets.getTop10AssetsList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getRegionCode(this));

        // A second repository instance carries its own listener, so the doctor result goes to the
        // doctor list rather than the asset list.
        DigitalAssetRepository topDoctors = new DigitalAssetRepository(this);
        topDoctors.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataFailureCB(String error) {
            }

            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList) {
                // The doctor adapter is also built from DigitalAssets items.
                mDoctorListAdapter = new EdetailingDashboardDoctorListAdapter(EdetailingDashboardActivity.this, digitalAssetsList);
                mDoctorsListRecycleview.setAdapter(mDoctorListAdapter);
            }
        });
        topDoctors.getTop10DoctorsList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getRegionCode(this));
    }
    /**
     * Maps a 0-based month index to the full month name in the default locale, and returns "wrong"
     * for anything outside 0 to 11. getMonths has 13 entries, the last for 13-month calendars, so
     * the check also keeps 12 out.
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }


    /**
     * Month tabs only restyle the selection: the tapped tab gets white text and the selected
     * background, and the other two get the unselected color and no background. No chart data
     * changes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.current_month:
                mCurrentMont.setTextColor(getResources().getColor(R.color.white));
                mPreviousMonth.setTextColor(getResources().getColor(R.color.dashboard_month_unselected_bg));
                mPreviousBeforeMonth.setTextColor(getResources().getColor(R.color.dashboard_month_unselected_bg));
                mCurrentMont.setBackgroundDrawable(getResources().getDrawable(R.drawable.dashboard_month_bg_selected));
                mPreviousBeforeMonth.setBackgroundDrawable(null);
                mPreviousMonth.setBackgroundDrawable(null);
                break;
            case R.id.previous_month:
                mCurrentMont.setTextColor(getResources().getColor(R.color.dashboard_month_unselected_bg));
                mPreviousBeforeMonth.setTextColor(getResources().getColor(R.color.dashboard_month_unselected_bg));
                mPreviousMonth.setTextColor(getResources().getColor(R.color.white));
                mPreviousMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.dashboard_month_bg_selected));
                mPreviousBeforeMonth.setBackgroundDrawable(null);
                mCurrentMont.setBackgroundDrawable(null);
                break;
            case R.id.previous_prev_month:
                mPreviousMonth.setTextColor(getResources().getColor(R.color.dashboard_month_unselected_bg));
                mCurrentMont.setTextColor(getResources().getColor(R.color.dashboard_month_unselected_bg));
                mPreviousBeforeMonth.setTextColor(getResources().getColor(R.color.white));
                mPreviousBeforeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.dashboard_month_bg_selected));
                mCurrentMont.setBackgroundDrawable(null);
                mPreviousMonth.setBackgroundDrawable(null);
                break;
            // Both charts open the same detail screen; the extra doctorvisit is 1 for the
            // doctor-visit chart and 0 for the session chart.
            case R.id.sessionChart:
            case R.id.DoctorVisitChart:
                Intent detail = new Intent(this, EdtailingDashboardDetail.class);
                detail.putExtra("doctorvisit", view.getId() == R.id.DoctorVisitChart ? 1 : 0);
                startActivity(detail);
                break;

        }
    }

    /**
     * Gesture events reach here from all three charts, because ConfigureChart registers this
     * activity on each one.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    /**
     * Receives the two touch events of a fling on any chart, with its velocity in pixels per
     * second.
     */
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * Invoked when a tap highlights an entry on any chart; e is the tapped point, for example x 2
     * and y 9 for Tue.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Invoked when a tap clears the current highlight.
     */
    @Override
    public void onNothingSelected() {

    }

}
