package com.selsavex.zixun.model.measurehouse

import com.selsavex.zixun.model.BaseEntity

/**
 * The server payload sits in result, which stays null when the response carries none.
 */
class MeasureHouseEntity(

        var result: MeasureHouseBean? = null

) : BaseEntity()
