package com.selsavex.zixun.ui.special;

import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Each method only returns the service call for its request; the request runs once the presenter's
 * executeRequest takes it.
 */
public class SpecialRepository extends TaskSource {


    public e_2<SpecailDetailEntity> fetchSpecialDetail(String id) {
        return getService().getSpecialDetail(id);
    }

    public e_2<SpecailListEntity> fetchSpecialList(HashMap<String , Object> taskMap) {
        return getService().getSpecialList(taskMap);
    }

    public e_2<SpecailListEntity> fetchSpecialListByTag(String tag) {
        return getService().getSpecialListByTag(tag);
    }

}
