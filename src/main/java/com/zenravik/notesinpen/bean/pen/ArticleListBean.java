/*
 * Holds one page of articles with its page size and total. Each DataBean is one article with
 * counters, flags and an author, and the author's vip reuses UserInfoBean.VipBean. None of these
 * classes implement Serializable.
 */
package com.zenravik.notesinpen.bean.pen;

import com.zenravik.notesinpen.bean.UserInfoBean;

import java.util.List;

/**
 * One page of articles. A page shorter than per_page is the last one.
 */
public class ArticleListBean {

    /**
     * Null until set; check it before taking its size.
     */
    private List<DataBean> data;
    /**
     * Worked case: with per_page 10, a data size of 7 means no further page, while exactly 10
     * means another request is needed, and that request may come back empty.
     */
    private int per_page;
    /**
     * Total as reported; nothing here checks it against the pages received.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * images is a comma-separated list of urls; category 4 is a circle post; sellout_switch 1 is sold out.
     */
    public static class DataBean {

        private int id;
        private int user_id;
        private String title;
        private String content;
        /**
         * Split on ',' to get the urls; for example "a,b" gives two entries. Check for null first,
         * because calling split on null throws.
         */
        private String images;
        /**
         * Text, not a number; parse it before doing any arithmetic.
         */
        private String price;
        /**
         * This counter and comments are plain ints; a client that toggles is_like must change
         * likes by the same step to keep the two consistent.
         */
        private int likes;
        private int comments;
        /**
         * This flag and is_collect are ints rather than booleans; 0 when missing.
         */
        private int is_like;
        private int is_collect;
        /**
         * Compare with 1; any other value, including the default 0, counts as not sold out.
         */
        private int sellout_switch;
        /**
         * Compare with 4 to find circle posts; the default 0 matches no category.
         */
        private int category_id;
        /**
         * This field and lastcommenttime are primitive longs, 0 when missing; their unit is not
         * set by this class.
         */
        private long createtime;
        private long lastcommenttime;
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

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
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

        public int getSellout_switch() {
            return sellout_switch;
        }

        public void setSellout_switch(int sellout_switch) {
            this.sellout_switch = sellout_switch;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getLastcommenttime() {
            return lastcommenttime;
        }

        public void setLastcommenttime(long lastcommenttime) {
            this.lastcommenttime = lastcommenttime;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String avatar;
            private String nickname;
            /**
             * Same type as UserInfoBean's vip, so level and expiredate follow the rules stated on
             * that class.
             */
            private UserInfoBean.VipBean vip;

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
}
