package com.belvotec.hidoctor.QuickNotesAndTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/** Quick notes and tasks: the home tile's calendar of days with notes and tasks, adding notes (with an attached file) and tasks, a task's status. */
@RunWith(RobolectricTestRunner.class)
public class QuickNotesAndTaskTest {

    private static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A day of this month other than today (today's cell always shows the today colour). */
    private static LocalDate dayThisMonth(int preferred) {
        LocalDate today = LocalDate.now();
        int day = preferred == today.getDayOfMonth() ? preferred + 1 : preferred;
        return today.withDayOfMonth(day);
    }

    private void serverNote(LocalDate day, String title) {
        JsonObject n = new JsonObject();
        n.addProperty("Company_Code", ModuleFlow.COMPANY);
        n.addProperty("User_Code", "USC00000102");
        n.addProperty("Note_HeaderId", 50 + stub.server.table("qn_notes").size());
        n.addProperty("Title", title);
        n.addProperty("Note_Actual_Date", day.format(SLASH));
        n.addProperty("Active", 1);
        JsonArray lst = new JsonArray();
        JsonObject d = new JsonObject();
        d.addProperty("Notes_Description", title + " details");
        lst.add(d);
        n.add("lstNotes", lst);
        n.add("lstAttachments", new JsonArray());
        n.add("lstNotesTags", new JsonArray());
        stub.server.insert("qn_notes", n);
    }

    private void serverTask(LocalDate day, String title, String status) {
        JsonObject t = new JsonObject();
        t.addProperty("Company_Code", ModuleFlow.COMPANY);
        t.addProperty("User_Code", "USC00000102");
        t.addProperty("Task_HeaderId", 50 + stub.server.table("qn_tasks").size());
        t.addProperty("Title", title);
        t.addProperty("Task_Actual_Date", day.format(SLASH));
        t.addProperty("Task_Due_Date", day.plusDays(3).format(SLASH));
        t.addProperty("Task_Status", status);
        t.addProperty("Active", 1);
        JsonArray lst = new JsonArray();
        JsonObject d = new JsonObject();
        d.addProperty("Tasks_Description", title + " details");
        lst.add(d);
        t.add("lstTasks", lst);
        t.add("lstAttachments", new JsonArray());
        t.add("lstTaskTags", new JsonArray());
        stub.server.insert("qn_tasks", t);
    }

    private static RecyclerView listOf(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    private static QuickNotesAndTaskTabListActivity openList(Intent intent) {
        QuickNotesAndTaskTabListActivity list = Robolectric.buildActivity(QuickNotesAndTaskTabListActivity.class, intent).setup().get();
        ModuleFlow.idle();
        return list;
    }

    @Test
    public void tileOpensTheCalendarWhoseDayListsAndAddsNotes() throws Exception {
        LocalDate openTaskDay = dayThisMonth(2);
        LocalDate closedTaskDay = dayThisMonth(4);
        LocalDate noteDay = dayThisMonth(6);
        serverTask(openTaskDay, "Collect RCPA sheets", "Open");
        serverTask(closedTaskDay, "Book CME hall", "Closed");
        serverNote(noteDay, "Dr. Rao prefers mornings");

        DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Notes & Tasks");
        CalendarForNotesAndTaskActivty calendar = HomeFlow.open(HomeFlow.next(home, 2000), CalendarForNotesAndTaskActivty.class);
        Fragment host = calendar.getSupportFragmentManager().findFragmentByTag("calendar_fragment");
        NotesAndTaskMonthViewFragment month = (NotesAndTaskMonthViewFragment) host.getChildFragmentManager().findFragmentByTag("month_view");
        int orange = ContextCompat.getColor(home, R.color.dark_orange);
        int approved = ContextCompat.getColor(home, R.color.approved_cell_background);
        int accent = ContextCompat.getColor(home, R.color.app_accent_color);
        // A day with an open task is orange, one whose tasks are all closed is green, one with notes only the accent.
        assertTrue("calendar not coloured", ModuleFlow.idleUntil(() -> {
            FlexibleCalendarView view = month.getView().findViewById(R.id.monthview_CalendarView);
            try {
                return DcrFlow.circleColor(DcrFlow.cell(view, openTaskDay.getDayOfMonth())) == orange;
            } catch (Exception e) {
                return false;
            }
        }));
        FlexibleCalendarView view = month.getView().findViewById(R.id.monthview_CalendarView);
        assertEquals(approved, DcrFlow.circleColor(DcrFlow.cell(view, closedTaskDay.getDayOfMonth())));
        assertEquals(accent, DcrFlow.circleColor(DcrFlow.cell(view, noteDay.getDayOfMonth())));

        // Tapping the day keeps it as the quick-note date and opens its notes and tasks.
        LoginFlow.tap(DcrFlow.cell(view, noteDay.getDayOfMonth()));
        Intent next = ModuleFlow.nextActivity(calendar);
        assertEquals(QuickNotesAndTaskTabListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(noteDay.toString(), PreferenceUtils.getSelectedQNDate(home));
        QuickNotesAndTaskTabListActivity list = openList(next);
        ModuleFlow.awaitRows(listOf(list.mNotesListFragment), 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(listOf(list.mNotesListFragment), 0)).contains("Dr. Rao prefers mornings"));
        // No empty note beside the rows; the toolbar on top, without the dead "Add doctor".
        String notes = ModuleFlow.texts(list.mNotesListFragment.getView());
        assertTrue(notes, !notes.contains("No notes or tasks") && !notes.contains("No search results found"));
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(list));
        assertNull(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add_doctor));

        // The add button on the notes tab, offered, opens a new note for the day.
        assertTrue(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add).isVisible());
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        Intent add = ModuleFlow.nextActivity(list);
        assertEquals(QuickNotesActivity.class.getName(), add.getComponent().getClassName());
        QuickNotesActivity note = Robolectric.buildActivity(QuickNotesActivity.class, add).setup().get();
        LoginFlow.click(note, R.id.btn_notes_save);
        LoginFlow.awaitToast("Please enter the title");

        ((TextView) note.findViewById(R.id.edt_notes_title)).setText("Chemist meet");
        ((TextView) note.findViewById(R.id.edt_notes_description)).setText("Meet Apollo Andheri on stock");
        // A file attached from the system's picker is uploaded, shown, and goes with the note.
        LoginFlow.click(note, R.id.btn_notes_attach);
        Intent chooser = shadowOf(note).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        java.io.File sheet = new java.io.File(note.getCacheDir(), "stock-sheet.pdf");
        java.nio.file.Files.write(sheet.toPath(), "%PDF-1.4 closing stock".getBytes());
        shadowOf(note).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(sheet)));
        assertTrue("attachment not shown", ModuleFlow.idleUntil(() -> "stock-sheet.pdf".equals(ModuleFlow.texts(note.findViewById(R.id.txt_notes_attachments)))));
        LoginFlow.click(note, R.id.btn_notes_save);
        LoginFlow.awaitToast("Notes created successfully");
        List<JsonObject> saved = stub.server.select("qn_notes", n -> "Chemist meet".equals(n.get("Title").getAsString()));
        assertEquals(1, saved.size());
        assertEquals(noteDay.format(SLASH), saved.get(0).get("Note_Actual_Date").getAsString());
        assertEquals("USC00000102", saved.get(0).get("User_Code").getAsString());
        String blobUrl = saved.get(0).getAsJsonArray("lstAttachments").get(0).getAsJsonObject().get("Blob_Url").getAsString();
        assertEquals(blobUrl, stub.server.table("qn_attachments").get(0).getAsJsonObject().get("Blob_Url").getAsString());
        assertTrue(blobUrl, blobUrl.endsWith("/stock-sheet.pdf"));

        // Back on the list, the day holds both notes; the new one opens with its attachment.
        Intent back = ModuleFlow.nextActivity(note);
        QuickNotesAndTaskTabListActivity reloaded = openList(back);
        RecyclerView notesList = listOf(reloaded.mNotesListFragment);
        ModuleFlow.awaitRows(notesList, 2);
        HomeFlow.tapRow(notesList, "Chemist meet", R.id.task_details_CardView);
        QuickNotesActivity opened = HomeFlow.open(ModuleFlow.nextActivity(reloaded), QuickNotesActivity.class);
        assertEquals("stock-sheet.pdf", ModuleFlow.texts(opened.findViewById(R.id.txt_notes_attachments)));
    }

    @Test
    public void addsATaskWithADueDateAndClosesIt() throws Exception {
        LocalDate day = dayThisMonth(10);
        // The day tapped on the tile's calendar, then the task tab's add button.
        DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Notes & Tasks");
        CalendarForNotesAndTaskActivty calendar = HomeFlow.open(HomeFlow.next(home, 2000), CalendarForNotesAndTaskActivty.class);
        NotesAndTaskMonthViewFragment month = (NotesAndTaskMonthViewFragment) calendar.getSupportFragmentManager()
                .findFragmentByTag("calendar_fragment").getChildFragmentManager().findFragmentByTag("month_view");
        ModuleFlow.idleUntil(() -> {
            try {
                return DcrFlow.cell(month.getView().findViewById(R.id.monthview_CalendarView), day.getDayOfMonth()) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        LoginFlow.tap(DcrFlow.cell(month.getView().findViewById(R.id.monthview_CalendarView), day.getDayOfMonth()));
        QuickNotesAndTaskTabListActivity days = openList(ModuleFlow.nextActivity(calendar));
        // The empty day says so once.
        assertTrue(ModuleFlow.idleUntil(() -> ModuleFlow.texts(days.mNotesListFragment.getView()).contains("No notes or tasks")));
        assertTrue(!ModuleFlow.texts(days.mNotesListFragment.getView()).contains("No search results found"));
        LoginFlow.tapTab(days.findViewById(R.id.quick_notes_task_tabs), 1);
        ((Toolbar) days.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.add, 0);
        QuickTaskActivity task = HomeFlow.open(ModuleFlow.nextActivity(days), QuickTaskActivity.class);
        ((TextView) task.findViewById(R.id.edt_task_title)).setText("Stockist visit");
        ((TextView) task.findViewById(R.id.edt_task_description)).setText("Collect the closing stock");
        // A task needs its due date.
        LoginFlow.click(task, R.id.btn_task_save);
        LoginFlow.awaitToast("Please select the due date");

        LocalDate due = day.plusDays(5);
        LoginFlow.click(task, R.id.txt_task_due_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        LoginFlow.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ModuleFlow.idle();
        LoginFlow.click(task, R.id.btn_task_save);
        LoginFlow.awaitToast("Task created successfully");
        List<JsonObject> saved = stub.server.select("qn_tasks", t -> "Stockist visit".equals(t.get("Title").getAsString()));
        assertEquals(1, saved.size());
        assertEquals(due.format(SLASH), saved.get(0).get("Task_Due_Date").getAsString());
        assertEquals("Open", saved.get(0).get("Task_Status").getAsString());

        // Opened from the task tab, the task's status can be moved to Closed.
        QuickNotesAndTaskTabListActivity list = openList(ModuleFlow.nextActivity(task));
        LoginFlow.tapTab(list.findViewById(R.id.quick_notes_task_tabs), 1);
        RecyclerView tasks = listOf(list.mTaskListFragment);
        ModuleFlow.awaitRows(tasks, 1);
        LoginFlow.tap(ModuleFlow.row(tasks, 0).findViewById(R.id.task_details_CardView));
        Intent view = ModuleFlow.nextActivity(list);
        QuickTaskActivity opened = Robolectric.buildActivity(QuickTaskActivity.class, view).setup().get();
        ((Spinner) opened.findViewById(R.id.task_status_spinner)).setSelection(2);
        LoginFlow.click(opened, R.id.btn_task_save);
        LoginFlow.awaitToast("Task updated successfully");
        assertEquals("Closed", saved.get(0).get("Task_Status").getAsString());
    }
}
