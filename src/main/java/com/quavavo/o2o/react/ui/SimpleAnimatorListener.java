/*
 * Every callback has an empty body, so a subclass or an anonymous class overrides only the ones it
 * needs and gets no-ops for the rest.
 */
package com.quavavo.o2o.react.ui;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener that does nothing; a refresher's animation overrides what it needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
