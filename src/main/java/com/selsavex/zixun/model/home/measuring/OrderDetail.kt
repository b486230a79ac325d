package com.selsavex.zixun.model.home.measuring

/**
 * Keeps payload spelling for every field. The three wrapped types, Int and Boolean are nullable,
 * so callers must handle null for measure_status_code and show_apply_button.
 */
class OrderDetail(var order_id: String? = null,
                  var shop_detail: ShopDetail? = null,
                  var measure_date: String? = null,
                  var measure_status: String? = null,
                  var measure_status_code: Int? = null,
                  var offer_url: String? = null,
                  var measure_report_url: String? = null,
                  var shop_url: String? = null,
                  var design_url: String? = null,
                  var designer: Designer? = null,
                  var customer_id: String? = null,
                  var show_apply_button: Boolean? = null,
                  var apply_qjb_status: String? = null,
                  var audit_comment: String? = null)
