package com.selsavex.zixun.model.home.measuring

/**
 * 提示重要事项
 */
data class RemindInfo(var detail: String? = null,
                      var prompt: String? = null,
                      var link: String? = null)
