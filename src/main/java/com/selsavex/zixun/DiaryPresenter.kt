/*
 * DiaryApi is built from RetrofitHolder's Retrofit instance when the presenter is made;
 * fetchDiaryList posts the view's body through it and calls back onDataLoaded or onLoadFailed.
 */
package com.selsavex.zixun

import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.model.zx.DairyListBean
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Loads the pages of the decoration diaries on the decoration home, with the body the list names
 * (its city and page), and hands them (or the failure) to the list.
 */
class DiaryPresenter(view: DiaryView) :
        BasePresenter<DiaryPresenter.DiaryApi, DiaryView>(RetrofitHolder.get().create(DiaryApi::class.java), view) {

    fun fetchDiaryList() {
        // A view that returns null params sends an empty body.
        request(repository.getDiaries(mView.getParams() ?: HashMap()), object : RemoteRequest.ResultCallback2<TBaseListEntity<DairyListBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseListEntity<DairyListBean>?) {
                // records is taken when present, else result; both null hand the view null.
                mView?.onDataLoaded(result?.records ?: result?.result)
            }

            override fun onRemoteResultFail(error: Error?) {
                // The view always gets an Error, a blank one when none came.
                mView?.onLoadFailed(error ?: Error())
            }
        })
    }

    interface DiaryApi {
        @POST("zx/diaries")
        fun getDiaries(@Body params: HashMap<Any, Any>): Flowable<TBaseListEntity<DairyListBean>>
    }
}
