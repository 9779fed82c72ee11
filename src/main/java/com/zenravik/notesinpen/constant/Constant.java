/*
 * Holds fixed strings; every one except WX_APPID has a value equal to its own name.
 */
package com.zenravik.notesinpen.constant;

public interface Constant {
    String WX_APPID = "YOUR_WX_APP_ID";
    String USER_INFO = "USER_INFO";
    String IS_READ_PUSH_TIP = "IS_READ_PUSH_TIP";
    String IS_LOGIN = "IS_LOGIN";
    String TOKEN = "TOKEN";
}
