/*
 * Inflates its layout into itself and keeps the chosen picture paths in a list that only grows.
 * addFiles appends paths and updates the count label, and the submit button hands the listener the
 * trimmed text and a copy of the list. What happens when the add-picture label is tapped is left
 * to the caller's click listener.
 */
package com.selsavex.zxpt.user.jiaview.dialog.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An input at the bottom of a screen: a text, the pictures added to it and a submit button that
 * hands both to the listener.
 */
public class BottomInputView extends LinearLayout {

    private final EditText mInput;
    private final TextView mPictures;
    private final List<String> mFiles = new ArrayList<>();
    private OnSubmitListener mOnSubmitListener;

    public BottomInputView(Context context) {
        this(context, null);
    }

    public BottomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_input, this);
        mInput = findViewById(R.id.et_input);
        mPictures = findViewById(R.id.tv_add_picture);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (mOnSubmitListener != null) {
                // A copy is passed so the listener cannot change this view's list. With no
                // listener set, the tap does nothing, and neither the text nor the paths are
                // cleared after a submit.
                mOnSubmitListener.onClickSubmit(mInput.getText().toString().trim(), new ArrayList<>(mFiles));
            }
        });
    }

    public void setOnAddPictureClickListener(OnClickListener listener) {
        mPictures.setOnClickListener(listener);
    }

    public void addFiles(List<String> files) {
        // Paths are appended as given, duplicates included; nothing here removes or resets them.
        mFiles.addAll(files);
        // The label shows the running total, so adding 2 paths and then 3 more shows 5.
        mPictures.setText(ResourceUtils.getString(R.string.bottom_input_pictures, mFiles.size()));
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        mOnSubmitListener = listener;
    }

    public interface OnSubmitListener {
        void onClickSubmit(String content, List<String> files);
    }
}
