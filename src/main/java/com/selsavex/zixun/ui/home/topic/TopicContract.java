package com.selsavex.zixun.ui.home.topic;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.home.topic.TopicEntity;

import java.util.List;

public interface TopicContract {
    /**
     * Paging values come from the view through getPageIndex and getPageSize, so the presenter
     * keeps no page state.
     */
    interface TopicListView extends BaseView {
        /** The screen's context, where the tips' links open. */
        android.content.Context getContext();

        void showLoadFailed();

        void showLoading();

        void hideLoading();

        void showTopicList(List<TopicEntity> topicList, boolean isRefresh);

        int getPageIndex();

        void finishRefreshing();

        int getPageSize();
    }
}
