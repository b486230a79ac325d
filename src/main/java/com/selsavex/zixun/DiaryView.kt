package com.selsavex.zixun

import com.selsavex.zixun.model.zx.DairyListBean

/**
 * The decoration diary list: it names the page it wants (the city's diaries unless the screen adds
 * more) and shows what arrives.
 */
interface DiaryView : BaseView2 {

    fun getParams(): HashMap<Any, Any>? = hashMapOf("city" to UserManager.getCityCode())

    fun onDataLoaded(dataList: ArrayList<DairyListBean>?)

    fun onLoadFailed(e: Error)
}
