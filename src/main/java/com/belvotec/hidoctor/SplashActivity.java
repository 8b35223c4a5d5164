/*
 * Shows the splash layout inside the content frame that RootActivity sets up.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;

public class SplashActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_splash);
    }
}
