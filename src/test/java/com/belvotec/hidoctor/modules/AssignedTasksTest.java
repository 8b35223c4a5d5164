package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.AddTaskActivity;
import com.belvotec.hidoctor.IceFeedBackHistoryListActivity;
import com.belvotec.hidoctor.IceViewJointWorkDatesDetailsActivity;
import com.belvotec.hidoctor.MineJointWorkDateFragment;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TaskAssignedByMeFragment;
import com.belvotec.hidoctor.TaskAssignedForMeFragment;
import com.belvotec.hidoctor.TaskDetailsActivity;
import com.belvotec.hidoctor.TaskReviewedHistoryListActivity;
import com.belvotec.hidoctor.TaskTabListActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/**
 * Tasks a manager assigns to his team: assigning one from ICE, where he picks the rep and also
 * reaches the rep's reviewed tasks, evaluations and joint working days; the lists assigned to and
 * by me, the assignee completing it, the manager reviewing it. The app opens the task lists
 * only from the "Tasks" row of the alerts, which the birthday reminder's notification opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignedTasksTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static RecyclerView tab(TaskTabListActivity tabs, Class<? extends Fragment> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycler_view);
        }
        return null;
    }

    private static RecyclerView awaitTab(TaskTabListActivity tabs, Class<? extends Fragment> type) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue("no " + type.getSimpleName() + "; dialogs: " + LoginFlow.dialogTexts(),
                ModuleFlow.idleUntil(() -> (list[0] = tab(tabs, type)) != null));
        return list[0];
    }

    private JsonObject task(int id) {
        List<JsonObject> found = stub.server.select("assigned_tasks", t -> t.get("Task_Id").getAsInt() == id);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Picks rep1 on the ICE accompanist list and the screen of the choice; returns the intent it starts. */
    private static Intent iceScreen(AccompanistRegionListActivity reps, String choice) {
        HomeFlow.tapRow(reps.findViewById(R.id.recyclerview), "Arjun Mehta");
        assertTrue(LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (choice.equals(choices.getItemAtPosition(i).toString())) LoginFlow.tapItem(choices, i);
        }
        Intent next = ModuleFlow.nextActivity(reps);
        assertEquals("USC00000102", ((Accompanist) next.getSerializableExtra("accompanist_obj")).getUser_Code());
        return next;
    }

    @Test
    public void managerAssignsATaskFromIceThatShowsAssignedByHimAndToTheRep() throws Exception {
        // The manager's user type has the ICE menu (25); rep1 has a reviewed task, an evaluation and a joint working day.
        ModuleFlow.grantMenu(stub.server, "UTC00000002", 25, "ICE");
        ModuleFlow.birthdayToday(stub, "REC00000101");
        ModuleFlow.birthdayToday(stub, "REC00000102");
        JsonObject reviewed = task(1).deepCopy();
        reviewed.addProperty("Task_Id", 7);
        reviewed.addProperty("Task_Name", "Collect RCPA at Apollo");
        reviewed.addProperty("Task_Status", 0);
        stub.server.insert("assigned_tasks", reviewed);
        JsonObject feedback = new JsonObject();
        feedback.addProperty("Company_Code", ModuleFlow.COMPANY);
        feedback.addProperty("Feedback_Id", 1);
        feedback.addProperty("Feedback_User_Code", "USC00000102");
        feedback.addProperty("User_Name", "rep1");
        feedback.addProperty("Feedback_User_Employee_Name", "Arjun Mehta");
        feedback.addProperty("Created_By", "manager1");
        feedback.addProperty("Created_By_Employee_Name", "Priya Sharma");
        feedback.addProperty("Evaluation_Date", "2026-12-03");
        feedback.addProperty("Created_DateTime", "2026-12-04");
        stub.server.insert("ice_feedback", feedback);
        JsonObject together = new JsonObject();
        together.addProperty("Company_Code", ModuleFlow.COMPANY);
        together.addProperty("User_Code", "USC00000101");
        together.addProperty("Accompanist_User_Code", "USC00000102");
        together.addProperty("Work_Date", LocalDate.now().withDayOfMonth(1).toString());
        stub.server.insert("joint_work_dates", together);

        DashboardActivity home = HomeFlow.managerDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "ICE");
        AccompanistRegionListActivity reps = HomeFlow.open(HomeFlow.next(home, 2000), AccompanistRegionListActivity.class);
        AddTaskActivity add = HomeFlow.open(iceScreen(reps, "Add Task"), AddTaskActivity.class);
        ((TextView) add.findViewById(R.id.taskName)).setText("Cover Dr. Rao");
        ((TextView) add.findViewById(R.id.taskDescripation)).setText("Detail Glucofine to Dr. Rao");
        LoginFlow.click(add, R.id.submitButton);
        LoginFlow.awaitDialog("Enter Task Due Date");
        LoginFlow.clickDialogButton("OK");

        LocalDate due = LocalDate.now().plusDays(7);
        LoginFlow.click(add, R.id.taskDueDate);
        ModuleFlow.idle();
        DatePickerDialog picker = (DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("Date");
        ModuleFlow.pickDay(picker, due);
        ModuleFlow.idle();
        LoginFlow.click(add, R.id.submitButton);
        LoginFlow.awaitToast("Task Created Successfully");
        List<JsonObject> saved = stub.server.select("assigned_tasks", t -> "Cover Dr. Rao".equals(t.get("Task_Name").getAsString()));
        assertEquals(1, saved.size());
        assertEquals("USC00000102", saved.get(0).get("User_Code").getAsString());
        assertEquals("manager1", saved.get(0).get("Created_By").getAsString());
        assertEquals(due.toString(), saved.get(0).get("Task_Due_Date").getAsString());

        // Rep1's reviewed tasks, evaluations and joint working days open from the same pick.
        TaskReviewedHistoryListActivity history = HomeFlow.open(iceScreen(reps, "Reviewed Tasks"), TaskReviewedHistoryListActivity.class);
        RecyclerView reviewedList = history.findViewById(R.id.iceEmptyRecyclerView);
        ModuleFlow.awaitRows(reviewedList, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(reviewedList, 0)).contains("Collect RCPA at Apollo"));
        IceFeedBackHistoryListActivity evaluations = HomeFlow.open(iceScreen(reps, "Feedback History"), IceFeedBackHistoryListActivity.class);
        RecyclerView evaluationList = evaluations.findViewById(R.id.ice_recycler_view);
        ModuleFlow.awaitRows(evaluationList, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(evaluationList, 0)).contains("Priya Sharma"));
        String month = LocalDate.now().toString().substring(0, 7);
        int days = stub.server.select("joint_work_dates", d -> "USC00000101".equals(StubServer.str(d, "User_Code"))
                && "USC00000102".equals(StubServer.str(d, "Accompanist_User_Code")) && StubServer.str(d, "Work_Date").startsWith(month)).size();
        IceViewJointWorkDatesDetailsActivity dates = HomeFlow.open(iceScreen(reps, "Joint Working Dates"), IceViewJointWorkDatesDetailsActivity.class);
        assertTrue("joint working days not listed", ModuleFlow.idleUntil(() -> {
            for (Fragment f : dates.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineJointWorkDateFragment && f.getView() != null) {
                    RecyclerView mine = f.getView().findViewById(R.id.recycler_view);
                    return mine.getAdapter() != null && mine.getAdapter().getItemCount() == days;
                }
            }
            return false;
        }));

        // The manager (role 1) has "Assigned by me" too; it opens on the completed tasks, none yet.
        TaskTabListActivity tabs = HomeFlow.open(ModuleFlow.alert(home, "Tasks"), TaskTabListActivity.class);
        RecyclerView byMe = awaitTab(tabs, TaskAssignedByMeFragment.class);
        ModuleFlow.idle();
        assertEquals(View.GONE, byMe.getVisibility());

        // The rep (role 0) has only the "Assigned to me" tab, with both.
        HomeFlow.signOut(home);
        TaskTabListActivity repTabs = HomeFlow.open(ModuleFlow.alert(HomeFlow.repDashboard(), "Tasks"), TaskTabListActivity.class);
        RecyclerView toMe = awaitTab(repTabs, TaskAssignedForMeFragment.class);
        ModuleFlow.awaitRows(toMe, 2);
        assertEquals(null, tab(repTabs, TaskAssignedByMeFragment.class));
    }

    @Test
    public void repCompletesATaskAndTheManagerReviewsIt() throws Exception {
        ModuleFlow.birthdayToday(stub, "REC00000101");
        ModuleFlow.birthdayToday(stub, "REC00000102");
        DashboardActivity home = HomeFlow.repDashboard();
        TaskTabListActivity tabs = HomeFlow.open(ModuleFlow.alert(home, "Tasks"), TaskTabListActivity.class);
        RecyclerView toMe = awaitTab(tabs, TaskAssignedForMeFragment.class);
        ModuleFlow.awaitRows(toMe, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(toMe, 0)).contains("Cover Dr. Desai"));
        LoginFlow.tap(ModuleFlow.row(toMe, 0));
        Intent open = ModuleFlow.nextActivity(tabs);
        assertEquals(TaskDetailsActivity.class.getName(), open.getComponent().getClassName());

        // The assignee may move an open task to In Progress or Completed.
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, open).setup().get();
        assertTrue("task not shown", ModuleFlow.idleUntil(() ->
                ((TextView) details.findViewById(R.id.txt_task_name)).getText().toString().equals("Cover Dr. Desai")));
        Spinner status = details.findViewById(R.id.task_status_spinner);
        assertEquals(View.VISIBLE, details.findViewById(R.id.task_update_layout).getVisibility());
        assertEquals(2, status.getCount());
        assertEquals("Completed", status.getItemAtPosition(1));
        status.setSelection(1);
        ((TextView) details.findViewById(R.id.edt_task_remarks)).setText("Detailed on Tuesday");
        LoginFlow.click(details, R.id.btn_task_update);
        LoginFlow.awaitToast("Task updated successfully");
        assertEquals(3, task(1).get("Task_Status").getAsInt());
        assertEquals("Detailed on Tuesday", task(1).get("Assignee_Remarks").getAsString());

        // The manager opens it from "Assigned by me" and marks the completed task Reviewed.
        HomeFlow.signOut(home);
        TaskTabListActivity managerTabs = HomeFlow.open(ModuleFlow.alert(HomeFlow.managerDashboard(), "Tasks"), TaskTabListActivity.class);
        RecyclerView byMe = awaitTab(managerTabs, TaskAssignedByMeFragment.class);
        LoginFlow.tapTab(managerTabs.findViewById(R.id.dates_tabs), 1);
        ModuleFlow.awaitRows(byMe, 1);
        LoginFlow.tap(ModuleFlow.row(byMe, 0));
        Intent review = ModuleFlow.nextActivity(managerTabs);
        assertTrue(review.getBooleanExtra("IS_FROM_ICE_TASK", false));
        TaskDetailsActivity reviewing = Robolectric.buildActivity(TaskDetailsActivity.class, review).setup().get();
        Spinner reviewStatus = reviewing.findViewById(R.id.task_status_spinner);
        assertTrue("review choices not shown", ModuleFlow.idleUntil(() -> reviewStatus.getCount() == 2));
        assertEquals("Reviewed", reviewStatus.getItemAtPosition(0));
        reviewStatus.setSelection(0);
        LoginFlow.click(reviewing, R.id.btn_task_update);
        LoginFlow.awaitToast("Task updated successfully");
        assertEquals(0, task(1).get("Task_Status").getAsInt());

    }

    /**
     * "Assigned by me" opens on the completed tasks, none yet, while an open one is there: a name
     * searched from the toolbar and cleared again leaves the empty note.
     */
    @Test
    public void aSearchClearedOnAStatusWithoutTasksKeepsTheEmptyNote() throws Exception {
        ModuleFlow.birthdayToday(stub, "REC00000101");
        ModuleFlow.birthdayToday(stub, "REC00000102");
        TaskTabListActivity tabs = HomeFlow.open(ModuleFlow.alert(HomeFlow.managerDashboard(), "Tasks"), TaskTabListActivity.class);
        RecyclerView byMe = awaitTab(tabs, TaskAssignedByMeFragment.class);
        LoginFlow.tapTab(tabs.findViewById(R.id.dates_tabs), 1);
        ModuleFlow.idle();
        assertEquals(View.GONE, byMe.getVisibility());

        VisitSteps.menuItem(tabs, R.id.search);
        SearchView field = (SearchView) ((Toolbar) tabs.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        assertTrue("the search field did not open", field.isShown());
        field.setQuery("Arjun", false);
        ModuleFlow.idle();
        LoginFlow.tap(field.findViewById(R.id.search_close_btn));
        ModuleFlow.idle();
        assertEquals(View.GONE, byMe.getVisibility());
        assertTrue(ModuleFlow.texts(tabs.getWindow().getDecorView()), ModuleFlow.texts(tabs.getWindow().getDecorView()).contains("No Task Assigned By You"));
    }

    /** A name that matches none of his tasks keeps the list empty when he picks another status. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSearchWithoutMatchesStaysEmptyOnAnotherStatus() throws Exception {
        ModuleFlow.birthdayToday(stub, "REC00000101");
        ModuleFlow.birthdayToday(stub, "REC00000102");
        TaskTabListActivity tabs = HomeFlow.open(ModuleFlow.alert(HomeFlow.managerDashboard(), "Tasks"), TaskTabListActivity.class);
        RecyclerView byMe = awaitTab(tabs, TaskAssignedByMeFragment.class);
        LoginFlow.tapTab(tabs.findViewById(R.id.dates_tabs), 1);
        ModuleFlow.idle();

        VisitSteps.menuItem(tabs, R.id.search);
        SearchView field = (SearchView) ((Toolbar) tabs.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        field.setQuery("Kumar", false);
        ModuleFlow.idle();
        LoginFlow.tap(tabs.findViewById(R.id.taskFilter));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.nameradioButton));
        ModuleFlow.idle();
        assertEquals(View.GONE, byMe.getVisibility());
    }
}
