/*
 * Static wrappers over one shared SharedPreferences instance. init must run before any get or put,
 * and a later init switches every caller to the newly named file.
 */
package com.mr.xie.mybaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class PreferenceUtils {
    private static SharedPreferences sp;

    private static final String NAME = "PreferenceUtils";

    public static void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        // commit writes synchronously, so the caller waits until the value is stored.
        sp.edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        try {
            // Strings are stored under MD5.getMessageDigest of the key bytes, with the value's
            // UTF-8 bytes passed through Base64.encode, so getString must apply the same key
            // transform.
            editor.putString(MD5.getMessageDigest(key.getBytes()), Base64.encode(value.getBytes("utf8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        String result = sp.getString(MD5.getMessageDigest(key.getBytes()), "");
        // A missing key and a stored empty string both come back as defaultValue.
        if (TextUtils.isEmpty(result))
            return defaultValue;
        // If UTF-8 decoding throws, defaultValue is returned instead.
        String temp = defaultValue;
        try {
            temp = new String(Base64.decode(result), "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }
}
