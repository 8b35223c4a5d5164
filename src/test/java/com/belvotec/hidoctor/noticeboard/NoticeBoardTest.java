package com.belvotec.hidoctor.noticeboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice board: the notices of the rep's region, and a notice opened and marked read. */
@RunWith(RobolectricTestRunner.class)
public class NoticeBoardTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void listsTheNoticesOfTheRepsRegionAndOpensOne() throws Exception {
        // The sales meet's notice carries a link, shown below its body.
        stub.server.select("nb_notices", n -> "NB0001".equals(n.get("MsgCode").getAsString())).get(0)
                .addProperty("MsgHyperlink", "https://example.com/sales-meet");
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Notice Board");
        NoticeBoardActivity board = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), NoticeBoardActivity.class);
        RecyclerView list = board.findViewById(R.id.notice_board_recycler_view);
        // NB0001 goes to all regions, NB0002 to Andheri (rep1's region); both are valid this month.
        ModuleFlow.awaitRows(list, 2);
        String shown = ModuleFlow.rowTexts(list);
        assertTrue(shown, shown.contains("Annual sales meet") && shown.contains("New product launch"));

        // The tapped row opens the notice's content with what the row holds.
        int sales = ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Annual sales meet") ? 0 : 1;
        // each row reads its title first, then its dates, body and priority
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, sales)), ModuleFlow.texts(ModuleFlow.row(list, sales)).startsWith("Annual sales meet | "));
        LoginFlow.tap(ModuleFlow.row(list, sales).findViewById(R.id.notice_board_parent_layout));
        Intent open = ModuleFlow.nextActivity(board);
        assertEquals(NoticeBoardContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("NB0001", open.getStringExtra("noticeBoardMsgCode"));

        NoticeBoardContentActivity content = com.belvotec.hidoctor.home.HomeFlow.open(open, NoticeBoardContentActivity.class);
        // The notice's title is drawn on the collapsing toolbar that holds the screen's toolbar.
        com.google.android.material.appbar.CollapsingToolbarLayout bar = content.findViewById(R.id.notice_board_collapsing_toolbar);
        assertTrue("collapsing toolbar " + bar.getHeight() + " px high", bar.isShown() && bar.getHeight() > 0);
        assertEquals("Annual sales meet", String.valueOf(bar.getTitle()));
        TextView body = content.findViewById(R.id.txt_msg_body);
        assertTrue(body.getText().toString().contains("annual sales meet"));
        // The body is shown with room for its text, and the link below it.
        assertTrue("body laid out " + body.getHeight() + " px high", body.isShown() && body.getHeight() >= body.getLineHeight());
        TextView link = content.findViewById(R.id.txt_msg_hyperlink);
        assertTrue(link.isShown() && link.getHeight() > 0 && "https://example.com/sales-meet".contentEquals(link.getText()));
        // Opening it marks it read on the server.
        assertTrue("read not sent to the server", ModuleFlow.idleUntil(() ->
                !stub.server.select("nb_notice_reads", r -> "NB0001".equals(r.get("MsgCode").getAsString())
                        && "USC00000102".equals(r.get("UserCode").getAsString())).isEmpty()));
    }

    @Test
    public void aNoticeReadBeforeComesBackRead() throws Exception {
        com.google.gson.JsonObject read = new com.google.gson.JsonObject();
        read.addProperty("MsgCode", "NB0002");
        read.addProperty("UserCode", "USC00000102");
        stub.server.insert("nb_notice_reads", read);

        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Notice Board");
        NoticeBoardActivity board = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), NoticeBoardActivity.class);
        RecyclerView list = board.findViewById(R.id.notice_board_recycler_view);
        ModuleFlow.awaitRows(list, 2);
        // From the dashboard the unread notice comes first, the read one after it.
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Annual sales meet"));
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, 1)).contains("New product launch"));
    }

    @Test
    public void aNoticeReadWhileTheServerIsOutOfReachLeavesTheBoardListed() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Notice Board");
        NoticeBoardActivity board = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), NoticeBoardActivity.class);
        RecyclerView list = board.findViewById(R.id.notice_board_recycler_view);
        ModuleFlow.awaitRows(list, 2);

        // The server goes out of reach; the notice opened now is marked read on the phone only.
        stub.server.stop();
        LoginFlow.tap(ModuleFlow.row(list, 0).findViewById(R.id.notice_board_parent_layout));
        com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(board), NoticeBoardContentActivity.class);
        ModuleFlow.idle();

        // The board opened again can't send that read mark: it lists the stored notices and keeps the mark to send.
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Notice Board");
        NoticeBoardActivity again = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), NoticeBoardActivity.class);
        RecyclerView stored = again.findViewById(R.id.notice_board_recycler_view);
        ModuleFlow.awaitRows(stored, 2);
        assertEquals(1, com.belvotec.hidoctor.home.HomeFlow.count(again,
                "SELECT COUNT(*) FROM tran_NoticeBoard_Header WHERE IsRead='Y' AND Status='Yet To Upload'"));
    }
}
