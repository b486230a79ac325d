package com.selsavex.zixun.ui.wenda.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.ImageEntity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Adapter for full-width images, sized from each image's own dimensions.
 */
public class ImageListAdapter extends BaseQuickAdapter<ImageEntity, BaseViewHolder> {

    private final int imageWidth;

    public ImageListAdapter(Context context, List<ImageEntity> data) {
        super(R.layout.list_wenda_image_item_layout, data);
        imageWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.dp28);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity item) {
        convertImage(helper, item);
    }

    protected void convertImage(BaseViewHolder helper, ImageEntity item) {
        JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = imageWidth;
        // Both sides must be positive, else a square is used, e.g. 1000 wide with 600x300 gives
        // 500 high.
        if(item.getWidth()> 0&&item.getHeight()> 0){
            params.height = imageWidth * item.getHeight() / item.getWidth();
        }else{
            params.height = imageWidth;
        }
        imageView.setLayoutParams(params);
        // Same guard as the height, so the ratio is never divided by zero.
        imageView.setAspectRatio(item.getHeight() > 0&&item.getWidth()>0 ? (float) item.getWidth() / (float) item.getHeight() : 1);
        imageView.setImageUrl(item.getUrl());
    }
}
