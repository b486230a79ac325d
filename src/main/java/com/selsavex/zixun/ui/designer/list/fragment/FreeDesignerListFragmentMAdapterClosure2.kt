package com.selsavex.zixun.ui.designer.list.fragment

import com.quavavo.o2o.R

class FreeDesignerListFragmentMAdapterClosure2(internal val fragment: FreeDesignerListFragment) : Function0<FreeDesignerAdapter> {
    override fun invoke(): FreeDesignerAdapter {

        // Each call builds a new adapter with the free-designer row layout.
        return FreeDesignerAdapter(this, R.layout.item_find_designer_list_free)
    }
}
