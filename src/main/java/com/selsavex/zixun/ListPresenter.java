package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.UserCenterApi;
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
}
