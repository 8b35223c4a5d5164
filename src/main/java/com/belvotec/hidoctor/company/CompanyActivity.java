/*
 * Shows the company screen by inflating its layout, logging each startup step under the HiDoctor
 * tag, and on tablets hiding the navigation and status bars.
 */
package com.belvotec.hidoctor.company;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

public class CompanyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("HiDoctor", "First");
        super.onCreate(savedInstanceState);



        Log.d("HiDoctor", "Done ActionBar");
        setContentView(R.layout.activity_company);
        Log.d("HiDoctor", "Done SavedInstance");
        Log.d("HiDoctor", "SetContentView");

        Log.d("HiDoctor", "Last");
        // Phones keep their system bars; on tablets both flags are combined into one call.
        if (CommonUtil.isTablet(this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
