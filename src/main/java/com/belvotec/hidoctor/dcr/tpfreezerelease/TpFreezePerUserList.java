/*
 * Shows the TP freeze entries of one user for one month and year, and lets the logged-in user ask
 * for one of them to be released. onCreate reads the target user and period from the intent, and
 * getDCRLockList fetches the entries through DCRHeaderRepository. refreshAdapter then turns them
 * into a flat list where each month starts with a header row, and the inner adapter renders that
 * list. Tapping an item loads the approval hierarchy into a spinner inside a dialog and checks the
 * reason typed there. It then fills the shared dcrLockRelease field, and updateDCRLockToRelease
 * sends it and reloads the list on success.
 */
package com.belvotec.hidoctor.dcr.tpfreezerelease;

import android.content.Context;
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
import com.belvotec.hidoctor.API.model.DPMMappingForModel;
import com.belvotec.hidoctor.API.model.TPFreezeRelease;
import com.belvotec.hidoctor.API.service.DCRLockGetParentHierarchy;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DPMRepository;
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

/**
 * The extras month, year and user_Code drive the list request, and employee_name becomes the
 * action bar title whenever nothing is selected.
 */
public class TpFreezePerUserList extends RootActivity {

    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    TextView emptyText;
    /**
     * Reset to 0 before every fetch; when it is above 0, updateActionBar shows a count instead of
     * the employee name.
     */
    int selectedCount = 0;
    /**
     * Counts the fetched entries only; the month header rows added by refreshAdapter are not
     * included.
     */
    int totalCount = 0;
    ActionBar mActionBar;
    MenuItem selectAll,refresh,viewHistory;
    DCRLockListForSelectedUserRecyclerAdapter mDCRLockListForSelectedUserRecyclerAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * These four codes pick which part of a year-month-day string formatDate returns.
     */
    public static final int DATE_PARAMETER_DAY = 0;
    public static final int DATE_PARAMETER_MONTH = 1;
    public static final int DATE_PARAMETER_STRING = 2;
    public static final int DATE_PARAMETER_YEAR = 3;
    String name,loginUserFullIndex,userCode;
    /**
     * Indexed by month number minus one, so month 1 maps to index 0.
     */
    public static String[] monthArray = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * The last list the repository delivered; it stays null until the first successful fetch, and
     * a failed fetch leaves the previous list in place.
     */
    ArrayList<DCRLockRelease> mDCRLockReleaseList;
    DCRLockParentHeirarchy dcrLockParentHeirarchy;
    /**
     * Built by the dialog's submit handler and read by updateDCRLockToRelease, so it must be
     * filled before that call.
     */
    TPFreezeRelease dcrLockRelease;
    /**
     * Holds the dialog of the most recently tapped row; the repository callbacks and button
     * handlers all dismiss it through this field.
     */
    AlertDialog dcrUnlockAlert;
    List<Accompanist> mAccompanist;
    TextView mMonthTextView;
    /**
     * Reassigned to the spinner of each new dialog; the hierarchy callback fills whichever spinner
     * this field holds when the response arrives.
     */
    Spinner spinner;
    int month, year;

    int spinnerPosition, index;

    /**
     * The user code chosen in the spinner, looked up in parentHeirarchies1 at the selected
     * position.
     */
    String selectedItem;
    ArrayList<String> EmployeeName;
    DPMRepository dpmRepository;
    private List<DPMMappingForModel> dpmMappingForModelList = new ArrayList<DPMMappingForModel>();
    private List<DPMMappingForModel> dpmMappingForModelTempList = new ArrayList<DPMMappingForModel>();
    /**
     * Parallel lists filled by the hierarchy response: names are shown in the spinner, and the
     * codes at the same index are what the request sends.
     */
    ArrayList<String> parentHeirarchies,parentHeirarchies1;
    ArrayList<TPFreezeRelease> mdcrlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intializeViews must run before setUpRecyclerView, because it looks up the recycler view.
        // The first updateActionBar call runs with selectedCount at 0, so it is the call that
        // assigns mActionBar. Missing month or year extras read as 0.
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcrlock_list);
        if (null != getIntent()) {
            month = getIntent().getExtras().getInt("month");
            year = getIntent().getExtras().getInt("year");
            name = getIntent().getExtras().getString("employee_name");
            userCode=getIntent().getExtras().getString("user_Code");
        }
        intializeViews();
        setUpRecyclerView();
        addListeners();
        updateActionBar();
        getDCRLockList();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The history item is hidden and disabled. select_all is kept in a field, but
        // onOptionsItemSelected has no case for it.
        getMenuInflater().inflate(R.menu.dcr_lock_list_menu, menu);
        selectAll = menu.findItem(R.id.select_all);
        refresh = menu.findItem(R.id.refresh);
        viewHistory = menu.findItem(R.id.view_history);
        viewHistory.setEnabled(false);
        viewHistory.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and refresh repeats the fetch; every other item goes to the
        // superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish() ;
            return true;
        }
        switch (item.getItemId()) {
            case R.id.refresh:
                getDCRLockList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void intializeViews() {
        // The fixed empty message and the empty view are both set here, before any adapter exists.
        mEmptyView = findViewById(R.id.empty_view);
        emptyText = (TextView) findViewByIdInContent(R.id.text_per_user_list);
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.dcr_lock_recyclerview);
        mMonthTextView = (TextView) findViewById(R.id.month_text_view);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
        emptyText.setText("No TP freeze Lock Found");
        dpmRepository = new DPMRepository(this);
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void getDCRLockList(){
        // Without a network nothing happens: no request is sent, no message appears and the
        // current rows stay.
        if (NetworkUtils.isNetworkAvailable(this)) {
            CommonUtil.showProgressDialog(this);
            selectedCount = 0;
            updateActionBar();
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(TpFreezePerUserList.this);
            // The listener is registered before GetTpFreezeListPerUser is called, so it is in
            // place when the result comes back.
            dcrHeaderRepository.SetTPUnfreezeList(new DCRHeaderRepository.GetTPUnfreezeList() {
                @Override
                public void onSuccess(List<DCRLockRelease> mDCRLockRelease) {
                    CommonUtil.dismissProgressDialog();
                    mDCRLockReleaseList = (ArrayList<DCRLockRelease>) mDCRLockRelease;
                    refreshAdapter();
                }

                @Override
                public void onFailure(String errorMsg) {
                    CommonUtil.dismissProgressDialog();
                    // refreshAdapter rebuilds from the last successful list, so after a failure
                    // the old rows stay on screen and the error is shown as a toast.
                    refreshAdapter();
                    Toast.makeText(TpFreezePerUserList.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
            dcrHeaderRepository.GetTpFreezeListPerUser(this,userCode,month,year);

        }
    }

    private void updateDCRLockToRelease() {
        // The dialog is closed first, so when offline it simply disappears and no request is sent.
        dcrUnlockAlert.dismiss();
        if(NetworkUtils.isNetworkAvailable(this)){
            CommonUtil.showProgressDialog(this);
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(TpFreezePerUserList.this);
            dcrHeaderRepository.SetUpdateTPUnfreezeList(new DCRHeaderRepository.UpdateTPUnfreezeList() {
                @Override
                public void onSuccess(String message) {
                    // Only a non-null message counts as success; only then is the list fetched
                    // again to show the released state.
                    if (message!=null){
                        CommonUtil.dismissProgressDialog();
                        Toast.makeText(TpFreezePerUserList.this, message, Toast.LENGTH_SHORT).show();
                        getDCRLockList();
                    }else {
                        CommonUtil.dismissProgressDialog();
                        Toast.makeText(TpFreezePerUserList.this, "error occured",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    CommonUtil.dismissProgressDialog();
                    Toast.makeText(TpFreezePerUserList.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
            // The repository takes a list, so the single request is wrapped in a one-element list.
            ArrayList<TPFreezeRelease> mlist = new ArrayList<>();
            mlist.add(dcrLockRelease);
            dcrHeaderRepository.UpdateTpFreezeRelease(TpFreezePerUserList.this,mlist);
        }
    }

    private void updateActionBar() {
        // The count branch relies on mActionBar, which is assigned only by the else branch.
        if (selectedCount > 0) {
            String titleText = String.format(getResources().getString(R.string.no_selected_count_text), String.valueOf(selectedCount));
            mActionBar.setTitle(titleText);
        } else {
            mActionBar = getSupportActionBar();
            mActionBar.setTitle(name);
        }
    }
    /**
     * Turns the fetched entries into a flat list with a header row before each change of month.
     * Example: two entries in month 03 of one year and one in month 04 give header, item, item,
     * header, item. Only consecutive entries are merged, so if a month appears again later in
     * unsorted input it gets a second header.
     */
    private void refreshAdapter() {
        List<DCRLockRelease> dcrLockList = new ArrayList<>();
        if (mDCRLockReleaseList != null && !mDCRLockReleaseList.isEmpty()) {
            // Starts empty so the first entry always opens a header.
            String listedMonth = "";
            for (DCRLockRelease dcrLockReleaseForSelectedUser : mDCRLockReleaseList) {
                String monthName = getHeaderName(dcrLockReleaseForSelectedUser.getTP_Date());

                if (!listedMonth.equalsIgnoreCase(monthName)) {
                    // New month: insert a header row before the item
                    int monthNo = Integer.parseInt(formatDate(dcrLockReleaseForSelectedUser.getTP_Date(), DATE_PARAMETER_MONTH));
                    String  year=DateHelper.getYearOnly(dcrLockReleaseForSelectedUser.getTP_Date(),"yyyy-MM-dd");
                    listedMonth = monthArray[monthNo-1]+" - "+ year;
                    DCRLockRelease mdcrLockRelease = new DCRLockRelease();
                    mdcrLockRelease.setLocked_Date(listedMonth);
                    mdcrLockRelease.setView_Type(DCRLockListForSelectedUserRecyclerAdapter.VIEW_TYPE_MONTH);
                    dcrLockList.add(mdcrLockRelease);
                } else {
                    // Only entries that repeat the current month are tagged here; the first entry
                    // after a header is added with whatever view type it already carries.
                    dcrLockReleaseForSelectedUser.setView_Type(DCRLockListForSelectedUserRecyclerAdapter.VIEW_TYPE_ITEM);
                }
                dcrLockList.add(dcrLockReleaseForSelectedUser);
            }
            totalCount = mDCRLockReleaseList.size();
        } else {
            totalCount = 0;
        }
        // A new adapter is created on every refresh instead of updating the existing one, so
        // scroll position and row state start over.
        mDCRLockListForSelectedUserRecyclerAdapter = new DCRLockListForSelectedUserRecyclerAdapter(this, dcrLockList);
        mEmptyRecyclerView.setAdapter(mDCRLockListForSelectedUserRecyclerAdapter);
    }

    private String formatDate(String sourceDate, int parameter) {
        // Expects year-month-day text split on '-': index 0 is the year, 1 the month and 2 the
        // day. Input with fewer than three parts throws here whatever the parameter, because
        // formatedDate is built first.
        String date[] = sourceDate.split("-");
        String formatedDate = date[2] + "/" + date[1] + "/" + date[0];
        switch (parameter) {
            case DATE_PARAMETER_DAY:
                return date[2];
            case DATE_PARAMETER_MONTH:
                return date[1];
            case DATE_PARAMETER_YEAR:
                return date[0];
            case DATE_PARAMETER_STRING:
            default:
                // The STRING code and any unknown code both return day/month/year joined with
                // slashes.
                return formatedDate;
        }
    }

    /**
     * Builds the same header text as refreshAdapter, such as the month name, a dash and the year.
     * The year is parsed as an int, so leading zeros are dropped. A month outside 1 to 12 goes out
     * of bounds in monthArray.
     */
    private String getHeaderName(String sourceDate) {
        int monthNo = Integer.parseInt(formatDate(sourceDate, DATE_PARAMETER_MONTH));
        int year = Integer.parseInt(formatDate(sourceDate, DATE_PARAMETER_YEAR));
        return monthArray[monthNo - 1] + " - " + year;
    }



    /**
     * This method has no body; click handling is attached per row in onBindViewHolder.
     */
    private void addListeners() {
    }
    /**
     * Holds the views of the item layout. MonthViewHolder extends it, so its constructor also runs
     * all of these lookups on the header layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mDCRSelectimageView;
        final TextView mDCRActualDateText, mDCRLockDateText,mUnapprovedreason,mUnapprovedby,mCpName,mWorkCategory,mWorkPlace,mDcrType,mDcrDate,mLockTypeText;

        public ViewHolder(View view) {
            super(view);
            mDCRSelectimageView = (ImageView) view.findViewById(R.id.dcr_select_image_View);
            mDCRActualDateText = (TextView) view.findViewById(R.id.actual_date_text);
            mDCRLockDateText = (TextView) view.findViewById(R.id.locked_date_text);
            mLockTypeText=(TextView) view.findViewById(R.id.lock_type_text);
            mUnapprovedreason=(TextView) view.findViewById(R.id.Unapproved_reason);
            mUnapprovedby=(TextView) view.findViewById(R.id.Unapproved_by);
            mDcrDate=(TextView) view.findViewById(R.id.dcr_date);
            mDcrType=(TextView) view.findViewById(R.id.dcr_type);
            mWorkPlace=(TextView) view.findViewById(R.id.work_place_tp);
            mWorkCategory=(TextView) view.findViewById(R.id.work_category);
            mCpName=(TextView) view.findViewById(R.id.cp_name);
        }

    }

    /**
     * Adds the header text view. onBindViewHolder uses instanceof on this class to tell header
     * rows from item rows.
     */
    public static class MonthViewHolder extends ViewHolder {
        final TextView mDCRLockMonthText;

        public MonthViewHolder(View view) {
            super(view);
            mDCRLockMonthText = (TextView) view.findViewById(R.id.dcr_lock_month);
        }
    }

    /**
     * A non-static inner class, so it reads and writes the activity's fields, such as userCode,
     * spinner, dcrUnlockAlert and dcrLockRelease, directly.
     */
    public class DCRLockListForSelectedUserRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<DCRLockRelease> mDCRLockList;
        TpFreezePerUserList mActivity;
        public static final int VIEW_TYPE_ITEM = 0;
        public static final int VIEW_TYPE_MONTH = 1;
        public DCRLockListForSelectedUserRecyclerAdapter(Context context, List<DCRLockRelease> dcrLockRelease) {
            // The context must be this activity; any other context fails the cast.
            this.mActivity = (TpFreezePerUserList) context;
            this.mDCRLockList = dcrLockRelease;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Returns null for any view type other than the two constants.
            ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.dcr_lock_for_selected_user_list_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
            } else if (viewType == VIEW_TYPE_MONTH) {
                View view = mActivity.getLayoutInflater().inflate(R.layout.dcr_lock_for_selected_user_list_month_item, viewGroup, false);
                viewHolder = new MonthViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            // Header rows only show the month text that refreshAdapter stored in Locked_Date.
            if (viewHolder instanceof MonthViewHolder) {
                final MonthViewHolder monthViewHolder = (MonthViewHolder) viewHolder;
                monthViewHolder.mDCRLockMonthText.setText(mDCRLockList.get(position).getLocked_Date());
            } else {
                final DCRLockRelease mDCRLockRelease = mDCRLockList.get(position);
                // The icon reflects isSelected. Nothing in this activity sets that flag, so rows
                // show the add icon unless the fetched data sets it.
                if (mDCRLockRelease.isSelected) {
                    viewHolder.mDCRSelectimageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_green_selected));
                } else {
                    viewHolder.mDCRSelectimageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_activity_add_new));
                }
                viewHolder.mDCRLockDateText.setText("TP FREEZE");
                // The actual-date text is still formatted on the next line, but it stays hidden.
                viewHolder.mDCRActualDateText.setVisibility(View.GONE);
                viewHolder.mDCRActualDateText.setText(String.format(getResources().getString(R.string.actual_date_text), DateHelper.getDisplayFormat(mDCRLockRelease.getDCR_Actual_Date(), "yyyy-MM-dd")));
                viewHolder.mDcrDate.setVisibility(View.VISIBLE);
                viewHolder.mDcrType.setVisibility(View.VISIBLE);
                viewHolder.mWorkPlace.setVisibility(View.VISIBLE);
                viewHolder.mWorkCategory.setVisibility(View.VISIBLE);
                viewHolder.mCpName.setVisibility(View.VISIBLE);
                viewHolder.mUnapprovedreason.setVisibility(View.GONE);
                viewHolder.mUnapprovedby.setVisibility(View.GONE);
                viewHolder.mDcrDate.setText("TP Date - "+mDCRLockRelease.getTP_Date());
                viewHolder.mDcrType.setText("TP Type - "+mDCRLockRelease.getActivity_Code());
                viewHolder.mWorkPlace.setText("Work Place - "+mDCRLockRelease.getWork_Area());
                viewHolder.mWorkCategory.setText("Work Category - "+mDCRLockRelease.getCategory());
                // An empty CP name is shown as N.A instead of a blank value.
                if(mDCRLockRelease.getCP_name().equalsIgnoreCase("")){
                    viewHolder.mCpName.setText("Beat/Patch Plan - N.A");
                }else{
                    viewHolder.mCpName.setText("Beat/Patch Plan - "+mDCRLockRelease.getCP_name());
                }

                // A tap starts the hierarchy request and builds the dialog at the same time.
                // Retrofit delivers the response on the main thread after this handler returns, so
                // the spinner field already points at this dialog's spinner when the response
                // fills it.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(TpFreezePerUserList.this)){
                            RetrofitAPIBuilder.getInstance().create(DCRLockGetParentHierarchy.class).getParentHierarchy(PreferenceUtils.getCompanyCode(TpFreezePerUserList.this), userCode).
                                    enqueue(new Callback<DCRLockParentHeirarchy>() {
                                        @Override
                                        public void onResponse(Call<DCRLockParentHeirarchy> call, Response<DCRLockParentHeirarchy> response) {
                                            DCRLockParentHeirarchy mdcrlock = response.body();
                                            // Lists are only rebuilt on status 1; otherwise the
                                            // spinner keeps no adapter, and the submit check
                                            // reports missing fields.
                                            if (mdcrlock != null && mdcrlock.getStatus() == 1) {
                                                parentHeirarchies = new ArrayList<>();
                                                parentHeirarchies1 = new ArrayList<>();
                                                dcrLockParentHeirarchy = response.body();
                                                // Finds the logged-in user by name and copies that
                                                // user and every later entry. Example: for A, B, C,
                                                // D with the logged-in user B, the names become B,
                                                // C, D and the codes follow in the same order. If
                                                // the name is not found, both lists stay empty.
                                                for (int i = 0; i < mdcrlock.getList().size(); i++) {
                                                    if (mdcrlock.getList().get(i).getUserName().equals(PreferenceUtils.getUserName(TpFreezePerUserList.this))) {
                                                        // Collect the logged-in user and everyone after them in the hierarchy
                                                        for (int j = i; j < mdcrlock.getList().size(); j++) {
                                                            parentHeirarchies.add(mdcrlock.getList().get(j).getUserName());
                                                            parentHeirarchies1.add(mdcrlock.getList().get(j).getUserCode());
                                                        }

                                                    }
                                                }
                                                ArrayAdapter<String> areadet = new ArrayAdapter<String>(TpFreezePerUserList.this, R.layout.support_simple_spinner_dropdown_item, parentHeirarchies);
                                                areadet.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                                spinner.setAdapter(areadet);
                                                // When the lists are not empty, the logged-in user
                                                // is their first entry, so the selection lands on
                                                // index 0.
                                                spinnerPosition = areadet.getPosition(PreferenceUtils.getUserName(TpFreezePerUserList.this));
                                                spinner.setSelection(spinnerPosition);
                                            } else {
                                                Toast.makeText(TpFreezePerUserList.this, "Unable to load hierarchy, please try again", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<DCRLockParentHeirarchy> call, Throwable t) {
                                            Toast.makeText(TpFreezePerUserList.this, "Unable to load hierarchy, please try again", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }


                        AlertDialog.Builder builder = new AlertDialog.Builder(TpFreezePerUserList.this);
                        final LayoutInflater inflater = (LayoutInflater)
                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View dialogView = inflater.inflate(R.layout.dcr_alert_layout, null);
                        builder.setView(dialogView);
                        // Not cancelable, so only the two buttons close the dialog.
                        builder.setCancelable(false);
                        CustomFontTextView canceltext=(CustomFontTextView)dialogView.findViewById(R.id.button_two);
                        CustomFontTextView oktext=(CustomFontTextView)dialogView.findViewById(R.id.button_one);
                        final TextInputEditText text=(TextInputEditText)dialogView.findViewById(R.id.text_dialogAR);

                        spinner=(Spinner)dialogView.findViewById(R.id.drop_down_dcr_unlock);
                        dcrUnlockAlert=builder.create();

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Maps the spinner position to a user code through the parallel
                                // list; selectedItem keeps the last selection across dialogs.
                                selectedItem = parentHeirarchies1.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        dcrUnlockAlert.show();
                        // The view bound to R.id.button_two validates the input and submits the
                        // request.
                        canceltext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String reason=text.getText().toString().trim();
                                // The first two branches give the same message. Together they
                                // block sending whenever the spinner has no entries, whether or
                                // not a reason was typed.
                                boolean noApprovers = spinner.getAdapter() == null || spinner.getAdapter().isEmpty();
                                if ((noApprovers && !reason.isEmpty() )){
                                    Toast.makeText(TpFreezePerUserList.this,"Please Enter the feilds and try again",Toast.LENGTH_SHORT).show();
                                }else if ((noApprovers)){
                                    Toast.makeText(TpFreezePerUserList.this,"Please Enter the feilds and try again",Toast.LENGTH_SHORT).show();
                                }else if (reason.isEmpty()){
                                    Toast.makeText(TpFreezePerUserList.this,"Please Enter reason and try again",Toast.LENGTH_SHORT).show();
                                }else if (reason.length()>250){
                                    Toast.makeText(TpFreezePerUserList.this,"Reason should be lesser than 250 characters",Toast.LENGTH_SHORT).show();
                                }else{
                                    // Copies the row's TP date, activity code and user code.
                                    // Request_Released_By is the user code chosen in the spinner,
                                    // and Released_By is the logged-in user's code.
                                    dcrLockRelease = new TPFreezeRelease();
                                    dcrLockRelease.setRequest_Released_By(selectedItem);
                                    dcrLockRelease.setReleased_Reason(reason);
                                    dcrLockRelease.setTP_Date(mDCRLockRelease.getTP_Date());
                                    dcrLockRelease.setActivity_Code(mDCRLockRelease.getActivity_Code());
                                    dcrLockRelease.setUser_Code(mDCRLockRelease.getUser_Code());
                                    dcrLockRelease.setCompany_Code(PreferenceUtils.getCompanyCode(TpFreezePerUserList.this));
                                    dcrLockRelease.setReleased_By(PreferenceUtils.getUserCode(TpFreezePerUserList.this));
                                    dcrLockRelease.setCompany_Id(PreferenceUtils.getCompanyId(TpFreezePerUserList.this));
                                    updateDCRLockToRelease();
                                    dcrUnlockAlert.dismiss();
                                }
                            }
                        });
                        // The view bound to R.id.button_one closes the dialog without sending
                        // anything.
                        oktext.setOnClickListener(new View.OnClickListener() {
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
            // Returns 0 before any list is attached, so an adapter built from a null list shows
            // nothing.
            return mDCRLockList != null ? mDCRLockList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the view type stored on each entry, which onCreateViewHolder uses to choose
            // the header or item layout.
            return mDCRLockList.get(position).getView_Type();
        }
    }
}
