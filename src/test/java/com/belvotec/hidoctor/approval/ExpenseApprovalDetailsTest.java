package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseApprovalCurrentDeductionActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseApprovalDashboardActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseApprovalListActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseMonthlyAllowanceActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseSFCShowActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpensiveCalendarListActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpensiveMonthWiseEligibilityActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import stubserver.StubServer;

/**
 * manager1 going through rep1's November claim before deciding: the daily expenses with the day's SFC,
 * a deduction on a daily and on an additional expense, the month-wise eligibility and the calendar;
 * the approved amount is the claim less the deductions.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseApprovalDetailsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String screenText(Activity activity) {
        return ModuleFlow.texts(activity.getWindow().getDecorView());
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        assertTrue("screen not finished; dialogs: " + LoginFlow.dialogTexts(), from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        ModuleFlow.idle();
    }

    /** The manager's privilege on the server, which his sign-in downloads: deductions may be entered. */
    private void allowDeductions() {
        JsonObject deductionAllowed = new JsonObject();
        deductionAllowed.addProperty("Company_Code", ApprovalFlow.COMPANY);
        deductionAllowed.addProperty("User_Code", "USC00000101");
        deductionAllowed.addProperty("Privilege_Name", "SHOW_CLAIM_DEDUCTION_DETAILS");
        deductionAllowed.addProperty("Privilege_Value", "YES");
        stub.server.insert("privileges", deductionAllowed);
    }

    @Test
    public void deductionsOnADailyAndAnAdditionalExpenseLowerTheApprovedAmount() throws Exception {
        // rep1's field day of 5 Nov with a fuel bill of 300 on top of the daily allowance of 2 Nov (dcr.json).
        JsonObject day = ApprovalFlow.uploadedDcr(stub.server, "DCRX0001", "2026-11-05", 1);
        day.addProperty("DCR_Status", "2");
        JsonObject fuel = new JsonObject();
        fuel.addProperty("DCR_Expense_Type_Code", "EXP002");
        fuel.addProperty("Expense_Type_Name", "Fuel");
        fuel.addProperty("Expense_Amount", 300.0);
        fuel.addProperty("Expense_Mode", "MONTHLY");
        fuel.addProperty("Remarks", "Bike fuel");
        JsonArray expenses = new JsonArray();
        expenses.add(fuel);
        day.add("lstExpenseStaging", expenses);
        allowDeductions();

        ExpenseApprovalListActivity claims = ExpenseApprovalTest.claims(ApprovalFlow.approvals());
        RecyclerView claimList = claims.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(claimList, 1);
        assertTrue(ModuleFlow.rowTexts(claimList), ModuleFlow.rowTexts(claimList).contains("550.00"));
        LoginFlow.tap(ModuleFlow.row(claimList, 0));
        ExpenseApprovalDashboardActivity claim = HomeFlow.open(ModuleFlow.nextActivity(claims), ExpenseApprovalDashboardActivity.class);
        ModuleFlow.awaitRows(claim.findViewById(R.id.status_history_recyclerview), 1);

        // The daily expenses: the allowance of 2 Nov, whose deduction screen shows the day's SFC.
        LoginFlow.click(claim, R.id.daily_allowance_details);
        ExpenseMonthlyAllowanceActivity daily = HomeFlow.open(ModuleFlow.nextActivity(claim), ExpenseMonthlyAllowanceActivity.class);
        RecyclerView dailyRows = daily.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(dailyRows, 1);
        assertTrue(ModuleFlow.rowTexts(dailyRows), ModuleFlow.rowTexts(dailyRows).contains("Daily Allowance"));
        LoginFlow.tap(ModuleFlow.row(dailyRows, 0));
        ExpenseApprovalCurrentDeductionActivity dayDeduction = HomeFlow.open(ModuleFlow.nextActivity(daily), ExpenseApprovalCurrentDeductionActivity.class);
        assertTrue(screenText(dayDeduction), ModuleFlow.idleUntil(() -> "250.00".equals(ModuleFlow.texts(dayDeduction.findViewById(R.id.claim_amount_textView)))));
        LoginFlow.click(dayDeduction, R.id.dcr_sfc_details_textView);
        ExpenseSFCShowActivity sfc = HomeFlow.open(ModuleFlow.nextActivity(dayDeduction), ExpenseSFCShowActivity.class);
        RecyclerView sfcRows = sfc.findViewById(R.id.expense_sfc_recyclerView);
        ModuleFlow.awaitRows(sfcRows, 1);
        assertTrue(ModuleFlow.rowTexts(sfcRows), ModuleFlow.rowTexts(sfcRows).contains("Andheri East"));
        // 20 taken off the allowance, and the daily expenses left by their Up arrow.
        ((EditText) dayDeduction.findViewById(R.id.deduction_amount_editText)).setText("20");
        ((EditText) dayDeduction.findViewById(R.id.administrator_remarks_editText)).setText("Half day in the field");
        LoginFlow.click(dayDeduction, R.id.update);
        returnResult(dayDeduction, daily);
        shadowOf(daily).clickMenuItem(android.R.id.home);
        returnResult(daily, claim);

        // The additional expenses: 50 taken off the fuel bill, with remarks.
        LoginFlow.click(claim, R.id.additional_expense_details);
        ExpenseMonthlyAllowanceActivity additional = HomeFlow.open(ModuleFlow.nextActivity(claim), ExpenseMonthlyAllowanceActivity.class);
        RecyclerView additionalRows = additional.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(additionalRows, 1);
        assertTrue(ModuleFlow.rowTexts(additionalRows), ModuleFlow.rowTexts(additionalRows).contains("Fuel"));
        LoginFlow.tap(ModuleFlow.row(additionalRows, 0));
        ExpenseApprovalCurrentDeductionActivity deduction = HomeFlow.open(ModuleFlow.nextActivity(additional), ExpenseApprovalCurrentDeductionActivity.class);
        assertTrue(screenText(deduction), ModuleFlow.idleUntil(() -> "300.00".equals(ModuleFlow.texts(deduction.findViewById(R.id.claim_amount_textView)))));
        ((EditText) deduction.findViewById(R.id.deduction_amount_editText)).setText("400");
        ((EditText) deduction.findViewById(R.id.administrator_remarks_editText)).setText("Fuel over the limit");
        LoginFlow.click(deduction, R.id.update);
        LoginFlow.awaitDialog("Deduction Amount is greater than the Expense Amount");
        ((EditText) deduction.findViewById(R.id.deduction_amount_editText)).setText("50");
        LoginFlow.click(deduction, R.id.update);
        returnResult(deduction, additional);
        additional.onBackPressed();
        returnResult(additional, claim);

        // The month-wise eligibility and the calendar of the claim.
        LoginFlow.click(claim, R.id.month_wise_eligibility);
        ExpensiveMonthWiseEligibilityActivity eligibility = HomeFlow.open(ModuleFlow.nextActivity(claim), ExpensiveMonthWiseEligibilityActivity.class);
        RecyclerView eligibilityRows = eligibility.findViewById(R.id.expense_eligibility_recyclerView);
        ModuleFlow.awaitRows(eligibilityRows, 2);
        assertTrue(ModuleFlow.rowTexts(eligibilityRows), ModuleFlow.rowTexts(eligibilityRows).contains("Daily Allowance")
                && ModuleFlow.rowTexts(eligibilityRows).contains("Fuel"));
        LoginFlow.click(claim, R.id.calendar_details);
        ExpensiveCalendarListActivity calendar = HomeFlow.open(ModuleFlow.nextActivity(claim), ExpensiveCalendarListActivity.class);
        RecyclerView fieldDays = calendar.findViewById(R.id.calendar_field_recycler_view);
        ModuleFlow.awaitRows(fieldDays, 2);

        ((EditText) claim.findViewById(R.id.approval_remarks)).setText("Approved less fuel");
        LoginFlow.click(claim, R.id.approve_button);
        LoginFlow.awaitToast("Expense claim updated successfully");
        JsonObject approved = stub.server.select("expense_claims", c -> "CLM0000001".equals(StubServer.str(c, "Claim_Code"))).get(0);
        assertEquals("2", StubServer.str(approved, "Status"));
        assertEquals(480.0, approved.get("Approved_Amount").getAsDouble(), 0.001);
        assertEquals(1, stub.server.select("expense_claim_deductions", d -> "Fuel over the limit".equals(StubServer.str(d, "ManagersApprovalRemark"))).size());
        assertEquals(1, stub.server.select("expense_claim_deductions", d -> "Half day in the field".equals(StubServer.str(d, "ManagersApprovalRemark"))).size());
    }

    @Test
    public void aDeductionIsSavedOnADeviceWhoseLocaleWritesADecimalComma() throws Exception {
        allowDeductions();
        ExpenseApprovalListActivity claims = ExpenseApprovalTest.claims(ApprovalFlow.approvals());
        RecyclerView claimList = claims.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(claimList, 1);
        LoginFlow.tap(ModuleFlow.row(claimList, 0));
        ExpenseApprovalDashboardActivity claim = HomeFlow.open(ModuleFlow.nextActivity(claims), ExpenseApprovalDashboardActivity.class);
        ModuleFlow.awaitRows(claim.findViewById(R.id.status_history_recyclerview), 1);
        LoginFlow.click(claim, R.id.daily_allowance_details);
        ExpenseMonthlyAllowanceActivity daily = HomeFlow.open(ModuleFlow.nextActivity(claim), ExpenseMonthlyAllowanceActivity.class);
        RecyclerView dailyRows = daily.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(dailyRows, 1);

        // A German device shows the allowance of 2 Nov as 250,00; 20 taken off it is saved.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            LoginFlow.tap(ModuleFlow.row(dailyRows, 0));
            ExpenseApprovalCurrentDeductionActivity deduction = HomeFlow.open(ModuleFlow.nextActivity(daily), ExpenseApprovalCurrentDeductionActivity.class);
            assertTrue(screenText(deduction), ModuleFlow.idleUntil(() -> "250,00".equals(ModuleFlow.texts(deduction.findViewById(R.id.claim_amount_textView)))));
            ((EditText) deduction.findViewById(R.id.deduction_amount_editText)).setText("20");
            ((EditText) deduction.findViewById(R.id.administrator_remarks_editText)).setText("Half day in the field");
            LoginFlow.click(deduction, R.id.update);
            assertTrue("screen not finished; dialogs: " + LoginFlow.dialogTexts(), deduction.isFinishing());
            assertEquals(230.0, shadowOf(deduction).getResultIntent().getDoubleExtra("approve_amount", 0), 0.001);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
