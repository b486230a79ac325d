package com.selsavex.zixun.ui.complaints.activity

import androidx.fragment.app.Fragment
import kotlin.Function0
import com.selsavex.zixun.IdGenerator
import com.selsavex.zixun.ui.complaints.fragment.ComplaintListFragment

/**
 * Builds one tab per TabLabel value, in enum order, each with a new id.
 */
object ComplaintListInfoActivityMPageItemsClosure2 : Function0<List<ComplaintListInfoActivity.TabItem>> {
    override fun invoke(): List<ComplaintListInfoActivity.TabItem> {
        val  tabs  =  ComplaintListInfoActivity.TabLabel.values()
        return ArrayList<ComplaintListInfoActivity.TabItem>(tabs.size).apply {
            tabs.forEach {
                // Matches on index, so two labels sharing an index would get the same kind of
                // fragment.
                val fragment = when (it.index) {
                    ComplaintListInfoActivity.TabLabel.TAB_COMPLAINT.index ->
                        ComplaintListFragment.newInstance(1)
                    ComplaintListInfoActivity.TabLabel.TAB_PRAISE.index ->
                        ComplaintListFragment
                                .newInstance(2)
                                .apply { forbidTrack() }
                    else -> Fragment()
                }
                add(ComplaintListInfoActivity.TabItem(fragment, IdGenerator.nextId(), it))
            }
        }
    }
}
