package com.belvotec.hidoctor.login;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.click;
import static com.belvotec.hidoctor.login.LoginFlow.clickDialogButton;
import static com.belvotec.hidoctor.login.LoginFlow.idleUntil;
import static com.belvotec.hidoctor.login.LoginFlow.nextActivity;
import static com.belvotec.hidoctor.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TwoStepVerification;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * rep2's account asks for two-step verification: after the sign-in the app makes a one-time code,
 * the server texts it to his registered number, and only that code lets him go on.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoStepVerificationTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    @Test
    public void signInAsksForTheTextedCodeAndOnlyThatCodeGoesOn() {
        Intent next = LoginFlow.signIn("rep2", "Rep2@123");
        assertEquals(TwoStepVerification.class.getName(), next.getComponent().getClassName());
        // rep2's account is tied to one device: the app keeps the device id the server accepted.
        Context app = RuntimeEnvironment.getApplication();
        JsonObject login = stub.server.table("logins").get(0).getAsJsonObject();
        assertFalse(PreferenceUtils.getGUIDKey(app).isEmpty());
        assertEquals(login.get("Device_GUID").getAsString(), PreferenceUtils.getGUIDKey(app));

        TwoStepVerification screen = Robolectric.buildActivity(TwoStepVerification.class, next).setup().get();
        View verify = screen.findViewById(R.id.verify_btn);
        // The verify button works once the server has taken the code to text.
        assertTrue(idleUntil(verify::hasOnClickListeners));
        JsonArray outbox = stub.server.table("sms_outbox");
        assertEquals(1, outbox.size());
        JsonObject sms = outbox.get(0).getAsJsonObject();
        assertEquals("9800000103", sms.get("Mobile_Number").getAsString());
        String code = sms.get("OTP").getAsString();
        assertEquals(6, code.length());
        assertEquals(code, String.valueOf(PreferenceUtils.getGeneratedOtp(screen)));

        String wrong = (code.charAt(0) == '9' ? "1" : "9") + code.substring(1);
        type(screen, R.id.pin_view, wrong);
        click(screen, R.id.verify_btn);
        awaitDialog("Entered OTP doesn't match");
        assertNull(shadowOf(screen).getNextStartedActivity());
        clickDialogButton("OK");
        assertTrue(verify.isEnabled());

        type(screen, R.id.pin_view, code);
        click(screen, R.id.verify_btn);
        assertEquals(PrepareMyDevice.class.getName(), nextActivity(screen).getComponent().getClassName());
    }
}
