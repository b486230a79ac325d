package com.selsavex.zixun.ui.home.measuring

import com.quavavo.o2o.R

/**
 * Factory that makes a new tips adapter with the designer detail row layout on every call.
 */
object HouseReportDetailActivityMTipsAdapterClosure2 : Function0<DesignerTipsAdapter> {
    override fun invoke(): DesignerTipsAdapter = DesignerTipsAdapter(R.layout.item_tips_designer_detail)
}
