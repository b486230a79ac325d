package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a form page with pictures: keeps the pictures picked (at most
 * {@link #MAX_IMAGES}), shows them on the page, and uploads them when the form is sent.
 */
public abstract class PickImagePresenter<V extends PickImageView> extends PagePresenter<V>
        implements ImageFilePicker.OnImagePickedListener {

    public static final int MAX_IMAGES = 9;

    private ImageFilePicker mPicker;
    private final List<String> mImagePaths = new ArrayList<>();

    public void setImageFilePicker(ImageFilePicker picker) {
        mPicker = picker;
        mPicker.setOnImagePickedListener(this);
    }

    public void pickImage() {
        if (mPicker != null && mImagePaths.size() < MAX_IMAGES) {
            mPicker.pick(MAX_IMAGES - mImagePaths.size());
        }
    }

    @Override
    public void onImagePicked(List<String> filePaths) {
        for (String path : filePaths) {
            if (mImagePaths.size() < MAX_IMAGES) {
                mImagePaths.add(path);
            }
        }
        if (isViewAttached()) {
            mView.showAddPickImageView(new ArrayList<>(mImagePaths));
        }
    }

    public void removePickedImage(String path) {
        mImagePaths.remove(path);
        if (isViewAttached()) {
            mView.showAddPickImageView(new ArrayList<>(mImagePaths));
        }
    }

    public void removeImage(String path) {
        removePickedImage(path);
    }

    /** Uploads the pictures picked (with the compress dialog up), then hands their URLs on. */
    public void uploadImages(rx.functions.Action1<List<String>> onUploaded) {
        mView.showCompressDialog();
        request(RequestBuilder.uploadImages(new ArrayList<>(mImagePaths)), urls -> {
            mView.hideCompressDialog();
            onUploaded.call(urls);
        }, error -> {
            mView.hideCompressDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }
}
