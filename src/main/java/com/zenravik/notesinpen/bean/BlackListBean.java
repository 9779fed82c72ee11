/*
 * One page of the block list as the server sends it: data holds the entries on this page, and
 * per_page the page size. Each entry pairs its own id with a slim user record.
 */
package com.zenravik.notesinpen.bean;

import java.util.List;

/**
 * One page of blocked users.
 */
public class BlackListBean {

    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;
    /**
     * Comparing data.size() with this value tells whether a full page came back.
     */
    private int per_page;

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

    /**
     * id is the entry's own id, used to unblock.
     */
    public static class DataBean {

        private int id;
        /**
         * This nested UserBean is its own class, separate from the other UserBean types, and holds
         * no user id. The entry id is therefore the only handle for acting on the entry.
         */
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;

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
        }
    }
}
