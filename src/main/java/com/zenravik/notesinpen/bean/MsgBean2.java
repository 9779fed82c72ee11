/*
 * Holds one page of system messages together with unread counts for each message kind. Unlike
 * MsgBean, none of its classes implement Serializable, and each DataBean carries only a time, text
 * and an optional article title.
 */
package com.zenravik.notesinpen.bean;

import java.util.List;

/**
 * One page of system messages, with the unread totals per kind.
 */
public class MsgBean2 {

    private List<DataBean> data;
    private int per_page;
    /**
     * Null until set, so check it before reading any count.
     */
    private TotalBean total;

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

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public static class TotalBean {

        /**
         * Counts are boxed, so a missing count is null, not 0; unboxing one while null throws
         * NullPointerException.
         */
        private Integer comment;
        private Integer system;
        private Integer like_collect;

        public Integer getComment() {
            return comment;
        }

        public void setComment(Integer comment) {
            this.comment = comment;
        }

        public Integer getSystem() {
            return system;
        }

        public void setSystem(Integer system) {
            this.system = system;
        }

        public Integer getLike_collect() {
            return like_collect;
        }

        public void setLike_collect(Integer like_collect) {
            this.like_collect = like_collect;
        }
    }

    /**
     * createtime is in seconds; article may be null.
     */
    public static class DataBean {

        /**
         * Seconds, so multiply by 1000 before using it with millisecond APIs such as
         * java.util.Date; for example 1700000000 s becomes 1700000000000 ms.
         */
        private long createtime;
        private String content;
        private ArticleBean article;

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public void setArticle(ArticleBean article) {
            this.article = article;
        }

        /**
         * Holds only the title, unlike MsgBean's article, which also has id, category and content.
         */
        public static class ArticleBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
