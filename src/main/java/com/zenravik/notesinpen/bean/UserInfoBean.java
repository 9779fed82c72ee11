/*
 * Models the logged-in user: a session token, an is_first flag, and three nested parts for
 * profile, membership and unread count. Only VipBean is Serializable; it is also reused as the vip
 * of ArticleListBean's user, so changes to it reach both places. The nested MsgBean shadows
 * com.zenravik.notesinpen.bean.MsgBean within this class.
 */
package com.zenravik.notesinpen.bean;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it; the whole bean is also cached as JSON in the
 * preference USER_INFO. vip is null for a user without membership.
 */
public class UserInfoBean {

    /**
     * Null until set.
     */
    private String token;
    /**
     * An int flag rather than a boolean; 0 when missing.
     */
    private int is_first;
    private UserinfoBean userinfo;
    private VipBean vip;
    /**
     * This is the nested counter class below, not the top-level MsgBean page type, whose name it
     * shadows here.
     */
    private MsgBean msg;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * id and user_id are two different ids; both are used.
     */
    public static class UserinfoBean {

        private int id;
        private int user_id;
        private String nickname;
        private String avatar;
        /**
         * Primitive int, so a missing gender reads 0.
         */
        private int gender;
        private String bio;
        private String inviter_code;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getInviter_code() {
            return inviter_code;
        }

        public void setInviter_code(String inviter_code) {
            this.inviter_code = inviter_code;
        }
    }

    /**
     * Serializable because comment beans that go into Intent extras hold one. level runs 1..6,
     * expiredate is "yyyy-MM-dd HH:mm:ss".
     */
    public static class VipBean implements Serializable {

        private String name;
        private int level;
        /**
         * Kept as text; parse it with the pattern "yyyy-MM-dd HH:mm:ss", for example through
         * SimpleDateFormat, before any date arithmetic. Because the pattern is fixed-width, plain
         * string comparison also orders two values correctly.
         */
        private String expiredate;
        /**
         * An int flag; 0 when missing.
         */
        private int can_buy_v6;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public int getCan_buy_v6() {
            return can_buy_v6;
        }

        public void setCan_buy_v6(int can_buy_v6) {
            this.can_buy_v6 = can_buy_v6;
        }
    }

    /**
     * Message counters; unread is the number of unread messages.
     */
    public static class MsgBean {

        /**
         * Primitive, so a missing value reads as 0, the same as no unread messages.
         */
        private int unread;

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
