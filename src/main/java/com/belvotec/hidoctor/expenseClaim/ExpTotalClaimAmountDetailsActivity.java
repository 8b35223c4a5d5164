/*
 * Shows expense totals for a claim period. It reads an ExpenseClaim extra and asks the repository
 * for DCR claim details for that object's company, user, region and date range. It counts entries
 * with status "0", then requests allowance-based expenses. Each expense type is listed with its
 * amount, and the amounts are summed into a total. Both requests share one listener slot on the
 * repository, so the second request is registered and issued from inside the first success
 * callback. Tapping the details button opens the day-wise list with the same claim object.
 */
package com.belvotec.hidoctor.expenseClaim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpTotalClaimAmountDetailsActivity extends AppCompatActivity
{


    /**
     * The total is reset to 0 at the start of each bind. The unapproved count starts at 0 and is
     * only ever incremented.
     */
    int totalExpenseAmount = 0,unApprovedDCRCount;
    List<ExpenseClaim> expenseClaimList;
    ExpenseClaimRepository expenseClaimRepository;
    ExpenseClaim expenseClaimObject;
 @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.expenseBindingParentLayout)LinearLayout expenseBindingParentLayout;
    @Bind(R.id.expensesdetailsbuttonlayout)View expenseDetailsView;
    @Bind(R.id.totalExpenseAmount)CustomFontTextView totalExpenseAmountTextView;
    @Bind(R.id.unapprovedanddraftalerttext) CustomFontTextView unapprovedAndDraftAlertText;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_total_claim_amount_details);
         // Any exception during setup is logged, and the screen is left as far as setup got.
         try{
             if (CommonUtil.isTablet(this)) {
                 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
             }
             ButterKnife.bind(this);

             setUpToolBar();
             // Must run before getIntentData, so the extra replaces the default object, and before
             // the request, which reads its codes and dates.
             initializeObjects();
             getIntentData();
             getExpenseDetailsForSelectedDate();
             clickEventBinder();


         }
         catch (Exception e)
         {
             Log.e("ExpTotalClaimAmount", "Setup failed", e);
         }



    }

    private void clickEventBinder()
    {
        // Passes the current claim object, either the extra or the default, to the day-wise screen
        // under the same key.
        expenseDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent expenseAmountDetailIntent=new Intent(ExpTotalClaimAmountDetailsActivity.this,ExpClaimRequestDayWiseListActivity.class);
                expenseAmountDetailIntent.putExtra("EXPENSE_OBJECT", expenseClaimObject);
                startActivity(expenseAmountDetailIntent);
            }
        });

    }

    /**
     * Replaces the listener set by getExpenseDetailsForSelectedDate, so later results come here.
     * The success callback copies the result and rebuilds the list.
     */
    private void getCalculatedExpenseFromLocalDB()
    {
        expenseClaimRepository.setExpenseClaimEntryAPIListner(new ExpenseClaimRepository.GetExpenseClaimEntryAPIListnerCB()
        {
            @Override
            public void getExpClaimEntryDataSuccessCB(List<ExpenseClaim> expenseClaimResultList)
            {
                expenseClaimList = new ArrayList<>(expenseClaimResultList);
                onBindExpenseDetailsAndAmount();
            }

            @Override
            public void getExpClaimEntryDataFailureCB(String errorMsg)
            {
            }
        });
        expenseClaimRepository.getExpenseBasedOnAllowances();
    }

    /**
     * The alert text uses the field expenseClaimObject for the date range and the count gathered
     * by the first callback. Rows and the total are then rebuilt from expenseClaimList.
     */
    private void onBindExpenseDetailsAndAmount()
    {

       unapprovedAndDraftAlertText.setText("Only approved DCRs are considered for this claim. "+String.valueOf(unApprovedDCRCount)+" DCRs from "+expenseClaimObject.getDate_From()+" to "+expenseClaimObject.getDate_To()+" are not in approve mode .Tap here to view them.");
        totalExpenseAmount = 0;
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.expenseBindingParentLayout);
        parentLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loop variable hides the field of the same name, so each row reads its own entry.
        for (final ExpenseClaim expenseClaimObject : expenseClaimList) {
            View expenseDetailsListItemView = inflater.inflate(R.layout.exp_claim_exptypename_expenseamount_list_items, null);
            CustomFontTextView expenseTypeName = (CustomFontTextView) expenseDetailsListItemView.findViewById(R.id.ExpenseTypename);
            CustomFontTextView expenseAmount = (CustomFontTextView) expenseDetailsListItemView.findViewById(R.id.expenseamount);
            expenseTypeName.setText(expenseClaimObject.getExpense_Type_Name());
            // A row amount is the plain double text, e.g. 50.5 shows as "50.5", while the total is
            // formatted separately below.
            expenseAmount.setText(String.valueOf(expenseClaimObject.getExpense_Amount()));
            totalExpenseAmount += expenseClaimObject.getExpense_Amount();
            parentLayout.addView(expenseDetailsListItemView);
        }
        // The total always shows two decimals, e.g. 170 becomes "170.00".
        DecimalFormat df = new DecimalFormat("0.00");
        totalExpenseAmountTextView.setText(String.valueOf(df.format(totalExpenseAmount)));
    }

    private void getIntentData()
    {
        if(getIntent().getSerializableExtra("EXPENSE_OBJECT")!=null)
        {
            expenseClaimObject=(ExpenseClaim)getIntent().getSerializableExtra("EXPENSE_OBJECT");
        }
    }

    /**
     * A non-empty result is scanned for status "0" entries before the second request. A null or
     * empty result stops the chain, so no rows or total appear. A failure only logs the message.
     */
    private void getExpenseDetailsForSelectedDate()
    {
        expenseClaimRepository.setExpenseClaimEntryAPIListner(new ExpenseClaimRepository.GetExpenseClaimEntryAPIListnerCB()
        {
            @Override
            public void getExpClaimEntryDataSuccessCB(List<ExpenseClaim> expenseClaimResultList)
            {
                if(expenseClaimResultList!=null&&expenseClaimResultList.size()>0)
                {

                    for(ExpenseClaim expenseClaimEntryForACTP:expenseClaimResultList)
                    {
                        if(expenseClaimEntryForACTP.getDCR_Status().equalsIgnoreCase("0"))
                        {
                            unApprovedDCRCount=unApprovedDCRCount+1;

                        }

                    }
                    // Issued from inside the callback, so the counting finishes before the
                    // allowance request replaces this listener.
                    getCalculatedExpenseFromLocalDB();
                }
            }

            @Override
            public void getExpClaimEntryDataFailureCB(String errorMsg)
            {
            Log.d("parm ",errorMsg);
            }
        });
        // Every argument comes from the claim object, so with no extra the request uses the
        // default empty object's values.
        expenseClaimRepository.getDCRExpenseClaimDetailDataFromAPI(expenseClaimObject.getCompany_Code(), expenseClaimObject.getUser_Code(), expenseClaimObject.getRegion_Code(), expenseClaimObject.getDate_From(), expenseClaimObject.getDate_To());
    }

    private void initializeObjects()
    {

        expenseClaimRepository=new ExpenseClaimRepository(this);
        expenseClaimObject=new ExpenseClaim();
    }

    /**
     * Needs the toolbar bound first, because the action bar comes from
     * setSupportActionBar(toolbar).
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
     * The home arrow acts as the back key and is consumed by returning true.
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
}
