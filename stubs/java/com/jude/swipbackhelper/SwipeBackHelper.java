// Stand-in for SwipeBackHelper (com.jude.swipbackhelper): keeps one SwipeBackPage per activity,
// from onCreate to onDestroy; onPostCreate starts watching the window for the edge swipe.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class SwipeBackHelper {

    private static final Map<Activity, SwipeBackPage> sPages = new HashMap<>();

    public static void onCreate(Activity activity) {
        sPages.put(activity, new SwipeBackPage(activity));
    }

    public static void onPostCreate(Activity activity) {
        sPages.get(activity).attach();
    }

    public static void onDestroy(Activity activity) {
        sPages.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        return sPages.get(activity);
    }
}
