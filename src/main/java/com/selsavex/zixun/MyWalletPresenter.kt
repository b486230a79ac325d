/*
 * Requests the wallet balance through the services API and passes the result straight to the
 * caller's callback; the presenter keeps no state of its own.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.ServicesApi
import com.selsavex.zixun.model.home.BalanceNewEntity

/** Loads the wallet's balances. */
class MyWalletPresenter(view: MyWalletView) :
        BasePresenter<ServicesApi, MyWalletView>(RetrofitHolder.get().create(ServicesApi::class.java), view) {

    fun requestBalance(callback: RemoteRequest.ResultCallback2<BalanceNewEntity, Error>) =
            request(repository.getWalletBalance(), callback)
}
