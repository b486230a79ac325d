package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class AdPopupEntity2 : BaseEntity() {
    /**
     * Gson converts the JSON object's string keys to Int for this map.
     */
    @SerializedName("event_ad_map")
    var eventAdMap: Map<Int, AdPopupEntity>? = null
        private set
}
