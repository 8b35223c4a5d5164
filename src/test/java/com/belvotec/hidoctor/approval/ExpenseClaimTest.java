package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.expenseClaim.ExpClaimRequestDayWiseListActivity;
import com.belvotec.hidoctor.expenseClaim.ExpTotalClaimAmountDetailsActivity;
import com.belvotec.hidoctor.expenseClaim.ExpenseClaim;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** rep1's expense claim for November: the expenses of his uploaded DCRs summed by type, then the day-wise list. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseClaimTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void claimPeriodSumsTheUploadedExpenses() throws Exception {
        ModuleFlow.signedInRep();
        ExpenseClaim period = new ExpenseClaim();
        period.setCompany_Code(ApprovalFlow.COMPANY);
        period.setUser_Code(ApprovalFlow.REP1);
        period.setRegion_Code(ApprovalFlow.REP1_REGION);
        period.setDate_From("2026-11-01");
        period.setDate_To("2026-11-30");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExpTotalClaimAmountDetailsActivity.class).putExtra("EXPENSE_OBJECT", period);
        ExpTotalClaimAmountDetailsActivity claim = Robolectric.buildActivity(ExpTotalClaimAmountDetailsActivity.class, open).setup().get();
        // dcr.json: one daily allowance of 250 on 2 Nov.
        assertTrue(ModuleFlow.texts(claim.findViewById(R.id.expenseBindingParentLayout)),
                ModuleFlow.idleUntil(() -> "250.00".equals(ModuleFlow.texts(claim.findViewById(R.id.totalExpenseAmount)))));
        assertEquals("Daily Allowance | 250.0", ModuleFlow.texts(claim.findViewById(R.id.expenseBindingParentLayout)));

        claim.findViewById(R.id.expensesdetailsbuttonlayout).performClick();
        Intent dayWise = ModuleFlow.nextActivity(claim);
        assertEquals(ExpClaimRequestDayWiseListActivity.class.getName(), dayWise.getComponent().getClassName());
        assertEquals("2026-11-01", ((ExpenseClaim) dayWise.getSerializableExtra("EXPENSE_OBJECT")).getDate_From());
    }
}
