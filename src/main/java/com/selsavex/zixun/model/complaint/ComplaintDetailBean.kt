package com.selsavex.zixun.model.complaint

/**
 * One bean per list item, with type choosing which card it is; flags like lastComplaintProcess and
 * firstComplaintComment mark boundaries within a list section.
 */
class ComplaintDetailBean(
        var type: Int = 0,//卡片类型
        var cardInfo: ComplaintDetailEntity.CardInfo? = null,
        var buildInfo: ComplaintDetailEntity.BuildInfo? = null,
        var complaint: Complaint? = null,
        var complaintProcess: ComplaintDetailEntity.ComplaintProcess? = null,
        var lastComplaintProcess: Boolean = false,//是否是最后一个投诉进展的item
        var complaintComment: ComplaintCommentListEntity.ComplaintComment? = null,
        var totalCommentNum: Int = 0,//评论总数
        var firstComplaintComment: Boolean = false,//是否是第一个评论
        var is_score: Boolean = false,
        var stand_user_type:Int? = 0
)
