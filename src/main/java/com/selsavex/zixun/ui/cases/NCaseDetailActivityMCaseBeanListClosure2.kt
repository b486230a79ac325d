package com.selsavex.zixun.ui.cases

import com.selsavex.zixun.model.cases.NCaseDetailBean

/**
 * Each invoke returns a new empty ArrayList, so callers never share one list.
 */
object NCaseDetailActivityMCaseBeanListClosure2 : Function0<MutableList<NCaseDetailBean>> {

	override fun invoke(): MutableList<NCaseDetailBean> = arrayListOf<NCaseDetailBean>()
}
