/*
 * Opens a server page for adding a doctor in a WebView, with a query built from stored company,
 * user and region codes plus intent extras. onCreate binds the view, reads the extras, then builds
 * and loads the URL. That order matters because the URL builder reads the view field and the
 * extras set by the first two steps. Leaving, by back or the home arrow, first asks the server
 * through CustomerEditRepository whether the doctor was saved. An unsaved record triggers an exit
 * prompt that goes to FieldRCPA. Otherwise the screen returns to the reminder screen or the
 * doctor-visit list, chosen by a stored preference flag.
 */
package com.belvotec.hidoctor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.common.ServerSetting;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddRemainderDetailActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.eDetailing.customviews.webview.MyCustomWebview;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class FlexiDoctorAdditionWebViewActivity extends RootActivity {

    MyCustomWebview webViewCustomerAddition;
    /**
     * The path ends with "?" so the query appended after it forms the request parameters directly.
     */
    String ADDITION_METHOD = "HiDoctor_Master/CMDoctor/Doctormaster?";
    /**
     * Each key constant ends with "=" so its value can be appended straight after it.
     */
    String COMPANY_CODE = "CC=";
    String USER_CODE = "UC=";
    String REGION_CODE = "RC=";
    String SOURCE = "S=";
    String DOCTOR_NAME = "DN=";
    String SPECIALITY_CODE = "SC=";
    String AND = "&";
    String UNIQUE_ID = "DUC=";
    String doctorName, specialityCode, uniqueId;
    /**
     * Loaded from preferences in intializiseView; it picks the target screen in onBack and in the
     * done-menu handler.
     */
    boolean isFromRemainder = false;

    //punch in and out
    String punchOffSet, punchTimeZone, punchUTCDateTime, punchStartTime;
    /**
     * Read from the extras with a default of 0, but onBack sends a fixed status of 1 when it
     * forwards punch data.
     */
    int punchStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_flexi_doctor_addition_web_view);
        // The window-level hardware acceleration flag is set before the WebView is bound;
        // intializiseView then picks the view's layer type.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        intializiseView();
        getIntentData();
        onBindUrlAndWebView();
    }

    private void getIntentData() {

        if (getIntent() != null) {
            doctorName = getIntent().getStringExtra("");
            specialityCode = getIntent().getStringExtra("Speciality");
            uniqueId = getIntent().getStringExtra("uniqueid");
            punchStartTime = getIntent().getStringExtra("PunchStartTime");
            punchOffSet = getIntent().getStringExtra("PunchOffSet");
            punchTimeZone = getIntent().getStringExtra("PunchTimeZone");
            punchUTCDateTime = getIntent().getStringExtra("PunchUTCZone");
            // Each string extra absent from the intent stays null; the int falls back to 0.
            punchStatus = getIntent().getIntExtra("PunchStatus", 0);


        }
    }

    private void onBindUrlAndWebView() {

        // url holds the base address, the path and the "CC=" key; parm holds the full query string
        // that becomes that key's value.
        StringBuilder url = new StringBuilder();
        StringBuilder parm = new StringBuilder();

        // The base address comes from ServerSetting.companyBaseUrl applied to the stored company
        // URL.
        url.append(ServerSetting.companyBaseUrl(PreferenceUtils.getCompanyUrl(this)));
        url.append(ADDITION_METHOD);
        url.append(COMPANY_CODE);

        parm.append(COMPANY_CODE);
        parm.append(PreferenceUtils.getCompanyCode(this));
        parm.append(AND);
        parm.append(USER_CODE);
        parm.append(PreferenceUtils.getUserCode(this));
        parm.append(AND);
        parm.append(REGION_CODE);
        parm.append(PreferenceUtils.getRegionCode(this));
        parm.append(AND);
        parm.append(SOURCE);
        parm.append("2");
        parm.append(AND);
        parm.append(DOCTOR_NAME);
        // StringBuilder appends a null String as the four letters "null", so a missing extra
        // reaches the server as that text.
        parm.append(doctorName);
        parm.append(AND);
        parm.append(SPECIALITY_CODE);
        parm.append(specialityCode);
        parm.append(AND);
        parm.append(UNIQUE_ID);
        parm.append(uniqueId);

        // Base64.DEFAULT inserts a line break after every 76 output characters and one at the end;
        // removing them keeps the value on one URL line.
        byte[] data = Base64.encode(parm.toString().getBytes(), Base64.DEFAULT);
        String base64 = new String(data).replace("\n", "");

        // For example, the final URL has the form base +
        // "HiDoctor_Master/CMDoctor/Doctormaster?CC=" +
        // Base64("CC=…&UC=…&RC=…&S=2&DN=…&SC=…&DUC=…"), so the plain query, including its own CC
        // key, travels encoded inside the outer CC value.
        String finalUrl = url.toString() + base64;

        webViewCustomerAddition.getSettings().setJavaScriptEnabled(true);
        webViewCustomerAddition.getSettings().setLoadWithOverviewMode(true);
        webViewCustomerAddition.getSettings().setUseWideViewPort(true);
        // With no cache, the cache cleared and no form or password saving, each visit fetches the
        // page fresh and keeps nothing typed into it.
        webViewCustomerAddition.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewCustomerAddition.clearCache(true);
        webViewCustomerAddition.getSettings().setSaveFormData(false);
        webViewCustomerAddition.getSettings().setSavePassword(false);
        webViewCustomerAddition.clearFormData();
        webViewCustomerAddition.loadUrl(finalUrl);
        webViewCustomerAddition.requestFocus(View.FOCUS_DOWN);
        // On each press or release the WebView takes focus if it lacks it. Returning false leaves
        // the event unconsumed, so the WebView still handles the touch itself.
        webViewCustomerAddition.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                int action = event.getAction();
                switch (action) {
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

        Log.d("Parm encode url", finalUrl);
        Log.d("Parm CA url", url.toString() + parm.toString());

        // A progress dialog is shown at every page start and hidden at every page finish, so a
        // redirect shows and hides it again.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("Parm start", ">>>>>>");
                showProgressDialog("Loading...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("Parm fini", ">>>>>>");
                hideProgressDialog();
            }
        };
        webViewCustomerAddition.setWebViewClient(webViewClient);

    }

    /**
     * URL-encodes a value as UTF-8; for example "a b&c" becomes "a+b%26c". If the encoding is
     * unsupported it shows a toast and returns "".
     */
    public String encode(final String input) {
        String result = "";
        try {
            result = URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error occurred.", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private void intializiseView() {
        webViewCustomerAddition = findViewById(R.id.webViewCustomerAddition);
        // API 19 (KITKAT) and later render the WebView on a hardware layer; older versions use a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewCustomerAddition.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewCustomerAddition.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        isFromRemainder = PreferenceUtils.getRemainderCall(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar home arrow goes through onBackPressed, so it gets the same network check and
        // server status check as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);

        MenuItem search = menu.findItem(R.id.search);
        MenuItem done = menu.findItem(R.id.done_icon);
        MenuItem refresh = menu.findItem(R.id.refresh);

        // Search and refresh are hidden; the done item is shown and then hidden again, so it ends
        // up hidden.
        search.setVisible(false);
        refresh.setVisible(false);
        done.setVisible(true);
        done.setVisible(false);

        // Unlike onBack, this handler sends no punch extras and does not finish the activity.
        done.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (isFromRemainder) {
                    Intent intent = new Intent(FlexiDoctorAdditionWebViewActivity.this, AddRemainderDetailActivity.class);
                    intent.putExtra("Is_From_Flexi_Doctor", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FlexiDoctorAdditionWebViewActivity.this, AddDoctorVisitDetailsListActivity.class);
                    intent.putExtra("Is_From_Flexi_Doctor", true);
                    startActivity(intent);
                }


                return true;
            }
        });


        return true;
    }

    /**
     * super.onBackPressed is never called, so back only leaves through onBack or the dialog; while
     * offline the key is ignored.
     */
    @Override
    public void onBackPressed() {

        if (NetworkUtils.isNetworkAvailable(FlexiDoctorAdditionWebViewActivity.this)) {

            checkForFlexidoctorStatus();
        }

    }

    public void onBack() {

        // Both targets get the Is_From_Flexi_Doctor flag; only the class differs, chosen by
        // isFromRemainder.
        Intent intent = null;
        if (isFromRemainder) {

            intent = new Intent(FlexiDoctorAdditionWebViewActivity.this, AddRemainderDetailActivity.class);
            intent.putExtra("Is_From_Flexi_Doctor", true);
        } else {
            intent = new Intent(FlexiDoctorAdditionWebViewActivity.this, AddDoctorVisitDetailsListActivity.class);
            intent.putExtra("Is_From_Flexi_Doctor", true);
        }

        // Punch data is forwarded only if a start time arrived with the intent. The received
        // values are not passed on; the current time, GMT and UTC zones, offset and status 1 are
        // computed afresh.
        if (!TextUtils.isEmpty(punchStartTime)) {
            intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
            intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
            intent.putExtra("PunchStatus", 1);
            intent.putExtra("PunchOffSet", DateHelper.getOffSet());
            intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
        }
        startActivity(intent);
        // Finishing removes this page from the back stack, so returning from the target screen
        // does not reopen it.
        finish();

    }

    /**
     * Shown only when the server reports the doctor as unsaved.
     */
    public void alert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Doctor data not saved. Are you want to exit without saving?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(FlexiDoctorAdditionWebViewActivity.this, FieldRCPA.class);
                // If FieldRCPA is already in the task, CLEAR_TOP removes the activities above it
                // instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // close dialog
                hideAlertDialog();
            }
        });
        alert.show();
    }

    // Asks the server whether the flexi doctor was saved before leaving the page

    private void checkForFlexidoctorStatus() {

        // A new repository and listener are created on each back press. The listener decides where
        // to go once the status arrives.
        CustomerEditRepository customerEditRepository = new CustomerEditRepository(this);
        customerEditRepository.setCustomerEditAPIListenerCB(new CustomerEditRepository.GetCustomerCategoryAPIListenerCB() {
            @Override
            public void getDataSuccessCB(List<WorkCategory> customerEditDetailsModel) {

                if (customerEditDetailsModel != null && customerEditDetailsModel.size() > 0) {

                    // Only the first entry's status is read: 0 triggers the exit prompt and any
                    // other value leaves directly.
                    if (customerEditDetailsModel.get(0).getStatus() == 0) {
                        alert();
                    } else {
                        onBack();
                    }
                } else {

                    // An empty or null list and a failed request both lead to onBack, so a failed
                    // check never keeps the user on this screen.
                    onBack();
                }
            }

            @Override
            public void getDataFailureCB(String message) {

                onBack();
            }
        });
        // Uses the same uniqueId that was sent to the page as DUC, together with the stored
        // company code.
        customerEditRepository.getFlexiCustomerStatus(PreferenceUtils.getCompanyCode(this), uniqueId);
    }
}
