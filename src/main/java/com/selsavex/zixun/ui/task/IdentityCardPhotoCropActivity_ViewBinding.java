package com.selsavex.zixun.ui.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaClipDraweeView;
import com.quavavo.o2o.R;

public class IdentityCardPhotoCropActivity_ViewBinding<T extends IdentityCardPhotoCropActivity> implements Unbinder {
    protected T target;

    public IdentityCardPhotoCropActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if cover_image is missing from the layout or is not a
        // JiaClipDraweeView.
        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", JiaClipDraweeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoverImage = null;

        this.target = null;
    }
}
