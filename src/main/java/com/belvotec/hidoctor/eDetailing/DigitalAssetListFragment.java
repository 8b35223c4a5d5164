/*
 * Shows digital assets and stories in a RecyclerView hosted by a DigitalAssetListActivity, in one
 * of two modes chosen by the fragment arguments. In browsing mode it shows the activity's asset
 * list, and rows can be selected either for download or for adding to a show list. In show-list
 * mode it reads the saved show list from the repository, then numbers, reorders and plays its
 * stories and assets. setUpRecyclerView rebuilds the mDAList field and installs a fresh
 * AssetTagListAdapter, which reads that field on every call, so mDAList is the row state shared by
 * the fragment, the adapter and the drag callbacks. Much other state lives on the activity and is
 * read and written here directly: its asset list, selection count, download queue and flags.
 * Privilege values decide sequential play, drag rules, asset adding and previews, and a
 * pull-to-refresh starts pending uploads before asking the activity to reload.
 */
package com.belvotec.hidoctor.eDetailing;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.DoctorsAssetsListInVerticalListActivity;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.helper.ItemTouchHelperAdapter;
import com.belvotec.hidoctor.helper.OnStartDragListener;
import com.belvotec.hidoctor.helper.SimpleItemTouchHelperCallback;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.services.CustomerFeedbackUpSyncService;
import com.belvotec.hidoctor.services.DigitalAssetAnalyticsUpSyncService;
import com.belvotec.hidoctor.services.DoctorVisitFeedbackUpSyncService;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnStartDragListener so row drag handles can ask the fragment to start an
 * ItemTouchHelper drag; the helper is attached only for the drag configurations that allow it.
 */
public class DigitalAssetListFragment extends Fragment implements OnStartDragListener {

    /**
     * Row kinds stored on each DigitalAssets through setViewType and returned as-is by
     * getItemViewType: 0 is an asset row, 1 a tag header showing only the tag name, and 2 a story
     * row with its own horizontal asset strip.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_PRODUCT = 1;
    public static final int VIEW_STORY_ITEM = 2;
    /**
     * True while assets are being picked for a story: rows show check boxes, taps toggle
     * selection, and a pull-to-refresh only stops the spinner.
     */
    boolean isFromAddStory;
    boolean dragAndDropEnabled;
    EmptyRecyclerView mEmptyRecyclerView;
    CardView mSelectionView;
    CustomFontTextView mSelectionTextView;
    Button btn_story;
    List<DigitalAssets> mFilteredLst;
    DigitalAssets mUserWiseDAStoryObj;
    /**
     * Reset on every setUpRecyclerView; the GetStory callback fills this list with one story row
     * per loaded story for the show-list merge.
     */
    List<DigitalAssets> mUserWiseDAStoryLst;
    List<DigitalAssets> mSPReferenceDALst;
    /**
     * Snapshot of the selected rows, rebuilt from mDAList after each selection toggle; the
     * show-list label and download icon insert these rows into the show list.
     */
    List<DigitalAssets> mSelecteddigitalAssetsList;
    /**
     * Rows the adapter shows. The adapter reads this field on every call, so setUpRecyclerView and
     * refreshAdapter install a new adapter after replacing it.
     */
    ArrayList<DigitalAssets> mDAList;
    View mView;
    /**
     * Host activity, cast in onCreate; the full asset list, selection count, download queue,
     * customer and several mode flags live there and are used directly.
     */
    DigitalAssetListActivity mActivity;
    AssetTagListAdapter mAssetTagListAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Preview dialog kept in a field so its own buttons can dismiss it.
     */
    AlertDialog alertDialog;
    boolean isFromDigitalAsset;
    View mEmptyView;
    FloatingActionButton fabAsset, fabStory;
    TextView add_list_hint;
    ImageView emptyShowListImage;
    FloatingActionsMenu addShowListFab;
    CustomFontTextView add_toshowlist_txt;
    ImageView imgDownload;
    List<DigitalAssets> downloadAssetList;
    /**
     * True in show-list mode: rows come from the saved show list, carry order badges and drag
     * handles, and taps play instead of selecting.
     */
    boolean isFromShowList = false;
    PrivilegeUtil privilegeUtil;
    /**
     * Sequential play privilege; only "No", in any case, lets a tap start the player directly, and
     * any other value shows the sequence alert instead.
     */
    String sequentiallyPlayed;
    /**
     * Asset-adding privilege; "No" hides the add menu in every mode.
     */
    String assetAddOption;
    DigitalAssetRepository digitalAssetRepository;
    int count = 1;
    /**
     * Drag rule from a privilege: "2" lets any two show-list rows swap, "1" only two plain asset
     * rows, and any other value leaves the ItemTouchHelper unattached. It stays empty until
     * intializeViews reads it.
     */
    String dragConfigValue = "";
    List<DigitalAssets> storedList;
    TextView emptyText;
    private ItemTouchHelper mItemTouchHelper;
    View parent_layout;
    /**
     * DA codes parsed from the cached folder names in deleteExpiredAsset.
     */
    List<Integer> localDACodes = new ArrayList<>();


    /**
     * The framework recreates fragments through a public no-argument constructor, so inputs arrive
     * as arguments read in onCreate.
     */
    public DigitalAssetListFragment() {
        // Required empty public constructor
    }

    /**
     * The host must be a DigitalAssetListActivity, or the cast throws ClassCastException. With no
     * arguments all three mode flags stay false, which is browsing mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (DigitalAssetListActivity) getActivity();
        if (getArguments() != null) {
            isFromShowList = getArguments().getBoolean(getString(R.string.is_from_show));
            isFromAddStory = getArguments().getBoolean("Is_From_Add_Story");
            isFromDigitalAsset = getArguments().getBoolean(getString(R.string.digitalAsset));
        }
    }

    /**
     * intializeViews must run first, because it creates privilegeUtil and digitalAssetRepository
     * and finds the views that addListeners and setUpRecyclerView use. The first build passes
     * false, so any earlier selection in the activity list is cleared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_digital_asset_list, container, false);
        intializeViews();
        addListeners();
        setUpRecyclerView(false);
        return mView;
    }

    /**
     * Shows btn_story when a group doctor is stored in preferences, then hides it again if the
     * activity's static forAddStory flag is set, so the flag wins when both hold.
     */
    public void checkForAddCustomerVisit() {
        if (!TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(getActivity()))) {
            btn_story.setVisibility(View.VISIBLE);
        }
        if (DigitalAssetListActivity.forAddStory) {
            btn_story.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the privileges, finds the views and decides which show-list controls appear. It must
     * run before setUpRecyclerView, which needs privilegeUtil, digitalAssetRepository and
     * dragConfigValue set here.
     */
    public void intializeViews() {
        privilegeUtil = new PrivilegeUtil(getActivity());
        sequentiallyPlayed = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_PLAY_ASSETS_IN_SEQUENCE.name());
        assetAddOption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_ADDING_IN_EDETAILING.name());
        downloadAssetList = new ArrayList<>();
        digitalAssetRepository = new DigitalAssetRepository(getActivity());
        mEmptyRecyclerView = (EmptyRecyclerView) mView.findViewById(R.id.empty_recycler_view);
        mSelectionView = (CardView) mView.findViewById(R.id.view_selection);
        mSelectionTextView = (CustomFontTextView) mView.findViewById(R.id.txt_selected_count);
        add_toshowlist_txt = (CustomFontTextView) mView.findViewById(R.id.txt_add_showlist);
        imgDownload = (ImageView) mView.findViewById(R.id.download);
        mEmptyView = mView.findViewById(R.id.empty_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh);
        mSelecteddigitalAssetsList = new ArrayList<>();
        addShowListFab = (FloatingActionsMenu) mView.findViewById(R.id.showListFab);
        btn_story = (Button) mView.findViewById(R.id.btn_story);
        emptyText = (TextView) mView.findViewById(R.id.emptyTextForStoryAndAsset);
        emptyShowListImage = (ImageView) mView.findViewById(R.id.img_search);
        parent_layout = mView.findViewById(R.id.layout_Parent);
        add_list_hint = (TextView) mView.findViewById(R.id.show_list_txt);
        // Show-list controls (add menu, story button, empty image and hint) appear only in
        // show-list mode outside story picking.
        if (!isFromAddStory && isFromShowList) {
            addShowListFab.setVisibility(View.VISIBLE);
            checkForAddCustomerVisit();
            emptyShowListImage.setVisibility(View.VISIBLE);
            add_list_hint.setVisibility(View.VISIBLE);
        } else {
            addShowListFab.setVisibility(View.GONE);
            btn_story.setVisibility(View.GONE);
            emptyShowListImage.setVisibility(View.GONE);
            add_list_hint.setVisibility(View.GONE);
        }
        // Prunes cached asset folders against the activity's current list each time the view is
        // created, so mActivity.mDAList must already be loaded by then.
        deleteExpiredAsset();
        dragConfigValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.EDETAILING_MC_STORY_AND_ASSET_SWAP.name());

        // Hides the button and sets the static forAddStory flag before rebuilding. The GetStory
        // callback skips stories while the button is visible, so the rebuild now takes them in,
        // and checkForAddCustomerVisit keeps the button hidden later.
        btn_story.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_story.setVisibility(View.GONE);
                DigitalAssetListActivity.forAddStory = true;
                setUpRecyclerView(false);
            }
        });

        //first preference condition
        if(assetAddOption.equalsIgnoreCase("No")){
            // This block runs after the one above and overrides the add menu's visibility: "No"
            // for asset adding hides the menu even where the first block showed it, and sets the
            // empty-list text to match.
            addShowListFab.setVisibility(View.GONE);
            emptyText.setText("No assets to show");
        }else if(!isFromAddStory && isFromShowList){
            addShowListFab.setVisibility(View.VISIBLE);
            emptyText.setText("Tap '+' to add assets");
        }else {
            addShowListFab.setVisibility(View.GONE);
        }
        // The menu acts as a single button. Expanding it switches the bottom bar to assets, puts
        // the activity into story-picking mode and loads tags, and toggle collapses the menu again
        // at once.
        addShowListFab.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                mActivity.mBottomNavigationView.setSelectedItemId(R.id.assets);
                mActivity.isFromAddStory = true;
                mActivity.loadAssetTags(false);
                addShowListFab.toggle();
            }

            @Override
            public void onMenuCollapsed() {
            }
        });
        // Tapping the background toggles the menu; when the menu is collapsed this expands it and
        // so runs onMenuExpanded above.
        parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addShowListFab.toggle();
            }
        });
    }

    // Removes locally stored asset folders whose DA code is no longer in the asset list
    private void deleteExpiredAsset() {
        // The cache root is the external-storage path with the app cache directory's absolute path
        // appended. For example, "/sdcard" and "/data/app/cache" give "/sdcard/data/app/cache".
        // Each child folder there is named by a DA code.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + mActivity.getCacheDir().getAbsolutePath();
        ArrayList<String> expiredAssetsList = new ArrayList<String>();
        localDACodes = new ArrayList<>();
        File directory = new File(path);
        File[] files = directory.listFiles();
        // listFiles returns null when the folder is missing or unreadable; then no codes are
        // collected and nothing is deleted. Every child name must parse as an int, or
        // Integer.valueOf throws NumberFormatException.
        if (files != null) {
            for (File file : files) {
                localDACodes.add(Integer.valueOf(file.getName()));
            }
        }
        // checkDACodeMatches reads this field, so it must hold a non-null list whenever any cached
        // folder exists; setUpRecyclerView replaces the field later.
        mDAList = mActivity.mDAList;

        FileDownloadManager fileDownloadManager = new FileDownloadManager(mActivity);

        // Example: folders 12, 15 and 20 with listed codes 12 and 20 delete only folder 15 and its
        // contents.
        for (int daCode : localDACodes) {
            if (!checkDACodeMatches(daCode)) {
                fileDownloadManager.deleteExpiredAssetFromLocal(Environment.getExternalStorageDirectory().getAbsolutePath() + mActivity.getCacheDir().getAbsolutePath() + File.separator + daCode + File.separator, String.valueOf(daCode));
            }
        }
        Log.e("excludedFileName", "" + expiredAssetsList);
    }

    /**
     * Linear scan of mDAList by DA code that returns on the first match, so duplicate codes in the
     * list do not matter.
     */
    private boolean checkDACodeMatches(int daCode) {
        for (DigitalAssets eachDA : mDAList) {
            if (eachDA.getDA_Code() == daCode) {
                return true;
            }
        }
        return false;
    }

    private void addListeners() {
        // Any touch event on the selection bar, not only a press, starts a system drag of the bar;
        // returning true consumes the event.
        mSelectionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                ClipData data = ClipData.newPlainText("", "");
                // The shadow is the bar's full size with the touch point at its centre. For
                // example, a 300 by 80 bar gives a 300 by 80 shadow held at (150, 40).
                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view) {
                    @Override
                    public void onProvideShadowMetrics(Point outShadowSize, Point touchPoint) {
                        super.onProvideShadowMetrics(outShadowSize, touchPoint);
                        int viewWidth = this.getView().getWidth();
                        int viewHeight = this.getView().getHeight();
                        Rect shadowRect = new Rect(0, 0, viewWidth, viewHeight);
                        // setClipBounds exists only from API 18, so older devices skip the
                        // clipping.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            mSelectionView.setClipBounds(shadowRect);
                        }
                        outShadowSize.set(viewWidth, viewHeight);
                        touchPoint.set(viewWidth / 2, viewHeight / 2);
                    }

                    @Override
                    public void onDrawShadow(Canvas canvas) {
                        super.onDrawShadow(canvas);
                        // Draws the bar itself onto the shadow canvas after the default drawing.
                        mSelectionView.draw(canvas);
                    }
                };
                view.startDrag(data, dragShadowBuilder, null, 0);

                return true;
            }
        });

        // Every drag event hides the bar. On the end event the bar shows again only if no drop
        // target accepted the drop, so a handled drop leaves it hidden.
        mSelectionView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {

                final int action = dragEvent.getAction();

                mSelectionView.setVisibility(View.GONE);

                switch (action) {
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;

                    case DragEvent.ACTION_DRAG_STARTED:
                        break;

                    case DragEvent.ACTION_DROP:
                        break;

                    // This case has no break and falls into the exit case, whose break ends the
                    // switch with no further effect.
                    case DragEvent.ACTION_DRAG_ENDED:

                        if (dropEventNotHandled(dragEvent)) {
                            mSelectionView.setVisibility(View.VISIBLE);
                        }

                    case DragEvent.ACTION_DRAG_EXITED:
                    default:
                        break;
                }
                // Returning true keeps this listener receiving the rest of the events for the
                // current drag, including the end event.
                return true;
            }

            private boolean dropEventNotHandled(DragEvent dragEvent) {
                // getResult is true only when a drop target's ACTION_DROP handler returned true.
                return !dragEvent.getResult();
            }
        });

        // In the activity's digital-assets mode the label asks to confirm a download of the
        // selection. Otherwise it appends the selected rows to the show list and switches the
        // bottom bar to the show list.
        add_toshowlist_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mActivity.isFromDigitalAssets) {
                    ArrayList<DigitalAssets> selectedDAList = new ArrayList<DigitalAssets>();
                    for (DigitalAssets daObj : mActivity.mDAList) {
                        if (daObj.isSelected()) {
                            // Zip assets count here only when they have an offline URL; other
                            // selected assets always count.
                            if (daObj.getDA_Online_URL().endsWith("zip")) {
                                if(!TextUtils.isEmpty(daObj.getDA_Offline_URL()))
                                    selectedDAList.add(daObj);
                            } else {
                                selectedDAList.add(daObj);
                            }
                        }
                    }

                    // Only mSelecteddigitalAssetsList, kept current by the row click handlers, is
                    // written. An empty selection writes nothing and shows no toast.
                    if (mSelecteddigitalAssetsList != null && mSelecteddigitalAssetsList.size() > 0) {
                        for (DigitalAssets daObj : mSelecteddigitalAssetsList) {
                            // The maximum display order is read again before each insert, so each
                            // asset goes after whatever the repository reports at that moment.
                            daObj.setDisplay_Order(digitalAssetRepository.getMaxValueDisplayOrder() + 1);
                            digitalAssetRepository.insertDAShowListOrder(daObj);
                        }
                        Toast.makeText(getActivity(), "Added to show list", Toast.LENGTH_SHORT).show();
                        mActivity.mBottomNavigationView.setSelectedItemId(R.id.show);
                    }
                } else {
                    // Two-button dialog: the single-button slot gets an empty label and no
                    // listener because setSingleButtonView is false. Yes hands the download to the
                    // activity.
                    new iOSDialogBuilder(getActivity())
                            .setTitle("Download Alert")
                            .setSubtitle("Do you want to Download ?")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(false)
                            .setPositiveListener("Yes",new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    mActivity.downloadAssets();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setSinglePositiveListener("",null)
                            .build()
                            .show();
                }
            }
        });

        // Same branching as the show-list label above. In digital-assets mode this icon is the
        // control that does it, since the bind code hides the label there.
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.isFromDigitalAssets) {
                    ArrayList<DigitalAssets> selectedDAList = new ArrayList<DigitalAssets>();
                    for (DigitalAssets daObj : mActivity.mDAList) {
                        if (daObj.isSelected()) {
                            if (daObj.getDA_Online_URL().endsWith("zip")) {
                                Log.v("gett_da_url", daObj.getDA_Online_URL() + " offline " + daObj.getDA_Offline_URL());


                                if(!TextUtils.isEmpty(daObj.getDA_Offline_URL()))
                                    selectedDAList.add(daObj);
                            } else {
                                Log.v("gett_da_url22", daObj.getDA_Online_URL() + " offline " + daObj.getDA_Offline_URL());
                                selectedDAList.add(daObj);
                            }
                        }
                    }

                    if (mSelecteddigitalAssetsList != null && mSelecteddigitalAssetsList.size() > 0) {
                        for (DigitalAssets daObj : mSelecteddigitalAssetsList) {
                            daObj.setDisplay_Order(digitalAssetRepository.getMaxValueDisplayOrder() + 1);
                            digitalAssetRepository.insertDAShowListOrder(daObj);
                        }
                        Toast.makeText(getActivity(), "Added to show list", Toast.LENGTH_SHORT).show();
                        mActivity.mBottomNavigationView.setSelectedItemId(R.id.show);
                    }
                } else {
                    new iOSDialogBuilder(getActivity())
                            .setTitle("Download Alert")
                            .setSubtitle("Do you want to Download ?")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    mActivity.downloadAssets();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setSinglePositiveListener("", null)
                            .build()
                            .show();
                }
            }
        });

        // Outside story picking, a pull first starts the pending uploads and then asks the
        // activity to reload asset headers, without stopping the spinner here. In story picking it
        // only stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!isFromAddStory) {
                            sendAnalyticsData();
                            mActivity.downloadDigitalAssetsHeader();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );
    }

    /**
     * Rebuilds mDAList from scratch and installs a new adapter. In show-list mode it merges
     * stories with the saved show-list rows and numbers them. Otherwise it copies the activity's
     * assets, clears flags and marks rows already on the show list; showSelectedAssets true keeps
     * existing selections.
     */
    public void setUpRecyclerView(final boolean showSelectedAssets) {
        mDAList = new ArrayList<>();
        mUserWiseDAStoryObj = new DigitalAssets();
        mUserWiseDAStoryLst = new ArrayList<>();
        mSPReferenceDALst = new ArrayList<>();
        mFilteredLst = new ArrayList<>();

        if (isFromShowList) {
            // The callback fills mUserWiseDAStoryLst, and the merge below reads that list right
            // after getStoriesFromDB returns, so stories are merged only if the repository has
            // called back by then.
            digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
                @Override
                public void GetStorySuccess(List<Story> storyList) {
                    if (storyList != null && storyList.size() > 0) {
                        for (Story storyObj : storyList) {

                            // While btn_story is visible every story is skipped, so the show list
                            // carries no stories until the button is tapped. An empty or null
                            // result hides the button.
                            if (btn_story.getVisibility() == View.VISIBLE) {
                                continue;
                            }
                            mUserWiseDAStoryObj = new DigitalAssets();
                            mUserWiseDAStoryObj.setStory(storyObj);
                            mUserWiseDAStoryObj.setViewType(VIEW_STORY_ITEM);
                            mUserWiseDAStoryLst.add(mUserWiseDAStoryObj);
                        }
                    } else {
                        btn_story.setVisibility(View.GONE);
                    }
                }

                @Override
                public void GetStoryFailure(String message) {
                }
            });

            String storyEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_MC_STORY_ENABLED.name());
            // Stories load only when the story privilege is "YES", in any case; a null value
            // leaves the list empty. A customer visit filters by the customer's speciality and
            // category codes, while digital-assets mode passes null for both.
            if (storyEnabled != null && storyEnabled.equalsIgnoreCase("YES")) {
                if (!isFromDigitalAsset) {
                    digitalAssetRepository.getStoriesFromDB(1, mActivity.mCustomer.getSpeciality_Code(), mActivity.mCustomer.getCategory_Code());
                } else {
                    digitalAssetRepository.getStoriesFromDB(1, null, null);
                }
            }

            // Doctor-mapped assets are added at most once while the activity's isDPMAssetBinded
            // flag stays set (the method sets it), and only when no group doctor is stored.
            if (!mActivity.isDPMAssetBinded && TextUtils.isEmpty(PreferenceUtils.getGroupDoctor(getActivity()))) {
                addDoctorDetailedProductAssetsInShowList();
            }
            // Rebuilds rows in saved show-list order. A saved story row is replaced by the loaded
            // story with the same id, which takes the saved show-list id, story id and show order.
            // A saved story with no loaded match is dropped, and loaded stories not in the show
            // list never appear. Example: saved [A, story 7, B] with loaded stories 7 and 9 gives
            // [A, story 7, B].
            List<DigitalAssets> showlistLst = digitalAssetRepository.getDAShowListOrderWiseDetails();
            if (showlistLst != null && showlistLst.size() > 0) {
                for (DigitalAssets addListedObj : showlistLst) {

                    if (mUserWiseDAStoryLst.size() > 0) {
                        for (DigitalAssets storyObj : mUserWiseDAStoryLst) {

                            // Only saved rows that carry a story object are matched, and the id
                            // compared is the saved row's own Story_Id field.
                            if (addListedObj.getStory() != null && storyObj.getStory().getStory_Id() == addListedObj.getStory_Id()) {
                                storyObj.setShowListId(addListedObj.getShowListId());
                                storyObj.setStory_Id(addListedObj.getStory_Id());
                                storyObj.setShowOrder(addListedObj.getShowOrder());
                                mDAList.add(storyObj);
                            }
                        }

                        if (addListedObj.getStory() == null) {
                            mDAList.add(addListedObj);
                        }

                    } else {
                        if (addListedObj.getStory() == null) {
                            mDAList.add(addListedObj);
                        }
                    }
                }

            }
            // Numbers assets across the merged list before the adapter reads Display_Order for the
            // badges.
            bindOrderOfAssets();

            // Pull-to-refresh is off in show-list mode, and the search item is hidden here.
            mSwipeRefreshLayout.setEnabled(false);
            if (mActivity.mSearchView != null) {
                if (mDAList != null && mDAList.size() != 0) {
                    mActivity.mSearchView.setVisible(false);
                } else {
                    mActivity.mSearchView.setVisible(false);
                }
            }
            if (isFromDigitalAsset) {
                emptyText.setText("Tap '+' to add assets");
            }
            // The reorder hint shows only when the show list has rows.
            if (mDAList != null && mDAList.size() > 0) {
                add_list_hint.setVisibility(View.VISIBLE);
            } else {
                add_list_hint.setVisibility(View.GONE);
            }

            // The download prompt is checked only while the activity's downloadAlertShown flag is
            // false.
            if (!mActivity.downloadAlertShown) {
                checkNeedToDownloadAssets();
            }

        } else {
            // Browsing mode copies the activity's rows. They are the same objects, so clearing
            // flags here changes the activity's list too, and selectedCount restarts at zero.
            mSwipeRefreshLayout.setEnabled(true);

            if (mActivity.mDAList != null) {
                mDAList.clear();
                mDAList.addAll(mActivity.mDAList);
                String tagName = null;
                mActivity.selectedCount = 0;
                for (DigitalAssets eachDAobj : mDAList) {
                    if (eachDAobj.isAlreadySelected()) {
                        eachDAobj.setAlreadySelected(false);
                    }

                    // With showSelectedAssets true, selections survive the rebuild; otherwise
                    // every row is deselected.
                    if (!showSelectedAssets) {
                        if (eachDAobj.isSelected()) {
                            eachDAobj.setSelected(false);
                        }
                    }
                }
                ArrayList<DigitalAssets> list = new ArrayList<>();
                for (DigitalAssets eachDAobj : mDAList) {
                    if (!TextUtils.isEmpty(eachDAobj.getDA_Tag_Name()) && !eachDAobj.getDA_Tag_Name().equalsIgnoreCase(tagName)) {
                        tagName = eachDAobj.getDA_Tag_Name();

                    }
                    list.add(eachDAobj);
                }
                mDAList = list;
                if (mActivity.mSearchView != null) {
                    mActivity.mSearchView.setVisible(true);
                }

            } else {
                if (mActivity.mSearchView != null) {
                    mActivity.mSearchView.setVisible(false);
                }
            }

            // Rows already on the show list are flagged by DA code, so the bind hides their check
            // box and selection skips them. Story entries in the saved list are ignored, and every
            // row sharing a saved code is flagged.
            List<DigitalAssets> addedList = digitalAssetRepository.getDAShowListOrderWise();
            if (addedList != null && addedList.size() > 0) {
                for (DigitalAssets addedDAObj : addedList) {
                    if (addedDAObj.getStory() == null) {
                        for (DigitalAssets addedDigitalAssetsObj : mDAList) {
                            if (addedDAObj.getDA_Code() == addedDigitalAssetsObj.getDA_Code()) {
                                addedDigitalAssetsObj.setAlreadySelected(true);
                            }
                        }
                    }
                }
            }
        }

        // The Done item shows only in story picking, and both menu items are touched only when the
        // search item exists.
        if (mActivity.mSearchView != null) {
            if (isFromAddStory) {
                mActivity.mDone.setVisible(true);
            } else {
                mActivity.mDone.setVisible(false);
            }
        }

        // A new adapter on each rebuild; it reads the current mDAList field, so no notify call is
        // needed.
        mAssetTagListAdapter = new AssetTagListAdapter(getActivity(), this);
        mEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mEmptyRecyclerView.setAdapter(mAssetTagListAdapter);
        mEmptyRecyclerView.setEmptyView(mEmptyView);

        // The callback gets the activity's isDragable flag. The helper is attached only for drag
        // config "1" or "2", and onStartDrag checks the same rule.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAssetTagListAdapter, mActivity.isDragable);
        mItemTouchHelper = new ItemTouchHelper(callback);
        if (dragConfigValue.equalsIgnoreCase("2") || dragConfigValue.equalsIgnoreCase("1")) {
            mItemTouchHelper.attachToRecyclerView(mEmptyRecyclerView);
        }
    }

    /**
     * Flattens the show-list rows into assets, putting each story's assets in place of the story.
     * It queues on the activity every asset with no offline URL and Is_Downloadable 1; a non-empty
     * queue opens the activity's download pop-up. Example: [A with an offline URL, story {B
     * downloadable without one, C not downloadable}] queues only B.
     */
    private void checkNeedToDownloadAssets() {
        ArrayList<DigitalAssets> allDAList = new ArrayList<>();
        for (DigitalAssets eachDAobj : mDAList) {
            if (eachDAobj.getStory() == null) {
                allDAList.add(eachDAobj);
            } else if (eachDAobj.getStory() != null && eachDAobj.getStory().getLstStoryAssetDetails().size() > 0) {
                for (DigitalAssets storyDA : eachDAobj.getStory().getLstStoryAssetDetails()) {
                    allDAList.add(storyDA);
                }
            }
        }

        // The activity's queue is replaced on every call, so a call with nothing to download
        // leaves it empty.
        mActivity.forDownloadAssets = new ArrayList<>();
        if (allDAList.size() > 0) {
            for (DigitalAssets daObj : allDAList) {
                if (TextUtils.isEmpty(daObj.getDA_Offline_URL()) && daObj.getIs_Downloadable() == 1) {
                    mActivity.forDownloadAssets.add(daObj);
                }
            }
        }
        if (mActivity != null && mActivity.forDownloadAssets != null && mActivity.forDownloadAssets.size() > 0)
            mActivity.showPopUpForDownload();
    }

    /**
     * Gathers assets mapped to the visit's customer and region, keeps those whose tags match the
     * customer, and appends them to the saved show list. If "MAPPING" assets exist,
     * "TARGET_MAPPING" assets filtered by their DA codes are added to them; without any, plain
     * "TARGET_MAPPING" assets are used.
     */
    private void addDoctorDetailedProductAssetsInShowList() {
        List<DigitalAssets> productBasedAssets = digitalAssetRepository.getAssetsMappedToDoctors(mActivity.mCustomer.getCustomer_Code(), mActivity.mCustomer.getRegion_Code(), "MAPPING");
        if (productBasedAssets != null && productBasedAssets.size() > 0) {
            // The mapped DA codes become strings, the form the filtered target query takes.
            List<String> selectedProductFilterId = new ArrayList<>();
            for (DigitalAssets mappedAsset : productBasedAssets) {
                selectedProductFilterId.add(String.valueOf(mappedAsset.getDA_Code()));
            }
            List<DigitalAssets> targetMappingAssetsLst = digitalAssetRepository.getTargetMappingWithFiltered(mActivity.mCustomer.getCustomer_Code(), mActivity.mCustomer.getRegion_Code(), "TARGET_MAPPING", selectedProductFilterId);

            if (targetMappingAssetsLst != null && targetMappingAssetsLst.size() > 0) {
                productBasedAssets.addAll(targetMappingAssetsLst);
            }
        } else {
            List<DigitalAssets> specialityAssetsLst = digitalAssetRepository.getAssetsMappedToDoctors(mActivity.mCustomer.getCustomer_Code(), mActivity.mCustomer.getRegion_Code(), "TARGET_MAPPING");
            if (specialityAssetsLst != null && specialityAssetsLst.size() > 0)
                productBasedAssets.addAll(specialityAssetsLst);
        }

        // An asset is kept when it carries no tags of the kinds checked, or when, for every kind
        // it does carry, one tag value equals the customer's value ignoring case. Business
        // category counts only when its privilege is "YES".
        if (productBasedAssets != null && productBasedAssets.size() > 0) {
            List<DigitalAssets> mFilteredList = new ArrayList<>();
            List<DigitalAssets> categoryBasedAssetsAvailableLst = new ArrayList<>();
            List<DigitalAssets> specialityBasedAssetsAvailableLst = new ArrayList<>();
            List<DigitalAssets> businessCategoryBasedAssetsAvailableLst = new ArrayList<>();
            for (DigitalAssets allAvailableAssets : productBasedAssets) {
                List<DigitalAssets> tempCategoryBasedList = mActivity.mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(allAvailableAssets.getDA_Code(), "CUSCATEGORY");
                List<DigitalAssets> tempSpecialityBasedList = mActivity.mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(allAvailableAssets.getDA_Code(), "CUSSPECIALITY");
                List<DigitalAssets> tempBusinessCategoryBasedList = mActivity.mDigitalAssetRepository.getCustomerSpecialityAndCategoryTagWithDACode(allAvailableAssets.getDA_Code(), "BUSINESSCATEGORY");
                // The privilege is read again for every asset, and its value picks which of the
                // two rule sets runs.
                String businessCategoryPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.INCLUDE_BUSINESS_CATEGORY_IN_DIGITAL_ASSET.name());
                if(businessCategoryPrivilegeValue.equalsIgnoreCase("YES")) {
                    if (tempCategoryBasedList.size() > 0 || tempSpecialityBasedList.size() > 0 || tempBusinessCategoryBasedList.size() > 0) {
                        // inCategory starts true so an asset without category tags passes that
                        // test. The speciality and business flags start false and change only when
                        // such tags exist; the branches below compensate by testing the tag list
                        // sizes.
                        boolean inCategory = true;
                        boolean inSpeciality = false;
                        boolean inBusinessCategory = false;
                        if (tempCategoryBasedList.size() > 0) {
                            inCategory = false;
                            for (DigitalAssets categoryObj : tempCategoryBasedList) {
                                if (categoryObj.getDA_Tag_Value().equalsIgnoreCase(mActivity.mCustomer.getCategory_Code())) {
                                    inCategory = true;
                                }
                            }
                        }
                        if (tempSpecialityBasedList.size() > 0) {
                            inSpeciality = false;
                            for (DigitalAssets specialityObj : tempSpecialityBasedList) {
                                if (specialityObj.getDA_Tag_Value().equalsIgnoreCase(mActivity.mCustomer.getSpeciality_Code())) {
                                    inSpeciality = true;
                                }
                            }
                        }
                        if (tempBusinessCategoryBasedList.size() > 0) {
                            inBusinessCategory = false;
                            for (DigitalAssets businessCategoryObj : tempBusinessCategoryBasedList) {
                                if (businessCategoryObj.getDA_Tag_Value().equalsIgnoreCase(String.valueOf(mActivity.mCustomer.getBusiness_Category_Id())))
                                    inBusinessCategory = true;
                            }
                        }
                        // Together the seven branches keep the asset exactly when every tag kind
                        // present matched. Example: category tags [C1, C3], no speciality tags and
                        // business tags [4] pass the second branch for a customer in C1 with
                        // business id 4; with business id 5, no branch passes.
                        if (inBusinessCategory && inCategory && inSpeciality) {
                            mFilteredList.add(allAvailableAssets);
                        } else if (inBusinessCategory && inCategory && tempSpecialityBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        } else if (inBusinessCategory && inSpeciality && tempCategoryBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        } else if (inCategory && inSpeciality && tempBusinessCategoryBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        } else if (inBusinessCategory && tempSpecialityBasedList.size() == 0 && tempCategoryBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        } else if (inCategory && tempSpecialityBasedList.size() == 0 && tempBusinessCategoryBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        } else if (inSpeciality && tempBusinessCategoryBasedList.size() == 0 && tempCategoryBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        }
                    } else {
                        mFilteredList.add(allAvailableAssets);
                    }
                }else {
                    // Without business category only category and speciality count, under the same
                    // rule. An asset whose category tags match and which has no speciality tags is
                    // kept at once; otherwise a speciality tag must match as well.
                    if (tempCategoryBasedList.size() > 0 || tempSpecialityBasedList.size() > 0) {
                        boolean inCategory = true;
                        boolean inSpeciality = false;
                        if (tempCategoryBasedList.size() > 0) {
                            inCategory = false;
                            for (DigitalAssets categoryObj : tempCategoryBasedList) {
                                if (categoryObj.getDA_Tag_Value().equalsIgnoreCase(mActivity.mCustomer.getCategory_Code())) {
                                    inCategory = true;
                                }
                            }
                        }
                        // When this first test keeps the asset, inSpeciality stays false, so the
                        // second test cannot add it twice.
                        if (inCategory && tempSpecialityBasedList.size() == 0) {
                            mFilteredList.add(allAvailableAssets);
                        } else {
                            for (DigitalAssets specialityObj : tempSpecialityBasedList) {
                                if (specialityObj.getDA_Tag_Value().equalsIgnoreCase(mActivity.mCustomer.getSpeciality_Code())) {
                                    inSpeciality = true;
                                }
                            }
                        }
                        if (inCategory && inSpeciality) {
                            mFilteredList.add(allAvailableAssets);
                        }
                    } else {
                        mFilteredList.add(allAvailableAssets);
                    }
                }
            }
            // The mapped list is replaced by the filtered copy.
            productBasedAssets = new ArrayList<>(mFilteredList);
        }


        // Each kept asset becomes an item row placed after the current maximum display order and
        // is saved to the show list. Setting isDPMAssetAvailable makes dragging lock whenever
        // ALLOW_ASSET_REARRANGE is "No".
        if (productBasedAssets != null && productBasedAssets.size() > 0) {
            mActivity.isDPMAssetAvailable = true;
            for (DigitalAssets productObj : productBasedAssets) {
                productObj.setViewType(VIEW_TYPE_ITEM);
                productObj.setDisplay_Order(digitalAssetRepository.getMaxValueDisplayOrder() + 1);
                digitalAssetRepository.insertDAShowListOrder(productObj);
            }
        }
        // Set even when nothing was added, so the guard in setUpRecyclerView skips this method on
        // later rebuilds.
        mActivity.isDPMAssetBinded = true;
    }

    /**
     * Returns a new, empty, mutable list on each call.
     */
    private List<DigitalAssets> getProductBasedAsset() {
        return new ArrayList<>();
    }

    /**
     * Numbers Display_Order from 1 across the flattened list. Each plain asset takes one number
     * and story rows take none, but each of a story's assets takes one in turn. Example: [A, story
     * {X, Y}, B] gives A=1, X=2, Y=3, B=4, the numbers the order badges show.
     */
    public void bindOrderOfAssets() {

        if (mDAList != null && mDAList.size() > 0) {
            int orderInt = 1;
            for (DigitalAssets daObj : mDAList) {
                if (daObj.getStory() == null) {
                    daObj.setDisplay_Order(orderInt);
                    orderInt++;
                } else {
                    if (daObj.getStory() != null) {
                        for (DigitalAssets storyAssetObj : daObj.getStory().getLstStoryAssetDetails()) {
                            storyAssetObj.setDisplay_Order(orderInt);
                            orderInt++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by row drag handles on a press; it starts a drag only under the same config rule that
     * attached the helper in setUpRecyclerView.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (dragConfigValue.equalsIgnoreCase("2") || dragConfigValue.equalsIgnoreCase("1")) {
            mItemTouchHelper.startDrag(viewHolder);
        }

    }

    /**
     * One-button OK dialog shown in place of playback when the sequential play privilege is not
     * "No"; the two-button slots get empty labels.
     */
    private void showAlertMessage() {
        new iOSDialogBuilder(mActivity)
                .setTitle("Alert")
                .setSubtitle("Assets play in sequence options is enabled for you.\n" + " you can't play this asset directly.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("",null)
                .setNegativeListener("",null)
                .setSinglePositiveListener("OK",new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * ShowOrder counts rows, not assets, so a story row takes a single number. Example: [A, story
     * {X, Y}, B] gives 1, 2, 3, and story assets get no ShowOrder here.
     */
    private void bindShowOrderOfAssets() {
        if (mDAList != null && mDAList.size() > 0) {
            int orderInt = 1;
            for (DigitalAssets daObj : mDAList) {
                daObj.setShowOrder(orderInt);
                orderInt++;
            }
        }
    }

    /**
     * Builds the horizontal asset strip inside a story row, backed by the story's own asset list;
     * holder must be a StoryViewHolder because of the cast at the end. The story branch of
     * onBindViewHolder calls this on every bind, so each bind installs a new strip adapter.
     */
    void setUpRecyclerview(final RecyclerView.ViewHolder holder, final Story story) {
        RecyclerView.Adapter adapter = new RecyclerView.Adapter<StoryAssetViewHolder>() {
            @Override
            public StoryAssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new StoryAssetViewHolder(mActivity.getLayoutInflater().inflate(R.layout.attchment_list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(StoryAssetViewHolder holderStory, int position) {
                String strTagName = null;
                final DigitalAssets digitalAssets = story.getLstStoryAssetDetails().get(position);

                // A thumbnail is requested only when a URL exists. DA_Type picks the label and the
                // Ion placeholder and error icon: 1 image, 2 video, 3 audio, 4 pdf, 5 html.
                if (digitalAssets.getDA_Thumbnail_URL() != null) {
                    if (digitalAssets.getDA_Type() == 1) {
                        strTagName = "Image";
                        Ion.with(holderStory.img).placeholder(R.mipmap.ic_image_yellow).error(getResources().getDrawable(R.mipmap.ic_image_yellow))
                                .load(digitalAssets.getDA_Thumbnail_URL());

                    } else if (digitalAssets.getDA_Type() == 2) {
                        strTagName = "Video";
                        Ion.with(holderStory.img).placeholder(R.mipmap.ic_video_blue).error(getResources().getDrawable(R.mipmap.ic_video_blue))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 4) {
                        strTagName = "Pdf";
                        Ion.with(holderStory.img).placeholder(R.mipmap.ic_pdf_red).error(getResources().getDrawable(R.mipmap.ic_pdf_red))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 3) {
                        strTagName = "Audio";
                        Ion.with(holderStory.img).placeholder(R.mipmap.ic_audio_li_red).error(getResources().getDrawable(R.mipmap.ic_audio_li_red))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 5) {
                        strTagName = "Html";
                        Ion.with(holderStory.img).placeholder(R.mipmap.ic_html_lightgreen).error(getResources().getDrawable(R.mipmap.ic_html_lightgreen))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    }
                }


                // Shows the Display_Order set by bindOrderOfAssets, so a story's assets continue
                // the numbering of the rows above them.
                holderStory.displayOrder.setText(String.valueOf(story.getLstStoryAssetDetails().get(position).getDisplay_Order()));
                holderStory.assetName.setText(story.getLstStoryAssetDetails().get(position).getDA_Name().toString().trim());

                // The description joins the size in MB, the type label and the offline or online
                // string, each followed by " | ".
                holderStory.storyAssetDesc.setText(digitalAssets.getDA_Size_In_MB() + "mb | " + strTagName + " | " + (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL()) ? getString(R.string.offline) : getString(R.string.online)) + " | ");

                if (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                    holderStory.offlineIcone.setVisibility(View.VISIBLE);
                    holderStory.onlineIcone.setVisibility(View.GONE);
                } else {
                    holderStory.offlineIcone.setVisibility(View.GONE);
                    holderStory.onlineIcone.setVisibility(View.VISIBLE);
                }
                holderStory.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A tap flattens all rows as checkNeedToDownloadAssets does, but queues
                        // only HTML assets (type 5) with no offline URL. Any such asset anywhere
                        // in the list blocks playback and opens the download pop-up.
                        ArrayList<DigitalAssets> allAssetsStoryList = new ArrayList<DigitalAssets>();
                        for (DigitalAssets obj : mDAList) {
                            if (obj.getStory() == null) {

                                allAssetsStoryList.add(obj);

                            } else if (obj.getStory() != null && obj.getStory().getLstStoryAssetDetails().size() > 0) {

                                for (DigitalAssets daObj : obj.getStory().getLstStoryAssetDetails()) {
                                    allAssetsStoryList.add(daObj);
                                }
                            }
                        }
                        mActivity.forDownloadAssets = new ArrayList<>();
                        if (allAssetsStoryList.size() > 0) {
                            for (DigitalAssets daObj : allAssetsStoryList) {
                                if (daObj.getDA_Type() == 5 && TextUtils.isEmpty(daObj.getDA_Offline_URL())) {

                                    mActivity.forDownloadAssets.add(daObj);
                                }
                            }
                        }
                        if (mActivity.forDownloadAssets != null && mActivity.forDownloadAssets.size() > 0)
                            mActivity.showPopUpForDownload();
                        else {
                            // The flattened list is saved to preferences and the whole row list is
                            // passed too. Position is the tapped asset's index in the flattened
                            // list, so [A, story {X, Y}] with Y tapped gives 2.
                            if(sequentiallyPlayed.equalsIgnoreCase("No")){
                                PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, allAssetsStoryList);
                                Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                                h5Intent.putExtra(getString(R.string.digitalAssetsWithStory), mDAList);
                                h5Intent.putExtra("IS_FROM_STORY_ASSETS", true);
                                h5Intent.putExtra(getString(R.string.position), allAssetsStoryList.indexOf(digitalAssets));
                                h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                                // Punch extras are added only when the punch in/out privilege is
                                // "YES"; zone names and offset come from DateHelper at launch
                                // time.
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                    h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                                    h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                    h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                                    h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                                    h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                }
                                mActivity.startActivity(h5Intent);
                            }else{
                                showAlertMessage();
                            }
                        }
                    }
                });

            }

            @Override
            public int getItemCount() {
                return story.getLstStoryAssetDetails().size();
            }
        };
        // The story's strip scrolls horizontally, one card per story asset.
        AssetTagListAdapter.StoryViewHolder holderStory = (AssetTagListAdapter.StoryViewHolder) holder;
        holderStory.mAssetRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        holderStory.mAssetRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the rows with a copy of the given list, or only its selected rows when
     * showSelectedAssets is true, and installs a new adapter. A null list keeps the current rows.
     * The argument must be a different object from the field, because the field is cleared before
     * the argument is copied in.
     */
    public void refreshAdapter(ArrayList<DigitalAssets> mDAList, boolean showSelectedAssets) {
        if (mDAList != null) {
            this.mDAList.clear();
            this.mDAList.addAll(mDAList);
            String tagName = null;
            ArrayList<DigitalAssets> searchfilterlist = new ArrayList<>();
            for (DigitalAssets eachDAobj : this.mDAList) {

                if (!TextUtils.isEmpty(eachDAobj.getDA_Tag_Name()) && !eachDAobj.getDA_Tag_Name().equalsIgnoreCase(tagName)) {
                    if (!showSelectedAssets) {
                        tagName = eachDAobj.getDA_Tag_Name();
                    } else if (eachDAobj.isSelected()) {
                        tagName = eachDAobj.getDA_Tag_Name();
                    }
                }

                // Example: rows A (selected), B and C (selected) with showSelectedAssets true
                // leave [A, C].
                if (showSelectedAssets) {
                    if (eachDAobj.isSelected()) {
                        searchfilterlist.add(eachDAobj);
                    }
                } else {
                    searchfilterlist.add(eachDAobj);
                }
            }
            this.mDAList = searchfilterlist;
        }


        // A fresh adapter is installed each time rather than notifying the old one.
        mAssetTagListAdapter = new AssetTagListAdapter(getActivity(), this);
        mEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mEmptyRecyclerView.setAdapter(mAssetTagListAdapter);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    /**
     * Gson parses a JSON array into DigitalAssets[]. Arrays.asList wraps that array in a
     * fixed-size list that is not a java.util.ArrayList, so the instanceof test fails and the copy
     * branch returns a mutable ArrayList.
     */
    private ArrayList<DigitalAssets> DeserializeDigitalAsset(String jsonString) {
        Gson gson = new Gson();
        List<DigitalAssets> digitalAssetsList = new ArrayList<DigitalAssets>();
        digitalAssetsList = Arrays.asList(gson.fromJson(jsonString,
                DigitalAssets[].class));
        return digitalAssetsList instanceof ArrayList ? (ArrayList<DigitalAssets>) digitalAssetsList : new ArrayList<>(digitalAssetsList);
    }

    /**
     * Same parsing as for assets, producing a mutable ArrayList of Story.
     */
    public ArrayList<Story> DeserializeStoryList(String jsonStringStory) {
        Gson gsonStory = new Gson();
        List<Story> storyList = new ArrayList<Story>();
        storyList = Arrays.asList(gsonStory.fromJson(jsonStringStory, Story[].class));
        return storyList instanceof ArrayList ? (ArrayList<Story>) storyList : new ArrayList<>(storyList);
    }

    /**
     * Shows a practice-only notice before a browse-mode play. Understand plays the tapped asset or
     * hands it to the activity's download check, while Go to detailing opens the customer list
     * instead. Ticking the box saves a preference, so later taps play without this dialog.
     */
    public void showDigitalAssetPreviewAlert(final DigitalAssets digitalAssetsObject) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.digital_asset_preview_alert, null);
        dialogBuilder.setView(dialogView);

        final CheckBox iUnderstandCB = (CheckBox) dialogView.findViewById(R.id.checkBox);
        Button understandButton = (Button) dialogView.findViewById(R.id.understand);
        Button gotoEdButton = (Button) dialogView.findViewById(R.id.gotoed);
        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.text_dialog);

        // The doctor caption comes from a privilege and is inserted into the message twice.
        String doctorTag = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        dialogMessage.setText("Please note that you must use this section for viewing and practicing " +
                "the digital assets. This section MUST NOT be used for detailing for " + doctorTag +
                ".If you want to detail to " + doctorTag + ", please click on Go to detailing section below");

        understandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iUnderstandCB.isChecked()) {
                    PreferenceUtils.setDigitalAssetPreviewAlert(mActivity, true);
                }
                // The field alertDialog is assigned below before show(), so it is set by the time
                // either button can be tapped.
                alertDialog.dismiss();

                // The playable list is every asset except zip assets with no offline URL. Example:
                // [A.zip not downloaded, B.pdf, C.zip downloaded] gives [B, C], and tapping C
                // plays from position 1.
                ArrayList<DigitalAssets> selectedDAList = new ArrayList<DigitalAssets>();
                for (DigitalAssets daObj : mActivity.mDAList) {
                    if (daObj.getDA_Online_URL().endsWith("zip")) {
                        if(!TextUtils.isEmpty(daObj.getDA_Offline_URL()))
                            selectedDAList.add(daObj);
                    } else {
                        selectedDAList.add(daObj);
                    }
                }

                // A non-zip asset plays whether or not it has an offline URL. A zip asset plays
                // only once it has an offline URL; otherwise the activity's download check takes
                // it.
                if (!digitalAssetsObject.getDA_Online_URL().endsWith("zip")) {
                    PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, selectedDAList);

                    Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                    h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                    h5Intent.putExtra(getString(R.string.position), selectedDAList.indexOf(digitalAssetsObject));
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                        h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                        h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                        h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                        h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                    }
                    mActivity.startActivity(h5Intent);
                } else {
                    if (!TextUtils.isEmpty(digitalAssetsObject.getDA_Offline_URL())) {
                        PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, selectedDAList);

                        Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                        h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                        h5Intent.putExtra(getString(R.string.position), selectedDAList.indexOf(digitalAssetsObject));
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                            h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                            h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                            h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                            h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                            h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                        }
                        mActivity.startActivity(h5Intent);
                    } else {
                        mActivity.checkDownloadDigitalAsset(digitalAssetsObject);
                    }
                }
            }
        });

        gotoEdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                mActivity.openDoctorCustomerList();
            }
        });
        // The dialog is built only after both listeners are set, and the field holds it for their
        // dismiss calls.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Starts four independent uploads in order; each checks its own pending data and reacts
     * through its own callback, so none waits for another.
     */
    private void sendAnalyticsData() {
        sendEDDeletedDoctor();
        sendDigitalAssetAnalyticsToServer();
        sendCustomerFeedbackToServer();
        sendDoctorVisitFeedbackToServer();
    }

    /**
     * Deleted-doctor records are sent only when some exist. Success clears them locally, and
     * failure keeps them for the next refresh.
     */
    private void sendEDDeletedDoctor() {
        List<DCRDoctorVisit> deletedDoctorList = digitalAssetRepository.getEDDeleteDoctor();
        if (deletedDoctorList != null && deletedDoctorList.size() > 0) {
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mActivity);
            dcrDoctorVisitRepository.SetGetApiResponse(new DCRDoctorVisitRepository.GetApiResponse() {
                @Override
                public void getEDDoctorLocationInfoSuccessCB(APIResponse apiResponse) {
                    digitalAssetRepository.deleteAllEDDoctorDeleteDetails();
                }

                @Override
                public void getEDDoctorLocationInfoFailureCB(String message) {
                }
            });
            dcrDoctorVisitRepository.getEDetailingDeleteDoctor(deletedDoctorList);
        }
    }

    /**
     * Starts the analytics upload service only when unsynced analytics exist. With none, or on
     * failure, it sets the analytics-upload-processing preference to true instead.
     */
    private void sendDigitalAssetAnalyticsToServer() {
        DigitalAssetRepository analyticsRepository = new DigitalAssetRepository(mActivity);
        analyticsRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> analyticsList) {
                if (analyticsList != null && analyticsList.size() > 0) {
                    Intent serviceIntent = new Intent(mActivity, DigitalAssetAnalyticsUpSyncService.class);
                    mActivity.startService(serviceIntent);
                } else {
                    PreferenceUtils.setAnalyticsUploadProcessing(mActivity, true);
                }
            }

            @Override
            public void getDAFailure(String message) {
                PreferenceUtils.setAnalyticsUploadProcessing(mActivity, true);
            }
        });
        analyticsRepository.getUnSyncedDigitalAssetAnalytics();
    }

    /**
     * Starts the customer feedback upload service only when unsynced feedback exists; a failure
     * does nothing.
     */
    private void sendCustomerFeedbackToServer() {
        DigitalAssetRepository feedbackRepository = new DigitalAssetRepository(mActivity);
        feedbackRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> feedbackList) {
                if (feedbackList != null && feedbackList.size() > 0) {
                    Intent serviceIntent = new Intent(mActivity, CustomerFeedbackUpSyncService.class);
                    mActivity.startService(serviceIntent);
                }
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {
            }
        });
        feedbackRepository.getUnSyncedCustomerFeedback();
    }

    /**
     * Starts the doctor visit feedback upload service only when unsynced rows exist; a failure
     * does nothing.
     */
    private void sendDoctorVisitFeedbackToServer() {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mActivity);
        dcrDoctorVisitRepository.SetDoctorsVisitFeedbackListener(new DCRDoctorVisitRepository.GetDoctorsVisitFeedbackListener() {
            @Override
            public void getDoctorVisitSuccessListener(List<DigitalAssets> feedbackList) {
                if (feedbackList != null && feedbackList.size() > 0) {
                    Intent serviceIntent = new Intent(mActivity, DoctorVisitFeedbackUpSyncService.class);
                    mActivity.startService(serviceIntent);
                }
            }

            @Override
            public void getDoctorVisitFailureListener(String message) {
            }
        });
        dcrDoctorVisitRepository.getUnSynchedDoctorVisitFeedbackData();
    }

    /**
     * Adapter over the fragment's mDAList field, read afresh on every call, so it shares row state
     * with the fragment. Its drag listener is the fragment itself, and its ItemTouchHelperAdapter
     * methods swap rows and save the new order when a drag ends.
     */
    class AssetTagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

        private final OnStartDragListener mDragStartListener;

        public AssetTagListAdapter(Context context, OnStartDragListener dragStartListener) {
            mDragStartListener = dragStartListener;
        }

        /**
         * Gives listeners the enclosing fragment, so they can look up a row's current index in its
         * mDAList.
         */
        DigitalAssetListFragment getFragment() {
            return DigitalAssetListFragment.this;
        }

        /**
         * Inflates one layout per row kind; any other view type yields null.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder recyclerView = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View itemView = mActivity.getLayoutInflater().inflate(R.layout.doctor_asset_list_item, parent, false);
                recyclerView = new AssetViewHolder(itemView);
            } else if (viewType == VIEW_TYPE_PRODUCT) {
                View itemViewTagView = mActivity.getLayoutInflater().inflate(R.layout.tag_list_item, parent, false);
                recyclerView = new ProductViewHolder(itemViewTagView);
            } else if (viewType == VIEW_STORY_ITEM) {

                View storyItemView = mActivity.getLayoutInflater().inflate(R.layout.story_list_item_for_show, parent, false);
                recyclerView = new StoryViewHolder(storyItemView);
            }
            return recyclerView;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final String strTagName;
            // The row is read by position, and the listeners below capture this object rather than
            // the position.
            final DigitalAssets digitalAssets = mDAList.get(position);
            if (digitalAssets.getViewType() == VIEW_TYPE_ITEM) {

                // In story picking, the menu icon gives way to a check box that mirrors
                // isSelected. Rows already on the show list hide the box, so they can't be picked
                // again.
                if (isFromAddStory) {
                    AssetViewHolder assetViewHolder = (AssetViewHolder) holder;
                    assetViewHolder.imgMore.setVisibility(View.GONE);
                    assetViewHolder.checkBoxAddAsset.setVisibility(View.VISIBLE);
                    if (digitalAssets.isSelected()) {
                        assetViewHolder.checkBoxAddAsset.setChecked(true);

                    } else {
                        assetViewHolder.checkBoxAddAsset.setChecked(false);
                    }
                    if (digitalAssets.isAlreadySelected()) {
                        assetViewHolder.parentViewAsset.setBackgroundColor(getResources().getColor(R.color.white));
                        assetViewHolder.checkBoxAddAsset.setVisibility(View.GONE);
                    } else {
                        assetViewHolder.parentViewAsset.setBackgroundColor(getResources().getColor(R.color.white));
                        assetViewHolder.checkBoxAddAsset.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In browsing, a selected row not yet on the show list is greyed. Show-list
                    // rows keep their background as inflated.
                    if (!isFromShowList) {
                        if (!digitalAssets.isAlreadySelected() && digitalAssets.isSelected()) {
                            ((AssetViewHolder) holder).parentViewAsset.setBackgroundColor(getResources().getColor(R.color.draft_grey));
                        } else {
                            ((AssetViewHolder) holder).parentViewAsset.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                    AssetViewHolder assetViewHolder = (AssetViewHolder) holder;
                    assetViewHolder.imgMore.setVisibility(View.VISIBLE);
                    assetViewHolder.checkBoxAddAsset.setVisibility(View.GONE);
                }
                // Without an offline copy the remote thumbnail is loaded, and DA_Type picks the
                // label and placeholder icon. An unknown type starts no image request and leaves
                // the label null.
                if (TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {

                    if (digitalAssets.getDA_Type() == 1) {
                        strTagName = "Image";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_image_yellow).error(getResources().getDrawable(R.mipmap.ic_image_yellow))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 2) {
                        strTagName = "Video";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_video_blue).error(getResources().getDrawable(R.mipmap.ic_video_blue))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 4) {
                        strTagName = "Pdf";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_pdf_red).error(getResources().getDrawable(R.mipmap.ic_pdf_red))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 3) {
                        strTagName = "Audio";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_audio_li_red).error(getResources().getDrawable(R.mipmap.ic_audio_li_red))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 5) {
                        strTagName = "Html";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_html_lightgreen).error(getResources().getDrawable(R.mipmap.ic_html_lightgreen))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else {
                        strTagName = null;
                    }
                } else {
                    // With an offline copy, image and video rows load the cached thumbnail, whose
                    // extension is the text after the URL's last dot. Example: code 42 with a URL
                    // ending "thumb.png" gives 42/42_thumbnail.png under the cache root. PDF,
                    // audio and HTML rows still load the remote URL.
                    String tempFileURL = digitalAssets.getDA_Thumbnail_URL();
                    String split_tempFileURL[] = tempFileURL.split("\\.");
                    int last_index = split_tempFileURL.length - 1;
                    String fileName = split_tempFileURL[last_index];
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + mActivity.getCacheDir().getAbsolutePath() + File.separator + digitalAssets.getDA_Code() + File.separator + digitalAssets.getDA_Code() + "_thumbnail." + fileName;
                    File fileLocal = new File(filePath);

                    if (digitalAssets.getDA_Type() == 1) {
                        strTagName = "Image";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_image_yellow).error(getResources().getDrawable(R.mipmap.ic_image_yellow))
                                .load(fileLocal.getAbsolutePath());
                    } else if (digitalAssets.getDA_Type() == 2) {
                        strTagName = "Video";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_video_blue).error(getResources().getDrawable(R.mipmap.ic_video_blue))
                                .load(fileLocal.getAbsolutePath());
                    } else if (digitalAssets.getDA_Type() == 4) {
                        strTagName = "Pdf";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_pdf_red).error(getResources().getDrawable(R.mipmap.ic_pdf_red))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 3) {
                        strTagName = "Audio";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_audio_li_red).error(getResources().getDrawable(R.mipmap.ic_audio_li_red))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else if (digitalAssets.getDA_Type() == 5) {
                        strTagName = "Html";
                        Ion.with(((AssetViewHolder) holder).imgThumbnail).placeholder(R.mipmap.ic_html_lightgreen).error(getResources().getDrawable(R.mipmap.ic_html_lightgreen))
                                .load(digitalAssets.getDA_Thumbnail_URL());
                    } else {
                        strTagName = null;
                    }
                }
                // Show-list rows show the order badge. The drag handle hides when mapped assets
                // were added and rearranging is "No", the same rule onItemMove enforces.
                if (isFromShowList) {
                    ((AssetViewHolder) holder).display_order_txt.setVisibility(View.VISIBLE);
                    ((AssetViewHolder) holder).display_order_txt.setText(String.valueOf(digitalAssets.getDisplay_Order()));
                    ((AssetViewHolder) holder).txtAssetName.setText(digitalAssets.getDA_Name());
                    if (mActivity.isDPMAssetAvailable && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_REARRANGE.name()).equalsIgnoreCase("No")) {
                        ((AssetViewHolder) holder).drag_layout.setVisibility(View.GONE);
                    } else {
                        ((AssetViewHolder) holder).drag_layout.setVisibility(View.VISIBLE);
                    }
                    LinearLayout.LayoutParams descriptionlyLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 6.0f);
                    ((AssetViewHolder) holder).description_layout.setLayoutParams(descriptionlyLayoutParams);
                } else {
                    ((AssetViewHolder) holder).display_order_txt.setVisibility(View.GONE);
                    ((AssetViewHolder) holder).txtAssetName.setText(digitalAssets.getDA_Name());
                    ((AssetViewHolder) holder).drag_layout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams descriptionlyLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 7.0f);
                    ((AssetViewHolder) holder).description_layout.setLayoutParams(descriptionlyLayoutParams);
                }

                ((AssetViewHolder) holder).txtAssetDesc.setText(digitalAssets.getDA_Size_In_MB() + "mb | " + strTagName + " | " + (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL()) ? getString(R.string.offline) : getString(R.string.online)));

                // The online icon shows only for rows without an offline URL, matching the online
                // or offline text above.
                if (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                    ((AssetViewHolder) holder).onlineIcone.setVisibility(View.GONE);
                } else {
                    ((AssetViewHolder) holder).onlineIcone.setVisibility(View.VISIBLE);
                }

                // Rows flagged by getCustomerNameHeader show a letter header above them, using
                // getCustomerNameFirstChar.
                if (mDAList.get(position).getCustomerNameHeader()) {
                    ((AssetViewHolder) holder).indicatorParentView.setVisibility(View.VISIBLE);
                    ((AssetViewHolder) holder).indicatorTextValue.setText(mDAList.get(position).getCustomerNameFirstChar());
                } else {
                    ((AssetViewHolder) holder).indicatorParentView.setVisibility(View.GONE);
                }

                ((AssetViewHolder) holder).checkBoxAddAsset.setOnClickListener(new View.OnClickListener() {
                    // Toggles only in story picking and only for rows not already on the show
                    // list; selectedCount is not touched. notifyItemChanged uses the row's current
                    // index, since rows may have moved after this listener was bound.
                    @Override
                    public void onClick(View view) {

                        if (isFromAddStory && !digitalAssets.isAlreadySelected()) {
                            if (digitalAssets.isSelected()) {
                                digitalAssets.setSelected(false);
                            } else {
                                digitalAssets.setSelected(true);
                            }
                            notifyItemChanged(getFragment().mDAList.indexOf(digitalAssets));
                        }
                    }
                });
                // A long press selects or deselects in browsing, for rows not already on the show
                // list. Deselecting decrements selectedCount and selecting increments it, but in
                // digital-assets mode only rows with Is_Downloadable 1 can be selected. It always
                // returns true, consuming the press so no click follows.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (!isFromShowList && !isFromAddStory) {

                            if (!digitalAssets.isAlreadySelected()) {

                                if (digitalAssets.isSelected()) {
                                    mActivity.selectedCount--;
                                    digitalAssets.setSelected(!digitalAssets.isSelected());
                                } else {
                                    if (mActivity.isFromDigitalAssets) {
                                        if (digitalAssets.getIs_Downloadable() == 1) {
                                            mActivity.selectedCount++;
                                            digitalAssets.setSelected(!digitalAssets.isSelected());
                                        }
                                    } else {
                                        mActivity.selectedCount++;
                                        digitalAssets.setSelected(!digitalAssets.isSelected());
                                    }
                                }

                                // The selection snapshot is rebuilt from all rows after each
                                // toggle, so it matches the flags.
                                mSelecteddigitalAssetsList = new ArrayList<>();
                                for (DigitalAssets daObj : mDAList) {
                                    if (daObj.isSelected()) {
                                        mSelecteddigitalAssetsList.add(daObj);
                                    }
                                }
                                notifyItemChanged(getFragment().mDAList.indexOf(digitalAssets));
                            }
                        }
                        return true;
                    }
                });

                // In browsing, a tap toggles the row in story picking, acts like a long press once
                // anything is selected, and otherwise plays the asset. In the show list it toggles
                // in story picking, or otherwise plays after checking for HTML assets that are not
                // yet downloaded.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFromShowList) {
                            if (isFromAddStory) {
                                if (!digitalAssets.isAlreadySelected()) {
                                    if (digitalAssets.isSelected()) {
                                        digitalAssets.setSelected(false);
                                    } else {
                                        digitalAssets.setSelected(true);
                                    }
                                    notifyItemChanged(getFragment().mDAList.indexOf(digitalAssets));
                                }
                            } else if (mActivity.selectedCount > 0) {
                                // Once selectedCount is above zero, taps act as selection under
                                // the same counting rules as the long press.
                                if (!digitalAssets.isAlreadySelected()) {

                                    if (digitalAssets.isSelected()) {
                                        mActivity.selectedCount--;
                                        digitalAssets.setSelected(!digitalAssets.isSelected());
                                    } else {
                                        if (mActivity.isFromDigitalAssets) {
                                            if (digitalAssets.getIs_Downloadable() == 1) {
                                                mActivity.selectedCount++;
                                                digitalAssets.setSelected(!digitalAssets.isSelected());
                                            }
                                        } else {
                                            mActivity.selectedCount++;
                                            digitalAssets.setSelected(!digitalAssets.isSelected());
                                        }
                                    }
                                    mSelecteddigitalAssetsList = new ArrayList<>();
                                    for (DigitalAssets daObj : mDAList) {
                                        if (daObj.isSelected()) {
                                            mSelecteddigitalAssetsList.add(daObj);
                                        }
                                    }
                                    notifyItemChanged(getFragment().mDAList.indexOf(digitalAssets));
                                }
                            } else {
                                // After the notice has been acknowledged with the box ticked, taps
                                // play directly, using the same playable list and zip rule as the
                                // preview dialog.
                                if (PreferenceUtils.getDigitalAssetPreviewAlert(mActivity)) {
                                    ArrayList<DigitalAssets> selectedDAList = new ArrayList<DigitalAssets>();
                                    for (DigitalAssets daObj : mActivity.mDAList) {
                                        if (daObj.getDA_Online_URL().endsWith("zip")) {

                                            if(!TextUtils.isEmpty(daObj.getDA_Offline_URL()))
                                                selectedDAList.add(daObj);
                                        } else {
                                            selectedDAList.add(daObj);
                                        }
                                    }

                                    if (!digitalAssets.getDA_Online_URL().endsWith("zip")) {
                                        PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, selectedDAList);
                                        Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                                        h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                                        h5Intent.putExtra(getString(R.string.position), selectedDAList.indexOf(digitalAssets));
                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                            h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                                            h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                            h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                                            h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                                            h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                        }
                                        mActivity.startActivity(h5Intent);
                                    } else {
                                        if (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                                            PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, selectedDAList);
                                            Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                                            h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                                            h5Intent.putExtra(getString(R.string.position), selectedDAList.indexOf(digitalAssets));

                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                                h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                                                h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                                h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                                                h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                                                h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                            }
                                            mActivity.startActivity(h5Intent);
                                        } else {
                                            mActivity.checkDownloadDigitalAsset(digitalAssets);
                                        }
                                    }
                                } else {
                                    // Before that, the notice shows only when
                                    // ALLOW_DETAILING_ASSET_PREVIEW is "YES"; otherwise the tap
                                    // does nothing.
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_DETAILING_ASSET_PREVIEW.name()).equalsIgnoreCase("YES")) {
                                        showDigitalAssetPreviewAlert(digitalAssets);
                                    }
                                }
                            }
                        } else {
                            if (isFromAddStory) {
                                if (digitalAssets.isSelected()) {
                                    digitalAssets.setSelected(false);
                                } else {
                                    digitalAssets.setSelected(true);
                                }
                                notifyItemChanged(getFragment().mDAList.indexOf(digitalAssets));
                            } else {
                                // Show-list play resets the activity's downloaded count. It then
                                // opens the download pop-up instead of playing while any HTML
                                // asset in the whole list lacks an offline copy.
                                mActivity.downloadedAssetCount = 0;
                                ArrayList<DigitalAssets> allDAList = new ArrayList<>();
                                for (DigitalAssets eachDAobj : mDAList) {

                                    if (eachDAobj.getStory() == null) {
                                        allDAList.add(eachDAobj);
                                    } else if (eachDAobj.getStory() != null && eachDAobj.getStory().getLstStoryAssetDetails().size() > 0) {
                                        for (DigitalAssets storyDA : eachDAobj.getStory().getLstStoryAssetDetails()) {
                                            allDAList.add(storyDA);
                                        }
                                    }
                                }

                                mActivity.forDownloadAssets = new ArrayList<>();
                                if (allDAList.size() > 0) {
                                    for (DigitalAssets daObj : allDAList) {
                                        if (daObj.getDA_Type() == 5 && TextUtils.isEmpty(daObj.getDA_Offline_URL())) {
                                            mActivity.forDownloadAssets.add(daObj);
                                        }
                                    }
                                }
                                if (mActivity.forDownloadAssets != null && mActivity.forDownloadAssets.size() > 0)
                                    mActivity.showPopUpForDownload();
                                else {
                                    // A zip asset without an offline URL goes to the activity's
                                    // download check. Any other asset plays only when sequential
                                    // play is "No", starting from its index in the flattened list;
                                    // otherwise the sequence alert shows.
                                    if (digitalAssets.getDA_Online_URL().endsWith("zip")) {
                                        if (!TextUtils.isEmpty(digitalAssets.getDA_Offline_URL())) {
                                            if(sequentiallyPlayed.equalsIgnoreCase("No")){
                                                PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, allDAList);
                                                Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                                                h5Intent.putExtra(getString(R.string.digitalAssetsWithStory), mDAList);
                                                h5Intent.putExtra("IS_FROM_STORY_ASSETS", true);
                                                h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                                                h5Intent.putExtra(getString(R.string.position), allDAList.indexOf(digitalAssets));

                                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                                    h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                                                    h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                                    h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                                                    h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                                                    h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                                }
                                                mActivity.startActivity(h5Intent);
                                            }else{
                                                showAlertMessage();
                                            }
                                        } else {
                                            mActivity.checkDownloadDigitalAsset(digitalAssets);
                                        }
                                    } else {
                                        if(sequentiallyPlayed.equalsIgnoreCase("No")){
                                        PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, allDAList);
                                        Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                                        h5Intent.putExtra(getString(R.string.digitalAssetsWithStory), mDAList);
                                        h5Intent.putExtra("IS_FROM_STORY_ASSETS", true);
                                        h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                                        h5Intent.putExtra(getString(R.string.position), allDAList.indexOf(digitalAssets));

                                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                            h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                                            h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                            h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                                            h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                                            h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                        }
                                        mActivity.startActivity(h5Intent);
                                        }else{
                                    showAlertMessage();
                                        }
                                    }
                                }
                            }}

                    }
                });
                ((AssetViewHolder) holder).drag_layout.setOnTouchListener(new View.OnTouchListener() {
                    // Pressing the handle starts a drag at once through the fragment; returning
                    // false leaves the event for other handlers.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                            mDragStartListener.onStartDrag(holder);
                        }
                        return false;
                    }
                });

                ((AssetViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                    // Opens the activity's bottom sheet for this asset; false marks it as an asset
                    // rather than a story.
                    @Override
                    public void onClick(View view) {
                        mActivity.showBottomSheet(digitalAssets, false);
                    }
                });

                // Runs on every item bind, so the selection bar follows selectedCount as rows
                // rebind, e.g. "3 Selected". Digital-assets mode shows the download icon and hides
                // the show-list label, and the other mode does the reverse. The bar is always
                // hidden in the show list.
                if (!isFromShowList) {
                    if (mActivity.selectedCount > 0) {
                        mSelectionView.setVisibility(View.VISIBLE);
                        mSelectionTextView.setText(mActivity.selectedCount + " Selected");
                        if (mActivity.isFromDigitalAssets) {
                            imgDownload.setImageResource(R.mipmap.ic_download_complete);
                            add_toshowlist_txt.setVisibility(View.GONE);
                        } else {
                            imgDownload.setImageResource(R.mipmap.ic_movie_creation_black_24dp);
                            imgDownload.setVisibility(View.GONE);
                            add_toshowlist_txt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mSelectionView.setVisibility(View.GONE);
                    }
                } else {
                    mSelectionView.setVisibility(View.GONE);
                }
            } else if (digitalAssets.getViewType() == VIEW_STORY_ITEM) {
                // Story rows show a drag handle only in the show list.
                final Story story = digitalAssets.getStory();
                if (isFromShowList) {
                    ((StoryViewHolder) holder).drag_thumbnail.setVisibility(View.VISIBLE);
                } else {
                    ((StoryViewHolder) holder).drag_thumbnail.setVisibility(View.GONE);
                }
                // Speciality names are joined with commas and the trailing comma is cut, so Cardio
                // and Neuro give "Target : Cardio,Neuro". With no specialities the text is not
                // set.
                String financeYear = "";
                for (Story splObj : story.getLstStorySpecialities()) {
                    financeYear += splObj.getSpeciality_Name() + ",";
                }
                if (financeYear.length() > 0) {
                    financeYear = financeYear.substring(0, financeYear.length() - 1);
                    ((StoryViewHolder) holder).txt_speciality.setText("Target : " + financeYear);
                }
                ((StoryViewHolder) holder).txtAssetName.setText(story.getStory_Name());
                String da_Count = "";
                // The count is the size of the story's asset list, or 0 when that list is null;
                // Valid_To goes through DateHelper with the "yyyy-MM-dd" pattern.
                da_Count = story.getLstStoryAssetDetails() != null ? String.valueOf("No. of assets: " + story.getLstStoryAssetDetails().size()) : "No. of assets: 0";
                ((StoryViewHolder) holder).txtAssetCount.setText(da_Count + " | " + "Valid till: " + DateHelper.getDisplayFormat(story.getValid_To(), "yyyy-MM-dd"));
                ((StoryViewHolder) holder).storyId.setVisibility(View.GONE);
                ((StoryViewHolder) holder).imgMore.setVisibility(View.VISIBLE);
                ((StoryViewHolder) holder).storyId.setText("");
                ((StoryViewHolder) holder).storyId.setBackgroundResource(R.mipmap.ic_more_vert_black_24dp);
                // The nested strip exists only when the story has an asset list.
                if (story.getLstStoryAssetDetails() != null) {
                    ((StoryViewHolder) holder).mAssetRecyclerView.setVisibility(View.VISIBLE);
                    setUpRecyclerview(holder, story);
                } else {
                    ((StoryViewHolder) holder).mAssetRecyclerView.setVisibility(View.GONE);
                }

                // Same letter header rule as asset rows.
                if (mDAList.get(position).getCustomerNameHeader()) {
                    ((StoryViewHolder) holder).indicatorParentView.setVisibility(View.VISIBLE);
                    ((StoryViewHolder) holder).indicatorTextValue.setText(mDAList.get(position).getCustomerNameFirstChar());
                } else {
                    ((StoryViewHolder) holder).indicatorParentView.setVisibility(View.GONE);
                }

                ((StoryViewHolder) holder).imgMore.setOnClickListener(new View.OnClickListener() {
                    // Opens the bottom sheet with true, marking the row as a story.
                    @Override
                    public void onClick(View v) {
                        mActivity.showBottomSheet(digitalAssets, true);
                    }
                });

                ((StoryViewHolder) holder).drag_thumbnail.setOnTouchListener(new View.OnTouchListener() {
                    // Same drag start as the asset handle, so story rows can move when config "2"
                    // allows it.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                            mDragStartListener.onStartDrag(holder);
                        }
                        return false;
                    }
                });


                // Tapping a story flattens all rows as the asset taps do.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<DigitalAssets> allDAList = new ArrayList<>();
                        for (DigitalAssets eachDAobj : mDAList) {
                            if (eachDAobj.getStory() == null) {
                                allDAList.add(eachDAobj);
                            } else if (eachDAobj.getStory() != null && eachDAobj.getStory().getLstStoryAssetDetails().size() > 0) {
                                for (DigitalAssets storyDA : eachDAobj.getStory().getLstStoryAssetDetails()) {
                                    allDAList.add(storyDA);
                                }
                            }
                        }
                        // With sequential play "No", only HTML assets without an offline copy
                        // block playback. Otherwise every downloadable asset without an offline
                        // copy is queued, and when nothing is queued the sequence alert shows.
                        if(sequentiallyPlayed.equalsIgnoreCase("No")){
                            mActivity.forDownloadAssets = new ArrayList<>();
                            if (allDAList.size() > 0) {
                                /*to check only for HTML5 assets*/
                                for (DigitalAssets daObj : allDAList) {
                                    if (daObj.getDA_Type() == 5 && TextUtils.isEmpty(daObj.getDA_Offline_URL())) {
                                        mActivity.forDownloadAssets.add(daObj);
                                    }
                                }
                            }
                        }else{
                            mActivity.forDownloadAssets = new ArrayList<>();

                            if (allDAList.size() > 0) {
                                for (DigitalAssets daObj : allDAList) {
                                    if (TextUtils.isEmpty(daObj.getDA_Offline_URL()) && daObj.getIs_Downloadable() == 1) {
                                        mActivity.forDownloadAssets.add(daObj);
                                    }
                                }
                            }
                        }
                        if (mActivity.forDownloadAssets != null && mActivity.forDownloadAssets.size() > 0)
                            mActivity.showPopUpForDownload();
                        else {
                            if(sequentiallyPlayed.equalsIgnoreCase("No")){
                                if (story.getLstStoryAssetDetails().isEmpty()) {
                                    return;
                                }
                                PreferenceUtils.setSelectedDigitalAssetTempList(mActivity, allDAList);

                                Intent h5Intent = new Intent(mActivity, AssetPlayerActivity.class);
                                h5Intent.putExtra(getString(R.string.digitalAssetsWithStory), mDAList);
                                h5Intent.putExtra("IS_FROM_STORY_ASSETS", true);
                                h5Intent.putExtra("CUSTOMER_OBJECT", mActivity.mCustomer);
                                // The player starts at the story's first asset. A story with no
                                // assets returns above, so get(0) always has an asset to read.
                                h5Intent.putExtra(getString(R.string.position), allDAList.indexOf(digitalAssets.getStory().getLstStoryAssetDetails().get(0)));

                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                                    h5Intent.putExtra("PunchStartTime", mActivity.punchStartTime);
                                    h5Intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                                    h5Intent.putExtra("PunchStatus", mActivity.punchStatus);
                                    h5Intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                                    h5Intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                                }
                                mActivity.startActivity(h5Intent);
                            }else{
                                showAlertMessage();
                            }
                        }
                    }
                });
                ((StoryViewHolder) holder).view_title.setOnClickListener(new View.OnClickListener() {
                    // Opens the story's assets in a vertical list, passing the story as a
                    // serializable extra; stories with no assets do nothing.
                    @Override
                    public void onClick(View view) {
                        if (story.getLstStoryAssetDetails() != null) {
                            if (story.getLstStoryAssetDetails().size() > 0) {
                                Intent doctorAssetList = new Intent(getActivity(), DoctorsAssetsListInVerticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Intent_String", "StoryAssetListActivity");
                                bundle.putSerializable(getString(R.string.story), story);
                                doctorAssetList.putExtras(bundle);
                                startActivity(doctorAssetList);
                            }
                        }
                    }
                });

            } else {
                ((ProductViewHolder) holder).txtProd.setText(digitalAssets.getDA_Tag_Name());

            }
        }

        /**
         * A null list shows no rows.
         */
        @Override
        public int getItemCount() {
            return mDAList != null ? mDAList.size() : 0;
        }

        /**
         * The view type comes straight from the row, so every row must carry one of the three
         * view-type constants.
         */
        @Override
        public int getItemViewType(int position) {
            return mDAList.get(position).getViewType();
        }

        /**
         * Moves are allowed only in the show list, and not while mapped assets are present with
         * rearranging set to "No". Config "2" swaps any two rows, while "1" swaps only two plain
         * asset rows, so stories stay put. Returning false refuses the move.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            if (isFromShowList && !(mActivity.isDPMAssetAvailable && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ASSET_REARRANGE.name()).equalsIgnoreCase("No"))) {
                if (dragConfigValue.equalsIgnoreCase("2")) {
                    Collections.swap(mDAList, fromPosition, toPosition);
                    notifyItemMoved(fromPosition, toPosition);
                    Log.d("onItemMovefrom", String.valueOf(fromPosition));
                    Log.d("onItemMovefrom", String.valueOf(toPosition));
                    return true;
                } else if (dragConfigValue.equalsIgnoreCase("1") && mDAList.get(fromPosition).getStory() == null && mDAList.get(toPosition).getStory() == null) {
                    Collections.swap(mDAList, fromPosition, toPosition);
                    notifyItemMoved(fromPosition, toPosition);
                    Log.d("onItemMovefrom", String.valueOf(fromPosition));
                    Log.d("onItemMovefrom", String.valueOf(toPosition));
                    return true;
                }
            }
            return false;
        }

        /**
         * Swipe-to-dismiss does nothing here.
         */
        @Override
        public void onItemDismiss(int position) {
        }

        /**
         * After a drag, renumbers Display_Order and ShowOrder from the new row order, writes each
         * row's order to the show list and rebinds all rows so the badges update. An exception is
         * printed and swallowed, so rows written before it stay written and no rebind happens.
         */
        @Override
        public void onDragCompleted() {
            try {
                bindOrderOfAssets();
                bindShowOrderOfAssets();
                for (DigitalAssets daObj : mDAList) {
                    digitalAssetRepository.updateDAShowListOrder(daObj);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Holds the asset row's views, found once; onBindViewHolder casts to this for view type 0.
         */
        class AssetViewHolder extends RecyclerView.ViewHolder {

            final CustomFontTextView txtAssetName;
            final CustomFontTextView txtAssetDesc;
            final ImageView imgThumbnail;
            final ImageView imgMore;
            final CheckBox checkBoxAddAsset;
            final View parentViewAsset;
            final LinearLayout drag_layout, description_layout;
            final TextView display_order_txt;
            final ImageView onlineIcone;
            final RelativeLayout indicatorParentView;
            final TextView indicatorTextValue;

            public AssetViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
                imgMore = (ImageView) itemView.findViewById(R.id.img_more);
                txtAssetName = (CustomFontTextView) itemView.findViewById(R.id.txt_asset_name);
                txtAssetDesc = (CustomFontTextView) itemView.findViewById(R.id.txt_asset_desc);
                checkBoxAddAsset = (CheckBox) itemView.findViewById(R.id.checkboxAddAsset);
                parentViewAsset = itemView.findViewById(R.id.parentViewasset);
                drag_layout = (LinearLayout) itemView.findViewById(R.id.drag_layout);
                description_layout = (LinearLayout) itemView.findViewById(R.id.description_layout);
                display_order_txt = (TextView) itemView.findViewById(R.id.circle_shape_display_order);
                onlineIcone = (ImageView) itemView.findViewById(R.id.onlineIcone);
                indicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
                indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
            }
        }

        /**
         * Holds the story row's views, including the nested strip that setUpRecyclerview fills.
         */
        class StoryViewHolder extends RecyclerView.ViewHolder {
            final CustomFontTextView txtAssetName;
            final CustomFontTextView txtAssetCount;
            final EmptyRecyclerView mAssetRecyclerView;
            final CustomFontTextView storyId;
            final CustomFontTextView view_title;
            final CustomFontTextView txt_speciality;
            final ImageView imgMore;
            final ImageView drag_thumbnail;
            final RelativeLayout indicatorParentView;
            final TextView indicatorTextValue;

            public StoryViewHolder(View itemView) {
                super(itemView);
                txt_speciality = (CustomFontTextView) itemView.findViewById(R.id.txt_target_spec);
                txtAssetName = (CustomFontTextView) itemView.findViewById(R.id.txt_asset_name);
                txtAssetCount = (CustomFontTextView) itemView.findViewById(R.id.txt_asset_count);
                mAssetRecyclerView = (EmptyRecyclerView) itemView.findViewById(R.id.asset_recycler_view);
                storyId = (CustomFontTextView) itemView.findViewById(R.id.story_Id);
                view_title = (CustomFontTextView) itemView.findViewById(R.id.view_title);
                imgMore = (ImageView) itemView.findViewById(R.id.img_more_story);
                drag_thumbnail = (ImageView) itemView.findViewById(R.id.drag_thumbnail);
                indicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
                indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);

            }
        }
        /**
         * Tag header row that holds only its text view.
         */
        class ProductViewHolder extends RecyclerView.ViewHolder {
            final TextView txtProd;

            public ProductViewHolder(View itemView) {
                super(itemView);
                txtProd = (TextView) itemView.findViewById(R.id.dcr_lock_month);

            }
        }
    }

    /**
     * Card in a story's horizontal strip, bound by the adapter built in setUpRecyclerview.
     */
    class StoryAssetViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView offlineIcone;
        ImageView onlineIcone;
        TextView displayOrder;
        TextView assetName;

        CustomFontTextView storyAssetDesc;

        public StoryAssetViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_asset);
            displayOrder = (TextView) itemView.findViewById(R.id.txt_asset_displayorder);
            assetName = (TextView) itemView.findViewById(R.id.txt_asset_name);
            offlineIcone = (ImageView) itemView.findViewById(R.id.offlineIcone);
            onlineIcone = (ImageView) itemView.findViewById(R.id.onlineIcone);
            storyAssetDesc = (CustomFontTextView) itemView.findViewById(R.id.story_asset_desc);
        }
    }
}
