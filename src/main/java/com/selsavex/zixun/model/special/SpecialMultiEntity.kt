package com.selsavex.zixun.model.special

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selsavex.common.recycler.adapter.AbsSectionMultiEntity

class SpecialMultiEntity<T> : AbsSectionMultiEntity<T>, MultiItemEntity {

    /**
     * Every constructor overwrites this value, so getItemType returns the itemType passed at
     * construction.
     */
    private var itemType = -1

    constructor(isHeader: Boolean, header: String, itemType: Int) : super(isHeader, header) {
        this.itemType = itemType
    }

    constructor(isHeader: Boolean, itemType: Int) : super(isHeader) {
        this.itemType = itemType
    }

    constructor(t: T, itemType: Int) : super(t) {
        this.itemType = itemType
    }

    /**
     * A MultiItemEntity's item type is what a multi-type adapter uses to choose the view for each
     * row.
     */
    override fun getItemType(): Int {
        return itemType
    }
}
