package com.selsavex.zixun.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * EditText that paints a hint icon at the left padding while the field is empty and unfocused; the
 * icon is loaded when the view is attached.
 */
@SuppressLint(value = {"AppCompatCustomView"})
@NBSInstrumented
public class HitEditView extends EditText {
    float searchSize = 0.0f;

    float textSize = 0.0f;
    int textColor = Color.BLACK;
    Paint paint;
    Drawable mDrawable;
    private boolean mFocused;
    private int mViewHeight;
    private int mDrableWidth;
    private int mDrableHeight;
    private Bitmap mBitmap;
    private int mOffer = 0;
    private int minHeight = 80;
    private boolean mShowIcon = true;

    public HitEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitPaint();

    }
    private void InitPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(12);//px
    }

    /**
     * 绘制提示图标
     */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowIcon) {
            return;
        }
        int startX = getPaddingLeft();
        // Centres the icon vertically, e.g. a measured height of 80 and an icon height of 40 give
        // an offset of 20. The right edge adds startX to the icon width.
        mOffer = (getMeasuredHeight() - mDrableHeight) / 2;
        // mDrawable is null before attach, or if loading failed, so drawing with the icon shown in
        // that state would throw here.
        mDrawable.setBounds(startX + 0, mOffer + 0, mDrableWidth + startX,
                mDrableHeight + mOffer);
        DrawSearchIcon(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        @SuppressWarnings("unused")
        int specWidth = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        /*计算控件的高度*/
        if (specHeightMode == MeasureSpec.AT_MOST) {
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            int appropriateHeight = Math.min(minHeight, specHeight);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), appropriateHeight);
        }
    }

    public void setShowIcon(boolean show) {
        mShowIcon = show;
    }

    /**
     * 绘制搜索图标
     */

    private void DrawSearchIcon(Canvas canvas) {
        // The icon is hidden while the field has focus or holds any text.
        if (mFocused) { //获得焦点不画
            return;
        }
        if (getText().toString().length() == 0) {
            canvas.save();
            int startX = getPaddingLeft();
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only records the focus flag; the next onDraw reads it.
        mFocused = focused;
    }

    /**
     * called by android system, 设置大小
     */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mViewHeight = getHeight();
        // The bitmap is decoded only to read the icon's size; the drawing itself uses the drawable
        // loaded below.
        mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.img_hint);
        mDrableHeight = mBitmap.getHeight();
        mDrableWidth = mBitmap.getWidth();
        if (mDrawable == null) {
            try {
                // A failure here is swallowed and leaves mDrawable null.
                mDrawable = getContext().getResources().getDrawable(
                        R.drawable.img_hint);
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the drawable's callback so it no longer refers to this view after detach.
        if (mDrawable != null) {
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
        mDrawable = null;
        mBitmap = null;
    }
}
