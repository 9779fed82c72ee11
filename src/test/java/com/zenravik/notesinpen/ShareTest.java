/*
 * Robolectric tests of pen sharing: choosing which of my pens are shared, browsing who shared what
 * through the circle tab's share dialog, and the comment sheet on a user's shared pens with
 * replies, likes, deletes and reports. Setup goes over HTTP through addPens and sharer before
 * anyone logs in, and results are read back through /api/pen/pen_before_share_list and /test/dump.
 * openCommentSheet chains sharer, a seed comment "欢迎评论", login, openSharesOf and the comment
 * button, and leaves the sheet as the current dialogView for the tests that follow. Failure paths
 * use failNext, and pull waits for a SmartRefreshLayout to return to None.
 */
package com.zenravik.notesinpen;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenravik.notesinpen.dialog.SharePenDialog;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.share.SharePenActivity;
import com.zenravik.notesinpen.ui.share.SharePenReplyActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 9: sharing my pens (J26), browsing shares (J27), commenting on a user's shares (J28). */
public class ShareTest extends AppTest {

    /** J26: Home tab 分享 -> the shared pen comes ticked; untick it, tick another, submit. */
    @Test
    public void shareMyPens() throws Exception {
        String phone = newPhone();
        String token = newUser(phone, "secret12").get("token").getAsString();
        // Three pens are added and only the first is shared beforehand, so the screen opens with
        // one of three ticked.
        int[] ids = addPens(token, "百乐", "写乐", "白金");
        call("/api/pen/pen_share_add", token, "pen_ids[0]", "" + ids[0]);
        MainActivity main = loginAs(phone, "secret12");

        main.findViewById(R.id.tv_share).performClick();
        SharePenActivity share = follow(main, SharePenActivity.class);
        View root = share.getWindow().getDecorView();
        waitUntil("pens listed", () -> findText(root, "白金型号") != null);
        assertEquals("已选择 1/3 支钢笔", text(share, R.id.tv_count));
        assertTrue(row(root, "百乐型号").findViewById(R.id.rb_check).isActivated());
        assertFalse(row(root, "写乐型号").findViewById(R.id.rb_check).isActivated());

        // Unticking one pen and ticking another leaves the count at 1/3, while the activated flags
        // swap.
        row(root, "百乐型号").performClick();
        row(root, "写乐型号").performClick();
        idle();
        assertFalse(row(root, "百乐型号").findViewById(R.id.rb_check).isActivated());
        assertTrue(row(root, "写乐型号").findViewById(R.id.rb_check).isActivated());
        assertEquals("已选择 1/3 支钢笔", text(share, R.id.tv_count));

        share.findViewById(R.id.tv_submit).performClick();
        waitUntil("share stored", share::isFinishing);
        assertEquals("分享成功", lastToast());
        // The ids of every pen whose share_pen is not null are concatenated; with ids 5, 6 and 7
        // the result must be "6", so the submit replaced the earlier share rather than adding to
        // it.
        StringBuilder shared = new StringBuilder();
        for (JsonElement p : call("/api/pen/pen_before_share_list", token).getAsJsonObject("data").getAsJsonArray("list")) {
            if (!p.getAsJsonObject().get("share_pen").isJsonNull()) shared.append(p.getAsJsonObject().get("id").getAsInt());
        }
        assertEquals("" + ids[1], shared.toString());
    }

    /** J27: circle tab 分享 -> who shared what -> that user's page on 钢笔分享, cards read-only. */
    @Test
    public void browseOthersShares() throws Exception {
        String sharer = newPhone(), viewer = newPhone();
        // The sharer shares two pens, which the row count checked in openSharesOf must match.
        String token = sharer(sharer, "百乐", "写乐");
        newUser(viewer, "secret12");

        MainActivity main = loginAs(viewer, "secret12");
        // a failed share list says so and opens nothing; the next tap opens it
        failNext("/api/pen/pen_share_list");
        // The latest dialog is saved, so the check below proves the failed call opened no new
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tapShare(main);
        // String.valueOf guards against a null toast while polling; the expected prefix has two
        // spaces.
        waitUntil("share list refused", () -> String.valueOf(lastToast()).startsWith("error  code:503"));
        assertEquals(before, ShadowDialog.getLatestDialog());
        UserHomeActivity home = openSharesOf(main, "笔友" + sharer.substring(7), 2);
        // Opening from the share list passes index 1, the share tab, and the sharer's user id as
        // "uid".
        assertEquals(1, home.getIntent().getIntExtra("index", -1));
        assertEquals(userId(token), home.getIntent().getIntExtra("uid", -1));
        View root = home.getWindow().getDecorView();
        waitUntil("shared pens", () -> findText(root, "写乐型号") != null && findText(root, "百乐型号") != null);
        waitUntil("owner shown", () -> ("笔友" + sharer.substring(7)).equals(text(home, R.id.tv_nick)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_comment).getVisibility());
        // Cards of another user are read-only: the tick box is GONE and the status is shown as
        // text.
        View card = row(root, "百乐型号");
        assertEquals(View.GONE, card.findViewById(R.id.rb_check).getVisibility());
        assertEquals("使用中", ((android.widget.TextView) card.findViewById(R.id.tv_status)).getText().toString());

        // The icon opens an image dialog in which the confirm button is hidden and the edit row is
        // disabled.
        card.findViewById(R.id.iv_icon).performClick();
        idle();
        View image = dialogView();
        assertEquals(View.INVISIBLE, image.findViewById(R.id.tv_ok).getVisibility());
        assertFalse(image.findViewById(R.id.ll_edit).isEnabled());
    }

    /** J28: comment, reply, all replies (reply, reply to a reply, like, delete), delete, report. */
    @Test
    public void commentOnShares() throws Exception {
        String sharer = newPhone(), viewer = newPhone();
        // Nicknames are built from the phone's tail past index 7.
        String sharerNick = "笔友" + sharer.substring(7), viewerNick = "笔友" + viewer.substring(7);
        UserHomeActivity home = openCommentSheet(sharer, viewer);
        // The "uid" extra is the sharer's user id, and comments store it as their pen_share_id.
        int owner = home.getIntent().getIntExtra("uid", -1);
        View sheet = dialogView();
        assertNotNull(findText(sheet, "共1条评论"));
        // a comment of my own
        sheet.findViewById(R.id.et_content).performClick();
        sendReply("好笔");
        waitUntil("my comment", () -> findText(sheet, "共2条评论") != null);
        JsonObject mine = comment("好笔");
        assertEquals(owner, mine.get("pen_share_id").getAsInt());
        // A pid of 0 marks a top-level comment.
        assertEquals(0, mine.get("pid").getAsInt());
        // a reply to the owner's comment (it has none yet: the reply box asks "回复<nick>:")
        View theirs = row(sheet, "欢迎评论");
        // The delete control is hidden on a comment by another user.
        assertEquals(View.GONE, theirs.findViewById(R.id.tv_del).getVisibility());
        theirs.findViewById(R.id.tv_reply).performClick();
        idle();
        assertEquals("回复" + sharerNick + ":", ((EditText) dialogView().findViewById(R.id.et_reply)).getHint().toString());
        sendReply("同感");
        // A reply appears under its comment, prefixed by the replier's nickname and a full-width
        // colon.
        waitUntil("reply shown", () -> findText(sheet, viewerNick + "：") != null);
        int top = comment("欢迎评论").get("id").getAsInt();
        // The reply's pid is the id of the comment it answers.
        assertEquals(top, comment("同感").get("pid").getAsInt());

        // all replies of the owner's comment
        row(sheet, "欢迎评论").findViewById(R.id.tv_reply).performClick();
        SharePenReplyActivity replies = follow(home, SharePenReplyActivity.class);
        View rr = replies.getWindow().getDecorView();
        waitUntil("replies", () -> "全部1条回复".equals(text(replies, R.id.tv_all_reply)));
        replies.findViewById(R.id.tv_say).performClick();
        sendReply("再说一句");
        waitUntil("reply to top", () -> "全部2条回复".equals(text(replies, R.id.tv_all_reply)));
        // A reply made from tv_say is tied to the top comment through top_comment_id.
        assertEquals(top, comment("再说一句").get("top_comment_id").getAsInt());
        row(rr, "同感").findViewById(R.id.tv_reply).performClick();
        sendReply("三楼");
        waitUntil("reply to reply", () -> "全部3条回复".equals(text(replies, R.id.tv_all_reply)));
        // A reply to a reply takes the answered reply's id as its pid, but keeps the top comment
        // as top_comment_id.
        JsonObject third = comment("三楼");
        assertEquals(comment("同感").get("id").getAsInt(), third.get("pid").getAsInt());
        assertEquals(top, third.get("top_comment_id").getAsInt());
        // like a reply
        row(rr, "同感").findViewById(R.id.ll_like).performClick();
        waitUntil("liked", () -> "点赞成功".equals(lastToast()));
        // The like is stored as one entry in like_users, and the row's counter then shows "1".
        assertEquals(1, comment("同感").get("like_users").getAsJsonArray().size());
        waitUntil("like count", () -> "1".equals(text(row(rr, "同感"), R.id.tv_like_number)));
        // delete my reply there
        row(rr, "再说一句").findViewById(R.id.tv_del).performClick();
        clickText(dialogView(), "确定");
        waitUntil("reply deleted", () -> "全部2条回复".equals(text(replies, R.id.tv_all_reply)));
        assertNull(comment("再说一句"));

        // back on the sheet: delete my comment, report the owner's
        waitUntil("sheet reloaded", () -> findText(sheet, viewerNick + " 回复 " + viewerNick + ": 三楼") != null
                && findText(sheet, "再说一句") == null);
        // Deleting my comment brings the header back to 1, so the replies under the owner's
        // comment are not in that count.
        row(sheet, "好笔").findViewById(R.id.tv_del).performClick();
        clickText(dialogView(), "确定");
        waitUntil("comment deleted", () -> findText(sheet, "共1条评论") != null);
        assertNull(comment("好笔"));
        report(sheet, "欢迎评论", sharerNick);
        View jubao = dialogView();
        ((EditText) jubao.findViewById(R.id.et_title)).setText("广告");
        ((EditText) jubao.findViewById(R.id.et_content)).setText("推销");
        clickText(jubao, "提交");
        waitUntil("reported", () -> "举报成功".equals(lastToast()));
        // The newest report is the last row of the dump; its target is the owner's top comment.
        JsonObject r = dump("reports").get(dump("reports").size() - 1).getAsJsonObject();
        assertEquals("share_comment", r.get("type").getAsString());
        assertEquals(top, r.get("target_id").getAsInt());
        assertEquals("广告", r.get("title").getAsString());
    }

    /** The checks: an empty comment, and a report without a reason or without details. */
    @Test
    public void shareCommentChecks() throws Exception {
        String sharer = newPhone();
        openCommentSheet(sharer, newPhone());
        View sheet = dialogView();
        // The stored comment count is the baseline that must not change in this test.
        int before = dump("comments").size();

        sheet.findViewById(R.id.et_content).performClick();
        idle();
        // An empty send shows a toast and keeps the reply box open.
        clickText(dialogView(), "发送");
        assertEquals("请输入内容", lastToast());
        assertNotNull(findText(dialogView(), "发送"));

        int reports = dump("reports").size();
        // The reply box is closed first, so the long press reaches the sheet.
        backOnDialog();
        report(sheet, "欢迎评论", "笔友" + sharer.substring(7));
        View jubao = dialogView();
        // The checks run in order: a missing reason is reported before missing details.
        clickText(jubao, "提交");
        assertEquals("请输入举报原因", lastToast());
        ((EditText) jubao.findViewById(R.id.et_title)).setText("广告");
        clickText(jubao, "提交");
        assertEquals("请输入举报详情", lastToast());
        idle();
        // Neither the empty comment nor the incomplete reports reached the server.
        assertEquals(before, dump("comments").size());
        assertEquals(reports, dump("reports").size());
    }

    /** The who-shared list scrolls by itself only while shown, also when closed within its first second. */
    @Test
    public void shareListTimerRunsOnlyWhileShown() throws Exception {
        String viewer = newPhone();
        sharer(newPhone(), "百乐");
        newUser(viewer, "secret12");
        MainActivity main = loginAs(viewer, "secret12");
        SharePenDialog list = shareList(main);
        // A second after opening, the scrolling timer must exist, and closing the dialog must
        // clear it.
        PenAppTest.later(1000);
        assertNotNull(list.getTimer());
        list.findViewById(R.id.iv_close).performClick();
        assertNull(list.getTimer());
        // Closed at once, the dialog must still have no timer a second later.
        SharePenDialog closedAtOnce = shareList(main);
        closedAtOnce.findViewById(R.id.iv_close).performClick();
        PenAppTest.later(1000);
        assertNull(closedAtOnce.getTimer());
    }

    /** The comment sheet: pull to refresh and load more end their spinners; a page that failed comes next. */
    @Test
    public void commentSheetPages() throws Exception {
        UserHomeActivity home = openCommentSheet(newPhone(), newPhone());
        String other = newUser(newPhone(), "secret12").get("token").getAsString();
        // Twenty comments by a third user plus the seed comment make 21 in total.
        for (int i = 0; i < 20; i++) {
            call("/api/pen/add_pen_share_comment", other, "pen_share_id", "" + home.getIntent().getIntExtra("uid", -1), "pid", "0", "content", "第" + i + "条");
        }
        View sheet = dialogView();
        SmartRefreshLayout rl = sheet.findViewById(R.id.refresh_layout);
        RecyclerView rv = sheet.findViewById(R.id.recyclerView);
        pull(rl, rl::autoRefresh);
        // One refresh loads 20 rows, while the header already counts all 21.
        assertEquals(20, rv.getAdapter().getItemCount());
        assertNotNull(findText(sheet, "共21条评论"));
        // The first load-more fails; the second must add the remaining row, so the failed page is
        // requested again.
        failNext("/api/pen/share_comments");
        pull(rl, rl::autoLoadMore);
        pull(rl, rl::autoLoadMore);
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    // ---- helpers of this issue ----

    /** Starts a pull of the sheet's list and waits till its spinner has gone again. */
    private static void pull(SmartRefreshLayout rl, BooleanSupplier start) {
        // The start call must report that a refresh or load-more began.
        assertTrue(start.getAsBoolean());
        waitUntil("spinner gone", () -> {
            // Each poll lets 300 ms pass, so delayed work of the layout can run.
            PenAppTest.later(300);
            return rl.getState() == RefreshState.None;
        });
    }

    /** Circle tab -> 分享: the list of who shared what. */
    private static SharePenDialog shareList(MainActivity main) {
        tapShare(main);
        waitUntil("share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // SharePenDialog is a View, found by climbing from the dialog's list to the nearest
        // ancestor of that type.
        View v = dialogView().findViewById(R.id.recyclerView);
        while (!(v instanceof SharePenDialog)) v = (View) v.getParent();
        return (SharePenDialog) v;
    }

    /** Circle tab -> 分享. */
    private static void tapShare(MainActivity main) {
        main.findViewById(R.id.rb_rank).performClick();
        idle();
        // The share button sits in the fragment tagged "QuanFragment", under the rank radio
        // button.
        main.getSupportFragmentManager().findFragmentByTag("QuanFragment").getView().findViewById(R.id.tv_share).performClick();
    }

    /** Circle tab -> 分享 -> the row of this user -> their page. */
    private UserHomeActivity openSharesOf(MainActivity main, String nick, int pens) {
        shareList(main);
        View dialog = dialogView();
        // The sharer's row reads "<nick> 分享了 ", and its tv_number shows the pen count with a
        // leading space.
        waitUntil("sharer row", () -> findText(dialog, nick + " 分享了 ") != null);
        assertEquals(" " + pens + "支钢笔", text(row(dialog, nick + " 分享了 "), R.id.tv_number));
        row(dialog, nick + " 分享了 ").performClick();
        idle();
        return follow(main, UserHomeActivity.class);
    }

    /** The sharer shares a pen and comments on it; the viewer opens the comment sheet there. */
    private UserHomeActivity openCommentSheet(String sharer, String viewer) throws Exception {
        String token = sharer(sharer, "百乐");
        // The seed comment is top-level (pid 0) and uses the sharer's user id as pen_share_id.
        call("/api/pen/add_pen_share_comment", token, "pen_share_id", "" + userId(token), "pid", "0", "content", "欢迎评论");
        newUser(viewer, "secret12");
        UserHomeActivity home = openSharesOf(loginAs(viewer, "secret12"), "笔友" + sharer.substring(7), 1);
        home.findViewById(R.id.tv_comment).performClick();
        idle();
        waitUntil("comments", () -> findText(dialogView(), "欢迎评论") != null);
        return home;
    }

    /** Long-press a comment row, confirm the report question: the report dialog opens. */
    private static void report(View sheet, String content, String nick) {
        // A long press asks whether to report the named user's comment; confirming opens the
        // report dialog.
        row(sheet, content).performLongClick();
        idle();
        assertNotNull(findText(dialogView(), "是否确认举报 " + nick + " 的评论"));
        clickText(dialogView(), "确定");
    }

    /** The back key on the newest popup. */
    private static void backOnDialog() {
        // Shown dialogs are walked from the newest, and only the first one still showing gets the
        // back press; nothing happens if none is showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                shown.get(i).onBackPressed();
                idle();
                return;
            }
        }
    }

    /** Types into the reply box now showing and sends it. */
    private static void sendReply(String text) {
        // Idling first lets the reply box finish opening before its field is filled.
        idle();
        View box = dialogView();
        ((EditText) box.findViewById(R.id.et_reply)).setText(text);
        clickText(box, "发送");
    }

    /** The list row (direct child of a RecyclerView) that shows this text. */
    private static View row(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no row with \"" + text + "\"", v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static String text(Object in, int id) {
        // in must be a View or an Activity; for a View, only its subtree is searched.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((android.widget.TextView) v).getText().toString();
    }

    static int userId(String token) throws Exception {
        // The id is read from data.userinfo.id of the user endpoint for this token.
        return call("/api/user", token).getAsJsonObject("data").getAsJsonObject("userinfo").get("id").getAsInt();
    }

    private static JsonArray dump(String what) throws Exception {
        return call("/test/dump?what=" + what, null).getAsJsonArray("data");
    }

    /**
     * Returns the first comment whose content matches exactly, or null if none does, so tests give
     * each comment distinct text.
     */
    private static JsonObject comment(String content) throws Exception {
        for (JsonElement c : dump("comments")) {
            if (c.getAsJsonObject().get("content").getAsString().equals(content)) return c.getAsJsonObject();
        }
        return null;
    }

    /** Registers a user who shares one pen per brand; returns the token. */
    private static String sharer(String phone, String... brands) throws Exception {
        String token = newUser(phone, "secret12").get("token").getAsString();
        int[] ids = addPens(token, brands);
        // The form alternates names and values; two pens with ids 12 and 13 give "pen_ids[0]",
        // "12", "pen_ids[1]", "13".
        String[] form = new String[2 * ids.length];
        for (int i = 0; i < ids.length; i++) {
            form[2 * i] = "pen_ids[" + i + "]";
            form[2 * i + 1] = "" + ids[i];
        }
        call("/api/pen/pen_share_add", token, form);
        return token;
    }

    /** Adds one pen per brand (model "型号") through the stand-in and returns their ids in order. */
    static int[] addPens(String token, String... brands) throws Exception {
        // Each row has the same fixed type, color and ink, so pens differ only by brand.
        JsonArray rows = new JsonArray();
        for (String b : brands) {
            JsonObject p = new JsonObject();
            p.addProperty("brand", b);
            p.addProperty("type", "型号");
            p.addProperty("color", "黑");
            p.addProperty("ink_type", "墨水");
            rows.add(p);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/api/pen/add").openConnection();
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(rows.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The add call's response must carry code 1.
        JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        int[] ids = new int[brands.length];
        // Ids are matched by brand in the pre-share list; with a repeated brand the last matching
        // row wins, and a brand that is not found keeps id 0.
        for (JsonElement p : call("/api/pen/pen_before_share_list", token).getAsJsonObject("data").getAsJsonArray("list")) {
            for (int i = 0; i < brands.length; i++) {
                if (p.getAsJsonObject().get("brand").getAsString().equals(brands[i])) ids[i] = p.getAsJsonObject().get("id").getAsInt();
            }
        }
        return ids;
    }
}
