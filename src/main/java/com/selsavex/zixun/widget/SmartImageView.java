package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selsavex.zixun.AppStyleables;

public class SmartImageView extends ImageView {

    private int baseWidth = 0;
    private int baseHeight = 0;
    private int scaleType = 0;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Attribute index 1 is the base width, 0 the base height and 2 the scale mode; each keeps its
     * zero default when absent.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes =
                context.obtainStyledAttributes(attrs, AppStyleables.Styleable.SmartImageView,
                        defStyleAttr, defStyleRes);
        baseWidth = attributes.getDimensionPixelSize(1, baseWidth);
        baseHeight = attributes.getDimensionPixelSize(0, baseHeight);
        scaleType = attributes.getInt(2, scaleType);
        attributes.recycle();
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both base sizes must be positive to keep the aspect ratio; otherwise the normal
        // measurement stands.
        if (baseHeight > 0 && baseWidth > 0) {
            if (scaleType == 0) {
                // Mode 0 fixes the width and derives the height, e.g. 300px wide with base 4x3
                // gives 225px.
                int height = Math.round(1.0f * getMeasuredWidth() / baseWidth * baseHeight);
                setMeasuredDimension(getMeasuredWidth(), height);
            } else {
                // Any other mode fixes the height and derives the width the same way.
                int width = Math.round(1.0f * getMeasuredHeight() / baseHeight * baseWidth);
                setMeasuredDimension(width, getMeasuredHeight());
            }
        }
    }

}
