/*
 * Binds each icon and title pair to a row, reusing recycled rows and finding their views through
 * ViewHolder.get.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.model.ImgAndContent;

import java.util.List;

/** Rows of an icon and a title (the kinds of the user's collections). */
public class ImgAndContentAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Read live; the caller must call notifyDataSetChanged after changing it.
     */
    private final List<ImgAndContent> items;

    public ImgAndContentAdapter(Context context, List<ImgAndContent> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike the other adapters, there is no empty fallback.
        return items.size();
    }

    @Override
    public ImgAndContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; every field is set again below, so nothing from
        // the previous item shows.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_img_and_content, parent, false);
        // The icon is a drawable resource id, set directly without loading.
        ImgAndContent item = items.get(position);
        ((ImageView) ViewHolder.get(row, R.id.iv_icon)).setImageResource(item.getImageId());
        ((TextView) ViewHolder.get(row, R.id.tv_title)).setText(item.getTitle());
        return row;
    }
}
