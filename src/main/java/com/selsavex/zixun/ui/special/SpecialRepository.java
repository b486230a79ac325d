package com.selsavex.zixun.ui.special;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.RetrofitHolder;
import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.model.special.SpecialDetailBean;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Each method only returns the service call for its request; the request runs once the presenter's
 * executeRequest takes it.
 */
public class SpecialRepository extends TaskSource {


    public Flowable<SpecailDetailEntity> fetchSpecialDetail(String id) {
        return getService().getSpecialDetail(id);
    }

    public Flowable<SpecailListEntity> fetchSpecialList(HashMap<String , Object> taskMap) {
        return getService().searchSpecials(taskMap);
    }

    public Flowable<SpecailListEntity> fetchSpecialListByTag(String tag) {
        return contentApi().getSpecialsByTag(tag);
    }

    public Flowable<SpecialDetailBean> getSpecialDetail(String id) {
        return contentApi().getSpecialDetail(id);
    }

    public Flowable<RecordsBaseEntity<SpecialEntity>> getSpecialRecords(String id) {
        return contentApi().getOtherSpecials(id);
    }

    private ContentApi contentApi() {
        return RetrofitHolder.get().create(ContentApi.class);
    }
}
