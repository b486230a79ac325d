package com.selsavex.zixun.model.home.measuring

import com.selsavex.zixun.model.BaseEntity

/**
 * Wraps the detail payload; result stays null when the response carries no result object.
 */
class HouseReportDetailEntity(var result: DetailEntity? = null) : BaseEntity()
