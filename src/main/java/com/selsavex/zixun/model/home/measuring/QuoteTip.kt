package com.selsavex.zixun.model.home.measuring

/**
 * 报价单提示
 */
data class QuoteTip(var title: String? = null,
                    var link: String? = null)
