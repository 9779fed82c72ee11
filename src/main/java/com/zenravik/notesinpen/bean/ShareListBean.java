package com.zenravik.notesinpen.bean;

import com.zenravik.notesinpen.bean.home.SharePenBean;

import java.util.List;

/**
 * Groups an int id, an ArticleInfoBean.UserBean user and a list of SharePenBean items. The setters
 * store the references as given, so callers share the same list object.
 */
public class ShareListBean {

    private int id;
    private ArticleInfoBean.UserBean user;
    private List<SharePenBean> share;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArticleInfoBean.UserBean getUser() {
        return user;
    }

    public void setUser(ArticleInfoBean.UserBean user) {
        this.user = user;
    }

    public List<SharePenBean> getShare() {
        return share;
    }

    public void setShare(List<SharePenBean> share) {
        this.share = share;
    }

}
