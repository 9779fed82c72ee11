/*
 * Holds one comment and, in childlist, its replies as instances of the same class, which gives a
 * thread two levels: top comments and their replies. The comment's target is held in article_id or
 * pen_share_id. Each member is a bare getter and setter pair. Keys the reply lacks leave the ints
 * at 0 and the objects null.
 */
package com.zenravik.notesinpen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on an article or a shared pen, with its replies in childlist. A reply whose pid
 * equals top_comment_id answers the top comment; otherwise reply is the user it answers.
 * Serializable, with every nested type, because it travels in Intent extras.
 */
public class CommentListBean implements Serializable {

    private int id;
    private int user_id;
    /**
     * Example: top comment 10 has reply A (id 11, pid 10, top_comment_id 10) and reply B (id 12,
     * pid 11, top_comment_id 10). A answers the top comment directly. B has pid ≠ top_comment_id,
     * so its reply field names A's author.
     */
    private int pid;
    private int top_comment_id;
    private int article_id;
    /**
     * Of article_id and pen_share_id, the one the reply does not send stays 0.
     */
    private int pen_share_id;
    private int likes;
    private int is_like;
    private String content;
    private long createtime;
    /**
     * The elements have this same class, so the list stays Serializable. Adding a field of a
     * non-Serializable type anywhere in this tree would make writing the Intent extra fail.
     */
    private List<CommentListBean> childlist;
    private UserBean reply;
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getTop_comment_id() {
        return top_comment_id;
    }

    public void setTop_comment_id(int top_comment_id) {
        this.top_comment_id = top_comment_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getPen_share_id() {
        return pen_share_id;
    }

    public void setPen_share_id(int pen_share_id) {
        this.pen_share_id = pen_share_id;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public List<CommentListBean> getChildlist() {
        return childlist;
    }

    public void setChildlist(List<CommentListBean> childlist) {
        this.childlist = childlist;
    }

    public UserBean getReply() {
        return reply;
    }

    public void setReply(UserBean reply) {
        this.reply = reply;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * This must stay Serializable because it is held in fields of the serialized comment, and so
     * must the type of every field inside it.
     */
    public static class UserBean implements Serializable {

        private int id;
        private String nickname;
        private String avatar;
        private UserInfoBean.VipBean vip;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public UserInfoBean.VipBean getVip() {
            return vip;
        }

        public void setVip(UserInfoBean.VipBean vip) {
            this.vip = vip;
        }
    }
}
