package com.belvotec.hidoctor.dcr.home;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.expenses.AddExpensesActivity;
import com.belvotec.hidoctor.dcr.expenses.ExpensesModify;
import com.belvotec.hidoctor.dcr.header.AccompanistModify;
import com.belvotec.hidoctor.dcr.header.AddAccompanistActivity;
import com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity;
import com.belvotec.hidoctor.dcr.stockiestVisit.StockiestListActivity;
import com.belvotec.hidoctor.dcr.stockiestVisit.StockiestModify;
import com.belvotec.hidoctor.dcr.stockiestVisit.StockiestVisitsActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Entries of a field DCR edited and removed through the Modify screens its cards open. */
@RunWith(RobolectricTestRunner.class)
public class CardEntriesModifyTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Intent next(Activity activity, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing; dialogs: " + LoginFlow.dialogTexts(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<DCRAccompanist> accompanists(Activity activity, int dcrId) {
        List<DCRAccompanist> found = new ArrayList<>();
        DCRHeaderRepository repository = new DCRHeaderRepository(activity);
        repository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> list) {
                if (list != null) found.addAll(list);
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
            }
        });
        repository.GetDCRAccompanistBasedOnDCRId(dcrId);
        return found;
    }

    private static List<DCRExpense> expenses(Activity activity, int dcrId) {
        List<DCRExpense> found = new ArrayList<>();
        DCRExpenseDetailsRepository repository = new DCRExpenseDetailsRepository(activity);
        repository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> list) {
                if (list != null) found.addAll(list);
            }

            @Override
            public void getDCRExpenseFailureCB(String error) {
            }
        });
        repository.getDCRExpenseDetailsBasedOnDCRId(dcrId);
        return found;
    }

    private static List<DCRStockiest> stockists(Activity activity, int dcrId) {
        List<DCRStockiest> found = new ArrayList<>();
        DCRStockiestVisitRepository repository = new DCRStockiestVisitRepository(activity);
        repository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> list) {
                if (list != null) found.addAll(list);
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String message) {
            }
        });
        repository.GetDCRStockiestBasedOnDCRId(dcrId);
        return found;
    }

    @Test
    public void accompanistAndExpenseAreRemovedAndStockistVisitEditedFromTheirCards() throws Exception {
        // A second expense type of the EX category, so that the day can hold two expenses.
        JsonObject toll = stub.server.select("expense_groups", g -> "EXP002".equals(StubServer.str(g, "Expense_Type_Code"))).get(0).deepCopy();
        toll.addProperty("Expense_Group_Detail_Id", 4);
        toll.addProperty("Expense_Type_Code", "EXP004");
        toll.addProperty("Expense_Type_Name", "Toll Charges");
        toll.addProperty("Is_Prefill", "N");
        stub.server.insert("expense_groups", toll);

        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);
        // No accompanist and no expense yet: neither card shows an arrow to list more.
        assertFalse(field.findViewById(R.id.expand).isShown());
        assertFalse(field.findViewById(R.id.expenses_expand).isShown());

        // The work details (the rep's beat plan, which brings the category the expenses follow).
        com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add work place");
        FieldRCPAWorkDetailsActivity work = Robolectric.buildActivity(FieldRCPAWorkDetailsActivity.class,
                next(field, FieldRCPAWorkDetailsActivity.class)).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.pickBeat(work);
        shadowOf(Looper.getMainLooper()).idle();
        // worked ex-station that day: the EX category, whose expense types the expenses offer
        Spinner categories = work.findViewById(R.id.work_category_spinner);
        for (int i = 0; i < categories.getCount(); i++) {
            if ("EX".equals(String.valueOf(categories.getItemAtPosition(i)))) HomeFlow.pick(categories, i);
        }
        LoginFlow.click(work, R.id.save_button);
        assertTrue(work.isFinishing());

        // A doctor visit: the DCR lists the day's expenses once it has a visit.
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        ListView components = visit.findViewById(R.id.component_list);
        LoginFlow.tapItem(components, 0);
        DoctorVisitDetailsActivity details = Robolectric.buildActivity(DoctorVisitDetailsActivity.class,
                next(visit, DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);
        LoginFlow.click(visit, R.id.btn_save_visit);
        next(visit, FieldRCPA.class);

        // Two accompanists, two expenses and a stockist visit on the DCR.
        for (String name : new String[]{"Priya Sharma", "Kavya Iyer"}) {
            com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add accompanist");
            AddAccompanistActivity add = Robolectric.buildActivity(AddAccompanistActivity.class,
                    next(field, AddAccompanistActivity.class)).setup().get();
            com.belvotec.hidoctor.dcr.DcrFlow.pickAccompanist(add, name);
            LoginFlow.click(add, R.id.btn_save_accompanist);
        }
        assertEquals(2, accompanists(field, dcrId).size());

        for (String kind : new String[]{"Travel Allowance", "Toll Charges"}) {
            LoginFlow.click(field, R.id.expenses_add);
            AddExpensesActivity expense = Robolectric.buildActivity(AddExpensesActivity.class,
                    next(field, AddExpensesActivity.class)).setup().get();
            Spinner types = expense.findViewById(R.id.Spinner);
            for (int i = 0; i < types.getCount(); i++) {
                if (kind.equals(((ExpenseGroup) types.getItemAtPosition(i)).getExpense_Type_Name())) types.setSelection(i);
            }
            assertEquals(kind, ((ExpenseGroup) types.getSelectedItem()).getExpense_Type_Name());
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) expense.findViewById(R.id.amount_edit)).setText("180");
            ((EditText) expense.findViewById(R.id.remarks_edit)).setText("Auto fare");
            LoginFlow.click(expense, R.id.submit_button);
            next(expense, FieldRCPA.class);
        }
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 2, expenses(field, dcrId).size());

        LoginFlow.click(field, R.id.stockiest_add);
        StockiestListActivity list = Robolectric.buildActivity(StockiestListActivity.class,
                next(field, StockiestListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0, 5000));
        LoginFlow.tap(com.belvotec.hidoctor.modules.ModuleFlow.row(rows, 0));
        StockiestVisitsActivity stockistVisit = Robolectric.buildActivity(StockiestVisitsActivity.class,
                next(list, StockiestVisitsActivity.class)).setup().get();
        ((EditText) stockistVisit.findViewById(R.id.pob_amount)).setText("1500");
        LoginFlow.click(stockistVisit, R.id.submit_button);
        next(stockistVisit, FieldRCPA.class);

        // Back on the DCR: each card shows, with its edit button.
        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, field.findViewById(R.id.accompanist_details_cv).getVisibility());
        assertEquals(View.VISIBLE, field.findViewById(R.id.expenses_details_cv).getVisibility());
        assertEquals(View.VISIBLE, field.findViewById(R.id.stockiest_details_cv).getVisibility());

        // Each card shows its first entry; its arrow, tapped, lists them all.
        View accCard = field.findViewById(R.id.accompanist_details_cv);
        String other = accompanists(field, dcrId).get(1).getAcc_Employee_Name();
        assertNull(VisitSteps.findText(accCard, other));
        LoginFlow.click(field, R.id.expand);
        assertTrue(VisitSteps.findText(accCard, "Priya Sharma").isShown());
        assertTrue(VisitSteps.findText(accCard, "Kavya Iyer").isShown());
        View expCard = field.findViewById(R.id.expenses_details_cv);
        String second = expenses(field, dcrId).get(1).getExpense_Type_Name();
        assertNull(VisitSteps.findText(expCard, second));
        LoginFlow.click(field, R.id.expenses_expand);
        assertTrue(VisitSteps.findText(expCard, "Travel Allowance").isShown());
        assertTrue(VisitSteps.findText(expCard, "Toll Charges").isShown());

        // The accompanist is removed from his card's list.
        LoginFlow.click(field, R.id.accompanist_modify);
        AccompanistModify accModify = Robolectric.buildActivity(AccompanistModify.class,
                next(field, AccompanistModify.class)).setup().get();
        LinearLayout accRows = accModify.findViewById(R.id.accompanist_layout);
        assertEquals(2, accRows.getChildCount());
        LoginFlow.tap(accRows.getChildAt(0).findViewById(R.id.accompanist_cv_remove));
        LoginFlow.clickDialogButton("YES");
        assertEquals(1, accompanists(field, dcrId).size());
        assertEquals(1, accRows.getChildCount());

        // The expense is removed from the expenses list.
        LoginFlow.click(field, R.id.expenses_modify);
        ExpensesModify expModify = Robolectric.buildActivity(ExpensesModify.class,
                next(field, ExpensesModify.class)).setup().get();
        ListView expRows = expModify.findViewById(R.id.modify_list);
        assertEquals(2, expRows.getAdapter().getCount());
        LoginFlow.tapItem(expRows, 0);
        LoginFlow.clickDialogButton("Remove");
        assertEquals(1, expenses(field, dcrId).size());
        assertEquals(1, expRows.getAdapter().getCount());

        // The stockist visit opens with its amount and keeps the changed one.
        LoginFlow.click(field, R.id.stockiest_modify);
        StockiestModify stkModify = Robolectric.buildActivity(StockiestModify.class,
                next(field, StockiestModify.class)).setup().get();
        ListView stkRows = stkModify.findViewById(R.id.modify_list);
        assertEquals(1, stkRows.getAdapter().getCount());
        LoginFlow.tapItem(stkRows, 0);
        StockiestVisitsActivity edit = Robolectric.buildActivity(StockiestVisitsActivity.class,
                next(stkModify, StockiestVisitsActivity.class)).setup().get();
        EditText pob = edit.findViewById(R.id.pob_amount);
        assertEquals(1500.0, Double.parseDouble(pob.getText().toString()), 0.001);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.save_button).getVisibility());
        pob.setText("2200");
        LoginFlow.click(edit, R.id.save_button);
        next(edit, StockiestModify.class);
        List<DCRStockiest> stored = stockists(field, dcrId);
        assertEquals(1, stored.size());
        assertEquals(2200.0, Double.parseDouble(stored.get(0).getPOB_Amount()), 0.001);
    }

    /** One row of a list in a DCR the server holds, from "name", value pairs. */
    private static com.google.gson.JsonArray rows(Object... nameValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            if (nameValues[i + 1] instanceof Number) row.addProperty((String) nameValues[i], (Number) nameValues[i + 1]);
            else row.addProperty((String) nameValues[i], (String) nameValues[i + 1]);
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(row);
        return list;
    }

    /**
     * The field DCR the manager sent back, with manager1 (Priya Sharma) on it and on its doctor and
     * chemist visits: changed on his card's modify to an independent call, his copies on the visits,
     * which the submit check reads for the accompanied call, are changed too.
     */
    @Test
    public void accompanistChangedOnHisCardIsChangedOnTheVisits() throws Exception {
        LocalDate day = HomeFlow.dcrDay();
        JsonObject sentBack = com.belvotec.hidoctor.dcr.DcrFlow.serverDcr(stub.server, day, 1, 0);
        sentBack.add("lstDCRAccompanistModel", rows("Acc_User_Code", "USC00000101", "Acc_User_Name", "manager1",
                "Employee_Name", "Priya Sharma", "Acc_Region_Code", "REC00000101", "Acc_User_Type_Name", "Area Manager",
                "Is_Only_For_Doctor", 0, "Acc_Start_Time", "10:00 AM", "Acc_End_Time", "01:00 PM"));
        sentBack.add("lstDCRVisitStaging", rows("DCR_Visit_Code", "DV0000000009", "Doctor_Code", "DOC00000201",
                "Doctor_Name", "Dr. Anil Mehta", "Doctor_Region_Code", "REC00000102", "Category_Code", "CAT001",
                "Category_Name", "A", "Speciality_Name", "Cardiologist", "MDL_Number", "MDL201", "Visit_Mode", "AM", "Visit_Time", "10:30"));
        sentBack.add("lstAccompStaging", rows("Doctor_Visit_Code", "DV0000000009", "Acc_User_Code", "USC00000101",
                "Acc_User_Name", "manager1", "Acc_Region_Code", "REC00000101", "Acc_User_Type_Name", "Area Manager", "Is_Only_For_Doctor", 0));
        sentBack.add("lstChemistStaging", rows("Visit_Id", 7, "Chemist_Code", "CHE00000201", "Chemist_Name", "Apollo Pharmacy Andheri",
                "Chemists_Region_Code", "REC00000102", "Visit_Mode", "AM", "Visit_Time", "11:00"));
        sentBack.add("lstChemistAccompStaging", rows("CV_Visit_Id", 7, "Acc_User_Code", "USC00000101", "Acc_User_Name", "manager1",
                "Acc_Region_Code", "REC00000101", "Acc_User_Type_Name", "Area Manager", "Is_Only_For_Chemist", 0));
        VisitSteps.signInAndPrepare(stub.server);
        // The day's DCR card on the calendar opens it again.
        com.belvotec.hidoctor.calendar.CalendarActivity calendar = openCalendar();
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.cell(com.belvotec.hidoctor.dcr.DcrFlow.calendarView(calendar), day.getDayOfMonth()));
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.shownWithText(com.belvotec.hidoctor.dcr.DcrFlow.monthView(calendar).getView(), "Submit"));
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, VisitSteps.next(calendar, FieldRCPA.class)).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);
        String onVisit = "SELECT COUNT(*) FROM tran_DCR_Doctor_Accompanist WHERE DCR_Id = ? AND Acc_User_Code = ? AND Is_Only_For_Doctor = ?";
        assertEquals(1, VisitSteps.count(field, onVisit, dcrId, "USC00000101", 0));
        String onChemistVisit = "SELECT COUNT(*) FROM tran_dcr_Chemist_Accompanist WHERE DCR_Id = ? AND Acc_User_Code = ? AND Is_Only_For_Chemist = ?";
        assertEquals(1, VisitSteps.count(field, onChemistVisit, dcrId, "USC00000101", 0));

        LoginFlow.click(field, R.id.accompanist_modify);
        AccompanistModify accModify = Robolectric.buildActivity(AccompanistModify.class,
                next(field, AccompanistModify.class)).setup().get();
        LoginFlow.tap(((LinearLayout) accModify.findViewById(R.id.accompanist_layout)).getChildAt(0).findViewById(R.id.accompanist_edit));
        AddAccompanistActivity edit = Robolectric.buildActivity(AddAccompanistActivity.class,
                next(accModify, AddAccompanistActivity.class)).setup().get();
        LoginFlow.tap(edit.findViewById(R.id.chk_independent_call));
        LoginFlow.click(edit, R.id.btn_save_accompanist);
        assertTrue(edit.isFinishing());
        assertEquals(1, VisitSteps.count(field, onVisit, dcrId, "USC00000101", 1));
        assertEquals(1, VisitSteps.count(field, onChemistVisit, dcrId, "USC00000101", 1));
    }
}
