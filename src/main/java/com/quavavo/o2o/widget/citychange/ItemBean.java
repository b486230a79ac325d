/*
 * Holds an id and a title, both set only by the constructor and read through getters; neither is
 * checked for null.
 */
package com.quavavo.o2o.widget.citychange;

/**
 * One entry of a picker wheel: its id and the title shown.
 */
public class ItemBean {
    private String id;
    private String title;

    public ItemBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
