package com.belvotec.hidoctor.calendar;

import static com.belvotec.hidoctor.dcr.DcrFlow.calendarView;
import static com.belvotec.hidoctor.dcr.DcrFlow.cell;
import static com.belvotec.hidoctor.dcr.DcrFlow.circleColor;
import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.dcr.DcrFlow.monthView;
import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.serverDcr;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.header.leave.LeaveActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The DCR calendar: the month view, the entry it starts for a picked date, the refresh and the delete. */
@RunWith(RobolectricTestRunner.class)
public class DcrCalendarTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Days of the current month other than today, earlier days first, none of them a Sunday. */
    private static List<LocalDate> otherDays(int count) {
        LocalDate today = LocalDate.now();
        List<LocalDate> days = new ArrayList<>();
        for (int d = 1; d <= today.lengthOfMonth() && days.size() < count; d++) {
            LocalDate day = today.withDayOfMonth(d);
            if (d != today.getDayOfMonth() && day.getDayOfWeek() != java.time.DayOfWeek.SUNDAY) days.add(day);
        }
        return days;
    }

    @Test
    public void monthViewMarksEachDaysStatus() throws Exception {
        List<LocalDate> days = otherDays(3);
        serverDcr(stub.server, days.get(0), 1, 0);
        serverDcr(stub.server, days.get(1), 1, 3);
        serverDcr(stub.server, days.get(2), 2, 2);
        signInAndPrepare();

        CalendarActivity calendar = openCalendar();
        FlexibleCalendarView month = calendarView(calendar);
        assertTrue("the month's days are not drawn",
                idleUntil(() -> hasDay(month, days.get(0).getDayOfMonth()), 5000));
        // The grid spans the screen and each day takes a seventh of it.
        int grid = month.getWidth();
        assertEquals("the month grid does not span the screen", calendar.getWindow().getDecorView().getWidth(), grid);
        for (int d = 1; d <= LocalDate.now().lengthOfMonth(); d++) {
            assertEquals("day " + d + " is not a seventh of the grid", grid / 7f, cell(month, d).getWidth(), 1f);
        }
        // The white weekday letters stand on the primary colour.
        TextView sunday = (TextView) ((ViewGroup) month.getChildAt(0)).getChildAt(0);
        assertEquals("S", sunday.getText().toString());
        assertEquals(color(R.color.colorPrimary), ((ColorDrawable) month.getChildAt(0).getBackground()).getColor());

        assertEquals(color(R.color.unapproved_cell_background), circleColor(cell(month, days.get(0).getDayOfMonth())));
        assertEquals(color(R.color.draft_grey), circleColor(cell(month, days.get(1).getDayOfMonth())));
        assertEquals(color(R.color.approved_cell_background), circleColor(cell(month, days.get(2).getDayOfMonth())));
        assertEquals(color(R.color.today), circleColor(cell(month, LocalDate.now().getDayOfMonth())));
        // A day without a DCR gets no status colour.
        LocalDate free = otherDays(6).get(5);
        int freeColor = circleColor(cell(month, free.getDayOfMonth()));
        assertNotEquals(color(R.color.approved_cell_background), freeColor);
        assertNotEquals(color(R.color.unapproved_cell_background), freeColor);
        // Picked, it offers no Submit: there is nothing to submit.
        LoginFlow.tap(cell(month, free.getDayOfMonth()));
        assertNull(DcrFlow.shownWithText(monthView(calendar).getView(), "Submit"));
    }

    /** The entry button decides the entry: field opens FieldRCPA, attendance AttendanceActivity, leave LeaveActivity, each for the picked date. */
    @Test
    public void pickedDateStartsFieldAttendanceOrLeave() throws Exception {
        signInAndPrepare();
        List<LocalDate> days = otherDays(3);

        Intent field = pickDateAndStart(openCalendar(), days.get(0).getDayOfMonth(), R.id.action_a);
        assertEquals(FieldRCPA.class.getName(), field.getComponent().getClassName());
        assertEquals(1, PreferenceUtils.getDCRFlag(context));
        String fieldDate = ddMMyyyy(days.get(0));
        assertEquals(fieldDate, field.getStringExtra("dcr_date"));
        assertEquals(displayDate(days.get(0)), PreferenceUtils.getDCRDate(context));
        int fieldId = PreferenceUtils.getDCRId(context);
        assertEquals(fieldId, new DCRHeaderRepository(context).GetDCRIdBasedonDateandFlag(days.get(0).toString(), 1));

        Intent attendance = pickDateAndStart(openCalendar(), days.get(1).getDayOfMonth(), R.id.action_b);
        assertEquals(AttendanceActivity.class.getName(), attendance.getComponent().getClassName());
        assertEquals(2, PreferenceUtils.getDCRFlag(context));
        assertEquals(PreferenceUtils.getDCRId(context), new DCRHeaderRepository(context).GetDCRIdBasedonDateandFlag(days.get(1).toString(), 2));
        assertNotEquals(fieldId, PreferenceUtils.getDCRId(context));

        Intent leave = pickDateAndStart(openCalendar(), days.get(2).getDayOfMonth(), R.id.action_c);
        assertEquals(LeaveActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals(3, PreferenceUtils.getDCRFlag(context));
        assertEquals(displayDate(days.get(2)), PreferenceUtils.getDCRDate(context));
    }

    /** The refresh brings down a DCR the server holds that the device does not. */
    @Test
    public void refreshDownloadsTheServersDcrs() throws Exception {
        signInAndPrepare();
        LocalDate day = otherDays(1).get(0);
        serverDcr(stub.server, day, 2, 0);
        DCRHeaderRepository headers = new DCRHeaderRepository(context);
        assertEquals(0, headers.GetDCRIdBasedonDateandFlag(day.toString(), 2));

        CalendarActivity calendar = openCalendar();
        com.belvotec.hidoctor.visits.VisitSteps.menuItem(calendar, R.id.dcr_refresh);
        Intent next = com.belvotec.hidoctor.visits.VisitSteps.next(calendar, DCRRefreshActivity.class);
        assertEquals("ALL", next.getStringExtra("DCRStatus"));

        DCRRefreshActivity refresh = Robolectric.buildActivity(DCRRefreshActivity.class, next).setup().get();
        LoginFlow.click(refresh, R.id.startDownload);
        assertTrue("refresh did not complete; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> LoginFlow.dialogTexts().contains("Download completed."), 60000));

        int id = headers.GetDCRIdBasedonDateandFlag(day.toString(), 2);
        assertTrue("the server's DCR was not stored", id > 0);
        assertEquals(0, header(id).getDCR_Status());
    }

    /**
     * The refresh brings down a hospital visit's attachment and contact under the DCR's id on this
     * device, not the id the uploading device gave it.
     */
    @Test
    public void refreshKeepsTheHospitalsAttachmentAndContactUnderTheDevicesDcr() throws Exception {
        signInAndPrepare();
        LocalDate day = otherDays(1).get(0);
        com.google.gson.JsonObject dcr = serverDcr(stub.server, day, 1, 0);
        com.google.gson.JsonObject attachment = new com.google.gson.JsonObject();
        attachment.addProperty("DCR_Id", 9000);
        attachment.addProperty("Visit_Id", 1);
        attachment.addProperty("Uploaded_File_Name", "purchase-order.txt");
        com.google.gson.JsonObject contact = new com.google.gson.JsonObject();
        contact.addProperty("DCR_Id", 9000);
        contact.addProperty("Visit_Id", 1);
        contact.addProperty("Contact_Name", "Anita Desai");
        com.google.gson.JsonArray attachments = new com.google.gson.JsonArray(), contacts = new com.google.gson.JsonArray();
        attachments.add(attachment);
        contacts.add(contact);
        dcr.add("lstHospitalAttachmentStaging", attachments);
        dcr.add("lstHospitalContactStaging", contacts);

        refreshFromTheCalendar();

        int id = new DCRHeaderRepository(context).GetDCRIdBasedonDateandFlag(day.toString(), 1);
        assertTrue("the server's DCR was not stored", id > 0);
        assertEquals(1, com.belvotec.hidoctor.visits.VisitSteps.count(context,
                "SELECT COUNT(*) FROM tran_dcr_Hospital_Attachment WHERE DCR_Id = ? AND Uploaded_File_Name = ?", id, "purchase-order.txt"));
        assertEquals(1, com.belvotec.hidoctor.visits.VisitSteps.count(context,
                "SELECT COUNT(*) FROM tran_dcr_Hospital_Contact_Details WHERE DCR_Id = ? AND Contact_Name = ?", id, "Anita Desai"));
    }

    /** The refresh keeps a chemist visit's detailed product under the visit the server names. */
    @Test
    public void refreshKeepsTheChemistsDetailedProductUnderItsVisit() throws Exception {
        signInAndPrepare();
        LocalDate day = otherDays(1).get(0);
        com.google.gson.JsonObject product = new com.google.gson.JsonObject();
        product.addProperty("CV_Visit_Id", 7);
        product.addProperty("Sales_Product_Code", "PRD001");
        product.addProperty("Sales_Product_Name", "Cardiocare 10mg");
        com.google.gson.JsonArray products = new com.google.gson.JsonArray();
        products.add(product);
        serverDcr(stub.server, day, 1, 0).add("lstDCRChemistDetailedStagging", products);

        refreshFromTheCalendar();

        int id = new DCRHeaderRepository(context).GetDCRIdBasedonDateandFlag(day.toString(), 1);
        assertEquals(1, com.belvotec.hidoctor.visits.VisitSteps.count(context,
                "SELECT COUNT(*) FROM tran_dcr_Chemist_Detailed_Product WHERE DCR_Id = ? AND Chemist_Visit_Id = ? AND Product_Code = ?", id, 7, "PRD001"));
    }

    /**
     * A DCR only the device holds is deleted with its calendar mark; one the server holds is refused:
     * the last of eight cards, below the screen until the list is scrolled to it.
     */
    @Test
    public void deleteRemovesALocalDcrAndRefusesAnUploadedOne() throws Exception {
        LocalDate local = com.belvotec.hidoctor.home.HomeFlow.dcrDay();
        // An uploaded DCR of the next day: newest first, it is the first card and the leave the second.
        LocalDate other = local.plusDays(1);
        serverDcr(stub.server, other, 1, 0);
        // Three uploaded DCRs of the days before: with the rep's three older days the stand-in holds, eight cards.
        for (int d = 1; d <= 3; d++) serverDcr(stub.server, local.minusDays(d), 1, 0);
        signInAndPrepare();
        DCRHeaderRepository headers = new DCRHeaderRepository(context);
        int uploaded = headers.GetDCRIdBasedonDateandFlag(other.toString(), 1);
        assertTrue("the unapproved DCR was not downloaded", uploaded > 0);
        // A leave applied on the calendar and kept on the device, not uploaded.
        LeaveActivity leave = com.belvotec.hidoctor.home.HomeFlow.applyLeave("Later");
        assertTrue(headers.GetDCRIdBasedonDateandFlag(local.toString(), 3) > 0);

        DeleteDCRActivity delete = deleteList(leave);
        View leaveCard = card(delete, displayDate(local));
        assertEquals("the leave is not the second card", ((ViewGroup) delete.findViewById(R.id.deleteDCRStatus)).getChildAt(1), leaveCard);
        String shown = com.belvotec.hidoctor.modules.ModuleFlow.texts(delete.getWindow().getDecorView());
        assertTrue("an empty note beside the rows: " + shown, !shown.contains("No DCRs to delete"));
        assertTrue("the toolbar is not at the top", com.belvotec.hidoctor.modules.ModuleFlow.toolbarOnTop(delete));
        LoginFlow.tap(leaveCard);
        LoginFlow.clickDialogButton("Delete");
        assertTrue("no answer to the delete; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> LoginFlow.dialogTexts().contains("Selected DCR has been deleted successfully."), 10000));
        assertFalse("the deleted day's row is still shown", leaveCard.findViewById(R.id.txt_dcrDate).isShown());
        assertEquals(0, headers.GetDCRIdBasedonDateandFlag(local.toString(), 3));
        LoginFlow.clickDialogButton("OK");

        ViewGroup cards = delete.findViewById(R.id.deleteDCRStatus);
        assertEquals(8, cards.getChildCount());
        View last = cards.getChildAt(7);
        assertFalse("the eight cards fit the screen", last.getGlobalVisibleRect(new android.graphics.Rect()));
        LoginFlow.tap(last);
        LoginFlow.clickDialogButton("Delete");
        String refused = context.getString(R.string.delete_dcr_msg);
        assertTrue("the uploaded DCR was not refused; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> LoginFlow.dialogTexts().contains(refused), 10000));
        assertTrue("the refused DCR's card was hidden", last.isShown());
    }

    /**
     * With batch validation required, the delete list asks for the product data; closed without
     * downloading it, a confirmed delete asks again and the DCR stays.
     */
    @Test
    public void deleteAsksForTheProductDataUntilItIsDownloaded() throws Exception {
        stub.privilege("BATCH_VALIDATION_REQUIRED", "YES");
        LocalDate local = com.belvotec.hidoctor.home.HomeFlow.dcrDay();
        signInAndPrepare();
        DCRHeaderRepository headers = new DCRHeaderRepository(context);
        LeaveActivity leave = com.belvotec.hidoctor.home.HomeFlow.applyLeave("Later");
        assertTrue(headers.GetDCRIdBasedonDateandFlag(local.toString(), 3) > 0);

        DeleteDCRActivity delete = deleteList(leave);
        String ask = "Batch validation is required for you.";
        LoginFlow.awaitDialog(ask);
        // Closed with Back, without downloading the product data.
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        prompt.onBackPressed();
        assertFalse(LoginFlow.dialogTexts().contains(ask));

        LoginFlow.tap(card(delete, displayDate(local)));
        LoginFlow.clickDialogButton("Delete");
        assertTrue("not asked again; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> LoginFlow.dialogTexts().contains(ask), 10000));
        assertTrue("the DCR was deleted", headers.GetDCRIdBasedonDateandFlag(local.toString(), 3) > 0);
    }

    /** The calendar's refresh, run to its end. */
    private void refreshFromTheCalendar() {
        CalendarActivity calendar = openCalendar();
        com.belvotec.hidoctor.visits.VisitSteps.menuItem(calendar, R.id.dcr_refresh);
        DCRRefreshActivity refresh = Robolectric.buildActivity(DCRRefreshActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.next(calendar, DCRRefreshActivity.class)).setup().get();
        LoginFlow.click(refresh, R.id.startDownload);
        assertTrue("refresh did not complete; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> LoginFlow.dialogTexts().contains("Download completed."), 60000));
    }

    private DCRHeader header(int dcrId) {
        DCRHeaderRepository repository = new DCRHeaderRepository(context);
        List<DCRHeader> found = new ArrayList<>();
        repository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                found.addAll(dcrHeaders);
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        repository.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    private static boolean hasDay(FlexibleCalendarView month, int day) {
        try {
            cell(month, day);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static String ddMMyyyy(LocalDate day) {
        return day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    private static String displayDate(LocalDate day) {
        return day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US));
    }

    /** The card of the delete list showing the date. */
    private static View card(DeleteDCRActivity activity, String date) {
        ViewGroup list = activity.findViewById(R.id.deleteDCRStatus);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView dateView = item.findViewById(R.id.txt_dcrDate);
            if (dateView != null && dateView.getText().toString().equalsIgnoreCase(date)) {
                return item.findViewById(R.id.delete_dcr_cv);
            }
        }
        throw new AssertionError("no delete card for " + date);
    }

    /** The leave screen goes back to the calendar, whose menu leads to the delete list. */
    private static DeleteDCRActivity deleteList(LeaveActivity leave) {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.next(leave, CalendarActivity.class)).setup().get();
        com.belvotec.hidoctor.visits.VisitSteps.menuItem(calendar, R.id.dcr_delete);
        return Robolectric.buildActivity(DeleteDCRActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.next(calendar, DeleteDCRActivity.class)).setup().get();
    }
}
