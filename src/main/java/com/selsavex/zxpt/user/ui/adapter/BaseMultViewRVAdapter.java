/*
 * Adds nothing to BaseRVAdapter except a constructor that passes the data list straight through.
 */
package com.selsavex.zxpt.user.ui.adapter;

import java.util.List;

/** A {@link BaseRVAdapter} whose rows come in several layouts; the list screens set it as it is. */
public abstract class BaseMultViewRVAdapter<T> extends BaseRVAdapter<T> {

    public BaseMultViewRVAdapter(List<T> dataSource) {
        super(dataSource);
    }
}
