package com.selsavex.zixun.ui.complaints.detail

import com.selsavex.zixun.model.complaint.Complaint
import com.selsavex.zixun.ui.component.ComplaintVoteBtn

class ComplaintDetailVoteListener(private val complaint: Complaint) : ComplaintVoteBtn.VoteChangeListener {
    /**
     * Always marks the complaint as liked whatever voteType is, and stores count as the new like
     * total.
     */
    override fun onVoteChanged(voteType: Int, count: Int) {
        complaint.apply {
            like_num = count
            is_like = true
        }
    }
}
