/*
 * Shows the privacy policy page in a custom web view, with JavaScript on and the page scaled to
 * fit the screen width.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.eDetailing.customviews.webview.MyCustomWebview;

public class PrivacyWebviewActivity extends AppCompatActivity {

    MyCustomWebview webViewSurvey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_webview);
        if(CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(6);
        }

        webViewSurvey = findViewById(R.id.webViewCustomerAddition);
        // A wide viewport together with overview mode lays the page out at its own width and then
        // zooms it out to fit the screen.
        webViewSurvey.getSettings().setJavaScriptEnabled(true);
        webViewSurvey.getSettings().setLoadWithOverviewMode(true);
        webViewSurvey.getSettings().setUseWideViewPort(true);
        // Loads a fixed remote page, so it shows content only when the device is online.
        webViewSurvey.loadUrl("https://vendor.example/privacy-policy.html");
    }
}
