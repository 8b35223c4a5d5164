/*
 * Shows the digital assets stored on the device for building a show list and for play, preview,
 * download, removal and sharing. When a customer arrives in the intent, the list is filtered to
 * that customer's tags. onCreate keeps an order: privilegeUtil is created before intializeViews,
 * and getData runs before the toolbar, navigation and database load that read mCustomer, AssetFor
 * and the entry flags. loadDAFromDB fills mDAList through a repository callback, while the show
 * tab and story paths read the current fragment's list instead. Play lists reach
 * AssetPlayerActivity through PreferenceUtils, and bulk downloads chain through forDownloadAssets
 * or yetToDownloadedAssetList, each success or invalid-format callback starting the next file.
 */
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
import androidx.core.view.MenuItemCompat;
import java.util.Collections;
import java.util.Comparator;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import com.google.gson.Gson;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belvotec.hidoctor.DoctorsAssetsListInVerticalListActivity;
import java.io.Serializable;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.Patterns;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import android.os.Environment;
import android.app.DownloadManager;
import android.database.Cursor;
import android.widget.CheckBox;
import androidx.core.content.ContextCompat;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;
import com.belvotec.hidoctor.API.model.AssetDownloadLog;
import com.belvotec.hidoctor.DoctorCustomerMainContainerActivity;
import com.belvotec.hidoctor.common.CommonUtil;

/**
 * Hosts the asset and story list fragments behind a bottom navigation bar. The menu builds the
 * show list, clears it, downloads pending assets and starts playback.
 * It refreshes both lists from the server, confirms asset downloads, and shows the preview
 * warning before playback. The asset fragment is used without null checks, while the story
 * fragment may be null.
 * It hosts the Punch-Out confirmation and result dialogs; every result dialog leaves the screen
 * through onGoBack().
 * It opens a detail bottom sheet for assets and stories in the list. Each showBottomSheet call
 * replaces the sheet, its views and the selected asset held in the fields below.
 * It shares one digital asset with one customer by WhatsApp or by mail. The share template is
 * fetched from the service before the send dialog is built.
 * It routes to the doctor/customer list after runtime permission checks, removes downloaded asset
 * files (through a MediaStore delete request on Android 11 and later), and reports asset actions
 * to the server through DigitalAssetRepository.
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {

    public static final int REQUEST_CAMERA_PERMISSION = 120;
    /**
     * View type values for show list entries. The done action in onOptionsItemSelected gives
     * picked assets type 0 and wrapped stories type 2, the same numbers as VIEW_TYPE_ITEM and
     * VIEW_STORY_ITEM.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_STORY_ITEM = 2;
    /**
     * Permission request codes that onRequestPermissionsResult dispatches on: 101 continues the
     * bottom sheet download and 102 continues the bulk download alert. The value 101 is also the
     * request code goToDoctorList passes to startActivityForResult, which is why onActivityResult
     * reads a returned intent with code 101 as the customer picked for sharing.
     */
    private static final int MY_EXTERNAL_PERMISSION_CODE = 101;
    private static final int MY_EXTERNAL_PERMISSION_CODE_2 = 102;
    /**
     * 1001 marks requests that include fine location together with storage or media access, and
     * 1013 marks requests without location; openDoctorCustomerList issues both. The result handler
     * reads grantResults by index, so the order of permissions in each requested array has to stay
     * as it is.
     */
    private static final int MY_STORAGE_PERMISSION_CODE = 1001;
    private static final int MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION = 1013;

    /**
     * Customer from the CUSTOMER_OBJECT extra, or null when the screen opens without one.
     * onActivityResult replaces it with the customer picked for sharing, so after a share pick it
     * refers to that customer.
     */
    Customer mCustomer;
    /**
     * A new fragment is created on every loadAssetTags call. The play, download, refresh and
     * removal code reads its mDAList, adapter and swipe layout directly, so loadAssetTags has to
     * run before any of them.
     */
    DigitalAssetListFragment mDigitalAssetListFragment;
    DigitalAssetRepository mDigitalAssetRepository;
    /**
     * Asset list built by the loadDAFromDB callback: tag-filtered for doctor customers, reordered
     * by product mappings, labelled with brands, sorted and marked with header rows. The search
     * filter, the preview warning, the done action and the plays and previews outside the show tab
     * all read this field.
     */
    ArrayList<DigitalAssets> mDAList;
    /**
     * Set from the extra whose key is the digitalAsset string resource. In this library mode the
     * show tab is removed from the navigation, play is hidden, the sheet offers preview only, and
     * sharing first routes through a customer list.
     */
    boolean isFromDigitalAssets = false;
    // using in create menu to play.
    MenuItem mPlay, mDone, mAdd, mSearchView, mShowItem, mAssetItem;
    BottomNavigationView mBottomNavigationView;
    public static boolean forAddStory;
    StoryListFragment mStoryListFragment;
    EmptyRecyclerView mEmptyRecyclerView;
    /**
     * showingShowList is true while the show tab is selected, and it stops the loadDAFromDB
     * callback from replacing mDAList with a freshly filtered list. isFromAddDoctorVisit and
     * Is_From_Chemist_Visit come from intent extras. They choose AssetFor, hide the bottom bar and
     * decide how the home button and onGoBack leave.
     */
    boolean showingShowList, isFromAddDoctorVisit, isDragable, Is_From_Chemist_Visit;
    /**
     * DOCTOR, CHEMIST or ALL, set in getData and passed as the only argument to getDAFromDB when
     * assets are read.
     */
    String AssetFor;
    int selectedCount = 0, RequestForAddAsset = 1;
    /**
     * Request code whose result only sets isRequestDropped in onActivityResult; no other branch
     * there reacts to it.
     */
    int REQUEST_DROPPED = 12;
    /**
     * The activity itself, set at construction. Dialogs, toasts, preference calls and permission
     * checks inside anonymous callbacks use it in place of an outer-class reference.
     */
    Context context = this;
    /**
     * downloadedAssetCount: index into forDownloadAssets of the asset being downloaded.
     */
    int downloadedAssetCount = 0, downloadAssetCount = 1, downloadedAssets = 0;
    /**
     * One dialog shared by the bulk chains and the single downloads. showProgressDialogForDownload
     * recreates it when null, and hideProgressDialogForDownload dismisses it only while it is
     * showing, so extra hide calls are harmless.
     */
    ProgressDialog progressDialog;
    PrivilegeUtil privilegeUtil;
    /**
     * bottomSheetmIsChecked: last state of the download switch, set by its listener before
     * goToDownload runs.
     */
    boolean isDPMAssetAvailable, isDPMAssetBinded, bottomSheetmIsChecked, isForShowList, isRequestDropped, isFromAddStory;
    /**
     * EDETAILING_MC_STORY_AND_ASSET_SWAP privilege value, read once in intializeViews.
     * showBottomSheet compares it with 0 and 1 to decide whether assets mapped through product
     * tags may be removed from the show list.
     */
    String dragConfigValue;
    /**
     * Punch start and end times already stored in the asset tables for this customer, today and
     * region. getData reads them when no matching visit came in. When both are non-empty, the play
     * paths pass them to the player; otherwise the player gets the current time as start.
     */
    String edpunchEndTime, edpunchStartTime;
    BottomSheetDialog bottomSheetDialog;
    AlertDialog alertDialog;
    View view, shareDivider, previewDivider, customerMasterView, availableOfflineView, addToShow;
    LinearLayout playLayout, shareLayout, removeholder, previewLayout;
    ImageView shareIcon;
    /**
     * Streams that write the welcome and thank-you slide images into the cache directory; the play
     * action reopens and closes both on every run.
     */
    FileOutputStream ThankYououtputStream, WelcomeoutputStream;
    TextView txtDescriptionLine, txtWelcomeLine, txtAssetLinkLine, txtEndine, txtShareVia, txtSubject;
    EditText editTextTo;
    Button btnClose, btnSend;
    CustomFontTextView txtAssetName, txtAssetDetails, txtAssetPlay, txtAssetPreview, Remove;
    /**
     * Punch values from the intent, read in getData only when IS_DCR_PUNCH_IN_OUT_ENABLED is YES
     * and the screen is not a chemist visit.
     */
    String punchStartTime, punchOffSet, punchTimeZone, punchUTCDateTime;
    int punchStatus;
    /**
     * Visit from the DoctorVisitModify extra. When its doctor code equals mCustomer's code and it
     * has no met end time, getData sets isPunchEndTimeNeeded, and back navigation then asks for a
     * punch-out on this visit.
     */
    DCRDoctorVisit dcrDoctorVisit;
    DCRDoctorVisitRepository dcrDoctorVisitRepository;
    /**
     * Switch bound to the latest bottom sheet; the permission handler for code 101 unchecks it
     * when storage access is denied.
     */
    SwitchCompat btnDownload;
    /**
     * DA_Type 5 assets without an offline URL. Each play or preview action on the show list and
     * story paths rebuilds it from scratch, and the entries are then downloaded in order with
     * downloadedAssetCount as the index.
     */
    List<DigitalAssets> forDownloadAssets;
    List<DigitalAssets> yetToDownloadedAssetList = new ArrayList<>();
    LinearLayout subjectLayout;
    /**
     * Privilege value read in intializeViews; the play paths read CAN_PLAY_ASSETS_IN_SEQUENCE from
     * privilegeUtil again each time rather than this field.
     */
    String sequencePlay;
    /**
     * Asset of the latest showBottomSheet call. The download switch, allowToDownload, the share
     * template request, the send dialog and the 10107 removal result all act on it after the sheet
     * has closed. Opening another sheet therefore retargets any of them still pending.
     */
    DigitalAssets mBottomSheetDigitalAsset;
    /**
     * Set when the bulk download alert starts a chain, and cleared by the done action and by a
     * chain step that throws.
     */
    boolean downloadAlertShown;
    /**
     * Set in getData when the incoming visit matches this customer and lacks a met end time;
     * onBackPressed then shows showPunchEndTimeAlert, which reads dcrDoctorVisit.
     */
    boolean isPunchEndTimeNeeded = false;
    /**
     * Clear-show-list menu item, null until onCreateOptionsMenu runs, so loadAssetTags checks it
     * before changing its visibility.
     */
    MenuItem deleteShowList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_asset_list);
        // Observes the whole process lifecycle, not only this activity, so onAppBackgrounded runs
        // when every activity of the app has stopped; onDestroy removes the observer again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        mDigitalAssetRepository = new DigitalAssetRepository(this);
        privilegeUtil = new PrivilegeUtil(context);
        // Armed before any user action. onBackPressed clears it so leaving by back does not
        // trigger the dashboard jump, and onResume arms it again when the screen returns.
        Constants.IS_EDETAILING_MINIMIZED = true;
        intializeViews();

        // getData runs before setUpToolbar, loadBottomNavigation and loadDAFromDB, which read the
        // mCustomer, isFromDigitalAssets and AssetFor values it sets.
        getData();
        setUpToolbar();
        loadBottomNavigation();
        loadDAFromDB();
        deleteAllShowList();

        // The Is_From_Add_Story value that getData read is reset here, after loadDAFromDB was
        // started. onCreateOptionsMenu and the done action then see false unless a later step sets
        // it again.
        isFromAddStory = false;
        isDragable = true;
        // Visit entries open on the show list; the library entry selects the assets tab so that
        // the navigation listener loads the plain asset list.
        if (!isFromDigitalAssets) {
            loadAssetTags(true);
        } else {
            selectAssetsTab();
        }

        if (!isFromAddDoctorVisit && !Is_From_Chemist_Visit) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            mBottomNavigationView.setVisibility(View.GONE);
        }
        // Together with the check above, this keeps the bar visible only for the library entry
        // that is neither a doctor visit nor a chemist visit.
        if (!isFromDigitalAssets) {
            mBottomNavigationView.setVisibility(View.GONE);
        }

    }

    // Leaves e-detailing and returns to the dashboard when the whole app goes to the background.
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // The flag is cleared in both branches, so only the first process stop after it was armed
        // leaves for the dashboard.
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

    /**
     * Reads the entry extras and completes mCustomer from the visit tables. AssetFor is first
     * chosen by the entry flags and then overridden by the customer's entity type, 0 giving DOCTOR
     * and 1 CHEMIST. With punch in and out enabled and no chemist visit, it either flags a pending
     * punch-out for the matching visit or loads the punch times already stored for this customer
     * today.
     */
    public void getData() {
        mCustomer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
        isFromAddDoctorVisit = getIntent().getBooleanExtra("Is_From_Doctor_Visit", false);
        Is_From_Chemist_Visit = getIntent().getBooleanExtra("Is_From_Chemist_Visit", false);

        // Both visit entries call mCustomer.setEntity_Type before the null check below, so they
        // require the CUSTOMER_OBJECT extra to be present.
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

            dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
            // Speciality is looked up by customer code only when the intent left it empty; the
            // CUSSPECIALITY tag match in loadDAFromDB compares against this value.
            if (!TextUtils.isEmpty(mCustomer.getCustomer_Code()) && TextUtils.isEmpty(mCustomer.getSpeciality_Code())) {
                mCustomer.setSpeciality_Code(dcrDoctorVisitRepository.getSpecialityWithCustomerCode(mCustomer.getCustomer_Code()));
            }

            if (!TextUtils.isEmpty(mCustomer.getCustomer_Code())) {
                // Business category is always reloaded by customer code; the BUSINESSCATEGORY tag
                // match compares its string form with the tag values.
                mCustomer.setBusiness_Category_Id(dcrDoctorVisitRepository.getBusinessCatrgoryWithCustomerCode(mCustomer.getCustomer_Code()));

            }

            if (mCustomer.getEntity_Type() == 0) {
                AssetFor = "DOCTOR";

            } else if (mCustomer.getEntity_Type() == 1) {
                AssetFor = "CHEMIST";
            }
        }
        isFromDigitalAssets = getIntent().getBooleanExtra(getString(R.string.digitalAsset), false);
        isFromAddStory = getIntent().getBooleanExtra("Is_From_Add_Story", false);
        // Chemist visits skip all punch handling, so edpunchStartTime and edpunchEndTime stay null
        // and play passes the current time as start.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") &&
                !Is_From_Chemist_Visit) {
            dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DoctorVisitModify");
            punchStartTime = getIntent().getStringExtra("PunchStartTime");
            punchOffSet = getIntent().getStringExtra("PunchOffSet");
            punchTimeZone = getIntent().getStringExtra("PunchTimeZone");
            punchUTCDateTime = getIntent().getStringExtra("PunchUTCZone");
            punchStatus = getIntent().getIntExtra("PunchStatus", 0);
            // A pending punch-out needs the modified visit to belong to this customer and to have
            // no met end time. Any other case reads the punch record for this customer, today's
            // date and region from the asset tables, and those times later decide whether playback
            // passes an end time.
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

    /**
     * Reads two privileges into fields, so privilegeUtil must already exist, which onCreate
     * ensures by creating it first. The progress dialog made here is reused by every download.
     */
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
                // The subtitle joins MDL number, speciality and category with a bar, and an empty
                // category shows NA. MDL 123 and speciality ENT with no category give 123|ENT| NA.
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
        // Arms onAppBackgrounded again each time this screen returns to the foreground, for
        // example after the player closes.
        Constants.IS_EDETAILING_MINIMIZED = true;
    }

    @Override
    protected void onDestroy() {
        // Removes the process observer so a destroyed activity is no longer called on later app
        // stops.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Three results are handled. REQUEST_DROPPED only sets a flag, 101 brings the customer
        // picked in goToDoctorList for sharing, and 10107 returns from the MediaStore delete
        // request started by removeDirectory.
        if (requestCode == REQUEST_DROPPED) {
            isRequestDropped = true;
        }else if(requestCode == MY_EXTERNAL_PERMISSION_CODE){
            // The picked customer replaces mCustomer, so the share and send dialogs address that
            // customer; a missing intent or a customer without a code opens nothing.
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
            // The asset is changed in memory first and then written with insertOrUpdateDAHeader,
            // so the stored header and the refreshed row agree. The downloaded row for its DA_Code
            // is deleted and a Delete log is sent.
            mBottomSheetDigitalAsset.setIs_Downloaded(0);
            mBottomSheetDigitalAsset.setDA_Offline_URL(null);
            // The insert listener's callbacks are empty, so neither outcome of the header write
            // changes the screen.
            mDigitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                @Override
                public void insertDASuccess(DigitalAssets digitalAssets) {

                }
                @Override
                public void insertDAFailure(String errorMessage) {

                }
            });
            mDigitalAssetRepository.insertOrUpdateDAHeader(mBottomSheetDigitalAsset);
            mDigitalAssetRepository.deleteDownloadedAsset(mBottomSheetDigitalAsset.getDA_Code());
            mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(position);
            sendAssetDownloadLog(String.valueOf(mBottomSheetDigitalAsset.getDA_Code()), "Delete");
            Toast.makeText(getApplicationContext(), "Asset Removed successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the shift mode and keeps references to the asset and show items. In the library
     * entry the show item is removed, leaving assets and story.
     */
    private void loadBottomNavigation() {
        BottomNavigationHelper.disableShiftMode(mBottomNavigationView);
        Menu menu = mBottomNavigationView.getMenu();
        mAssetItem = menu.findItem(R.id.assets);
        mShowItem = menu.findItem(R.id.show);
        if (isFromDigitalAssets) {
            mBottomNavigationView.getMenu().removeItem(R.id.show);
        }
        mBottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // One back stack entry is popped before switching, so the previous tab's
                        // fragment is not kept under the new one.
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStackImmediate();
                        }
                        switch (item.getItemId()) {

                            // Assets tab: dragging is off, show mode is off and a fresh asset list
                            // loads. mSearchView is null until the menu exists, and the show and
                            // story cases use mPlay, mAdd and mSearchView directly, so those tabs
                            // rely on onCreateOptionsMenu having run.
                            case R.id.assets:
                                isDragable = false;
                                showingShowList = false;
                                loadAssetTags(false);
                                if (mSearchView != null) {
                                    mSearchView.setVisible(true);
                                    mPlay.setVisible(false);
                                    mAdd.setVisible(false);
                                }
                                break;
                            // Show tab: isFromAddStory is cleared, dragging is on, and play
                            // appears except in the library entry.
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
                                // The story fragment is created once and reused; each selection
                                // passes it new arguments with the add-story flag false.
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

                        return true;
                    }
                });

    }

    /**
     * Filters mDAList by a case-insensitive substring of DA_Name, so a query of card matches
     * Cardio Brief; header flags stay as they were set on the full list. In the visit entries, the
     * result shows in show mode only while the show tab is selected. Clearing the query calls
     * setUpRecyclerView(true) only in add-story mode; otherwise the fragment keeps the last
     * filtered list.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            if (!TextUtils.isEmpty(newText)) {
                ArrayList<DigitalAssets> filteredList = new ArrayList<>();

                for (DigitalAssets digitalAssets : mDAList) {
                    if (digitalAssets.getDA_Name().toLowerCase().contains(newText.toLowerCase())) {
                        filteredList.add(digitalAssets);
                    }
                }
                if (!isFromDigitalAssets)

                    mDigitalAssetListFragment.refreshAdapter(filteredList, mBottomNavigationView.getSelectedItemId() == R.id.show);

                else
                    mDigitalAssetListFragment.refreshAdapter(filteredList, false);

            } else {
                if (isFromAddStory) {
                    mDigitalAssetListFragment.setUpRecyclerView(true);
                }
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };


    /**
     * Sets the GetDA callback before calling getDAFromDB, since the repository reports through it,
     * and it is called again after a server refresh in downloadDigitalAssetsDetails. The callback
     * builds mDAList in stages: tag filter, product ordering, add-story preselection, brand
     * labels, brand sort and header marking.
     */
    public void loadDAFromDB() {
        mDigitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> data) {

                // While the show tab is selected, the filter and product ordering are skipped and
                // the previous mDAList is kept; brand labels, sorting and headers below still run
                // on it.
                if (!showingShowList) {
                    mDAList = data;
                    if (mCustomer != null && mDAList != null && mDAList.size() > 0) {
                        if (mCustomer.getEntity_Type() == 0) {
                            List<DigitalAssets> filterList = new ArrayList<>();
                            List<DigitalAssets> categoryTagConfigList = new ArrayList<>();
                            List<DigitalAssets> businessCategoryTagConfigList;
                            List<DigitalAssets> specialityTagConfigList = new ArrayList<>();
                            for (DigitalAssets item : mDAList) {
                                // Each asset's CUSCATEGORY, CUSSPECIALITY and BUSINESSCATEGORY
                                // tags are read from the database, three queries per asset. They
                                // are matched against the customer's category code, speciality
                                // code and business category id, ignoring case.
                                categoryTagConfigList = mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(item.getDA_Code(), "CUSCATEGORY");
                                specialityTagConfigList = mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(item.getDA_Code(), "CUSSPECIALITY");
                                businessCategoryTagConfigList = mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(item.getDA_Code(), "BUSINESSCATEGORY");

                                // Business category tags are only matched when the privilege is enabled
                                if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INCLUDE_BUSINESS_CATEGORY_IN_DIGITAL_ASSET.name()).equalsIgnoreCase("YES")) {
                                    if (categoryTagConfigList.size() > 0 || specialityTagConfigList.size() > 0 || businessCategoryTagConfigList.size() > 0) {
                                        // categoryFlag starts true, so an asset without category
                                        // tags counts as matching category. The speciality and
                                        // business flags start false and become true only when one
                                        // tag value equals the customer's.
                                        boolean categoryFlag = true, specialityFlag = false, businessCategoryFlag = false;
                                        if (categoryTagConfigList.size() > 0) {
                                            categoryFlag = false;
                                            for (DigitalAssets tagConfig : categoryTagConfigList) {
                                                if (tagConfig.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getCategory_Code()))
                                                    categoryFlag = true;
                                            }
                                        }

                                        if (specialityTagConfigList.size() > 0) {
                                            for (DigitalAssets tagConfig : specialityTagConfigList) {
                                                if (tagConfig.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getSpeciality_Code()))
                                                    specialityFlag = true;
                                            }
                                        }

                                        if (businessCategoryTagConfigList.size() > 0) {
                                            for (DigitalAssets tagConfig : businessCategoryTagConfigList) {
                                                if (tagConfig.getDA_Tag_Value().equalsIgnoreCase(String.valueOf(mCustomer.getBusiness_Category_Id())))
                                                    businessCategoryFlag = true;
                                            }
                                        }

                                        // An asset is kept when every tag kind it has matches the
                                        // customer, and the seven tests spell out each
                                        // combination. Example: category tags A and B, no
                                        // speciality tags, business tag 7, customer category B and
                                        // business id 7. categoryFlag and businessCategoryFlag are
                                        // true with no speciality tags, so the second test keeps
                                        // it. Category tag A alone with customer category B leaves
                                        // categoryFlag false, and every test fails.
                                        if (businessCategoryFlag && categoryFlag && specialityFlag) {
                                            filterList.add(item);
                                        } else if (businessCategoryFlag && categoryFlag && specialityTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (businessCategoryFlag && specialityFlag && categoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (categoryFlag && specialityFlag && businessCategoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (businessCategoryFlag && specialityTagConfigList.size() == 0 && categoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (categoryFlag && specialityTagConfigList.size() == 0 && businessCategoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        } else if (specialityFlag && businessCategoryTagConfigList.size() == 0 && categoryTagConfigList.size() == 0) {
                                            filterList.add(item);
                                        }
                                    } else {
                                        // An asset with none of the three tag kinds is shown to
                                        // every customer.
                                        filterList.add(item);
                                    }
                                }else {
                                    // Without the business privilege only category and speciality
                                    // tags count, under the same rule: every kind the asset has
                                    // must match. Category tag A only with customer category A
                                    // passes the first test. Adding speciality tag S also requires
                                    // the customer's speciality to be S.
                                    if (categoryTagConfigList.size() > 0 || specialityTagConfigList.size() > 0) {
                                        boolean categoryFlag = true, specialityFlag = false;
                                        if (categoryTagConfigList.size() > 0) {
                                            categoryFlag = false;
                                            for (DigitalAssets tagConfig : categoryTagConfigList) {
                                                if (tagConfig.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getCategory_Code()))
                                                    categoryFlag = true;
                                            }
                                        }

                                        if(categoryFlag && specialityTagConfigList.size() == 0){
                                            filterList.add(item);
                                        }else {
                                            if (specialityTagConfigList.size() > 0) {
                                                for (DigitalAssets tagConfig : specialityTagConfigList) {
                                                    if (tagConfig.getDA_Tag_Value().equalsIgnoreCase(mCustomer.getSpeciality_Code()))
                                                        specialityFlag = true;
                                                }
                                            }

                                            if (categoryFlag && specialityFlag) {
                                                filterList.add(item);
                                            }
                                        }
                                    } else {
                                        filterList.add(item);
                                    }
                                }
                            }
                            // The filtered copy replaces mDAList only for a customer of entity
                            // type 0; chemist customers and entries without a customer keep every
                            // asset read for AssetFor.
                            mDAList = new ArrayList<>(filterList);
                        }
                    }

                    // Product based asset ordering
                    if (!isFromDigitalAssets) {
                        // Both helpers put mapped assets first and return an empty list when
                        // nothing is mapped, which leaves mDAList unchanged. The target mapping
                        // runs second on the reordered list, so its assets lead. Example: A, B, C
                        // with MAPPING on C and TARGET_MAPPING on B becomes C, A, B and then B, C,
                        // A. Both helpers read mCustomer's code and region.
                        List<DigitalAssets> productBasedAsset = getProductBasedAsset();
                        if (productBasedAsset != null && productBasedAsset.size() > 0) {
                            mDAList = new ArrayList<>(productBasedAsset);
                        }

                        List<DigitalAssets> targetProductBasedAsset = getTargetProductBasedAsset();
                        if (targetProductBasedAsset != null && targetProductBasedAsset.size() > 0) {
                            mDAList = new ArrayList<>(targetProductBasedAsset);
                        }
                    }
                }

                if (isFromAddStory) {
                    // Assets passed in DIGITAL_ASSET_OBJECT are matched to mDAList by DA_Code and
                    // marked selected, so they open ticked; a passed asset missing from mDAList is
                    // ignored.
                    if (getIntent().getSerializableExtra("DIGITAL_ASSET_OBJECT") != null) {
                        List<DigitalAssets> intentList = (List<DigitalAssets>) getIntent().getSerializableExtra("DIGITAL_ASSET_OBJECT");
                        for (DigitalAssets item : intentList) {
                            for (DigitalAssets daObj : mDAList) {
                                if (item.getDA_Code() == daObj.getDA_Code()) {
                                    daObj.setSelected(true);
                                }
                            }
                        }
                    }
                }
                // Each asset gets a brand label. A single non-empty brand name is used as is,
                // several brand rows or one empty name give MultiBrand, and no rows give No Brand.
                // These labels drive the sort and the header rows below.
                for (DigitalAssets item : mDAList) {
                    List<DigitalAssets> brandNameForTheAsset = new ArrayList<>();
                    brandNameForTheAsset = mDigitalAssetRepository.getBrandNameForTheAsset(item.getDA_Code());
                    if (brandNameForTheAsset!=null && brandNameForTheAsset.size() > 0) {
                        if (brandNameForTheAsset.size() == 1 && !TextUtils.isEmpty(brandNameForTheAsset.get(0).getBrand_Name())) {
                            item.setBrand_Name(brandNameForTheAsset.get(0).getBrand_Name());
                        }else {
                            item.setBrand_Name("MultiBrand");
                        }
                    }else{
                        item.setBrand_Name("No Brand");
                    }
                }
                // sortByBrandName reorders mDAList in place, and findNameHeaderFromList returns a
                // new list with header flags. Example: brands Zeta, MultiBrand, Alpha, No Brand,
                // Alpha end as Alpha, Alpha, Zeta, MultiBrand, No Brand. The headers fall on the
                // first Alpha, on Zeta, on MultiBrand and on No Brand.
                sortByBrandName(mDAList);
                mDAList=findNameHeaderFromList(mDAList);

            }

            // A failed read leaves mDAList and the fragment untouched.
            @Override
            public void getDAFailure(String message) {

            }
        });
        mDigitalAssetRepository.getDAFromDB(AssetFor);

    }


    /**
     * Sorts with String.compareTo, which is case-sensitive, through Collections.sort, which is
     * stable, so assets with the same brand keep the product-mapping order. An asset with a null
     * brand compares equal to everything. It then regroups the field through orderByBrandName;
     * loadDAFromDB passes the field itself, so both steps work on one list.
     */
    private void sortByBrandName(List<DigitalAssets> mDAList) {
        Collections.sort(mDAList, new Comparator<DigitalAssets>() {
            @Override
            public int compare(DigitalAssets digitalAssets, DigitalAssets t1) {
                if(digitalAssets.getBrand_Name() !=null && t1.getBrand_Name() !=null){
                    return digitalAssets.getBrand_Name().compareTo(t1.getBrand_Name());
                }
                return 0;
            }
        });
        orderByBrandName(this.mDAList);
    }


    // Rebuilds the asset list with branded assets first, then multi-brand, then no-brand assets
    private void orderByBrandName(List<DigitalAssets> mDAList) {
        List<DigitalAssets> filteredList = new ArrayList<>();
        List<DigitalAssets> noBrandFilteredList = new ArrayList<>();
        List<DigitalAssets> multiBrandFilteredList = new ArrayList<>();
        if(mDAList !=null && mDAList.size() > 0){
            for(DigitalAssets item : mDAList){
                // Matching ignores case, so multibrand also lands in the middle group, and every
                // group keeps the sorted order.
                if(!TextUtils.isEmpty(item.getBrand_Name()) && item.getBrand_Name().equalsIgnoreCase("MultiBrand")){
                    multiBrandFilteredList.add(item);
                }else if(!TextUtils.isEmpty(item.getBrand_Name()) && item.getBrand_Name().equalsIgnoreCase("No Brand")){
                    noBrandFilteredList.add(item);
                }else {
                    filteredList.add(item);
                }
            }
        }

        // The field is cleared and refilled in place. When the argument is that same list, as in
        // loadDAFromDB, the three groups were copied out first, so no asset is lost.
        this.mDAList.clear();
        this.mDAList.addAll(filteredList);
        this.mDAList.addAll(multiBrandFilteredList);
        this.mDAList.addAll(noBrandFilteredList);
    }


    /**
     * Walks the list once with i one step behind, so mDAList.get(i) is the item before the current
     * one. The first item is always a header. A later item is a header when its trimmed brand
     * differs, ignoring case, from the previous brand, and a null brand on either side leaves its
     * flag unchanged. Whole brand names are compared.
     */
    public ArrayList<DigitalAssets> findNameHeaderFromList(List<DigitalAssets> mDAList) {
        ArrayList<DigitalAssets> assetsWithHeaders = new ArrayList<>();
        int i = -1;
        for (DigitalAssets digitalAssets : mDAList) {
            if (i > -1) {
                DigitalAssets previousItem = mDAList.get(i);
                if (digitalAssets.getBrand_Name() != null && previousItem.getBrand_Name() != null) {

                    String currentItemNameFirstChar = String.valueOf(digitalAssets.getBrand_Name().trim());
                    String prevItemNameFirstChar = String.valueOf(previousItem.getBrand_Name());

                    // A new header starts where the brand name differs from the previous item's
                    if (!currentItemNameFirstChar.equalsIgnoreCase(prevItemNameFirstChar)) {
                        digitalAssets.setCustomerNameHeader(true);
                        digitalAssets.setCustomerNameFirstChar(String.valueOf(digitalAssets.getBrand_Name()));
                    } else {
                        digitalAssets.setCustomerNameHeader(false);
                    }
                }

            } else {
                digitalAssets.setCustomerNameHeader(true);
                digitalAssets.setCustomerNameFirstChar(String.valueOf(digitalAssets.getBrand_Name()));
            }
            assetsWithHeaders.add(digitalAssets);
            i++;
        }
        return assetsWithHeaders;
    }


    /**
     * Returns assets mapped to this customer and region under TARGET_MAPPING first, in mapping
     * order, then the rest in their current order; it returns an empty list when nothing is
     * mapped. A DA_Code matched by two mapping rows, or held by two assets, adds more than one
     * entry to the mapped part.
     */
    private List<DigitalAssets> getTargetProductBasedAsset() {
        List<DigitalAssets> doctorProductMappedAssets = new ArrayList<>();
        List<DigitalAssets> generalAsset = new ArrayList<>();
        List<DigitalAssets> assetsMappedToDoctors = mDigitalAssetRepository.getAssetsMappedToDoctors(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), "TARGET_MAPPING");
        if (assetsMappedToDoctors != null && assetsMappedToDoctors.size() > 0) {
            for (DigitalAssets assets : assetsMappedToDoctors) {
                for (DigitalAssets data : mDAList) {
                    if (assets.getDA_Code() == data.getDA_Code()) {
                        doctorProductMappedAssets.add(data);
                    }
                }
            }
            for (DigitalAssets data : mDAList) {
                // contains uses equals on objects taken from mDAList itself, so even identity
                // equality finds every mapped asset and none is listed a second time among the
                // rest.
                if (!doctorProductMappedAssets.contains(data)) {
                    generalAsset.add(data);
                }
            }

            doctorProductMappedAssets.addAll(generalAsset);


        }
        return doctorProductMappedAssets;
    }


    /**
     * Same ordering as getTargetProductBasedAsset, but for MAPPING rows; loadDAFromDB applies this
     * one first, so target mappings end up ahead of these.
     */
    private List<DigitalAssets> getProductBasedAsset() {
        List<DigitalAssets> doctorProductMappedAssets = new ArrayList<>();
        List<DigitalAssets> generalAsset = new ArrayList<>();
        List<DigitalAssets> assetsMappedToDoctors = mDigitalAssetRepository.getAssetsMappedToDoctors(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), "MAPPING");
        if (assetsMappedToDoctors != null && assetsMappedToDoctors.size() > 0) {
            for (DigitalAssets assets : assetsMappedToDoctors) {
                for (DigitalAssets data : mDAList) {
                    if (assets.getDA_Code() == data.getDA_Code()) {
                        doctorProductMappedAssets.add(data);
                    }
                }
            }
            for (DigitalAssets data : mDAList) {
                if (!doctorProductMappedAssets.contains(data)) {
                    generalAsset.add(data);
                }
            }

            doctorProductMappedAssets.addAll(generalAsset);


        }
        return doctorProductMappedAssets;
    }


    /**
     * Puts a new DigitalAssetListFragment in the container, passing the library, show and
     * add-story flags as arguments, and collapses the search first so an old query does not stay
     * open. It then decides whether the clear-show-list item shows. That needs show mode, a loaded
     * mDAList, at least one show list row with a positive DA_Code, and isDPMAssetAvailable false.
     */
    public void loadAssetTags(boolean isFromShowList) {
        if (mSearchView != null) {
            MenuItemCompat.collapseActionView(mSearchView);
        }
        // Pops the previous transaction before adding this one, so tab switches do not pile
        // fragments up on the back stack.
        getSupportFragmentManager().popBackStackImmediate();
        mDigitalAssetListFragment = new DigitalAssetListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.digitalAsset), isFromDigitalAssets);
        bundle.putBoolean(getString(R.string.is_from_show), isFromShowList);
        isForShowList = isFromShowList;
        bundle.putBoolean("Is_From_Add_Story", isFromAddStory);
        mDigitalAssetListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, mDigitalAssetListFragment).commit();
        if (isForShowList) {
            if (mDAList != null && mDAList.size() > 0) {
                if (deleteShowList != null) {
                    boolean daListFound = false;
                    // Only rows with a positive DA_Code count, because deleteShowListFromDB
                    // deletes only those; a show list of story rows alone leaves nothing to clear.
                    List<DigitalAssets> daList = mDigitalAssetRepository.getDAShowListOrderWise();
                    for (DigitalAssets item : daList) {
                        if (item.getDA_Code() > 0)
                            daListFound = true;
                    }
                    if (daListFound) {
                        if (isDPMAssetAvailable)
                            deleteShowList.setVisible(false);
                        else
                            deleteShowList.setVisible(true);
                    } else
                        deleteShowList.setVisible(false);
                }
            } else {
                if (deleteShowList != null)
                    deleteShowList.setVisible(false);
            }

        } else {
            if (deleteShowList != null)
                deleteShowList.setVisible(false);
        }
    }


    // Shows the story list fragment
    public void loadStoryTags(boolean b) {
        // Reuses the one story fragment and passes b as Is_From_Add_Story_Into_Show_List. It
        // touches the menu items directly, so it needs onCreateOptionsMenu to have run.
        if (mStoryListFragment == null)
            mStoryListFragment = new StoryListFragment();

        getSupportFragmentManager().popBackStackImmediate();

        Bundle bundle = new Bundle();
        bundle.putBoolean("Is_From_Add_Story_Into_Show_List", b);
        bundle.putBoolean(getString(R.string.digitalAsset), isFromDigitalAssets);

        mStoryListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.container, mStoryListFragment).commit();

        mSearchView.setVisible(false);
        mPlay.setVisible(false);
        mAdd.setVisible(false);
    }


    /**
     * Done, play and the clear action end by selecting the show tab or opening the player. Home on
     * a chemist visit calls onGoBack directly and so skips the punch-out checks in onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.deleteShowlist:
                // The clear action runs only after confirmation; deleteShowListFromDB then
                // reselects the show tab to reload it.
                showConfirmationDialog("Do you want to clear the all assets from show list? MC Marketing Content will not be cleared.", new String[]{"Clear", "Cancel"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteShowListFromDB();
                    }
                }, DigitalAssetListActivity.this);
                return true;

            case R.id.done:
                // In add-story mode, each selected asset is inserted into the show list after
                // reading the current maximum display order, so three picks on a list whose
                // maximum is 4 get 5, 6 and 7. Otherwise, each selected story is wrapped as a view
                // type 2 entry.
                List<DigitalAssets> list = new ArrayList<>();
                if (isFromAddStory) {
                    for (DigitalAssets da : mDAList) {
                        if (da.isSelected()) {
                            da.setViewType(0);
                            da.setDisplay_Order(mDigitalAssetRepository.getMaxValueDisplayOrder() + 1);
                            mDigitalAssetRepository.insertDAShowListOrder(da);
                            list.add(da);
                        }
                    }
                } else {
                    if (mStoryListFragment != null && mStoryListFragment.mStoryList != null) {
                        for (Story story : mStoryListFragment.mStoryList) {
                            if (story.isSelected()) {
                                DigitalAssets da = new DigitalAssets();
                                da.setViewType(2);
                                da.setStory(story);
                                list.add(da);
                            }
                        }
                    }
                }
                downloadAlertShown = false;
                // The temp show list in preferences is written only when something was picked;
                // selecting the show tab then reloads the list.
                if (list.size() > 0)
                    PreferenceUtils.setSelectedShowTempList(DigitalAssetListActivity.this, list, false, null, 0);
                mBottomNavigationView.setSelectedItemId(R.id.show);
                return true;

            case R.id.add:
                startActivity(new Intent(DigitalAssetListActivity.this, AddStoryActivity.class));
                return true;
            case android.R.id.home:
                if (Is_From_Chemist_Visit) {
                    onGoBack();
                    return true;
                }
                this.onBackPressed();
                return true;
            // Play scans the fragment's show list, including assets inside stories, for DA_Type 5
            // assets without an offline URL, and any found open the bulk download alert instead of
            // playing. Otherwise the welcome and thank-you images are written into the cache, the
            // play list is built and the player opens at position 0. With an empty fragment list
            // nothing happens.
            case R.id.play:
                ArrayList<DigitalAssets> totalPlayList = new ArrayList<>();
                forDownloadAssets = new ArrayList<>();
                if (mDigitalAssetListFragment != null && mDigitalAssetListFragment.mDAList != null && mDigitalAssetListFragment.mDAList.size() > 0) {
                    for (DigitalAssets da : mDigitalAssetListFragment.mDAList) {
                        if (da.getStory() == null) {
                            if (da.getDA_Type() == 5 && TextUtils.isEmpty(da.getDA_Offline_URL()))
                                forDownloadAssets.add(da);
                        } else {
                            if (da.getStory() != null && da.getStory().getLstStoryAssetDetails() != null) {
                                for (DigitalAssets storysDA : da.getStory().getLstStoryAssetDetails()) {
                                    if (storysDA.getDA_Type() == 5 && TextUtils.isEmpty(storysDA.getDA_Offline_URL()))
                                        forDownloadAssets.add(storysDA);
                                }
                            }
                        }
                    }

                    if (forDownloadAssets != null && forDownloadAssets.size() > 0)
                        showPopUpForDownload();
                    else {
                        String absolutePath = context.getCacheDir().getAbsolutePath();

                        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.welcome_slide)).getBitmap();
                        File myDir = new File(absolutePath, "WelcomeSlide.jpg");
                        // An old slide file is deleted and the thread waits 50 ms before the
                        // stream opens again; the thank-you slide repeats these steps. compress
                        // writes a JPEG at quality 100 through the open stream.
                        if (myDir.exists()) {
                            try {
                                myDir.delete();
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            WelcomeoutputStream = new FileOutputStream(myDir);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, WelcomeoutputStream);
                        try {
                            WelcomeoutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String absolutePathThinkYou = context.getCacheDir().getAbsolutePath();
                        Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.thankyou_slider)).getBitmap();
                        File myDirThinkYOu = new File(absolutePathThinkYou, "ThankYouSlide.jpg");
                        if (myDirThinkYOu.exists()) {
                            try {
                                myDirThinkYOu.delete();
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            ThankYououtputStream = new FileOutputStream(myDirThinkYOu);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, ThankYououtputStream);
                        try {
                            ThankYououtputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // INTRO_SLIDE_EDETAILING sets the bookends: WELCOME puts the welcome slide
                        // first, THANKS puts the thank-you slide last, and BOTH adds both. Each
                        // slide is a DA_Type 1 entry whose offline and online URL are the cache
                        // file path. Example: BOTH with two assets and one story of three assets
                        // gives seven entries.
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTRO_SLIDE_EDETAILING.name()).equalsIgnoreCase("WELCOME")
                                || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTRO_SLIDE_EDETAILING.name()).equalsIgnoreCase("BOTH")) {
                            DigitalAssets digitalAssets = new DigitalAssets();
                            digitalAssets.setDA_Offline_URL(myDir.getAbsolutePath());
                            digitalAssets.setDA_Online_URL(myDir.getAbsolutePath());
                            digitalAssets.setDA_Type(1);
                            totalPlayList.add(digitalAssets);
                        }
                        // Stories are flattened into their asset details, so the player gets a
                        // flat list in show list order.
                        for (DigitalAssets da : mDigitalAssetListFragment.mDAList) {
                            if (da.getStory() == null) {
                                totalPlayList.add(da);
                            } else {
                                if (da.getStory() != null && da.getStory().getLstStoryAssetDetails() != null) {
                                    for (DigitalAssets digitalAssets : da.getStory().getLstStoryAssetDetails()) {
                                        totalPlayList.add(digitalAssets);
                                    }
                                }
                            }
                        }
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTRO_SLIDE_EDETAILING.name()).equalsIgnoreCase("THANKS")
                                || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTRO_SLIDE_EDETAILING.name()).equalsIgnoreCase("BOTH")) {
                            DigitalAssets digitalAssets = new DigitalAssets();
                            digitalAssets.setDA_Offline_URL(myDirThinkYOu.getAbsolutePath());
                            digitalAssets.setDA_Online_URL(myDirThinkYOu.getAbsolutePath());
                            digitalAssets.setDA_Type(1);
                            totalPlayList.add(digitalAssets);
                        }
                        // The play list travels through preferences; the intent carries only the
                        // customer, position 0 and the punch values.
                        PreferenceUtils.setSelectedDigitalAssetTempList(context, totalPlayList);
                        Intent mIntent = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                        mIntent.putExtra("CUSTOMER_OBJECT", this.mCustomer);
                        mIntent.putExtra(getString(R.string.position), 0);
                        // With punch enabled, the player gets the GMT zone, status 1, the offset
                        // and the UTC zone. The start time is the recorded one when both recorded
                        // times exist, otherwise the current time, and an end time is passed only
                        // in the recorded case.
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                            mIntent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                            mIntent.putExtra("PunchStatus", 1);
                            mIntent.putExtra("PunchOffSet", DateHelper.getOffSet());
                            mIntent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));

                            if (!TextUtils.isEmpty(edpunchStartTime) && !TextUtils.isEmpty(edpunchEndTime)) {
                                mIntent.putExtra("PunchEndTime", edpunchEndTime);
                                mIntent.putExtra("PunchStartTime", edpunchStartTime);
                            } else {
                                mIntent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                            }
                        }
                        startActivity(mIntent);
                    }
                }
                return true;

        }
        return false;
    }


    /**
     * Deletes show list rows by ShowListId only where DA_Code is positive, so story rows stay. It
     * then reselects the show tab so the navigation listener reloads it.
     */
    private void deleteShowListFromDB() {
        List<DigitalAssets> list = mDigitalAssetRepository.getDAShowListOrderWise();
        for (DigitalAssets digitalAssets : list) {
            if (digitalAssets.getDA_Code() > 0)
                mDigitalAssetRepository.deleteDAShowList(digitalAssets.getShowListId());
        }
        mBottomNavigationView.setSelectedItemId(R.id.show);
    }



    /**
     * Asks once for every pending file in forDownloadAssets. Yes resets downloadedAssetCount to 0
     * so the chain starts at the first asset. Android 11 and later skip the storage check. Android
     * 6 to 10 request write access with code 102 when it is missing, and
     * onRequestPermissionsResult resumes through allowTODownloadFromAlert. No only closes the
     * alert.
     */
    public void showPopUpForDownload() {
        new iOSDialogBuilder(this)
                .setTitle("Download Alert")
                .setSubtitle(getResources().getString(R.string.assetdownload))
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Yes", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();

                        downloadedAssetCount = 0;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            allowTODownloadFromAlert();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // check for permissions
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // ask for permission
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_2);
                            } else {
                                allowTODownloadFromAlert();
                            }
                        } else {
                            allowTODownloadFromAlert();
                        }
                    }
                })
                .setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();

    }


    /**
     * Shows the non-cancelable progress dialog, marks the alert as used and starts the chain at
     * downloadedAssetCount. With a null or empty forDownloadAssets the dialog is shown but no
     * download starts.
     */
    public void allowTODownloadFromAlert() {

        showProgressDialogForDownload("Downloading...");
        downloadAlertShown = true;
        if (forDownloadAssets != null && forDownloadAssets.size() > 0) {
            downloadAssetListPosition(downloadedAssetCount);
        }


    }



    /**
     * Starts the download at one index of forDownloadAssets when the network is up; offline, it
     * hides the dialog and the chain stops at that index. Any exception, such as an index past the
     * end, shows a retry toast, clears downloadAlertShown and hides the dialog.
     */
    public void downloadAssetListPosition(int downloadAssetListPosition) {
        try {

            if (NetworkUtils.isNetworkAvailable(this)) {
                downloadAssetFiles(forDownloadAssets.get(downloadAssetListPosition));
            } else {
                hideProgressDialogForDownload();
            }
        } catch (Exception e) {
            downloadAlertShown = false;
            Toast.makeText(context.getApplicationContext(),
                    "Something went wrong, try again.", Toast.LENGTH_SHORT).show();
            hideProgressDialogForDownload();
            Log.d("parm exc", e.getMessage());
        }
    }


    /**
     * Downloads one file of the alert chain with the per-file toast off. Success and invalid
     * format advance downloadedAssetCount and call downloadAssetListPosition until the last index;
     * after that they reselect the show tab and hide the dialog. A failure hides the dialog and
     * ends the chain at that asset.
     */
    private void downloadAssetFiles(final DigitalAssets digitalAssets) {
        // here we are trying to download the file

        FileDownloadManager fileDownloadManager = new FileDownloadManager(DigitalAssetListActivity.this);
        fileDownloadManager.setFileDescription(digitalAssets.getDA_Description());
        fileDownloadManager.setFileTitle(digitalAssets.getDA_Name());
        fileDownloadManager.setDownloadUrl(digitalAssets.getDA_Online_URL());
        fileDownloadManager.setDigitalAssets(digitalAssets);

        fileDownloadManager.setDownloadingToastDisabled(true);

        fileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
            @Override
            public void fileDownloadSuccess(String filePath) {

                // The new offline path is copied into the show list kept in preferences, both for
                // plain entries and for assets inside stories, so the reloaded show tab sees the
                // download. The stored JSON is parsed up to three times, and a null value from
                // preferences skips the update.
                List<DigitalAssets> temp = new ArrayList<>();
                if (PreferenceUtils.getSelectedShowTempList(DigitalAssetListActivity.this) != null && DeserializeDigitalAsset(PreferenceUtils.getSelectedShowTempList(DigitalAssetListActivity.this)) != null && DeserializeDigitalAsset(PreferenceUtils.getSelectedShowTempList(DigitalAssetListActivity.this)).size() > 0) {
                    temp = DeserializeDigitalAsset(PreferenceUtils.getSelectedShowTempList(DigitalAssetListActivity.this));
                }

                if (temp != null && temp.size() > 0) {
                    for (DigitalAssets digitalA : temp) {
                        if (digitalA.getStory() == null) {
                            if (digitalA.getDA_Code() == digitalAssets.getDA_Code()) {
                                digitalA.setDA_Offline_URL(filePath);
                            }
                        } else {
                            if (digitalA.getStory() != null && digitalA.getStory().getLstStoryAssetDetails() != null) {
                                for (DigitalAssets digitalA1 : digitalA.getStory().getLstStoryAssetDetails()) {
                                    if (digitalA1.getDA_Code() == digitalAssets.getDA_Code()) {
                                        digitalA1.setDA_Offline_URL(filePath);
                                    }
                                }
                            }
                        }
                    }
                    // The edited list is written back only when the stored list had entries.
                    PreferenceUtils.updateSelectedShowTempList(DigitalAssetListActivity.this, temp);

                }


                // Example with three pending files: after the first success the counter is 1, and
                // 1 <= 2 starts index 1. After the third it is 3, 3 <= 2 fails, the show tab is
                // reselected and the dialog closes.
                sendAssetDownloadLog(String.valueOf(digitalAssets.getDA_Code()), "Download");
                downloadedAssetCount = downloadedAssetCount + 1;
                if (downloadedAssetCount <= forDownloadAssets.size() - 1) {
                    downloadAssetListPosition(downloadedAssetCount);
                } else {
                    mBottomNavigationView.setSelectedItemId(R.id.show);
                    hideProgressDialogForDownload();

                }
            }

            @Override
            public void fileDownloadFailure() {
                // Failure marks this asset as not downloaded and closes the dialog. The remaining
                // files are not attempted, and downloadedAssetCount keeps its value until the next
                // alert resets it.
                digitalAssets.setIs_Downloaded(0);
                digitalAssets.setDA_Offline_URL(null);
                hideProgressDialogForDownload();
            }

            @Override
            public void invalidFileFormat(String message) {
                // An invalid file is skipped with a toast, and unlike a failure, the chain goes on
                // to the next index.
                Toast.makeText(DigitalAssetListActivity.this.context, message, Toast.LENGTH_LONG).show();
                downloadedAssetCount = downloadedAssetCount + 1;
                if (downloadedAssetCount <= forDownloadAssets.size() - 1) {
                    downloadAssetListPosition(downloadedAssetCount);
                } else {
                    mBottomNavigationView.setSelectedItemId(R.id.show);
                    hideProgressDialogForDownload();
                }
            }
        });

        fileDownloadManager.downloadTheFile();
    }



    /**
     * Parses a JSON array of DigitalAssets with Gson. The loop copies the whole parsed list on
     * each pass, so the result holds every parsed item in order, or is empty for an empty array.
     * The caller in downloadAssetFiles checks that the stored value is non-null before passing it.
     */
    public static ArrayList<DigitalAssets> DeserializeDigitalAsset(String digitaAsse) {

        Gson gson = new Gson();
        ArrayList<DigitalAssets> lstDigitaAsseList = new ArrayList<DigitalAssets>();

        List<DigitalAssets> dDAsList = Arrays.asList(gson.fromJson(digitaAsse, DigitalAssets[].class));

        for (int i = 0; i < dDAsList.size(); i++) {
            lstDigitaAsseList = new ArrayList<>(dDAsList);
        }
        return lstDigitaAsseList;
    }


    /**
     * Reuses the one progressDialog. Back presses and outside touches cannot cancel it, so only
     * hideProgressDialogForDownload closes it.
     */
    public void showProgressDialogForDownload(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.setIndeterminate(false);
        progressDialog.show();

    }


    public void hideProgressDialogForDownload() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



    @Override
    public void onBackPressed() {
        // Clearing the flag first means a process stop after this point does not open the
        // dashboard.
        Constants.IS_EDETAILING_MINIMIZED = false;
        forAddStory = false;
        // A pending punch-out for the incoming visit comes first. Otherwise, with punch enabled
        // and a customer, the asset tables decide: no record, or a record with an end time, leaves
        // at once, while a record without an end time asks for punch-out.
        if (isPunchEndTimeNeeded) {
            showPunchEndTimeAlert();
        } else {
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                if (mCustomer != null) {
                    // checkPunchEndTime looks up the record by customer code and region only,
                    // without the date that getData passes to its own lookup.
                    DigitalAssets digitalAssets = mDigitalAssetRepository.checkPunchEndTime(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code());
                    if (digitalAssets == null || !TextUtils.isEmpty(digitalAssets.getCustomer_Met_EndTime())) {
                        onGoBack();
                    } else {
                        showPunchEndTimeAlertForAssetTableInsert();
                    }
                } else {
                    onGoBack();
                }
            } else {
                onGoBack();
            }
        }
    }


    private void onGoBack() {
        // Resets the detailed customer id in preferences to 0 before leaving. A doctor visit
        // restarts the visit details list with DIGITAL_ASSET_OBJECT true; every other entry just
        // finishes.
        PreferenceUtils.setCustomerDetailedId(this, 0);
        if (isFromAddDoctorVisit) {
            Intent intent = new Intent(this, AddDoctorVisitDetailsListActivity.class);
            intent.putExtra("DIGITAL_ASSET_OBJECT", true);
            startActivity(intent);
            finish();
        } else {
            if (Is_From_Chemist_Visit) {
                finish();
            } else {
                finish();
            }
        }
    }



    private void showPunchEndTimeAlert() {
        // Uses dcrDoctorVisit, which isPunchEndTimeNeeded guarantees was non-null when getData
        // ran, and the repository created in that same branch. The message carries the current
        // 12-hour time and the doctor caption privilege.
        String Msgs = "Punch-Out time for " + dcrDoctorVisit.getDoctor_Name() + " is " + "\n " + DateHelper.getCurrentDateAndTimeFor12Hrs() +
                ".\n" + "You cannot able to visit other " +
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + dcrDoctorVisit.getDoctor_Name();
        new iOSDialogBuilder(this)
                .setTitle("Punch Out")
                .setSubtitle(Msgs)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch Out", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        // Punch Out writes the current 24-hour time to the customer's punch record
                        // and to the visit row, then shows the success alert, whose OK leaves the
                        // screen. Cancel keeps the user here.
                        if (mCustomer != null) {
                            mDigitalAssetRepository.updatePunchOutTime(DateHelper.getCurrentDateAndTime24Hrs(), mCustomer.getCustomer_Code(), mCustomer.getRegion_Code());
                        }
                        dcrDoctorVisitRepository.updatePunchOutTime(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), DateHelper.getCurrentDateAndTime24Hrs());
                        dialog.dismiss();
                        showSuccessAlert();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }


    private void showPunchEndTimeAlertForAssetTableInsert() {
        // Used when only the asset tables hold an open punch for mCustomer. The visit row is also
        // updated when a dcrDoctorVisit came in, using the repository that getData creates for any
        // customer.
        String Msg = "Punch-Out time for " + mCustomer.getCustomer_Name() + " is " + "\n " + DateHelper.getCurrentDateAndTimeFor12Hrs() +
                ".\n" + "You cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-Out " + mCustomer.getCustomer_Name();
        new iOSDialogBuilder(this)
                .setTitle("Punch Out")
                .setSubtitle(Msg)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch Out", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        if (mCustomer != null) {
                            mDigitalAssetRepository.updatePunchOutTime(DateHelper.getCurrentDateAndTime24Hrs(), mCustomer.getCustomer_Code(), mCustomer.getRegion_Code());
                        }
                        if (dcrDoctorVisit != null) {
                            dcrDoctorVisitRepository.updatePunchOutTime(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), DateHelper.getCurrentDateAndTime24Hrs());
                        }
                        dialog.dismiss();
                        showSuccessAlertForAssetTable();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }


    private void showSuccessAlertForAssetTable() {
        // Not cancelable, so OK is the only way out, and it always leaves through onGoBack.
        new iOSDialogBuilder(this)
                .setTitle("Success")
                .setSubtitle("Punch-Out time updated successfully for " + mCustomer.getCustomer_Name())
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onGoBack();
                    }
                }).build().show();
    }


    private void showSuccessAlert() {
        // Same single-button success dialog, named after the visit's doctor; OK leaves through
        // onGoBack.
        new iOSDialogBuilder(this)
                .setTitle("Success")
                .setSubtitle("Punch-out time updated successfully for " + dcrDoctorVisit.getDoctor_Name())
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onGoBack();
                    }
                }).build().show();
    }


    private void showNoFileAlert() {
        // Single-button alert whose OK leaves the screen through onGoBack rather than staying for
        // a retry.
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("Please Try Again Later.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onGoBack();
                    }
                }).build().show();
    }




    /**
     * Opens the bottom sheet for a digital asset or a story and wires its
     * play, preview, detail, share, remove and download actions.
     */
    public void showBottomSheet(DigitalAssets digitalAsset, boolean isFromStory) {

        // Kept in a field because the download switch, share template, send dialog and the 10107
        // removal result read the asset after this method returns.
        mBottomSheetDigitalAsset=digitalAsset;
        // A new dialog and view are made on each call, and every view field is rebound to them, so
        // fields such as btnDownload always point at the newest sheet.
        bottomSheetDialog= new BottomSheetDialog(this);

        view = getLayoutInflater().inflate(R.layout.asset_detail_bottom_sheet, null);
        bottomSheetDialog.setContentView(view);

        txtAssetName=(CustomFontTextView)view.findViewById(R.id.txt_asset_name);
        txtAssetPlay=(CustomFontTextView)view.findViewById(R.id.txt_asset_play);
        txtAssetDetails=(CustomFontTextView)view.findViewById(R.id.txt_asset_detail);

        btnDownload =(SwitchCompat)view.findViewById(R.id.chkbox_download);
        addToShow =view.findViewById(R.id.add_to_show);

        Remove=(CustomFontTextView)view.findViewById(R.id.txt_remove_detail);
        removeholder =(LinearLayout)view.findViewById(R.id.remove_show_holder);
        availableOfflineView =view.findViewById(R.id.available_offline);
        previewLayout =view.findViewById(R.id.preview_layout);
        shareLayout=view.findViewById(R.id.share_layout);
        txtAssetPreview=view.findViewById(R.id.txt_asset_preview);
        playLayout=view.findViewById(R.id.play_layout);
        previewDivider=view.findViewById(R.id.previewDivider);
        shareDivider=view.findViewById(R.id.shareDivider);
        addToShow.setVisibility(View.GONE);
        // Story entries show the story name and hide the offline row, so their download switch is
        // out of reach.
        if (isFromStory) {
            txtAssetName.setText(digitalAsset.getStory().getStory_Name());
            availableOfflineView.setVisibility(View.GONE);
            previewDivider.setVisibility(View.GONE);
        } else {
            previewDivider.setVisibility(View.VISIBLE);
            txtAssetName.setText(digitalAsset.getDA_Name());
            availableOfflineView.setVisibility(View.VISIBLE);
        }
        // The switch state is set before its listener is attached further down, so showing the
        // sheet never starts a download or removal.
        if (!TextUtils.isEmpty(digitalAsset.getDA_Offline_URL())) {
            btnDownload.setChecked(true);
        } else {
            btnDownload.setChecked(false);
        }

        if (mDigitalAssetListFragment.isFromShowList) {
            // Assets coming from the customer's product tags cannot be removed from the show list
            if (digitalAsset.getStory() != null) {
                removeholder.setVisibility(View.GONE);
            }else if (dragConfigValue.equalsIgnoreCase("0")||dragConfigValue.equalsIgnoreCase("1")) {
                if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code()) && !TextUtils.isEmpty(mCustomer.getRegion_Code()) && mDigitalAssetRepository.iSAssetFromProductTags(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), digitalAsset.getDA_Code())) {
                    removeholder.setVisibility(View.GONE);
                } else if (isDPMAssetAvailable && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_REARRANGE.name()).equalsIgnoreCase("No")) {
                    if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code()) && !TextUtils.isEmpty(mCustomer.getRegion_Code()) && mDigitalAssetRepository.iSAssetFromProductTags(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), digitalAsset.getDA_Code())) {
                        removeholder.setVisibility(View.GONE);
                    } else {
                        removeholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    removeholder.setVisibility(View.VISIBLE);
                }
            } else if (isDPMAssetAvailable && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_REARRANGE.name()).equalsIgnoreCase("No")) {
                if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code()) && !TextUtils.isEmpty(mCustomer.getRegion_Code()) && mDigitalAssetRepository.iSAssetFromProductTags(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), digitalAsset.getDA_Code())) {
                    removeholder.setVisibility(View.GONE);
                } else {
                    removeholder.setVisibility(View.VISIBLE);
                }
            } else {
                removeholder.setVisibility(View.VISIBLE);
            }

            // The library entry gets preview without play; preview can still be hidden below by
            // ALLOW_DETAILING_ASSET_PREVIEW.
            if (isFromDigitalAssets) {
                playLayout.setVisibility(View.GONE);
                previewLayout.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.VISIBLE);
            }

            addToShow.setVisibility(View.GONE);
        } else {
            // Outside show mode the remove row is always hidden.
            removeholder.setVisibility(View.GONE);
            if (isFromDigitalAssets) {
                playLayout.setVisibility(View.GONE);
                previewLayout.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.VISIBLE);
            }

            List<DigitalAssets> daAssets = mDigitalAssetRepository.getDAShowListOrderWise();

            if (daAssets != null && daAssets.size() > 0) {
                for (DigitalAssets assets : daAssets) {
                    digitalAsset.getDA_Code();
                    assets.getDA_Code();
                }
            }
        }
        // These privilege checks run after the mode checks and override them. Preview No hides
        // preview in every mode, and the share row shows only when SHARE_EDETAILING_ASSET is YES.
        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("No")){
            previewLayout.setVisibility(View.GONE);
            previewDivider.setVisibility(View.GONE);
        }
        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHARE_EDETAILING_ASSET.name()).equalsIgnoreCase("YES")){
            shareLayout.setVisibility(View.VISIBLE);
            shareDivider.setVisibility(View.VISIBLE);
        }else{
            shareLayout.setVisibility(View.GONE);
            shareDivider.setVisibility(View.GONE);
        }

        // The Is_Downloadable check below overrides this one: a downloadable asset gets an enabled
        // switch even offline, and any other asset is unchecked and disabled. That setChecked runs
        // before the listener is attached, so it starts nothing.
        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            btnDownload.setEnabled(true);
        } else {
            btnDownload.setEnabled(false);
        }
        if (digitalAsset.getIs_Downloadable() == 1) {
            btnDownload.setEnabled(true);
        } else {
            btnDownload.setChecked(false);
            btnDownload.setEnabled(false);
        }

        // Appends the asset after the current maximum display order, for example order 8 when the
        // largest is 7.
        addToShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int maxValueDisplayOrder = mDigitalAssetRepository.getMaxValueDisplayOrder();
                digitalAsset.setDisplay_Order(maxValueDisplayOrder + 1);
                mDigitalAssetRepository.insertDAShowListOrder(digitalAsset);

                bottomSheetDialog.dismiss();
                Toast.makeText(DigitalAssetListActivity.this, "Added to show list", Toast.LENGTH_SHORT).show();
            }
        });

        // Records the removal in the temp show list in preferences, with 1 for an asset and 2 for
        // a story, and reselects the show tab. It then deletes the table row by ShowListId and
        // closes the sheet.
        removeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isFromStory) {
                    PreferenceUtils.setSelectedShowTempList(DigitalAssetListActivity.this, null, true, digitalAsset, 1);
                    mBottomNavigationView.setSelectedItemId(R.id.show);
                } else {
                    PreferenceUtils.setSelectedShowTempList(DigitalAssetListActivity.this, null, true, digitalAsset, 2);
                    mBottomNavigationView.setSelectedItemId(R.id.show);
                }
                mDigitalAssetRepository.deleteDAShowList(digitalAsset.getShowListId());
                bottomSheetDialog.dismiss();
            }
        });
        // Each change stores the new state and reruns the download logic. For an asset without an
        // offline URL, allowToDownload downloads or cancels depending on that state; for an asset
        // that has one, any change offers removal.
        btnDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                bottomSheetmIsChecked = isChecked;
                goToDownload();
            }

            private void goToDownload() {
                    // Stories never reach the download logic. On Android 6 to 10 a missing write
                    // permission is requested with code 101, and the result continues with
                    // allowToDownload or unchecks the switch.
                    if (!isFromStory) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            allowToDownload();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE);
                                } else {
                                    allowToDownload();
                                }
                            } else {
                                allowToDownload();
                            }
                        }
                    }
            }
        });
        // Visit entries open the share choice for mCustomer. The library entry picks a customer
        // first, and onActivityResult opens the choice for that pick.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFromDigitalAssets){
                                showShareDialog();
                            }
                            else{
                                goToDoctorList();
                            }
            }
        });
        // One listener serves the name, play, detail and preview rows, switching on the view id;
        // each case closes the sheet when done.
        View.OnClickListener onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    // The name opens the asset detail screen; for a story it only closes the
                    // sheet.
                    case R.id.txt_asset_name:
                        if (!isFromStory) {
                            Intent digitalAssetIntent = new Intent(DigitalAssetListActivity.this, DigitalAssetDetailActivity.class)
                                    .putExtra(getString(R.string.digitalAsset), digitalAsset);
                            startActivity(digitalAssetIntent);
                        }
                        bottomSheetDialog.dismiss();
                        break;
                    case R.id.txt_asset_play:
                        if (!isFromStory) {
                            // On the show tab, the show list is flattened with stories expanded.
                            // Any DA_Type 5 asset without an offline URL sends the user to the
                            // bulk download alert instead of playing.
                            if ((mBottomNavigationView!=null)&&mBottomNavigationView.getSelectedItemId() == R.id.show) {
                                ArrayList<DigitalAssets> listAdded = new ArrayList<>();

                                for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                    if (daAsset.getStory() == null) {
                                        listAdded.add(daAsset);
                                    } else {
                                        if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails().size() > 0) {
                                            for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {
                                                listAdded.add(assets);
                                            }
                                        }
                                    }


                                }

                                forDownloadAssets = new ArrayList<>();

                                if (listAdded.size() > 0) {
                                    for (DigitalAssets dAssets : listAdded) {
                                        if (dAssets.getDA_Type() == 5 && TextUtils.isEmpty(dAssets.getDA_Offline_URL()))
                                            forDownloadAssets.add(dAssets);
                                    }

                                }

                                if (forDownloadAssets != null && forDownloadAssets.size() > 0) {


                                    showPopUpForDownload();


                                } else {
                                    // A zip asset needs an offline copy; without one,
                                    // checkDownloadDigitalAsset offers a single download. When
                                    // CAN_PLAY_ASSETS_IN_SEQUENCE is anything but No, direct play
                                    // is refused with an error dialog.
                                    if (digitalAsset.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(digitalAsset.getDA_Offline_URL())) {
                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                                PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                                // The player receives both the flat list and the
                                                // story-structured show list through preferences,
                                                // and IS_FROM_STORY_ASSETS is set on the show tab
                                                // and story paths only.
                                                PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                                Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                                iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                                iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                                // The position is digitalAsset's index in listAdded, found
                                                // through equals. If digitalAsset is not in the list,
                                                // indexOf returns -1.
                                                iplayer.putExtra(getString(R.string.position), listAdded.indexOf(digitalAsset));

                                                // Punch extras follow the same rules as in the menu
                                                // play action: recorded start and end times when
                                                // both exist, otherwise the current time as start.
                                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                                    if (!TextUtils.isEmpty(edpunchStartTime) && !TextUtils.isEmpty(edpunchEndTime)) {
                                                        iplayer.putExtra("PunchEndTime", edpunchEndTime);
                                                        iplayer.putExtra("PunchStartTime", edpunchStartTime);
                                                    } else {
                                                        iplayer.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                                                    }

                                                    iplayer.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                                    iplayer.putExtra("PunchStatus", 1);
                                                    iplayer.putExtra("PunchOffSet", DateHelper.getOffSet());
                                                    iplayer.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                                }
                                                startActivity(iplayer);
                                            } else {
                                                showErrorDialog("Assets play in sequence options is enabled for you.\n you can't play this asset directly.");
                                            }
                                        } else {
                                            checkDownloadDigitalAsset(digitalAsset);
                                        }
                                    } else {
                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                            PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                            iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                            iplayer.putExtra(getString(R.string.position), listAdded.indexOf(digitalAsset));
                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                                if (!TextUtils.isEmpty(edpunchStartTime) && !TextUtils.isEmpty(edpunchEndTime)) {
                                                    iplayer.putExtra("PunchEndTime", edpunchEndTime);
                                                    iplayer.putExtra("PunchStartTime", edpunchStartTime);
                                                } else {
                                                    iplayer.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                                                }

                                                iplayer.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                                iplayer.putExtra("PunchStatus", 1);
                                                iplayer.putExtra("PunchOffSet", DateHelper.getOffSet());
                                                iplayer.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                            }
                                            startActivity(iplayer);
                                        } else {
                                            showErrorDialog("Assets play in sequence options is enabled for you.\n you can't play this asset directly.");
                                        }

                                    }

                                }
                            } else {
                                // Off the show tab, zip assets without an offline copy are left
                                // out of the play list built from mDAList, so positions count only
                                // playable assets. Example: for video, undownloaded zip and pdf,
                                // tapping the pdf gives position 1.
                                ArrayList<DigitalAssets> listAdded = new ArrayList<>();
                                for (DigitalAssets dAssets : mDAList) {
                                    if (dAssets.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(dAssets.getDA_Offline_URL()))
                                            listAdded.add(dAssets);
                                    } else {
                                        listAdded.add(dAssets);
                                    }
                                }
                                // The tapped asset is checked the same way, and an undownloaded
                                // zip goes to checkDownloadDigitalAsset instead of the player.
                                if (digitalAsset.getDA_Online_URL().endsWith("zip")) {
                                    if (!TextUtils.isEmpty(digitalAsset.getDA_Offline_URL())) {

                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                            iplayer.putExtra(getString(R.string.position), listAdded.indexOf(digitalAsset));
                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                                if (!TextUtils.isEmpty(edpunchStartTime) && !TextUtils.isEmpty(edpunchEndTime)) {
                                                    iplayer.putExtra("PunchEndTime", edpunchEndTime);
                                                    iplayer.putExtra("PunchStartTime", edpunchStartTime);
                                                } else {
                                                    iplayer.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                                                }

                                                iplayer.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                                iplayer.putExtra("PunchStatus", 1);
                                                iplayer.putExtra("PunchOffSet", DateHelper.getOffSet());
                                                iplayer.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                            }
                                            startActivity(iplayer);

                                        } else {
                                            showErrorDialog("Assets play in sequence options is enabled for you.\n you can't play this asset directly.");
                                        }
                                    } else {
                                        checkDownloadDigitalAsset(digitalAsset);
                                    }
                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                        PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                        Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                        iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                        iplayer.putExtra(getString(R.string.position), listAdded.indexOf(digitalAsset));
                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                            if (!TextUtils.isEmpty(edpunchStartTime) && !TextUtils.isEmpty(edpunchEndTime)) {
                                                iplayer.putExtra("PunchEndTime", edpunchEndTime);
                                                iplayer.putExtra("PunchStartTime", edpunchStartTime);
                                            } else {
                                                iplayer.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                                            }

                                            iplayer.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                            iplayer.putExtra("PunchStatus", 1);
                                            iplayer.putExtra("PunchOffSet", DateHelper.getOffSet());
                                            iplayer.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                        }
                                        startActivity(iplayer);
                                    } else {
                                        showErrorDialog("Assets play in sequence options is enabled for you.\n you can't play this asset directly.");
                                    }
                                }
                            }
                        } else {
                            // For a story, pending DA_Type 5 downloads anywhere in the show list
                            // block playback. Otherwise the player starts at the story's first
                            // asset in the flattened list, which requires the story to hold at
                            // least one asset.
                            ArrayList<DigitalAssets> listAdded = new ArrayList<>();
                            forDownloadAssets = new ArrayList<>();
                            for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                if (daAsset.getStory() == null) {
                                    if (daAsset.getDA_Type() == 5 && TextUtils.isEmpty(daAsset.getDA_Offline_URL())) {
                                        forDownloadAssets.add(daAsset);
                                    }
                                } else if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails() != null) {
                                    for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {

                                        if (assets.getDA_Type() == 5 && TextUtils.isEmpty(assets.getDA_Offline_URL())) {
                                            forDownloadAssets.add(assets);
                                        }
                                    }

                                }
                            }

                            if (forDownloadAssets != null && forDownloadAssets.size() > 0) {


                                showPopUpForDownload();


                            } else {

                                for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                    if (daAsset.getStory() == null) {
                                        listAdded.add(daAsset);
                                    } else if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails() != null) {
                                        for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {
                                            listAdded.add(assets);
                                        }

                                    }
                                }

                                PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                iplayer.putExtra(getString(R.string.position), listAdded.indexOf(digitalAsset.getStory().getLstStoryAssetDetails().get(0)));
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                    if (!TextUtils.isEmpty(edpunchStartTime) && !TextUtils.isEmpty(edpunchEndTime)) {
                                        iplayer.putExtra("PunchEndTime", edpunchEndTime);
                                        iplayer.putExtra("PunchStartTime", edpunchStartTime);
                                    } else {
                                        iplayer.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                                    }

                                    iplayer.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                    iplayer.putExtra("PunchStatus", 1);
                                    iplayer.putExtra("PunchOffSet", DateHelper.getOffSet());
                                    iplayer.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                }
                                startActivity(iplayer);
                            }

                            }
                        bottomSheetDialog.dismiss();
                        break;
                    // Assets open the detail screen; stories open the vertical asset list only
                    // when they hold assets.
                    case R.id.txt_asset_detail:
                        if (!isFromStory) {
                            startActivity(new Intent(DigitalAssetListActivity.this, DigitalAssetDetailActivity.class)
                                    .putExtra(getString(R.string.digitalAsset), digitalAsset));
                        } else {
                            if (digitalAsset.getStory().getLstStoryAssetDetails() != null && digitalAsset.getStory().getLstStoryAssetDetails().size() > 0) {
                                Intent assetDetailIntent = new Intent(DigitalAssetListActivity.this, DoctorsAssetsListInVerticalListActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("Intent_String", "StoryAssetListActivity");
                                bundle1.putSerializable(getString(R.string.story), digitalAsset.getStory());
                                assetDetailIntent.putExtras(bundle1);
                                startActivity(assetDetailIntent);
                            }
                        }
                        bottomSheetDialog.dismiss();
                        break;
                    // Preview depends on the stored acknowledgement. Once it is given, the player
                    // opens in preview mode with a null customer. Before that, the warning opens
                    // only when ALLOW_DETAILING_ASSET_PREVIEW is YES.
                    case R.id.txt_asset_preview:
                        if (!isFromStory) {
                            if (mBottomNavigationView != null && mBottomNavigationView.getSelectedItemId() == R.id.show) {
                                // Even with the acknowledgement stored, pending DA_Type 5
                                // downloads in the show list open the bulk alert first.
                                if (PreferenceUtils.getDigitalAssetPreviewAlert(context)) {
                                    forDownloadAssets = new ArrayList<>();
                                    for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                        if (daAsset.getStory() == null) {
                                            if (daAsset.getDA_Type() == 5 && TextUtils.isEmpty(daAsset.getDA_Offline_URL())) {
                                                forDownloadAssets.add(daAsset);
                                            }
                                        } else if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails() != null) {
                                            for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {

                                                if (assets.getDA_Type() == 5 && TextUtils.isEmpty(assets.getDA_Offline_URL())) {
                                                    forDownloadAssets.add(assets);
                                                }
                                            }

                                        }
                                    }

                                    if (forDownloadAssets != null && forDownloadAssets.size() > 0) {


                                        showPopUpForDownload();


                                    } else {

                                        ArrayList<DigitalAssets> listAdds = new ArrayList<>();
                                        for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                            if (daAsset.getStory() == null) {
                                                listAdds.add(daAsset);
                                            } else if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails() != null) {
                                                for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {
                                                    listAdds.add(assets);
                                                }
                                            }
                                        }

                                        if (digitalAsset.getDA_Online_URL().endsWith("zip")) {
                                            if (!TextUtils.isEmpty(digitalAsset.getDA_Offline_URL())) {
                                                new Customer();
                                                PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                                PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                                Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                                // Preview launches carry a null customer and is
                                                // preview set to 1, and unlike play they add no
                                                // punch extras.
                                                iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                                iplayer.putExtra("is preview", 1);
                                                iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                                iplayer.putExtra(getString(R.string.position), listAdds.indexOf(digitalAsset));
                                                startActivity(iplayer);
                                            } else {
                                                checkDownloadDigitalAsset(digitalAsset);
                                            }
                                        } else {
                                            new Customer();
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                            PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                            iplayer.putExtra("is preview", 1);
                                            iplayer.putExtra("IS_FROM_STORY_ASSETS", true);

                                            iplayer.putExtra(getString(R.string.position), listAdds.indexOf(digitalAsset));
                                            startActivity(iplayer);
                                        }
                                    }

                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("YES")) {
                                        showDigitalAssetPreviewAlert(digitalAsset);
                                    }
                                }
                            } else {

                                // Off the show tab, preview builds its list from mDAList with the
                                // same zip rule as play, so positions count only playable assets.
                                if (PreferenceUtils.getDigitalAssetPreviewAlert(context)) {
                                    ArrayList<DigitalAssets> listAdds = new ArrayList<>();
                                    for (DigitalAssets dAssets : mDAList) {
                                        if (dAssets.getDA_Online_URL().endsWith("zip")) {
                                            if (!TextUtils.isEmpty(dAssets.getDA_Offline_URL()))
                                                listAdds.add(dAssets);
                                        } else {
                                            listAdds.add(dAssets);
                                        }

                                    }
                                    if (digitalAsset.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(digitalAsset.getDA_Offline_URL())) {
                                            new Customer();
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                            iplayer.putExtra("is preview", 1);
                                            iplayer.putExtra(getString(R.string.position), listAdds.indexOf(digitalAsset));
                                            startActivity(iplayer);

                                        } else {
                                            checkDownloadDigitalAsset(digitalAsset);
                                        }
                                    } else {
                                        new Customer();
                                        PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                        Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                        iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                        iplayer.putExtra("is preview", 1);
                                        iplayer.putExtra(getString(R.string.position), listAdds.indexOf(digitalAsset));

                                        startActivity(iplayer);

                                    }
                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("YES")) {
                                        showDigitalAssetPreviewAlert(digitalAsset);
                                    }
                                }
                            }
                        } else {
                            // Story preview mirrors story play: pending downloads open the bulk
                            // alert, and otherwise the player starts at the story's first asset in
                            // preview mode.
                            forDownloadAssets = new ArrayList<>();
                            for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                if (daAsset.getStory() == null) {
                                    if (daAsset.getDA_Type() == 5 && TextUtils.isEmpty(daAsset.getDA_Offline_URL())) {
                                        forDownloadAssets.add(daAsset);
                                    }
                                } else if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails() != null) {
                                    for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {

                                        if (assets.getDA_Type() == 5 && TextUtils.isEmpty(assets.getDA_Offline_URL())) {
                                            forDownloadAssets.add(assets);
                                        }
                                    }

                                }
                            }

                            if (forDownloadAssets != null && forDownloadAssets.size() > 0) {


                                showPopUpForDownload();


                            } else {
                                ArrayList<DigitalAssets> listAdds = new ArrayList<>();
                                for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                    if (daAsset.getStory() == null) {
                                        listAdds.add(daAsset);
                                    } else if (daAsset.getStory() != null && daAsset.getStory().getLstStoryAssetDetails() != null) {
                                        for (DigitalAssets assets : daAsset.getStory().getLstStoryAssetDetails()) {
                                            listAdds.add(assets);
                                        }

                                    }
                                }

                                    new Customer();
                                    PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                    PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                    Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                    iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                    iplayer.putExtra("is preview", 1);
                                    iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                    iplayer.putExtra(getString(R.string.position), listAdds.indexOf(digitalAsset.getStory().getLstStoryAssetDetails().get(0)));
                                    startActivity(iplayer);
                            }
                        }

                        bottomSheetDialog.dismiss();
                        break;
                }
            }
        };



        txtAssetName.setOnClickListener(onClickListener);
        txtAssetPlay.setOnClickListener(onClickListener);
        txtAssetDetails.setOnClickListener(onClickListener);
        txtAssetPreview.setOnClickListener(onClickListener);


        // Expands the sheet right after show, in place of the default collapsed peek height, so
        // every row is visible.
        bottomSheetDialog.show();
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((FrameLayout)bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Shows a two-choice dialog. Each choice closes it, shows a progress dialog and asks for the
     * share template, with true meaning mail. The send dialog opens only when the template call
     * returns at least one entry, and a failure just hides the progress dialog.
     */
    private void showShareDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.share_via);
         final AlertDialog alertDialog = builder.create();
         // The views are looked up after show, since AlertDialog inflates the view given to
         // setView only when it is shown.
         if (!((Activity) context).isFinishing()) {
             alertDialog.show();
         }

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout whatsAppLayout = (LinearLayout) alertDialog.findViewById(R.id.whatsapp_layout);
        LinearLayout mailLayout = (LinearLayout) alertDialog.findViewById(R.id.mail_layout);

        whatsAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Fetch the share template for WhatsApp, then show the send dialog
                showProgressDialog("Please wait......");
                getAssetShareDetails(false);


            }
        });

        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showProgressDialog("Please wait......");
                getAssetShareDetails(true);

            }
        });
    }


    /**
     * Role 1 picks from the accompanist region list and other roles from the doctor/customer tabs.
     * Both pass IS_FROM_DIGITAL_ASSET_SHARE and start for result with 101, which onActivityResult
     * reads as the chosen customer.
     */
    private void goToDoctorList()
    {
        if (PreferenceUtils.getRole(context) == 1) {
            Intent intent = new Intent(DigitalAssetListActivity.this, AccompanistRegionListActivity.class);
            intent.putExtra("IS_FROM_DIGITAL_ASSET_SHARE", true);
            this.startActivityForResult(intent, 101);
        } else {
            Intent intent = new Intent(DigitalAssetListActivity.this, TPAndAllDoctorCustomerTabListActivity.class);
            intent.putExtra("IS_FROM_DIGITAL_ASSET_SHARE", true);
            this.startActivityForResult(intent, 101);
        }
    }




    /**
     * Fills the send dialog from the template and the chosen customer. The recipient address comes
     * from mCustomer first and falls back to the customer tables by code and region. The library
     * entry uses the getMobileNumberForInActiveDoctorToShareAsset and
     * getEmailForInActiveDoctorToShareAsset lookups. Send builds a DigitalAssetShare and calls the
     * mail or WhatsApp sender.
     */
    private void showsendDialog(final boolean isfromMail, final DigitalAssetShare shareDetails)
    {
        // Closes the template progress dialog before this dialog appears.
        hideProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.share_via_mail);
        final AlertDialog alertDialog = builder.create();
        if (!((Activity) context).isFinishing()) {
            alertDialog.show();
        }
        // Not cancelable, so only Close, or a Send that passes validation, dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CustomerRepository customerRepository = new CustomerRepository(context);
        txtShareVia = (TextView) alertDialog.findViewById(R.id.txt_share_via);
        txtWelcomeLine = (TextView) alertDialog.findViewById(R.id.welcome_line);
        txtDescriptionLine = (TextView) alertDialog.findViewById(R.id.description_line);
        txtAssetLinkLine = (TextView) alertDialog.findViewById(R.id.asset_link_line);
        txtEndine = (TextView) alertDialog.findViewById(R.id.end_line);
        txtSubject = (TextView) alertDialog.findViewById(R.id.edit_txt_subject);
        editTextTo = (EditText) alertDialog.findViewById(R.id.edit_txt_to);
        btnClose = (Button) alertDialog.findViewById(R.id.btn_close);
        btnSend = (Button) alertDialog.findViewById(R.id.btn_send);
        shareIcon = (ImageView) alertDialog.findViewById(R.id.icon_share);
        subjectLayout = (LinearLayout) alertDialog.findViewById(R.id.subject_layout);
        if (!isfromMail) {
            subjectLayout.setVisibility(View.GONE);
            shareIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_whats_app));
            txtShareVia.setText("Share Via What's App");

            if (isFromDigitalAssets) {
                if (!TextUtils.isEmpty(mCustomer.getMobile())) {
                    editTextTo.setText(mCustomer.getMobile());
                } else {
                    editTextTo.setText(customerRepository.getMobileNumberForInActiveDoctorToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            } else {
                if (!TextUtils.isEmpty(mCustomer.getMobile())) {
                    editTextTo.setText(mCustomer.getMobile());
                } else {
                    editTextTo.setText(customerRepository.getMobileNumberToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            }
        } else {
            shareIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_mail));
            txtShareVia.setText("Share Via Mail");
            editTextTo.setHint("Please Enter Your Mail Id");
            // The subject joins company name and asset name with a dash, so company X and asset Y
            // give X - Y.
            txtSubject.setText(PreferenceUtils.getCompanyName(context)+" - "+mBottomSheetDigitalAsset.getDA_Name());
            editTextTo.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            if (isFromDigitalAssets) {
                if (!TextUtils.isEmpty(mCustomer.getEmail_Id())) {
                    editTextTo.setText(mCustomer.getEmail_Id());
                } else {
                    editTextTo.setText(customerRepository.getEmailForInActiveDoctorToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            } else {
                if (!TextUtils.isEmpty(mCustomer.getEmail_Id())) {
                    editTextTo.setText(mCustomer.getEmail_Id());
                } else {
                    editTextTo.setText(customerRepository.getEmailToShareAsset(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code()));
                }
            }
        }
        // The preview lines put the template's recipient text before the customer name and the
        // template description before the asset name.
        txtWelcomeLine.setText(shareDetails.getRecipient() + " " + mCustomer.getCustomer_Name());
        txtDescriptionLine.setText(shareDetails.getDescription() + " " + mBottomSheetDigitalAsset.getDA_Name());
        txtAssetLinkLine.setText(shareDetails.getAssetLink());

        // The end line adds the template end line and a comma, then the employee name, the company
        // name and a fixed closing line, each on its own line.
        txtEndine.setText(shareDetails.getEndLine() + ",\n" + PreferenceUtils.getEmployeeName(context)+ "\n" +PreferenceUtils.getCompanyName(context)+" \n" + "Have a Great Day.");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isfromMail) {

                    // Mail needs a non-empty address that matches Patterns.EMAIL_ADDRESS; both
                    // failing cases show the same toast and keep the dialog open.
                    if (!TextUtils.isEmpty(editTextTo.getText()) && Patterns.EMAIL_ADDRESS.matcher(editTextTo.getText()).matches()) {

                        DigitalAssetShare share = new DigitalAssetShare();
                        share.setCompanyCode(PreferenceUtils.getCompanyCode(context));
                        share.setRecipient(mCustomer.getCustomer_Name());
                        // A division name with a comma uses the region division code when one is
                        // set; a single division uses the division code; an empty division name
                        // sends none. getAssetShareDetails applies the same rule.
                        if(!TextUtils.isEmpty(PreferenceUtils.getDivisionName(context))) {
                            if (PreferenceUtils.getDivisionName(context).contains(",")) {
                                if(!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionCode(context))) {
                                    share.setDivisionCode(PreferenceUtils.getRegionDivisionCode(context));
                                }
                            } else {
                                share.setDivisionCode(PreferenceUtils.getDivisionCode(context));
                            }
                        }
                        // The mail carries the template body and the asset link, not the preview
                        // lines shown in the dialog.
                        share.setBodyMessage(shareDetails.getTemplateBody());
                        share.setTo(editTextTo.getText().toString());
                        share.setSubject(txtSubject.getText().toString());
                        share.setUrl(shareDetails.getAssetLink());
                        share.setSentBy(PreferenceUtils.getEmployeeName(context));
                        share.setAssetName(mBottomSheetDigitalAsset.getDA_Name());
                        share.setCompanyName(PreferenceUtils.getCompanyName(context));

                        showProgressDialog("Please wait.....");
                        SendAssetDetailsToMail(share);
                        alertDialog.dismiss();
                    } else {
                        Toast.makeText(context, "Please Enter Email id", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!TextUtils.isEmpty(editTextTo.getText())) {
                        DigitalAssetShare share = new DigitalAssetShare();
                        // The number gets 91 put in front as typed, so an entry of 12345 becomes
                        // 9112345. The message body is the description, asset name and link joined
                        // by spaces.
                        share.setPhoneNumber("91" + editTextTo.getText().toString());
                        share.setRecipient(mCustomer.getCustomer_Name());
                        share.setBodyMessage(shareDetails.getDescription() + " " + mBottomSheetDigitalAsset.getDA_Name() + " " + shareDetails.getAssetLink());
                        share.setSentBy(PreferenceUtils.getEmployeeName(context)+ " - " +PreferenceUtils.getCompanyName(context));

                        showProgressDialog("Please wait.....");
                        SendAssetDetailsToWhatsApp(share);
                        alertDialog.dismiss();

                    } else {
                        Toast.makeText(context, "Please Enter Mobile Number", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    /**
     * Uses a new repository, so this listener does not replace the one set on
     * mDigitalAssetRepository; only the first returned template is used.
     */
    public void getAssetShareDetails(final boolean isfromMail)
    {
        DigitalAssetRepository repo = new DigitalAssetRepository(this);

        repo.setGetDigitalAssetShareAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetShareAPIListenerCB() {
            @Override
            public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> shareDetails) {
                // A null or empty template list leaves the progress dialog showing, since only
                // showsendDialog or a failure hides it.
                if((shareDetails != null)&&(shareDetails.size() > 0)) {
                    showsendDialog(isfromMail, shareDetails.get(0));
                }
            }

            @Override
            public void getDigitalAssetShareSuccessCB(String Message) {

            }

            @Override
            public void getDigitalAssetShareFailureCB(String error) {
                hideProgressDialog();
            }
        });

        String divisionCodes ="";
        if(!TextUtils.isEmpty(PreferenceUtils.getDivisionName(context))) {
            if (!PreferenceUtils.getDivisionName(context).contains(",")) {
                divisionCodes = PreferenceUtils.getDivisionCode(context);
            } else {
                if(!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionCode(context))) {
                    divisionCodes =  PreferenceUtils.getRegionDivisionCode(context);
                }
            }
        }
        // Requests the template for mCustomer and mBottomSheetDigitalAsset, so both must be set,
        // and the division codes are trimmed.
        repo.getAssetShareDetailsFromService(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this),
                PreferenceUtils.getRegionCode(this),
                mCustomer.getCustomer_Code(),
                String.valueOf(mBottomSheetDigitalAsset.getDA_Code()),
                divisionCodes.trim());
    }


    /**
     * Success and failure both hide the progress dialog and show the returned message as it is.
     */
    public void SendAssetDetailsToWhatsApp(DigitalAssetShare shareDetail)
    {
        DigitalAssetRepository repo = new DigitalAssetRepository(this);

        repo.setGetDigitalAssetShareAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetShareAPIListenerCB() {
            @Override
            public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> shareDetails) {
            }

            @Override
            public void getDigitalAssetShareSuccessCB(String Message) {
                hideProgressDialog();
                showMessagebox(context, Message, null, false);
            }

            @Override
            public void getDigitalAssetShareFailureCB(String error) {
                hideProgressDialog();
                showMessagebox(context, error, null, false);
            }
        });

        repo.SendAssetDetailsToWhatsApp(shareDetail);
    }




    /**
     * Works like SendAssetDetailsToWhatsApp but with the mail call; the outcome message comes from
     * the repository unchanged.
     */
    public void SendAssetDetailsToMail(DigitalAssetShare shareDetail)
    {
        DigitalAssetRepository repo = new DigitalAssetRepository(this);

        repo.setGetDigitalAssetShareAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetShareAPIListenerCB() {
            @Override
            public void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> shareDetails) {
            }

            @Override
            public void getDigitalAssetShareSuccessCB(String Message) {
                hideProgressDialog();
                showMessagebox(context, Message, null, false);
            }

            @Override
            public void getDigitalAssetShareFailureCB(String error) {
                hideProgressDialog();
                showMessagebox(context, error, null, false);
            }

        });

        repo.SendAssetDetailsToMail(shareDetail);
    }


    /**
     * 1001 and 1013 come from openDoctorCustomerList and only explain a denial; a grant does not
     * resume the navigation, so the user taps again. 101 and 102 come from the download paths and
     * resume the single download or the alert chain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_STORAGE_PERMISSION_CODE: {
                // On Android 12 and 12L the request held storage then location, so index 0 is
                // storage and index 1 is location in both branches; the first denied one gets its
                // message.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)))
                {
                    // Exactly two results means storage and location were requested, with storage
                    // at index 0.
                    if(grantResults.length == 2) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[1] == PackageManager.PERMISSION_DENIED)  {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    }

                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    // On Android 13 and later the request with location lists video, images, audio
                    // and location, read at indexes 0 to 3 in the else branch. A two-result array
                    // only has index 0 tested.
                    if(grantResults.length == 2) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[1] == PackageManager.PERMISSION_DENIED)  {
                            showMessagebox(context, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[2] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[3] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    }
                } else {
                    if (grantResults.length == 2) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                        } else if (grantResults[1] == PackageManager.PERMISSION_DENIED) {
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    } else {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED){
                            showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                        } else if(grantResults[1] == PackageManager.PERMISSION_DENIED){
                            showMessagebox(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", null, false);
                        }
                    }
                }
                return;
            }
            // Without location, Android 13 and later asked for video, images and audio, read at
            // indexes 0 to 2; other versions test only the storage result at index 0.
            case MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION: {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ((Build.VERSION.SDK_INT == Build.VERSION_CODES.S) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2)))
                {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                    }
                }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(context, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, false);
                    } else if(grantResults[1] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(context, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, false);
                    }else if(grantResults[2] == PackageManager.PERMISSION_DENIED) {
                        showMessagebox(context, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, false);
                    }
                } else{
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED){
                        showMessagebox(context, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, false);
                    }
                }
                return;
            }
            case MY_EXTERNAL_PERMISSION_CODE: {
                // Granted resumes the sheet download; denied unchecks the switch and explains why
                // in a toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    allowToDownload();
                } else {
                    btnDownload.setChecked(false);
                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case MY_EXTERNAL_PERMISSION_CODE_2: {
                // Granted resumes the bulk chain from downloadedAssetCount; denied only explains,
                // and nothing is downloaded.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    allowTODownloadFromAlert();
                } else {
                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Acts on mBottomSheetDigitalAsset. Without an offline URL, a checked switch asks before
     * downloading, and an unchecked one cancels through a new FileDownloadManager; with an offline
     * URL, it asks to remove the copy. The manager is created before the prompt so the Yes handler
     * can configure and start it.
     */
    private void allowToDownload() {
        if (TextUtils.isEmpty(mBottomSheetDigitalAsset.getDA_Offline_URL())) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(DigitalAssetListActivity.this);
            if (bottomSheetmIsChecked) {
                new iOSDialogBuilder(context).setTitle("Download Alert")
                        .setSubtitle("Do you want to download ?")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                fileDownloadManager.setFileDescription(mBottomSheetDigitalAsset.getDA_Description());
                                fileDownloadManager.setFileTitle(mBottomSheetDigitalAsset.getDA_Name());
                                fileDownloadManager.setDownloadUrl(mBottomSheetDigitalAsset.getDA_Online_URL());
                                fileDownloadManager.setDigitalAssets(mBottomSheetDigitalAsset);
                                fileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
                                    @Override
                                    public void fileDownloadSuccess(String mOfflineUrl) {
                                        // Position is read before the offline URL changes; the row
                                        // is refreshed, the dialog closed and a Download log sent.
                                        int position = mDigitalAssetListFragment.mDAList.indexOf(mBottomSheetDigitalAsset);
                                        mBottomSheetDigitalAsset.setDA_Offline_URL(mOfflineUrl);
                                        mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(position);
                                        hideProgressDialogForDownload();
                                        sendAssetDownloadLog(String.valueOf(mBottomSheetDigitalAsset.getDA_Code()), "Download");
                                    }

                                    @Override
                                    public void fileDownloadFailure() {
                                        // Failure clears the offline URL, unchecks the switch and
                                        // closes the sheet and the dialog.
                                        mBottomSheetDigitalAsset.setIs_Downloaded(0);
                                        mBottomSheetDigitalAsset.setDA_Offline_URL(null);
                                        btnDownload.setChecked(false);
                                        bottomSheetDialog.dismiss();
                                        hideProgressDialogForDownload();
                                    }

                                    @Override
                                    public void invalidFileFormat(String message) {

                                    }

                                });
                                if (NetworkUtils.isNetworkAvailable(DigitalAssetListActivity.this)) {
                                    // The progress dialog is shown only when a download actually
                                    // starts.
                                    showProgressDialogForDownload("Assets Downloading");
                                    fileDownloadManager.downloadTheFile();
                                }
                            }
                        }).setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        btnDownload.setChecked(false);
                        dialog.dismiss();
                    }
                }).setSinglePositiveListener("", null).build().show();
            } else {
                fileDownloadManager.cancelDownload(mBottomSheetDigitalAsset);
            }
        } else {
            // On Android 11 and later this branch only updates the record. The offline URL and
            // download flag are cleared and saved, the downloaded row is deleted, the row is
            // refreshed and a Delete log is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                new iOSDialogBuilder(context).setTitle("Alert")
                        .setSubtitle("Do you want to remove ?")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                // Position is read before the record changes, so the right row is
                                // refreshed.
                                int deletePosition = mDigitalAssetListFragment.mDAList.indexOf(mBottomSheetDigitalAsset);
                                mBottomSheetDigitalAsset.setIs_Downloaded(0);
                                mBottomSheetDigitalAsset.setDA_Offline_URL(null);
                                mDigitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                                    @Override
                                    public void insertDASuccess(DigitalAssets digitalAssets) {

                                    }

                                    @Override
                                    public void insertDAFailure(String errorMessage) {

                                    }
                                });
                                mDigitalAssetRepository.insertOrUpdateDAHeader(mBottomSheetDigitalAsset);
                                mDigitalAssetRepository.deleteDownloadedAsset(mBottomSheetDigitalAsset.getDA_Code());
                                mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(deletePosition);
                                sendAssetDownloadLog(String.valueOf(mBottomSheetDigitalAsset.getDA_Code()), "Delete");
                            }
                        }).setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        bottomSheetDialog.dismiss();
                    }
                }).setSinglePositiveListener("", null).build().show();
            } else if (NetworkUtils.isNetworkAvailable(DigitalAssetListActivity.this)) {
                // Below Android 11, removal needs the network; offline the sheet just closes.
                new iOSDialogBuilder(context).setTitle("Alert")
                        .setSubtitle("Do you want to remove ?")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                int deletePosition = mDigitalAssetListFragment.mDAList.indexOf(mBottomSheetDigitalAsset);
                                // The files are expected under the public Pictures directory in
                                // Assets/<DA_Code>, and the record is reset only when
                                // removeDirectory deletes that directory tree.
                                File mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Assets/" + mBottomSheetDigitalAsset.getDA_Code());
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    File mNewFile = new File(mBottomSheetDigitalAsset.getDA_Offline_URL());
                                    removeDirectory(mNewFile);
                                    mNewFile.delete();
                                } else if (removeDirectory(mFile)) {
                                    mBottomSheetDigitalAsset.setIs_Downloaded(0);
                                    mBottomSheetDigitalAsset.setDA_Offline_URL(null);
                                    mDigitalAssetRepository.setmInsertDA(new DigitalAssetRepository.InsertDA() {
                                        @Override
                                        public void insertDASuccess(DigitalAssets digitalAssets) {

                                        }

                                        @Override
                                        public void insertDAFailure(String errorMessage) {

                                        }
                                    });
                                    mDigitalAssetRepository.insertOrUpdateDAHeader(mBottomSheetDigitalAsset);
                                    mDigitalAssetRepository.deleteDownloadedAsset(mBottomSheetDigitalAsset.getDA_Code());
                                    mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(deletePosition);
                                    sendAssetDownloadLog(String.valueOf(mBottomSheetDigitalAsset.getDA_Code()), "Delete");
                                    Toast.makeText(getApplicationContext(), "Asset Removed successfully.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        bottomSheetDialog.dismiss();
                    }
                }).setSinglePositiveListener("", null).build().show();
            } else {
                bottomSheetDialog.dismiss();
            }
        }
    }


    /**
     * Collects the selected assets of mDAList that have no offline URL, then clears every
     * selection and refreshes the list at once, before any file finishes. It replaces
     * yetToDownloadedAssetList and resets downloadedAssets, which the callbacks of any earlier
     * chain also read.
     */
    public void downloadAssets() {
        List<DigitalAssets> mPendingDAList = new ArrayList<>();
        yetToDownloadedAssetList = new ArrayList<>();
        for (DigitalAssets digitalAssets : mDAList) {
            if (digitalAssets.isSelected() && TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                mPendingDAList.add(digitalAssets);
                yetToDownloadedAssetList.add(digitalAssets);
            }
        }
        downloadedAssets = 0;
        // Only the first asset is started here; the rest are chained from the download callbacks.
        for (DigitalAssets digitalAssets : yetToDownloadedAssetList) {
            downloadAssetSync(digitalAssets);
            break;
        }
        for (DigitalAssets digitalAssets : mDAList) {
            digitalAssets.setSelected(false);
        }
        selectedCount = 0;
        mDigitalAssetListFragment.refreshAdapter(mDAList, false);
    }


    /**
     * Success and invalid format advance downloadedAssets and start the next entry of
     * yetToDownloadedAssetList. Example with two files: the first success makes the counter 1, and
     * size 2 > 1 starts the second. Its success makes 2, the chain ends and the counter returns to
     * 0. A failure hides the dialog and leaves the counter where it was.
     */
    void downloadAssetSync(DigitalAssets digitalAsset) {
        FileDownloadManager fileDownloadManager = new FileDownloadManager(DigitalAssetListActivity.this);
        fileDownloadManager.setFileDescription(digitalAsset.getDA_Description());
        fileDownloadManager.setFileTitle(digitalAsset.getDA_Name());
        fileDownloadManager.setDownloadUrl(digitalAsset.getDA_Online_URL());
        fileDownloadManager.setDigitalAssets(digitalAsset);
        fileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
            @Override
            public void fileDownloadSuccess(String mOfflineUrl) {
                int position = mDigitalAssetListFragment.mDAList.indexOf(digitalAsset);
                digitalAsset.setDA_Offline_URL(mOfflineUrl);
                mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(position);
                sendAssetDownloadLog(String.valueOf(digitalAsset.getDA_Code()), "Download");
                downloadedAssets++;

                if (yetToDownloadedAssetList != null && yetToDownloadedAssetList.size() > downloadedAssets) {
                    downloadAssetSync(yetToDownloadedAssetList.get(downloadedAssets));
                } else {
                    downloadedAssets = 0;
                    hideProgressDialogForDownload();
                }
            }

            @Override
            public void fileDownloadFailure() {
                hideProgressDialogForDownload();
            }

            @Override
            public void invalidFileFormat(String message) {
                downloadedAssets++;
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                if (yetToDownloadedAssetList != null && yetToDownloadedAssetList.size() > downloadedAssets) {
                    downloadAssetSync(yetToDownloadedAssetList.get(downloadedAssets));
                } else {
                    downloadedAssets = 0;
                    hideProgressDialogForDownload();
                }
            }

        });
        // Offline, nothing starts and the chain stops here. The dialog is shown only when it is
        // not already showing, so one dialog spans the whole chain.
        if (NetworkUtils.isNetworkAvailable(DigitalAssetListActivity.this) && digitalAsset != null) {
            if (progressDialog != null && !progressDialog.isShowing()) {
                showProgressDialogForDownload("Assets Downloading");
            }
            fileDownloadManager.downloadTheFile();
        }
    }


    /**
     * Keeps the menu items in fields for the navigation listener, loadAssetTags and loadStoryTags.
     * Done shows only in add-story mode. With assets in the current fragment, the library entry
     * shows search and hides play, and visit entries do the reverse; without assets, play is
     * hidden. The clear-show-list item follows the same rule as in loadAssetTags.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_digital_asset_list, menu);
        mSearchView = menu.findItem(R.id.search);
        mPlay = menu.findItem(R.id.play);
        mAdd = menu.findItem(R.id.add);
        mDone = menu.findItem(R.id.done);
        deleteShowList = menu.findItem(R.id.deleteShowlist);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(mSearchView);
        searchView.clearFocus();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(queryTextListener);

        if (isFromAddStory) {
            mDone.setVisible(true);
        } else {
            mDone.setVisible(false);
        }

        if (mDigitalAssetListFragment != null && mDigitalAssetListFragment.mDAList.size() > 0) {
            if (isFromDigitalAssets) {
                mPlay.setVisible(false);
                mSearchView.setVisible(true);
            } else {
                mSearchView.setVisible(false);
                mPlay.setVisible(true);
            }
        } else {
            mPlay.setVisible(false);
        }

        if (isForShowList) {
            if (mDAList != null && mDAList.size() > 0 && deleteShowList != null) {
                boolean isFromTable = false;
                for (DigitalAssets digitalAssets : mDigitalAssetRepository.getDAShowListOrderWise()) {
                    if (digitalAssets.getDA_Code() > 0) {
                        isFromTable = true;
                    }
                }
                if (isFromTable)
                    if (isDPMAssetAvailable)
                        deleteShowList.setVisible(false);
                    else
                        deleteShowList.setVisible(true);
                else
                    deleteShowList.setVisible(false);
            }
        } else if (deleteShowList != null)
            deleteShowList.setVisible(false);

        return true;
    }


    /**
     * First step of the refresh chain: headers, then product mappings, then tag details, then
     * stories when IS_MC_STORY_ENABLED is YES. Each step saves its result and starts the next only
     * on success, and any failure stops the chain and ends the swipe-refresh spinners.
     */
    public void downloadDigitalAssetsHeader() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> mDigitalAssetsList) {
                // The mapping request starts only after the headers are written.
                digitalAssetRepository.DAHeaderBulkInsert(mDigitalAssetsList);
                downloadDigitalAssetsProductMapping();
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {
                mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                if (mStoryListFragment != null)
                    mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        digitalAssetRepository.getDigitalAssetHeaderService(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), "", 0, 1);
    }


    public void downloadDigitalAssetsProductMapping() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> mDigitalAssetsList) {
                // Mappings are written before tag details are requested.
                digitalAssetRepository.DAProductMappingBulkInsert(mDigitalAssetsList);
                downloadDigitalAssetsDetails();
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {
                mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                if (mStoryListFragment != null)
                    mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        digitalAssetRepository.getDigitalAssetProductMappingService(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }


    public void downloadDigitalAssetsDetails() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> result) {
                // Tag details are written only when some arrive. loadDAFromDB then rebuilds
                // mDAList so the customer filter uses the new tags.
                if (result != null && result.size() > 0) {
                    digitalAssetRepository.DATagDetailsBulkInsert(result);
                }
                loadDAFromDB();
                String isMcStoryEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_MC_STORY_ENABLED.name());
                if (isMcStoryEnabled != null && isMcStoryEnabled.equalsIgnoreCase("YES")) {
                    downLoadMCStories();
                } else {
                    mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    if (mStoryListFragment != null) {
                        mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                selectedCount = 0;
                // Outside the show tab the fragment gets the rebuilt mDAList, and in visit entries
                // its show flag follows the selected tab.
                if (!showingShowList) {
                    if (isFromDigitalAssets) {
                        mDigitalAssetListFragment.refreshAdapter(mDAList, false);
                    } else {
                        mDigitalAssetListFragment.refreshAdapter(mDAList, mBottomNavigationView.getSelectedItemId() == R.id.show);
                    }

                }
                mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                if (mStoryListFragment != null) {
                    mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void getDigitalAssetDataFailureCB(String result) {
                mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                if (mStoryListFragment != null) {
                    mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        digitalAssetRepository.getDigitalAssetDetailListService(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), "", 0, 1);


    }


    /**
     * Deletes the stored story details and inserts the returned headers, then makes sure each
     * story has a show list row. With existing rows, each story not yet present is appended after
     * the current maximum order. With an empty show list, the stories take orders 1, 2, 3 in
     * server order.
     */
    private void downLoadMCStories() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> stories) {
                if (stories != null && stories.size() > 0) {
                 digitalAssetRepository.deleteMCStoryDetails();
                    digitalAssetRepository.insertMCStoryHeader(stories, true);
                    if (mDigitalAssetListFragment.mSwipeRefreshLayout != null) {
                        mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    int maxValue;
                    // The show list is read once before the loop, so whether stories are appended
                    // or numbered from 1 depends on its state before any story is added.
                    List<DigitalAssets> assets = digitalAssetRepository.getDAShowListOrderWise();
                    if (assets != null && assets.size() > 0) {
                        for (Story story : stories) {
                            // checkStoryExits returns a count, and zero means this story has no
                            // show list row yet.
                            if (!(digitalAssetRepository.checkStoryExits(story.getStory_Id()) != 0)) {
                                maxValue = digitalAssetRepository.getMaxValueDisplayOrder();
                                DigitalAssets digitalAssets = new DigitalAssets();
                                digitalAssets.setDisplay_Order(maxValue + 1);
                                digitalAssets.setStory(story);

                                digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                            }
                        }
                    } else {
                        int i = 1;
                        for (Story story : stories) {
                            DigitalAssets digitalAssets = new DigitalAssets();
                            digitalAssets.setStory(story);
                            digitalAssets.setDisplay_Order(i);
                            digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                            i += 1;
                        }
                    }
                    if (mStoryListFragment != null) {
                        mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                        // The story fragment reloads its stories only when it exists.
                        mStoryListFragment.loadMCStories();
                    }
                } else {
                    // An empty or null story list leaves the stored stories and the show list as
                    // they were.
                    mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    if (mStoryListFragment != null) {
                        mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                        mStoryListFragment.loadMCStories();
                    }
                }
            }

            @Override
            public void GetStoryFailure(String result) {
                mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                if (mStoryListFragment != null) {
                    mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        digitalAssetRepository.getMCStoriesList();

    }


    void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }


    /**
     * Looks for a running DownloadManager download whose URI equals the asset's online URL. If one
     * exists, it only shows a wait toast. Otherwise it asks to download; Yes downloads at once on
     * Android 11 and later, and on older versions only when write access is already granted,
     * without asking for it.
     */
    public void checkDownloadDigitalAsset(DigitalAssets mDigitalAssets) {

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = null;
        query = new DownloadManager.Query();
        // Only STATUS_RUNNING rows are queried, so a pending or paused download of the same URL
        // does not count as in progress.
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor c = downloadManager.query(query);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            // Check whether this asset is already among the running downloads
            boolean alreadyDownloadInProgress = Boolean.FALSE;
            do {
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                // The match is on the exact URL string, so the same file under a different query
                // string counts as another download.
                if (mDigitalAssets.getDA_Online_URL().equals(uri) && !alreadyDownloadInProgress) {
                    alreadyDownloadInProgress = Boolean.TRUE;
                }

            } while (c.moveToNext());
            c.close();

            if (!alreadyDownloadInProgress) {
                new iOSDialogBuilder(this)
                        .setTitle("Download Alert")
                        .setSubtitle(getString(R.string.this_asset_played_after_downloading))
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(final iOSDialog dialog) {
                                dialog.dismiss();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    downloadAssetBasedOnDA(mDigitalAssets);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int permission = ContextCompat.checkSelfPermission(context,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permission == PackageManager.PERMISSION_GRANTED) {
                                        downloadAssetBasedOnDA(mDigitalAssets);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    downloadAssetBasedOnDA(mDigitalAssets);
                                }

                            }
                        }).setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(final iOSDialog dialog) {
                        dialog.dismiss();

                    }
                }).setSinglePositiveListener("OK", null)
                        .build()
                        .show();
            } else {
                Toast.makeText(this, "Please wait your asset is being downloaded", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (c != null)
                c.close();
            new iOSDialogBuilder(context)
                    .setTitle("Download Alert")
                    .setSubtitle(getString(R.string.this_asset_played_after_downloading))
                    .setBoldPositiveLabel(false)
                    .setCancelable(false)
                    .setSingleButtonView(false)
                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                        @Override
                        public void onClick(final iOSDialog dialog) {
                            dialog.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                downloadAssetBasedOnDA(mDigitalAssets);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission = ContextCompat.checkSelfPermission(context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permission == PackageManager.PERMISSION_GRANTED) {
                                    downloadAssetBasedOnDA(mDigitalAssets);
                                } else {
                                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                downloadAssetBasedOnDA(mDigitalAssets);
                            }

                        }
                    }).setNegativeListener("No", new iOSDialogClickListener() {
                @Override
                public void onClick(final iOSDialog dialog) {
                    dialog.dismiss();

                }
            }).setSinglePositiveListener("", null)
                    .build()
                    .show();
        }
    }


    /**
     * Single download from the play and preview paths. Success stores the offline path, refreshes
     * the row and sends a Download log, while failure and invalid format close the dialog.
     * Offline, nothing starts.
     */
    public void downloadAssetBasedOnDA(DigitalAssets digitalAsset) {

        FileDownloadManager mFileDownloadManager = new FileDownloadManager(this);
        mFileDownloadManager.setFileDescription(digitalAsset.getDA_Description());
        mFileDownloadManager.setFileTitle(digitalAsset.getDA_Name());
        mFileDownloadManager.setDownloadUrl(digitalAsset.getDA_Online_URL());
        mFileDownloadManager.setDigitalAssets(digitalAsset);
        mFileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
            @Override
            public void fileDownloadSuccess(String filePath) {
                int deciderPosition = mDigitalAssetListFragment.mDAList.indexOf(digitalAsset);
                digitalAsset.setDA_Offline_URL(filePath);
                mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(deciderPosition);
                hideProgressDialogForDownload();

                sendAssetDownloadLog(String.valueOf(digitalAsset.getDA_Code()), "Download");
            }

            @Override
            public void fileDownloadFailure() {
                hideProgressDialogForDownload();
            }

            @Override
            public void invalidFileFormat(String message) {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                hideProgressDialogForDownload();
            }
        });
        if (NetworkUtils.isNetworkAvailable(DigitalAssetListActivity.this)) {
            mFileDownloadManager.downloadTheFile();
        }

    }


    public void showDigitalAssetPreviewAlert(DigitalAssets digitalAsset) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogView = getLayoutInflater().inflate(R.layout.digital_asset_preview_alert, null);
        builder.setView(dialogView);

        final CheckBox iUnderstandCB = dialogView.findViewById(R.id.checkBox);
        Button understandButton = dialogView.findViewById(R.id.understand);
        Button gotoButton = dialogView.findViewById(R.id.gotoed);

        if (mCustomer != null) {
            gotoButton.setText("Dismiss");
        }

        TextView previewWarningTV = (TextView) dialogView.findViewById(R.id.text_dialog);
        String doctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        previewWarningTV.setText("Please note that you must use this section for viewing and practicing the digital assets." +
                " This section MUST NOT be used for detailing for " + doctorCaption + ".If you want to detail to " +
                doctorCaption + ", please click on Go to detailing section below");

        understandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iUnderstandCB.isChecked()) {
                    PreferenceUtils.setDigitalAssetPreviewAlert(context, true);
                }
                // alertDialog is the field assigned below from builder.create, so it already
                // refers to this dialog when a button is tapped.
                alertDialog.dismiss();
                // Zip assets are playable only once downloaded
                ArrayList<DigitalAssets> filteredList = new ArrayList<>();
                for (DigitalAssets digitalAssets : mDAList) {
                    if (digitalAssets.getDA_Online_URL().endsWith("zip")) {
                        if (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                            filteredList.add(digitalAssets);
                        }
                    } else {
                        filteredList.add(digitalAssets);
                    }
                }
                // Non-zip assets and downloaded zips open in preview mode at their index in the
                // filtered list; an undownloaded zip goes to checkDownloadDigitalAsset.
                if (!digitalAsset.getDA_Online_URL().endsWith("zip")) {
                    Customer mCustomer = new Customer();
                    PreferenceUtils.setSelectedDigitalAssetTempList(context, filteredList);
                    Intent intent = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                    intent.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                    intent.putExtra("is preview", 1);
                    intent.putExtra(getString(R.string.position), filteredList.indexOf(digitalAsset));
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(digitalAsset.getDA_Offline_URL())) {
                    Customer mCustomer = new Customer();
                    PreferenceUtils.setSelectedDigitalAssetTempList(context, filteredList);
                    Intent intent = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                    intent.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                    intent.putExtra("is preview", 1);
                    intent.putExtra(getString(R.string.position), filteredList.indexOf(digitalAsset));
                    startActivity(intent);
                } else {
                    checkDownloadDigitalAsset(digitalAsset);
                }

            }
        });
        gotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomer == null) {
                    openDoctorCustomerList();
                }
                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Chooses the list screen by role and device: role 1 opens the accompanist region list,
     * tablets open the main container, and others open the doctor/customer tabs. Tablet and phone
     * intents always carry KEY_DASHBOARD, while role 1 carries it only when
     * APP_GEO_LOCATION_MANDATORY is YES. That privilege also adds fine location to the required
     * permissions. Missing permissions are requested instead of navigating.
     */
    public void openDoctorCustomerList() {
        if (PreferenceUtils.getRole(context) == 1) {
            Intent intent = new Intent(context,
                    AccompanistRegionListActivity.class);
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                intent.putExtra("KEY_DASHBOARD",true);
                // API 31 and 32 need read storage, 33 and later need video, images and audio, 23
                // to 30 need read storage, and older versions navigate at once. Fine location
                // joins each set in this geo branch.
                if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        // Inside this branch SDK_INT is at least 31, so the slide transition
                        // always follows the start.
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        // 1001 marks a request with location. The handler only explains a denial,
                        // so the user taps again after granting.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                    }
                }else if(Build.VERSION.SDK_INT>=33){
                    int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                    int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                    int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                    }
                }else if(Build.VERSION.SDK_INT>=23) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                    }
                }else{
                    startActivity(intent);
                    if(Build.VERSION.SDK_INT>=5)
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                }
            } else {
                // Without geo location, only the storage or media permissions are checked, and
                // requests use code 1013.
                if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                    }
                }else if(Build.VERSION.SDK_INT>=33){
                    int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                    int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                    if (readCheck == PackageManager.PERMISSION_GRANTED &&  readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                    }
                }else if(Build.VERSION.SDK_INT>=23) {
                    int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (readCheck == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        if (Build.VERSION.SDK_INT >= 5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                    }
                }else{
                    startActivity(intent);
                    if(Build.VERSION.SDK_INT>=5)
                        overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                }
            }
        } else {
            // Tablets open the main container, and the permission checks repeat the role 1
            // sequence.
            if (CommonUtil.isTablet(DigitalAssetListActivity.this)) {
                Intent intent = new Intent(context,
                        DoctorCustomerMainContainerActivity.class);
                intent.putExtra("KEY_DASHBOARD",true);
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                } else {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                }
            } else {
                // Phones open the doctor/customer tab list with the same checks.
                Intent intent = new Intent(context,
                        TPAndAllDoctorCustomerTabListActivity.class);
                intent.putExtra("KEY_DASHBOARD",true);
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        int fineLoCheck = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && fineLoCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, MY_STORAGE_PERMISSION_CODE);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                } else {
                    if(Build.VERSION.SDK_INT>=23 && (Build.VERSION.SDK_INT == 31||Build.VERSION.SDK_INT == 32)) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                        }
                    }else if(Build.VERSION.SDK_INT>=33){
                        int readCheck = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
                        int readCheck1 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        int readCheck2 = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);
                        if (readCheck == PackageManager.PERMISSION_GRANTED && readCheck1 == PackageManager.PERMISSION_GRANTED && readCheck2 == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                        }
                    }else if(Build.VERSION.SDK_INT>=23) {
                        int readCheck = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (readCheck == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            if (Build.VERSION.SDK_INT >= 5)
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_left);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_EXTERNAL_PERMISSION_CODE_WITHOUT_LOCATION);
                        }
                    }else{
                        startActivity(intent);
                        if(Build.VERSION.SDK_INT>=5)
                            overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);
                    }
                }
            }
        }
    }



    /**
     * Picks the MediaStore id column by the extension found anywhere in the path: .jpg, .png or
     * .jpeg give the image id, .mp4 the video id, and anything else the downloads id. Matching is
     * a case-sensitive substring test, so photo.JPG falls to downloads.
     */
    public String[] getProvider(String uri) {
        if (uri.contains(".jpg")||uri.contains(".png")||uri.contains(".jpeg")) {
            return new String[]{
                    MediaStore.Images.ImageColumns._ID,
            };
        } else if (uri.contains(".mp4")) {
            return new String[]{
                    MediaStore.Video.VideoColumns._ID,
            };
        } else {
            return new String[]{
                    MediaStore.Downloads._ID,
            };
        }
    }


    /**
     * Queries the external files collection for rows whose DATA column equals the path. It returns
     * the id of the last matching row, or 0 when nothing matches or the cursor is null. Example:
     * one row with _ID 42 returns 42.
     */
    public long getFilePathToMediaID(String uri, Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");

        String selection = MediaStore.Images.ImageColumns.DATA + "=?";
        String[] selectionArgs = new String[]{ uri };
        Cursor imagecursor = cr.query(contentUri, getProvider(uri), selection, selectionArgs, null);
        long id = 0;
        if (imagecursor != null) {
            while (imagecursor.moveToNext()) {
                int id_img = 0;
                // The column is chosen by the same extension test as getProvider, so it names the
                // single column that projection asked for.
                if (uri.contains(".jpg")||uri.contains(".png")||uri.contains(".jpeg")) {
                    id_img = imagecursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                } else if (uri.contains(".mp4")) {
                    id_img = imagecursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                } else {
                    id_img = imagecursor.getColumnIndex(MediaStore.Downloads._ID);
                }

                // Each row overwrites id, so when several rows share one path the last one wins.
                String idString = imagecursor.getString(id_img);
                id = Long.parseLong(idString);
            }
            imagecursor.close();
        }
        Log.v("id_img", id + "");
        return id;
    }


    /**
     * On Android 11 and later, builds the file's content URI under the image, video or downloads
     * collection and launches a MediaStore delete request. It returns true once the system dialog
     * starts, and onActivityResult with 10107 then updates the record. Older versions delete the
     * tree recursively and return false as soon as any entry fails.
     */
    public boolean removeDirectory(File directory) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            ArrayList<Uri> editPendingList = new ArrayList<Uri>();
            Uri contentUri = null;
            String uri = String.valueOf(directory);
            if (uri.contains(".jpg")||uri.contains(".png")||uri.contains(".jpeg")) {
                contentUri = MediaStore.Images.Media.getContentUri("external");
            } else if (uri.contains(".mp4")) {
                contentUri = MediaStore.Video.Media.getContentUri("external");
            } else {
                contentUri = MediaStore.Downloads.getContentUri("external");
            }

            Log.v("content_uri",""+contentUri);

            // When no MediaStore row matched, the id is 0 and the URI ends in /0.
            Uri ContentUri = ContentUris.withAppendedId(contentUri, getFilePathToMediaID(directory.getAbsolutePath(),context));
            editPendingList.add(ContentUri);
            // Ask the user to confirm deletion of the media entry
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(getContentResolver(),
                    editPendingList);
            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(), 10107, null, 0, 0, 0);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // fall back to a direct delete below
            }

            // Reached only when the delete request cannot be sent, and the result then reports
            // whether the direct delete worked.
            return directory.delete();
        }

        else{
            // Older versions: a null directory returns false.
            if (directory == null)
                return false;

            try {
                String[] list = directory.list();
                // Some JVMs return null for File.list() when the
                // directory is empty.

                if (list != null) {
                    // Depth first: each subdirectory is emptied and removed before its parent, and
                    // a failure part way leaves the entries already deleted gone.
                    for (int i = 0; i < list.length; i++) {
                        File entry = new File(directory, list[i]);
                        if (entry.isDirectory()) {
                            if (!removeDirectory(entry))
                                return false;
                        } else {
                            if (!entry.delete())
                                return false;
                        }
                    }
                }
            } catch (Exception e) {

            }
            // Listing errors are ignored and the final delete still runs, which returns false for
            // a directory that is not yet empty.
            return directory.delete();
        }
    }



    /**
     * Sets a listener on the shared mDigitalAssetRepository that only logs the outcome. It then
     * posts a log with the user code, asset code and action Download or Delete under the company
     * code. Each call replaces the listener that the previous call set.
     */
    private void sendAssetDownloadLog(String DA_Code, String Action_Name) {

        mDigitalAssetRepository.setgetSendAssetDownloadLog(new DigitalAssetRepository.SendAssetDownloadLog() {
            @Override
            public void SendAssetDownloadLogOnSuccess(String successMsg) {
                Log.d("AssetDownloadLogSuccess", successMsg);
            }

            @Override
            public void SendAssetDownloadLogOnFailure(String failureMsg) {
                Log.d("AssetDownloadLogFailure", failureMsg);
            }
        });
        AssetDownloadLog assetDownloadLog = new AssetDownloadLog();
        assetDownloadLog.setUser_Code(PreferenceUtils.getUserCode(DigitalAssetListActivity.this));
        assetDownloadLog.setDA_Code(DA_Code);
        assetDownloadLog.setAction_Name(Action_Name);
        String SFA_Company_Code = PreferenceUtils.getCompanyCode(DigitalAssetListActivity.this);
        mDigitalAssetRepository.setSendAssetDownloadLog(SFA_Company_Code,assetDownloadLog);
    }
}
