package com.selsavex.zixun.ui.video.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selsavex.zixun.model.video.VideoTopicEntity;
import com.selsavex.zixun.ui.video.VideoAlbumListActivity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Topic cards shown inside a video list; each cover image opens the album list for that topic.
 */
public class VideoListChildTopicAdapter extends BaseQuickAdapter<VideoTopicEntity, BaseViewHolder> {

    public VideoListChildTopicAdapter(List<VideoTopicEntity> data) {
        super(R.layout.item_topic_in_video_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoTopicEntity item) {
        SimpleDraweeView img = helper.getView(R.id.img);
        img.setImageURI(item.getLargeCoverImageUrl());
        // The listener is attached on every bind so a recycled view always opens the topic it
        // currently shows.
        img.setOnClickListener(v -> jumpToAlbumList(item, v));
        helper.setText(R.id.tv_video_count, item.getVideoCount() + "个");
    }

    private void jumpToAlbumList(VideoTopicEntity item, View v) {
        // Uses the adapter's context to start the activity, so the adapter must be attached to a
        // RecyclerView when clicked.
        getContext().startActivity(VideoAlbumListActivity.newIntent(
                getContext(),
                String.valueOf(item.getId())));
    }
}
