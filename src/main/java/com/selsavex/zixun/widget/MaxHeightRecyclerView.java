package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.R;

/**
 * RecyclerView whose height is capped at maxHeight pixels when maxHeight is positive. Otherwise it
 * measures normally.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Pixel size from the first styleable attribute, truncated, so 120.6 becomes 120. It
        // defaults to 0, which means no cap.
        maxHeight = (int) array.getDimension(0, 0);

        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = maxHeight;
        if (height > 0) {
            // AT_MOST lets the list be shorter than the cap but never taller.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Height is in pixels. A value of 0 or less removes the cap.
     */
    public void setMaxHeight(int height) {
        this.maxHeight = height;
        postInvalidate();
    }
}
