package com.selsavex.zixun.ui.qa.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the recycler view of QAHomeListFragment; unbind clears it.
 */
public class QAHomeListFragment_ViewBinding<T extends QAHomeListFragment> implements Unbinder {
    protected T target;

    public QAHomeListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        // Dropping the target makes any later unbind call throw.
        this.target = null;
    }
}
