package com.selsavex.zxpt.user.ui.fragment.construction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridSelectLayout;

/**
 * Binds the views and the save click of ConstrShareEditFragment; unbind must run once per binding.
 */
public class ConstrShareEditFragment_ViewBinding implements Unbinder {

    private ConstrShareEditFragment target;

    private View tvSaveView;

    public ConstrShareEditFragment_ViewBinding(final ConstrShareEditFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the layout has no view with that id, so layout and fields
        // must stay in step.
        target.mSelectCoverLayout = Utils.findRequiredViewAsType(source, R.id.igsl_cover, "field 'mSelectCoverLayout'", ImageGridSelectLayout.class);
        target.mEtMyComment = Utils.findRequiredViewAsType(source, R.id.et_my_comment, "field 'mEtMyComment'", CleanableTextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTip'", TextView.class);

        tvSaveView = Utils.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
        // The debouncing listener drops rapid repeat taps, so one burst of clicks saves only once.
        tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSave();
            }
        });
    }

    @Override
    public void unbind() {
        ConstrShareEditFragment target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectCoverLayout = null;
        target.mEtMyComment = null;
        target.mTvTip = null;

        // The listener is removed so the view no longer holds the fragment after unbind.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
