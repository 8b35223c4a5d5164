package com.belvotec.hidoctor.user;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.awaitToast;
import static com.belvotec.hidoctor.login.LoginFlow.click;
import static com.belvotec.hidoctor.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belvotec.hidoctor.DatabaseUpgradeActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A signed-in user whose password expired changes it on ChangePasswordActivity; the server checks the current one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    /** rep1 signed in; after an app update his expired password sends him from the upgrade to change it. */
    private ChangePasswordActivity signInAndOpen() throws Exception {
        DcrFlow.signInAndPrepare();
        PreferenceUtils.setIsAppUpgradedV408(RuntimeEnvironment.getApplication(), false);
        stub.server.select("users", u -> StubServer.str(u, "User_Name").equals("rep1")).get(0).addProperty("Is_Password_Expired", "YES");
        DatabaseUpgradeActivity upgrade = HomeFlow.open(shadowOf(LoginFlow.openCompanyScreen()).getNextStartedActivity(), DatabaseUpgradeActivity.class);
        awaitDialog("Your password has expired. Please change your password.");
        LoginFlow.clickDialogButton("OK");
        return HomeFlow.open(shadowOf(upgrade).getNextStartedActivity(), ChangePasswordActivity.class);
    }

    private void submit(ChangePasswordActivity screen, String current, String newPassword, String confirm) {
        type(screen, R.id.edit_old_password, current);
        type(screen, R.id.edit_new_password, newPassword);
        type(screen, R.id.edit_confirm_password, confirm);
        click(screen, R.id.btn_change_password);
    }

    private String serverPassword() {
        return StubServer.str(stub.server.select("users", u -> StubServer.str(u, "User_Name").equals("rep1")).get(0), "Password");
    }

    @Test
    public void newPasswordIsSetOnTheServerAndKept() throws Exception {
        ChangePasswordActivity screen = signInAndOpen();
        submit(screen, "Rep1@123", "Rep1@456", "Rep1@456");

        awaitToast("Password has been changed successfully.");
        assertTrue(screen.isFinishing());
        assertEquals("Rep1@456", serverPassword());
        assertEquals("Rep1@456", PreferenceUtils.getUserPassword(screen));
    }

    /** The new password must be 6 to 30 characters and confirmed; a wrong current password is refused by the server. */
    @Test
    public void shortUnconfirmedOrWronglyAuthorisedChangesAreRefused() throws Exception {
        ChangePasswordActivity screen = signInAndOpen();

        submit(screen, "Rep1@123", "Rep1", "Rep1");
        awaitToast("Please enter minimum 6 characters.");

        submit(screen, "Rep1@123", "Rep1@456", "Rep1@465");
        awaitToast("New password and confirm password do not match.");

        submit(screen, "Rep1@321", "Rep1@456", "Rep1@456");
        awaitDialog("Current password is incorrect.");

        assertFalse(screen.isFinishing());
        assertEquals("Rep1@123", serverPassword());
        assertEquals("Rep1@123", PreferenceUtils.getUserPassword(screen));
    }
}
