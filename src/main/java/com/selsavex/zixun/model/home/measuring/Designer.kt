package com.selsavex.zixun.model.home.measuring

/**
 * Every field is nullable with a null default, so a missing key simply leaves that field null.
 */
class Designer(var designer_link: String? = null,
               var designer_name: String? = null,
               var designer_phone: String? = null,
               var designer_uid: String? = null)
