package com.selsavex.zixun.ui.special

import com.selsavex.zixun.ui.special.adapter.SpecialDetailListAdapter2
import com.quavavo.o2o.R

/**
 * Each invocation builds a new adapter that uses the second section footer layout.
 */
object SpecialDetailActivity2MAdapterClosure2: () -> SpecialDetailListAdapter2 {
    override fun invoke(): SpecialDetailListAdapter2 {
        return SpecialDetailListAdapter2(R.layout.list_row_special_detail_section_footer_item2)
    }
}
