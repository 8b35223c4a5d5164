package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.belvotec.hidoctor.DigitalSignatureActivity;
import com.belvotec.hidoctor.PrivacyWebviewActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.SurveyWebViewActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.williamww.silkysignature.views.SignaturePad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The web views (survey to take, survey results, an attachment, the privacy page) and the digital signature. */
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

    @Test
    public void surveyOpensThePortalWithTheServersTokenAndResultsWithTheirPage() throws Exception {
        ModuleFlow.signedInRep();
        Intent take = new Intent(RuntimeEnvironment.getApplication(), SurveyWebViewActivity.class)
                .putExtra("SURVEY_ID", 12).putExtra("CUSTOMER_OBJECT", "DOC00000201").putExtra("CUSTOMER_NAME", "Dr. Anil Mehta");
        String url = lastUrl(Robolectric.buildActivity(SurveyWebViewActivity.class, take).setup().get());
        String prefix = "http://portal.example/Survey/KASurveyQuestionAnswersNew/?SSID=";
        assertTrue(url, url.startsWith(prefix));
        // The token carries the company, the user, the survey and the customer.
        String token = new String(Base64.getUrlDecoder().decode(url.substring(prefix.length())), StandardCharsets.UTF_8);
        assertTrue(token, token.contains("Company_Code=BEL00000001") && token.contains("User_Code=USC00000102")
                && token.contains("Checklist_Id=12") && token.contains("Customer_Code=DOC00000201"));

        Intent results = new Intent(take).putExtra("SurveyStatus", true);
        assertTrue(lastUrl(Robolectric.buildActivity(SurveyWebViewActivity.class, results).setup().get())
                .startsWith("http://portal.example/Survey/KASurveyResultPageNew/?SSID="));
    }

    @Test
    public void attachmentAndPrivacyPagesLoadAsTheyAre() throws Exception {
        ModuleFlow.signedInRep();
        Intent attachment = new Intent(RuntimeEnvironment.getApplication(), SurveyWebViewActivity.class)
                .putExtra("DOCTOR_ATTACHMENTS", "https://attachments.example/BEL00000001/docs/rx.pdf");
        SurveyWebViewActivity viewer = Robolectric.buildActivity(SurveyWebViewActivity.class, attachment).setup().get();
        assertEquals("https://attachments.example/BEL00000001/docs/rx.pdf", lastUrl(viewer));
        assertEquals("rx.pdf", viewer.getSupportActionBar().getTitle().toString());
        // No token is asked for an attachment.
        assertEquals("https://vendor.example/privacy-policy.html",
                lastUrl(Robolectric.buildActivity(PrivacyWebviewActivity.class).setup().get()));
    }

    @Test
    public void signatureIsSavedAsAPictureAndKeptForTheVisit() throws Exception {
        ModuleFlow.signedInRep();
        DCRDoctorVisitAttachment visit = new DCRDoctorVisitAttachment();
        visit.setEntity_Name("Dr. Anil Mehta");
        visit.setEntity_Code("DOC00000201");
        visit.setEntity_Region_Code("REC00000102");
        visit.setEntity_Type("DOCTOR");
        visit.setVisited_Customer_Code("DOC00000201");
        visit.setDCR_Id(1);
        visit.setVisit_Id(1);
        Intent sign = new Intent(RuntimeEnvironment.getApplication(), DigitalSignatureActivity.class)
                .putExtra("accompanist_obj", visit).putExtra("EDETAILING", true);
        DigitalSignatureActivity screen = Robolectric.buildActivity(DigitalSignatureActivity.class, sign).setup().get();
        Button save = screen.findViewById(R.id.save_button);
        // Nothing to save before the doctor signs.
        assertTrue(!save.isEnabled());

        SignaturePad pad = screen.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 120, 0));
        assertTrue(save.isEnabled());
        ((EditText) screen.findViewById(R.id.edt_doctorComment)).setText("Samples received");
        save.performClick();
        LoginFlow.awaitToast("Signature saved");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        String file = visit.getUploaded_File_Name();
        assertTrue(file, file != null && file.endsWith("Dr. Anil Mehta.jpg") && new File(file).length() > 0);
    }
}
