package com.selsavex.zixun.ui.home.topic.home;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.topic.TopicFilterListEntity;
import com.selsavex.zixun.source.home.HomeExtraDataSource;

import io.reactivex.functions.Consumer;

public class HomeTopicPresenter extends BasePresenter<HomeExtraDataSource, HomeTopicContract.HomeTopicView> {

    public HomeTopicPresenter(HomeExtraDataSource homeExtraDataSource, HomeTopicContract.HomeTopicView homeTopicView) {
        super(homeExtraDataSource, homeTopicView);
    }

    /**
     * An empty or null group list only hides loading and leaves the popup without groups.
     */
    public void loadFilters() {
        mView.showLoading();
        addDisposable(mSource.loadTopicFilters()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        TopicFilterListEntity topicFilterListEntity = (TopicFilterListEntity) result;
                        mView.hideLoading();
                        if (topicFilterListEntity.getGroupList() != null
                                && topicFilterListEntity.getGroupList().size() > 0) {
                            mView.showFilterGroups(topicFilterListEntity.getGroupList());
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error e) {
                        // The view may be detached before the error arrives, so it is checked
                        // first.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showError();
                        }
                    }
                })
        );
    }
}
