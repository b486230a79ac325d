package com.selsavex.zixun.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the four buttons and container to their fields and routes clicks to their methods.
 */
public class JiaFloatActionButton_ViewBinding<T extends JiaFloatActionButton> implements Unbinder {
    protected T target;

    private View addBtnClickView;
    private View videoBtnClickView;
    private View postBtnClickView;
    private View closeBtnClickView;

    public JiaFloatActionButton_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the inflated layout. The string names
        // the field and method for that error.
        View addBtnView = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'expandButtons'");
        target.addBtn = Utils.castView(addBtnView, R.id.add_btn, "field 'addBtn'", ImageView.class);
        addBtnClickView = addBtnView;
        // Debouncing keeps rapid repeated taps from firing the action more than once in a burst.
        addBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.expandButtons();
            }
        });

        View videoBtnView = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn' and method 'video'");
        target.videoBtn = Utils.castView(videoBtnView, R.id.video_btn, "field 'videoBtn'", ImageView.class);
        videoBtnClickView = videoBtnView;
        videoBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.video();
            }
        });

        View postBtnView = Utils.findRequiredView(source, R.id.edit_btn, "field 'postBtn' and method 'post'");
        target.postBtn = Utils.castView(postBtnView, R.id.edit_btn, "field 'postBtn'", ImageView.class);
        postBtnClickView = postBtnView;
        postBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.post();
            }
        });

        View closeBtnView = Utils.findRequiredView(source, R.id.icon_close, "field 'closeBtn' and method 'collapse'");
        target.closeBtn = Utils.castView(closeBtnView, R.id.icon_close, "field 'closeBtn'", FrameLayout.class);
        closeBtnClickView = closeBtnView;
        closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.collapse();
            }
        });

        // The container has no click handler, so it needs no view reference kept for unbinding.
        target.container = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.view_container, "field 'container'", LinearLayout.class);
    }

    /**
     * May be called only once; a second call throws because target has already been cleared.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.addBtn = null;
            target.videoBtn = null;
            target.postBtn = null;
            target.closeBtn = null;
            target.container = null;

            // Clearing the listeners drops the inner classes' references back to the target.
            addBtnClickView.setOnClickListener(null);
            addBtnClickView = null;
            videoBtnClickView.setOnClickListener(null);
            videoBtnClickView = null;
            postBtnClickView.setOnClickListener(null);
            postBtnClickView = null;
            closeBtnClickView.setOnClickListener(null);
            closeBtnClickView = null;

            this.target = null;
        }
    }
}
