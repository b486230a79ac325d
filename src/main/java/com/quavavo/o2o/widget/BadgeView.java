/*
 * A TextView badge drawn over a target view. The first show attaches it, either inside a
 * FrameLayout target or by wrapping the target in a new FrameLayout that takes its place, and then
 * makes it visible. hide only changes visibility and leaves the badge attached.
 */
package com.quavavo.o2o.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small badge (a dot or a count) over the top right corner of a target view; hidden until
 * show().
 */
public class BadgeView extends TextView {
    private final View target;
    /**
     * Set once the badge is in the hierarchy, so repeated show calls never add it twice.
     */
    private boolean attached;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setTextColor(0xFFFFFFFF);
        setVisibility(GONE);
    }

    /** Horizontal and vertical distance from the target's top right corner, in pixels. */
    public void setBadgeMargin(int horizontal, int vertical) {
        // The margins count inward from the top right. setBadgeMargin(8, 4) puts the badge 8px in
        // from the right edge and 4px below the top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.rightMargin = horizontal;
        lp.topMargin = vertical;
        setLayoutParams(lp);
    }

    public void show() {
        attach();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * True whenever the visibility is VISIBLE, without looking at the parents.
     */
    public boolean isShown() {
        return getVisibility() == VISIBLE;
    }

    /** Puts the badge into the target when the target is a container, else beside it in a frame. */
    private void attach() {
        if (attached || target == null) {
            return;
        }
        if (target instanceof FrameLayout) {
            attached = true;
            ((FrameLayout) target).addView(this);
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target that is not yet in a layout can't be wrapped. Nothing is attached, and a later
        // show tries again.
        if (parent == null) {
            return;
        }
        attached = true;
        // The frame takes the target's index and layout params, so it fills exactly the spot the
        // target had.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target);
        frame.addView(this);
        parent.addView(frame, index, lp);
    }
}
