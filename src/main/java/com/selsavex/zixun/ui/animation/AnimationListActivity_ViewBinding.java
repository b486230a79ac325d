package com.selsavex.zixun.ui.animation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the two header views of AnimationListActivity to its onClick; unbind may run only once per
 * instance.
 */
public final class AnimationListActivity_ViewBinding implements Unbinder {
    public View rightHeadImg;
    public AnimationListActivity target;
    public View leftHeadBtn;

    public AnimationListActivity_ViewBinding(final AnimationListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.left_head_btn, "method 'onClick'");
        this.leftHeadBtn = view;
        // DebouncingOnClickListener drops a second click that arrives in the same frame, so
        // onClick never runs twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.heade_right_img, "method 'onClick'");
        this.rightHeadImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnimationListActivity animationListActivity = target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // fields that are already null.
        if (animationListActivity != null) {
            this.target = null;
            this.leftHeadBtn.setOnClickListener(null);
            this.leftHeadBtn = null;
            this.rightHeadImg.setOnClickListener(null);
            this.rightHeadImg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
