/*
 * Adds no behaviour to LottieAnimationView; its three constructors only pass through, so the
 * animation and its playback are set by whoever inflates or drives the view.
 */
package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The app's animated loading indicator: a Lottie animation view that the loading views start,
 * pause and resume with their own visibility.
 */
public class JiaProgressBar extends LottieAnimationView {

    public JiaProgressBar(Context context) {
        super(context);
    }

    public JiaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
