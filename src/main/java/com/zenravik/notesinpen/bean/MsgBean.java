/*
 * Holds one page of comment or like messages: a list of DataBean entries plus per_page. Each
 * DataBean carries its own id, times and text, and points at three nested parts: the article it
 * concerns, the article comment it hangs under, and content_attr describing the sender. DataBean
 * and every class nested inside it implement Serializable, and DataBean is static, so one entry
 * can be written out as a whole graph without the outer page, which is not Serializable itself.
 * Nothing here checks or computes anything; each member is a plain field with a getter and setter.
 */
package com.zenravik.notesinpen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comment or like messages.
 */
public class MsgBean {

    /**
     * Entries of this page; null until set, so check it before iterating.
     */
    private List<DataBean> data;
    /**
     * Page size as reported; 0 until set.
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
     * readtime is null while unread; article_id is null for a pen-share message. Serializable
     * because it goes into the Intent extra "plbean".
     */
    public static class DataBean implements Serializable {

        /**
         * Boxed so an absent id stays null rather than 0; unboxing it into an int while null
         * throws NullPointerException.
         */
        private Integer id;
        /**
         * Primitive, so a missing value reads as 0, not null.
         */
        private long createtime;
        /**
         * Boxed so that null (unread) stays distinct from a read time of 0; unboxing it to long
         * while null throws NullPointerException.
         */
        private Long readtime;
        private String content;
        /**
         * Boxed like id; test for null before unboxing, because the pen-share case leaves it null.
         */
        private Integer article_id;
        /**
         * Primitive, so a message without a pen share reads 0 here rather than null.
         */
        private int pen_share_id;
        private int pen_share_comment_id;
        /**
         * Reference fields such as this one are null until set; nothing in this class creates
         * them.
         */
        private ArticleBean article;
        /**
         * Its top_comment_id is an int, while ContentAttrBean holds a top_comment_id as a String,
         * so comparing the two needs a conversion.
         */
        private ArticleCommentBean article_comment;
        private ContentAttrBean content_attr;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public Long getReadtime() {
            return readtime;
        }

        public void setReadtime(Long readtime) {
            this.readtime = readtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getArticle_id() {
            return article_id;
        }

        public void setArticle_id(Integer article_id) {
            this.article_id = article_id;
        }

        public int getPen_share_id() {
            return pen_share_id;
        }

        public void setPen_share_id(int pen_share_id) {
            this.pen_share_id = pen_share_id;
        }

        public int getPen_share_comment_id() {
            return pen_share_comment_id;
        }

        public void setPen_share_comment_id(int pen_share_comment_id) {
            this.pen_share_comment_id = pen_share_comment_id;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
        }

        public ArticleCommentBean getArticle_comment() {
            return article_comment;
        }

        public void setArticle_comment(ArticleCommentBean article_comment) {
            this.article_comment = article_comment;
        }

        public ContentAttrBean getContent_attr() {
            return content_attr;
        }

        public void setContent_attr(ContentAttrBean content_attr) {
            this.content_attr = content_attr;
        }

        /**
         * Minimal article snapshot; its int fields read 0 when missing.
         */
        public static class ArticleBean implements Serializable {

            private int id;
            private int category_id;
            private String title;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }

        public static class ArticleCommentBean implements Serializable {

            /**
             * Primitive int, so a missing value is 0, which cannot be told apart from a real 0.
             */
            private int top_comment_id;

            public int getTop_comment_id() {
                return top_comment_id;
            }

            public void setTop_comment_id(int top_comment_id) {
                this.top_comment_id = top_comment_id;
            }
        }

        /**
         * The sender and the comment; top_comment_id comes as a string and type is "reply" for a reply.
         */
        public static class ContentAttrBean implements Serializable {

            private UserinfoBean userinfo;
            /**
             * This VipBean is the nested one below, holding only level; it is a different type
             * from UserInfoBean.VipBean, so the two cannot be assigned to each other.
             */
            private VipBean vip;
            /**
             * Primitive, so an absent sender id reads as 0.
             */
            private int user_id;
            private String other_name;
            private String comment_content;
            /**
             * Integer.parseInt is needed to compare this with ArticleCommentBean's int, and it
             * throws NumberFormatException on null or non-numeric text.
             */
            private String top_comment_id;
            /**
             * Null when absent, so compare it as "reply".equals(type), which is simply false on
             * null instead of throwing.
             */
            private String type;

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

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getOther_name() {
                return other_name;
            }

            public void setOther_name(String other_name) {
                this.other_name = other_name;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getTop_comment_id() {
                return top_comment_id;
            }

            public void setTop_comment_id(String top_comment_id) {
                this.top_comment_id = top_comment_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Sender display data only; a different type from UserInfoBean.UserinfoBean despite
             * the similar name.
             */
            public static class UserinfoBean implements Serializable {

                private String avatar;
                private String nickname;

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
            }

            /**
             * Holds only level, unlike UserInfoBean.VipBean, which also has name, expiry and a
             * purchase flag.
             */
            public static class VipBean implements Serializable {

                private int level;

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }
            }
        }
    }
}
