package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * The "Tag customer" screen opened from the doctor screens, which pass no extras; like
 * DoctorTagsActivity it shows its own page only.
 */
public class AddCustomerTagActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_customer_tag);
        getSupportActionBar().setTitle("Tag Customer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
