/*
 * Shows one post and its comments split into pages. initViews reads the post id and an optional
 * comment id from a JSON intent extra, and initData creates the presenter and starts loading the
 * post detail and a community list. When the detail arrives, postItem, the share data, the quick
 * card, the snapshot card and the bottom bar are filled. initPagination then splits the comment
 * count into pages of ten and builds a pager: page 0 is the detail fragment and the later pages
 * are comment pages. Tab, page-picker and event-bus callbacks change the order or page, and most
 * handlers read postItem, so they need the detail load to have succeeded.
 */
package com.selsavex.zixun.ui.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.PostDetailView;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ArticleCommentFragment;
import com.selsavex.zixun.PostDetailPresenter;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.fragment.social.BottomSocialBar;
import com.selsavex.zixun.fragment.social.PostBottomBar;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ui.post.fragment.AuditPostFragment;
import com.selsavex.zixun.ui.post.fragment.RecommendPostFragment;
import com.selsavex.zixun.ui.post.fragment.LockPostFragment;
import com.selsavex.zixun.ui.post.fragment.MoveQuanziFragment;
import com.selsavex.zixun.ui.post.fragment.PostSinkFragment;
import com.selsavex.zixun.ui.post.fragment.PostTopFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.ui.post.fragment.PageIndexDialogFragment;
import com.selsavex.zixun.ui.post.fragment.PostCommentPageFragment;
import com.selsavex.zixun.UserManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.CommentEvent;
import androidx.fragment.app.FragmentTransaction;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.model.hybrid.PostDataEntity;
import com.selsavex.zixun.model.post.PostDetailEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.TabEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.post.fragment.PostDetailPageFragment;
import com.selsavex.zixun.ui.post.fragment.base.AbsPostDetailActivity;
import com.selsavex.zixun.ui.post.fragment.base.BasePostManageFragment;
import com.selsavex.zixun.ui.post.fragment.base.BasePostPageFragment;
import com.selsavex.zixun.util.PushDialogManager;
import com.selsavex.zixun.widget.CommentBar;
import com.selsavex.zixun.widget.PostEditButton;
import com.selsavex.zixun.widget.jia.JiaPushOpenReminder;
import com.selsavex.zixun.widget.viewpager.JiaVTPager;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.event.MessageEvent;
import com.selsavex.zixun.StatusBarUtils;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailActivity extends AbsPostDetailActivity<PostDetailPresenter> implements PostDetailView,
        PostEditButton.OnManageClickListener, ViewPager.OnPageChangeListener, BasePostPageFragment.PostOptCallback,
        BasePostManageFragment.ManageStatusCallback, CommentFragment.ResultListener, PageIndexDialogFragment.PageIndexClickListener, BasePostPageFragment.OrderTypeSelectListener,
        AttentionBtn.AttentionStateListener {
    /**
     * Keep this order: postOrderEvent maps tab index 0, 1 and 2 to time_asc, time_desc and owner.
     */
    public static final String[] TAB_TITLES = {"全部评论", "看最新", "看楼主"};

    /**
     * Request code for the phone login screen. onActivityResult opens the composer only when this
     * code comes back with RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 1001;

    @BindView(R.id.tab_layout)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.loading_page)
    public JiaLoadingView mLoadingView;

    @BindView(R.id.view_pager)
    public JiaVTPager mViewPager;
    @BindView(R.id.text_view1)
    public TextView mPageIndexTv;

    @BindView(R.id.container)
    public ViewGroup mPageContainer;
    @BindView(R.id.reminder) public JiaPushOpenReminder mReminder;
    @BindView(R.id.button1)
    public PostEditButton mFab;

    @BindView(R.id.text_view) public TextView mIndexTv;

    @BindView(R.id.button2)
    public AttentionBtn attentionBtn;

    @BindView(R.id.linear_layout)
    public LinearLayout mlyTitle;

    /** Set by PostDetailActivity_ViewBinding (the bottom comment bar its layout holds). */
    public CommentBar mCommentBar;

    /**
     * Created and attached in initBottomBar. It receives the comment, vote and collect counts and
     * the collected state.
     */
    public PostBottomBar bottomBar;

    /**
     * Quick card views filled by fillQuickView. quickView is drawn into the image file that
     * saveShareSnapshot shares.
     */
    public View quickView;
    public TextView quickInfoView;
    public TextView quickDescriptionView;
    public JiaSimpleDraweeView quickCoverView;
    /**
     * Snapshot card drawn by saveSnapViewSnapshot. Its child views are set through snapViewHolder.
     */
    public View snapView;
    public BaseViewHolder snapViewHolder;
    /**
     * Absolute paths of the saved card images. Once a path is set it acts as a cache, and that
     * card is not drawn again.
     */
    public String snapPath;
    public String shareSnapPath;
    /**
     * Cached file of the launcher icon, used when a QQ share has no image; see
     * getBitmapPathFromRes.
     */
    public String iconPath;

    /**
     * Built only when the post has share info. Otherwise it stays null, and the share methods skip
     * their extra steps or return early.
     */
    public ShareBean shareBean;

    /**
     * Draft text and images taken from a CommentEvent. newCommentFragment pre-fills them into
     * every new composer.
     */
    public String sharedContent;
    public List<ImageEntity> sharedImages;

    /**
     * One-based number of the comment page shown. The pager position is currentPage minus one.
     */
    public int currentPage = 1;
    /**
     * Number of pager pages, at least 1, computed by initPagination from commentCount.
     */
    public int pageCount;
    public int commentCount = 0;
    /**
     * Current comment order. It is passed to the pager adapter and sent as order_by in
     * buildCommentListParams, and it takes the values postOrderEvent broadcasts.
     */
    public String orderBy = "time_asc";

    public String objectId;
    /**
     * Read from the intent extras in initViews. When set and the post has no comments,
     * loadPostDetail opens the composer at once.
     */
    public boolean showCommentOnOpen;
    /**
     * True only when the opening JSON has showApply equal to 1. It is handed to the detail
     * fragment through setContestRegisterShown.
     */
    public boolean showApply = false;
    public boolean locateComment = false;
    public boolean isVideo = false;
    /**
     * Comment to locate when the screen opens. initPagination uses it once and then clears it, so
     * later repaginations start at page one.
     */
    public String commentId;
    public String objectFrom;
    /**
     * Reply target kept across a login round trip. Null means a new top-level comment.
     */
    public CommentItemEntity pendingComment;

    /**
     * Target list for the move dialog. It stays null until loadCommunityList succeeds with a
     * non-null list.
     */
    public List<CommunityItemBean> communityItems;

    public PostDetailPagerAdapter pagerAdapter;

    /**
     * Scroll state for the page hint in onPageScrolled. The hint text is set once per drag, and
     * onPageScrollStateChanged clears the flag when the pager goes idle.
     */
    public boolean pageIndexShown = false;
    public boolean scrollingDown = false;
    public int lastScrollOffset = -1;

    /**
     * Page 0 of the pager. It is created once in initPagination and kept when the pager is
     * rebuilt.
     */
    public PostDetailPageFragment detailFragment;

    /**
     * The post id travels as a PostDataEntity JSON string under open_params_key, which initViews
     * parses back.
     */
    public static Intent createIntent(Context context, String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("open_params_key", buildIntentParams(postId));
        return intent;
    }

    /** The post opened at one of its comments (the "my comments" list's replies). */
    public static Intent createCommentIntent(Context context, String postId, String commentId) {
        return createIntentWithComment(context, postId, commentId);
    }

    public static Intent createIntentWithComment(Context context, String postId, String commentId) {
        Intent intent = createIntent(context, postId);
        // Replaces the extra that createIntent set under the same key, so only the JSON that
        // carries the comment id remains.
        intent.putExtra("open_params_key", buildIntentParamsWithComment(postId, commentId));
        return intent;
    }


    public static Intent createIntentShowComment(Context context, String postId, boolean showComment) {
        Intent intent = createIntent(context, postId);
        // These booleans travel next to the JSON. initViews reads them with false as the default.
        intent.putExtra("extra_show_comment", showComment);
        return intent;
    }

    public static Intent createIntentShowCommentLocate(Context context, String postId, boolean showComment, boolean locateComment) {
        Intent intent = createIntent(context, postId);
        intent.putExtra("extra_show_comment", showComment);
        intent.putExtra("extra_location_comment", locateComment);
        return intent;
    }

    public static String buildIntentParams(String postId) {
        PostDataEntity dataEntity = new PostDataEntity();
        dataEntity.setId(postId);
        return JsonUtils.toJson(dataEntity);
    }

    public static String buildIntentParamsWithComment(String articleId, String commentId) {
        PostDataEntity dataEntity = new PostDataEntity();
        dataEntity.setId(articleId);
        dataEntity.setCommentId(commentId);
        return JsonUtils.toJson(dataEntity);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_post_detail;
    }

    /**
     * A MessageEvent carries a new order string. The adapter is dropped and the pager emptied, so
     * the initPagination call reached through loadComments builds a fresh adapter with that order.
     * A CommentEvent only stores draft content and images for the next composer.
     */
    @Override
    public void dealRxBusEvent(Object object) {
        if (object instanceof MessageEvent) {
            orderBy = ((MessageEvent) object).getMessage();
            if (mViewPager != null) {
                // Clearing the adapter is what makes initPagination create a new one instead of
                // keeping the old pages.
                pagerAdapter = null;
                mViewPager.removeAllViews();
                loadComments();
            }
        } else if (object instanceof CommentEvent) {
            CommentEvent eve = (CommentEvent) object;
            sharedContent = eve.getContent();
            sharedImages = eve.getImages();
        }
    }

    /**
     * Refetches only the total comment count, then goes back to page 1 and repaginates. A failed
     * request is ignored.
     */
    public final void loadComments() {
        showProgress();

        presenter.loadCommentCount(new RemoteRequest.ResultCallback2<ArticleDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ArticleDetailEntity articleDetailEntity) {
                // Only commentCount is refreshed here; postItem keeps the count it was loaded
                // with.
                commentCount = articleDetailEntity.getTotalRecords();
                currentPage = 1;
                initPagination();
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    @Override
    public void initViews() {
        // PostDetailActivity_ViewBinding binds the comment bar, the pager, tabs and page index, the
        // edit button and the back and share buttons; these four views it leaves to the screen.
        mLoadingView = findViewById(R.id.loading_page);
        mReminder = findViewById(R.id.reminder);
        attentionBtn = findViewById(R.id.button2);
        mlyTitle = findViewById(R.id.linear_layout);
        // Tracking is switched off here and switched back on in loadPostDetail once the post has
        // loaded.
        forbidTrack();
        StatusBarUtils.setLightColor(this, Color.WHITE);
        // The opening JSON is parsed only when present. Without it, objectId, commentId and
        // objectFrom stay null and showApply stays false.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("open_params_key"))) {
            PostDataEntity dataEntity = JsonUtils.fromJson(getIntent().getStringExtra("open_params_key"), PostDataEntity.class);
            objectId = dataEntity.getId();
            commentId = dataEntity.getCommentId();
            objectFrom = dataEntity.getFrom();
            showApply = dataEntity.getShowApply() == 1;
        }

        // Views are looked up before anything fills them: the fill methods and initTabLayout use
        // these fields.
        findQuickViews();
        findSnapViews();
        initTabLayout();

        showCommentOnOpen = getIntent().getBooleanExtra("extra_show_comment", false);
        locateComment = getIntent().getBooleanExtra("extra_location_comment", false);
        mViewPager.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current one alive, so nearby comment pages are not
        // rebuilt when swiped back to.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        initBottomBar();
    }

    /**
     * The presenter must exist before either load. The two requests are independent of each other.
     */
    @Override
    public void initData() {
        super.initData();
        presenter = new PostDetailPresenter(this);
        loadPostDetail();
        loadCommunityList();
    }

    /**
     * On success with a detail the steps run in order: postItem is stored for every other method,
     * tracking starts, and the header and share data are built. Then the cards and the bottom bar
     * are filled, and pagination runs last because it needs postItem and commentCount. A response
     * without a detail only hides the loader.
     */
    public final void loadPostDetail() {
        presenter.loadPostDetail(new RemoteRequest.ResultCallback2<PostDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(PostDetailEntity postDetailEntity) {
                mLoadingView.setVisibility(View.GONE);
                if (postDetailEntity.getDetail() != null) {
                    postItem = postDetailEntity.getDetail();
                    if (!TextUtils.isEmpty(postItem.getTitle())) {
                        setTitleText(postItem.getTitle());
                    }
                    pageBegin();
                    allowTrack();
                    // A post counts as video whenever it has a video object. getPageId then
                    // reports the video page id.
                    isVideo = postItem.getVideo() != null;

                    bindPostItem(postItem);

                    if (postItem.getShare() != null) {
                        ShareEntity shareEntity = postItem.getShare();
                        shareBean = new ShareBean();
                        shareBean.setTitle(shareEntity.getShareTitle());
                        shareBean.setTarget(shareEntity.getShareDesc());
                        shareBean.setImageUrl(shareEntity.getShareImgUrl());
                        shareBean.setUrl(shareEntity.getShareLink());
                        // The extra line is the author name and the display time joined by a
                        // space, the same text the quick card shows.
                        shareBean.setExtra(String.format("%1$s %2$s", postItem.getUserName(), postItem.getDisplayTime()));

                        // The channel path always carries the post id. It adds userid only for a
                        // logged-in user whose id is non-empty.
                        if (UserManager.isLoggedIn()) {
                            String uid = UserManager.getUserId();
                            if (!TextUtils.isEmpty(uid)) {
                                shareBean.setChannel(String.format("pages/bbs/postDetails/postDetails?id=%s&userid=%s&share_from=app", objectId, uid));
                            } else {
                                shareBean.setChannel(String.format("pages/bbs/postDetails/postDetails?id=%s&share_from=app", objectId));
                            }
                        } else {
                            shareBean.setChannel(String.format("pages/bbs/postDetails/postDetails?id=%s&share_from=app", objectId));
                        }
                    }

                    fillQuickView();
                    fillSnapView();

                    if (mFab != null) {
                        mFab.setPostDetailInfo(postItem);
                    }

                    commentCount = postItem.getCommentCount();
                    refreshBottomBar();

                    initPagination();
                    // Opens the composer straight away only when the intent asked for it and the
                    // post has no comments to read yet.
                    if (showCommentOnOpen && postItem.getCommentCount() == 0) {
                        showCommentDialog(null, null);
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mLoadingView.setVisibility(View.GONE);
                // On failure the loader is hidden and a toast shown. postItem stays unset, so
                // handlers that read it have nothing to work on.
                ToastUtils3.showToast("加载失败，请稍后重试");
            }
        });
    }

    /**
     * A failure is ignored. communityItems then stays null, and the move option in onButtonsClick
     * does nothing.
     */
    public final void loadCommunityList() {
        presenter.loadCommunities(new RemoteRequest.ResultCallback2<CommunityListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CommunityListEntity communityListEntity) {
                if (communityListEntity.getList() != null) {
                    communityItems = communityListEntity.getList();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    /**
     * The follow button is hidden on the viewer's own post. Otherwise it is wired to this activity
     * and given the author id, with 1 for followed and 0 for not.
     */
    public final void bindPostItem(PostItemBean postItemBean) {
        ((TextView) findViewById(R.id.title)).setText(postItemBean.getUserName());

        if (postItemBean.getUserId().equals(UserManager.getUserId())) {
            attentionBtn.setVisibility(View.GONE);
        } else {
            attentionBtn.setVisibility(View.VISIBLE);
            attentionBtn.setAttentionChangeListener(this);
            attentionBtn.setFollowData(postItemBean.getUserId(), postItemBean.isHasAttention() ? 1 : 0);
        }
    }

    public final void initBottomBar() {
        // The bar is created for this post id with the value 13. It is cast to PostBottomBar,
        // which the count-update handlers rely on.
        BottomSocialBar bar = PostBottomBar.Companion.newInstance(objectId, 13);
        bar.setClickListener(this::handleBottomClick);
        bottomBar = (PostBottomBar) bar;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frameLayout, bottomBar);
        transaction.commit();
    }

    /**
     * Routes bottom bar clicks by view id. Collect and like are tracked only for a logged-in user
     * whose post is not yet collected or liked, so only the switching-on click is recorded. The
     * toggle itself is done by the detail fragment.
     */
    private void handleBottomClick(int viewId) {
        switch (viewId) {
            case R.id.button:
                requireLogin();
                tracker.track("click_note_detail_comment_edit", getPageId(), new ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()));
                break;
            case R.id.new_comment_btn: {
                onNewCommentClick();
                tracker.track("click_note_detail_comment", getPageId(), new ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()));
            }
            break;

            case R.id.new_collect_btn: {
                if (UserManager.isLoggedIn()) {
                    if (!postItem.isHasCollected()) {
                        tracker.track("click_note_detail_collect", getPageId(), new ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()));
                    }
                }
                if (detailFragment != null) {
                    detailFragment.toggleCollect(true);
                }
            }
            break;

            case R.id.new_zan_btn: {
                refreshZan();
                if (detailFragment != null) {
                    detailFragment.toggleSupport(true);
                }
            }
            break;

            case R.id.share_btn: {
                showShareDialog();
            }
            break;
            default:
                break;
        }
    }

    public final void onNewCommentClick() {
        // 已有评论时跳到评论区，否则直接发表评论
        if (commentCount > 0) {
            // Without a detail fragment, the click does nothing here.
            if (detailFragment != null) {
                detailFragment.scrollToWholeComments();
            }
        } else {
            requireLogin();
        }
    }

    /**
     * Asks PushDialogManager to show its dialog of type 13 in this activity's fragment manager. It
     * is called after a like, collect, share or follow.
     */
    public final void showProgressDialog() {
        PushDialogManager.Companion.getInstanceLazy().showDialogByType(getSupportFragmentManager(), 13);
    }

    /**
     * Runs after a like toggle and pushes postItem's current count and liked state to the bottom
     * bar.
     */
    @Override
    public void onSupportChanged() {
        if (bottomBar != null) {
            showProgressDialog();
            bottomBar.updateVoteCount(postItem.getSupportCount(), postItem.isHasSupported());
        }
    }

    @Override
    public void onCollectStateChanged() {
        if (bottomBar != null) {
            showProgressDialog();
            bottomBar.setCollectState(postItem.isHasCollected());
        }
    }

    @Override
    public JiaVTPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onCommentItemClick(CommentItemEntity commentItemEntity) {
        onCommentClick(commentItemEntity);
    }

    /**
     * A logged-in user gets the reply composer at once. Anyone else goes to login, and the target
     * is kept in pendingComment for onActivityResult.
     */
    public final void onCommentClick(CommentItemEntity target) {
        if (UserManager.isLoggedIn()) {
            showCommentDialog(null, target);
        } else {
            pendingComment = target;
            startActivityForResult(LoginByPhoneActivity.createIntent(this), REQUEST_LOGIN);
        }
    }

    /**
     * A successful login opens the composer for pendingComment. That is null when login came from
     * requireLogin, which gives a new comment. All other results go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOGIN) {
            showCommentDialog(null, pendingComment);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears pendingComment, so a login started here opens a new comment rather than a reply left
     * over from an earlier onCommentClick.
     */
    public final void requireLogin() {
        if (UserManager.isLoggedIn()) {
            showCommentDialog(null, null);
        } else {
            pendingComment = null;
            startActivityForResult(LoginByPhoneActivity.createIntent(this), REQUEST_LOGIN);
        }
    }

    /**
     * Needs postItem. The collect count is always sent as 0, and only the collected flag varies.
     */
    public final void refreshBottomBar() {
        if (bottomBar != null) {
            bottomBar.setCommentCount2(commentCount);
            bottomBar.updateVoteCount(postItem.getSupportCount(), postItem.isHasSupported());
            bottomBar.updateCollectCount(0, postItem.isHasCollected());
        }
    }

    @Override
    public void updateCommentCount() {
        if (bottomBar != null) {
            bottomBar.setCommentCount2(commentCount);
        }
    }

    @Override
    public void onWriteCommentClick() {
        requireLogin();
    }

    public final void initPagination() {
        // 每页10条评论
        if (commentCount > 1) {
            if (commentCount % 10 == 0) {
                pageCount = commentCount / 10;
            } else {
                pageCount = (commentCount / 10) + 1;
            }
        } else {
            pageCount = 1;
        }
        // The label reads current over total, such as 1/3, and is blank when there is at most one
        // comment.
        mPageIndexTv.setText(commentCount > 1 ? String.format("%d/%d", currentPage, pageCount) : "");
        // The drop arrow appears only when there is more than one page to pick from, the same
        // condition showPageSheet checks.
        if (pageCount > 1) {
            mPageIndexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_drop_arrow_down), null);
        } else {
            mPageIndexTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (!TextUtils.isEmpty(commentId) && postItem.getLocatedFloor() > 0) {
            //有评论id 定位到某一层
            int floor = postItem.getLocatedFloor();
            if (floor % 10 == 0) {
                currentPage = floor / 10;
            } else {
                currentPage = (floor / 10) + 1;
            }
        }
        if (detailFragment != null) {
            detailFragment.setPageSize(pageCount);
        }

        // A new adapter is built only when none exists, which is on first load or after
        // dealRxBusEvent dropped it. The detail fragment is created only once.
        if (pagerAdapter == null) {
            pagerAdapter = new PostDetailPagerAdapter(getSupportFragmentManager(), mViewPager, pageCount, postItem);
            if (detailFragment == null) {
                detailFragment = PostDetailPageFragment.newInstance(postItem, pageCount);
                detailFragment.setContestRegisterShown(showApply);
                detailFragment.setLocateComment(locateComment);
                pagerAdapter.setDetailFragment(detailFragment);
            }
            if (!TextUtils.isEmpty(commentId)) {
                pagerAdapter.setCommentId(commentId);
                detailFragment.setSourceTag(commentId);
            }
            pagerAdapter.setOrderBy(orderBy);
            mViewPager.setAdapter(pagerAdapter);
            // Clearing the id after the first adapter keeps later repaginations from jumping back
            // to the located floor.
            commentId = "";
        }
        // After one second the pager moves to currentPage, converted to a zero-based position. The
        // runnable removes itself and does nothing once the pager is gone.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewPager != null) {
                    onPageIndexClick(currentPage - 1);
                    mViewPager.removeCallbacks(this);
                }
            }
        }, 1000);
    }

    /**
     * Maps a tab index to an order string and broadcasts it as a MessageEvent. Any index outside 0
     * to 2 sends an empty order.
     */
    public final void postOrderEvent(int orderBy) {
        String order;
        switch (orderBy) {
            case 0: {
                order = "time_asc";
            }
            break;
            case 1: {
                order = "time_desc";
            }
            break;
            case 2: {
                order = "owner";
            }
            break;
            default: {
                order = "";
            }
        }
        EventBus2.getInstance().post(new MessageEvent(order));
    }

    public final void findQuickViews() {
        quickView = findViewById(R.id.quick_view);
        quickInfoView = (TextView) findViewById(R.id.quick_info);
        quickDescriptionView = (TextView) findViewById(R.id.quick_description);
        quickCoverView = (JiaSimpleDraweeView) findViewById(R.id.quick_cover_image);
    }

    public final void findSnapViews() {
        snapView = findViewById(R.id.snap_view);
        // Wraps the snapshot view so that fillSnapView can set text and visibility by child id.
        snapViewHolder = new BaseViewHolder(snapView);
    }

    public final void initTabLayout() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : TAB_TITLES) {
            tabs.add(new TabEntity(title, 0, 0));
        }
        mTabLayout.setTabData(tabs);
        // A tab click scrolls the detail fragment to the comments and selects its comment tab. The
        // order event follows 100 ms later. Nothing happens at all while detailFragment is null.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                if (detailFragment != null) {
                    detailFragment.scrollToWholeComments();
                    detailFragment.selectCommentTab(position);
                    mTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            postOrderEvent(position);
                            mTabLayout.removeCallbacks(this);
                        }
                    }, 100);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Starts on the first tab, which matches the time_asc order that orderBy holds by default.
        mTabLayout.setCurrentTab(0);
    }

    public final void fillQuickView() {
        quickInfoView.setText(String.format("%1$s %2$s", postItem.getUserName(), postItem.getDisplayTime()));

        quickDescriptionView.setText(postItem.getFirstContentText());
        // The description becomes single-line and the cover is shown only when the share info has
        // an image url. Otherwise the cover keeps its layout visibility.
        if (postItem.getShare() != null) {
            if (!TextUtils.isEmpty(postItem.getShare().getShareImgUrl())) {
                quickDescriptionView.setSingleLine(true);
                quickCoverView.setVisibility(View.VISIBLE);
                quickCoverView.setImageUrl(postItem.getShare().getShareImgUrl());
            }
        }
    }

    /**
     * Fills the snapshot card from postItem. Each empty field hides its view, so the card closes
     * up around whatever exists.
     */
    public final void fillSnapView() {
        snapViewHolder.setText(R.id.title_tv, postItem.getTitle());
        snapViewHolder.setText(R.id.poster_name, postItem.getUserName());
        String time = postItem.getCreateTime();
        if (time != null) {
            // Turns the T separator of an ISO-style timestamp into a space.
            time = time.replace("T", " ");
        }
        snapViewHolder.setText(R.id.post_time, time);
        if (TextUtils.isEmpty(postItem.getUserName())) {
            snapViewHolder.setGone(R.id.poster_name, true);
        }
        if (TextUtils.isEmpty(time)) {
            snapViewHolder.setGone(R.id.post_time, true);
        }

        String content = postItem.getFirstContentText();
        snapViewHolder.setText(R.id.content_tv, content);
        if (TextUtils.isEmpty(content)) {
            snapViewHolder.setGone(R.id.content_tv, true);
        } else {
            snapViewHolder.setGone(R.id.content_tv, false);
        }

        ShareEntity shareEntity = postItem.getShare();
        if (shareEntity != null) {
            String imgUrl = shareEntity.getShareImgUrl();

            JiaSimpleDraweeView circleImageView = (JiaSimpleDraweeView) snapViewHolder.getView(R.id.drawee_view_toshare);
            circleImageView.setImageUrlWithSize(imgUrl, 942, 531);

            if (TextUtils.isEmpty(imgUrl)) {
                snapViewHolder.setGone(R.id.drawee_view_toshare, true);
            } else {
                snapViewHolder.setGone(R.id.drawee_view_toshare, false);
            }
        }

        // Joins city and street with a middle dot. The result is the city, the street, or
        // city·street, depending on which are present.
        String loc = "";
        if (!TextUtils.isEmpty(postItem.getCity())) {
            loc += postItem.getCity();
        }
        if (!TextUtils.isEmpty(postItem.getStreet())) {
            if (!TextUtils.isEmpty(loc)) {
                loc += "·";
            }
            loc += postItem.getStreet();
        }
        if (!TextUtils.isEmpty(loc)) {
            snapViewHolder.setGone(R.id.location_view_lay, false);
            snapViewHolder.setText(R.id.tv_location, loc);
        } else {
            snapViewHolder.setGone(R.id.location_view_lay, true);
        }
        // The QR image address carries the post id in an encoded scene value. The user id is
        // appended for a logged-in user whose id is non-empty.
        if (shareEntity != null) {
            boolean showCode = TextUtils.isEmpty(shareEntity.getShareLink());
            String url = "http://qrcode.example/wx/generate/qr-code?scene=id%3D" + postItem.getId();

            if (UserManager.isLoggedIn()) {
                String uid = UserManager.getUserId();
                if (!TextUtils.isEmpty(uid)) {
                    url += "%26userid%3D" + uid;
                }
            }
            url = url + "&page=pages%2Fbbs%2FpostDetails%2FpostDetails&width=74";
            JiaSimpleDraweeView qrCode = (JiaSimpleDraweeView) snapViewHolder.getView(R.id.qr_code);
            qrCode.setImageUrl(url);
        }
    }

    /**
     * Returns the cached icon path while that file still exists. Otherwise it saves the resource
     * again at quality 100 and caches the new path.
     */
    public final String getBitmapPathFromRes(int resId) {
        if (!TextUtils.isEmpty(iconPath)) {
            File iconFile = new File(iconPath);
            if (iconFile.exists()) {
                return iconPath;
            }
        }
        iconPath = ImageFileUtils2.saveResourceToFile(getContext(), resId, 100);

        return iconPath;
    }

    /**
     * Handles manage actions by the clicked id. Each opens a dialog fragment for postItem, and the
     * move dialog opens only once a non-empty community list has loaded.
     */
    @Override
    public void onButtonsClick(View view) {
        switch (view.getId()) {
            case R.id.text_view1:
                AuditPostFragment.newInstance(postItem).show(getSupportFragmentManager(), "Audit");
                break;
            case R.id.text_view2:
                LockPostFragment.newInstance(postItem).show(getSupportFragmentManager(), "Lock");
                break;
            case R.id.text_view3:
                PostTopFragment.newInstance(postItem).show(getSupportFragmentManager(), "SetTop");
                break;
            case R.id.text_view4:
                RecommendPostFragment.newInstance(postItem).show(getSupportFragmentManager(), "SetEssence");
                break;
            case R.id.text_view5:
                PostSinkFragment.newInstance(postItem).show(getSupportFragmentManager(), "SetDown");
                break;
            case R.id.text_view6:
                if (communityItems != null && !communityItems.isEmpty()) {
                    MoveQuanziFragment.newInstance(postItem, communityItems).show(getSupportFragmentManager(), "Move");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ShareBean buildShareBean() {
        return shareBean;
    }

    /**
     * Asks the presenter to credit the share. A coin toast appears only when a positive coin
     * amount comes back, and failures are silent.
     */
    @Override
    public void onShareCredited() {
        presenter.shareCredit(new RemoteRequest.ResultCallback2<CoinResult, Error>() {
            @Override
            public void onRemoteResultSuccess(CoinResult coinResult) {
                if (coinResult.getResult().getCoin() > 0) {
                    ToastUtils3.showCoinToast("分享成功", (int) coinResult.getResult().getCoin());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public void onShareSuccess(JiaShareResponse response) {
        super.onShareSuccess(response);
        showProgressDialog();
    }

    /**
     * Draws the quick card into an image before the base share runs, so the share carries the
     * image path instead of the image url.
     */
    @Override
    public void shareToWechat() {
        if (shareBean != null) {
            saveShareSnapshot();
        }
        super.shareToWechat();
    }

    @Override
    public void shareToMoment() {
        if (shareBean != null) {
            saveShareSnapshot();
        }
        super.shareToMoment();
    }

    @Override
    public void shareToQQ() {
        try {
            if (buildShareBean() == null) {
                return;
            }
            // Works on a clone, so the fallback launcher icon path never reaches shareBean or the
            // other channels.
            ShareBean shareBeanQQ = buildShareBean().clone();
            if (TextUtils.isEmpty(shareBeanQQ.getImageUrl())) {
                shareBeanQQ.setImageUrl(getBitmapPathFromRes(R.mipmap.ic_launcher));
            }
            shareTo(shareBeanQQ, 3);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareToQQZone() {
        try {
            if (buildShareBean() == null) {
                return;
            }
            ShareBean shareBeanQQZone = buildShareBean().clone();
            if (TextUtils.isEmpty(shareBeanQQZone.getImageUrl())) {
                shareBeanQQZone.setImageUrl(getBitmapPathFromRes(R.mipmap.ic_launcher));
            }
            shareTo(shareBeanQQZone, 5);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the page picker at the current zero-based position, and only when there is more than
     * one page.
     */
    @OnClick(R.id.text_view1)
    public void showPageSheet() {
        if (pageCount > 1) {
            PageIndexDialogFragment.newInstance(currentPage - 1, pageCount).show(getSupportFragmentManager(), "index_list");
        }
    }

    @Override
    public void savePoster() {

    }

    /**
     * Moves the pager, with animation, to a zero-based position. Any page after the detail page
     * also shows the page container.
     */
    @Override
    public void onPageIndexClick(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, true);
            if (index > 0) {
                showPageContainer();
            }
        }
    }

    @Override
    public void showPageContainer() {
        if (mPageContainer != null && mPageContainer.getVisibility() == View.GONE) {
            mPageContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePageContainer() {
        // Hides the container only while on the first page, so comment pages keep it visible.
        if (mPageContainer != null && mPageContainer.getVisibility() == View.VISIBLE && currentPage == 1) {
            mPageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * On success, shows a coin toast when the comment earned coins and a plain toast otherwise. It
     * then shows the reminder, increases commentCount and the post's count, and hands the new
     * comment to the visible page if that page is a BasePostPageFragment.
     */
    @Override
    public void onResult(CommentItemEntity commentItemEntity, boolean success, boolean isReply) {
        if (success && commentItemEntity != null) {
            if (commentItemEntity.getCoins() > 0) {
                ToastUtils3.showCoinToast("评论成功", (int) commentItemEntity.getCoins());
            } else {
                ToastUtils3.showToast("评论成功");
            }
            mReminder.show();
            ++commentCount;
            postItem.setCommentCount(commentCount);
            bottomBar.setCommentCount2(commentCount);
            if (pagerAdapter != null && pagerAdapter.getCurrentPrimaryItem() instanceof BasePostPageFragment) {
                ((BasePostPageFragment) pagerAdapter.getCurrentPrimaryItem()).onCommentClick(commentItemEntity);
            }
        } else {
            ToastUtils3.showToast(R.string.comment_fail);
        }
    }

    @Override
    public void onTitleVisibilityChanged(boolean visible) {
        if (visible) {
            if (mlyTitle != null && mlyTitle.getVisibility() == View.GONE) {
                mlyTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (mlyTitle != null && mlyTitle.getVisibility() == View.VISIBLE) {
                mlyTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageManage(int action) {
        if (detailFragment != null) {
            detailFragment.applyManage(postItem.getUserId(), action);
        }
    }

    /**
     * Syncs currentPage to the one-based page and updates the label. Beyond position 2, the
     * previous page is found by its pager tag and refreshed if it is a comment page: moving to
     * position 4 refreshes position 3.
     */
    @Override
    public void onPageSelected(int position) {
        MethodInfo.onPageSelectedEnter(position, this);
        mIndexTv.setVisibility(View.GONE);
        currentPage = position + 1;
        if (mPageIndexTv != null) {
            mPageIndexTv.setText(String.format("%d/%d", currentPage, pageCount));
        }
        if (position > 2) {
            Fragment fragment = pagerAdapter.getFragmentAt(position - 1);
            if (fragment != null) {
                if (fragment instanceof PostCommentPageFragment) {
                    ((PostCommentPageFragment) fragment).refreshContent();
                }
            }
        }
        MethodInfo.onPageSelectedEnd();
    }

    /**
     * The drag direction comes from whether the pixel offset grew (down) or shrank since the last
     * call, and a zero offset fraction keeps the old direction. Between 70 and 150 dp the hint
     * names the target page once per drag: at item 2, which is page 3, it says page 4 going down
     * and page 2 going up. Below 100 px the hint is emptied.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset != 0) {
            if (lastScrollOffset > positionOffsetPixels) {
                scrollingDown = false;
            } else if (lastScrollOffset < positionOffsetPixels) {
                scrollingDown = true;
            } else {
                scrollingDown = false;
            }
        }
        lastScrollOffset = positionOffsetPixels;
        if (positionOffsetPixels > ScreenUtils2.dp(70) && positionOffsetPixels < ScreenUtils2.dp(150)) {
            if (scrollingDown) {
                if (!pageIndexShown) {
                    pageIndexShown = true;
                    mIndexTv.setText(String.format("上翻至第%d页", mViewPager.getCurrentItem() + 2));
                    mIndexTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (!pageIndexShown) {
                    pageIndexShown = true;
                    mIndexTv.setText(String.format("下翻至第%d页", mViewPager.getCurrentItem()));
                    mIndexTv.setVisibility(View.VISIBLE);
                }
            }
        } else if (positionOffsetPixels < 100) {
            mIndexTv.setText("");
            mIndexTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pageIndexShown = false;
        }
    }

    @Override
    public void onOrderTypeSelected(int index) {
        if (mTabLayout != null) {
            mTabLayout.setCurrentTab(index);
            postOrderEvent(index);
        }
    }

    /**
     * Draws the snapshot card once, then shares a clone that carries only the image path in its
     * description, with url, channel and image url cleared. Nothing is sent when shareBean is null
     * or no image was saved.
     */
    @Override
    public void shareSnapShotToTimeLine() {
        saveSnapViewSnapshot();
        try {
            ShareBean shareSnapInfo = shareBean != null ? shareBean.clone() : null;
            if (shareSnapInfo != null && !TextUtils.isEmpty(snapPath)) {
                shareSnapInfo.setDescription(snapPath.substring(1));
                shareSnapInfo.setUrl(null);
                shareSnapInfo.setChannel(null);
                shareSnapInfo.setImageUrl(null);
                shareTo(shareSnapInfo, 4);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareSnapShotToWechat() {
        saveSnapViewSnapshot();
        try {
            ShareBean shareSnapInfo = shareBean != null ? shareBean.clone() : null;
            if (shareSnapInfo != null && !TextUtils.isEmpty(snapPath)) {
                shareSnapInfo.setDescription(snapPath.substring(1));
                shareSnapInfo.setUrl(null);
                shareSnapInfo.setChannel(null);
                shareSnapInfo.setImageUrl(null);
                shareTo(shareSnapInfo, 1);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while no snapshot path exists, so the card is drawn once per activity, and
     * createBitmap needs the view laid out at a non-zero size. An IOException leaves snapPath
     * empty, so the next call tries again.
     */
    public final void saveSnapViewSnapshot() {
        if (TextUtils.isEmpty(snapPath)) {
            Bitmap bitmap = Bitmap.createBitmap(snapView.getWidth(), snapView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            snapView.layout(snapView.getLeft(), snapView.getTop(), snapView.getRight(), snapView.getBottom());
            snapView.draw(canvas);
            try {
                File imageFile = ImageFileUtils2.getTempDir("temp");
                File saved = ImageFileUtils2.saveBitmap(imageFile, bitmap, 100);
                snapPath = saved.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same draw-once caching as saveSnapViewSnapshot, for the quick card, saved with the
     * value 500. On success shareBean itself switches to the image path, and that change stays for
     * later shares.
     */
    public final void saveShareSnapshot() {
        if (TextUtils.isEmpty(shareSnapPath)) {
            Bitmap bitmap = Bitmap.createBitmap(quickView.getWidth(), quickView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            quickView.layout(quickView.getLeft(), quickView.getTop(), quickView.getRight(), quickView.getBottom());
            quickView.draw(canvas);
            try {
                File imageFile = ImageFileUtils2.getTempDir("temp");
                File saved = ImageFileUtils2.saveBitmap(imageFile, bitmap, 500);
                shareSnapPath = saved.getAbsolutePath();

                if (shareBean != null) {
                    shareBean.setImageUrl(null);
                    // Drops the first character of the absolute path, which is its leading slash.
                    shareBean.setDescription(shareSnapPath.substring(1));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only records the like tracking event. The toggle happens in the detail fragment, from
     * handleBottomClick.
     */
    public void refreshZan() {
        if (UserManager.isLoggedIn() && !postItem.isHasSupported()) {
            tracker.track("click_note_detail_like", getPageId(), new ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()));
        }
    }

    /**
     * Each call builds a fresh composer for this post with the value 13, images allowed and this
     * activity as the result listener. Saved draft text and images are filled in when present.
     */
    public final CommentFragment newCommentFragment(CommentItemEntity replyTo) {
        CommentFragment commentFragment = new ArticleCommentFragment();
        commentFragment.setImageEnabled(true);
        commentFragment.setResultListener(this);
        commentFragment.setTargetId(objectId);
        commentFragment.setEntityType("13");
        commentFragment.setReplyTo(replyTo);
        if (!TextUtils.isEmpty(sharedContent)) {
            commentFragment.setContent(sharedContent);
        }
        if (sharedImages != null && !sharedImages.isEmpty()) {
            commentFragment.setInitialImages(sharedImages);
        }
        return commentFragment;
    }

    /**
     * 评论弹窗
     */
    public final void showCommentDialog(String text, CommentItemEntity replyTo) {
        // The text argument becomes the fragment tag, and every caller passes null.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(newCommentFragment(replyTo), text);
        transaction.commit();
    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public HashMap buildSocialParams() {
        // Parameters for social actions on this post. entity_type 13 and task_id 03 are sent as
        // they are.
        HashMap datas = new HashMap();
        datas.put("entity_id", objectId);
        datas.put("entity_type", 13);
        datas.put("task_id", "03");
        return datas;
    }

    @Override
    public String getEntityId() {
        return objectId;
    }

    @Override
    public HashMap buildCommentListParams() {
        // Needs postItem for the author id. The current orderBy is sent as order_by.
        HashMap datas = new HashMap();
        datas.put("page_size", 1);
        datas.put("page_index", 0);
        datas.put("entity_type", 13);
        datas.put("entity_id", getEntityId());
        datas.put("entity_user_id", postItem.getUserId());
        datas.put("order_by", orderBy);
        return datas;
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public String getObjectType() {
        return String.valueOf(13);
    }

    @Override
    public String getObjectFrom() {
        return objectFrom;
    }

    @Override
    public String getPageId() {
        // Page id used in every tracking call here, chosen by isVideo from the loaded post.
        return isVideo ? "page_video_note_detail" : "page_note_detail";
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.button2)
    public void share() {
        // Opens the same share dialog as the bottom bar's share button.
        showShareDialog();
    }

    /**
     * Copies the share url, which saveShareSnapshot leaves in place. It does nothing when there is
     * no share info.
     */
    @Override
    public void copyLink() {
        if (shareBean != null) {
            ClipboardUtils.INSTANCE.copy(getContext(), shareBean.getUrl());
            Toast.makeText(this, "已将链接复制到剪切板", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void saveImage() {
    }

    /**
     * A response state of 1 also shows the PushDialogManager dialog. The button is then set to the
     * returned state for the author.
     */
    @Override
    public void onFollowStateChanged(int responseState) {
        if (mlyTitle != null && attentionBtn != null) {
            if (responseState == 1) {
                showProgressDialog();
            }
            attentionBtn.setFollowData(postItem.getUserId(), responseState);
        }
    }

    /**
     * Refreshes the edit button with the changed post and sets the activity result to RESULT_OK
     * for the caller.
     */
    @Override
    public void onManageStatusChanged() {
        if (mFab != null) {
            mFab.setPostDetailInfo(postItem);
            setResult(RESULT_OK);
        }
    }

    /**
     * Pager adapter whose page 0 is the shared detail fragment. Later positions are comment pages,
     * created on demand from the page position, the page count, the comment id and the order.
     */
    public static class PostDetailPagerAdapter extends FragmentPagerAdapter {
        public final int postCount;
        public final PostItemBean postItem;
        public final FragmentManager fragmentManager;
        public final JiaVTPager pager;
        public PostDetailPageFragment detailFragment;
        public String commentId;
        public FragmentTransaction transaction;
        public Fragment primaryItem;
        public String orderBy;

        public PostDetailPagerAdapter(FragmentManager fm, JiaVTPager pager, int postCount, PostItemBean postItem) {
            super(fm);
            this.fragmentManager = fm;
            this.pager = pager;
            this.postCount = postCount;
            this.postItem = postItem;
        }

        @Override
        public int getCount() {
            return postCount;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return detailFragment;
            } else {
                // A comment page gets the comment id and order held when it is created. Changing
                // either later affects only pages created afterwards.
                return PostCommentPageFragment.newInstance(postItem, commentId, orderBy, position, postCount);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Tracks the page the pager shows, so that onResult can pass new comments to it.
            primaryItem = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentPrimaryItem() {
            return primaryItem;
        }

        public Fragment getFragmentAt(int index) {
            Fragment fragment = null;
            if (fragmentManager != null) {
                // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<item id>,
                // and the item id is the position by default. This finds a page only after it has
                // been instantiated.
                fragment = fragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
            }
            return fragment;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is treated
            // as gone and rebuilt.
            return -2;
        }

        public void setDetailFragment(PostDetailPageFragment detailFragment) {
            this.detailFragment = detailFragment;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }
    }

    @Override
    public void onResume() {
        // ActivityInfo calls bracket each lifecycle override, one before super and one at the end.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Shows the manage button to logged-in users whose identity is "3" or "2" and makes this
        // activity its listener. For logged-out users the button's visibility is left as it was.
        if (UserManager.isLoggedIn()) {
            UserEntity user = UserManager.getUser();
            if (user != null && ("3".equals(user.getIdentity()) || "2".equals(user.getIdentity()))) {
                mFab.setVisibility(View.VISIBLE);
                mFab.setListener(this);
            } else {
                mFab.setVisibility(View.GONE);
            }
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());

        // The tracking pause is reported before the base class pauses.
        onTrackPause();
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // The comment area returned by the detail fragment gets the back press first. The activity
        // closes only if that area does not consume it.
        if (detailFragment != null && detailFragment.loadComments() != null
                && detailFragment.loadComments().backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
