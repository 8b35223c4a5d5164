package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows, for each accompanist of the current tour plan entry ("accompanistList"), that
 * accompanist's own tour plan for the same date, read from the server: the activity, the work
 * category and the CP, or that no plan is entered.
 */
public class ViewAccompanistsTPActivity extends RootActivity {

    LinearLayout accompanistTPLayout;
    List<TPAccompanist> accompanistList = new ArrayList<>();
    TPHeader mTPHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_view_accompanists_tp);
        accompanistTPLayout = (LinearLayout) findViewById(R.id.accompanist_tp_layout);
        if (getIntent().getSerializableExtra("accompanistList") != null) {
            accompanistList = (List<TPAccompanist>) getIntent().getSerializableExtra("accompanistList");
        }
        mTPHeader = new TourPlannerRepository(this).getCurrentTPObj(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Accompanists' TP");
        actionBar.setSubtitle(DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), "yyyy-MM-dd"));

        for (TPAccompanist accompanist : accompanistList) {
            getAccompanistTP(accompanist);
        }
    }

    private void getAccompanistTP(TPAccompanist accompanist) {
        View row = LayoutInflater.from(this).inflate(R.layout.lock_release_user_list_item, accompanistTPLayout, false);
        TextView nameText = (TextView) row.findViewById(R.id.employee_name);
        final TextView planText = (TextView) row.findViewById(R.id.user_details);
        nameText.setText(accompanist.getAcc_Employee_Name() + " (" + accompanist.getRegion_Name() + ")");
        planText.setText(getString(R.string.loading));
        accompanistTPLayout.addView(row);

        TPParameterV61 tpParameter = new TPParameterV61();
        tpParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
        tpParameter.UserCode = accompanist.getAcc_User_Code();
        tpParameter.RegionCode = accompanist.getAcc_Region_Code();
        tpParameter.TPStatus = "ALL";
        tpParameter.StartDate = mTPHeader.getTP_Date();
        tpParameter.EndDate = mTPHeader.getTP_Date();
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> tpHeaderList) {
                if (tpHeaderList == null || tpHeaderList.isEmpty()) {
                    planText.setText("No tour plan entered");
                    return;
                }
                StringBuilder plan = new StringBuilder();
                for (TPHeader tpHeader : tpHeaderList) {
                    if (plan.length() > 0) {
                        plan.append("\n");
                    }
                    plan.append(tpHeader.getActivity_Name());
                    if (!TextUtils.isEmpty(tpHeader.getCategory_Name())) {
                        plan.append(" | ").append(tpHeader.getCategory_Name());
                    }
                    if (!TextUtils.isEmpty(tpHeader.getCP_Name())) {
                        plan.append(" | ").append(tpHeader.getCP_Name());
                    }
                }
                planText.setText(plan.toString());
            }

            @Override
            public void GetTPHeaderFailureCB(String msg) {
                planText.setText(msg);
            }
        });
        tourPlannerRepository.GetTPHeaderDetailsFromAPI(tpParameter);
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
