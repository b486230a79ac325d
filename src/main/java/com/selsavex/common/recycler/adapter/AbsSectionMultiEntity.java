package com.selsavex.common.recycler.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Row in a sectioned list: a header carrying a title, a footer, or a data item in t. Each
 * constructor sets one role and leaves t null for header and footer rows.
 */
public abstract class AbsSectionMultiEntity<T> implements Serializable, MultiItemEntity {
    public boolean isHeader;
    public String header;
    public boolean isFooter;
    public T t;

    public AbsSectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.isFooter = false;
        this.t = null;
    }

    public AbsSectionMultiEntity(boolean isFooter) {
        this.isHeader = false;
        this.header = null;
        this.isFooter = isFooter;
        this.t = null;
    }

    public AbsSectionMultiEntity(T t) {
        this.isHeader = false;
        this.isFooter = false;
        this.header = null;
        this.t = t;
    }
}
