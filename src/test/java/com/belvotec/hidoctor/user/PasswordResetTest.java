package com.belvotec.hidoctor.user;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.awaitToast;
import static com.belvotec.hidoctor.login.LoginFlow.click;
import static com.belvotec.hidoctor.login.LoginFlow.idleUntil;
import static com.belvotec.hidoctor.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A manager finds a user under him on PasswordResetActivity and sets a new password for him. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    /** manager1, with PASSWORD_RESET_ALLOWED on, opens the screen from its home tile. */
    private PasswordResetActivity signInAndOpen() throws Exception {
        stub.privilege("PASSWORD_RESET_ALLOWED", "YES");
        DashboardActivity home = HomeFlow.managerDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Password Reset");
        return HomeFlow.open(HomeFlow.next(home, 2000), PasswordResetActivity.class);
    }

    /** Searches and waits for the result list; returns the user names it shows. */
    private String search(PasswordResetActivity screen, String text) {
        type(screen, R.id.search_edit_text, text);
        click(screen, R.id.apply_button);
        RecyclerView list = screen.findViewById(R.id.user_search_recyclerview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StringBuilder names = new StringBuilder();
        UserSearchListAdapter adapter = (UserSearchListAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            names.append(adapter.getValueAt(i).getUserName()).append(' ');
        }
        return names.toString().trim();
    }

    /** Taps the user of the row and types the new password in the reset dialog it opens; returns the dialog. */
    private Dialog resetDialog(PasswordResetActivity screen, int position, String password) {
        RecyclerView list = screen.findViewById(R.id.user_search_recyclerview);
        LoginFlow.tap(com.belvotec.hidoctor.modules.ModuleFlow.row(list, position).findViewById(R.id.parent_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edit_text)).setText(password);
        return dialog;
    }

    private String serverPassword(String userName) {
        return StubServer.str(stub.server.select("users", u -> StubServer.str(u, "User_Name").equals(userName)).get(0), "Password");
    }

    @Test
    public void managerSetsANewPasswordForHisRepAndMailsIt() throws Exception {
        PasswordResetActivity screen = signInAndOpen();
        assertEquals("rep1 rep2", search(screen, "rep"));

        Dialog dialog = resetDialog(screen, 0, "Reset@101");
        LoginFlow.tap(dialog.findViewById(R.id.sendMailCheckbox));
        LoginFlow.tap(dialog.findViewById(R.id.btn_reset));

        awaitDialog("Password has been changed successfully.");
        assertEquals("Reset@101", serverPassword("rep1"));
        assertEquals("Manager@123", serverPassword("manager1"));
        assertEquals(1, stub.server.table("mail_outbox").size());
        assertEquals("arjun.mehta@belvotec.example", stub.server.table("mail_outbox").get(0).getAsJsonObject().get("To").getAsString());

        // rep1 signs in with it on his own phone (a fresh install there).
        RuntimeEnvironment.getApplication().getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(PrepareMyDevice.class.getName(), LoginFlow.signIn("rep1", "Reset@101").getComponent().getClassName());
    }

    /** The search needs 3 characters and can go by region; the new password needs 6. */
    @Test
    public void searchByRegionAndTheLengthRules() throws Exception {
        PasswordResetActivity screen = signInAndOpen();

        type(screen, R.id.search_edit_text, "re");
        click(screen, R.id.apply_button);
        awaitToast("Please Enter minimum 3 characters in search field.");

        click(screen, R.id.regionNameRB);
        assertEquals("rep2", search(screen, "Thane"));

        Dialog dialog = resetDialog(screen, 0, "Rs@12");
        LoginFlow.tap(dialog.findViewById(R.id.btn_reset));
        awaitToast("Please enter minimum 6 characters.");
        assertTrue(dialog.isShowing());
        assertEquals("Rep2@123", serverPassword("rep2"));
    }

    /** Spaces alone are no new password: the dialog asks for one and rep1 keeps his. */
    @Test
    public void spacesAloneAreNoNewPassword() throws Exception {
        PasswordResetActivity screen = signInAndOpen();
        assertEquals("rep1 rep2", search(screen, "rep"));

        Dialog dialog = resetDialog(screen, 0, "        ");
        LoginFlow.tap(dialog.findViewById(R.id.btn_reset));
        awaitToast("Please Enter the new password.");
        assertTrue(dialog.isShowing());
        assertEquals("Rep1@123", serverPassword("rep1"));
    }

    /** A mail goes only with the reset whose own dialog has its box ticked. */
    @Test
    public void aMailGoesOnlyWithTheResetThatAsksForIt() throws Exception {
        PasswordResetActivity screen = signInAndOpen();
        assertEquals("rep1 rep2", search(screen, "rep"));

        Dialog first = resetDialog(screen, 0, "Reset@101");
        LoginFlow.tap(first.findViewById(R.id.sendMailCheckbox));
        LoginFlow.tap(first.findViewById(R.id.btn_reset));
        awaitDialog("Password has been changed successfully.");
        LoginFlow.clickDialogButton("OK");

        // rep2's reset, with his dialog's box left as it opens: unticked
        Dialog second = resetDialog(screen, 1, "Reset@202");
        LoginFlow.tap(second.findViewById(R.id.btn_reset));
        awaitDialog("Password has been changed successfully.");
        assertEquals("Reset@202", serverPassword("rep2"));
        assertEquals(1, stub.server.table("mail_outbox").size());
        assertEquals("arjun.mehta@belvotec.example", stub.server.table("mail_outbox").get(0).getAsJsonObject().get("To").getAsString());
    }
}
