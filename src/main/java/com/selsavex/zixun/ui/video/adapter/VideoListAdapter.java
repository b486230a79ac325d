package com.selsavex.zixun.ui.video.adapter;

import android.content.Intent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.video.VideoBannerEntity;
import com.selsavex.zixun.model.video.VideoListEntity;
import com.selsavex.zixun.model.video.VideoRecommendManEntity;
import com.selsavex.zixun.model.video.VideoSpeciaEntity;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.home.DarenCategotyActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.CountFormat;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Feed adapter. Every row is a video; some positions also hold an extra block (people, topic or
 * banner), and the row type comes from the position, not from the data.
 */
public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListEntity, BaseViewHolder> {
    private List<VideoRecommendManEntity> darenEntities;
    private List<VideoBannerEntity> bannerEntities;

    @Override
    protected void convert(BaseViewHolder helper, VideoListEntity item) {
        bindVideoItem(helper, item);
    }

    public VideoListAdapter(List<VideoListEntity> datas) {
        super(datas);
        // 绑定Layout对应的type
        addItemType(ITEM_VIDEO_TYPE, R.layout.item_video_list);
        addItemType(ITEM_DAREN_BLOCK_TYPE, R.layout.item_video_list_daren);
        addItemType(ITEM_SPECIAL_TYPE, R.layout.item_video_list_special);
        addItemType(ITEM_BANNER_TYPE, R.layout.item_video_list_banaer);
    }

    /**
     * The three block types reuse the video row layout and inflate their own layout into its
     * vs_add_ly stub. Binding code then finds the block by R.id.inflated.
     */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        View view;
        switch (layoutResId) {
            case R.layout.item_video_list_banaer:
                view = mLayoutInflater.inflate(R.layout.item_video_list, parent, false);
                ViewStub viewStub = view.findViewById(R.id.vs_add_ly);
                viewStub.setLayoutResource(layoutResId);
                viewStub.inflate();
                return view;
            case R.layout.item_video_list_daren:
                view = mLayoutInflater.inflate(R.layout.item_video_list, parent, false);
                ViewStub viewStub1 = view.findViewById(R.id.vs_add_ly);
                viewStub1.setLayoutResource(layoutResId);
                viewStub1.inflate();
                return view;
            case R.layout.item_video_list_special:
                view = mLayoutInflater.inflate(R.layout.item_video_list, parent, false);
                ViewStub viewStub2 = view.findViewById(R.id.vs_add_ly);
                viewStub2.setLayoutResource(layoutResId);
                viewStub2.inflate();
                return view;
        }
        return super.getItemView(layoutResId, parent);
    }

    private static final int ITEM_VIDEO_TYPE = 0;
    private static final int ITEM_DAREN_BLOCK_TYPE = 1;
    private static final int ITEM_SPECIAL_TYPE = 2;//专题
    private static final int ITEM_BANNER_TYPE = 3;

    @Override
    public int getItemViewType(int position) {
        // The last item, and any position past the data, falls back to the default type, so the
        // final row never shows a block.
        if ((position + 1) >= mData.size()) {
            return super.getItemViewType(position);
        }

        VideoListEntity videoListEntity = mData.get(position);
        int realPosition = position + 1;
        // The 3rd row (1-based) always shows the recommended people block.
        if (realPosition == 3) {
            videoListEntity.setItemType(ITEM_DAREN_BLOCK_TYPE);
            return ITEM_DAREN_BLOCK_TYPE;
        }

        if (realPosition % 5 == 0) {
            // Within the first 30 rows, rows 10, 20 and 30 show banners and rows 5, 15 and 25 show
            // topics; after that, every multiple of 5 shows a topic. Example: row 35 is a topic,
            // row 40 a topic.
            if (realPosition <= 30) {
                if (realPosition % 10 == 0) {
                    videoListEntity.setItemType(ITEM_BANNER_TYPE);
                    return ITEM_BANNER_TYPE;
                } else {
                    videoListEntity.setItemType(ITEM_SPECIAL_TYPE);
                    return ITEM_SPECIAL_TYPE;
                }
            } else {
                videoListEntity.setItemType(ITEM_SPECIAL_TYPE);
                return ITEM_SPECIAL_TYPE;
            }
        }
        videoListEntity.setItemType(ITEM_VIDEO_TYPE);
        return super.getItemViewType(position);
    }

    public void setBannerEntities(List<VideoBannerEntity> bannerEntities) {
        this.bannerEntities = bannerEntities;
    }

    protected void bindVideoItem(BaseViewHolder holder, VideoListEntity videoListEntity) {
        holder.setText(R.id.tv_title, videoListEntity.getTitle());
        holder.setText(R.id.tv_time, videoListEntity.getVideoTime());
        holder.setText(R.id.tv_look,
                "" + (videoListEntity.getViews() == null ?
                        "浏览" : formatCount(Integer.valueOf(videoListEntity.getViews()), "浏览")));
        ((TextView) holder.getView(R.id.tv_look)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_browse1, 0, 0, 0);
        holder.setText(R.id.tv_user_name, videoListEntity.getSource());
        holder.setText(R.id.tv_message, formatCount(videoListEntity.getReplyCount(), "评论"));
        JiaSimpleDraweeView videoIv = holder.getView(R.id.img_video);
        videoIv.setImageUrl(videoListEntity.getCoverImg());
        videoIv.setOnClickListener(new VideoDetailClickListener(videoListEntity.getId() + ""));
        JiaSimpleDraweeView userImg = (JiaSimpleDraweeView) holder.getView(R.id.img_heard);
        userImg.setImageUrl(videoListEntity.getSourcePhotoUrl());
        userImg.setOnClickListener(new UserInfoClickListener(videoListEntity.getSourceId() + ""));

        //点赞执行
        VoteBtn voteBtn = (VoteBtn) holder.getView(R.id.vote_btn);
        if (voteBtn != null) {
            if (videoListEntity.isHasSupported()) {
                voteBtn.setEnabled(false);
            } else {
                voteBtn.setEnabled(true);
            }
            voteBtn.setVoteClickCanNoUse(true);
            voteBtn.bindVote(videoListEntity.getId() + "", videoListEntity.getEntityType(),
                    videoListEntity.getSupportCount(), videoListEntity.isHasSupported());
            voteBtn.setVoteChangeListener(new VoteBtn.VoteChangeListener() {
                @Override
                public void onVoteChanged(int voteStatus, int count) {
                    videoListEntity.setSupportCount(count);
                    videoListEntity.setHasSupported(!videoListEntity.isHasSupported());
                }
            });
        }

        // The item type was stored on the entity by getItemViewType, so binding relies on that
        // call happening first for this position.
        int type = videoListEntity.getItemType();

        Log.e("www", "position:" + mData.indexOf(videoListEntity));
        Log.e("www", "type:" + type);
        switch (type) {
            case ITEM_DAREN_BLOCK_TYPE: {
                bindDarenBlock(holder, videoListEntity);
                break;
            }
            case ITEM_SPECIAL_TYPE: {
                bindSpecialBlock(holder, videoListEntity);
                break;
            }
            case ITEM_BANNER_TYPE: {
                bindBannerBlock(holder, videoListEntity);
                break;
            }
        }
    }

    private String formatCount(int count, String defaultTag) {
        // Zero shows the label instead of a number.
        if (count == 0) {
            return defaultTag;
        }
        return CountFormat.abbreviate(count);
    }

    private void bindDarenBlock(BaseViewHolder holder, VideoListEntity videoListEntity) {
        // With no people data the row stays a plain video row and the block keeps its layout
        // defaults.
        if (darenEntities == null || darenEntities.size() <= 0) {
            return;
        }
        View v = holder.getView(R.id.inflated);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycle_view);

        TextView tv = v.findViewById(R.id.tv_more);
        // A new child adapter and footer are built on every bind, including recycled rows.
        final VideoListChildDarenAdapter darenAdapter = new VideoListChildDarenAdapter(darenEntities);
        recyclerView.setAdapter(darenAdapter);
        View footView = mLayoutInflater.inflate(R.layout.item_daren_in_video_list_foot, getRecyclerView(), false);
        tv.setOnClickListener(new DarenCategoryClickListener());
        footView.setOnClickListener(new DarenCategoryClickListener());
        ViewGroup.LayoutParams layoutParams = footView.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(140.0F);
        footView.setLayoutParams(layoutParams);
        darenAdapter.addFooterView(footView, 0, 0);
    }

    private void bindSpecialBlock(BaseViewHolder holder, VideoListEntity videoListEntity) {
        final VideoSpeciaEntity speciaEntity = videoListEntity.getSpeciaEntity();
        View v = holder.getView(R.id.inflated);
        // A topic row without a topic hides only the inflated block; the video part still shows.
        if (speciaEntity == null) {
            v.setVisibility(View.GONE);
            return;
        } else {
            v.setVisibility(View.VISIBLE);
        }
        JiaSimpleDraweeView img = (JiaSimpleDraweeView) v.findViewById(R.id.img);
        img.setOnClickListener(new SpecialLinkClickListener(speciaEntity.getLink()));
        ConstraintLayout cl1 = (ConstraintLayout) v.findViewById(R.id.cl1);
        ConstraintLayout cl2 = (ConstraintLayout) v.findViewById(R.id.cl2);
        cl1.setVisibility(View.GONE);
        cl2.setVisibility(View.GONE);
        img.setImageUrl(speciaEntity.getImg());
        TextView tv1 = (TextView) v.findViewById(R.id.tv1);
        TextView tv2 = (TextView) v.findViewById(R.id.tv2);

        List<VideoSpeciaEntity.NewsListBean> newsList = speciaEntity.getNewsList();
        // Shows at most two news lines; any beyond the second are ignored.
        if (newsList != null && newsList.size() > 0) {
            if (newsList.size() == 1) {
                VideoSpeciaEntity.NewsListBean newsListBean1 = newsList.get(0);
                cl1.setVisibility(View.VISIBLE);
                cl1.setOnClickListener(new SpecialLinkClickListener(newsListBean1.getLink()));
                tv1.setText(newsListBean1.getTitle());
            } else if (newsList.size() > 1) {
                VideoSpeciaEntity.NewsListBean newsListBean1 = newsList.get(0);
                cl1.setVisibility(View.VISIBLE);
                cl1.setOnClickListener(new SpecialLinkClickListener(newsListBean1.getLink()));
                tv1.setText(newsListBean1.getTitle());
                VideoSpeciaEntity.NewsListBean newsListBean2 = newsList.get(1);
                cl2.setVisibility(View.VISIBLE);
                cl2.setOnClickListener(new SpecialLinkClickListener(newsListBean2.getLink()));
                tv2.setText(newsListBean2.getTitle());
            }
        }
    }

    private void bindBannerBlock(BaseViewHolder holder, VideoListEntity videoListEntity) {
        View v = holder.getView(R.id.inflated);

        if (bannerEntities == null || bannerEntities.size() <= 0) {
            v.setVisibility(View.GONE);
            return;
        } else {
            v.setVisibility(View.VISIBLE);
        }
        JiaSimpleDraweeView imgBanner = v.findViewById(R.id.img_banner);
        VideoBannerEntity videoBannerEntity = null;
        // Banners are chosen by absolute index 9, 19 or 29, which matches rows 10, 20 and 30. A
        // missing banner for that index hides the block.
        if (mData.indexOf(videoListEntity) == 9) {
            videoBannerEntity = bannerEntities.get(0);
        } else if (mData.indexOf(videoListEntity) == 19) {
            if (bannerEntities.size() >= 2) {
                videoBannerEntity = bannerEntities.get(1);
            }
        } else if (mData.indexOf(videoListEntity) == 29) {
            if (bannerEntities.size() >= 3) {
                videoBannerEntity = bannerEntities.get(2);
            }
        }

        if (videoBannerEntity != null) {
            imgBanner.setImageUrl(videoBannerEntity.getImageUrl());
            TextView tv1 = v.findViewById(R.id.tv1);
            tv1.setText(videoBannerEntity.getTitle());
            imgBanner.setOnClickListener(new WebLinkClickListener(videoBannerEntity.getAddress()));
            tv1.setOnClickListener(new WebLinkClickListener(videoBannerEntity.getAddress()));
        } else {
            v.setVisibility(View.GONE);
        }
    }

    class WebLinkClickListener implements View.OnClickListener {

        private String url;

        WebLinkClickListener(String link) {
            this.url = link;
        }

        @Override
        public void onClick(View v) {
            mContext.startActivity(WebActivity.newIntentByUrl(mContext, url));
        }
    }

    class SpecialLinkClickListener implements View.OnClickListener {

        private String link;

        SpecialLinkClickListener(String link) {
            this.link = link;
        }

        @Override
        public void onClick(View v) {
            UrlRouter.openUrl(mContext, link);
        }
    }

    class VideoDetailClickListener implements View.OnClickListener {

        private String videoId;

        VideoDetailClickListener(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void onClick(View v) {
            mContext.startActivity(NewVideoPlayActivity.Companion.newIntent(mContext, videoId));
        }
    }

    class UserInfoClickListener implements View.OnClickListener {

        /**
         * Holds the source (user) id, not a video id, despite the name.
         */
        private String videoId;

        UserInfoClickListener(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void onClick(View v) {
            Intent toPersonInfo = InfoUserActivity.createIntent(mContext, videoId);
            mContext.startActivity(toPersonInfo);
        }
    }

    class DarenCategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mContext.startActivity(DarenCategotyActivity.createIntent(mContext));
        }
    }

    public void setDarenEntities(List<VideoRecommendManEntity> darenEntities) {
        this.darenEntities = darenEntities;
    }
}
