package com.selsavex.zixun.ui.complaints.activity.adapter

import com.selsavex.zixun.model.complaint.UserPraiseBean
import com.selsavex.zixun.ui.component.ComplaintVoteBtn

class PraiseVoteChangeListener(private val bean: UserPraiseBean) :
    ComplaintVoteBtn.VoteChangeListener {
    /**
     * Keeps the bound bean in step with the button, so a rebind shows the new total as liked.
     */
    override fun onVoteChanged(vote_num: Int, totalCount: Int) {
        bean.apply {
            like_num = totalCount
            this.is_like = true
        }
    }
}
