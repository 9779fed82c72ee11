/*
 * Carries the five text properties of a pen to add, with plain getters and setters and no checks;
 * any field left unset stays null.
 */
package com.zenravik.notesinpen.bean;

/**
 * A pen to add, turned into the JSON body of the add request; every non-null field is sent.
 */
public class PenBean {

    /**
     * The five field names and types match the same-named String fields of HomeBean.
     */
    private String brand;
    private String type;
    private String color;
    private String ink_type;
    private String ink_color;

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
}
