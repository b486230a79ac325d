package com.selsavex.zixun.ui.home.information;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.ui.base.adapter.BaseRecyclerAdapter;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Shows banner icons in a single row, with each item given an equal share of the screen width.
 */
public class BannerIconAdapter extends BaseRecyclerAdapter<BannerAdEntity.BannerBean, BannerIconAdapter.IconViewHolder> {

    private final int itemWidth;

    public BannerIconAdapter(Context context, List<BannerAdEntity.BannerBean> beans) {
        super(context);
        // The given list is stored as the adapter's data, and onBindViewHolder reads items from it
        // by position.
        this.mList = beans;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer share of the width. For example, 1080 px over 4 icons gives 270 px. An empty
        // list makes this divide by zero and throw.
        this.itemWidth = metrics.widthPixels / beans.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        JiaSimpleDraweeView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.row_name);
            iconView = (JiaSimpleDraweeView) itemView.findViewById(R.id.row_icon);
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_row_icon_item_layout, parent, false);

        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        if(holder != null) {
            BannerAdEntity.BannerBean bean = mList.get(position);
            holder.iconView.setImageUrl(bean.getImageUrl());
            holder.nameView.setText(bean.getTitle());
        }
    }
}
