package com.selsavex.zixun.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.quavavo.o2o.R;

/**
 * Both views are required. Binding throws if either id is missing or has the wrong type.
 */
public class BaseRefreshListFragment_ViewBinding<T extends BaseRefreshListFragment> implements Unbinder {
    protected T target;

    public BaseRefreshListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, mPtrHandler still reads mRecyclerView through the field, so it sees null.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
