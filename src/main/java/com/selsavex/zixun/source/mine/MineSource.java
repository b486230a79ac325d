package com.selsavex.zixun.source.mine;

import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.mine.MyWangPuListEntity;
import com.selsavex.zixun.model.mine.MyWomCompanyListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class MineSource extends TaskSource {
    /**
     * Each method returns the service call unchanged, so the map contents must match what the
     * endpoint expects.
     */
    public Flowable<MyWomCompanyListEntity> fetchWomCompanyList(HashMap map) {
        return getService().getAttentionCompanies(map);
    }

    public Flowable<MyWangPuListEntity> fetchWangPuList(HashMap map) {
        return getService().getAttentionShops(map);
    }

    /**
     * 获取推荐用户
     */
    public Flowable<RecmdUserEntity> fetchRecmdUsers(HashMap map) {
        return getService().getAttentionUserList(map);
    }
}
