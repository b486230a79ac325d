package com.chad.library.adapter.base.entity;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a row of a
// BaseSectionQuickAdapter, either a section header (isHeader, header text) or an item (t).
// Header rows are shown with the section header layout, items with the item layout(s).

public abstract class SectionEntity<T> implements MultiItemEntity {
    /**
     * The 2.x SectionEntity had no item types; these constants follow the 3.x library.
     */
    public static final int HEADER_TYPE = -99;
    public static final int NORMAL_TYPE = -100;

    public boolean isHeader;
    public T t;
    public String header;

    protected SectionEntity() {
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }

    public boolean isHeader() {
        return isHeader;
    }

    @Override
    public int getItemType() {
        return isHeader() ? HEADER_TYPE : NORMAL_TYPE;
    }
}
