package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.R;

/**
 * RecyclerView with the same height cap, but it takes no touch input. Intercepting every event
 * keeps its children from receiving touches. Returning false from onTouchEvent leaves each gesture
 * unconsumed, so it goes back to the parent.
 */
public class MaxHeightRecyclerViewNoTouch extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerViewNoTouch(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerViewNoTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public MaxHeightRecyclerViewNoTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Reads the MaxHeightRecyclerView styleable, so both views use the same attribute.
        maxHeight = (int) array.getDimension(0, 0);

        array.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = maxHeight;
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
        postInvalidate();
    }
}
