/*
 * Wraps each album request in BasePresenter.request with the caller's callback. Album detail,
 * picture pages, deletion, moving and saving go through TaskSource's service, while adding a
 * picture and fetching titles use InspirationApi, made once on first use. fetchDetail,
 * fetchMeituList, fetchList and delete only forward to another method, so changing that method
 * changes them too. Param maps are passed on unchanged.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.InspirationApi
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.meitu.InspirationDetailResult
import com.selsavex.zixun.model.meitu.InspirationTitleEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.model.meitu.SaveAtlasResult
import com.selsavex.zixun.source.TaskSource

/**
 * The inspiration album screens' requests: an album and its pictures, saving, moving and
 * deleting, and adding a picture to an album.
 */
class InspirationDetailPresenter(view: IInspirationDetailView) :
        BasePresenter<TaskSource, IInspirationDetailView>(TaskSource(), view) {

    /**
     * Kotlin's default lazy is synchronized: the API is created on the first call of
     * addEntityToInspiration or getInspirationTitles and reused after.
     */
    private val api: InspirationApi by lazy { RetrofitHolder.get().create(InspirationApi::class.java) }

    fun requestDetail(albumId: String?, callback: RemoteRequest.ResultCallback2<InspirationDetailResult, Error>) =
            request(repository.service.getAlbumDetail(albumId), callback)

    fun fetchDetail(albumId: String?, callback: RemoteRequest.ResultCallback2<InspirationDetailResult, Error>) =
            requestDetail(albumId, callback)

    /** A page of the album's pictures (id, page_index, page_size). */
    fun requestPictures(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<MeituListEntity, Error>) =
            request(repository.service.getAlbumDetailList(params), callback)

    fun fetchMeituList(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<MeituListEntity, Error>) =
            requestPictures(params, callback)

    fun fetchList(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<MeituListEntity, Error>) =
            requestPictures(params, callback)

    fun deleteInspiration(albumId: String?, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(repository.service.deleteAlbum(albumId), callback)

    fun delete(albumId: String?, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            deleteInspiration(albumId, callback)

    /** Removes pictures from the album (id_list). */
    fun deleteItems(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(repository.service.batchDeleteAlbums(params), callback)

    /** Moves pictures to another album (old_id, new_id, id_list). */
    fun moveItem(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(repository.service.moveAlbum(params), callback)

    /** Creates or changes an album (title, description, id). */
    fun saveAtlas(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<SaveAtlasResult, Error>) =
            request(repository.service.saveAlbum(params), callback)

    /**
     * The cast to Map<Any, Any?> is not checked at run time because of type erasure, so the map is
     * handed to the API as it is.
     */
    fun addEntityToInspiration(params: HashMap<*, *>, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(api.addEntity(params as Map<Any, Any?>), callback)

    fun getInspirationTitles(labelName: String?, callback: RemoteRequest.ResultCallback2<InspirationTitleEntity, Error>) =
            request(api.getTitles(labelName), callback)
}
