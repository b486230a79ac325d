/*
 * Each call makes a new MainScope on the main dispatcher, which the caller owns and must cancel.
 */
package com.selsavex.zixun

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** Coroutine scopes of the screens: work on the main thread, cancelled with the screen. */
object ScopeUtils {
    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()
}
