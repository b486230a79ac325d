package com.selsavex.zixun.ui.zx

import com.quavavo.o2o.R

class DistrictAdapterProvider constructor(val fragment: ZxTabFragment) : () -> DistrictFilterAdapter {

    override fun invoke(): DistrictFilterAdapter {
        // Each call builds a new adapter bound to this provider, through which it reaches the
        // fragment.
        return DistrictFilterAdapter(this, R.layout.item_zzx_filter_district)
    }

}
