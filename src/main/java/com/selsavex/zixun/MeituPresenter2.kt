/*
 * Sends the picture list tabs' requests through TaskSource's service. Banners and labels answer
 * the caller's callback, while each list page is read from the view's parameters when the call is
 * made and answered through the view. Several methods are second names for one request:
 * loadBanners, loadLabels, requestMeituList and requestList only call another method.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.source.TaskSource
import io.reactivex.Flowable

/**
 * Loads the picture list tabs: their label categories, their banners and their pages of single
 * pictures, picture sets or 3D pictures with the view's parameters. A page reaches the view's
 * onMeituListLoaded, a failed one as null.
 */
class MeituPresenter2(view: MeituView2) : BasePresenter<TaskSource, MeituView2>(TaskSource(), view) {

    /**
     * The channel is passed on unchanged and picks whose banners come back.
     */
    fun fetchBanners(channel: Int, callback: RemoteRequest.ResultCallback2<BannerAdEntity, Error>) =
            request(repository.service.getChannelBanners(channel), callback)

    fun loadBanners(channel: Int, callback: RemoteRequest.ResultCallback2<BannerAdEntity, Error>) = fetchBanners(channel, callback)

    /** The label categories of the single pictures. */
    fun fetchLabels(callback: RemoteRequest.ResultCallback2<LabelListEntity, Error>) =
            request(repository.service.getSingleMeituCategories(true), callback)

    /**
     * The same single-picture label request as fetchLabels.
     */
    fun loadLabels(callback: RemoteRequest.ResultCallback2<LabelListEntity, Error>) = fetchLabels(callback)

    /** The label categories of the picture sets. */
    fun requestLabels(callback: RemoteRequest.ResultCallback2<LabelListEntity, Error>) =
            request(repository.service.getMultiMeituCategories(true), callback)

    /** The label categories of the 3D pictures. */
    fun requestLabelList(callback: RemoteRequest.ResultCallback2<LabelListEntity, Error>) =
            request(repository.service.get3DMeituCategories(true), callback)

    /** The next page of single pictures. */
    fun fetchList() = loadPage(repository.service.searchSingleMeitu(mView.getParams()))

    /**
     * Single pictures, the same as fetchList.
     */
    fun requestMeituList() = fetchList()

    /** The next page of picture sets. */
    fun loadMeituList() = loadPage(repository.service.searchMultiMeitu(mView.getParams()))

    /** The next page of 3D pictures. */
    fun loadList() = loadPage(repository.service.search3DMeitu(mView.getParams()))

    /**
     * 3D pictures, the same as loadList.
     */
    fun requestList() = loadList()

    /**
     * Shared by all three list kinds, so the view cannot tell from the reply which kind a page is;
     * it must know what it asked for.
     */
    private fun loadPage(page: Flowable<MeituListEntity>) {
        request(page, object : RemoteRequest.ResultCallback2<MeituListEntity, Error> {
            override fun onRemoteResultSuccess(result: MeituListEntity?) {
                // The reply may itself be null.
                mView.onMeituListLoaded(result)
            }

            override fun onRemoteResultFail(error: Error?) {
                // A failure reaches the view as null, just like a null reply, so the view must
                // treat null as no page.
                mView.onMeituListLoaded(null)
            }
        })
    }
}
