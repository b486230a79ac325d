package com.selsavex.zixun.ui.home.measuring

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.selsavex.zixun.model.user.DesignerDetailBean
import com.selsavex.zixun.widget.popupwindow.Tips
import com.quavavo.o2o.R

/**
 * Fills the designer popup with a profile row and a phone row, then shows the tip anchored at this
 * item's right arrow.
 */
@Instrumented
class ShowTipsClickListener(adapter: OrderDetailAdapter, detail: OrderDetail, holder: BaseViewHolder)
  : View.OnClickListener {

  private val adapter = adapter

  private val detail = detail

  private val holder = holder

  override fun onClick(v: View?) {
    MethodInfo.onClickEventEnter(v, HouseReportDetailActivity::class.java)
    // The profile row carries only a url and the phone row only a phone, so ItemClickListener
    // sends each row to a different branch.
    adapter.activity.mTipsAdapter.setNewData(mutableListOf<DesignerDetailBean>(
            DesignerDetailBean(R.drawable.ic_detail_person, adapter.activity.getString(R.string.txt_detail_person),
                    url = detail.designer?.designer_link, designerId = detail.designer?.designer_uid),
            DesignerDetailBean(R.drawable.ic_detail_phone, adapter.activity.getString(R.string.txt_detail_phone),
                    phone = detail.designer?.designer_phone, designerId = detail.designer?.designer_uid)
    ))
    val target = holder.getView<View>(R.id.iv_arrow_right)
    // Stored on the activity so ItemClickListener can dismiss it on a row tap.
    adapter.activity.popupWindow = Tips.showTip(adapter.context, adapter.activity.tipsRecyclerView, target)
    MethodInfo.onClickEventEnd()
  }
}
