package com.selsavex.zixun.widget.jia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the four buttons and the container of JiaFloatActionButton and routes each button's click
 * to its method.
 */
public class JiaFloatActionButton_ViewBinding implements Unbinder {
    private JiaFloatActionButton target;

    private View addBtnView;
    private View videoBtnView;
    private View postBtnView;
    private View closeBtnView;

    @UiThread
    public JiaFloatActionButton_ViewBinding(JiaFloatActionButton target) {
        // The button is its own view root, so ids are looked up inside it.
        this(target, target);
    }

    @UiThread
    public JiaFloatActionButton_ViewBinding(final JiaFloatActionButton target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the inflated layout. The description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'expandButtons'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
        addBtnView = view;
        // Debounced, so a rapid second tap is dropped instead of running expandButtons twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandButtons();
            }
        });
        view = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn' and method 'video'");
        target.videoBtn = Utils.castView(view, R.id.video_btn, "field 'videoBtn'", ImageView.class);
        videoBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.video();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_btn, "field 'postBtn' and method 'post'");
        target.postBtn = Utils.castView(view, R.id.edit_btn, "field 'postBtn'", ImageView.class);
        postBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.post();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_close, "field 'closeBtn' and method 'collapse'");
        target.closeBtn = Utils.castView(view, R.id.icon_close, "field 'closeBtn'", FrameLayout.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collapse();
            }
        });
        // Container has no click handler, so no view reference is kept for unbinding.
        target.container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiaFloatActionButton target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addBtn = null;
        target.videoBtn = null;
        target.postBtn = null;
        target.closeBtn = null;
        target.container = null;

        // Removes click listeners so the views no longer reach the target through them.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        videoBtnView.setOnClickListener(null);
        videoBtnView = null;
        postBtnView.setOnClickListener(null);
        postBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
