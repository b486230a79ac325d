package com.selsavex.zixun.ui.home.measuring.presenter

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UploadConstructionImgModel
import com.selsavex.zixun.UploadConstructionImgView
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.measurehouse.UploadImgList
import com.selsavex.zxpt.user.model.json.new_home.old_user.OrderImgListModel
import java.io.File

/**
 * Presenter for construction photos: loads an order's existing images, uploads a mix of local and
 * already-hosted images, then submits the result.
 */
class UploadConstructionImgPresenter(val view: UploadConstructionImgView) :
        BasePresenter3<UploadConstructionImgModel, UploadConstructionImgView>(view) {
    fun loadOrderImages() {
        mView.showProgress()
        // Only a successful entity reaches the view; a failed flag or a failed request dismisses
        // the progress indicator and shows a message.
        request(api.fetchOrderImages(mView.customerId), object : RemoteRequest.ResultCallback2<TBaseEntity<OrderImgListModel>, Error> {
            override fun onRemoteResultSuccess(entity: TBaseEntity<OrderImgListModel>?) {
                if (entity?.success == true) {
                    mView.onOrderImgListLoaded(entity.result)
                } else {
                    mView.dismissProgress()
                    ToastUtils3.show("加载失败(${entity?.message})")
                }
            }

            override fun onRemoteResultFail(e: Error?) {
                mView.dismissProgress()
                ToastUtils3.show("加载失败！")
            }

        })
    }

    //本地图片先压缩、检查后再上传
    private fun prepareLocalImages(list:List<String>, f:(Boolean, String?, Error?, List<ImageEntity>?) -> Unit)
    {
        // Filled by compressImages and read by ImageCheckCallback by index, so its order must
        // match the returned results.
        val files = arrayListOf<File>()
        var filesUri = arrayListOf<String>()
        for (item in list) {
            if (item.startsWith("file://")) {
                filesUri.add(item.substring("file://".length))
            } else {
                filesUri.add(item)
            }
        }
        uploadFiles(filesUri, ImageCheckCallback(f, files), files);
    }

    //上传图片
    fun uploadConstructionImages() {
        mView.showProgress()
        uploadImageList(mView.operatorName,mView.customerId,
                mView.picTypeValue,mView.imagePaths,publishCallback)
    }

    /**
     * Anything not starting with "http" is treated as a local file and must be compressed and
     * checked before upload.
     */
    fun uploadImageList(userName:String, customerId:String, picType:Int, images: List<String>, callback: Function2<Error?, TBaseEntity<UploadImgList>?, Unit>)
    {
        val serverImages = arrayListOf<ImageEntity>()
        val diskImages = arrayListOf<String>()
        images.filter {
            !it.startsWith("http")
        }.forEach {
            diskImages.add(it)
        }
        // Compressed local images come first in the list, followed by images already hosted.
        if (diskImages.isNotEmpty()) {
            prepareLocalImages(diskImages) {result, msg,error,list ->
                if (result == true) {
                    //上传到服务器
                    serverImages.addAll(list!!)
                    serverImages.addAll(images.map {
                        ImageEntity().apply { url = it }
                    }.filter { it.url.startsWith("http") }   //已在服务器则直接上传服务器
                    )
                    uploadToServer(userName,customerId,picType,serverImages,callback)
                } else {
                    // Prefer the request error; otherwise wrap the check's response message, which
                    // may be null.
                    if (error != null) {
                        callback.invoke(error, null)
                    } else {
                        callback.invoke(Error(msg), null)
                    }
                }
            }
        }
        else {
            // With no local files, only "http" images are sent; an empty input still makes an
            // upload request with an empty list.
            serverImages.addAll(images.map {
                ImageEntity().apply { url = it }
            }.filter { it.url.startsWith("http") })   //已在服务器则直接上传服务器
            uploadToServer(userName,customerId,picType,serverImages,callback)
        }
    }
    fun uploadToServer(userName:String, customerID:String, pict:Int,
                                list: List<ImageEntity>,
                               callback: Function2<Error?, TBaseEntity<UploadImgList>?, Unit>) {
        mView.showProgress()
            request(api.uploadImages(userName,customerID,pict,list), UploadResultCallback(callback))
    }
    /**
     * A null result means the request failed; a non-null result with success false shows the
     * server message instead.
     */
    private val publishCallback: Function2<Error?, TBaseEntity<UploadImgList>?, Unit> = { error, result ->
        mView.dismissProgress()
        val isError = result == null
        if (isError) {
            ToastUtils3.show("上传失败！")
        } else if (result!!.success) {
            ToastUtils3.show("上传成功！")
            mView.onUploadImgListLoaded(result)
        } else {
            ToastUtils3.show("上传失败(${result?.message})")
        }
    }

    // 提交上传的图片
    fun submitUpload(params: HashMap<Any, Any>) {
        mView.showProgress()
        // As with loading, only success reaches the view; a failed request dismisses the progress
        // indicator and shows a message.
        request(api.submitImages(params), object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(entity: BaseEntity?) {
                if (entity?.isSuccess == true) {
                    mView.onDeleteSuccess()
                }
            }

            override fun onRemoteResultFail(e: Error?) {
                mView.dismissProgress()
                ToastUtils3.show("提交失败！")
            }

        })
    }

}
