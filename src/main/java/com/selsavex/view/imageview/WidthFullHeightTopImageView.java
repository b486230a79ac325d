package com.selsavex.view.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Takes the full offered width and sets its height from the drawable's aspect ratio, ignoring the
 * height spec.
 */
public class WidthFullHeightTopImageView extends ImageView {

    public WidthFullHeightTopImageView(Context context) {
        super(context);
    }

    public WidthFullHeightTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Rounding up avoids losing a pixel, e.g. width 1080 for a 1000x333 image gives
            // 359.64, stored as 360.
            int lastHeight = (int) Math.ceil((float) widthSize * (float) drawable.getIntrinsicHeight() /
                    (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(widthSize, lastHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
