/*
 * Shows the additional-information fields for one doctor visit, prefilled with values already
 * stored for that doctor, and saves them for the current DCR. onCreate reads the visit from the
 * intent, binds the views and repository, then asks the repository for the field list by the
 * doctor's region code with entity type "D". The success callback keeps the list, copies in any
 * stored values and binds it to the RecyclerView. The done menu item copies each entry into a new
 * record, inserts them all, and on success updates the prefill data and opens the visit details
 * list. Each repository callback is registered before the call that reports to it.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DCRAddtionalInfoActivity extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRAddtionalInfoActivity.class);
    private String doctorName;
    /**
     * Assigned only inside getIntentData, and stays null when the intent has no visit extra.
     */
    private DCRDoctorVisit dcrDoctorVisit;
    Toolbar toolbar;
    /**
     * Starts as an empty list in initializeViews and is replaced only by a non-empty list from the
     * repository.
     */
    List<DCRDoctorAdditionInfo> additionInfoList;
    RecyclerView recyclerView;
    TextView noSearchResult;
    LinearLayoutManager mLayoutManager;
    DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository;
    private int DCR_Id;
    private AdditionalInfoListAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_info_list);
        // Order matters: loadAdditionalInfoList reads dcrDoctorVisit and the repository, which the
        // two earlier steps set. An exception from any step is logged and the steps after it are
        // skipped.
        try {
            getIntentData();
            initializeViews();
            setUpToolBar();
            loadAdditionalInfoList();
        } catch (Exception exe) {
            LOG_TRACER.e(DCRAddtionalInfoActivity.class.getSimpleName(), "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(exe).toString(), this);
        }
    }

    private void loadAdditionalInfoList() {
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoCB() {
            @Override
            public void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> additionInfoList) {
                // A null or empty result leaves the empty list in place and shows the empty-state
                // text instead of the list.
                if (additionInfoList != null && additionInfoList.size() > 0) {
                    DCRAddtionalInfoActivity.this.additionInfoList = additionInfoList;
                    setAddtionalInfoPrefill();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noSearchResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getAdditionalInfoFailureCB(String errorMsg) {
                recyclerView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.VISIBLE);
            }
        });
        // Runs after the callback is registered so the result has a receiver.
        dcrDoctorAdditionalInfoRepository.getDoctorAdditionalInfoForDoctor(dcrDoctorVisit.getDoctor_Region_Code(), "D");
    }

    private void setAddtionalInfoPrefill() {
        // With no doctor code there is nothing to look up, so the fields are shown as returned.
        if (!TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Code())) {
            for (DCRDoctorAdditionInfo additionalinfo : additionInfoList) {
                // One lookup per field, by its key id; five fields mean five lookups. A null
                // result leaves that field's value unchanged.
                DCRDoctorAdditionInfo prefilAdditionalInfo = dcrDoctorAdditionalInfoRepository
                        .getDoctorAdditionalInfoPrefillForDoctor(dcrDoctorVisit.getDoctor_Region_Code(), "D",
                                additionalinfo.getAdditional_Info_Key_Id(), dcrDoctorVisit.getDoctor_Code());
                if (prefilAdditionalInfo != null) {
                    additionalinfo.setAdditional_Info_Key_Value(prefilAdditionalInfo.getAdditional_Info_Key_Value());
                }
            }
        }
        // The list is bound whether or not prefill ran.
        setRecyclerView();
    }

    private void setRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AdditionalInfoListAdapter(additionInfoList, this);
        recyclerView.setAdapter(mAdapter);
    }


    private void saveAdditionalInfo() {
        // With no fields nothing is saved and the screen stays open.
        if (additionInfoList != null && additionInfoList.size() > 0) {
            List<DCRDoctorAdditionInfo> additionalInfoDetailsList = new ArrayList<>();
            for (DCRDoctorAdditionInfo additionalInfo : additionInfoList) {
                // Each field becomes a new record that carries the visit's identity: DCR id and
                // visit id from preferences, plus the doctor code and region code.
                DCRDoctorAdditionInfo dcadditionalInfo = new DCRDoctorAdditionInfo();
                dcadditionalInfo.setDCR_Id(DCR_Id);
                dcadditionalInfo.setVisit_Id(PreferenceUtils.getDoctorVisitId(context));
                dcadditionalInfo.setCustomer_Code(dcrDoctorVisit.getDoctor_Code());
                dcadditionalInfo.setRegion_Code(dcrDoctorVisit.getDoctor_Region_Code());
                dcadditionalInfo.setAdditional_Info_Key_Value(additionalInfo.getAdditional_Info_Key_Value());
                dcadditionalInfo.setAdditional_Info_Key_Name(additionalInfo.getAdditional_Info_Key_Name());
                dcadditionalInfo.setAdditional_Info_Key_Id(additionalInfo.getAdditional_Info_Key_Id());
                dcadditionalInfo.setAdditional_Info_Key_Type(additionalInfo.getAdditional_Info_Key_Type());
                dcadditionalInfo.setEntity_Type("D");
                additionalInfoDetailsList.add(dcadditionalInfo);
            }
            dcrDoctorAdditionalInfoRepository.setGetInsertAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.InsertAdditionalInfoCB() {
                @Override
                public void insertAdditionalInfoSuccessCB(int insertCount) {
                    // Prefill data is updated only after the insert succeeds, so the values
                    // offered next time are the ones just saved. Finishing afterward means Back
                    // from the details list does not return here.
                    dcrDoctorAdditionalInfoRepository.updateAdditionalInfoPrefillDetails(additionalInfoDetailsList,
                            true, dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code());
                    Intent intent = new Intent(DCRAddtionalInfoActivity.this, AddDoctorVisitDetailsListActivity.class);
                    startActivity(intent);
                    DCRAddtionalInfoActivity.this.finish();
                }

                @Override
                public void insertAdditionalInfoFailureCB(String errorMsg) {
                    // On failure the screen stays open with the entered values kept.
                    Toast.makeText(context, "Unable to save additional information", Toast.LENGTH_SHORT).show();

                }
            });
            dcrDoctorAdditionalInfoRepository.insertDcrAdditionalInfoDetails(additionalInfoDetailsList, true,
                    dcrDoctorVisit.getDoctor_Code(), DCR_Id, PreferenceUtils.getDoctorVisitId(context),
                    dcrDoctorVisit.getDoctor_Region_Code());
        }
    }


    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);       //show back button
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Additional Information");
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void initializeViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        additionInfoList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.products_recycler);
        noSearchResult = (TextView) findViewById(R.id.empty_product_state);
        dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(this);
        // Read once at creation and reused for every saved record.
        DCR_Id = PreferenceUtils.getDCRId(context);
    }


    private void getIntentData() {
        // The extra is read twice. The visit is assigned inside the condition, so doctorName is
        // set only when the extra exists and has a non-empty name.
        if (getIntent().getSerializableExtra("DCRDoctorVisitObj") != null
                && !TextUtils.isEmpty((dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DCRDoctorVisitObj")).getDoctor_Name())) {
            this.doctorName = dcrDoctorVisit.getDoctor_Name();
        }
    }

    /**
     * Refers to this activity. It is used for preference lookups and the failure toast.
     */
    final Context context = this;
    Menu menu = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        this.menu = menu;
        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem refresh = menu.findItem(R.id.refresh);
        MenuItem done_icon = menu.findItem(R.id.done_icon);
        refresh.setVisible(false);
        searchItem.setVisible(false);
        // Decided when the menu is built, so the done item appears only if the list already holds
        // entries at that moment.
        if (additionInfoList != null && additionInfoList.size() > 0){
            done_icon.setVisible(true);
        }else {
            done_icon.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.done_icon:
                saveAdditionalInfo();
                return true;
            // The toolbar's up arrow behaves like the Back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        // Items not handled here go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
