package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.QijiabaoDialogFactory
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.segment.analytics.ObjectInfo

/**
 * Acts on apply_qjb_status: "0" applies, "1" shows status, "2" shows the rejection with a reapply
 * option, "3" shows a success toast.
 */
@Instrumented
class ApplyQijiabaoClickListener(adapter: OrderDetailAdapter, detail: OrderDetail)
  : View.OnClickListener {

  /**
   * Left public so ApplyQijiabaoConfirmListener can reach the activity and customer data.
   */
  val adapter = adapter

  val detail = detail

  override fun onClick(v: View?) {
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    // Any other status value, or null, does nothing beyond the timing calls.
    when (detail.apply_qjb_status) {
      "0" -> {
        adapter.activity.tracker?.track("apply_qijiabao_click",
                adapter.activity.pageId, ObjectInfo().putObjectId(detail.customer_id))
        adapter.activity.openApplyService(detail.customer_id)
      }
      "1" -> adapter.activity.showDialogFragment(QijiabaoDialogFactory.createStatusDialog(detail.apply_qjb_status))
      "2" -> adapter.activity.showDialogFragment(QijiabaoDialogFactory.
              createRejectDialog(detail.apply_qjb_status, detail.audit_comment, ApplyQijiabaoConfirmListener(this)))
      "3" -> {
        ToastUtils3.showSuccessToast("审核通过")
      }
    }
    MethodInfo.onClickEventEnd()
  }
}
