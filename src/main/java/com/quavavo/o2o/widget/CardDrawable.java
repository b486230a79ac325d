package com.quavavo.o2o.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Draws the bitmap centred in its bounds, with a red count badge near its upper right when num is
 * not 0.
 */
public class CardDrawable extends Drawable {

    private Paint mPaint_Black;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Rect mRect = new Rect();

    private Context mContext;

    private int num;
    private String value;

    private float cartLeft = 0;
    private float cartTop = 0;

    private float circleX = 0f;
    private float circleY = 0f;

    private float textX = 0f;
    private float textY = 0f;

    private RectF rectF;

    private Bitmap bitmap;


    public CardDrawable(Context ctx, int num, int resCard) {
        mContext = ctx;
        init(num, resCard);
    }


    private void init(int num, int resCard) {
        setText(num);
        this.num = num;
        mPaint_Black = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        // Smaller text for longer labels: "5" gives 24, "99+" gives 22.
        mTextPaint.setTextSize(25 - value.length());
        mCirclePaint.setColor(Color.RED);
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), resCard);
    }

    /**
     * Counts above 99 are shown as "99+", so the label is 1 to 3 characters for non-negative
     * counts.
     */
    private void setText(int num) {
        if (num > 99)// 99+型
            value = "99+";
        else
            value = String.valueOf(num);
    }

    public void draw(Canvas canvas) {
        if (bitmap != null) {
            Rect bound = getBounds();

            Log.d("CV", "l:" + bound.left + ", r:" + bound.right + "" + ",t:" + bound.top + ",b:" + bound.bottom);
            Log.d("CV", "w:" + bitmap.getWidth() + ", h:" + bitmap.getHeight());

            rectF = new RectF(bound.left, bound.top, bound.right, bound.bottom);

            // Centring uses right/2 and bottom/2, which assumes bounds start at 0,0.
            cartLeft = rectF.right / 2 - bitmap.getWidth() / 2;
            cartTop = rectF.bottom / 2 - bitmap.getHeight() / 2;
            canvas.drawBitmap(bitmap, cartLeft, cartTop, mPaint_Black);

            if (num != 0) {
                circleX = rectF.right / 2 + bitmap.getWidth() / 3f;
                circleY = rectF.bottom / 2 - bitmap.getHeight() / 2 + 8;
                // Radius grows with label length: 18 for one character, 20 for "99+".
                canvas.drawCircle(circleX, circleY, value.length() + 17, mCirclePaint);

                mTextPaint.getTextBounds(value, 0, value.length(), mRect);// 获取数字的宽高
                float[] widths = new float[value.length()];
                mTextPaint.getTextWidths(value, widths);
                float total = 0f;
                for (float item : widths) {
                    total += item;
                }
                float itemWidth = total / value.length();

                // Shifts the text left by about half its width so it sits centred on the badge.
                if(value.length() == 1){
                    textX = circleX - 8;
                }else if(value.length() == 2){
                    textX = circleX - 8 - itemWidth/2;
                }else{
                    textX = circleX - 8 - itemWidth;
                }

                textY = circleY + mRect.height() / 2;//平行中心位置
                //画文字
                canvas.drawText(value, textX, textY, mTextPaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint_Black.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Have the paint use this color filter and display it.
        mPaint_Black.setColorFilter(cf);
    }

    // 半透明
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // Adds 34 px so the badge, which extends past the bitmap, fits inside the intrinsic size.
        return bitmap == null ? super.getIntrinsicHeight() : bitmap.getHeight() + 34;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? super.getIntrinsicWidth() : bitmap.getWidth() + 34;
    }

    /**
     * Text size is fixed in init, so it does not change when the label length changes here.
     */
    public void setNum(int i) {
        num = i;
        setText(i);
        invalidateSelf();
    }
}
