/*
 * Robolectric tests that drive the VIP purchase and expiry-renewal flows end to end against a
 * backend reached through call(). Each test makes a fresh user with newPhone and newUser. It sets
 * that user's VIP state through /test/vip and logs in. It then taps through MainActivity,
 * VipActivity, VipBuyActivity and PayActivity, checking screen text, toasts and the orders listed
 * by /test/dump. The tests share static state with the app: MyApp.userInfoBean and ShadowDialog's
 * list of shown dialogs. For that reason the helpers look at the newest dialog that is still
 * showing, and a reopen is detected by the user bean changing identity.
 */
package com.zenravik.notesinpen;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.vip.PayActivity;
import com.zenravik.notesinpen.ui.vip.VipActivity;
import com.zenravik.notesinpen.ui.vip.VipBuyActivity;
import com.zenravik.notesinpen.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zenravik.notesinpen.ShareTest.addPens;
import static com.zenravik.notesinpen.ShareTest.text;
import static com.zenravik.notesinpen.ShareTest.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 12: buying a VIP (J45) and the renewal prompt of an expired one (J46). */
public class VipTest extends AppTest {

    /** J45: levels and prices, level 6 refused, WeChat and Alipay orders reach the stand-in unpaid. */
    @Test
    public void buyVipAnswersUnpaid() throws Exception {
        String phone = newPhone();
        // The token from newUser is what later filters orders and authenticates /api/user; the
        // login below uses the same phone and password.
        String token = newUser(phone, "secret12").get("token").getAsString();
        MainActivity main = loginAs(phone, "secret12");
        VipBuyActivity buy = openVipBuy(main);
        // The level text arrives after the screen opens, so the test polls for it; 普通用户 means the
        // account holds no VIP yet.
        waitUntil("current level", () -> "普通用户".equals(text(buy, R.id.tv_vip)));
        // With nothing chosen the price reads 8, and tapping rb_nian changes it to 88.
        assertEquals("8", text(buy, R.id.tv_money));
        buy.findViewById(R.id.rb_nian).performClick();
        assertEquals("88", text(buy, R.id.tv_money));
        // The user has no VIP5 history, so choosing 大佬 is refused with the toast below, and the
        // price staying at 88 shows the selection did not move.
        level(buy, "VIP大佬");
        assertEquals("VIP大佬需要满足3个月VIP5会员才能购买", lastToast());
        assertEquals("88", text(buy, R.id.tv_money));
        level(buy, "VIP3");
        // VIP3 with rb_nian gives 298, rb_yue gives 28, and rb_nian is tapped again so the order
        // below carries 365 days.
        assertEquals("298", text(buy, R.id.tv_money));
        buy.findViewById(R.id.rb_yue).performClick();
        assertEquals("28", text(buy, R.id.tv_money));
        buy.findViewById(R.id.rb_nian).performClick();

        buy.findViewById(R.id.tv_next).performClick();
        PayActivity pay = follow(buy, PayActivity.class);
        pay.findViewById(R.id.tv_next).performClick();
        // The order is created on the server after the tap, so the test polls until exactly one
        // order belongs to this user.
        waitUntil("WeChat order", () -> orders(token).size() == 1);
        assertOrder(orders(token).get(0), "wechat", 3, 365);
        // Lets any queued callback run before checking that nothing closed the pay screen or
        // toasted success.
        idle();
        // no WeChat app here: the SDK's request goes nowhere and nothing answers
        assertFalse(pay.isFinishing());
        assertNotEquals("支付成功", lastToast());

        pay.findViewById(R.id.ll_alipay).performClick();
        // Choosing Alipay activates its icon and deactivates the WeChat one, so the next tap goes
        // through PayTask.
        assertTrue(pay.findViewById(R.id.iv_alipay).isActivated());
        assertFalse(pay.findViewById(R.id.iv_wx).isActivated());
        pay.findViewById(R.id.tv_next).performClick();
        // PayTask.payV2 as shown always answers resultStatus 4000, which the app turns into the
        // failure toast.
        waitUntil("Alipay answer", () -> "支付失败".equals(lastToast()));
        // The second order, at index 1, keeps level 3 and 365 days because the selection on the
        // buy screen did not change.
        assertOrder(orders(token).get(1), "alipay", 3, 365);
        assertFalse(pay.isFinishing() || buy.isFinishing());
        // Neither order was paid, so the user's vip field is still JSON null.
        assertTrue(call("/api/user", token).getAsJsonObject("data").get("vip").isJsonNull());
    }

    /** J45 paid path: the test plays WeChat's paid answer and gives the VIP on the stand-in. */
    @Test
    public void paidAnswerClosesVipScreens() throws Exception {
        String phone = newPhone();
        String token = newUser(phone, "secret12").get("token").getAsString();
        // Seconds since the epoch, 91 days back: 91 × 86400 = 7,862,400 s, a little over three
        // months. This lets the level-5 history meet the rule named in the refusal toast of the
        // first test.
        long since = System.currentTimeMillis() / 1000 - 91 * 86400L;
        call("/test/vip?mobile=" + phone + "&level=5&days=30&since=" + since, null);
        MainActivity main = loginAs(phone, "secret12");
        VipActivity vip = follow(mine(main), VipActivity.class);
        vip.findViewById(R.id.tv_next).performClick();
        VipBuyActivity buy = follow(vip, VipBuyActivity.class);
        waitUntil("current level", () -> "VIP5".equals(text(buy, R.id.tv_vip)));
        level(buy, "VIP大佬");
        // No period button is tapped here, so the default choice applies: the price reads 98, and
        // the order below carries 30 days.
        assertEquals("98", text(buy, R.id.tv_money));
        buy.findViewById(R.id.tv_next).performClick();
        PayActivity pay = follow(buy, PayActivity.class);
        pay.findViewById(R.id.tv_next).performClick();
        waitUntil("order", () -> orders(token).size() == 1);
        assertOrder(orders(token).get(0), "wechat", 6, 30);

        // what the test plays: the payment notice reaches the stand-in, WeChat answers paid
        call("/test/vip?mobile=" + phone + "&level=6&days=30", null);
        PayResp paid = new PayResp();
        // errCode 0 is WeChat's success code, so onResp takes the paid branch.
        paid.errCode = 0;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(paid);
        idle();
        assertEquals("支付成功", lastToast());
        // A paid answer closes all three VIP screens, while the main screen stays open.
        assertTrue(pay.isFinishing() && buy.isFinishing() && vip.isFinishing());
        assertFalse(main.isFinishing());
        View mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        // The Mine tab rereads the user after payment, so the test polls until its level text
        // shows the new level.
        waitUntil("new VIP shown", () -> "VIP大佬".equals(((TextView) mine.findViewById(R.id.tv_vip)).getText().toString()));
    }

    /** J46: an expired VIP is asked once; renewal opens the buy screen, declining deletes the extra pens. */
    @Test
    public void expiredVipIsOfferedRenewal() throws Exception {
        String phone = newPhone();
        String token = newUser(phone, "secret12").get("token").getAsString();
        // Level 1 is given for 30 days while the 22 pens are added, two more than the 20 the
        // prompt promises to keep. Then days=-1 leaves the VIP expired before login.
        call("/test/vip?mobile=" + phone + "&level=1&days=30", null);
        String[] brands = new String[22];
        for (int i = 0; i < brands.length; i++) brands[i] = "笔" + i;
        addPens(token, brands);
        call("/test/vip?mobile=" + phone + "&level=1&days=-1", null);

        MainActivity main = loginAs(phone, "secret12");
        View prompt = renewalPrompt();
        assertNotNull(findText(prompt, "VIP1"));
        // The quota line fills in after the dialog appears, so it is polled for separately from
        // the level name.
        waitUntil("quota", () -> findText(prompt, "您的数据将保留最近 20 支钢笔") != null);
        // Back must not close the renewal prompt: the same titled dialog is still showing
        // afterwards.
        shownDialog().onBackPressed();
        assertTrue(shownDialog() != null && findText(dialogView(), "会员到期提醒") != null);
        prompt.findViewById(R.id.ll_ok).performClick();
        follow(main, VipBuyActivity.class);

        // the app opened again: asked again, this time declined, the pens beyond 20 deleted
        Robolectric.buildActivity(MainActivity.class).setup();
        View again = renewalPrompt();
        waitUntil("quota", () -> findText(again, "您的数据将保留最近 20 支钢笔") != null);
        again.findViewById(R.id.ll_cancel).performClick();
        idle();
        // Declining leads to a second dialog asking whether to delete the extra pens, and
        // confirming it toasts 删除成功.
        assertNotNull(findText(dialogView(), "是否删除多余的钢笔?"));
        clickText(dialogView(), "确定");
        waitUntil("deleted", () -> "删除成功".equals(lastToast()));
        int kept = 0;
        for (JsonElement p : call("/test/dump?what=pens", null).getAsJsonArray("data")) {
            JsonObject pen = p.getAsJsonObject();
            // Counts only this user's pens that are not marked deleted: 22 added, minus the 2
            // beyond the quota, leaves 20.
            if (pen.get("user_id").getAsInt() == userId(token) && !pen.get("status").getAsString().equals("deleted")) kept++;
        }
        assertEquals(20, kept);

        // declined once: not asked again
        Object before = MyApp.userInfoBean;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("user read", () -> MyApp.userInfoBean != before);
        idle();
        assertEquals(null, shownDialog());
    }

    /** J46: a current VIP is not asked to renew; once that VIP has run out, it is. */
    @Test
    public void currentVipIsNotAsked() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        call("/test/vip?mobile=" + phone + "&level=2&days=30", null);
        loginAs(phone, "secret12");
        // Waits until the user with its VIP has been read; otherwise an empty dialog list would
        // only show that loading had not finished.
        waitUntil("user read", () -> MyApp.userInfoBean != null && MyApp.userInfoBean.getVip() != null);
        idle();
        assertEquals(null, shownDialog());

        call("/test/vip?mobile=" + phone + "&level=2&days=-1", null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The same account, once expired, is shown the prompt naming its level on the next launch.
        assertNotNull(findText(renewalPrompt(), "VIP2"));
    }

    // ---- helpers of this issue ----

    /** Mine tab, 开通VIP: the main screen has started VipActivity. */
    private static MainActivity mine(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView().findViewById(R.id.ll_vip).performClick();
        // Returns the same main screen, because the VipActivity it started is found by following
        // from main.
        return main;
    }

    private static VipBuyActivity openVipBuy(MainActivity main) {
        VipActivity vip = follow(mine(main), VipActivity.class);
        vip.findViewById(R.id.tv_next).performClick();
        return follow(vip, VipBuyActivity.class);
    }

    /** Taps a level in the grid. */
    private static void level(VipBuyActivity buy, String name) {
        View v = findText(buy.getWindow().getDecorView(), name);
        assertNotNull(name, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View renewalPrompt() {
        // Waits for a showing dialog titled 会员到期提醒, then returns its view for text lookups.
        waitUntil("renewal prompt", () -> shownDialog() != null && findText(dialogView(), "会员到期提醒") != null);
        return dialogView();
    }

    private static Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and returns the first still showing, so
        // dismissed dialogs are skipped; it gives null when none is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private static List<JsonObject> orders(String token) {
        List<JsonObject> mine = new ArrayList<>();
        // The checked exception is rethrown unchecked so the method can be used inside waitUntil
        // lambdas.
        try {
            int uid = userId(token);
            for (JsonElement o : call("/test/dump?what=orders", null).getAsJsonArray("data")) {
                // Keeps only this user's orders, in the order /test/dump lists them, so index 0 is
                // the first order placed here.
                if (o.getAsJsonObject().get("user_id").getAsInt() == uid) mine.add(o.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return mine;
    }

    private static void assertOrder(JsonObject order, String paytype, int level, int days) {
        assertEquals(paytype, order.get("paytype").getAsString());
        assertEquals(level, order.get("level").getAsInt());
        assertEquals(days, order.get("days").getAsInt());
        // Every order is checked before any payment is recorded, so its status must still be
        // unpaid.
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
