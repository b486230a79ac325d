package com.selsavex.zixun.widget.wgallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.selsavex.zixun.model.DecorationProgressItemEntity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.List;

@NBSInstrumented
public class DrawStepView extends View {

    private static final float MIN_ALAPHT = .5f;
    /**
     * These sizes are static but rewritten in dp-scaled pixels by every init call, so all
     * instances share the last context's density.
     */
    private static float LEFT_LINE_HEIGHT = 2;
    private static float RIGHT_LINE_HEIGHT = 5;
    private static float CIRCLE_RADIS = 12.5f;
    private static float SELECT_CIRCLE_RADIS = 29;

    private static float SELECT_TEXTSIZE = 18;
    private static float UNSELECT_TEXTSIZE = 15;

    private static final int LEFT_LINE_COLOR = Color.parseColor("#F3F3F3");
    private static final int LEFT_CICLE_COLOR = Color.parseColor("#F5F5F5");

    private static final int RIGHT_LINE_COLOR = Color.parseColor("#26FC9E18");
    private static final int RIGHT_CICLE_COLOR = Color.parseColor("#D37422");

    private static final int SELET_TEXT_COLOR = Color.parseColor("#333333");
    private static final int UNSELET_TEXT_COLOR = Color.parseColor("#666666");
    private static final int WHITE_COLOR = Color.parseColor("#FFFFFF");

    private int selectIndex = 3;
    private String[] steps = new String[]{"", "", "", "", ""};
    private Point[] points = new Point[5];

    private TextPaint mPaint;
    private Paint linePaint;
    private Paint circlePaint;

    private Bitmap mBitmap;

    private float textOffsetY;

    public DrawStepView(Context context) {
        super(context);
        init(context);
    }

    public DrawStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        SELECT_TEXTSIZE = 18 * density;
        UNSELECT_TEXTSIZE = 15 * density;

        LEFT_LINE_HEIGHT = 2 * density;
        RIGHT_LINE_HEIGHT = 5 * density;

        // The halving makes these values radii: the 12.5 and 29 dp figures are diameters. At
        // density 2, SELECT_CIRCLE_RADIS becomes 29 px.
        CIRCLE_RADIS = 12.5f * density / 2;
        SELECT_CIRCLE_RADIS = 29 * density / 2;

        if (mBitmap == null) {
            mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(), R.drawable.right);
        }
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.LINEAR_TEXT_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(SELET_TEXT_COLOR);
        mPaint.setTextSize(SELECT_TEXTSIZE);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // ascent is negative, so this is the negative offset from the baseline to the vertical
        // middle of the text at the selected size.
        textOffsetY = (fontMetrics.ascent + fontMetrics.descent) / 2;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.LINEAR_TEXT_FLAG);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                | Paint.LINEAR_TEXT_FLAG);
        linePaint.setColor(RIGHT_LINE_COLOR);
        for (int i = 0; i < points.length; i++) {
            Point point = new Point();
            points[i] = point;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 确定的每个点的坐标
        for (int i = 0; i < points.length; i++) {
            // Centres sit at 1/10, 3/10, 5/10, 7/10 and 9/10 of the width, so each occupies the
            // middle of a fifth. A 1000 px width gives x = 100, 300, 500, 700, 900, and y is the
            // selected radius so the big circle touches the top.
            points[i].set(measuredWidth / 10 + i * measuredWidth * 2 / 10, (int) SELECT_CIRCLE_RADIS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int save = canvas.save();
        if (selectIndex > 0) {
            linePaint.setColor(LEFT_LINE_COLOR);
            // Connects each earlier point to its successor, ending at the selected point.
            for (int i = selectIndex; i > 0; i--) {
                canvas.drawRect(points[i - 1].x, points[i - 1].y - LEFT_LINE_HEIGHT / 2f
                        , points[i].x, points[i].y + LEFT_LINE_HEIGHT / 2f
                        , linePaint);
            }
            // Extends the grey line from the left edge to the first point.
            canvas.drawRect(0, points[0].y - LEFT_LINE_HEIGHT / 2f
                    , points[0].x, points[0].y + LEFT_LINE_HEIGHT / 2f
                    , linePaint);

            circlePaint.setColor(LEFT_CICLE_COLOR);
            for (int i = selectIndex; i > 0; i--) {
                canvas.drawCircle(points[i - 1].x, points[i - 1].y, CIRCLE_RADIS, circlePaint);
            }
        } else {
            linePaint.setColor(WHITE_COLOR);
            // With nothing before the selection, the left stub is painted white instead of grey.
            canvas.drawRect(0, 0, points[0].x, points[0].y + LEFT_LINE_HEIGHT / 2f, linePaint);
        }
        if (selectIndex + 1 < points.length) {
            linePaint.setColor(RIGHT_LINE_COLOR);
            for (int i = selectIndex; i + 1 < points.length; i++) {
                canvas.drawRect(points[i].x, points[i].y - RIGHT_LINE_HEIGHT / 2f
                        , points[i + 1].x, points[i + 1].y + RIGHT_LINE_HEIGHT / 2f
                        , linePaint);
            }
            // Extends the tinted line from the last point to the right edge.
            canvas.drawRect(points[points.length - 1].x, points[points.length - 1].y - RIGHT_LINE_HEIGHT / 2f
                    , getMeasuredWidth(), points[points.length - 1].y + RIGHT_LINE_HEIGHT / 2f
                    , linePaint);

            circlePaint.setColor(RIGHT_CICLE_COLOR);
            for (int i = selectIndex; i + 1 < points.length; i++) {
                canvas.drawCircle(points[i + 1].x, points[i + 1].y, CIRCLE_RADIS, circlePaint);
            }
        } else {
            linePaint.setColor(WHITE_COLOR);
            canvas.drawRect(points[points.length - 1].x, points[points.length - 1].y - RIGHT_LINE_HEIGHT / 2f
                    , getMeasuredWidth(), points[points.length - 1].y + RIGHT_LINE_HEIGHT / 2f
                    , linePaint);
        }
        circlePaint.setColor(RIGHT_CICLE_COLOR);
        // Drawn after the lines and small dots so the selected circle covers them.
        canvas.drawCircle(points[selectIndex].x, points[selectIndex].y, SELECT_CIRCLE_RADIS, circlePaint);

        canvas.drawBitmap(mBitmap, points[selectIndex].x - mBitmap.getWidth() / 2, points[selectIndex].y - mBitmap.getHeight() / 2, null);

        mPaint.setTextSize(SELECT_TEXTSIZE);
        mPaint.setColor(SELET_TEXT_COLOR);
        // Sits the selected label's descent on the bottom edge of the view.
        canvas.drawText(steps[selectIndex], points[selectIndex].x, getMeasuredHeight() - mPaint.descent(), mPaint);

        // Subtracting textOffsetY here and adding it back on use cancels out, so unselected labels
        // share the selected label's baseline.
        float baseLineY = getMeasuredHeight() - mPaint.descent() - textOffsetY;

        if (selectIndex + 1 < points.length) {
            mPaint.setTextSize(UNSELECT_TEXTSIZE);
            mPaint.setColor(UNSELET_TEXT_COLOR);
            for (int i = selectIndex + 1; i < points.length; i++) {
                canvas.drawText(steps[i], points[i].x, baseLineY + textOffsetY, mPaint);
            }
        }

        if (selectIndex > 0) {
            mPaint.setTextSize(UNSELECT_TEXTSIZE);
            mPaint.setColor(UNSELET_TEXT_COLOR);
            for (int i = selectIndex; i > 0; i--) {
                canvas.drawText(steps[i - 1], points[i - 1].x, baseLineY + textOffsetY, mPaint);
            }
        }

        canvas.restoreToCount(save);

    }

    // Shows a window of five stages around the selected one, centred where the list allows.
    public void setStateList(List<DecorationProgressItemEntity> itemInfoList) {
        // Lists shorter than five are ignored, leaving the previous steps and selection on screen.
        if (itemInfoList == null || itemInfoList.size() < 5) {
            return;
        }
        int selectedIndex = 0;
        // Only the first selected item counts. With none selected, index 0 is used.
        for (int i = 0; i < itemInfoList.size(); i++) {
            if (itemInfoList.get(i).isIsSelected()) {
                selectedIndex = i;
                break;
            }
        }

        if (selectedIndex == 0 || selectedIndex == 1) {
            for (int i = 0; i < steps.length; i++) {
                steps[i] = itemInfoList.get(i).getName();
            }
            setSelectIndex(selectedIndex);
        } else if (selectedIndex == itemInfoList.size() - 1 || selectedIndex == itemInfoList.size() - 2) {
            for (int i = 0; i < steps.length; i++) {
                steps[i] = itemInfoList.get(itemInfoList.size() + i - steps.length).getName();
            }
            setSelectIndex(selectedIndex - itemInfoList.size() + steps.length);
        } else {
            // Otherwise the selection is centred with two items on each side.
            for (int i = 0; i < steps.length; i++) {
                steps[i] = itemInfoList.get(selectedIndex - 2 + i).getName();
            }
            setSelectIndex(2);
        }

    }

    public int getRightLineColor(int index) {
        // Replaces the alpha byte of RIGHT_LINE_COLOR and keeps its RGB.
        return RIGHT_LINE_COLOR & 0xFFFFFF | (((int) (getAlpth(index) * 255)) << 24);
    }

    private float getAlpth(int index) {
        // Ranges 0.5..1.0: the selected index gives 1.0, and four steps away gives 0.5. Offsets
        // greater than 4 push the value above 1.0.
        return (float) (MIN_ALAPHT + (MIN_ALAPHT * Math.abs(1 - (index - selectIndex) / 4f)));
    }

    /**
     * No bounds check: index must be 0..4, or onDraw indexes past points.
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;
        invalidate();
    }

}
