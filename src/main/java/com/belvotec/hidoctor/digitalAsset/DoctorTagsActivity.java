/*
 * Shows the doctor tags layout, hiding the navigation and status bars on tablets, and has no
 * further behaviour.
 */
package com.belvotec.hidoctor.digitalAsset;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

public class DoctorTagsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_tags);

        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }
}
