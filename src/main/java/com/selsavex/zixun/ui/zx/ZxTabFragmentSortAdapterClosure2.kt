package com.selsavex.zixun.ui.zx

import com.quavavo.o2o.R

/**
 * Factory for the sort adapter, passing itself so rows can compare against the fragment's selected
 * sort.
 */
class ZxTabFragmentSortAdapterClosure2(val zxTabFragment: ZxTabFragment) : () -> SortAdapter {
    override fun invoke(): SortAdapter {
        return SortAdapter(this,R.layout.list_row_zx_sort_item_layout)
    }
}
