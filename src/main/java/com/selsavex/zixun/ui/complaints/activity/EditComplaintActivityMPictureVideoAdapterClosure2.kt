package com.selsavex.zixun.ui.complaints.activity

import kotlin.Function0
import com.selsavex.zixun.ui.complaints.activity.adapter.PictureVideoAdapter

/**
 * Creates a new picture and video adapter per invoke.
 */
object EditComplaintActivityMPictureVideoAdapterClosure2 : Function0<PictureVideoAdapter> {
    override fun invoke(): PictureVideoAdapter {
        return PictureVideoAdapter()
    }
}
