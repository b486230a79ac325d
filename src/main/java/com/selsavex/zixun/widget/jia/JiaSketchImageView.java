package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.zixun.ImageDisplayBuilder;
import com.selsavex.zixun.ImageDisplayRequest;
import com.selsavex.zixun.ImageDisplayer;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

/**
 * Image view whose plain URI display always uses a 200 ms display effect.
 */
public class JiaSketchImageView extends SketchImageView {
    public JiaSketchImageView(Context context) {
        super(context);
    }

    public JiaSketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaSketchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ImageDisplayRequest displayImage(String uri) {
        ImageDisplayBuilder displayRequest = Sketch.with(getContext()).display(uri, this);
        displayRequest.displayer(new ImageDisplayer(200));
        return displayRequest.commit();
    }
}
