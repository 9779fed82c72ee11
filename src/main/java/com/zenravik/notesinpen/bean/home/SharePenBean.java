package com.zenravik.notesinpen.bean.home;

/**
 * A shared pen; a new empty one marks a pen as selected for sharing.
 */
public class SharePenBean {

    /**
     * Stays null in the empty selection marker, so check it before reading the shared pen.
     */
    private HomeBean pen;

    public HomeBean getPen() {
        return pen;
    }

    public void setPen(HomeBean pen) {
        this.pen = pen;
    }
}
