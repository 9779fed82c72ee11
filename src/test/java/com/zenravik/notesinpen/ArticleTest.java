/*
 * Drives the article screens end to end under Robolectric against a backend reached over HTTP.
 * Each test seeds users, articles and comments through API helpers (token, xunbi, addArticle,
 * comment, pen), logs in through loginAs, taps through real views, and checks both the visible
 * text and the backend records read back through dump. Titles and search keys carry the author's
 * phone number, so row and search lookups, which take the first match, land on this test's
 * records. The screen helpers switch bottom tabs, pick a pager page, lay out list rows until one
 * matches, and read texts after idling the main looper.
 */
package com.zenravik.notesinpen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zenravik.notesinpen.bean.CommentListBean;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.article.ReplyActivity;
import com.zenravik.notesinpen.ui.article.ReplyActivity2;
import com.zenravik.notesinpen.ui.home.fragment.SearchActivity;
import com.zenravik.notesinpen.ui.home.fragment.SearchQuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J31-J34, J38, J39, J41: reading, commenting, liking, collecting, selling out, searching, reporting; the reply list. */
public class ArticleTest extends AppTest {
    /**
     * Password used both when token creates an account and when loginAs logs in, so any seeded
     * user can log in.
     */
    static final String PWD = "secret12";

    /** J31 (寻笔): a row's comment count opens the article at its comments; paging loads the rest. */
    @Test
    public void readArticleAndPageThroughComments() throws Exception {
        String a = newPhone(), b = newPhone(), ta = token(a), title = "Pelikan " + a;
        // b's token is discarded; the call only creates the account that loginAs uses below.
        token(b);
        // Category "1" puts the article on page 0 of PenFragment, the page opened below, since
        // openArticle uses category_id - 1.
        int id = xunbi(ta, title, "1");
        // 25 comments span two pages: 20 on the first load and 5 after loading more.
        for (int i = 1; i <= 25; i++) comment(ta, id, "", "c" + i);
        MainActivity main = loginAs(b, PWD);
        tab(main, R.id.rb_pen);
        row(list(main, "PenFragment", 0), title).findViewById(R.id.ll_comment).performClick();
        ArticleInfoActivity info = follow(main, ArticleInfoActivity.class);
        RecyclerView rv = info.findViewById(R.id.recycler_view);
        // Two adapter items come before the comments, so 22 items means exactly the first 20
        // comments are loaded.
        waitUntil("comments", () -> rv.getAdapter().getItemCount() == 2 + 20);
        // Newest first: after the article's author, its relative time and the total of 25 comes
        // c25, not c1.
        assertTrue(screen(info).startsWith(nick(a) + "\n刚刚\n评论  25\n" + nick(a) + "\nc25\n"));
        loadMore(info);
        // After the second page all 25 comments are in the adapter, 2 + 25 items.
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 2 + 25);
        // Back to the top so the header with title and price is laid out and counted in the screen
        // text.
        rv.scrollToPosition(0);
        String top = screen(info);
        // Price 99 and the link come from xunbi; the mark-sold-out action, which the author sees
        // in markArticleSoldOut, must be absent for reader b.
        assertTrue(top, top.contains(title + "\n¥ 99\n") && top.contains("查看链接") && !top.contains("标记售罄"));
        // Exactly one view is recorded, for the one time b opened the article.
        assertEquals(1, article(id).get("views").getAsInt());
    }

    /** J31/J32 (circle): the linked pen shows; a comment with a draft, a reply, replies in the thread. */
    @Test
    public void commentAndReplyOnCirclePost() throws Exception {
        String a = newPhone(), b = newPhone(), ta = token(a);
        token(b);
        int pen = pen(ta, "Lamy", "Safari");
        // A circle post with an empty title, one image and pen_id linking the pen added above; it
        // is later found by its content text.
        int id = addArticle(ta, "title", "", "content", "circle " + a, "images", img(1), "pen_id", pen + "", "category_id", "4");
        int c1 = comment(ta, id, "", "first");
        MainActivity main = loginAs(b, PWD);
        tab(main, R.id.rb_rank);
        // Circle posts are listed on page 1 of QuanFragment under the rb_rank tab.
        row(list(main, "QuanFragment", 1), "circle " + a).performClick();
        ArticleQuanInfoActivity info = follow(main, ArticleQuanInfoActivity.class);
        waitUntil("post", () -> screen(info).contains("circle " + a));
        // The linked pen's brand and type are shown joined with no space.
        assertTrue(screen(info).contains("LamySafari"));

        info.findViewById(R.id.tv_say).performClick();
        idle();
        // Sending an empty box is refused with a toast and leaves the dialog open, so its input is
        // still found next.
        clickText(dialogView(), "发送");
        assertEquals("请输入内容", lastToast());
        ((EditText) dialogView().findViewById(R.id.et_reply)).setText("nice");
        // Back dismisses the dialog but keeps the typed text, so the say button switches to the
        // draft label and reopening restores the text.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertEquals("草稿", ((TextView) info.findViewById(R.id.tv_say)).getText().toString());
        info.findViewById(R.id.tv_say).performClick();
        idle();
        assertEquals("nice", ((EditText) dialogView().findViewById(R.id.et_reply)).getText().toString());
        clickText(dialogView(), "发送");
        // Two comments now: the seeded first one and nice.
        waitUntil("comment", () -> comments(id).size() == 2);
        // A top-level comment carries pid 0 and top_comment_id 0.
        assertReply(comments(id).get(1), "nice", 0, 0);

        // no replies yet: the box opens for that comment; with replies the thread opens
        RecyclerView rv = info.findViewById(R.id.recycler_view);
        waitUntil("my comment", () -> screen(info).contains("nice"));
        // The first comment has no replies yet, so its reply button opens the input box addressed
        // to that comment's author, not the thread.
        row(rv, "first").findViewById(R.id.tv_reply).performClick();
        EditText box = dialogView().findViewById(R.id.et_reply);
        assertEquals("回复" + nick(a) + ":", box.getHint().toString());
        send("re first");
        waitUntil("reply", () -> comments(id).size() == 3);
        // A direct reply to c1 has both pid and top_comment_id set to c1.
        assertReply(comments(id).get(2), "re first", c1, c1);
        waitUntil("reply shown", () -> screen(info).contains("re first"));
        // Now that first has a reply, the same button opens ReplyActivity.
        row(rv, "first").findViewById(R.id.tv_reply).performClick();
        ReplyActivity reply = follow(info, ReplyActivity.class);
        waitUntil("thread", () -> screen(reply).contains("re first"));
        // r1 is the id of re first, third among the article's comments in dump order.
        int r1 = comments(id).get(2).getAsJsonObject().get("id").getAsInt();
        row(reply.findViewById(R.id.recycler_view), "re first").findViewById(R.id.tv_reply).performClick();
        send("deeper");
        waitUntil("reply to reply", () -> comments(id).size() == 4);
        // A reply to a reply points pid at r1 while top_comment_id stays at the thread's top
        // comment c1.
        assertReply(comments(id).get(3), "deeper", r1, c1);
        // The nested reply is shown as addressed to the author of re first, who is b.
        waitUntil("thread reloaded", () -> screen(reply).contains("回复 " + nick(b) + ": deeper"));
        // The thread's own say button replies to the top comment, so pid and top are both c1.
        reply.findViewById(R.id.tv_say).performClick();
        send("to the top");
        waitUntil("reply to top", () -> comments(id).size() == 5);
        assertReply(comments(id).get(4), "to the top", c1, c1);
    }

    /** J32/J34 (寻笔): a comment; mine can be deleted, the author's not. */
    @Test
    public void commentOnArticleAndDeleteIt() throws Exception {
        String a = newPhone(), b = newPhone(), ta = token(a);
        token(b);
        // Category 2 is page 1 of PenFragment for openArticle.
        int id = xunbi(ta, "Sailor " + a, "2");
        comment(ta, id, "", "from author");
        ArticleInfoActivity info = openArticle(loginAs(b, PWD), id);
        info.findViewById(R.id.tv_say).performClick();
        send("from reader");
        waitUntil("comment", () -> comments(id).size() == 2);
        RecyclerView rv = info.findViewById(R.id.recycler_view);
        waitUntil("shown", () -> screen(info).contains("from reader"));
        // Reader b gets no delete button on the author's comment.
        assertEquals(View.GONE, row(rv, "from author").findViewById(R.id.tv_del).getVisibility());
        row(rv, "from reader").findViewById(R.id.tv_del).performClick();
        // Deleting asks for confirmation first.
        assertTrue(texts(dialogView()).contains("是否删除？"));
        clickText(dialogView(), "确定");
        // Only the author's comment remains on the backend.
        waitUntil("deleted", () -> comments(id).size() == 1);
        waitUntil("gone", () -> !screen(info).contains("from reader"));
    }

    /** The reply list (started with the replies it shows): two own replies deleted one after the other go. */
    @Test
    public void deleteTwoOwnRepliesInReplyList() throws Exception {
        String a = newPhone(), ta = token(a);
        int id = xunbi(ta, "Parker " + a, "1");
        // Three top-level comments by a, so each is a's own and has a delete button.
        for (String text : new String[]{"r1", "r2", "r3"}) comment(ta, id, "", text);
        // Logging in makes a the current user; the returned screen is not used.
        loginAs(a, PWD);
        // The same list the app fetches, taken from data.data of the comments response.
        JsonArray shown = call("/api/article/comments", ta, "article_id", id + "").getAsJsonObject("data").getAsJsonArray("data");
        ArrayList<CommentListBean> data = new Gson().fromJson(shown, new TypeToken<ArrayList<CommentListBean>>() {
        }.getType());
        // ReplyActivity2 is started directly, with the deserialized beans as its data extra,
        // rather than through another screen.
        ReplyActivity2 replies = Robolectric.buildActivity(ReplyActivity2.class, new Intent(app(), ReplyActivity2.class).putExtra("data", data)).setup().get();
        RecyclerView rv = replies.findViewById(R.id.recycler_view);
        row(rv, "r3").findViewById(R.id.tv_del).performClick();
        // Both the backend and the screen must lose r3 before the next tap, so the second delete
        // acts on a list that has already changed.
        waitUntil("r3 deleted", () -> comments(id).size() == 2 && !screen(replies).contains("r3"));
        row(rv, "r2").findViewById(R.id.tv_del).performClick();
        waitUntil("r2 deleted", () -> comments(id).size() == 1);
        // The remaining comment must be r1, so the second tap removed r2 and not another row.
        assertEquals("r1", comments(id).get(0).getAsJsonObject().get("content").getAsString());
        waitUntil("r2 gone", () -> !screen(replies).contains("r2"));
        assertTrue(screen(replies).contains("r1"));
    }

    /** J33: a VIP's like weighs level+1 (article, comment, list row); collect. */
    @Test
    public void likeAndCollectAsVip() throws Exception {
        String a = newPhone(), b = newPhone(), ta = token(a);
        token(b);
        // The test endpoint makes b a level-2 VIP for 30 days, so each like by b weighs level + 1
        // = 3.
        call("/test/vip?mobile=" + b + "&level=2&days=30", null);
        int id = xunbi(ta, "Lamy " + a, "3");
        comment(ta, id, "", "like me");
        // A circle post with content only, found later by that text on page 1 of QuanFragment.
        int post = addArticle(ta, "content", "quan " + a, "category_id", "4");
        MainActivity main = loginAs(b, PWD);
        ArticleInfoActivity info = openArticle(main, id);
        info.findViewById(R.id.iv_dianzan).performClick();
        // The toast ends with the weight added, +3.
        waitUntil("like", () -> "点赞成功+3".equals(lastToast()));
        // The like count sits in the same container as the like icon.
        View bar = (View) info.findViewById(R.id.iv_dianzan).getParent();
        assertEquals("3", ((TextView) bar.findViewById(R.id.tv_like_number)).getText().toString());
        assertEquals(3, article(id).get("likes").getAsInt());
        info.findViewById(R.id.iv_shoucang).performClick();
        waitUntil("collect", () -> "收藏成功".equals(lastToast()));
        assertTrue(info.findViewById(R.id.iv_shoucang).isActivated());
        // collect_users holds one entry, for b.
        assertEquals(1, article(id).getAsJsonArray("collect_users").size());
        row(info.findViewById(R.id.recycler_view), "like me").findViewById(R.id.ll_like).performClick();
        waitUntil("comment like", () -> "点赞成功+3".equals(lastToast()));
        // A comment like also weighs 3.
        assertEquals(3, comments(id).get(0).getAsJsonObject().get("likes").getAsInt());
        // A second tap undoes the like and removes the whole weight, back to 0.
        info.findViewById(R.id.iv_dianzan).performClick();
        waitUntil("unlike", () -> "取消点赞".equals(lastToast()));
        assertEquals(0, article(id).get("likes").getAsInt());

        tab(main, R.id.rb_rank);
        View row = row(list(main, "QuanFragment", 1), "quan " + a);
        row.findViewById(R.id.ll_like).performClick();
        // The captured row must show the new count itself, so the same view is polled rather than
        // looked up again.
        waitUntil("row like", () -> "3".equals(((TextView) row.findViewById(R.id.tv_like_number)).getText().toString()));
        row.findViewById(R.id.ll_collection).performClick();
        waitUntil("row collect", () -> row.findViewById(R.id.iv_collect).isActivated());
        // The list row actions reach the backend with the same weight of 3 and one collector.
        assertEquals(3, article(post).get("likes").getAsInt());
        assertEquals(1, article(post).getAsJsonArray("collect_users").size());
    }

    /** J38: the author marks a 寻笔 article sold out; the list shows it as such. */
    @Test
    public void markArticleSoldOut() throws Exception {
        String a = newPhone(), ta = token(a), title = "Montblanc " + a;
        int id = xunbi(ta, title, "1");
        comment(ta, id, "", "hot");
        MainActivity main = loginAs(a, PWD);
        tab(main, R.id.rb_pen);
        // The list is kept so the later wait checks that this same list refreshes after the
        // change.
        RecyclerView list = list(main, "PenFragment", 0);
        // Before marking, the row's sold-out badge is hidden.
        assertEquals(View.GONE, row(list, title).findViewById(R.id.tv_shouqing).getVisibility());
        ArticleInfoActivity info = openArticle(main, id);
        // The author, unlike a reader, sees the mark-sold-out action on the article screen.
        clickText(info.getWindow().getDecorView(), "标记售罄");
        waitUntil("sold out", () -> "已标记售罄".equals(lastToast()));
        // The sold-out tag is shown directly before the title.
        assertTrue(screen(info).contains("已售罄\n" + title));
        // The backend records sold out as sellout_switch 1.
        assertEquals(1, article(id).get("sellout_switch").getAsInt());
        // The row is looked up again on each poll because rows may be rebound when the list
        // refreshes.
        waitUntil("list", () -> row(list, title).findViewById(R.id.tv_shouqing).getVisibility() == View.VISIBLE);
    }

    /** J39: both search screens, the 寻笔 one without circle posts; an empty key is refused. */
    @Test
    public void searchArticlesAndCirclePosts() throws Exception {
        // The key carries the phone number, so only this test's two posts match it.
        String a = newPhone(), ta = token(a), key = "kw" + a;
        xunbi(ta, "Platinum " + key, "2");
        addArticle(ta, "content", "circle " + key, "category_id", "4");
        MainActivity main = loginAs(a, PWD);
        tab(main, R.id.rb_pen);
        // The search entry of PenFragment opens SearchActivity.
        main.getSupportFragmentManager().findFragmentByTag("PenFragment").getView().findViewById(R.id.ll_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        // Searching with an empty key is refused with a toast.
        assertEquals("请输入搜索关键字", lastToast());
        type(search, R.id.et_key, key);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        waitUntil("results", () -> rv.getAdapter().getItemCount() > 0);
        // The 寻笔 result shows the name of category 2 from the pen_cate_2 string.
        assertTrue(texts(row(rv, "Platinum")).contains(app().getString(R.string.pen_cate_2)));
        // Exactly one result: the circle post with the same key is not among 寻笔 results.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(screen(search).contains("circle " + key));

        tab(main, R.id.rb_rank);
        // QuanFragment's own search icon opens SearchQuanActivity.
        main.getSupportFragmentManager().findFragmentByTag("QuanFragment").getView().findViewById(R.id.iv_search).performClick();
        SearchQuanActivity quan = follow(main, SearchQuanActivity.class);
        type(quan, R.id.et_key, key);
        quan.findViewById(R.id.tv_search).performClick();
        RecyclerView rq = quan.findViewById(R.id.recycler_view);
        waitUntil("circle results", () -> rq.getAdapter().getItemCount() == 1);
        // A circle result shows its author's nickname.
        assertTrue(texts(row(rq, "circle " + key)).contains(nick(a)));
    }

    /** J41: report an article from the list and from its screen, and a comment; reason and details are required. */
    @Test
    public void reportArticleAndComment() throws Exception {
        String a = newPhone(), b = newPhone(), ta = token(a), title = "Pilot " + a;
        token(b);
        int id = xunbi(ta, title, "1");
        // c is the comment reported later; hot is a second comment that stays unreported.
        int c = comment(ta, id, "", "rude");
        comment(ta, id, "", "hot");
        MainActivity main = loginAs(b, PWD);
        tab(main, R.id.rb_pen);
        // The report icon on a list row asks for confirmation before the report form appears.
        row(list(main, "PenFragment", 0), title).findViewById(R.id.iv_jubao).performClick();
        clickText(dialogView(), "确定");
        // The reason is checked before the details: an empty reason gives one toast, then a reason
        // with empty details gives the other.
        report("", "");
        assertEquals("请输入举报原因", lastToast());
        report("spam", "");
        assertEquals("请输入举报详情", lastToast());
        report("spam", "ads");
        waitUntil("reported", () -> "举报成功".equals(lastToast()));
        // Stored as type article with the article's id as target.
        assertReport("article", id, "spam", "ads");

        ArticleInfoActivity info = openArticle(main, id);
        // A long press on a comment row starts a report of that comment.
        row(info.findViewById(R.id.recycler_view), "rude").performLongClick();
        clickText(dialogView(), "确定");
        report("insult", "bad words");
        // Waits until the second report is stored.
        waitUntil("comment reported", () -> dump("reports").size() == 2);
        assertReport("comment", c, "insult", "bad words");
        // Reporting a comment keeps the article screen open.
        assertFalse(info.isFinishing());
        // The more menu offers report; reporting the article from its own screen closes that
        // screen.
        info.findViewById(R.id.iv_more).performClick();
        clickText(dialogView(), "举报");
        clickText(dialogView(), "确定");
        report("fake", "not real");
        waitUntil("closed", info::isFinishing);
        assertEquals(3, dump("reports").size());
    }

    // ---- the stand-in

    static String token(String phone) throws Exception {
        // Registers the user with PWD and returns the token from newUser's JSON answer.
        return newUser(phone, PWD).get("token").getAsString();
    }

    /**
     * Finds the nickname for a phone among all dumped users; an unknown phone fails with an
     * AssertionError naming it.
     */
    static String nick(String phone) {
        for (JsonElement u : dump("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(phone)) return u.getAsJsonObject().get("nickname").getAsString();
        }
        throw new AssertionError(phone);
    }

    static String img(int n) {
        // URL of a seed image under the backend's base URL, e.g. img(1) is BASE +
        // /uploads/seed1.png.
        return BASE + "/uploads/seed" + n + ".png";
    }

    /**
     * form is read as alternating names and values; fails with the whole response unless code is
     * 1, then returns data.id.
     */
    static int addArticle(String token, String... form) throws Exception {
        JsonObject r = call("/api/article/add", token, form);
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * Adds a 寻笔 article with fixed price 99, content, link and one image; category selects the
     * PenFragment page, category_id - 1, where openArticle looks for it.
     */
    static int xunbi(String token, String title, String category) throws Exception {
        return addArticle(token, "title", title, "price", "99", "content", "nice pen", "link", "https://shop.example/1",
                "images", img(1), "category_id", category);
    }

    static int comment(String token, int article, String pid, String text) throws Exception {
        // pid is sent as top_comment_id too; every caller here passes an empty pid, so these are
        // top-level comments.
        call("/api/article/addComment", token, "article_id", article + "", "pid", pid, "top_comment_id", pid, "content", text);
        // The article's last comment in the dump is taken as the one just added, and its id is
        // returned.
        JsonArray all = comments(article);
        return all.get(all.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** Adds a pen with a JSON array body, as the app sends it, and returns its id. */
    static int pen(String token, String brand, String type) throws Exception {
        // The JSON body is built by concatenation, so brand and type must not contain quotes or
        // backslashes.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/api/pen/add").openConnection();
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setDoOutput(true);
        c.getOutputStream().write(("[{\"brand\":\"" + brand + "\",\"type\":\"" + type
                + "\",\"color\":\"F\",\"ink_type\":\"Iroshizuku\",\"ink_color\":\"blue\"}]").getBytes("UTF-8"));
        // Only the status is checked; the new pen's id is taken from the last pen in the dump.
        assertEquals(200, c.getResponseCode());
        JsonArray pens = dump("pens");
        return pens.get(pens.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Wraps checked exceptions so callers, lambdas included, need no throws clause.
     */
    static JsonArray dump(String what) {
        try {
            return call("/test/dump?what=" + what, null).getAsJsonArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Linear search over all dumped articles; null when no article has the id.
     */
    static JsonObject article(int id) {
        for (JsonElement e : dump("articles")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /**
     * Keeps the dump's order, which tests rely on when they index comments by position.
     */
    static JsonArray comments(int article) {
        JsonArray r = new JsonArray();
        for (JsonElement e : dump("comments")) if (e.getAsJsonObject().get("article_id").getAsInt() == article) r.add(e);
        return r;
    }

    /**
     * Compares content, pid and top as one string so a failure shows all three; pid and top go
     * through JsonElement.toString, so a number 0 prints as 0 while a string would print quoted
     * and fail.
     */
    static void assertReply(JsonElement e, String content, int pid, int top) {
        JsonObject c = e.getAsJsonObject();
        assertEquals(content + "/" + pid + "/" + top, c.get("content").getAsString() + "/" + c.get("pid") + "/" + c.get("top_comment_id"));
    }

    /**
     * Checks the first report with this type and target; fails if none has them.
     */
    static void assertReport(String type, int target, String title, String content) {
        for (JsonElement e : dump("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("type").getAsString().equals(type) && r.get("target_id").getAsInt() == target) {
                assertEquals(title + "/" + content, r.get("title").getAsString() + "/" + r.get("content").getAsString());
                return;
            }
        }
        fail("no " + type + " report on " + target);
    }

    // ---- the screens

    static ArticleInfoActivity openArticle(MainActivity main, int id) {
        // Title and category come from the backend record; an unknown id throws here.
        JsonObject art = article(id);
        tab(main, R.id.rb_pen);
        // The pager index is category_id - 1: category 2 opens page 1.
        row(list(main, "PenFragment", art.get("category_id").getAsInt() - 1), art.get("title").getAsString()).performClick();
        ArticleInfoActivity info = follow(main, ArticleInfoActivity.class);
        // Waits until the title is on screen, so the article has loaded before returning.
        waitUntil("article", () -> screen(info).contains(art.get("title").getAsString()));
        return info;
    }

    /**
     * Fills the input of the dialog on top and taps its send button.
     */
    static void send(String text) {
        ((EditText) dialogView().findViewById(R.id.et_reply)).setText(text);
        clickText(dialogView(), "发送");
    }

    /**
     * Fills reason and details in the report dialog, confirms, and idles so the toast or request
     * is handled before any assertion.
     */
    static void report(String reason, String details) {
        View d = dialogView();
        ((EditText) d.findViewById(R.id.et_title)).setText(reason);
        ((EditText) d.findViewById(R.id.et_content)).setText(details);
        d.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /**
     * Taps a bottom tab and idles so its fragment is attached before lookups.
     */
    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Finds the tab's fragment by tag, switches its pager to the page, and waits until that page's
     * list has rows; a page that stays empty fails in waitUntil.
     */
    static RecyclerView list(MainActivity main, String tab, int index) {
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        idle();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView rv = page.getView().findViewById(R.id.recycler_view);
        waitUntil("list of " + tab, () -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Matches a row when any of its texts contains text, so the text should be unique among rows.
     */
    static View row(RecyclerView rv, String text) {
        return row(rv, v -> texts(v).contains(text));
    }

    /**
     * Scrolls to each position and forces a 720x1280 measure and layout so that position's holder
     * is bound, then returns the first row the predicate accepts; throws an AssertionError if none
     * does.
     */
    static View row(RecyclerView rv, Predicate<View> which) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 1280);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && which.test(h.itemView)) return h.itemView;
        }
        throw new AssertionError("no such row");
    }

    /** The visible texts of a screen after a layout pass. */
    static String screen(Activity a) {
        // Runs the main looper 50 ms forward so posted work and layout finish before reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(a.getWindow().getDecorView());
    }

    /** Pulls up at the end of a screen's list. */
    static void loadMore(Activity a) throws Exception {
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // SmartRefreshLayout keeps its listener in a private field, read here by reflection, so
        // the field name must match the library's.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(refresh)).onLoadMore(refresh);
    }
}
