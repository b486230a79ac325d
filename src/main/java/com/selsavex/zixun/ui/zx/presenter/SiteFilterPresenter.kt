/*
 * Fetches the construction-site areas for the user's city and hands them to the view. loadData
 * sends GET zx/construction/areas with UserManager's city pinyin as the city query.
 */
package com.selsavex.zixun.ui.zx.presenter

import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.zx.Tag
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads the areas of the city's construction sites, with the number of sites in each.
 */
class SiteFilterPresenter(view: SiteFilterView) : BasePresenter3<SiteFilterPresenter.SiteApi, SiteFilterView>(view) {

    interface SiteApi {
        @GET("zx/construction/areas")
        fun getAreas(@Query("city") city: String): Flowable<TBaseListEntity<Tag>>
    }

    fun loadData() {
        request(mRepository.getAreas(UserManager.getCityPinyin()), object : RemoteRequest.ResultCallback2<TBaseListEntity<Tag>, Error> {
            override fun onRemoteResultSuccess(result: TBaseListEntity<Tag>?) {
                // A null reply or a null result list reaches the view as an empty list, so
                // showFilterData never gets null from here.
                mView.showFilterData(result?.result ?: ArrayList())
            }

            // Failure leaves the view as it was.
            override fun onRemoteResultFail(error: Error?) {
            }
        })
    }
}
