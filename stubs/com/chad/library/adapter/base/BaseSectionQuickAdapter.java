package com.chad.library.adapter.base;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a list of sections; header rows
// (SectionEntity.isHeader) are shown with the section header layout and bound by convertHeader
// (2.x: convertHead), items with the item layout (or the layouts given to addItemType) and
// bound by convert.

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> {

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        super(data);
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId);
    }

    /** 2.x order: the item layout, then the section header layout. */
    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        this(sectionHeadResId, data);
        addItemType(SectionEntity.NORMAL_TYPE, layoutResId);
    }

    @Override
    public boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SectionEntity.HEADER_TYPE;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder.getItemViewType() == SectionEntity.HEADER_TYPE) {
            convertHeader(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** Binds a section header row. */
    protected void convertHeader(VH helper, T item) {
        // Neither convertHeader nor convertHead is abstract here, unlike the library's, where the
        // header binder must be overridden; a subclass overriding neither leaves header rows
        // unbound.
        convertHead(helper, item);
    }

    /** 2.x: binds a section header row. */
    protected void convertHead(VH helper, T item) {
    }
}
