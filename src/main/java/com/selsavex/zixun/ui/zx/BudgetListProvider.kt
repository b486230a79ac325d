package com.selsavex.zixun.ui.zx

import com.selsavex.zixun.model.zx.ZxFilterMultiEntity

/**
 * Every call returns a new, empty mutable list.
 */
object BudgetListProvider: () -> MutableList<ZxFilterMultiEntity<*>> {

    override fun invoke(): MutableList<ZxFilterMultiEntity<*>> = mutableListOf()

}
