package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName

data class LabelCategory(    @SerializedName("id")
                             val id: Int,
                             @SerializedName("name")
                             val name: String,
                             @SerializedName("category_name")
                             val categoryName: String,
                             @SerializedName("label_list")
                             val labelList: List<Label>,
                             var tempShowName: String? = null,
                             var showName: String? = null)
