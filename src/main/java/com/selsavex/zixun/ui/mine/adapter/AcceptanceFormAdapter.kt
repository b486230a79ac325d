package com.selsavex.zixun.ui.mine.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.selsavex.zixun.ElectronicGroupNode
import com.selsavex.zixun.ElectronicItemNode
import com.selsavex.zixun.FirstLevelProvider
import com.selsavex.zixun.SecondLevelProvider
import com.quavavo.o2o.R

class AcceptanceFormAdapter :
    BaseNodeAdapter() {
    init {
        // Provider type ids 1 and 2 must match the values getItemType returns.
        addNodeProvider(FirstLevelProvider(1, R.layout.item_acceptance_form_first))
        addNodeProvider(
            SecondLevelProvider(
                2,
                R.layout.item_acceptance_form_second
            )
        )
    }

    /**
     * Group nodes map to 1 and item nodes to 2. Any other node gets -1, which no provider is
     * registered for.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is ElectronicGroupNode -> 1
            is ElectronicItemNode -> 2
            else -> -1
        }
    }
}
