package com.belvotec.hidoctor.login;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.clickDialogButton;
import static com.belvotec.hidoctor.login.LoginFlow.nextActivity;
import static com.belvotec.hidoctor.login.LoginFlow.openSignIn;
import static com.belvotec.hidoctor.login.LoginFlow.submitSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;
import com.belvotec.hidoctor.utils.MessageConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in on LoginActivity, reached from the start through the company setup. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    @Test
    public void rightPasswordStoresUserAndGoesOnToPrepareMyDevice() {
        LoginActivity login = openSignIn();
        submitSignIn(login, "rep1", "Rep1@123");

        Intent next = nextActivity(login);
        assertEquals(PrepareMyDevice.class.getName(), next.getComponent().getClassName());
        assertEquals("USC00000102", PreferenceUtils.getUserCode(login));
        assertEquals("rep1", PreferenceUtils.getUserName(login));
        assertEquals("Rep1@123", PreferenceUtils.getUserPassword(login));
        assertEquals("REC00000102", PreferenceUtils.getRegionCode(login));
        assertEquals("Priya Sharma", PreferenceUtils.getManagerName(login));
        // rep1 has nobody under him, and his account is not tied to one device.
        assertEquals(0, PreferenceUtils.getRole(login));
        assertEquals("", PreferenceUtils.getGUIDKey(login));
        assertEquals("UTC00000003", new UserRepository(login).getUserDetailsFromLocalDB().getUserTypeCode());
        // The server saw the sign-in.
        assertEquals(1, stub.server.select("logins", l -> l.get("User_Code").getAsString().equals("USC00000102")).size());
    }

    /** Both fields are required on the screen; wrong credentials are refused with the same message after the server's answer. */
    @Test
    public void missingFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = openSignIn();

        submitSignIn(login, "", "Rep1@123");
        awaitDialog(MessageConstants.ERROR_USER_NAME);
        clickDialogButton("OK");

        submitSignIn(login, "rep1", "");
        awaitDialog(MessageConstants.ERROR_PASSWORD);
        clickDialogButton("OK");

        submitSignIn(login, "rep1", "rep1@123");
        awaitDialog(MessageConstants.ERROR_USER_NAME);

        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("-1", PreferenceUtils.getUserCode(login));
        assertEquals(0, stub.server.table("logins").size());
    }
}
