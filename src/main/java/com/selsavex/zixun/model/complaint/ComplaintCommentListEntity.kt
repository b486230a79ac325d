package com.selsavex.zixun.model.complaint

data class ComplaintCommentListEntity(
    val code: String?,
    val `data`: Data?,
    val msg: String?,
    val success: Boolean?
) {
    /**
     * total falls back to 0 when omitted, but an explicit null still yields null.
     */
    data class Data(
        val records: List<ComplaintComment>?,
        val page: Int?,
        val total: Int? = 0
    )
    /**
     * Replies nest through child_comments with the same type, so a tree can go any depth. status
     * defaults to 1 when absent. showAllSubComment and hasClickShowAllSubComment are mutable view
     * state rather than response fields.
     */
    data class ComplaintComment(
        val attachment_list: List<com.selsavex.zixun.model.complaint.Attachment>?,
        val complaint_id: Int?,
        val create_operator: String?,
        val create_time: String?,
        val create_time_format: String?,
        val id: Int?,
        val is_creator: Boolean?,
        val show_content: String?,
        val status: Int = 1,
        val submit_content: String?,
        val uid: Int?,
        val update_operator: String?,
        val update_time: String?,
        val user_portrait: String?,
        val user_name: String?,
        val parent_comment_id: Int?,
        val comment_role: Int?,
        val comment_role_icon: String?,
        val current_user: Boolean?,
        val child_comments: List<ComplaintComment>?,
        var showAllSubComment: Boolean = true,
        var hasClickShowAllSubComment: Boolean = false,
    )
}
