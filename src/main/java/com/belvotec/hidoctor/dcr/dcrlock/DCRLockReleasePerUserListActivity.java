/*
 * Shows one employee's DCR lock entries grouped under month headers and lets the user release a
 * single lock with a remark. onCreate reads the employee's DCRLockRelease from the intent, and
 * getDCRLockList fetches that user's locks through DCRHeaderRepository. refreshAdapter then
 * inserts a header row before each change of month and installs a fresh adapter. Tapping a row
 * loads the approver hierarchy into a spinner inside a dialog, and OK copies the row into the
 * shared dcrLockRelease and sends it through updateDCRLockToRelease, which reloads the list on
 * success. That one intent object is the request for listing, releasing and the history screen.
 */
package com.belvotec.hidoctor.dcr.dcrlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.belvotec.hidoctor.API.model.DCRLockParentHeirarchy;
import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.model.DCRLockReleaseNew;
import com.belvotec.hidoctor.API.service.DCRLockGetParentHierarchy;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRLockReleasePerUserListActivity extends RootActivity {
    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    /**
     * Raw list from the last successful load, without month headers; refreshAdapter derives the
     * displayed list from it.
     */
    ArrayList<DCRLockRelease> mDCRLockReleaseList;
    DCRLockListForSelectedUserRecyclerAdapter mDCRLockListForSelectedUserRecyclerAdapter;
    /**
     * Reset to 0 on every reload; updateActionBar shows a count title only when it is above 0.
     */
    int selectedCount = 0;
    /**
     * Number of lock entries in the last built list, not counting month header rows.
     */
    int totalCount = 0;
    ActionBar mActionBar;
    MenuItem selectAll, refresh, viewHistory;
    /**
     * Indexed by month number minus one, so a month part of 03 maps to index 2, March.
     */
    public static String[] monthArray = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * Employee record passed in as dcr_lock_obj. It is sent as the request when loading the list,
     * forwarded to the history screen, and overwritten with the tapped row's fields before a
     * release, so later calls see those fields.
     */
    DCRLockRelease dcrLockRelease;
    /**
     * Selectors for formatDate; DATE_PARAMETER_STRING gives the dd/MM/yyyy form.
     */
    public static final int DATE_PARAMETER_DAY = 0;
    public static final int DATE_PARAMETER_MONTH = 1;
    public static final int DATE_PARAMETER_STRING = 2;
    public static final int DATE_PARAMETER_YEAR = 3;
    TextView mMonthTextView;
    ArrayList<DCRLockReleaseNew> mdcrlock;

    ArrayList<String> EmployeeName;
    Spinner spinner;
    /**
     * Names offered in the unlock spinner; parentHeirarchies1 holds the matching user codes at the
     * same indexes, which onItemSelected relies on.
     */
    ArrayList<String> parentHeirarchies;
    /**
     * User code of the approver last picked in the spinner. As an activity field it keeps its
     * value across dialogs until a new selection is made.
     */
    String selectedItem;
    List<Accompanist> mAccompanist = null;
    AlertDialog dcrUnlockAlert;
    DCRLockParentHeirarchy dcrLockParentHeirarchy;
    int index, spinnerPosition;
    ArrayList<String> parentHeirarchies1;
    /**
     * 1 when the leave-only box is ticked in the open dialog; sent with the release request.
     */
    int IsAllowOnlyLeave = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting content view
        setMainContentView(R.layout.activity_dcrlock_list);
        if (getIntent() != null) {
            // The screen needs this extra: updateActionBar reads the employee name from it right
            // after, and every load and release uses it.
            dcrLockRelease = (DCRLockRelease) getIntent().getSerializableExtra("dcr_lock_obj");
        }
        intializeViews();
        setUpRecyclerView();
        addListeners();
        updateActionBar();
        getDCRLockList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dcr_lock_list_menu, menu);
        selectAll = menu.findItem(R.id.select_all);
        refresh = menu.findItem(R.id.refresh);
        viewHistory = menu.findItem(R.id.view_history);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.refresh:
                getDCRLockList();
                return true;
            case R.id.view_history:
                Intent viewHistoryIntent = new Intent(this, ViewDCRLockHistory.class);
                // The history screen gets the same object, including any row fields copied into it
                // by an earlier release.
                viewHistoryIntent.putExtra("dcr_lock_obj", dcrLockRelease);
                startActivity(viewHistoryIntent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void intializeViews() {
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.dcr_lock_recyclerview);
        mMonthTextView = (TextView) findViewById(R.id.month_text_view);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Holds the row views for a lock entry; the month header holder runs these same lookups
     * against its own layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mDCRSelectimageView;
        final TextView mDCRActualDateText, mUnapprovedreason, mUnapprovedby;
        final TextView mDCRLockDateText;
        final TextView mLockTypeText;

        public ViewHolder(View itemView) {
            super(itemView);
            mDCRSelectimageView = (ImageView) itemView.findViewById(R.id.dcr_select_image_View);
            mDCRActualDateText = (TextView) itemView.findViewById(R.id.actual_date_text);
            mDCRLockDateText = (TextView) itemView.findViewById(R.id.locked_date_text);
            mLockTypeText = (TextView) itemView.findViewById(R.id.lock_type_text);
            mUnapprovedreason = (TextView) itemView.findViewById(R.id.Unapproved_reason);
            mUnapprovedby = (TextView) itemView.findViewById(R.id.Unapproved_by);
        }
    }

    /**
     * Extends ViewHolder, so onBindViewHolder must test for MonthViewHolder before treating a
     * holder as an item row.
     */
    public static class MonthViewHolder extends ViewHolder {
        final TextView mDCRLockMonthText;

        public MonthViewHolder(View itemView) {
            super(itemView);
            mDCRLockMonthText = (TextView) itemView.findViewById(R.id.dcr_lock_month);
        }
    }

    /**
     * Binds the list built by refreshAdapter, where each element's View_Type picks either a month
     * header row or a lock row.
     */
    public class DCRLockListForSelectedUserRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        DCRLockReleasePerUserListActivity mActivity;
        List<DCRLockRelease> mDCRLockList;
        public static final int VIEW_TYPE_MONTH = 1;
        public static final int VIEW_TYPE_ITEM = 0;

        public DCRLockListForSelectedUserRecyclerAdapter(Context context, List<DCRLockRelease> mDCRLockList) {
            // The context must be this activity; any other Context fails this cast.
            mActivity = (DCRLockReleasePerUserListActivity) context;
            this.mDCRLockList = mDCRLockList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view type other than the two constants leaves this null.
            ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View dcrlock_list_item_view = mActivity.getLayoutInflater().inflate(R.layout.dcr_lock_for_selected_user_list_item, parent, false);
                viewHolder = new ViewHolder(dcrlock_list_item_view);
            } else if (viewType == VIEW_TYPE_MONTH) {
                View dcrlock_list_month_item_view = mActivity.getLayoutInflater().inflate(R.layout.dcr_lock_for_selected_user_list_month_item, parent, false);
                viewHolder = new MonthViewHolder(dcrlock_list_month_item_view);
            }
            return viewHolder;


        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (holder instanceof MonthViewHolder) {
                MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
                // For header rows refreshAdapter stored the Month - Year label in Locked_Date, so
                // this shows the label, not a date.
                monthViewHolder.mDCRLockMonthText.setText(mDCRLockList.get(position).getLocked_Date());
            } else {
                holder.mUnapprovedby.setVisibility(View.GONE);
                holder.mUnapprovedreason.setVisibility(View.GONE);
                final DCRLockRelease mDCRLockRelease = mDCRLockList.get(position);
                // isSelected picks the green tick icon or the add icon.
                if (mDCRLockRelease.isSelected) {
                    holder.mDCRSelectimageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_green_selected));
                } else {
                    holder.mDCRSelectimageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_activity_add_new));
                }
                holder.mLockTypeText.setText(mDCRLockRelease.getLock_Type());
                // Leave locks get a LOCK LEAVE prefix; every other lock type gets DCR LOCK.
                if ("LOCK_LEAVE".equalsIgnoreCase(mDCRLockRelease.getLock_Type())) {
                    holder.mDCRLockDateText.setText("LOCK LEAVE - " + DateHelper.getDisplayFormat(mDCRLockRelease.getLocked_Date(), "yyyy-MM-dd"));
                    holder.mDCRActualDateText.setVisibility(View.VISIBLE);
                    holder.mDCRActualDateText.setText(String.format(getResources().getString(R.string.actual_date_text), DateHelper.getDisplayFormat(mDCRLockRelease.getDCR_Actual_Date(), "yyyy-MM-dd")));
                } else {
                    holder.mDCRLockDateText.setText("DCR LOCK - " + DateHelper.getDisplayFormat(mDCRLockRelease.getLocked_Date(), "yyyy-MM-dd"));
                    holder.mDCRActualDateText.setVisibility(View.GONE);
                }
                // Runs for every lock row after the branch, so the actual date ends up visible for
                // both lock types.
                holder.mDCRActualDateText.setVisibility(View.VISIBLE);
                holder.mDCRActualDateText.setText(String.format(getResources().getString(R.string.actual_date_text), DateHelper.getDisplayFormat(mDCRLockRelease.getDCR_Actual_Date(), "yyyy-MM-dd")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (NetworkUtils.isNetworkAvailable(DCRLockReleasePerUserListActivity.this)) {
                            // The hierarchy is looked up for the screen's employee user code, not
                            // the tapped row's. Without network no request is made, the spinner
                            // never gets an adapter, and OK then shows the fill-fields toast.
                            RetrofitAPIBuilder.getInstance().create(DCRLockGetParentHierarchy.class).getParentHierarchy(PreferenceUtils.getCompanyCode(DCRLockReleasePerUserListActivity.this), dcrLockRelease.getUser_Code()).enqueue(new Callback<DCRLockParentHeirarchy>() {
                                @Override
                                public void onResponse(Call<DCRLockParentHeirarchy> call, Response<DCRLockParentHeirarchy> response) {
                                    DCRLockParentHeirarchy response1 = response.body();
                                    // Only a body with status 1 builds the lists; otherwise the
                                    // spinner stays without an adapter.
                                    if (response1 != null && response1.getStatus() == 1) {
                                        parentHeirarchies = new ArrayList<>();
                                        parentHeirarchies1 = new ArrayList<>();
                                        dcrLockParentHeirarchy = response.body();
                                        // Each entry whose name equals the logged-in user's name
                                        // appends that entry and all after it. With four entries
                                        // and a match at index 1, the spinner gets entries 1, 2
                                        // and 3 and parentHeirarchies1 their codes; no match
                                        // leaves both lists empty.
                                        for (int n = 0; n < response1.getList().size(); n++) {
                                            if (response1.getList().get(n).getUserName().equals(PreferenceUtils.getUserName(DCRLockReleasePerUserListActivity.this))) {
                                                for (int m = n; m < response1.getList().size(); m++) {
                                                    parentHeirarchies.add(response1.getList().get(m).getUserName());
                                                    parentHeirarchies1.add(response1.getList().get(m).getUserCode());
                                                }
                                            }
                                        }
                                        ArrayAdapter adapter = new ArrayAdapter<>(DCRLockReleasePerUserListActivity.this, R.layout.support_simple_spinner_dropdown_item, parentHeirarchies);
                                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                        spinner.setAdapter(adapter);
                                        // Preselects the logged-in user, who is the first name
                                        // added when there is a match.
                                        spinnerPosition = adapter.getPosition(PreferenceUtils.getUserName(DCRLockReleasePerUserListActivity.this));
                                        spinner.setSelection(spinnerPosition);
                                    } else {
                                        Toast.makeText(DCRLockReleasePerUserListActivity.this, "Unable to load hierarchy, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<DCRLockParentHeirarchy> call, Throwable t) {
                                    Toast.makeText(DCRLockReleasePerUserListActivity.this, "Unable to load hierarchy, please try again", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        // The dialog is built and shown without waiting for the hierarchy
                        // response; the spinner fills in when it arrives.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DCRLockReleasePerUserListActivity.this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View alertDialogView = inflater.inflate(R.layout.dcr_alert_layout, null);
                        dialogBuilder.setView(alertDialogView);
                        dialogBuilder.setCancelable(false);
                        final CustomFontTextView ok = (CustomFontTextView) alertDialogView.findViewById(R.id.button_two);
                        CustomFontTextView cancel = (CustomFontTextView) alertDialogView.findViewById(R.id.button_one);
                        final LinearLayout mNonOperationalSettings = (LinearLayout) alertDialogView.findViewById(R.id.leaveOnly_Layout);
                        final CheckBox mleaveOnlyView = (CheckBox) alertDialogView.findViewById(R.id.leaveOnlyCheckbox);
                        final TextInputEditText remarkEditText = (TextInputEditText) alertDialogView.findViewById(R.id.text_dialogAR);
                        // The leave-only option appears only for LOCK_LEAVE rows whose leave-only
                        // privilege value is above 0.
                        if ((mDCRLockRelease.getIsLeaveOnlyPrivEnabled() > 0) && (mDCRLockRelease.getLock_Type().equalsIgnoreCase("LOCK_LEAVE"))) {
                            mNonOperationalSettings.setVisibility(View.VISIBLE);
                        } else {
                            mNonOperationalSettings.setVisibility(View.GONE);
                        }
                        // Prefilled so the remark is non-empty unless the user clears it.
                        remarkEditText.setText("N.A.");
                        // Resets the shared flag so a tick from a previous dialog is not sent.
                        IsAllowOnlyLeave = 0;
                        // The hierarchy callback sets its adapter through this field, so the field
                        // points at the spinner of the dialog opened most recently.
                        spinner = (Spinner) alertDialogView.findViewById(R.id.drop_down_dcr_unlock);

                        dcrUnlockAlert = dialogBuilder.create();
                        dcrUnlockAlert.show();
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Maps the chosen name's position to the user code at the same
                                // index in parentHeirarchies1.
                                selectedItem = parentHeirarchies1.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        mleaveOnlyView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    IsAllowOnlyLeave = 1;
                                } else {
                                    IsAllowOnlyLeave = 0;
                                }
                            }
                        });
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String remarks = remarkEditText.getText().toString().trim();
                                // The checks run in order: a missing or empty hierarchy with a
                                // remark, then an empty remark, then length. A remark of exactly
                                // 250 characters passes.
                                if ((spinner.getAdapter() == null || spinner.getAdapter().isEmpty()) && !remarks.isEmpty()) {
                                    Toast.makeText(DCRLockReleasePerUserListActivity.this, "Please Enter the fields and try again", Toast.LENGTH_SHORT)
                                            .show();
                                } else if (remarks.isEmpty()) {
                                    Toast.makeText(DCRLockReleasePerUserListActivity.this, "Please Enter reason and try again", Toast.LENGTH_SHORT)
                                            .show();
                                } else if (remarks.length() > 250) {
                                    Toast.makeText(DCRLockReleasePerUserListActivity.this, "Reason should be lesser than 250 characters", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    // Copies the tapped row into the shared request object; the
                                    // approver is the last user code chosen from the spinner.
                                    dcrLockRelease.setRequest_Released_By(selectedItem);
                                    dcrLockRelease.setReleased_Reason(remarks);
                                    dcrLockRelease.setDCR_Actual_Date(mDCRLockRelease.getDCR_Actual_Date());
                                    dcrLockRelease.setLocked_Date(mDCRLockRelease.getLocked_Date());
                                    dcrLockRelease.setLock_Type(mDCRLockRelease.getLock_Type());
                                    dcrLockRelease.setUser_Code(mDCRLockRelease.getUser_Code());
                                    // IsAllowOnlyLeave is an activity field. It is reset to 0
                                    // each time a dialog opens.
                                    dcrLockRelease.setIsAllowOnlyLeave(IsAllowOnlyLeave);
                                    // The dialog is dismissed right after this call, whether or
                                    // not the network check inside lets the update go out.
                                    updateDCRLockToRelease();
                                    dcrUnlockAlert.dismiss();
                                }

                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dcrUnlockAlert.dismiss();
                            }
                        });
                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            // Guards against a null list; refreshAdapter always passes a non-null one.
            if (mDCRLockList != null)
                return mDCRLockList.size();
            else
                return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The model's own View_Type, set by refreshAdapter, decides the row kind.
            return mDCRLockList.get(position).getView_Type();
        }
    }

    private void addListeners() {
    }

    /**
     * Does nothing, not even a message, when there is no network.
     */
    private void getDCRLockList() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            CommonUtil.showProgressDialog(this);
            // Clearing the count makes updateActionBar fall back to the employee-name title.
            selectedCount = 0;
            IsAllowOnlyLeave = 0;
            updateActionBar();
            DCRHeaderRepository dataRepository = new DCRHeaderRepository(this);
            // The callback is registered before GetLockedDCRListPerUser below sends the request.
            dataRepository.SetLockedDCRListPerUser(new DCRHeaderRepository.GetLockedDCRListPerUser() {
                @Override
                public void onSuccess(List<DCRLockRelease> lockedDCRList) {
                    CommonUtil.dismissProgressDialog();
                    // The list must be an ArrayList instance; another List type fails this cast.
                    mDCRLockReleaseList = (ArrayList<DCRLockRelease>) lockedDCRList;
                    refreshAdapter();
                }

                @Override
                public void onFailure(String mString) {
                    CommonUtil.dismissProgressDialog();
                    // On failure the previous list is shown again unchanged.
                    refreshAdapter();
                    Toast.makeText(DCRLockReleasePerUserListActivity.this, mString, Toast.LENGTH_SHORT).show();
                }
            });
            dataRepository.GetLockedDCRListPerUser(this, dcrLockRelease);
        }
    }

    private void updateDCRLockToRelease() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            CommonUtil.showProgressDialog(this);
            DCRHeaderRepository dataRepository = new DCRHeaderRepository(this);
            dataRepository.SetUpdateDCRLockStatus(new DCRHeaderRepository.UpdateDCRLockStatus() {
                @Override
                public void onSuccess(String respMessage) {
                    // A null message counts as an error; only a non-null message reloads the list.
                    if (respMessage != null) {
                        CommonUtil.dismissProgressDialog();
                        Toast.makeText(DCRLockReleasePerUserListActivity.this, respMessage, Toast.LENGTH_SHORT).show();
                        getDCRLockList();
                    } else {
                        CommonUtil.dismissProgressDialog();
                        Toast.makeText(DCRLockReleasePerUserListActivity.this, "error occured", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String respMessage) {
                    CommonUtil.dismissProgressDialog();
                    Toast.makeText(DCRLockReleasePerUserListActivity.this, respMessage, Toast.LENGTH_SHORT).show();
                }
            });
            // The repository takes a list, so the single request object is wrapped.
            ArrayList<DCRLockRelease> mReleaseList = new ArrayList<>();
            mReleaseList.add(dcrLockRelease);
            dataRepository.UpdateDCRLockStatus(this, mReleaseList);
        }
    }

    private void updateActionBar() {
        // mActionBar is assigned only in the else branch, so the count title depends on an earlier
        // call made with selectedCount at 0.
        if (selectedCount > 0) {
            mActionBar.setTitle(String.format(getResources().getString(R.string.no_selected_count_text), String.valueOf(selectedCount)));
        } else {
            mActionBar = getSupportActionBar();
            mActionBar.setTitle(dcrLockRelease.getEmployee_Name());
        }
    }


    /**
     * Walks the raw list in order and adds a header before each entry whose month-year label
     * differs from the one before it. Only adjacent entries share a header, so a month that
     * reappears later gets a second header.
     */
    private void refreshAdapter() {
        ArrayList<DCRLockRelease> monthViewDCRLockList = new ArrayList<>();
        if (mDCRLockReleaseList != null && !mDCRLockReleaseList.isEmpty()) {
            String previousMonth = "";
            String currentMonth = "";
            for (DCRLockRelease lockRelease : mDCRLockReleaseList) {
                currentMonth = getHeaderName(lockRelease.getLocked_Date());
                if (!previousMonth.equalsIgnoreCase(currentMonth)) {
                    int monthIndex = Integer.parseInt(formatDate(lockRelease.getLocked_Date(), DATE_PARAMETER_MONTH));
                    int yearIndex = Integer.parseInt(formatDate(lockRelease.getLocked_Date(), DATE_PARAMETER_YEAR));
                    // Same label getHeaderName builds; storing it in previousMonth lets the next
                    // entry of the same month skip a header.
                    previousMonth = monthArray[monthIndex - 1] + " - " + yearIndex;
                    DCRLockRelease headerDCRLockList = new DCRLockRelease();
                    headerDCRLockList.setLocked_Date(previousMonth);
                    headerDCRLockList.setView_Type(DCRLockListForSelectedUserRecyclerAdapter.VIEW_TYPE_MONTH);
                    monthViewDCRLockList.add(headerDCRLockList);
                } else {
                    // Only entries after the first of a month are set to the item type here; the
                    // first keeps the View_Type it arrived with.
                    lockRelease.setView_Type(DCRLockListForSelectedUserRecyclerAdapter.VIEW_TYPE_ITEM);
                }
                monthViewDCRLockList.add(lockRelease);
            }
            totalCount = mDCRLockReleaseList.size();
        } else {
            totalCount = 0;
        }
        // A new adapter is made on each refresh instead of updating the old one.
        mDCRLockListForSelectedUserRecyclerAdapter = new DCRLockListForSelectedUserRecyclerAdapter(this, monthViewDCRLockList);
        mEmptyRecyclerView.setAdapter(mDCRLockListForSelectedUserRecyclerAdapter);
    }

    /**
     * Splits a yyyy-MM-dd string on dashes. The dd/MM/yyyy form is built before the switch, so any
     * string with fewer than three parts throws even when only the year is wanted. An unknown
     * selector returns that dd/MM/yyyy form.
     */
    private String formatDate(String dateString, int datePrt/*0-day , 1-month, 2- OverAllDate, 3-Year*/) {
        String[] dateSplittedArray = dateString.split("-");
        StringBuilder dateInString = new StringBuilder().append(dateSplittedArray[2]).append("/").append(dateSplittedArray[1]).append("/").append(dateSplittedArray[0]);
        switch (datePrt) {
            case DATE_PARAMETER_DAY:
                return dateSplittedArray[2];
            case DATE_PARAMETER_STRING:
                return dateInString.toString();
            case DATE_PARAMETER_YEAR:
                return dateSplittedArray[0];
            case DATE_PARAMETER_MONTH:
                return dateSplittedArray[1];
        }
        return dateInString.toString();
    }

    private String getHeaderName(String dateString) {
        // Month part 03 and year part Y give March - Y; a month outside 1 to 12 falls outside
        // monthArray and throws.
        int monthIndex = Integer.parseInt(formatDate(dateString, DATE_PARAMETER_MONTH));
        int yearIndex = Integer.parseInt(formatDate(dateString, DATE_PARAMETER_YEAR));
        return monthArray[monthIndex - 1] + " - " + yearIndex;
    }

}
