/*
 * Drives the app's launch path and four user jobs under Robolectric, against a backend at BASE
 * that each test seeds and inspects through call, postJson and /test/ endpoints before building
 * activities. Tests create users with newPhone and newUser, seed data, then build LoginActivity.
 * With a stored login, LoginActivity starts MainActivity, which restart captures and start wraps
 * after a fresh form login. Views are read through fragment, which finds tabs by class simple
 * name, and through row, which binds one adapter position into a throwaway holder. MyApp statics,
 * PreferenceUtils keys and the server's VIP and version settings carry from step to step within a
 * test, so the order of calls in each test matters.
 */
package com.zenravik.notesinpen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.home.fragment.HomeFragment;
import com.zenravik.notesinpen.ui.home.fragment.MineFragment;
import com.zenravik.notesinpen.ui.home.fragment.PenFragment;
import com.zenravik.notesinpen.ui.home.fragment.QuanFragment;
import com.zenravik.notesinpen.ui.home.fragment.home.HomeFragment2;
import com.zenravik.notesinpen.ui.home.fragment.pen.PenFragment2;
import com.zenravik.notesinpen.ui.home.fragment.quan.QuanFragment2;
import com.zenravik.notesinpen.ui.home.fragment.rank.RankFragment2;
import com.zenravik.notesinpen.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (MyApp, LoginActivity, MainActivity and its tabs) and the jobs it shows: J05, J13, J29, J30. */
public class StartTest extends AppTest {

    // ---- start path rules

    @Test
    public void firstStartAsksForConsentDeclineClosesAcceptIsRemembered() {
        // On the first launch the agreement dialog is expected; idle runs first so the dialog is
        // showing before dialogView is searched.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        assertNotNull(findText(dialogView(), "服务协议与隐私政策"));
        clickText(dialogView(), "暂不同意");
        assertTrue("declining closes the app", first.isFinishing());
        // Declining must leave isuse unset, which is why the second launch below shows the dialog
        // again.
        assertFalse(PreferenceUtils.getBoolean("isuse", false));

        // A second launch in the same test still sees isuse false, so the dialog appears again,
        // and this time the accepting button is clicked.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        clickText(dialogView(), "同意并接受");
        assertFalse(second.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("isuse", false));
        assertFalse(anyDialogShowing());

        // With isuse now true, a third launch shows no dialog and goes straight to the password
        // form.
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        assertFalse("consent is asked once", anyDialogShowing());
        assertEquals(View.VISIBLE, third.findViewById(R.id.et_pwd).getVisibility());
    }

    @Test
    public void storedLoginSkipsTheLoginForm() throws Exception {
        String phone = newUserPhone();
        // The user gets a VIP that is already expired (days=-1), so the session stored at login
        // carries an expiry in the past.
        call("/test/vip?mobile=" + phone + "&level=1&days=-1", null);
        loginAs(phone, "secret12");
        String token = MyApp.token;
        // a new process: MyApp reads the stored session, the launcher goes straight on
        MyApp.token = "";
        // userInfoBean is nulled as well as the token, so the token and nickname checks below can
        // only pass if onCreate restores both from what login persisted.
        MyApp.userInfoBean = null;
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(token, MyApp.token);
        assertEquals(dump("users", "mobile", phone).get("nickname").getAsString(),
                MyApp.userInfoBean.getUserinfo().getNickname());
        // The stored JSON must still mention expiredate, yet getVip is null after the start,
        // because the VIP expired a day earlier.
        assertTrue(PreferenceUtils.getString("USER_INFO", "").contains("expiredate"));
        assertNull("an expired VIP is dropped at start", MyApp.userInfoBean.getVip());

        // With a stored session LoginActivity finishes at once; follow then builds the
        // MainActivity it started, whose Home tab must be the visible one.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        assertTrue(login.isFinishing());
        MainActivity main = follow(login, MainActivity.class);
        assertTrue(fragment(main, HomeFragment.class).isVisible());
    }

    @Test
    public void rejectedTokenSendsTheUserToTheLoginScreen() throws Exception {
        // The login is valid at first, then the token is swapped for one the server rejects, so
        // only the next authenticated request fails.
        MainActivity main = loginAs(newUserPhone(), "secret12");
        MyApp.token = "no-longer-valid";
        clickTab(main, R.id.rb_mine); // the Mine tab reads the user: HTTP 401
        // waitUntil polls until the application has queued an activity start; peek leaves it
        // queued so getNextStartedActivity can take it on the next line.
        waitUntil("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The relaunch is identified by the note_login action rather than by an explicit
        // component.
        assertEquals("note_login", next.getAction());
        assertTrue("every screen is closed", main.isFinishing());

        // Building LoginActivity from that same intent checks the other half: IS_LOGIN must now be
        // stored as false, so the form stays and the phone field shows.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle();
        assertFalse("the login form stays", login.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", true));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_phone_2).getVisibility());
    }

    // ---- jobs

    /** J05: the Mine tab shows the profile, VIP state and unread badge, and re-reads them on resume. */
    @Test
    public void viewMyProfileVipStateAndUnreadBadge() throws Exception {
        String phone = newPhone();
        String token = newUser(phone, "secret12").get("token").getAsString();
        // Server-side setup before any UI: profile fields, a 30-day level-2 VIP whose expiredate
        // is kept for the label check, and a like from a second user on this user's category-4
        // article, which is expected to produce one unread message.
        call("/api/user/profile", token, "nickname", "墨水控", "bio", "只用钢笔写字", "gender", "1");
        String expire = call("/test/vip?mobile=" + phone + "&level=2&days=30", null)
                .getAsJsonObject("data").get("expiredate").getAsString();
        int article = call("/api/article/add", token, "category_id", "4", "content", "我的钢笔圈")
                .getAsJsonObject("data").get("id").getAsInt();
        String other = newUser(newPhone(), "secret12").get("token").getAsString();
        call("/api/article/act", other, "id", "" + article, "type", "like");

        // start is used instead of loginAs because the controller is needed for the pause and
        // resume at the end.
        ActivityController<MainActivity> main = start(phone, "secret12");
        TextView badge = main.get().findViewById(R.id.tv_number);
        // The badge is in MainActivity's own layout, not the Mine tab, so it is checked before
        // switching tabs.
        waitUntil("unread badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        clickTab(main.get(), R.id.rb_mine);
        View mine = fragment(main.get(), MineFragment.class).getView();
        TextView nick = mine.findViewById(R.id.tv_nick);
        waitUntil("profile", () -> "墨水控".contentEquals(nick.getText()));
        String shown = texts(mine);
        // Only the first ten characters of expiredate are expected after the label text, so any
        // time part the server returns is not matched.
        assertTrue(shown, shown.contains("只用钢笔写字") && shown.contains("VIP2") && shown.contains("有效期：" + expire.substring(0, 10))
                && shown.contains("V1.0"));
        // The gender value 1 sent in the profile call must come out as an activated sex icon.
        assertTrue(mine.findViewById(R.id.iv_sex).isActivated());
        // tv_buy is VISIBLE while the VIP is active; after expiry it must be INVISIBLE, as checked
        // after resume.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_buy).getVisibility());
        assertTrue(PreferenceUtils.getString("USER_INFO", "").contains("墨水控"));

        // changed elsewhere meanwhile: a new nickname, the VIP expired, the messages read
        call("/api/user/profile", token, "nickname", "老墨水控");
        call("/test/vip?mobile=" + phone + "&level=2&days=-1", null);
        call("/api/user/readmsg", token);
        // Pause then resume must re-read the user: all three server-side changes show without any
        // tap, and the badge becomes INVISIBLE rather than GONE after readmsg.
        main.pause().resume();
        waitUntil("re-read user", () -> "老墨水控".contentEquals(nick.getText()) && badge.getVisibility() == View.INVISIBLE);
        assertEquals("普通用户", ((TextView) mine.findViewById(R.id.tv_vip)).getText().toString());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tv_buy).getVisibility());
        assertFalse("an expired VIP is dropped", PreferenceUtils.getString("USER_INFO", "").contains("VIP2"));

        // Switching back to Home must hide the Mine fragment, not leave both visible.
        clickTab(main.get(), R.id.rb_home);
        assertTrue(fragment(main.get(), HomeFragment.class).isVisible());
        assertFalse(fragment(main.get(), MineFragment.class).isVisible());
    }

    /** J13: the Home tab lists my pens grouped per page, with the header counts. */
    @Test
    public void browseMyPens() throws Exception {
        String phone = newPhone();
        JsonObject me = newUser(phone, "secret12");
        String token = me.get("token").getAsString();
        call("/test/vip?mobile=" + phone + "&level=1&days=30", null);
        // Both pens go in one JSON array posted as the raw request body.
        postJson("/api/pen/add", token, "[{\"brand\":\"百乐\",\"type\":\"78G\",\"color\":\"黑\",\"ink_type\":\"百乐\",\"ink_color\":\"蓝黑\"},"
                + "{\"brand\":\"英雄\",\"type\":\"616\",\"color\":\"银\",\"ink_type\":\"鸵鸟\",\"ink_color\":\"纯黑\"}]");
        List<Integer> ids = new ArrayList<>();
        // The pens dump covers every user, so rows are kept only when user_id matches this user;
        // exactly two must remain.
        for (JsonElement p : call("/test/dump?what=pens", null).getAsJsonArray("data")) {
            if (p.getAsJsonObject().get("user_id").getAsInt() == me.getAsJsonObject("userinfo").get("user_id").getAsInt()) {
                ids.add(p.getAsJsonObject().get("id").getAsInt());
            }
        }
        assertEquals(2, ids.size());
        // The first id becomes a daily pen and the second is aged by 200 days; the header counts,
        // the iv_today marker and the row texts below are checked against this state.
        call("/api/pen/edit", token, "id", "" + ids.get(0), "daily_switch", "1");
        call("/test/age_pen?id=" + ids.get(1) + "&days=200", null);

        MainActivity main = start(phone, "secret12").get();
        // Without advancing the looper clock the delayed page refresh never runs, and the header
        // wait below would time out.
        passTime(); // the pages refresh after the refresh layout's delay
        HomeFragment home = fragment(main, HomeFragment.class);
        TextView header = home.getView().findViewById(R.id.tv_title_2);
        // The header reads 2/100 for this user's two pens.
        waitUntil("pen counts", () -> "2/100".contentEquals(header.getText()));
        TextView after = home.getView().findViewById(R.id.tv_after_number);
        assertEquals(View.VISIBLE, after.getVisibility());
        assertEquals("1", after.getText().toString());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_today).getVisibility());

        // The child fragments come back in the order they were added: three HomeFragment2 pages,
        // each grouping the same two pens under different headers.
        List<Fragment> pages = home.getChildFragmentManager().getFragments();
        // Each page has four rows, a group header then a pen, twice; rows are matched by prefix
        // because a pen row also carries colour, ink and use details.
        String[][] expected = {{"日用钢笔", "百乐78G", "我的钢笔", "英雄616"}, {"百乐", "百乐78G", "英雄", "英雄616"}, {"百乐", "百乐78G", "鸵鸟", "英雄616"}};
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = ((HomeFragment2) pages.get(i)).getView().findViewById(R.id.recycler_view);
            // Each page loads on its own, so the wait is per page.
            waitUntil("page " + i, () -> rv.getAdapter().getItemCount() == 4);
            for (int row = 0; row < 4; row++) {
                assertTrue(i + "/" + row + ": " + row(rv, row), row(rv, row).startsWith(expected[i][row]));
            }
        }
        RecyclerView byTime = pages.get(0).getView().findViewById(R.id.recycler_view);
        // Row 1 is the first pen's item: its colour and ink fields joined by spaces, and a count
        // of 0 since no filling was recorded.
        assertTrue(row(byTime, 1), row(byTime, 1).contains("黑 百乐 蓝黑") && row(byTime, 1).contains("上墨0次"));
        // 200 days of age must render as the six-month text, which pins how days are turned into
        // months.
        assertTrue("idle for six months", row(byTime, 3).contains("6个月"));
    }

    /** J29: the Pen tab pages its article feeds (refresh, load more); the circle tab shows category 4. */
    @Test
    public void browseArticleFeeds() throws Exception {
        // Twelve category-1 articles make more than one page of the feed, whose page size is 10 as
        // the counts below show; one category-2 and one category-4 article check that each feed
        // filters by category.
        JsonObject author = newUser(newPhone(), "secret12");
        String token = author.get("token").getAsString();
        String img = BASE + "/uploads/none.png";
        for (int i = 1; i <= 12; i++) {
            call("/api/article/add", token, "category_id", "1", "title", "寻笔第" + i + "篇", "images", img, "content", "内容", "price", "100", "link", "");
        }
        call("/api/article/add", token, "category_id", "2", "title", "二号分类的笔", "images", img, "content", "内容", "price", "50", "link", "");
        call("/api/article/add", token, "category_id", "4", "content", "钢笔圈的一条");

        // The reader is a different user from the author.
        MainActivity main = start(newUserPhone(), "secret12").get();
        clickTab(main, R.id.rb_pen);
        assertFalse(fragment(main, HomeFragment.class).isVisible());
        List<Fragment> pages = fragment(main, PenFragment.class).getChildFragmentManager().getFragments();
        View first = pages.get(0).getView();
        RecyclerView rv = first.findViewById(R.id.recycler_view);
        // The first page arrives with 10 of the 12 items.
        waitUntil("first page", () -> rv.getAdapter().getItemCount() == 10);
        // rb_new switches the sort to newest first: article 12 at row 0 down to article 3 at row
        // 9, which is ten items.
        first.findViewById(R.id.rb_new).performClick();
        waitUntil("newest first", () -> row(rv, 0).contains("寻笔第12篇"));
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(row(rv, 9), row(rv, 9).contains("寻笔第3篇"));

        ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Load more appends the remaining two, 2 then 1; a refresh then drops the list back to the
        // first page of 10.
        waitUntil("next page", () -> rv.getAdapter().getItemCount() > 10);
        assertTrue(row(rv, 10).contains("寻笔第2篇") && row(rv, 11).contains("寻笔第1篇"));
        ((SmartRefreshLayout) first.findViewById(R.id.refresh_layout)).autoRefresh();
        waitUntil("refreshed", () -> rv.getAdapter().getItemCount() == 10);

        // The second pager page must list category 2 only.
        RecyclerView second = pages.get(1).getView().findViewById(R.id.recycler_view);
        pages.get(1).getView().findViewById(R.id.rb_new).performClick();
        waitUntil("category 2", () -> rows(second).contains("二号分类的笔"));
        assertFalse(rows(second).contains("寻笔第"));

        // rb_rank shows QuanFragment, whose second child is the category-4 feed; posts from the
        // pen feeds must not leak into it.
        clickTab(main, R.id.rb_rank);
        assertFalse(fragment(main, PenFragment.class).isVisible());
        Fragment newest = fragment(main, QuanFragment.class).getChildFragmentManager().getFragments().get(1);
        assertTrue(newest instanceof QuanFragment2);
        RecyclerView circle = newest.getView().findViewById(R.id.recycler_view);
        waitUntil("circle posts", () -> rows(circle).contains("钢笔圈的一条"));
        assertFalse(rows(circle).contains("寻笔第") || rows(circle).contains("二号分类"));
        // A final server-side count confirms all twelve category-1 articles exist, so the page of
        // ten above came from paging, not from missing data.
        int authorId = author.getAsJsonObject("userinfo").get("user_id").getAsInt();
        assertEquals(12, call("/test/dump?what=articles", null).getAsJsonArray("data").asList().stream()
                .filter(a -> a.getAsJsonObject().get("user_id").getAsInt() == authorId
                        && a.getAsJsonObject().get("category_id").getAsInt() == 1).count());
    }

    /** A ranking page (RankFragment2, shown by no tab) stops its refresh when the server fails. */
    @Test
    public void rankingStopsRefreshingOnAServerFailure() throws Exception {
        String phone = newPhone();
        // One pen gives the ranking at least one row to load before the failure.
        postJson("/api/pen/add", newUser(phone, "secret12").get("token").getAsString(), "[{\"brand\":\"百乐\",\"type\":\"78G\",\"color\":\"黑\",\"ink_type\":\"百乐\"}]");
        MainActivity main = start(phone, "secret12").get();
        // No tab shows RankFragment2, so it is added straight over the content view; commitNow
        // makes its view exist at once for the lookups below.
        RankFragment2 rank = RankFragment2.getInstance(0);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        RecyclerView rv = rank.getView().findViewById(R.id.recycler_view);
        waitUntil("ranking", () -> rv.getAdapter().getItemCount() > 0);
        // failNext makes the next /api/pen/top call fail, so the refresh started just after is the
        // one that hits it.
        failNext("/api/pen/top");
        SmartRefreshLayout refresh = rank.getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // Each poll advances the looper clock by a second, since the refresh layout finishes
        // through delayed posts; the state must come back to None rather than stay refreshing.
        waitUntil("refresh stopped", () -> {
            passTime();
            return refresh.getState() == RefreshState.None;
        });
    }

    /** J30: on Wi-Fi the start checks the version; only an update the stand-in offers is prompted. */
    @Test
    public void versionCheckPromptsOnlyForANewVersionOnWifi() throws Exception {
        String phone = newUserPhone();
        // The finally block resets the server version, so a failing assertion does not leave an
        // update offered to later tests.
        try {
            // The server is set to offer 9.9.9 with notes and an APK URL, both URL-encoded into
            // the query.
            call("/test/version?newversion=9.9.9&upgradetext=" + URLEncoder.encode("修复了若干问题", "UTF-8")
                    + "&downloadurl=" + URLEncoder.encode(BASE + "/uploads/notes.apk", "UTF-8"), null);
            start(phone, "secret12");
            // settle gives any check time to answer; with the network left unchanged, no dialog
            // may appear.
            settle();
            assertNull("no check on mobile data", updateDialog());

            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The shadow ConnectivityManager now reports a connected Wi-Fi network, and restart
            // relaunches through the stored login so the start-up check runs again.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            restart();
            waitUntil("update prompt", () -> updateDialog() != null);
            String shown = texts(updateDialog().getWindow().getDecorView());
            assertTrue(shown, shown.contains("是否升级到9.9.9版本？") && shown.contains("修复了若干问题"));
            // Dismissing matters: updateDialog returns the first showing AlertDialog, so a
            // leftover one would satisfy the next check wrongly.
            updateDialog().dismiss();

            // An empty newversion means no update; the start must then show nothing.
            call("/test/version?newversion=", null);
            restart();
            settle();
            assertNull("no update, no prompt", updateDialog());
        } finally {
            call("/test/version?newversion=", null);
        }
    }

    // ---- helpers of this class

    /** Registers a user through the stand-in and returns the phone. */
    private static String newUserPhone() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        return phone;
    }

    /** Logs in on the login screen and keeps the main screen's controller (for pause/resume). */
    private ActivityController<MainActivity> start(String phone, String pwd) {
        // The MainActivity from loginAs is finished and a new one is built by restart, because
        // only restart hands back an ActivityController.
        loginAs(phone, pwd).finish();
        return restart();
    }

    /** Starts the app again with a stored login: the launcher goes on to the main screen. */
    private ActivityController<MainActivity> restart() {
        // This needs a stored login: the intent LoginActivity starts must name MainActivity, or
        // the assertion fails before MainActivity is built.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /**
     * idle runs after the click so work the tab posts has happened before the caller inspects it.
     */
    private static void clickTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Tabs are found by tag, expected to be the class's simple name; the cast is unchecked, so
        // a different class under that tag fails only where the caller uses it.
        T f = (T) main.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        assertNotNull(cls.getSimpleName() + " not in the main screen", f);
        return f;
    }

    /** The texts row `i` of a list shows, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static String row(RecyclerView rv, int i) {
        // A fresh holder is created and bound for position i instead of reading laid-out children,
        // so a row can be read even if it was never laid out; newlines become spaces so contains
        // can match across several TextViews.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return texts(h.itemView).replace('\n', ' ');
    }

    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // One line per row, each ending in a newline; an empty adapter gives an empty string.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) sb.append(row(rv, i)).append('\n');
        return sb.toString();
    }

    private static JsonObject dump(String what, String key, String value) throws Exception {
        // Returns the first record whose key, read as a string, equals value; no match throws an
        // AssertionError instead of returning null.
        for (JsonElement e : call("/test/dump?what=" + what, null).getAsJsonArray("data")) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + what + " with " + key + "=" + value);
    }

    private static void postJson(String path, String token, String json) throws Exception {
        // The token goes in a request header and the JSON as the raw body; writing to the output
        // stream after setDoOutput makes HttpURLConnection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Both HTTP 200 and a code of 1 in the body are required.
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":1"));
    }

    /** Idles for a second: long enough for the version check to have answered. */
    private static void settle() {
        // Idles in a loop for 1.5 seconds of real time, so network answers from other threads have
        // time to post back to the main looper.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) idle();
    }

    /** Lets the main looper's clock run on (it stands still in a paused looper), for delayed posts. */
    private static void passTime() {
        // idleFor moves the paused looper's clock on by one second and runs whatever falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static AlertDialog updateDialog() {
        // getShownDialogs also lists dismissed dialogs, so isShowing filters them out; the first
        // showing AlertDialog is returned, and null means none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) return (AlertDialog) d;
        }
        return null;
    }

    private static boolean anyDialogShowing() {
        // True if any dialog shown so far is still showing, whatever its type.
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }
}
