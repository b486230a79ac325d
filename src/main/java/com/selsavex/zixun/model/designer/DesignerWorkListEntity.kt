package com.selsavex.zixun.model.designer

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.BaseListEntity

class DesignerWorkListEntity : BaseListEntity() {

    /**
     * The "records" array reuses DesignerDetailEntity.DesignerCaseItem, so its JSON shape must
     * match that type.
     */
    @SerializedName("records")
    var designerList: ArrayList<DesignerDetailEntity.DesignerCaseItem>? = null
}
