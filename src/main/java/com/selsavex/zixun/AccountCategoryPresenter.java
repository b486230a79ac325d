/*
 * Requests account categories and pages of followed users from the shared zixun API service.
 * Categories load on each attachView and reach only screens that also implement ResultCallback2.
 * Followed users go to whatever callback the caller passes.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.home.daren.AccountCategoryEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;

import java.util.HashMap;

/** Loads the account categories and the pages of followed users. */
public class AccountCategoryPresenter extends BasePresenter<ZixunApiService, AccountCategoryView> {

    public AccountCategoryPresenter(AccountCategoryView view) {
        super(ApiProvider.getApiService(), view);
    }

    /**
     * Takes the screen and loads the account categories for it; a screen that answers the
     * categories (a ResultCallback2 of them) hears the result.
     */
    @SuppressWarnings("unchecked")
    public void attachView(AccountCategoryView view) {
        mView = view;
        // A screen that is not a ResultCallback2 is still stored but starts no request. The
        // unchecked cast takes for granted that its type arguments are AccountCategoryEntity and
        // Error.
        if (view instanceof RemoteRequest.ResultCallback2) {
            request(mSource.getAccountCategories(), (RemoteRequest.ResultCallback2<AccountCategoryEntity, Error>) view);
        }
    }

    /** One page of the users the signed-in user follows (page_index, page_size). */
    public void requestRecmdUsers(HashMap<String, Object> params, RemoteRequest.ResultCallback2<RecmdUserEntity, Error> callback) {
        request(mSource.getAttentionUserList(params), callback);
    }
}
