/*
 * All requests go through mSource, the ZixunApiService from ApiProvider; the toggles send the
 * view's event params and loadData sends the page params. Results pass through accepted, which
 * lets only a successful answer reach the view, and transport failures of the toggles report
 * nothing.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.api.ZixunApiService
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity
import com.selsavex.zixun.model.task_center.CoinEntity

/**
 * Presenter of the rendering detail screen: the recommended live room, and the like and collect
 * toggles of the page shown. Each toggle takes the state before it and hands it back with the
 * answer, so the screen flips the page that started it; a refused toggle shows the server's
 * message and changes nothing.
 */
class EffectPicPresenter(view: EffectPicView) : BasePresenter<ZixunApiService, EffectPicView>(ApiProvider.getApiService(), view) {

    fun loadData() {
        // A missing view or null params send an empty map.
        request(mSource.getRecommendLive(mView?.getPageParams() ?: HashMap<Any, Any>()),
                object : RemoteRequest.RemoteCallback<DetailRecommendLiveEntity, Error>() {
                    override fun onRemoteResultSuccess(result: DetailRecommendLiveEntity?) {
                        mView?.showRecommend(result)
                    }

                    override fun onRemoteResultFail(error: Error?) {
                        // Failure hands null through the same call that success uses, so the
                        // screen has one path for no recommendation.
                        mView?.showRecommend(null)
                    }
                })
    }

    fun like(isSupported: Boolean) {
        request(mSource.postSupportCoin(params()), object : RemoteRequest.RemoteCallback<CoinEntity, Error>() {
            override fun onRemoteResultSuccess(result: CoinEntity?) {
                // isSupported goes back unchanged beside the coin result, letting the view pair
                // the answer with the state at the tap.
                if (accepted(result)) mView?.onSupportResult(result, isSupported)
            }

            override fun onRemoteResultFail(error: Error?) {}
        })
    }

    fun cancelLike(isSupported: Boolean) {
        request(mSource.cancelSupport(params()), object : RemoteRequest.RemoteCallback<BaseEntity, Error>() {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                // Cancelling has no coin result, so the view gets null along with the state.
                if (accepted(result)) mView?.onSupportResult(null, isSupported)
            }

            override fun onRemoteResultFail(error: Error?) {}
        })
    }

    fun collect(isCollected: Boolean) {
        request(mSource.collectItem(params()), object : RemoteRequest.RemoteCallback<BaseEntity, Error>() {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                if (accepted(result)) mView?.onCollectResult(result, isCollected)
            }

            override fun onRemoteResultFail(error: Error?) {}
        })
    }

    fun cancelCollect(isCollected: Boolean) {
        request(mSource.cancelCollect(params()), object : RemoteRequest.RemoteCallback<BaseEntity, Error>() {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                // Both collect calls report through onCollectResult; the view can tell them apart
                // only by the result and isCollected.
                if (accepted(result)) mView?.onCollectResult(result, isCollected)
            }

            override fun onRemoteResultFail(error: Error?) {}
        })
    }

    private fun params(): HashMap<Any, Any> = mView?.getEventParams() ?: HashMap()

    private fun accepted(result: BaseEntity?): Boolean {
        // Example: a null result is refused without a toast, while an answer with isSuccess false
        // and a message shows that message and returns false.
        if (result != null && result.isSuccess) return true
        if (!result?.message.isNullOrEmpty()) ToastUtils3.show(result?.message)
        return false
    }
}
