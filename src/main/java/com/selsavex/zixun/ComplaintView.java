package com.selsavex.zixun;

import com.selsavex.core.model.TBaseDataEntity;
import com.selsavex.zixun.model.complaint.UserPraiseEntity;

import java.util.HashMap;

/** The owners' praises list: the parameters of a page's request, and its answer. */
public interface ComplaintView extends BaseView2 {

    default HashMap<String, Object> getPraiseParams() {
        return new HashMap<>();
    }

    default void onPraiseListLoaded(TBaseDataEntity<UserPraiseEntity> entity) {
    }

    default void onPraiseListError(Error error) {
    }
}
