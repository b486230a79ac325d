package com.selsavex.zixun.ui.zx

import com.quavavo.o2o.R

class ZxTabFragmentFilterAdapterClosure2(val zxTabFragment: ZxTabFragment) : () -> FilterAdapter {
    override fun invoke(): FilterAdapter {
        // Builds the section-header filter adapter with no initial data; the closure itself is
        // passed so rows can reach the fragment.
        return FilterAdapter(this,
            R.layout.list_row_zx_filter_header_section_layout,null)
    }
}
