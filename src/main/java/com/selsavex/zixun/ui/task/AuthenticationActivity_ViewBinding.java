package com.selsavex.zixun.ui.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds the loading view into the activity. unbind clears it, so the activity stops holding the
 * view after teardown.
 */
public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
    protected T target;

    public AuthenticationActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingView = null;

        this.target = null;
    }
}
