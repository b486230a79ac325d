package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

/**
 * Grid cell that loads one image, with the String item taken as its source for the image loader.
 */
public class PhotoLayoutItem implements LayoutItem<String, PhotoLayoutItem.PhotoItemHolder> {


    @Override
    public boolean isDeclareItemType(String data) {
        // Accepts every String, so this item claims all String data in the adapter that uses it.
        return true;
    }

    @Override
    public Class<String> getDataClass() {
        return String.class;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.acceptancecomplete_gridview_item_icon;
    }

    @Override
    public void bindItemData2ViewHolder(PhotoItemHolder holder, String data) {
        ImageLoader2.displayImage(data, holder.ivIcon);
    }

    @Override
    public int declareItemType() {
        // View type 11 must not clash with the types of other items registered in the same
        // adapter.
        return 11;
    }

    @Override
    public PhotoItemHolder createViewHolder(View view, int viewType) {
        return new PhotoItemHolder(view, viewType);
    }

    public static class PhotoItemHolder extends ViewHolder {

        @BindView(4527)
        public ImageView ivIcon;

        public PhotoItemHolder(View itemView, int itemViewType) {
            super(itemView, itemViewType);
        }

        @Override
        public void initView(View itemView) {

        }
    }
}
