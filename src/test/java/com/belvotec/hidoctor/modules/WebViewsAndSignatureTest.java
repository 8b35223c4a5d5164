package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.belvotec.hidoctor.PrivacyWebviewActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.SurveyWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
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

    @Test
    public void surveyOpensThePortalWithTheServersTokenAndResultsWithTheirPage() throws Exception {
        com.belvotec.hidoctor.home.HomeFlow.repDashboard();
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
        com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        Intent attachment = new Intent(RuntimeEnvironment.getApplication(), SurveyWebViewActivity.class)
                .putExtra("DOCTOR_ATTACHMENTS", "https://attachments.example/BEL00000001/docs/rx.pdf");
        SurveyWebViewActivity viewer = Robolectric.buildActivity(SurveyWebViewActivity.class, attachment).setup().get();
        assertEquals("https://attachments.example/BEL00000001/docs/rx.pdf", lastUrl(viewer));
        assertEquals("rx.pdf", viewer.getSupportActionBar().getTitle().toString());
        // No token is asked for an attachment.
        assertEquals("https://vendor.example/privacy-policy.html",
                lastUrl(Robolectric.buildActivity(PrivacyWebviewActivity.class).setup().get()));
    }
}
