/*
 * Binds the given items to RecyclerView cells that Holder caches and loads each item's first
 * picture through the image loader. On tap it starts Goods2DetailActivity for that item from the
 * activity passed in. The list is read live, so the caller must notify the adapter after changing
 * it.
 */
package com.quavavo.o2o.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.image.ImageLoader;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.ui.shop.Goods2DetailActivity;

import java.util.List;

/**
 * The footprints row of the goods detail: the items looked at before, each with its first picture,
 * name and price; a tap opens its detail.
 */
public class GoodsHistoryAdapter extends RecyclerView.Adapter<GoodsHistoryAdapter.Holder> {
    private final ImageLoader imageLoader;
    private final List<ItemBase> items;
    private final Activity activity;

    public GoodsHistoryAdapter(ImageLoader imageLoader, List<ItemBase> items, Activity activity) {
        this.imageLoader = imageLoader;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached; the RecyclerView adds the cell itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_goods_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ItemBase item = items.get(position);
        holder.name.setText(item.getName());
        // The price is shown as stored, without the formatting the cart applies.
        holder.price.setText("¥" + item.nowPrice);
        // Only the first picture is used; an item with a null or empty picture list gets no load
        // call.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            imageLoader.displayImage(item.getImageList().get(0).getImagePath(), holder.image, 200);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's id travels in the extra "int_id".
                activity.startActivity(new android.content.Intent(activity, Goods2DetailActivity.class)
                        .putExtra("int_id", item.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks the three views up once per cell, so binding doesn't search the view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.goods_history_image);
            name = (TextView) view.findViewById(R.id.goods_history_name);
            price = (TextView) view.findViewById(R.id.goods_history_price);
        }
    }
}
