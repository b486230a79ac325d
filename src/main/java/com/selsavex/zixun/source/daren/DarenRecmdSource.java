package com.selsavex.zixun.source.daren;

import com.selsavex.zixun.model.home.daren.AccountCategoryEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Thin wrapper over the service; each method returns the service's e_2 unchanged and adds no
 * caching or parameter checks.
 */
public class DarenRecmdSource extends TaskSource {

    public e_2<RecmdUserEntity> fetchRecmdUsers(HashMap map) {
        return getService().getRecmdUsers(map);
    }

    public e_2<RecmdUserEntity> fetchRecmdUsersPage(HashMap params) {
        return getService().getRecmdUsersPage(params);
    }

    public e_2<RecmdUserEntity> fetchRecmdUsersFiltered(HashMap params) {
        return getService().getFilteredRecmdUsers(params);
    }

    /**
     * Takes no parameters, unlike the map-based variants above.
     */
    public e_2<RecmdUserEntity> fetchRecmdUsersAll() {
        return getService().getAllRecmdUsers();
    }

    public e_2<AccountCategoryEntity> fetchAccountCategories() {
        return getService().getAccountCategories();
    }
}
