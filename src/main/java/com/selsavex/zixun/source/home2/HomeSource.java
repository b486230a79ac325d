package com.selsavex.zixun.source.home2;

import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Home screen data source; each call delegates directly to the service.
 */
public class HomeSource extends TaskSource {

    /**
     * 获取广告
     */
    public e_2<BannerAdEntity> fetchBannerAd(int adPosition) {
        return getService().getBannerAd(adPosition);
    }


    /**
     * 获取齐家号列表
     */
    public e_2<QuavaVoHaoEntity> fetchQuavaVoHaoList(HashMap params) {
        return getService().getQuavaVoHaoList(params);
    }

    /**
     * 获取推荐用户
     */
    public e_2<RecmdUserEntity> fetchHomeRecmdUsers() {
        return getService().getHomeRecmdUsers();
    }


}
