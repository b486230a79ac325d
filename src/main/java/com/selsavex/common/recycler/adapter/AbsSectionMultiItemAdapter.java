package com.selsavex.common.recycler.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Adapter mixing section header and footer rows with per-type item layouts registered through
 * addItemType.
 */
@Instrumented
public abstract class AbsSectionMultiItemAdapter<T extends AbsSectionMultiEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public int headerLayoutResId = 0;
    public int footerLayoutResId;

    public SparseIntArray layoutTypeMap;

    public AbsSectionMultiItemAdapter(@LayoutRes int footerLayoutResId) {
        // No single item layout or initial data; item layouts come from layoutTypeMap.
        super(0, null);
        this.footerLayoutResId = footerLayoutResId;
    }

    /**
     * 每个实体类对应item layout
     *
     * @param type layout type
     */
    public void addItemType(int type, @LayoutRes int layoutResId) {
        // Created on the first registration; getLayoutResIdByType needs at least one call before
        // items are bound.
        if (layoutTypeMap == null) {
            layoutTypeMap = new SparseIntArray();
        }
        // Registering the same type again replaces its layout.
        layoutTypeMap.put(type, layoutResId);
    }


    // 1092 = section header view type, 1093 = section footer view type
    @Override
    public int getDefItemViewType(int position) {
        AbsSectionMultiEntity sectionEntity = getData().get(position);
        if (sectionEntity != null) {
            if (sectionEntity.isHeader) {
                return 1092;
            }
            if (sectionEntity.isFooter) {
                return 1093;
            }

            return sectionEntity.getItemType();
        }
        // -255 marks a null entry in the data list.
        return -255;
    }

    @Override
    public boolean isFixedViewType(int type) {
        // Header and footer types count as fixed, so the base adapter handles them like its own
        // fixed views.
        return super.isFixedViewType(type) || type == 1092 || type == 1093;
    }

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // With headerLayoutResId left at 0, header rows fall through to whatever layout is
        // registered for type 1092.
        if (viewType == 1092 && headerLayoutResId != 0) {
            return createBaseViewHolder(inflateView(headerLayoutResId, parent));
        }
        if (viewType == 1093) {
            return createBaseViewHolder(inflateView(footerLayoutResId, parent));
        }
        return createBaseViewHolder(parent, getLayoutResIdByType(viewType));
    }

    public View inflateView(int resId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return !(inflater instanceof LayoutInflater) ? inflater.inflate(resId, parent, false)
                : XMLParseInstrumentation.inflate(inflater, resId, parent, false);
    }

    public final int getLayoutResIdByType(int viewType) {
        // Returns -404 when viewType has no registered layout.
        return layoutTypeMap.get(viewType, -404);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case 1092:
                // Section rows span the full width in grid layouts.
                setFullSpan(holder);
                // Adapter positions include the adapter's own header views; with one such view,
                // position 3 maps to data item 2.
                T item = getItem(position - getHeaderLayoutCount());
                convertHeader(holder, item);
                break;
            case 1093:
                setFullSpan(holder);
                T itemFooter = getItem(position - getHeaderLayoutCount());
                convertFooter(holder, itemFooter);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    public abstract void convertHeader(K helper, T item);

    public abstract void convertFooter(K helper, T item);
}
