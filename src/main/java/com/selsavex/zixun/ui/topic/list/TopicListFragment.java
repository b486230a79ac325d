package com.selsavex.zixun.ui.topic.list;

import android.os.Bundle;
import android.view.View;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.RefreshEvent;
import com.selsavex.zixun.model.home.topic.TopicEntity;
import com.selsavex.zixun.model.home.topic.TopicNewsEntity;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.source.home.HomeExtraDataSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.parent.PullRefreshRecyclerViewFragment;
import com.selsavex.zixun.ui.home.topic.TopicListAdapter;
import com.selsavex.zixun.ui.home.topic.TopicContract;
import com.selsavex.zixun.ui.home.topic.TopicListPresenter;
import com.segment.analytics.ObjectInfo;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged topic list, ten items per page. pageIndex counts pages already loaded; 0 means the next
 * result replaces the list.
 */
public class TopicListFragment extends PullRefreshRecyclerViewFragment<TopicListPresenter> implements TopicListAdapter.TopicItemListener, TopicContract.TopicListView {

    private TopicListAdapter adapter;
    private List<TopicEntity> topics;

    private boolean refreshEnabled = true;
    protected int pageIndex = 0;
    /**
     * -1 means no row to redraw when the view is shown again.
     */
    protected int highlightPosition = -1;
    /**
     * Where later first-load results are spliced into topics once pageIndex is past 0.
     */
    protected int insertPosition = 0;

    public static TopicListFragment newInstance(boolean refreshEnabled) {
        TopicListFragment fragment = new TopicListFragment();
        fragment.setRefreshEnabled(refreshEnabled);
        return fragment;
    }


    private void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void showMessage(String message) {
        presenter.setOrderBy(message);
    }

    public void setFilters(List<TopicFilterItemEntity> filters) {
        presenter.setFilterItems(filters);
    }

    public List<TopicFilterItemEntity> getFilters() {
        return presenter.getFilterItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_refresh_recycler_layout;
    }

    @Override
    public String getPageName() {
        return "page_topic_list";
    }


    @Override
    public void onViewShown() {
        super.onViewShown();
        if (highlightPosition != -1 && adapter != null) {
            adapter.notifyItemChanged(highlightPosition);
        }
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topics = new ArrayList<>();
    }

    @Override
    public void reloadFirstPage() {
        pageIndex = 0;
        // Re-arms load-more, which an empty later page switches off.
        hasMore = true;
        presenter.loadTopics(true);
    }

    @Override
    public void loadData() {
        reloadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new TopicListAdapter(getActivity(), this);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setEnabled(refreshEnabled);
    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void scrollToTopAndRefresh() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the next layout pass, so the views exist. An in-progress refresh is
                // ended before a new one starts.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete();
                }
                mRecyclerView.smoothScrollToPosition(0);
                mRefreshLayout.autoRefresh(true);
                mRecyclerView.removeCallbacks(this);
            }
        });

    }

    @Override
    protected void initPresenter() {
        // topics is created in onCreate, so this depends on onCreate having run before
        // initPresenter.
        adapter.setList(topics);
        presenter = new TopicListPresenter(HomeExtraDataSource.getInstance(), this);
        presenter.refresh();
    }

    @Override
    public void refreshClick() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showTopicList(List<TopicEntity> result, boolean firstLoad) {

        // Every load result, empty or not, is announced on the event bus.
        EventBus.getInstance().post(new RefreshEvent());

        // A first load ends the pull-to-refresh indicator. A load-more ends the footer spinner and
        // lets the scroll listener request again.
        if (firstLoad) {
            if (mRefreshLayout != null) {
                mRefreshLayout.refreshComplete();
            }
        } else {
            if (adapter != null) {
                adapter.hideLoadMore();
            }
            if (topItemListener != null) {
                topItemListener.setDoneLoading();
            }
        }
        if (result != null && !result.isEmpty()) {
            if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                mEmptyView.setVisibility(View.GONE);
            }

            if (firstLoad) {
                if (pageIndex == 0) {
                    topics.clear();
                    topics.addAll(result);
                    adapter.setList(topics);
                    adapter.notifyDataSetChanged();
                } else {
                    // The notified range is result.size() starting at insertPosition. For
                    // example, 3 rows inserted at 5 notify rows 5 to 7.
                    topics.addAll(insertPosition, result);
                    adapter.notifyItemRangeInserted(insertPosition, result.size());
                }
            } else {
                topics.addAll(result);
                // topics.size() is read after addAll, so the range starts at the old size. For
                // example, 10 existing plus 10 new gives start 10.
                adapter.notifyItemRangeInserted(topics.size() - result.size(), result.size());

            }
            // Advances only when rows arrived, so an empty page can be asked for again.
            pageIndex++;
        } else {
            // An empty first page clears the list and shows the empty view, unless the activity is
            // gone. An empty later page stops further load-more.
            if (pageIndex == 0 && getActivity() != null && !getActivity().isDestroyed()) {
                topics.clear();
                adapter.notifyDataSetChanged();
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                hasMore = false;
            }
        }

    }

    @Override
    public void showProgress() {
        if (getUserVisibleHint()) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (getUserVisibleHint()) {
            ((BaseActivity) getActivity()).hideProgress();
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        adapter.showLoadMore();
        presenter.loadTopics(false);
    }


    @Override
    public void onTopicClick(TopicEntity topic) {
        presenter.showHotTip(topic.getLink());
    }

    @Override
    public void onNewsClick(TopicNewsEntity topicNews) {
        if (tracker != null) {
            ObjectInfo objectInfo = new ObjectInfo();
            // The tracking event is only sent when a tracker is present, but opening the news link
            // always happens.
            objectInfo.put("action_object_id", topicNews.getId());
            objectInfo.put("action_object_type", "topic");
            tracker.trackEvent("topic_list_click", getPageName(), objectInfo);
        }
        presenter.showNewTip(topicNews.getLink());
    }

}
