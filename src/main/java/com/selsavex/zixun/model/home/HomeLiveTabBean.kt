package com.selsavex.zixun.model.home

/**
 * name defaults to empty but may still be null when passed explicitly.
 */
class HomeLiveTabBean(val name: String? = "", val type: Int = 0)
