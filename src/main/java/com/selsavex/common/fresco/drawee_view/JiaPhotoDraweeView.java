/*
 * A drawee view that loads images through a shared controller builder, reports confirmed single
 * taps as fractions of its size, and scales its whole drawing around its centre. load and
 * setLocalImage replace the controller; setOnPhotoTapListener creates the gesture detector on
 * first use, which onTouchEvent then feeds; setScale stores the factor and asks for a redraw that
 * onDraw applies.
 */
package com.selsavex.common.fresco.drawee_view;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsavex.zixun.ControllerBuilderProvider;

/**
 * Image view for one photo shown large: loads a url and draws the photo at a zoom scale around the
 * view's centre.
 */
public class JiaPhotoDraweeView extends SimpleDraweeView {
    private float scale = 1f;
    private com.selsavex.zixun.OnDragListener photoTapListener;
    private GestureDetector tapDetector;

    public JiaPhotoDraweeView(Context context) {
        super(context);
    }

    public JiaPhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaPhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /** Loads the url, telling the listener when the image is set or fails. */
    public void load(String url, Object callerContext, ControllerListener listener) {
        // An empty url leaves the current image and controller as they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Passing the old controller lets the builder reuse it instead of making a new one.
        setController(ControllerBuilderProvider.getInstance().getBuilder(Uri.parse(url))
                .setCallerContext(callerContext)
                .setControllerListener(listener)
                .setOldController(getController())
                .build());
    }

    /** Shows a picture file of the device. */
    public void setLocalImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The path becomes a file uri string so it goes through load, with no caller context or
        // listener.
        load(Uri.fromFile(new java.io.File(path)).toString(), null, null);
    }

    /** Hears a single tap on the photo, at the tapped point as a fraction of the view (0 to 1). */
    public void setOnPhotoTapListener(com.selsavex.zixun.OnDragListener listener) {
        photoTapListener = listener;
        // The detector is made only once; later calls just swap the listener, which the detector
        // reads on each event.
        if (tapDetector == null) {
            tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down only while a listener is set makes onTouchEvent report the
                    // gesture as handled, so the view keeps receiving its events.
                    return photoTapListener != null;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                        // Example: a tap at (270, 480) in a 1080 by 1920 view gives 0.25 and 0.25;
                        // the size check avoids dividing by zero before layout.
                        photoTapListener.onDrag(JiaPhotoDraweeView.this, e.getX() / getWidth(), e.getY() / getHeight());
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event even when the drawee handles it; the event counts as
        // handled if either did.
        boolean handled = tapDetector != null && tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Example: with scale 2 on a 400 by 400 view, the centre (200, 200) stays put and the
        // point (100, 100) is drawn at (0, 0).
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        // Restoring to the saved count removes the scale, so nothing drawn after this view
        // inherits it.
        canvas.restoreToCount(save);
    }
}
