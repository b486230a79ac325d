package com.selsavex.zixun.ui.cases

import com.quavavo.o2o.R

/**
 * Supplies the drawable resource id for the count background on each invoke.
 */
object NCaseDetailActivityMCountBgResIdClosure2 : Function0<Int> {

	override fun invoke(): Int = R.drawable.bg_bottom_btn_corner30
}
