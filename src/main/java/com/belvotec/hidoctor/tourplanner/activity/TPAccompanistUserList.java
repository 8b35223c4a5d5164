/*
 * Lets a user pick accompanists for the current tour plan entry from a locally stored list, then
 * saves the picks and returns to TPFieldRCPAEntryActivity. loadData picks one of three modes from
 * the intent extras. It fills accompanistList through repository callbacks, marks the entries the
 * plan already holds, and binds an adapter whose clicks go to onListItemClick. That method
 * enforces the selection limits using the shared counters selectedCount and tempAccMax, and the
 * search filter swaps in a new adapter over a filtered list. The done action turns the selected
 * entries into TPAccompanist rows, and the refresh action downloads fresh data and reruns
 * loadData.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher and OnEditorActionListener with empty bodies; only the SearchView query
 * listener does any work.
 */
public class TPAccompanistUserList extends AppCompatActivity implements TextWatcher,
        TextView.OnEditorActionListener, SearchView.OnQueryTextListener {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TPAccompanistUserList.class);
    /**
     * Mode values stored in mode and passed to the adapter; onListItemClick switches on them, so
     * these strings must match its case labels.
     */
    public static final String MODE_NEW = "NEW";
    public static final String MODE_MODIFY = "MODIFY";
    public static final String MODE_ADD_MORE = "ADD_MORE";
    /**
     * Holds the menu once onCreateOptionsMenu runs; checkDoneItem uses it only when it is not
     * null, so clicks before the menu exists only update the title.
     */
    Menu menu = null;
    RecyclerView recyclerView;
    /**
     * One reusable message dialog built by initDialog; showAccMinAlertPopUp rewrites its text and
     * buttons each time it is shown.
     */
    Dialog dialog;
    ActionBar mActionBar;
    final Context context = this;
    Button yesButton, noButton;
    TextView dialogTitle, content;

    Toolbar toolbar;
    private TPAccompanistUserAdapter mAdapter;
    private String mode;
    /**
     * Master list of accompanists shown without a filter. Selection flags live on these objects,
     * and addSelectedTPAccompanists reads them from here, so every selection change must reach
     * this list.
     */
    private List<Accompanist> accompanistList;
    /**
     * Number of accompanists currently selected. It is checked against the hard limit of 4 in
     * onListItemClick and shown in the action bar title.
     */
    int selectedCount = 0;
    /**
     * Entries matching the current search text. onListItemClick indexes it by adapter position
     * when isGlobalClick is true, so it must be the list the current adapter wraps.
     */
    List<Accompanist> accompanistFilteredList = new ArrayList<>();
    AccompanistRepository accompanistRepository;
    TextView noSearchResult;
    private TourPlannerRepository mTourPlannerRepository;
    Bundle selectedAccompanistBundle;
    PrepareMyDeviceRepository mPrepareMyDeviceRepository;
    TPHeader tpHeader;
    CustomFontTextView txtLastSyncDate;
    ProgressDialog mProgressDialog;
    /**
     * acc_Min and acc_Max come from privileges; tempAccMax counts selected accompanists whose
     * region has at least one doctor, and acc_Max caps that count.
     */
    int validAccCount, acc_Min, acc_Max, tempAccMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accompanist_user_list);
        // On tablets the navigation and status bars are hidden for this screen.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Any exception in this block is logged and the remaining setup steps are skipped. That
        // includes a privilege value that Integer.parseInt rejects.
        try {
            accompanistRepository = new AccompanistRepository(this);
            mTourPlannerRepository = new TourPlannerRepository(TPAccompanistUserList.this);
            mPrepareMyDeviceRepository = new PrepareMyDeviceRepository(TPAccompanistUserList.this);
            // The current tour plan header supplies TP_Id and TP_Entry_Id for every load and
            // insert below, so it must be read before loadData runs.
            tpHeader = mTourPlannerRepository.getCurrentTPObj(this);

            toolbar = findViewById(R.id.toolbar);

            RecyclerViewFastScroller fastScroller =
                    findViewById(R.id.fastscroller);
            recyclerView = findViewById(R.id.recyclerview);
            noSearchResult = findViewById(R.id.empty_accompanist_state);
            txtLastSyncDate = findViewById(R.id.txt_last_sync_date);
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            fastScroller.setRecyclerView(recyclerView);
            fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                    R.id.fastscroller_bubble, R.id.fastscroller_handle);
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
            acc_Min = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANIST_ENTER_MIN_IN_TP.name()));
            acc_Max = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANIST_ENTER_MAX_IN_TP.name()));
            // Whatever the privilege allows, acc_Max never exceeds 4, matching the 4-accompanist
            // ceiling in onListItemClick. A privilege of 6 therefore becomes 4.
            if (acc_Max > 4){
                acc_Max = 4;
            }
            // loadData needs txtLastSyncDate and recyclerView found above. SetUpToolBar must run
            // before any click, because checkDoneItem calls mActionBar.
            loadData();
            SetUpToolBar();
            initDialog();

        } catch (Exception e) {
            LOG_TRACER.e("TPAccompanistUserList", "onCreate", "", "", "Error : " + android.util.Log.getStackTraceString(e).toString(), context);
        }
    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);
        content = (TextView) dialog.findViewById(R.id.text_dialog);
        yesButton = (Button) dialog.findViewById(R.id.ok_button);
        noButton = (Button) dialog.findViewById(R.id.later_button);
        dialogTitle = dialog.findViewById(R.id.title);
    }

    /**
     * Resets the list and both counters, then reloads and rebinds everything. It runs from
     * onCreate and again after a successful download, which drops any selections made so far.
     */
    private void loadData() {
        accompanistList = new ArrayList<>();
        selectedCount = 0;
        tempAccMax = 0;
        txtLastSyncDate.setText(mPrepareMyDeviceRepository.getLastSyncDate(3));

        // isAddMore is checked first, so when both extras are true the screen opens in add-more
        // mode.
        if (getIntent().getBooleanExtra("isAddMore", false)) {
            mode = MODE_ADD_MORE;
            loadAccompanistList();
            setSelectedTPAccompanistList();
        } else if (getIntent().getBooleanExtra("isModify", false)) {
            mode = MODE_MODIFY;
            // The full list must be loaded first, because loadTPAccompanistForModify narrows
            // whatever accompanistList holds at that moment.
            loadAccompanistList();
            loadTPAccompanistForModify();
        } else {
            mode = MODE_NEW;
            loadAccompanistList();
        }
        // The adapter wraps the list object that accompanistList refers to when this line runs. A
        // later reassignment of the field does not reach this adapter.
        mAdapter = new TPAccompanistUserAdapter(accompanistList, TPAccompanistUserList.this);
        mAdapter.setMode(mode);
        mAdapter.setOnItemClickListener(new TPAccompanistUserAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // isGlobalClick is false here, because this adapter wraps accompanistList itself
                // and a position indexes it directly.
                onListItemClick(position, v, false);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void addBundleData() {
        List accompanistList = (List) getIntent().getExtras().getSerializable("TP_ACCOMPANIST_OBJECT");
        selectedAccompanistBundle = new Bundle();
        selectedAccompanistBundle.putSerializable("TP_ACCOMPANIST_OBJECT", (Serializable) accompanistList);
        LOG_TRACER.d("param putSerializable >>> " + accompanistList.size());
    }

    /**
     * Add-more mode: counts and marks the accompanists the plan already holds, so new picks are
     * added on top of them.
     */
    private void setSelectedTPAccompanistList() {
        mTourPlannerRepository.SetTPAccompanistCB(new TourPlannerRepository.GetTPAccompanistCB() {
            @Override
            public void GetTPAccompanistSuccessCB(List<TPAccompanist> TpAccompanistList) {
                if (TpAccompanistList != null && TpAccompanistList.size() > 0) {
                    // Existing plan entries count toward the limit of 4. For example, 3 stored
                    // accompanists leave room for one more pick.
                    selectedCount = TpAccompanistList.size();
                    for (TPAccompanist tpAccompanist : TpAccompanistList){
                        // Only stored accompanists whose region has at least one doctor count
                        // toward tempAccMax. This mirrors the Region_Count check in
                        // onListItemClick.
                        if (accompanistRepository.getDoctorCountFromRegion(tpAccompanist.getAcc_Region_Code())>0){
                            tempAccMax++;
                        }
                    }
                    for (Accompanist accompanist : accompanistList) {
                        for (TPAccompanist tpAccompanist : TpAccompanistList) {

                            // Entries are matched on both region code and user name, ignoring
                            // case. Matches are flagged already-added, so onListItemClick ignores
                            // clicks on them in this mode.
                            if (tpAccompanist.getAcc_Region_Code().equalsIgnoreCase(accompanist.getRegion_Code()) &&
                                    tpAccompanist.getAcc_User_Name().equalsIgnoreCase(accompanist.getUser_Name())) {
                                accompanist.setIsSelected(true);
                                accompanist.setIsAlreadyAdded(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void GetTPAccompanistFailureCB(String errorMessage) {
                Log.d("AddTPAccompanistList", "" + errorMessage);
            }
        });
        mTourPlannerRepository.getTPAccompanistDetailsBasedOnTPId(tpHeader.getTP_Entry_Id());
    }

    /**
     * Modify mode: replaces the list with only those accompanists the plan already holds, all
     * pre-selected, so the user can only deselect or reselect them.
     */
    private void loadTPAccompanistForModify() {
        mTourPlannerRepository.SetTPAccompanistCB(new TourPlannerRepository.GetTPAccompanistCB() {
            @Override
            public void GetTPAccompanistSuccessCB(List<TPAccompanist> TpAccompanistList) {
                if (TpAccompanistList != null && TpAccompanistList.size() > 0) {
                    List<Accompanist> accompanistList = new ArrayList<>();
                    // The outer loop reads the activity field, while the local accompanistList of
                    // the same name collects matches. The field is reassigned only after the loop
                    // ends.
                    for (Accompanist accompanist : TPAccompanistUserList.this.accompanistList) {
                        for (TPAccompanist tpAccompanist : TpAccompanistList) {

                            if (tpAccompanist.getAcc_Region_Code().equalsIgnoreCase(accompanist.getRegion_Code()) &&
                                    tpAccompanist.getAcc_User_Name().equalsIgnoreCase(accompanist.getUser_Name())) {
                                accompanist.setIsSelected(true);
                                accompanistList.add(accompanist);
                            }
                        }
                    }
                    TPAccompanistUserList.this.accompanistList = accompanistList;
                    // The count starts at the number of matched entries, which can be lower than
                    // the number of stored TP rows if some have no entry in the local list.
                    selectedCount = accompanistList.size();
                }
            }

            @Override
            public void GetTPAccompanistFailureCB(String errorMessage) {
                Log.d("AddTPAccompanistList", "" + errorMessage);
            }
        });
        mTourPlannerRepository.getTPAccompanistDetailsBasedOnTPId(tpHeader.getTP_Entry_Id());
    }

    private void loadAccompanistList() {
        // The listener must be registered before the request below, because the success callback
        // is where accompanistList gets replaced.
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> accompanistList) {
                // Replaces the field with the repository's list. It does not merge with the list
                // that loadData created empty.
                TPAccompanistUserList.this.accompanistList = accompanistList;
            }

            @Override
            public void getAccompanistDataFailureCB(String errorMessage) {

            }
        });

        // These three preference reads discard their results; the request below takes no
        // arguments.
        PreferenceUtils.getCompanyCode(context);
        PreferenceUtils.getUserCode(context);
        PreferenceUtils.getRegionCode(context);
        accompanistRepository.getAccompanistDetailsInDCRAndTP();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        this.menu = menu;

        //Search
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));

        searchView.clearFocus();
        // Integer.MAX_VALUE lets the expanded SearchView take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * Rebuilds the adapter for every text change rather than filtering in place. Both branches
     * pass isGlobalClick true, so onListItemClick always resolves positions through
     * accompanistFilteredList afterwards.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (!TextUtils.isEmpty(newText)) {

            // The query and all four fields are lowercased, so "ram" matches an employee named
            // "Ram" or a region named "RAMPUR".
            String queryString = newText.toLowerCase();
            accompanistFilteredList = new ArrayList<>();
            for (Accompanist accompanist : accompanistList) {
                if (accompanist.getEmployee_Name().toLowerCase().contains(queryString)
                        || accompanist.getUser_Type_Name().toLowerCase().contains(queryString)
                        || accompanist.getRegion_Name().toLowerCase().contains(queryString)
                        || accompanist.getUser_Name().toLowerCase().contains(queryString)) {
                    accompanistFilteredList.add(accompanist);
                }
            }
            mAdapter = new TPAccompanistUserAdapter(accompanistFilteredList, TPAccompanistUserList.this);
            mAdapter.setMode(mode);
            mAdapter.setOnItemClickListener(new TPAccompanistUserAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    onListItemClick(position, v, true);
                }
            });
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (accompanistFilteredList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);

            } else {
                noSearchResult.setVisibility(View.GONE);

            }
        } else {
            // An empty query points the filtered list at the master list itself. A position then
            // means the same entry in both lists, and the name-and-region match in onListItemClick
            // finds that entry.
            accompanistFilteredList = accompanistList;

            mAdapter = new TPAccompanistUserAdapter(accompanistList, TPAccompanistUserList.this);
            mAdapter.setMode(mode);
            mAdapter.setOnItemClickListener(new TPAccompanistUserAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    onListItemClick(position, v, true);
                }
            });

            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The empty-state view is shown when nothing matches, or when the master list itself
            // is empty.
            if (accompanistList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);

            } else {
                noSearchResult.setVisibility(View.GONE);

            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens as
        // the text changes.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back goes to the entry screen and finishes this one without saving any
                // selection.
                Intent intent = new Intent(this, TPFieldRCPAEntryActivity.class);
                startActivity(intent);
                finish();
                return true;

            case R.id.done_icon:
                addSelectedTPAccompanists();
                return true;
            case R.id.refresh:
                DownloadAccompanistDataV61();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saves the selection. It returns early with a popup if fewer than acc_Min entries are
     * selected; with acc_Min 2 and one selected, nothing is written.
     */
    private void addSelectedTPAccompanists() {
        int selectedTotal = 0;
        // Counts selection flags on the master list rather than using selectedCount, so the check
        // reflects exactly what will be inserted below.
        for (Accompanist accompanist : accompanistList) {
            if (accompanist.isSelected()) selectedTotal++;
        }
        if (selectedTotal < acc_Min) {
            showAccMinAlertPopUp(acc_Min);
            return;
        }
        List<TPAccompanist> TPAccompanistList = new ArrayList<>();
        // In add-more mode the already-added entries are still flagged selected, so they are
        // included in this insert list along with the new picks.
        for (Accompanist accompanist : accompanistList) {
            if (accompanist.isSelected()) {
                TPAccompanist tpAccompanist = new TPAccompanist();
                tpAccompanist.setAcc_Employee_Name(accompanist.getEmployee_Name());
                tpAccompanist.setAcc_User_Name(accompanist.getUser_Name());
                tpAccompanist.setAcc_User_Type_Name(accompanist.getUser_Type_Name());
                tpAccompanist.setAcc_User_Code(accompanist.getUser_Code());
                tpAccompanist.setAcc_Region_Code(accompanist.getRegion_Code());
                tpAccompanist.setTP_Id(tpHeader.getTP_Id());
                tpAccompanist.setTP_Entry_Id(tpHeader.getTP_Entry_Id());

                // The user names VACANT, NOT_ASSIGNED and NOT ASSIGNED (any case) mark the row as
                // doctor-only with "1". Every other name gets "0".
                if (accompanist.getUser_Name().equalsIgnoreCase("VACANT")
                        || accompanist.getUser_Name().equalsIgnoreCase("NOT_ASSIGNED")
                        || accompanist.getUser_Name().equalsIgnoreCase("NOT ASSIGNED"))
                    tpAccompanist.setIs_Only_For_Doctor("1");
                else
                    tpAccompanist.setIs_Only_For_Doctor("0");
                TPAccompanistList.add(tpAccompanist);
            }
            // This sits inside the loop and runs once per list entry, so it is not called at all
            // when the list is empty.
            PreferenceUtils.setAccDataDownload(TPAccompanistUserList.this,0);
        }
        // The callback must be registered before TPInsertAccompanist runs, because navigation
        // happens only in its success branch.
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int result) {
                // After a successful insert the header gets status 3 and is stored again as the
                // current plan before the entry screen opens.
                tpHeader.setTP_Status(3);
                mTourPlannerRepository.setCurrentTPObj(TPAccompanistUserList.this,tpHeader);
                startActivity(new Intent(TPAccompanistUserList.this,TPFieldRCPAEntryActivity.class));
                finish();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String errorMessage) {
                Toast.makeText(TPAccompanistUserList.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        mTourPlannerRepository.TPInsertAccompanist(TPAccompanistList, tpHeader.getTP_Entry_Id());
    }

    /**
     * Toggles one entry's selection under the limits for the current mode. isGlobalClick tells
     * whether position indexes accompanistFilteredList (search adapter) or accompanistList
     * (initial adapter).
     */
    public void onListItemClick(int position, View v, boolean isGlobalClick) {
        switch (mode) {
            case MODE_NEW:
                mAdapter.getSelectedItemCount();
                // A positive doctor count for the entry's region makes the acc_Max limit apply to
                // it. Entries from regions with no doctors bypass that limit and face only the cap
                // of 4.
                int Region_Count = accompanistRepository.getDoctorCountFromRegion(mAdapter.getItemAt(position).getRegion_Code());
                if (!mAdapter.getItemAt(position).isSelected()) {
                   // Selecting is allowed only while selectedCount is under 4, whatever acc_Max
                   // is.
                   if (selectedCount < 4) {
                        if (acc_Max > 0) {
                            if (Region_Count > 0) {
                                // Rejects the pick when tempAccMax has reached acc_Max. For
                                // example, with acc_Max 2 and two doctor-region accompanists
                                // picked, a third is refused. A pick from a region with zero
                                // doctors is still accepted until the count reaches 4.
                                if (acc_Max != tempAccMax) {
                                    mAdapter.getItemAt(position).setIsSelected(true);
                                    if (isGlobalClick) {
                                        // The adapter item is a filtered-list entry, so the same
                                        // person in the master list is found by user name and
                                        // region code and flagged there too.
                                        for (Accompanist model : accompanistList) {
                                            if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                                    && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                                model.setIsSelected(true);
                                            }
                                        }
                                    } else {
                                        // Without a search, the adapter wraps accompanistList, so
                                        // the same index reaches the same object.
                                        accompanistList.get(position).setIsSelected(true);
                                    }

                                    mAdapter.notifyItemChanged(position);
                                    selectedCount++;
                                    checkDoneItem();
                                    // Only this branch raises tempAccMax, because only
                                    // doctor-region picks count toward acc_Max.
                                    tempAccMax++;
                                } else {
                                    alertMessage("You have not allowed to add this accompanist.");
                                }
                            } else {
                                // Region without doctors: selected under the cap of 4 alone, and
                                // tempAccMax is left unchanged.
                                mAdapter.getItemAt(position).setIsSelected(true);
                                if (isGlobalClick) {
                                    for (Accompanist model : accompanistList) {
                                        if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                                && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                            model.setIsSelected(true);
                                        }
                                    }
                                } else {
                                    accompanistList.get(position).setIsSelected(true);
                                }
                                mAdapter.notifyItemChanged(position);
                                selectedCount++;
                                checkDoneItem();
                            }
                        } else {
                            // With acc_Max at 0 or below, the region check is skipped and only the
                            // cap of 4 applies.
                            mAdapter.getItemAt(position).setIsSelected(true);
                            if (isGlobalClick) {
                                for (Accompanist model : accompanistList) {
                                    if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                            && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                        model.setIsSelected(true);
                                    }
                                }
                            } else {
                                accompanistList.get(position).setIsSelected(true);
                            }
                            mAdapter.notifyItemChanged(position);
                            selectedCount++;
                            checkDoneItem();
                        }
                    } else {
                        alertMessage("You have not allowed to add more than 4 accompanist.");
                    }
                    Log.d("Parm selected count ", String.valueOf(selectedCount));
                } else {
                    // Deselecting gives back a tempAccMax slot only under the same conditions that
                    // took one on selection, which keeps the counter equal to the number of
                    // doctor-region picks.
                    if (acc_Max > 0) {
                        if (Region_Count > 0) {
                            tempAccMax--;
                        }
                    }
                    mAdapter.getItemAt(position).setIsSelected(false);
                    if (isGlobalClick) {
                        for (Accompanist model : accompanistList) {
                            if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                    && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                model.setIsSelected(false);
                            }
                        }
                    } else {
                        accompanistList.get(position).setIsSelected(false);
                    }
                    mAdapter.notifyItemChanged(position);
                    selectedCount--;
                    checkDoneItem();
                }
                break;

            // Same rules as MODE_NEW, except that entries already stored in the plan cannot be
            // toggled here.
            case MODE_ADD_MORE:
                mAdapter.getSelectedItemCount();
                if (!mAdapter.getItemAt(position).isAlreadyAdded()) {
                    // Region_Count is declared in the MODE_NEW case. Java scopes it to the whole
                    // switch block, so this case assigns it before reading it.
                    Region_Count = accompanistRepository.getDoctorCountFromRegion(mAdapter.getItemAt(position).getRegion_Code());
                    if (!mAdapter.getItemAt(position).isSelected()) {
                        if (selectedCount < 4) {
                            if (acc_Max > 0) {
                                if (Region_Count > 0) {
                                    if (acc_Max != tempAccMax) {
                                        mAdapter.getItemAt(position).setIsSelected(true);
                                        if (isGlobalClick) {
                                            for (Accompanist model : accompanistList) {
                                                if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                                        && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                                    model.setIsSelected(true);
                                                }
                                            }
                                        } else {
                                            accompanistList.get(position).setIsSelected(true);
                                        }
                                        mAdapter.notifyItemChanged(position);
                                        selectedCount++;
                                        checkDoneItem();
                                        tempAccMax++;
                                    } else {
                                        alertMessage("You have not allowed to add this accompanist.");
                                    }
                                } else {
                                    mAdapter.getItemAt(position).setIsSelected(true);
                                    if (isGlobalClick) {
                                        for (Accompanist model : accompanistList) {
                                            if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                                    && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                                model.setIsSelected(true);
                                            }
                                        }
                                    } else {
                                        accompanistList.get(position).setIsSelected(true);
                                    }
                                    mAdapter.notifyItemChanged(position);
                                    selectedCount++;
                                    checkDoneItem();
                                }
                            } else {
                                mAdapter.getItemAt(position).setIsSelected(true);
                                if (isGlobalClick) {
                                    for (Accompanist model : accompanistList) {
                                        if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                                && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                            model.setIsSelected(true);
                                        }
                                    }
                                } else {
                                    accompanistList.get(position).setIsSelected(true);
                                }
                                mAdapter.notifyItemChanged(position);
                                selectedCount++;
                                checkDoneItem();
                            }
                        } else {
                            alertMessage("You have not allowed to add more than 4 accompanist.");
                        }
                    } else {
                        mAdapter.getItemAt(position).setIsSelected(false);
                        if (isGlobalClick) {
                            for (Accompanist model : accompanistList) {
                                if (accompanistFilteredList.get(position).getUser_Name().equalsIgnoreCase(model.getUser_Name())
                                        && accompanistFilteredList.get(position).getRegion_Code().equalsIgnoreCase(model.getRegion_Code())) {
                                    model.setIsSelected(false);
                                }
                            }
                        } else {
                            accompanistList.get(position).setIsSelected(false);
                        }
                        // Here tempAccMax is released after the flags are cleared; MODE_NEW
                        // releases it before. The outcome is the same.
                        if (acc_Max > 0) {
                            if (Region_Count > 0) {
                                tempAccMax--;
                            }
                        }
                        mAdapter.notifyItemChanged(position);
                        selectedCount--;
                        checkDoneItem();
                    }
                }
                break;
            // Modify mode has no limits. It only pre-selects stored entries and asks for
            // confirmation when one is deselected.
            case MODE_MODIFY:
                if (!mAdapter.getItemAt(position).isSelected()) {
                    // Only the adapter item is flagged here; the master-list mirroring of the
                    // other modes is not done in this mode.
                    mAdapter.getItemAt(position).setIsSelected(true);
                    mAdapter.notifyItemChanged(position);
                    selectedCount++;
                    checkDoneItem();
                } else {
                    mAdapter.getItemAt(position).setIsSelected(false);
                    mAdapter.notifyItemChanged(position);
                    // The count drops before the confirmation appears; choosing No in
                    // showAccRemoveAlert reselects the entry and restores the count.
                    selectedCount--;
                    showAccRemoveAlert(position);
                    checkDoneItem();
                }

                break;
        }
    }

    /**
     * Confirms removal of the accompanist at position. Yes deletes its stored doctor details and
     * clears the plan's CP if it belongs to that region; No restores the selection.
     */
    private void showAccRemoveAlert(final int position) {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("Do you want remove accompanist?")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("", null)
                .setPositiveListener("Yes", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        // Every getItemAt call here reads the entry before it is removed from
                        // accompanistList, so all three use the same accompanist.
                        mTourPlannerRepository.deleteTPAccDoctorDetails(mAdapter.getItemAt(position).getRegion_Code(), tpHeader.getTP_Entry_Id(), mAdapter.getItemAt(position).getUser_Code());
                        removeCPDetails(mAdapter.getItemAt(position).getRegion_Code());
                        accompanistList.remove(mAdapter.getItemAt(position));
                        mAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        mAdapter.getItemAt(position).setIsSelected(true);
                        mAdapter.notifyItemChanged(position);
                        selectedCount++;
                        checkDoneItem();
                    }

                })
                .build().show();

    }

    /**
     * Clears the plan's CP fields when the removed accompanist's region equals the CP region,
     * ignoring case, then stores the activity's tpHeader as the current plan.
     */
    private void removeCPDetails(String region_Code) {
        TPHeader tpheader = mTourPlannerRepository.getCurrentTPObj(this);
        if (tpheader != null) {
            // An empty CP region skips the comparison, so nothing is cleared when the plan has no
            // CP.
            if (!TextUtils.isEmpty(tpheader.getCP_Region_Code())) {
                if (region_Code.equalsIgnoreCase(tpheader.getCP_Region_Code())) {
                    tpheader.setCP_Code("");
                    tpheader.setCP_Region_Code("");
                    tpheader.setCP_Name("");
                    tpHeader.setCP_Name("");
                    tpHeader.setCP_Code("");
                    tpHeader.setCP_Region_Code("");
                }
            }
            // The stored header is first set to null and then replaced with tpHeader. This happens
            // whether or not the region matched; the local tpheader itself is not stored.
            mTourPlannerRepository.setCurrentTPObj(this, null);
            mTourPlannerRepository.setCurrentTPObj(this, tpHeader);
        }
    }

    /**
     * Shows the done action after any selection change and updates the action bar title. A count
     * of 0 or below shows "User List" and 3 shows "3 Selected".
     */
    private void checkDoneItem() {
        if (menu != null && menu.findItem(R.id.done_icon) != null) {
            menu.findItem(R.id.done_icon).setVisible(true);
            menu.findItem(R.id.done_icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (selectedCount <= 0) {
            mActionBar.setTitle("User List");
        } else if (selectedCount > 0) {
            mActionBar.setTitle(selectedCount + " Selected");
        }
    }

    private void showAccMaxAlertPopUp(int ac_max) {
        try {
            dialog.show();
            content.setText("You can add " + ac_max + " accompanist " + "at a time. Click ok to proceed.");
            dialogTitle.setText("Alert");
            yesButton.setText("OK");
            noButton.setVisibility(View.GONE);
            yesButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            Log.d("Exception in pop up", ex.getMessage());
        }
    }

    /**
     * Shows a one-button alert. In single-button view only the Cancel listener is wired, so the
     * Delete and Cancel labels set above are not shown.
     */
    private void alertMessage(String message) {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(true)
                .setPositiveListener("Delete", null)
                .setNegativeListener("Cancel", null)
                .setSinglePositiveListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }

                })
                .build().show();
    }

    /**
     * Reuses the dialog from initDialog, so it must not run before onCreate finishes. The second
     * button is hidden and OK just dismisses.
     */
    private void showAccMinAlertPopUp(int ac_min) {
        try {
            dialog.show();
            content.setText("Please add minimum  " + ac_min + " accompanist.");
            dialogTitle.setText("Alert");
            yesButton.setText("OK");
            noButton.setVisibility(View.GONE);
            yesButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            Log.d("Exception in pop up", ex.getMessage());
        }
    }
    /**
     * Refreshes the sync label with the same key 3 that loadData uses and that the download marks
     * complete.
     */
    public void getLastSyncDate()
    {
        txtLastSyncDate.setText(mPrepareMyDeviceRepository.getLastSyncDate(3));
    }
    /**
     * Refresh action. Without a network it does nothing and shows no message. On success it stores
     * the downloaded users and region counts, then reloads the screen.
     */
    private void DownloadAccompanistDataV61() {
        if(NetworkUtils.isNetworkAvailable(this)){
            showProgressDialog();
            // A separate repository with the application context handles the download; the local
            // name shadows the field used elsewhere.
            final AccompanistRepository accompanistRepository=new AccompanistRepository(getApplicationContext());
            accompanistRepository.SetGetAccompanistListDataListner(new AccompanistRepository.GetAccompanistListDataAPIListnerCB() {
                @Override
                public void getAccompanistListDataSuccessCB(List<AccompanistListModel> accompanistListDataList) {
                    hideProgressDialog();
                    // Only the first element of the response is read; its user list and customer
                    // list are each inserted only when not null.
                    if (accompanistListDataList!=null&&accompanistListDataList.get(0).getLstusermodel() != null)
                        accompanistRepository.AccompanistListModelBulkInsert(accompanistListDataList.get(0).getLstusermodel());
                    if (accompanistListDataList!=null &&accompanistListDataList.get(0).getLstCustomer() != null)
                        accompanistRepository.Region_Entity_Count_BulkInsert(accompanistListDataList.get(0).getLstCustomer());
                    Log.d("Master Data Download","Accompanist Data Download Successfully");
                    mPrepareMyDeviceRepository.UpdateIsDownloadComplete(3);
                    getLastSyncDate();
                    // loadData rebuilds the list and adapter and resets selectedCount and
                    // tempAccMax, so selections made before the refresh are discarded.
                    loadData();
                }

                @Override
                public void getAccompanistListDataFailureCB(String errorMessage) {
                    hideProgressDialog();
                    Log.d("Error-AccompanistData",""+errorMessage);
                }
            });
            accompanistRepository.getAccompanistDataV62FromAPI(PreferenceUtils.getCompanyCode(this),
                    PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
        }
    }
    /**
     * Reuses a single progress dialog. It cannot be cancelled, so it stays until
     * hideProgressDialog runs from one of the download callbacks.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }

    /**
     * The isShowing check makes this a no-op when the dialog was never shown or is already gone.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
