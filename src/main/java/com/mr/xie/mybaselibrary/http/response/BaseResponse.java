/*
 * An envelope that Gson fills from a JSON reply. The three status ints come from different reply
 * shapes, and any that the reply does not carry stay 0. data holds the typed payload.
 */
package com.mr.xie.mybaselibrary.http.response;

/**
 * Reply envelope. Success is errcode 200, code 1 or result 1/2 (see VolleyController.dealData).
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    /**
     * Stays null when the reply has no data key, so callers must check it before use.
     */
    private T data;
    private int errcode;
    private int result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public int getResult() {
        return result;
    }
}
