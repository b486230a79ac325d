package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ResourceHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import com.quavavo.o2o.R;

public class JiaClipDraweeView extends FrameLayout {

    private static final float DEFAULT_RATIO = 2f;

    public JiaClipDraweeView(Context context) {
        this(context, null);
    }

    private JiaPhotoDraweeView mPhotoView;
    private ClipView mClipView;
    private float[] radiusArr;
    private int padding;
    private float clipRatio;
    public JiaClipDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JiaClipDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = ScreenUtils2.dip2px(10);
        radiusArr = new float[]{
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
        };
        padding = ScreenUtils2.dip2px(14);
        // Attribute index 0 is the width:height ratio of the window, default 2.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.JiaClipDraweeView);
        clipRatio = typedArray.getFloat(0, DEFAULT_RATIO);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPhotoView = new JiaPhotoDraweeView(getContext());
        mPhotoView.setLayoutParams(layoutParams);
        // The photo is added first and ClipView second, so the overlay draws above the image.
        addView(mPhotoView);

        mClipView = new ClipView(context);
        mClipView.setLayoutParams(layoutParams);
        mClipView.setClipRatio(clipRatio);
        addView(mClipView);
    }

    /**
     * Captures the centred rounded window into a bitmap. Width is view width minus padding on both
     * sides, and height is width / clipRatio. Example: width 1080 and padding 42 give w 996 and h
     * 498, with top = (height - 498) / 2. Call it only after layout: if w or h is not positive,
     * createBitmap throws.
     */
    public Bitmap clip() {
        Path path = new Path();
        int w = getWidth() - 2 * padding;
        int h = (int) (w / clipRatio);
        int top = (getHeight() - h) / 2;
        path.addRoundRect(new RectF(padding, top, getWidth() - padding, top + h), radiusArr, Path.Direction.CW);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the window's top-left corner to the bitmap origin, so draw() renders only that
        // region, clipped to rounded corners.
        canvas.translate(-padding, -top);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.clipPath(path);
        draw(canvas);
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops ancestors from taking over the gesture, so pan and zoom stay with the photo view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public void setClipRatio(float clipRatio) {
        this.clipRatio = clipRatio;
        mClipView.setClipRatio(clipRatio);
        mClipView.invalidate();
    }

    public void setImageUrl(String url, BaseControllerListener<ImageInfo> listener) {
        if (mPhotoView != null) {
            mPhotoView.load(url, null, listener);
        }
    }

    public void setScale(float scale) {
        if (mPhotoView != null) {
            mPhotoView.setScale(scale);
        }
    }

    /**
     * Overlay that shades the view with 40% colour, except a centred rounded rectangle of aspect
     * clipRatio.
     */
    public static class ClipView extends View {

        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private float clipRatio = 2f;

        private float[] radiusArr;

        public ClipView(Context context) {
            this(context, null);
        }

        public ClipView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            float radius = ScreenUtils2.dip2px(10);
            radiusArr = new float[]{
                    radius, radius,
                    radius, radius,
                    radius, radius,
                    radius, radius
            };
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Padding of 14dp and corner radius of 10dp must match JiaClipDraweeView, so the
            // dimmed hole lines up with the area clip() captures.
            int padding = ScreenUtils2.dip2px(14);
            float w = getWidth() - 2 * padding;
            int h = (int) (w / clipRatio);
            // Draws only when the view is tall enough to hold the whole window.
            if(getWidth()>0&& getHeight()>w/clipRatio) {
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.TRANSPARENT);
                int top = (getHeight() - h) / 2;
                RectF rectF1 = new RectF();
                rectF1.set(0, 0, getWidth(), getHeight());
                Path path1 = new Path();
                //添加一个矩形（顺时针）
                path1.addRect(rectF1, Path.Direction.CW);
                canvas.drawPath(path1, paint);

                RectF rectF2 = new RectF();
                rectF2.set(padding, top, getWidth() - padding,top + h);
                Path path2 = new Path();
                path2.addRoundRect(rectF2, radiusArr, Path.Direction.CW);
                // XOR with the full-view rectangle turns path2 into everything outside the window.
                // Below API 19 the op is skipped, so the window itself is filled instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //此方法需要 API 19 及以上
                    path2.op(path1, Path.Op.XOR);
                }
                paint.setColor(ResourceHelper.getColor(getContext(), R.color.transparent_40));
                canvas.drawPath(path2, paint);
            }
        }

        public void setClipRatio(float clipRatio) {
            this.clipRatio = clipRatio;
        }
    }
}
