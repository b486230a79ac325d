package com.selsavex.zixun.ui.community.presenter

import android.graphics.BitmapFactory
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.ImageModelEntity
import java.io.File

class ImageUploadCallback(private val callback: (Boolean, String?, Error?, List<ImageEntity>?) -> Unit, private val tempFiles: ArrayList<File>) : RemoteRequest.ResultCallback2<ImageModelEntity, Error> {
    override fun onRemoteResultFail(error: Error?) {
        callback(false, null, error, null)
    }

    override fun onRemoteResultSuccess(entity: ImageModelEntity?) {
        // "000" is the upload service's success code
        if (entity?.response_code.equals("000") && entity?.result != null && entity.result.isNotEmpty()) {
            val opts = BitmapFactory.Options()
            // Reads only the image bounds, so width and height are known without decoding the
            // pixels.
            opts.inJustDecodeBounds = true
            val uploadResult = true
            val errorMsg = entity.response_desc
            val validatedEntities = entity.result.mapIndexed { index, result ->
                val tempFile = tempFiles[index]
                BitmapFactory.decodeFile(tempFile.absolutePath, opts)
                val resultEntity = ImageEntity()
                resultEntity.width = opts.outWidth
                resultEntity.height = opts.outHeight
                resultEntity.url = result.fileUrl
                resultEntity
            }
            callback(uploadResult, errorMsg, null, validatedEntities)
        } else {
            callback(false, entity?.response_desc, null, null)
        }
    }
}
