package com.selsavex.zixun.ui.designer.list.fragment

/**
 * Deferred factory for the list adapter shared by the price and designer filters.
 */
class PayDesignerListFragmentListVerticalAdapterClosure2(private val fragment: PayDesignerListFragment) : () -> ListVerticalAdapter {
    override fun invoke(): ListVerticalAdapter = ListVerticalAdapter(fragment, com.quavavo.o2o.R.layout.item_designer_filter_list)
}
