package com.selsavex.m7.ui.chatrow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.holder.BaseHolder

/**
 * 机器人消息-案例
 */
class RobotCaseMsgHolder(type: Int) : BaseHolder(type) {
    var clChatContent: View? = null
    var tvTitle: TextView? = null
    var ivImage: ImageView? = null
    var tvContent: TextView? = null

    /**
     * Views are looked up only when isNormalMsg is true; otherwise every field stays null and only
     * type is set to 2.
     */
    fun initBaseHolder(convertView: View?, isNormalMsg: Boolean): BaseHolder {
        super.initBaseHolder(convertView)
        if (isNormalMsg) {
            type = 1
            clChatContent = convertView?.findViewById(R.id.cl_chat_content)
            tvTitle = convertView?.findViewById(R.id.tvTitle)
            ivImage = convertView?.findViewById(R.id.ivImage)
            tvContent = convertView?.findViewById(R.id.tvContent)
        } else {
            type = 2
        }
        return this
    }
}
