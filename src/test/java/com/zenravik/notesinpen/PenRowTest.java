/*
 * Tests each action on a Home tab pen row and on the pen card. Every test seeds one user with pens
 * through userWithPens, opens the time page with homePage, and drives the popup through
 * dialogView, typeIn and clickText. It then checks three things: the toast, the row text rebuilt
 * from the server's next answer, and the stored pen from storedPen. pickPhoto answers the album
 * request with a generated PNG, and loading detects a showing 加载中 popup. After failNext on a path
 * the tests expect an "error  code:503" toast, which covers the failure paths.
 */
package com.zenravik.notesinpen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The actions on a pen row of the Home tab (J15-J22): each one goes through its popup to the stand-in,
 * and the list the stand-in then returns shows the result.
 */
public class PenRowTest extends PenAppTest {

    @Test
    public void inkRefillCountsAndAddsTheAmount() throws Exception {   // J15
        // PEN has brand 百乐 and model 742, and a row's title is brand plus model, hence "百乐742".
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_shangmo);
        // An entry of 1.5 comes back as 1.50, both in the row's 累计 text and in the stored
        // capacity.
        typeIn(dialogView(), R.id.et_moshui_total, "1.5");
        clickText(dialogView(), "确定");
        waitToast("已上墨");
        waitUntil("row shows the refill", () -> rowText(page, "百乐742").contains("上墨1次"));
        assertTrue(rowText(page, "百乐742").contains("累计1.50ml"));
        JsonObject pen = storedPen(0);
        assertEquals(1, pen.get("ink_count").getAsInt());
        assertEquals("1.50", pen.get("capacity").getAsString());
    }

    @Test
    public void changeInkKeepsTheInkBrandForLater() throws Exception {   // J16
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_huanmo);
        View d = dialogView();
        typeIn(d, R.id.et_moshui_pinpai, "写乐");
        typeIn(d, R.id.et_moshui_yanse, "极黑");
        typeIn(d, R.id.et_moshui_total, "2");
        clickText(d, "确定");
        waitToast("已换墨");
        waitUntil("row shows the new ink", () -> rowText(page, "百乐742").contains("写乐 极黑"));
        assertTrue(rowText(page, "百乐742").contains("换墨1次"));
        JsonObject pen = storedPen(0);
        assertEquals("写乐", pen.get("ink_type").getAsString());
        assertEquals("极黑", pen.get("ink_color").getAsString());
        assertEquals("2.00", pen.get("capacity").getAsString());
        // inkBrands reads the local LitePal table. Changing the ink stores 写乐 there for later use,
        // while editing the pen stores nothing.
        assertEquals(List.of("写乐"), inkBrands());
    }

    @Test
    public void cleaningMarksThePenCleaned() throws Exception {   // J17
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_qingxi);
        waitToast("已清洗");
        waitUntil("row shows 已清洗", () -> rowText(page, "百乐742").contains("已清洗"));
        assertTrue(rowText(page, "百乐742").contains("清洗1次"));
        // The row shows 已清洗 while the stored status becomes "hidden".
        assertEquals("hidden", storedPen(0).get("status").getAsString());
    }

    @Test
    public void dailyUseGoesOnAndOff() throws Exception {   // J18
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_use);
        // The same button toggles daily use; while it is on, its label reads 取消日用 and the pen sits
        // under the 日用钢笔 heading.
        waitToast("设为日用");
        waitUntil("pen under 日用钢笔", () -> findText(page, "日用钢笔") != null
                && "取消日用".contentEquals(((TextView) row(page, "百乐742").findViewById(R.id.tv_use)).getText()));
        assertEquals(1, storedPen(0).get("daily_switch").getAsInt());
        rowAction(page, "百乐742", R.id.tv_use);
        waitToast("取消日用");
        waitUntil("pen back under 我的钢笔", () -> findText(page, "我的钢笔") != null && findText(page, "日用钢笔") == null);
        assertEquals(0, storedPen(0).get("daily_switch").getAsInt());
    }

    @Test
    public void editingChangesModelAndNibColour() throws Exception {   // J19
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_edit);
        View d = dialogView();
        assertNotNull(findText(d, "笔尖及外观色"));
        // The edit popup reuses the ink fields: et_moshui_pinpai takes the model and
        // et_moshui_yanse the nib colour.
        typeIn(d, R.id.et_moshui_pinpai, "743");
        typeIn(d, R.id.et_moshui_yanse, "透明");
        clickText(d, "确定");
        waitToast("已修改");
        waitUntil("row shows the new model", () -> row(page, "百乐743") != null);
        assertTrue(rowText(page, "百乐743").contains("透明"));
        JsonObject pen = storedPen(0);
        assertEquals("743", pen.get("type").getAsString());
        assertEquals("透明", pen.get("color").getAsString());
        assertTrue(inkBrands().isEmpty());
    }

    @Test
    public void deletingAsksFirst() throws Exception {   // J20
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_del);
        assertNotNull(findText(dialogView(), "是否删除此钢笔"));
        clickText(dialogView(), "确定");
        waitUntil("row gone", () -> row(page, "百乐742") == null);
        // Deleting keeps the stored row and sets its status to "deleted"; storedPens also returns
        // deleted pens.
        assertEquals("deleted", storedPen(0).get("status").getAsString());
    }

    @Test
    public void penCardReplacesPhotoAndKeepsDateAndPrice() throws Exception {   // J21
        // A brand unique to this run makes the same-model count cover only this pen, giving "1支在使用
        // - <brand>742".
        String brand = "卡" + newPhone();
        userWithPens(0, brand + "|742|黑杆金尖|百乐|蓝黑");
        View page = homePage();
        row(page, brand + "742").findViewById(R.id.iv_icon).performClick();
        View card = dialogView();
        TextView inUse = card.findViewById(R.id.tv_zaiyong);
        waitUntil("same-model count", () -> inUse.getText().toString().equals("1支在使用 - " + brand + "742"));

        // the photo: album, answered with a picture, uploaded, then stored on the pen
        pickPhoto(card);
        waitUntil("photo stored", () -> {
            later(50);
            try {
                return !storedPen(0).get("img").isJsonNull();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        String url = storedPen(0).get("img").getAsString();
        // The file name after the last slash of the stored img URL must appear in the uploads
        // dump, which proves the picture went through the upload endpoint.
        assertTrue(call("/test/dump?what=uploads", null).toString().contains(url.substring(url.lastIndexOf('/') + 1)));
        waitToast("更换成功");

        // purchase date and price
        card.findViewById(R.id.ll_edit).performClick();
        idle();
        dialogView().findViewById(R.id.ll_time).performClick();
        idle();
        android.widget.DatePicker picker = findDatePicker(dialogView());
        // DatePicker months start at zero, so 2 is March and the dialog shows 2020/03/05.
        picker.updateDate(2020, 2, 5);
        clickText(dialogView(), "确定");
        // After the date is confirmed the price popup shows, with the date in et_moshui_pinpai and
        // the price going into et_moshui_yanse.
        View priceDialog = dialogView();
        assertEquals("2020/03/05", ((TextView) priceDialog.findViewById(R.id.et_moshui_pinpai)).getText().toString());
        typeIn(priceDialog, R.id.et_moshui_yanse, "350");
        clickText(priceDialog, "确定");
        waitUntil("price on the card", () -> "¥ 350".contentEquals(((TextView) card.findViewById(R.id.tv_price)).getText()));
        assertEquals("2020/03/05", ((TextView) card.findViewById(R.id.tv_time)).getText().toString());
        JsonObject pen = storedPen(0);
        assertEquals("350", pen.get("price").getAsString());
        // buytime is stored in seconds: the date is parsed in the default time zone and its
        // milliseconds are divided by 1000.
        assertEquals(new java.text.SimpleDateFormat("yyyy/MM/dd").parse("2020/03/05").getTime() / 1000, pen.get("buytime").getAsLong());

    }

    /** The card after failures: the loading closes; a review or photo not stored is said, not kept. */
    @Test
    public void penCardFailuresCloseTheLoadingAndSaySo() throws Exception {
        userWithPens(0, PEN);
        View page = homePage();
        // The same-model count request fails, and the card's loading popup must still close.
        failNext("/api/pen/sameBrandTypeNum");
        row(page, "百乐742").findViewById(R.id.iv_icon).performClick();
        View card = dialogView();
        waitUntil("loading closed", () -> !loading());

        failNext("/api/pen/edit");
        card.findViewById(R.id.tv_desc).performClick();
        idle();
        typeIn(dialogView(), R.id.et_content, "顺滑");
        clickText(dialogView(), "确定");
        // String.valueOf keeps the check from failing on null while no toast has shown yet. The
        // error text has two spaces before "code".
        waitUntil("review refused", () -> String.valueOf(lastToast()).startsWith("error  code:503"));

        // The first pass fails the upload itself; the second lets the upload succeed and fails the
        // pen edit that stores it. Each pass must show a toast and close the loading popup.
        for (String path : new String[]{"/api/common/upload", "/api/pen/edit"}) {
            failNext(path);
            // The toast count is taken before the pick so the wait needs a new toast, not one from
            // the previous pass.
            int toasts = ShadowToast.shownToastCount();
            pickPhoto(card);
            waitUntil("photo refused", () -> {
                later(50);
                return ShadowToast.shownToastCount() > toasts && !loading();
            });
            assertTrue(path, lastToast().startsWith("error  code:503"));
        }
        JsonObject pen = storedPen(0);
        // Neither the review nor the photo is kept after the failed calls.
        assertTrue(pen.get("img").isJsonNull() && pen.get("brief_review").isJsonNull());
    }

    /** A row reused for a pen without ink records keeps no history tap of the pen it showed before. */
    @Test
    public void reusedRowOpensNoHistoryOfAnotherPen() throws Exception {
        userWithPens(0, PEN, "写乐|长刀研|黑|写乐|极黑");
        // Gives the first pen an ink record of 2 ml with status normal, so its row has a history
        // to open.
        call("/api/pen/edit", token, "id", storedPen(0).get("id").getAsString(), "capacity", "2", "status", "normal");
        call("/test/age_pen?id=" + storedPen(1).get("id").getAsString() + "&days=1", null);
        View page = homePage();
        View first = row(page, "百乐742");
        rowAction(page, "写乐长刀研", R.id.tv_qingxi);
        // Cleaning the second pen moves it into the view that showed the first pen; the wait
        // checks for that very View object.
        waitUntil("cleaned pen in the first row", () -> row(page, "写乐长刀研") == first);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Tapping the count on the reused row must open no popup, which means the dialog count
        // stays unchanged.
        first.findViewById(R.id.tv_count).performClick();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void inkHistoryShowsTotalsNewestFirst() throws Exception {   // J22
        userWithPens(0, PEN, "写乐|长刀研|黑|写乐|极黑");
        String id = storedPen(0).get("id").getAsString();
        String other = storedPen(1).get("id").getAsString();
        // Pen one gets 2 ml, then 3 ml of 百乐 月夜; the other pen gets 1 ml. That makes the total
        // 2+3+1 = 6.00 ml and this pen's total 2+3 = 5.00 ml.
        call("/api/pen/edit", token, "id", id, "capacity", "2", "status", "normal");
        call("/api/pen/edit", token, "id", id, "capacity", "3", "ink_type", "百乐", "ink_color", "月夜", "status", "normal");
        call("/api/pen/edit", token, "id", other, "capacity", "1", "status", "normal");
        View page = homePage();
        row(page, "百乐742").findViewById(R.id.tv_count).performClick();
        View d = dialogView();
        waitUntil("totals", () -> "总计6.00ml".contentEquals(((TextView) d.findViewById(R.id.tv_total)).getText()));
        assertEquals("本支钢笔累计5.00ml", ((TextView) d.findViewById(R.id.tv_current_total)).getText().toString());
        later(0);
        String list = texts(d.findViewById(R.id.recyclerView));
        // Newest first: the 月夜 3 ml refill is marked 最新 and is followed by the original 蓝黑 2 ml.
        // The list shows amounts without decimals.
        assertEquals("百乐（最新）\n月夜\n3ml\n百乐\n蓝黑\n2ml\n", list);
    }

    @Test
    public void rowPopupsCheckTheirInput() throws Exception {
        userWithPens(0, PEN);
        View page = homePage();
        rowAction(page, "百乐742", R.id.tv_huanmo);
        // An amount with no ink brand is refused with 请输入墨水品牌型号.
        typeIn(dialogView(), R.id.et_moshui_total, "2");
        clickText(dialogView(), "确定");
        assertEquals("请输入墨水品牌型号", lastToast());
        dialogView().findViewById(R.id.iv_close).performClick();

        rowAction(page, "百乐742", R.id.tv_edit);
        // Confirming the edit popup with every field empty is refused with 必须填入一项.
        clickText(dialogView(), "确定");
        assertEquals("必须填入一项", lastToast());
        dialogView().findViewById(R.id.iv_close).performClick();

        row(page, "百乐742").findViewById(R.id.iv_icon).performClick();
        View card = dialogView();
        waitUntil("card loaded", () -> ((TextView) card.findViewById(R.id.tv_zaiyong)).getText().length() > 0);
        card.findViewById(R.id.ll_edit).performClick();
        idle();
        // A price without a purchase date is refused with 请选择购买日期.
        typeIn(dialogView(), R.id.et_moshui_yanse, "350");
        clickText(dialogView(), "确定");
        assertEquals("请选择购买日期", lastToast());
        typeIn(dialogView(), R.id.et_moshui_yanse, "");
        dialogView().findViewById(R.id.ll_time).performClick();
        idle();
        // The first click confirms the date picker at its default date and the second confirms the
        // price popup, now with the price empty.
        clickText(dialogView(), "确定");
        clickText(dialogView(), "确定");
        assertEquals("请输入价格", lastToast());
        idle();
        JsonObject pen = storedPen(0);
        // None of the refused popups changed the stored pen.
        assertEquals(0, pen.get("replace_ink_count").getAsInt());
        assertEquals("742", pen.get("type").getAsString());
        assertTrue(pen.get("price").isJsonNull());
    }

    /** Takes 更换图片 -> 相册 on the card and answers the album with a small picture. */
    void pickPhoto(View card) throws Exception {
        clickText(card, "更换图片");
        clickText(dialogView(), "相册");
        File png = new File(app().getCacheDir(), "picked.png");
        // A 40 by 30 RGB PNG is written to the app cache with AWT's ImageIO, which runs on the
        // test JVM.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", png);
        // The album request was started for a result from main, so main receives the answer:
        // RESULT_OK with the file's URI.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Whether a loading popup shows. */
    static boolean loading() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // ShadowDialog also lists popups that were shown once and later dismissed, so only
            // dialogs still showing are checked.
            if (d.isShowing() && findText(d.getWindow().getDecorView(), "加载中") != null) return true;
        }
        return false;
    }
}
