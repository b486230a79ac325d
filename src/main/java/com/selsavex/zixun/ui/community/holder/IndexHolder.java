package com.selsavex.zixun.ui.community.holder;

/**
 * Holds one int value fixed at construction; there is no setter, so the value only changes through
 * the package-visible field.
 */
public class IndexHolder{


    public int getValue() {
        return value;
    }

    int value;

    public IndexHolder(int value) {
        this.value = value;
    }
}
