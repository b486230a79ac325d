package com.selsavex.zixun.ui.home.quanzi;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.event.SelectedCityEvent;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseScrollableFragment;
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of the forum post list. It pages posts from the presenter and may insert a hot-activity
 * row after the first five posts.
 */
public class ForumIndexChildFragment extends BaseScrollableFragment<CirclePresenter> implements
        BaseQuickAdapter.RequestLoadMoreListener, CircleContract.CircleView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.back_top_btn)
    ImageView mBackTopBtn;

    private ForumIndexChildFragment.RefreshListener refreshListener;
    private List<PostItemBean> postItems;
    private BaseQuickAdapter adapter;
    private TaskSource.ResultCallback<PostListEntity, Error> dataCallback;
    /**
     * Next page to request, sent as page_index. It goes up by one after each non-empty page and is
     * reset to 0 to reload from the top.
     */
    private int pageIndex = 0;
    private int sortBy;
    private LinearLayoutManager layoutManager;
    private boolean fromHome = false;

    public static ForumIndexChildFragment newInstance(

            int sortBy, ForumIndexChildFragment.RefreshListener refreshListener, boolean fromHome) {
        ForumIndexChildFragment indexFragment = new ForumIndexChildFragment();
        indexFragment.lazyLoad();
        indexFragment.setRefreshListener(refreshListener);
        Bundle args = new Bundle();
        args.putInt("intent.extra.FORUM_SORT_BY", sortBy);
        args.putBoolean("from", fromHome);
        indexFragment.setArguments(args);
        return indexFragment;
    }

    public void setRefreshListener(ForumIndexChildFragment.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Resets to page 0 and turns off load-more, so a refresh cannot run alongside a pending page
     * request.
     */
    public void updateStatusBar() {
        pageIndex = 0;
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        uploadImages();
    }

    @Override
    protected void initViews() {
        // Known before the page is first shown (initData), as onEvent asks for it.
        sortBy = getArguments().getInt("intent.extra.FORUM_SORT_BY");
        mBackTopBtn.setVisibility(View.GONE);
        mBackTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        });

        postItems = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new ForumIndexChildFragment.LinearItemDecoration2(getResources(), R.color.color_ecebeb, R.dimen.divider, LinearLayoutManager.VERTICAL));
        adapter = new PostListAdapter(postItems);
        adapter.setEmptyView(new JiaLoadingView(getContext()));

        adapter.setLoadMoreView(new JiaLoadMoreView());
        // Keeps headers visible while the empty loading view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setEnableLoadMore(false);
        // The next page is requested when 5 rows remain before the end of the list.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) == null) {
                    return;
                }
                PostItemBean item = (PostItemBean) adapter.getItem(position);
                // the hot activity row does not open a post detail
                if (item.getDisplayType() != 10) {
                    openPostDetail(item.getId());
                }
                if (item.getItemType() > 0 && item.getItemType() < 5) {
                    if (!item.isHasRead()) {
                        item.setHasRead(true);
                        // The read marker is applied 1.5 s after the tap, once the detail screen
                        // has opened. The header count is added because getViewByPosition expects
                        // layout positions.
                        recyclerView.postDelayed(() -> {
                            View desView = adapter.getViewByPosition(recyclerView, position + adapter.getHeaderLayoutCount(), R.id.row_des);
                            if (desView != null) {
                                desView.setSelected(item.isHasRead());
                            }
                        }, 1500);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PostItemBean itemBean = (PostItemBean) adapter.getItem(position);
                if (itemBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.portrait:
                        startActivity(InfoUserActivity.createIntent(getActivity(), itemBean.getUserId()));
                        break;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // One-based count of the last visible row. The back-to-top button shows once row 6
                // is reached and is never shown when the list is embedded on home.
                int lastPosition = layoutManager.findLastVisibleItemPosition() + 1;
                if (!fromHome) {
                    if (mBackTopBtn.getVisibility() == View.GONE && lastPosition > 5) {
                        mBackTopBtn.setVisibility(View.VISIBLE);
                    } else if (mBackTopBtn.getVisibility() == View.VISIBLE && lastPosition <= 5) {
                        mBackTopBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is resumed when scrolling stops and paused while moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().resume();
                } else {
                    com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().pause();
                }
            }
        });
    }
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            sortBy = bundle.getInt("intent.extra.FORUM_SORT_BY");
            fromHome = bundle.getBoolean("from");
        }
        ((PostListAdapter) adapter).setEssenceEnabled(sortBy != 1);
        presenter = new CirclePresenter(this);
        uploadImages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Loads the page given by pageIndex. The callback is made once and reused, so every response
     * goes through the same page-0 or append logic.
     */
    private void uploadImages() {

        if (dataCallback == null) {
            dataCallback = new TaskSource.ResultCallback<PostListEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error error) {
                    onPostListFailed(error);
                }

                @Override
                public void onRemoteResultSuccess(PostListEntity result) {
                    onPostListLoaded(result);
                }

                public void onPostListLoaded(PostListEntity result) {
                    // An empty page ends load-more. On page 0 this also leaves the old items
                    // shown.
                    if (result.getRecords() == null || result.getRecords().isEmpty()) {
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (pageIndex == 0) {
                        if (refreshListener != null) {
                            refreshListener.onFirstPageLoaded();
                        }
                        adapter.setEnableLoadMore(true);
                        postItems.clear();
                        postItems.addAll(result.getRecords());
                        // The hot-activity row is inserted only when at least 5 posts arrived, so
                        // index 5 is valid. With 10 posts, the list holds 11 rows.
                        if (result.getRecords().size() >= 5 && result.getHotActivity() != null && !result.getHotActivity().isEmpty()) {
                            PostItemBean bean = new PostItemBean();
                            bean.setDisplayType(10);
                            bean.setHotActivity(result.getHotActivity());
                            postItems.add(5, bean);
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more is turned on again after the notify, since updateStatusBar
                        // turned it off for the refresh.
                        adapter.setEnableLoadMore(true);
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        // A later page is appended. Hot activity is added only on page 0.
                        adapter.loadMoreComplete();
                        adapter.addData(result.getRecords());
                    }
                    pageIndex++;
                }

                public void onPostListFailed(Error e) {
                    adapter.loadMoreComplete();
                }
            };
        }
        if (presenter != null) {
            presenter.loadPostList(dataCallback);
        }

    }

    private void openPostDetail(String id) {
        startActivity(PostDetailActivity.createIntent(getContext(), id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_index_child;
    }

    @Override
    public String getPageName() {
        if (sortBy == 1) {
            return "page_luntan_jinghua";
        }
        return "page_luntan_zuixin";
    }

    @Override
    public void onLoadMoreRequested() {
        uploadImages();
    }

    @Override
    public HashMap<String, Object> getPostListParams() {
        HashMap<String, Object> id = new HashMap<>();
        id.put("page_index", pageIndex);
        id.put("page_size", 10);
        id.put("sort_by", sortBy);
        return id;
    }

    @Override
    public HashMap<String, Object> getInteractParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("entity_type", 13);
        return map;
    }

    @Override
    protected void onEvent(Object event) {
        if (event instanceof PosterSendEvent) {
            PosterSendEvent sendEvent = (PosterSendEvent) event;
            if (sortBy == 0) {
                startPublish(sendEvent);
            }
        }else if (event instanceof SelectedCityEvent) {
            SelectedCityEvent cityEvent = (SelectedCityEvent) event;
            // A city change reloads the list only while still on the first page.
            if (cityEvent != null && cityEvent.getCity() != null && pageIndex == 0) {
                uploadImages();
            }
        }
    }

    @Override
    public int getPostType() {
        // Essence tab gives -1; the latest tab gives 4 when embedded on home and 1 otherwise.
        if (sortBy == 1) {
            return -1;
        }
        return fromHome ? 4 : 1;
    }

    @Override
    public BaseQuickAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public void showPublishingStatus(PosterSendEvent event) {
        super.showPublishingStatus(event);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public interface RefreshListener {
        void onFirstPageLoaded();
    }

    /**
     * Skips offsets for views with no layout position, such as views being removed, before the
     * parent computes divider space.
     */
    public static class LinearItemDecoration2 extends LinearItemDecoration {

        public LinearItemDecoration2(android.content.res.Resources res, int lineColorRes, int lineHeightRes, int orientation) {
            super(res, lineColorRes, lineHeightRes, orientation);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            if (position < 0) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
