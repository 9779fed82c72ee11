package com.mr.xie.mybaselibrary.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in start order (DDBaseActivity adds itself in onCreate and removes
 * itself in onDestroy).
 */
public class ActivityManager {

    /**
     * One list per process. It holds each activity until remove is called.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy, so a remove during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied at once, so later remove calls find nothing.
        activities.clear();
    }

    /**
     * index counts from the newest: 0 is the top activity. It leaves the list at once, so calling
     * finish(0) again closes the one below it. An index out of range does nothing.
     */
    public void finish(int index) {
        if (index < 0 || index >= activities.size()) return;
        // With three activities, index 0 removes position 2 (the newest) and index 2 removes
        // position 0.
        activities.remove(activities.size() - 1 - index).finish();
    }
}
