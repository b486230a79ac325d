/*
 * Sends the picture screens' requests and hands each reply to the caller's callback; the presenter
 * keeps no state of its own. Most requests go through MeituSource, while the 3D picture and its
 * comment page go through a MeituApi made from the shared Retrofit on first use. Paging and ids
 * are read from the view when the request is made, so the view's parameters must already name the
 * page wanted.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.MeituApi
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.CollectedStatusEntity
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.Meitu3DWebEntity
import com.selsavex.zixun.model.meitu.MeituDetailInfo
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.source.meitu.MeituSource

/**
 * Loads the picture screens: pages of pictures with the view's parameters, the picture labels,
 * a picture set's detail, the collected state and collecting, and a 3D picture with its comments.
 */
class MeituPresenter(view: MeituView) : BasePresenter<MeituSource, MeituView>(MeituSource(), view) {

    /**
     * Built on the first 3D request only; the list, label and detail requests never create it.
     */
    private val api: MeituApi by lazy { RetrofitHolder.get().create(MeituApi::class.java) }

    fun requestLabelList(callback: RemoteRequest.ResultCallback2<LabelListEntity, Error>) =
            request(repository.fetchLabelList(), callback)

    /**
     * Reads the view's picture-page parameters; loadMeituList is the same request under another
     * name.
     */
    fun requestMeituList(callback: RemoteRequest.ResultCallback2<MeituListEntity, Error>) =
            request(repository.fetchMeituList(mView.getParams_2()), callback)

    fun loadMeituList(callback: RemoteRequest.ResultCallback2<MeituListEntity, Error>) = requestMeituList(callback)

    /** The next page of picture sets. */
    fun loadList(callback: RemoteRequest.ResultCallback2<MeituListEntity, Error>) =
            request(repository.fetchMeituListByTag(mView.getParams_2()), callback)

    /** The detail of the picture set at the callback's index. */
    fun fetchDetail(callback: DetailCallback) =
            request(repository.fetchMeituDetail(mView.getObjectIdAt(callback.index)), callback)

    /** Whether the user collected the entity (entity_id, entity_type). */
    fun requestRelated(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<CollectedStatusEntity, Error>?) =
            request(repository.fetchCollectedStatus(params), callback)

    /** Collects the entity (entity_id, entity_type), or takes the collect back. */
    fun collect(params: HashMap<*, *>, collect: Boolean, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(if (collect) repository.service.collectItem(params) else repository.service.cancelCollect(params), callback)

    /**
     * Sends the view's comment-page parameters; the raw map is only cast, so its keys and values
     * go as the view holds them.
     */
    fun loadPanoramas(callback: RemoteRequest.ResultCallback2<Meitu3DWebEntity, Error>) =
            request(api.listComments(mView.getRequestParams() as Map<Any, Any?>), callback)

    /**
     * A null id is passed on to the request as it is.
     */
    fun loadDetail(id: String?, callback: RemoteRequest.ResultCallback2<MeituListEntity.MeituBean, Error>) =
            request(api.get3DPicture(id), callback)

    /** Hears the detail of the picture set at index. */
    abstract class DetailCallback(val index: Int) : RemoteRequest.ResultCallback2<MeituDetailInfo, Error> {

        // Gets the index back, so a caller loading several sets knows where this one belongs.
        abstract fun onDetailLoaded(data: MeituDetailInfo, index: Int)

        override fun onRemoteResultSuccess(result: MeituDetailInfo) {
            // The index is the one fetchDetail used to look up the set's id.
            onDetailLoaded(result, index)
        }

        // A failed detail reaches no one: the class offers no error hook to override.
        override fun onRemoteResultFail(error: Error) {
        }
    }
}
