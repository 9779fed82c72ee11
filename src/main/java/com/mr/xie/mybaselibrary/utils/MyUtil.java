package com.mr.xie.mybaselibrary.utils;

import android.content.Context;

public class MyUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 1 dp at density 2.75 gives
        // 3 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True for an 11-digit mainland mobile number: 1, then 3-9, then 9 digits.
     */
    public static boolean IsHandset(String phone) {
        // matches must match the whole string, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
