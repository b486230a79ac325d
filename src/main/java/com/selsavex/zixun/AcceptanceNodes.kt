/*
 * Node types and row providers for a two-level expandable acceptance list. Group nodes own item
 * nodes, and each provider binds one node type into the layout it was built with, under the view
 * type it was built with. Each provider casts its node without a check, so it must be registered
 * only for its own node type, or convert throws ClassCastException.
 */
package com.selsavex.zixun

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavavo.o2o.R

/** A group of the acceptance report: its name, and its checked items below it while expanded. */
class ElectronicGroupNode(private val items: MutableList<BaseNode?>?, val groupName: String?) : BaseExpandNode() {
    /**
     * Null entries are dropped and a fresh list is built on every call, so changes to the returned
     * list never reach items; a null items gives null.
     */
    override fun getChildNode(): MutableList<BaseNode>? = items?.filterNotNull()?.toMutableList()
}

/** One checked item of the acceptance report: its name and its result. */
class ElectronicItemNode(private val items: MutableList<BaseNode>?, val itemName: String?, val result: String?) : BaseNode() {
    override fun getChildNode(): MutableList<BaseNode>? = items
}

/** Shows a report group's name. */
class FirstLevelProvider(private val viewType: Int, private val layout: Int) : BaseNodeProvider() {
    override fun getItemViewType() = viewType

    override fun getLayoutId() = layout

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.tv_group_name, (item as ElectronicGroupNode).groupName)
    }
}

/** Shows a checked item's name and result. */
class SecondLevelProvider(private val viewType: Int, private val layout: Int) : BaseNodeProvider() {
    override fun getItemViewType() = viewType

    override fun getLayoutId() = layout

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as ElectronicItemNode
        helper.setText(R.id.tv_item_name, node.itemName)
        helper.setText(R.id.tv_result, node.result)
    }
}
