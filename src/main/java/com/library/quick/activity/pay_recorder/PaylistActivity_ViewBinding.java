package com.library.quick.activity.pay_recorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.library.quick.widget.LoadingView;

/**
 * Binds the recycler and loading views by id; a missing id fails at bind time, not later.
 */
public class PaylistActivity_ViewBinding implements Unbinder {

    public PaylistActivity activity;

    public PaylistActivity_ViewBinding(PaylistActivity target, View source) {
        this.activity = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        PaylistActivity target = this.activity;
        // unbind may run only once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mRecyclerView = null;
        target.mLoadingView = null;
    }

}
