package com.selsavex.zixun.ui.home.measuring

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavavo.o2o.R
import java.util.concurrent.atomic.AtomicReference

/**
 * List adapter that shows each string in tv_name; the detailTime argument is accepted but never
 * read.
 */
class HouseReportDetailActivityInitAdapterConvertClosure1x5(detailTime: AtomicReference<List<String>?>, layoutResId: Int, data: MutableList<String>?)
  : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

  public override fun convert(helper: BaseViewHolder, item: String) {
    helper.setText(R.id.tv_name, item)
  }
}
