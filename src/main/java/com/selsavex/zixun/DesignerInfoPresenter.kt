/*
 * A thin presenter that passes a picture id to MeituCaseSource's case-info fetch. The caller's
 * callback handles the result, and the view goes only to the base presenter.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity
import com.selsavex.zixun.source.meitu.MeituCaseSource

/** Loads the case (designer, company, its pictures) a picture belongs to. */
class DesignerInfoPresenter(view: DesignerInfoView) :
        BasePresenter<MeituCaseSource, DesignerInfoView>(MeituCaseSource(), view) {

    fun requestCaseInfo(pictureId: String?, callback: RemoteRequest.ResultCallback2<PictureCaseInfoEntity, Error>) =
            request(repository.fetchPictureCaseInfo(pictureId), callback)
}
