package com.selsavex.zixun.ui.diary;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds only fields and no listeners, so unbind() needs just to null those fields and the target.
 */
public class LocationListActivity_ViewBinding<T extends LocationListActivity> implements Unbinder {
    protected T target;

    public LocationListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind() twice throws, because the target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingView = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
