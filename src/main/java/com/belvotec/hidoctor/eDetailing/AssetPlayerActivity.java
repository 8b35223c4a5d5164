package com.belvotec.hidoctor.eDetailing;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvotec.hidoctor.DoctorsVideoFeedbackActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of digital assets one after another, starting at R.string.position. The list comes
 * from preferences (setSelectedDigitalAssetTempList).
 * An asset is shown from its downloaded copy when it has one, else from its online URL. When a
 * customer is detailed ("CUSTOMER_OBJECT", and no "is preview"), every asset left after being
 * shown is recorded as one analytics row of the customer's detailing session: asset, session,
 * start and end time and the seconds played, with the punch times when punch in/out sent them.
 * Done on the last asset of such a session opens the doctor's video feedback.
 */
public class AssetPlayerActivity extends RootActivity implements OnAssetChangeListener {

    Toolbar toolbar;
    WebView assetWebView;
    TextView txtAssetName, txtAssetPosition;
    Button btnPrevious, btnNext;

    List<DigitalAssets> assetList = new ArrayList<>();
    int currentPosition;
    Customer mCustomer;
    int isPreview;
    boolean isFromStoryAssets;
    String punchStartTime, punchEndTime, punchOffSet, punchTimeZone, punchUTCDateTime;
    int punchStatus;
    DigitalAssetRepository digitalAssetRepository;
    String detailedDate;
    int customerDetailedId;
    String assetStartTime;
    long assetStartMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_player);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        assetWebView = (WebView) findViewById(R.id.asset_web_view);
        txtAssetName = (TextView) findViewById(R.id.txt_asset_name);
        txtAssetPosition = (TextView) findViewById(R.id.txt_asset_position);
        btnPrevious = (Button) findViewById(R.id.btn_asset_previous);
        btnNext = (Button) findViewById(R.id.btn_asset_next);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        WebSettings webSettings = assetWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        assetWebView.setWebViewClient(new WebViewClient());

        digitalAssetRepository = new DigitalAssetRepository(this);
        getIntentData();

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition > 0) {
                    onAssetChanged(currentPosition - 1);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition < assetList.size() - 1) {
                    onAssetChanged(currentPosition + 1);
                } else {
                    if (mCustomer != null && isPreview == 0) {
                        startActivity(new Intent(AssetPlayerActivity.this, DoctorsVideoFeedbackActivity.class)
                                .putExtra(getString(R.string.list), new ArrayList<>(assetList))
                                .putExtra(getString(R.string.position), currentPosition)
                                .putExtra("CUSTOMER_OBJECT", mCustomer));
                    }
                    finish();
                }
            }
        });

        if (assetList.isEmpty()) {
            txtAssetName.setText("No asset to play");
            btnPrevious.setEnabled(false);
            btnNext.setEnabled(false);
            return;
        }
        if (mCustomer != null && isPreview == 0) {
            detailedDate = DateHelper.getCurrentDate();
            // The doctor screens generate the session's detailed id before opening the asset list
            // (generateCustomerDetailedIdBasedOnCustomer keeps it in preferences).
            customerDetailedId = PreferenceUtils.getCustomerDetailedId(this);
        }
        showAsset(currentPosition);
    }

    private void getIntentData() {
        // The callers keep the playable assets, stories flattened, in preferences and give the
        // position in that list; the digitalAssetsWithStory extra holds the unflattened rows.
        String json = PreferenceUtils.getSelectedDigitalAssetTempList(this);
        List<DigitalAssets> saved = TextUtils.isEmpty(json) ? null
                : new Gson().<List<DigitalAssets>>fromJson(json, new TypeToken<List<DigitalAssets>>() {
                }.getType());
        if (saved != null) {
            assetList = saved;
        }
        currentPosition = getIntent().getIntExtra(getString(R.string.position), 0);
        if (currentPosition < 0 || currentPosition >= assetList.size()) {
            currentPosition = 0;
        }
        mCustomer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
        isPreview = getIntent().getIntExtra("is preview", 0);
        isFromStoryAssets = getIntent().getBooleanExtra("IS_FROM_STORY_ASSETS", false);
        punchStartTime = getIntent().getStringExtra("PunchStartTime");
        punchEndTime = getIntent().getStringExtra("PunchEndTime");
        punchOffSet = getIntent().getStringExtra("PunchOffSet");
        punchTimeZone = getIntent().getStringExtra("PunchTimeZone");
        punchUTCDateTime = getIntent().getStringExtra("PunchUTCZone");
        punchStatus = getIntent().getIntExtra("PunchStatus", 0);
        if (mCustomer != null && TextUtils.isEmpty(punchStartTime) && !TextUtils.isEmpty(punchTimeZone)) {
            punchStartTime = DateHelper.getCurrentDateAndTime();
        }
    }

    @Override
    public void onAssetChanged(int assetPosition) {
        recordCurrentAsset();
        currentPosition = assetPosition;
        showAsset(currentPosition);
    }

    private void showAsset(int position) {
        DigitalAssets digitalAssets = assetList.get(position);
        getSupportActionBar().setTitle(mCustomer != null ? mCustomer.getCustomer_Name() : getString(R.string.digitalAsset));
        txtAssetName.setText(digitalAssets.getDA_Name());
        txtAssetPosition.setText((position + 1) + " / " + assetList.size());
        btnPrevious.setEnabled(position > 0);
        btnNext.setText(position < assetList.size() - 1 ? "Next" : "Done");
        String url;
        if (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL()) && new File(digitalAssets.getDA_Offline_URL()).exists()) {
            url = "file://" + digitalAssets.getDA_Offline_URL();
        } else {
            url = digitalAssets.getDA_Online_URL();
        }
        if (!TextUtils.isEmpty(url)) {
            assetWebView.loadUrl(url);
        } else {
            assetWebView.loadData("<html><body><p>" + digitalAssets.getDA_Name() + "</p></body></html>", "text/html", "UTF-8");
        }
        assetStartTime = DateHelper.getCurrentDateAndTime();
        assetStartMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Writes the analytics row of the asset shown now; nothing is written in preview or without a
     * customer.
     */
    private void recordCurrentAsset() {
        if (mCustomer == null || isPreview != 0 || assetList.isEmpty() || assetStartTime == null) {
            return;
        }
        DigitalAssets shown = assetList.get(currentPosition);
        int sessionId = digitalAssetRepository.generateSessionIdBasedOnDetailedId(detailedDate, mCustomer.getCustomer_Code(),
                mCustomer.getRegion_Code(), shown.getDA_Code(), customerDetailedId) + 1;
        DigitalAssets analytics = new DigitalAssets();
        analytics.setDA_Code(shown.getDA_Code());
        analytics.setDA_Type(shown.getDA_Type());
        analytics.setCustomer_Code(mCustomer.getCustomer_Code());
        analytics.setCustomer_Region_Code(mCustomer.getRegion_Code());
        analytics.setCustomer_Name(mCustomer.getCustomer_Name());
        analytics.setCustomer_MDL_Number(mCustomer.getMDL_Number());
        analytics.setCustomer_Speciality_Code(mCustomer.getSpeciality_Code());
        analytics.setCustomer_Speciality_Name(mCustomer.getSpeciality_Name());
        analytics.setEntity_Type(mCustomer.getEntity_Type());
        analytics.setDetailed_DateTime(detailedDate);
        analytics.setCustomer_Detailed_Id(customerDetailedId);
        analytics.setSessionId(sessionId);
        analytics.setDetailed_StartTime(assetStartTime);
        analytics.setDetailed_EndTime(DateHelper.getCurrentDateAndTime());
        analytics.setPlayer_Start_Time(assetStartTime);
        analytics.setPlayer_End_Time(DateHelper.getCurrentDateAndTime());
        analytics.setPlayed_Time_Duration((int) ((SystemClock.elapsedRealtime() - assetStartMillis) / 1000));
        analytics.setTime_Zone(DateHelper.getTimeZone("GMT"));
        analytics.setIsPreview(isPreview);
        analytics.setIsSynced(0);
        if (!TextUtils.isEmpty(punchStartTime)) {
            analytics.setCustomer_Met_StartTime(punchStartTime);
            analytics.setCustomer_Met_EndTime(punchEndTime);
            analytics.setPunch_OffSet(punchOffSet);
            analytics.setPunch_TimeZone(punchTimeZone);
            analytics.setUTC_DateTime(punchUTCDateTime);
            analytics.setPunch_Status(punchStatus);
        }
        digitalAssetRepository.insertOrUpdateDAAnalyticsDetails(analytics, false);
        assetStartTime = null;
    }

    @Override
    public void finish() {
        recordCurrentAsset();
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
