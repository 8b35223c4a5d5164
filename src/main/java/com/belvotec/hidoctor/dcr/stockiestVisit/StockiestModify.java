package com.belvotec.hidoctor.dcr.stockiestVisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stockiest visits of the current DCR. A tapped visit opens StockiestVisitsActivity in
 * modify mode (IS_FROM_STOCKIEST_MODIFY with KEY_STOCKIEST_ID); Add opens the stockiest list.
 * Back returns to the DCR's FieldRCPA screen.
 */
public class StockiestModify extends RootActivity {

    List<DCRStockiest> dcrStockiestList = new ArrayList<>();
    ListView listView;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_stockiest_modify);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Stockiest Visits");
        }
        listView = (ListView) findViewById(R.id.modify_list);
        emptyView = (TextView) findViewById(R.id.modify_empty);
        Button add = (Button) findViewById(R.id.modify_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StockiestModify.this, StockiestListActivity.class));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DCRStockiest dcrStockiest = dcrStockiestList.get(position);
                Intent intent = new Intent(StockiestModify.this, StockiestVisitsActivity.class);
                intent.putExtra("IS_FROM_STOCKIEST_MODIFY", true);
                intent.putExtra("KEY_STOCKIEST_ID", String.valueOf(dcrStockiest.getDCR_Stockiest_Id()));
                intent.putExtra("STOCKIEST_NAME", dcrStockiest.getStockiest_Name());
                intent.putExtra("STOCKIEST_CODE", dcrStockiest.getStockiest_Code());
                intent.putExtra("STOCKIEST_REGION_CODE", dcrStockiest.getRegion_Code());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        DCRStockiestVisitRepository repository = new DCRStockiestVisitRepository(this);
        dcrStockiestList = new ArrayList<>();
        repository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestVisits) {
                if (dcrStockiestVisits != null) {
                    dcrStockiestList = dcrStockiestVisits;
                }
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String message) {
            }
        });
        repository.GetDCRStockiestBasedOnDCRId(PreferenceUtils.getDCRId(this));
        List<String> rows = new ArrayList<>();
        for (DCRStockiest dcrStockiest : dcrStockiestList) {
            rows.add(dcrStockiest.getStockiest_Name() + "  POB " + dcrStockiest.getPOB_Amount()
                    + ", Collection " + dcrStockiest.getCollection_Amount());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, FieldRCPA.class));
        finish();
    }
}
