/*
 * Holds the integer event codes, each one distinct, running from 1 for DEFAULT up to 10, for user
 * info and user screen updates, list item, custom emoji and comment updates, course lists and
 * three kinds of push update; a new code needs an unused number.
 */
package com.mr.xie.mybaselibrary.eventbus;

public class EventCode {
    /**
     * 用户信息修改
     */
    public static final int UPDATE_USER_INFO = 2;

    /**
     * 用户界面刷新
     */
    public static final int UPDATE_USER_UI = 3;
    /**
     * 更新列表单个内容
     */
    public static final int UPDATE_LIST_ITEM = 4;
    /**
     * 更新自定义表情
     */
    public static final int UPDATE_CUSTOM_EMOJI = 5;
    /**
     * 更新自定义评论
     */
    public static final int UPDATE_CUSTOM_COMMENT = 6;
    /**
     * 更新课程列表
     */
    public static final int UPDATE_COURSE_LIST = 7;
    /**
     * 推送，更新提醒
     */
    public static final int PUSH_DATA_TIP = 8;
    /**
     * 推送，更新列表
     */
    public static final int PUSH_DATA_LIST = 9;
    /**
     * 推送，更新内容
     */
    public static final int PUSH_DATA_UPDATE = 10;
    /**
     * 默认
     */
    public static final int DEFAULT = 1;


}
