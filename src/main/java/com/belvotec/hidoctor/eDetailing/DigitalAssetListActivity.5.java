package com.belvotec.hidoctor.eDetailing;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.DoctorsAssetsListInVerticalListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that opens a detail bottom sheet for assets and stories in the list. Each
 * showBottomSheet call replaces the sheet, its views and the selected asset held in the fields
 * below.
 */
public class DigitalAssetListActivity extends RootActivity implements LifecycleObserver{

    DigitalAssetListFragment mDigitalAssetListFragment;
    /**
     * Last state of the download switch, set by its listener before goToDownload runs.
     */
    boolean bottomSheetmIsChecked;
    Context context=this;
    ArrayList<DigitalAssets> mDAList;
    PrivilegeUtil privilegeUtil;
    boolean isFromDigitalAssets=false;
    boolean isDPMAssetAvailable;
    Customer mCustomer;
    BottomNavigationView mBottomNavigationView;
    /**
     * The two punch times are passed to the player only when both are non-empty.
     */
    String edpunchEndTime;
    String edpunchStartTime;
    List<DigitalAssets> forDownloadAssets;
    DigitalAssetRepository mDigitalAssetRepository;
    BottomSheetDialog bottomSheetDialog;
    View view;
    DigitalAssets mBottomSheetDigitalAsset;
    CustomFontTextView txtAssetName;
    CustomFontTextView txtAssetPlay;
    CustomFontTextView txtAssetDetails;
    SwitchCompat btnDownload;
    CustomFontTextView Remove;
    View addToShow;
    LinearLayout removeholder, previewLayout, shareLayout, playLayout;
    View availableOfflineView, previewDivider, shareDivider;
    /**
     * Compared with "0" and "1" to decide how the remove row is shown on the show list.
     */
    String dragConfigValue;
    CustomFontTextView txtAssetPreview;



    /**
     * Opens the bottom sheet for a digital asset or a story and wires its
     * play, preview, detail, share, remove and download actions.
     */
    public void showBottomSheet(DigitalAssets daCode, boolean isFromStory) {

        // Kept in a field because allowToDownload, showShareDialog and showPopUpForDownload are
        // called without the asset.
        mBottomSheetDigitalAsset=daCode;
        bottomSheetDialog= new BottomSheetDialog(this);

        // With a null parent, the layout params on the layout's root view are not applied. The
        // dialog provides the container.
        view = getLayoutInflater().inflate(R.layout.asset_detail_bottom_sheet, null);
        bottomSheetDialog.setContentView(view);

        txtAssetName=(CustomFontTextView)view.findViewById(R.id.txt_asset_name);
        txtAssetPlay=(CustomFontTextView)view.findViewById(R.id.txt_asset_play);
        txtAssetDetails=(CustomFontTextView)view.findViewById(R.id.txt_asset_detail);

        btnDownload =(SwitchCompat)view.findViewById(R.id.chkbox_download);
        addToShow =(View)view.findViewById(R.id.add_to_show);

        Remove=(CustomFontTextView)view.findViewById(R.id.txt_remove_detail);
        removeholder =(LinearLayout)view.findViewById(R.id.remove_show_holder);
        availableOfflineView =(View)view.findViewById(R.id.available_offline);
        previewLayout =view.findViewById(R.id.preview_layout);
        shareLayout=view.findViewById(R.id.share_layout);
        txtAssetPreview=view.findViewById(R.id.txt_asset_preview);
        playLayout=view.findViewById(R.id.play_layout);
        previewDivider=view.findViewById(R.id.previewDivider);
        shareDivider=view.findViewById(R.id.shareDivider);
        addToShow.setVisibility(View.GONE);
        // Stories use the story name and hide the offline row, since the download switch does
        // nothing for them.
        if (isFromStory) {
            txtAssetName.setText(daCode.getStory().getStory_Name());
            availableOfflineView.setVisibility(View.GONE);
            previewDivider.setVisibility(View.GONE);
        } else {
            previewDivider.setVisibility(View.VISIBLE);
            txtAssetName.setText(daCode.getDA_Name());
            availableOfflineView.setVisibility(View.VISIBLE);
        }
        // The switch starts checked only when an offline copy is recorded for the asset.
        if (!TextUtils.isEmpty(daCode.getDA_Offline_URL())) {
            btnDownload.setChecked(true);
        } else {
            btnDownload.setChecked(false);
        }

        // The show list may offer removal. Other lists never show the remove row.
        if (mDigitalAssetListFragment.isFromShowList) {
            // Assets coming from the customer's product tags cannot be removed from the show list
            if (daCode.getStory() != null) {
                removeholder.setVisibility(View.GONE);
            }else if (dragConfigValue.equalsIgnoreCase("0")||dragConfigValue.equalsIgnoreCase("1")) {
                // The repository is queried only when the customer and both its codes are present.
                // With no customer, the remove row stays visible.
                if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code()) && !TextUtils.isEmpty(mCustomer.getRegion_Code()) && mDigitalAssetRepository.iSAssetFromProductTags(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), daCode.getDA_Code())) {
                    removeholder.setVisibility(View.GONE);
                } else if (isDPMAssetAvailable && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_REARRANGE.name()).equalsIgnoreCase("No")) {
                    if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code()) && !TextUtils.isEmpty(mCustomer.getRegion_Code()) && mDigitalAssetRepository.iSAssetFromProductTags(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), daCode.getDA_Code())) {
                        removeholder.setVisibility(View.GONE);
                    } else {
                        removeholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    removeholder.setVisibility(View.VISIBLE);
                }
            } else if (isDPMAssetAvailable && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_REARRANGE.name()).equalsIgnoreCase("No")) {
                if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getCustomer_Code()) && !TextUtils.isEmpty(mCustomer.getRegion_Code()) && mDigitalAssetRepository.iSAssetFromProductTags(mCustomer.getCustomer_Code(), mCustomer.getRegion_Code(), daCode.getDA_Code())) {
                    removeholder.setVisibility(View.GONE);
                } else {
                    removeholder.setVisibility(View.VISIBLE);
                }
            } else {
                removeholder.setVisibility(View.VISIBLE);
            }

            // In digital asset mode only preview is offered, not play.
            if (isFromDigitalAssets) {
                playLayout.setVisibility(View.GONE);
                previewLayout.setVisibility(View.VISIBLE);
            } else {
                playLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.VISIBLE);
            }

            addToShow.setVisibility(View.GONE);
        } else {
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
                    daCode.getDA_Code();
                    assets.getDA_Code();
                }
            }
        }
        // This check must come after the mode-specific visibility above. When the privilege is
        // "No" it overrides the VISIBLE that those branches set on the preview row.
        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("No")){
            previewLayout.setVisibility(View.GONE);
            previewDivider.setVisibility(View.GONE);
        }
        // Only "YES", compared ignoring case, shows sharing. Any other value, including empty,
        // hides it.
        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHARE_EDETAILING_ASSET.name()).equalsIgnoreCase("YES")){
            shareLayout.setVisibility(View.VISIBLE);
            shareDivider.setVisibility(View.VISIBLE);
        }else{
            shareLayout.setVisibility(View.GONE);
            shareDivider.setVisibility(View.GONE);
        }

        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            btnDownload.setEnabled(true);
        } else {
            btnDownload.setEnabled(false);
        }
        if (daCode.getIs_Downloadable() == 1) {
            // This runs after the network check, so it decides the final state: a downloadable
            // asset ends enabled whether or not a network is present, and any other asset ends
            // unchecked and disabled.
            btnDownload.setEnabled(true);
        } else {
            btnDownload.setChecked(false);
            btnDownload.setEnabled(false);
        }

        addToShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new entry goes to the end of the show list. If the highest display order is
                // 4, this asset gets 5.
                int maxValueDisplayOrder = mDigitalAssetRepository.getMaxValueDisplayOrder();
                daCode.setDisplay_Order(maxValueDisplayOrder + 1);
                mDigitalAssetRepository.insertDAShowListOrder(daCode);

                bottomSheetDialog.dismiss();
                Toast.makeText(DigitalAssetListActivity.this, "Added to show list", Toast.LENGTH_SHORT).show();
            }
        });

        removeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isFromStory) {
                    // The last argument marks what was removed: 1 for a single asset, 2 for a
                    // story. The removed item is stored and the show tab is selected before its
                    // row is deleted by show list id.
                    PreferenceUtils.setSelectedShowTempList(DigitalAssetListActivity.this, null, true, daCode, 1);
                    mBottomNavigationView.setSelectedItemId(R.id.show);
                } else {
                    PreferenceUtils.setSelectedShowTempList(DigitalAssetListActivity.this, null, true, daCode, 2);
                    mBottomNavigationView.setSelectedItemId(R.id.show);
                }
                mDigitalAssetRepository.deleteDAShowList(daCode.getShowListId());
                bottomSheetDialog.dismiss();
            }
        });
        // The listener is attached only after the initial setChecked calls above, so setting up
        // the sheet's state never starts a download. Moving it higher would fire goToDownload each
        // time a sheet opens.
        btnDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Any toggle, on or off, calls goToDownload. This field keeps which way the switch
                // moved, because goToDownload and allowToDownload take no argument.
                bottomSheetmIsChecked = isChecked;
                goToDownload();
            }

            private void goToDownload() {
                    // For a story, toggling the switch only updates bottomSheetmIsChecked; nothing
                    // is downloaded.
                    if (!isFromStory) {
                        // From API 30 no runtime permission is asked here. From API 23 to 29,
                        // WRITE_EXTERNAL_STORAGE must be granted first. Below 23 it is granted at
                        // install time.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            allowToDownload();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // Request code 101 identifies this request when the permission
                                    // result comes back. The download does not start from this
                                    // call.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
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
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In digital asset mode, sharing goes through the doctor list. Otherwise the share
                // dialog opens.
                if(!isFromDigitalAssets){
                                showShareDialog();
                            }
                            else{
                                goToDoctorList();
                            }
            }
        });
        View.OnClickListener onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View like) {

                // One listener serves the name, play, detail and preview rows, told apart by view
                // id.
                switch (like.getId()) {
                    case R.id.txt_asset_name:
                        if (!isFromStory) {
                            Intent digitalAssetIntent = new Intent(DigitalAssetListActivity.this, DigitalAssetDetailActivity.class)
                                    .putExtra(getString(R.string.digitalAsset), daCode);
                            startActivity(digitalAssetIntent);
                        }
                        bottomSheetDialog.dismiss();
                        break;
                    case R.id.txt_asset_play:
                        if (!isFromStory) {
                            // On the show tab, the list comes from the fragment, with each story
                            // replaced by its own assets in order. Other tabs use this activity's
                            // list.
                            if ((mBottomNavigationView!=null)&&mBottomNavigationView.getSelectedItemId() == R.id.show) {
                                ArrayList<DigitalAssets> listAdded = new ArrayList<>();

                                for (DigitalAssets daAsset : mDigitalAssetListFragment.mDAList) {
                                    if (daAsset.getStory() == null) {
                                        listAdded.add(daAsset);
                                    } else {
                                        // A story with no assets adds nothing to the play list.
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
                                        // Any asset of type 5 without an offline URL blocks
                                        // playback of the whole list, and the download popup is
                                        // shown instead. A story's assets are checked one by one.
                                        if (dAssets.getDA_Type() == 5 && TextUtils.isEmpty(dAssets.getDA_Offline_URL()))
                                            forDownloadAssets.add(dAssets);
                                    }

                                }

                                if (forDownloadAssets != null && forDownloadAssets.size() > 0) {


                                    showPopUpForDownload();


                                } else {
                                    // A zip asset can only play from its offline copy. Without
                                    // one, checkDownloadDigitalAsset is called and the player is
                                    // not opened.
                                    if (daCode.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(daCode.getDA_Offline_URL())) {
                                            // The asset plays directly only when
                                            // CAN_PLAY_ASSETS_IN_SEQUENCE is "No", compared
                                            // ignoring case. Any other value, including empty,
                                            // shows the error instead.
                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                                PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                                PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                                Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                                iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                                iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                                // The position is daCode's index in listAdded, found
                                                // through equals. If daCode is not in the list,
                                                // indexOf returns -1.
                                                iplayer.putExtra(getString(R.string.position), listAdded.indexOf(daCode));

                                                // If both punch times are known, both are passed on.
                                                // Otherwise only a start time of now is sent. The
                                                // zone, offset and status 1 are added either way.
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
                                            checkDownloadDigitalAsset(daCode);
                                        }
                                    } else {
                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                            PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                            iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                            iplayer.putExtra(getString(R.string.position), listAdded.indexOf(daCode));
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
                                ArrayList<DigitalAssets> listAdded = new ArrayList<>();
                                for (DigitalAssets dAssets : mDAList) {
                                    // On tabs other than show, zip assets without an offline copy
                                    // are left out. Positions therefore count only playable
                                    // entries: for [zip without offline copy, pdf, zip with
                                    // offline copy], the last one gets position 1.
                                    if (dAssets.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(dAssets.getDA_Offline_URL()))
                                            listAdded.add(dAssets);
                                    } else {
                                        listAdded.add(dAssets);
                                    }
                                }
                                if (daCode.getDA_Online_URL().endsWith("zip")) {
                                    if (!TextUtils.isEmpty(daCode.getDA_Offline_URL())) {

                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                            iplayer.putExtra(getString(R.string.position), listAdded.indexOf(daCode));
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
                                        checkDownloadDigitalAsset(daCode);
                                    }
                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name()).equalsIgnoreCase("No")) {
                                        PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdded);
                                        Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                        iplayer.putExtra("CUSTOMER_OBJECT", mCustomer);
                                        iplayer.putExtra(getString(R.string.position), listAdded.indexOf(daCode));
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
                                // A story always starts at its first asset, so the story must hold
                                // at least one asset when this branch is reached.
                                iplayer.putExtra(getString(R.string.position), listAdded.indexOf(daCode.getStory().getLstStoryAssetDetails().get(0)));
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
                        // The sheet closes on every play path, including when the download popup
                        // or an error dialog was shown instead of the player.
                        bottomSheetDialog.dismiss();
                        break;
                    case R.id.txt_asset_detail:
                        if (!isFromStory) {
                            startActivity(new Intent(DigitalAssetListActivity.this, DigitalAssetDetailActivity.class)
                                    .putExtra(getString(R.string.digitalAsset), daCode));
                        } else {
                            // A story with no assets opens nothing, and the sheet just closes.
                            if (daCode.getStory().getLstStoryAssetDetails() != null && daCode.getStory().getLstStoryAssetDetails().size() > 0) {
                                Intent assetDetailIntent = new Intent(DigitalAssetListActivity.this, DoctorsAssetsListInVerticalListActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("Intent_String", "StoryAssetListActivity");
                                bundle1.putSerializable(getString(R.string.story), daCode.getStory());
                                assetDetailIntent.putExtras(bundle1);
                                startActivity(assetDetailIntent);
                            }
                        }
                        bottomSheetDialog.dismiss();
                        break;
                    case R.id.txt_asset_preview:
                        if (!isFromStory) {
                            if (mBottomNavigationView != null && mBottomNavigationView.getSelectedItemId() == R.id.show) {
                                // When getDigitalAssetPreviewAlert is true, the preview starts
                                // straight away. Otherwise showDigitalAssetPreviewAlert is
                                // offered, and only when ALLOW_DETAILING_ASSET_PREVIEW is "YES".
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

                                        if (daCode.getDA_Online_URL().endsWith("zip")) {
                                            if (!TextUtils.isEmpty(daCode.getDA_Offline_URL())) {
                                                new Customer();
                                                PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                                PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                                Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                                // The cast selects the Serializable overload of
                                                // putExtra, because a bare null matches several
                                                // overloads. Previews send no customer and no punch
                                                // extras, and unlike play they do not check
                                                // CAN_PLAY_ASSETS_IN_SEQUENCE.
                                                iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                                iplayer.putExtra("is preview", 1);
                                                iplayer.putExtra("IS_FROM_STORY_ASSETS", true);
                                                iplayer.putExtra(getString(R.string.position), listAdds.indexOf(daCode));
                                                startActivity(iplayer);
                                            } else {
                                                checkDownloadDigitalAsset(daCode);
                                            }
                                        } else {
                                            new Customer();
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                            PreferenceUtils.setSelectedDigitalAssetstoryTempList(context, mDigitalAssetListFragment.mDAList);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                            iplayer.putExtra("is preview", 1);
                                            iplayer.putExtra("IS_FROM_STORY_ASSETS", true);

                                            iplayer.putExtra(getString(R.string.position), listAdds.indexOf(daCode));
                                            startActivity(iplayer);
                                        }
                                    }

                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("YES")) {
                                        showDigitalAssetPreviewAlert(daCode);
                                    }
                                }
                            } else {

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
                                    if (daCode.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(daCode.getDA_Offline_URL())) {
                                            new Customer();
                                            PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                            Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                            iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                            iplayer.putExtra("is preview", 1);
                                            iplayer.putExtra(getString(R.string.position), listAdds.indexOf(daCode));
                                            startActivity(iplayer);

                                        } else {
                                            checkDownloadDigitalAsset(daCode);
                                        }
                                    } else {
                                        new Customer();
                                        PreferenceUtils.setSelectedDigitalAssetTempList(context, listAdds);
                                        Intent iplayer = new Intent(DigitalAssetListActivity.this, AssetPlayerActivity.class);
                                        iplayer.putExtra("CUSTOMER_OBJECT", (Serializable) null);
                                        iplayer.putExtra("is preview", 1);
                                        iplayer.putExtra(getString(R.string.position), listAdds.indexOf(daCode));

                                        startActivity(iplayer);

                                    }
                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("YES")) {
                                        showDigitalAssetPreviewAlert(daCode);
                                    }
                                }
                            }
                        } else {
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
                                    // As with play, a story preview starts at the story's first
                                    // asset, so that list must not be empty here.
                                    iplayer.putExtra(getString(R.string.position), listAdds.indexOf(daCode.getStory().getLstStoryAssetDetails().get(0)));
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


        bottomSheetDialog.show();
        // The sheet is expanded to full height, not left at its peek height, so every row is
        // visible. design_bottom_sheet is the material library's own container inside the dialog.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((FrameLayout)bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }





}
