package com.zenravik.notesinpen;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenravik.notesinpen.bean.sql.MoPinpaiBean;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.home.fragment.HomeFragment;

import org.litepal.LitePal;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the pen tests share: a user with pens seeded through the stand-in, the Home tab and its rows. */
public abstract class PenAppTest extends AppTest {
    static final String PWD = "secret12";
    static final String PEN = "百乐|742|黑杆金尖|百乐|蓝黑";
    String phone;
    String token;
    int userId;
    MainActivity main;

    // ---- seeding through the stand-in and finding things on the Home tab

    /** A new user (VIP of this level when > 0) owning these pens, each "brand|type|color|ink|ink colour". */
    void userWithPens(int vipLevel, String... pens) throws Exception {
        phone = newPhone();
        JsonObject data = newUser(phone, PWD);
        token = data.get("token").getAsString();
        // storedPens() filters on this id.
        userId = data.getAsJsonObject("userinfo").get("id").getAsInt();
        if (vipLevel > 0) call("/test/vip?mobile=" + phone + "&level=" + vipLevel + "&days=30", null);
        // With no pens, no add request is sent.
        if (pens.length == 0) return;
        JsonArray body = new JsonArray();
        for (String pen : pens) {
            // The -1 keeps trailing empty fields, so "a|b|c|d|" still yields five values instead
            // of failing at index 4.
            String[] v = pen.split("\\|", -1);
            JsonObject p = new JsonObject();
            String[] keys = {"brand", "type", "color", "ink_type", "ink_color"};
            for (int i = 0; i < keys.length; i++) p.addProperty(keys[i], v[i]);
            body.add(p);
        }
        // All pens go to the server as one JSON array body, with the token as a header.
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + "/api/pen/add").openConnection();
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(answer);
        }
        // The answer's raw text is the failure message when code is not 1.
        assertEquals(answer.toString("UTF-8"), 1, JsonParser.parseString(answer.toString("UTF-8")).getAsJsonObject().get("code").getAsInt());
    }

    /** This user's pens as the stand-in stores them (deleted ones too), oldest first. */
    List<JsonObject> storedPens() throws Exception {
        List<JsonObject> mine = new ArrayList<>();
        // The dump holds every user's pens, so it is filtered to this user.
        for (JsonElement e : call("/test/dump?what=pens", null).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == userId) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    JsonObject storedPen(int index) throws Exception {
        return storedPens().get(index);
    }

    /** Logs in and returns the Home tab's first page (时间) once it shows the stand-in's pen count. */
    View homePage() {
        main = loginAs(phone, PWD);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TextView count = home.getView().findViewById(R.id.tv_title_2);
        // Runs posts delayed up to 100 ms on each check; "0/0" is what the header shows before the
        // count arrives.
        waitUntil("pen count in the header", () -> {
            later(100);
            return !count.getText().toString().equals("0/0");
        });
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Every child page must carry arguments, since getArguments() is dereferenced here.
            if (f.getArguments().getInt("type") == 1) return f.getView();
        }
        throw new AssertionError("no 时间 page");
    }

    /** The list row whose title (brand + type) is this text; null when the list does not show it. */
    static View row(View page, String title) {
        // Flushes pending posts so the list is bound before it is searched.
        later(0);
        View v = findText(page, title);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the row (its action bar opens) and then one of its actions. */
    static void rowAction(View page, String title, int action) {
        View r = row(page, title);
        assertNotNull("no row " + title, r);
        // The row is only tapped while the action is hidden.
        if (!r.findViewById(action).isShown()) r.performClick();
        // The row is looked up again after the tap, because rebinding may put this title on
        // another row view.
        View a = row(page, title).findViewById(action);
        assertTrue("action bar closed", a.isShown());
        a.performClick();
        later(0);
    }

    static String rowText(View page, String title) {
        View r = row(page, title);
        assertNotNull("no row " + title, r);
        return texts(r);
    }

    /** Runs the main looper, also what is posted with a delay up to ms from now. */
    static void later(long ms) {
        idle();
        // Advances the clock by ms so delayed tasks run, and idles on both sides to run what they
        // post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle();
    }

    static void typeIn(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void waitToast(String text) {
        // Only the most recent toast is compared.
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    static android.widget.DatePicker findDatePicker(View v) {
        // Depth-first search; returns the first picker found, or null.
        if (v instanceof android.widget.DatePicker) return (android.widget.DatePicker) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.DatePicker p = findDatePicker(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    static List<String> inkBrands() {
        List<String> names = new ArrayList<>();
        // Ink brand names saved in the local LitePal database.
        for (MoPinpaiBean b : LitePal.findAll(MoPinpaiBean.class)) names.add(b.getName());
        return names;
    }
}
