package com.belvotec.hidoctor.dcr.header;

import android.content.Intent;

import com.belvotec.hidoctor.R;

/**
 * Picks a work place among the SFC master places active on the DATE extra (the DCR date when
 * absent). A listed place returns as placename, a typed one as FlexiWorkPlace.
 */
public class WorkLocation extends FromPlace {

    @Override
    int getLayoutId() {
        return R.layout.activity_work_location;
    }

    @Override
    String getScreenTitle() {
        return "Work Place";
    }

    @Override
    boolean isFlexiAllowed() {
        return true;
    }

    @Override
    void returnPlace(String place, boolean isFlexi) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(isFlexi ? "FlexiWorkPlace" : "placename", place);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
