package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.home.UserPerDayReportForSelectedAccompanist;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** manager1's per-day report of rep1: the leave day's card opens the leave with its type and reason, read from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccompanistLeaveReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String screenText(Activity activity) {
        return ModuleFlow.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void leaveCardOpensTheLeaveDay() throws Exception {
        ModuleFlow.signedInManager();
        Accompanist rep1 = new Accompanist();
        rep1.setUser_Code(ApprovalFlow.REP1);
        rep1.setUser_Name("rep1");
        rep1.setEmployee_Name("Arjun Mehta");
        rep1.setUser_Type_Name("Medical Representative");
        rep1.setRegion_Code(ApprovalFlow.REP1_REGION);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserPerDayReportForSelectedAccompanist.class).putExtra("accompanist", rep1);
        UserPerDayReportForSelectedAccompanist report = Robolectric.buildActivity(UserPerDayReportForSelectedAccompanist.class, open).setup().get();
        ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        // dcr.json: rep1's leave of 4 Nov ("Personal work").
        assertTrue("no cards; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> cards.getChildCount() == 3));
        View leaveCard = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View section = cards.getChildAt(i).findViewById(R.id.relative_leave);
            if (section != null && section.getVisibility() == View.VISIBLE) leaveCard = section;
        }
        leaveCard.performClick();
        LeavePerDayReportActivity leave = HomeFlow.open(ModuleFlow.nextActivity(report), LeavePerDayReportActivity.class);
        assertTrue(screenText(leave), ModuleFlow.idleUntil(() -> screenText(leave).contains("Reason : Personal work")));
        assertTrue(screenText(leave), screenText(leave).contains("Leave type : Casual Leave"));
        assertTrue(screenText(leave), screenText(leave).contains("04-Nov-2026") && screenText(leave).contains("Arjun Mehta"));
    }
}
