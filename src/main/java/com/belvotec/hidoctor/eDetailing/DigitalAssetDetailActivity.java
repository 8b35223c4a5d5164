package com.belvotec.hidoctor.eDetailing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.DigitalAssets;

/**
 * Details of one digital asset (sent in R.string.digitalAsset): its name, description, brand,
 * size, validity and whether it is kept on the device.
 */
public class DigitalAssetDetailActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_asset_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        DigitalAssets digitalAssets = (DigitalAssets) getIntent().getSerializableExtra(getString(R.string.digitalAsset));
        if (digitalAssets == null) {
            finish();
            return;
        }
        getSupportActionBar().setTitle(digitalAssets.getDA_Name());
        ((TextView) findViewById(R.id.txt_da_name)).setText(digitalAssets.getDA_Name());
        ((TextView) findViewById(R.id.txt_da_description)).setText(TextUtils.isEmpty(digitalAssets.getDA_Description()) ? "NA" : digitalAssets.getDA_Description());
        ((TextView) findViewById(R.id.txt_da_brand)).setText("Brand: " + (TextUtils.isEmpty(digitalAssets.getBrand_Name()) ? "NA" : digitalAssets.getBrand_Name()));
        ((TextView) findViewById(R.id.txt_da_size)).setText("Size: " + digitalAssets.getDA_Size_In_MB() + " MB");
        ((TextView) findViewById(R.id.txt_da_validity)).setText("Valid: " + digitalAssets.getEffective_From() + " - " + digitalAssets.getEffective_To());
        ((TextView) findViewById(R.id.txt_da_offline)).setText(digitalAssets.getIs_Downloaded() == 1 ? "Available offline" : "Online only");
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
