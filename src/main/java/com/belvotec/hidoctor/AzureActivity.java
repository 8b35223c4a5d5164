/*
 * Shows the activity_azure layout and, on devices CommonUtil reports as tablets, hides the
 * navigation and status bars for a full-screen view.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.common.CommonUtil;

public class AzureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azure);
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
