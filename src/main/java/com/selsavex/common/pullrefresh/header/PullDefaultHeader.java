package com.selsavex.common.pullrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.common.R;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.zixun.DrawableUtils;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Default header: a rotating arrow while pulling, a tinted progress bar while refreshing, and a
 * title whose text follows each state.
 */
@Instrumented
public class PullDefaultHeader extends AbsHeader {
    public RotateAnimation rotateUpAnimation;
    public RotateAnimation rotateDownAnimation;

    public ProgressBar progressBar;
    public View arrowView;
    public TextView titleView;
    public int animationDuration = 150;

    public PullDefaultHeader(Context context) {
        super(context);
        init(null);
    }

    public PullDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PullDefaultHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Reacts only when the position crosses the refresh offset, not on every move. With offset
        // 100, last 120 and current 90 it switches back to the pull-down text; with last 90 and
        // current 120 it switches to release. A current position exactly at the offset matches
        // neither branch.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Only while the finger is down and the frame status is 2; other crossings leave the
            // text and arrow as they are.
            if (isUnderTouch && status == 2) {
                setPullDownState(frame, titleView);
                if (arrowView != null) {
                    // Clearing first lets the new rotation start from its own origin rather than
                    // from the middle of the previous one.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateDownAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                setReleaseState(frame, titleView);
                if (arrowView != null) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                }
            }
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideArrow();
        progressBar.setVisibility(View.VISIBLE);
        setRefreshingState(frame, titleView);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideArrow();
        progressBar.setVisibility(View.INVISIBLE);
        setRefreshCompleteState(frame, titleView);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(View.INVISIBLE);
        // The arrow shows upright here, since hideArrow cleared its last rotation.
        arrowView.setVisibility(View.VISIBLE);
        setPrepareState(frame, titleView);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideProgress();
    }

    /**
     * Both animations are built once from animationDuration, so changing the duration later has no
     * effect unless this runs again. fillAfter keeps the arrow flipped after it ends, which is why
     * the down rotation starts at -180.
     */
    public final void initAnimations() {
        rotateUpAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(animationDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(animationDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    public void setRefreshingState(PtrFrameLayout frame, TextView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.cube_ptr_refreshing);
    }

    public void setRefreshCompleteState(PtrFrameLayout frame, TextView titleView) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
    }

    public void setPrepareState(PtrFrameLayout frame, TextView titleView) {
        setPullDownState(frame, titleView);
    }

    public void setPullDownState(PtrFrameLayout frame, TextView titleView) {
        titleView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
            titleView.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
    }

    public void setReleaseState(PtrFrameLayout frame, TextView titleView) {
        // In pull-to-refresh mode the title keeps its pull-down text.
        if (!frame.isPullToRefresh()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.cube_ptr_release_to_refresh);
        }
    }

    public final void hideArrow() {
        // Clearing drops the filled-after rotation so the arrow is upright the next time it is
        // shown.
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
    }

    public void init(AttributeSet attrs) {
        initAnimations();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View header;
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search this header.
        if (!(inflater instanceof LayoutInflater)) {
            header = inflater.inflate(R.layout.pull_to_refresh_default_header, this);
        } else {
            header = XMLParseInstrumentation.inflate(inflater, R.layout.pull_to_refresh_default_header, this);
        }
        arrowView = header.findViewById(R.id.refresh_view_rotate_image);
        titleView = header.findViewById(R.id.refresh_view_header_title);
        progressBar = header.findViewById(R.id.refresh_view_progress_bar);

        Drawable mindeterminateDrawable = progressBar.getIndeterminateDrawable();
        DrawableUtils.tintDrawable(mindeterminateDrawable, Color.parseColor("#afafaf"));
        // Starts with both arrow and spinner invisible until the frame calls prepare.
        hideProgress();
    }

    public final void hideProgress() {
        hideArrow();
        progressBar.setVisibility(View.INVISIBLE);
    }
}
