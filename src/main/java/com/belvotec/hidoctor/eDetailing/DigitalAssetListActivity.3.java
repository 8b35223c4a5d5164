package com.belvotec.hidoctor.eDetailing;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the asset and story list fragments behind a bottom navigation bar. The menu builds the
 * show list, clears it, downloads pending assets and starts playback.
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {


    BottomNavigationView mBottomNavigationView;
    /**
     * Static, so it outlives this instance. It is reset on back press.
     */
    public static boolean forAddStory = false;
    DigitalAssetRepository mDigitalAssetRepository;
    ArrayList<DigitalAssets> mDAList;
    Customer mCustomer;
    Context context = this;
    StoryListFragment mStoryListFragment;
    DigitalAssetListFragment mDigitalAssetListFragment;
    FileOutputStream WelcomeoutputStream;
    FileOutputStream ThankYououtputStream;
    boolean isFromAddDoctorVisit, Is_From_Chemist_Visit, isFromAddStory, downloadAlertShown;
    PrivilegeUtil privilegeUtil;
    ProgressDialog progressDialog;
    List<DigitalAssets> forDownloadAssets;
    /**
     * Index into forDownloadAssets of the asset being downloaded.
     */
    int downloadedAssetCount = 0;
    boolean isPunchEndTimeNeeded = false;
    String edpunchStartTime, edpunchEndTime;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.deleteShowlist:
                // Confirming clears the stored show list and then reopens the show tab.
                showConfirmationDialog("Do you want to clear the all assets from show list? MC Marketing Content will not be cleared.", new String[]{"Clear", "Cancel"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteShowListFromDB();
                    }
                }, DigitalAssetListActivity.this);
                return true;

            case R.id.done:
                List<DigitalAssets> list = new ArrayList<>();
                if (isFromAddStory) {
                    for (DigitalAssets da : mDAList) {
                        if (da.isSelected()) {
                            da.setViewType(0);
                            // The max is read again for each asset, so each insert goes after the
                            // one before it. For example, with a max of 4, two selected assets get
                            // 5 and then 6.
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
                                // View type 2 marks an entry that wraps a story; plain assets
                                // above use type 0.
                                da.setViewType(2);
                                da.setStory(story);
                                list.add(da);
                            }
                        }
                    }
                }
                // Cleared so a new selection starts without the mark set by a started download.
                downloadAlertShown = false;
                // An empty selection leaves the previously stored show list unchanged.
                if (list.size() > 0)
                    PreferenceUtils.setSelectedShowTempList(DigitalAssetListActivity.this, list, false, null, 0);
                // Selecting the show tab makes it display the updated list.
                mBottomNavigationView.setSelectedItemId(R.id.show);
                return true;

            case R.id.add:
                startActivity(new Intent(DigitalAssetListActivity.this, AddStoryActivity.class));
                return true;
            case android.R.id.home:
                // From a chemist visit, the home button leaves directly without the punch end time
                // check done in onBackPressed.
                if (Is_From_Chemist_Visit) {
                    onGoBack();
                    return true;
                }
                this.onBackPressed();
                return true;
            case R.id.play:
                ArrayList<DigitalAssets> totalPlayList = new ArrayList<>();
                forDownloadAssets = new ArrayList<>();
                // Play does nothing when the asset list is missing or empty, but still reports the
                // item as handled.
                if (mDigitalAssetListFragment != null && mDigitalAssetListFragment.mDAList != null && mDigitalAssetListFragment.mDAList.size() > 0) {
                    for (DigitalAssets da : mDigitalAssetListFragment.mDAList) {
                        if (da.getStory() == null) {
                            // Only type 5 assets without an offline URL need downloading. Assets
                            // inside a story are checked one by one rather than the story as a
                            // whole.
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

                    // Any pending download blocks playback. After the downloads finish the screen
                    // moves to the show tab, and Play must be pressed again.
                    if (forDownloadAssets != null && forDownloadAssets.size() > 0)
                        showPopUpForDownload();
                    else {
                        String absolutePath = context.getCacheDir().getAbsolutePath();

                        // The welcome image is written to a cache file on every play, so the
                        // player can load it like any other offline file. An existing file is
                        // deleted first.
                        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.welcome_slide)).getBitmap();
                        File myDir = new File(absolutePath, "WelcomeSlide.jpg");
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
                        // JPEG at quality 100, so no compression loss is added to the slide.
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
                        // An INTRO_SLIDE_EDETAILING value of WELCOME or BOTH puts the welcome
                        // slide first. THANKS or BOTH puts the thank-you slide last. The play
                        // order is welcome, then the list in order with stories flattened, then
                        // thank-you.
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTRO_SLIDE_EDETAILING.name()).equalsIgnoreCase("WELCOME")
                                || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INTRO_SLIDE_EDETAILING.name()).equalsIgnoreCase("BOTH")) {
                            DigitalAssets digitalAssets = new DigitalAssets();
                            digitalAssets.setDA_Offline_URL("/data/user/0/com.belvotec.hidoctor/cache/WelcomeSlide.jpg");
                            digitalAssets.setDA_Online_URL("/data/user/0/com.belvotec.hidoctor/cache/WelcomeSlide.jpg");
                            // Intro slides are added as type 1, with the same path used for both
                            // the offline and online URL.
                            digitalAssets.setDA_Type(1);
                            totalPlayList.add(digitalAssets);
                        }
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
                            digitalAssets.setDA_Offline_URL("/data/user/0/com.belvotec.hidoctor/cache/ThankYouSlide.jpg");
                            digitalAssets.setDA_Online_URL("/data/user/0/com.belvotec.hidoctor/cache/ThankYouSlide.jpg");
                            digitalAssets.setDA_Type(1);
                            totalPlayList.add(digitalAssets);
                        }
                        // The play list is passed through preferences, while the intent carries
                        // only the customer and start position 0.
                        PreferenceUtils.setSelectedDigitalAssetTempList(context, totalPlayList);
                        Intent mIntent = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                        mIntent.putExtra("CUSTOMER_OBJECT", this.mCustomer);
                        mIntent.putExtra(getString(R.string.position), 0);
                        // Punch extras are added only when punch in/out is enabled. Saved start
                        // and end times are sent again only when both exist; otherwise the start
                        // time is now.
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

    private void deleteShowListFromDB() {
        List<DigitalAssets> list = mDigitalAssetRepository.getDAShowListOrderWise();
        for (DigitalAssets digitalAssets : list) {
            // Only entries with a DA_Code above 0 are deleted. All other rows stay in the show
            // list.
            if (digitalAssets.getDA_Code() > 0)
                mDigitalAssetRepository.deleteDAShowList(digitalAssets.getShowListId());
        }
        mBottomNavigationView.setSelectedItemId(R.id.show);
    }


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

                        // Each accepted prompt restarts from the first pending asset.
                        downloadedAssetCount = 0;

                        // From API 30 no write permission is asked for. On API 23 to 29 a missing
                        // permission is requested with code 102, and the download then waits for
                        // that result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            allowTODownloadFromAlert();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // check for permissions
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // ask for permission
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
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

    public void allowTODownloadFromAlert() {

        showProgressDialogForDownload("Downloading...");
        downloadAlertShown = true;
        if (forDownloadAssets != null && forDownloadAssets.size() > 0) {
            downloadAssetListPosition(downloadedAssetCount);
        }


    }


    /**
     * Downloads run one at a time: this starts the asset at the given index, and the next one is
     * started only from the listener in downloadAssetFiles. With no network the dialog is hidden
     * and the chain stops without advancing downloadedAssetCount.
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

    private void downloadAssetFiles(final DigitalAssets digitalAssets) {
        // here we are trying to download the file

        FileDownloadManager fileDownloadManager = new FileDownloadManager(DigitalAssetListActivity.this);
        fileDownloadManager.setFileDescription(digitalAssets.getDA_Description());
        fileDownloadManager.setFileTitle(digitalAssets.getDA_Name());
        fileDownloadManager.setDownloadUrl(digitalAssets.getDA_Online_URL());
        fileDownloadManager.setDigitalAssets(digitalAssets);

        // The per-file toast is turned off because the progress dialog already shows that
        // downloading is in progress.
        fileDownloadManager.setDownloadingToastDisabled(true);

        fileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
            @Override
            public void fileDownloadSuccess(String filePath) {

                // Every entry in the stored show list with the same DA_Code gets the new file
                // path, both top-level assets and assets inside stories, so duplicates are all
                // updated.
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
                    PreferenceUtils.updateSelectedShowTempList(DigitalAssetListActivity.this, temp);

                }


                sendAssetDownloadLog(String.valueOf(digitalAssets.getDA_Code()), "Download");
                // Move to the next asset. With 3 assets to download, the third success makes the
                // count 3, which is above 3 - 1, so the chain ends by switching to the show tab
                // and hiding the dialog.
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
                digitalAssets.setIs_Downloaded(0);
                digitalAssets.setDA_Offline_URL(null);
                hideProgressDialogForDownload();
            }

            @Override
            public void invalidFileFormat(String message) {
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
     * Parses a JSON array of assets into a modifiable list. An empty array gives an empty list.
     */
    public static ArrayList<DigitalAssets> DeserializeDigitalAsset(String digitaAsse) {

        Gson digitaAssetList = new Gson();
        ArrayList<DigitalAssets> lstDigitaAsseList = new ArrayList<DigitalAssets>();

        List<DigitalAssets> dDAsList = Arrays.asList(digitaAssetList.fromJson(digitaAsse, DigitalAssets[].class));

        for (int i = 0; i < dDAsList.size(); i++) {
            lstDigitaAsseList = new ArrayList<>(dDAsList);
        }
        return lstDigitaAsseList;
    }

    /**
     * One dialog is reused across calls. It cannot be cancelled, so it stays up until the chain
     * hides it.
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

    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    public void hideProgressDialogForDownload() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // Both flags are reset on every back press, whichever way the screen is left.
        Constants.IS_EDETAILING_MINIMIZED = false;
        forAddStory = false;
        if (isPunchEndTimeNeeded) {
            showPunchEndTimeAlert();
        } else {
            // With punch enabled and a customer set, a stored record that has no met end time
            // prompts for it before leaving. A missing record or an end time that is already set
            // goes straight back.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                if (mCustomer != null) {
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
        // The detailed customer id is reset to 0 on every exit.
        PreferenceUtils.setCustomerDetailedId(this, 0);
        // Coming from a doctor visit reopens that list with a flag saying assets were shown.
        // Otherwise the screen simply closes.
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
}
