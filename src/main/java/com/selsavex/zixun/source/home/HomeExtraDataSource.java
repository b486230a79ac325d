package com.selsavex.zixun.source.home;

import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.VersionUpEntity;
import com.selsavex.zixun.model.forum.ForumPostResponseEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.InformationListEntity;
import com.selsavex.zixun.model.home.PromotionEntity;
import com.selsavex.zixun.model.home.UnInterestModel;
import com.selsavex.zixun.model.home.topic.TopicListEntity;
import com.selsavex.zixun.model.topic.TopicFilterListEntity;
import com.selsavex.zixun.model.usercenter.MessageUnReadEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * One shared instance is created lazily through getInstance.
 */
public class HomeExtraDataSource extends BaseSource {

    private static HomeExtraDataSource instance;

    private HomeExtraDataSource() {
    }

    /**
     * The double check keeps locking to the first call while still building only one instance.
     */
    public static HomeExtraDataSource getInstance() {
        if (instance == null) {
            synchronized (HomeExtraDataSource.class) {
                if (instance == null) {
                    instance = new HomeExtraDataSource();
                }
            }
        }
        return instance;
    }

    public Flowable<VersionUpEntity> loadVersionInfo(HashMap<String, Object> queryMap, String path) {
        // The consumer runs on each version result before it reaches subscribers.
        return getService().checkVersionUp(queryMap, path).doOnNext(new Consumer<VersionUpEntity>() {
            @Override
            public void accept(VersionUpEntity entity) throws Exception {
                handleVersionInfo(entity);
            }

            // Has no body, so version results pass through unchanged.
            private void handleVersionInfo(VersionUpEntity entity) throws Exception {
            }
        });
    }

    /**
     * The unread count request always passes true.
     */
    public Flowable<MessageUnReadEntity> loadUnreadMessages() {
        return getService().getUnreadMessages(true);
    }

    public Flowable<PromotionEntity> loadPromotions() {
        return getService().checkPromotionObtain();
    }

    public Flowable<TopicFilterListEntity> loadTopicFilters() {
        return getService().getSpecialCategories();
    }

    public Flowable<ForumPostResponseEntity> loadForumHomePosts() {
        return getService().getLatestRecommendedPosts();
    }

    /**
     * The id is forwarded as given; no range is checked here.
     */
    public Flowable<BannerAdEntity> loadBannerAd(int id) {
        return getService().getChannelBanners(id);
    }

    public Flowable<InformationListEntity> loadInformationList(boolean forceRefresh, String path, int tagId) {
        path = ServerConfig.getInstance().getBaseUrl() + path;
        // forceRefresh only picks the boolean passed on; the path and tagId are the same in both
        // branches.
        if (forceRefresh) {
            return getService().getInformationList(path, true, tagId);
        } else {
            return getService().getInformationList(path, false, tagId);
        }
    }

    /**
     * Sends the whole model as the request body.
     */
    public Flowable<BaseEntity> submitUnInterest(UnInterestModel model) {
        return getService().postUninteresting(model);
    }

    /**
     * The query map is forwarded unchanged.
     */
    public Flowable<TopicListEntity> loadTopics(HashMap<String, Object> queryMap) {
        return getService().searchTopicList(queryMap);
    }
}
