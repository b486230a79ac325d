package com.lrchao.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the CropImageView library: shows the bitmap and crops its centre, a circle-style or
 * a square-style crop being the centred largest square.
 */
public class CropImageView extends ImageView {

    private Bitmap mBitmap;
    private boolean mCircle;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleStyle() {
        mCircle = true;
    }

    public void setSquareStyle() {
        mCircle = false;
    }

    public boolean isCircleStyle() {
        return mCircle;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        return Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
    }

    public void recycle() {
        super.setImageBitmap(null);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }
}
