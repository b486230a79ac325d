/*
 * Same shape as PageChangeEvent: a public, mutable tab index and count.
 */
package com.selsavex.zixun;

/** A page of the user's publications (by its tab index) reported its count. */
public class PagerEvent {
    public int index;
    public int count;

    public PagerEvent(int index, int count) {
        this.index = index;
        this.count = count;
    }
}
