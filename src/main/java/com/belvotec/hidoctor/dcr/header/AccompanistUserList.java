/*
 * Shows a list of accompanists in a RecyclerView, lets the user filter it from a toolbar
 * SearchView, and hands the choice back to the calling screen through setResult. onCreate reads
 * the intent flags, loads the accompanist list from AccompanistRepository (which query depends on
 * privilege values), loads the accompanists already stored for the current DCR id, marks the
 * matching rows, then builds the adapter and toolbar. In normal mode a tap on a row not yet added
 * returns that one user and finishes. In meeting mode (IS_FROM_MEETING) taps toggle selection, and
 * the Done menu item returns every selected row as a serializable list. accompanistList is shared
 * by the loader, the marking step, the search filter and the Done handler, and its Accompanist
 * objects carry the selection flags the adapter draws.
 */
package com.belvotec.hidoctor.dcr.header;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.AccompanistUserAdapter;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Several listener interfaces are implemented, but the search that actually filters rows runs
 * through the listener field; the activity's own query, text and editor callbacks do nothing.
 */
public class AccompanistUserList extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener,
        SearchView.OnQueryTextListener, AccompanistUserAdapter.MyClickListener {
    public SearchView search;
    /**
     * Replaced as a whole by accompanistData; any adapter built earlier keeps the old list, so
     * each reload or filter builds a new adapter.
     */
    private List<Accompanist> accompanistList = new ArrayList<>();
    /**
     * Filled by the GetDCRAccompanist success callback and read only by setSelectedAccompanist.
     */
    private List<DCRAccompanist> dcrAccompanistList = new ArrayList<>();
    AccompanistUserAdapter mAdapter;
    final Context context = this;
    private Menu mMenu = null;
    private boolean flagLoading;
    /**
     * Set by the posted runnables in the search item's expand and collapse handlers.
     */
    private boolean isSearchExpanded;
    ClearableEditText mSearchBar = null;
    private CampaignPlanner mActivity = null;
    DCRHeaderRepository dcrHeaderRepository;
    TextView noSearchResult;
    Intent intent;
    private RecyclerView mRecyclerView;
    ActionBar ab;
    Toolbar toolbar;

    /**
     * allowRegionEntityCount becomes true only when the TP-freeze accompanist privilege is "No",
     * and is then passed to the TP-freeze query.
     */
    boolean isFromTPFreeze = false, allowRegionEntityCount = false;
    private boolean isSearch;
    /**
     * Switches row taps from return-one-user to toggle-selection, and shows the Done menu item.
     */
    public boolean isFromMeeting;
    private boolean isFromHomeSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accompanist_user_list);


        // On tablets, hides both the navigation bar and the status bar for this screen.
        if (CommonUtil.isTablet(this)) {

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        // Must run before accompanistData, whose success callback reads isFromMeeting to preselect
        // rows.
        getIntentData();

        dcrHeaderRepository = new DCRHeaderRepository(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        noSearchResult=(TextView)findViewById(R.id.empty_accompanist_state);

        // The order matters: setSelectedAccompanist compares accompanistList with
        // dcrAccompanistList as they stand once both loaders have returned, so it has to follow
        // them.
        accompanistData();
        GetDCRAccompanist();

        setSelectedAccompanist();

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(),DividerItemDecoration.VERTICAL ));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Connect the recycler to the scroller (to let the scroller scroll the list)
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble,
                R.id.fastscroller_handle);

        // The adapter is given the list object current at this moment.
        mAdapter = new AccompanistUserAdapter(accompanistList,this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        SetUpToolBar();

    }


    private void getIntentData() {
        // Both flags keep their false default when the intent carries no extras.
        if (getIntent().getExtras() != null) {
            isFromTPFreeze = getIntent().getBooleanExtra("isFrom_tp_freeze", false);
            isFromMeeting = getIntent().getBooleanExtra("IS_FROM_MEETING",false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (isFromHomeSearch) {
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_activity, menu);
            // Only meeting mode shows the Done item, which returns the selected accompanists
            // instead of a single tapped row.
            if(isFromMeeting){
                MenuItem item = menu.findItem(R.id.done);
                item.setVisible(true);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // One details object is built per selected accompanist. Name and user code
                        // come from the row, but User_Id is the logged-in user's id read from
                        // preferences.
                        List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> lstZoomMeetingAccompanistList = new ArrayList<>();
                        VirtualMeetingModels.lstZoomMeetingAccompanistDetails accompanistObject = new VirtualMeetingModels.lstZoomMeetingAccompanistDetails();
                        // Iterates the full accompanistList rather than the adapter's filtered
                        // list. Selections hidden by the current search are still returned,
                        // because filtering reuses the same Accompanist objects.
                        for(Accompanist acc : accompanistList){
                                if(acc.isSelected()){
                                    accompanistObject = new VirtualMeetingModels.lstZoomMeetingAccompanistDetails();
                                    accompanistObject.setEmployee_Name(acc.getEmployee_Name());
                                    accompanistObject.setUser_Id(PreferenceUtils.getUserId(AccompanistUserList.this));
                                    accompanistObject.setUser_Code(acc.getUser_Code());
                                    lstZoomMeetingAccompanistList.add(accompanistObject);
                                }
                        }
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        // The ArrayList is cast to Serializable so it can travel in the Bundle
                        // under VIRTUAL_MEETING_OBJ.
                        bundle.putSerializable("VIRTUAL_MEETING_OBJ", (Serializable) lstZoomMeetingAccompanistList);
                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                        return false;
                    }
                });
            }
        }
        mMenu = menu;
        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);

        // The cancel item is visible only in home-search mode; the refresh item follows the
        // opposite rule.
        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch) {
                cancelItem.setVisible(true);
            } else {
                cancelItem.setVisible(false);
            }
        }

        MenuItem refreshItem = menu.findItem(R.id.refresh);

        if (refreshItem != null) {
            if (isFromHomeSearch) {
                refreshItem.setVisible(false);
            } else {
                refreshItem.setVisible(true);
            }
        }


        final MenuItem item = menu.findItem(R.id.search);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(item);
        searchView.clearFocus();

        // Integer.MAX_VALUE lets the expanded SearchView take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Queries go to the listener field, not to this activity's own onQueryText methods.
        searchView.setOnQueryTextListener(listener);
        if (item != null) {

            MenuItemCompat.setOnActionExpandListener(item,
                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            // Work is posted with a 10 ms delay rather than done inside the
                            // callback. It hides the search box and the cancel item, and clears
                            // isSearchExpanded.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchBar.setVisibility(View.GONE);
                                    if (cancelItem != null) {
                                        cancelItem.setVisible(false);
                                    }
                                    isSearchExpanded = false;
                                    if (isFromHomeSearch) {
                                        mActivity.onBackPressed();
                                    }
                                }
                            }, 10);
                            return true;
                        }

                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            // On expand the search box is also kept hidden (the SearchView itself
                            // takes input), and the cancel item is shown.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mSearchBar.setVisibility(View.GONE);
                                    if (cancelItem != null) {
                                        cancelItem.setVisible(true);
                                    }
                                    isSearchExpanded = true;
                                }
                            }, 10);

                            return true;
                        }
                    });
        }

        // In home-search mode the SearchView opens expanded straight away.
        if (isFromHomeSearch) {
            searchView.onActionViewExpanded();
        }
        return true;
    }

    SearchView.OnQueryTextListener listener =
            new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    // Filters the accompanists by name, user type, region or user name
                    try {

                        // The query is lower-cased and trimmed, e.g. " Ram " becomes "ram" and
                        // matches "Ramesh" in employee name or "Rampur" in region. An empty query
                        // is contained in every string, so all rows with complete fields are
                        // shown.
                        String filterString = query.toLowerCase().trim();
                        List<Accompanist> filterList = new ArrayList<>();
                        for (Accompanist acc : accompanistList){
                            // Rows with a null in any of the four searched fields are skipped
                            // entirely, so they never appear while filtering.
                            if(!(acc == null || acc.getEmployee_Name() == null ||acc.getUser_Type_Name() == null ||acc.getRegion_Name() == null
                                    ||acc.getUser_Name() == null)){
                                if(acc.getEmployee_Name().toLowerCase().contains(filterString) ||acc.getUser_Type_Name().toLowerCase().contains(filterString)
                                        ||acc.getRegion_Name().toLowerCase().contains(filterString) ||acc.getUser_Name().toLowerCase().contains(filterString)){
                                    filterList.add(acc);
                                    if(noSearchResult.getVisibility() == View.VISIBLE){
                                        noSearchResult.setVisibility(View.GONE);
                                    }
                                }else{
                                    // The empty-state text is shown on a non-matching row only
                                    // while nothing has matched yet, and the first match hides it.
                                    // After the loop it is visible only when nothing matched, e.g.
                                    // rows [no, yes, no] end GONE and [no, no] end VISIBLE. With
                                    // no usable rows it keeps its previous state.
                                    if(filterList.size() == 0)
                                {
                                    noSearchResult.setVisibility(View.VISIBLE);
                                }

                                }

                            }

                        }
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(AccompanistUserList.this));
                        // A new adapter wraps filterList, so click positions now index the
                        // filtered rows, which onItemClick reads through mAdapter.getItemAt.
                        mAdapter=new AccompanistUserAdapter(filterList, AccompanistUserList.this);
                        mAdapter.setOnItemClickListener(AccompanistUserList.this);
                        mRecyclerView.setAdapter(mAdapter);

                        mAdapter.notifyDataSetChanged();
                    }
                    catch (Exception e){

                    }

                    return true;
                }
            };






    /**
     * A progress dialog is shown here and dismissed by either repository callback. accompanistList
     * can be set both by the success callback and by the query method's return value below.
     */
    private void accompanistData() {
        CommonUtil.showProgressDialog(this);
        final AccompanistRepository accompanistRepository = new AccompanistRepository(this);
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> list) {
                CommonUtil.dismissProgressDialog();
               accompanistList = list;
               // In meeting mode, accompanists saved earlier in preferences are matched by user
               // code, ignoring case. They are marked both selected and already added, so
               // onItemClick cannot untoggle them.
               if(isFromMeeting){
                   List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> alreadySelectedAccompanistList =
                           PreferenceUtils.getMeetingSelectedAccompanistList(AccompanistUserList.this);

                   for(VirtualMeetingModels.lstZoomMeetingAccompanistDetails details : alreadySelectedAccompanistList){
                       for(Accompanist acc : accompanistList){
                           if(details.getUser_Code().equalsIgnoreCase(acc.getUser_Code())){
                               acc.setIsSelected(true);
                               acc.setIsAlreadyAdded(true);
                           }
                       }
                   }
               }

            }

            @Override
            public void getAccompanistDataFailureCB(String s) {
                CommonUtil.dismissProgressDialog();
            }
        });

        PreferenceUtils.getCompanyCode(context);
        PreferenceUtils.getUserCode(context);
        PreferenceUtils.getRegionCode(context);

        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
       String tpApproved =  privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APPROVED_FIELD_TP_CAN_BE_DEVIATED.name());

        // Decision: if approved TP cannot be deviated ("No") and the stored approved-deviation
        // value is 1, the TP-freeze query is used. Every other combination uses the DCR-and-TP
        // query. Example: "no", 1, "NO" gives the freeze query with allowRegionEntityCount true.
        if (tpApproved.equalsIgnoreCase("No")) {
            int iTPApproved = PreferenceUtils.getApprovedTPDeviation(this);

            if (iTPApproved == 1) {
                String acompResult = privilegeUtil.GetPrivilegeValue(
                        PrivilegeUtil.Previlage.ALLOW_ENTITY_ACCOMPANIST_IN_TP_FREEZE.name());
                if (acompResult.equalsIgnoreCase("No")) {
                    allowRegionEntityCount = true;

                }
                accompanistList = accompanistRepository.getAccompanistDetailsInTPFreeze(allowRegionEntityCount);
            } else {
                accompanistList = accompanistRepository.getAccompanistDetailsInDCRAndTP();

            }
        }
        else {
            accompanistList = accompanistRepository.getAccompanistDetailsInDCRAndTP();

        }


    }

    /**
     * The callback is registered before the fetch so the result can be delivered to it; the DCR id
     * comes from preferences.
     */
    public void GetDCRAccompanist(){
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> list) {
                dcrAccompanistList = list;

                // On success only the count and names are logged; rows are marked later by
                // setSelectedAccompanist.
                Log.d("DCRAccompanistSize",""+dcrAccompanistList.size());
                Iterator<DCRAccompanist> iterator = dcrAccompanistList.iterator();
                while (iterator.hasNext()) {
                    Log.d("AccompanistName",""+iterator.next().getAcc_Employee_Name());
                }
            }

            @Override
            public void getDCRAccompanistFailureCB(String s) {
                // On failure dcrAccompanistList stays as it was, so no row is marked as already
                // added from it.
                Toast.makeText(context, "Problem in getting Accompanist.", Toast.LENGTH_SHORT).show();
                Log.d("Accompanist Error",s);

            }
        });
        int dcrId = PreferenceUtils.getDCRId(this);
        dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(dcrId);
    }


    /**
     * An accompanist counts as already added when both region code and user name match a DCR
     * accompanist, ignoring case. Only isAlreadyAdded is set, which blocks the row from being
     * picked again.
     */
    private void setSelectedAccompanist() {
        for (Accompanist acc : accompanistList){
            for (DCRAccompanist dcracc : dcrAccompanistList){
                if(acc.getRegion_Code().equalsIgnoreCase(dcracc.getAcc_Region_Code()) && acc.getUser_Name().equalsIgnoreCase(dcracc.getAcc_User_Name())){
                    acc.setIsAlreadyAdded(true);
                }
            }
        }
    }

    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        // The up arrow set here is handled as android.R.id.home in onOptionsItemSelected.
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }

            // Refresh reloads and re-marks, then shows the full list in a new adapter, dropping
            // any search filter. dcrAccompanistList is not reloaded, so marking uses the list
            // fetched in onCreate.
            case R.id.refresh:
            {
                accompanistData();
                setSelectedAccompanist();
                mAdapter = new AccompanistUserAdapter(accompanistList, this);
                mAdapter.setOnItemClickListener(this);
                mRecyclerView.setAdapter(mAdapter);
                return true;
            }


        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The SearchView uses the listener field; these return false so the default query handling
     * applies.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onItemClick(int position, View v) {
        if(!isFromMeeting){
            // Rows already added ignore taps in normal mode, so the same user cannot be returned
            // twice.
            if (!mAdapter.getItemAt(position).isAlreadyAdded()) {

                String Employee_Name = mAdapter.getItemAt(position).getEmployee_Name();
                String User_Code = mAdapter.getItemAt(position).getUser_Code();
                String Region_Code = mAdapter.getItemAt(position).getRegion_Code();
                String User_Type_Name = mAdapter.getItemAt(position).getUser_Type_Name();
                String User_Name = mAdapter.getItemAt(position).getUser_Name();

                final AccompanistRepository accompanistRepository = new AccompanistRepository(this);

                // The count from checkCountForIndependentCall for the row's region goes back to
                // the caller as doctor_Count.
                int doctorCount = accompanistRepository.checkCountForIndependentCall(Region_Code);
                // The intent names AddAccompanistActivity but is only used as result data for
                // setResult; it is never started here.
                Intent intent = new Intent(getApplicationContext(), AddAccompanistActivity.class);
                intent.putExtra("name", Employee_Name);
                intent.putExtra("UserCode", User_Code);
                intent.putExtra("RegionCode", Region_Code);
                intent.putExtra("UserTypeName", User_Type_Name);
                intent.putExtra("UserName", User_Name);
                intent.putExtra("doctor_Count", doctorCount);
                setResult(RESULT_OK, intent);
                finish();
            }

        }else {
            // In meeting mode a tap flips isSelected on the shared Accompanist object, which the
            // Done handler reads later. Already-added rows stay as they are. notifyItemChanged
            // redraws only the tapped row.
            if(!mAdapter.getItemAt(position).isAlreadyAdded()){
                if(mAdapter.getItemAt(position).isSelected()){
                    mAdapter.getItemAt(position).setIsSelected(false);
                }else{
                    mAdapter.getItemAt(position).setIsSelected(true);
                }
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBackPressed() {
            finish();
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to the view's default handling.
        return false;
    }
}
