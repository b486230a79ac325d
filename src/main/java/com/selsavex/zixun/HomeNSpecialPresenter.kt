/*
 * Sends the view's params as a topic search and always answers the view with a TopicListEntity.
 * That is the result, or an empty one when the result is null or the request fails, so the view
 * never sees an error.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.home.topic.TopicListEntity
import com.selsavex.zixun.source.TaskSource

/**
 * Loads the pages of specials of a home album tab with the view's label and page.
 */
class HomeNSpecialPresenter(view: SpecialView) : BasePresenter<TaskSource, SpecialView>(TaskSource(), view) {

    fun loadData() {
        // The params are copied into a HashMap<String, Any>, the type the search takes.
        request(repository.service.searchTopicList(HashMap<String, Any>(mView.getParams())),
                object : RemoteRequest.ResultCallback2<TopicListEntity, Error> {
                    override fun onRemoteResultSuccess(result: TopicListEntity?) {
                        mView?.onTopicListLoaded(result ?: TopicListEntity())
                    }

                    override fun onRemoteResultFail(error: Error?) {
                        mView?.onTopicListLoaded(TopicListEntity())
                    }
                })
    }
}
