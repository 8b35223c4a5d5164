package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.AddTaskActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TaskAssignedByMeFragment;
import com.belvotec.hidoctor.TaskAssignedForMeFragment;
import com.belvotec.hidoctor.TaskDetailsActivity;
import com.belvotec.hidoctor.TaskReviewedHistoryListActivity;
import com.belvotec.hidoctor.TaskTabListActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.Accompanist;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;

/**
 * Tasks a manager assigns to his team: assigning one, the lists assigned to and by me, the
 * assignee completing it, the manager reviewing it and the reviewed history.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignedTasksTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Accompanist rep1() {
        Accompanist a = new Accompanist();
        a.setUser_Code("USC00000102");
        a.setUser_Name("rep1");
        a.setEmployee_Name("Arjun Mehta");
        a.setUser_Type_Name("Medical Representative");
        return a;
    }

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

    @Test
    public void managerAssignsATaskThatShowsAssignedByHimAndToTheRep() throws Exception {
        ModuleFlow.signedInManager();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTaskActivity.class).putExtra("accompanist_obj", rep1());
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        ((TextView) add.findViewById(R.id.taskName)).setText("Cover Dr. Rao");
        ((TextView) add.findViewById(R.id.taskDescripation)).setText("Detail Glucofine to Dr. Rao");
        add.findViewById(R.id.submitButton).performClick();
        LoginFlow.awaitDialog("Enter Task Due Date");
        LoginFlow.clickDialogButton("OK");

        LocalDate due = LocalDate.now().plusDays(7);
        add.findViewById(R.id.taskDueDate).performClick();
        ModuleFlow.idle();
        DatePickerDialog picker = (DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("Date");
        add.onDateSet(picker, due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        add.findViewById(R.id.submitButton).performClick();
        LoginFlow.awaitToast("Task Created Successfully");
        List<JsonObject> saved = stub.server.select("assigned_tasks", t -> "Cover Dr. Rao".equals(t.get("Task_Name").getAsString()));
        assertEquals(1, saved.size());
        assertEquals("USC00000102", saved.get(0).get("User_Code").getAsString());
        assertEquals("manager1", saved.get(0).get("Created_By").getAsString());
        assertEquals(due.toString(), saved.get(0).get("Task_Due_Date").getAsString());

        // The manager (role 1) has "Assigned by me" too; it opens on the completed tasks, none yet.
        TaskTabListActivity tabs = Robolectric.buildActivity(TaskTabListActivity.class).setup().get();
        RecyclerView byMe = awaitTab(tabs, TaskAssignedByMeFragment.class);
        ModuleFlow.idle();
        assertEquals(View.GONE, byMe.getVisibility());

        // The rep (role 0) has only the "Assigned to me" tab, with both.
        ModuleFlow.signedInRep();
        TaskTabListActivity repTabs = Robolectric.buildActivity(TaskTabListActivity.class).setup().get();
        RecyclerView toMe = awaitTab(repTabs, TaskAssignedForMeFragment.class);
        ModuleFlow.awaitRows(toMe, 2);
        assertEquals(null, tab(repTabs, TaskAssignedByMeFragment.class));
    }

    @Test
    public void repCompletesATaskAndTheManagerReviewsIt() throws Exception {
        ModuleFlow.signedInRep();
        TaskTabListActivity tabs = Robolectric.buildActivity(TaskTabListActivity.class).setup().get();
        RecyclerView toMe = awaitTab(tabs, TaskAssignedForMeFragment.class);
        ModuleFlow.awaitRows(toMe, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(toMe, 0)).contains("Cover Dr. Desai"));
        ModuleFlow.row(toMe, 0).performClick();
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
        details.findViewById(R.id.btn_task_update).performClick();
        LoginFlow.awaitToast("Task updated successfully");
        assertEquals(3, task(1).get("Task_Status").getAsInt());
        assertEquals("Detailed on Tuesday", task(1).get("Assignee_Remarks").getAsString());

        // The manager opens it from "Assigned by me" and marks the completed task Reviewed.
        ModuleFlow.signedInManager();
        TaskTabListActivity managerTabs = Robolectric.buildActivity(TaskTabListActivity.class).setup().get();
        RecyclerView byMe = awaitTab(managerTabs, TaskAssignedByMeFragment.class);
        ModuleFlow.awaitRows(byMe, 1);
        ModuleFlow.row(byMe, 0).performClick();
        Intent review = ModuleFlow.nextActivity(managerTabs);
        assertTrue(review.getBooleanExtra("IS_FROM_ICE_TASK", false));
        TaskDetailsActivity reviewing = Robolectric.buildActivity(TaskDetailsActivity.class, review).setup().get();
        Spinner reviewStatus = reviewing.findViewById(R.id.task_status_spinner);
        assertTrue("review choices not shown", ModuleFlow.idleUntil(() -> reviewStatus.getCount() == 2));
        assertEquals("Reviewed", reviewStatus.getItemAtPosition(0));
        reviewStatus.setSelection(0);
        reviewing.findViewById(R.id.btn_task_update).performClick();
        LoginFlow.awaitToast("Task updated successfully");
        assertEquals(0, task(1).get("Task_Status").getAsInt());

        // The reviewed task is in the rep's reviewed history.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), TaskReviewedHistoryListActivity.class).putExtra("accompanist_obj", rep1());
        TaskReviewedHistoryListActivity reviewed = Robolectric.buildActivity(TaskReviewedHistoryListActivity.class, history).setup().get();
        RecyclerView list = reviewed.findViewById(R.id.iceEmptyRecyclerView);
        ModuleFlow.awaitRows(list, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Cover Dr. Desai"));
    }
}
