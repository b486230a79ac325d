/*
 * Base for popups whose content comes from a layout. The constructor inflates the subclass's
 * layout, sets it as content, then sizes and configures the window. It then hands the root view to
 * the subclass's initView, and only after that wires the tap-to-close listener.
 */
package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: the subclass names the layout and binds its views in initView;
 * full width, as tall as its content, closed by a tap outside, and by a tap on it unless the
 * subclass turns that off.
 */
public abstract class CustomPopupWindow extends PopupWindow {
    protected Context mContext;
    protected View mRootView;

    public CustomPopupWindow(Context context) {
        super(context);
        mContext = context;
        // getLayoutResId, initView and isCanClickAutoDismiss are called from this constructor,
        // before the subclass's own field initialisers and constructor body have run, so they must
        // not depend on subclass fields. Inflating with no parent means the root's own layout
        // width and height are not applied; the window size set below governs.
        mRootView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A colour of 0 is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        initView(mRootView);
        if (isCanClickAutoDismiss()) {
            // Set after initView, so this listener replaces any click listener initView put on the
            // root view itself.
            mRootView.setOnClickListener(v -> dismiss());
        }
    }

    /** Whether a tap on the popup closes it. */
    protected boolean isCanClickAutoDismiss() {
        return true;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View rootView);
}
