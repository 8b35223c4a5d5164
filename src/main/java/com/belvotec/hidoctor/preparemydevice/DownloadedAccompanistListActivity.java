/*
 * Shows the accompanists already downloaded to the device, loaded through AccompanistRepository
 * into a DownLoadAccompanistListAdapter. onCreate reads the FIELD extra, sets up the toolbar and
 * list, then starts the load. The repository callback shows the list, an empty state or a retry
 * view, and the progress bar is toggled around it. On back, unless the screen was opened with
 * FIELD, the activity returns result code 1 when the adapter reports a deletion and no result
 * otherwise.
 */
package com.belvotec.hidoctor.preparemydevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAccompanistListActivity extends AppCompatActivity{

    private static final LogTracer LOG_TRACER = LogTracer.instance(DownloadedAccompanistListActivity.class);
    @Bind(R.id.showallemployee_emptyrecyclerview)
    EmptyRecyclerView emptyRecyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.showallemployeeprogressBar)
    View progressBar;
    @Bind(R.id.showallemployeeretry)
    View retryView;
    @Bind(R.id.emptystate)
    View emptyState;

    DownLoadAccompanistListAdapter downLoadAccompanistListAdapter;
    List<Accompanist> downLoadedAccompanist;
    /**
     * Set only when the launching intent carries FIELD as true; it switches onBackPressed to the
     * default back handling.
     */
    boolean isFromDCRField;
    DownloadAccompanistRepository dRepository;
    /**
     * Result sent to the caller when the adapter reports that an item was deleted.
     */
    int setResultCode = 1;
    int MANAGE_ACCOMPANIST_RESULT_CODE = 121;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_accompanist_list);
        // On tablets both the navigation bar and the status bar are hidden for this screen.
        if (CommonUtil.isTablet(this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Must run before SetUpToolBar and initializeView, because both use the bound fields.
        ButterKnife.bind(this);
        Intent intent;
        try {
            intent = getIntent();
            // A missing extra reads as false, so the screen behaves as if it was not opened from
            // the field flow.
            if (intent != null && intent.getBooleanExtra("FIELD", false) == true) {
                isFromDCRField = true;
            }
            SetUpToolBar();
            initializeView();
            addListeners();
            // Passing false makes an empty result show the empty state rather than close the
            // screen.
            getDownloadAccompanistListFromDB(false);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        }
    }

    /**
     * With isFromAdapter true, an empty or null result finishes the activity; with false, it shows
     * the empty state. Both cases first reset the screen to its loading state.
     */
    public void getDownloadAccompanistListFromDB(final boolean isFromAdapter){
        try{
            progressBar.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            AccompanistRepository accompanistRepository = new AccompanistRepository(this);
            accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
                @Override
                public void getAccompanistDataSuccessCB(List<Accompanist> accompanistList) {
                   // A null list and an empty list are handled the same way.
                   if(accompanistList != null && accompanistList.size() > 0){
                       // The list is copied, so the adapter's list does not share storage with the
                       // list the repository returned.
                       downLoadedAccompanist = new ArrayList<>(accompanistList);
                       onBindEmployeesData();
                   }else{
                       if(isFromAdapter)
                           finish();
                       else {
                           emptyRecyclerView.setVisibility(View.GONE);
                           emptyState.setVisibility(View.VISIBLE);
                           progressBar.setVisibility(View.GONE);
                       }
                   }
                }

                @Override
                public void getAccompanistDataFailureCB(String errorMsg) {
                    // A failure hides the empty state and shows the retry view, so the user can
                    // tell an error apart from "no data".
                    LOG_TRACER.d("parm exception " + errorMsg);
                    progressBar.setVisibility(View.GONE);
                    emptyState.setVisibility(View.GONE);
                    retryView.setVisibility(View.VISIBLE);
                }
            });
            // The request starts only after the listener is registered, so a result always has a
            // callback to reach.
            accompanistRepository.getDownloadAccompanistList();
        }catch(Exception e){
            LOG_TRACER.d("parm exception " + e);
        }
    }

    private void initializeView(){
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyRecyclerView.setEmptyView(emptyState);
        dRepository = new DownloadAccompanistRepository(this);
        // Starts with an empty list so the field is non-null before any data arrives.
        downLoadedAccompanist = new ArrayList<>();
    }

    private void addListeners(){

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void SetUpToolBar(){
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so it is used without a null
        // check.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * Each load builds a new adapter over downLoadedAccompanist and replaces the previous one.
     */
    private void onBindEmployeesData(){
        progressBar.setVisibility(View.GONE);
        emptyState.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        downLoadAccompanistListAdapter = new DownLoadAccompanistListAdapter(this, downLoadedAccompanist);
        emptyRecyclerView.setAdapter(downLoadAccompanistListAdapter);
    }

    @Override
    public void onBackPressed() {
        // Outside the field flow, the screen closes itself; with no adapter yet (nothing loaded),
        // it finishes without a result.
        if (!isFromDCRField) {
            if(downLoadAccompanistListAdapter == null) {
                finish();
            }  else {
                // Code 1 tells the caller that something was deleted; otherwise finish() leaves
                // Android's default cancelled result.
                if(downLoadAccompanistListAdapter.getIsDeleted()){
                    setResult(setResultCode);
                    finish();
                }else{
                    finish();
                }
            }
        } else {
            // In the field flow, no result is set and the default back handling applies.
            super.onBackPressed();
        }
    }

}
