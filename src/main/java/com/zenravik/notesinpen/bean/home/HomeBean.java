/*
 * Models one pen as exchanged with the server, plus three transient fields filled in by the client
 * for display. Server fields are plain values with getters and setters, and share_pen leads
 * through SharePenBean to another HomeBean, so pens can nest. after6M has two getters, isAfter6M
 * and getAfter6M, which return the same field.
 */
package com.zenravik.notesinpen.bean.home;

/**
 * A pen. status is "normal" (in use), "hidden" (cleaned) or anything else (unused);
 * updatetime and buytime are in seconds; share_pen is null when the pen is not shared.
 * The transient fields are set by the client only and never go to or come from JSON.
 */
public class HomeBean {

    private int id;
    private String brand;
    private String type;
    private String color;
    private String ink_type;
    private String ink_color;
    private String img;
    /**
     * Compare with the literal first, as "normal".equals(status), so a null status lands in the
     * other group instead of throwing NullPointerException.
     */
    private String status;
    /**
     * An int switch rather than a boolean; 0 when missing.
     */
    private int daily_switch;
    private String capacity;
    private int ink_count;
    private int clean_count;
    private int replace_ink_count;
    /**
     * Seconds; multiply by 1000 for millisecond APIs. It reads 0 when missing.
     */
    private long updatetime;
    private String brief_review;
    /**
     * Held as text although it is a count of seconds, so Long.parseLong is needed before
     * arithmetic, and it throws NumberFormatException on null or non-numeric text.
     */
    private String buytime;
    /**
     * Text, not a number; parse it before doing any arithmetic.
     */
    private String price;
    private SharePenBean share_pen;
    /**
     * Being transient, this field and the two below are lost in any JSON or Java serialization
     * round trip, and they read null or false after a fresh load until the client sets them again.
     */
    private transient String updatetime_text;
    private transient boolean showTap;
    private transient boolean after6M;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getInk_type() {
        return ink_type;
    }

    public void setInk_type(String ink_type) {
        this.ink_type = ink_type;
    }

    public String getInk_color() {
        return ink_color;
    }

    public void setInk_color(String ink_color) {
        this.ink_color = ink_color;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDaily_switch() {
        return daily_switch;
    }

    public void setDaily_switch(int daily_switch) {
        this.daily_switch = daily_switch;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public int getInk_count() {
        return ink_count;
    }

    public void setInk_count(int ink_count) {
        this.ink_count = ink_count;
    }

    public int getClean_count() {
        return clean_count;
    }

    public void setClean_count(int clean_count) {
        this.clean_count = clean_count;
    }

    public int getReplace_ink_count() {
        return replace_ink_count;
    }

    public void setReplace_ink_count(int replace_ink_count) {
        this.replace_ink_count = replace_ink_count;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getBrief_review() {
        return brief_review;
    }

    public void setBrief_review(String brief_review) {
        this.brief_review = brief_review;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public SharePenBean getShare_pen() {
        return share_pen;
    }

    public void setShare_pen(SharePenBean share_pen) {
        this.share_pen = share_pen;
    }

    public String getUpdatetime_text() {
        return updatetime_text;
    }

    public void setUpdatetime_text(String updatetime_text) {
        this.updatetime_text = updatetime_text;
    }

    public boolean isShowTap() {
        return showTap;
    }

    public void setShowTap(boolean showTap) {
        this.showTap = showTap;
    }

    public boolean isAfter6M() {
        return after6M;
    }

    public void setAfter6M(boolean after6M) {
        this.after6M = after6M;
    }

    /**
     * Returns the same value as isAfter6M; because both accessors exist, a reader of bean
     * properties may pick either one.
     */
    public boolean getAfter6M() {
        return after6M;
    }
}
