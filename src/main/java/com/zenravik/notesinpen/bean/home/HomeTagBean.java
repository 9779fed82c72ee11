package com.zenravik.notesinpen.bean.home;

/**
 * A group header in the pen list.
 */
public class HomeTagBean {

    private String title;

    /**
     * This is the only constructor, so there is no no-argument one.
     */
    public HomeTagBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
