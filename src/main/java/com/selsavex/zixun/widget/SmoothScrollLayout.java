/*
 * Builds one TextView per line as children of a ViewFlipper and lets the flipper's timer advance
 * them every three seconds. Each change slides the old line up and out while the new one rises
 * from below over half a second. setData always stops the timer and clears the children before
 * adding new ones, and restarts the timer only when the line count reaches startScrollCount.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A strip that shows one line of text at a time and, once it holds enough lines, slides them up
 * one after another (the comments over a 3D picture).
 */
public class SmoothScrollLayout extends ViewFlipper {

    private static final int INTERVAL_MILLIS = 3000;
    private static final int SLIDE_MILLIS = 500;

    /** The number of lines from which the strip starts sliding; fewer lines stand still. */
    private int startScrollCount = 1;

    public SmoothScrollLayout(Context context) {
        this(context, null);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MILLIS);
        // Offsets are fractions of the child's own height: the incoming line moves from one height
        // below to its place, and the outgoing one from its place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_MILLIS);
        return animation;
    }

    public void setStartScrollCount(int startScrollCount) {
        this.startScrollCount = startScrollCount;
    }

    /** The strip stops sliding (it is hidden). */
    public void stopScroll() {
        stopFlipping();
    }

    /** Replaces the lines shown, from the first one. */
    public void setData(List<CharSequence> lines) {
        // Stopping before removing the views keeps the timer from flipping through children that
        // are being replaced.
        stopFlipping();
        removeAllViews();
        // A null list leaves the strip empty and still.
        if (lines == null) {
            return;
        }
        for (CharSequence line : lines) {
            TextView textView = new TextView(getContext());
            textView.setText(line);
            textView.setTextSize(13);
            textView.setMaxLines(2);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With the default of 1, any non-empty list starts the timer, even a list of one line.
        if (lines.size() >= startScrollCount) {
            startFlipping();
        }
    }
}
