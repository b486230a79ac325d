package com.selsavex.zixun.ui.label.presenter

import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.LabelRepository
import com.selsavex.zixun.RecommendListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Every coroutine launched here runs on the main dispatcher through scope, so view calls need no
 * thread switch.
 */
class LabelListPresenter(view: RecommendListView) : BasePresenter3<LabelRepository, RecommendListView>(view), CoroutineScope {
    private val scope = MainScope()

    init {
        // Loading starts as soon as the presenter is built, so the view must already answer
        // getParams.
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope so a pending fetch cannot call into a disposed view.
        cancel()
    }

    fun requestData() {
        launch {
            try {
                val body = mRepository.fetchLabels(mView.getRequestParams())
                mView.dismissLoading()
                mView.renderList(body.records)
            } catch (e: Exception) {
                // Loading is dismissed on failure too, so the spinner never stays up; the labels
                // are left as they were.
                mView.dismissLoading()
                e.printStackTrace()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
