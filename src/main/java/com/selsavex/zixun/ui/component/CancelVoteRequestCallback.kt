package com.selsavex.zixun.ui.component

import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.task_center.CoinEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows a toast only on a successful body; network failures are ignored, so the local state stays
 * cancelled.
 */
class CancelVoteRequestCallback: Callback<CoinEntity> {
    override fun onFailure(call: Call<CoinEntity>, t: Throwable) {
    }

    override fun onResponse(call: Call<CoinEntity>, response: Response<CoinEntity>) {
        if (response.body() != null) {
            val repliesListEntity = response.body()
            if (repliesListEntity != null && repliesListEntity.isSuccess()) {
                ToastUtils3.showToast("取消点赞成功")
            }
        }
    }
}
