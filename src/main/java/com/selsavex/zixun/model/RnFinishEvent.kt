package com.selsavex.zixun.model

/**
 * Carries only the route name; it may be null.
 */
class RnFinishEvent(var routeName: String?)
