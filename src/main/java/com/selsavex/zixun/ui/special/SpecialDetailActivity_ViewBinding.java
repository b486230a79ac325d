package com.selsavex.zixun.ui.special;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the special detail views and click handlers onto the target; unbind must undo each binding
 * made here.
 */
public class SpecialDetailActivity_ViewBinding<T extends SpecialDetailActivity>
        implements Unbinder {
    private T target;
    private View backView;
    private View shareView;


    public SpecialDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so back() and share() run once per
        // burst.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();

            }

        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
        shareView = view;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();

            }

        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;



        // Listeners are removed before the fields are cleared so the anonymous classes no longer
        // hold the target.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
