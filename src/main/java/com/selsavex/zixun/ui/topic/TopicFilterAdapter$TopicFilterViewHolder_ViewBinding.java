package com.selsavex.zixun.ui.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Generated binder for TopicFilterViewHolder. Finds tv_name under the item view and fails at bind
 * time if it is missing or isn't a TextView.
 */
public class TopicFilterAdapter$TopicFilterViewHolder_ViewBinding<T extends TopicFilterAdapter.TopicFilterViewHolder>
        implements Unbinder {
    protected T target;

    public TopicFilterAdapter$TopicFilterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;

        this.target = null;
    }
}
