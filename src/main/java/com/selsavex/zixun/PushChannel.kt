/*
 * Java callers reach the extension as PushChannel.putChannel(info, channel). It returns the same
 * object, so calls can be chained.
 */
@file:JvmName("PushChannel")

package com.selsavex.zixun

import com.segment.analytics.ObjectInfo

/** Puts the push channel (vendor) a message came through into a tracked event's fields. */
fun ObjectInfo.putChannel(channel: String?): ObjectInfo {
    ViewUtils.putPushChannel(this, channel)
    return this
}
