package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds only the click on rl_tip_content, which closes the tip.
 */
public class UnfinishedTipDialog_ViewBinding implements Unbinder {
    private UnfinishedTipDialog target;

    private View tipContentView;

    public UnfinishedTipDialog_ViewBinding(final UnfinishedTipDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_tip_content, "method 'yesIknow'");
        tipContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yesIknow();
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the other bindings the field is cleared directly, with no local copy; a second
        // unbind still throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tipContentView.setOnClickListener(null);
        tipContentView = null;
    }
}
