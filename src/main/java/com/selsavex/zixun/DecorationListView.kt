/*
 * The contract the to-do list presenter talks to: four builders of request parameters, and
 * callbacks for loading, errors, totals, added tasks and resets.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean

/**
 * The decoration to-do list screen: the parameters of its requests and how it shows their
 * results. The parameter maps start empty; the screen adds the user, the title and the stage.
 */
interface DecorationListView : com.selsavex.core.mvp.BaseView {
    /**
     * Each call returns a new map, so the presenter never gets null, and anything a caller adds to
     * one map does not carry over to the next request.
     */
    fun getStageListParams(): HashMap<String, Any> = HashMap()

    fun getTaskListParams(): HashMap<String, Any> = HashMap()

    fun getAddTaskParams(): HashMap<String, Any> = HashMap()

    fun getResetParams(): HashMap<String, Any> = HashMap()

    fun showDecorationList(decorationListBean: MyDecorationListBean?)

    fun onLoadError(error: Error?)

    fun showLoading()

    fun hideLoading()

    fun showErrorView(error: Error?)

    fun showErrorToast(error: Error?)

    fun showTotalCost(totalCost: Float?)

    fun onTaskAdded(taskBean: MyDecorationListBean.TaskBean?)

    fun onResetSuccess()

    fun onResetError(error: Error?)
}
