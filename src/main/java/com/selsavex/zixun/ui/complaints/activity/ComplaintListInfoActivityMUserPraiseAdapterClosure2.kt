package com.selsavex.zixun.ui.complaints.activity

import kotlin.Function0
import com.selsavex.zixun.ui.complaints.activity.adapter.UserPraiseAdapter

/**
 * Creates a new praise adapter each time invoke runs.
 */
object ComplaintListInfoActivityMUserPraiseAdapterClosure2 : Function0<UserPraiseAdapter> {
    override fun invoke(): UserPraiseAdapter {
        return UserPraiseAdapter()
    }
}
