package com.m7.imkfsdk.chat.holder;

import android.view.View;

/**
 * Stand-in for the 7moor customer-service UI kit's row holder (IM UI kit, not on Maven Central):
 * the row's view and its kind.
 */
public class BaseHolder {
    public int type;
    protected View baseView;

    public BaseHolder(int type) {
        this.type = type;
    }

    public BaseHolder initBaseHolder(View baseView) {
        this.baseView = baseView;
        return this;
    }

    public View getBaseView() {
        return baseView;
    }
}
