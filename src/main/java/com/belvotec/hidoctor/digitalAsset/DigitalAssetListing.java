/*
 * Shows the digital asset screen opened from the doctor 360 screen. It binds seven asset panels
 * from the layout, and only the first one responds to a tap, by opening GlobalPlayerActivity. The
 * toolbar's back arrow closes the screen. onBindDataToList sets a DigitalAssetListAdapter over a
 * given asset list and hides the empty-state view when that list has entries.
 */
package com.belvotec.hidoctor.digitalAsset;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

import java.util.List;

public class DigitalAssetListing extends AppCompatActivity {
    Toolbar activitytoolbar;
    EmptyRecyclerView asset_emptyrecyclerview;
    /**
     * Seven fixed asset panels from the layout; only the first gets a click handler.
     */
    View asset_parent1,asset_parent2,asset_parent3,asset_parent4,asset_parent5,asset_parent6,asset_parent7;
    LinearLayout asset_listing_empty_layout;
    RelativeLayout empty_listview;
    Button retry_button;
    ProgressBar progressBar;
    DigitalAssetListAdapter digitalAssetListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_asset_listing);

        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Views are looked up before the toolbar is set up, because setUptoolbar uses
        // activitytoolbar.
        initialiseViews();
        setUptoolbar();
    }

    public void initialiseViews() {

        activitytoolbar = findViewById(R.id.activitytoolbar);
        asset_parent1 = findViewById(R.id.asset_parent1);
        asset_parent2 = findViewById(R.id.asset_parent2);
        asset_parent3 = findViewById(R.id.asset_parent3);
        asset_parent4 = findViewById(R.id.asset_parent4);
        asset_parent5 = findViewById(R.id.asset_parent5);
        asset_parent6 = findViewById(R.id.asset_parent6);
        asset_parent7 = findViewById(R.id.asset_parent7);

        asset_parent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the player with no extras, so it receives nothing about which panel was
                // tapped.
                Intent playerintent = new Intent(DigitalAssetListing.this, GlobalPlayerActivity.class);
                startActivity(playerintent);
            }
        });

    }

    /**
     * Makes activitytoolbar the action bar with a white back arrow as the up indicator.
     */
    private void setUptoolbar() {
        setSupportActionBar(activitytoolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /***
     * Handle action bar item clicks here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up finishes this screen, returning to the previous screen on the back stack.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress bar and sets a new adapter over the given list. The empty view is hidden
     * only for a non-empty list; a null or empty list leaves its visibility unchanged.
     */
    private void onBindDataToList(List<AssetMaster> diagitalasstlist) {
        progressBar.setVisibility(View.GONE);
        digitalAssetListAdapter = new DigitalAssetListAdapter(DigitalAssetListing.this, diagitalasstlist);
        asset_emptyrecyclerview.setAdapter(digitalAssetListAdapter);
        if (diagitalasstlist != null && diagitalasstlist.size() > 0) {
            empty_listview.setVisibility(View.GONE);
            empty_listview.setVisibility(View.GONE);
        }


    }
}
