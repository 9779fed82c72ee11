/*
 * Thin wrappers over the error level of android.util.Log, using TAG when no tag is given.
 */
package com.mr.xie.mybaselibrary.utils;

import android.util.Log;

public class MyLogUtil {

    public static final String TAG = "MyLogUtil";

    static public void e(String msg) {
        e(TAG, msg);
    }

    static public void e(int msg) {
        e(TAG, "" + msg);
    }

    static public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

}
