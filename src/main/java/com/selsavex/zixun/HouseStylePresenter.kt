/*
 * Labels go through an Rx Flowable and BasePresenter's request, with null passed to showLabels on
 * failure. Record pages run as coroutines on MainScope through LabelRepository's fetchLabels. A
 * failed page is only logged, not shown, but onLoadFinished runs in the finally block whatever the
 * outcome. Both APIs are created on first use, and prepareLoad and fetchRecords are other names
 * for the two requests.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.home.IndexLabelEntity
import com.selsavex.zixun.source.TaskSource
import io.reactivex.Flowable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads a house channel of the home screen: the labels of the channel (its name) and the pages of
 * items filed under the chosen label (the view's key and page_index).
 */
class HouseStylePresenter(view: HouseStyleView) : BasePresenter<TaskSource, HouseStyleView>(TaskSource(), view) {

    interface HouseStyleApi {
        @GET("index/label/list")
        fun getChannelLabels(@Query("channel") channel: String): Flowable<IndexLabelEntity>
    }

    private val api: HouseStyleApi by lazy { RetrofitHolder.get().create(HouseStyleApi::class.java) }
    private val labelRepository: LabelRepository by lazy { RetrofitHolder.get().create(LabelRepository::class.java) }
    private val scope = MainScope()

    fun requestLabels() {
        request(api.getChannelLabels(mView.getName()), object : RemoteRequest.ResultCallback2<IndexLabelEntity, Error> {
            override fun onRemoteResultSuccess(result: IndexLabelEntity?) {
                mView.showLabels(result)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView.showLabels(null)
            }
        })
    }

    /** The page the view's parameters ask for. */
    fun requestRecords() {
        // Copied before the coroutine starts, so changes the view makes to its map afterwards do
        // not reach this request.
        val params = HashMap<Any, Any>(mView.getParams())
        scope.launch {
            try {
                val page = labelRepository.fetchLabels(params)
                mView?.showRecords(page)
            } catch (e: Exception) {
                Logger.warn("house style page failed: " + e.message)
            } finally {
                mView?.onLoadFinished()
            }
        }
    }

    /** Before the channel's first page: its labels. */
    fun prepareLoad() = requestLabels()

    fun fetchRecords() = requestRecords()

    override fun detachView() {
        // Cancelled before the base detach so no page outlives the presenter; a page still waiting
        // ends through the catch, which also takes CancellationException, and then the finally
        // block.
        scope.cancel()
        super.detachView()
    }
}
