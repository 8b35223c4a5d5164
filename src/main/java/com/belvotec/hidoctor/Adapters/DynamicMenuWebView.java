package com.belvotec.hidoctor.Adapters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

/**
 * Shows a web menu or web report: the page is the menu's base URL followed by the encrypted query
 * the server returned for it ("base_url" and "encrypted_url" extras), under the "toolbar_title"
 * extra.
 */
public class DynamicMenuWebView extends RootActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpPage();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog("Loading...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("base_url") + getIntent().getStringExtra("encrypted_url"));
    }

    /**
     * Sets the layout, its WebView and the title; MDMActivityWebView has its own.
     */
    protected void setUpPage() {
        setMainContentView(R.layout.activity_dynamic_menu_web_view);
        webView = (WebView) findViewById(R.id.dynamic_menu_webview);
        String title = getIntent().getStringExtra("toolbar_title");
        if (!TextUtils.isEmpty(title)) {
            setActionBarTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back walks the page history first and closes the screen only from the first page.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
