/*
 * Every callback defaults to doing nothing, so a screen overrides only the answers it shows and
 * the rest are dropped silently. The presenter calls them in success and failure pairs for the
 * check, the cities and the praises.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseDataEntity;
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintCityEntity;
import com.selsavex.zixun.model.complaint.UserPraiseEntity;

import java.util.HashMap;

/**
 * The praise and complaint home: the cities to filter by, the owners' praises shown on top, and
 * the check made before writing (the shops the user may name).
 */
public interface ComplaintListView2 extends BaseView2 {

    /** The parameters of the praises request. */
    default HashMap<String, Object> getRequestParams() {
        // Without an override, the praises request has no page and no filters.
        return new HashMap<>();
    }

    default void onCheckLoaded(ComplaintCheckEntity data) {
    }

    default void onCurrentTypeError(Error error) {
    }

    default void onCityLoaded(ComplaintCityEntity data) {
    }

    default void onCityError(Error error) {
    }

    default void onUserPraiseLoaded(TBaseDataEntity<UserPraiseEntity> data) {
    }

    default void onUserPraiseError(Error error) {
    }
}
