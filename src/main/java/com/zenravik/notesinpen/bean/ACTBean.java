package com.zenravik.notesinpen.bean;

/**
 * Result of a like or collect toggle: act is "add" or "del".
 */
public class ACTBean {

    /**
     * Compare as "add".equals(act), so a null act does not throw.
     */
    private String act;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }
}
