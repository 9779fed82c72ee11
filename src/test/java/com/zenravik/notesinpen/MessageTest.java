/*
 * Tests the message screen from end to end. Each test first seeds users, articles, comments, likes
 * and reports through HTTP calls to the test server. It then logs in with loginAs and walks the UI
 * to MessageActivity, checking rows, badges and the intents that taps start. Server state is read
 * back from the /test/dump endpoints: messages filters the dumped rows by recipient, message,
 * messageId and read find one of them by its text, and commentId finds a comment by its content.
 * badge reads a BadgeHelper's private number by reflection, so the counts shown on screen can be
 * compared with the seeded data.
 */
package com.zenravik.notesinpen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.article.ReplyActivity;
import com.zenravik.notesinpen.ui.home.fragment.MineFragment;
import com.zenravik.notesinpen.ui.my.MessageActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43: a second user's comment, like, reply and share comment reach the first user's messages; system notices. */
public class MessageTest extends AppTest {

    @Test
    public void secondUsersCommentAndLikeShowInMessagesAndGetRead() throws Exception {
        // tag is the tail of a fresh phone number, from index 6 on. It is appended to every
        // nickname and content, so text lookups match only this test's rows while the server also
        // holds rows from other tests.
        String tag = newPhone().substring(6), phone = newPhone();
        JsonObject a = newUser(phone, "secret12");
        String at = a.get("token").getAsString();
        // aid is the recipient's user id. It filters dumped messages by to_user_id, and it also
        // serves as the pen share id that the share comment below targets.
        int aid = a.getAsJsonObject("userinfo").get("user_id").getAsInt();
        call("/api/user/profile", at, "nickname", "收件人" + tag);
        String bt = newUser(newPhone(), "secret12").get("token").getAsString();
        call("/api/user/profile", bt, "nickname", "来访者" + tag);
        int art = call("/api/article/add", at, "category_id", "4", "content", "我的新笔" + tag).getAsJsonObject("data").get("id").getAsInt();
        // The recipient's own comment is the parent of the visitor's reply further down. commentId
        // finds its id by exact text.
        call("/api/article/addComment", at, "article_id", "" + art, "content", "自己先说" + tag);
        call("/api/article/addComment", bt, "article_id", "" + art, "content", "写得好" + tag);
        call("/api/article/act", bt, "id", "" + art, "type", "like");
        // A reply with pid set shows later as "回复 <nickname>: 同意<tag>", with the parent's text
        // under 我的评论.
        call("/api/article/addComment", bt, "article_id", "" + art, "pid", "" + commentId("自己先说" + tag), "content", "同意" + tag);
        call("/api/pen/add_pen_share_comment", bt, "pen_share_id", "" + aid, "content", "分享真多" + tag);
        int bArt = call("/api/article/add", bt, "category_id", "4", "content", "B的文章" + tag).getAsJsonObject("data").get("id").getAsInt();
        // The recipient reports the visitor's article, which gives the recipient a system notice
        // that names that article.
        call("/api/article/jubao", at, "article_id", "" + bArt, "title", "广告", "content", "全是广告"); // a system message
        // Reading the comment on the article before login leaves four unread messages: the like,
        // the reply, the share comment and the system notice.
        call("/api/user/msg", at, "id", "" + messageId(aid, "写得好" + tag)); // read before

        MainActivity main = loginAs(phone, "secret12");
        TextView mineBadge = main.findViewById(R.id.tv_number);
        // Expected 4 = 1 like + 2 unread comments (reply and share comment) + 1 system notice; the
        // comment read earlier is not counted.
        assertEquals("4", mineBadge.getText().toString());
        assertEquals(View.VISIBLE, mineBadge.getVisibility());
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        assertEquals(4, badge(main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName()), "badgeHelper"));
        main.findViewById(R.id.ll_my_msg).performClick();
        // Pausing main here gives it a real pause and resume cycle when the test returns to it
        // after the message screen is destroyed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the first tab starts loading at once; the
        // waits below poll until its rows appear.
        ActivityController<MessageActivity> ctl = Robolectric.buildActivity(MessageActivity.class, next).setup();
        MessageActivity msg = ctl.get();
        View root = msg.getWindow().getDecorView();

        // likes and collects (first tab); badges: comment 2 unread, system 1, likes 1
        waitUntil("likes", () -> findText(root, "赞了你的文章") != null);
        assertEquals(2, badge(msg, "badgeHelper1"));
        assertEquals(1, badge(msg, "badgeHelper2"));
        assertEquals(1, badge(msg, "badgeHelper3"));
        View like = rowWith(root, "赞了你的文章");
        // texts() puts a newline after each text, which is why the nickname is matched with a
        // trailing "\n".
        assertTrue(texts(like).contains("来访者" + tag + "\n") && texts(like).contains("我的文章: 我的新笔" + tag));
        assertEquals(View.VISIBLE, like.findViewById(R.id.view_red).getVisibility());
        // Tapping the message opens the liked article by its id. The like is then marked read on
        // the server, so the check polls rather than asserting once.
        like.findViewById(R.id.tv_msg).performClick();
        Intent open = shadowOf(msg).getNextStartedActivity();
        assertEquals(ArticleQuanInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(art, open.getIntExtra("id", 0));
        waitUntil("like read", () -> read(aid, "赞了你的文章"));

        // comments: the reply to my comment, the comment on my article (read before), the share comment
        msg.findViewById(R.id.rb_pl).performClick();
        waitUntil("comments", () -> findText(root, "回复 收件人" + tag + ": 同意" + tag) != null);
        // The comment read before login shows no red dot; the unread reply further down still
        // shows one.
        assertEquals(View.GONE, rowWith(root, "写得好" + tag).findViewById(R.id.view_red).getVisibility());
        // A pen share comment has no article, so its row names the share (我的钢笔分享), and a tap opens
        // the recipient's home page with uid = aid.
        assertEquals("我的钢笔分享", ((TextView) rowWith(root, "分享真多" + tag).findViewById(R.id.tv_article)).getText().toString());
        rowWith(root, "分享真多" + tag).findViewById(R.id.tv_msg).performClick();
        open = shadowOf(msg).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(aid, open.getIntExtra("uid", 0));
        View reply = rowWith(root, "回复 收件人" + tag + ": 同意" + tag);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.view_red).getVisibility());
        assertEquals("我的评论: 自己先说" + tag, ((TextView) reply.findViewById(R.id.tv_article)).getText().toString());
        reply.findViewById(R.id.tv_msg).performClick();
        open = shadowOf(msg).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), open.getComponent().getClassName());
        // The reply screen is opened with type 1.
        assertEquals(1, open.getIntExtra("type", 0));
        waitUntil("reply read", () -> read(aid, "同意" + tag));
        // The reply screen is built from the captured intent to check that it shows the parent
        // comment.
        ReplyActivity replies = Robolectric.buildActivity(ReplyActivity.class, open).setup().get();
        waitUntil("reply screen", () -> findText(replies.getWindow().getDecorView(), "自己先说" + tag) != null);

        // system
        msg.findViewById(R.id.rb_sys).performClick();
        waitUntil("system", () -> findText(root, "我的文章：B的文章" + tag) != null);
        // On screen the notice contains a CR LF break. The server lookup on the next line passes a
        // literal backslash followed by n, because message() compares against the stored content
        // text. Opening the system tab leaves that notice unread.
        assertTrue(texts(root).contains("你的举报已收到\r\n我们会尽快核实处理"));
        assertTrue(!read(aid, "你的举报已收到\\n我们会尽快核实处理"));

        // leaving marks everything read; the main screen's badge follows
        ctl.pause().stop().destroy();
        waitUntil("all read", () -> {
            for (JsonElement m : messages(aid)) if (m.getAsJsonObject().get("readtime").isJsonNull()) return false;
            return true;
        });
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The badge becomes INVISIBLE, not GONE, once main resumes with nothing unread.
        waitUntil("badge gone", () -> mineBadge.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void secondPageOfLikesFromVipUserShowsEachMessageOnce() throws Exception {
        String phone = newPhone();
        String at = newUser(phone, "secret12").get("token").getAsString();
        JsonObject b = newUser(newPhone(), "secret12");
        call("/test/vip?user_id=" + b.getAsJsonObject("userinfo").get("user_id").getAsInt() + "&level=2&days=30", null);
        // Eleven likes is one more than the first page of ten, so the second page should hold
        // exactly one row.
        for (int i = 0; i < 11; i++) { // no "vip":[] in the answer, so VolleyController parses it itself
            int art = call("/api/article/add", at, "category_id", "4", "content", "笔" + i).getAsJsonObject("data").get("id").getAsInt();
            call("/api/article/act", b.get("token").getAsString(), "id", "" + art, "type", "like");
        }
        MainActivity main = loginAs(phone, "secret12");
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.ll_my_msg).performClick();
        MessageActivity msg = follow(main, MessageActivity.class);
        RecyclerView rv = msg.findViewById(R.id.recycler_view);
        waitUntil("page 1", () -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) msg.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Waiting for more than 10 and then asserting exactly 11 fails if the second load appends
        // rows from the first page again, which would give 12.
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() > 10);
        idle();
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void systemNoticeWithoutArticleShowsNoArticleTitleWhenScrolled() throws Exception {
        String tag = newPhone().substring(6), phone = newPhone();
        JsonObject a = newUser(phone, "secret12");
        String at = a.get("token").getAsString(), bt = newUser(newPhone(), "secret12").get("token").getAsString();
        // The visitor's comment on the recipient's pen share gives the recipient a comment to
        // report.
        call("/api/pen/add_pen_share_comment", bt, "pen_share_id", "" + a.getAsJsonObject("userinfo").get("user_id").getAsInt(), "content", "分享" + tag);
        int bArt = call("/api/article/add", bt, "category_id", "4", "content", "B的文章" + tag).getAsJsonObject("data").get("id").getAsInt();
        // Four reports of the share comment come first, so their article-less notices are the
        // oldest and sort after the six article reports.
        for (int i = 0; i < 4; i++) { // older notices, no article
            call("/api/pen/report_pen_share_comment", at, "comment_id", "" + commentId("分享" + tag), "title", "广告", "content", "广告");
        }
        for (int i = 0; i < 6; i++) call("/api/article/jubao", at, "article_id", "" + bArt, "title", "广告", "content", "全是广告");
        MainActivity main = loginAs(phone, "secret12");
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.ll_my_msg).performClick();
        MessageActivity msg = follow(main, MessageActivity.class);
        msg.findViewById(R.id.rb_sys).performClick();
        View root = msg.getWindow().getDecorView();
        waitUntil("system", () -> findText(root, "我的文章：B的文章" + tag) != null);
        // The matched row's parent is the list itself, which the scroll loop below moves.
        RecyclerView rv = (RecyclerView) rowWith(root, "我的文章：B的文章" + tag).getParent();
        for (int i = 0; i < 20; i++) { // rows scrolled in are bound on views of rows scrolled out
            // Twenty scrolls of 200 px each push the first rows out, so newly shown rows are bound
            // onto recycled views.
            rv.scrollBy(0, 200);
            idle();
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Positions 0 to 5 are the six article reports and must show the title. Later
            // positions must show an empty title, so a recycled view that keeps a stale title
            // fails the check.
            assertEquals(rv.getChildAdapterPosition(row) < 6 ? "我的文章：B的文章" + tag : "",
                    ((TextView) row.findViewById(R.id.tv_article)).getText().toString());
        }
    }

    /**
     * Dumps every message from the server and keeps those whose to_user_id equals to. Checked
     * exceptions are rethrown unchecked so the method can be used inside waitUntil lambdas.
     */
    static Iterable<JsonElement> messages(int to) {
        com.google.gson.JsonArray mine = new com.google.gson.JsonArray(), all;
        try {
            all = call("/test/dump?what=messages", null).getAsJsonArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (JsonElement m : all) {
            if (m.getAsJsonObject().get("to_user_id").getAsInt() == to) mine.add(m);
        }
        return mine;
    }

    /**
     * Matches on content_attr.comment_content when the message has content_attr, and on content
     * otherwise. It returns the first match in dump order and throws AssertionError when nothing
     * matches.
     */
    static JsonObject message(int to, String text) {
        for (JsonElement m : messages(to)) {
            JsonObject o = m.getAsJsonObject();
            JsonObject attr = o.getAsJsonObject("content_attr");
            String t = attr != null ? attr.get("comment_content").getAsString() : o.get("content").getAsString();
            if (t.equals(text)) return o;
        }
        throw new AssertionError("no message " + text);
    }

    static int messageId(int to, String text) {
        return message(to, text).get("id").getAsInt();
    }

    /**
     * A message counts as read once its readtime is not JSON null.
     */
    static boolean read(int to, String text) {
        return !message(to, text).get("readtime").isJsonNull();
    }

    /**
     * Returns the first comment in dump order whose content equals the text exactly, and throws
     * AssertionError when there is none.
     */
    static int commentId(String content) throws Exception {
        for (JsonElement c : call("/test/dump?what=comments", null).getAsJsonArray("data")) {
            if (c.getAsJsonObject().get("content").getAsString().equals(content)) return c.getAsJsonObject().get("id").getAsInt();
        }
        throw new AssertionError("no comment " + content);
    }

    /** The number a BadgeHelper field of a screen shows, 0 when hidden. */
    static int badge(Object owner, String field) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses. The field
        // must hold a View that declares an int mNumber.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        View b = (View) f.get(owner);
        Field n = b.getClass().getDeclaredField("mNumber");
        n.setAccessible(true);
        // A badge that is INVISIBLE or GONE reports 0 whatever mNumber holds.
        return b.getVisibility() == View.VISIBLE ? n.getInt(b) : 0;
    }

    static View rowWith(View root, String text) {
        return PeopleTest.rowWith(root, text);
    }
}
