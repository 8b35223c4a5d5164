/*
 * Shows one employee's DCR activity locks, grouped under month headers, and lets the current user
 * ask for one of them to be released. onCreate reads the lock record passed in the intent and uses
 * it for the title and the user code of each request. It then loads that user's locks through
 * DCRHeaderRepository, and refreshAdapter turns the list into header and item rows for the inner
 * adapter. Tapping an item loads the approver hierarchy into a spinner on a dialog, and saving
 * builds mdcrlock and sends it through updateDCRLockToRelease. On success the list is reloaded
 * from the server.
 */
package com.belvotec.hidoctor.dcr.dcractivitylock;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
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

public class DCRActivityLockReleasePerUserListActivity extends RootActivity {

    /**
     * Assigned only in updateActionBar's zero-selection branch, so it stays null until that branch
     * has run once.
     */
    ActionBar mActionBar;
    /**
     * Menu items are kept after inflation; only refresh and view_history have handlers in
     * onOptionsItemSelected.
     */
    MenuItem selectAll, refresh, viewHistory;
    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    TextView mMonthTextView, emptyText;
    /**
     * The lock record passed as the "dcr_lock_obj" extra; it supplies the title, the user code for
     * the hierarchy request and the argument of the per-user list request.
     */
    DCRLockRelease dcrLockRelease;
    DCRLockListForSelectedUserRecyclerAdapter mDCRLockListForSelectedUserRecyclerAdapter;
    List<Accompanist> mAccompanist;
    /**
     * When above zero, the action bar shows this count instead of the employee name;
     * getDCRLockList resets it to zero before each reload.
     */
    int selectedCount = 0;
    /**
     * Raw server list without header rows; refreshAdapter builds the displayed list from it.
     */
    ArrayList<DCRLockRelease> mDCRLockReleaseList;
    /**
     * parentHeirarchies1 holds user codes in the same order as the names in parentHeirarchies, so
     * a spinner position indexes both lists.
     */
    ArrayList<String> EmployeeName, parentHeirarchies1;
    ArrayList<String> parentHeirarchies;
    /**
     * Assigned each time an item's release dialog is built, and shared with the hierarchy callback
     * that later fills it.
     */
    Spinner spinner;
    /**
     * User code picked in the spinner, sent as Request_Released_By.
     */
    String selectedItem;
    DCRLockParentHeirarchy dcrLockParentHeirarchy;
    int spinnerPosition;
    int totalCount = 0;

    AlertDialog dcrUnlockAlert;

    /**
     * Selectors for formatDate, each naming which part of a "year-month-day" string it returns.
     */
    public static final int DATE_PARAMETER_DAY = 0;
    public static final int DATE_PARAMETER_MONTH = 1;
    public static final int DATE_PARAMETER_STRING = 2;
    public static final int DATE_PARAMETER_YEAR = 3;

    /**
     * Indexed by month number minus one, so month 1 maps to index 0.
     */
    public static String[] monthArray = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    int index;
    /**
     * Release request built by the dialog's save handler and read by updateDCRLockToRelease, so it
     * must be filled before that method runs.
     */
    DCRLockReleaseNew mdcrlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcrlock_list);

        // The extra is cast to DCRLockRelease, and later steps dereference it, so callers must
        // supply "dcr_lock_obj".
        if (getIntent() != null)
            dcrLockRelease = (DCRLockRelease) getIntent().getSerializableExtra("dcr_lock_obj");
        // Views must exist before setUpRecyclerView attaches the layout manager and before
        // getDCRLockList sets an adapter.
        intializeViews();
        setUpRecyclerView();
        addListeners();
        // With selectedCount at zero this takes the branch that assigns mActionBar, so the field
        // exists before any later call uses the count branch.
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
        switch (item.getItemId()) {

            case R.id.refresh:
                // Reloads the list from the server and clears the selection count.
                getDCRLockList();
                return true;
            case R.id.view_history:
                // Opens the history screen for the same employee by forwarding the same lock
                // record.
                Intent intent = new Intent(DCRActivityLockReleasePerUserListActivity.this , ViewDCRActivityLockHistory.class);
                intent.putExtra("dcr_lock_obj", dcrLockRelease);
                startActivity(intent);
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void intializeViews() {
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyRecyclerView = findViewById(R.id.dcr_lock_recyclerview);
        mMonthTextView = findViewById(R.id.month_text_view);
        // Hands the empty placeholder to the recycler view so it has a view to use when the list
        // has no rows.
        mEmptyRecyclerView.setEmptyView(mEmptyView);
        emptyText = (TextView) findViewByIdInContent(R.id.text_per_user_list);
        emptyText.setText("No DCR Activity Locks Found");
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void addListeners() {

    }

    private void getDCRLockList() {
        // When offline nothing happens: no progress dialog, no message, and the current list stays
        // on screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            CommonUtil.showProgressDialog(this);
            selectedCount = 0;
            updateActionBar();
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            // The callback is registered before the request starts so the result has a listener to
            // reach.
            dcrHeaderRepository.SetActivityLockedList(new DCRHeaderRepository.GetActivityLockedList() {
                @Override
                public void onSuccess(List<DCRLockRelease> body) {
                    CommonUtil.dismissProgressDialog();
                    // The repository's List is cast to ArrayList, so the repository must return an
                    // ArrayList.
                    mDCRLockReleaseList = (ArrayList<DCRLockRelease>) body;
                    refreshAdapter();
                }

                @Override
                public void onFailure(String str) {
                    CommonUtil.dismissProgressDialog();
                    // Rebuilds from whatever list was loaded before, so earlier data stays visible
                    // after a failed reload.
                    refreshAdapter();
                    Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, str, Toast.LENGTH_SHORT).show();
                }
            });
            // Requests locks for the user in dcrLockRelease; the result comes back through the
            // callback above.
            dcrHeaderRepository.GetActivityLockedDCRListPerUser(this, dcrLockRelease);

        }
    }

    /**
     * Sends the prepared mdcrlock; the dialog has already been dismissed by the time the server
     * answers.
     */
    private void updateDCRLockToRelease() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            CommonUtil.showProgressDialog(this);
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.SetUpdateActivityLockList(new DCRHeaderRepository.UpdateActivityLockList() {

                @Override
                public void onSuccess(String body) {
                    // A null body is treated as an error and the list is not reloaded; a non-null
                    // body is shown as a toast before reloading.
                    if (body != null) {
                        CommonUtil.dismissProgressDialog();
                        Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, body, Toast.LENGTH_SHORT).show();
                        getDCRLockList();
                    } else {
                        CommonUtil.dismissProgressDialog();
                        Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "error occured", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String str) {
                    CommonUtil.dismissProgressDialog();
                    Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, str, Toast.LENGTH_SHORT).show();
                }
            });

            dcrHeaderRepository.UpdateDCRActivityLockStatus(this, mdcrlock);

        }
    }

    private void updateActionBar() {
        if (selectedCount > 0) {
            // The count is formatted into the no_selected_count_text string resource.
            mActionBar.setTitle(String.format(getResources().getString(R.string.no_selected_count_text), String.valueOf(selectedCount)));
        } else {
            // The action bar is fetched here, so this branch must run before the count branch can
            // use mActionBar.
            mActionBar = getSupportActionBar();
            mActionBar.setTitle(dcrLockRelease.getEmployee_Name());
        }
    }


    /**
     * Builds a fresh display list in which a header row precedes each run of locks from the same
     * month, then replaces the adapter. The server list should already be ordered by locked date,
     * because a month that comes back later in the list gets a second header.
     */
    private void refreshAdapter() {
        List<DCRLockRelease> mDCRLockReleaseList1 = new ArrayList<>();
        if (mDCRLockReleaseList == null || mDCRLockReleaseList.isEmpty()) {
            totalCount = 0;
        } else {
            String lastHeaderText = "";
            for (DCRLockRelease dcrHeader : mDCRLockReleaseList) {
                // Insert a month header row whenever the month of the locked date changes
                if (!lastHeaderText.equalsIgnoreCase(getHeaderName(dcrHeader.getLocked_Date()))) {
                    // The month comes from the second dash field of the locked date; a field of 04
                    // parses to 4 and selects monthArray[3], April.
                    int month = Integer.parseInt(formatDate(dcrHeader.getLocked_Date(), DATE_PARAMETER_MONTH));
                    String year = DateHelper.getYearOnly(dcrHeader.getLocked_Date(), "yyyy-MM-dd");
                    lastHeaderText = monthArray[month - 1] + " - " + year;
                    // Header rows are DCRLockRelease objects whose locked date holds the header
                    // text and whose view type is VIEW_TYPE_MONTH, so the adapter renders them
                    // with the month layout.
                    DCRLockRelease tempHeader = new DCRLockRelease();
                    tempHeader.setLocked_Date(lastHeaderText);
                    tempHeader.setView_Type(DCRLockListForSelectedUserRecyclerAdapter.VIEW_TYPE_MONTH);
                    mDCRLockReleaseList1.add(tempHeader);
                } else {
                    dcrHeader.setView_Type(DCRLockListForSelectedUserRecyclerAdapter.VIEW_TYPE_ITEM);
                }
                mDCRLockReleaseList1.add(dcrHeader);
            }
            // Counts only real lock records, so header rows are not included.
            totalCount = mDCRLockReleaseList.size();
        }
        mDCRLockListForSelectedUserRecyclerAdapter = new DCRLockListForSelectedUserRecyclerAdapter(this, mDCRLockReleaseList1);
        mEmptyRecyclerView.setAdapter(mDCRLockListForSelectedUserRecyclerAdapter);
    }


    /**
     * Expects a "year-month-day" string with at least three dash-separated parts; fewer parts
     * throw ArrayIndexOutOfBoundsException. Any selector other than day, year or month, such as
     * DATE_PARAMETER_STRING, returns the parts reordered as day/month/year.
     */
    private String formatDate(String date, int parameter) {
        String[] splitDate = date.split("-");
        String dateString = splitDate[2] + "/" + splitDate[1] + "/" + splitDate[0];
        if (parameter == DATE_PARAMETER_DAY) {
            return splitDate[2];
        } else if (parameter == DATE_PARAMETER_YEAR) {
            return splitDate[0];
        } else if (parameter == DATE_PARAMETER_MONTH) {
            return splitDate[1];
        } else {
            return dateString;
        }
    }

    /**
     * Builds the header text used to compare against the last header; the month part must parse to
     * a value from 1 to 12 or the array lookup throws.
     */
    private String getHeaderName(String date) {
        int month = Integer.parseInt(formatDate(date, DATE_PARAMETER_MONTH));
        int year = Integer.parseInt(formatDate(date, DATE_PARAMETER_YEAR));
        return monthArray[month - 1] + " - " + year;
    }


    /**
     * Holds the item row views; the adapter is typed on this class, so month rows reuse it through
     * MonthViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mDCRLockDateText;
        final TextView mLockTypeText;
        final TextView mUnapprovedreason;
        final TextView mUnapprovedby;
        final ImageView mDCRSelectimageView;
        final TextView mDCRActualDateText;

        public ViewHolder(View view) {
            super(view);
            mDCRSelectimageView = view.findViewById(R.id.dcr_select_image_View);
            mDCRActualDateText = view.findViewById(R.id.actual_date_text);
            mDCRLockDateText = view.findViewById(R.id.locked_date_text);
            mLockTypeText = view.findViewById(R.id.lock_type_text);
            mUnapprovedreason = view.findViewById(R.id.Unapproved_reason);
            mUnapprovedby = view.findViewById(R.id.Unapproved_by);
        }
    }

    /**
     * Extends the item holder so onCreateViewHolder can return one type for both layouts. The base
     * constructor also searches the month layout for item view ids, and findViewById returns null
     * for any the layout lacks.
     */
    public static class MonthViewHolder extends ViewHolder {
        final TextView mDCRLockMonthText;

        public MonthViewHolder(View view) {
            super(view);
            mDCRLockMonthText = view.findViewById(R.id.dcr_lock_month);
        }
    }

    /**
     * Renders the mixed header and item list from refreshAdapter, choosing the layout from each
     * row's stored view type.
     */
    public class DCRLockListForSelectedUserRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        DCRActivityLockReleasePerUserListActivity mActivity;
        List<DCRLockRelease> mDCRLockList;
        public static final int VIEW_TYPE_ITEM = 0;
        public static final int VIEW_TYPE_MONTH = 1;

        public DCRLockListForSelectedUserRecyclerAdapter(Context activity, List<DCRLockRelease> itemList) {
            // The context is cast to this activity, so the adapter can only be built from it.
            mActivity = (DCRActivityLockReleasePerUserListActivity) activity;
            this.mDCRLockList = itemList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The view type decides both the layout and the holder class.
            if (viewType == VIEW_TYPE_ITEM) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.dcr_lock_for_selected_user_list_item, parent, false);
                holder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_MONTH) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.dcr_lock_for_selected_user_list_month_item, parent, false);
                holder = new MonthViewHolder(view);
            }
            return (ViewHolder) holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Header rows show only their locked date field, which holds the month and year text
            // set in refreshAdapter.
            if (holder instanceof MonthViewHolder) {
                final DCRLockRelease mCurrentDCRLock = mDCRLockList.get(position);
                ((MonthViewHolder) holder).mDCRLockMonthText.setText(mCurrentDCRLock.getLocked_Date());
            } else {
                final DCRLockRelease mCurrentDCRLock = mDCRLockList.get(position);
                // The isSelected flag chooses between the selected and unselected icons.
                if (mCurrentDCRLock.isSelected) {
                    holder.mDCRSelectimageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_green_selected));
                } else {
                    holder.mDCRSelectimageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_activity_add_new));
                }
                holder.mLockTypeText.setText(mCurrentDCRLock.getLock_Type());
                // Lock type LOCK_LEAVE, compared without case, gets the leave prefix; every other
                // type gets the DCR lock prefix.
                if ("LOCK_LEAVE".equalsIgnoreCase(mCurrentDCRLock.getLock_Type())) {
                    holder.mDCRLockDateText.setText("LOCK LEAVE - " + DateHelper.getDisplayFormat(mCurrentDCRLock.getLocked_Date(), "yyyy-MM-dd"));
                    holder.mDCRActualDateText.setVisibility(View.VISIBLE);
                    holder.mDCRActualDateText.setText(String.format(getResources().getString(R.string.actual_date_text), DateHelper.getDisplayFormat(mCurrentDCRLock.getDCR_Actual_Date(), "yyyy-MM-dd")));
                } else {
                    holder.mDCRLockDateText.setText("DCR LOCK - " + DateHelper.getDisplayFormat(mCurrentDCRLock.getLocked_Date(), "yyyy-MM-dd"));
                    holder.mDCRActualDateText.setVisibility(View.GONE);
                }
                holder.mDCRActualDateText.setVisibility(View.VISIBLE);
                holder.mDCRActualDateText.setText(String.format(getResources().getString(R.string.actual_date_text), DateHelper.getDisplayFormat(mCurrentDCRLock.getDCR_Actual_Date(), "yyyy-MM-dd")));
                holder.mUnapprovedby.setVisibility(View.VISIBLE);
                holder.mUnapprovedby.setText("Unapproved By - " + mCurrentDCRLock.getUnapproved_by());
                holder.mUnapprovedreason.setVisibility(View.VISIBLE);
                holder.mUnapprovedreason.setText("Unapproved Reason - " + mCurrentDCRLock.getUnapproval_Reason());

                // A tap starts the hierarchy request and opens the release dialog at once; the
                // dialog's spinner is filled only when the response arrives.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(DCRActivityLockReleasePerUserListActivity.this)) {

                            DCRLockGetParentHierarchy dcrLockGetParentHierarchy = RetrofitAPIBuilder.getInstance().create(DCRLockGetParentHierarchy.class);
                            // The hierarchy is requested for the employee whose locks are listed,
                            // using the company code stored in preferences.
                            dcrLockGetParentHierarchy.getParentHierarchy(PreferenceUtils.getCompanyCode(DCRActivityLockReleasePerUserListActivity.this),
                                    dcrLockRelease.getUser_Code()).enqueue(new Callback<DCRLockParentHeirarchy>() {
                                @Override
                                public void onResponse(Call<DCRLockParentHeirarchy> call, Response<DCRLockParentHeirarchy> response) {

                                    DCRLockParentHeirarchy dcrLockParentHeirarchy = response.body();
                                    // Only a non-null body with status 1 fills the spinner;
                                    // otherwise a toast is shown and the spinner keeps no adapter,
                                    // so save is refused.
                                    if ((dcrLockParentHeirarchy != null) && (dcrLockParentHeirarchy.getStatus() == 1)) {
                                        parentHeirarchies = new ArrayList<>();
                                        parentHeirarchies1 = new ArrayList<>();
                                        // The response is also kept in the activity field of the
                                        // same name, which the local variable here hides.
                                        DCRActivityLockReleasePerUserListActivity.this.dcrLockParentHeirarchy = response.body();
                                        // Collect the current user and everyone above them in the hierarchy
                                        for (int i = 0; i < dcrLockParentHeirarchy.getList().size(); i++) {
                                            // A name equal to the logged-in user starts the copy
                                            // from that index to the end. With five entries and a
                                            // match at index 2, entries 2, 3 and 4 are added. A
                                            // name that appears twice adds its tail a second time.
                                            if (dcrLockParentHeirarchy.getList().get(i).getUserName().equals(PreferenceUtils.getUserName(DCRActivityLockReleasePerUserListActivity.this))) {
                                                for (int j = i; j < dcrLockParentHeirarchy.getList().size(); j++) {
                                                    parentHeirarchies.add(dcrLockParentHeirarchy.getList().get(j).getUserName());
                                                    parentHeirarchies1.add(dcrLockParentHeirarchy.getList().get(j).getUserCode());
                                                }
                                            }
                                        }
                                        // The spinner field refers to the most recently built
                                        // dialog, because the callback runs after onClick has
                                        // assigned it.
                                        ArrayAdapter<String> adapter = new ArrayAdapter<>(DCRActivityLockReleasePerUserListActivity.this, R.layout.support_simple_spinner_dropdown_item, parentHeirarchies);
                                        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                        spinner.setAdapter(adapter);
                                        // getPosition returns the first matching index, which is 0
                                        // when the user was found, since the copied tail starts
                                        // with that user.
                                        spinnerPosition = adapter.getPosition(PreferenceUtils.getUserName(DCRActivityLockReleasePerUserListActivity.this));
                                        spinner.setSelection(spinnerPosition);
                                    } else {
                                        Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "Unable to load hierarchy, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<DCRLockParentHeirarchy> call, Throwable t) {
                                    Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "Unable to load hierarchy, please try again", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // The dialog is built even when offline; in that case no hierarchy request
                        // is made, the spinner stays without an adapter, and save only shows the
                        // missing-fields message.
                        AlertDialog.Builder builder = new AlertDialog.Builder(DCRActivityLockReleasePerUserListActivity.this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        @SuppressLint("InflateParams") View convertView = inflater.inflate(R.layout.dcr_alert_layout, null);
                        builder.setView(convertView);
                        builder.setCancelable(false);

                        final CustomFontTextView save_button = convertView.findViewById(R.id.button_two);
                        final CustomFontTextView cancel_button = convertView.findViewById(R.id.button_one);
                        final TextInputEditText text_dialog = convertView.findViewById(R.id.text_dialogAR);
                        // The reason is prefilled, so it is not empty unless the user clears it.
                        text_dialog.setText("N.A.");
                        spinner = (Spinner) convertView.findViewById(R.id.drop_down_dcr_unlock);
                        // Stored in a field so the save and cancel handlers can dismiss it.
                        dcrUnlockAlert = builder.create();
                        dcrUnlockAlert.show();
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Reads the code list at the same position as the chosen name,
                                // because both lists were filled in step.
                                selectedItem = parentHeirarchies1.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        save_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reason is trimmed before the checks. The checks run in this
                                // order: an empty or missing spinner list is refused, then an
                                // empty reason, then a reason longer than 250 characters; only
                                // then is the request built.
                                String reason = text_dialog.getText().toString().trim();
                                if ((spinner.getAdapter() == null || spinner.getAdapter().isEmpty()) && !reason.isEmpty()) {
                                    Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "Please Enter the feilds and try again", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (spinner.getAdapter() == null || spinner.getAdapter().isEmpty()) {
                                        Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "Please Enter the feilds and try again", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (reason.isEmpty()) {
                                            Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "Please Enter reason and try again", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (reason.length() > 250) {
                                                Toast.makeText(DCRActivityLockReleasePerUserListActivity.this, "Reason should be lesser than 250 characters", Toast.LENGTH_SHORT).show();
                                            } else {

                                                // A new request object replaces the previous one for
                                                // every save.
                                                mdcrlock = new DCRLockReleaseNew();
                                                mdcrlock.setReleased_by(PreferenceUtils.getUserCode(DCRActivityLockReleasePerUserListActivity.this));
                                                mdcrlock.setReleased_Reason(reason);
                                                mdcrlock.setCompany_Code(PreferenceUtils.getCompanyCode(DCRActivityLockReleasePerUserListActivity.this));
                                                // The activity flag is sent as a letter: FIELD as F,
                                                // ATTENDANCE as A, LEAVE as L; any other value
                                                // leaves it unset.
                                                if(mCurrentDCRLock.getActivity_Flag().equals("FIELD")){
                                                    mdcrlock.setActivity_Flag("F");
                                                }
                                                else if(mCurrentDCRLock.getActivity_Flag().equals("ATTENDANCE")){
                                                    mdcrlock.setActivity_Flag("A");
                                                }
                                                else if(mCurrentDCRLock.getActivity_Flag().equals("LEAVE")){
                                                    mdcrlock.setActivity_Flag("L");
                                                }
                                                mdcrlock.setDCR_Actual_Date(mCurrentDCRLock.getDCR_Actual_Date());
                                                mdcrlock.setUser_Code(mCurrentDCRLock.getUser_Code());
                                                // Holds the user code from the spinner, which stays
                                                // null if no item-selected event has fired.
                                                mdcrlock.setRequest_Released_By(selectedItem);

                                                // mdcrlock is complete at this point, which
                                                // updateDCRLockToRelease depends on.
                                                updateDCRLockToRelease();

                                                // The dialog closes as soon as the request starts,
                                                // whatever the server later returns.
                                                dcrUnlockAlert.dismiss();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        cancel_button.setOnClickListener(new View.OnClickListener() {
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
            // Reports zero when no list has been supplied.
            if (mDCRLockList != null) {
                return mDCRLockList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the view type that refreshAdapter stored on the row, which
            // onCreateViewHolder receives to choose the layout.
            return mDCRLockList.get(position).getView_Type();
        }
    }
}
