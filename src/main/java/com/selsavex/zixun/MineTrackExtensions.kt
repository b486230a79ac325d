/*
 * Helpers that put the mine pages' tracking fields on an ObjectInfo; the extension returns the
 * info, so calls can be chained.
 */
package com.selsavex.zixun

import com.segment.analytics.ObjectInfo

// The tracking fields the "mine" pages add to an event's ObjectInfo.

fun ObjectInfo.putServiceType(serviceType: String?): ObjectInfo = putValue("service_type", serviceType)

fun addPosition(info: ObjectInfo, position: String?) = ViewUtils.putPosition(info, position)

fun addNickname(info: ObjectInfo, nickname: String?) {
    info.putValue("nickname", nickname)
}
