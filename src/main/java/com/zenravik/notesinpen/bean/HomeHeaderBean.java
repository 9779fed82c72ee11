package com.zenravik.notesinpen.bean;

/**
 * Carries three boxed Integer values, after, total and can; each stays null until set, rather than
 * defaulting to zero.
 */
public class HomeHeaderBean {

    private Integer after;
    private Integer total;
    private Integer can;

    public Integer getAfter() {
        return after;
    }

    public void setAfter(Integer after) {
        this.after = after;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCan() {
        return can;
    }

    public void setCan(Integer can) {
        this.can = can;
    }
}
