package com.selsavex.zixun.ui.qa.fragment;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.WriteReplyOpenParams;
import com.selsavex.zixun.model.community.note.VideoEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.wenda.AnswerUser;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.qa.mvp.ReplyContract;
import com.selsavex.zixun.ui.qa.mvp.ReplyPresenter;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.QuestionSearchActivity;
import com.selsavex.zixun.ui.wenda.WriteQuestionActivity;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.selsavex.zixun.ui.wenda.adapter.ReplyContentListAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaRecyclerView;
import com.selsavex.zixun.widget.JiaVideoView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * - 回答详情
 */
public class AnswerDetailFragment extends BaseSupportFragment<ReplyPresenter>
        implements ReplyContract.ReplyView, AttentionBtn.AttentionStateListener {

    private OnNextClickListener nextClickListener;
    private String answerId;
    private ShareEntity shareEntity;
    private boolean showFooter;
    AttentionBtn rowAttentionBtn;
    private TextView bannerTitleView;

    /**
     * Banner page holder; createView must run before UpdateUI, because UpdateUI reads coverView. A
     * null item leaves the previous image in place.
     */
    public static class BannerViewHolder implements Holder<BannerAdEntity.BannerBean> {

        private View coverView;

        @Override
        public View createView(Context context) {
            coverView = LayoutInflater.from(context).inflate(R.layout.layout_ad_corner_banner, null, false);
            return coverView;
        }

        @Override
        public void UpdateUI(Context context, final int position, BannerAdEntity.BannerBean data) {
            if (data != null) {
                ((JiaSimpleDraweeView) coverView.findViewById(R.id.cover_image)).setImageUrl(data.getImageUrl());
            }
        }

    }


    JiaVideoView videoView;
    @BindView(R.id.view_stub)
    ViewStub mViewStub;
    @BindView(R.id.recycler_view)
    JiaRecyclerView mRecyclerView;
    @BindView(R.id.portrait)
    JiaSimpleDraweeView mPortrait;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.attention_btn)
    AttentionBtn mAttBtn1;
    @BindView(R.id.loading_view)
    JiaLoadingView mLoadingView;
    @BindView(R.id.text_view1)
    TextView mCollectBtn;
    @BindView(R.id.text_view2)
    TextView mShareBtn;
    @BindView(R.id.text_view4)
    TextView mOtherAnswerTv;
    @BindView(R.id.text_view3)
    TextView mReplyTv;
    @BindView(R.id.linear_layout1)
    ViewGroup mTitleContainer1;
    @BindView(R.id.linear_layout2)
    ViewGroup mTitleContainer2;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.row_icon1)
    ImageView rowVipIcon;
    @BindView(R.id.row_portrait)
    JiaSimpleDraweeView rowPortrait;
    @BindView(R.id.button3)
    VoteBtn mVoteBtn;
    private ReplyContentListAdapter replyAdapter;
    private List<ReplyDetailEntity.ReplyContentEntity> contentList;
    ConvenientBanner bannerView;

    /**
     * The setters must run before the fragment is added, because initData reads answerId and the
     * reply callback reads showFooter.
     */
    public static AnswerDetailFragment newInstance(String answerId, boolean showNextFooter) {
        AnswerDetailFragment detailFragment = new AnswerDetailFragment();
        detailFragment.setAnswerId(answerId);
        detailFragment.setShowFooter(showNextFooter);
        return detailFragment;
    }

    private boolean collected;
    private ReplyDetailEntity replyDetail;

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * The host activity must implement OnNextClickListener, because the next-item footer calls it.
     * Any other host fails here when the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            nextClickListener = (OnNextClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnNextClickListener");
        }
    }

    @Override
    protected void initViews() {
        contentList = new ArrayList<>();
        mCollectBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_collect_18x18, 0, 0, 0);
        mShareBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_18x18, 0, 0, 0);
        mReplyTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tiwen_10x10, 0, 0, 0);
        mOtherAnswerTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offset 0 means the app bar is fully expanded (state 1), and a full scroll range
                // means it is fully collapsed (state 0). Between the two ends the last state is
                // kept, so the title only switches at the ends. For example, with a range of 300
                // an offset of -150 leaves the state unchanged, and -300 switches it to 0.
                if (offset == 0) {
                    appBarState = 1;
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    appBarState = 0;
                }
                updateTitleVisibility(appBarState);
            }
        });

        // Fixed size is declared because item changes do not change the list's own dimensions.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(),
                R.color.color_white, R.dimen.dp20, 1));

        replyAdapter = new ReplyContentListAdapter(contentList);
        mRecyclerView.setAdapter(replyAdapter);
    }

    @Override
    public HashMap<String, Object> getReplyParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", answerId);
        params.put("entity_type", 11); // 11 回答
        return params;
    }

    public JiaVideoView getVideoView() {
        return videoView;
    }

    /**
     * Releases the video player when this fragment is hidden or left, so playback does not keep
     * running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.release();
        }
    }

    @OnClick(R.id.search_container)
    void search() {
        startActivity(QuestionSearchActivity.createIntent(getContext()));
    }

    @OnClick(R.id.left_container)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.right_container)
    void quiz() {
        startActivity(WriteQuestionActivity.newIntent(getContext()));
    }

    @OnClick(R.id.text_view3)
    void reply() {
        // All of these do nothing until the detail has loaded.
        if (replyDetail != null) {
            WriteReplyOpenParams wroBody = new WriteReplyOpenParams();
            wroBody.setQuestion_id(String.valueOf(replyDetail.getQuestionId()));
            wroBody.setQuesTitle(replyDetail.getQuestionTitle());
            startActivity(WriteReplyActivity.getStartIntent(getContext(), CommonUtils.toJson(wroBody)));
        }
    }

    @OnClick(R.id.text_view4)
    void readOtherAnswers() {
        if (replyDetail != null) {
            startActivity(QADetailActivity.createIntent(getContext(), replyDetail.getQuestionId()));
        }
    }

    @OnClick(R.id.button1)
    void collectClick() {
        // Logged-out users are sent to log in instead of toggling.
        if (AppSettings.isLoggedIn()) {
            toggleCollect();
        } else {
            gotoLogin();
        }
    }

    @OnClick(R.id.button2)
    void share() {
        // Sharing does nothing until the detail has supplied a share entity.
        if (shareEntity != null) {
            SharePop.show(getActivity(), shareEntity.getShareTitle(), shareEntity.getShareDesc(),
                    shareEntity.getShareLink(), shareEntity.getShareImgUrl(), "zixun", R.drawable.ic_launcher);
        }
    }

    @OnClick({R.id.portrait, R.id.nick_name})
    void goToPersonalPage() {
        if (replyDetail != null) {
            startActivity(InfoUserActivity.createIntent(getContext(), replyDetail.getReplier().getUserId()));
        }
    }

    /**
     * Holds 1 when the app bar is expanded and 0 when collapsed. It starts at 0, which is the
     * collapsed-title layout.
     */
    private int appBarState;

    /**
     * 通过AppBar的滑动变化改变Title的状态
     */
    private void updateTitleVisibility(int state) {
        // State 0 (collapsed) shows the second title container and hides the first; any other
        // value does the reverse. The null checks cover calls that arrive after the views are
        // unbound.
        if (state == 0) {
            if (mTitleContainer1 != null && mTitleContainer2 != null) {
                mTitleContainer1.setVisibility(View.GONE);
                mTitleContainer2.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTitleContainer1 != null && mTitleContainer2 != null) {
                mTitleContainer1.setVisibility(View.VISIBLE);
                mTitleContainer2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflated against the list without attaching it, so the recycler's layout params apply.
     * Clicks go to the host activity's listener.
     */
    private View createNextFooter() {
        final View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_ans_detail_footer0, mRecyclerView, false);
        footerView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextClickListener != null) {
                    nextClickListener.onNextClick();
                }
            }
        });
        return footerView;
    }

    /**
     * Inflates the banner footer, attaches it to the adapter and starts loading banner data.
     * bannerView and bannerTitleView must be assigned here before loadBanner's callback uses them.
     */
    private View addBannerFooter() {
        View footerView = getLayoutInflater().inflate(R.layout.layout_ans_detail_footer, null, false);
        bannerView = (ConvenientBanner) footerView.findViewById(R.id.banner);
        bannerView.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        replyAdapter.addFooterView(footerView);
        bannerTitleView = (TextView) footerView.findViewById(R.id.prompt_text);
        loadBanner();
        return footerView;
    }

    @Override
    protected void initData() {
        presenter = new ReplyPresenter(this);
        presenter.loadReplyDetail(answerId, new TaskSource.ResultCallback<ReplyDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReplyDetailEntity item) {
                onReplyLoaded(item);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                onError(error);
            }

            // Runs only after the detail arrives. It sets replyDetail first, because
            // bindAnswerDetail, reply, readOtherAnswers and the attention callbacks all read it.
            // The next-item footer is added before the banner footer, so the banner always ends up
            // last.
            public void onReplyLoaded(ReplyDetailEntity item) {
                replyDetail = item;
                collected = item.isHasCollected();
                if (mCollectBtn != null) {
                    mCollectBtn.setSelected(collected);
                    if (collected) {
                        mCollectBtn.setText("已收藏");
                    } else {
                        mCollectBtn.setText("收藏");
                    }
                }
                if (mVoteBtn != null) {
                    // The vote button uses the same type code 11 for answers.
                    mVoteBtn.bindVote(item.getId(), 11, item.getSupportCount(), item.isHasSupported());
                }
                bindAnswerDetail();
                shareEntity = item.getShare();
                // Adds the content rows to the list the adapter was built with in initViews, so
                // initViews must run before this callback.
                replyAdapter.addData(item.getContentList());
                if (showFooter) {
                    replyAdapter.addFooterView(createNextFooter());
                }
                // Adds the footer and starts the banner request in a single call, so each
                // successful detail load adds one more banner footer.
                addBannerFooter();

                // Hides the loading view 500 ms later, and only if it is still showing. The
                // runnable checks for null because the views may have been unbound by then.
                if (mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(View.GONE);
                                mLoadingView.removeCallbacks(this);
                            }
                        }
                    }, 500);
                }
            }

            public void onError(Error throwable) {
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                ToastUtils3.showToast("加载失败，请稍后重试");
            }
        });

    }

    private void loadBanner() {
        presenter.loadReplyBanner(new TaskSource.ResultCallback<QABannerResult, Error>() {
            @Override
            public void onRemoteResultSuccess(QABannerResult item) {
                onBannerLoaded(item);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                onError(error);
            }

            public void onBannerLoaded(QABannerResult item) {
                final List<BannerAdEntity.BannerBean> banners = item.getRecords();
                bannerView.setPages(new CBViewHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createHolder() {
                        return new BannerViewHolder();
                    }
                }, banners).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes the same list that was passed to setPages, so the
                        // click target and the tracked position match the page shown.
                        BannerAdEntity.BannerBean banner = banners.get(position);
                        UrlRouter.openUrl(getContext(), banner.getAddress());
                        if (tracker != null) {
                            ObjectInfo info = new ObjectInfo();
                            info.put("action_object_id", position);
                            tracker.track("banner_click", info);
                        }
                    }
                });
                bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i2) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Keeps the caption below the banner in step with the selected page.
                        bannerTitleView.setText(banners.get(i).getTitle());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // An empty list leaves the title text as the layout's default; otherwise the first
                // banner's title is shown before any page change.
                if (!banners.isEmpty()) {
                    bannerTitleView.setText(banners.get(0).getTitle());
                }
                // With zero or one banner, looping is turned off and no page indicator is set; two
                // or more get the indicator and looping.
                if (banners.size() <= 1) {
                    bannerView.setCanLoop(false);
                } else {
                    bannerView.setPageIndicator(new int[]{R.drawable.gray_point, R.drawable.red_indicator});
                    bannerView.setCanLoop(true);
                }
            }

            public void onError(Error throwable) {
            }
        });
    }

    private void bindAnswerDetail() {
        if (!TextUtils.isEmpty(replyDetail.getQuestionTitle())) {
            mTitleTv.setText(replyDetail.getQuestionTitle());
            TextViewUtils.ellipsizeLines(mTitleTv, 2);
        }

        // A video answer gets a header row 208 dp high above the content. The player is only set
        // up when the URL is non-empty, so an empty URL leaves an unplayable header.
        if (replyDetail.getVideo() != null) {
            VideoEntity video = replyDetail.getVideo();
            View row = LayoutInflater.from(getContext()).inflate(R.layout.layout_qa_video_panel, mRecyclerView, false);
            videoView = (JiaVideoView) row.findViewById(R.id.video_view);

            videoView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(208.0F)));

            if (!TextUtils.isEmpty(video.getVideoUrl())) {
                videoView.setDirection(4);
                // The video is set up from the same entity as the local variable. The thumbnail is
                // only set when a preview URL exists.
                videoView.setUp(replyDetail.getVideo().getVideoUrl(), 0, "   ");

                String previewUrl = video.getVideoPreviewUrl();
                if (!TextUtils.isEmpty(previewUrl)) {
                    ((JiaSimpleDraweeView) videoView.thumbImageView).setImageUrl(previewUrl);
                }
            }
            replyAdapter.addHeaderView(row);
        }

        if (replyDetail.getReplier() != null) {
            AnswerUser answerUser = replyDetail.getReplier();
            // The top-bar button and the header row button share this fragment as their listener,
            // so a follow change on either is mirrored to both.
            mAttBtn1.setFollowData(answerUser.getUserId(), answerUser.isHasAttention() ? 1 : 0);
            mAttBtn1.setAttentionChangeListener(this);
            mPortrait.setImageUrl(answerUser.getPhotoUrl());
            mNickName.setText(answerUser.getAccountName());
            rowPortrait.setImageUrl(answerUser.getPhotoUrl());
            // The VIP icon shows for every user type except 2.
            rowVipIcon.setVisibility(answerUser.getType() != 2 ? View.VISIBLE : View.GONE);
            int resId;
            // Type 5 and type 8 users get their own header layouts, and every other type gets the
            // default one. The branches below read views that exist only in the chosen layout.
            switch (answerUser.getType()) {
                case 5:
                    resId = R.layout.layout_answer_type2;
                    break;
                case 8:
                    resId = R.layout.layout_answer_type3;
                    break;
                default:
                    resId = R.layout.layout_answer_type1;
                    break;
            }
            mViewStub.setLayoutResource(resId);
            // A ViewStub can be inflated only once, so this method must not run twice on the same
            // view.
            View view = mViewStub.inflate();
            TextView mNickName = (TextView) view.findViewById(R.id.row_name);
            mNickName.setText(answerUser.getAccountName());
            rowAttentionBtn = (AttentionBtn) view.findViewById(R.id.row_btn1);
            rowAttentionBtn.setFollowData(answerUser.getUserId(), answerUser.isHasAttention() ? 1 : 0);
            rowAttentionBtn.setAttentionChangeListener(this);
            // Only the default layout has the description line; it is hidden when the description
            // is empty.
            if (answerUser.getType() != 5 && answerUser.getType() != 8) {
                TextView mDescription = (TextView) view.findViewById(R.id.row_subName);
                if (!TextUtils.isEmpty(answerUser.getDescription())) {
                    mDescription.setVisibility(View.VISIBLE);
                    mDescription.setText(answerUser.getDescription());
                } else {
                    mDescription.setVisibility(View.GONE);
                }
            } else {
                if (answerUser.getType() == 8) {
                    TextView workinfo = (TextView) view.findViewById(R.id.row_count2);
                    workinfo.setText(Html.fromHtml(getString(R.string.designer_answer_format,
                            answerUser.getWorkingTimes(), answerUser.getCaseCount())));
                }
                if (answerUser.getType() == 5) {
                    TextView mPraise = (TextView) view.findViewById(R.id.row_count1);
                    mPraise.setText(Html.fromHtml(getString(R.string.praise_format, answerUser.getPublicPraise())));
                    TextView itemInfo = (TextView) view.findViewById(R.id.row_count2);
                    itemInfo.setText(Html.fromHtml(getString(R.string.company_answer_format, answerUser.getCaseCount(),
                            answerUser.getDesignerCount(), answerUser.getWorkerCount())));
                }
            }
        }

        // Collapses the app bar without animation once layout has run, so the page opens in the
        // collapsed state. Posting waits for the next layout pass so the scroll range is known.
        if (mAppBarLayout != null) {
            mAppBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mAppBarLayout != null) {
                        mAppBarLayout.setExpanded(false, false);
                        mAppBarLayout.removeCallbacks(this);
                    }
                }
            });
        }
    }

    private void toggleCollect() {
        // When already collected, the local flag and button flip to "not collected" before the
        // request is sent, so the UI changes at once; on success the flag is set to false again,
        // and on failure the flag and button go back to "collected".
        if (collected) {
            collected = !collected;
            if (mCollectBtn != null) {
                mCollectBtn.setSelected(collected);
                if (collected) {
                    mCollectBtn.setText("已收藏");
                } else {
                    mCollectBtn.setText("收藏");
                }
            }
            presenter.praiseReply(new TaskSource.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity item) {
                    onResultLoaded(item);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    onError(error);
                }

                public void onResultLoaded(BaseEntity item) {
                    collected = false;
                }

                public void onError(Error throwable) {
                    collected = true;
                    if (mCollectBtn != null) {
                        mCollectBtn.setSelected(true);
                        mCollectBtn.setText("已收藏");
                    }
                }
            });
        } else {
            // When not collected, the flag and button flip to "collected" before the request is
            // sent; on success the flag is set to true, and on failure they go back to "not
            // collected".
            collected = !collected;
            if (mCollectBtn != null) {
                mCollectBtn.setSelected(collected);
                if (collected) {
                    mCollectBtn.setText("已收藏");
                } else {
                    mCollectBtn.setText("收藏");
                }
            }
            presenter.removeReply(new TaskSource.ResultCallback<BaseEntity, Error>() {

                @Override
                public void onRemoteResultSuccess(BaseEntity item) {
                    onResultLoaded(item);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    onError(error);
                }

                public void onResultLoaded(BaseEntity item) {
                    collected = true;
                }

                public void onError(Error throwable) {
                    collected = false;
                    if (mCollectBtn != null) {
                        mCollectBtn.setSelected(false);
                        mCollectBtn.setText("收藏");
                    }
                }
            });
        }
    }

    /**
     * Both buttons must already be bound. This is only reached after bindAnswerDetail has run for
     * a user, so replyDetail and its replier are not null here.
     */
    @Override
    public void onFollowStateChanged(int followState) {
        mAttBtn1.setFollowData(replyDetail.getReplier().getUserId(), followState);
        rowAttentionBtn.setFollowData(replyDetail.getReplier().getUserId(), followState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_detail;
    }

    public interface OnNextClickListener {
        void onNextClick();
    }

}
