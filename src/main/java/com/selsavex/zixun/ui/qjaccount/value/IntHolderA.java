package com.selsavex.zixun.ui.qjaccount.value;

/**
 * Mutable holder for one int value.
 */
public class IntHolderA {
    int value;

    public IntHolderA(int value) {
        super();
        this.value = value;
    }
}
