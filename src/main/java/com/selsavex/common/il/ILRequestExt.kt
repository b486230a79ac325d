package com.selsavex.common.il

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Implementation of parsing Bitmap from [ILRequest]
 * @see [ILRequest]
 */
fun ILRequest.parse(): Bitmap? {
    // Returns null for a missing or unreadable file, so callers get no bitmap rather than a decode
    // error.
    val file = File(localPath)
    if (!file.exists() || !file.canRead()) return null

    val bitmap: Bitmap?
    val decodeOptions = BitmapFactory.Options()
    // Zero in both limits means no resizing; the file is decoded at full size with the requested
    // config.
    if (maxWidth == 0 && maxHeight == 0) {
        decodeOptions.inPreferredConfig = decodeConfig
        bitmap = BitmapFactory.decodeFile(localPath, decodeOptions)
    } else {
        // If we have to resize this image, first get the natural bounds.
        decodeOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localPath, decodeOptions)
        val actualW = decodeOptions.outWidth
        val actualH = decodeOptions.outHeight

        // Then compute the dimensions we would ideally like to decode to.
        val desiredW = getResizedDimension(maxWidth, maxHeight, actualW, actualH, scaleType)
        // Arguments are swapped so the same helper computes height, e.g. max 100x0 on 400x200
        // gives 100x50.
        val desiredH = getResizedDimension(maxHeight, maxWidth, actualH, actualW, scaleType)

        // Decode with the best sample size for the desired dimensions.
        decodeOptions.inJustDecodeBounds = false
        decodeOptions.inPreferredConfig = decodeConfig
        // The sample size only roughly shrinks the decode; the exact size is reached by the
        // scaling below.
        decodeOptions.inSampleSize = findBestSampleSize(actualW, actualH, desiredW, desiredH)
        var tempBitmap = BitmapFactory.decodeFile(localPath, decodeOptions)

        // If necessary, scale down to the maximal acceptable size.
        if (tempBitmap != null && (tempBitmap.width > desiredW || tempBitmap.height > desiredH)) {
            bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredW, desiredH, true)
            // The intermediate bitmap is recycled only when a scaled copy replaced it, never when
            // it is returned.
            tempBitmap.recycle()
        } else {
            bitmap = tempBitmap
        }
    }
    return bitmap
}
