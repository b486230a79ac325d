package com.selsavex.zixun.ui.special

import com.selsavex.zixun.ui.special.adapter.SpecialDetailListAdapter
import com.quavavo.o2o.R

/**
 * Each invocation builds a new adapter that uses the section footer layout passed to its
 * constructor.
 */
object SpecialDetailActivityMAdapterClosure2: () -> SpecialDetailListAdapter {
    override fun invoke(): SpecialDetailListAdapter {
        return SpecialDetailListAdapter(R.layout.list_row_special_detail_section_footer_item)
    }
}
