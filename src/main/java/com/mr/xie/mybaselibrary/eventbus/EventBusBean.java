package com.mr.xie.mybaselibrary.eventbus;

/**
 * Event posted through EventBusUtils: a code (see EventCode) and optional data.
 */
public class EventBusBean<T> {

    private int code;
    /**
     * Null until setData is called.
     */
    private T data;

    /**
     * Code 0 matches no subscriber's code.
     */
    public EventBusBean() {
    }

    /**
     * The code is fixed here; there is no setter for it.
     */
    public EventBusBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
