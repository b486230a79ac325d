package com.selsavex.zixun.ui.home.measuring

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.quavavo.o2o.R

/**
 * List adapter that shows each string in tv_name; the detail argument is accepted but never read.
 */
class HouseReportDetailActivityInitAdapterConvertClosure1x4(detail: OrderDetail, layoutResId: Int, data: MutableList<String>?)
  : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

  public override fun convert(helper: BaseViewHolder, item: String) {
    helper.setText(R.id.tv_name, item)
  }
}
