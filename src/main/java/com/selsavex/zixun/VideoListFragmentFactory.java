/*
 * Builds a profile tab that lists a user's videos. newInstance stores the user id in the
 * arguments, createAdapter shows each ArticleEntity as a row, and loadData asks the presenter for
 * a page with getParams() and hands that page's records to InfoPageCallback.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.article.ArticleEntity;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.ui.qjaccount.base.BaseInfoFragment;
import com.selsavex.zixun.ui.qjaccount.base.InfoPageCallback;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.quavavo.o2o.R;

import java.util.List;

/** The videos tab of a user's profile; a tap opens the player. */
public class VideoListFragmentFactory extends BaseInfoFragment<ArticleEntity> {

    public static VideoListFragmentFactory newInstance(String userId) {
        VideoListFragmentFactory fragment = new VideoListFragmentFactory();
        Bundle args = new Bundle();
        // Kept in the arguments under "user_id", so the id survives when the system recreates the
        // fragment.
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<ArticleEntity, BaseViewHolder> videoAdapter = new BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.item_info_video) {
            @Override
            protected void convert(BaseViewHolder holder, ArticleEntity item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_time, item.getFormatTime());
                // The view count followed by a play label, so 1200 becomes "1200 播放".
                holder.setText(R.id.tv_count, item.getViewCount() + " 播放");
                ViewUtils.loadImage(holder, R.id.img, item.getImg());
            }
        };
        // The id is read from the adapter by position at tap time, so it matches the row as it is
        // shown then; true is passed on to newIntentFromMainPage.
        videoAdapter.setOnItemClickListener((a, view, position) -> startActivity(NewVideoPlayActivity.Companion.newIntentFromMainPage(
                requireContext(), String.valueOf(videoAdapter.getItem(position).getId()), true)));
        return videoAdapter;
    }

    @Override
    public void loadData() {
        presenter.loadVideos(getParams(), new InfoPageCallback<ArticleListEntity, ArticleEntity>(this) {
            @Override
            protected List<ArticleEntity> rows(ArticleListEntity result) {
                // Only the page's records become rows; nothing else in ArticleListEntity is read
                // here.
                return result.getRecords();
            }
        });
    }
}
