/*
 * Shows a day-by-day list of expense claim entries, with one inflated row per entry. Each row
 * shows the weekday, the day of month, the expense name, the amount, a status colour with a label,
 * and remarks. onCreate binds views, creates the repository and reads an optional ExpenseClaim
 * extra. It then registers a listener and asks the repository for all expense details. Rows are
 * built only when the success callback gets a non-empty list. The bottom layout and the toolbar
 * home item both leave through onBackPressed.
 */
package com.belvotec.hidoctor.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpClaimRequestDayWiseListActivity extends AppCompatActivity
{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until the success callback stores a copy of the repository's result; the row builder
     * iterates over it.
     */
    List<ExpenseClaim> expenseClaimList;
    /**
     * Starts as an empty ExpenseClaim and is replaced by the intent extra when one is present. The
     * row loop declares its own variable with the same name, which hides this field inside the
     * loop.
     */
    ExpenseClaim expenseClaimObject;
    ExpenseClaimRepository expenseClaimRepository;
    /**
     * Bound to the bottom layout; clickEventBinder makes a tap on it act as the back button.
     */
    @Bind(R.id.bottomlayout)
    View goBack;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds the toolbar and
        // bottom layout inside it.
        setContentView(R.layout.activity_exp_claim_request_day_wise_list);
        // On tablets, both the navigation bar and the status bar are hidden for this screen.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Binding must come before setUpToolBar and clickEventBinder, which use toolbar and
        // goBack.
        ButterKnife.bind(this);
        // The repository must exist before getExpenseDateDetailsFromLocalDB registers its listener
        // on it.
        initializeObjects();
        setUpToolBar();
        // Runs after initializeObjects, so an extra from the caller replaces the default empty
        // object instead of being overwritten by it.
        getIntentData();
        getExpenseDateDetailsFromLocalDB();

        clickEventBinder();


    }

    private void clickEventBinder()
    {
               goBack.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {

                      onBackPressed();
                   }
               });
    }

    /**
     * When the EXPENSE_OBJECT extra is absent, the empty object created in initializeObjects stays
     * in place.
     */
    private void getIntentData()
    {
        if (getIntent().getSerializableExtra("EXPENSE_OBJECT") != null)
        {
            expenseClaimObject = (ExpenseClaim) getIntent().getSerializableExtra("EXPENSE_OBJECT");
        }
    }

    private void initializeObjects()
    {

        expenseClaimRepository = new ExpenseClaimRepository(this);
        expenseClaimObject = new ExpenseClaim();
    }

    /**
     * The listener is registered before the request, so the repository has a callback to deliver
     * to. A null or empty result, or a failure, leaves the list unset and the screen without rows.
     */
    private void getExpenseDateDetailsFromLocalDB()
    {
        expenseClaimRepository.setExpenseClaimEntryAPIListner(new ExpenseClaimRepository.GetExpenseClaimEntryAPIListnerCB()
        {
            @Override
            public void getExpClaimEntryDataSuccessCB(List<ExpenseClaim> expenseClaimResultList)
            {
                if (expenseClaimResultList != null && expenseClaimResultList.size() > 0)
                {
                    // The list is copied, so later changes to the repository's list do not alter
                    // what this screen iterates.
                    expenseClaimList = new ArrayList<>(expenseClaimResultList);
                    onBindExpenseDateDetailList();
                }
            }

            @Override
            public void getExpClaimEntryDataFailureCB(String errorMsg)
            {

            }
        });
        expenseClaimRepository.getAllExpenseDetails();
    }

    /**
     * Clears the container first so that a repeated success callback replaces the rows instead of
     * appending duplicates. It then inflates, fills and adds one row per entry, in list order.
     */
    private void onBindExpenseDateDetailList()
    {
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.expDatesBindingParentView);
        parentLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (final ExpenseClaim expenseClaimObject : expenseClaimList)
        {
            // Inflated without a parent; the row is attached to the container at the end of each
            // loop pass.
            View expDateListItemView = inflater.inflate(R.layout.exp_claim_date_wise_list_items, null);
            RelativeLayout statusBackground = (RelativeLayout) expDateListItemView.findViewById(R.id.statusBackground);
            RelativeLayout editAndSubmitParentView=(RelativeLayout)expDateListItemView.findViewById(R.id.editandsubmitparentview);
            CustomFontTextView claimDateText = (CustomFontTextView) expDateListItemView.findViewById(R.id.claimDate1);
            CustomFontTextView claimDayText = (CustomFontTextView) expDateListItemView.findViewById(R.id.claimDay1);
            CustomFontTextView expenseNameText = (CustomFontTextView) expDateListItemView.findViewById(R.id.expenseName);
            CustomFontTextView statusAndCategoryText = (CustomFontTextView) expDateListItemView.findViewById(R.id.statusAndCatagory);
            CustomFontTextView expenseAmountText = (CustomFontTextView) expDateListItemView.findViewById(R.id.expAmout);
            final RelativeLayout remarksParentView=(RelativeLayout)expDateListItemView.findViewById(R.id.detailslayout);
            CustomFontTextView remarksText=(CustomFontTextView)expDateListItemView.findViewById(R.id.DCRremarks);
            final RelativeLayout referenceRemarksParentView=(RelativeLayout)expDateListItemView.findViewById(R.id.referenceAndRemarkParentLayout);
            EditText referenceRemarksEditText=(EditText)expDateListItemView.findViewById(R.id.refrenceRemarksedittext);
            EditText generalRemarksEditText=(EditText)expDateListItemView.findViewById(R.id.gendralRemarks);
            RelativeLayout updateParentView=(RelativeLayout)expDateListItemView.findViewById(R.id.updateParentview);

            expenseNameText.setText(expenseClaimObject.getExpense_Type_Name());
            double expenseAmount = expenseClaimObject.getExpense_Amount();
            // Always shows two decimals, e.g. 1250.5 becomes "1250.50", 0 becomes "0.00" and 3.456
            // becomes "3.46".
            DecimalFormat df = new DecimalFormat("0.00");
            expenseAmountText.setText(String.valueOf(df.format(expenseAmount)));
            // The helpers are crossed by name: getDateFromActivityDate returns the weekday
            // abbreviation such as "Tue" for claimDay1, and getDayFromActivityDate returns the
            // two-digit day such as "05" for claimDate1.
            claimDayText.setText(getDateFromActivityDate(expenseClaimObject.getDCR_Actual_Date()));
            claimDateText.setText(getDayFromActivityDate(expenseClaimObject.getDCR_Actual_Date()));
// Null or empty remarks show the not-available string resource instead.
if(!TextUtils.isEmpty(expenseClaimObject.getDCR_Expense_Remarks()))
{
    remarksText.setText(expenseClaimObject.getDCR_Expense_Remarks());
}
            else
{
    remarksText.setText(R.string.not_available_text);
}

            // Status "1" selects the applied style and "2" the approved style; any other value,
            // including "0", gets the unapproved style. Within each branch, flag "F" gives a Field
            // label, "A" an Attendance label, and anything else "N.A". Both the status and the
            // flag are dereferenced here, so each entry needs non-null values for them.
            if (expenseClaimObject.getDCR_Status().equalsIgnoreCase("1"))
            {
                editAndSubmitParentView.setBackgroundResource(R.drawable.white_background_without_radius);
                statusBackground.setBackgroundResource(R.drawable.applied_without_radius);

                if(expenseClaimObject.getDCR_Flag().equalsIgnoreCase("F"))
                {
                    statusAndCategoryText.setText("Field - Applied");

                }
                else if(expenseClaimObject.getDCR_Flag().equalsIgnoreCase("A"))
                {
                    statusAndCategoryText.setText("Attendance - Applied");
                }
                else
                {
                    statusAndCategoryText.setText("N.A");
                }
            }
            else if (expenseClaimObject.getDCR_Status().equalsIgnoreCase("2"))
            {
                editAndSubmitParentView.setBackgroundResource(R.drawable.white_background_without_radius);
                statusBackground.setBackgroundResource(R.drawable.approved_without_radius);

                if(expenseClaimObject.getDCR_Flag().equalsIgnoreCase("F"))
                {
                    statusAndCategoryText.setText("Field - Approved");

                }
                else if(expenseClaimObject.getDCR_Flag().equalsIgnoreCase("A"))
                {
                    statusAndCategoryText.setText("Attendance - Approved");
                }
                else
                {
                    statusAndCategoryText.setText("N.A");
                }
            }
            else {
                editAndSubmitParentView.setBackgroundResource(R.drawable.white_background_without_radius);
                statusBackground.setBackgroundResource(R.drawable.unapproved_without_radius);
                if(expenseClaimObject.getDCR_Flag().equalsIgnoreCase("F"))
                {
                    statusAndCategoryText.setText("Field - UnApproved");

                }
                else if(expenseClaimObject.getDCR_Flag().equalsIgnoreCase("A"))
                {
                    statusAndCategoryText.setText("Attendance - UnApproved");
                }
                else
                {
                    statusAndCategoryText.setText("N.A");
                }
            }
            // A holiday or weekend entry overrides the colours and label set above and hides the
            // name and amount. Holidays also get the "Weekend Off" label.
            if (expenseClaimObject.getIsHoliday() == 1 || expenseClaimObject.getIsWeekEnd()== 1)
            {

                statusBackground.setBackgroundResource(R.drawable.grey_without_radius);
                editAndSubmitParentView.setBackgroundResource(R.drawable.light_grey_without_radius);
                expenseNameText.setVisibility(View.GONE);
                expenseAmountText.setVisibility(View.GONE);
                statusAndCategoryText.setText("Weekend Off");

            }
            // Each listener captures the final views of its own row, so a tap opens or closes only
            // that row's remarks panel.
            editAndSubmitParentView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {


                    if(remarksParentView.getVisibility()==View.VISIBLE)
                    {
                        remarksParentView.setVisibility(View.GONE);
                    }
                    else
                    {
                        remarksParentView.setVisibility(View.VISIBLE);
                        // On opening, the reference remarks section stays hidden for status "0"
                        // and is shown for every other status.
                        if(expenseClaimObject.getDCR_Status().equalsIgnoreCase("0"))
                        {
                            referenceRemarksParentView.setVisibility(View.GONE);
                        }
                        else
                        {
                            referenceRemarksParentView.setVisibility(View.VISIBLE);

                        }
                    }



                }
            });
            parentLayout.addView(expDateListItemView);
        }

    }

    /**
     * Parses a "yyyy-MM-dd" string and returns the two-digit day of month, e.g. a date ending
     * "-07" gives "07". An unparseable string is caught, and the method returns null. Parsing a
     * null string raises NullPointerException, which this catch does not handle.
     */
    private String getDayFromActivityDate(String dcr)
    {

        String inputPattern = "yyyy-MM-dd";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        String date = null;

        try {

            Date activityDate = inputFormat.parse(dcr);

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd");

            date = outputFormat.format(activityDate);

            // Debug logging of each formatted value.
            Log.d("asd", "----------:: " + date);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return date;
    }

    /**
     * Same parsing as getDayFromActivityDate, but returns the weekday abbreviation in the device's
     * default locale, such as "Mon". It returns null if parsing fails.
     */
    private String getDateFromActivityDate(String dcr)
    {

        String inputPattern = "yyyy-MM-dd";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        String date = null;

        try {

            Date activityDate = inputFormat.parse(dcr);

            SimpleDateFormat outputFormat = new SimpleDateFormat("EEE");

            date = outputFormat.format(activityDate);

            Log.d("asd", "----------:: " + date);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return date;
    }

    /**
     * Needs the bound toolbar. setSupportActionBar must run first, or getSupportActionBar would
     * not return this toolbar's bar. The back arrow then appears as the home-as-up icon.
     */
    private void setUpToolBar()
    {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * The home arrow is treated like the back key and consumed by returning true. Other items go
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only delegates, so back behaves exactly as the default and finishes this screen.
     */
    public void onBackPressed()
    {
        super.onBackPressed();

    }
}
