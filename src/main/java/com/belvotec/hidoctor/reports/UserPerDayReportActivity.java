package com.belvotec.hidoctor.reports;

import android.os.Bundle;

import com.belvotec.hidoctor.home.UserPerDayReportForSelectedAccompanist;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

/**
 * The user per-day report of the signed-in user: the same DCR cards as for a selected
 * accompanist, with the user's own codes passed as the "accompanist" extra.
 */
public class UserPerDayReportActivity extends UserPerDayReportForSelectedAccompanist {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Accompanist self = new Accompanist();
        self.setUser_Code(PreferenceUtils.getUserCode(this));
        self.setUser_Name(PreferenceUtils.getUserName(this));
        self.setRegion_Code(PreferenceUtils.getRegionCode(this));
        self.setEmployee_Name(PreferenceUtils.getEmployeeName(this));
        self.setUser_Type_Name(PreferenceUtils.getUserTypeName(this));
        getIntent().putExtra("accompanist", self);
        super.onCreate(savedInstanceState);
    }
}
