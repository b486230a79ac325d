/*
 * A list implementing this gets a city-only body unless it overrides getParams, and receives the
 * outcome of DiaryPresenter's request.
 */
package com.selsavex.zixun

import com.selsavex.zixun.model.zx.DairyListBean

/**
 * The decoration-diary list of the decoration home: the request body of its pages (the city by
 * default; the list adds the page) and the pages or failure that come back.
 */
interface DiaryView {

    /**
     * No city yet sends an empty string, not a missing key.
     */
    fun getParams(): HashMap<Any, Any>? = hashMapOf("city" to (UserManager.getCity() ?: ""))

    fun onDataLoaded(dataList: ArrayList<DairyListBean>?)

    fun onLoadFailed(e: Error)
}
