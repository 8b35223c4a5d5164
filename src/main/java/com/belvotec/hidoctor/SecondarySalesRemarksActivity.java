/*
 * Shows the remark history of one stockist's secondary sales. The stockist arrives as a
 * Serializable extra, and its name and month-year fill the header. A repository call then fetches
 * the remarks, and its success callback binds them to a list through SSRemarksAdapter. A progress
 * dialog covers the request and is closed in both callbacks; an empty result or a failure is
 * reported in an error dialog.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.secondarysales.APIResponseArray;
import com.belvotec.hidoctor.secondarysales.SecondarySalesModel;
import com.belvotec.hidoctor.secondarysales.SecondarySalesRepository;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SecondarySalesRemarksActivity extends RootActivity {

    Toolbar toolbar;
    TextView emptyTextview;
    RecyclerView remarksRecyclerView;
    SecondarySalesRepository secondarySalesRepository;
    List<SecondarySalesModel> salesModelList;
    TextView monthyear, stokistname;
    PrivilegeUtil privilegeUtil;
    SecondarySalesModel.Stockist stockist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout set by RootActivity with this screen's own layout, which
        // carries its own toolbar.
        setContentView(R.layout.activity_secondary_sales_remarks);
        // Order matters: views are looked up before the intent data fills them, and the stockist
        // must be read before getRemarkDetails uses its codes.
        initializeView();
        getIntentsData();
        setUpToolBar();
        getRemarkDetails();
    }

    private void getIntentsData() {
        // The extra must be present, or the calls below throw.
        stockist = (SecondarySalesModel.Stockist) getIntent().getSerializableExtra("sale_product_obj");
        stokistname.setText(stockist.getStockist_Name());
        // getMonth must hold digits: for example "3" parses to 3 for DateHelper.getMonthfromInt,
        // and then " - " and the year are appended. A non-numeric month throws
        // NumberFormatException.
        monthyear.setText(DateHelper.getMonthfromInt(Integer.parseInt(stockist.getMonth())) + " - " + stockist.getYear());
    }

    private void initializeView() {
        privilegeUtil = new PrivilegeUtil(this);
        salesModelList = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        secondarySalesRepository = new SecondarySalesRepository(this);
        emptyTextview = (TextView) findViewById(R.id.emptyTextview);
        remarksRecyclerView = (RecyclerView) findViewById(R.id.ssremarks);
        monthyear = (TextView) findViewById(R.id.monthyear);
        stokistname = (TextView) findViewById(R.id.stokistname);
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("View History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    // Get ss remark(s) history for the stockist.
    private void getRemarkDetails() {
        showProgressDialog("Getting Remarks...");
        // The callbacks are registered before the request below is made.
        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray secondaryResponse) {
                // A null response closes the progress dialog without showing any message.
                if (secondaryResponse != null) {
                    List<SecondarySalesModel> salesList = secondaryResponse.getList();
                    if (salesList != null && salesList.size() > 0) {
                        onBindAlertForRemarks(salesList);
                    } else {
                        showErrorDialog("No Remarks details founded");
                    }
                }

                hideProgressDialog();
            }

            @Override
            public void APIFailureCallBack(String errMsg) {
                // On failure the progress dialog is closed and errMsg is shown.
                hideProgressDialog();
                showErrorDialog(errMsg);
            }
        });
        secondarySalesRepository.GetSSRemarksHistory(stockist.getRegion_Code(),stockist.getSS_Code());
    }

    // Bind ss remark(s) to the list
    private void onBindAlertForRemarks(List<SecondarySalesModel> remarks) {
        SSRemarksAdapter adapter = new SSRemarksAdapter(this, remarks);
        remarksRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        remarksRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        remarksRecyclerView.setHasFixedSize(true);
        remarksRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
