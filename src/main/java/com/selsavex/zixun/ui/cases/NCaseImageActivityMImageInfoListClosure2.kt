package com.selsavex.zixun.ui.cases

import com.selsavex.zixun.model.cases.NCaseDetailBean

object NCaseImageActivityMImageInfoListClosure2 : Function0<MutableList<NCaseDetailBean.ImageInfo>> {

	override fun invoke(): MutableList<NCaseDetailBean.ImageInfo> = arrayListOf<NCaseDetailBean.ImageInfo>()
}
