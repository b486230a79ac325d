/*
 * Builds the preview's detail-panel list for one GalleryItem. setItem turns the item's house,
 * effect and build counts into rows, skipping kinds with none. It gives each row the offset of its
 * first picture, assuming the pictures run in that kind order. HxdItemClickListener uses that
 * offset to jump the picture pager. Each row's text is the kind's string resource formatted with
 * the count.
 */
package com.quavavo.o2o.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.ui.common.gallery.GalleryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail panel's rows for a case: its floor plans (huxing), renderings (xiaoguo) and building
 * photos, each kind that it has, with the count, in the order its pictures run.
 */
final class HxdAdapter extends BaseAdapter {
    /** One kind of picture: its name, how many, and where its first picture is in the case. */
    static final class Row {
        /**
         * name is a string resource id, first a zero-based picture index.
         */
        final int name, count, first;

        Row(int name, int count, int first) {
            this.name = name;
            this.count = count;
            this.first = first;
        }
    }

    final CompanyCasePreviewActivity activity;
    private final List<Row> rows = new ArrayList<>();

    HxdAdapter(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    void setItem(GalleryItem item) {
        rows.clear();
        int[] names = {R.string.case_preview_house, R.string.case_preview_effect, R.string.case_preview_build};
        int[] counts = {item.house_count, item.effect_count, item.build_count};
        // Running total of pictures before the current kind.
        int first = 0;
        for (int i = 0; i < names.length; i++) {
            if (counts[i] > 0) {
                rows.add(new Row(names[i], counts[i], first));
            }
            // Kinds with zero pictures still pass through here but add nothing, and negative
            // counts add 0. Example: house 3, effect 0, build 5 gives two rows, house with first 0
            // and build with first 3.
            first += Math.max(counts[i], 0);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item_hxd layout's root must be a TextView for this cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hxd, parent, false));
        Row row = rows.get(position);
        // The name resource is used as a format string with the count as its argument.
        view.setText(activity.getString(row.name, row.count));
        return view;
    }
}
