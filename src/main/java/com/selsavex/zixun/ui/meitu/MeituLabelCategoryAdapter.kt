package com.selsavex.zixun.ui.meitu

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.quavavo.o2o.R

class MeituLabelCategoryAdapter (
        private val track: Tracker,
        pageId: String,
        scheme: String,
        list: MutableList<LabelCategoryBean>?,
        val onLabelSelected: ((Int, LabelBean) -> Unit)?,
        val onLabelFilter: ((Int, Int) -> Boolean)?) : BaseQuickAdapter<LabelCategoryBean, BaseViewHolder>(R.layout.item_home_case_label_category2, list) {

    override fun convert(helper: BaseViewHolder, item: LabelCategoryBean) {
        helper.setText(R.id.cate_title, item.name)
        val itemsView = helper.getView<RecyclerView>(R.id.filter_items)
        // The 4-column grid and its spacing are set once per row view; the count check stops
        // spacing from doubling on rebind.
        if (itemsView.layoutManager == null) {
            val manager = GridLayoutManager(context, 4)
            itemsView.layoutManager = manager
            if (itemsView.itemDecorationCount == 0) {
                val spacing = GridSpacingDecoration(context.resources, 4, R.dimen.dp10, false)
                itemsView.addItemDecoration(spacing)
            }
        }

        // Each bind makes a new inner adapter, keyed by the category id narrowed to Int.
        val adapter = MeituLabelAdapter(item.id.toInt(), item.labelList, onLabelFilter)
        itemsView.adapter = adapter
        adapter.setOnItemClickListener(OnItemClickListener { adp, view, position ->
            item.tempShowName = if (position == 0) "" else item.labelList[position].labelName
            onLabelSelected?.invoke(item.id.toInt(), item.labelList[position])
            // Redraws the inner grid so the new selection shows.
            adp.notifyDataSetChanged()
        })

    }
}
