/*
 * Kotlin helpers that write tracking fields into an ObjectInfo under fixed keys and read them back
 * as typed properties. A field is written either directly with putValue or through ViewUtils. The
 * put* functions return the same object through apply, so calls chain, as in
 * info.putCategory(c).putLink(l).
 */
package com.selsavex.zixun

import android.content.Context
import com.segment.analytics.ObjectInfo

/*
 * The fields of a tracked event that the picture, case and decoration-list screens set, and the
 * link opening they call on a context.
 */

fun ObjectInfo.putCategory(category: String?): ObjectInfo = apply { putValue("category", category) }

fun ObjectInfo.putLink(link: String?): ObjectInfo = apply { putValue("link", link) }

fun ObjectInfo.putObjectName(name: String?): ObjectInfo = apply { ViewUtils.putObjectName(this, name) }

/**
 * A plain function rather than an extension, so Java and Kotlin both call it as setItemName(info,
 * name).
 */
fun setItemName(info: ObjectInfo, name: String?) {
    info.putValue("item_name", name)
}

/** The entry or screen the tracked object was reached from. */
var ObjectInfo.source: String?
    get() = get("source") as? String
    set(value) {
        // The getters use as?, so a missing key or a value that is not a String reads as null.
        putValue("source", value)
    }

/** The title of the tracked object. */
var ObjectInfo.title: String?
    get() = get("title") as? String
    set(value) {
        putValue("title", value)
    }

/** The name of the tracked label or entry. */
var ObjectInfo.name: String?
    get() = get("name") as? String
    set(value) {
        putValue("name", value)
    }

/** The tracked object's place in its list. */
var ObjectInfo.index: String?
    get() = get("index") as? String
    set(value) {
        // Written through ViewUtils.putIndex, while the getter reads the "index" key directly, so
        // a read only sees what that helper stores there as a String.
        ViewUtils.putIndex(this, value)
    }

/** Opens the app link or web address on this context; false when nothing could show it. */
fun Context.openActivity(url: String?): Boolean = LinkOpener.open(this, url)
