package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The joint working dates of the signed-in user with one accompanist ("accompanist_obj") in the
 * current month: the "Mine" tab lists the dates the user entered, the "Rep" tab the dates the
 * accompanist entered. Both tabs read modelList once it is loaded.
 */
public class IceViewJointWorkDatesDetailsActivity extends RootActivity {

    public List<InChamberEffectiveModel> modelList = new ArrayList<>();
    Accompanist selectedAccompanist;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_view_joint_work_dates_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.joint_work_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.joint_work_tabs);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Joint Working Dates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        selectedAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        getJointWorkDates();
    }

    private void getJointWorkDates() {
        if (selectedAccompanist == null) {
            bindTabs();
            return;
        }
        showProgressDialog("Loading...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerICEDataCBListener(new CustomerRepository.GetCustomerICECBListener() {
            @Override
            public void GetCustomerICEDataFailureCB(String errorMesg) {
                hideProgressDialog();
                Toast.makeText(IceViewJointWorkDatesDetailsActivity.this, errorMesg, Toast.LENGTH_LONG).show();
                bindTabs();
            }

            @Override
            public void GetCustomerICEDataSuccessCB(List<InChamberEffectiveModel> mInChamberEffectiveModelList) {
                hideProgressDialog();
                if (mInChamberEffectiveModelList != null) {
                    modelList = new ArrayList<>(mInChamberEffectiveModelList);
                }
                bindTabs();
            }
        });
        // These are the login user's code and name, the accompanist's code and name, and the
        // start and end dates.
        customerRepository.getJointWorkDates(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getUserName(this), selectedAccompanist.getUser_Code(), selectedAccompanist.getUser_Name(),
                DateHelper.getCurrentMonthStartDate(), DateHelper.getCurrentMonthEndDate());
    }

    private void bindTabs() {
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        fragments.add(new MineJointWorkDateFragment());
        titles.add("Mine");
        fragments.add(new RepJointWorkDateFragment());
        titles.add("Rep");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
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
