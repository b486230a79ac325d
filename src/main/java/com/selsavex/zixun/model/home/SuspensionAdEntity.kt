package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Either list stays null when its key is missing from the response, so callers must check both.
 */
class SuspensionAdEntity(@SerializedName("hover_up_icon_list") val hoverUpIconList: ArrayList<BannerAdEntity.BannerBean>? = null,
                         @SerializedName("hover_down_icon_list") val hoverDownIconList: ArrayList<BannerAdEntity.BannerBean>? = null
) : BaseEntity()
