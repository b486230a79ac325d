package com.selsavex.zixun.model.live

import com.selsavex.zixun.model.BaseEntity

/**
 * result defaults to an empty string when the JSON omits it.
 */
class LiveFilterEntity(var result: String = "") : BaseEntity()
