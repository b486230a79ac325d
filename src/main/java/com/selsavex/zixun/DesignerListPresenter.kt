/*
 * Sends three requests, each with a callback from the caller: the designer list, the filter
 * options and the banner. The list and options parameters come from the view. The banner goes
 * through a new MeituSource instead of the DesignerApi repository. Each request/load pair is the
 * same call under two names.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.DesignerApi
import com.selsavex.zixun.model.designer.DesignerListEntity
import com.selsavex.zixun.model.designer.DesignerOptionsEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.source.meitu.MeituSource

/**
 * Loads the paid designers page by page with the view's filters, the list's filter groups and its
 * banner.
 */
class DesignerListPresenter(view: DesignerListView) :
        BasePresenter<DesignerApi, DesignerListView>(RetrofitHolder.get().create(DesignerApi::class.java), view) {

    fun loadDesignerList(callback: RemoteRequest.ResultCallback2<DesignerListEntity, Error>) {
        // With no view attached, the request is skipped and the callback never fires.
        if (mView != null) request(repository.listPayDesigners(mView.getParams()), callback)
    }

    fun requestDesigners(callback: RemoteRequest.ResultCallback2<DesignerListEntity, Error>) = loadDesignerList(callback)

    fun loadFilterOptions(callback: RemoteRequest.ResultCallback2<DesignerOptionsEntity, Error>) =
            request(repository.getPayOptions(mView.getFilterTypeIds()), callback)

    fun requestOptions(callback: RemoteRequest.ResultCallback2<DesignerOptionsEntity, Error>) = loadFilterOptions(callback)

    fun loadBanner(callback: RemoteRequest.ResultCallback2<BannerAdEntity, Error>) =
            request(MeituSource().fetchBannerAd(DESIGNER_BANNER_CHANNEL), callback)

    companion object {
        /** The banner channel of the find-designer page. */
        const val DESIGNER_BANNER_CHANNEL = 21
    }
}
