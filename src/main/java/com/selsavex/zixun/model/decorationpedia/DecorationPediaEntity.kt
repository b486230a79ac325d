package com.selsavex.zixun.model.decorationpedia

import com.selsavex.zixun.model.BaseEntity

/**
 * result is nullable, so callers must check it before reading the bean.
 */
class DecorationPediaEntity(val result: DecorationPediaBean?) : BaseEntity()
