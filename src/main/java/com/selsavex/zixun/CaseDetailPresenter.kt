/*
 * The repository is its own CaseApi, built through RetrofitHolder, and the request parameters are
 * read from the view at call time. The two suspend loads return to the calling coroutine, while
 * the designer check goes through the callback-based request helper.
 */
package com.selsavex.zixun

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.api.CaseApi
import com.selsavex.zixun.api.DesignerApi
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.model.cases.NMoreCaseBean
import com.selsavex.zixun.model.designer.DesignerVerifyEntity

/**
 * Loads a case and the cases like it for the case detail pages, and asks whether the user may
 * book the case's designer.
 */
class CaseDetailPresenter(view: CaseDetailContract) :
        BasePresenter<CaseApi, CaseDetailContract>(RetrofitHolder.get().create(CaseApi::class.java), view) {

    /** The case named by the view; a reply without success throws. */
    suspend fun loadCaseDetail(): NCaseDetailBean? {
        // The caller must catch this exception. A successful reply may still carry a null result.
        val reply = repository.getCaseDetail(mView.getTrackParams())
        if (!reply.success) {
            throw IllegalStateException(reply.message)
        }
        return reply.result
    }

    /**
     * Unlike loadCaseDetail, this returns the reply without checking its success flag.
     */
    suspend fun loadMoreCases(): RecordsBaseEntity<NMoreCaseBean>? = repository.getMoreCases(mView.getRequestParams())

    /**
     * A null designer id is sent as an empty string.
     */
    fun loadDesignerInfo(designerId: String?, callback: RemoteRequest.ResultCallback2<DesignerVerifyEntity, Error>) =
            request(RetrofitHolder.get().create(DesignerApi::class.java).verifyReservation(designerId ?: ""), callback)
}
