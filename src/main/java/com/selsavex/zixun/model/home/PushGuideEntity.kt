package com.selsavex.zixun.model.home

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class PushGuideEntity : BaseEntity() {

    @SerializedName("push_guide_status")
    var pushGuideStatus: Int = 0

    /**
     * Known values of pushGuideStatus; 0 is also the default when the field is absent.
     */
    companion object {
        const val STATUS_DO_NOTHING = 0
        const val STATUS_TO_OPEN = 1
    }

}
