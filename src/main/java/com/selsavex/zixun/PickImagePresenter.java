/*
 * Gives a page presenter a nine-picture PickedImages and forwards picking, removal and upload to
 * it; removeImage and removePickedImage do the same thing.
 */
package com.selsavex.zixun;

import java.util.List;

/** The presenter of a form page with pictures (at most {@link PickedImages}' nine). */
public abstract class PickImagePresenter<V extends PickImageView> extends PagePresenter<V> {

    /**
     * The presenter is passed as owner so that picked pictures are drawn on this presenter's view.
     */
    private final PickedImages mImages = new PickedImages(this, 9);

    public void setImageFilePicker(ImageFilePicker picker) {
        mImages.setImageFilePicker(picker);
    }

    public void pickImage() {
        mImages.pick();
    }

    public void removePickedImage(String path) {
        mImages.remove(path);
    }

    public void removeImage(String path) {
        mImages.remove(path);
    }

    public void uploadImages(rx.functions.Action1<List<String>> onUploaded) {
        mImages.upload(onUploaded);
    }
}
