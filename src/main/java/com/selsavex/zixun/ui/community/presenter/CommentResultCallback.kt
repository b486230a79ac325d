package com.selsavex.zixun.ui.community.presenter

import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.CommentItemEntity

/**
 * Turns the remote result into the (error, entity) pair; exactly one of the two is passed, the
 * other is null.
 */
class CommentResultCallback(private val callback: (Error?, CommentItemEntity?) -> Unit?) : RemoteRequest.ResultCallback2<CommentItemEntity, Error> {
    override fun onRemoteResultFail(error: Error?) {
        callback(error, null)
    }

    override fun onRemoteResultSuccess(entity: CommentItemEntity?) {
        callback(null, entity)
    }
}
