package com.quavavo.o2o.react.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.view.ReactViewGroup;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.widget.ScrollImageView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pull-to-refresh container whose header sits above the single scrollable child and is hidden by
 * scrolling this view down by the header height; scrollY equals header height when idle, 0 when
 * the header is fully shown, and goes negative while over-pulling.
 */
@SuppressLint("ViewConstructor")
public class QJRefresher extends LinearLayout {
    private AnimationDrawable actionImage;
    private ScrollImageView backgroundImage;
    private ImageView sunImage;
    private RotateAnimation sunAnim;
    private OnRefreshListener mOnRefreshListener;

    protected View mHeaderView;
    private State mState = State.IDLE;

    private View mTarget;
    private LayoutInflater mInflater;
    private ValueAnimator pullAnimator;

    private int mLastMotionY;
    private int mHeaderViewHeight;
    private int mTouchSlop;
    private AtomicBoolean isRefreshing = new AtomicBoolean(false);

    public QJRefresher(ReactContext context) {
        super(context);
        initView(context);
    }

    /**
     * Accepts only one child after the header. A React child is put at index 1, below the header,
     * and the scrollable found in it is what gets checked for scroll-up. Any further child is
     * dropped with a warning.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mTarget != null) {
            Log.w("QJRefresh", "only one child can add");
            return;
        }

        if (child instanceof ReactViewGroup) {
            // This can be null when the React group has no ScrollView, ListView or RecyclerView as
            // a direct child. canChildScrollUp would then be called with a null target.
            mTarget = findScrollable(child);
            index = 1;
        } else if (child instanceof ReactScrollView) {
            mTarget = child;
            index = 1;
        }

        super.addView(child, index, params);
    }

    /**
     * Searches direct children only and returns the first scrollable match, or null if none is
     * found.
     */
    private View findScrollable(View v) {
        View content = null;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int idx = 0; idx < vg.getChildCount(); idx++) {
                if (vg.getChildAt(idx) instanceof ScrollView
                        || vg.getChildAt(idx) instanceof ListView
                        || vg.getChildAt(idx) instanceof RecyclerView) {
                    content = vg.getChildAt(idx);
                    break;
                }
            }
        }
        return content;
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mInflater = LayoutInflater.from(context);
        // init the layout
        setClipToPadding(false);
        setClipChildren(false);
        // The header is added while mTarget is still null, so it takes index 0 and the one-child
        // guard does not block it.
        addHeaderView();
    }

    private void addHeaderView() {
        // header view which contains the refresh header.
        mHeaderView = mInflater.inflate(R.layout.layout_main_refresh_header, this, false);
        backgroundImage = (ScrollImageView) mHeaderView.findViewById(R.id.backImage);
        sunImage = (ImageView) mHeaderView.findViewById(R.id.ic_sun);
        ImageView mIcon = (ImageView) mHeaderView.findViewById(R.id.ic_p);
        // The icon background must be an AnimationDrawable, or this cast throws when the view is
        // built.
        actionImage = (AnimationDrawable) mIcon.getBackground();
        addView(mHeaderView);

        // One full turn every 2720 ms, repeated forever. It is started lazily by
        // checkAnimationState while the user pulls.
        sunAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sunAnim.setInterpolator(new LinearInterpolator());
        sunAnim.setDuration(2720);
        sunAnim.setFillAfter(true);
        sunAnim.setRepeatMode(Animation.RESTART);
        sunAnim.setRepeatCount(Animation.INFINITE);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        // 进行高度调整
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() + mHeaderViewHeight, MeasureSpec.AT_MOST));
        // Hides the header after a measure only while idle, so a relayout during a pull or a
        // refresh keeps it in place.
        if (mState == State.IDLE) {
            setScrollY(mHeaderViewHeight);
        }
    }


    /**
     * Returns true when the target can still scroll toward its top, in which case a downward drag
     * belongs to the child and is not taken as a pull.
     */
    public boolean canChildScrollUp() {
        if (mTarget == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView
                        .getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(mTarget, -1) || mTarget.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(mTarget, -1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // 如果正在刷新,继续让父类处理
        if (!isEnabled() || mState != State.IDLE) {
            return super.onInterceptTouchEvent(ev);
        }
        int pointerY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = pointerY;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = pointerY - mLastMotionY;
                // 值比较小的时候直接当成点击事件
                if (Math.abs(diff) < mTouchSlop * 1.5f || diff <= 0 || canChildScrollUp()) {
                    break;
                }
                mState = State.PULL;
                intercept = true;
                // Tells React Native that a native gesture has taken over, so its JS touch
                // handling does not also act on this drag.
                NativeGestureUtil.notifyNativeGestureStarted(this, ev);
                break;
            default:
                break;
        }
        if (!intercept) {
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mState != State.PULL) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int pointerY = (int) event.getRawY();
                int deltaY = pointerY - mLastMotionY;
                // 处理界面动画
                prepareToRefresh(deltaY);
                mLastMotionY = pointerY;
                // 记住当前正在拖动
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mState == State.PULL) {
                    checkPullState();
                }
                return false;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // 当拖动过程已经结束,处理是否需要进行刷新
    private void checkPullState() {
        // 拖动足够的距离,就开始刷新
        if (getScrollY() <= 0) {
            startPullRefresh();
        } else {
            resetPullRefresh();
        }
    }

    /**
     * Moves the header to fully shown (scrollY 0) over 100 ms and calls the listener when it
     * arrives. If the animation is cancelled, everything returns to IDLE with the header hidden,
     * and the listener is not called.
     */
    private synchronized void startPullRefresh() {
        if (mState != State.REFRESH) {
            // resetAnimationPosition overwrites this with ANIM right away, and nothing in this
            // class sets REFRESH again. This guard therefore does not stop a second start.
            mState = State.REFRESH;
            resetAnimationPosition(0.f, 100, new SimpleAnimatorListener() {
                private boolean mCancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCancelled = true;
                    setScrollY(mHeaderViewHeight);
                    mState = State.IDLE;
                    pullAnimator = null;
                    set_IsRefreshing(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mCancelled) {
                        return;
                    }
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                    pullAnimator = null;
                }
            });
            set_IsRefreshing(true);
        }
    }

    /**
     * Hides the header over 300 ms and stops the header animations. It does nothing when the state
     * is already IDLE.
     */
    private synchronized void resetPullRefresh() {
        if (mState != State.IDLE) {
            set_IsRefreshing(false);
            resetAnimationPosition(mHeaderViewHeight, 300, new SimpleAnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (getScrollY() != mHeaderViewHeight) {
                        setScrollY(mHeaderViewHeight);
                    }
                    set_IsRefreshing(false);
                    checkAnimationState(false);
                    mState = State.IDLE;
                    pullAnimator = null;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    checkAnimationState(false);
                    mState = State.IDLE;
                    pullAnimator = null;
                }
            });
        }
    }

    // 提供动画自动将Header高度设置成目标值, 用于提供释放后的回弹效果和下拉刷新Complete的动画
    private synchronized void resetAnimationPosition(float targetY, long duration, Animator.AnimatorListener l) {
        if (pullAnimator != null) {
            pullAnimator.cancel();
            pullAnimator = null;
        }

        mState = State.ANIM;

        pullAnimator = ValueAnimator.ofFloat(getScrollY(), targetY);
        pullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (Float) animation.getAnimatedValue();
                updateAnim(val);
            }
        });
        pullAnimator.addListener(l);
        pullAnimator.setDuration(duration);
        pullAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        pullAnimator.start();
    }

    // 当发生下拉时的动画处理
    private void prepareToRefresh(int deltaY) {
        checkAnimationState(true);
        // The finger moves about twice as far as the content. For example, a 100 px drag changes
        // scrollY by 45 px.
        float resistanceRatio = 0.45f;
        updateAnim(getScrollY() - deltaY * resistanceRatio);
    }

    private void checkAnimationState(boolean start) {
        if (start) {
            if (sunImage.getAnimation() == null) {
                sunImage.startAnimation(sunAnim);
            }
            if (!actionImage.isRunning()) {
                actionImage.start();
            }
            if (!backgroundImage.isRunning()) {
                backgroundImage.start();
            }
        } else {
            if (sunImage.getAnimation() != null) {
                sunImage.clearAnimation();
            }
            if (actionImage.isRunning()) {
                actionImage.stop();
            }
            if (backgroundImage.isRunning()) {
                backgroundImage.stop();
            }
        }
    }

    private void updateAnim(float val) {
        float newTopMargin = val;
        // Clamps scrollY to the range from -height/3 (the deepest over-pull) to headerHeight (the
        // header hidden). For example, with a height of 900 and a header of 120, scrollY stays
        // between -300 and 120.
        newTopMargin = Math.min(newTopMargin, mHeaderViewHeight);
        newTopMargin = Math.max(newTopMargin, -getHeight() / 3);
        setScrollY(Math.round(newTopMargin));
        postInvalidate();
    }

    /**
     * Entry point from React. It acts only when the requested state differs from the current flag,
     * so repeated calls with the same value do nothing.
     */
    public void setRefreshing(boolean isRefreshing) {
        Log.d("React", "setRefreshing to " + isRefreshing + " << " + this.isRefreshing.get());
        if (isRefreshing != this.isRefreshing.get()) {
            if (isRefreshing) {
                startPullRefresh();
            } else {
                resetPullRefresh();
            }
            Log.d("React", "setRefreshing is " + isRefreshing + " == " + this.isRefreshing.get());
        }
    }

    private synchronized void set_IsRefreshing(boolean isRefreshing) {
        Log.d("React", "set isRefreshing to " + isRefreshing);
        this.isRefreshing.set(isRefreshing);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        mOnRefreshListener = l;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    enum State {
        IDLE,
        PULL,
        REFRESH,
        ANIM,
    }


}
