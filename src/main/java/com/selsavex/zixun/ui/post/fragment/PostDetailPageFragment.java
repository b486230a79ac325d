package com.selsavex.zixun.ui.post.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.component.ContestRegisterView;
import com.selsavex.zixun.component.LocationView;
import com.selsavex.zixun.event.CityEvent;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.city.LocationInfo;
import com.selsavex.zixun.model.community.NoteBannerEntity;
import com.selsavex.zixun.model.community.NoteBannerResultEntity;
import com.selsavex.zixun.model.community.note.VideoEntity;
import com.selsavex.zixun.model.post.AttentionEntity;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.TabEntity;
import com.selsavex.zixun.model.post.VoteContentEntity;
import com.selsavex.zixun.model.post.VoteEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.task_center.SignTipsEntity;
import com.selsavex.zixun.model.task_center.TaskTipsEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.base.adapter.BaseCommentListAdapter;
import com.selsavex.zixun.ui.base.adapter.PostDetailListAdapter;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.post.fragment.base.BasePostPageFragment;
import com.selsavex.zixun.ui.post.presenter.PostInteractionPresenter;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.reservation.ReservationActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.task.SignInByLoginDialogFragment;
import com.selsavex.zixun.ui.task.SignInDialogFragment;
import com.selsavex.zixun.ui.task.TaskRewardFragment;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.DateTimeUtils;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.JiaVideoView;
import com.selsavex.zixun.widget.audio.AudioController;
import com.selsavex.zixun.widget.recycler.GridItemDecoration;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子详情页
 * 图片，文字回复列表
 */
public class PostDetailPageFragment extends BasePostPageFragment implements View.OnClickListener {

    CommonTabLayout tabLayout;
    private ArrayList<ImageEntity> imageList;
    private List<CommentItemEntity> hotCommentList, commentList;
    private CommentItemEntity wholeCommentsHeader;
    private ImageView collectIcon, supportIcon;
    private RecyclerView voteRecyclerView;
    private BaseQuickAdapter voteAdapter;
    private JiaVideoView videoView;
    private View tabLayoutView;
    private VoteContentEntity selectedVoteContent;
    private TextView voteTitleView, voteExpiredDateView, voteBottomBtn;
    private ImageView voteEndIcon;
    private boolean headerStuck = false;
    private AttentionBtn sAttentionBtn;
    private ConvenientBanner hotActBanner;
    private NoteBannerResultEntity noteBannerResult;
    private TaskTipsEntity.TaskTipsBean taskTipsBean;
    private boolean contestRegisterShown = false;
    private ContestRegisterView contestRegisterView;
    @BindView(R.id.bonus_image)
    JiaSimpleDraweeView mBonusIv;
    private JiaSimpleDraweeView sReservationBtn;
    private boolean bonusShown;
    private int bonusStartX;
    private int bonusTravelX;
    private AnimatorSet bonusShowAnimator;
    private AnimatorSet bonusHideAnimator;
    private final Handler handler = new Handler();
    private Runnable hideBonusTask = new Runnable() {
        @Override
        public void run() {
            // Runs only after the animators exist, since scheduleBonusHide posts it only when
            // bonusHideAnimator is set. The running check keeps an in-flight hide from being
            // restarted.
            if (!bonusHideAnimator.isRunning()) {
                bonusHideAnimator.start();
            }
        }
    };
    private AudioController audioController;
    private boolean locateComment;

    public static PostDetailPageFragment newInstance(PostItemBean postBean, int size) {
        PostDetailPageFragment fragment = new PostDetailPageFragment();
        Bundle args = new Bundle();
        args.putInt("extra_page_size", size);
        fragment.setArguments(args);
        fragment.setPostBean(postBean);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_detail_page;
    }

    private void initBonusView() {
        mBonusIv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(postBean.getLotteryLink())) {
            mBonusIv.setAspectRatio(1);
            mBonusIv.setAssets("lottery.gif");
            mBonusIv.setOnClickListener(this::openLotteryPage);
        } else {
            mBonusIv.setAspectRatio((float) 0.89);
            mBonusIv.setImageUrl("res:///2131231431");
            mBonusIv.setOnClickListener(this::onBonusClick);
        }
        // Position and width are read after a one-second delay so the icon has been laid out. Both
        // animators stay null until then, and the show and hide calls skip null animators.
        handler.postDelayed(() -> {
            bonusStartX = (int) mBonusIv.getX();
            // Travel moves the icon right until only a third of its width is left on screen. For
            // example, with a 1080 px screen, X at 900 and width 150, travel is 1080 - 900 - 100 =
            // 80.
            bonusTravelX = ScreenUtils.getScreenWidth() - bonusStartX - mBonusIv.getWidth() * 2 / 3;
            prepareShowBonusAnimator();
            prepareHideBonusAnimator();
        }, 1000);
    }

    final void openLotteryPage(View view) {
        UrlRouter.openUrl(getContext(), postBean.getLotteryLink());
    }

    final void onBonusClick(View view) {
        if (AppSettings.isLoggedIn()) {
            if (taskTipsBean != null) {
                TaskRewardFragment.newInstance(taskTipsBean)
                        .show(getFragmentManager(), "task_reward");
            }
        } else {
            // Remembered so that onEventSuccess reloads the task tips after login.
            pendingAction = 12;
            gotoLogin();
        }
    }

    private void prepareShowBonusAnimator() {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mBonusIv, "translationX", 0, bonusTravelX);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBonusIv, "scaleX", 1, 0.7f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBonusIv, "scaleY", 1, 0.7f);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mBonusIv, "rotation", 0, -30);

        bonusShowAnimator = new AnimatorSet();
        bonusShowAnimator.playTogether(translation, scaleX, scaleY, rotateAnim);
        bonusShowAnimator.setDuration(500);
    }

    private void prepareHideBonusAnimator() {
        ObjectAnimator translation = ObjectAnimator.ofFloat(mBonusIv, "translationX", bonusTravelX, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mBonusIv, "scaleX", 0.7f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mBonusIv, "scaleY", 0.7f, 1);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mBonusIv, "rotation", -30, 0);

        bonusHideAnimator = new AnimatorSet();
        bonusHideAnimator.playTogether(translation, scaleX, scaleY, rotateAnim);
        bonusHideAnimator.setDuration(500);
    }

    private void resetBonusState() {
        scheduleBonusHide();
        bonusShown = false;
    }

    private void onListIdle() {
        if (!bonusShown) {
            startBonusShowAnimator();
            bonusShown = true;
        }
    }

    private void startBonusShowAnimator() {
        // The show animation starts only when the icon sits at its resting X, within 5 px. This
        // keeps it from restarting while the icon is still out at the edge or partway back.
        if (mBonusIv != null && bonusShowAnimator != null && Math.abs(mBonusIv.getX() - bonusStartX) <= 5 && !bonusShowAnimator.isRunning()) {
            bonusShowAnimator.start();
        }
    }

    private void scheduleBonusHide() {
        if (bonusHideAnimator != null) {
            handler.removeCallbacks(hideBonusTask);
            // Removing the pending task first debounces repeated idle events, so only one hide
            // runs, 100 ms after the last one.
            handler.postDelayed(hideBonusTask, 100);
        }
    }

    private void initListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstShownItem = layoutManager.findFirstVisibleItemPosition();
                    // When a fast fling carries the list past the comment header without
                    // onScrolled catching the tab above the top edge, this check still marks the
                    // tab as stuck. The header's adapter position is its index in comments plus
                    // the header view count.
                    if (wholeCommentsHeader != null && comments.contains(wholeCommentsHeader) && comments.indexOf(wholeCommentsHeader) + adapter.getHeaderLayoutCount() < firstShownItem && tabLayoutView != null && !headerStuck) {
                        headerStuck = true;
                        postOptListener.showPageContainer();
                    }
                } else {
                    // Any non-idle state (dragging or settling) counts as the list moving and
                    // slides the bonus icon to the edge. bonusShown keeps this to one start per
                    // scroll gesture.
                    onListIdle();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the bonus icon is scheduled to slide back and
                    // bonusShown is reset, so the next scroll can slide it out again.
                    resetBonusState();
                    // Animated images (the lottery and reservation GIFs) play only while the list
                    // is idle and are stopped during scrolling.
                    if (mBonusIv != null && mBonusIv.getController().getAnimatable() != null) {
                        mBonusIv.getController().getAnimatable().start();
                    }
                    if (sReservationBtn != null && sReservationBtn.getController().getAnimatable() != null) {
                        sReservationBtn.getController().getAnimatable().start();
                    }
                } else {
                    if (mBonusIv != null && mBonusIv.getController().getAnimatable() != null) {
                        mBonusIv.getController().getAnimatable().stop();
                    }
                    if (sReservationBtn != null && sReservationBtn.getController().getAnimatable() != null) {
                        sReservationBtn.getController().getAnimatable().stop();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tab view inside the comment header row is looked up only once that row is
                // bound on screen. Until then getViewByPosition can return nothing, so the lookup
                // is retried on every scroll.
                if (wholeCommentsHeader != null && tabLayoutView == null) {
                    int commentHeaderIndex = comments.indexOf(wholeCommentsHeader) + adapter.getHeaderLayoutCount();
                    tabLayoutView = adapter.getViewByPosition(recyclerView, commentHeaderIndex, R.id.tab_layout);
                }
                updateTabStuckState();
            }
        });
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_post_detail_list_header, mRecyclerView, false);
        bindVideoHeader(headerView);
        bindMasterHeader(headerView);
        bindContentHeader(headerView);
        bindContestHeader(headerView);
    }

    private void bindVideoHeader(View headerView) {
        if (postBean.getVideo() != null) {
            VideoEntity videoEntity = postBean.getVideo();
            ViewStub viewStub = headerView.findViewById(R.id.view_stub);
            viewStub.setLayoutResource(R.layout.layout_post_video_title_bar);
            View inflated = viewStub.inflate();
            videoView = inflated.findViewById(R.id.video_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(212.0F));
            videoView.setLayoutParams(params);
            if (!TextUtils.isEmpty(videoEntity.getVideoUrl())) {
                videoView.setDirection(4);
                videoView.setUp(videoEntity.getVideoUrl(), 0, "   ");
                videoView.setStartVideoWithFullScreen(true);
                String originCoverImg = videoEntity.getVideoPreviewUrl();
                if (!TextUtils.isEmpty(originCoverImg)) {
                    ((JiaSimpleDraweeView) videoView.thumbImageView).setImageUrl(originCoverImg, 750, 750);
                }
            }
        }
    }

    private void bindMasterHeader(View headerView) {
        if (postBean.getMaster() != null) {
            JiaSimpleDraweeView communityIconView = headerView.findViewById(R.id.quanzi_image);
            ((ViewGroup) communityIconView.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) communityIconView.getParent()).setOnClickListener(this::openCommunity);
            communityIconView.setImageUrl(postBean.getMaster().getIconUrl());
            ((TextView) headerView.findViewById(R.id.quanzi_title)).setText(getString(R.string.community_hot_format, postBean.getMaster().getTitle()));
        }

        if (!TextUtils.isEmpty(postBean.getTitle())) {
            TextView titleView = headerView.findViewById(android.R.id.title);
            titleView.setText(postBean.getTitle());
        }

        if (postBean.isRecommend()) {
            ImageView essenceView = headerView.findViewById(R.id.icon_essence);
            essenceView.setVisibility(View.VISIBLE);
            int essenceImage = R.drawable.ic_essence_normal;
            if (postBean.getRecommendLevel() == 1) {
                essenceImage = R.drawable.ic_essence_strength;
            } else if (postBean.getRecommendLevel() == 2) {
                essenceImage = R.drawable.ic_excellent;
            }
            essenceView.setImageResource(essenceImage);
        }
        JiaPortraitView portraitView = headerView.findViewById(R.id.portrait);
        portraitView.setPortraitUrl(postBean.getUserAvatar());
        if ("V5".equals(postBean.getForumLevel())) {
            portraitView.setShowRing(true);
            portraitView.setInnerPadding(ScreenUtils.dp2px(2.0F));
        }
        ((TextView) headerView.findViewById(R.id.nick_name)).setText(postBean.getUserName());
        headerView.findViewById(R.id.portrait).setOnClickListener(this);
        headerView.findViewById(R.id.nick_name).setOnClickListener(this);
        TextView timeView = headerView.findViewById(R.id.time_text);
        timeView.setText(String.format("%1$s | 浏览%2$d", postBean.getDisplayTime(), postBean.getBrowseCount()));
        // The buy button appears only for type-2 posts that have a store link; the URL is carried
        // in the view tag.
        if (!TextUtils.isEmpty(postBean.getStoreLinkUrl()) && postBean.getType() == 2) {
            TextView buyNowBtn = headerView.findViewById(R.id.button1);
            buyNowBtn.setVisibility(View.VISIBLE);
            buyNowBtn.setOnClickListener(this);
            buyNowBtn.setTag(postBean.getStoreLinkUrl());
        }
        sAttentionBtn = headerView.findViewById(R.id.button2);
        // The follow button is hidden on the viewer's own post.
        if (postBean.getUserId().equals(AppSettings.getId())) {
            sAttentionBtn.setVisibility(View.GONE);
        } else {
            sAttentionBtn.setVisibility(View.VISIBLE);
            sAttentionBtn.setFollowData(postBean.getUserId(), postBean.isHasAttention() ? 1 : 0);
        }
        if ("管理员".equals(postBean.getAdminTag())) {
            headerView.findViewById(R.id.ic_designer).setVisibility(View.GONE);
            headerView.findViewById(R.id.ic_expert).setVisibility(View.GONE);
            headerView.findViewById(R.id.ic_level).setVisibility(View.VISIBLE);
            ((JiaSimpleDraweeView) headerView.findViewById(R.id.ic_level)).setImageResource(R.mipmap.bg_admin_icon_new);
        } else {
            headerView.findViewById(R.id.ic_designer).setVisibility(postBean.getType() == 4 ? View.VISIBLE : View.GONE);
            TextView expertView = headerView.findViewById(R.id.ic_expert);
            if (!TextUtils.isEmpty(postBean.getProfessorTag())) {
                expertView.setVisibility(View.VISIBLE);
                expertView.setText(postBean.getProfessorTag());
            } else {
                expertView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(postBean.getLevelIcon())) {
                headerView.findViewById(R.id.ic_level).setVisibility(View.VISIBLE);
                ((JiaSimpleDraweeView) headerView.findViewById(R.id.ic_level)).setImageUrl(postBean.getLevelIcon());
            } else {
                headerView.findViewById(R.id.ic_level).setVisibility(View.GONE);
            }
        }
    }

    final void openCommunity(View view) {
        startActivity(CommunityDetailActivity.createIntent(getContext(), postBean.getMaster().getId()));
    }

    private void bindContentHeader(View headerView) {
        TextView tv = headerView.findViewById(R.id.community_text);
        if (postBean.getMaster() != null && !TextUtils.isEmpty(postBean.getMaster().getTitle())) {
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(this);
            tv.setText(Html.fromHtml(getString(R.string.community_format, postBean.getMaster().getTitle())));
        }

        adapter.addHeaderView(headerView);

        if (postBean.getContentList() != null && !postBean.getContentList().isEmpty()) {
            List<CommentItemEntity> contentList = new ArrayList<>();
            for (PostContentEntity entity : postBean.getContentList()) {
                if (entity.getType() == 2 && !TextUtils.isEmpty(entity.getUrl())) {
                    if (imageList == null) {
                        imageList = new ArrayList<>();
                    }
                    ImageEntity image = new ImageEntity();
                    image.setUrl(entity.getUrl());
                    image.setWidth(entity.getWidth());
                    image.setHeight(entity.getHeight());
                    imageList.add(image);
                }

                CommentItemEntity commentItem = new CommentItemEntity();
                commentItem.setPostContentEntity(entity);
                // Content types 1, 2 and 3 map to adapter row types 2, 3 and 4. Other types keep
                // the entity's default item type.
                if (entity.getType() == 1) {
                    commentItem.setItemType(2);
                } else if (entity.getType() == 2) {
                    commentItem.setItemType(3);
                } else if (entity.getType() == 3) {
                    commentItem.setItemType(4);
                }
                contentList.add(commentItem);
            }

            adapter.addData(contentList);
        }
        // A post-footer row of type 5 is always added, even when the post has no content, so
        // comments follow it.
        CommentItemEntity postFooter = new CommentItemEntity();
        postFooter.setItemType(5);
        adapter.addData(postFooter);
    }

    private void bindContestHeader(View headerView) {
        contestRegisterView = headerView.findViewById(R.id.contest_register_view);
        if (contestRegisterShown) {
            contestRegisterView.setVisibility(View.VISIBLE);
            contestRegisterView.loadApplyCount();
        } else {
            contestRegisterView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断评论tab区域是否已停留在屏幕顶端
     */
    private void updateTabStuckState() {
        if (tabLayoutView != null) {
            float tabLayoutTop = tabLayoutView.getY();
            // A negative Y means the tab row has scrolled past the list's top edge. The
            // headerStuck flag makes each change notify the listener only once.
            if (tabLayoutTop < 0 && !headerStuck) {
                headerStuck = true;
                postOptListener.showPageContainer();
            }
            if (layoutManager != null) {
                int firstShownItem = layoutManager.findFirstVisibleItemPosition();
                // Unsticking needs the header row to be at or below the first visible position and
                // the tab's top to be below the list's top, which mirrors the stick test above.
                if (firstShownItem <= comments.indexOf(wholeCommentsHeader) + adapter.getHeaderLayoutCount() && tabLayoutTop > 0 && headerStuck) {
                    headerStuck = false;
                    postOptListener.hidePageContainer();
                }
            }
        }
    }

    public JiaVideoView loadComments() {
        return videoView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reapplied on attach because the flag may have been set before the fragment had an
        // activity.
        updateSoftInputMode(contestRegisterShown);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initBonusView();
        initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        loadNoteBanner();
        loadAttention();
        if (AppSettings.isLoggedIn()) {
            // The daily mark limits the sign-in prompt to the first time per day key.
            if (AppSettings.markSignInDaily(DateTimeUtils.getTodayDateKey())) {
                loadSignTips();
            }
            loadTaskTips();
        } else {
            if (AppSettings.markSignInDaily(DateTimeUtils.getTodayDateKey())) {
                SignInByLoginDialogFragment.newInstance().show(getFragmentManager(), "sign_tips");
                // Action 11 makes onEventSuccess load the sign tips and task tips after login.
                pendingAction = 11;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // The video is released whenever the page leaves the foreground.
            videoView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.isLoggedIn() && postBean != null && !AppSettings.getId().equals(postBean.getUserId())) {
            loadAttention();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (audioController != null) {
            audioController.release();
        }
        // All pending bonus tasks are dropped with the view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getPostType() {
        return sourceTag;
    }

    @Override
    protected void onCommentRemoved(CommentItemEntity removedItem) {
        if (removedItem.isHot()) {
            hotCommentList.remove(removedItem);
            // When no hot row is left, the hot section is cleared and the adapter row just before
            // the selected index is removed.
            if (hotCommentList.isEmpty()) {
                hotCommentList.clear();
                adapter.remove(selectedIndex - 1);
            }
        } else {
            if (commentList != null && commentList.size() == 1) {
                // Deleting the last normal comment also drops the whole-comments header and
                // forgets its tab view. That way scroll tracking stops using a row that no longer
                // exists.
                adapter.remove(comments.indexOf(wholeCommentsHeader));
                wholeCommentsHeader = null;
                tabLayoutView = null;
            }
            postBean.setCommentCount(postBean.getCommentCount() - 1);
        }
        postOptListener.updateCommentCount();
    }

    @Override
    protected void onCommentsLoaded(ArticleDetailEntity resultEntity) {
        // Reloading replaces only the normal comments. Hot comments and the section headers are
        // added only the first time, because their fields are checked for null.
        if (commentList == null) {
            commentList = new ArrayList<>();
        } else {
            comments.removeAll(commentList);
            commentList.clear();
            adapter.notifyDataSetChanged();
        }

        if (resultEntity != null && resultEntity.getHotList() != null && !resultEntity.getHotList().isEmpty()) {
            if (hotCommentList == null) {
                hotCommentList = new ArrayList<>();
                for (CommentItemEntity comment : resultEntity.getHotList()) {
                    comment.setHot(true);
                    hotCommentList.add(comment);
                }
                // Only the last hot comment is flagged as last; the adapter can use this for row
                // styling.
                hotCommentList.get(hotCommentList.size() - 1).setIsLast(true);
                CommentItemEntity hotHeader = new CommentItemEntity();
                hotHeader.setHot(true);
                hotHeader.setItemType(0);
                hotHeader.setContent(getString(R.string.hot_comment));
                adapter.addData(hotHeader);
                adapter.addData(hotCommentList);
            }
        }
        if (wholeCommentsHeader == null) {
            wholeCommentsHeader = new CommentItemEntity();
            wholeCommentsHeader.setItemType(6);
            wholeCommentsHeader.setContent(getString(R.string.whole_comments));
            adapter.addData(wholeCommentsHeader);
        }

        if (resultEntity != null && resultEntity.getRecords() != null && !resultEntity.getRecords().isEmpty()) {
            commentList.addAll(resultEntity.getRecords());
            commentList.get(commentList.size() - 1).setIsLast(true);
        }

        // Every row, including content and header rows, gets the poster id so the adapter can mark
        // the author's own comments.
        for (CommentItemEntity comment : comments) {
            comment.setPosterId(postBean.getUserId());
        }

        if (!commentList.isEmpty()) {
            adapter.addData(commentList);
            if (!TextUtils.isEmpty(sourceTag)) {
                int floorNumber = postBean.getLocatedFloor();
                // page of the located floor, ten comments per page
                int targetPageIndex = (floorNumber % 10 == 0 ? floorNumber / 10 : floorNumber / 10 + 1);
                if (targetPageIndex == pageIndex + 1) {
                    for (CommentItemEntity comment : comments) {
                        if (sourceTag.equals(comment.getId())) {
                            scrollToPosition(comments.indexOf(comment) + adapter.getHeaderLayoutCount());
                            break;
                        }
                    }
                } else {
                    scrollToLastComment();
                }
                // Clearing the tag makes the locate-floor jump run once, so later pages loaded
                // with comments fall through to the order-change branch.
                sourceTag = "";
            } else if (orderChanged) {
                headerStuck = false;
                scrollToWholeComments();
            }
        } else if (orderChanged) {
            scrollToWholeComments();
        }
        if (locateComment) {
            locateComment = false;
            scrollToWholeComments();
        }
    }

    @Override
    protected void addLoadEndFooter() {
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the check runs after the adapter has applied the new data. The end
                    // footer is added only on the last page, only when there is no footer yet, and
                    // only when there is at least one comment.
                    if (pageSize == pageIndex + 1 && adapter != null && adapter.getFooterLayoutCount() == 0 && !commentList.isEmpty()) {
                        if (adapter.getFooterLayoutCount() > 0) {
                            adapter.removeAllFooterView();
                        }
                        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_end, null);
                        int commentHeight = 0;
                        if (commentList != null && !commentList.isEmpty()) {
                            // Each comment is estimated at 135 dp to decide whether the list fills
                            // the screen. When it falls short, spacing is added so the footer
                            // still reaches the bottom.
                            commentHeight = commentList.size() * ScreenUtils.dp2px(135.0F);
                        }
                        View verticalSpacing = footerView.findViewById(R.id.view);
                        if (commentHeight < ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(152.0F)) {
                            verticalSpacing.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams spacingLayoutParams = (LinearLayout.LayoutParams) verticalSpacing.getLayoutParams();
                            // With a 2000 px screen at density 3 and 4 comments, 4*405 = 1620 is
                            // below 2000 - 456, so the spacer gets 2000 - 1620 - 570 = -190. This
                            // value can come out negative even when the branch is taken.
                            spacingLayoutParams.height = ScreenUtils.getScreenHeight() - commentHeight - ScreenUtils.dp2px(190.0F);
                            verticalSpacing.setLayoutParams(spacingLayoutParams);
                        } else {
                            verticalSpacing.setVisibility(View.GONE);
                        }
                        adapter.addFooterView(footerView);
                    }
                    mRecyclerView.removeCallbacks(this);
                }
            });
        }
    }

    public void scrollToWholeComments() {
        if (mRecyclerView != null && wholeCommentsHeader != null) {
            // The 300 ms delay lets freshly added rows lay out before the scroll. The tab is
            // marked stuck right away so the activity's tab can show at once.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(comments.indexOf(wholeCommentsHeader) + adapter.getHeaderLayoutCount());
                    mRecyclerView.removeCallbacks(this);
                }
            }, 300);
            headerStuck = true;
            postOptListener.showPageContainer();
        }
    }

    @Override
    public void onCommentClick(CommentItemEntity comment) {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        // The first comment added on an empty list is marked last, and the load-end footer is
        // rebuilt around it.
        if (commentList.isEmpty()) {
            if (adapter != null && adapter.getFooterLayoutCount() > 0) {
                adapter.removeAllFooterView();
            }
            comment.setIsLast(true);
            addLoadEndFooter();
        }

        if (postBean != null) {
            comment.setPosterId(postBean.getUserId());
        }
        commentList.add(comment);
        if (adapter != null) {
            // A new comment is inserted at the whole-comments header's index plus the header
            // count, which puts it just before that header's adapter position.
            int commentIndex = comments.indexOf(wholeCommentsHeader) + adapter.getHeaderLayoutCount();
            adapter.addData(commentIndex, comment);
        }
    }

    @Override
    protected BaseCommentListAdapter createAdapter() {
        View listFooter = LayoutInflater.from(getContext()).inflate(R.layout.layout_post_detail_list_others, mRecyclerView, false);
        bindLinkAndVr(listFooter);
        bindHotBanner(listFooter);
        bindLabels(listFooter);
        bindActionIcons(listFooter);
        initVoteViews(listFooter);
        View filterTab = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_tab, mRecyclerView, false);
        bindTabLayout(filterTab);
        audioController = new AudioController(getContext());
        return new PostDetailListAdapter(comments, audioController, listFooter, filterTab) {
            @Override
            protected void onReplyClicked(CommentItemEntity comment, int position) {
                selectedIndex = position;
                if (!AppSettings.isLoggedIn()) {
                    pendingAction = 7;
                }
                deleteComment(comment);
            }

            @Override
            protected void onSupportClicked(CommentItemEntity comment, int position) {
                selectedIndex = position;
                if (!AppSettings.isLoggedIn()) {
                    pendingAction = 0;
                }
                toggleSupport(comment);
            }

            @Override
            protected void onCommentClicked(CommentItemEntity item) {
                postOptListener.onCommentItemClick(item);
            }

            @Override
            protected void onImageClicked(PostContentEntity contentEntity) {
                if (TextUtils.isEmpty(contentEntity.getUrl())) {
                    return;
                }

                ImageEntity image = new ImageEntity();
                image.setUrl(contentEntity.getUrl());
                image.setWidth(contentEntity.getWidth());
                image.setHeight(contentEntity.getHeight());
                // Lookup by a fresh ImageEntity depends on ImageEntity equality; imageList is
                // filled only from type-2 content that has a URL.
                int currentPos = imageList.indexOf(image);
                startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(getContext(), imageList, currentPos, false));
            }
        };
    }

    private void bindLinkAndVr(View listFooter) {
        TextView linkTextView = listFooter.findViewById(R.id.link_tv);
        if (!TextUtils.isEmpty(postBean.getLinkText())) {
            linkTextView.setVisibility(View.VISIBLE);
            String linkHtml = String.format("##%s", postBean.getLinkText());
            SpannableStringBuilder spannableString = new SpannableStringBuilder(linkHtml);
            spannableString.setSpan(new CenterImageSpan(getContext(), R.drawable.ic_link), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.color_0065a8));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(postBean.getLinkUrl())) {
                        Intent hideWindowIntent = WebActivity.newIntentCanGoBack(getContext(), postBean.getLinkUrl(), false);
                        startActivity(hideWindowIntent);
                    }
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            linkTextView.setText(spannableString);
            linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            linkTextView.setVisibility(View.GONE);
        }

        final String vrUrl = postBean.getVrUrl();
        String vrCoverUrl = postBean.getVrCoverImg();
        JiaSimpleDraweeView vrImage = listFooter.findViewById(R.id.vr_img);
        if (!TextUtils.isEmpty(vrUrl) && !TextUtils.isEmpty(vrCoverUrl)) {
            vrImage.setImageUrl(vrCoverUrl);
            vrImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openUrl(getContext(), vrUrl);
                }
            });
            ((View) (vrImage.getParent())).setVisibility(View.VISIBLE);
        } else {
            ((View) (vrImage.getParent())).setVisibility(View.GONE);
        }

        LocationView locationView = listFooter.findViewById(R.id.location_view);
        String city = postBean.getCity();
        String region = postBean.getStreet();
        LocationInfo locationInfo = new LocationInfo("", city, region);
        locationView.setLocation(locationInfo, false);

        if (postBean.isShowSubscribe()) {
            sReservationBtn = listFooter.findViewById(R.id.reservation_btn);
            sReservationBtn.setVisibility(View.VISIBLE);
            sReservationBtn.setAssets("reservation.gif");
            sReservationBtn.setOnClickListener(this);
        }
    }

    /** Whether the list is to scroll to the comments once they have loaded. */
    public void setLocateComment(boolean locateComment) {
        this.locateComment = locateComment;
    }

    /** A manager's action on the post by the user of userId, as the page handles it. */
    public void applyManage(String userId, int action) {
        handleAction(action);
    }

    public void setContestRegisterShown(boolean contestRegisterShown) {
        this.contestRegisterShown = contestRegisterShown;
        if (contestRegisterView == null) {
            return;
        }
        if (contestRegisterShown) {
            updateSoftInputMode(this.contestRegisterShown);
            contestRegisterView.setVisibility(View.VISIBLE);
            contestRegisterView.loadApplyCount();
        } else {
            contestRegisterView.setVisibility(View.GONE);
        }
    }

    private void updateSoftInputMode(boolean bool) {
        if (getActivity() == null) {
            return;
        }
        if (bool) {
            // The contest form pans the window for the keyboard; otherwise the window resizes.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private void bindHotBanner(View listFooter) {
        hotActBanner = listFooter.findViewById(R.id.hot_act_banner);
        hotActBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        ViewGroup parent = hotActBanner.getLoPageTurningPoint();
        hotActBanner.setCanLoop(true);
        if (parent != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            // Moves the page indicator 42 px further from the right edge.
            layoutParams.rightMargin += 42;
            parent.setLayoutParams(layoutParams);
        }
    }

    private void bindLabels(View listFooter) {
        if (postBean.getLabelList() != null && !postBean.getLabelList().isEmpty()) {
            RecyclerView labelRecyclerView = listFooter.findViewById(R.id.recycler_view2);
            labelRecyclerView.setVisibility(View.VISIBLE);
            labelRecyclerView.setHasFixedSize(true);
            labelRecyclerView.addItemDecoration(new GridItemDecoration(getResources(), 4, R.dimen.dp11, false));
            labelRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.grid_row_post_detail_label_item_layout, postBean.getLabelList()) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    holder.setText(R.id.row_name, item);
                }
            });
            labelRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) != null) {
                        Intent intent = SearchActivity.createIntent(getContext(), true, (String) adapter.getItem(position));
                        startActivity(intent);
                    }
                }
            });
        }

    }

    private void bindActionIcons(View listFooter) {
        collectIcon = listFooter.findViewById(R.id.image_view1);
        collectIcon.setOnClickListener(this);
        collectIcon.setSelected(postBean.isHasCollected());

        supportIcon = listFooter.findViewById(R.id.image_view2);
        supportIcon.setOnClickListener(this);
        supportIcon.setSelected(postBean.isHasSupported());

        listFooter.findViewById(R.id.image_view3).setOnClickListener(this);
        listFooter.findViewById(R.id.image_view4).setOnClickListener(this);
        listFooter.findViewById(R.id.image_view5).setOnClickListener(this);
        listFooter.findViewById(R.id.image_view6).setOnClickListener(this);
    }

    private void initVoteViews(View listFooter) {
        if (postBean.getVote() != null) {
            listFooter.findViewById(R.id.container).setVisibility(View.VISIBLE);
            voteTitleView = listFooter.findViewById(R.id.vote_title);
            voteExpiredDateView = listFooter.findViewById(R.id.expired_date);
            voteBottomBtn = listFooter.findViewById(R.id.bottom_btn);
            voteEndIcon = listFooter.findViewById(R.id.icon_end);
            voteRecyclerView = listFooter.findViewById(R.id.recycler_view1);
            voteRecyclerView.setNestedScrollingEnabled(false);
            bindVote(postBean.getVote());
        }
    }

    private void bindTabLayout(View tabFooterView) {
        tabLayout = tabFooterView.findViewById(R.id.tab_layout);

        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntityList = new ArrayList<>();
        for (String title : PostDetailActivity.TAB_TITLES) {
            tabEntityList.add(new TabEntity(title, 0, 0));
        }

        tabLayout.setTabData(tabEntityList);
        tabLayout.setCurrentTab(0);

        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (orderTypeListener != null) {
                    scrollToWholeComments();
                    orderTypeListener.onOrderTypeSelected(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onEventSuccess() {
        super.onEventSuccess();
        if (pendingAction == 11) {
            loadSignTips();
            loadTaskTips();
        } else if (pendingAction == 12) {
            loadTaskTips();
        }
    }

    private void loadSignTips() {
        ((PostInteractionPresenter) presenter).requestSignTips(new TaskSource.ResultCallback<SignTipsEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(SignTipsEntity signTipsEntity) {
                if (signTipsEntity.getResult() != null) {
                    SignInDialogFragment.newInstance(signTipsEntity.getResult(), new SignInDialogFragment.OnSignInListener() {
                        @Override
                        public void onSignIn() {
                            loadTaskTips();
                        }
                    }).show(getFragmentManager(), "sign_tips");
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    private void loadTaskTips() {
        ((PostInteractionPresenter) presenter).requestTaskTips(new TaskSource.ResultCallback<TaskTipsEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(TaskTipsEntity entity) {
                if (entity.getResult() != null) {
                    taskTipsBean = entity.getResult();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    private void loadAttention() {
        ((PostInteractionPresenter) presenter).requestAttention(new TaskSource.ResultCallback<AttentionEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(AttentionEntity attentionEntity) {
                if (sAttentionBtn != null && sAttentionBtn.getVisibility() == View.VISIBLE && postBean != null) {
                    postBean.setHasAttention(attentionEntity.isHasAttention());
                    sAttentionBtn.setFollowData(postBean.getUserId(), postBean.isHasAttention() ? 1 : 0);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    private void loadNoteBanner() {
        ((PostInteractionPresenter) presenter).requestNoteBanner(postId, new TaskSource.ResultCallback<NoteBannerResultEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(NoteBannerResultEntity entity) {
                noteBannerResult = entity;
                showNoteBanner();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (hotActBanner != null) {
                    ((ViewGroup) hotActBanner.getParent()).setVisibility(View.GONE);
                }
            }
        });
    }

    private void showNoteBanner() {
        if (noteBannerResult == null || hotActBanner == null) {
            return;
        }
        List<NoteBannerEntity> banners = noteBannerResult.getBanner1();
        if (banners != null && !banners.isEmpty()) {
            ((ViewGroup) hotActBanner.getParent()).setVisibility(View.VISIBLE);
            hotActBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolder(hotActBanner);
                }
            }, banners).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    NoteBannerEntity noteBanner = banners.get(position);
                    UrlRouter.openUrl(getContext(), noteBanner.getTargetPage());
                    if (tracker != null) {
                        ObjectInfo properties = new ObjectInfo();
                        properties.put("action_object_id", "");
                        tracker.track("banner_click", properties);
                    }
                }
            });
            // Indicators and 5-second auto paging apply only when there is more than one banner. A
            // single banner is not looped.
            if (banners.size() > 1) {
                hotActBanner.setPageIndicator(new int[]{R.drawable.dark_gray_point, R.drawable.red_indicator});
                hotActBanner.setCanLoop(true);
                hotActBanner.startTurning(5000L);
            } else {
                hotActBanner.setCanLoop(false);
            }
        } else {
            ((ViewGroup) hotActBanner.getParent()).setVisibility(View.GONE);
        }
    }

    public void toggleCollect(final boolean showToast) {
        TaskSource.ResultCallback<BaseEntity, Error> collectListener = new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                if (postBean != null) {
                    postBean.setHasCollected(!postBean.isHasCollected());
                    if (collectIcon != null) {
                        collectIcon.setSelected(postBean.isHasCollected());
                    }
                    if (postOptListener != null) {
                        postOptListener.onCollectStateChanged();
                    }
                    if (showToast && postBean.isHasCollected()) {
                        ToastUtils.show("收藏成功");
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        };
        // The collect state picks which presenter request runs. The shared callback just flips the
        // local collected flag when the request succeeds.
        if (!postBean.isHasCollected()) {
            ((PostInteractionPresenter) presenter).loadSignStatus(collectListener);
        } else {
            ((PostInteractionPresenter) presenter).signIn(collectListener);
        }
    }

    @Override
    public HashMap getSignParams() {
        HashMap params = new HashMap();
        params.put("entity_type", 13);
        params.put("entity_id", postBean.getId());
        return params;
    }

    public void toggleSupport(final boolean showToast) {
        if (postBean.isHasSupported()) {
            HashMap params = new HashMap();
            params.put("entity_type", 13);
            params.put("entity_id", postBean.getId());
            TaskSource.ResultCallback<BaseEntity, Error> unsupportListener = new TaskSource.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity baseEntity) {
                    // Support counts and flags change only after the server succeeds. A failed
                    // request leaves the icon as it was.
                    postBean.setSupportCount(postBean.getSupportCount() - 1);
                    postBean.setHasSupported(false);
                    if (supportIcon != null) {
                        supportIcon.setSelected(false);
                    }
                    if (postOptListener != null) {
                        postOptListener.onSupportChanged();
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                }
            };
            ((PostInteractionPresenter) presenter).submitComment(params, unsupportListener);
        } else {
            HashMap params = new HashMap();
            params.put("entity_type", 13);
            params.put("entity_id", postBean.getId());
            TaskSource.ResultCallback<CoinEntity, Error> supportListener = new TaskSource.ResultCallback<CoinEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(CoinEntity coinEntity) {
                    postBean.setSupportCount(postBean.getSupportCount() + 1);
                    postBean.setHasSupported(true);
                    if (showToast && coinEntity.getCoin() > 0) {
                        ToastUtils.showWithCoin("点赞成功", (int) coinEntity.getCoin());
                    }
                    if (supportIcon != null) {
                        supportIcon.setSelected(true);
                    }
                    if (postOptListener != null) {
                        postOptListener.onSupportChanged();
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                }
            };
            ((PostInteractionPresenter) presenter).requestCoins(params, supportListener);
        }
    }

    private void loadVote() {
        TaskSource.ResultCallback<VoteResponseEntity, Error> voteListener = new TaskSource.ResultCallback<VoteResponseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VoteResponseEntity responseEntity) {
                if (responseEntity.getVote() != null) {
                    bindVote(responseEntity.getVote());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        };
        ((PostInteractionPresenter) presenter).loadVoteStatus(voteListener);
    }

    @Override
    public HashMap getVoteParams() {
        HashMap params = new HashMap();
        params.put("vote_content_id", selectedVoteContent.getId());
        return params;
    }

    private void bindVote(VoteEntity voteEntity) {
        if (!TextUtils.isEmpty(voteEntity.getTitle())) {
            voteTitleView.setVisibility(View.VISIBLE);
            if (!voteEntity.isOver() && !voteEntity.isHasVote()) {
                String sb = voteEntity.getTitle() + " " + "(单选)";
                final int index = sb.indexOf("(单选)");
                final int len = "(单选)".length();
                final SpannableStringBuilder builder = new SpannableStringBuilder(sb);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_999999)), index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0F)), index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                voteTitleView.setText(builder);
            } else {
                voteTitleView.setText(voteEntity.getTitle());
            }
        } else {
            voteTitleView.setVisibility(View.GONE);
        }
        if (!voteEntity.isOver() && !voteEntity.isHasVote()) {
            if (!TextUtils.isEmpty(voteEntity.getDisplayMsg())) {
                voteExpiredDateView.setVisibility(View.VISIBLE);
                voteExpiredDateView.setText(Html.fromHtml(String.format("*%1$s", voteEntity.getDisplayMsg())));
            } else {
                voteExpiredDateView.setVisibility(View.GONE);
            }
            voteBottomBtn.setOnClickListener(this);
        } else {
            voteExpiredDateView.setVisibility(View.GONE);
        }

        if (voteEntity.isOver()) {
            voteEndIcon.setVisibility(View.VISIBLE);
            voteBottomBtn.setVisibility(View.GONE);
        } else if (voteEntity.isHasVote()) {
            voteBottomBtn.setEnabled(false);
            voteBottomBtn.setText(R.string.thanks_for_your_participation);
            voteBottomBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        }

        if (voteEntity.getVotecontentlist() != null && !voteEntity.getVotecontentlist().isEmpty()) {
            voteRecyclerView.setVisibility(View.VISIBLE);
            if (!voteEntity.isOver() && !voteEntity.isHasVote()) {
                // The divider is added only in the open-vote layout. Calling bindVote again after
                // voting does not add another one, because this branch is then skipped.
                voteRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_divider, R.dimen.dp1, 1));
            }
            voteRecyclerView.setHasFixedSize(true);
            voteRecyclerView.setLayoutFrozen(true);
            // Closed or already-voted votes use the progress layout with counts; open votes use
            // the checkable layout. The adapter switches on this layout id.
            voteAdapter = new VoteOptionAdapter(voteEntity.isOver() || voteEntity.isHasVote() ? R.layout.list_row_vote_progress_item_layout : R.layout.list_row_vote_item_layout, voteEntity.getVotecontentlist());
            voteRecyclerView.setAdapter(voteAdapter);
            if (!voteEntity.isOver() && !voteEntity.isHasVote()) {
                voteRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter.getItem(position) != null) {
                            selectedVoteContent = (VoteContentEntity) adapter.getItem(position);
                            // Single choice: tapping an unselected option clears any previously
                            // checked option and enables submit. Tapping the checked option
                            // unchecks it and disables submit.
                            if (!selectedVoteContent.isHasVote()) {
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (((VoteContentEntity) adapter.getItem(i)).isHasVote()) {
                                        ((VoteContentEntity) adapter.getItem(i)).setHasVote(false);
                                        adapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                                selectedVoteContent.setHasVote(true);
                                voteBottomBtn.setEnabled(true);
                            } else {
                                selectedVoteContent.setHasVote(false);
                                voteBottomBtn.setEnabled(false);
                            }
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        } else {
            voteRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                UrlRouter.openUrl(getContext(), postBean.getStoreLinkUrl());
                break;
            case R.id.portrait:
            case R.id.nick_name:
                startActivity(InfoUserActivity.createIntent(getActivity(), postBean.getUserId()));
                break;
            case R.id.image_view1:
                if (!AppSettings.isLoggedIn()) {
                    pendingAction = postBean.isHasCollected() ? 2 : 3;
                }
                toggleCollect(false);
                break;
            case R.id.image_view2:
                if (!AppSettings.isLoggedIn()) {
                    pendingAction = postBean.isHasSupported() ? 0 : 1;
                }
                toggleSupport(true);
                break;
            case R.id.image_view3:
                if (postOptListener != null) {
                    postOptListener.shareToWechat();
                }
                break;
            case R.id.image_view4:
                if (postOptListener != null) {
                    postOptListener.shareToMoment();
                }
                break;
            case R.id.image_view5:
                if (postOptListener != null) {
                    postOptListener.shareToQQ();
                }
                break;
            case R.id.image_view6:
                if (postOptListener != null) {
                    postOptListener.shareToWeibo();
                }
                break;
            case R.id.bottom_btn:
                if (!AppSettings.isLoggedIn()) {
                    pendingAction = 8;
                }
                loadVote();
                break;
            case R.id.community_text:
                startActivity(CommunityDetailActivity.createIntent(getContext(), postBean.getMaster().getId()));
                break;
            case R.id.left_head_btn:
                getActivity().finish();
                break;
            case R.id.reservation_btn:
                startActivity(ReservationActivity.createIntent(getContext(), postBean.getShopId(), postBean.getId(), postBean.getTitle(), 1));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof CityEvent) {
            CityEvent evt = (CityEvent) event;
            if (evt != null && evt.getCity() != null) {
                if (contestRegisterShown && contestRegisterView != null) {
                    contestRegisterView.setCity(evt.getCity().getCityName());
                }
            }
        }
    }

    @Override
    protected void handleAction(int action) {
        // Retries the vote after a login triggered by the vote button.
        if (action == 8) {
            loadVote();
        }
    }

    public void selectCommentTab(int position) {
        if (tabLayout != null) {
            tabLayout.setCurrentTab(position);
        }
    }

    static class VoteOptionAdapter extends BaseQuickAdapter<VoteContentEntity, BaseViewHolder> {
        int layoutRes;

        @Override
        protected void convert(BaseViewHolder holder, VoteContentEntity item) {
            bindItem(holder, item);
        }

        public VoteOptionAdapter(int layoutRes, List<VoteContentEntity> data) {
            super(layoutRes, data);
            this.layoutRes = layoutRes;
        }

        protected void bindItem(BaseViewHolder helper, VoteContentEntity item) {
            helper.setText(R.id.row_name, item.getText());
            switch (layoutRes) {
                case R.layout.list_row_vote_item_layout: {
                    TextView checkView = helper.getView(R.id.row_name);
                    checkView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_vote_check, 0, 0, 0);
                    checkView.setSelected(item.isHasVote());
                    break;
                }
                case R.layout.list_row_vote_progress_item_layout: {
                    ProgressBar progressBar = helper.getView(R.id.progress_bar);
                    progressBar.setMax(100);
                    progressBar.setProgress((int) item.getVotePercent());
                    helper.setText(R.id.vote_count, String.format("%d票", item.getTickettotal()));
                    helper.setText(R.id.vote_percentage, String.format("%.1f", item.getVotePercent()) + "%");
                    break;
                }
                default:
                    break;
            }
        }
    }

    static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<NoteBannerEntity> {

        private final ConvenientBanner banner;
        private View itemView;

        public BannerImageHolder(ConvenientBanner banner) {
            this.banner = banner;
        }

        @Override
        public View createView(Context context) {
            itemView = LayoutInflater.from(context).inflate(R.layout.layout_hotact_banner, null, false);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, NoteBannerEntity item) {
            if (item != null) {
                final JiaSimpleDraweeView image = itemView.findViewById(R.id.image_view);
                com.facebook.drawee.controller.BaseControllerListener listener = new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo != null) {
                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();
                            if (width > 0 && height > 0) {
                                float ratio = (float) width / (float) height;
                                image.setAspectRatio(ratio);
                                int screenWidth = ScreenUtils.getScreenWidth();
                                screenWidth -= ScreenUtils.dp2px(28.0F);
                                // Banner height follows the image ratio across the screen width
                                // minus 28 dp of margins. For example, a 1080 px screen at density
                                // 3 gives 996 px, so a 2:1 image makes the banner 498 px tall.
                                int bannerHeight = (int) (screenWidth / ratio);
                                banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                            }
                        }
                    }
                };
                // Only the first image of each banner entry is shown.
                image.setImageUrlWithListener((String) item.getImageList().get(0), context, listener);
            }
        }
    }
}
