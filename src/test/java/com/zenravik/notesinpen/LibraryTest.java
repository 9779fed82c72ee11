package com.zenravik.notesinpen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mr.xie.mybaselibrary.activity.ActivityManager;
import com.mr.xie.mybaselibrary.http.VolleyController;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;
import com.zenravik.notesinpen.ui.FeedbackActivity;
import com.zenravik.notesinpen.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base library's own rules as the app uses them: VolleyController's answers, PreferenceUtils, ActivityManager. */
public class LibraryTest extends AppTest {
    private HttpServer server;
    /** path -> "form body|token header" as the server received it */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    static class Answer extends BaseHttpCallback<BaseResponse<String>> {
        BaseResponse<String> response;
        String error;

        @Override
        public void onResponse(BaseResponse<String> r) {
            response = r;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onNetworkError() {
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            received.put(path, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + "|" + ex.getRequestHeaders().getFirst("token"));
            String body = path.equals("/http401") ? "{\"code\":401}" : "{\"" + path.substring(1).replace("_", "\":") + ",\"msg\":\"bad phone\",\"data\":\"x\"}";
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(path.equals("/http401") ? 401 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** POSTs a form to the test server; path "/code_1" answers {"code":1,...}. */
    private Answer post(String path) {
        Answer a = new Answer();
        VolleyController.post("http://127.0.0.1:" + server.getAddress().getPort() + path,
                Map.of("mobile", "139 0"), Map.of("token", "tk"), a);
        return a;
    }

    @Test
    public void formPostSucceedsOnCode1Errcode200OrResult1And2() {
        for (String marker : new String[]{"code_1", "errcode_200", "result_1", "result_2"}) {
            Answer a = post("/" + marker);
            waitUntil(marker, () -> a.response != null || a.error != null);
            assertNull(marker, a.error);
            assertEquals("x", a.response.getData());
        }
        assertEquals("mobile=139+0&|tk", received.get("/code_1"));
    }

    @Test
    public void formPostFailureToastsMsgAndCallsOnError() {
        Answer a = post("/code_0");
        waitUntil("error", () -> a.error != null);
        assertEquals("error  code:0,msg:bad phone", a.error);
        assertNull(a.response);
        assertEquals("bad phone", lastToast());
    }

    @Test
    public void code401InBodyOrHttp401StartsTheLoginScreen() {
        Activity open = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Answer body401 = post("/code_401");
        waitUntil("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertLoginIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse("a body 401 leaves the screens open", open.isFinishing());

        Answer http401 = post("/http401");
        waitUntil("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertLoginIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue("HTTP 401 closes every screen", open.isFinishing());
        for (Answer a : new Answer[]{body401, http401}) {
            assertNull(a.response);
            assertNull(a.error);
        }
    }

    private static void assertLoginIntent(Intent i) {
        assertEquals("note_login", i.getAction());
        assertEquals("time_out", i.getStringExtra("type"));
        assertEquals(LoginActivity.class.getName(),
                app().getPackageManager().resolveActivity(i, 0).activityInfo.name);
    }

    @Test
    public void preferenceStringsAreStoredUnderMd5KeyAndReadBack() throws Exception {
        PreferenceUtils.putString("TOKEN", "令牌abc");
        PreferenceUtils.putBoolean("IS_LOGIN", true);
        SharedPreferences sp = app().getSharedPreferences("PreferenceUtils", Context.MODE_PRIVATE);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("TOKEN".getBytes(StandardCharsets.UTF_8))));
        assertEquals(Base64.getEncoder().encodeToString("令牌abc".getBytes(StandardCharsets.UTF_8)), sp.getString(md5, null));
        assertFalse(sp.contains("TOKEN"));
        assertTrue(sp.getBoolean("IS_LOGIN", false));
        assertEquals("令牌abc", PreferenceUtils.getString("TOKEN", "none"));
        assertEquals("none", PreferenceUtils.getString("USER_INFO", "none"));
    }

    @Test
    public void finishAllClosesEveryOpenScreen() {
        Activity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Activity b = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ActivityManager.getInstance().finishAll();
        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());
    }
}
