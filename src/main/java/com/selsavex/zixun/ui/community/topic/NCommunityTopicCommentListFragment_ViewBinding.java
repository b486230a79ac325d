/*
 * Finds the back-to-top view by id and forwards its debounced clicks to the fragment's onClick.
 * Unbind later detaches the listener and clears both references, so neither the fragment nor the
 * view stays held by the binding.
 */
package com.selsavex.zixun.ui.community.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Links the comment list's back-to-top button to the fragment's onClick.
 */
public final class NCommunityTopicCommentListFragment_ViewBinding implements Unbinder {
    public NCommunityTopicCommentListFragment target;
    public View backTopBtn;

    public NCommunityTopicCommentListFragment_ViewBinding(final NCommunityTopicCommentListFragment fragment, View source) {
        this.target = fragment;
        // Throws if the layout lacks this id, rather than failing later on a null view.
        this.backTopBtn = Utils.findRequiredView(source, R.id.back_top_btn, "method 'onClick'");
        this.backTopBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since target was nulled on the first call.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.backTopBtn.setOnClickListener(null);
            this.backTopBtn = null;
        }
    }
}
