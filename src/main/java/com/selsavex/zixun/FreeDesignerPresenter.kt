/*
 * Creates its DesignerApi from RetrofitHolder and sends two requests through the base request
 * helper. The designer page is built from the view's getParams, and the filter options take no
 * parameters. The request methods only forward to the matching fetch methods.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.DesignerApi
import com.selsavex.zixun.model.designer.DesignerFreeEntity
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity

/** Loads the free designers page by page with the view's filters, and the list's filters. */
class FreeDesignerPresenter(view: FreeDesignerListView) :
        BasePresenter<DesignerApi, FreeDesignerListView>(RetrofitHolder.get().create(DesignerApi::class.java), view) {

    fun fetchDesigners(callback: RemoteRequest.ResultCallback2<DesignerFreeEntity, Error>) {
        // With no view attached, nothing is requested and the callback never hears back.
        if (mView != null) request(repository.listFreeDesigners(mView.getParams()), callback)
    }

    fun requestDesignerList(callback: RemoteRequest.ResultCallback2<DesignerFreeEntity, Error>) = fetchDesigners(callback)

    fun fetchOptions(callback: RemoteRequest.ResultCallback2<DesignerFreeOptionEntity, Error>) =
            request(repository.getFreeOptions(), callback)

    fun requestFreeOptions(callback: RemoteRequest.ResultCallback2<DesignerFreeOptionEntity, Error>) = fetchOptions(callback)
}
