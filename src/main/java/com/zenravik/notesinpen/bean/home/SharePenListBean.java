package com.zenravik.notesinpen.bean.home;

import java.util.List;

/**
 * Pairs two int totals, total_pen and shared_total_pen, with a list of HomeBean items. The ints
 * read 0 until set, while the list stays null.
 */
public class SharePenListBean {
    private int total_pen;
    private int shared_total_pen;
    private List<HomeBean> list;

    public int getTotal_pen() {
        return total_pen;
    }

    public void setTotal_pen(int total_pen) {
        this.total_pen = total_pen;
    }

    public int getShared_total_pen() {
        return shared_total_pen;
    }

    public void setShared_total_pen(int shared_total_pen) {
        this.shared_total_pen = shared_total_pen;
    }

    public List<HomeBean> getList() {
        return list;
    }

    public void setList(List<HomeBean> list) {
        this.list = list;
    }
}
