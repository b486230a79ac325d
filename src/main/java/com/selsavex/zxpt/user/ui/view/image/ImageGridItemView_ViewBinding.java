package com.selsavex.zxpt.user.ui.view.image;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the photo and close views and routes their clicks to clickPhoto and clickClose.
 */
public class ImageGridItemView_ViewBinding implements Unbinder {

    private ImageGridItemView target;

    private View photoView;

    private View closeView;

    public ImageGridItemView_ViewBinding(ImageGridItemView target) {
        this(target, target);
    }

    public ImageGridItemView_ViewBinding(ImageGridItemView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_photo, "field \'mIvPhoto\' and method \'clickPhoto\'");
        target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field \'mIvPhoto\'", ImageView.class);
        photoView = view;
        // Debouncing drops repeat clicks that come too fast, so one tap cannot fire clickPhoto
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls the final target captured at bind time, not this.target, so
                // it keeps working until unbind removes it.
                target.clickPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field \'mIvClose\' and method \'clickClose\'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field \'mIvClose\'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
    }

    @Override
    public void unbind() {
        ImageGridItemView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPhoto = null;
        target.mIvClose = null;

        // Listeners are detached so the views no longer reach the target after unbind.
        photoView.setOnClickListener(null);
        photoView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
