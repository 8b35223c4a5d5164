package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.row;
import static com.belvotec.hidoctor.visits.VisitSteps.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;


import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.visits.VisitSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * The DCR's doctor card's edit (FieldRCPA.modifyDoctor): the visits of the DCR listed as cards; a
 * visit's details changed through its modify button, and the visit removed through its remove
 * button.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitModifyTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aVisitOfTheDcrIsChangedAndRemoved() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        // A visit to Dr. Sunita Rao entered as the DCR's add-doctor button leads.
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        details(visit, "10:30", "First call");
        LoginFlow.click(visit, R.id.btn_save_visit);
        field = Robolectric.buildActivity(FieldRCPA.class, next(visit, FieldRCPA.class)).setup().get();
        assertEquals(1, count(visit, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));

        // The DCR's doctor edit lists the visit.
        LoginFlow.click(field, R.id.doctor_modify);
        DoctorVisitModify modify = Robolectric.buildActivity(DoctorVisitModify.class, next(field, DoctorVisitModify.class)).setup().get();
        ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(com.belvotec.hidoctor.dcr.DcrFlow.idleUntil(() -> cards.getChildCount() == 1, 5000));
        View card = rowWithText(cards, "Dr. Sunita Rao");

        // Modify: the visit's details reopen with the visit and its change is kept on the same visit.
        LoginFlow.tap(card.findViewById(R.id.doctor_details_modify));
        AddDoctorVisitDetailsListActivity again = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(modify, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr. Sunita Rao", ((android.widget.TextView) again.findViewById(R.id.doctor_name)).getText().toString());
        details(again, "12:15", "Second call, samples left");
        assertEquals(1, count(again, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));
        assertEquals(1, count(again, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ? AND Visit_Time = ? AND Remarks = ?",
                dcrId, "12:15", "Second call, samples left"));

        // Remove, confirmed: the visit leaves the DCR.
        LoginFlow.tap(card.findViewById(R.id.doctor_details_remove));
        assertTrue(LoginFlow.dialogTexts().toString(), LoginFlow.dialogTexts().toString().contains("Do you want to remove this doctor?"));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive));
        assertTrue(ShadowToast.showedToast("Doctor deleted successfully"));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(0, count(modify, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));
    }

    /** The visit details of the visit screen (its first part) entered and saved. */
    private static void details(AddDoctorVisitDetailsListActivity visit, String time, String remarks) {
        ListView components = visit.findViewById(R.id.component_list);
        LoginFlow.tapItem(components, 0);
        DoctorVisitDetailsActivity details = Robolectric.buildActivity(DoctorVisitDetailsActivity.class,
                next(visit, DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.visit_time, time);
        LoginFlow.type(details, R.id.remarks, remarks);
        LoginFlow.click(details, R.id.btn_save);
        assertTrue(details.isFinishing());
    }
}
