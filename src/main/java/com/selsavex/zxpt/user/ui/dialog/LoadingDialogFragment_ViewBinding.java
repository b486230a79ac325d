package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds tv_loading_msg into mTvMessage; unbind clears it and may run only once.
 */
public class LoadingDialogFragment_ViewBinding implements Unbinder {
    private LoadingDialogFragment target;

    public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
        this.target = target;

        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_loading_msg, "field 'mTvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        LoadingDialogFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;
    }
}
