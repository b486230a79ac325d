/*
 * An ImageView with only the two standard constructors; it adds nothing to ImageView's behaviour.
 */
package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a link's preview in a chat message.
 */
public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
