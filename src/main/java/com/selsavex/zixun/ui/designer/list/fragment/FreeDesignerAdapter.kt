package com.selsavex.zixun.ui.designer.list.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import androidx.core.content.ContextCompat
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.model.designer.DesignerFreeEntity
import com.selsavex.zixun.ViewUtils
import com.quavavo.o2o.R

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class FreeDesignerAdapter(private val provider: FreeDesignerListFragmentMAdapterClosure2, layoutResId: Int) : BaseQuickAdapter<DesignerFreeEntity.Designer, BaseViewHolder>(layoutResId, null), LoadMoreModule {

    /**
     * 25dp in pixels, the distance the footer must come into view.
     */
    val cornerRadius = ScreenUtils.dp2px(25f)

    val fragment: FreeDesignerListFragment
        get() = provider.fragment

    override fun convert(helper: BaseViewHolder, item: DesignerFreeEntity.Designer) {
        ViewUtils.setImageUrl(helper, R.id.img_head, item.headUrl)
        helper.setText(R.id.tv_name, item.realName)
        val spanBuilder = SpanBuilder.create("")
        val colorDED2D2D2 = ContextCompat.getColor(context, R.color.color_D2D2D2)
        if (!item.workSiteNum.isNullOrEmpty()) {
            spanBuilder.append("工地数" + item.workSiteNum)
        }
        if (!item.caseNum.isNullOrEmpty()) {
            // Adds a grey " | " separator only when an earlier part was written, so the text never
            // starts with one.
            if (spanBuilder.toString().isNotEmpty()) {
                spanBuilder.append(" | ")
                spanBuilder.color(colorDED2D2D2)
                spanBuilder.append("作品数" + item.caseNum)
            } else {
                spanBuilder.append("作品数" + item.caseNum)
            }
        }
        if (!item.areaList.isNullOrEmpty()) {
            val builder = StringBuilder("")
            item.areaList?.forEach {
                builder.append("$it、")
            }
            if (builder.isNotEmpty()) {
                if (spanBuilder.toString().isNotEmpty()) {
                    spanBuilder.append(" | ")
                    spanBuilder.color(colorDED2D2D2)
                    // Drops the trailing "、" left by the loop; the builder is non-empty here, so
                    // length - 1 is at least zero.
                    spanBuilder.append("服务范围" + builder.substring(0, builder.length - 1))
                } else {
                    spanBuilder.append("服务范围" + builder.substring(0, builder.length - 1))
                }
            }
        }
        spanBuilder.into(helper.getView<TextView>(R.id.tv_des))

        val recyclerview = helper.getViewOrNull<RecyclerView>(R.id.recycler)
        val viewClick = helper.getViewOrNull<View>(R.id.view_click)
        // A recycled row drops the scroll listener left by its earlier bind.
        recyclerview?.clearOnScrollListeners()
        if (!item.shopCaseCovers.isNullOrEmpty()) {
            var temp: List<DesignerFreeEntity.ShopCaseCover>? = item.shopCaseCovers
            // Caps the strip at five covers.
            if (temp.orEmpty().size > 5) {
                temp = temp?.subList(0, 5)
            }
            recyclerview?.visibility = View.VISIBLE
            viewClick?.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerview?.layoutManager = layoutManager

            val rvAdapter = object : BaseQuickAdapter<DesignerFreeEntity.ShopCaseCover, BaseViewHolder>(R.layout.item_find_designer_image) {
                override fun convert(holder: BaseViewHolder, item1: DesignerFreeEntity.ShopCaseCover) {
                    holder.getViewOrNull<JiaSimpleDraweeView>(R.id.img)?.setImageUrl(item1.cover_url)
                }
            }
            recyclerview?.adapter = rvAdapter
            rvAdapter.setList(temp)
            // Clicks on the covers count as a click on the designer's row
            viewClick?.setOnClickListener {
                // Reads layoutPosition at click time, since the row may have moved since it was
                // bound.
                getOnItemClickListener()?.onItemClick(this, helper.itemView, helper.layoutPosition)
            }
            rvAdapter.setOnItemClickListener { _, _, _ ->
                getOnItemClickListener()?.onItemClick(this, helper.itemView, helper.layoutPosition)
            }
            // The footer shows only when the covers were capped at five or there were exactly
            // five.
            if (temp.orEmpty().size == 5) {
                val footView = LayoutInflater.from(context).inflate(R.layout.item_designer_footer_view, null, false)
                // Clears any footer left from an earlier bind before adding one, so a reused row
                // never shows two.
                rvAdapter.removeAllFooterView()
                rvAdapter.addFooterView(footView, 0, LinearLayout.HORIZONTAL)

                // A one-element array lets the listener flip the flag, and each bound row gets its
                // own.
                val isFooterReached = booleanArrayOf(false)
                // Rebinding a recycled row replaces the earlier listener, which was cleared above.
                recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView1: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView1, dx, dy)
                        // A recycled row may have lost its footer since this listener was added,
                        // so the check is skipped then.
                        if (rvAdapter.footerLayoutCount <= 0) {
                            return
                        }
                        // Pulling the footer at least cornerRadius into view opens the row once
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        val footer = layoutManager.findViewByPosition(lastPosition)
                        val listWidth = recyclerview?.width ?: return
                        // Opens the row only while scrolling right, with the last adapter position
                        // (the footer) visible and its left edge at least cornerRadius inside the
                        // list; e.g. a 1000px list and footer left at 970px gives 30px, which
                        // fires if cornerRadius is 30px or less.
                        if (dx > 0 && lastPosition == layoutManager.itemCount - 1 && footer != null && listWidth - footer.left >= cornerRadius) {
                            // The flag keeps one drag from firing the click on every scroll frame;
                            // scrolling left resets it, so the next pull can fire again.
                            if (!isFooterReached[0]) {
                                isFooterReached[0] = true
                                getOnItemClickListener()?.onItemClick(this@FreeDesignerAdapter, helper.itemView, helper.layoutPosition)
                            }
                        } else if (dx < 0) {
                            isFooterReached[0] = false
                        }
                    }
                })
            } else {
                rvAdapter.removeAllFooterView()
            }


        } else {
            // A reused row must hide the strip that an earlier item may have shown.
            recyclerview?.visibility = View.GONE
            viewClick?.visibility = View.GONE
        }


    }


    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(this)
}
