package com.selsavex.zixun.ui.topic;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Generated binder for TopicFilterGroupView. Both views are required, so a layout lacking tv_name
 * or recycle_view throws at bind time instead of leaving null fields.
 */
public class TopicFilterGroupView_ViewBinding<T extends TopicFilterGroupView> implements Unbinder {
    protected T target;

    public TopicFilterGroupView_ViewBinding(T target, View view) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRecyclerView =
                Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws; this binder cannot be reused after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
