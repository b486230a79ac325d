package com.selsavex.zixun.model.live

/**
 * Only headUrl is nullable. user defaults to true.
 */
class TipBean(var userId: String = "",
              var userName: String = "",
              var headUrl: String? = "",
              var tip: String = "",
              var user: Boolean = true)
