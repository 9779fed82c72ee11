package com.zenravik.notesinpen.bean.rank;

/**
 * One row of a ranking: a pen brand or an ink type with its count.
 */
public class RankBean {

    /**
     * A row fills either brand or ink_type, depending on the ranking, so expect the other one to
     * be null.
     */
    private int total_num;
    private String brand;
    private String ink_type;

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getInk_type() {
        return ink_type;
    }

    public void setInk_type(String ink_type) {
        this.ink_type = ink_type;
    }
}
