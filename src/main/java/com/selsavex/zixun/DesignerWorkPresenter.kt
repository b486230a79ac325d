/*
 * Pages through a designer's works by sending the view's parameter map to DesignerApi's work-list
 * call. The caller's callback receives each page.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.DesignerApi
import com.selsavex.zixun.model.designer.DesignerWorkListEntity

/** Loads a designer's works page by page. */
class DesignerWorkPresenter(view: DesignerWorkView) :
        BasePresenter<DesignerApi, DesignerWorkView>(RetrofitHolder.get().create(DesignerApi::class.java), view) {

    fun requestList(callback: RemoteRequest.ResultCallback2<DesignerWorkListEntity, Error>) =
            request(repository.listDesignerWorks(mView.getParams()), callback)
}
