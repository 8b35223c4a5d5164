/*
 * Hosts the login layout and handles start-up and exit. On creation it hides the navigation and
 * status bars on tablets and clears the travel-tracking-disabled preference. When a travel tracker
 * date is stored, it also deletes the travel tracking status details for that date. Leaving takes
 * two back presses, and the first press only shows a toast.
 */
package com.belvotec.hidoctor.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;

public class CompanyActivity extends AppCompatActivity {

    TextView versionDetails;
    /**
     * Counts back presses. It is reset only when the activity finishes, so after one press any
     * later back press closes the screen.
     */
    int backButtonCount ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if(CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        PreferenceUtils.setTravelTrackingDisabled(this,false);
       TravelTrackingRepository mTravelTrackingRepository=new TravelTrackingRepository(this);
        if(!TextUtils.isEmpty( PreferenceUtils.getTravelTrackerDate(this))) {
            mTravelTrackingRepository.deleteTravelTrackingStatusDetails(PreferenceUtils.getTravelTrackerDate(this),0);
        }
    }


    @Override
    public void onBackPressed() {
        if(backButtonCount >= 1)
        {
            backButtonCount=0;
            this.finish();
        }
        else
        {
            Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }
    }
}
