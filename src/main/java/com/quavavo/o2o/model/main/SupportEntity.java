/*
 * Holds one news title as text, with a plain getter and setter and nothing else.
 */
package com.quavavo.o2o.model.main;

/**
 * A line of the home screen's scrolling news: its title.
 */
public class SupportEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
