package com.belvotec.hidoctor.user;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.awaitToast;
import static com.belvotec.hidoctor.login.LoginFlow.click;
import static com.belvotec.hidoctor.login.LoginFlow.clickDialogButton;
import static com.belvotec.hidoctor.login.LoginFlow.nextActivity;
import static com.belvotec.hidoctor.login.LoginFlow.openSignIn;
import static com.belvotec.hidoctor.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.login.LoginActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password, opened from the sign-in screen: the server mails the credentials of a known user. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    private ForgotPasswordActivity openFromSignIn() {
        LoginActivity login = openSignIn();
        click(login, R.id.txt_forgot_password);
        Intent next = nextActivity(login);
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
    }

    @Test
    public void knownUserGetsCredentialsByMailAndReturnsToSignIn() {
        ForgotPasswordActivity screen = openFromSignIn();
        assertEquals("belvotec", ((EditText) screen.findViewById(R.id.edit_logo_url)).getText().toString());

        type(screen, R.id.editUserID, "rep1");
        click(screen, R.id.btn_request_password);
        awaitDialog("The access credentials has been sent to the mail associated with your account.");

        assertEquals(1, stub.server.table("mail_outbox").size());
        JsonObject mail = stub.server.table("mail_outbox").get(0).getAsJsonObject();
        assertEquals("arjun.mehta@belvotec.example", mail.get("To").getAsString());
        assertTrue(mail.get("Text").getAsString().contains("Rep1@123"));

        clickDialogButton("OK");
        Intent next = nextActivity(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("belvotec", next.getStringExtra("COMPANY_URL"));
    }

    /** A user ID is 1 to 30 letters or digits; a well-formed ID the server does not know is refused after its answer. */
    @Test
    public void emptyMalformedAndUnknownUserIdsAreRefused() {
        ForgotPasswordActivity screen = openFromSignIn();

        type(screen, R.id.editUserID, "");
        click(screen, R.id.btn_request_password);
        awaitToast("Please Enter User ID");

        type(screen, R.id.editUserID, "rep_1");
        click(screen, R.id.btn_request_password);
        awaitToast("Please Enter Valid User ID");

        type(screen, R.id.editUserID, "rep9");
        click(screen, R.id.btn_request_password);
        awaitToast("InValid User ID");

        assertEquals(0, stub.server.table("mail_outbox").size());
    }
}
