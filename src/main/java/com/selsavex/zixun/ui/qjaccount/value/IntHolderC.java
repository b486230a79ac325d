package com.selsavex.zixun.ui.qjaccount.value;

/**
 * Mutable holder for one int value.
 */
public class IntHolderC {
    int value;

    public IntHolderC(int value) {
        super();
        this.value = value;
    }
}
