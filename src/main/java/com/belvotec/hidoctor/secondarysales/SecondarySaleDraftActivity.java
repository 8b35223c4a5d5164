/*
 * Shows the secondary sale draft screen by inflating its layout; onCreate does no other setup.
 */
package com.belvotec.hidoctor.secondarysales;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.R;

public class SecondarySaleDraftActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_sale_draft);
    }




}
