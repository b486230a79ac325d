package com.selsavex.zixun.ui.home.topic.home;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;

import java.util.List;

public interface HomeTopicContract {
    /**
     * Covers loading, error and the groups themselves. showFilterGroups is only called with a
     * non-empty list.
     */
    interface HomeTopicView extends BaseView {
        void showError();

        void showLoading();

        void hideLoading();

        void showFilterGroups(List<TopicFilterGroupEntity> list);
    }
}
