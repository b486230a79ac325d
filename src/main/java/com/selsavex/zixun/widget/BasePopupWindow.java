/*
 * Sets every popup up in its constructor through initBasePopupWindow, which a subclass may
 * override. It keeps the context it was made with for getContext.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The app's popup windows: full width and as tall as their content, closed by a tap outside or
 * the back key. A subclass may set itself up differently in initBasePopupWindow().
 */
public class BasePopupWindow extends PopupWindow {
    private final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        // Called from the constructor, so an override runs before the subclass's own fields are
        // initialised and must not rely on them.
        initBasePopupWindow();
    }

    protected void initBasePopupWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the content view shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public Context getContext() {
        return context;
    }
}
