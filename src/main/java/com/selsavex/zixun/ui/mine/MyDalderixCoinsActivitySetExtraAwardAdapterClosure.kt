package com.selsavex.zixun.ui.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.model.task_center.ExtraRewardEntity
import com.selsavex.zixun.model.task_center.RewardBean
import com.quavavo.o2o.R

class MyDalderixCoinsActivitySetExtraAwardAdapterClosure(val extraReward: ExtraRewardEntity, layoutResId: Int, data: MutableList<RewardBean>?) : BaseQuickAdapter<Any,BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A non-RewardBean item throws a ClassCastException here; a null item is passed on and
        // skipped.
        convertReward(holder, item as RewardBean?)
    }

    protected fun convertReward(holder: BaseViewHolder?, item: RewardBean?) {
        item?.let {
            holder?.setText(R.id.row_name, it.rewardName)
            holder?.getView<TextView>(R.id.row_count)?.let {
                // 金币是左面图片
                val drawableLeft = R.mipmap.ic_small_coin
                // The right drawable is cleared each time, so recycled views never show an icon
                // left from another row.
                it.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,0,0,0)

            }
            holder?.getView<TextView>(R.id.row_count)?.text = "+${item?.rewardTip}"
            holder?.setText(R.id.row_tag,item?.limitTips)
        }
    }
}
