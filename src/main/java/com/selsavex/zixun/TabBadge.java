/*
 * An immutable holder: the count is fixed when the badge is made and is read through getNumber.
 */
package com.selsavex.zixun;

/** A count shown on a tab of a vertical tab bar (0: none). */
public class TabBadge {
    private final int number;

    public TabBadge(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
