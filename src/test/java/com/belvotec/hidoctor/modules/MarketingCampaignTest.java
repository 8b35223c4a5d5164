package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.MarketingCampaignListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityLisitActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.visits.VisitSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Marketing campaigns: a doctor's campaigns from the masters downloaded at the start, and a chosen one's activities saved to the visit. */
@RunWith(RobolectricTestRunner.class)
public class MarketingCampaignTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void doctorsCampaignsAreListedAndAChosenOnesActivitiesAreSavedToTheVisit() throws Exception {
        // Sign-in and Prepare My Device download the campaigns, their activities and the doctors mapped to them.
        // The visit's activities open from a reminder visit's "Add activity" (the DCR captures reminder calls).
        stub.privilege("DCR_FIELD_CAPTURE_CONTROLS", "TRAVEL_DETAILS,REMINDER_CALL");
        VisitSteps.signInAndPrepare(stub.server);
        com.belvotec.hidoctor.dcr.home.FieldRCPA field = HomeFlow.open(com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart(
                com.belvotec.hidoctor.dcr.DcrFlow.openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a), com.belvotec.hidoctor.dcr.home.FieldRCPA.class);
        Context c = field;
        com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add reminder visit");
        com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity doctors = HomeFlow.open(ModuleFlow.nextActivity(field),
                com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity.class);
        VisitSteps.pickFromMasterTab(doctors, "Dr. Anil Mehta");
        android.app.Activity reminder = HomeFlow.open(ModuleFlow.nextActivity(doctors),
                com.belvotec.hidoctor.dcr.doctorVisit.AddRemainderDetailActivity.class);
        LoginFlow.click(reminder, R.id.callactivity_visits_add);
        DCRActivityDetailsActivity visitActivities = HomeFlow.open(ModuleFlow.nextActivity(reminder), DCRActivityDetailsActivity.class);
        LoginFlow.click(visitActivities, R.id.btn_add_campaign);
        Intent open = ModuleFlow.nextActivity(visitActivities);
        assertEquals(MarketingCampaignListActivity.class.getName(), open.getComponent().getClassName());

        // Only the campaign the doctor is mapped to is listed, not the CME he is not mapped to.
        MarketingCampaignListActivity campaigns = Robolectric.buildActivity(MarketingCampaignListActivity.class, open).setup().get();
        RecyclerView list = campaigns.findViewById(R.id.recyclerview);
        ModuleFlow.awaitRows(list, 1);
        assertEquals("Cardio Care Drive", ((TextView) ModuleFlow.row(list, 0).findViewById(R.id.activityName)).getText().toString());

        // The chosen campaign opens its activities.
        LoginFlow.tap(ModuleFlow.row(list, 0).findViewById(R.id.headerParent));
        Intent chosen = ModuleFlow.nextActivity(campaigns);
        assertEquals(DCRActivityLisitActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("MC0001", chosen.getStringExtra("CAMPAIGN_CODE"));
        DCRActivityLisitActivity activities = Robolectric.buildActivity(DCRActivityLisitActivity.class, chosen).setup().get();
        RecyclerView activityRows = activities.findViewById(R.id.recyclerview);
        ModuleFlow.awaitRows(activityRows, 2);
        String names = ModuleFlow.rowTexts(activityRows);
        assertTrue(names, names.contains("Clinic branding") && names.contains("Patient camp"));

        // One ticked and saved: it is kept against the visit and the screen returns to the visit's activities.
        LoginFlow.tap(ModuleFlow.row(activityRows, 0).findViewById(R.id.headerParent));
        VisitSteps.menuItem(activities, R.id.done_icon);
        Intent back = ModuleFlow.nextActivity(activities);
        assertEquals(DCRActivityDetailsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, VisitSteps.rowsOfVisit(c, "tran_DCR_MC_Activity", PreferenceUtils.getDCRId(c), PreferenceUtils.getDoctorVisitId(c)));
    }
}
