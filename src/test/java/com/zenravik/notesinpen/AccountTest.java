/*
 * Drives the account screens end to end under Robolectric. Each test creates a user on the server
 * through AppTest helpers, clicks through real activities, and then checks both what the app
 * stored (PreferenceUtils, MyApp) and what the server recorded, read back through call and
 * /test/dump. Screens are chained with follow from the activity that started them, and HTTP
 * answers are awaited with waitUntil. The last group fills a form one field at a time, pressing
 * submit after each step and reading lastToast, so each assert pins the order in which that screen
 * checks its input.
 */
package com.zenravik.notesinpen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.login.LoginActivity;
import com.zenravik.notesinpen.ui.login.RegisterActivity;
import com.zenravik.notesinpen.ui.my.FabuJiangliActivity;
import com.zenravik.notesinpen.ui.my.TuijianActivity;
import com.zenravik.notesinpen.ui.setting.ChangePhoneActivity;
import com.zenravik.notesinpen.ui.setting.ChangePwdActivity;
import com.zenravik.notesinpen.ui.setting.SettingActivity;
import com.zenravik.notesinpen.ui.userinfo.EditUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs (issue 7): log in, register, profile, password, phone, settings. */
public class AccountTest extends AppTest {

    // ---- jobs

    @Test
    public void logInWithPassword() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        assertFalse(main.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("IS_LOGIN", false));
        assertEquals(MyApp.token, PreferenceUtils.getString("TOKEN", ""));
        // USER_INFO is the Gson JSON of the whole user bean, so finding the token in it shows the
        // token was saved inside the bean too.
        assertTrue(PreferenceUtils.getString("USER_INFO", "").contains(MyApp.token));
        // the stored token is the stand-in's session of this user
        JsonObject me = call("/api/user", MyApp.token);
        // Comparing ids proves the saved token is a session of this very user, not just that some
        // token was stored.
        assertEquals(user(phone).get("id").getAsInt(), me.getAsJsonObject("data").getAsJsonObject("userinfo").get("id").getAsInt());
    }

    @Test
    public void logInWithSmsCodeCreatesAccountThenSetsPassword() throws Exception {
        String phone = newPhone();
        // No account exists yet, so the code login below must be what creates it.
        assertNull(user(phone));
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_change_code_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code_login).getVisibility());
        type(login, R.id.et_phone_1, phone);
        login.findViewById(R.id.tv_send_code).performClick();
        // Waits until the send button shows its countdown (see counting) before reading the code
        // sent to this number.
        waitUntil("countdown", () -> counting(login, R.id.tv_send_code));
        type(login, R.id.et_code, smsCode(phone));
        // The agreement checkbox; loginScreenChecks shows that login is refused while it is
        // unticked.
        login.findViewById(R.id.cb).performClick();
        login.findViewById(R.id.tv_next).performClick();
        waitUntil("code login", login::isFinishing);
        assertTrue(PreferenceUtils.getBoolean("IS_LOGIN", false));
        // An account created by code login has no password yet, and the flow goes on to
        // ChangePwdActivity.
        assertFalse(user(phone).get("has_password").getAsBoolean());

        ChangePwdActivity pwd = follow(login, ChangePwdActivity.class);
        type(pwd, R.id.et_pwd1, "newpass1");
        type(pwd, R.id.et_pwd2, "newpass1");
        pwd.findViewById(R.id.tv_next).performClick();
        waitUntil("password set", pwd::isFinishing);
        follow(pwd, MainActivity.class);
        assertTrue(user(phone).get("has_password").getAsBoolean());
        // Code 1 means the login API accepted the password; changePassword shows 0 for a refused
        // one.
        assertEquals(1, call("/api/user/login", null, "account", phone, "password", "newpass1").get("code").getAsInt());
    }

    @Test
    public void registerThenEnterInviterCode() throws Exception {
        String inviterPhone = newPhone();
        // The inviter's code, read from the account data returned when the inviter is created, is
        // typed into et_yqm later.
        String code = newUser(inviterPhone, "secret12").getAsJsonObject("userinfo").get("inviter_code").getAsString();
        String phone = newPhone();
        LoginActivity login = openLogin();
        clickText(login.getWindow().getDecorView(), "还没有账号？立即注册");
        RegisterActivity reg = follow(login, RegisterActivity.class);
        type(reg, R.id.et_phone_1, phone);
        type(reg, R.id.et_pwd, "secret12");
        reg.findViewById(R.id.tv_send_code).performClick();
        waitUntil("countdown", () -> counting(reg, R.id.tv_send_code));
        type(reg, R.id.et_code, smsCode(phone));
        reg.findViewById(R.id.cb).performClick();
        reg.findViewById(R.id.tv_next).performClick();
        // Registering also logs in: IS_LOGIN is set and MyApp holds the new user.
        waitUntil("register and login", reg::isFinishing);
        assertTrue(PreferenceUtils.getBoolean("IS_LOGIN", false));
        assertEquals(user(phone).get("id").getAsInt(), MyApp.userInfoBean.getUserinfo().getId());

        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", 0));
        // Built from the exact started intent so that its "type" extra of 1 reaches initView.
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, next).setup().get();
        idle();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_yqm).getVisibility());
        type(edit, R.id.et_nick, "新墨友");
        type(edit, R.id.et_yqm, code);
        edit.findViewById(R.id.tv_add).performClick();
        waitUntil("profile saved", edit::isFinishing);
        follow(edit, MainActivity.class);
        JsonObject u = user(phone);
        assertEquals("新墨友", u.get("nickname").getAsString());
        // The server's inviter field holds the inviter's id, so the typed code was matched to that
        // account.
        assertEquals(user(inviterPhone).get("id").getAsInt(), u.get("inviter").getAsInt());
    }

    @Test
    public void editProfileWithAvatar() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        openMine(main);
        main.findViewById(R.id.ll_edit_info).performClick();
        EditUserInfoActivity edit = follow(main, EditUserInfoActivity.class);
        // Opened from Mine without type 1, so the inviter-code row stays hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_yqm).getVisibility());
        type(edit, R.id.et_nick, "蓝黑墨水");
        // rb_nan is sent as gender "1", which is asserted at the end.
        edit.findViewById(R.id.rb_nan).performClick();
        type(edit, R.id.et_gexingqianming, "只用钢笔写字");

        edit.findViewById(R.id.tv_change_header).performClick();
        idle();
        clickText(dialogView(), "相册");
        // The first menu entry starts ACTION_GET_CONTENT from PhotoUtil's fragment. receiveResult
        // answers it with a file URI of the 120x80 PNG from imageFile.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imageFile())));
        // Done when a new upload is recorded and no dialog is still showing, meaning the progress
        // was closed by the upload callback that sets avatar.
        int uploadsBefore = dump("uploads").size();
        waitUntil("avatar upload", () -> {
            try {
                return dump("uploads").size() > uploadsBefore && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
            } catch (Exception e) {
                // The lambda cannot throw the checked exception from dump, so the exception is
                // wrapped.
                throw new RuntimeException(e);
            }
        });
        edit.findViewById(R.id.tv_add).performClick();
        waitUntil("profile saved", edit::isFinishing);
        assertEquals("保存成功", lastToast());

        JsonObject u = user(phone);
        assertEquals("蓝黑墨水", u.get("nickname").getAsString());
        assertEquals(1, u.get("gender").getAsInt());
        assertEquals("只用钢笔写字", u.get("bio").getAsString());
        JsonArray uploads = dump("uploads");
        // The saved avatar URL ends with the newest upload's name, so save sent the URL returned
        // by upload rather than the old one.
        assertTrue(u.get("avatar").getAsString().endsWith("/uploads/" + uploads.get(uploads.size() - 1).getAsString()));
        // the Mine tab refreshes on the saved event
        waitUntil("mine refreshed", () -> "蓝黑墨水".equals(text(main, R.id.tv_nick)));
        assertEquals("只用钢笔写字", text(main, R.id.tv_gexingqianming));
        // iv_sex is activated for gender 1.
        assertTrue(main.findViewById(R.id.iv_sex).isActivated());
    }

    @Test
    public void changePassword() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        SettingActivity setting = openSetting(loginAs(phone, "secret12"));
        setting.findViewById(R.id.ll_pwd).performClick();
        ChangePwdActivity pwd = follow(setting, ChangePwdActivity.class);
        type(pwd, R.id.et_pwd1, "another9");
        type(pwd, R.id.et_pwd2, "another9");
        pwd.findViewById(R.id.tv_next).performClick();
        waitUntil("password changed", pwd::isFinishing);
        assertEquals("修改成功", lastToast());
        // Changing the password while logged in only closes the screen; unlike the code-login
        // flow, nothing is started after it.
        assertNull(shadowOf(pwd).getNextStartedActivity());
        // Afterwards the old password is refused (code 0) and the new one is accepted (code 1).
        assertEquals(0, call("/api/user/login", null, "account", phone, "password", "secret12").get("code").getAsInt());
        assertEquals(1, call("/api/user/login", null, "account", phone, "password", "another9").get("code").getAsInt());
    }

    @Test
    public void changePhone() throws Exception {
        String phone = newPhone();
        String newPhone = newPhone();
        newUser(phone, "secret12");
        SettingActivity setting = openSetting(loginAs(phone, "secret12"));
        setting.findViewById(R.id.ll_phone).performClick();
        ChangePhoneActivity change = follow(setting, ChangePhoneActivity.class);
        type(change, R.id.et_phone, newPhone);
        change.findViewById(R.id.tv_send_code).performClick();
        waitUntil("countdown", () -> counting(change, R.id.tv_send_code));
        // Checks the event under which the code for the new number was sent.
        assertEquals("mobilelogin", call("/test/sms?mobile=" + newPhone, null).get("msg").getAsString());
        type(change, R.id.et_code, smsCode(newPhone));
        change.findViewById(R.id.tv_next).performClick();
        // Success is awaited through its toast.
        waitUntil("phone changed", () -> "更改成功".equals(lastToast()));
        assertNull(user(phone));
        assertNotNull(user(newPhone));
        // The account moved rather than being recreated: the old number is gone, and the new
        // number logs in with the old password.
        assertEquals(1, call("/api/user/login", null, "account", newPhone, "password", "secret12").get("code").getAsInt());
    }

    @Test
    public void deleteAccount() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        SettingActivity setting = openSetting(main);
        setting.findViewById(R.id.ll_cancel_account).performClick();
        idle();
        assertTrue(texts(dialogView()).contains("是否注销账号？"));
        clickText(dialogView(), "确定");
        waitUntil("account deleted", setting::isFinishing);
        // Deleting the account also finishes the main screen below Settings.
        assertTrue(main.isFinishing());
        // loads of the home tab still under way when the session ended are answered 401 ("note_login")
        Intent started;
        // Drains the action-only intents started by 401 answers, each of which must be
        // "note_login", and stops at the first intent with a component, which must be
        // LoginActivity.
        while ((started = shadowOf(setting).getNextStartedActivity()) != null && started.getComponent() == null) {
            assertEquals("note_login", started.getAction());
        }
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(LoginActivity.class, started).setup().get().isFinishing());
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", false));
        assertTrue(user(phone).get("cancelled").getAsBoolean());
        JsonObject again = call("/api/user/login", null, "account", phone, "password", "secret12");
        assertEquals("该账号已注销", again.get("msg").getAsString());
        // The token of the deleted account now gets HTTP 401 from /api/user.
        assertEquals(401, call("/api/user", MyApp.token).get("http_status").getAsInt());
    }

    @Test
    public void logOutFromMineAndFromSettings() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        openMine(main);
        // Mine: no confirm, the main screen stays below
        main.findViewById(R.id.tv_logout).performClick();
        // The default is true, so only a stored false passes; a missing key fails this check.
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", true));
        assertFalse(main.isFinishing());
        LoginActivity login = follow(main, LoginActivity.class);
        assertFalse(login.isFinishing());

        // log in again there; Settings: confirm first, then every screen closes
        type(login, R.id.et_phone_2, phone);
        type(login, R.id.et_pwd, "secret12");
        login.findViewById(R.id.cb).performClick();
        login.findViewById(R.id.tv_pwd_login).performClick();
        waitUntil("login answer", login::isFinishing);
        MainActivity main2 = follow(login, MainActivity.class);
        SettingActivity setting = openSetting(main2);
        setting.findViewById(R.id.tv_logout).performClick();
        idle();
        assertTrue(texts(dialogView()).contains("是否退出登录？"));
        clickText(dialogView(), "确定");
        // Every screen finishes, including the first main screen from before the second login.
        assertTrue(setting.isFinishing() && main2.isFinishing() && main.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", true));
        follow(setting, LoginActivity.class);
    }

    @Test
    public void clearCache() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        File junk = new File(app().getCacheDir(), "junk/big.bin");
        junk.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(junk)) {
            // A 300 KB file, so the size shown in Settings is at least 300 KB.
            out.write(new byte[300 * 1024]);
        }
        SettingActivity setting = openSetting(main);
        String before = text(setting, R.id.tv_cache);
        // For example, "312.5KB" loses its "KB" and parses to 312.5, which is at least 300; the
        // message argument shows the actual text when the check fails.
        assertTrue(before, before.endsWith("KB") && Double.parseDouble(before.replace("KB", "")) >= 300);
        setting.findViewById(R.id.ll_clear).performClick();
        idle();
        assertTrue(texts(dialogView()).contains("是否清除缓存？"));
        clickText(dialogView(), "确定");
        assertFalse(junk.exists());
        // Clearing removes the cache contents but keeps the cache dir itself, and the label drops
        // to "0.0KB".
        assertTrue(app().getCacheDir().exists());
        assertEquals("0.0KB", text(setting, R.id.tv_cache));
    }

    @Test
    public void inviteFriendsCopiesInviterCode() throws Exception {
        String phone = newPhone();
        String code = newUser(phone, "secret12").getAsJsonObject("userinfo").get("inviter_code").getAsString();
        MainActivity main = loginAs(phone, "secret12");
        openMine(main);
        main.findViewById(R.id.ll_tuijian).performClick();
        TuijianActivity tuijian = follow(main, TuijianActivity.class);
        // The screen shows the same inviter_code that the server returned for this user.
        assertEquals(code, text(tuijian, R.id.tv_yaqingma));
        tuijian.findViewById(R.id.tv_next).performClick();
        idle();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the share sentence with the code embedded in it.
        assertEquals("钢笔墨APP新注册用户第一次登录时，可输入邀请码：" + code + "  祝您使用愉快！",
                cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(texts(dialogView()).contains("复制成功"));
    }

    @Test
    public void publishingRewardRules() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        MainActivity main = loginAs(phone, "secret12");
        openMine(main);
        main.findViewById(R.id.ll_fabu).performClick();
        FabuJiangliActivity fabu = follow(main, FabuJiangliActivity.class);
        String rules = text(fabu, R.id.tv_conetnt);
        assertTrue(rules, rules.contains("点赞数超过100，奖励用户当前VIP时间增加1天"));
        assertTrue(rules, rules.contains("点赞数超过1000") && rules.contains("VIP1时间1个月"));
        // The rules must name both reward thresholds and contain no raw font tags, so the HTML
        // markup is rendered, not shown as text.
        assertFalse(rules, rules.contains("<font"));
    }

    // ---- input checks, one test per screen

    @Test
    public void loginScreenChecks() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        LoginActivity login = openLogin();
        View pwdLogin = login.findViewById(R.id.tv_pwd_login);
        pwdLogin.performClick();
        // Password mode checks the agreement first, then an empty phone, its format and the
        // password, and only then asks the server.
        assertEquals("请勾选用户协议与隐私协议", lastToast());
        login.findViewById(R.id.cb).performClick();
        pwdLogin.performClick();
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.et_phone_2, "12345678901");
        pwdLogin.performClick();
        // An 11-digit number can still fail the format check, as "12345678901" does here.
        assertEquals("手机号码格式不正确", lastToast());
        type(login, R.id.et_phone_2, phone);
        pwdLogin.performClick();
        assertEquals("请输入密码", lastToast());
        type(login, R.id.et_pwd, "wrong99");
        pwdLogin.performClick();
        // The wrong password reaches the server; its refusal toast is shown, and the screen stays
        // open without logging in.
        waitUntil("refusal", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("IS_LOGIN", false));

        // code mode
        login.findViewById(R.id.tv_change_code_login).performClick();
        login.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.et_phone_1, "2345");
        login.findViewById(R.id.tv_send_code).performClick();
        assertEquals("手机号码格式不正确", lastToast());
        // The malformed phone from 965 does not block this: tv_next reports the missing code.
        login.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入验证码", lastToast());
        login.findViewById(R.id.cb).performClick();
        login.findViewById(R.id.tv_next).performClick();
        // The checkbox was ticked at 946, so this click clears it. The agreement toast now comes
        // even though the code is still empty, so in code mode the agreement is checked before the
        // code.
        assertEquals("请勾选用户协议与隐私协议", lastToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerScreenChecks() throws Exception {
        String phone = newPhone();
        LoginActivity login = openLogin();
        clickText(login.getWindow().getDecorView(), "还没有账号？立即注册");
        RegisterActivity reg = follow(login, RegisterActivity.class);
        View next = reg.findViewById(R.id.tv_next);
        next.performClick();
        assertEquals("请输入手机号码", lastToast());
        type(reg, R.id.et_phone_1, "1381234");
        next.performClick();
        assertEquals("手机号码格式不正确", lastToast());
        type(reg, R.id.et_phone_1, phone);
        next.performClick();
        assertEquals("请输入密码", lastToast());
        type(reg, R.id.et_pwd, "12345");
        next.performClick();
        assertEquals("请输入验证码", lastToast());
        type(reg, R.id.et_code, "000000");
        next.performClick();
        assertEquals("请勾选用户协议与隐私协议", lastToast());
        reg.findViewById(R.id.cb).performClick();
        next.performClick();
        // The five-character "12345" passes every earlier check; password length is checked only
        // after all the other fields and the agreement.
        assertEquals("密码至少6位", lastToast());
        assertFalse(reg.isFinishing());
        // No account was created by any of the refused attempts.
        assertNull(user(phone));
    }

    @Test
    public void changePasswordChecks() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        SettingActivity setting = openSetting(loginAs(phone, "secret12"));
        setting.findViewById(R.id.ll_pwd).performClick();
        ChangePwdActivity pwd = follow(setting, ChangePwdActivity.class);
        View next = pwd.findViewById(R.id.tv_next);
        type(pwd, R.id.et_pwd1, "abcdef");
        next.performClick();
        // An empty second field gives the same toast as an empty password.
        assertEquals("请输入密码", lastToast());
        type(pwd, R.id.et_pwd2, "abcdeg");
        next.performClick();
        assertEquals("两次密码不正确", lastToast());
        type(pwd, R.id.et_pwd1, "abc");
        type(pwd, R.id.et_pwd2, "abc");
        next.performClick();
        // Matching but three characters long, so the length check comes after the match check.
        assertEquals("密码至少6位", lastToast());
        idle();
        assertFalse(pwd.isFinishing());
        // The original password still logs in, so none of the refused attempts reached the server.
        assertEquals(1, call("/api/user/login", null, "account", phone, "password", "secret12").get("code").getAsInt());
    }

    @Test
    public void changePhoneChecks() throws Exception {
        String phone = newPhone();
        newUser(phone, "secret12");
        SettingActivity setting = openSetting(loginAs(phone, "secret12"));
        setting.findViewById(R.id.ll_phone).performClick();
        ChangePhoneActivity change = follow(setting, ChangePhoneActivity.class);
        View next = change.findViewById(R.id.tv_next);
        next.performClick();
        assertEquals("请输入手机号码", lastToast());
        change.findViewById(R.id.tv_send_code).performClick();
        assertEquals("请输入手机号码", lastToast());
        type(change, R.id.et_phone, "10000000000");
        next.performClick();
        // "10000000000" has 11 digits but is still refused by the format check.
        assertEquals("手机号码格式不正确", lastToast());
        type(change, R.id.et_phone, newPhone());
        next.performClick();
        assertEquals("请输入验证码", lastToast());
        // a code the stand-in never sent is refused with its message
        type(change, R.id.et_code, "000000");
        next.performClick();
        waitUntil("refusal", () -> "验证码错误".equals(lastToast()));
        // The old account still exists after the refusal.
        assertNotNull(user(phone));
    }

    // ---- helpers

    private LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // idle lets the first-launch agreement dialog show before its accept button is clicked.
        clickText(dialogView(), "同意并接受");
        return login;
    }

    private static void openMine(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        idle();
    }

    private static SettingActivity openSetting(MainActivity main) {
        openMine(main);
        main.findViewById(R.id.ll_setting).performClick();
        // Settings is reached through the Mine tab, so this also switches main to Mine.
        return follow(main, SettingActivity.class);
    }

    /** The send button shows the countdown and takes no clicks. */
    private static boolean counting(Activity a, int id) {
        // For example, "59s后重发" matches the pattern, while the button's idle label does not.
        return text(a, id).matches("\\d+s后重发") && !a.findViewById(id).isClickable();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JsonArray dump(String what) throws Exception {
        // Returns the "data" array of the named table.
        return call("/test/dump?what=" + what, null).getAsJsonArray("data");
    }

    /** The stand-in's row of the user with this phone, or null. */
    private static JsonObject user(String phone) throws Exception {
        // A linear scan comparing "mobile" with the phone; the first match is returned.
        for (JsonElement e : dump("users")) {
            if (phone.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static File imageFile() throws Exception {
        // Not square, so PhotoUtil's crop cuts it to an 80x80 square starting at x 20.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app().getFilesDir(), "pick.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
