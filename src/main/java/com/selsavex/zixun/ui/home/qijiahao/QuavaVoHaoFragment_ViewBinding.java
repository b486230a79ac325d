package com.selsavex.zixun.ui.home.qijiahao;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the recycler view from the layout and clears it again on unbind.
 */
public class QuavaVoHaoFragment_ViewBinding<T extends QuavaVoHaoFragment> implements Unbinder {
    protected T target;

    public QuavaVoHaoFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error, since the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
