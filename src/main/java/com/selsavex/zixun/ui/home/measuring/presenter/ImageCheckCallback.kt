package com.selsavex.zixun.ui.home.measuring.presenter

import android.graphics.BitmapFactory
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.ImageModelEntity
import java.io.File

class ImageCheckCallback(val callback: (Boolean, String?, Error?, List<ImageEntity>?) -> Unit,
                         private  val tempFiles:ArrayList<File>)
    : RemoteRequest.ResultCallback2<ImageModelEntity, Error>
{
    override fun onRemoteResultFail(e: Error?) {
        callback.invoke(false,null,e,null)
    }

    override fun onRemoteResultSuccess(entity: ImageModelEntity?) {
        // Success requires code "000" and a non-empty result; anything else reports failure with
        // the response description.
        if (entity?.response_code.equals("000")
                && entity?.result != null
                &&  entity.result.size>0) {
            // With inJustDecodeBounds only the size is read, so no bitmap is allocated.
            val option = BitmapFactory.Options()
            option.inJustDecodeBounds = true

            //解析获取图片的尺寸
            val list = entity.result.mapIndexed() {idx, item->
                BitmapFactory.decodeFile(tempFiles[idx].absolutePath,option)
                ImageEntity().apply {
                    width = option.outWidth
                    height =option.outHeight
                    url = item.fileUrl
                }
            }
            callback.invoke(true,entity.response_desc,null,list)
        } else {
            callback.invoke(false,entity?.response_desc,null,null)
        }
    }
}
