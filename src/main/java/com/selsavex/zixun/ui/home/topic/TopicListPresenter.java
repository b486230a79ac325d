package com.selsavex.zixun.ui.home.topic;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.home.topic.TopicListEntity;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.source.home.HomeExtraDataSource;
import com.selsavex.zixun.ui.router.UrlRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Loads pages of topics using the current label filters and sort order.
 */
public class TopicListPresenter extends BasePresenter<HomeExtraDataSource, TopicContract.TopicListView> {
    private List<TopicFilterItemEntity> filterItems;
    /**
     * "hot" is the same value HomeTopicFragment maps from order index 0.
     */
    private String orderBy = "hot";

    public TopicListPresenter(HomeExtraDataSource homeExtraDataSource, TopicContract.TopicListView topicListView) {
        super(homeExtraDataSource, topicListView);
    }

    public void refresh() {
        mView.showLoading();
        loadTopics(true);
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * isRefresh is passed unchanged to showTopicList. refresh() sets it true and shows loading
     * first.
     */
    public void loadTopics(final boolean isRefresh) {
        addDisposable(mSource.loadTopics(buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doOnError(new ErrorCallback() {
                    @Override
                    public void onError(Error e) {
                        // The view may be detached by the time the request fails. On failure both
                        // loading and the refresh indicator stop before the error shows.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.finishRefreshing();
                            mView.showLoadFailed();
                        }
                    }
                })
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        TopicListEntity result = (TopicListEntity) object;
                        mView.hideLoading();
                        // A null result leaves the shown list as it was.
                        if (result != null && mView != null) {
                            mView.showTopicList(result.getList(), isRefresh);
                        }
                    }
                }, Functions.emptyConsumer())
        );
    }

    public void showHotTip(String title) {
        UrlRouter.openUrl(mView.getContext(), title);
    }

    public void showNewTip(String title) {
        UrlRouter.openUrl(mView.getContext(), title);
    }

    public void setFilterItems(List<TopicFilterItemEntity> filterItems) {
        this.filterItems = filterItems;
    }

    public List<TopicFilterItemEntity> getFilterItems() {
        return filterItems;
    }

    /**
     * Values are read at call time, so new filters or order apply to the next load. label_list is
     * null until setFilterItems runs.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", mView.getPageIndex());
        params.put("page_size", mView.getPageSize());
        params.put("label_list", filterItems);
        params.put("order_by", orderBy);
        return params;
    }
}
