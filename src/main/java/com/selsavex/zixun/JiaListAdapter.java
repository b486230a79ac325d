/*
 * An abstract adapter for items of type T that adds nothing to BaseListAdapter: both constructors
 * pass the context, and the first list when given, straight to it.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.ui.base.adapter.BaseListAdapter;

import java.util.List;

/**
 * The Jia views' list adapter: the app's list adapter (context, inflater, list, setList).
 */
public abstract class JiaListAdapter<T> extends BaseListAdapter<T> {
    public JiaListAdapter(Context context) {
        super(context);
    }

    public JiaListAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
