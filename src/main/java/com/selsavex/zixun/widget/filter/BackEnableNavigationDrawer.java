package com.selsavex.zixun.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Vertical drawer that does not consume the back key and ignores touches while its top drawer is
 * closed.
 */
public class BackEnableNavigationDrawer extends VerticalDrawerLayout {

    public BackEnableNavigationDrawer(Context context) {
        super(context);
    }

    public BackEnableNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEnableNavigationDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key events return false so the back press passes on to the host instead of being
        // handled here.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the top drawer is closed, touches return false without reaching the drawer, so
        // views beneath it get them.
        return isDrawerOpen(Gravity.TOP) && super.onTouchEvent(ev);
    }

}
