package com.selsavex.zixun.source.circle;

import com.selsavex.zixun.model.CircleIconListEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.TopListEntity;
import com.selsavex.zixun.model.quanzi.DailyNewNoteEntity;
import com.selsavex.zixun.model.quanzi.InteractUnreadEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Some methods fix request parameters here rather than taking them from callers.
 */
public class CircleSource extends TaskSource {

    public Flowable<CircleIconListEntity> getCircleIcons() {
        // Always passes true to the service; callers cannot change that flag through this method.
        return getService().getCommunityIcons(true);
    }

    /**
     * Always asks for the first page (index 0) of size 3, so only the top three entries are
     * requested.
     */
    public Flowable<TopListEntity> getTopList() {
        HashMap map = new HashMap();
        map.put("page_index",0);
        map.put("page_size",3);
        return getService().searchTopPosts(map);
    }

    public Flowable<PostListEntity> getCirclePostList(HashMap<String, Object> paramMap) {
        return getService().searchPostsByCommunity(paramMap);
    }

    /**
     * Overrides the inherited exchangeCoin to route through this source's service with the map
     * unchanged.
     */
    @Override
    public Flowable<CoinEntity> exchangeCoin(HashMap queryMap) {
        return getService().requestCoinExchange(queryMap);
    }

    public Flowable<InteractUnreadEntity> getInteractUnread(HashMap<String, Object> queryMap) {
        return getService().getInteractUnread(queryMap);
    }

    public Flowable<DailyNewNoteEntity> getDailyNote(String category) {
        return getService().increasePostStatistics(category);
    }

    /**
     * Sends is_only_count true with page 0 of size 10; the result type is a post list even though
     * a count is requested.
     */
    public Flowable<PostListEntity> getPostCount () {
        HashMap map = new HashMap();
        map.put("page_index",0);
        map.put("page_size",10);
        map.put("is_only_count",true);
        return getService().searchPosts(map);
    }

    public Flowable<BannerAdEntity> getBannerAds(int showType) {
        return getService().getChannelBanners(showType);
    }
}
