/*
 * A function object that returns a new DesignerListAdapter, tied to the fragment it was given,
 * each time it is invoked.
 */
package com.selsavex.zixun.ui.designer.list.fragment

/**
 * Deferred factory of the paid designer list adapter, built when the fragment first uses it.
 */
class PayDesignerListFragmentMAdapterClosure2(private val fragment: PayDesignerListFragment) : () -> DesignerListAdapter {
    override fun invoke(): DesignerListAdapter = DesignerListAdapter(fragment)
}
