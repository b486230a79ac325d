/*
 * Wires two required views of the comment screen, found by id in the source tree, to one click
 * handler on the activity, each through a debouncing listener that drops rapid repeat taps. The
 * views are kept as fields so that unbind can detach their listeners and drop every reference;
 * unbind must run exactly once.
 */
package com.selsavex.zixun.ui.community.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Links the topic comment writer's back and send buttons to the activity's single onClick, which
 * tells them apart by the view passed in.
 */
public final class CommentCommunityTopicActivity_ViewBinding implements Unbinder {
    public CommentCommunityTopicActivity target;
    public View iconLeft;
    public View rightBtn;

    public CommentCommunityTopicActivity_ViewBinding(final CommentCommunityTopicActivity activity, View source) {
        this.target = activity;
        // findRequiredView throws at bind time if the id is missing from source, and the text
        // names the bound method in that error.
        this.iconLeft = Utils.findRequiredView(source, R.id.icon_left, "method 'onClick'");
        this.iconLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        this.rightBtn = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        this.rightBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks a binding that is already cleared, so a second unbind throws here.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.iconLeft.setOnClickListener(null);
            this.iconLeft = null;
            this.rightBtn.setOnClickListener(null);
            this.rightBtn = null;
        }
    }
}
