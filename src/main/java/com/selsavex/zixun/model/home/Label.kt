package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName

/**
 * name is read from "label_name", not "name".
 */
data class Label(@SerializedName("id")
                 val id: Int,
                 @SerializedName("label_name")
                 val name: String)
