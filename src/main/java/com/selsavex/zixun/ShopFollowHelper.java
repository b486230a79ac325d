/*
 * Adds a FloatView to the activity's content frame and removes it again. show sizes the view from
 * FloatDataManage's orientation: 160 by 90 dp in landscape, 90 by 160 dp otherwise, placed at the
 * frame's default position. dismiss releases the view and detaches it. init and release only call
 * show and dismiss, so the window can be shown again after a dismiss.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selsavex.zixun.ui.live.floatview.FloatView;

/**
 * The small live window that keeps a live room's stream playing over the shop or designer page
 * the room opened (see {@link FloatDataManage}); its close button posts FinishPageEvent(1).
 */
public class ShopFollowHelper {
    private final Activity activity;
    private FloatView floatView;

    public ShopFollowHelper(Activity activity) {
        this.activity = activity;
    }

    /** Lays the window over the page's content, once. */
    public void show() {
        if (floatView != null) {
            return;
        }
        floatView = new FloatView(activity);
        boolean landscape = FloatDataManage.getInstance().isLandscape();
        int width = ScreenUtils2.dp2px(landscape ? 160f : 90f);
        int height = ScreenUtils2.dp2px(landscape ? 90f : 160f);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(floatView, new FrameLayout.LayoutParams(width, height));
    }

    public void init() {
        show();
    }

    /** Stops the stream and takes the window off the page. */
    public void dismiss() {
        if (floatView == null) {
            return;
        }
        floatView.release();
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        // Clearing the field is what lets a later show add a new window.
        floatView = null;
    }

    public void release() {
        dismiss();
    }
}
