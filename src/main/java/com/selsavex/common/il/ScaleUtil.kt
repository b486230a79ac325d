package com.selsavex.common.il

import android.widget.ImageView

/**
 * Util of scale image size.
 */

fun getResizedDimension(maxPrimary: Int, maxSecondary: Int, actualPrimary: Int,
                        actualSecondary: Int, scaleType: ImageView.ScaleType): Int {
    // If no dominant value at all, just return the actual.
    if (maxPrimary == 0 && maxSecondary == 0) {
        // Zero in both limits keeps the actual size.
        return actualPrimary
    }
    // If ScaleType.FIT_XY fill the whole rectangle, ignore ratio.
    if (scaleType == ImageView.ScaleType.FIT_XY) {
        // FIT_XY stretches to the limit and ignores aspect ratio; only a zero limit falls back to
        // actual.
        return if (maxPrimary == 0) actualPrimary else maxPrimary
    }
    // If primary is unspecified, scale primary to match secondary's scaling ratio.
    if (maxPrimary == 0) {
        val ratio = maxSecondary.toDouble() / actualSecondary
        // Keeps aspect ratio: max secondary 50 on 400x200 gives ratio 0.25, so primary is 100.
        return (actualPrimary * ratio).toInt()
    }
    return if (maxSecondary == 0) {
        maxPrimary
    } else {
        val ratio = actualSecondary.toDouble() / actualPrimary
        var resized = maxPrimary
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP grows primary until the secondary side covers its limit, so the result
            // may exceed maxPrimary.
            if (resized * ratio < maxSecondary) {
                resized = (maxSecondary / ratio).toInt()
            }
            resized
        } else {
            // Other scale types shrink primary so the secondary side fits inside its limit.
            if (resized * ratio > maxSecondary) {
                resized = (maxSecondary / ratio).toInt()
            }
            resized
        }
    }
}

/**
 * Returns a sample size, grown in steps of 1.5, for use in downscaling a bitmap
 * toward the desired dimensions.
 *
 * @param actualWidth Actual width of the bitmap
 * @param actualHeight Actual height of the bitmap
 * @param desiredWidth Desired width of the bitmap
 * @param desiredHeight Desired height of the bitmap
 */
fun findBestSampleSize(actualWidth: Int, actualHeight: Int, desiredWidth: Int,
                       desiredHeight: Int): Int {
    val wr = actualWidth.toDouble() / desiredWidth
    val hr = actualHeight.toDouble() / desiredHeight
    val ratio = Math.min(wr, hr)
    var n = 1.0f
    // Steps are 1, 1.5, 2.25, 3.375; ratio 5 stops at 3.375, giving 3 after truncation.
    while (2 * n <= ratio) {
        n *= 1.5f
    }
    return n.toInt()
}
