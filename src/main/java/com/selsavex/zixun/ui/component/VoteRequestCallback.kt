package com.selsavex.zixun.ui.component

import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.task_center.CoinEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows a coin toast when the vote earned coins, otherwise a plain toast; failures and
 * unsuccessful bodies are silent.
 */
class VoteRequestCallback: Callback<CoinEntity> {

    override fun onFailure(call: Call<CoinEntity>, t: Throwable) {
    }

    override fun onResponse(call: Call<CoinEntity>, response: Response<CoinEntity>) {
        if (response.body() != null) {
            val repliesListEntity = response.body()
            // coin must be above 0; it is cut to Int for the toast.
            if (repliesListEntity != null && repliesListEntity.isSuccess() && repliesListEntity.coin > 0) {
                ToastUtils3.showCoinToast("已点赞", repliesListEntity.coin.toInt())
            }else if (repliesListEntity != null && repliesListEntity.isSuccess()) {
                ToastUtils3.showToast("已点赞")
            }
        }
    }
}
