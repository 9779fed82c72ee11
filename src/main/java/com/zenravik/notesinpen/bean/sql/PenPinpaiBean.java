package com.zenravik.notesinpen.bean.sql;

import org.litepal.crud.LitePalSupport;

import java.util.Objects;

/**
 * A pen brand kept locally; two beans are equal when their names are.
 */
public class PenPinpaiBean extends LitePalSupport {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses getClass() rather than instanceof, so a pen brand never equals an ink brand of the same
     * name. The LitePal row id takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(name, ((PenPinpaiBean) o).name);
    }

    /**
     * Built from name only, to match equals. Changing name while the bean sits in a HashSet loses
     * the entry.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
