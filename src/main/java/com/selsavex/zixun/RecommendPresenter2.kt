/*
 * Sends the picture-recommendation requests through MeituRecommendSource; each method starts one
 * request and passes its answer to the given callback.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.meitu.RecommendEntity
import com.selsavex.zixun.source.meitu.MeituRecommendSource

/** Loads the day's recommended pictures and supports or unsupports them for the user. */
class RecommendPresenter2(view: TrackablePage) :
        BasePresenter<MeituRecommendSource, TrackablePage>(MeituRecommendSource(), view) {

    /**
     * Asks for the recommended list with no parameters.
     */
    fun loadRecommend(callback: RemoteRequest.ResultCallback2<RecommendEntity, Error>) =
            request(repository.fetchRecommendList(), callback)

    /**
     * The picture's id is all the like request carries.
     */
    fun support(pictureId: Int, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(repository.submitEntityLike(pictureId), callback)

    fun cancelSupport(pictureId: Int, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(repository.submitEntityFavorite(pictureId), callback)
}
