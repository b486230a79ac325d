package com.selsavex.zixun.ui.complaints.fragment.adapter

import com.selsavex.zixun.model.complaint.Complaint
import com.selsavex.zixun.ui.component.ComplaintVoteBtn

class ComplaintLikeListener(
        private val complaint: Complaint
) : ComplaintVoteBtn.VoteChangeListener {

    /**
     * Any change from the vote button is stored as liked. Only the count comes from the button.
     */
    override fun onVoteChanged(position: Int, likeNum: Int) {
        complaint.like_num = likeNum
        complaint.is_like = true
    }

}
