package com.selsavex.zixun.ui.designer.list.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import androidx.core.content.ContextCompat
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.loadImage
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.model.designer.DesignerFreeEntity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class DesignerAdapterFactory(
    private val fragment: DecorationFreeDesignerFragment
) : Function0<BaseQuickAdapter<DesignerFreeEntity.Designer, BaseViewHolder>> {

    override fun invoke(): BaseQuickAdapter<DesignerFreeEntity.Designer, BaseViewHolder> {
        return object : BaseQuickAdapter<DesignerFreeEntity.Designer, BaseViewHolder>(R.layout.item_find_designer_list_free), LoadMoreModule {

            /**
             * This is 25dp converted to pixels and is used as the pull-back distance.
             */
            val scrollOffset: Int = ScreenUtils2.dpToPx(25f)

            /**
             * This supplies the load-more module that the LoadMoreModule interface requires of
             * this adapter.
             */
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: DesignerFreeEntity.Designer) {
                loadImage(helper, R.id.img_head, item.headUrl)
                helper.setText(R.id.tv_name, item.realName)
                val spanBuilder = SpanBuilder.create("")
                val color_dd = ContextCompat.getColor(context, R.color.color_D2D2D2)
                if (!item.workSiteNum.isNullOrEmpty()) {
                    spanBuilder.append("工地数" + item.workSiteNum)
                }
                if (!item.caseNum.isNullOrEmpty()) { //案例条数
                    // The " | " separator goes in only when earlier text exists, so the line never
                    // starts with it.
                    if (spanBuilder.toString().isNotEmpty()) {
                        spanBuilder.append(" | ")
                        spanBuilder.setColor(color_dd)
                        spanBuilder.append("作品数" + item.caseNum)
                    } else {
                        spanBuilder.append("作品数" + item.caseNum)
                    }
                }
                if (!item.areaList.isNullOrEmpty()) {
                    val areas = StringBuilder("")
                    item.areaList?.forEach {
                        areas.append("$it、")
                    }
                    if (areas.isNotEmpty()) {
                        if (spanBuilder.toString().isNotEmpty()) {
                            spanBuilder.append(" | ")
                            spanBuilder.setColor(color_dd)
                            // The last character is dropped to remove the trailing "、"; for
                            // example, ["A","B"] builds "A、B、" and shows "A、B".
                            spanBuilder.append("服务范围" + areas.substring(0, areas.length - 1))
                        } else {
                            spanBuilder.append("服务范围" + areas.substring(0, areas.length - 1))
                        }
                    }
                }
                spanBuilder.into(helper.getView<TextView>(R.id.tv_des))
                val recycler: RecyclerView? = helper.getViewOrNull<RecyclerView>(R.id.recycler)
                val clickView = helper.getViewOrNull<View>(R.id.view_click)

                val covers = item.shopCaseCovers
                // With no covers, both the strip and its click overlay are hidden and no listeners
                // or footer are set up.
                if (covers.isNullOrEmpty()) {
                    recycler?.isVisible = false
                    clickView?.isVisible = false
                    return
                }
                // At most 5 covers are shown; for example, 8 covers show the first 5.
                val pickCaseCovers = if (covers.size > 5) covers.subList(0, 5) else covers
                recycler?.isVisible = true
                clickView?.isVisible = true
                val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                recycler?.layoutManager = layoutManager
                /********** 拿到 adapter **********/
                val imageAdapter = object : BaseQuickAdapter<DesignerFreeEntity.ShopCaseCover, BaseViewHolder>(R.layout.item_find_designer_image) {
                    override fun convert(holder: BaseViewHolder, item1: DesignerFreeEntity.ShopCaseCover) {
                        holder.getViewOrNull<JiaSimpleDraweeView>(R.id.img)?.setImageUrl(item1.cover_url)
                    }
                }
                recycler?.adapter = imageAdapter
                imageAdapter.setList(pickCaseCovers)
                clickView?.setOnClickListener {
                    // The data index is the holder position minus fragment.sortType; the tracked
                    // position and the opened link both use that same index.
                    val designer = this.data?.get(helper.adapterPosition - fragment.sortType)
                    fragment.tracker.track("designer_free_item_click", fragment.pageName, ObjectInfo().putObjectId("${designer!!.user_id}").putPosition((helper.adapterPosition - fragment.sortType).toString()))
                    Router.openUrl(context, designer?.link)
                }

                imageAdapter.setOnItemClickListener { _, _, _ ->
                    val designer = this.data?.get(helper.adapterPosition - fragment.sortType)
                    fragment.tracker.track("designer_free_item_click", fragment.pageName, ObjectInfo().putObjectId("${designer!!.user_id}").putPosition((helper.adapterPosition - fragment.sortType).toString()))
                    Router.openUrl(context, designer?.link)
                }
                recycler?.clearOnScrollListeners()
                // Exactly 5 after the cap means the designer had at least 5 covers.
                if (pickCaseCovers.size == 5) {
                    val footerView = LayoutInflater.from(context).inflate(R.layout.item_designer_footer_view, null, false)
                    // Existing footers are cleared first so a rebound holder ends up with exactly
                    // one.
                    imageAdapter.removeAllFooterView()
                    imageAdapter.addFooterView(footerView, 0, LinearLayout.HORIZONTAL)
                    var scrolled = false
                    recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // Only the latest horizontal delta counts, so a final move to the left
                            // blocks the open below.
                            scrolled = dx > 0
                        }

                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if ((imageAdapter.data.size < 5)) {
                                return
                            }
                            // This fires only when scrolling has stopped and the last item,
                            // counted by the layout manager, is fully visible.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                                if (scrolled) {
                                    // pendingRefresh lets only one end-of-list scroll open a
                                    // page while it stays true.
                                    if (!fragment.pendingRefresh) {
                                        fragment.pendingRefresh = true
                                        val designer = data?.get(helper.adapterPosition - fragment.sortType)
                                        fragment.tracker.track("designer_free_item_scroll", fragment.pageName, ObjectInfo().putObjectId("${designer!!.user_id}").putPosition((helper.adapterPosition - fragment.sortType).toString()))
                                        Router.openUrl(context, designer?.link)
                                    }
                                    // The list is pushed back 25dp after any rightward arrival at
                                    // the end, even when no page was opened, so the last item (the
                                    // footer when present) does not stay fully visible.
                                    recycler.smoothScrollBy(-scrollOffset, 0)
                                }
                            }
                        }
                    })
                } else {
                    imageAdapter.removeAllFooterView()
                }
            }
        }
    }
}
