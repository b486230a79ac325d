/*
 * A plain holder set up once by its constructor: the adapter, index and title stay fixed, and the
 * rows are copied from the given list. Later changes to the caller's list do not reach the group.
 */
package com.selsavex.zixun;

import com.selsavex.common.indexablerecyclerview.IndexableEntity;
import com.selsavex.common.indexablerecyclerview.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed group shown above the indexed groups of an {@link IndexableLayout} (such as the hot
 * cities): its index letter, its title and its rows, drawn by the list's adapter.
 */
public class CityGroup<T extends IndexableEntity> {

    private final IndexableBaseAdapter<T> adapter;
    private final String index;
    private final String indexTitle;
    private final List<T> datas = new ArrayList<>();

    public CityGroup(IndexableBaseAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        // A null list gives an empty group. getDatas returns this internal list itself, so changes
        // made through it change the group's rows.
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public IndexableBaseAdapter<T> getAdapter() {
        return adapter;
    }

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public List<T> getDatas() {
        return datas;
    }
}
