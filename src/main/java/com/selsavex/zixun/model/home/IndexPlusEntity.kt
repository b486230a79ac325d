package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class IndexPlusEntity : BaseEntity() {

    /**
     * records is null, not empty, when the key is absent.
     */
    val records: List<PlusBean>? = null

    /**
     * keyWord is read from "title_key". hasRed and needLogin are non-null Booleans.
     */
    data class PlusBean(
            val id: Int?,
            val title: String?,
            @SerializedName("image_url")
            val imageUrl: String?,
            val address: String?,
            @SerializedName("has_red")
            val hasRed: Boolean,
            @SerializedName("need_login")
            val needLogin: Boolean,
            @SerializedName("title_key")
            val keyWord: String?
    )

}
