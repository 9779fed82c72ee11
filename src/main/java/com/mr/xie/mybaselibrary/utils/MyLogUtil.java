package com.mr.xie.mybaselibrary.utils;

import android.util.Log;

public class MyLogUtil {

    public static final String TAG = "MyLogUtil";

    /**
     * Logs at error level under the shared tag.
     */
    static public void e(String erro) {
        e(TAG, erro);
    }

    static public void e(int erro) {
        e(TAG, "" + erro);
    }

    /**
     * The first argument is only passed on as the log tag.
     */
    static public void e(String logFileSuffix, String erro) {
        Log.e(logFileSuffix, erro);
    }

}
