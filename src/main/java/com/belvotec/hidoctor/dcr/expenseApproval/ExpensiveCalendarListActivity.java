/*
 * Shows one expense claim's month as seven collapsible lists of dates: field days, attendance,
 * weekends, holidays, leave other than LOP, non-entered days and days applicable for the claim.
 * onCreate sets the layout, binds the views and reads the serialized model list from the intent
 * before it builds the lists, because every adapter is built from that data. Each section reads
 * only the first model's monthly expense record. Each section's header TextView shows that
 * section's count and toggles its list when tapped. All seven adapters share FieldViewHolder and
 * one row layout that holds a single date TextView.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RootActivity, which supplies the hideSoftKeyBoard call used on the home action.
 */
public class ExpensiveCalendarListActivity extends RootActivity {

    /**
     * The bound views below are filled by ButterKnife.bind in onCreate and stay null until then.
     * Each list pairs with a header TextView that shows its count and toggles it.
     */
    @Bind(R.id.expense_list_toolbar)
    Toolbar expenseApprovalToolbar;

    @Bind(R.id.calendar_field_recycler_view)
    EmptyRecyclerView fieldEmptyRecyclerView;

    @Bind(R.id.calendar_attendance_recycler_view)
    EmptyRecyclerView attendanceEmptyRecyclerView;

    @Bind(R.id.calendar_weekend_recycler_view)
    EmptyRecyclerView weekEndEmptyRecyclerView;

    @Bind(R.id.calendar_holidays_recycler_view)
    EmptyRecyclerView holidaysEmptyRecyclerView;

    @Bind(R.id.fieldTextView)
    TextView fieldTextView;

    @Bind(R.id.attendanceTextview)
    TextView attendanceTextview;

    @Bind(R.id.weekendtextview)
    TextView weekendtextview;

    @Bind(R.id.holidaytextview)
    TextView holidaytextview;

    @Bind(R.id.loprecyclerview)
    EmptyRecyclerView loprecyclerview;

    @Bind(R.id.exceptlop)
    TextView exceptlop;

    @Bind(R.id.nonentereddaysrecycler)
    EmptyRecyclerView nonentereddaysrecycler;

    @Bind(R.id.nonentereddays)
    TextView nonentereddays;

    @Bind(R.id.applicabledaysrecycler)
    EmptyRecyclerView applicabledaysrecycler;

    @Bind(R.id.applicabledays)
    TextView applicabledays;

    /**
     * Starts empty and is replaced by the intent's list in getIntentData. initUI reads element 0,
     * so by then the list needs at least one element; on an empty list get(0) throws
     * IndexOutOfBoundsException.
     */
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();

    /**
     * Adapters are created once in initUI and keep the references they were given. The first four
     * hold this list object, so assigning a new list to the field later does not reach them.
     */
    FieldAdapter fieldAdapter;

    AttendanceAdapter attendanceAdapter;

    WeekEndAdapter weekEndAdapter;

    HolidaysAdapter holidaysAdapter;

    LOPAdapter lopAdapter;

    NonEnteredDaysAdapter nonEnteredDaysAdapter;

    ApplicableDays applicableDays;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expensive_calendar_layout);
        // Binding has to follow setContentView, because the lookups search the inflated layout.
        // setUpToolbar and initUI then rely on the bound fields.
        ButterKnife.bind(this);
        // Must come before initUI, since every adapter and count label is built from the list this
        // sets.
        getIntentData();
        setUpToolbar();
        initUI();


    }
    /**
     * Replaces the list only when the intent carries extras, casting the serializable extra stored
     * under EXPENSE_APPROVAL_OBJECT. With no extras the empty initial list remains. If extras
     * exist but that key is absent, getSerializableExtra returns null and the field becomes null.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            expenseApprovalClaimDetailsModelList = (List<ExpenseApprovalClaimDetailsModel>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_OBJECT");

        }

    }

    private void setUpToolbar() {

        // Installing the toolbar comes first, because the getSupportActionBar calls below act on
        // the action bar it creates. The up button enabled here is handled in
        // onOptionsItemSelected.
        setSupportActionBar(expenseApprovalToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.expense_calendar_list));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));


    }
    /**
     * For each section, attaches a vertical LinearLayoutManager, creates the adapter, then labels
     * the header with the size of the section's list, or 0 when that list is null or empty. For
     * example, a field list of three entries gives the label Field (3). The first four adapters
     * receive the whole model list and find their section themselves; the last three receive the
     * section list directly. Finally it wires each header to show or hide its list.
     */
    private void initUI() {

        fieldEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fieldAdapter = new FieldAdapter(this, expenseApprovalClaimDetailsModelList);
        fieldEmptyRecyclerView.setAdapter(fieldAdapter);
        // The null test runs before size(), so a section missing from the record shows a zero
        // count and does not throw. All seven labels follow this pattern.
        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstFieldCount()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstFieldCount().size()>0){
            fieldTextView.setText("Field ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstFieldCount().size()+")");


        }else{
            fieldTextView.setText("Field (0)");

        }

        attendanceEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        attendanceAdapter = new AttendanceAdapter(this, expenseApprovalClaimDetailsModelList);
        attendanceEmptyRecyclerView.setAdapter(attendanceAdapter);

        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstAttendanceDays()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstAttendanceDays().size()>0){
            attendanceTextview.setText("Attendance ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstAttendanceDays().size()+")");


        }else{
            attendanceTextview.setText("Attendance (0)");

        }

        weekEndEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        weekEndAdapter = new WeekEndAdapter(this, expenseApprovalClaimDetailsModelList);
        weekEndEmptyRecyclerView.setAdapter(weekEndAdapter);

        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseWeekendList()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseWeekendList().size()>0){
            weekendtextview.setText("WeekEnd ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseWeekendList().size()+")");


        }else{
            weekendtextview.setText("WeekEnd (0)");

        }

        holidaysEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        holidaysAdapter = new HolidaysAdapter(this, expenseApprovalClaimDetailsModelList);
        holidaysEmptyRecyclerView.setAdapter(holidaysAdapter);

        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstHolidayList()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstHolidayList().size()>0){
            holidaytextview.setText("Holidays ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstHolidayList().size()+")");


        }else{
            holidaytextview.setText("Holiday (0)");

        }

        loprecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The LOP, non-entered and applicable-day adapters take the section list itself, which may
        // be null. Their constructors put an empty list in its place, so getItemCount returns 0.
        lopAdapter = new LOPAdapter(this, expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLsLeavDaysExceptLOP());
        loprecyclerview.setAdapter(lopAdapter);


        // This label repeats the null test that the adapter constructor applied to the same list,
        // so the shown count and the number of rows agree.
        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLsLeavDaysExceptLOP()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLsLeavDaysExceptLOP().size()>0){
            exceptlop.setText("Num of Leave days(Except LOP) ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLsLeavDaysExceptLOP().size()+")");


        }else{
            exceptlop.setText("Num of Leave days(Except LOP) (0)");

        }
        nonentereddaysrecycler.setLayoutManager(new LinearLayoutManager(this));
        nonEnteredDaysAdapter = new NonEnteredDaysAdapter(this, expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstNon_EnterDays());
        nonentereddaysrecycler.setAdapter(nonEnteredDaysAdapter);


        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstNon_EnterDays()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstNon_EnterDays().size()>0){
            nonentereddays.setText("Non entered days ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstNon_EnterDays().size()+")");


        }else{
            nonentereddays.setText("Non entered days (0)");

        }

        applicabledaysrecycler.setLayoutManager(new LinearLayoutManager(this));
        applicableDays = new ApplicableDays(this, expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstApplicable_Days_For_Claim());
        applicabledaysrecycler.setAdapter(applicableDays);


        if(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstApplicable_Days_For_Claim()!=null
                &&expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstApplicable_Days_For_Claim().size()>0){
            applicabledays.setText("Total Num of applicable days for claim ("+expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstApplicable_Days_For_Claim().size()+")");


        }else{
            applicabledays.setText("Total Num of applicable days for claim (0)");

        }



        // Tapping a section header shows or hides its list
        fieldTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, leads to VISIBLE. Taps
                // therefore alternate between hidden and shown, starting from the layout's initial
                // visibility.
                if (fieldEmptyRecyclerView!=null&&fieldEmptyRecyclerView.getVisibility()== View.VISIBLE) {
                    fieldEmptyRecyclerView.setVisibility(View.GONE);
                } else {
                    fieldEmptyRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        attendanceTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attendanceEmptyRecyclerView!=null&&attendanceEmptyRecyclerView.getVisibility()== View.VISIBLE) {
                    attendanceEmptyRecyclerView.setVisibility(View.GONE);
                } else {
                    attendanceEmptyRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        weekendtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weekEndEmptyRecyclerView!=null&&weekEndEmptyRecyclerView.getVisibility()== View.VISIBLE) {
                    weekEndEmptyRecyclerView.setVisibility(View.GONE);
                } else {
                    weekEndEmptyRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        holidaytextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holidaysEmptyRecyclerView!=null&&holidaysEmptyRecyclerView.getVisibility()== View.VISIBLE) {
                    holidaysEmptyRecyclerView.setVisibility(View.GONE);
                } else {
                    holidaysEmptyRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        exceptlop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loprecyclerview!=null&&loprecyclerview.getVisibility()== View.VISIBLE) {
                    loprecyclerview.setVisibility(View.GONE);
                } else {
                    loprecyclerview.setVisibility(View.VISIBLE);
                }
            }
        });
        nonentereddays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nonentereddaysrecycler!=null&&nonentereddaysrecycler.getVisibility()== View.VISIBLE) {
                    nonentereddaysrecycler.setVisibility(View.GONE);
                } else {
                    nonentereddaysrecycler.setVisibility(View.VISIBLE);
                }
            }
        });
        applicabledays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applicabledaysrecycler!=null&&applicabledaysrecycler.getVisibility()== View.VISIBLE) {
                    applicabledaysrecycler.setVisibility(View.GONE);
                } else {
                    applicabledaysrecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * The home item is the up arrow set in setUpToolbar; it hides the keyboard and finishes the
     * activity. Every item, home included, is still passed to super, and super's result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyBoard();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row holder shared by all seven adapters; it keeps the one TextView of
     * activity_calendar_list_items found at creation. It is an inner class, so it can only be
     * created with an enclosing activity instance, which the adapters, also inner, supply.
     */
    public class FieldViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;

        public FieldViewHolder(View view) {
            super(view);
            dateTextView = (TextView) view.findViewById(R.id.field_list_items);

        }

    }

/**
 * Lists field-day dates from the first model's monthly record. It keeps the list passed in, not a
 * copy, and reads element 0 again on every call. The row count and the rows therefore reflect that
 * record's field list at the moment RecyclerView asks.
 */
private class FieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ExpensiveCalendarListActivity mContext;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public FieldAdapter(ExpensiveCalendarListActivity mContext, List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
       this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList;
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // params while leaving RecyclerView to add the row itself. All seven adapters use this
        // same layout.
        View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
        return new FieldViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here always returns a FieldViewHolder.
        FieldViewHolder viewHolder = (FieldViewHolder) holder;
        // Each row shows the entry's getDcrActualDate, passed through DateHelper.getDisplayFormat
        // with the pattern string yyyy-MM-dd. Position stays below getItemCount, so the get stays
        // within the list.
        viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstFieldCount().get(position).getDcrActualDate(),
                "yyyy-MM-dd"));
    }
    public int getItemCount() {
        // A null field list counts as 0 rows, so onBindViewHolder is never called for it. Element
        // 0 of the model list must still exist.
        return expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstFieldCount() == null ? 0
                : expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstFieldCount().size();
    }
}


/**
 * Works like FieldAdapter but reads the attendance-days list of the first model's monthly record.
 */
private class AttendanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ExpensiveCalendarListActivity mContext;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public AttendanceAdapter(ExpensiveCalendarListActivity mContext,List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
       this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList;
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
        return new FieldViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldViewHolder viewHolder = (FieldViewHolder) holder;
        viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstAttendanceDays().get(position).getDcrActualDate(),
                "yyyy-MM-dd"));
    }
    public int getItemCount() {
        return expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstAttendanceDays() == null ? 0
                : expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstAttendanceDays().size();
    }
}

/**
 * Works like FieldAdapter over the weekend list. Unlike the others, its rows read getDate and not
 * getDcrActualDate.
 */
private class WeekEndAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ExpensiveCalendarListActivity mContext;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public WeekEndAdapter(ExpensiveCalendarListActivity mContext,List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
       this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList;
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
        return new FieldViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldViewHolder viewHolder = (FieldViewHolder) holder;
        viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseWeekendList().get(position).getDate(),
                "yyyy-MM-dd"));


    }
    public int getItemCount() {
        return expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseWeekendList() == null ? 0
                : expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseWeekendList().size();
    }
}

/**
 * Works like FieldAdapter over the holiday list, with each row's date taken from getHolidayDate.
 */
private class HolidaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ExpensiveCalendarListActivity mContext;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public HolidaysAdapter(ExpensiveCalendarListActivity mContext,List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList) {
       this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList;
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
        return new FieldViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldViewHolder viewHolder = (FieldViewHolder) holder;
        viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstHolidayList().get(position).getHolidayDate(),
                "yyyy-MM-dd"));
    }
    public int getItemCount() {
        return expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstHolidayList() == null ? 0
                : expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstHolidayList().size();
    }
}

/**
 * Holds the leave-days-except-LOP section list itself, not the model list. Rows index it directly
 * by position, with no element-0 lookup.
 */
private class LOPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ExpensiveCalendarListActivity mContext;
    List<ExpenseApprovalClaimDetailsModel.lsLeavDaysExceptLOP> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public LOPAdapter(ExpensiveCalendarListActivity mContext,List<ExpenseApprovalClaimDetailsModel.lsLeavDaysExceptLOP> expenseApprovalClaimDetailsModelList) {
       // A null section is replaced by a new empty list, so getItemCount returns 0 and never calls
       // size() on null. For example, a record without this section shows no rows, which matches
       // the (0) in its label.
       this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList != null ? expenseApprovalClaimDetailsModelList : new ArrayList<ExpenseApprovalClaimDetailsModel.lsLeavDaysExceptLOP>();
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
        return new FieldViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldViewHolder viewHolder = (FieldViewHolder) holder;
        viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(position).getDcrActualDate(),
                "yyyy-MM-dd"));
    }
    public int getItemCount() {
        return expenseApprovalClaimDetailsModelList.size();
    }
}

    /**
     * Works like LOPAdapter over the non-entered-days list; the constructor replaces a null list
     * with an empty one.
     */
    private class NonEnteredDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ExpensiveCalendarListActivity mContext;
        List<ExpenseApprovalClaimDetailsModel.lstNon_EnterDays> expenseApprovalClaimDetailsModelList = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public NonEnteredDaysAdapter(ExpensiveCalendarListActivity mContext,List<ExpenseApprovalClaimDetailsModel.lstNon_EnterDays> expenseApprovalClaimDetailsModelList) {
           this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList != null ? expenseApprovalClaimDetailsModelList : new ArrayList<ExpenseApprovalClaimDetailsModel.lstNon_EnterDays>();
            this.mContext = mContext;
            this.layoutInflater = LayoutInflater.from(mContext);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
            return new FieldViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FieldViewHolder viewHolder = (FieldViewHolder) holder;
            viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(position).getDcrActualDate(),
                    "yyyy-MM-dd"));
        }
        public int getItemCount() {
            return expenseApprovalClaimDetailsModelList.size();
        }
    }

    /**
     * Works like LOPAdapter over the list of days applicable for the claim, again replacing null
     * with an empty list. initUI stores it in the applicableDays field.
     */
    private class ApplicableDays extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ExpensiveCalendarListActivity mContext;
        List<ExpenseApprovalClaimDetailsModel.lstApplicable_Days_For_Claim> expenseApprovalClaimDetailsModelList = new ArrayList<>();
        private LayoutInflater layoutInflater;

        public ApplicableDays(ExpensiveCalendarListActivity mContext,List<ExpenseApprovalClaimDetailsModel.lstApplicable_Days_For_Claim> expenseApprovalClaimDetailsModelList) {
           this. expenseApprovalClaimDetailsModelList= expenseApprovalClaimDetailsModelList != null ? expenseApprovalClaimDetailsModelList : new ArrayList<ExpenseApprovalClaimDetailsModel.lstApplicable_Days_For_Claim>();
            this.mContext = mContext;
            this.layoutInflater = LayoutInflater.from(mContext);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rowView = mContext.getLayoutInflater().inflate(R.layout.activity_calendar_list_items, parent, false);
            return new FieldViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FieldViewHolder viewHolder = (FieldViewHolder) holder;
            viewHolder.dateTextView.setText(DateHelper.getDisplayFormat(expenseApprovalClaimDetailsModelList.get(position).getDcrActualDate(),
                    "yyyy-MM-dd"));
        }
        public int getItemCount() {
            return expenseApprovalClaimDetailsModelList.size();
        }
    }

}
