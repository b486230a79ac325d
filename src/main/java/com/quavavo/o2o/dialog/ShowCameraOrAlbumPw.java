/*
 * Shows itself as soon as it is constructed: the constructor inflates pop_camera_or_album at
 * full-screen size, wires its three buttons to onClick and displays it at the parent's bottom.
 * onClick dismisses first and then reports the choice to the ShowDialogListener with "camera",
 * "album" or an empty string.
 */
package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavavo.o2o.R;
import com.quavavo.o2o.listener.ShowDialogListener;

/**
 * Asks at the bottom of the screen where a picture comes from: the camera (the listener's
 * positive action) or the album (its other action); cancel closes it.
 */
public class ShowCameraOrAlbumPw extends PopupWindow implements View.OnClickListener {
    private final ShowDialogListener listener;

    public ShowCameraOrAlbumPw(Activity activity, View parent, ShowDialogListener listener) {
        // The final true makes the popup focusable, so it receives key events such as back.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_camera_or_album, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.listener = listener;
        View content = getContentView();
        content.findViewById(R.id.btn_camera).setOnClickListener(this);
        content.findViewById(R.id.btn_album).setOnClickListener(this);
        content.findViewById(R.id.btn_cancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_camera) {
            listener.setPositiveAction("camera");
        } else if (v.getId() == R.id.btn_album) {
            listener.setOtherAction("album");
        } else {
            listener.setOnCancelAction("");
        }
    }
}
