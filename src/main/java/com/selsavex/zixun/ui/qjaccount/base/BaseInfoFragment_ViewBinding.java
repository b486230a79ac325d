package com.selsavex.zixun.ui.qjaccount.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only the recycler view. unbind nulls it, and a second unbind throws IllegalStateException.
 */
public class BaseInfoFragment_ViewBinding implements Unbinder {
    public BaseInfoFragment target;

    public BaseInfoFragment_ViewBinding(BaseInfoFragment fragment, View source) {
        this.target = fragment;

        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseInfoFragment fragment = this.target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        fragment.mRecyclerView = null;
    }
}
