package com.selsavex.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * CircleImageView subclass that only passes its constructor arguments through.
 */
public class JiaCircleImageView extends CircleImageView {

    public JiaCircleImageView(Context context) {
        super(context);
    }

    public JiaCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
