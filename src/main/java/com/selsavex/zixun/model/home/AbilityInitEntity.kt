package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class AbilityInitEntity : BaseEntity() {

    /**
     * Filled by Gson from the "result" key; stays null when the response carries no result object.
     */
    @SerializedName("result")
    var result: ABTestBean? = null
        private set

    class ABTestBean {
        /**
         * The key is spelled "spilt_map", not "split_map"; renaming it breaks the JSON mapping.
         */
        @SerializedName("spilt_map")
        var spiltMap: SpiltMapBean? = null
            private set

        @SerializedName("visitor_id")
        val visitorId: String = ""
    }

    /**
     * Every variant field is nullable, since any test key may be absent from the split map.
     */
    data class SpiltMapBean(
            @SerializedName("app_index")
            var appIndex: String?,//闪屏广告
            @SerializedName("ability_test")
            val abilityTest: String?,//首页ab
            @SerializedName("decoration_test")
            var decorationTest: String?,//装修专题
            @SerializedName("app_index_v2")
            var appIndexV2: String?,
            @SerializedName("app_index_v3")
            var appIndexV3: String?,
            @SerializedName("decoration_list")
            var decorationList: String?)
}
