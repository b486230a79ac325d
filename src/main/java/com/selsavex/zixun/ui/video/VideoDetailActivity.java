package com.selsavex.zixun.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ActivityRouter;
import com.selsavex.zixun.BannerImageHolder;
import com.selsavex.zixun.CommentInputConfig;
import com.selsavex.zixun.CommentInputHost;
import com.selsavex.zixun.CommentInputListener;
import com.selsavex.zixun.DimenUtil;
import com.selsavex.zixun.DisplayUtil;
import com.selsavex.zixun.ImageTintHelper;
import com.selsavex.zixun.InputResult;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.TimeUtils;
import com.selsavex.zixun.RemoteCallback;
import com.selsavex.zixun.StatusBarUtil;
import com.selsavex.zixun.TextExpandUtils;
import com.selsavex.zixun.VideoAlbumRepository;
import com.selsavex.zixun.VideoDetailContract;
import com.selsavex.zixun.VideoDetailPresenter;
import com.selsavex.zixun.fragment.social.BottomSocialBar;
import com.selsavex.zixun.fragment.social.CommonBottomBar;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.VideoListEntity;
import com.selsavex.zixun.model.video.VideoEntity;
import com.selsavex.zixun.model.video.VideoTopicDetailResult;
import com.selsavex.zixun.model.video.VideoTopicEntity;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.comment.InputFragment;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaSimpleCommentsView;
import com.selsavex.zixun.widget.jia.JiaVideoView2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VideoDetailActivity extends BaseVideoDetailActivity implements VideoDetailContract.CommentActionListener, CommentListFragment.CommentChangeListener<CommentItemEntity> {
    @BindView(R.id.iv_avatar)
    JiaSimpleDraweeView ivAviator;
    @BindView(R.id.iv_uname)
    TextView tvUname;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_sectionTitle)
    TextView tvSelectionTitle;
    @BindView(R.id.appbarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_banner)
    ConvenientBanner ivBanner;
    @BindView(R.id.tv_videoTitle)
    TextView tvVideoTitle;
    @BindView(R.id.tv_videoDesc)
    TextView tvVideoDesc;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.comment_view)
    JiaSimpleCommentsView commentView;

    @BindView(R.id.video_view)
    JiaVideoView2 videoView;
    @BindView(R.id.titlebarHolder)
    View titleBarHolder;
    @BindView(R.id.toolbarConstraint)
    ConstraintLayout toolbarConstraint;
    @BindView(R.id.titleFrame)
    View titleFrame;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.loading_view)
    JiaLoadingView loadingView;
    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.topicList)
    RecyclerView topicList;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_play_count)
    TextView tvPlayCount;
    @BindView(R.id.tv_formatTime)
    TextView tvFormatTime;
    @BindView(R.id.attention_btn)
    AttentionBtn tvSubscribe;

    public static Intent buildIntent(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("extra_id", id);
        return intent;
    }

    public static Intent buildCommentIntent(Context context, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("TO_COMMENT_SECTION", true);
        return intent;
    }

    private String replyName;
    private List<CommentItemEntity> comments;
    private BottomSocialBar bottomBar;
    private ColorStateList iconTint;
    private VideoTopicEntity topic;
    private boolean inTopicMode;
    private String videoId;
    private String fromSource;
    private VideoDetailPresenter presenter;
    private boolean isAlbum;

    private String uploaderId;

    @OnClick({R.id.iv_avatar, R.id.tv_desc, R.id.iv_share, R.id.iv_back, R.id.iv_uname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.iv_uname:
                if (!TextUtils.isEmpty(uploaderId)) {
                    startActivity(InfoUserActivity.buildIntent(this, uploaderId));
                }
                break;
            case R.id.tv_desc:
                if (topic != null) {
                    startActivity(VideoAlbumListActivity.buildIntent(this, String.valueOf(topic.getId())));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                shareArticle();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // This must run before super.onCreate, so the window flags are in place before the base
        // class sets up the content view.
        setupTransparentStatusBar();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * Here "dark" means dark status bar icons drawn on a light header, which needs API 23. On
     * older versions the icons are left as they are.
     */
    private void setStatusBarStyle(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (dark) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private void setupTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void initView() {
        initBaseViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, false);
        }
        // Since the status bar is drawn over the content, the title holder and frame grow by the
        // status bar height, and the frame is padded at the top so its children sit below the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBarHolder.getLayoutParams();
            params.height += statusBarHeight;
            titleBarHolder.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) titleFrame.getLayoutParams();
            params.height += statusBarHeight;
            titleFrame.setLayoutParams(params);
            titleFrame.setPadding(titleFrame.getPaddingLeft(), DisplayUtil.getStatusBarHeight(this),
                    titleFrame.getPaddingRight(), titleFrame.getPaddingBottom()
            );
        }
        commentView.setShowSupport(true);
        commentView.setCanUnSupport(false);
        commentView.setOnShowMoreClickListener(view -> onShowMoreClick(view));
        commentView.setOnCommentClickListener(comment -> showCommentInput(comment));
        commentView.setReferenceType(1);
        commentView.setReferenceId(getVideoId());

        TextExpandUtils.setCollapsedLines(tvVideoDesc, 3);
        tvMore.setOnClickListener(view -> onMoreClick(view));
    }

    private void onShowMoreClick(View view) {
        showCommentList();
    }

    /**
     * This assumes topic has already been bound; tvMore belongs to the gp_more group, which
     * bindTopic makes visible.
     */
    private void onMoreClick(View view) {
        startActivity(VideoAlbumListActivity.buildIntent(this, String.valueOf(topic.getId())));
    }

    private void showCommentInput(CommentItemEntity comment) {
        CommentInputConfig config = new CommentInputConfig(1);
        config.setListener(new CommentInputListener() {
            @Override
            public void onCommentSubmit(CommentInputHost host, String content) {
                addComment((CommentItemEntity) config.getComment(host));
            }
        });
        // The input fragment has no container and no tag, so it is added as a headless fragment
        // and manages its own window.
        getSupportFragmentManager().beginTransaction().add(InputFragment.newInstance(CommentInputConfig.ofComment(comment), getVideoId(), config)
                , null).commit();
    }

    private void showNewCommentInput() {
        CommentInputConfig config = new CommentInputConfig(1);
        config.setListener(new CommentInputListener() {
            @Override
            public void onNewCommentSubmit(CommentInputHost host, String content) {
                addComment((CommentItemEntity) config.getComment(host));
            }
        });
        InputFragment fragment = (InputFragment) InputFragment.newInstance(null, getVideoId(), config);
        // A reply name saved from the last onInputConfirmed is carried over into a new comment
        // input.
        if (!TextUtils.isEmpty(replyName)) {
            fragment.setReplyName(replyName);
        }
        getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
    }

    @Override
    public void createPresenter() {
        super.createPresenter();
        // The intent extras are read here because layout and presenter setup depend on them. The
        // JSON in open_params_key, when present, overrides extra_id and supplies the "from"
        // source.
        scrollToComment = getIntent().getBooleanExtra("TO_COMMENT_SECTION", false);
        presenter = new VideoDetailPresenter(this);
        videoId = getIntent().getStringExtra("extra_id");
        String params = getIntent().getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(params)) {
            JSONObject jsonObject = JSON.parseObject(params);
            videoId = jsonObject.getString("id");
            fromSource = jsonObject.getString("from");
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottomArea, bottomBar = CommonBottomBar.newInstance(
                        getVideoId(), 5))
                .commit();
        ((CommonBottomBar) bottomBar).setCommentCount(-1);
        bottomBar.setOnActionListener(action -> onBottomBarAction(action));
        // The bottom bar starts disabled until the detail data is available.
        bottomBar.setEnabled(false);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        setTopicMode(false);
        loadArticleDetail();
    }

    private void onBottomBarAction(int action) {
        if (action == R.id.comment_btn) {
            // With no comments, the comment button goes straight to the input instead of opening
            // an empty list.
            if (commentCount > 0) {
                showCommentList();
            } else {
                showNewCommentInput();
            }
        }
    }

    private void setTopicMode(boolean inTopicMode) {
        this.inTopicMode = inTopicMode;
        if (!inTopicMode) {
            ivTopBg.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
            setStatusBarStyle(true);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
            // Outside topic mode the video sits below the action bar and status bar and spans the
            // full width. Topic mode instead uses small fixed margins over the top background.
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.actionBarSize) + DisplayUtil.getStatusBarHeight(this);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            }
            videoView.setLayoutParams(layoutParams);

            ImageTintHelper.applyTint(ivBack, ColorStateList.valueOf(getResources().getColor(R.color.color_333333)));
            ImageTintHelper.applyTint(ivShare, ColorStateList.valueOf(getResources().getColor(R.color.color_333333)));
            tvSelectionTitle.setText("相关视频");
        } else {
            ivTopBg.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            setStatusBarStyle(false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dp(34);
            layoutParams.leftMargin = DisplayUtil.dp(13);
            layoutParams.rightMargin = DisplayUtil.dp(13);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                layoutParams.setMarginStart(layoutParams.leftMargin);
                layoutParams.setMarginEnd(layoutParams.rightMargin);
            }
            videoView.setLayoutParams(layoutParams);

            ImageTintHelper.applyTint(ivBack, ColorStateList.valueOf(getResources().getColor(R.color.color_white)));
            ImageTintHelper.applyTint(ivShare, ColorStateList.valueOf(getResources().getColor(R.color.color_white)));
            tvSelectionTitle.setText("专题列表");
        }
        // verticalOffset stays Integer.MIN_VALUE until the app bar reports its first offset; only
        // after that is the listener replayed, so the icon tint and video margins match the new
        // mode at the current scroll position instead of waiting for the next scroll.
        if (verticalOffset != Integer.MIN_VALUE) {
            offsetListener.onOffsetChanged(appBarLayout, verticalOffset);
        }
    }

    @Override
    protected void onArticleLoaded(ArticleDetailInfo detail) {
        if (detail == null) return;
        /**
         * loaded data doesn't match the media id,
         * ignore it
         */
        if (!TextUtils.equals(detail.getId(), videoId)) return;

        tvSubscribe.setSubscribeState(detail.getUserId(), detail.isHasSubscribed() ? 1 : 0);
        tvSubscribe.setAttentionChangeListener(type -> onSubscribeChanged(detail, type));
        loadingView.setVisibility(View.GONE);
        videoView.setThumbUrl(detail.thumb);
        // video height
        ConstraintLayout.LayoutParams videoParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
        // A videoDirection of 0 uses a portrait fullscreen style with a 216 dp player; any other
        // value uses landscape with 240 dp. In both cases the toolbar minimum height is 59 dp more
        // than the player height, and the collapse check in offsetListener depends on that
        // minimum.
        if (detail.videoDirection == 0) {
            videoView.setFullScreenStyle(Configuration.ORIENTATION_PORTRAIT);
            videoParams.height = DimenUtil.dp(this, 216);
            toolbarLayout.setMinimumHeight(DimenUtil.dp(this, 275));
        } else {
            videoView.setFullScreenStyle(Configuration.ORIENTATION_LANDSCAPE);
            videoParams.height = DimenUtil.dp(this, 240);
            toolbarLayout.setMinimumHeight(DimenUtil.dp(this, 299));
        }
        videoView.setLayoutParams(videoParams);

        if (!TextUtils.isEmpty(detail.getVideoUrl())) {
            videoView.setUp(detail.getVideoUrl());
            // Off Wi-Fi the player is set up but not started, and the Wi-Fi warning is shown only
            // if it has not already been shown. On Wi-Fi, playback starts automatically after 1
            // second; onDestroy removes that pending task.
            if (!TimeUtils.isWifi(this)) {
                if (!Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    videoView.showWifiDialog();
                }
            } else {
                //直接播放
                videoView.postDelayed(autoPlayTask, 1000L);
            }
        }

        if (null != ivAviator) {
            //uploader info
            uploaderId = detail.getUserId();
            ivAviator.setImageUrl(detail.getUserPhotoUrl());
            tvUname.setText(detail.getUserName());
            tvFormatTime.setText(detail.getFormatInputTime());
        }

        tvVideoTitle.setText(detail.getTitle());
        tvPlayCount.setText("播放 " + detail.getViewCount());
        tvVideoDesc.setText(detail.getDescription());

        updateSupportState(detail.isHasSupported());
        updateFavoriteState(detail.isHasCollected());
        if (bottomBar != null) {
            ((CommonBottomBar) bottomBar).setCommentCount(detail.getCommentCount());
            bottomBar.setEnabled(true);
        }
        // Topic mode is on when the detail carries a videoTopic. In that case the topic detail and
        // its videos load; otherwise the related album list loads.
        setTopicMode(detail.videoTopic != null);
        if (detail.videoTopic != null) {
            isAlbum = true;

            showTopicSection();
            loadTopicVideos();
            loadTopic(String.valueOf(detail.videoTopic.getId()));
        } else {
            loadAlbumVideos();
        }
    }

    private void onSubscribeChanged(ArticleDetailInfo detail, int type) {
        tvSubscribe.setSubscribeState(detail.getUserId(), type);
    }

    protected void showCommentList() {
        CommentListFragment.newInstance(getVideoId(), this, new CommentInputConfig(1))
                .show(getSupportFragmentManager(), "comment_list");
    }

    private void loadTopic(String id) {
        presenter.loadTopicDetail(new RemoteCallback.RemoteResultListener() {
            @Override
            public void onRemoteResultFail(Object error) {
                handleTopicError((Error) error);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                handleTopic((VideoTopicDetailResult) result);
            }

            // Banners load whether or not the topic result succeeds, so that the chain continuing
            // to comments keeps running; onBannerLoaded starts the comment load.
            public void handleTopic(VideoTopicDetailResult r) {
                if (r.isSuccess()) {
                    bindTopic(r.result);
                }
                loadBanners();
            }

            public void handleTopicError(Error error) {
                loadBanners();
            }
        }, id);
    }

    private void bindTopic(VideoTopicEntity topic) {
        this.topic = topic;
        tvTitle.setText(this.topic.getTitle());
        tvDesc.setText(topic.getDescription());
        tvSelectionTitle.setText("专题列表");
        topicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        topicList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoEntity video = (VideoEntity) adapter.getItem(position);
                if (video != null) {
                    // A tap on the video already showing is ignored. Otherwise videoId changes in
                    // place and the detail and comments reload inside this activity, with no new
                    // screen started.
                    if (TextUtils.equals(videoId, String.valueOf(video.getId()))) {
                        return;
                    }
                    videoId = String.valueOf(video.getId());
                    loadArticleDetail();
                    loadComments();
                }
            }
        });
        topicList.setAdapter(new BaseQuickAdapter<VideoEntity, BaseViewHolder>(
                R.layout.item_video_detail_video_topic_list, topic.videoList) {

            final int edgeMargin = DisplayUtil.dp(13f);

            @Override
            protected void convert(BaseViewHolder holder, VideoEntity video) {
                bindItem(holder, video);
            }

            protected void bindItem(BaseViewHolder holder, VideoEntity video) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        holder.itemView.getLayoutParams();
                // Views are recycled, so the first item gets the left edge margin and every other
                // item has it reset to zero. The params are written only when the value changes,
                // which avoids extra layout passes.
                if (holder.getAdapterPosition() == 0) {
                    if (params.leftMargin != edgeMargin) {
                        params.leftMargin = edgeMargin;
                        holder.itemView.setLayoutParams(params);
                    }
                } else {
                    if (params.leftMargin != 0) {
                        params.leftMargin = 0;
                        holder.itemView.setLayoutParams(params);
                    }
                }
                ((JiaSimpleDraweeView) holder.getView(R.id.iv_logo))
                        .setImageUrl(video.getImg());
                holder.setText(R.id.tv_duration, video.getVideoTime());
                holder.setText(R.id.tv_desc, video.getTitle());
            }
        });
        findViewById(R.id.gp_topiclist).setVisibility(View.VISIBLE);

        findViewById(R.id.gp_more).setVisibility(View.VISIBLE);
    }

    private void loadAlbumVideos() {
        ((VideoAlbumRepository) repository)
                .fetchAlbum(new RemoteCallback.RemoteResultListener() {

                    @Override
                    public void onRemoteResultFail(Object error) {
                        handleAlbumError((Error) error);
                    }

                    @Override
                    public void onRemoteResultSuccess(Object result) {
                        showAlbumVideos((VideoListEntity) result);
                    }

                    public void showAlbumVideos(VideoListEntity albumList) {
                        loadBanners();
                        // Banners are requested before the empty check, so the banner load still
                        // happens when the album has no videos.
                        if (albumList.getRecords() == null || albumList.getRecords().isEmpty()) {
                            return;
                        }
                        BaseQuickAdapter adapter = new BaseQuickAdapter<VideoListEntity.VideoBean, BaseViewHolder>(
                                R.layout.item_video_detail_video_topic_list, albumList.getRecords()) {

                            final int edgeMargin = DisplayUtil.dp(13f);

                            @Override
                            protected void convert(BaseViewHolder holder, VideoListEntity.VideoBean video) {
                                bindItem(holder, video);
                            }

                            protected void bindItem(BaseViewHolder holder, VideoListEntity.VideoBean video) {
                                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                                        holder.itemView.getLayoutParams();
                                // The same recycling rule applies as for the topic list: only
                                // position 0 keeps the left edge margin.
                                if (holder.getAdapterPosition() == 0) {
                                    if (params.leftMargin != edgeMargin) {
                                        params.leftMargin = edgeMargin;
                                        holder.itemView.setLayoutParams(params);
                                    }
                                } else {
                                    if (params.leftMargin != 0) {
                                        params.leftMargin = 0;
                                        holder.itemView.setLayoutParams(params);
                                    }
                                }
                                ((JiaSimpleDraweeView) holder.getView(R.id.iv_logo))
                                        .setImageUrl(video.getCoverImage());
                                holder.setText(R.id.tv_duration, video.getVideoTime());
                                holder.setText(R.id.tv_desc, video.getTitle());
                            }
                        };
                        topicList.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, RecyclerView.HORIZONTAL, false));
                        topicList.setAdapter(adapter);
                        topicList.addOnItemTouchListener(new OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Album items open a new VideoDetailActivity rather than reloading
                                // this one, unlike topic items, which reload in place.
                                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof VideoListEntity.VideoBean) {
                                    VideoListEntity.VideoBean video = (VideoListEntity.VideoBean) adapter.getItem(position);
                                    if (video != null) {
                                        Intent intent = VideoDetailActivity.buildIntent(getContext(), video.getId());
                                        intent.putExtra(Intent.EXTRA_TITLE, video.getTitle());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        findViewById(R.id.gp_topiclist).setVisibility(View.VISIBLE);
                    }

                    public void handleAlbumError(Error error) {
                        loadBanners();
                    }
                });
    }


    @Override
    protected void onBannerLoaded(BannerListEntity list) {
        // Comments load before the null check, so they still load when no banners arrive.
        loadComments();
        if (list == null) return;
        ivBanner.setVisibility(View.VISIBLE);
        List<BannerAdEntity.BannerBean> banners = list.getRecords();
        // The banner spans the screen width minus a 13 dp margin on each side, with an aspect
        // ratio of 2.345:1. For example, a 1080 px screen at 3x density gives 1080 - 78 = 1002 px
        // wide and 427 px high.
        int imgWidth = DisplayUtil.getScreenWidth() - (DisplayUtil.dp(13) * 2);
        ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
        params.width = imgWidth;
        params.height = (int) (imgWidth / 2.345f);
        ivBanner.setLayoutParams(params);
        ivBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        ViewGroup viewGroup = ivBanner.getLoPageTurningPoint();
        if (viewGroup != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
            param.leftMargin = 0;
            param.rightMargin = 0;
            param.topMargin = 0;
            param.bottomMargin = DisplayUtil.dp(8);
            viewGroup.setLayoutParams(param);
        }
        ivBanner.setPages(() -> newBannerHolder(), banners).
                setOnItemClickListener(position -> onBannerClick(banners, position));
        // A single banner gets no indicator dots and does not loop. Two or more rotate every 5
        // seconds.
        if (banners.size() <= 1) {
            ivBanner.setPointViewVisible(false);
            ivBanner.setCanLoop(false);
        } else {
            ivBanner.setPointViewVisible(true);
            ivBanner.setCanLoop(true);
            ivBanner.setPageIndicator(new int[]{R.drawable.gray_point, R.drawable.red_indicator});
            ivBanner.startTurning(5000L);
            ViewGroup pagerTurningPoint = ivBanner.getLoPageTurningPoint();
            // The 5 dp left padding spaces out the indicator dots; it is applied only when there
            // are two or more dots.
            if (pagerTurningPoint.getChildCount() > 1) {
                for (int i = 0; i < pagerTurningPoint.getChildCount(); i++) {
                    pagerTurningPoint.getChildAt(i).setPadding(DisplayUtil.dp(5), 0, 0, 0);
                }
            }
        }
    }

    private static BannerImageHolder newBannerHolder() {
        return new BannerImageHolder();
    }

    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null) {
                videoView.startVideo();
            }
        }
    };

    private void onBannerClick(List<BannerAdEntity.BannerBean> banners, int position) {
        ActivityRouter.route(this, banners.get(position).getAddress());
        if (MyApp.getInstance().getAnalytics() != null) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.put("action_object_id", position);
            MyApp.getInstance().getAnalytics().track("banner_click", objectInfo);
        }
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        videoView.startVideo();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void updateSupportState(boolean supported) {
        if (bottomBar != null) {
            bottomBar.setSupported(supported);
            // This reads counts from articleDetail, so it must only be called after the base class
            // has set that field.
            bottomBar.setSupportCount(articleDetail.getSupportCount());
        }
    }

    protected void updateFavoriteState(boolean favorited) {
        if (bottomBar != null) {
            bottomBar.setFavorited(favorited);
            bottomBar.setFavoriteCount(articleDetail.getFavoriteCount());
        }
    }

    @Override
    public void onCommentChanged(List<CommentItemEntity> comments, int total) {
        if (comments == null) return;
        this.comments = comments;
        // A total of -1 means the caller has no server count, so the list size is used instead.
        // The count is then copied into commentCount, which decides whether the comment button
        // opens the list or a new input.
        articleDetail.setCommentCount(total == -1 ? comments.size() : total);
        commentCount = this.articleDetail.getCommentCount();
        if (bottomBar != null) {
            ((CommonBottomBar) bottomBar).setCommentCount(articleDetail.getCommentCount());
        }
        commentView.setVisibility(articleDetail.getCommentCount() <= 0 ? View.GONE : View.VISIBLE);
        commentView.setData(comments, articleDetail.getCommentCount());
        // The comment section jump requested by buildCommentIntent runs only once, and only when
        // comments exist. The app bar collapses first and the scroll is posted 100 ms later so it
        // happens after the collapse starts.
        if (articleDetail.getCommentCount() > 0 && scrollToComment) {
            scrollToComment = false;
            appBarLayout.setExpanded(false, true);
            nestedScrollView.postDelayed(() -> scrollToTop(), 100L);
        }
    }

    private boolean scrollToComment;
    private int verticalOffset = Integer.MIN_VALUE;

    private void scrollToTop() {
        nestedScrollView.fullScroll(View.FOCUS_UP);
    }

    private void addComment(CommentItemEntity comment) {
        // The list is created lazily so that a comment submitted before any comments have loaded
        // can still be added.
        if (comments == null) comments = new ArrayList<>();
        if (comment != null) {
            comments.add(0, comment);
            // The new comment is placed at the head of the list and the total goes up by one.
            // Because it goes through onCommentChanged, the bottom bar, the visibility of the
            // comment view and the pending comment scroll all refresh as they would for a server
            // update.
            onCommentChanged(comments, articleDetail.getCommentCount() + 1);
        }
    }

    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        final int edgeMargin = DisplayUtil.dp(13f);

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            VideoDetailActivity.this.verticalOffset = verticalOffset;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
            // The collapsed state is when the visible app bar height (height plus the negative
            // offset) is at or below the toolbar minimum height. For example, a 600 px bar
            // scrolled by -330 leaves 270 px, which is collapsed against a 275 px minimum.
            if (appBarLayout.getHeight() + verticalOffset <= toolbarLayout.getMinimumHeight()) {
                tvTitle.setVisibility(View.INVISIBLE);
                // Outside topic mode the collapsed header switches to a white tint and light
                // status bar icons. In topic mode only the video's side margins change: zero when
                // collapsed and edgeMargin when expanded. The margin checks mean layout params are
                // reset only when the margins actually differ.
                if (!inTopicMode) {
                    setStatusBarStyle(false);
                    iconTint = ColorStateList.valueOf(getResources().getColor(R.color.color_white));
                    ImageTintHelper.applyTint(ivBack, iconTint);
                    ImageTintHelper.applyTint(ivShare, iconTint);
                } else if (layoutParams.leftMargin != 0 || layoutParams.rightMargin != 0) {
                    layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        layoutParams.setMarginStart(0);
                        layoutParams.setMarginEnd(0);
                    }
                    videoView.setLayoutParams(layoutParams);
                }
            } else {
                if (!inTopicMode) {
                    setStatusBarStyle(true);
                    iconTint = ColorStateList.valueOf(getResources().getColor(R.color.color_333333));
                    ImageTintHelper.applyTint(ivBack, iconTint);
                    ImageTintHelper.applyTint(ivShare, iconTint);
                } else if (layoutParams.leftMargin != edgeMargin || layoutParams.rightMargin != edgeMargin) {
                    layoutParams.setMargins(edgeMargin, layoutParams.topMargin, edgeMargin, layoutParams.bottomMargin);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        layoutParams.setMarginStart(edgeMargin);
                        layoutParams.setMarginEnd(edgeMargin);
                    }
                    videoView.setLayoutParams(layoutParams);
                }
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onRetry() {

    }

    @Override
    public void onInputConfirmed(Object result) {
        if (result instanceof InputResult) {
            replyName = ((InputResult) result).getText();
        }
    }

    @Override
    public String getVideoId() {
        return videoId;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_of_topic_detail;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.removeCallbacks(autoPlayTask);
        }
        if (presenter != null) presenter.detachView();
    }

    @Override
    public String getPageName() {
        // The page name changes to the album page once a topic video has been loaded.
        if (isAlbum) {
            return "page_video_album_detail";
        }
        return "page_video_detail";
    }

    @Override
    public String getEntityId() {
        return videoId;
    }

    @Override
    public String getSourceType() {
        return String.valueOf(5);
    }

    @Override
    public String getFromParam() {
        return fromSource;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
