package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.ViewAccompanistsTPActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPAccompanistUserList;
import com.belvotec.hidoctor.tourplanner.activity.TPFieldRCPAEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** While planning a field day, the rep reads the chosen accompanist's own plan of that day. */
@RunWith(RobolectricTestRunner.class)
public class TPAccompanistPlanTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The calendar's field entry with Priya Sharma added as accompanist, its notice that her data is not downloaded shown. */
    private static TPFieldRCPAEntryActivity withPriyaSharma(NewTPActivity calendar) {
        TourFlow.entry(calendar, R.id.fabField);
        TPFieldRCPAEntryActivity entry = open(next(calendar, 2000), TPFieldRCPAEntryActivity.class);
        LoginFlow.click(entry, R.id.accompanist_add_button);
        TPAccompanistUserList accompanists = open(next(entry, 2000), TPAccompanistUserList.class);
        HomeFlow.tapRow(accompanists.findViewById(R.id.recyclerview), "Priya Sharma");
        ((Toolbar) accompanists.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.done_icon, 0);
        entry = open(next(accompanists, 2000), TPFieldRCPAEntryActivity.class);
        LoginFlow.awaitDialog("Below accompanist is not downloaded");
        return entry;
    }

    /** On a 360x640 dp phone: the day panel under the month is in sight, the entry menu floating over the content. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void repSeesTheAccompanistsPlanOfTheDay() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        JsonObject hers = TourFlow.appliedDay(801, day, 1, "Field");
        hers.addProperty("User_Code", "USC00000101");
        hers.addProperty("Region_Code", "REC00000101");
        hers.addProperty("CP_Name", "Bandra Beat");
        stub.server.insert("tp_header", hers);
        HomeFlow.repDashboard();
        NewTPActivity calendar = TourFlow.calendarOn(day);
        TextView dayPanel = calendar.findViewById(R.id.empty_selected_date);
        assertTrue(dayPanel.getText() + " lies outside the window", dayPanel.getGlobalVisibleRect(new android.graphics.Rect()));
        // the open menu's layer covers the month behind it; tapping the layer closes the menu
        LoginFlow.click(calendar, com.getbase.floatingactionbutton.R.id.fab_expand_menu_button);
        android.view.View layer = calendar.findViewById(R.id.monthView_Parent);
        android.graphics.Rect over = new android.graphics.Rect(), month = new android.graphics.Rect();
        assertTrue("layer " + over + " over month " + month, layer.getGlobalVisibleRect(over)
                && calendar.findViewById(R.id.monthview_CalendarView).getGlobalVisibleRect(month) && over.contains(month));
        LoginFlow.tap(layer);
        assertTrue(!((com.getbase.floatingactionbutton.FloatingActionsMenu) calendar.findViewById(R.id.tpEntryfab)).isExpanded() && !layer.isShown());
        TPFieldRCPAEntryActivity entry = withPriyaSharma(calendar);
        // the dialog's row shows her circle and, beside it, her name
        android.view.View row = com.belvotec.hidoctor.modules.ModuleFlow.row(ShadowDialog.getLatestDialog().findViewById(R.id.emptyrecylerview), 0);
        TextView rep = row.findViewById(R.id.repName);
        android.view.View circle = row.findViewById(R.id.profile_image);
        assertTrue(rep.getText() + " at " + rep.getLeft() + " px, " + rep.getHeight() + " px high; circle " + circle.getWidth() + "x" + circle.getHeight(),
                rep.getText().toString().equals("Priya Sharma") && rep.getHeight() > 0 && circle.getHeight() > 0 && rep.getLeft() >= circle.getRight());
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Later"));

        LoginFlow.click(entry, R.id.btn_accompanist_tp_view);
        ViewAccompanistsTPActivity plans = open(next(entry, 2000), ViewAccompanistsTPActivity.class);
        LinearLayout rows = plans.findViewById(R.id.accompanist_tp_layout);
        assertEquals(1, rows.getChildCount());
        TextView plan = rows.getChildAt(0).findViewById(R.id.user_details);
        assertTrue(plan.getText().toString(), idleUntil(() -> "Field | HQ | Bandra Beat".equals(plan.getText().toString()), 10000));
        String name = ((TextView) rows.getChildAt(0).findViewById(R.id.employee_name)).getText().toString();
        assertTrue(name, name.startsWith("Priya Sharma (") && !name.contains("null"));
    }

    /** The accompanist list opened to modify a day's accompanists counts the saved one as selected. */
    @Test
    public void modifyKeepsTheSavedAccompanistCounted() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        NewTPActivity calendar = TourFlow.calendarOn(day);
        TPFieldRCPAEntryActivity entry = withPriyaSharma(calendar);
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.shownWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Later"));

        // unselecting her asks first; answering No keeps her, and the title counts her
        LoginFlow.click(entry, R.id.accompanist_modify);
        TPAccompanistUserList accompanists = open(next(entry, 2000), TPAccompanistUserList.class);
        HomeFlow.tapRow(accompanists.findViewById(R.id.recyclerview), "Priya Sharma");
        LoginFlow.awaitDialog("Do you want remove accompanist?");
        LoginFlow.clickDialogButton("No");
        assertEquals("1 Selected", String.valueOf(((Toolbar) accompanists.findViewById(R.id.toolbar)).getTitle()));
    }
}
