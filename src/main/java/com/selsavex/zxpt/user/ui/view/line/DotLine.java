package com.selsavex.zxpt.user.ui.view.line;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.selsavex.zixun.DensityUtil;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

/**
 * Draws one dashed line, horizontal when the view is wider than tall and vertical otherwise,
 * through the view's centre.
 */
public class DotLine extends View {
    public Paint mPaint;
    /**
     * Dashes 15 px long with 5 px gaps, not scaled by density.
     */
    public PathEffect mPathEffect = new DashPathEffect(
            new float[]{15.0f, 5.0f}, 0.0f);
    private int mLineColor = 0xffffffff;//默认白色
    private int mStrokeWidth = 1;//默认最小值

    public DotLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read with no namespace, so in XML they must be written without a
        // prefix.
        int color = attrs.getAttributeResourceValue(null, "LineColor", R.color.white_FFFFFF);
        // The width is given in dp and turned into pixels on the next line but one; 1 dp on a 3x
        // screen gives 3 px.
        mStrokeWidth = attrs.getAttributeIntValue(null, "StrokeWidth", 1);//默认最小值
        mLineColor = ResourceUtils.getColor(color);
        mStrokeWidth = DensityUtil.dp2px(mStrokeWidth);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        int sth = getMeasuredWidth();
        int stv = getMeasuredHeight();
        Path path = new Path();
        // A square view takes the vertical branch.
        if (sth > stv) {
            path.moveTo(0, stv / 2);
            path.lineTo(sth, stv / 2);
        } else {
            path.moveTo(sth / 2, 0);
            path.lineTo(sth / 2, stv);
        }

        mPaint.setPathEffect(mPathEffect);
        canvas.drawPath(path, mPaint);
    }

}
