package com.selsavex.zixun.ui.qjaccount.value;

/**
 * Mutable holder for one int value.
 */
public class IntHolderB {
    int value;

    public IntHolderB(int value) {
        super();
        this.value = value;
    }
}
