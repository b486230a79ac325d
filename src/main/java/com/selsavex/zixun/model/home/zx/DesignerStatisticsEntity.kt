package com.selsavex.zixun.model.home.zx

/**
 * Every field is nullable, so callers must handle any field missing from the response.
 */
data class DesignerStatisticsEntity(var build_link: String?,
                                    var code: String?,
                                    var designer_link: String?,
                                    var msg: String?,
                                    var result: Result?,
                                    var success: Boolean?)
