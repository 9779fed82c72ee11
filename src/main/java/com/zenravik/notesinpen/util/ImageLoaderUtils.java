package com.zenravik.notesinpen.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks run before starting an image request tied to a context.
 */
public class ImageLoaderUtils {

    /**
     * Return whether it is ok to start a request in the given context,
     * i.e. the context is not a finishing or destroyed activity.
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity)context);
        }
        // Covers wrappers such as themed contexts, but looks through only one level of wrapping.
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) wrapper.getBaseContext());
            }
        }
        // Non-activity contexts, such as the application context, are always accepted.
        return true;
    }

    private  static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so no request is started.
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
