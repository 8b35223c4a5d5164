package com.belvotec.hidoctor.eDetailing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.LifecycleObserver;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {
    DigitalAssetListFragment mDigitalAssetListFragment;
    StoryListFragment mStoryListFragment;
    boolean isFromDigitalAssets = false; // using in create menu to play.
    MenuItem mAdd, mDone;
    DigitalAssetRepository mDigitalAssetRepository;
    boolean isForShowList, isFromAddStory, isDPMAssetAvailable;
    int selectedCount = 0;
    Context context = this;
    SwitchCompat btnDownload;
    BottomSheetDialog bottomSheetDialog;
    DigitalAssets mBottomSheetDigitalAsset;
    boolean bottomSheetmIsChecked;
    ProgressDialog progressDialog;
    int downloadedAssets = 0;
    ArrayList<DigitalAssets> mDAList;
    List<DigitalAssets> yetToDownloadedAssetList = new ArrayList<>();
    MenuItem mSearchView, mPlay, deleteShowList;

    /**
     * Handles the bottom-sheet download switch. An empty offline URL means the asset is not stored
     * locally, so the switch either downloads it or cancels its download. Otherwise the switch
     * asks to remove the local copy.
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
                                        int position = mDigitalAssetListFragment.mDAList.indexOf(mBottomSheetDigitalAsset);
                                        mBottomSheetDigitalAsset.setDA_Offline_URL(mOfflineUrl);
                                        mDigitalAssetListFragment.mAssetTagListAdapter.notifyItemChanged(position);
                                        hideProgressDialogForDownload();
                                        sendAssetDownloadLog(String.valueOf(mBottomSheetDigitalAsset.getDA_Code()), "Download");
                                    }

                                    @Override
                                    public void fileDownloadFailure() {
                                        // Clears the record and turns the switch off so the sheet
                                        // does not show the asset as downloaded.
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
                                // Without a network the confirm dialog just closes. Nothing starts
                                // and no listener callback runs.
                                if (NetworkUtils.isNetworkAvailable(DigitalAssetListActivity.this)) {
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
            // On API 30 and above, removal needs no network. It clears the offline fields and the
            // downloaded-asset row, and deletes no file here.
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
                                int deletePosition = mDigitalAssetListFragment.mDAList.indexOf(mBottomSheetDigitalAsset);
                                mBottomSheetDigitalAsset.setIs_Downloaded(0);
                                mBottomSheetDigitalAsset.setDA_Offline_URL(null);
                                // The repository reports the header update through this listener.
                                // It is set before the call, and both results are ignored.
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
                                // Below API 30 the local copy is expected under the public
                                // Pictures directory, at Assets/<DA_Code>.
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
     * Queues every selected asset that has no offline URL yet and starts them one at a time.
     * Assets already downloaded are skipped, even if selected.
     */
    public void downloadAssets() {
        List<DigitalAssets> mPendingDAList = new ArrayList<>();
        // A new list for each batch, so callbacks still running from an earlier batch keep their
        // own queue and do not pick from this one.
        yetToDownloadedAssetList = new ArrayList<>();
        for (DigitalAssets digitalAssets : mDAList) {
            if (digitalAssets.isSelected() && TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                mPendingDAList.add(digitalAssets);
                yetToDownloadedAssetList.add(digitalAssets);
            }
        }
        // downloadedAssets is both the number of assets finished and the index of the next one to
        // start, so it must be 0 before the first download.
        downloadedAssets = 0;
        // Only the first asset is started here; the rest are chained from the download callbacks.
        for (DigitalAssets digitalAssets : yetToDownloadedAssetList) {
            downloadAssetSync(digitalAssets);
            break;
        }
        // Selection is cleared right away. The queue already holds the asset objects, so the
        // chained downloads are not affected.
        for (DigitalAssets digitalAssets : mDAList) {
            digitalAssets.setSelected(false);
        }
        selectedCount = 0;
        mDigitalAssetListFragment.refreshAdapter(mDAList, false);
    }

    /**
     * Downloads one asset and, from its callbacks, starts the next queued one. Example with 3
     * queued: after the first success the counter is 1 and 3 > 1, so index 1 starts. After the
     * third it is 3, the chain ends, the counter goes back to 0 and the progress dialog is hidden.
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

            // A failure ends the chain with the rest of the queue not started. The counter stays
            // where it was until downloadAssets resets it for the next batch.
            @Override
            public void fileDownloadFailure() {
                hideProgressDialogForDownload();
            }

            // A file with an invalid format is counted as handled, so the chain skips it and goes
            // on with the next asset.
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
        // Without a network no download starts and no callback runs, so the chain stops at this
        // asset.
        if (NetworkUtils.isNetworkAvailable(DigitalAssetListActivity.this) && digitalAsset != null) {
            // The progress dialog is shown here only when it already exists and is hidden, so
            // chained calls do not open it again.
            if (progressDialog != null && !progressDialog.isShowing()) {
                showProgressDialogForDownload("Assets Downloading");
            }
            fileDownloadManager.downloadTheFile();
        }
    }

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

        // Play and search are only offered when the fragment has assets. On an empty list play is
        // hidden and search keeps its inflated visibility.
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
                // Scans the whole stored show list. One entry with a positive DA_Code is enough to
                // make the list count as stored.
                for (DigitalAssets digitalAssets : mDigitalAssetRepository.getDAShowListOrderWise()) {
                    if (digitalAssets.getDA_Code() > 0) {
                        isFromTable = true;
                    }
                }
                // Delete is shown only for a stored show list when no DPM asset is present.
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
     * First step of the refresh chain: header, then product mapping, then details. Each step
     * starts only after the previous one's bulk insert. Any failure stops the chain and ends the
     * swipe-refresh spinners.
     */
    public void downloadDigitalAssetsHeader() {
        // Uses its own repository instance, so setting this listener leaves the listener on
        // mDigitalAssetRepository untouched.
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> mDigitalAssetsList) {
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

    /**
     * Second step of the refresh chain. It runs only after the header insert succeeded, and on
     * success goes on to the details download.
     */
    public void downloadDigitalAssetsProductMapping() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> mDigitalAssetsList) {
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
}
