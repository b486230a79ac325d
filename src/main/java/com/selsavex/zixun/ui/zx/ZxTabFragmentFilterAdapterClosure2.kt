package com.selsavex.zixun.ui.zx

import com.quavavo.o2o.R

class ZxTabFragmentFilterAdapterClosure2(val zxTabFragment: ZxTabFragment) : () -> ZxTabFragmentFilterAdapterClosure2x1 {
    override fun invoke(): ZxTabFragmentFilterAdapterClosure2x1 {
        // Builds the section-header filter adapter with no initial data; the closure itself is
        // passed so rows can reach the fragment.
        return ZxTabFragmentFilterAdapterClosure2x1(this,
            R.layout.list_row_zx_filter_header_section_layout,null)
    }
}
