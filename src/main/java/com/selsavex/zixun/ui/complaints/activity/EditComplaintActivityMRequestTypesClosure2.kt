package com.selsavex.zixun.ui.complaints.activity

import kotlin.Function0

/**
 * Request types start empty and are filled later.
 */
object EditComplaintActivityMRequestTypesClosure2 : Function0<MutableList<String>> {
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}
