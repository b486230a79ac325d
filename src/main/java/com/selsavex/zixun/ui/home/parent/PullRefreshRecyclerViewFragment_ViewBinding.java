package com.selsavex.zixun.ui.home.parent;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Assigns the fragment's bound view fields from the inflated layout. Every lookup is required, so
 * a layout missing one of these ids fails here.
 */
public class PullRefreshRecyclerViewFragment_ViewBinding<T extends PullRefreshRecyclerViewFragment> implements Unbinder {
    protected T target;

    public PullRefreshRecyclerViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mReminderText = Utils.findRequiredViewAsType(source, R.id.reminder_text, "field 'mReminderText'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", JiaNetWorkErrorView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding can happen only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mReminderText = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mEmptyView = null;

        // Clearing the target is what marks these bindings as already cleared.
        this.target = null;
    }
}
