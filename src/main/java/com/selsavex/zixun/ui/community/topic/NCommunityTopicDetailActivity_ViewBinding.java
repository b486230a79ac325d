/*
 * Looks up the back, share and take-part views of the topic detail layout and routes each one's
 * debounced click to the same activity method. The three views are kept as fields only so that
 * unbind can remove their listeners and null them. The nulled target is what makes a repeat unbind
 * throw.
 */
package com.selsavex.zixun.ui.community.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Links the three click targets of the topic detail screen (back, share, take part) to the
 * activity's single onClick, which tells them apart by the view passed in.
 */
public final class NCommunityTopicDetailActivity_ViewBinding implements Unbinder {
    public NCommunityTopicDetailActivity target;
    public View iconLeft;
    public View iconRight;
    public View bottomBtn;

    public NCommunityTopicDetailActivity_ViewBinding(final NCommunityTopicDetailActivity activity, View source) {
        this.target = activity;
        // Each lookup throws at bind time if its id is absent, so every layout this activity binds
        // must contain all three.
        this.iconLeft = Utils.findRequiredView(source, R.id.icon_left, "method 'onClick'");
        this.iconLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        this.iconRight = Utils.findRequiredView(source, R.id.icon_right, "method 'onClick'");
        this.iconRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        this.bottomBtn = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onClick'");
        // The library's debounce flag is static and shared by all three listeners, so a tap on one
        // view also blocks a tap on another in the same instant.
        this.bottomBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            // Reached on a second unbind, because the first one already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.iconLeft.setOnClickListener(null);
            this.iconLeft = null;
            this.iconRight.setOnClickListener(null);
            this.iconRight = null;
            this.bottomBtn.setOnClickListener(null);
            this.bottomBtn = null;
        }
    }
}
