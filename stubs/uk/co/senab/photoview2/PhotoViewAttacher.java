package uk.co.senab.photoview2;

import android.widget.ImageView;

/**
 * Stands in for PhotoViewAttacher in the renamed package photoview2, as PhotoView here does: the
 * served PhotoView library's attacher (and its tap listeners) does the work.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {
    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
