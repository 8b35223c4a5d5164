package com.belvotec.hidoctor.eDetailing.customviews.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView the web-view screens (survey, privacy, flexi doctor addition) place in their
 * layouts. It takes focus when touched, so the text fields of the loaded page open the keyboard.
 */
public class MyCustomWebview extends WebView {

    public MyCustomWebview(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public MyCustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public MyCustomWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
