package com.zenravik.notesinpen.bean;

import java.util.List;

/**
 * Holds a comment's replies as a list of ReplyBean, a nested type that declares nothing.
 */
public class CommentBean {

    /**
     * 回复列表
     */
    private List<ReplyBean> mReplyBeans;

    public List<ReplyBean> getReplyBeans() {
        return mReplyBeans;
    }

    public void setReplyBeans(List<ReplyBean> replyBeans) {
        mReplyBeans = replyBeans;
    }

    public static class ReplyBean {

    }
}
