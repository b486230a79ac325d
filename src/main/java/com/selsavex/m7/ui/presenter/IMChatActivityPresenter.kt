package com.selsavex.m7.ui.presenter

import com.selsavex.core.model.TBaseEntity
import com.selsavex.m7.api.SimplePresenter
import com.selsavex.m7.api.respo.SimpleRepository
import com.selsavex.m7.contact.dialog.IMOrderListRepository
import com.selsavex.m7.model.OrderNeedListBean
import com.selsavex.m7.model.RobotQueryBean

/**
 * Presenter for the chat screen; remote calls go through the inherited getRemoteData with the
 * order-list repository.
 */
class IMChatActivityPresenter(view: IChatActivityContract.View) : SimplePresenter<IMOrderListRepository, IChatActivityContract.View>(view) {

    /**
     * The caller supplies the callback, so success and failure handling for the order list stay
     * with the caller.
     */
    fun getOrderNeedList(remoteResult: SimpleRepository.RemoteResult<TBaseEntity<OrderNeedListBean>, Error?>) {
        getRemoteData(mRepository.getOrderNeedList(), remoteResult)
    }


    /**
     * Request parameters come from the view at call time, so they reflect the screen's current
     * state.
     */
    fun getRobotMenu() {
        getRemoteData(mRepository.getRobotQuery(mView.getRobotMenuParams()), object : SimpleRepository.RemoteResult<TBaseEntity<RobotQueryBean>?, Error?> {
            override fun onRemoteResultSuccess(data: TBaseEntity<RobotQueryBean>?) {
                // The menu UI is updated only when the response is non-null and flagged
                // successful; a failed call leaves the current menu unchanged.
                if (data != null && data.success) {
                    mView.updateRobotMenuUI(data.result)
                }
            }

            override fun onRemoteResultFail(error: Error?) {

            }
        })
    }
}
