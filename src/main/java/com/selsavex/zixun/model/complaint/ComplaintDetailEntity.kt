package com.selsavex.zixun.model.complaint

data class ComplaintDetailEntity(

        val code: Int,
        val msg: String?,
        val success: Boolean?,
        val data: Data?) {

    /**
     * All fields default, so an empty data object yields null sections, stand_user_type 0 and
     * is_score false.
     */
    data class Data(
            val complaint: Complaint? = null,
            val complaint_process_list: List<ComplaintProcess>? = null,
            val card_info: CardInfo? = null,
            val build_info: BuildInfo? = null,
            val stand_user_type :Int? = 0, // 当前用户是装修公司还是甲方
            val  is_score: Boolean = false // 是否评分
    )


    /**
     * Every field except attachment_list has a default, so a process entry must always carry an
     * attachment list; status values match the PROCESS_STATUS_ constants in the companion.
     */
    data class ComplaintProcess(
            val attachment_list: List<Attachment>,
            val complaint_id: Int = 0,
            val create_operator: String? = null,
            val create_time: String? = null,
            val create_time_format: String? = null,
            val id: Int = 0,
            val process_type: Int? = 0,
            val process_type_name: String? = null,
            val show_content: String? = null,
            val show_title: String? = null,
            val status: Int = 0,//处理进度0:提交投诉 1:平台介入 2:平台审核 3:投诉结果 4:三方确认 5:投诉归档
            val submit_content: String? = null,
            val submit_title: String? = null,
            val uid: Int = 0,
            val update_operator: String? = null,
            val update_time: String? = null,
            val user_name: String? = null,
            val user_portrait: String? = null,
            val filter_tips: String? = null,
            val user_type: Int = 0,//0: 非装修公司 1:装修公司
            val service_score: Float = 0f,//服务态度
            val satisfy_score: Float = 0f,//满意度
            val speed_score: Float = 0f,//投诉处理速度
            val cs_score: Int = 0//处理进度状态评分
    )


    /**
     * process_status defaults to 0, which equals PROCESS_STATUS_0, so a missing value reads as a
     * just-submitted complaint.
     */
    data class CardInfo(
            val title: String? = null,
            val content: String? = null,
            val process_status: Int = 0)


    data class BuildInfo(
            val button_text: String? = null,
            val target_url: String? = null

    )

    /**
     * Complaint progress steps in order, 0 (submitted) through 5 (archived); they match
     * ComplaintProcess.status.
     */
    companion object {
      const val PROCESS_STATUS_0 = 0 //* 0:提交投诉*/
      const val PROCESS_STATUS_1 = 1 // 1:平台介入
      const val PROCESS_STATUS_2 = 2 // 2:平台审核
      const val PROCESS_STATUS_3 = 3 // 3:投诉结果
      const val PROCESS_STATUS_4 = 4 // 4：三方确认
      const val PROCESS_STATUS_5 = 5 // /5:投诉归档
    }

}
