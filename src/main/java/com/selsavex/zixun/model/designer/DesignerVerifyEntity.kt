package com.selsavex.zixun.model.designer

import com.selsavex.zixun.model.BaseEntity

class DesignerVerifyEntity : BaseEntity() {
    /**
     * Defaults to 0 when the response carries no result; it may still be set to null.
     */
    var result: Int? = 0
}
