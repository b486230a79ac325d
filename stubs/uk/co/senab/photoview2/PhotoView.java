package uk.co.senab.photoview2;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for PhotoView in the renamed package photoview2 (of which the project carries only
 * pieces): the served PhotoView library (uk.co.senab.photoview) does the work.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
