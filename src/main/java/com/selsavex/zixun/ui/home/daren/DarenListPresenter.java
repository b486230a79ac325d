/*
 * Turns each user or category request into a DarenRecmdSource call and passes it, with the
 * caller's callback, to executeRequest inherited from BasePresenter. The list fragment uses
 * loadUsers and the search fragment uses loadUsersByKeyword.
 */
package com.selsavex.zixun.ui.home.daren;

import com.selsavex.zixun.model.home.daren.AccountCategoryEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.daren.DarenRecmdSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

public class DarenListPresenter extends BasePresenter<DarenRecmdSource, DarenContract.DarenListView> {
    public DarenListPresenter(DarenContract.DarenListView view) {
        super(view);
    }

    /**
     * The paged and keyword calls take the parameter map built by the fragment, while
     * loadRecommendUsers and loadCategories send none.
     */
    public void searchUsers(HashMap<String, Object> parameters,final TaskSource.ResultCallback<RecmdUserEntity, Error> callback) {
        executeRequest(repository.fetchRecmdUsers(parameters),callback);
    }

    public void loadRecommendUsers(TaskSource.ResultCallback<RecmdUserEntity, Error> callback) {
        executeRequest(repository.fetchRecmdUsersAll(), callback);
    }

    public void loadUsers(HashMap<String, Object> parameters, TaskSource.ResultCallback<RecmdUserEntity, Error> callback) {
        executeRequest(repository.fetchRecmdUsersPage(parameters), callback);
    }

    public void loadUsersByKeyword(HashMap<String, Object> parameters,final TaskSource.ResultCallback<RecmdUserEntity, Error> callback) {
        executeRequest(repository.fetchRecmdUsersFiltered(parameters),callback);
    }

    public void loadCategories(TaskSource.ResultCallback<AccountCategoryEntity, Error> callback) {
        executeRequest(repository.fetchAccountCategories(), callback);
    }
}
