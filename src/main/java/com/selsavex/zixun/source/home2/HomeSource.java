package com.selsavex.zixun.source.home2;

import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Home screen data source; each call delegates directly to the service.
 */
public class HomeSource extends TaskSource {

    /**
     * 获取广告
     */
    public Flowable<BannerAdEntity> fetchBannerAd(int adPosition) {
        return getService().getChannelBanners(adPosition);
    }


    /**
     * 获取齐家号列表
     */
    public Flowable<QuavaVoHaoEntity> fetchQuavaVoHaoList(HashMap params) {
        return getService().getQuavavoHaoChannelHome(params);
    }

    /**
     * 获取推荐用户
     */
    public Flowable<RecmdUserEntity> fetchHomeRecmdUsers() {
        return getService().getRecommendUsers();
    }


}
