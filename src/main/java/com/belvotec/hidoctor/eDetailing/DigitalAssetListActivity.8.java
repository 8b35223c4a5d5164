package com.belvotec.hidoctor.eDetailing;
import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the digital asset list and story list fragments. It refreshes both from the server,
 * confirms asset downloads, and shows the preview warning before playback. The asset fragment is
 * used without null checks, while the story fragment may be null.
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver {
    AlertDialog alertDialog;
    ArrayList<DigitalAssets> mDAList;
    BottomNavigationView mBottomNavigationView;
    Customer mCustomer;
    boolean isFromDigitalAssets = false;

    Context context = this;

    DigitalAssetListFragment mDigitalAssetListFragment;
    StoryListFragment mStoryListFragment;
    PrivilegeUtil privilegeUtil;

    int selectedCount = 0;
    boolean showingShowList;

    /**
     * Fetches the asset list. A null or empty result leaves the stored rows as they are, but the
     * list is still reloaded from the database either way.
     */
    public void downloadDigitalAssetsDetails() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> result) {
                if (result != null && result.size() > 0) {
                    digitalAssetRepository.DATagDetailsBulkInsert(result);
                }
                loadDAFromDB();
                // A missing privilege value counts as disabled. Only "YES" in any letter case
                // turns story loading on.
                String isMcStoryEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_MC_STORY_ENABLED.name());
                if (isMcStoryEnabled != null && isMcStoryEnabled.equalsIgnoreCase("YES")) {
                    downLoadMCStories();
                } else {
                    mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    if (mStoryListFragment != null) {
                        mStoryListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
                // The adapter is rebuilt below, so any earlier selection count no longer applies.
                selectedCount = 0;
                // While the show list is on screen, the asset adapter is left untouched.
                if (!showingShowList) {
                    if (isFromDigitalAssets) {
                        mDigitalAssetListFragment.refreshAdapter(mDAList, false);
                    } else {
                        // Selection mode is on only when the bottom navigation has the show item
                        // selected.
                        mDigitalAssetListFragment.refreshAdapter(mDAList, mBottomNavigationView.getSelectedItemId() == R.id.show);
                    }

                }
                // This runs after either branch above, so both refresh indicators end up cleared
                // on this path.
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
     * Replaces the stored stories and adds new ones to the show-list order. A null or empty
     * response deletes nothing and only stops the spinners.
     */
    private void downLoadMCStories() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> stories) {
                if (stories != null && stories.size() > 0) {
                 // Old story details are removed only once a non-empty replacement has arrived.
                 digitalAssetRepository.deleteMCStoryDetails();
                    digitalAssetRepository.insertMCStoryHeader(stories, true);
                    if (mDigitalAssetListFragment.mSwipeRefreshLayout != null) {
                        mDigitalAssetListFragment.mSwipeRefreshLayout.setRefreshing(false);
                    }
                    int maxValue;
                    List<DigitalAssets> assets = digitalAssetRepository.getDAShowListOrderWise();
                    // When a show list already exists, stories already in it keep their order.
                    // Only stories with no entry are appended.
                    if (assets != null && assets.size() > 0) {
                        for (Story story : stories) {
                            // A result of 0 means the story has no show-list entry yet.
                            if (!(digitalAssetRepository.checkStoryExits(story.getStory_Id()) != 0)) {
                                // The maximum is queried again for each new story, and the entry
                                // gets max + 1. For example, with a current maximum of 5, the
                                // entry is given 6.
                                maxValue = digitalAssetRepository.getMaxValueDisplayOrder();
                                DigitalAssets digitalAssets = new DigitalAssets();
                                digitalAssets.setDisplay_Order(maxValue + 1);
                                digitalAssets.setStory(story);

                                digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                            }
                        }
                    } else {
                        // With an empty show list, stories are numbered from 1 in response order.
                        // For example, three stories get 1, 2 and 3.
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
                        mStoryListFragment.loadMCStories();
                    }
                } else {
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
     * Prompts before downloading an asset, unless a running download already has the same URI. A
     * match is an exact string comparison with the asset's online URL, which therefore must not be
     * null.
     */
    public void checkDownloadDigitalAsset(DigitalAssets mDigitalAssets) {

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = null;
        query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor c = downloadManager.query(query);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            // Check whether this asset is already among the running downloads
            boolean alreadyDownloadInProgress = Boolean.FALSE;
            // The loop keeps going after a match, but the flag only ever changes from false to
            // true.
            do {
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                if (mDigitalAssets.getDA_Online_URL().equals(uri) && !alreadyDownloadInProgress) {
                    alreadyDownloadInProgress = Boolean.TRUE;
                }

            } while (c.moveToNext());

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
                                // From R onward no storage permission is checked. From M through Q
                                // the runtime permission is checked but never requested; without
                                // it the user only sees a toast. Below M, the permission is
                                // granted at install.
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
            // No download is running, so the confirmation is shown without any URI lookup.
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
     * Downloads one asset and updates its row on success. Without a network, nothing starts and no
     * listener callback runs.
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
                // The position is looked up in the fragment's own list, because that is the list
                // its adapter displays.
                int deciderPosition = mDigitalAssetListFragment.mDAList.indexOf(digitalAsset);
                // The offline path is set on the same object the list holds, so the changed row
                // shows it as downloaded.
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

    /**
     * Shows the practice-only warning before playing an asset in preview. With a customer set, the
     * second button only dismisses the dialog. Without one, it opens the doctor list first.
     */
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
        // The caption comes from a privilege value and is inserted in two places.
        previewWarningTV.setText("Please note that you must use this section for viewing and practicing the digital assets." +
                " This section MUST NOT be used for detailing for " + doctorCaption + ".If you want to detail to " +
                doctorCaption + ", please click on Go to detailing section below");

        understandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iUnderstandCB.isChecked()) {
                    // The preference is saved only when the box is ticked. Otherwise the warning
                    // stays enabled for next time.
                    PreferenceUtils.setDigitalAssetPreviewAlert(context, true);
                }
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
                // Non-zip assets play straight away. A zip asset plays only once it has an offline
                // path; otherwise the download prompt is shown.
                if (!digitalAsset.getDA_Online_URL().endsWith("zip")) {
                    Customer mCustomer = new Customer();
                    PreferenceUtils.setSelectedDigitalAssetTempList(context, filteredList);
                    Intent intent = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                    // A null customer together with the preview flag makes the player treat this
                    // as practice and not detailing.
                    intent.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                    intent.putExtra("is preview", 1);
                    // The selected asset passes the filter in both play branches, so its index is
                    // valid as long as the asset is in the activity list.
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

        // Both button handlers dismiss through this field, so it must hold the dialog that is
        // currently shown. Each call to this method overwrites it.
        alertDialog = builder.create();
        alertDialog.show();
    }

}
