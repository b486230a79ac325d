package com.selsavex.view.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that sizes its free dimension from the drawable's aspect ratio when adjustViewBounds
 * is on.
 */
public class AdjustableImageView extends ImageView {

    /**
     * The flag is mirrored here because the parent class keeps its own copy private.
     */
    private boolean adjustViewBounds;

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (adjustViewBounds) {
            // Get image width and height
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (heightMode ==
                    MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
                // Fixed height: width follows the image ratio, e.g. height 300 for a 400x200 image
                // gives 300 * 400 / 200 = 600.
                int desiredWidth = heightSize * imageWidth / imageHeight;
                // Inside a parent that delays pressed state, the desired size is used as is;
                // otherwise it is capped by the width offered.
                if (hasDelayingParent()) {
                    setMeasuredDimension(
                            desiredWidth,
                            heightSize);
                } else {
                    setMeasuredDimension(
                            Math.min(desiredWidth, widthSize),
                            Math.min(heightSize, heightSize));
                }
            } else if (widthMode ==
                    MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                // Fixed width: height follows the ratio, e.g. width 300 for a 400x200 image gives
                // 300 * 200 / 400 = 150.
                int desiredHeight = widthSize * imageHeight / imageWidth;
                if (hasDelayingParent()) {
                    setMeasuredDimension(
                            widthSize,
                            desiredHeight);
                } else {
                    setMeasuredDimension(
                            Math.min(widthSize, widthSize),
                            Math.min(desiredHeight, heightSize));
                }
            } else {
                // If both or neither dimension is exact, the parent class measures normally.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Walks up through the ViewGroup ancestors and returns true as soon as one delays its
     * children's pressed state.
     */
    private boolean hasDelayingParent() {
        boolean hasParent = false;
        ViewParent parent = this.getParent();
        while (parent != null && parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup.shouldDelayChildPressedState()) {
                hasParent = true;
                break;
            }
            parent = parent.getParent();
        }
        return hasParent;
    }
}
