package com.selsavex.zixun.source.daren;

import com.selsavex.zixun.model.home.daren.AccountCategoryEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Thin wrapper over the service; each method returns the service's Flowable unchanged and adds no
 * caching or parameter checks.
 */
public class DarenRecmdSource extends TaskSource {

    public Flowable<RecmdUserEntity> fetchRecmdUsers(HashMap map) {
        return getService().searchUsers(map);
    }

    public Flowable<RecmdUserEntity> fetchRecmdUsersPage(HashMap params) {
        return getService().searchUsers(params);
    }

    public Flowable<RecmdUserEntity> fetchRecmdUsersFiltered(HashMap params) {
        return getService().searchUsersByKey(params);
    }

    /**
     * Takes no parameters, unlike the map-based variants above.
     */
    public Flowable<RecmdUserEntity> fetchRecmdUsersAll() {
        return getService().getRecommendUsers();
    }

    public Flowable<AccountCategoryEntity> fetchAccountCategories() {
        return getService().getAccountCategories();
    }
}
