package com.selsavex.zixun.ui.community.presenter

import android.app.Activity
import android.content.Intent
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.CommentCommunityModel
import com.selsavex.zixun.CommentCommunityView
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.ui.community.topic.NCommunityTopicDetailActivity
import java.io.File

class CommentCommunityTopicPresenter(val commentView: CommentCommunityView) : BasePresenter3<CommentCommunityModel, CommentCommunityView>(commentView) {

    val publishCallback: (Error?, CommentItemEntity?) -> Unit = { _: Error?, entity: CommentItemEntity? ->
        mView.dismissProgress()
        if (entity == null) {
            ToastUtils3.showShort("发布失败")
        } else {
            if (entity.isSuccess) {
                if (entity.coins > 0) {
                    ToastUtils3.showWithCoins("发布成功", entity.coins.toInt())
                } else {
                    ToastUtils3.showShort("发布成功")
                }
                mView.activity.startActivity(NCommunityTopicDetailActivity.createIntent(mView.activity, mView.entityId, 1).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) })
                mView.activity.setResult(Activity.RESULT_OK)
                mView.activity.finish()
            } else {
                ToastUtils3.showShort("发布失败(${entity.message})")
            }
        }
    }

    fun uploadLocalImages(images: List<ImageEntity>, uploadCallback: (Boolean, String?, Error?, List<ImageEntity>?) -> Unit) {
        val temp: ArrayList<File> = ArrayList()
        val filePaths = ArrayList<String>()
        images.forEach { image ->
            if (image.url.startsWith("file://")) {
                val filePath = image.url.substring(7)
                filePaths.add(filePath)
            } else {
                filePaths.add(image.url)
            }
        }
        // The same temp list goes to uploadFiles and the callback; the callback reads image sizes
        // from it by index.
        uploadFiles(filePaths, ImageUploadCallback(uploadCallback, temp), temp)
    }

    fun submitComment() {
        mView.showProgress()
        prepareAndPublish(mView.entityId, mView.typeCode, mView.content, mView.contentDraft, mView.validImages, publishCallback)
    }

    fun prepareAndPublish(entityId: String?, entityType: String?, content: String?, pkName: String?, images: List<ImageEntity>, callback: (Error?, CommentItemEntity?) -> Unit) {
        // Anything not starting with "http" counts as local and must be uploaded before
        // publishing.
        val localImages = images.filterTo(ArrayList()) { image -> !image.url.startsWith("http") }
        if (localImages.isNotEmpty()) {
            uploadLocalImages(localImages) { success, message, error, entities ->
                if (success) {
                    // Uploaded images come first and existing remote ones are appended, so the
                    // order is not the order the user chose.
                    val uploadImages = entities!!.toMutableList()
                    val existImages = images.filterTo(ArrayList()) { image -> image.url.startsWith("http") }
                    uploadImages.addAll(existImages)
                    publish(entityId, entityType, content, pkName, uploadImages.toTypedArray(), callback)
                } else {
                    // When no Error is supplied, the message is wrapped in one so the caller
                    // always gets an error on failure.
                    callback.invoke(error ?: Error(message), null)
                }
            }
        } else {
            // With no local images, only "http" URLs are sent.
            val validateImages = images.filterTo(ArrayList()) { image -> image.url.startsWith("http") }
            publish(entityId, entityType, content, pkName, validateImages.toTypedArray(), callback)
        }
    }

    internal fun publish(entityId: String?, entityType: String?, content: String?, pkName: String?, entitys: Array<ImageEntity>?, callback: (Error?, CommentItemEntity?) -> Unit) {
        // Progress is shown again here because publish can also be called directly, not only from
        // submitComment.
        mView.showProgress()
        request(mRepository.publishComment(entityId, entityType, content, pkName, entitys), CommentResultCallback(callback))
    }
}
