package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.segment.analytics.ObjectInfo

/**
 * Logs the edit and opens measure time editing for this order's item.
 */
@Instrumented
class EditTimeClickListener(adapter: OrderDetailAdapter, detail: OrderDetail, holder: BaseViewHolder) : View.OnClickListener {

  private val adapter = adapter

  private val detail = detail

  private val holder = holder

  override fun onClick(v: View?) {
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    adapter.activity.tracker?.track("measure_edit_time_click",
            adapter.activity.pageId, ObjectInfo().putObjectId(detail.order_id))
    // Nothing opens when measure_date is null; the holder's current adapter position identifies
    // which row to update.
    detail.measure_date?.let {
      adapter.activity.showDatePickerDialog(it, holder.adapterPosition)
    }
    MethodInfo.onClickEventEnd()
  }
}
