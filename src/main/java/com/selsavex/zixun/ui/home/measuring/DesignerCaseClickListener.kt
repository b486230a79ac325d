package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.segment.analytics.ObjectInfo

/**
 * Opens the design case page for one order, logging the click with the order_id.
 */
@Instrumented
class DesignerCaseClickListener(adapter: OrderDetailAdapter, detail: OrderDetail) : View.OnClickListener {

  private val adapter = adapter

  private val detail = detail

  override fun onClick(v: View?) {
    // Paired with onClickEventEnd below for click timing by the monitoring agent.
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    adapter.activity.tracker?.track("measure_designer_case_click",
            adapter.activity.pageId, ObjectInfo().putObjectId(detail.order_id))
    adapter.activity.openUrl(detail.design_url)
    MethodInfo.onClickEventEnd()
  }
}
