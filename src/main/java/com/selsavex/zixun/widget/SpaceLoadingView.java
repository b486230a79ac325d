package com.selsavex.zixun.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SpaceLoadingView extends View {

    public SpaceLoadingView(Context context) {
        this(context, null);
    }

    public SpaceLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same one-pixel transparent placeholder as SpaceHeadView, used as a footer.
     */
    public SpaceLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public View getView() {
        return this;
    }

    /**
     * Empty callbacks, since nothing is shown while loading.
     */
    public void onFinish() {

    }

    public void startAnim(float maxBottomHeight, float bottomHeight) {
    }

    public void reset() {

    }

    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
    }

    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

    }

}
