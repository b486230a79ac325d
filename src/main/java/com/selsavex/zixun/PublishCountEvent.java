/*
 * Carries a tab index and a count as two plain public ints.
 */
package com.selsavex.zixun;

/** A list of the user's posts reported its total; index tells which tab shows it. */
public class PublishCountEvent {
    public int index;
    public int count;

    public PublishCountEvent(int index, int count) {
        this.index = index;
        this.count = count;
    }
}
