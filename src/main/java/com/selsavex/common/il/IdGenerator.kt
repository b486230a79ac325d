@file:JvmName("ILRequestKt")

package com.selsavex.common.il

import java.util.concurrent.atomic.AtomicInteger

/**
 * Get thread-safe atomic counter for request.
 *
 * @return [AtomicInteger]
 */
fun getIDG(): AtomicInteger {
    // Every caller shares one counter, so tag ids stay unique across the process.
    return IDG
}

/**
 * Generator of request tag id
 */
private val IDG = AtomicInteger(0)
