package com.selsavex.zixun.model.home

import com.selsavex.zixun.model.BaseEntity

/**
 * result stays null when the response has no "result" key.
 */
class IndexLabelEntity(var result: MutableList<String>? = null) : BaseEntity()
