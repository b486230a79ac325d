/*
 * Top-level and extension helpers that forward to ViewUtils, Toast and ContextCompat. They convert
 * dp, show short toasts, set list row images and selected states, and fill tracked event fields.
 * Many set functions are aliases of the put functions and return the same ObjectInfo, so calls can
 * be chained. The @JvmName annotations give the Java side distinct names where two Kotlin
 * functions would compile to the same signature.
 */
package com.selsavex.zixun

import android.content.Context
import android.widget.RatingBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.segment.analytics.ObjectInfo

/*
 * The small helpers the screens call as functions of their receivers: sizes in dp, a toast, a
 * list row's image or state, and the fields of a tracked event (the keys ViewUtils puts).
 */

fun dp(value: Number): Float = ViewUtils.dp(value.toFloat())

/**
 * Without this name, the extension would compile to dp2px(Number), clashing with the top-level
 * dp2px below. toInt truncates, so 10.7 px becomes 10.
 */
@JvmName("dp2pxOf")
fun Number.dp2px(): Int = ViewUtils.dp(toFloat()).toInt()

/**
 * Returns a Float like dp, without rounding.
 */
fun dp2px(value: Number): Float = ViewUtils.dp(value.toFloat())

/**
 * Always a short toast on the given context.
 */
fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

/**
 * Uses the application context, so it works without a screen.
 */
fun showToast(text: String) = showToast(MyApp.getAppContext(), text)

/**
 * Loads the image at url into the row's view through ViewUtils.setImageUrl.
 */
fun loadImage(holder: BaseViewHolder, viewId: Int, url: String?) = ViewUtils.setImageUrl(holder, viewId, url)

/**
 * Renamed for Java because it has the same JVM signature as the BaseViewHolder.loadImage extension
 * below.
 */
@JvmName("loadImageSized")
fun loadImage(holder: BaseViewHolder, viewId: Int, url: String?, width: Int, height: Int) =
    ViewUtils.setImageUrlWithSize(holder, viewId, url, width, height)

fun BaseViewHolder.loadImage(viewId: Int, url: String?, width: Int, height: Int) =
    ViewUtils.setImageUrlWithSize(this, viewId, url, width, height)

fun BaseViewHolder.putImage(viewId: Int, url: String?) = ViewUtils.setImageUrl(this, viewId, url)

/**
 * Sets the view's selected state, letting state-list drawables switch, and returns the holder for
 * chaining.
 */
fun BaseViewHolder.setSelected(viewId: Int, selected: Boolean): BaseViewHolder {
    getView<android.view.View>(viewId).isSelected = selected
    return this
}

/** The star drawable of a rating bar's progress (the filled stars). */
fun RatingBar.setRatingStarDrawable(drawableRes: Int) {
    // Replaces the whole progress drawable with the resource, looked up on the bar's own context.
    progressDrawable = ContextCompat.getDrawable(context, drawableRes)
}

/**
 * apply returns this same ObjectInfo after ViewUtils has put the title.
 */
fun ObjectInfo.putTitle(title: String?): ObjectInfo = apply { ViewUtils.putTitle(this, title) }

fun ObjectInfo.setTitle(title: String?): ObjectInfo = putTitle(title)

fun ObjectInfo.setContentTitle(title: String?): ObjectInfo = putTitle(title)

fun ObjectInfo.putPosition(position: String?): ObjectInfo = apply { ViewUtils.putPosition(this, position) }

fun ObjectInfo.setPosition(position: String?): ObjectInfo = putPosition(position)

fun ObjectInfo.putIndex(index: String?): ObjectInfo = apply { ViewUtils.putIndex(this, index) }

fun ObjectInfo.setIndex(index: String?): ObjectInfo = putIndex(index)

fun ObjectInfo.putAppIndex(appIndex: String?): ObjectInfo = apply { ViewUtils.putAppIndex(this, appIndex) }

fun ObjectInfo.setAppIndex(appIndex: String?): ObjectInfo = putAppIndex(appIndex)

/**
 * Despite its name, this puts the value as the app index.
 */
fun ObjectInfo.setCategory(appIndex: String?): ObjectInfo = putAppIndex(appIndex)

fun ObjectInfo.putPageId(pageId: String?): ObjectInfo = apply { ViewUtils.setPageId(this, pageId) }

fun ObjectInfo.putName(name: String?): ObjectInfo = apply { ViewUtils.putName(this, name) }

fun ObjectInfo.setName(name: String?): ObjectInfo = putName(name)

fun ObjectInfo.setObjectName(name: String?): ObjectInfo = putName(name)

/**
 * The only field put directly under its key, label_name, rather than through ViewUtils.
 */
fun ObjectInfo.putLabelName(name: String?): ObjectInfo = apply { put("label_name", name) }

fun ObjectInfo.putPageScheme(scheme: String?): ObjectInfo = apply { ViewUtils.putScheme(this, scheme) }

fun ObjectInfo.setScheme(scheme: String?): ObjectInfo = putPageScheme(scheme)

/**
 * Renamed for Java since it compiles to the same signature as showToast(Context, String) above.
 */
@JvmName("showToastOn")
fun Context.showToast(text: String) = showToast(this, text)

/** A task row's button: selected once the task is done, plain while it still has steps to do. */
fun BaseViewHolder.setTaskButtonState(viewId: Int, unfinished: Boolean): BaseViewHolder = setSelected(viewId, !unfinished)
