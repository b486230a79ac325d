package com.selsavex.zixun.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavavo.o2o.R;

/**
 * Loading page that loops a sweep of the ray image across the slogan, pausing DELAY_TIME between
 * passes.
 */
public class JiaLoadingView extends RelativeLayout {

    private static final long DELAY_TIME = 400;
    private static final long DURATION_TIME = 700;

    private ImageView mRayView, mSloganView;

    private ObjectAnimator animator;

    private Animator.AnimatorListener listener;

    private long currentPlayTime;

    final private Runnable mRunnable = new Runnable() { //这是一个Runnable对象
        @Override
        public void run() {
                start();
        }
    };

    public JiaLoadingView(Context context) {
        super(context);
        initView();
    }

    public JiaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JiaLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_page, this);
        mRayView = (ImageView) rootView.findViewById(R.id.ray);
        mSloganView = (ImageView) rootView.findViewById(R.id.slogan);
        // Posted so that start() runs after layout, when the measured widths used as animation
        // bounds are non-zero.
        post(mRunnable);
    }

    private void start() {
            if (animator == null) {
                // Travels from half the ray width to the slogan width plus half the ray width,
                // e.g. ray 100 and slogan 400 give 50 to 450.
                animator = ObjectAnimator.ofFloat(mRayView, "translationX",
                        mRayView.getMeasuredWidth() / 2, mSloganView.getMeasuredWidth() + mRayView.getMeasuredWidth() / 2);
                animator.setDuration(DURATION_TIME);
                animator.setStartDelay(DELAY_TIME);
                listener = new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Restarting in onAnimationEnd makes the loop endless, with a 400ms gap
                        // each time.
                        animator.setStartDelay(DELAY_TIME);
                        animator.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                };
                animator.addListener(listener);
            }
            animator.start();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Before KitKat there is no pause/resume, so the play time is saved and the animation
        // cancelled. Cancel still fires onAnimationEnd, so the listener restarts it.
        if (visibility == INVISIBLE || visibility == GONE) {

            if (animator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    animator.pause();
                } else {
                    animatorPause();
                }
            }
        } else {

            if (animator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    animator.resume();
                } else {
                    animatorResume();
                }
            }
        }
    }

    private void animatorResume() {
        animator.start();
        // Seeks back to the saved position after restarting.
        animator.setCurrentPlayTime(currentPlayTime);
    }

    public void animatorPause() {
        currentPlayTime = animator.getCurrentPlayTime();
        animator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners are removed after end(), so end() still fires the restart listener once
            // before it is cleared.
            animator.end();
            animator.removeAllListeners();
            // Only runs when the animator exists, so a start post still pending is not removed if
            // the view detaches before it runs.
            removeCallbacks(mRunnable);
        }

    }
}
