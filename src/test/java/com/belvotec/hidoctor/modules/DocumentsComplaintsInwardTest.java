package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.MyDocuments.MyDocumentsActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.complaint.ComplaintDashBoardActivity;
import com.belvotec.hidoctor.complaint.RaiseComplaintActivity;
import com.belvotec.hidoctor.complaint.TrackComplaintActivity;
import com.belvotec.hidoctor.complaint.TrackComplaintReviewActivity;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.home.HomeFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My documents; complaints raised, tracked and reviewed; inward acknowledgement. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsComplaintsInwardTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** rep1 signed in and prepared: the screen his dashboard's tile of the name opens. */
    private static Intent tile(String name) throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), name);
        return HomeFlow.next(home, 2000);
    }

    @Test
    public void myDocumentsListsTheCompanysAndTheRepsOwn() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("Company_Code", "BEL00000001");
        other.addProperty("Doc_Id", 503);
        other.addProperty("Doc_Name", "Kavya's appraisal letter");
        other.addProperty("Doc_Type_Name", "HR");
        other.addProperty("File_Url", "https://files.example/belvotec/appraisal.pdf");
        other.addProperty("User_Code", "USC00000103");
        other.addProperty("User_Category", "");
        stub.server.insert("my_documents", other);

        MyDocumentsActivity documents = HomeFlow.open(tile("My Documents"), MyDocumentsActivity.class);
        RecyclerView list = documents.findViewById(R.id.documents_recycler_view);
        // The company-wide policy and the rep's own monograph; another user's document is not his.
        ModuleFlow.awaitRows(list, 2);
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(documents));
        String shown = ModuleFlow.rowTexts(list);
        assertTrue(shown, shown.contains("Leave policy 2026") && shown.contains("Cardiocare product monograph"));
        assertTrue(shown, !shown.contains("appraisal"));

        // A tap asks for the media permissions; Android grants only those the manifest declares.
        // Granted, the next tap downloads the document.
        com.belvotec.hidoctor.home.HomeFlow.tapRow(list, "Leave policy 2026");
        String[] asked = org.robolectric.Shadows.shadowOf(documents).getLastRequestedPermission().requestedPermissions;
        List<String> declared = java.util.Arrays.asList(documents.getPackageManager().getPackageInfo(documents.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String permission : asked) {
            if (declared.contains(permission)) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        com.belvotec.hidoctor.home.HomeFlow.tapRow(list, "Leave policy 2026");
        assertTrue(LoginFlow.dialogTexts(), LoginFlow.dialogTexts().contains("Downloading..."));
        android.app.DownloadManager downloads = (android.app.DownloadManager) documents.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals("nothing downloaded after asking for " + java.util.Arrays.toString(asked), 1, org.robolectric.Shadows.shadowOf(downloads).getRequestCount());
        assertEquals("https://files.example/belvotec/leave-policy-2026.pdf",
                org.robolectric.Shadows.shadowOf(org.robolectric.Shadows.shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void raisedComplaintIsTrackedOpenAndReviewed() throws Exception {
        // rep1's user type has the complaints menu (23), the dashboard's "Complaints".
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 23, "Complaints");
        ComplaintDashBoardActivity dashboard = HomeFlow.open(tile("Complaints"), ComplaintDashBoardActivity.class);
        LoginFlow.click(dashboard, R.id.raise_complaint_card_view);
        Intent raiseIntent = ModuleFlow.nextActivity(dashboard);
        assertEquals(RaiseComplaintActivity.class.getName(), raiseIntent.getComponent().getClassName());
        ActivityController<RaiseComplaintActivity> raising = Robolectric.buildActivity(RaiseComplaintActivity.class, raiseIntent).setup();
        RaiseComplaintActivity raise = raising.get();

        // No customer picked yet: refused.
        ((EditText) raise.findViewById(R.id.complaint_short_description)).setText("Damaged strips");
        LoginFlow.click(raise, R.id.complaint_submit);
        LoginFlow.awaitToast("Please select a customer");

        // The customer list hands the tapped customer back (CLEAR_TOP).
        LoginFlow.click(raise, R.id.complaint_select_customer);
        android.app.Activity customers = HomeFlow.open(ModuleFlow.nextActivity(raise),
                com.belvotec.hidoctor.complaint.DoctorComplaintListActivity.class);
        RecyclerView doctors = customers.findViewById(R.id.doctor_list_items_recycler_view);
        assertTrue("no doctors", ModuleFlow.idleUntil(() -> doctors.getAdapter().getItemCount() > 0));
        int anil = 0;
        while (!ModuleFlow.texts(ModuleFlow.row(doctors, anil)).contains("Dr. Anil Mehta")) anil++;
        LoginFlow.tap(ModuleFlow.row(doctors, anil));
        raising.newIntent(ModuleFlow.nextActivity(customers));
        assertEquals("Dr. Anil Mehta (DOCTOR)", ((TextView) raise.findViewById(R.id.complaint_customer_name)).getText().toString());
        ((EditText) raise.findViewById(R.id.complaint_description)).setText("Two strips of Cardiocare 10mg were torn.");
        LoginFlow.click(raise, R.id.complaint_submit);
        LoginFlow.awaitToast("Complaint raised successfully");
        List<JsonObject> raised = stub.server.select("complaints", c -> "DOC00000201".equals(c.get("Customer_Code").getAsString()));
        assertEquals(1, raised.size());
        assertEquals("USC00000102", raised.get(0).get("Complaint_User_Code").getAsString());
        assertEquals("REC00000102", raised.get(0).get("Customer_Region_Code").getAsString());

        // A rep (role 0) tracks the complaints of his region: the new one open, the earlier one resolved.
        LoginFlow.click(dashboard, R.id.track_complaint_card_view);
        Intent trackIntent = ModuleFlow.nextActivity(dashboard);
        assertEquals(TrackComplaintActivity.class.getName(), trackIntent.getComponent().getClassName());
        TrackComplaintActivity track = Robolectric.buildActivity(TrackComplaintActivity.class, trackIntent).setup().get();
        RecyclerView list = track.findViewById(R.id.track_complaint_recycler_view);
        ModuleFlow.awaitRows(list, 2);
        String newest = ModuleFlow.texts(ModuleFlow.row(list, 0));
        assertTrue(newest, newest.contains("Dr. Anil Mehta") && newest.contains("Damaged strips") && newest.contains("Open"));
        String earlier = ModuleFlow.texts(ModuleFlow.row(list, 1));
        assertTrue(earlier, earlier.contains("Apollo Pharmacy Andheri") && earlier.contains("Resolved"));

        // The resolved one opens with its resolution.
        LoginFlow.tap(ModuleFlow.row(list, 1));
        Intent reviewIntent = ModuleFlow.nextActivity(track);
        assertEquals(TrackComplaintReviewActivity.class.getName(), reviewIntent.getComponent().getClassName());
        TrackComplaintReviewActivity review = Robolectric.buildActivity(TrackComplaintReviewActivity.class, reviewIntent).setup().get();
        String details = ModuleFlow.texts(review.getWindow().getDecorView());
        assertTrue(details, details.contains("Short supply") && details.contains("Balance boxes delivered."));
    }

    @Test
    public void inwardAcknowledgementLowersThePendingQuantityAndKeepsHistory() throws Exception {
        // rep1 signed in opens this screen from the birthday reminder's alerts (or from the DCR upload's warning).
        ModuleFlow.birthdayToday(stub, "REC00000102");
        InwardAcknowledgmentActivity inward = HomeFlow.open(ModuleFlow.alert(HomeFlow.repDashboard(), "Inward Acknowledgement"),
                InwardAcknowledgmentActivity.class);
        RecyclerView list = inward.findViewById(R.id.inward_recycler_view);
        ModuleFlow.awaitRows(list, 2);
        int cardio = ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Cardiocare") ? 0 : 1;

        // More than pending is refused before anything is sent.
        ((EditText) ModuleFlow.row(list, cardio).findViewById(R.id.inward_received_quantity)).setText("120");
        LoginFlow.click(inward, R.id.inward_save);
        LoginFlow.awaitToast("Received quantity of Cardiocare 10mg (sample) is more than the pending quantity");
        assertEquals(100, line(301).get("Pending_Quantity").getAsInt());

        ((EditText) ModuleFlow.row(list, cardio).findViewById(R.id.inward_received_quantity)).setText("100");
        ((EditText) ModuleFlow.row(list, cardio).findViewById(R.id.inward_remarks)).setText("All boxes received");
        LoginFlow.click(inward, R.id.inward_save);
        LoginFlow.awaitToast("Inward acknowledged successfully.");
        assertEquals(0, line(301).get("Pending_Quantity").getAsInt());
        // Reloaded, only the line still pending stays.
        ModuleFlow.awaitRows(list, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Vitaboost"));

        // Part of the other line, then its history.
        ((EditText) ModuleFlow.row(list, 0).findViewById(R.id.inward_received_quantity)).setText("20");
        LoginFlow.click(inward, R.id.inward_save);
        LoginFlow.awaitToast("Inward acknowledged successfully.");
        assertEquals(30, line(302).get("Pending_Quantity").getAsInt());
        ModuleFlow.awaitRows(list, 1);
        LoginFlow.tap(ModuleFlow.row(list, 0).findViewById(R.id.inward_history));
        LoginFlow.awaitDialog("Received: 20.0");
        assertTrue(LoginFlow.dialogTexts().contains("Arjun Mehta"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    private JsonObject line(int detailId) {
        return stub.server.select("inward_lines", l -> l.get("Detail_Id").getAsInt() == detailId).get(0);
    }
}
