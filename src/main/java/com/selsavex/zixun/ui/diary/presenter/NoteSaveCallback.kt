package com.selsavex.zixun.ui.diary.presenter

import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.post.NoteItem

/**
 * Turns the two remote outcomes into one lambda; exactly one of error and entity is non-null when
 * it fires.
 */
class NoteSaveCallback(private val callback: (error: Error?, entity: TBaseEntity<NoteItem>?) -> Unit) :
    RemoteRequest.ResultCallback2<TBaseEntity<NoteItem>, Error> {
    override fun onRemoteResultSuccess(entity: TBaseEntity<NoteItem>?) {
        callback.invoke(null, entity)
    }

    override fun onRemoteResultFail(exception: Error?) {
        callback.invoke(exception, null)
    }
}
