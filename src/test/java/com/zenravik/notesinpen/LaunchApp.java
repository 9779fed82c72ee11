/*
 * Launches the app to print and render its first screen, not to check it: starts the backend at
 * the notesinpen.base_url property, resolves the manifest's LAUNCHER activity, builds it under
 * Robolectric, and lets the main looper run for about a second. It then prints the visible texts
 * of the window and of each showing dialog and draws both into one PNG, with dialogs centred over
 * the window.
 */
package com.zenravik.notesinpen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (Surefire's default includes skip the name): the app's start. Starts the backend
 * stand-in, then MyApp and the manifest's LAUNCHER activity in a Robolectric sandbox, prints the
 * visible texts of the screen and its dialogs, and writes a screenshot. Run through
 * AppLauncher.main (exec:exec@launch).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Backend.startOnce(System.getProperty("notesinpen.base_url"));
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ctx.getPackageName());
        // Only activities of the app's own package with MAIN and LAUNCHER are considered; the
        // first one found is launched.
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(ctx, name)).setup().get();
        // 50 rounds of idling with 20 ms sleeps give background work about one second to post its
        // results to the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("launched " + name);
        printTexts(root);
        // The bitmap takes the size of the laid-out window.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown but later dismissed are skipped.
            if (!d.isShowing()) continue;
            View dv = d.getWindow().getDecorView();
            System.out.println("dialog:");
            printTexts(dv);
            canvas.save();
            // Centres the dialog: e.g. a 600 px wide dialog on a 720 px window moves right by 60.
            canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        // The launch.png property overrides the output path.
        File out = new File(System.getProperty("launch.png", "target/launch.png"));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + out.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
    }

    /**
     * Prints non-empty texts depth-first, skipping any view that is not VISIBLE together with all
     * its children.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
