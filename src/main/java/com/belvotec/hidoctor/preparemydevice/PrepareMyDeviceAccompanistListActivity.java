/*
 * Lets the user pick accompanists whose data is downloaded to the device, from a list that
 * AccompanistRepository loads. Selection flags live on the items of mMaxAccompanistList, which the
 * adapter shares, and a count of selected entries is stored through DownloadAccompanistRepository.
 * "Show all" opens another list with the current selection; its returned selection is matched back
 * onto the items and recounted. Download sends the selected items to a download screen, and skip
 * sets two preference flags and opens the dashboard. The back key is ignored.
 */
package com.belvotec.hidoctor.preparemydevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrepareMyDeviceAccompanistListActivity extends RootActivity implements View.OnClickListener {

    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDeviceAccompanistListActivity.class);

    @Bind(R.id.emptyrecylerview)
    EmptyRecyclerView emptyRecyclerView;
    PrepareMyDeviceAccompanistListAdapter prepareMyDeviceAccompanistListAdapter;
    /**
     * The list that every selection step reads and writes; it is replaced wholesale whenever the
     * repository returns data.
     */
    private List<Accompanist> mMaxAccompanistList = new ArrayList<>();
    public List<Accompanist> needDownloadAccompanistList = new ArrayList<>();
    @Bind(R.id.showallemployee)
    CustomFontTextView showAllEmployee;
    @Bind(R.id.download)
    public CustomFontTextView downLoad;
    @Bind(R.id.skip)
    CustomFontTextView skip;
    @Bind(R.id.progressBaraccompanist)
    ProgressBar progressBar;
    @Bind(R.id.noaccompanistfounded)
    CustomFontTextView noAccompanistList;
    /**
     * Download clicks are ignored while this is false. It starts false, and the only write shown
     * here clears it, so it must be set true through the public setter.
     */
    boolean isDownLoadEnable = false;
    /**
     * Both child screens use this code, so onActivityResult handles their results the same way.
     */
    int listRequestCode = 5;
    DownloadAccompanistRepository downloadAccompanistRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_my_device_accompanist_list);
        ButterKnife.bind(this);
        try {
                initializeView();
                accompanistData();
        } catch (Exception e) {
            LOG_TRACER.e("PrepareMyDeviceAccompanistListActivity", "OnPageLoad", "PrepareMyDeviceAccompanist", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    private void initializeView() {
        showAllEmployee.setOnClickListener(this);
        downLoad.setOnClickListener(this);
        skip.setOnClickListener(this);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadAccompanistRepository = new DownloadAccompanistRepository(this);
        // The stored selection count restarts at zero each time the screen is created.
        downloadAccompanistRepository.setTotalSelectedAccompanistForDownload(this, 0);
    }

    private void accompanistData(){
        try{
            // Shows the loading state before the asynchronous request.
            progressBar.setVisibility(View.VISIBLE);
            noAccompanistList.setVisibility(View.GONE);
            AccompanistRepository accompanistRepository = new AccompanistRepository(this);
            accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
                @Override
                public void getAccompanistDataSuccessCB(List<Accompanist> accompanistList) {
                    // An empty or null result shows the "no accompanist" text instead of the list.
                    if(accompanistList != null && accompanistList.size() > 0){
                        mMaxAccompanistList = new ArrayList<>(accompanistList);
                        onBindDataToList();
                    }else{
                        progressBar.setVisibility(View.GONE);
                        noAccompanistList.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void getAccompanistDataFailureCB(String errorMsg) {
                    LOG_TRACER.d("parm exception " + errorMsg);
                    // A failure shows the same "no accompanist" text as an empty result, with no
                    // retry.
                    progressBar.setVisibility(View.GONE);
                    noAccompanistList.setVisibility(View.VISIBLE);
                }
            });
            PreferenceUtils.getCompanyCode(this);
            PreferenceUtils.getUserCode(this);
            PreferenceUtils.getRegionCode(this);
            boolean isFromField = false;
            // Passes false as the field flag to the repository lookup.
            accompanistRepository.getIsImmediateUserFromAccompanistList(isFromField);
        }catch(Exception e){
            LOG_TRACER.d("parm exception " + e);
        }
    }

    private void onBindDataToList() {
        noAccompanistList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The adapter receives mMaxAccompanistList itself, so selections made in the list change
        // the same items this activity filters later.
        prepareMyDeviceAccompanistListAdapter = new PrepareMyDeviceAccompanistListAdapter(this, mMaxAccompanistList);
        emptyRecyclerView.setAdapter(prepareMyDeviceAccompanistListAdapter);

    }



    /**
     * Empty on purpose: the back key does nothing, so the user leaves this screen through skip or
     * download.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.showallemployee:
                        sendAllEmployee();
                    break;
                case R.id.download:
                        // Download is a no-op unless isDownLoadEnable has been set.
                        if (getIsDownLoadEnable())
                            downLoadSelectedEmployeesDetails();
                    break;

                case R.id.skip:
                    skip();
                    break;
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        }
    }

    private void sendAllEmployee() {
        boolean isFromAccompanistListPage = true;
        List<Accompanist> filteredSelectedAccompanist = new ArrayList<>();
        // Only selected items with both a region code and a user name are passed on; a null list
        // or an empty list sends an empty selection.
        if (mMaxAccompanistList != null && mMaxAccompanistList.size() > 0) {
            for(Accompanist accompanist: mMaxAccompanistList){
                if(accompanist != null)
                    if(accompanist.isSelected() == true && accompanist.getRegion_Code() != null && accompanist.getUser_Name() != null)
                        filteredSelectedAccompanist.add(accompanist);
            }
        }
        Intent intent = new Intent(this, PrepareMyDeviceShowAllEmployeesListActivity.class);
        intent.putExtra("IS_FROM_ACCOMPANIST_LIST_PAGE", isFromAccompanistListPage);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Selected_Accompanist_List", (Serializable) filteredSelectedAccompanist);
        intent.putExtras(bundle);
        startActivityForResult(intent, listRequestCode);
        LOG_TRACER.d("parm all filteredSelectedAccompanist employee listItems count " + filteredSelectedAccompanist.size());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that has data for request code 5 is handled whatever its resultCode; a return
        // without data changes nothing.
        if (requestCode == listRequestCode && data != null) {
            try {
                // The stored count is zeroed here because the loop below rebuilds it.
                downloadAccompanistRepository.setTotalSelectedAccompanistForDownload(this, 0);
                Bundle bundle = data.getExtras();
                List<Accompanist> receivedAccompanistList = (List<Accompanist>) bundle
                        .getSerializable("SELECTED_ACCOMPANIST_LIST_RECYCLE");
                if (mMaxAccompanistList != null && mMaxAccompanistList.size() > 0) {
                    // Clears every selection first, so only items named in the returned list end
                    // up selected.
                    for(Accompanist noSelectAccompanist  : mMaxAccompanistList){
                        if(noSelectAccompanist.isSelected())
                            noSelectAccompanist.setIsSelected(false);
                    }

                    // An item is selected when a returned entry has an equal region code and user
                    // name, and each match adds one to the stored count. For example, two returned
                    // entries matching two items give a count of 2, while a returned entry listed
                    // twice counts twice.
                    for (Accompanist safAccompanist : mMaxAccompanistList) {
                        for(Accompanist recycleAccompanist : receivedAccompanistList){
                            if(recycleAccompanist != null)
                                    if(recycleAccompanist.getRegion_Code().equals(safAccompanist.getRegion_Code()))
                                        if(recycleAccompanist.getUser_Name().equals(safAccompanist.getUser_Name())){
                                            safAccompanist.setIsSelected(true);
                                            addSelectedCount();
                                        }
                        }
                    }
                }
                // Rebinds even when nothing matched, so the list always reflects the cleared or
                // restored flags.
                onBindDataToList();
            } catch (Exception e) {
                LOG_TRACER.d("parm exception " + e);
            }
        }
    }

    private void downLoadSelectedEmployeesDetails() {
        List<Accompanist> filteredNoDownloadAccompanist = new ArrayList<>();
        // Collects selected items in list order and stops once MAX_SELECTED have been taken, so
        // any later selections are left out of the download.
        for (Accompanist accompanist : mMaxAccompanistList) {
            if(accompanist.isSelected()){
                filteredNoDownloadAccompanist.add(accompanist);
                if(filteredNoDownloadAccompanist.size() == PrepareMyDeviceAccompanistListAdapter.MAX_SELECTED)
                    break;
            }
        }

        // With nothing selected, the download label is drawn in a fixed colour and the enable flag
        // is cleared, so further taps are ignored.
        if (filteredNoDownloadAccompanist.size() > 0) {
            Intent intent = new Intent(this, PrepareMyDeviceDownloadAccompanistActivity.class);
            String dataDownLoadedFrom = "Data Downloaded From Manage Accompanist";
            intent.putExtra("DATA_DOWNLOADED_FROM", dataDownLoadedFrom);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Selected_Accompanist_List", (Serializable) filteredNoDownloadAccompanist);
            intent.putExtras(bundle);
            // Uses the same request code as "show all", so whatever this screen returns goes
            // through the same selection-matching path.
            startActivityForResult(intent, listRequestCode);
        } else {
            downLoad.setTextColor(Color.parseColor("#A9A9A9"));
            setIsDownLoadEnable(false);
        }
        LOG_TRACER.d("parm selected employee download list items count " + filteredNoDownloadAccompanist.size());
    }

    private void skip() {
        // Both flags are set before the dashboard starts, and this activity is not finished.
        PreferenceUtils.setIsAppUpgradedV408(this, true);
        PreferenceUtils.setIsUpdated(this, true);
        Intent dashboard = new Intent(this, DashboardActivity.class);
        startActivity(dashboard);

    }

    public boolean getIsDownLoadEnable(){
        return isDownLoadEnable;
    }

    public void setIsDownLoadEnable(boolean flag){
        isDownLoadEnable = flag;
    }

    void showToastForMaxAccompanistSelected(){
        // The toast text is fixed and does not read MAX_SELECTED.
        Toast.makeText(getApplicationContext(), "You download only 4 accompanist at the time", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the stored count, adds one and writes it back; for example, a stored count of 2
     * becomes 3. It is called once per item matched in onActivityResult.
     */
    void addSelectedCount(){
        int previousValue = DownloadAccompanistRepository.getTotalSelectedAccompanistForDownload(this);
        LOG_TRACER.d("parm  before add "+ previousValue);
        DownloadAccompanistRepository.setTotalSelectedAccompanistForDownload(this,previousValue+1);
        LOG_TRACER.d("parm  after add "+ DownloadAccompanistRepository.getTotalSelectedAccompanistForDownload(this));
    }

}
