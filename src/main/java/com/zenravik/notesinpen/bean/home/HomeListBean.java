package com.zenravik.notesinpen.bean.home;

import java.util.List;

/**
 * Holds two HomeBean lists under the fields 日用钢笔 and 我的钢笔. Each list is stored and returned by its
 * getter and setter unchanged.
 */
public class HomeListBean {

    private List<HomeBean> 日用钢笔;
    private List<HomeBean> 我的钢笔;

    public List<HomeBean> get日用钢笔() {
        return 日用钢笔;
    }

    public void set日用钢笔(List<HomeBean> list) {
        this.日用钢笔 = list;
    }

    public List<HomeBean> get我的钢笔() {
        return 我的钢笔;
    }

    public void set我的钢笔(List<HomeBean> list) {
        this.我的钢笔 = list;
    }

}
