/*
 * The presenter reads the getters to build its requests and answers through the on-methods; detail
 * results may be null, while onAppraiseSuccess is only called with an entity.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.home.measuring.HouseReportDetailEntity
import com.selsavex.zixun.model.measurehouse.MeasureHouseEntity
import java.util.HashMap

/**
 * The house-measuring report screen as its presenter sees it: the need it shows, the booking it
 * sends, and the results of loading, booking and fetching an appraisal.
 */
interface HouseReportDetailView {
    fun getNeedId(): String

    fun onDetailLoaded(detailEntity: HouseReportDetailEntity?)

    fun onLoadError(e: Error?)

    /** The order, the picked time and the user of a measuring booking. */
    fun getAppointParams(): HashMap<Any, Any>

    fun onSubmitSuccess()

    fun onSubmitFail()

    /**
     * The parameters the appraisal lookup for orderId is sent with.
     */
    fun getOrderParams(orderId: String): HashMap<Any, Any>

    fun onAppraiseSuccess(orderId: String, t: MeasureHouseEntity)
}
