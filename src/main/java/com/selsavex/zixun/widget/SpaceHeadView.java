package com.selsavex.zixun.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 透明的一像素高的占位头部视图
 */
public class SpaceHeadView extends View {

    public SpaceHeadView(Context context) {
        this(context, null);
    }

    public SpaceHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A full-width, one-pixel-high transparent view used where a header must exist but show
        // nothing.
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1));
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public View getView() {
        return this;
    }

    /**
     * The pull callbacks below are deliberately empty, since this header has no visuals to
     * animate.
     */
    public void onFinish(com.lcodecore.tkrefreshlayout.OnAnimEndListener childInterface) {
    }

    public void startAnim(float maxHeadHeight, float headHeight) {
    }

    public void reset() {

    }

    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
    }

    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

}
