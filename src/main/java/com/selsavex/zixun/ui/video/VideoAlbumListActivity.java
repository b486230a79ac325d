package com.selsavex.zixun.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.core.widget.jia.JiaPullRefreshLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.PullRefreshHandler;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ImageViewTintCompat;
import com.selsavex.zixun.TextViewUtils;
import com.selsavex.zixun.VideoAlbumsView;
import com.selsavex.zixun.model.video.VideoEntity;
import com.selsavex.zixun.model.video.VideoTopicDetailResult;
import com.selsavex.zixun.model.video.VideoTopicEntity;
import com.selsavex.zixun.VideoAlbumsPresenter;
import com.selsavex.zixun.ui.share.base.BaseShareActivity;
import com.selsavex.core.log.AppLogger;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.StatusBarUtils2;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the videos of one album. The album id arrives in the intent as a JSON string, the
 * detail is fetched once in initData and again on each pull-to-refresh, and the whole list arrives
 * in one response.
 */
public class VideoAlbumListActivity extends BaseShareActivity<VideoAlbumsPresenter> implements VideoAlbumsView {

    @BindView(R.id.loading_view)
    public JiaLoadingView loadingView;
    @BindView(R.id.titleFrame)
    public FrameLayout titleFrame;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.refresh_layout)
    public JiaPullRefreshLayout refreshLayoutCommon;
    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.titleholder)
    public View titleHolder;
    @BindView(R.id.ivTopBg)
    public View ivTopBg;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    public int verticalOffset;
    public VideoTopicEntity topicEntity;
    public String albumId;
    public BaseQuickAdapter<VideoEntity, BaseViewHolder> videoAdapter;

    public static Intent newIntent(Context context, String albumId) {
        Intent intent = new Intent(context, VideoAlbumListActivity.class);
        // The id is spliced in unquoted, so it parses as a JSON number when numeric; a non-numeric
        // id produces invalid JSON and initData then leaves albumId null.
        String open_params = "{\"id\":" + albumId + "}";
        intent.putExtra("open_params_key", open_params);
        return intent;
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        // Alpha runs from 1 when the bar is fully expanded down to 0 once the offset reaches the
        // toolbar's minimum height. For example, with a minimum height of 200 and an offset of
        // -50, alpha is 150 / 200 = 0.75. Past that point the value goes negative.
        tvDesc.setAlpha((toolbarLayout.getMinimumHeight() - Math.abs(this.verticalOffset)) * 1.0f / toolbarLayout.getMinimumHeight());
        ivTopBg.setAlpha(tvDesc.getAlpha());
        // -1 is opaque white and -15592151 is an opaque dark color. Title and icons are light only
        // while the bar is fully expanded, and switch to dark at the first pixel of scroll.
        tvTitle.setTextColor(this.verticalOffset == 0 ? -1 : -15592151);

        if (this.verticalOffset == 0) {
            ImageViewTintCompat.setImageTintList(ivBack, ColorStateList.valueOf(-1));
            ImageViewTintCompat.setImageTintList(ivShare, ColorStateList.valueOf(-1));
        } else {
            ImageViewTintCompat.setImageTintList(ivBack, ColorStateList.valueOf(-15592151));
            ImageViewTintCompat.setImageTintList(ivShare, ColorStateList.valueOf(-15592151));
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_video_topic_detail;
    }

    @Override
    public void initViews() {
        // Status bar color 0 is fully transparent, so the header background shows through behind
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils2.setStatusBarColor(this, 0, false);
        }
        // Content is laid out under the status bar, so the title frame and title holder grow by
        // its height and the title is padded down to clear it. The collapsed minimum height
        // follows the grown holder, plus 5dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //适配 状态栏透明
            {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleFrame.getLayoutParams();
                layoutParams.height += ScreenUtils2.getStatusBarHeight(this);
                titleFrame.setLayoutParams(layoutParams);
                titleFrame.setPadding(titleFrame.getPaddingLeft(), ScreenUtils2.getStatusBarHeight(this), titleFrame.getPaddingRight(), titleFrame.getPaddingBottom());
            }

            {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleHolder.getLayoutParams();
                layoutParams.height += ScreenUtils2.getStatusBarHeight(this);
                titleHolder.setLayoutParams(layoutParams);

                // This minimum height is also the fade distance used in onAppBarOffsetChanged, so
                // changing it changes how fast the header fades.
                toolbarLayout.setMinimumHeight(layoutParams.height + ScreenUtils2.dp2px(5.0f));
            }
        }
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset));

        // Sharing needs topicEntity, so the button stays hidden until the first successful load
        // sets it.
        ivShare.setVisibility(View.INVISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        videoAdapter = new VideoTopicAdapter(R.layout.item_video_topic_detail);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        videoAdapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        videoAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());

        refreshLayoutCommon.setPtrHandler(new PullRefreshHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadAlbumDetail();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // only allow pull-to-refresh while the app bar is fully expanded
                return verticalOffset == 0 && super.checkCanDoRefresh(frame, content, header);
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoEntity entity = (VideoEntity) adapter.getItem(position);
        if (entity != null) {
            startActivity(NewVideoPlayActivity.Companion.newIntent(this, String.valueOf(entity.getId())));
        }
    }

    /**
     * Everything arrives in the detail response, so there is never a next page. The module is told
     * the load has ended right away.
     */
    private void onLoadMore() {
        videoAdapter.getLoadMoreModule().loadMoreEnd(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter has to exist before loadAlbumDetail calls it.
        presenter = new VideoAlbumsPresenter(this);

        String params = getIntent().getStringExtra("open_params_key");

        try {
            // A missing extra or malformed JSON leaves albumId null, and the request still goes
            // out with it.
            albumId = new JSONObject(params).getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadAlbumDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // The window flags are set before super.onCreate, which inflates the content view.
        applyTransparentStatusBar();
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Left empty so the base class does not override the transparent status bar set in
     * applyTransparentStatusBar.
     */
    @Override
    public void initStatusBarColor() {
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }

            case R.id.iv_share: {
                onShareClicked();
                break;
            }
            default:
                break;

        }
    }

    public final void onShareClicked() {
        // The click is tracked even when there is nothing to share.
        tracker.track("video_album_list_share", getPageId(), new ObjectInfo()
                .putObjectId(String.valueOf(topicEntity.getId())));

        if (topicEntity.shareEntity == null) {
            AppLogger.log(getPageId(), "share entity is null");
            return;
        }

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(topicEntity.shareEntity.getShareTitle());
        shareBean.setTarget(topicEntity.shareEntity.getShareDesc());
        shareBean.setImageUrl(topicEntity.shareEntity.getShareImgUrl());
        shareBean.setUrl(topicEntity.shareEntity.getShareLink());

        // If there is no description, the title is used as the share text instead.
        if (TextUtils.isEmpty(shareBean.getTarget())) {
            shareBean.setTarget(topicEntity.shareEntity.getShareTitle());
        }
        shareBean.setShareType(1);
        doShareWithBasic(shareBean);
    }

    public final void loadAlbumDetail() {
        presenter.getVideoTopicDetail(new RemoteRequest.ResultCallback2<VideoTopicDetailResult, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                loadingView.setVisibility(View.GONE);
                refreshLayoutCommon.refreshComplete();
                ToastUtils3.show(error.getMessage());
            }

            @Override
            public void onRemoteResultSuccess(VideoTopicDetailResult videoTopicDetailResult) {
                // Both the loading view and the refresh indicator are cleared on success and on
                // failure alike, so neither stays stuck, even when the server reports an error.
                refreshLayoutCommon.refreshComplete();
                loadingView.setVisibility(View.GONE);

                if (videoTopicDetailResult.isSuccess()) {
                    topicEntity = videoTopicDetailResult.result;
                    TextViewUtils.applyStyle(tvTitle, 1);
                    tvTitle.setText(topicEntity.getTitle() + "视频列表");
                    tvDesc.setText(topicEntity.getDescription());
                    tvDesc.setVisibility(View.VISIBLE);

                    // Replaces the list outright, so a refresh never appends duplicates.
                    videoAdapter.setNewData(videoTopicDetailResult.result.videoList);

                    ivShare.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils3.show(videoTopicDetailResult.getMessage());
                }
            }
        }, albumId);
    }

    public final void applyTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN draws the content under the status bar, and a transparent color
            // then lets the header show through. Before Lollipop, the translucent flag is the only
            // option.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public String getPageId() {
        return "page_video_album_list";
    }

    /**
     * Maps each VideoEntity to a row with its title, description and logo image. The
     * LoadMoreModule it implements is what backs getLoadMoreModule in initViews.
     */
    public class VideoTopicAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> implements LoadMoreModule {

        public VideoTopicAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseLoadMoreModule(this);
        }

        @Override
        public void convert(BaseViewHolder holder, VideoEntity item) {
            TextViewUtils.applyStyle((TextView) holder.getView(R.id.tv_title), 2);
            holder.setText(R.id.tv_title, item.getTitle());
            TextViewUtils.applyStyle((TextView) holder.getView(R.id.tv_desc), 2);
            holder.setText(R.id.tv_desc, item.getDescription());
            ((JiaSimpleDraweeView) holder.getView(R.id.iv_logo)).setImageUrl(item.getImg());
        }
    }
}
