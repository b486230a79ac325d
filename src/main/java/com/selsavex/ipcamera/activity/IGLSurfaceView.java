package com.selsavex.ipcamera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;

@Instrumented
public class IGLSurfaceView extends View {
    public float scale = 1f;
    public float offsetX, offsetY;
    public int viewWidth, viewHeight, bitmapWidth, bitmapHeight;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public float widthScale,heightScale;
    public boolean fitted;
    public Bitmap bitmap;
    public Paint paint = new Paint();

    public IGLSurfaceView(Context context) {
        super(context);
        initDetectors(context);
    }

    public IGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDetectors(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;

        // Fitting needs a measured size, so it is retried on each draw until the view has a
        // nonzero width and height.
        if (!fitted) centerBitmap();

        canvas.save();

        // Offsets are clamped before drawing so drags and zooms since the last frame cannot push
        // the image out of bounds.
        constrainOffsets();
        // Scaling pivots on the bitmap's centre at its current offset, so zoom grows the image
        // around its own middle.
        canvas.scale(scale, scale, offsetX + bitmapWidth / 2, offsetY + bitmapHeight / 2);

        canvas.drawBitmap(bitmap, offsetX, offsetY, paint);

        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    public void setImageResource(int resourceId) {
        bitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), resourceId);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        centerBitmap();
        invalidate();
    }

    // Keeps the scaled bitmap from being dragged past the view's edges
    public final void constrainOffsets(){
        // When zoomed wider than the view, the image must cover the view; when narrower, it must
        // stay inside it, so the min and max bounds swap.
        if (scale > widthScale) {
            // (scale - 1) * half width is how far a centre-pivot scale moves each edge; at scale 2
            // with a 100px bitmap that is 50px.
            offsetX = Math.min(offsetX, (scale - 1) * (bitmapWidth / 2));
            offsetX = Math.max(offsetX, viewWidth - bitmapWidth - (scale - 1) * (bitmapWidth / 2));
        } else {
            offsetX = Math.max(offsetX, (scale - 1) * (bitmapWidth / 2));
            offsetX = Math.min(offsetX, viewWidth - bitmapWidth - (scale - 1) * (bitmapWidth / 2));
        }

        if (scale > heightScale){
            offsetY = Math.min(offsetY, (scale - 1) * (bitmapHeight / 2));
            offsetY = Math.max(offsetY, viewHeight - bitmapHeight - (scale - 1) * (bitmapHeight / 2));
        } else {
            offsetY = Math.max(offsetY, (scale - 1) * (bitmapHeight / 2));
            offsetY = Math.min(offsetY, viewHeight - bitmapHeight - (scale - 1) * (bitmapHeight / 2));
        }
    }

    public final void initDetectors(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new SimpleScaleListenerImpl());
        gestureDetector = new GestureDetector(context, new SimpleGestureListenerImpl());
    }

    /**
     * Does nothing until the view has been laid out, leaving fitted false so onDraw calls it
     * again.
     */
    public final void centerBitmap() {
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            this.fitted = true;
            // Example: a 1080px view and a 540px bitmap give widthScale 2; the smaller of the two
            // scales fits the whole image.
            widthScale = 1.0f * viewWidth / bitmapWidth;
            heightScale = 1.0f * viewHeight / bitmapHeight;
            scale = Math.min(widthScale, heightScale);
            // Integer division here can leave the centre off by up to one pixel for odd sizes.
            offsetX = viewWidth / 2 - bitmapWidth / 2;
            offsetY = viewHeight / 2 - bitmapHeight / 2;
        }
    }

    public class SimpleScaleListenerImpl extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private SimpleScaleListenerImpl() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            // Pinch zoom is held between 0.3x and 3x.
            scale = Math.max(0.3f, Math.min(scale, 3.0f));
            invalidate();
            return true;
        }
    }

    public class SimpleGestureListenerImpl extends GestureDetector.SimpleOnGestureListener {

        private SimpleGestureListenerImpl() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The detector reports distance as old minus new position, so it is subtracted to move
            // the image with the finger.
            offsetX -= distanceX;
            offsetY -= distanceY;
            invalidate();
            return true;
        }
    }
}
