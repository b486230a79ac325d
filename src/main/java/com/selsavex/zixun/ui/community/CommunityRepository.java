package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.CommunityDetailEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Overrides TaskSource's generic base fetches so the presenter's follow and unfollow calls reach
 * the community endpoints.
 */
public class CommunityRepository extends TaskSource {

    public Flowable<CommunityItemBean> fetchCommunityItem(String id) {
        return getService().getCommunityBySecond(id);
    }

    public Flowable<CommunityDetailEntity> fetchCommunityDetail(String id) {
        return getService().getCommunityDetail(id);
    }

    /**
     * fetchBaseData means follow here, and fetchBaseInfo means unfollow.
     */
    @Override
    public Flowable<BaseEntity> fetchBaseData(HashMap<String, Object> params) {
        return getService().collectItem(params);
    }

    @Override
    public Flowable<BaseEntity> fetchBaseInfo(HashMap<String, Object> params) {
        return getService().cancelCollect(params);
    }
}
