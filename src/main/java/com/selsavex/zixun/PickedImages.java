/*
 * Keeps the picked paths capped at the maximum. pick asks the picker for the remaining room,
 * onImagePicked adds what fits and redraws the form, remove drops a path and redraws, and upload
 * sends the paths and hands back their URLs. setImageFilePicker must be called before pick.
 */
package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked for a form (at most its maximum), shown on the form, and uploaded when the
 * form is sent.
 */
public class PickedImages implements ImageFilePicker.OnImagePickedListener {

    /** A form to which pictures are added. */
    public interface Form extends LoadingView {

        void showAddPickImageView(List<String> imageList);

        void showCompressDialog();

        void hideCompressDialog();
    }

    private final BasePresenter2<? extends Form> mPresenter;
    private final int mMaxCount;
    private final List<String> mPaths = new ArrayList<>();
    private ImageFilePicker mPicker;

    public PickedImages(BasePresenter2<? extends Form> presenter, int maxCount) {
        mPresenter = presenter;
        mMaxCount = maxCount;
    }

    public void setImageFilePicker(ImageFilePicker picker) {
        mPicker = picker;
        // Registers this list as the picker's receiver, so picks land in onImagePicked.
        mPicker.setOnImagePickedListener(this);
    }

    public void pick() {
        if (mPicker != null && mPaths.size() < mMaxCount) {
            // Asks only for the room left: with a maximum of 9 and 4 picked it calls pick(5), and
            // a full list asks for nothing.
            mPicker.pick(mMaxCount - mPaths.size());
        }
    }

    @Override
    public void onImagePicked(List<String> filePaths) {
        for (String path : filePaths) {
            // Paths beyond the maximum are dropped, keeping the earliest ones.
            if (mPaths.size() < mMaxCount) {
                mPaths.add(path);
            }
        }
        show();
    }

    public void remove(String path) {
        // Removes only the first equal path.
        mPaths.remove(path);
        show();
    }

    public List<String> getPaths() {
        return new ArrayList<>(mPaths);
    }

    private void show() {
        if (mPresenter.isViewAttached()) {
            // Passes a copy so the view cannot change the list; nothing is drawn while the view is
            // detached.
            mPresenter.mView.showAddPickImageView(new ArrayList<>(mPaths));
        }
    }

    /** Uploads the pictures (with the compress dialog up), then hands their URLs on. */
    public void upload(rx.functions.Action1<List<String>> onUploaded) {
        // The view is read when the upload starts, so it needs to be attached then.
        Form form = mPresenter.mView;
        form.showCompressDialog();
        mPresenter.request(RequestBuilder.uploadImages(getPaths()), urls -> {
            form.hideCompressDialog();
            onUploaded.call(urls);
        }, error -> {
            form.hideCompressDialog();
            // On failure onUploaded is not called, so the form is not sent.
            ToastUtils3.show(PagePresenter.errorMessage(error));
        });
    }
}
