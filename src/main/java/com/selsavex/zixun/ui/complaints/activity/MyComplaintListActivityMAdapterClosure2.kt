package com.selsavex.zixun.ui.complaints.activity

import kotlin.Function0
import com.selsavex.zixun.ui.complaints.fragment.adapter.ComplaintListAdapter

/**
 * The adapter is built with true, unlike other uses of this class.
 */
object MyComplaintListActivityMAdapterClosure2 : Function0<ComplaintListAdapter> {
    override fun invoke(): ComplaintListAdapter {
        return ComplaintListAdapter(true)
    }
}
