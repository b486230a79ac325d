/*
 * Declares the home screen's view contract, which receives version-update, forum-post,
 * unread-message and promotion results and supplies request parameters, the channel id and a
 * promotion-date check.
 */
package com.selsavex.zixun.ui.home.presenter;

import com.selsavex.core.mvp.BaseView;
import com.selsavex.zixun.model.VersionUpEntity;
import com.selsavex.zixun.model.forum.ForumPostEntity;
import com.selsavex.zixun.model.usercenter.MessageUnReadEntity;

import java.util.HashMap;

public interface HomeContract {

    interface HomeView extends BaseView {

        void showVersionUp(VersionUpEntity versionUpEntity);

        void showForumPosts(ForumPostEntity forumPostEntity);

        void showUnReadMessages(MessageUnReadEntity messageUnReadEntity);

        void showPromotion(String promotionUrl);

        /**
         * 促销
         * @param serverTime 服务器返回日期
         */
        boolean isPromotionTime (String serverTime);

        HashMap<String,Object> getRequestParams();

        String getChannelId();

    }
}
