package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.MailMessage.MessagingActivity;
import com.belvotec.hidoctor.PrivacyWebviewActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.SurveyWebViewActivity;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.reports.FieldRCPAPerDayReportActivity;
import com.belvotec.hidoctor.reports.ReportActivity;
import com.belvotec.hidoctor.reports.UserPerDayReportActivity;
import com.belvotec.hidoctor.reports.ViewUserPerDayDoctorDetailsActivity;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;

/** The web views (survey to take, survey results, an attachment, the privacy page). */
@RunWith(RobolectricTestRunner.class)
public class WebViewsAndSignatureTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String lastUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.webViewCustomerAddition);
        String[] url = new String[1];
        ModuleFlow.idleUntil(() -> (url[0] = shadowOf(web).getLastLoadedUrl()) != null);
        return url[0];
    }

    /** Opens the doctor's visit from the day's field report and taps its "View Survey" once the survey check is answered. */
    private static Intent survey(FieldRCPAPerDayReportActivity field) {
        LoginFlow.tap(((ViewGroup) field.findViewById(R.id.doctor_details_l1)).getChildAt(0));
        ViewUserPerDayDoctorDetailsActivity visit = HomeFlow.open(ModuleFlow.nextActivity(field), ViewUserPerDayDoctorDetailsActivity.class);
        assertTrue("no View Survey", ModuleFlow.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()
                && toolbar(visit.getWindow().getDecorView()).getMenu().findItem(R.id.menu_view_pcp).isVisible()));
        assertEquals("View Survey", toolbar(visit.getWindow().getDecorView()).getMenu().findItem(R.id.menu_view_pcp).getTitle().toString());
        VisitSteps.menuItem(visit, R.id.menu_view_pcp);
        return ModuleFlow.nextActivity(visit);
    }

    private static Toolbar toolbar(View v) {
        if (v instanceof Toolbar) return (Toolbar) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = toolbar(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void surveyOpensThePortalWithTheServersTokenAndResultsWithTheirPage() throws Exception {
        // rep1's visit of 2 Nov to Dr. Anil Mehta (dcr.json) was for a campaign whose survey 12 runs till next month.
        JsonObject met = ApprovalFlow.dcr(stub.server, "DCR0000000001").getAsJsonArray("lstDCRVisitStaging").get(0).getAsJsonObject();
        met.addProperty("Campaign_Code", "MC0001");
        met.addProperty("Campaign_Name", "Cardio Care Drive");
        met.addProperty("Survey_Id", 12);
        met.addProperty("Survey_ValidTo", LocalDate.now().plusMonths(1).toString());
        DashboardActivity home = HomeFlow.repDashboard();
        ReportActivity reports = HomeFlow.open(ModuleFlow.tile(home, "Reports"), ReportActivity.class);
        DcrFlow.tap(reports, "User Per Day Report");
        UserPerDayReportActivity report = HomeFlow.open(HomeFlow.next(reports, 2000), UserPerDayReportActivity.class);
        ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        assertTrue("no cards", ModuleFlow.idleUntil(() -> cards.getChildCount() == 3));
        for (int i = 0; i < cards.getChildCount(); i++) {
            View section = cards.getChildAt(i).findViewById(R.id.relative_field);
            if (section != null && section.getVisibility() == View.VISIBLE) LoginFlow.tap(section);
        }
        FieldRCPAPerDayReportActivity field = HomeFlow.open(ModuleFlow.nextActivity(report), FieldRCPAPerDayReportActivity.class);
        assertTrue("no doctor", ModuleFlow.idleUntil(() -> ((ViewGroup) field.findViewById(R.id.doctor_details_l1)).getChildCount() == 1));

        String url = lastUrl(HomeFlow.open(survey(field), SurveyWebViewActivity.class));
        String prefix = "http://portal.example/Survey/KASurveyQuestionAnswersNew/?SSID=";
        assertTrue(url, url.startsWith(prefix));
        // The token carries the company, the user, the survey and the customer.
        String token = new String(Base64.getUrlDecoder().decode(url.substring(prefix.length())), StandardCharsets.UTF_8);
        assertTrue(token, token.contains("Company_Code=BEL00000001") && token.contains("User_Code=USC00000102")
                && token.contains("Checklist_Id=12") && token.contains("Customer_Code=DOC00000201"));

        // Once the doctor has answered it on the portal, the visit's survey opens its results.
        JsonObject answered = new JsonObject();
        answered.addProperty("Company_Code", ModuleFlow.COMPANY);
        answered.addProperty("Customer_Code", "DOC00000201");
        answered.addProperty("Survey_Id", 12);
        stub.server.insert("survey_responses", answered);
        SurveyWebViewActivity results = HomeFlow.open(survey(field), SurveyWebViewActivity.class);
        assertTrue(lastUrl(results).startsWith("http://portal.example/Survey/KASurveyResultPageNew/?SSID="));
        // The results close with the toolbar's up arrow.
        VisitSteps.menuItem(results, android.R.id.home);
        assertTrue("the results stay open", results.isFinishing());
    }

    @Test
    public void attachmentAndPrivacyPagesLoadAsTheyAre() throws Exception {
        // A message rep1 sent with a document under the company's store: the first tap downloads it, the next opens it.
        JsonObject mail = new JsonObject();
        mail.addProperty("Msg_Id", 9100);
        mail.addProperty("Company_Code", ModuleFlow.COMPANY);
        mail.addProperty("Sender_User_Code", "USC00000102");
        mail.addProperty("Date_From", "2026-12-10 10:00:00");
        mail.addProperty("Employee_Name", "Arjun Mehta");
        mail.addProperty("Subject", "Prescription");
        mail.addProperty("Message_Content", "<p>Attached.</p>");
        mail.addProperty("Attachment_Path1", "docs/rx.pdf");
        mail.addProperty("Sender_Row_Status", 1);
        stub.server.insert("mail_messages", mail);
        JsonObject to = new JsonObject();
        to.addProperty("MsgId", 9100);
        to.addProperty("UserCode", "USC00000101");
        to.addProperty("EmployeeName", "Priya Sharma");
        to.addProperty("AddressType", "TO");
        to.addProperty("Row_Status", 1);
        stub.server.insert("mail_agents", to);
        MessagingActivity messaging = HomeFlow.open(ModuleFlow.tile(HomeFlow.repDashboard(), "Messages"), MessagingActivity.class);
        LoginFlow.tap(messaging.findViewById(R.id.bottom_navigation_view).findViewById(R.id.messaging_send));
        ModuleFlow.idle();
        RecyclerView sent = messaging.findViewById(R.id.view_container).findViewById(R.id.empty_recycler_view);
        ModuleFlow.awaitRows(sent, 1);
        View attachment = ModuleFlow.row(ModuleFlow.row(sent, 0).findViewById(R.id.empty_recycler_view), 0).findViewById(R.id.img_attachment);
        LoginFlow.tap(attachment);
        DownloadManager downloads = (DownloadManager) messaging.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals("https://attachments.example/BEL00000001/docs/rx.pdf", request.getUri().toString());
        // The system finishes the download: the file stands at its destination and the completion is broadcast.
        File file = new File(request.getDestination().getPath());
        assertTrue(file.getParentFile().isDirectory() && file.createNewFile());
        messaging.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        LoginFlow.awaitToast("Downloaded Successfully");
        LoginFlow.tap(attachment);
        SurveyWebViewActivity viewer = HomeFlow.open(ModuleFlow.nextActivity(messaging), SurveyWebViewActivity.class);
        assertEquals("file://" + file.getAbsolutePath(), lastUrl(viewer));
        assertEquals("rx.pdf", viewer.getSupportActionBar().getTitle().toString());
        // No token is asked for an attachment. Nothing in the app opens the privacy page, so it is built here.
        assertEquals("https://vendor.example/privacy-policy.html",
                lastUrl(Robolectric.buildActivity(PrivacyWebviewActivity.class).setup().get()));
    }
}
