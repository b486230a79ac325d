/*
 * Loads the user's prize list and saves a prize's delivery address. Both requests are built from
 * parameters the view supplies. After a save the view is refreshed whether or not the server
 * accepted the address; a rejection also toasts the server's message.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.UserCenterApi
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.usercenter.GiftListEntity

/**
 * The my-gifts screen's presenter: a page of the user's prizes, and the delivery address the user
 * filled in for a prize (the screen is opened again with both), after which the list is reloaded.
 */
class MyGiftPresenter(view: MyGiftView) : BasePresenter<UserCenterApi, MyGiftView>(RetrofitHolder.get().create(UserCenterApi::class.java), view) {

    fun requestList(callback: RemoteRequest.ResultCallback<GiftListEntity, Error>) {
        request(mRepository.getGiftList(mView.getListParams()), callback)
    }

    fun onEmptyParams() {
        request(mRepository.setGiftAddress(mView.getOrderParams()), object : RemoteRequest.ResultCallback<BaseEntity, Error> {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                // A null result shows no toast, but the view is still refreshed.
                if (result != null && !result.isSuccess) {
                    ToastUtils3.show(result.message)
                }
                mView.onRefreshRequested()
            }
        })
    }
}
