/*
 * The screen side of SiteFilterPresenter, which hands it the area tags.
 */
package com.selsavex.zixun.ui.zx.presenter

import com.selsavex.zixun.BaseView2
import com.selsavex.zixun.model.zx.Tag

/**
 * The construction sites tab: it names its city and shows the areas the sites can be filtered by.
 */
interface SiteFilterView : BaseView2 {

    fun showFilterData(list: List<Tag>?)
}
