package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.util.AttributeSet;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.display.FadeInImageDisplayer;
import me.panpf.sketch.request.DisplayHelper;
import me.panpf.sketch.request.DisplayRequest;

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
    public DisplayRequest displayImage(String uri) {
        DisplayHelper displayRequest = Sketch.with(getContext()).display(uri, this);
        displayRequest.displayer(new FadeInImageDisplayer(200));
        return displayRequest.commit();
    }
}
