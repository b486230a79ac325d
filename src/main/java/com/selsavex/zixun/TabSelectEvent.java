/*
 * Carries the reported count in a public mutable field.
 */
package com.selsavex.zixun;

/**
 * A tab of the questions page reported its count; the page's tab badge shows it.
 */
public class TabSelectEvent {
    public int count;

    public TabSelectEvent(int count) {
        this.count = count;
    }
}
