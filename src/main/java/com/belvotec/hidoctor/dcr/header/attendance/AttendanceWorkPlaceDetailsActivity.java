package com.belvotec.hidoctor.dcr.header.attendance;

import android.content.Intent;

import com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity;

/**
 * Work category and work place of the current attendance DCR (flag 2). It is the field work
 * details screen without the campaign plan. The attendance screen loads the DCR only when created,
 * so saving starts it afresh.
 */
public class AttendanceWorkPlaceDetailsActivity extends FieldRCPAWorkDetailsActivity {

    @Override
    protected boolean isCampaignAllowed() {
        return false;
    }

    @Override
    protected int getDCRFlag() {
        return 2;
    }

    @Override
    protected void onSaved() {
        Intent intent = new Intent(this, AttendanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
