package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.AppStyleables;
import com.quavavo.o2o.R;

/**
 * Photo view that dims everything outside a centred rounded crop window whose height is width /
 * clipRatio, and can export that window as a bitmap.
 */
public class JiaClipDraweeView extends JiaPhotoDraweeView {

    private static final float DEFAULT_RATIO = 2F;
    private float clipRatio = DEFAULT_RATIO;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path1 = new Path();
    Path path2 = new Path();
    RectF path1Rectf = new RectF();
    RectF path2Rectf = new RectF();

    private int startBottom;

    // Four corners, each with an x and a y radius, all 10dp.
    private final float[] radiusArr = radii(ScreenUtils.dp2px(10.0F));

    private static float[] radii(float px) {
        return new float[] {px, px, px, px, px, px, px, px};
    }


    public JiaClipDraweeView(Context context) {
        super(context);
    }

    public JiaClipDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.ComponentStyleables.JiaClipDraweeView);
        // Reads index 0 of the styleable, so the ratio attribute must stay first in that array.
        clipRatio = a.getFloat(0, DEFAULT_RATIO);

        a.recycle();
    }

    public JiaClipDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The overlay is drawn only when the view is taller than the crop window. For example,
        // w=1000 with ratio 2 needs h > 500.
        if (w > 0 && h > w / clipRatio) {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.TRANSPARENT);
            // Centres the window: h=800, w=1000, ratio 2 give a window of 500 with 150 above and
            // 150 below.
            startBottom = (h - (int) (w / clipRatio)) / 2;
            int bottom = h - startBottom;
            path1Rectf.set(0, 0, w, h);
            path1.reset();
            path1.addRect(path1Rectf, Path.Direction.CW);
            canvas.drawPath(path1, paint);
            path2Rectf.set(0, startBottom, w, bottom);
            path2.reset();
            path2.addRoundRect(path2Rectf, radiusArr, Path.Direction.CW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // XOR with the full rectangle leaves only the area outside the window, which is
                // then filled at 40% opacity. Below KitKat the window itself is filled instead.
                path2.op(path1, Path.Op.XOR);
            }
            paint.setColor(ContextCompat.getColor(getContext(), R.color.transparent_40));
            canvas.drawPath(path2, paint);
        }
    }

    /**
     * Depends on startBottom from the last onDraw, so it should be called after the overlay has
     * been drawn at the current size.
     */
    public Bitmap clip() {
        Path path = new Path();

        int bottom = getHeight() - startBottom;

        path.addRoundRect(new RectF(0, startBottom, getWidth(), bottom), radiusArr, Path.Direction.CW);

        // The bitmap is exactly the window's size. RGB_565 has no alpha, so the transparent fill
        // comes out black.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(),
                (int) (getWidth() / clipRatio),
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Shifts drawing up so the window's top edge lands at y=0 in the bitmap.
        canvas.translate(0,-startBottom);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.clipPath(path);

        draw(canvas);

        return bitmap;
    }

    /**
     * 设置clipRatio
     *
     * @param clipRatio
     */
    public void setClipRatio(float clipRatio) {
        this.clipRatio = clipRatio;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops parents from intercepting gestures for as long as this view receives touches.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

}
