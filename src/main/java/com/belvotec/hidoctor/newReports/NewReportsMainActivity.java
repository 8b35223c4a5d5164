/*
 * Reports home screen. On creation it shows the stored user's employee number, name, designation
 * and manager from PreferenceUtils, and sets the toolbar as the action bar with an up arrow. It
 * also makes the printable-reports row visible. Tapping My Reports opens
 * NewReportsTabMainActivity, and tapping Printable Reports opens PrintablereportsMainactivity.
 */
package com.belvotec.hidoctor.newReports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.newReports.MyReports.NewReportsTabMainActivity;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintablereportsMainactivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;

public class NewReportsMainActivity extends AppCompatActivity {


    public ActionBarDrawerToggle actionBarDrawerToggle;
    public DrawerLayout drawerLayout;
    CustomFontTextView myreports;
    CustomFontTextView printreport;
    CustomFontTextView empnumber;
    CustomFontTextView username;
    CustomFontTextView designation;
    CustomFontTextView manager;
    RelativeLayout Rv_PrintableReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_reports_main);
        // On tablets the navigation and status bars are hidden. Without an immersive flag, the
        // system clears this as soon as the user touches the screen.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        myreports = (CustomFontTextView) findViewById(R.id.myreports);
        printreport = (CustomFontTextView) findViewById(R.id.printablereports);

        empnumber = (CustomFontTextView) findViewById(R.id.empnumber);
        username = (CustomFontTextView) findViewById(R.id.username);
        designation = (CustomFontTextView) findViewById(R.id.desgination);
        manager = (CustomFontTextView) findViewById(R.id.manager);
        Rv_PrintableReport = (RelativeLayout) findViewById(R.id.rv_Printablereport);
        // These values are read once here, so preference changes made while the screen is open
        // appear only after it is recreated.
        empnumber.setText(PreferenceUtils.getEmployeeNumber(this));
        username.setText(PreferenceUtils.getUserName(this));
        designation.setText(PreferenceUtils.getUserTypeName(this));
        manager.setText(PreferenceUtils.getManagerName(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first. Before it, getSupportActionBar returns null for a
        // toolbar-based layout, and the next call would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The printable-reports row is shown whatever visibility the layout gives it.
        Rv_PrintableReport.setVisibility(View.VISIBLE);

        myreports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NewReportsMainActivity.this, NewReportsTabMainActivity.class);
                startActivity(intent);

            }
        });

        printreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewReportsMainActivity.this, PrintablereportsMainactivity.class);
                startActivity(intent);

            }
        });
    }


    @Override
    public void onBackPressed() {
        // The activity is finished first, so Back always closes this screen rather than leaving
        // the choice to the default back handling.
        finish();
        super.onBackPressed();
    }
}
