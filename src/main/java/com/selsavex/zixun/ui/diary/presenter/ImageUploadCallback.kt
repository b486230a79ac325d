package com.selsavex.zixun.ui.diary.presenter

import android.graphics.BitmapFactory
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.ImageModelEntity
import java.io.File

class ImageUploadCallback(
    private val callback: (success: Boolean, message: String?, error: Error?, images: List<ImageEntity>?) -> Unit,
    private val tempFiles: java.util.ArrayList<File>
) : RemoteRequest.ResultCallback2<ImageModelEntity, Error> {
    override fun onRemoteResultSuccess(entity: ImageModelEntity?) {
        val responseCode = entity?.response_code
        // Success needs response code "000" and a non-empty result; anything else reports failure
        // with the response description.
        if (responseCode.equals("000") && entity?.result != null && entity.result.size > 0) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val responseDesc = entity.response_desc
            val result = entity.result
            val imagesResult = java.util.ArrayList<ImageEntity>(result.size)
            var index = 0
            result.forEach {
                // Results are paired with temp files by position, so result order must match the
                // upload order of tempFiles.
                val i = index++
                val file = tempFiles[i]
                // Only the bounds are decoded to read the image size
                BitmapFactory.decodeFile(file.absolutePath, options)
                val imageInfo = ImageEntity()
                // One Options instance is reused, so each file's bounds overwrite the previous
                // ones before being copied out.
                imageInfo.width = options.outWidth
                imageInfo.height = options.outHeight
                imageInfo.url = it.fileUrl
                imagesResult.add(imageInfo)
            }
            callback.invoke(true, responseDesc, null, imagesResult)
        } else {
            callback.invoke(false, entity?.response_desc, null, null)
        }

    }

    override fun onRemoteResultFail(exception: Error?) {
        callback.invoke(false, null, exception, null)
    }
}
