package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.segment.analytics.ObjectInfo

/**
 * Logs a comment click and opens the comment dialog for the order.
 */
@Instrumented
class CommentClickListener(adapter: OrderDetailAdapter, detail: OrderDetail) : View.OnClickListener {

  private val adapter = adapter

  private val detail = detail

  override fun onClick(v: View?) {
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    adapter.activity.tracker?.track("measure_comment_click",
            adapter.activity.pageId, ObjectInfo().putObjectId(detail.order_id))
    // With no order_id the event is still logged but no dialog opens.
    detail.order_id?.let {
      adapter.activity.presenter.loadAppraise(it)
    }
    MethodInfo.onClickEventEnd()
  }
}
