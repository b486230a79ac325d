package com.selsavex.zixun.ui.video.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.video.VideoRecommendManEntity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * 视频列表中 作者列表 适配器
 */

public class VideoListChildDarenAdapter extends BaseQuickAdapter {

    /**
     * Rows use the item_daren_in_video_list layout; the list is handed straight to the base
     * adapter, which keeps it as mData.
     */
    public VideoListChildDarenAdapter(List data) {
        super(R.layout.item_daren_in_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every element of the list must be a VideoRecommendManEntity, or this cast throws
        // ClassCastException.
        bindData(holder, (VideoRecommendManEntity) o);
    }


    protected void bindData(BaseViewHolder holder, VideoRecommendManEntity entity) {
        ((View) holder.getView(R.id.img_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The row index is looked up at click time rather than captured at bind time,
                // because earlier removals shift positions; if the entity is no longer in mData,
                // indexOf returns -1.
                int index = mData.indexOf(entity);
                if (index >= 0) {
                    remove(index);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A numeric user id becomes a string by concatenation, so a boxed null id would open the
        // profile with the text "null".
        holder.getView(R.id.img_heard).setOnClickListener(new OpenUserClickListener(entity.getUserId() + ""));
        ((JiaSimpleDraweeView) holder.getView(R.id.img_heard)).setImageUrl(entity.getPhotoUrl());
        // A null account name shows as empty text instead of the word "null".
        holder.setText(R.id.tv_name, entity.getAccountName() == null ? "" : "" + entity.getAccountName());
        holder.setText(R.id.tv_video_count, "视频帖:" + entity.getVideoCount());
        ((AttentionBtn) holder.getView(R.id.attention_btn)).setFollowData(entity.getUserId() + "", entity.isHasAttention() ? 1 : 0);

    }

    @NBSInstrumented
    class OpenUserClickListener implements View.OnClickListener {
        private String userId;

        OpenUserClickListener(String user_id) {
            this.userId = user_id;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Opens the profile screen for the id captured when the row was bound, using the
            // adapter's context.
            Intent intent = InfoUserActivity.createIntent(mContext, userId);
            mContext.startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

}
