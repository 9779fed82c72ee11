/*
 * Drives the app under Robolectric against a backend reached through inherited helpers, covering
 * another user's home page, blocking and the blacklist, feedback, the version screen and the rank
 * pages. Each test registers fresh users with newUser and call, logs one of them in, then clicks
 * through real activities and checks both the views and what the /test/dump endpoints report.
 * Several tests call failNext before an action to show that a failed request ends its spinner or
 * leaves stored state unchanged, and that the next attempt succeeds. The static helpers at the end
 * find tabs and list rows by their text, and derive expected rank counts from the dumps.
 */
package com.zenravik.notesinpen;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenravik.notesinpen.ui.FeedbackActivity;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.home.fragment.QuanFragment;
import com.zenravik.notesinpen.ui.home.fragment.RankFragment;
import com.zenravik.notesinpen.ui.setting.BlackListActivity;
import com.zenravik.notesinpen.ui.setting.SettingActivity;
import com.zenravik.notesinpen.ui.userinfo.ArticleFragment;
import com.zenravik.notesinpen.ui.userinfo.SharePenFragment;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity2;
import com.zenravik.notesinpen.ui.version.VersionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** People: another user's home (J40) and its lists' failed refresh, blocking and the blacklist (J42), feedback (J44), version, rank list (J47). */
public class PeopleTest extends AppTest {

    @Test
    public void avatarInPenCircleOpensThatUsersHome() throws Exception {
        // The tail of a fresh phone number is used as a tag and appended to every text this test
        // searches for.
        String tag = newPhone().substring(5);
        // User b is the one whose home page is visited: the profile, a post in category 4 and a
        // shared pen set up here are each asserted on that page later.
        JsonObject b = newUser(newPhone(), "secret12");
        String bt = b.get("token").getAsString();
        call("/api/user/profile", bt, "nickname", "笔友" + tag, "bio", "只用蓝墨水");
        call("/api/article/add", bt, "category_id", "4", "content", "今天的钢笔圈" + tag);
        addPen(bt, "百乐" + tag, "蓝", true);
        // The second user is the viewer, and is the only one logged into the app.
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");

        View list = newestPenCircle(main, "今天的钢笔圈" + tag);
        // The click goes to the avatar inside the row that rowWith climbs to, not to the post's
        // text.
        rowWith(list, "今天的钢笔圈" + tag).findViewById(R.id.iv_user_header).performClick();
        UserHomeActivity home = follow(main, UserHomeActivity.class);
        View root = home.getWindow().getDecorView();
        waitUntil("profile", () -> findText(root, "笔友" + tag) != null);
        assertNotNull(findText(root, "只用蓝墨水"));
        assertNotNull(findText(root, "普通用户"));
        // The fragments are read by position, and the assertion below pins index 0 to the posts
        // list and index 1 to the shared pens.
        Fragment posts = home.getSupportFragmentManager().getFragments().get(0);
        Fragment shares = home.getSupportFragmentManager().getFragments().get(1);
        assertTrue(posts instanceof ArticleFragment && shares instanceof SharePenFragment);
        waitUntil("his posts", () -> findText(posts.getView(), "今天的钢笔圈" + tag) != null);
        // The shared pen's title is its brand joined to the type "78G", which is the type addPen
        // always sends.
        waitUntil("his shared pen", () -> findText(shares.getView(), "百乐" + tag + "78G") != null);
        // The tv_comment button is shown only on the share tab, so switching to it and back checks
        // both of its states.
        clickTab(root, "钢笔分享");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_comment).getVisibility());
        clickTab(root, "他的发布");
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_comment).getVisibility());

        // a refresh the server fails ends its spinner: both lists here and the single-list home
        Intent single = new Intent(app(), UserHomeActivity2.class).putExtra("uid", b.getAsJsonObject("userinfo").get("user_id").getAsInt());
        // The single-list home is built directly with b's user_id from the registration response
        // as its "uid" extra.
        UserHomeActivity2 home2 = Robolectric.buildActivity(UserHomeActivity2.class, single).setup().get();
        waitUntil("single-list home", () -> findText(home2.getWindow().getDecorView(), "今天的钢笔圈" + tag) != null);
        // The paths line up by index with the spinners below, and the single-list home loads from
        // the same article path as the posts tab.
        String[] paths = {"/api/article", "/api/pen/pen_share_list_user", "/api/article"};
        SmartRefreshLayout[] spinners = {posts.getView().findViewById(R.id.refresh_layout),
                shares.getView().findViewById(R.id.refresh_layout), home2.findViewById(R.id.refresh_layout)};
        // For each list, the next call to its path is made to fail; autoRefresh must report that
        // it started, and the loop then waits for the state to return to None.
        for (int i = 0; i < 3; i++) {
            SmartRefreshLayout spinner = spinners[i];
            failNext(paths[i]);
            assertTrue(spinner.autoRefresh());
            waitUntil("spinner " + i + " stopped", () -> {
                // Each poll moves the paused main looper on by 100 ms, so delayed work posted by
                // the refresh layout can run between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return spinner.getState() == RefreshState.None;
            });
        }
    }

    @Test
    public void homeWithoutUidWarnsAndCloses() {
        // The activity is built with no intent, so it has no "uid" extra.
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        idle();
        assertEquals("用户ID不存在", lastToast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void blockFromPenCircleThenRemoveInBlacklist() throws Exception {
        // The blocked user gets a tagged nickname and a post; me is the viewer's id, which is used
        // to filter the block dump.
        String tag = newPhone().substring(5);
        String bt = newUser(newPhone(), "secret12").get("token").getAsString();
        call("/api/user/profile", bt, "nickname", "讨厌鬼" + tag);
        call("/api/article/add", bt, "category_id", "4", "content", "拉黑我吧" + tag);
        String phone = newPhone();
        int me = newUser(phone, "secret12").getAsJsonObject("userinfo").get("user_id").getAsInt();
        MainActivity main = loginAs(phone, "secret12");
        View list = newestPenCircle(main, "拉黑我吧" + tag);
        // Failing the detail call opens the article screen without its post loaded.
        failNext("/api/article/detail");
        rowWith(list, "拉黑我吧" + tag).performClick();
        ArticleQuanInfoActivity article = follow(main, ArticleQuanInfoActivity.class);
        // the post failed to load: blocking does nothing until it loads again on resume
        waitUntil("comments", () -> findText(article.getWindow().getDecorView(), "暂无评论，快来说两句吧") != null);
        article.findViewById(R.id.iv_more).performClick();
        idle();
        clickText(dialogView(), "拉黑");
        clickText(dialogView(), "确定");
        // Confirming the block stores nothing while the post is not loaded.
        assertEquals(0, blocksOf(me).size());
        // Pausing and then resuming through the instrumentation runs onResume a second time.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(article);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(article);
        waitUntil("article", () -> findText(article.getWindow().getDecorView(), "讨厌鬼" + tag) != null);
        article.findViewById(R.id.iv_more).performClick();
        idle();
        clickText(dialogView(), "拉黑");
        // The confirmation now names the author in quotes, which shows the post and its author
        // have loaded.
        assertNotNull(findText(dialogView(), "将\"讨厌鬼" + tag + "\"拉黑"));
        clickText(dialogView(), "确定");
        // A successful block closes the article screen and stores exactly one block for the
        // viewer.
        waitUntil("blocked and closed", article::isFinishing);
        assertEquals(1, blocksOf(me).size());
        // The same list container from newestPenCircle is checked, so the main screen must drop
        // the blocked author's post without being reopened.
        waitUntil("post hidden from the list", () -> findText(list, "拉黑我吧" + tag) == null);

        // The blacklist is reached as a user would reach it: the mine tab, then settings, then the
        // blacklist row.
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = follow(main, SettingActivity.class);
        setting.findViewById(R.id.ll_black).performClick();
        BlackListActivity black = follow(setting, BlackListActivity.class);
        View root = black.getWindow().getDecorView();
        waitUntil("blacklist row", () -> findText(root, "讨厌鬼" + tag) != null);
        // Removing the row must both reload the list and delete the stored block.
        rowWith(root, "讨厌鬼" + tag).findViewById(R.id.tv_remove).performClick();
        waitUntil("list reloaded without him", () -> findText(root, "讨厌鬼" + tag) == null);
        assertEquals(0, blocksOf(me).size());
    }

    @Test
    public void blacklistLoadsTheFailedPageOnTheNextLoadMore() throws Exception {
        String phone = newPhone();
        String token = newUser(phone, "secret12").get("token").getAsString();
        // Eleven blocked users is one more than the first page of ten awaited below, so the second
        // page holds exactly one row.
        for (int i = 0; i < 11; i++) {
            int id = newUser(newPhone(), "secret12").getAsJsonObject("userinfo").get("user_id").getAsInt();
            call("/api/user/addBlock", token, "author_id", "" + id);
        }
        loginAs(phone, "secret12");
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView rv = black.findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = black.findViewById(R.id.refresh_layout);
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 10);
        // The next blacklist call fails; the state must leave None at once, showing that a
        // load-more really started.
        failNext("/api/user/blacklist");
        assertTrue(refresh.autoLoadMore());
        assertNotEquals(RefreshState.None, refresh.getState());
        waitUntil("failed load-more ended", () -> refresh.getState() == RefreshState.None);
        // A second load-more must bring the count to 11, so the page that failed is requested
        // again rather than skipped.
        assertTrue(refresh.autoLoadMore());
        waitUntil("second page", () -> rv.getAdapter().getItemCount() == 11);
    }

    @Test
    public void feedbackWarnsWhenEmptySendsAndCopiesEmail() throws Exception {
        String phone = newPhone();
        int me = newUser(phone, "secret12").getAsJsonObject("userinfo").get("user_id").getAsInt();
        MainActivity main = loginAs(phone, "secret12");
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity fb = follow(main, FeedbackActivity.class);
        // Sending with an empty box only shows a toast.
        fb.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("请输入内容", lastToast());
        type(fb, R.id.et_content, "希望能导出墨水记录");
        fb.findViewById(R.id.tv_send).performClick();
        waitUntil("sent", () -> "发送成功".equals(lastToast()));
        // The flag is ORed over every feedback row, so it ends true if any row has both this
        // user's id and the typed content.
        boolean stored = false;
        for (JsonElement f : call("/test/dump?what=feedback", null).getAsJsonArray("data")) {
            JsonObject o = f.getAsJsonObject();
            stored |= o.get("user_id").getAsInt() == me && o.get("content").getAsString().equals("希望能导出墨水记录");
        }
        assertTrue(stored);
        // tv_next copies a fixed address to the clipboard, and the first item of the primary clip
        // is compared with it.
        fb.findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@notes.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void versionScreenShowsVersionAndOpensAgreements() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.findViewById(R.id.ll_version).performClick();
        VersionActivity v = follow(main, VersionActivity.class);
        // The expected text is the installed versionName prefixed with "V".
        String name = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("V" + name, ((TextView) v.findViewById(R.id.tv_version)).getText().toString());
        // Each agreement row starts an ACTION_VIEW intent; getNextStartedActivity takes intents
        // off the queue in order, so the second call sees only the second click.
        v.findViewById(R.id.ll_xieyi).performClick();
        Intent agreement = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertTrue(agreement.getDataString().endsWith("/index/page/index/id/2"));
        v.findViewById(R.id.ll_yinsi).performClick();
        assertTrue(shadowOf(v).getNextStartedActivity().getDataString().endsWith("/index/page/index/id/1"));
    }

    @Test
    public void rankTabShowsPenCircleAndRankPagesCountStoredPens() throws Exception {
        String tag = newPhone().substring(5);
        String bt = newUser(newPhone(), "secret12").get("token").getAsString();
        // Two pens of one brand and one of another share the same ink, so for this tag the brand
        // counts are 2 and 1, and the ink count is 3.
        addPen(bt, "写乐" + tag, "墨" + tag, false);
        addPen(bt, "写乐" + tag, "墨" + tag, false);
        addPen(bt, "英雄" + tag, "墨" + tag, false);
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        main.findViewById(R.id.rb_rank).performClick();
        idle();
        Fragment shown = null;
        // The loop keeps the last visible fragment in R.id.content, which must be the pen circle
        // and not a rank page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.content && !f.isHidden()) shown = f;
        assertTrue(shown instanceof QuanFragment);

        // RankFragment is not on any tab; hosted in a plain activity it shows both rankings
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        waitUntil("ranks", () -> findText(root, "写乐" + tag) != null && findText(root, "墨" + tag) != null);
        // The rank pages are child fragments of the RankFragment, and an argument "type" of 1
        // selects the ink ranking.
        for (Fragment page : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            boolean byInk = page.getArguments().getInt("type") == 1;
            Map<String, Integer> expected = storedPenCounts(byInk);
            RecyclerView rv = page.getView().findViewById(R.id.recycler_view);
            // last starts at Integer.MAX_VALUE so the first row passes the order check, and top
            // records the first row's bar width.
            int last = Integer.MAX_VALUE, top = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // tv_hot holds the count, tv_number the 1-based rank, and tv_name the key looked
                // up in the stored counts.
                int n = Integer.parseInt(((TextView) row.findViewById(R.id.tv_hot)).getText().toString());
                assertEquals(i + 1 + "", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
                assertEquals(expected.get(((TextView) row.findViewById(R.id.tv_name)).getText().toString()), (Integer) n);
                // Counts must not increase down the list, so the first row holds the maximum.
                assertTrue(n <= last);
                last = n;
                if (i == 0) top = row.findViewById(R.id.ll_progress).getLayoutParams().width;
                else assertEquals(top * n / expected.values().stream().max(Integer::compare).get(), row.findViewById(R.id.ll_progress).getLayoutParams().width, 1);
            }
            // Only the laid-out children are checked above; the adapter count must equal the
            // number of distinct keys over all counted pens.
            assertEquals(expected.size(), rv.getAdapter().getItemCount());
        }
    }

    // ---- helpers of this class

    /** Opens the pen circle tab ("最新") and waits for a post there; returns the list's container. */
    static View newestPenCircle(MainActivity main, String post) {
        // The pen circle lives under the rank radio button, and its "最新" tab is a tab inside the
        // content container.
        main.findViewById(R.id.rb_rank).performClick();
        idle();
        View content = main.findViewById(R.id.content);
        clickTab(content, "最新");
        waitUntil("the post in 最新", () -> findText(content, post) != null);
        return content;
    }

    /** Selects a TabLayout tab by its title (the tab view, not its text, takes the click). */
    static void clickTab(View root, String title) {
        // The tab title is a TextView, and the click goes to its parent, the tab view.
        View text = findText(root, title);
        assertNotNull("no tab " + title, text);
        ((View) text.getParent()).performClick();
        idle();
    }

    /** The list row (direct child of a RecyclerView) showing this text. */
    static View rowWith(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no row with " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Collects the rows of the blocks dump whose user_id matches, into a new array.
     */
    static JsonArray blocksOf(int user) throws Exception {
        JsonArray mine = new JsonArray();
        for (JsonElement b : call("/test/dump?what=blocks", null).getAsJsonArray("data")) {
            if (b.getAsJsonObject().get("user_id").getAsInt() == user) mine.add(b);
        }
        return mine;
    }

    /** Pens per brand (or ink) over all stored pens that count: not deleted, owner not cancelled. */
    static Map<String, Integer> storedPenCounts(boolean byInk) throws Exception {
        // Maps each user id to its cancelled flag; the owner of every pen is expected to appear
        // here.
        Map<Integer, Boolean> cancelled = new HashMap<>();
        for (JsonElement u : call("/test/dump?what=users", null).getAsJsonArray("data")) {
            cancelled.put(u.getAsJsonObject().get("id").getAsInt(), u.getAsJsonObject().get("cancelled").getAsBoolean());
        }
        Map<String, Integer> n = new HashMap<>();
        for (JsonElement e : call("/test/dump?what=pens", null).getAsJsonArray("data")) {
            JsonObject p = e.getAsJsonObject();
            // Pens that are deleted or whose owner is cancelled are skipped.
            if (p.get("status").getAsString().equals("deleted") || cancelled.get(p.get("user_id").getAsInt())) continue;
            // merge starts a key at 1 and adds 1 for each further pen with that brand or ink.
            n.merge(p.get(byInk ? "ink_type" : "brand").getAsString(), 1, Integer::sum);
        }
        return n;
    }

    /** Adds one pen through the stand-in (it takes a JSON array, as AddPenActivity sends) and shares it if asked. */
    static void addPen(String token, String brand, String ink, boolean share) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/api/pen/add").openConnection();
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is a one-element JSON array with the fixed type "78G", so titles on screen
            // read as brand plus "78G".
            out.write(("[{\"brand\":\"" + brand + "\",\"type\":\"78G\",\"color\":\"F尖\",\"ink_type\":\"" + ink + "\",\"ink_color\":\"蓝\"}]")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        if (!share) return;
        // The id comes from the last dumped pen with this brand; the tag in the brand narrows the
        // match to this test's pen.
        int id = 0;
        for (JsonElement p : call("/test/dump?what=pens", null).getAsJsonArray("data")) {
            if (p.getAsJsonObject().get("brand").getAsString().equals(brand)) id = p.getAsJsonObject().get("id").getAsInt();
        }
        // The share call sends the pen as form field pen_ids[0], and a code of 1 counts as
        // success.
        JsonObject r = call("/api/pen/pen_share_add", token, "pen_ids[0]", "" + id);
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
    }
}
