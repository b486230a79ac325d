/*
 * Fills each row of the paid designer list with a photo, a name, a fee with an optional unit, a
 * source tag with a highlighted background, a grey-separated summary line and a horizontal image
 * strip with its own inner adapter. Rows are recycled, so convert sets or resets every part it
 * touches and rebuilds the strip's layout manager, adapter and scroll listeners on each bind.
 * Paging comes from the load-more module. Taps and end-of-strip swipes go to
 * DesignerItemClickListener and ScrollListener, which receive this adapter and the row holder.
 */
package com.selsavex.zixun.ui.designer.list.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.designer.DesignerListEntity
import com.quavavo.o2o.R

/**
 * The paid designers of the find-designer page: photo, name, fee, a "years | works | area" line
 * and a strip of up to five work images. A tap on an image opens the designer, and so does a
 * swipe past the fifth image.
 */
class DesignerListAdapter(val fragment: PayDesignerListFragment) :
        BaseQuickAdapter<DesignerListEntity.Designer, BaseViewHolder>(R.layout.item_find_designer_list), LoadMoreModule {

    /** How far the image strip moves back after a swipe past its end: 25dp. */
    fun scrollOffset(): Int = ScreenUtils2.dp2px(25f)

    /**
     * BaseQuickAdapter builds this module because the class implements LoadMoreModule, and the
     * module gives the list its load-more-at-end support.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(this)

    override fun convert(helper: BaseViewHolder, item: DesignerListEntity.Designer) {
        ViewUtils.setDraweeImage(helper, R.id.img_head, item.designerPhoto)
        helper.setText(R.id.tv_name, item.designerName)
        val priceTv = helper.getView<TextView>(R.id.tv_price)
        val priceUnit = helper.getView<TextView>(R.id.tv_price_unit)
        // A null or blank fee shows empty text and hides the unit, so a recycled row keeps no old
        // price.
        if (item.designerFee.isNullOrBlank()) {
            priceTv.text = ""
            priceUnit.visibility = View.GONE
        } else {
            priceTv.text = item.designerFee
            // The negotiable-price phrase is shown alone, without the unit.
            priceUnit.visibility = if ("价格面议" == item.designerFee) View.GONE else View.VISIBLE
        }
        helper.setGone(R.id.tv_tag, "设享会" != item.sourceStr)
        // Resource 0 removes any background, so a row reused after a highlighted one is not left
        // yellow.
        helper.getView<View>(R.id.container).setBackgroundResource(if ("设享会" == item.sourceStr) R.drawable.shape_bg_yellow_designer_corners else 0)

        val builder = SpanBuilder.create("")
        val separatorColor = ContextCompat.getColor(context, R.color.color_D2D2D2)
        // A separator is added only when the builder's text is already non-empty, so no line
        // starts with " | ". For example, years 5, no count and city X give 从业5年 | 服务范围X.
        if (!item.workYears.isNullOrEmpty()) {
            builder.append("从业${item.workYears}年")
        }
        if (!item.workCount.isNullOrEmpty()) {
            if (builder.toString().isNotEmpty()) {
                builder.append(" | ")
                builder.color(separatorColor)
            }
            builder.append("作品数${item.workCount}")
        }
        if (!item.cityStr.isNullOrEmpty()) {
            if (builder.toString().isNotEmpty()) {
                builder.append(" | ")
                builder.color(separatorColor)
            }
            builder.append("服务范围${item.cityStr}")
        }
        builder.into(helper.getView<TextView>(R.id.tv_des))

        val recycler = helper.getView<RecyclerView>(R.id.recycler)
        // With no images the strip is hidden and binding stops here.
        if (item.imgList.isNullOrEmpty()) {
            recycler.visibility = View.GONE
            return
        }
        recycler.visibility = View.VISIBLE
        // A fresh manager and inner adapter on every bind keep the previous item's images out of a
        // reused row.
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler.layoutManager = manager
        val rvAdapter = PayDesignerListFragmentMAdapterConvertRvAdapterClosure2x1x1(R.layout.item_find_designer_image)
        recycler.adapter = rvAdapter
        rvAdapter.setNewInstance(ListUtils.copyOf(item.imgList))
        rvAdapter.setOnItemClickListener(DesignerItemClickListener(this, helper))
        // Scroll listeners pile up on a recycled RecyclerView, so the old item's listener is
        // removed before a new one may be added.
        recycler.clearOnScrollListeners()
        // Only a strip of exactly five images gets the footer and the swipe listener. The
        // one-element boolean array is a mutable flag that the listener can flip across scroll
        // events. Footers are cleared first in both branches, so at most one is ever attached.
        if (item.imgList.size == 5) {
            rvAdapter.removeAllFooterView()
            rvAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.item_designer_footer_view, null, false), 0, LinearLayoutManager.HORIZONTAL)
            recycler.addOnScrollListener(ScrollListener(this, rvAdapter, manager, booleanArrayOf(false), helper, recycler))
        } else {
            rvAdapter.removeAllFooterView()
        }
    }
}
