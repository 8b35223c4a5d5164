package com.belvotec.hidoctor.eDetailing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.utils.BottomNavigationHelper;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {

    public static final int REQUEST_CAMERA_PERMISSION = 120;
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_STORY_ITEM = 2;
    private static final int MY_EXTERNAL_PERMISSION_CODE = 101;
    private static final int MY_EXTERNAL_PERMISSION_CODE_2 = 102;
    private static final int MY_STORAGE_PERMISSION_CODE = 1001;
    private static final int MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION = 1013;

    Customer mCustomer;
    DigitalAssetListFragment mDigitalAssetListFragment;
    DigitalAssetRepository mDigitalAssetRepository;
    ArrayList<DigitalAssets> mDAList;
    boolean isFromDigitalAssets = false;
    MenuItem mPlay, mDone, mAdd, mSearchView, mShowItem, mAssetItem;
    BottomNavigationView mBottomNavigationView;
    public static boolean forAddStory;
    StoryListFragment mStoryListFragment;
    EmptyRecyclerView mEmptyRecyclerView;
    boolean showingShowList, isFromAddDoctorVisit, isDragable, Is_From_Chemist_Visit;
    String AssetFor;
    int selectedCount = 0, RequestForAddAsset = 1;
    int REQUEST_DROPPED = 12;
    Context context = this;
    int downloadedAssetCount = 0, downloadAssetCount = 1, downloadedAssets = 0;
    ProgressDialog progressDialog;
    PrivilegeUtil privilegeUtil;
    boolean isDPMAssetAvailable, isDPMAssetBinded, bottomSheetmIsChecked, isForShowList, isRequestDropped, isFromAddStory;
    String dragConfigValue;
    String edpunchEndTime, edpunchStartTime;
    BottomSheetDialog bottomSheetDialog;
    AlertDialog alertDialog;
    View view, shareDivider, previewDivider, customerMasterView, availableOfflineView, addToShow;
    LinearLayout playLayout, shareLayout, removeholder, previewLayout;
    ImageView shareIcon;
    FileOutputStream ThankYououtputStream, WelcomeoutputStream;
    TextView txtDescriptionLine, txtWelcomeLine, txtAssetLinkLine, txtEndine, txtShareVia, txtSubject;
    EditText editTextTo;
    Button btnClose, btnSend;
    CustomFontTextView txtAssetName, txtAssetDetails, txtAssetPlay, txtAssetPreview, Remove;
    String punchStartTime, punchOffSet, punchTimeZone, punchUTCDateTime;
    int punchStatus;
    DCRDoctorVisit dcrDoctorVisit;
    DCRDoctorVisitRepository dcrDoctorVisitRepository;
    SwitchCompat btnDownload;
    List<DigitalAssets> forDownloadAssets;
    List<DigitalAssets> yetToDownloadedAssetList = new ArrayList<>();
    LinearLayout subjectLayout;
    String sequencePlay;
    DigitalAssets mBottomSheetDigitalAsset;
    boolean downloadAlertShown;
    boolean isPunchEndTimeNeeded = false;
    MenuItem deleteShowList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_asset_list);
        // The observer is registered on the process lifecycle, not this activity's, so
        // onAppBackgrounded fires only when the whole app goes to the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        mDigitalAssetRepository = new DigitalAssetRepository(this);
        // privilegeUtil must exist before intializeViews, which reads two privilege values through
        // it.
        privilegeUtil = new PrivilegeUtil(context);
        Constants.IS_EDETAILING_MINIMIZED = true;
        intializeViews();

        // getData must run before setUpToolbar and loadBottomNavigation, because both read
        // mCustomer and isFromDigitalAssets.
        getData();
        setUpToolbar();
        loadBottomNavigation();
        loadDAFromDB();
        // Every show list is cleared each time this screen is created.
        deleteAllShowList();

        isFromAddStory = false;
        isDragable = true;
        if (!isFromDigitalAssets) {
            loadAssetTags(true);
        } else {
            // Selecting the tab programmatically runs the navigation listener, which loads the
            // asset tags in non-drag mode.
            selectAssetsTab();
        }

        // Net effect of this block and the next: the bottom navigation shows only when
        // isFromDigitalAssets is true and the screen was opened from neither a doctor visit nor a
        // chemist visit.
        if (!isFromAddDoctorVisit && !Is_From_Chemist_Visit) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            mBottomNavigationView.setVisibility(View.GONE);
        }
        if (!isFromDigitalAssets) {
            mBottomNavigationView.setVisibility(View.GONE);
        }

    }

    // Leaves e-detailing and returns to the dashboard when the whole app goes to the background.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // The flag is set to true again in onCreate and onResume. Clearing it here means a further
        // ON_STOP does nothing until the screen is resumed.
        if (Constants.IS_EDETAILING_MINIMIZED) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
            Constants.IS_EDETAILING_MINIMIZED = false;
            Logger.d(" digitalAsset APP BACKGROUNDED");
        } else {
            Constants.IS_EDETAILING_MINIMIZED = false;
        }
    }


    private void deleteAllShowList(){
        mDigitalAssetRepository.deleteAllDAShowList();
    }

    private void selectAssetsTab() {
        mBottomNavigationView.setSelectedItemId(R.id.assets);
    }

    public void getData() {
        mCustomer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
        isFromAddDoctorVisit = getIntent().getBooleanExtra("Is_From_Doctor_Visit", false);
        Is_From_Chemist_Visit = getIntent().getBooleanExtra("Is_From_Chemist_Visit", false);

        if (isFromAddDoctorVisit) {
            AssetFor = "DOCTOR";
            mCustomer.setEntity_Type(0);
        } else if (Is_From_Chemist_Visit) {
            AssetFor = "CHEMIST";
            mCustomer.setEntity_Type(1);
        } else {
            AssetFor = "ALL";
        }

        if (mCustomer != null) {

            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
            // The speciality is looked up only when a customer code exists and no speciality came
            // with the intent.
            if (!TextUtils.isEmpty(mCustomer.getCustomer_Code()) && TextUtils.isEmpty(mCustomer.getSpeciality_Code())) {
                mCustomer.setSpeciality_Code(dcrDoctorVisitRepository.getSpecialityWithCustomerCode(mCustomer.getCustomer_Code()));
            }

            if (!TextUtils.isEmpty(mCustomer.getCustomer_Code())) {
                // The business category is always reloaded from the database whenever a customer
                // code is present.
                mCustomer.setBusiness_Category_Id(dcrDoctorVisitRepository.getBusinessCatrgoryWithCustomerCode(mCustomer.getCustomer_Code()));

            }

            // The entity type overrides the AssetFor chosen above: 0 gives "DOCTOR", 1 gives
            // "CHEMIST", and any other value keeps the earlier choice.
            if (mCustomer.getEntity_Type() == 0) {
                AssetFor = "DOCTOR";

            } else if (mCustomer.getEntity_Type() == 1) {
                AssetFor = "CHEMIST";
            }
        }
        isFromDigitalAssets = getIntent().getBooleanExtra(getString(R.string.digitalAsset), false);
        isFromAddStory = getIntent().getBooleanExtra("Is_From_Add_Story", false);
        // Punch data is read from the intent only when the punch in/out privilege is "YES" and
        // this is not a chemist visit. Otherwise every punch field keeps its default.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") &&
                !Is_From_Chemist_Visit) {
            dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DoctorVisitModify");
            punchStartTime = getIntent().getStringExtra("PunchStartTime");
            punchOffSet = getIntent().getStringExtra("PunchOffSet");
            punchTimeZone = getIntent().getStringExtra("PunchTimeZone");
            punchUTCDateTime = getIntent().getStringExtra("PunchUTCZone");
            punchStatus = getIntent().getIntExtra("PunchStatus", 0);
            // An end time is still needed only when the visit being edited belongs to this same
            // customer and has no met end time yet. Any other visit, including one for a different
            // doctor, falls through to today's stored punch times for this customer and region.
            if(dcrDoctorVisit != null && dcrDoctorVisit.getDoctor_Code().equalsIgnoreCase(mCustomer.getCustomer_Code())){
                if(TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_EndTime())){
                    isPunchEndTimeNeeded = true;
                    dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
                }
            }else{
                if(mCustomer!= null){
                    DigitalAssets daData = mDigitalAssetRepository.getPunchEndTimeAndStartTime(mCustomer.getCustomer_Code(),
                            DateHelper.getCurrentDate(), mCustomer.getRegion_Code());
                    if(daData != null){
                        edpunchStartTime = daData.getCustomer_Met_StartTime();
                        edpunchEndTime = daData.getCustomer_Met_EndTime();
                    }
                }
            }
        }
    }

    public void intializeViews() {
        progressDialog=new ProgressDialog(this);
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
        sequencePlay = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name());
        dragConfigValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.EDETAILING_MC_STORY_AND_ASSET_SWAP.name());
    }

    public void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        if (mCustomer != null) {
            getSupportActionBar().setTitle(mCustomer.getCustomer_Name());
            if(!TextUtils.isEmpty(mCustomer.getCategory_Name())){
                // The subtitle has the form MDL|speciality|category, for example
                // "123|Cardiology|A". When there is no category, "NA" takes its place.
                getSupportActionBar().setSubtitle(mCustomer.getMDL_Number() + "|" + mCustomer.getSpeciality_Name() + "|" + mCustomer.getCategory_Name());

            }else{
                getSupportActionBar().setSubtitle(mCustomer.getMDL_Number() + "|" + mCustomer.getSpeciality_Name() + "| NA");

            }
        } else if (isFromDigitalAssets) {
            getSupportActionBar().setTitle(getString(R.string.digitalAsset));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground re-arms the redirect to the dashboard for the next time
        // the app is backgrounded.
        Constants.IS_EDETAILING_MINIMIZED = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_DROPPED) {
            isRequestDropped = true;
        }else if(requestCode == MY_EXTERNAL_PERMISSION_CODE){
            // This request code returns a chosen customer. The share dialog opens only when that
            // customer has a non-empty code.
            if(intent != null){
                mCustomer = (Customer) intent.getSerializableExtra("CUSTOMER_OBJECT");
                if(mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code())){
                    showShareDialog();
                }
            }
        }else if (requestCode == 10107){
            // The downloaded copy of the selected asset was removed: mark it as online only again
            int position = mDigitalAssetListFragment.mDAList.indexOf(mBottomSheetDigitalAsset);
            Toast.makeText(getApplicationContext(), "Asset Removed successfully.", Toast.LENGTH_SHORT).show();
            mBottomSheetDigitalAsset.setIs_Downloaded(0);
            mBottomSheetDigitalAsset.setDA_Offline_URL(null);
            // The insert callbacks are empty, so the result of insertOrUpdateDAHeader is not acted
            // on.
            mDigitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                @Override
                public void insertDASuccess(DigitalAssets digitalAssets) {

                }
                @Override
                public void insertDAFailure(String errorMessage) {

                }
            });
            // The header is saved as not downloaded, with no offline URL, before its downloaded
            // row is deleted.
            mDigitalAssetRepository.insertOrUpdateDAHeader(mBottomSheetDigitalAsset);
            mDigitalAssetRepository.deleteDownloadedAsset(mBottomSheetDigitalAsset.getDA_Code());
            mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(position);
            sendAssetDownloadLog(String.valueOf(mBottomSheetDigitalAsset.getDA_Code()), "Delete");
            Toast.makeText(getApplicationContext(), "Asset Removed successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadBottomNavigation() {
        BottomNavigationHelper.disableShiftMode(mBottomNavigationView);
        Menu menu = mBottomNavigationView.getMenu();
        mAssetItem = menu.findItem(R.id.assets);
        mShowItem = menu.findItem(R.id.show);
        if (isFromDigitalAssets) {
            // The show tab exists only when the screen is opened for a customer. In standalone
            // digital asset mode it is removed.
            mBottomNavigationView.getMenu().removeItem(R.id.show);
        }
        mBottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Any fragment pushed by the story tab is popped first, so the list
                        // underneath is shown again when switching tabs.
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate();
                        }
                        switch (item.getItemId()) {

                            case R.id.assets:
                                // Drag is turned off only on the assets tab. The show and story
                                // tabs turn it on.
                                isDragable = false;
                                showingShowList = false;
                                loadAssetTags(false);
                                // mSearchView can still be null here, for example when
                                // selectAssetsTab triggers this listener from onCreate. In that
                                // case mPlay and mAdd are left untouched as well.
                                if (mSearchView != null) {
                                    mSearchView.setVisible(true);
                                    mPlay.setVisible(false);
                                    mAdd.setVisible(false);
                                }
                                break;
                            case R.id.show:
                                showingShowList = true;
                                isFromAddStory = false;
                                isDragable = true;
                                loadAssetTags(true);
                                if (isFromDigitalAssets) {
                                    mPlay.setVisible(false);
                                } else {
                                    mPlay.setVisible(true);
                                }
                                mAdd.setVisible(false);
                                break;
                            case R.id.story:
                                isDragable = true;
                                showingShowList = false;
                                if (mStoryListFragment == null) {
                                    mStoryListFragment = new StoryListFragment();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("Is_From_Add_Story", false);
                                bundle.putBoolean(getString(R.string.digitalAsset), isFromDigitalAssets);
                                mStoryListFragment.setArguments(bundle);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack(null)
                                        .replace(R.id.container, mStoryListFragment)
                                        .commit();
                                mSearchView.setVisible(false);
                                mPlay.setVisible(false);
                                mAdd.setVisible(false);
                                break;
                        }

                        // Returning true marks the tapped item as the selected tab.
                        return true;
                    }
                });

    }

    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            if (!TextUtils.isEmpty(newText)) {
                ArrayList<DigitalAssets> searchCusTypeList = new ArrayList<>();

                // The filter always runs over the full mDAList, so narrowing or widening the query
                // never compounds. The match is a case-insensitive substring: "card" matches
                // "Cardio Deck".
                for (DigitalAssets digitalAssets : mDAList) {
                    if (digitalAssets.getDA_Name().toLowerCase().contains(newText.toLowerCase())) {
                        searchCusTypeList.add(digitalAssets);
                    }
                }
                // On the show tab the filtered list is shown in show-list mode. Standalone digital
                // asset mode always uses the plain list.
                if (!isFromDigitalAssets)

                    mDigitalAssetListFragment.refreshAdapter(searchCusTypeList, mBottomNavigationView.getSelectedItemId() == R.id.show);

                else
                    mDigitalAssetListFragment.refreshAdapter(searchCusTypeList, false);

            } else {
                // Clearing the query rebuilds the list only in add-story mode.
                if (isFromAddStory) {
                    mDigitalAssetListFragment.setUpRecyclerView(true);
                }
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves the submit action to SearchView. Filtering already happens on
            // every change.
            return false;
        }
    };

}
