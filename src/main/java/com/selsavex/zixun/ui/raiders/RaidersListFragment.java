package com.selsavex.zixun.ui.raiders;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.model.article.ArticleEntity;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.note.NoteEntity;
import com.selsavex.zixun.model.raiders.RaidersListHeaderEntity;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.model.video.VideoEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.selsavex.zixun.ui.home.parent.PullRefreshFragment;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.TextViewUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A paged article list with a header showing specials, a note and a video. Pages are requested
 * using getQueryParams, starting at index 0.
 */
@NBSInstrumented
public class RaidersListFragment extends PullRefreshFragment<RaidersListPresenter> implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, RaidersListContract.RaidersListParams {

    @BindView(R.id.refresh_layout)
    PullToRefreshLayoutCommon mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private View headerView;
    private BaseQuickAdapter<ArticleEntity, BaseViewHolder> adapter;
    private List<ArticleEntity> articles;
    private TaskSource.ResultCallback<ArticleListEntity, Error> articleCallback;

    private int categoryId;
    /**
     * Index of the next page to request; it advances only after a non-empty page arrives.
     */
    private int pageIndex = 0;

    public static RaidersListFragment newInstance(int raidersId) {
        RaidersListFragment fragment = new RaidersListFragment();
        fragment.setCategoryId(raidersId);
        return fragment;
    }

    private void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected void onPullRefresh() {
        // Reset before loading so the next successful response clears the list instead of
        // appending to it.
        pageIndex = 0;
        loadHeader();
        loadArticles();
    }

    @Override
    protected PullToRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_raiders_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        articles = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        // Adds a divider between items, using white, a 30dp inset and a 1px height.
        mRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white,
                R.dimen.dp30, 1));

        adapter = new BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.raiders_list_item, articles) {
            @Override
            protected void convert(BaseViewHolder holder, ArticleEntity item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_source, item.getSource());
                holder.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));

                JiaSimpleDraweeView simpleDraweeView = (JiaSimpleDraweeView) holder.getView(R.id.iv_img);
                simpleDraweeView.setImageUrlWithSize(item.getImg(), simpleDraweeView.getWidth(), simpleDraweeView.getHeight());
            }
        };
        adapter.setEmptyView(new JiaLoadingView(getActivity()));
        // Load more stays off here; the adapter's load-more state is later changed only by
        // loadMoreComplete and loadMoreEnd.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the header can give a position with no article, so the null check
                // skips those clicks.
                if (RaidersListFragment.this.adapter.getItem(position) != null) {
                    ArticleEntity articleEntity = RaidersListFragment.this.adapter.getItem(position);
                    ObjectInfo info = new ObjectInfo();
                    info.put("action_object_type", "topic");
                    info.put("action_object_id", articleEntity.getId());
                    tracker.trackEvent("strategy_list_click", info);
                    UrlRouter.openUrl(getActivity(), articleEntity.getLink());
                }
            }
        });
        // Lets the header stay visible while the list is empty.
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.raiders_list_header,
                mRecyclerView, false);
        // Hidden until the first header response succeeds, so an empty header is never shown.
        headerView.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void initData() {
        // The presenter must exist before either load, because both loads cast it to call it.
        presenter = new RaidersListPresenter(this);

        loadHeader();
        loadArticles();
    }

    private void loadHeader() {
        ((RaidersListPresenter) presenter).loadHeader(new TaskSource.ResultCallback<RaidersListHeaderEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error errorInfo) {
                handleError(errorInfo);
            }

            @Override
            public void onRemoteResultSuccess(RaidersListHeaderEntity listEntity) {
                handleHeader(listEntity);
            }

            private void handleHeader(RaidersListHeaderEntity headerEntity) {
                headerView.setVisibility(View.VISIBLE);
                showHeader(headerEntity);
            }

            private void handleError(Error errorInfo) {

            }
        });
    }

    private void showHeader(RaidersListHeaderEntity headerEntity) {
        // Fills only the first two specials; any more in the list are ignored. With one special,
        // the second view is left untouched.
        if (headerEntity.getSpecialList() != null && !headerEntity.getSpecialList().isEmpty()) {
            JiaSimpleDraweeView specialView1 = (JiaSimpleDraweeView) headerView.findViewById(R.id.iv_special_1);
            specialView1.setOnClickListener(this);
            specialView1.setImageUrlWithSize(headerEntity.getSpecialList().get(0).getImg(), specialView1.getWidth(),
                    specialView1.getHeight());
            // The entity is stored as the tag so onClick can read it without keeping a separate
            // field.
            specialView1.setTag(headerEntity.getSpecialList().get(0));
            if (headerEntity.getSpecialList().size() > 1) {
                JiaSimpleDraweeView specialView2 = (JiaSimpleDraweeView) headerView.findViewById(R.id.iv_special_2);
                specialView2.setOnClickListener(this);
                specialView2.setImageUrlWithSize(headerEntity.getSpecialList().get(1).getImg(), specialView2.getWidth(),
                        specialView2.getHeight());
                specialView2.setTag(headerEntity.getSpecialList().get(1));

            }
        }

        if (headerEntity.getNote() != null) {
            TextView tvNoteTitle = (TextView) headerView.findViewById(R.id.tv_note_title);
            tvNoteTitle.setText(headerEntity.getNote().getTitle());

            TextView tvNoteCount = (TextView) headerView.findViewById(R.id.tv_note_people_count);
            tvNoteCount.setText(getContext().getString(R.string.people_discuss, headerEntity.getNote().getCommentCount()));

            // Applied after setText so the limit works on the current title.
            TextViewUtils.ellipsizeLines(tvNoteTitle, 2);

            View noteLayout = headerView.findViewById(R.id.layout_note);
            noteLayout.setOnClickListener(this);
            noteLayout.setTag(headerEntity.getNote());
        }

        if (headerEntity.getVideoList() != null && !headerEntity.getVideoList().isEmpty()) {
            VideoEntity videoEntity = headerEntity.getVideoList().get(0);
            JiaSimpleDraweeView videoImage = (JiaSimpleDraweeView) headerView.findViewById(R.id.iv_video);
            videoImage.setImageUrlWithSize(videoEntity.getImg(), videoImage.getWidth(), videoImage.getHeight());

            TextView videoTitle = (TextView) headerView.findViewById(R.id.tv_video_title);
            videoTitle.setText(videoEntity.getTitle());
            videoImage.setOnClickListener(this);
            videoImage.setTag(videoEntity);
        }
    }

    private void loadArticles() {
        // The callback is created once and reused for refresh, first load and load-more, so
        // pageIndex is read when the response arrives.
        if (articleCallback == null) {
            articleCallback = new TaskSource.ResultCallback<ArticleListEntity, Error>() {

                @Override
                public void onRemoteResultFail(Error errorInfo) {
                    handleError(errorInfo);
                }

                @Override
                public void onRemoteResultSuccess(ArticleListEntity listEntity) {
                    handleArticles(listEntity);
                }

                private void handleArticles(ArticleListEntity listEntity) {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.refreshComplete();
                    }
                    if (listEntity.getArticleList() != null && !listEntity.getArticleList().isEmpty()) {
                        adapter.loadMoreComplete();
                        // On page 0, for example after a pull refresh, the old articles are
                        // dropped before the new ones are added. With page_size 10, three
                        // successful loads request pages 0, 1 and 2.
                        if (pageIndex == 0) {
                            articles.clear();
                            articles.addAll(listEntity.getArticleList());
                            adapter.setNewData(articles);
                        } else {
                            adapter.addData(listEntity.getArticleList());
                        }

                        pageIndex++;
                    } else {
                        // A null or empty page ends paging, and pageIndex stays where it was.
                        adapter.loadMoreEnd();
                    }
                }

                private void handleError(Error errorInfo) {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.refreshComplete();
                    } else {
                        adapter.loadMoreFail();
                    }
                }
            };
        }
        ((RaidersListPresenter) presenter).loadArticles(articleCallback);
    }

    @Override
    public int getRaidersId() {
        return categoryId;
    }

    @Override
    public HashMap getQueryParams() {
        // Example: on the first page of category 5, this sends page_index=0, page_size=10,
        // catid=5.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        params.put("catid", categoryId);
        return params;
    }

    @Override
    public void onLoadMoreRequested() {
        loadArticles();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_special_2:
            case R.id.iv_special_1:
                // The tag is set only after header data arrives, so clicks before that do nothing.
                if (v.getTag() != null && v.getTag() instanceof SpecialEntity) {
                    SpecialEntity specialEntity = (SpecialEntity) v.getTag();
                    ObjectInfo info = new ObjectInfo();
                    info.put("action_object_type", "topic");
                    info.put("action_object_id", specialEntity.getId());
                    tracker.trackEvent("strategy_banner_click", info);
                    UrlRouter.openUrl(getActivity(), specialEntity.getLink());
                }
                break;
            case R.id.layout_note:
                if (v.getTag() != null && v.getTag() instanceof NoteEntity) {
                    NoteEntity noteEntity = (NoteEntity) v.getTag();
                    ObjectInfo info = new ObjectInfo();
                    info.put("action_object_type", "note");
                    info.put("action_object_id", noteEntity.getId());
                    tracker.trackEvent("strategy_banner_click", info);
                    startActivity(PostDetailActivity.createIntent(getActivity(), String.valueOf(noteEntity.getId())));
                }
                break;
            case R.id.iv_video:
                if (v.getTag() != null && v.getTag() instanceof VideoEntity) {
                    VideoEntity videoEntity = (VideoEntity) v.getTag();
                    ObjectInfo info = new ObjectInfo();
                    info.put("action_object_type", "video");
                    info.put("action_object_id", videoEntity.getId());
                    tracker.trackEvent("strategy_banner_click", info);
                    startActivity(NewVideoPlayActivity.Companion.newIntent(getActivity(), String.valueOf(videoEntity.getId())));
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
