package com.selsavex.zixun.ui.home.measuring.presenter

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.measurehouse.UploadImgList

/**
 * Adapts the request callback to the (error, result) pair: failure passes only the error, success
 * only the entity, which may be null.
 */
class UploadResultCallback(val callback: Function2<Error?, TBaseEntity<UploadImgList>?, Unit>) :
        RemoteRequest.ResultCallback2<TBaseEntity<UploadImgList>, Error> {
    override fun onRemoteResultFail(e: Error?) {
        callback.invoke(e, null)
    }

    override fun onRemoteResultSuccess(entity: TBaseEntity<UploadImgList>?) {
        callback.invoke(null, entity)
    }
}
