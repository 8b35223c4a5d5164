/*
 * Displays the activity_new_pcp layout and nothing else; it reads no extras and handles no menu
 * items or clicks.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.os.Bundle;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

public class NewSampleAcctivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pcp);
    }
}
