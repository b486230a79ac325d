/*
 * Wires a BottomInputView to an ImageFilePicker. The add-picture tap opens the picker for up to
 * MAX_PICTURES pictures, the picked files go to the input's addFiles, and gallery results reach
 * the picker through onActivityResult. Each time the dialog starts, its window is stretched to
 * full width and placed at the bottom.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.jiaview.dialog.menu.BottomInputView;

/**
 * A dialog at the bottom of the screen holding a {@link BottomInputView}: the user writes a text,
 * adds pictures from the gallery and submits both.
 */
public class BottomInputDialogFragment extends BaseDialog {

    private static final int MAX_PICTURES = 9;

    private BottomInputView.OnSubmitListener mOnSubmitListener;
    private ImageFilePicker mImageFilePicker;

    public static BottomInputDialogFragment newInstance() {
        return new BottomInputDialogFragment();
    }

    /**
     * Takes effect only if set before initView, which hands the listener to the input view once.
     */
    public void setOnSubmitListener(BottomInputView.OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.dialog_bottom_input;
    }

    @Override
    public void initView(View contentView) {
        BottomInputView input = contentView.findViewById(R.id.view_bottom_input);
        input.setOnSubmitListener(mOnSubmitListener);
        mImageFilePicker = new ImageFilePicker(getActivity());
        mImageFilePicker.setOnImagePickedListener(input::addFiles);
        input.setOnAddPictureClickListener(v -> mImageFilePicker.pick(MAX_PICTURES));
    }

    @Override
    public void onStart() {
        // The window is changed after the superclass's onStart; a fragment with no dialog or no
        // window is left as it is.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives before initView finds no picker and is ignored.
        if (mImageFilePicker != null) {
            mImageFilePicker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
