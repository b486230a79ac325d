package com.selsavex.zixun.ui.home.measuring

import com.selsavex.zixun.QijiabaoDialogFactory
import com.segment.analytics.ObjectInfo

/**
 * Confirm action of the rejection dialog: logs a reapply event and submits the application again
 * for the same customer.
 */
class ApplyQijiabaoConfirmListener(clickListener: ApplyQijiabaoClickListener) :
        QijiabaoDialogFactory.Listener {

  private val clickListener = clickListener

  override fun onConfirm() {
    clickListener.adapter.activity.tracker?.track("apply_qijiabao_again_click",
            clickListener.adapter.activity.pageId, ObjectInfo().putObjectId(clickListener.detail.customer_id))
    // Uses the customer_id held by the click listener that opened the dialog.
    clickListener.adapter.activity.openApplyService(clickListener.detail?.customer_id)
  }
}
