/*
 * An event carrying a tab index and the count that tab's page reported; both fields are public and
 * mutable.
 */
package com.selsavex.zixun;

/**
 * A list page of the user's publications reported its count; the tab with that index shows it.
 */
public class PageChangeEvent {
    /**
     * The tab whose page reported the count.
     */
    public int index;
    public int count;

    public PageChangeEvent(int index, int count) {
        this.index = index;
        this.count = count;
    }
}
