/*
 * Shows either a doctor attachment or a survey page in a web view, and chooses which one from the
 * launching intent's extras. onCreate calls intializeView, which calls getIntentData. When an
 * attachment path is supplied, that path is loaded at once and its file name becomes the toolbar
 * title. Otherwise customer, survey and user or region data are posted to a service, and the
 * encrypted value it returns is appended to a take-survey or view-survey address, chosen by
 * statusSurvey. Leaving an unfinished survey returns result code 14 to the caller.
 */
package com.belvotec.hidoctor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.eDetailing.customviews.webview.MyCustomWebview;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.MDMPostData;
import com.belvotec.hidoctor.models.MDM_URL;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyWebViewActivity extends RootActivity {

    /**
     * The encrypted value is appended directly after these prefixes, so each must end with the
     * SSID query key.
     */
    String TAKE_SURVEY_METHOD = "Survey/KASurveyQuestionAnswersNew/?SSID=";
    String VIEW_SURVEY_METHOD = "Survey/KASurveyResultPageNew/?SSID=";
    MyCustomWebview webViewSurvey;
    int surveyId;
    String customerCode;
    String customerName, surveyName, attachmentPathView, userCode;
    boolean statusSurvey, otherRegion;
    /**
     * Despite the name, onBackPressed passes this to setResult as a result code, not as a request
     * code.
     */
    int SURVEY_REQUEST_CODE = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_survey_web_view);
        // This must run after setMainContentView, because intializeView looks up the web view
        // inside that layout.
        intializeView();
    }

    /**
     * The request identifies the survey, the customer and a user. The web view is loaded only from
     * the asynchronous success callback, so the page stays blank until the service answers with
     * status 1. A null body or any other status is ignored without a message, a transport failure
     * shows a toast, and with no network no request is made.
     */
    private void getEncryptedUrl() {
        MDMPostData data = new MDMPostData();
        data.setCompany_Code(PreferenceUtils.getCompanyCode(SurveyWebViewActivity.this));
        data.setCompany_Id(String.valueOf(PreferenceUtils.getCompanyId(SurveyWebViewActivity.this)));
        // Another user's identity is used only for an other-region visit whose user code is
        // present and differs from the logged-in user, compared ignoring case. That identity is
        // read from the local accompanist record, with user type left null; every other case takes
        // all identity fields from preferences.
        if(otherRegion && !TextUtils.isEmpty(userCode)
                && !userCode.equalsIgnoreCase(PreferenceUtils.getUserCode(SurveyWebViewActivity.this))) {
            Accompanist accompanist = new AccompanistRepository(SurveyWebViewActivity.this).getAccompanistDetailsWithUserCode(userCode);
            data.setUser_Code(accompanist.getUser_Code());
            data.setUser_Name(accompanist.getUser_Name());
            data.setUser_Type_Code(null);
            data.setUser_Type_Name(null);
            data.setRegion_Name(accompanist.getRegion_Name());
            data.setRegion_Code(accompanist.getRegion_Code());
        }else {
            data.setRegion_Code(PreferenceUtils.getRegionCode(SurveyWebViewActivity.this));
            data.setUser_Code(PreferenceUtils.getUserCode(SurveyWebViewActivity.this));
            data.setUser_Name(PreferenceUtils.getUserName(SurveyWebViewActivity.this));
            data.setUser_Type_Code(PreferenceUtils.getUserTypeCode(SurveyWebViewActivity.this));
            data.setUser_Type_Name(PreferenceUtils.getUserTypeName(SurveyWebViewActivity.this));
            data.setRegion_Name(PreferenceUtils.getRegionName(SurveyWebViewActivity.this));
        }
        data.setChecklist_Id(surveyId);
        data.setCustomer_Code(customerCode);
        data.setCustomer_Name(customerName);
        if (NetworkUtils.isNetworkAvailable(SurveyWebViewActivity.this)) {
            RetrofitAPIBuilder.getInstance().create(UserService.class).getMDM_url(data).enqueue(new Callback<MDM_URL>() {
                @Override
                public void onResponse(Call<MDM_URL> call, Response<MDM_URL> response) {
                    MDM_URL mdm_url = response.body();
                    // Only a status of exactly 1 counts as success; getList is read only after the
                    // null check on the body.
                    if (mdm_url != null && mdm_url.getStatus() == 1) {
                        MDM_URL.List list = mdm_url.getList();
                        onBindUrlAndWebView(list.getEncryptedUrl());
                    }
                }

                @Override
                public void onFailure(Call<MDM_URL> call, Throwable t) {
                    Toast.makeText(SurveyWebViewActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The argument is either the raw attachment path from getIntentData or the encrypted value
     * from getEncryptedUrl. It is loaded as it stands when attachmentPathView is non-empty;
     * otherwise it is appended to the base address and method. For example, with statusSurvey
     * false and value abc, the page loaded ends in Survey/KASurveyQuestionAnswersNew/?SSID=abc.
     */
    private void onBindUrlAndWebView(String encodedUrl) {
        StringBuilder surveyUrl = new StringBuilder();
        StringBuilder caUrl = new StringBuilder();
        surveyUrl.append("http://portal.example/");

        if(!statusSurvey) {
            surveyUrl.append(TAKE_SURVEY_METHOD);
        }else {
            surveyUrl.append(VIEW_SURVEY_METHOD);
        }

        caUrl = caUrl.append(encodedUrl);
        String fullSurveyUrl = surveyUrl.toString() + encodedUrl;


        // File access is granted only when an attachment path is being shown, while file URLs are
        // never allowed to reach other files or origins.
        webViewSurvey.getSettings().setAllowFileAccess(!TextUtils.isEmpty(attachmentPathView));
        webViewSurvey.getSettings().setAllowFileAccessFromFileURLs(false);
        webViewSurvey.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webViewSurvey.getSettings().setJavaScriptEnabled(true);

        // This is to support zooming the html page
        webViewSurvey.getSettings().setLoadWithOverviewMode(true);
        webViewSurvey.getSettings().setUseWideViewPort(true);

        if (!TextUtils.isEmpty(attachmentPathView)) {
            webViewSurvey.loadUrl(encodedUrl);
        }else {
            webViewSurvey.loadUrl(fullSurveyUrl);
        }

        webViewSurvey.requestFocus(View.FOCUS_DOWN);

        // A down or up touch pulls focus onto the web view if it lacks it. Returning false leaves
        // the event to the web view's own handling, so scrolling and clicks still work.
        webViewSurvey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;

            }
        });

        Log.d("Parm encode url", fullSurveyUrl);

        Log.d("Parm CA url", surveyUrl.toString() + caUrl.toString());
        // A progress dialog is shown at every page start and hidden at every page finish, so
        // navigation inside the page also shows it.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("Parm start",">>>>>>");
                showProgressDialog("Loading...");
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("Parm fini",">>>>>>");
                hideProgressDialog();
            }
        };
        webViewSurvey.setWebViewClient(webViewClient);
    }

    /**
     * The attachment branch loads the web view before the toolbar is set up. The survey branch
     * sets up the toolbar first and then starts the network request.
     */
    private void getIntentData() {
        customerCode = getIntent().getStringExtra("CUSTOMER_OBJECT");
        // SURVEY_ID defaults to 0 when the extra is missing, and that 0 is still sent as the
        // checklist id.
        surveyId = getIntent().getIntExtra("SURVEY_ID", 0);
        customerName = getIntent().getStringExtra("CUSTOMER_NAME");
        statusSurvey = getIntent().getBooleanExtra("SurveyStatus", false);
        surveyName = getIntent().getStringExtra("CAMPAIGN_NAME");
        otherRegion = getIntent().getBooleanExtra("OTHER_REGION", false);
        userCode = getIntent().getStringExtra("USER_CODE");
        attachmentPathView = getIntent().getStringExtra("DOCTOR_ATTACHMENTS");
        if (!TextUtils.isEmpty(attachmentPathView)) {
            onBindUrlAndWebView(attachmentPathView);
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
            // The title is the text after the last slash, so /docs/report.pdf gives report.pdf;
            // with no slash, lastIndexOf returns -1 and the whole path is used.
            ab.setTitle(attachmentPathView.substring(attachmentPathView.lastIndexOf("/") + 1));
        } else {
            setSupportActionBar(mToolbar);
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
            ab.setTitle("Survey");
            getEncryptedUrl();
        }
    }

    private void intializeView() {
        webViewSurvey = (MyCustomWebview) findViewById(R.id.webViewCustomerAddition);
        getIntentData();

    }


    /**
     * Result code 14 is set only when no attachment is shown and the survey was opened for
     * answering; the other two paths finish without setting a result.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(attachmentPathView)) {
            finish();
        }else if(!statusSurvey){
            setResult(SURVEY_REQUEST_CODE);
            finish();
        }else {
            finish();
        }
    }
}
