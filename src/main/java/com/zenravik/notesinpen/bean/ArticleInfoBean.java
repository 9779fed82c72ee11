/*
 * A plain holder for one article as the server sends it, with its author in UserBean and an
 * optional pen as HomeBean. Each member is a bare getter and setter pair. Gson maps reply keys
 * onto these field names, so renaming a field leaves it at its default. Missing keys leave the
 * numbers at 0 and the strings and objects null.
 */
package com.zenravik.notesinpen.bean;

import com.zenravik.notesinpen.bean.home.HomeBean;

/**
 * One article in detail. images is a comma-separated list of urls; pen may be null;
 * sellout_switch 1 is sold out.
 */
public class ArticleInfoBean {

    private int id;
    private int user_id;
    private int category_id;
    private String title;
    private String content;
    /**
     * Splitting an empty string on "," gives one empty entry, so check for empty before splitting
     * it into urls.
     */
    private String images;
    /**
     * Kept as text, so it must be parsed before any arithmetic.
     */
    private String price;
    private String link;
    private long createtime;
    private int comments;
    /**
     * Nothing here changes by itself when a like is toggled. Callers update is_like and likes
     * through the setters.
     */
    private int likes;
    private int is_like;
    private int is_collect;
    private int sellout_switch;
    /**
     * Reuses HomeBean from the home list, so changing that class also changes how this reply is
     * read.
     */
    private HomeBean pen;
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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getSellout_switch() {
        return sellout_switch;
    }

    public void setSellout_switch(int sellout_switch) {
        this.sellout_switch = sellout_switch;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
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

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public HomeBean getPen() {
        return pen;
    }

    public void setPen(HomeBean pen) {
        this.pen = pen;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The author; vip is null without membership.
     */
    public static class UserBean {

        private int id;
        private String avatar;
        private String nickname;
        /**
         * Reuses UserInfoBean.VipBean, so membership data has the same shape here as in the user's
         * own profile.
         */
        private UserInfoBean.VipBean vip;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public UserInfoBean.VipBean getVip() {
            return vip;
        }

        public void setVip(UserInfoBean.VipBean vip) {
            this.vip = vip;
        }
    }
}
