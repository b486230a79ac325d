package com.selsavex.zixun.ui.qa;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.util.DensityUtil;
import com.selsavex.zixun.GridSpacingDecoration;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.QADetailPresenter;
import com.selsavex.zixun.QADetailView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.fragment.social.BottomSocialBar;
import com.selsavex.zixun.fragment.social.QABottomBar;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.WriteReplyOpenParams;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.wenda.AnswerEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.post.video.VideoPlayActivity;
import com.selsavex.zixun.ui.qa.adapter.QAListAdapter;
import com.selsavex.zixun.ui.qa.fragment.AnswerDetailFragment.BannerViewHolder;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.wenda.QuestionSearchActivity;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class QADetailActivity extends BaseQAActivity<QADetailPresenter> implements QADetailView, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.button1)
    public TextView mCollectBtn;
    @BindView(R.id.button2)
    public TextView mShareBtn;
    @BindView(R.id.click_container)
    public ViewGroup mAnswerBtn;

    public int pageIndex;
    public String questionId;
    public String pendingAnswerId;
    public View headerView;
    public TextView browseCountText;
    public TextView answerCountText;
    public View divider;
    public QAListAdapter adapter;
    public List<AnswerEntity> answerList;
    public QuestionDetailEntity questionDetail;
    public int browseCount;
    public BottomSocialBar bottomBar;
    public List<BannerAdEntity.BannerBean> bannerList;
    public QABannerLoadMoreView loadMoreView;

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, QADetailActivity.class);
        intent.putExtra("extra_id", id);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_qa_detail;
    }

    @Override
    public void initViews() {
        // Tracking stays off until the question detail has loaded; see loadQuestionDetail.
        forbidTrack();
        // The id normally comes from the intent extra. The "id" field of openParams is only a
        // fallback.
        questionId = getIntent().getStringExtra("extra_id");
        if (TextUtils.isEmpty(questionId) && !TextUtils.isEmpty(openParams)) {
            JSONObject object = JSON.parseObject(openParams);
            questionId = object.getString("id");
        }
        presenter = new QADetailPresenter(this);
        answerList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        adapter = new QAListAdapter(answerList);
        // The loading view fills the list until a real empty layout replaces it.
        adapter.setEmptyView(new JiaLoadingView(this));
        adapter.getLoadMoreModule().setOnLoadMoreListener(QADetailActivity.this);
        loadMoreView = new QABannerLoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Load more stays off until the first answer page returns data.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onAnswerItemClick(adapter1, view, position));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onAnswerChildClick(adapter1, view, position));

        headerView = XMLParseInstrumentation.inflate(LayoutInflater.from(this), R.layout.layout_qa_list_header, mRecyclerView, false);
        adapter.addHeaderView(headerView);

        // The value 10 matches the object type returned by getObjectType.
        bottomBar = QABottomBar.newInstance(questionId, 10);
        bottomBar.setClickListener(index -> onActionClick(index));
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, bottomBar)
                .commit();
    }

    @Override
    public void initData() {
        super.initData();
        loadQuestionDetail();
        loadBanners();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opening another question reuses this activity, so paging, the answer list and the count
        // views are reset before the new id is loaded. Banners are not reloaded here.
        pageIndex = 0;
        if (adapter != null) {
            adapter.getData().clear();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.notifyDataSetChanged();
        }
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        if (answerCountText != null) {
            answerCountText.setVisibility(View.GONE);
        }
        if (browseCountText != null) {
            browseCountText.setVisibility(View.GONE);
        }
        // This clears the same list again; the adapter's data was already cleared just above.
        answerList.clear();
        questionId = intent.getStringExtra("extra_id");
        bottomBar.setEntityId(questionId);
        loadQuestionDetail();
    }

    private void onAnswerChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.row_btn1) {
            AttentionBtn btn = (AttentionBtn) view;
            btn.toggleFollow();
        } else if (view.getId() == R.id.row_btn2) {
            VoteBtn btn = (VoteBtn) view;
            btn.toggleVote();
        } else if (view.getId() == R.id.row_portrait) {
            if (adapter.getItem(position) != null && adapter.getItem(position) instanceof AnswerEntity) {
                AnswerEntity entity = (AnswerEntity) adapter.getItem(position);
                startActivity(InfoUserActivity.createIntent(getContext(), entity.getUser().getUserId()));
            }
        }
    }

    private void onAnswerItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) != null && adapter.getItem(position) instanceof AnswerEntity) {
            AnswerEntity entity = (AnswerEntity) adapter.getItem(position);
            Intent intent = AnswerDetailActivity.createIntent(getContext(), entity.getId(), questionId);
            intent.putExtra(Intent.EXTRA_TITLE, entity.getContent());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore() {
        loadAnswers();
    }

    @Override
    public String getQuestionId() {
        return questionId;
    }

    /**
     * These are the paging parameters: the 0-based page index and a fixed page size of 10.
     */
    @Override
    public HashMap getAnswerPageParams() {
        HashMap map = new HashMap();
        map.put("page_index", pageIndex);
        map.put("page_size", 10);
        map.put("question_id", questionId);
        return map;
    }

    /**
     * The question id is sent as a one-element list. An empty id sends an empty map.
     */
    @Override
    public HashMap getListParams() {
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(questionId)) {
            ArrayList list = new ArrayList();
            list.add(questionId);
            map.put("question_id_list", list);
        }
        return map;
    }

    public final void loadAnswers() {
        ((QADetailPresenter) presenter).requestAnswerList(new RemoteRequest.ResultCallback2<AnswerListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(AnswerListEntity entity) {
                if (entity.getAnswerList() != null && !entity.getAnswerList().isEmpty()) {
                    divider.setVisibility(View.VISIBLE);
                    // The divider sits between the answer and browse counts, so it is hidden
                    // whenever either count is hidden.
                    if (entity.getTotalRecords() > 0) {
                        answerCountText.setVisibility(View.VISIBLE);
                        answerCountText.setText(String.format("回答 %d", entity.getTotalRecords()));
                    } else {
                        answerCountText.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                    if (browseCount > 0) {
                        browseCountText.setText(String.format("浏览 %d", browseCount));
                        browseCountText.setVisibility(View.VISIBLE);
                    } else {
                        browseCountText.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                    // Load more starts disabled and is switched on only once the first page has
                    // data, so an empty question never shows the footer.
                    if (pageIndex == 0) {
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    //手动移除该置顶回答
                    if (!TextUtils.isEmpty(pendingAnswerId)) {
                        for (AnswerEntity answerEntity : entity.getAnswerList()) {
                            if (pendingAnswerId.equals(answerEntity.getId())) {
                                // Removing inside a for-each is only survivable because the loop
                                // breaks right after. Dropping the break would throw
                                // ConcurrentModificationException on the next iteration. Clearing
                                // pendingAnswerId means the pinned answer is filtered from at most
                                // one page.
                                entity.getAnswerList().remove(answerEntity);
                                pendingAnswerId = "";
                                break;
                            }
                        }
                    }

                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.addData(entity.getAnswerList());
                    // The adapter was built on answerList, so addData grows that same list and its
                    // size counts all loaded rows, including the pinned answer. For example, with
                    // 10 records total and 10 loaded, load more ends here.
                    if (answerList.size() >= entity.getTotalRecords()) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                    // The page index only advances after a non-empty page, so a failed or empty
                    // response never skips a page.
                    pageIndex++;
                } else {
                    // An empty first page shows the empty layout (text lifted 70dp). An empty
                    // later page only ends load more.
                    if (pageIndex == 0) {
                        LayoutInflater inflater = LayoutInflater.from(QADetailActivity.this);
                        ViewGroup view = (ViewGroup) XMLParseInstrumentation.inflate(inflater, R.layout.layout_common_empty_page, null);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.text_view).getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(QADetailActivity.this, 70));
                        setEmptyLayout(view);
                    }
                    // With no more data, load more ends, so the footer switches to the End state
                    // and may show the banner.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onRemoteResultFail(Error failInfo) {
                adapter.getLoadMoreModule().loadMoreFail();
                // A failed first page gets the network error page; its refresh asks for the page
                // again.
                if (pageIndex == 0) {
                    showNetworkError(() -> loadAnswers());
                }
            }
        });
    }

    public final void loadQuestionDetail() {

        //获取回答中收录的回答
        ((QADetailPresenter) presenter).requestTopAnswer(new RemoteRequest.ResultCallback2<AnswerListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(AnswerListEntity entity) {
                if (entity.getAnswerList() != null && !entity.getAnswerList().isEmpty()) {
                    AnswerEntity answerEntity = entity.getAnswerList().get(0);
                    pendingAnswerId = answerEntity.getId();
                    answerEntity.setQuality(true);
                    // The pinned answer is inserted at index 0 and flagged as quality. Its id is
                    // kept so loadAnswers can remove the duplicate.
                    adapter.addData(0, answerEntity);
                }
            }

            @Override
            public void onRemoteResultFail(Error failInfo) {

            }
        });
        ((QADetailPresenter) presenter).requestQuestionDetail(new RemoteRequest.ResultCallback2<QuestionDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionDetailEntity entity) {
                questionDetail = entity;
                if (bottomBar != null) {
                    bottomBar.setCollected(entity.isHasCollected());
                }
                if (!TextUtils.isEmpty(questionDetail.getTitle())) {
                    setPageTitle(questionDetail.getTitle());
                }
                // Page tracking was turned off in initViews, so it is only turned back on once the
                // question detail has loaded.
                pageBegin();
                allowTrack();
                showQuestionHeader(entity);
                // This keeps the question header visible while the empty view shows, for questions
                // with no answers and for those not yet approved.
                adapter.setHeaderWithEmptyEnable(true);
                // Only a checkStatus of 1 loads answers. Any other status shows the QA empty view,
                // with its text lifted 140dp.
                if (entity.getCheckStatus() == 1) {
                    loadAnswers();
                } else {
                    LayoutInflater inflater = LayoutInflater.from(QADetailActivity.this);
                    ViewGroup view = (ViewGroup) XMLParseInstrumentation.inflate(inflater, R.layout.layout_qa_empty_view, null);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.text_view).getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(QADetailActivity.this, 140));
                    setEmptyLayout(view);
                }
            }

            @Override
            public void onRemoteResultFail(Error failInfo) {
                // The network error page; its refresh loads the question again.
                showNetworkError(() -> loadQuestionDetail());
            }
        });
    }

    public final void loadBanners() {
        ((QADetailPresenter) presenter).requestBanner(new RemoteRequest.ResultCallback2<QABannerResult, Error>() {
            @Override
            public void onRemoteResultSuccess(QABannerResult result) {
                bannerList = result.getRecords();
                // bannerList is assigned even when the list is empty. setEmptyLayout then still
                // adds a banner footer with no pages for an empty, non-null list.
                if (result.getRecords() != null && !result.getRecords().isEmpty() && adapter != null) {
                    loadMoreView.setBannerList(bannerList);
                    // This rebinds the load-more footer so an End state already showing picks up
                    // the banners that arrived.
                    adapter.notifyItemChanged(adapter.getLoadMoreModule().getLoadMoreViewPosition());
                }
            }

            @Override
            public void onRemoteResultFail(Error failInfo) {

            }
        });
    }

    /**
     * The network error page replaces the loading view; its refresh puts the loading view back and
     * runs reload.
     */
    private void showNetworkError(Runnable reload) {
        JiaNetWorkErrorView errorView = new JiaNetWorkErrorView(this);
        errorView.setOnRefreshClickListener(() -> {
            adapter.setEmptyView(new JiaLoadingView(this));
            reload.run();
        });
        adapter.setEmptyView(errorView);
    }

    /**
     * Builds the empty view, adding a banner footer when banners have loaded. If the banners
     * arrive after this runs, the empty view gets no banner.
     */
    public final void setEmptyLayout(ViewGroup emptyLayout) {
        if (adapter != null && emptyLayout != null) {
            if (bannerList != null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View footerView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_ans_detail_footer, null);
                ConvenientBanner banner = footerView.findViewById(R.id.banner);
                banner.setPages(() -> new BannerViewHolder(), bannerList);
                banner.setOnItemClickListener(index -> onBannerClick(index));
                // A banner with a single page neither loops nor shows an indicator.
                if (bannerList.size() <= 1) {
                    banner.setCanLoop(false);
                } else {
                    banner.setPageIndicator(new int[]{R.drawable.gray_point, R.drawable.red_indicator});
                    banner.setCanLoop(true);
                }
                emptyLayout.addView(footerView);
            }
            adapter.setEmptyView(emptyLayout);
        }
    }

    public final void showQuestionHeader(QuestionDetailEntity entity) {
        // This view and the two lists below are found inside headerView. The answer and browse
        // count views are looked up here, so they stay null until the first detail response
        // arrives.
        RecyclerView recyclerView1 = headerView.findViewById(R.id.recycler_view1);
        if (entity.getLabelList() != null && !entity.getLabelList().isEmpty()) {
            recyclerView1.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            recyclerView1.setLayoutManager(new FlexboxLayoutManager(QADetailActivity.this));
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cell, entity.getLabelList()) {
                @Override
                public void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.text_view, item);
                }
            };

            recyclerView1.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onLabelClick(adapter1, view, position));
        } else {
            recyclerView1.setVisibility(View.GONE);
            headerView.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        TextView titleText = headerView.findViewById(R.id.title_tv);
        titleText.setText(entity.getTitle());
        TextViewUtils.ellipsizeLines(titleText, 2);

        TextView desText = headerView.findViewById(R.id.des_tv);
        if (!TextUtils.isEmpty(entity.getComplement())) {
            desText.setVisibility(View.VISIBLE);
            desText.setText(entity.getComplement());
            TextViewUtils.ellipsizeLines(desText, 3);
        } else {
            desText.setVisibility(View.GONE);
        }
        if (entity.getImageList() != null && !entity.getImageList().isEmpty()) {
            RecyclerView recyclerView2 = headerView.findViewById(R.id.recycler_view2);
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView2.setHasFixedSize(true);
            // Images are laid out in 3 columns with dp10 spacing.
            recyclerView2.addItemDecoration(new GridSpacingDecoration(getResources(), 3, R.dimen.dp10, false));
            BaseQuickAdapter<ImageEntity, BaseViewHolder> adapter = new BaseQuickAdapter<ImageEntity, BaseViewHolder>(R.layout.grid_row_qa_image_item_layout, entity.getImageList()) {
                @Override
                public void convert(BaseViewHolder helper, ImageEntity item) {
                    JiaSimpleDraweeView simpleDraweeView = (JiaSimpleDraweeView) helper.getView(R.id.row_image);
                    simpleDraweeView.setImageUrl(item.getUrl());
                    // The play icon shows only for images that carry a video URL.
                    helper.setGone(R.id.row_icon, TextUtils.isEmpty(item.getVideoUrl()));
                }
            };
            recyclerView2.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onImageClick(adapter1, view, position));
        } else {
            headerView.findViewById(R.id.recycler_view2).setVisibility(View.GONE);
        }
        answerCountText = headerView.findViewById(R.id.text_view1);
        browseCountText = headerView.findViewById(R.id.text_view2);
        divider = headerView.findViewById(R.id.view);

        // The counts start hidden. loadAnswers shows them once a non-empty page arrives, using the
        // browseCount stored here.
        answerCountText.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        browseCountText.setVisibility(View.GONE);
        browseCount = entity.getBrowseCount();
    }

    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) != null && adapter.getItem(position) instanceof ImageEntity) {
            ImageEntity entity = (ImageEntity) adapter.getItem(position);
            if (!TextUtils.isEmpty(entity.getVideoUrl())) {
                startActivity(VideoPlayActivity.createIntent(getContext(), entity.getVideoUrl()));
            } else {
                startActivity(ShowLargeImageActivity.createIntentWithButton(getContext(), entity, false));
            }
        }
    }

    private void onLabelClick(BaseQuickAdapter adapter, View view, int position) {
        // Labels are plain strings, so the item text itself is the search keyword.
        if (adapter.getItem(position) != null && !TextUtils.isEmpty(adapter.getItem(position).toString())) {
            startActivity(QuestionSearchActivity.createIntentWithKeyword(getContext(), adapter.getItem(position).toString()));
        }
    }

    /** The title bar's collect, share and answer buttons do what the bottom bar's do. */
    @OnClick(R.id.button1)
    void collectClick() {
        bottomBar.toggleCollect();
    }

    @OnClick(R.id.button2)
    void share() {
        onActionClick(R.id.share_btn);
    }

    @OnClick(R.id.click_container)
    void answer() {
        onActionClick(R.id.button1);
    }

    private void onActionClick(int index) {
        switch (index) {
            case R.id.button1:
                if (questionDetail != null) {
                    WriteReplyOpenParams params = new WriteReplyOpenParams();
                    // The question id is sent as a string built from the detail's id, not from
                    // questionId.
                    params.setQuestion_id(String.valueOf(questionDetail.getId()));
                    params.setQuesTitle(questionDetail.getTitle());
                    startActivity(WriteReplyActivity.getStartIntent(getContext(), JsonUtils.toJson(params)));
                }
                break;
            case R.id.share_btn:
                if (questionDetail != null && questionDetail.getShare() != null) {
                    ShareBean bean = new ShareBean();
                    bean.setTitle(questionDetail.getShare().getShareTitle());
                    bean.setImageUrl(questionDetail.getShare().getShareImgUrl());
                    bean.setTarget(questionDetail.getShare().getShareDesc());
                    // When the share description is empty, the title is used as the share text
                    // instead.
                    if (TextUtils.isEmpty(bean.getTarget())) {
                        bean.setTarget(questionDetail.getShare().getShareTitle());
                    }
                    bean.setUrl(questionDetail.getShare().getShareLink());
                    doShareWithBasic(bean);
                }
                break;
        }
    }

    /**
     * The index is a position in bannerList, and it is also reported as the clicked object id.
     */
    private void onBannerClick(int index) {
        BannerAdEntity.BannerBean item = bannerList.get(index);
        Router.openUrl(MyApp.getAppContext(), item.getAddress());
        if (MyApp.getInstance().getAnalytics() != null) {
            ObjectInfo info = new ObjectInfo();
            info.put("action_object_id", index);
            MyApp.getInstance().getAnalytics().track("banner_click", info);
        }
    }

    @Override
    public String getObjectId() {
        return questionId;
    }

    @Override
    public String getObjectType() {
        return String.valueOf(10);
    }

    @Override
    public String getPageId() {
        return "page_question_detail";
    }

    @Instrumented
    public static class QABannerLoadMoreView extends BaseLoadMoreView {

        public List<BannerAdEntity.BannerBean> bannerList;

        public void setBannerList(List<BannerAdEntity.BannerBean> bannerList) {
            this.bannerList = bannerList;
        }

        @Override
        public View getRootView(ViewGroup parent) {
            return XMLParseInstrumentation.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.layout_qa_load_more_view, parent, false);
        }

        @Override
        public View getLoadingView(BaseViewHolder holder) {
            return holder.getView(R.id.load_more_loading_view);
        }

        @Override
        public View getLoadComplete(BaseViewHolder holder) {
            return holder.getView(R.id.load_more_load_complete_view);
        }

        @Override
        public View getLoadEndView(BaseViewHolder holder) {
            return holder.getView(R.id.load_more_load_end_view);
        }

        @Override
        public View getLoadFailView(BaseViewHolder holder) {
            return holder.getView(R.id.load_more_load_fail_view);
        }

        @Override
        public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
            super.convert(holder, position, loadMoreStatus);
            // Loading, Complete and Fail keep the base class's handling. Only End is customised.
            switch (loadMoreStatus) {
                case Loading: // 正在加载
                    break;
                case Complete: // 加载完成
                default:
                    break;
                case Fail: // 加载失败
                    break;
                case End: // 加载到最后一页
                    setLoadingVisible(holder, false);
                    setLoadFailVisible(holder, false);
                    setLoadCompleteVisible(holder, false);
                    // When there are banners, the end-text is hidden and the banner takes its
                    // place.
                    if (bannerList != null && !bannerList.isEmpty()) {
                        setLoadEndVisible(holder, false);
                        ConvenientBanner banner = holder.getView(R.id.banner);
                        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        ViewGroup viewGroup = banner.getLoPageTurningPoint();
                        if (viewGroup != null) {
                            // The page indicator is centred 8dp above the bottom edge.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
                            layoutParams.leftMargin = 0;
                            layoutParams.rightMargin = 0;
                            layoutParams.topMargin = 0;
                            layoutParams.bottomMargin = ScreenUtils2.dp2px(8);
                            viewGroup.setLayoutParams(layoutParams);
                        }

                        banner.setPages(() -> new BannerViewHolder(), bannerList);
                        banner.setOnItemClickListener(index -> openBanner(index));
                        if (bannerList.size() <= 1) {
                            banner.setPointViewVisible(false);
                            banner.setCanLoop(false);
                        } else {
                            banner.setPointViewVisible(true);
                            banner.setCanLoop(true);
                            banner.setPageIndicator(new int[]{R.drawable.gray_point, R.drawable.dark_indicator});
                            // Auto-turning with a 5000 ms interval runs only when there is more
                            // than one page.
                            banner.startTurning(5000);
                            ViewGroup group = banner.getLoPageTurningPoint();
                            // Every indicator dot gets 5dp of left padding for spacing.
                            if (group.getChildCount() > 1) {
                                for (int i = 0; i < group.getChildCount(); i++) {
                                    group.getChildAt(i).setPadding(ScreenUtils2.dp2px(5), 0, 0, 0);
                                }
                            }
                        }
                    } else {
                        setLoadEndVisible(holder, true);
                    }

                    break;
            }
        }


        /**
         * This does the same as the activity's onBannerClick, but reads this view's own
         * bannerList.
         */
        private void openBanner(int position) {
            BannerAdEntity.BannerBean item = bannerList.get(position);
            Router.openUrl(MyApp.getAppContext(), item.getAddress());
            if (MyApp.getInstance().getAnalytics() != null) {
                ObjectInfo info = new ObjectInfo();
                info.put("action_object_id", position);
                MyApp.getInstance().getAnalytics().track("banner_click", info);
            }
        }


        /**
         * 设置正在加载中的View的显示和隐藏
         *
         * @param isVisible true显示，false隐藏
         */
        public final void setLoadingVisible(BaseViewHolder holder, boolean isVisible) {
            if (isVisible) {
                getLoadingView(holder).setVisibility(View.VISIBLE);
            } else {
                getLoadingView(holder).setVisibility(View.GONE);
            }
        }

        /**
         * 设置加载失败的View的显示和隐藏
         *
         * @param isVisible true显示，false隐藏
         */
        public final void setLoadFailVisible(BaseViewHolder holder, boolean isVisible) {
            if (isVisible) {
                getLoadFailView(holder).setVisibility(View.VISIBLE);
            } else {
                getLoadFailView(holder).setVisibility(View.GONE);
            }
        }

        /**
         * 设置加载完成的View的显示和隐藏
         *
         * @param isVisible true显示，false隐藏
         */
        public final void setLoadCompleteVisible(BaseViewHolder holder, boolean isVisible) {
            if (isVisible) {
                getLoadComplete(holder).setVisibility(View.VISIBLE);
            } else {
                getLoadComplete(holder).setVisibility(View.GONE);
            }
        }

        /**
         * 设置加载到最后条目的View的显示和隐藏
         *
         * @param isVisible true显示，false隐藏
         */
        public final void setLoadEndVisible(BaseViewHolder holder, boolean isVisible) {
            if (isVisible) {
                getLoadEndView(holder).setVisibility(View.VISIBLE);
            } else {
                getLoadEndView(holder).setVisibility(View.GONE);
            }
        }
    }
}
