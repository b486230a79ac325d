package com.selsavex.zixun.model.home.measuring

/**
 * All fields default to null so an empty constructor works for deserialization. Property names
 * keep the payload's snake_case spelling, including service_Link and houser_type, so renaming one
 * silently loses that value. Lists may be null rather than empty.
 */
class DetailEntity(var address: String? = null,
                   var house_space: String? = null,
                   var houser_type: String? = null,
                   var housing_projects: String? = null,
                   var need_id: String? = null,
                   var order_details: List<OrderDetail>? = null,
                   var service_Link: String? = null,
                   var submit_code: Int? = null,
                   var type_submit: String? = null,
                   var decorate_style: String? = null,
                   var pdf_link: String? = null,
                   var earliest_date: String? = null,
                   var last_measure_date: String? = null,
                   var area_flag: String? = null,
                   var remind_infos: List<RemindInfo>? = null,
                   var quote_tip: QuoteTip? = null)
