/*
 * Presenter for the decoration to-do list. Each method takes its parameter map from the view, runs
 * the matching DecorationListApi call through the inherited request helper and sends the outcome
 * back to view callbacks. The calls differ in feedback: the full load shows a loading view and an
 * error view, refresh works silently and only toasts on failure, and adding a task uses a progress
 * dialog. The status, delete and reorder calls pass the caller's own callback through unchanged.
 */
package com.selsavex.zixun

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.api.DecorationListApi
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean

/**
 * Loads the user's decoration to-do list by stage and sends the task changes: adding, ticking,
 * deleting, reordering, and resetting the list.
 */
class DecorationListPresenter(view: DecorationListView) :
        BasePresenter<DecorationListApi, DecorationListView>(RetrofitHolder.get().create(DecorationListApi::class.java), view) {

    /** Loads the list with the loading view; a failure shows the error view. */
    fun loadDecorationList() {
        mView.showLoading()
        request(repository.getTodoList(mView.getStageListParams()), object : RemoteRequest.ResultCallback2<TBaseEntity<MyDecorationListBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseEntity<MyDecorationListBean>?) {
                mView.hideLoading()
                // A missing body or result still reaches the view as null, so showDecorationList
                // must handle null.
                mView.showDecorationList(result?.result)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView.hideLoading()
                mView.onLoadError(error)
                mView.showErrorView(error)
            }
        })
    }

    /** Loads the list again without the loading view, e.g. on returning to the screen. */
    fun refresh() {
        // This uses getTaskListParams rather than getStageListParams, so the two loads can ask for
        // different lists.
        request(repository.getTodoList(mView.getTaskListParams()), object : RemoteRequest.ResultCallback2<TBaseEntity<MyDecorationListBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseEntity<MyDecorationListBean>?) {
                // Only a non-null result updates the screen; an empty response leaves the shown
                // list and total as they were.
                result?.result?.let {
                    mView.showDecorationList(it)
                    // Only refresh sets the total cost; the first load never calls showTotalCost.
                    mView.showTotalCost(it.total_cost)
                }
            }

            override fun onRemoteResultFail(error: Error?) {
                mView.showErrorToast(error)
            }
        })
    }

    /** Adds the task the screen names (getAddTaskParams) to its stage. */
    fun reloadStage() {
        mView.showProgress()
        request(repository.addTask(mView.getAddTaskParams()), object : RemoteRequest.ResultCallback2<TBaseEntity<MyDecorationListBean.TaskBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseEntity<MyDecorationListBean.TaskBean>?) {
                mView.dismissProgress()
                mView.onTaskAdded(result?.result)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView.dismissProgress()
                mView.showErrorToast(error)
            }
        })
    }

    fun resetTodoList() {
        request(repository.resetTodoList(mView.getResetParams()), object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                // A request can succeed yet still carry a refusal. Only isSuccess == true counts
                // as success; otherwise the server's message, possibly null, becomes the error.
                if (result?.isSuccess == true) {
                    mView.onResetSuccess()
                } else {
                    mView.onResetError(Error(result?.message))
                }
            }

            override fun onRemoteResultFail(error: Error?) {
                mView.onResetError(error)
            }
        })
    }

    /**
     * These three give the outcome straight to the caller's callback, so the screen handles
     * success and failure itself.
     */
    fun updateTaskStatus(params: Map<String, Any?>, callback: RemoteRequest.ResultCallback2<BaseEntity?, Error?>) =
            request(repository.updateTaskStatus(params), callback)

    fun deleteTask(params: Map<String, Any?>, callback: RemoteRequest.ResultCallback2<BaseEntity?, Error?>) =
            request(repository.deleteTask(params), callback)

    fun reorderTasks(params: Map<String, Any?>, callback: RemoteRequest.ResultCallback2<BaseEntity?, Error?>) =
            request(repository.reorderTasks(params), callback)
}
