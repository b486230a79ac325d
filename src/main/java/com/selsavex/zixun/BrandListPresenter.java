/*
 * Both loads take the same parameters from the list fragment's getRequestParams and go through
 * request to the repository from getApi. Each callback receives the RecordsBaseEntity of its own
 * list.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.model.brand.BrandItemBean;
import com.selsavex.zixun.model.quanzi.QuanziItemBean;

/** The follow screen's lists of brands and of forum circles. */
public class BrandListPresenter extends ListPresenter {

    public BrandListPresenter(BaseListFragment<?> view) {
        super(view);
    }

    /** The brands the user follows. */
    public void loadList(RemoteRequest.ResultCallback2<RecordsBaseEntity<BrandItemBean>, Error> callback) {
        request(getApi().getAttentionBrands(mView.getRequestParams()), callback);
    }

    /** The forum circles the user follows. */
    public void fetchList(RemoteRequest.ResultCallback2<RecordsBaseEntity<QuanziItemBean>, Error> callback) {
        request(getApi().getAttentionQuanzi(mView.getRequestParams()), callback);
    }
}
