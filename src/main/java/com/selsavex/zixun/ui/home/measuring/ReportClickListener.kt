package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.segment.analytics.ObjectInfo

/**
 * Opens the measuring report for one order and logs the click against its order_id.
 */
@Instrumented
class ReportClickListener(adapter: OrderDetailAdapter, detail: OrderDetail) : View.OnClickListener {

  private val adapter = adapter

  private val detail = detail

  override fun onClick(v: View?) {
    // Enter and end calls bracket the click so the monitoring agent can time it; both run on every
    // path.
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    adapter.activity.tracker?.track("measure_report_click",
            adapter.activity.pageId, ObjectInfo().putObjectId(detail.order_id))
    adapter.activity.openUrl(detail.measure_report_url)
    MethodInfo.onClickEventEnd()
  }
}
