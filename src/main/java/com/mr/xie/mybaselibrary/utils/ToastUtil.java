/*
 * Shows short toasts through a statically held Context, which init must set before any show call.
 * showWarning and showOK each pass a fixed icon to showImageToast, which builds an ImageToast from
 * the text and image.
 */
package com.mr.xie.mybaselibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.mr.xie.mybaselibrary.R;
import com.mr.xie.mybaselibrary.toast.ImageToast;

/**
 * Toast封装
 */
public class ToastUtil {
    /**
     * Held for the whole process, so an application Context suits it better than an Activity.
     */
    private static Context context;

    public static void init(Context context) {
        ToastUtil.context = context;
    }

    public static void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showImageToast(String content, int resId) {

        new ImageToast.Builder(context)
                .setTitle(content)
                .setImgId(resId) // Optional
                .build().show();
    }

    public static void showWarning(String content) {
        showImageToast(content, R.mipmap.ic_toast_warning);
    }

    public static void showOK(String content) {
        showImageToast(content, R.mipmap.ic_ok_white);
    }


}
