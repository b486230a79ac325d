/*
 * Each method builds a new AnimatorSet on the given view with the shared 200 ms duration, which
 * the set applies to every child animation; callers start it themselves. fadeIn and fadeOut
 * animate alpha and both scales together, and expand and collapse both run through one private
 * resize that drives the layout height.
 */
package com.selsavex.zixun;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The floating buttons' animations: fade a button in or out, grow a container to a height or
 * shrink it to nothing. The sets are returned unstarted.
 */
public final class AnimatorFactory {
    private static final long DURATION = 200L;

    private AnimatorFactory() {
    }

    public static AnimatorSet fadeIn(View view) {
        AnimatorSet set = new AnimatorSet();
        // Begins at alpha 0 and half scale whatever the view shows now, so a fade in started
        // during a fade out restarts from hidden.
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    public static AnimatorSet fadeOut(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.5f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.5f));
        set.setDuration(DURATION);
        return set;
    }

    /**
     * Always starts from a height of 0: expand(view, 300) sets heights rising from 0 to 300 over
     * 200 ms.
     */
    public static AnimatorSet expand(View view, int height) {
        return resize(view, 0, height);
    }

    public static AnimatorSet collapse(View view, int height) {
        // Ends with a height of 0 but leaves the view's visibility as it was.
        return resize(view, height, 0);
    }

    private static AnimatorSet resize(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A view with no layout params yet skips every frame, and its height is left
            // unchanged.
            if (lp != null) {
                lp.height = (int) a.getAnimatedValue();
                // Setting the params again is what makes the view request a new layout with the
                // new height.
                view.setLayoutParams(lp);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(DURATION);
        return set;
    }
}
