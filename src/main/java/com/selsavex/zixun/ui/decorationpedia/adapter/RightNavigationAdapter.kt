package com.selsavex.zixun.ui.decorationpedia.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.model.decorationpedia.DecorationPediaBean
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class RightNavigationAdapter(val track: Tracker, val pageId: String) : BaseQuickAdapter<DecorationPediaBean.CyclopediaTier, BaseViewHolder>(R.layout.item_decoration_pedia_right1) {


    override fun convert(holder: BaseViewHolder, item: DecorationPediaBean.CyclopediaTier) {
        holder.setText(R.id.tv_name, item.title)
        // A new grid adapter and click listener are built on every bind, so a recycled row never
        // keeps the previous item's list.
        holder.getView<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(this@RightNavigationAdapter.context, 3)
            val adapter = RightNavigationAdapter2()
            this.adapter = adapter
            adapter.setNewInstance(item.cyclopedia_info_list)
            // The tracking event is sent before the link opens; both use the item at the clicked
            // position in the inner grid.
            adapter.setOnItemClickListener { _, _, position ->
                val info = adapter.getItem(position)
                track.track("decoration_bake_item_click", pageId, ObjectInfo().also {
                    ObjectInfoUtil.putTitle(it, info.title)
                }.putObjectId(info.id.toString()))
                Router.open(this@RightNavigationAdapter.context, info.link)
            }
        }
        holder.setVisible(R.id.line, item.showLine)
        val lp = holder.getView<View>(R.id.line).layoutParams as LinearLayout.LayoutParams
        // The last section gets a bottom margin of two thirds of the screen height. For a
        // 2000px-tall screen that is 1320px, which lets the final section scroll up to the top.
        if (item.isLast) {
            holder.setVisible(R.id.line, false)
            lp.topMargin = ScreenUtils2.dp(0f)
            lp.bottomMargin = (ScreenUtils2.getScreenHeight() * 0.66).toInt()
        } else {
            // The margins follow showLine: 23dp above and 10dp below when the line shows, 7dp on
            // both sides when it is hidden.
            if (item.showLine) {
                lp.topMargin = ScreenUtils2.dp(23f)
                lp.bottomMargin = ScreenUtils2.dp(10f)
            } else {
                lp.topMargin = ScreenUtils2.dp(7f)
                lp.bottomMargin = ScreenUtils2.dp(7f)
            }
        }
    }
}
