/*
 * Both requests read the designer id from the view when they are called, so they always target the
 * designer the page shows at that moment. The results go straight to the caller's callbacks.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.DesignerApi
import com.selsavex.zixun.model.designer.DesignerDetailEntity
import com.selsavex.zixun.model.designer.DesignerVerifyEntity

/** Loads the designer's page and asks whether the user may book the designer. */
class DesignerPresenter(view: DesignerPageView) :
        BasePresenter<DesignerApi, DesignerPageView>(RetrofitHolder.get().create(DesignerApi::class.java), view) {

    fun requestDetail(callback: RemoteRequest.ResultCallback2<DesignerDetailEntity, Error>) =
            request(repository.getDesignerDetail(mView.getDesignerId()), callback)

    fun requestReservation(callback: RemoteRequest.ResultCallback2<DesignerVerifyEntity, Error>) =
            request(repository.verifyReservation(mView.getDesignerId()), callback)
}
