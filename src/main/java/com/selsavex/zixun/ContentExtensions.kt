/*
 * Kotlin helpers for content-list rows: converting dp to pixels, reading the screen width, loading
 * a row's picture or portrait by view id at a decode size, limiting a title to a line count, and
 * chained setters for tracked event fields. The file name given here is the class Java callers
 * use, as in ContentExtensions.dpToPx.
 */
@file:JvmName("ContentExtensions")

package com.selsavex.zixun

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.segment.analytics.ObjectInfo

/*
 * Helpers of the content screens (articles, specials, labels, decoration lists): the screen width,
 * a row's pictures and title lines, and the fields of their tracked events.
 */

/** Pixels of a length in dp. */
fun dpToPx(dp: Number): Float = ViewUtils.dpToPx(dp.toFloat())

/**
 * Renamed for the JVM because this extension and the top-level dpToPx(Number) would both compile
 * to a static dpToPx(Number).
 */
@JvmName("dpToPxOf")
fun Number.dpToPx(): Float = ViewUtils.dpToPx(toFloat())

/** The screen's width in pixels. */
fun screenWidth(): Int = ScreenUtils2.getScreenWidth()

/** Shows the picture at the url in the row's image view, decoded at the given size. */
fun setHolderImage(holder: BaseViewHolder, viewId: Int, url: String?, width: Int, height: Int) {
    // The safe call skips rows that lack the view.
    holder.getView<JiaSimpleDraweeView>(viewId)?.setImageUrlWithSize(url, width, height)
}

/** Shows a user's portrait in the row's image view, decoded at the given size. */
fun loadPortrait(holder: BaseViewHolder, viewId: Int, url: String?, width: Int, height: Int) {
    holder.getView<JiaPortraitView>(viewId)?.setPortraitUrl(url, width, height)
}

/** Limits the title to the given lines, ending a longer one with an ellipsis. */
fun setTitleMaxLine(textView: TextView, lines: Int) {
    textView.maxLines = lines
    textView.ellipsize = TextUtils.TruncateAt.END
}

/**
 * Each setter returns the same ObjectInfo through apply, so calls chain, as in
 * info.putObjectTitle(t).putObjectType(k).
 */
fun ObjectInfo.putObjectTitle(title: String?): ObjectInfo = apply { ViewUtils.putObjectTitle(this, title) }

fun ObjectInfo.putObjectPosition(position: String?): ObjectInfo = apply { ViewUtils.putObjectPosition(this, position) }

fun ObjectInfo.putObjectType(type: String?): ObjectInfo = apply { ViewUtils.setObjectType(this, type) }

fun ObjectInfo.putContentType(type: String?): ObjectInfo = apply { put("content_type", type) }
