/*
 * Requests a page of live rooms with the view's parameters on the io thread and shows it on the
 * main thread. The subscription joins the base presenter's disposables.
 */
package com.selsavex.zixun

import com.selsavex.core.mvp.BasePresenter
import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.api.ZixunApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads the pages of the home screen's live list. */
class HomeLivePresenter(view: HomeLiveView) : BasePresenter<ZixunApiService, HomeLiveView>(ApiProvider.getApiService(), view) {

    /** One page, as the view's parameters ask; a failed request shows nothing new. */
    fun loadData() {
        // An error handler is given, even an empty one, because a subscribe without one sends the
        // failure to RxJava's global error handler.
        addDisposable(mSource.getHomeLives(mView.getParams_2())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.showLiveList(it) }, { }))
    }
}
