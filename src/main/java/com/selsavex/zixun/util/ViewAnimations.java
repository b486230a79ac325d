/*
 * Factory methods that build, but do not start, AnimatorSets for a view; the caller starts them.
 * scaleIn and scaleOut animate both scale axes together. expandWithFade and collapseWithFade pair
 * a layout-height animation with an alpha fade played at the same time.
 */
package com.selsavex.zixun.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimations{
    public ViewAnimations() {
    }

    /**
     * Scales from half size to full. scaleOut shrinks from full to 0.3 and leaves the view at that
     * scale when it ends. Neither sets a duration, so both use the animator default.
     */
    public static AnimatorSet scaleIn(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator bouncerAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);

        ObjectAnimator bouncerAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);

       animatorSet.playTogether(bouncerAnimatorY, bouncerAnimatorX);
        return  animatorSet;
    }

    public static AnimatorSet scaleOut(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator bouncerAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f,  0.3f);

        ObjectAnimator bouncerAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f,  0.3f);

        animatorSet.playTogether(bouncerAnimatorY, bouncerAnimatorX);
        return  animatorSet;
    }

    /**
     * The height animator runs 800 ms from 0 to targetHeight and writes each value into the view's
     * LayoutParams, which must therefore be non-null. The alpha fade has no duration set and uses
     * the default, so it finishes before the height does.
     */
    public static AnimatorSet expandWithFade(final View view, final int targetHeight) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(800);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        final ValueAnimator finalAnimator = animator;
        // After the first run all listeners are removed, so restarting the returned set later
        // changes alpha only, not height.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                    finalAnimator.removeAllUpdateListeners();
                    finalAnimator.removeAllListeners();

            }
        });

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha",0.3f,1f);

        animatorSet.playTogether(fadeAnimator, animator);

        return animatorSet;
    }

    /**
     * Mirror of expandWithFade: height goes from targetHeight to 0 and alpha from 1 to 0.3, so the
     * view ends with zero height but not fully transparent.
     */
    public static AnimatorSet collapseWithFade(final View view, final int targetHeight) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofInt(targetHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(800);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        final ValueAnimator finalAnimator = animator;
        // As in expandWithFade, listeners are dropped on end, so a replay of this set no longer
        // changes the height.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                finalAnimator.removeAllUpdateListeners();
                finalAnimator.removeAllListeners();

            }
        });

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha",1f,0.3f);

        animatorSet.playTogether(fadeAnimator, animator);

        return  animatorSet;
    }
}
