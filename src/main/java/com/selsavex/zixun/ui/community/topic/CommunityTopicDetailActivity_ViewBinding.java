package com.selsavex.zixun.ui.community.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Links the four click targets of the topic detail screen to the activity's single onClick, which
 * tells them apart by the view passed in. The fields keep the views so unbind can detach the
 * listeners.
 */
public final class CommunityTopicDetailActivity_ViewBinding implements Unbinder {
    public CommunityTopicDetailActivity target;
    public View iconLeft;
    public View iconRight;
    public View bottomBtn;
    public View llPartakeAward;

    public CommunityTopicDetailActivity_ViewBinding(final CommunityTopicDetailActivity activity, View source) {
        this.target = activity;
        // findRequiredView throws if the id is absent from the inflated layout, and the message
        // names the method the binding was for.
        this.iconLeft = Utils.findRequiredView(source, R.id.icon_left, "method 'onClick'");
        // A debouncing listener drops a click that arrives right after another, so a quick double
        // tap does not run onClick twice.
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
        this.bottomBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

        this.llPartakeAward = Utils.findRequiredView(source, R.id.ll_partake_award, "method 'onClick'");
        this.llPartakeAward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target and the listeners stops the views from keeping the activity
            // reachable after it is gone.
            this.target = null;
            this.iconLeft.setOnClickListener(null);
            this.iconLeft = null;
            this.iconRight.setOnClickListener(null);
            this.iconRight = null;
            this.bottomBtn.setOnClickListener(null);
            this.bottomBtn = null;
            this.llPartakeAward.setOnClickListener(null);
            this.llPartakeAward = null;
        }
    }
}
