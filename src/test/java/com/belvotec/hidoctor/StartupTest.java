package com.belvotec.hidoctor;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.awaitToast;
import static com.belvotec.hidoctor.login.LoginFlow.click;
import static com.belvotec.hidoctor.login.LoginFlow.clickDialogButton;
import static com.belvotec.hidoctor.login.LoginFlow.nextActivity;
import static com.belvotec.hidoctor.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.login.CompanyActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.user.ChangePasswordActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The splash screen and the database upgrade that re-checks a signed-in user after an app update. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    @Test
    public void splashShowsTheAppNameInTheBaseFrame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup frame = splash.findViewById(R.id.base_FlContent);
        assertEquals(1, frame.getChildCount());
        TextView name = (TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
    }

    /** Signed in and prepared, then the app updated: the next start opens the database upgrade. */
    private Intent startAfterUpdate() throws Exception {
        DcrFlow.signInAndPrepare();
        PreferenceUtils.setIsAppUpgradedV408(org.robolectric.RuntimeEnvironment.getApplication(), false);
        Intent next = shadowOf(LoginFlow.openCompanyScreen()).getNextStartedActivity();
        assertEquals(DatabaseUpgradeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void upgradeRechecksTheSignedInUserAndOpensTheDashboard() throws Exception {
        Intent start = startAfterUpdate();
        int logins = stub.server.select("logins", l -> l.get("User_Code").getAsString().equals("USC00000102")).size();
        DatabaseUpgradeActivity upgrade = Robolectric.buildActivity(DatabaseUpgradeActivity.class, start).setup().get();
        Intent next = nextActivity(upgrade);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_UPDATE", false));
        assertTrue(PreferenceUtils.getIsAppUpgradedV408(upgrade));
        assertTrue(upgrade.isFinishing());
        // The version report after the download is one more sign-in record on the server.
        assertEquals(logins + 1, stub.server.select("logins", l -> l.get("User_Code").getAsString().equals("USC00000102")).size());
        // The upgrade runs once: the next start goes straight on to the dashboard.
        CompanyActivity again = LoginFlow.openCompanyScreen();
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /** Offline, the upgrade asks for the network settings instead of waiting behind its progress dialog. */
    @Test
    public void upgradeWithoutNetworkAsksForIt() throws Exception {
        Intent start = startAfterUpdate();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        DatabaseUpgradeActivity upgrade = Robolectric.buildActivity(DatabaseUpgradeActivity.class, start).setup().get();
        awaitDialog("Please enable network settings to proceed");
        assertFalse(LoginFlow.dialogTexts().contains("Checking User Authentication"));
        clickDialogButton("Go to settings");
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(upgrade).getNextStartedActivity().getAction());
        assertTrue(upgrade.isFinishing());
    }

    /** An expired password stops the upgrade: the user is sent to change it, through the confirm-password call. */
    @Test
    public void expiredPasswordLeadsToChangingIt() throws Exception {
        Intent start = startAfterUpdate();
        JsonObject rep1 = stub.server.select("users", u -> StubServer.str(u, "User_Name").equals("rep1")).get(0);
        rep1.addProperty("Is_Password_Expired", "YES");

        DatabaseUpgradeActivity upgrade = Robolectric.buildActivity(DatabaseUpgradeActivity.class, start).setup().get();
        awaitDialog("Your password has expired. Please change your password.");
        clickDialogButton("OK");
        assertEquals(2, PreferenceUtils.getAccountLockedStatus(upgrade));
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_CONFIRM_PASSWORD", false));

        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup();
        Activity change = controller.get();
        type(change, R.id.edit_old_password, "Rep1@123");
        type(change, R.id.edit_new_password, "Rep1@999");
        type(change, R.id.edit_confirm_password, "Rep1@999");
        click(change, R.id.btn_change_password);
        awaitToast("Password has been changed successfully.");
        assertEquals(7, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());
        assertEquals("Rep1@999", StubServer.str(rep1, "Password"));
        assertEquals("NO", StubServer.str(rep1, "Is_Password_Expired"));
        assertEquals(0, PreferenceUtils.getAccountLockedStatus(change));
    }
}
