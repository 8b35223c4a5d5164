package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Refresh of the tour plan from the server for the month of the date the planner shows (extra
 * "Is_From_TP", yyyy-MM-dd; today when absent). The days the server returns replace the phone's
 * days of the same dates, the phone's other days stay, and the screen closes once the refresh has
 * succeeded.
 */
public class TPRefreshActivity extends RootActivity {
    TextView mRefreshMonth;
    Button mRefreshButton;
    String mTPDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tp_refresh);
        setActionBarTitle("TP Refresh");
        mTPDate = getIntent().getStringExtra("Is_From_TP");
        if (TextUtils.isEmpty(mTPDate)) {
            mTPDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        }
        mRefreshMonth = (TextView) findViewById(R.id.tp_refresh_month);
        mRefreshButton = (Button) findViewById(R.id.tp_refresh_button);
        mRefreshMonth.setText("Refresh the tour plan from " + DateHelper.getStartOrLastDate(mTPDate, false)
                + " to " + DateHelper.getStartOrLastDate(mTPDate, true));
        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshTP();
            }
        });
    }

    private void refreshTP() {
        TPParameterV61 parameter = new TPParameterV61();
        parameter.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        parameter.setUserCode(PreferenceUtils.getUserCode(this));
        parameter.setRegionCode(PreferenceUtils.getRegionCode(this));
        parameter.setStartDate(DateHelper.getStartOrLastDate(mTPDate, false));
        parameter.setEndDate(DateHelper.getStartOrLastDate(mTPDate, true));
        parameter.setTPStatus(getString(R.string.all));
        mRefreshButton.setEnabled(false);
        showProgressDialog(R.string.loading);
        TPRefreshRepository repository = new TPRefreshRepository(this);
        repository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                hideProgressDialog();
                Toast.makeText(TPRefreshActivity.this, "TP refreshed successfully", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void GetTPRefreshFailure(String errorMessage) {
                hideProgressDialog();
                mRefreshButton.setEnabled(true);
                showMessagebox(TPRefreshActivity.this, errorMessage, null, false);
            }
        });
        repository.refreshTPHeaders(parameter);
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
