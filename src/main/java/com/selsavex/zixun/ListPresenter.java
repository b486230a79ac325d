/*
 * Each request reads the fragment's current parameters when called and hands the reply or Error to
 * the caller's callback, and no page state is kept here. The designer list goes through the
 * presenter's own API. The company, shop and user lists go through the shared ApiProvider service.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.UserCenterApi;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.mine.MyWangPuListEntity;
import com.selsavex.zixun.model.mine.MyWomCompanyListEntity;
import com.selsavex.zixun.model.designer.MyAttentionDesignerItemBean;

/**
 * Requests a page of one of the follow screen's lists, with the parameters its list gives for the
 * page it is on.
 */
public class ListPresenter extends BasePresenter3<UserCenterApi, BaseListFragment<?>> {

    public ListPresenter(BaseListFragment<?> view) {
        super(view);
    }

    /** The designers the user follows. */
    public void requestList(RemoteRequest.ResultCallback2<RecordsBaseEntity<MyAttentionDesignerItemBean>, Error> callback) {
        request(getApi().getAttentionDesigners(mView.getRequestParams()), callback);
    }

    /** The decoration companies the user follows. */
    public void requestCompanies(RemoteRequest.ResultCallback2<MyWomCompanyListEntity, Error> callback) {
        // These use the same parameters as the designer list; only the endpoint and the reply type
        // differ.
        request(ApiProvider.getApiService().getAttentionCompanies(mView.getRequestParams()), callback);
    }

    /** The building-material shops the user follows. */
    public void requestShops(RemoteRequest.ResultCallback2<MyWangPuListEntity, Error> callback) {
        request(ApiProvider.getApiService().getAttentionShops(mView.getRequestParams()), callback);
    }

    /** The decoration experts (users) the user follows. */
    public void requestUsers(RemoteRequest.ResultCallback2<RecmdUserEntity, Error> callback) {
        request(ApiProvider.getApiService().getAttentionUserList(mView.getRequestParams()), callback);
    }
}
