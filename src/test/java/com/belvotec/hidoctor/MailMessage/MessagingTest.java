package com.belvotec.hidoctor.MailMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Messages: the inbox, reading a message (marks it read), sending one, the sent box and deleting to trash. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private RecyclerView list(MessagingActivity messaging) {
        return messaging.findViewById(R.id.view_container).findViewById(R.id.empty_recycler_view);
    }

    /** The messages the home screen's tile opens. */
    private static MessagingActivity messages(com.belvotec.hidoctor.home.DashboardActivity home) {
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Messages");
        return HomeFlow.open(HomeFlow.next(home, 2000), MessagingActivity.class);
    }

    @Test
    public void inboxListsNewestFirstAndOpeningMarksRead() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        MessagingActivity messaging = messages(home);
        RecyclerView inbox = list(messaging);
        ModuleFlow.awaitRows(inbox, 2);
        // Each tab of the bottom bar reads its word, not only the selected one.
        assertEquals("Inbox | Draft | Sent | Trash", ModuleFlow.texts(messaging.findViewById(R.id.bottom_navigation_view)));
        assertTrue(ModuleFlow.texts(ModuleFlow.row(inbox, 0)).contains("Cardio CME on Friday"));
        assertTrue(ModuleFlow.texts(ModuleFlow.row(inbox, 1)).contains("Monthly targets"));

        // Tapping the unread message opens it, and the screen tells the server it was read.
        LoginFlow.tap(ModuleFlow.row(inbox, 1));
        Intent open = ModuleFlow.nextActivity(messaging);
        assertEquals(MessageDetailsActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals("Monthly targets", ((TextView) details.findViewById(R.id.msg_details_subject)).getText().toString());
        assertTrue("read not sent", ModuleFlow.idleUntil(() -> agent(9001, "USC00000102").get("isRead").getAsInt() == 1));
        // Only the reader's copy is marked; the other recipient's stays unread.
        assertEquals(0, agent(9001, "USC00000103").get("isRead").getAsInt());
        // Forwarded, a message without files names none.
        LoginFlow.click(details, R.id.msg_forward);
        MessageSendActivity forward = Robolectric.buildActivity(MessageSendActivity.class, ModuleFlow.nextActivity(details)).setup().get();
        assertEquals("No attachment", ((TextView) forward.findViewById(R.id.txt_msg_attachments)).getText().toString());
    }

    @Test
    public void attachmentsShowWithTheCompanysBaseUnlessAFullUrlAndAForwardKeepsThem() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        // A message rep1 sent earlier with two attachments, one a path under the company's store.
        JsonObject mail = sentByRepToManager(9100, "2026-12-10 10:00:00", "Price list", "<p>Attached.</p>");
        mail.addProperty("Attachment_Path1", "docs/price-list.pdf");
        mail.addProperty("Attachment_Path2", "https://files.example/banner.jpg");
        stub.server.insert("mail_messages", mail);
        addressTo(9100, "USC00000103", "Kavya Iyer", "CC");

        MessagingActivity messaging = messages(home);
        LoginFlow.tap(messaging.findViewById(R.id.bottom_navigation_view).findViewById(R.id.messaging_send));
        ModuleFlow.idle();
        RecyclerView sent = list(messaging);
        ModuleFlow.awaitRows(sent, 1);
        // Its row shows both files; its details name the copied colleague only on the CC line.
        RecyclerView files = ModuleFlow.row(sent, 0).findViewById(R.id.empty_recycler_view);
        assertTrue(files.isShown());
        assertEquals(2, files.getAdapter().getItemCount());
        LoginFlow.tap(ModuleFlow.row(sent, 0));
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class,
                ModuleFlow.nextActivity(messaging)).setup().get();
        assertEquals("Priya Sharma", ((TextView) details.findViewById(R.id.to_text_details)).getText().toString());
        assertEquals("Kavya Iyer", ((TextView) details.findViewById(R.id.cc_text_details)).getText().toString());
        assertEquals(2, details.attachments.size());
        assertTrue(details.attachments.contains("https://attachments.example/BEL00000001/docs/price-list.pdf"));
        assertTrue(details.attachments.contains("https://files.example/banner.jpg"));

        // Forwarded to the manager, the message goes with its attachments.
        LoginFlow.click(details, R.id.msg_forward);
        MessageSendActivity forward = Robolectric.buildActivity(MessageSendActivity.class, ModuleFlow.nextActivity(details)).setup().get();
        assertEquals("FW: Price list", ((TextView) forward.findViewById(R.id.edt_msg_subject)).getText().toString());
        chooseRecipient(forward, "Priya Sharma");
        LoginFlow.click(forward, R.id.btn_msg_send);
        LoginFlow.awaitToast("Message sent");
        JsonObject forwarded = stub.server.select("mail_messages", m -> "FW: Price list".equals(m.get("Subject").getAsString())).get(0);
        assertEquals("docs/price-list.pdf", stubserver.StubServer.str(forwarded, "Attachment_Path1"));
        assertEquals("https://files.example/banner.jpg", stubserver.StubServer.str(forwarded, "Attachment_Path2"));
    }

    @Test
    public void sendsToAChosenUserWhoFindsItInTheInbox() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        MessagingActivity messaging = messages(home);
        LoginFlow.click(messaging, R.id.fab_compose);
        Intent compose = ModuleFlow.nextActivity(messaging);
        MessageSendActivity send = Robolectric.buildActivity(MessageSendActivity.class, compose).setup().get();

        // Sending with no recipient is refused.
        ((TextView) send.findViewById(R.id.edt_msg_subject)).setText("Stock update");
        LoginFlow.click(send, R.id.btn_msg_send);
        LoginFlow.awaitToast("Please select a recipient");

        chooseRecipient(send, "Priya Sharma");

        ((TextView) send.findViewById(R.id.edt_msg_content)).setText("Cardiocare stock is low at Apollo.");
        LoginFlow.click(send, R.id.btn_msg_send);
        LoginFlow.awaitToast("Message sent");
        assertTrue(send.isFinishing());

        // The rep's sent box shows it ...
        LoginFlow.tap(messaging.findViewById(R.id.bottom_navigation_view).findViewById(R.id.messaging_send));
        ModuleFlow.idle();
        RecyclerView sent = list(messaging);
        ModuleFlow.awaitRows(sent, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(sent, 0)).contains("Stock update"));

        // ... and the manager finds it in her inbox.
        HomeFlow.signOut(home);
        MessagingActivity managers = messages(HomeFlow.managerDashboard());
        RecyclerView inbox = list(managers);
        ModuleFlow.awaitRows(inbox, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(inbox, 0)).contains("Stock update"));
    }

    /** Add recipient on the compose screen: the user of that name ticked among the users offered. */
    private static void chooseRecipient(MessageSendActivity send, String name) {
        LoginFlow.click(send, R.id.btn_msg_add_recipient);
        assertTrue("no users offered", ModuleFlow.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog users = (AlertDialog) ShadowDialog.getLatestDialog();
        int user = -1;
        for (int i = 0; i < users.getListView().getCount(); i++) {
            if (name.equals(String.valueOf(users.getListView().getItemAtPosition(i)))) user = i;
        }
        assertTrue(name + " not offered", user >= 0);
        LoginFlow.tapItem(users.getListView(), user);
        LoginFlow.tap(users.getButton(DialogInterface.BUTTON_POSITIVE));
        ModuleFlow.idle();
        assertEquals(name, ((TextView) send.findViewById(R.id.txt_msg_to)).getText().toString());
    }

    @Test
    public void filesSentWithAMessageAreListedByItsReaderNamedOnItsForwardAndListedByTheOneItIsForwardedTo() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        MessagingActivity messaging = messages(home);
        LoginFlow.click(messaging, R.id.fab_compose);
        MessageSendActivity send = Robolectric.buildActivity(MessageSendActivity.class, ModuleFlow.nextActivity(messaging)).setup().get();
        chooseRecipient(send, "Priya Sharma");
        ((TextView) send.findViewById(R.id.edt_msg_subject)).setText("Stock sheet");
        // The files the system's picker hands back are uploaded and go with the message.
        for (String name : new String[]{"stock-sheet.pdf", "expiry-list.pdf"}) {
            LoginFlow.click(send, R.id.btn_msg_attach);
            Intent chooser = org.robolectric.Shadows.shadowOf(send).getNextStartedActivityForResult().intent;
            java.io.File sheet = new java.io.File(send.getCacheDir(), name);
            java.nio.file.Files.write(sheet.toPath(), "%PDF-1.4 closing stock".getBytes());
            org.robolectric.Shadows.shadowOf(send).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(sheet)));
            assertTrue("not attached", ModuleFlow.idleUntil(() -> ModuleFlow.texts(send.findViewById(R.id.txt_msg_attachments)).endsWith(name)));
        }
        LoginFlow.click(send, R.id.btn_msg_send);
        LoginFlow.awaitToast("Message sent");
        List<String> files = java.util.Arrays.asList("https://attachments.example/BEL00000001/mail/USC00000102/stock-sheet.pdf",
                "https://attachments.example/BEL00000001/mail/USC00000102/expiry-list.pdf");

        // The manager's reader lists them, her Forward screen names them, and she forwards the message to Kavya Iyer ...
        HomeFlow.signOut(home);
        home = HomeFlow.managerDashboard();
        MessageDetailsActivity read = readNewest(messages(home), 1);
        assertEquals(files, read.attachments);
        LoginFlow.click(read, R.id.msg_forward);
        MessageSendActivity forward = Robolectric.buildActivity(MessageSendActivity.class, ModuleFlow.nextActivity(read)).setup().get();
        assertEquals("stock-sheet.pdf\nexpiry-list.pdf", ((TextView) forward.findViewById(R.id.txt_msg_attachments)).getText().toString());
        chooseRecipient(forward, "Kavya Iyer");
        LoginFlow.click(forward, R.id.btn_msg_send);
        LoginFlow.awaitToast("Message sent");

        // ... whose reader lists them too (rep2 signs in here without the texted code).
        HomeFlow.signOut(home);
        stub.server.select("users", u -> "rep2".equals(stubserver.StubServer.str(u, "User_Name"))).get(0).addProperty("TWO_STEP_LOGIN_VERIFICATION", "NO");
        home = HomeFlow.open(HomeFlow.finished(HomeFlow.signInAndPrepare("rep2", "Rep2@123")), com.belvotec.hidoctor.home.DashboardActivity.class);
        assertEquals(files, readNewest(messages(home), 2).attachments);
    }

    /** The newest message of the inbox that lists that many, opened. */
    private MessageDetailsActivity readNewest(MessagingActivity messaging, int rows) {
        RecyclerView inbox = list(messaging);
        ModuleFlow.awaitRows(inbox, rows);
        LoginFlow.tap(ModuleFlow.row(inbox, 0));
        return Robolectric.buildActivity(MessageDetailsActivity.class, ModuleFlow.nextActivity(messaging)).setup().get();
    }

    @Test
    public void deletedMessageMovesToTrash() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        MessagingActivity messaging = messages(home);
        RecyclerView inbox = list(messaging);
        ModuleFlow.awaitRows(inbox, 2);
        // Tapping the icon selects the row; the action bar's Delete sends the selection to the server.
        LoginFlow.tap(ModuleFlow.row(inbox, 0).findViewById(R.id.icon_container));
        ModuleFlow.idle();
        LoginFlow.click(messaging, R.id.item_delete);
        assertTrue("not moved to trash", ModuleFlow.idleUntil(() -> agent(9002, "USC00000102").get("Row_Status").getAsInt() == 0));
        ModuleFlow.awaitRows(inbox, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(inbox, 0)).contains("Monthly targets"));

        LoginFlow.tap(messaging.findViewById(R.id.bottom_navigation_view).findViewById(R.id.messaging_delete));
        ModuleFlow.idle();
        RecyclerView trash = list(messaging);
        ModuleFlow.awaitRows(trash, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(trash, 0)).contains("Cardio CME on Friday"));
    }

    @Test
    public void aLateInboxAnswerStaysOutOfTheSentTab() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        stub.server.insert("mail_messages", sentByRepToManager(9101, "2026-12-11 09:30:00", "Leave on Monday", "<p>Away on Monday.</p>"));

        // A slow network: the inbox answer comes only after the user has chosen the sent tab and it has loaded.
        CountDownLatch inboxHeld = new CountDownLatch(1);
        Field retrofit = RetrofitAPIBuilder.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, new Retrofit.Builder().baseUrl(stub.url).addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    Buffer body = new Buffer();
                    if (chain.request().body() != null) chain.request().body().writeTo(body);
                    if (body.readUtf8().contains("\"Mode\":1,")) {
                        try {
                            inboxHeld.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            throw new IOException(e);
                        }
                    }
                    return chain.proceed(chain.request());
                }).build()).build());

        MessagingActivity messaging = messages(home);
        LoginFlow.tap(messaging.findViewById(R.id.bottom_navigation_view).findViewById(R.id.messaging_send));
        ModuleFlow.idle();
        RecyclerView sent = list(messaging);
        ModuleFlow.awaitRows(sent, 1);
        inboxHeld.countDown();
        assertTrue("inbox answer not handled", ModuleFlow.idleUntil(() -> !messaging.mMessageInboxFragment.mSwipeRefreshLayout.isRefreshing()
                || sent.getAdapter().getItemCount() != 1));
        assertEquals(1, sent.getAdapter().getItemCount());
        assertTrue(ModuleFlow.texts(ModuleFlow.row(sent, 0)).contains("Leave on Monday"));
        assertTrue(!messaging.mMessageInboxFragment.mSwipeRefreshLayout.isRefreshing());
    }

    private JsonObject agent(int msgId, String userCode) {
        List<JsonObject> found = stub.server.select("mail_agents", a -> a.get("MsgId").getAsInt() == msgId
                && userCode.equals(a.get("UserCode").getAsString()));
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** A message rep1 sent to his manager: its manager's copy is stored, the message is returned to be stored. */
    private JsonObject sentByRepToManager(int msgId, String date, String subject, String content) {
        JsonObject mail = new JsonObject();
        mail.addProperty("Msg_Id", msgId);
        mail.addProperty("Company_Code", "BEL00000001");
        mail.addProperty("Sender_User_Code", "USC00000102");
        mail.addProperty("Employee_Name", "Arjun Mehta");
        mail.addProperty("Date_From", date);
        mail.addProperty("Subject", subject);
        mail.addProperty("Message_Content", content);
        mail.addProperty("Sender_Row_Status", 1);
        addressTo(msgId, "USC00000101", "Priya Sharma", "TO");
        return mail;
    }

    /** Stores a message's unread recipient of the given address type (TO or CC). */
    private void addressTo(int msgId, String userCode, String name, String addressType) {
        JsonObject agent = new JsonObject();
        agent.addProperty("MsgId", msgId);
        agent.addProperty("UserCode", userCode);
        agent.addProperty("EmployeeName", name);
        agent.addProperty("AddressType", addressType);
        agent.addProperty("isRead", 0);
        agent.addProperty("Row_Status", 1);
        stub.server.insert("mail_agents", agent);
    }
}
