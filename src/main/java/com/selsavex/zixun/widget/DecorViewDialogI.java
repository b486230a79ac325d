package com.selsavex.zixun.widget;

/**
 * 用于将dialog 的内容插入到Activity 的界面中
 */

public interface DecorViewDialogI {
    /**
     * Implementations put their view into the Activity's own layout rather than opening a separate
     * window.
     */
    void show();

    void dismiss();

    boolean isShowing();
}
