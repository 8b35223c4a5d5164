/*
 * Shows a dashboard screen with a smoothed line chart over seven weekday labels and a list below
 * it, whose content is driven by an adapter built with an integer argument. onCreate binds the
 * views, configures the chart and both axes, colours the screen from the "doctorvisit" intent
 * extra, plots a fixed set of seven points, and then wires the click handlers. Each period tab
 * (overall, this week, today, yesterday) highlights itself and clears the other three. It then
 * arms a slide-and-fade entry animation on the list, replaces the adapter with one built from a
 * different integer, and redraws the same chart data. The chart gesture and selection callbacks
 * are all empty, so the chart only reacts to the library's built-in drag and scale handling.
 */
package com.belvotec.hidoctor.eDetailing;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.belvotec.hidoctor.eDetailing.adapter.GraphAssetAdapter;

import java.util.ArrayList;

public class EdtailingDashboardDetail extends AppCompatActivity implements OnChartGestureListener,
OnChartValueSelectedListener ,View.OnClickListener{

    private LineChart mChart;
    private ArrayList<String> labels;
    private LineDataSet set1;
    private XAxis mXaxis;
    private YAxis mYaxis;
    private RecyclerView mRecycleView;
    private GraphAssetAdapter graphassetadapter;
    private ImageView mBackNavigation;
    private TextView mThisWeek , mToady , mYesterday ,mOverAll , mActionbarTitle,mTvCount;
    private LinearLayout mTabViewHolder,mActionbarHolder,mTvCountHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edetailing_dashboard_detail);
        // Only on tablets are the status bar and navigation bar hidden; phones keep the normal
        // system bars.
        if (CommonUtil.isTablet(this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        InializaView();
        ConfigureChart();
        ConfigureXAxis();
        ConfigureYAxis();
        getIntentData();
        SetData();
        SetOnClickListner();
    }

    /**
     * Only an extra equal to exactly 1 picks the red DoctorVisit theme. A missing extra defaults
     * to 0, so it falls into the blue session theme, as does any other value. Both branches
     * recolour the same four views so that the header, count strip, tab row and chart read as one
     * block.
     */
    private void getIntentData() {
        int DoctorVisit = getIntent().getIntExtra("doctorvisit",0);
        if(DoctorVisit==1)
        {
            mActionbarTitle.setText(getString(R.string.DoctorVisit));
            mActionbarHolder.setBackgroundColor(getResources().getColor(R.color.chart_red_bg));
            mTvCountHolder.setBackgroundColor(getResources().getColor(R.color.chart_red_bg));
            mTabViewHolder.setBackgroundColor(getResources().getColor(R.color.chart_red_bg));
            mChart.setBackgroundColor(getResources().getColor(R.color.chart_red_bg));
            mChart.getPaint(7).setColor(Color.WHITE);
        }
        else
        {
            mActionbarTitle.setText(getString(R.string.session));
            mActionbarHolder.setBackgroundColor(getResources().getColor(R.color.chart_blue_bg));
            mTvCountHolder.setBackgroundColor(getResources().getColor(R.color.chart_blue_bg));
            mTabViewHolder.setBackgroundColor(getResources().getColor(R.color.chart_blue_bg));
            mChart.setBackgroundColor(getResources().getColor(R.color.chart_blue_bg));
            mChart.getPaint(7).setColor(Color.WHITE);
        }
    }

    /**
     * All five clickable views route to this activity's onClick, which tells them apart by view
     * id. This must run after InializaView, because the fields are null until then.
     */
    private void SetOnClickListner(){
        mThisWeek.setOnClickListener(this);
        mToady.setOnClickListener(this);
        mYesterday.setOnClickListener(this);
        mOverAll.setOnClickListener(this);
        mBackNavigation.setOnClickListener(this);
    }

    /**
     * Looks up every view used elsewhere and gives the list a vertical LinearLayoutManager. It
     * installs an initial adapter built with 10, which the tab clicks in onClick later replace.
     */
    private void InializaView() {
        mChart = (LineChart) findViewById(R.id.line_chart);
        mRecycleView = (RecyclerView) findViewById(R.id.asset_unnamed_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(EdtailingDashboardDetail.this));
        mBackNavigation = (ImageView) findViewById(R.id.back_button);
        mThisWeek = (TextView) findViewById(R.id.thisweek);
        mTvCount = (TextView) findViewById(R.id.tv_Count);
        mActionbarTitle = (TextView) findViewById(R.id.actionbar_title);
        mTabViewHolder = (LinearLayout) findViewById(R.id.tv_tab_holder);
        mActionbarHolder = (LinearLayout) findViewById(R.id.actionbar_holder);
        mTvCountHolder = (LinearLayout) findViewById(R.id.tv_Count_holder);
        mYesterday = (TextView) findViewById(R.id.yesterday);
        mToady = (TextView) findViewById(R.id.today);
        mOverAll = (TextView) findViewById(R.id.overall);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        graphassetadapter = new GraphAssetAdapter(this ,10);
        mRecycleView.setAdapter(graphassetadapter);
    }

    public void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.session));
        setSupportActionBar(toolbar);
    }

    /**
     * Each call builds a new data set and LineData from the same seven points and replays the
     * one-second X animation, so switching tabs re-animates the chart but never changes its shape.
     * The X values 0 to 6 line up with the seven labels in ConfigureXAxis. The largest Y value, 9,
     * stays inside the fixed 0 to 10 range set in ConfigureYAxis.
     */
    private void SetData() {
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(0, 4));
        values.add(new Entry(1, 2));
        values.add(new Entry(2, 9));
        values.add(new Entry(3, 3));
        values.add(new Entry(4, 2));
        values.add(new Entry(5, 7));
        values.add(new Entry(6, 5));
        set1 = new LineDataSet(values, "DataSet 1");
        // Cubic Bezier mode draws a smoothed curve through the points instead of straight
        // segments.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setLineWidth(3f);
        set1.setDrawValues(false);
        set1.setColor(Color.parseColor("#ffffff"));
        set1.setCircleColor(Color.WHITE);
        set1.setCircleRadius(5f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        // Filling the area under the line, with white circles and no value text, gives a solid
        // silhouette against the coloured background.
        set1.setDrawFilled(true);
        set1.setFormLineWidth(1f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(set1);
        // The legend is turned off because only one unnamed series is drawn.
        mChart.getLegend().setEnabled(false);
        mChart.animateX(1000, Easing.EasingOption.EaseInBounce);
        mChart.setData(data);
    }

    /**
     * Registers this activity for gestures and value selection, whose callbacks all do nothing.
     * With pinch zoom off, the library scales the X and Y axes independently instead of together.
     */
    private void ConfigureChart() {
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(false);
    }

    /**
     * Only the bottom X axis shows text. Grid lines and the axis line are hidden, so the weekday
     * names float under the curve.
     */
    private void ConfigureXAxis() {
        mXaxis = mChart.getXAxis();
        mXaxis.setXOffset(1f);
        labels = new ArrayList<String>();
        labels.add("Sun");
        labels.add("Mon");
        labels.add("Tue");
        labels.add("Wed");
        labels.add("Thu");
        labels.add("Fri");
        labels.add("Sat");
        mXaxis.setDrawGridLines(false);
        mXaxis.setTextColor(Color.WHITE);
        mXaxis.setDrawAxisLine(false);
        mXaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter rounds each axis value to the nearest index into labels: 2.0 gives "Tue",
        // and 5.6 rounds to 6, giving "Sat". Because labels holds seven entries, only values that
        // round to 0 through 6 can be formatted.
        mXaxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.d("=>test",""+value);
                return labels.get(Math.round(value));
            }
        });
    }

    /**
     * The Y range is pinned to 0 to 10, so the plot keeps the same vertical scale each time
     * SetData redraws it. White horizontal grid lines stay visible while the labels and axis line
     * are hidden. Only the left axis is used; the right one is disabled.
     */
    private void ConfigureYAxis() {

        mYaxis = mChart.getAxisLeft(); // Left Axis
        mYaxis.setAxisMaximum(10f);
        mYaxis.setAxisMinimum(0f);
        mYaxis.setYOffset(1f);
        mYaxis.setDrawZeroLine(false);
        mYaxis.setGridColor(Color.WHITE);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        mYaxis.setDrawGridLines(true);
        mYaxis.setGranularityEnabled(true);
        mYaxis.setDrawAxisLine(false);
        mYaxis.setDrawLabels(false);
    }

    /**
     * This and the following empty callbacks exist because the two chart listener interfaces
     * require them. Taps, flings and value selections therefore have no effect beyond the chart's
     * own drag and scale.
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

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Each period case follows the same steps: highlight the clicked tab, clear the other three,
     * arm the list animation, swap in an adapter built with that tab's integer (overall 15, this
     * week 2, today 5, yesterday 7), then redraw the chart. The back button case simply delegates
     * to onBackPressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.overall:
                mOverAll.setBackgroundDrawable(getResources().getDrawable(R.drawable.graph_tab_background));
                mThisWeek.setBackgroundDrawable(null);
                mToady.setBackgroundDrawable(null);
                mYesterday.setBackgroundDrawable(null);
                // The layout animation is set before the new adapter is attached, so the rows laid
                // out for that adapter play the slide-and-fade entry.
                AddAnimation();
                graphassetadapter = new GraphAssetAdapter(this ,15);
                mRecycleView.setAdapter(graphassetadapter);
                graphassetadapter.notifyDataSetChanged();
                SetData();
                break;

            case R.id.thisweek:
                mThisWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.graph_tab_background));
                mToady.setBackgroundDrawable(null);
                mOverAll.setBackgroundDrawable(null);
                mYesterday.setBackgroundDrawable(null);
                AddAnimation();
                graphassetadapter = new GraphAssetAdapter(this ,2);
                mRecycleView.setAdapter(graphassetadapter);
                graphassetadapter.notifyDataSetChanged();
                SetData();
                break;

            case R.id.today:
                mToady.setBackgroundDrawable(getResources().getDrawable(R.drawable.graph_tab_background));
                mThisWeek.setBackgroundDrawable(null);
                mOverAll.setBackgroundDrawable(null);
                mYesterday.setBackgroundDrawable(null);
                AddAnimation();
                graphassetadapter = new GraphAssetAdapter(this ,5);
                mRecycleView.setAdapter(graphassetadapter);
                graphassetadapter.notifyDataSetChanged();
                SetData();
                break;

            case R.id.yesterday:
                mYesterday.setBackgroundDrawable(getResources().getDrawable(R.drawable.graph_tab_background));
                mThisWeek.setBackgroundDrawable(null);
                mOverAll.setBackgroundDrawable(null);
                mToady.setBackgroundDrawable(null);
                AddAnimation();
                graphassetadapter = new GraphAssetAdapter(this ,7);
                mRecycleView.setAdapter(graphassetadapter);
                graphassetadapter.notifyDataSetChanged();
                SetData();
                break;

            // The back arrow has no other handling here; it behaves exactly like the system back
            // action.
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }
    /**
     * Builds a 200 ms set in which each row slides in from 200 px to the right while fading from
     * transparent to opaque. The controller delay of 0.2 is a fraction of that duration, so each
     * row starts 40 ms after the one before it: for example, the fourth row (index 3) starts at
     * 120 ms.
     */
    private void AddAnimation() {

        AnimationSet set = new AnimationSet(true);

        Animation animation1 = new TranslateAnimation(200, 0, 0, 0);
        animation1.setInterpolator(new DecelerateInterpolator(0.0f));
        animation1.setDuration(200);
        set.addAnimation(animation1);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);

        mRecycleView.setLayoutAnimation(controller);
    }
}
