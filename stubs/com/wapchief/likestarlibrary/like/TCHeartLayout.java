package com.wapchief.likestarlibrary.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Stand-in for LikeStarLibrary's heart layout (com.wapchief.likestarlibrary; UI widget library,
 * not on Maven Central): each like adds a heart, picked at random from the given drawables, that
 * rises from the bottom centre, drifts sideways and fades out over the animation time.
 */
public class TCHeartLayout extends FrameLayout {
    private final Random random = new Random();
    private int[] drawableIds = new int[0];
    private long animalTime = 3000;

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableIds(int[] drawableIds) {
        this.drawableIds = drawableIds != null ? drawableIds : new int[0];
    }

    public void setAnimalTime(long millis) {
        this.animalTime = millis;
    }

    /** Adds one heart. */
    public void addHeart() {
        if (drawableIds.length == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(drawableIds[random.nextInt(drawableIds.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = -Math.max(getHeight(), 1) * 0.8f;
        float drift = (random.nextFloat() - 0.5f) * Math.max(getWidth(), 1) * 0.6f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(animalTime);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }

    /** Adds one heart for a like. */
    public void addFavor() {
        addHeart();
    }
}
