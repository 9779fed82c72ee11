package com.zenravik.notesinpen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mr.xie.mybaselibrary.activity.ActivityManager;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared helper of the job tests: the backend stand-in (started once per JVM), a fresh process
 * state per test, the stand-in's own endpoints for seeding, and what a user does on a screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * The default is a loopback address, and the notesinpen.base_url system property overrides it.
     */
    protected static final String BASE = System.getProperty("notesinpen.base_url", "http://127.0.0.1:18765");
    private static final Random RANDOM = new Random();

    @Before
    public void freshProcess() throws Exception {
        // This runs before every test, so it relies on startOnce starting the backend only on its
        // first call in the JVM.
        Backend.startOnce(BASE);
        // a new process: no cached user, no subscribers or screens left from the test before
        MyApp.userInfoBean = null;
        // Nulling EventBus's private static default instance makes the next EventBus.getDefault()
        // build a new bus, dropping subscribers left by the previous test's screens. A renamed
        // field throws NoSuchFieldException and fails every test here.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        ActivityManager.getInstance().finishAll();
    }

    // ---- the stand-in's own endpoints ----

    /** POSTs a form (GET when form is null) to the stand-in and returns its JSON answer. */
    protected static JsonObject call(String path, String token, String... form) throws Exception {
        // The form is read as key, value pairs. An odd count throws at form[i + 1]. Only values
        // are URL-encoded, as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            // Enabling output makes HttpURLConnection send a POST, so a call without form pairs
            // stays a GET.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // For status 400 and above getInputStream throws, so the body is read from the error
        // stream. That stream can be null when there is no body.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) in.transferTo(bytes);
        String text = bytes.toString("UTF-8");
        // An empty body still yields an object, so http_status can be added. A body that is not a
        // JSON object throws.
        JsonObject json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        // This overwrites any field of the same name in the answer.
        json.addProperty("http_status", status);
        return json;
    }

    protected static String newPhone() {
        // Gives an 11-digit number: nextInt 42 gives "13900000042".
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** The SMS code the stand-in last sent to this phone. */
    protected static String smsCode(String phone) throws Exception {
        return call("/test/sms?mobile=" + phone, null).get("data").getAsString();
    }

    /** Registers through the stand-in's endpoints and returns the answer's data (token, userinfo...). */
    protected static JsonObject newUser(String phone, String pwd) throws Exception {
        // The send answer is not checked; a missing code surfaces as the register assertion below.
        call("/api/sms/send", null, "mobile", phone, "event", "register");
        JsonObject r = call("/api/user/register", null, "mobile", phone, "password", pwd, "code", smsCode(phone));
        // The whole answer is the failure message, so the server's reason shows.
        assertEquals(r.toString(), 1, r.get("code").getAsInt());
        return r.getAsJsonObject("data");
    }

    /** The stand-in answers the next request to this path with HTTP 503, as a failing server does. */
    protected static void failNext(String path) throws Exception {
        call("/test/fail?path=" + path, null);
    }

    // ---- what a user does ----

    /** Logs in on the login screen as a user does and returns the main screen it opens. */
    protected MainActivity loginAs(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        // The login screen opens with a dialog that has to be accepted before the form takes
        // input.
        clickText(dialogView(), "同意并接受");
        type(login, R.id.et_phone_2, phone);
        type(login, R.id.et_pwd, pwd);
        login.findViewById(R.id.cb).performClick();
        login.findViewById(R.id.tv_pwd_login).performClick();
        // Login ends by finishing the login screen. Waiting on that drives the looper for up to 15
        // s.
        waitUntil("login answer", login::isFinishing);
        return follow(login, MainActivity.class);
    }

    /** Builds the activity that `from` started last, after checking its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second follow for the same start fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so its extras reach the new screen.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Lets the main looper run for a moment (answers of the stand-in arrive on it). */
    protected static void idle() {
        // Five rounds of about 10 ms each. Answers slower than that need waitUntil instead.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    protected static void waitUntil(String what, BooleanSupplier done) {
        // The condition is checked after each looper run, so a condition already true returns on
        // the first pass.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Interruption becomes unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /** The content of the newest dialog still showing (popups are dialogs). */
    protected static View dialogView() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Shown dialogs stay in this list after dismissal, so the newest one still showing is
        // searched from the end.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        fail("no dialog showing");
        // fail always throws; this return only satisfies the method's type.
        return null;
    }

    /** Clicks the visible view showing exactly this text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no visible \"" + text + "\"", v);
        v.performClick();
        idle();
    }

    protected static View findText(View v, String text) {
        // A hidden or gone view hides its whole subtree. The search is depth-first and returns the
        // first match in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares with any CharSequence, including styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All visible texts under a view, one per line. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so no blank lines appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The text of the newest toast, plain or with an image. */
    protected static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String plain = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no plain text, so its visible texts are used instead.
        // Returns null when no toast was shown.
        return plain != null && !plain.isEmpty() ? plain : texts(t.getView()).trim();
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
