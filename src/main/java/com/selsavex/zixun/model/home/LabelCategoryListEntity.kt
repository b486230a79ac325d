package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * result is read from "label_category_list", and stays null if that key is missing.
 */
class LabelCategoryListEntity(@SerializedName("label_category_list")
                              var result: List<LabelCategory>? = null): BaseEntity()
