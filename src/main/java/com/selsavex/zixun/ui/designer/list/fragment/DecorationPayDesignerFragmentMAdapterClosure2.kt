package com.selsavex.zixun.ui.designer.list.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.DisplayUtils
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.ResourceUtils
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.designer.DesignerListEntity
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.quavavo.o2o.R

/**
 * Lazy factory for the designer list adapter; each invoke builds a new adapter bound to the given
 * fragment.
 */
class DecorationPayDesignerFragmentMAdapterClosure2(private val fragment: DecorationPayDesignerFragment) : () -> PayDesignerAdapter {
    override fun invoke(): PayDesignerAdapter {
        return object : PayDesignerAdapter(fragment) {
            private val scrollOffset = DisplayUtils.dp2px(25f)

            /**
             * Load-more support is created against this adapter, not the argument passed in.
             */
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: DesignerListEntity.Designer) {
                val outerAdapter = this
                helper.apply {

                    ViewUtils.setDraweeImage(helper, R.id.img_head, item.designerPhoto)
                    setText(R.id.tv_name, item.designerName)
                    val priceUnit = getView<TextView>(R.id.tv_price_unit)
                    val priceTv = getView<TextView>(R.id.tv_price)
                    when {
                        // Null or blank fee shows an empty price and hides the unit label.
                        item.designerFee.isNullOrBlank() -> {
                            priceTv?.text = ""
                            priceUnit?.visibility = View.GONE
                        }
                        else -> {
                            priceTv?.text = item.designerFee
                            // The unit label is only made visible for a numeric-looking fee; for
                            // "价格面议" it keeps whatever visibility the recycled view had.
                            if ("价格面议" != item.designerFee) priceUnit?.visibility = View.VISIBLE
                        }
                    }
                    val container = getView<View>(R.id.container)
                    when {

                        // Rows without a source hide the tag and clear the background so a
                        // recycled highlighted row does not leak its style.
                        item.sourceStr.isEmpty() -> {
                            setGone(R.id.tv_tag, true)
                            container?.setBackgroundResource(0)
                        }
                        else -> {
                            // Only the "设享会" source shows the tag and gets the yellow rounded
                            // background.
                            setGone(R.id.tv_tag, "设享会" != item.sourceStr)
                            when {
                                "设享会" == item.sourceStr -> container?.setBackgroundResource(R.drawable.shape_bg_yellow_designer_corners)
                                else -> container?.setBackgroundResource(0)
                            }
                        }
                    }
                    val bulder = SpanBuilder.create("")
                    val textColor = ResourceUtils.getColor(R.color.color_D2D2D2)
                    if (!item.workYears.isNullOrEmpty()) {
                        bulder.append("从业${item.workYears}年")
                    }
                    if (!item.workCount.isNullOrEmpty()) {
                        // The first segment gets no separator; later ones are prefixed with a grey
                        // " | ". With years 5, count 12 and a city, this gives "从业5年 | 作品数12 |
                        // 服务范围…".
                        if (bulder.toString().isEmpty()) {
                            bulder.append("作品数${item.workCount}")
                        } else {
                            bulder.append(" | ")
                            bulder.color(textColor)
                            bulder.append("作品数${item.workCount}")
                        }
                    }
                    // The city segment always adds a separator, so with no years or count the text
                    // starts with " | ".
                    if (!item.cityStr.isNullOrEmpty()) {
                        bulder.append(" | ")
                        bulder.color(textColor)
                        bulder.append("服务范围${item.cityStr}")
                    }
                    bulder.into(getView<TextView>(R.id.tv_des))

                    val recycler = getViewOrNull<RecyclerView>(R.id.recycler)
                    recycler?.clearOnScrollListeners()
                    if (item.imgList == null || item.imgList.isNullOrEmpty()) {
                        recycler?.visibility = View.GONE
                        // Returning here skips the image list setup entirely for designers without
                        // images.
                        return
                    }

                    recycler?.visibility = View.VISIBLE
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recycler?.layoutManager = layoutManager
                    val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_find_designer_image) {
                        override fun convert(holder: BaseViewHolder, item: String) {
                            holder.getViewOrNull<JiaSimpleDraweeView>(R.id.img)?.setImageUrl(item)
                        }

                    }
                    recycler?.adapter = adapter
                    // The image adapter is given a copy of the list, so later changes to the
                    // entity's list do not alter the shown data.
                    adapter.setNewInstance(ListUtils.copyOf(item.imgList))
                    adapter.setOnItemClickListener(PayItemClickListener(outerAdapter, helper))
                    // Exactly five images marks a full preview; the footer and overscroll handling
                    // are only added in that case.
                    if (item.imgList.size == 5) {
                        val footerView = LayoutInflater.from(context).inflate(R.layout.item_designer_footer_view, null, false)
                        // Old footers are cleared before adding, since the same holder is rebound
                        // many times.
                        adapter.removeAllFooterView()
                        adapter.addFooterView(footerView, 0, 0)
                        // Array wrapper lets the listener callbacks share a mutable flag for the
                        // last scroll direction.
                        val scrolled = booleanArrayOf(false)
                        // Swiping past the last image opens the designer page, then bounces the list back
                        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                // Guards against acting when the list no longer holds a full five
                                // images.
                                if (adapter.data.size < 5) return
                                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                        layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && scrolled[0]) {
                                    // The fragment flag keeps repeated idle events from opening
                                    // the designer page more than once until the fragment resets
                                    // it.
                                    if(!fragment.refreshPending){
                                        fragment.refreshPending = true
                                        fragment.startActivity(DesignerPageActivity.createIntent(context, data[adapterPosition]?.designerId))
                                    }
                                    // Scrolls back by 25dp (converted to px) so the footer hides
                                    // again after the swipe.
                                    recycler.smoothScrollBy(-scrollOffset, 0)
                                }
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                // Only a rightward drag (positive dx) on the final scroll step
                                // counts as a swipe past the end.
                                scrolled[0] = dx > 0
                            }
                        })
                    } else {
                        adapter.removeAllFooterView()
                    }
                }
            }
        }
    }
}

/**
 * The designer rows of the decoration pay tab, with the fragment they serve.
 */
abstract class PayDesignerAdapter(val fragment: DecorationPayDesignerFragment) : BaseQuickAdapter<DesignerListEntity.Designer, BaseViewHolder>(R.layout.item_find_designer_list), LoadMoreModule
