package com.belvotec.hidoctor.secondarysales;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.secondarysales.ui.main.SectionsPagerAdapter;

/**
 * Secondary sales home: an "Entry" tab (SecondarySaleFragment: pick a month and a stockist to
 * enter its secondary sales) and a "History" tab (SecondarySaleHistoryFragment: the entries made).
 * A manager opening it for a team member passes that member in "CUSTOMER_OBJECT" (user code in
 * Customer_Code, region in Region_Code); both tabs then work on that region.
 */
public class SecondarySaleMainActivity extends RootActivity {

    /**
     * Read by SectionsPagerAdapter when it builds each tab; null for the signed-in user.
     */
    public Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_sale_main);
        customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Secondary Sales");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        sectionsPagerAdapter.addFragment(new SecondarySaleFragment(), "Entry");
        sectionsPagerAdapter.addFragment(new SecondarySaleHistoryFragment(), "History");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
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
