package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.CommunityDetailEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Overrides TaskSource's generic base fetches so the presenter's follow and unfollow calls reach
 * the community endpoints.
 */
public class CommunityRepository extends TaskSource {

    public e_2<CommunityItemBean> fetchCommunityItem(String id) {
        return getApi().getCommunityItem(id);
    }

    public e_2<CommunityDetailEntity> fetchCommunityDetail(String id) {
        return getApi().getCommunityDetail(id);
    }

    /**
     * fetchBaseData means follow here, and fetchBaseInfo means unfollow.
     */
    @Override
    public e_2<BaseEntity> fetchBaseData(HashMap<String, Object> params) {
        return getApi().followCommunity(params);
    }

    @Override
    public e_2<BaseEntity> fetchBaseInfo(HashMap<String, Object> params) {
        return getApi().unfollowCommunity(params);
    }
}
