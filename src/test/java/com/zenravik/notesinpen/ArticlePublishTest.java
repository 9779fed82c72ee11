/*
 * Robolectric tests that drive the article and circle-post screens as a user would: log in, fill
 * the form, pick pictures through the album intent, and tap publish. They then read the test
 * backend's records back through dump and article to check what was stored. Records are seeded
 * straight through the backend's own endpoints, and single request failures are injected with
 * failNext. The static helpers at the end are shared by all four tests. Most of them rely on the
 * dialog, toast and main-looper helpers of AppTest and on the row, screen and tab helpers imported
 * from ArticleTest.
 */
package com.zenravik.notesinpen;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.collection.CollectionActivity;
import com.zenravik.notesinpen.ui.home.AddArticleActivity;
import com.zenravik.notesinpen.ui.home.AddArticleQuanActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static com.zenravik.notesinpen.ArticleTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35-J37: publishing 寻笔 articles and circle posts with pictures; editing, deleting, un-collecting. */
public class ArticlePublishTest extends AppTest {

    /** J35: a 种草 article with two pictures, uploaded one after the other; a failed upload or publish can be retried. */
    @Test
    public void publishArticleWithImages() throws Exception {
        String a = newPhone();
        token(a);
        AddArticleActivity add = open(a, R.id.rb_pen, "PenFragment", AddArticleActivity.class);
        add.findViewById(R.id.rb_zhongcao).performClick();
        pickInto(add, add.findViewById(R.id.rv_imgs), file("a.png"));
        pickInto(add, add.findViewById(R.id.rv_imgs), file("b.png"));
        type(add, R.id.et_biaoti, "Sailor " + a);
        type(add, R.id.et_jiage, "120");
        type(add, R.id.et_content, "pretty");
        type(add, R.id.et_link, "https://shop.example/2");
        add.findViewById(R.id.cb).performClick();
        // Each pushFailing call arms one failure and consumes it with one tap. The upload fails
        // first and the publish second, so the plain tap below is the third attempt and has to
        // succeed with nothing re-entered.
        pushFailing(add, "/api/common/upload");
        pushFailing(add, "/api/article/add");
        add.findViewById(R.id.tv_push).performClick();
        waitUntil("published", add::isFinishing);
        assertEquals("发布成功", lastToast());
        JsonObject art = mine(a);
        // category_id is appended as a JsonElement, not through getAsString, so a numeric 2 prints
        // as 2 and the expected string reads 2/120/link.
        assertEquals("2/120/https://shop.example/2", art.get("category_id") + "/" + art.get("price").getAsString() + "/" + art.get("link").getAsString());
        String[] urls = art.get("images").getAsString().split(",");
        assertEquals(2, urls.length);
        // Only the file name after the last slash of each hosted URL is looked for in the uploads
        // dump, so the host and path prefix do not matter.
        for (String u : urls) assertTrue(u, dump("uploads").toString().contains(u.substring(u.lastIndexOf('/') + 1)));
    }

    /** J35 checks in order; another category drops the picture; leaving a filled form asks first. */
    @Test
    public void articleFormChecks() throws Exception {
        String a = newPhone();
        token(a);
        AddArticleActivity add = open(a, R.id.rb_pen, "PenFragment", AddArticleActivity.class);
        // The refusals come one field at a time in a fixed order: title, picture, recommendation
        // text, price, link, then the agreement checkbox. Each push expects the toast for the
        // first field still empty.
        push(add, "请输入标题");
        type(add, R.id.et_biaoti, "Lamy " + a);
        push(add, "请选择图片");
        pickInto(add, add.findViewById(R.id.rv_imgs), file("c.png"));
        push(add, "请输入推荐说明");
        type(add, R.id.et_content, "abc");
        // After three typed characters the counter reads 3/500.
        assertEquals("3/500", ((TextView) add.findViewById(R.id.tv_content_number)).getText().toString());
        push(add, "请输入价格");
        type(add, R.id.et_jiage, "5");
        push(add, "请输入链接");
        type(add, R.id.et_link, "https://shop.example/3");
        push(add, "请阅读并勾选发布使用须知");
        // None of the refused pushes stored an article for this user.
        assertNull(mine(a));
        // Switching to the 信笔 category is what drops the picture already chosen, which is why the
        // push after the dialog asks for a picture again.
        add.findViewById(R.id.rb_xinbi).performClick();
        add.findViewById(R.id.cb).performClick();
        assertTrue(((CheckBox) add.findViewById(R.id.cb)).isChecked());
        // Ticking the agreement checkbox pops a notice dialog that has to be dismissed before the
        // form is usable.
        clickText(dialogView(), "我知道了");
        push(add, "请选择图片");
        // Backing out of a filled form shows a confirmation dialog, and the screen finishes only
        // after 确定.
        add.onBackPressed();
        assertTrue(texts(dialogView()).contains("退出后未提交的数据将不会被保存，是否退出？"));
        clickText(dialogView(), "确定");
        assertTrue(add.isFinishing());
    }

    /** J36: a circle post with two pictures and a linked pen; empty content and no pen are refused; a failed publish keeps the pictures. */
    @Test
    public void publishCirclePostWithPen() throws Exception {
        String a = newPhone(), brand = "Kaweco" + a, t = token(a);
        // Two pens of different brands let the picker be steered into a pen that does not belong
        // to the brand chosen afterwards.
        int pen = pen(t, brand, "Sport");
        pen(t, "Lamy" + a, "Safari");
        AddArticleQuanActivity add = open(a, R.id.rb_rank, "QuanFragment", AddArticleQuanActivity.class);
        push(add, "请输入内容");
        add.findViewById(R.id.ll_pen).performClick();
        idle();
        View d = dialogView();
        // With nothing chosen, OK is refused. Opening the pen list before any brand is chosen is
        // refused with its own toast.
        d.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择钢笔", lastToast());
        d.findViewById(R.id.ll_pen).performClick();
        assertEquals("请选择钢笔品牌", lastToast());
        choosePen(d, "Lamy" + a, "Safari");
        d.findViewById(R.id.ll_brand).performClick();
        waitUntil("brands", () -> findText(dialogView(), brand) != null);
        clickText(dialogView(), brand);
        // Picking Kaweco after the Lamy pen was chosen leaves no valid pen, so OK is refused
        // again.
        d.findViewById(R.id.tv_ok).performClick();   // the Lamy is no pen of this brand
        assertEquals("请选择钢笔", lastToast());
        choosePen(d, brand, "Sport");
        d.findViewById(R.id.tv_ok).performClick();
        idle();
        // The chosen pen is shown as brand and type joined with no separator.
        assertEquals(brand + "Sport", ((TextView) add.findViewById(R.id.tv_pen_name)).getText().toString());

        pickInto(add, add.findViewById(R.id.recycler_view), file("d.png"), file("e.png"));
        // Two pictures out of at most five are counted as 2/5.
        assertEquals("2/5", ((TextView) add.findViewById(R.id.tv_img_number)).getText().toString());
        type(add, R.id.et_content, "circle " + a);
        pushFailing(add, "/api/article/add");
        add.findViewById(R.id.tv_push).performClick();
        waitUntil("published", add::isFinishing);
        assertEquals("发布成功", lastToast());
        JsonObject art = mine(a);
        // Circle posts are stored as category 4 and carry the id returned when the Kaweco pen was
        // seeded.
        assertEquals("4/" + pen, art.get("category_id") + "/" + art.get("pen_id"));
        assertEquals(2, art.get("images").getAsString().split(",").length);
    }

    /** J37: my posts (edit both kinds keeping and adding pictures, delete) and my favourites (un-collect). */
    @Test
    public void editDeleteMyPostsAndUncollect() throws Exception {
        String a = newPhone(), b = newPhone(), ta = token(a), tb = token(b);
        // Seeds a 寻笔 article with price 10, which edit later uses to recognise the prefilled form.
        int art = addArticle(ta, "title", "Old " + a, "price", "10", "content", "text", "link", "https://shop.example/4",
                "images", img(1) + "," + img(2), "category_id", "2");
        // Seeds a circle post that already holds five hosted pictures, the grid's full count.
        int post = addArticle(ta, "content", "circle " + a, "images", img(1) + "," + img(2) + "," + img(3) + "," + img(4) + "," + img(5), "category_id", "4");
        int other = addArticle(tb, "content", "theirs " + b, "category_id", "4");
        // User a collects b's post so that it shows up in a's favourites.
        call("/api/article/act", ta, "type", "collect", "id", other + "");
        MainActivity main = loginAs(a, PWD);
        tab(main, R.id.rb_mine);
        View mineTab = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        mineTab.findViewById(R.id.ll_my_push).performClick();
        CollectionActivity mine = follow(main, CollectionActivity.class);
        RecyclerView rv = mine.findViewById(R.id.recycler_view);
        // Only a's two posts are listed; b's post is not.
        waitUntil("my posts", () -> rv.getAdapter().getItemCount() == 2);

        // 寻笔: prefilled; a cleared link is refused before any upload; after a failed edit the retry keeps both hosted pictures and adds one
        AddArticleActivity edit = edit(rv, "Old " + a, AddArticleActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_zhongcao)).isChecked());
        // The checkbox is ticked again because the push would otherwise be refused for the
        // agreement.
        edit.findViewById(R.id.cb).performClick();
        pickInto(edit, edit.findViewById(R.id.rv_imgs), file("f.png"));
        type(edit, R.id.et_link, "");
        push(edit, "请输入链接");
        // The refused push left the stored link unchanged.
        assertEquals("https://shop.example/4", article(art).get("link").getAsString());
        type(edit, R.id.et_link, "https://shop.example/5");
        type(edit, R.id.et_biaoti, "New " + a);
        pushFailing(edit, "/api/article/edit");
        edit.findViewById(R.id.tv_push).performClick();
        waitUntil("edited", edit::isFinishing);
        assertEquals("修改完成", lastToast());
        assertEquals("New " + a, article(art).get("title").getAsString());
        String[] urls = article(art).get("images").getAsString().split(",");
        assertEquals(3, urls.length);
        // The two hosted pictures keep their order at the front, and the third URL is the new
        // upload.
        assertEquals(img(1) + "," + img(2), urls[0] + "," + urls[1]);

        // circle: the first of five hosted pictures removed, the others kept in their order, a fifth added and uploaded (after a failed edit)
        waitUntil("reloaded", () -> screen(mine).contains("New " + a));
        AddArticleQuanActivity quan = edit(rv, "circle " + a, AddArticleQuanActivity.class);
        RecyclerView grid = quan.findViewById(R.id.recycler_view);
        // row returns the first tile whose delete icon is visible, which here is the first hosted
        // picture.
        row(grid, v -> v.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE).findViewById(R.id.iv_delete).performClick();
        pickInto(quan, grid, file("g.png"));
        pushFailing(quan, "/api/article/edit");
        quan.findViewById(R.id.tv_push).performClick();
        waitUntil("edited", quan::isFinishing);
        urls = article(post).get("images").getAsString().split(",");
        assertEquals(5, urls.length);
        // After img(1) is removed, the kept pictures run img(2) to img(5) in slots 0 to 3, and
        // slot 4 is the new upload.
        assertEquals(img(2) + "," + img(5), urls[0] + "," + urls[3]);
        assertTrue(urls[4], dump("uploads").toString().contains(urls[4].substring(urls[4].lastIndexOf('/') + 1)));

        menu(rv, "circle " + a, "删除");
        // The deletion is checked both on the backend and in the list, which drops from two rows
        // to one.
        waitUntil("deleted", () -> article(post) == null && rv.getAdapter().getItemCount() == 1);
        mineTab.findViewById(R.id.ll_collection).performClick();
        CollectionActivity fav = follow(main, CollectionActivity.class);
        RecyclerView rf = fav.findViewById(R.id.recycler_view);
        waitUntil("favourites", () -> rf.getAdapter().getItemCount() == 1);
        menu(rf, "theirs " + b, "删除");
        waitUntil("uncollected", () -> rf.getAdapter().getItemCount() == 0);
        // Un-collecting empties the post's collect_users on the backend.
        assertEquals(0, article(other).getAsJsonArray("collect_users").size());
    }

    // ---- helpers

    /** Logs in and taps the add button of a main-screen tab. */
    <T extends Activity> T open(String phone, int tabId, String tab, Class<T> screen) {
        MainActivity main = loginAs(phone, PWD);
        tab(main, tabId);
        // The tab's fragment is looked up by the tag given in tab, and its iv_add opens the form.
        main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.iv_add).performClick();
        return follow(main, screen);
    }

    /**
     * Returns the last article in dump order whose user_id matches this phone's user, or null if
     * there is none. An unknown phone leaves uid at -1, which matches no article.
     */
    static JsonObject mine(String phone) {
        int uid = -1;
        for (JsonElement u : dump("users")) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(phone)) uid = u.getAsJsonObject().get("id").getAsInt();
        }
        JsonObject found = null;
        for (JsonElement e : dump("articles")) if (e.getAsJsonObject().get("user_id").getAsInt() == uid) found = e.getAsJsonObject();
        return found;
    }

    /** In the pen picker: this brand, then this pen of it. */
    static void choosePen(View d, String brand, String type) {
        d.findViewById(R.id.ll_brand).performClick();
        waitUntil("brands", () -> findText(dialogView(), brand) != null);
        clickText(dialogView(), brand);
        d.findViewById(R.id.ll_pen).performClick();
        waitUntil("pens", () -> findText(dialogView(), brand + type) != null);
        // Climbs from the text view to the RecyclerView's direct child, so the click lands on the
        // row item view rather than on the text inside it.
        View penRow = findText(dialogView(), brand + type);
        while (!(penRow.getParent() instanceof RecyclerView)) penRow = (View) penRow.getParent();
        penRow.performClick();
    }

    static void push(Activity a, String toast) {
        a.findViewById(R.id.tv_push).performClick();
        // One idle pass is enough for the refusals, since they are checked on the form itself
        // without a backend request.
        idle();
        assertEquals(toast, lastToast());
    }

    /** The server fails the next request to this path: the push ends, spinner (and its dimming) gone, screen open. */
    static void pushFailing(Activity a, String path) throws Exception {
        failNext(path);
        a.findViewById(R.id.tv_push).performClick();
        // Right after the tap the window is dimmed to 0.5 while the spinner shows. Waiting for
        // alpha 1 proves the failed request ended the spinner, and the screen stays open.
        assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0);
        waitUntil("spinner gone", () -> a.getWindow().getAttributes().alpha == 1f);
        assertFalse(a.isFinishing());
    }

    static File file(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file's bytes include its name, so every picture has distinct content.
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        return f;
    }

    /** Taps the add tile of a picture list, picks 相册 and answers the album's intent with these files. */
    static void pickInto(Activity a, RecyclerView images, File... files) {
        // Two tile layouts are handled. Rows with ll_image mark the add tile by a visible
        // ll_image. Otherwise the add tile is the one whose iv_delete is hidden, and it is clicked
        // through iv.
        View tile = row(images, v -> v.findViewById(R.id.ll_image) != null ? v.findViewById(R.id.ll_image).getVisibility() == View.VISIBLE
                : v.findViewById(R.id.iv_delete).getVisibility() != View.VISIBLE);
        (tile.findViewById(R.id.ll_image) != null ? tile.findViewById(R.id.ll_image) : tile.findViewById(R.id.iv)).performClick();
        idle();
        clickText(dialogView(), "相册");
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Intent answer = new Intent();
        // The album answer carries a single file as plain data and several files as ClipData. The
        // clip starts with the first file under an empty label, and the others are added as items.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        if (files.length == 1) answer.setData(Uri.fromFile(files[0]));
        else answer.setClipData(clip);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
        idle();
    }

    static void menu(RecyclerView rv, String rowText, String item) {
        // The row is found by its text, and its iv_more opens a popup menu whose item is then
        // clicked by label.
        row(rv, rowText).findViewById(R.id.iv_more).performClick();
        idle();
        clickText(dialogView(), item);
    }

    static <T extends Activity> T edit(RecyclerView rv, String rowText, Class<T> screen) {
        menu(rv, rowText, "修改");
        T edit = follow((Activity) rv.getContext(), screen);
        // The screen's text is prefixed with a newline, so a circle form counts as prefilled once
        // its content appears. Any other form counts once a whole line reads 10, the seeded price.
        waitUntil("prefilled", () -> ("\n" + screen(edit)).contains(rowText.startsWith("circle") ? rowText : "\n10\n"));
        return edit;
    }
}
