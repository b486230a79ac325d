package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.selsavex.zixun.ui.user.EditContractInfoActivity
import com.segment.analytics.ObjectInfo

/**
 * Opens contract info editing for the order's customer, logging the click with customer_id.
 */
@Instrumented
class ReplenishContractClickListener(adapter: OrderDetailAdapter, detail: OrderDetail) : View.OnClickListener {

  private val adapter = adapter

  private val detail = detail


  override fun onClick(v: View?) {
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    adapter.activity.tracker?.track("replenish_contract_click",
            adapter.activity.pageId, ObjectInfo().putObjectId(detail.customer_id))
    // The intent is built from the adapter's context but started by the activity.
    adapter.activity.startActivity(EditContractInfoActivity.createIntent(adapter.context, detail.customer_id))
    MethodInfo.onClickEventEnd()
  }
}
