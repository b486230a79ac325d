package com.selsavex.zixun.model.home.zx

import com.selsavex.zixun.model.BaseEntity

class CompanyRankIconEntity : BaseEntity() {

    var result: ResultBean? = null
        private set

    /**
     * Address defaults to an empty string when the field is absent.
     */
    data class ResultBean(

            val address: String = ""
    )
}
