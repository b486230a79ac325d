/*
 * Each call builds its request on the ServicesApi repository and passes it to BasePresenter's
 * request with a callback. Detail loading reports both outcomes to the view. The appraisal lookup
 * reports only a successful body and drops failures silently. Feedback leaves both outcomes to the
 * caller's own callback, and the booking copies the view's parameters into a new map before
 * sending.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.ServicesApi
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.home.measuring.HouseReportDetailEntity
import com.selsavex.zixun.model.measurehouse.MeasureHouseEntity
import java.util.HashMap

/**
 * Loads the house-measuring report of the view's need, books the measuring time of an order,
 * sends the user's feedback and fetches what an order's measuring can be appraised with.
 */
class HouseReportDetailPresenter(view: HouseReportDetailView) :
        BasePresenter<ServicesApi, HouseReportDetailView>(RetrofitHolder.get().create(ServicesApi::class.java), view) {

    /**
     * The need id is read from the view when loadDetail is called, so the view must know it by
     * then.
     */
    fun loadDetail() = request(repository.getMeasureDetail(mView.getNeedId()),
            object : RemoteRequest.ResultCallback2<HouseReportDetailEntity, Error> {
                override fun onRemoteResultSuccess(result: HouseReportDetailEntity?) = mView.onDetailLoaded(result)

                override fun onRemoteResultFail(error: Error?) = mView.onLoadError(error)
            })

    fun submitFeedback(params: HashMap<String, Any>, callback: RemoteRequest.ResultCallback2<BaseEntity, Error>) =
            request(repository.submitMeasureFeedback(params), callback)

    /** A booking the server refuses fails as a failed request does. */
    fun submitAppointDate() = request(repository.appointMeasureDate(HashMap<Any, Any>(mView.getAppointParams())),
            object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
                override fun onRemoteResultSuccess(result: BaseEntity?) {
                    if (result != null && result.isSuccess) mView.onSubmitSuccess() else mView.onSubmitFail()
                }

                override fun onRemoteResultFail(error: Error?) = mView.onSubmitFail()
            })

    fun loadAppraise(orderId: String) = request(repository.getMeasureAppraiseOptions(mView.getOrderParams(orderId)),
            object : RemoteRequest.ResultCallback2<MeasureHouseEntity, Error> {
                override fun onRemoteResultSuccess(result: MeasureHouseEntity?) {
                    // A null or unsuccessful body leaves the view uncalled, as a failed request
                    // does; the orderId goes back with the entity so the view knows which order it
                    // answers.
                    if (result != null && result.isSuccess) mView.onAppraiseSuccess(orderId, result)
                }

                override fun onRemoteResultFail(error: Error?) {}
            })
}
