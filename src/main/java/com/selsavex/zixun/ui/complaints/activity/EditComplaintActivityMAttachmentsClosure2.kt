package com.selsavex.zixun.ui.complaints.activity

import kotlin.Function0
import com.selsavex.zixun.model.complaint.Attachment

/**
 * Starts the attachment list empty and mutable for later additions.
 */
object EditComplaintActivityMAttachmentsClosure2 : Function0<MutableList<Attachment>> {
    override fun invoke(): MutableList<Attachment> {
        return ArrayList()
    }
}
