package com.selsavex.zixun.ui.complaints.activity

import kotlin.Function0

/**
 * Problem types start empty and are filled later.
 */
object EditComplaintActivityMProblemTypesClosure2 : Function0<MutableList<String>> {
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}
