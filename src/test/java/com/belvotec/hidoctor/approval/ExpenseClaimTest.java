package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.expenseClaim.ExpClaimRequestDayWiseListActivity;
import com.belvotec.hidoctor.expenseClaim.ExpTotalClaimAmountDetailsActivity;
import com.belvotec.hidoctor.expenseClaim.ExpenseClaim;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** rep1's expense claim for November: the expenses of his uploaded DCRs summed by type, then the day-wise list. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseClaimTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void claimPeriodSumsTheUploadedExpenses() throws Exception {
        // The home tile lists rep1's claim periods from the server's summary; he picks November.
        DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Expense Claim");
        assertTrue(LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int november = -1;
        for (int i = 0; i < periods.getCount(); i++) {
            if ("2026-11-01 to 2026-11-30 : 250.0".equals(periods.getItemAtPosition(i).toString())) november = i;
        }
        assertTrue(LoginFlow.dialogTexts(), november >= 0);
        LoginFlow.tapItem(periods, november);
        Intent open = ModuleFlow.nextActivity(home);
        assertEquals(ExpTotalClaimAmountDetailsActivity.class.getName(), open.getComponent().getClassName());
        ExpTotalClaimAmountDetailsActivity claim = Robolectric.buildActivity(ExpTotalClaimAmountDetailsActivity.class, open).setup().get();
        // dcr.json: one daily allowance of 250 on 2 Nov.
        assertTrue(ModuleFlow.texts(claim.findViewById(R.id.expenseBindingParentLayout)),
                ModuleFlow.idleUntil(() -> "250.00".equals(ModuleFlow.texts(claim.findViewById(R.id.totalExpenseAmount)))));
        assertEquals("Daily Allowance | 250.0", ModuleFlow.texts(claim.findViewById(R.id.expenseBindingParentLayout)));
        // The claim line spans the list: the name at the left, the amount apart at the far end.
        TextView name = claim.findViewById(R.id.ExpenseTypename), amount = claim.findViewById(R.id.expenseamount);
        View lines = claim.findViewById(R.id.expenseBindingParentLayout);
        ModuleFlow.idle();
        assertEquals("Daily Allowance", name.getText().toString());
        assertEquals("250.0", amount.getText().toString());
        assertTrue("name or amount not shown with a size", name.isShown() && name.getWidth() > 0 && name.getHeight() > 0
                && amount.isShown() && amount.getWidth() > 0 && amount.getHeight() > 0);
        int[] n = new int[2], a = new int[2], l = new int[2];
        name.getLocationInWindow(n);
        amount.getLocationInWindow(a);
        lines.getLocationInWindow(l);
        assertTrue("name and amount overlap", n[0] + name.getWidth() <= a[0]);
        assertEquals("the amount's right edge", l[0] + lines.getWidth(), a[0] + amount.getWidth() + ((View) amount.getParent()).getPaddingRight());

        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(claim));
        com.belvotec.hidoctor.dcr.DcrFlow.tap(claim, "Day-wise Details");
        Intent dayWise = ModuleFlow.nextActivity(claim);
        assertEquals(ExpClaimRequestDayWiseListActivity.class.getName(), dayWise.getComponent().getClassName());
        assertEquals("2026-11-01", ((ExpenseClaim) dayWise.getSerializableExtra("EXPENSE_OBJECT")).getDate_From());
        // The day-wise list shows the allowance on its day.
        ExpClaimRequestDayWiseListActivity days = Robolectric.buildActivity(ExpClaimRequestDayWiseListActivity.class, dayWise).setup().get();
        View list = days.findViewById(R.id.expDatesBindingParentView);
        assertTrue(ModuleFlow.texts(list), ModuleFlow.idleUntil(() -> ModuleFlow.texts(list).contains("Daily Allowance")));
        assertTrue(ModuleFlow.texts(list), ModuleFlow.texts(list).contains("250.00"));
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(days));
        com.belvotec.hidoctor.dcr.DcrFlow.tap(days, "Back");
        assertTrue(days.isFinishing());
    }
}
