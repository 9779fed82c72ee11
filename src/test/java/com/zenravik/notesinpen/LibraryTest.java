/*
 * Checks base-library behaviour the app depends on. The HTTP tests run VolleyController against a
 * local JDK HttpServer created before each test: it records every request body and token header by
 * path and builds its JSON answer from the path itself, so the path picks the outcome. Answer
 * captures whichever callback fires, and tests poll its fields with waitUntil. The remaining tests
 * exercise PreferenceUtils storage, ActivityManager, TimeUtils parsing, and several library views
 * and dialogs directly.
 */
package com.zenravik.notesinpen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mr.xie.mybaselibrary.activity.ActivityManager;
import com.mr.xie.mybaselibrary.http.VolleyController;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.mr.xie.mybaselibrary.view.MyImageView;
import com.mr.xie.mybaselibrary.view.TitleTextView;
import com.mr.xie.mybaselibrary.view.dialog.ImageDialog;
import com.mr.xie.mybaselibrary.view.dialog.LoadingDialog;
import com.sun.net.httpserver.HttpServer;
import com.zenravik.notesinpen.ui.FeedbackActivity;
import com.zenravik.notesinpen.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base library's own rules as the app uses them: VolleyController's answers, PreferenceUtils, ActivityManager, TimeUtils, views and dialogs. */
public class LibraryTest extends AppTest {
    private HttpServer server;
    /** path -> "form body|token header" as the server received it */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    /**
     * Records the callback that fired; a network error sets neither field.
     */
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
        // Port 0 lets the system pick a free port; url reads the actual one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A later request to the same path overwrites the earlier record.
            received.put(path, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + "|" + ex.getRequestHeaders().getFirst("token"));
            // The path builds the body: /code_1 becomes code":1, giving {"code":1,"msg":"bad
            // phone","data":"x"}; /http401 answers code 401 with HTTP status 401, and /page an
            // HTML error page with status 200.
            String body = path.equals("/http401") ? "{\"code\":401}" : path.equals("/page") ? "<html>502 Bad Gateway</html>"
                    : "{\"" + path.substring(1).replace("_", "\":") + ",\"msg\":\"bad phone\",\"data\":\"x\"}";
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

    /** POSTs a form to the test server; path "/code_1" answers {"code":1,...}, "/page" an error page. */
    private Answer post(String path) {
        Answer a = new Answer();
        // The space in the mobile value checks form encoding.
        VolleyController.post(url(path), Map.of("mobile", "139 0"), Map.of("token", "tk"), a);
        return a;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void formPostSucceedsOnCode1Errcode200OrResult1And2() {
        // Each success field is tried: code 1, errcode 200, result 1 and result 2 all reach
        // onResponse with data x.
        for (String marker : new String[]{"code_1", "errcode_200", "result_1", "result_2"}) {
            Answer a = post("/" + marker);
            waitUntil(marker, () -> a.response != null || a.error != null);
            assertNull(marker, a.error);
            assertEquals("x", a.response.getData());
        }
        // The form arrives URL-encoded, the space as +, with a trailing &, and the token header is
        // tk.
        assertEquals("mobile=139+0&|tk", received.get("/code_1"));
    }

    @Test
    public void formPostFailureToastsMsgAndCallsOnError() {
        Answer a = post("/code_0");
        waitUntil("error", () -> a.error != null);
        // The error text carries code and msg; the msg is also shown as a toast.
        assertEquals("error  code:0,msg:bad phone", a.error);
        assertNull(a.response);
        assertEquals("bad phone", lastToast());
    }

    @Test
    public void code401InBodyOrHttp401StartsTheLoginScreen() {
        // An open screen shows whether a 401 closes screens.
        Activity open = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Answer body401 = post("/code_401");
        // A 401 in the body starts the login screen but leaves open screens alone.
        waitUntil("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertLoginIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse("a body 401 leaves the screens open", open.isFinishing());

        // An HTTP status 401 also starts the login screen and finishes every open screen.
        Answer http401 = post("/http401");
        waitUntil("login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertLoginIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue("HTTP 401 closes every screen", open.isFinishing());
        // Neither kind of 401 reaches onResponse or onError.
        for (Answer a : new Answer[]{body401, http401}) {
            assertNull(a.response);
            assertNull(a.error);
        }
    }

    @Test
    public void getOfAnErrorPageCallsOnError() {
        Answer a = new Answer();
        // A GET answered with an HTML page instead of JSON ends in onError.
        VolleyController.get(url("/page"), Map.of("token", "tk"), a);
        waitUntil("error", () -> a.error != null);
        assertNull(a.response);
    }

    @Test
    public void uploadFileListSendsEveryFileBeforeTheClosingBoundary() throws Exception {
        File first = File.createTempFile("pen", ".txt"), second = File.createTempFile("ink", ".txt");
        Files.writeString(first.toPath(), "first file");
        Files.writeString(second.toPath(), "second file");
        Answer a = new Answer();
        VolleyController.uploadFileList(url("/code_1"), List.of(first.getPath(), second.getPath()), "f", Map.of("token", "tk"), a);
        waitUntil("answer", () -> a.response != null || a.error != null);
        String body = received.get("/code_1");
        // Everything before the closing boundary marker must hold both files, so no file is
        // written after the boundary.
        String parts = body.substring(0, body.indexOf("-------------uploadFile--"));
        assertTrue(body, parts.contains("first file") && parts.contains("second file"));
    }

    private static void assertLoginIntent(Intent i) {
        // The login screen is reached through the note_login action with type time_out, which must
        // resolve to LoginActivity.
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
        // The stored key is the MD5 of TOKEN as 32 lowercase hex digits, with %032x padding
        // leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("TOKEN".getBytes(StandardCharsets.UTF_8))));
        // The value is stored as Base64 of its UTF-8 bytes and the plain key is absent, while
        // booleans keep their plain key.
        assertEquals(Base64.getEncoder().encodeToString("令牌abc".getBytes(StandardCharsets.UTF_8)), sp.getString(md5, null));
        assertFalse(sp.contains("TOKEN"));
        assertTrue(sp.getBoolean("IS_LOGIN", false));
        // Reading decodes the value back; a missing key returns the default.
        assertEquals("令牌abc", PreferenceUtils.getString("TOKEN", "none"));
        assertEquals("none", PreferenceUtils.getString("USER_INFO", "none"));
    }

    @Test
    public void finishAllClosesEveryOpenScreen() {
        Activity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Activity b = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // finishAll finishes every screen started, here two.
        ActivityManager.getInstance().finishAll();
        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());
    }

    @Test
    public void timeUtilsKeepAfternoonsAndWholeDaysAndSurviveBadInput() throws Exception {
        // 13:20 checks that an afternoon hour survives the round trip through the server format.
        long afternoon = TimeUtils.DEFAULT_DATE_FORMAT.parse("2024-01-05 13:20:00").getTime();
        String server = TimeUtils.getTime(afternoon, TimeUtils.DATE_FORMAT_SERVER);
        assertEquals(afternoon, TimeUtils.getTime(server, TimeUtils.DATE_FORMAT_SERVER));
        // From 08:00 one day to 10:30 the next is 24 h + 2 h 30 min, shown as 26小时30分 without
        // rolling hours into days.
        assertEquals("26小时30分", TimeUtils.getTotalTime("2024-01-05 08:00:00", "2024-01-06 10:30:00"));
        // A date in another format yields 0 from either overload instead of throwing.
        assertEquals(0, TimeUtils.getTime("05/01/2024"));
        assertEquals(0, TimeUtils.getTime("05/01/2024", TimeUtils.DATE_FORMAT_SERVER));
    }

    @Test
    public void titleTextViewTakesWhiteTitleAndContentColors() {
        // Title and content colours come from the title_color and content_color attributes.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_color, "#ffffffff").addAttribute(R.attr.content_color, "#ffffffff").build();
        TitleTextView view = new TitleTextView(app(), attrs);
        assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.tv_content)).getCurrentTextColor());
    }

    @Test
    public void zoomImageMovesWithADragWithoutClickListener() {
        FrameLayout parent = new FrameLayout(app());
        MyImageView image = new MyImageView(app());
        // A 100x100 bitmap in a 200x200 view, laid out explicitly.
        image.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        parent.addView(image, 200, 200);
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 200);
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        // A drag from (50, 50) to (80, 90) must translate the image by (30, 40), with no click
        // listener set on the image.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        image.getImageMatrix().getValues(after);
        assertEquals(30, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01);
        assertEquals(40, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void loadingSpinnerTurnsAroundItsCentre() {
        LoadingDialog loading = new LoadingDialog(Robolectric.buildActivity(FeedbackActivity.class).setup().get());
        loading.show();
        idle();
        Animation spin = loading.getContentView().findViewById(R.id.iv).getAnimation();
        // Spinner view 80x80 in a 120x120 parent, so its centre is (40, 40).
        spin.initialize(80, 80, 120, 120);
        Transformation t = new Transformation();
        // Two samples 125 ms apart, so the spinner has turned, yet the centre maps onto itself.
        spin.getTransformation(1000, t);
        spin.getTransformation(1125, t);
        float[] centre = {40, 40};
        t.getMatrix().mapPoints(centre);
        assertEquals(40, centre[0], 0.01);
        assertEquals(40, centre[1], 0.01);
    }

    @Test
    public void imageViewerSavesALongPressedGif() throws Exception {
        File gif = new File(app().getCacheDir(), "pen.gif");
        // A real 4x4 GIF file in the cache directory.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", gif);
        ImageDialog viewer = new ImageDialog(Robolectric.buildActivity(FeedbackActivity.class).setup().get());
        viewer.bindData(List.of(gif.getPath()));
        viewer.show();
        idle();
        ((ViewGroup) viewer.getContentView().findViewById(R.id.view_pager)).getChildAt(0).performLongClick();
        idle();
        clickText(dialogView(), "是");
        waitUntil("saved", () -> "图片保存成功".equals(lastToast()));
    }
}
