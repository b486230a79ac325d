package com.selsavex.zixun.ui.home.measuring

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.WebLinkOpener
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

/**
 * Handles taps on the designer popup list; the row data is read from activity.designerAdapter, not
 * from the adapter passed in.
 */
class ItemClickListener(recyclerView: RecyclerView, activity: HouseReportDetailActivity) : OnItemClickListener {

  private val recyclerView = recyclerView

  private val activity = activity

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // Ignore clicks that follow the previous one within 500 ms
    if (System.currentTimeMillis() - activity.lastClickTime < 500) {
      // The timestamp is refreshed even on a rejected tap, so steady rapid tapping keeps being
      // ignored until a 500 ms gap occurs.
      activity.lastClickTime = System.currentTimeMillis()
      return
    }
    activity.lastClickTime = System.currentTimeMillis()
    val detail = activity.mTipsAdapter.getItem(position)
    // The tip popup is closed before navigating or dialing.
    activity.popupWindow?.let { it.dismiss() }

    val url = detail.url
    // A row with a link always opens the web page and never falls through to the phone branch.
    if (url != null && !StringUtils.isEmpty(url)) {
      // 跳转到web页面
      activity.tracker?.track("measure_designer_page_click", activity.pageId, ObjectInfo().putObjectId(detail.designerId))
      WebLinkOpener.open(recyclerView.context, detail.url)
      return
    }

    val phone = detail.phone
    // A null or empty phone shows a toast instead of the call dialog.
    if (phone == null || StringUtils.isEmpty(phone)) {
      ToastUtils3.showToast("该设计师暂未开通虚拟号")
    } else {
      activity.tracker?.track("measure_designer_phone_click", activity.pageId, ObjectInfo().putObjectId(detail.designerId))
      activity.showConfirmDialog("拨打设计师：$phone",
              phone, recyclerView.resources.getString(R.string.txt_call),
              recyclerView.resources.getString(R.string.cancel))
    }
  }
}
