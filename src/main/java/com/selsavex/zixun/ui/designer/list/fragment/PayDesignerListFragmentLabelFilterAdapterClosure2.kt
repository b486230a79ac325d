package com.selsavex.zixun.ui.designer.list.fragment

/**
 * Deferred factory, so the adapter is built only when first invoked, with the fragment already
 * available.
 */
class PayDesignerListFragmentLabelFilterAdapterClosure2(private val fragment: PayDesignerListFragment) : () -> LabelFilterAdapter {
    override fun invoke(): LabelFilterAdapter = LabelFilterAdapter(fragment, com.quavavo.o2o.R.layout.item_designer_filter_label)
}
