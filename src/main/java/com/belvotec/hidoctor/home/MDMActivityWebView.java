package com.belvotec.hidoctor.home;

import android.webkit.WebView;

import com.belvotec.hidoctor.Adapters.DynamicMenuWebView;
import com.belvotec.hidoctor.R;

/**
 * Opens the MDM web page (doctor approval): the menu's base URL followed by the encrypted query the
 * server returned for it ("base_url" and "encrypted_url" extras). The page is shown as
 * DynamicMenuWebView shows it, in this screen's own layout and under its own title.
 */
public class MDMActivityWebView extends DynamicMenuWebView {

    @Override
    protected void setUpPage() {
        setMainContentView(R.layout.activity_mdm_web_view);
        webView = (WebView) findViewById(R.id.mdm_webview);
        setActionBarTitle("Doctor Approval");
    }
}
