package com.selsavex.zixun.ui.qjaccount.value;

/**
 * Mutable holder for one int value.
 */
public class IntHolderD {
    int value;

    public IntHolderD(int value) {
        super();
        this.value = value;
    }
}
