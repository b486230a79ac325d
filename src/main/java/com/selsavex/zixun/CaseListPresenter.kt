/*
 * The case feed and its labels go through a lazily built CaseApi, while the older screen's fetch
 * methods use the TaskSource repository's service. Every answer reaches the view or the given
 * callback through the base request helper. The loaded flag lets a lazily shown page load its
 * first page only once, until resetList clears it; resetData and loadData are aliases.
 */
package com.selsavex.zixun

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.model.cases.CaseAlbumResultEntity
import com.selsavex.zixun.model.cases.CaseListEntity
import com.selsavex.zixun.model.cases.CaseListLabelEntity
import com.selsavex.zixun.model.home.LabelCategoryListEntity
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.source.TaskSource
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Loads the design case lists: the pages of cases with the view's filter (getParams), the label
 * categories of the filter, and for the older case screen its list, labels and album banners.
 */
class CaseListPresenter(view: CaseListView) : BasePresenter<TaskSource, CaseListView>(TaskSource(), view) {

    /** The case feed and its filter labels. */
    @JvmSuppressWildcards
    interface CaseApi {
        @POST("design-case/recommend/list")
        fun getCaseRecords(@Body params: HashMap<Any, Any?>): Flowable<RecordsBaseEntity<RecommendItemBean>>

        @GET("design-case/recommend/label-category")
        fun getCaseLabels(): Flowable<LabelCategoryListEntity>
    }

    private val api: CaseApi by lazy { RetrofitHolder.get().create(CaseApi::class.java) }

    /** Whether a page has been loaded since the last reset. */
    private var loaded = false

    fun isLoaded(): Boolean = loaded

    fun resetList() {
        loaded = false
    }

    fun resetData() = resetList()

    /** The page the view's parameters ask for. */
    fun loadList() {
        // The flag is set before the request, so a failed first load also counts as loaded.
        // loadLazyData will not retry it until resetList is called.
        loaded = true
        // The view's map is copied into a new HashMap for the body, so later changes to the view's
        // map itself do not reach this request.
        request(api.getCaseRecords(HashMap(mView.getListParams())), object : RemoteRequest.ResultCallback2<RecordsBaseEntity<RecommendItemBean>, Error> {
            // On success the page goes to both view hooks, showRecommendList first. On failure the
            // view gets onLoadMoreFailed and then onLoadError.
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<RecommendItemBean>?) {
                mView.showRecommendList(result)
                mView.onRecordsLoaded(result)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView.onLoadMoreFailed()
                mView.onLoadError()
            }
        })
    }

    fun loadData() = loadList()

    /** Loads the first page once, when the page is first shown. */
    fun loadLazyData() {
        if (!loaded) loadList()
    }

    fun loadLabels() {
        request(api.getCaseLabels(), object : RemoteRequest.ResultCallback2<LabelCategoryListEntity, Error> {
            override fun onRemoteResultSuccess(result: LabelCategoryListEntity?) {
                // A null reply or null list leaves the labels as they were, and a failure is
                // ignored. Each of the two hooks gets its own mutable copy of the list.
                val list = result?.result ?: return
                mView.updateLabels(list.toMutableList())
                mView.showLabelCategories(list.toMutableList())
            }

            override fun onRemoteResultFail(error: Error?) {
            }
        })
    }

    fun fetchCaseList(params: HashMap<String, Any>, callback: RemoteRequest.ResultCallback2<CaseListEntity, Error>) =
            request(repository.service.listDesignCases(params), callback)

    fun fetchLabels(callback: RemoteRequest.ResultCallback2<CaseListLabelEntity, Error>) =
            request(repository.service.getCaseLabelCategories(), callback)

    fun fetchBanners(callback: RemoteRequest.ResultCallback2<CaseAlbumResultEntity, Error>) =
            request(repository.service.getCaseAlbum(HashMap<String, Any>()), callback)
}
