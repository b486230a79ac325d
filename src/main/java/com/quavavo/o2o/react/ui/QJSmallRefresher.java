package com.quavavo.o2o.react.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.view.ReactViewGroup;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;

/**
 * Variant with an arrow and text header. It rotates the arrow with the pull distance and shows a
 * spinning loader while refreshing.
 */
@SuppressLint("ViewConstructor")
public class QJSmallRefresher extends LinearLayout {
    private OnRefreshListener mOnRefreshListener;

    protected View mHeaderView;
    private ImageView mHeaderArrow;
    private ImageView mHeaderLoading;
    private RotateAnimation refreshingAnim;
    private TextView mHeaderTextView;
    private State mState = State.IDLE;

    private View mTarget;
    private LayoutInflater mInflater;
    private ValueAnimator pullAnimator;

    private int mLastMotionY;
    private int mHeaderViewHeight;
    private int mTouchSlop;
    private boolean isRefreshing = false;

    private boolean mDidLayout = false;

    public QJSmallRefresher(ReactContext context) {
        super(context);
        initView(context);
    }

    /**
     * Replays a setRefreshing call made before the first layout. Before then, the header height is
     * unknown and the animation would have no valid target.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mDidLayout) {
            mDidLayout = true;
            setRefreshing(isRefreshing);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mTarget != null) {
            Log.w("QJSmallRefresh", "only one child can add");
            return;
        }

        // A React child is placed at index 1, under the header, and the scrollable found in it
        // (possibly null) becomes the target checked for scroll-up.
        if (child instanceof ReactViewGroup) {
            mTarget = findScrollable(child);
            index = 1;
        } else if (child instanceof ReactScrollView) {
            mTarget = child;
            index = 1;
        }

        super.addView(child, index, params);
    }

    /**
     * Searches direct children only and returns the first ScrollView, ListView or RecyclerView, or
     * null.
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
        mInflater = LayoutInflater.from(getContext());
        // init the layout
        setClipToPadding(false);
        setClipChildren(false);
        // The header is added while mTarget is null, so it bypasses the one-child check and stays
        // at index 0.
        addHeaderView();
    }

    private void addHeaderView() {
        // header view which contains the refresh header.
        mHeaderView = mInflater.inflate(R.layout.layout_refresh_header, this, false);
        mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.header_arrow);
        mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.header_hint);
        mHeaderLoading = (ImageView) mHeaderView.findViewById(R.id.header_loading);
        mHeaderLoading.setVisibility(View.VISIBLE);
        addView(mHeaderView);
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
                // Lets React Native know that native code now owns this gesture.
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
     * Shows the loader at once, then moves the header fully into view over 100 ms. REFRESH and the
     * listener call happen only if that animation ends normally. If it is cancelled, the header
     * returns to its normal look and is hidden.
     */
    private void startPullRefresh() {
        setRefreshingState();
        resetAnimationPosition(0.f, 100, new SimpleAnimatorListener() {
            private boolean mCancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
                setScrollY(mHeaderViewHeight);
                resetState();
                mState = State.IDLE;
                pullAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled) {
                    return;
                }
                mState = State.REFRESH;
                isRefreshing = true;
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
                pullAnimator = null;
            }
        });
    }

    /**
     * Restores the arrow and the normal hint, then hides the header over 300 ms. Unlike the other
     * refresher, this always runs, even when the state is already IDLE.
     */
    private void resetPullRefresh() {
        resetState();
        resetAnimationPosition(mHeaderViewHeight, 300, new SimpleAnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (getScrollY() != mHeaderViewHeight) {
                    setScrollY(mHeaderViewHeight);
                }
                mState = State.IDLE;
                pullAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mState = State.IDLE;
                pullAnimator = null;
            }
        });
    }

    private void resetState() {
        mHeaderArrow.setVisibility(View.VISIBLE);
        mHeaderLoading.setVisibility(View.GONE);
        mHeaderTextView.setText(R.string.xlistview_header_hint_normal);
        if (refreshingAnim != null) {
            refreshingAnim.cancel();
            refreshingAnim = null;
        }
        postInvalidate();
    }

    private void setRefreshingState() {
        mHeaderArrow.setVisibility(View.GONE);
        mHeaderLoading.setVisibility(View.VISIBLE);
        mHeaderTextView.setText(R.string.xlistview_header_hint_loading);

        // Type 1 is RELATIVE_TO_SELF, so the loader spins about its own center once every 500 ms,
        // without end.
        refreshingAnim = new RotateAnimation(0f, 360.0f, 1, 0.5f, 1, 0.5f);
        refreshingAnim.setRepeatCount(ValueAnimator.INFINITE);
        refreshingAnim.setDuration(500);
        refreshingAnim.setInterpolator(new LinearInterpolator());
        mHeaderLoading.startAnimation(refreshingAnim);

        postInvalidate();
    }

    // 提供动画自动将Header高度设置成目标值, 用于提供释放后的回弹效果和下拉刷新Complete的动画
    private void resetAnimationPosition(float targetY, long duration, Animator.AnimatorListener l) {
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
        float resistanceRatio = 0.45f;
        // With a 0.45 ratio, a 100 px finger drag moves the header by 45 px.
        updateAnim(getScrollY() - deltaY * resistanceRatio);
    }

    private void updateAnim(float val) {
        float newTopMargin = val;
        // Keeps scrollY between -height/3 (maximum over-pull) and headerHeight (header hidden).
        newTopMargin = Math.min(newTopMargin, mHeaderViewHeight);
        newTopMargin = Math.max(newTopMargin, -getHeight() / 3);
        setScrollY(Math.round(newTopMargin));

        // 根据下拉距离旋转箭头, 并切换提示文字
        mHeaderArrow.setRotation(Math.max(0.f, Math.min((1.f - newTopMargin / mHeaderViewHeight) * 180.f, 180f)));
        if (mHeaderArrow.getRotation() == 180.f) {
            mHeaderTextView.setText(R.string.xlistview_header_hint_ready);
        } else {
            mHeaderTextView.setText(R.string.xlistview_header_hint_normal);
        }

        postInvalidate();
    }

    /**
     * Before the first layout, this call only stores the value, which onLayout then replays.
     */
    public synchronized void setRefreshing(boolean newRefresherState) {
        this.isRefreshing = newRefresherState;
        if (!mDidLayout) {
            return;
        }
        if (isRefreshing) {
            startPullRefresh();
        } else {
            resetPullRefresh();
        }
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
