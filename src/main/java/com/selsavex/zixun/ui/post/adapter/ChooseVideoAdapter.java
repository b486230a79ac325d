package com.selsavex.zixun.ui.post.adapter;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.util.DateTimeUtils;
import com.selsavex.zixun.util.VideoFrameUtils;
import com.quavavo.o2o.R;

import java.util.List;

public class ChooseVideoAdapter extends BaseQuickAdapter {

    public ChooseVideoAdapter(List list) {
        super(R.layout.item_choose_video, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindVideo(holder, (VideoFileEntity) item);
    }

    protected void bindVideo(BaseViewHolder holder, final VideoFileEntity entity) {
        final JiaSimpleDraweeView imageView =
                (JiaSimpleDraweeView) holder.getView(R.id.row_image1);

        // The tag records which video this recycled view now shows; the async callback checks it
        // so a late frame for an earlier row is dropped.
        imageView.setTag(R.id.tag_tv, entity.getVideoUrl());
        VideoFrameUtils.loadFrameAsync(entity.getVideoUrl(),
                new VideoFrameUtils.OnJobDoneListener() {
                    @Override
                    public void onJobDone(String key, Bitmap bitmap) {
                        // A null key never matches, so the bitmap is ignored.
                        if (null != key && key.equals(imageView.getTag(R.id.tag_tv))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });

        // Play time is in milliseconds; dividing by 1000 gives seconds, e.g. 65000 becomes 65.
        holder.setText(R.id.text_view,
                DateTimeUtils.formatDuration(entity.getVideoPlayTime() / 1000L));
    }
}
