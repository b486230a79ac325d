package com.selsavex.m7.ui.chatrow

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.holder.BaseHolder

/**
 * 机器人消息-菜单
 */
class RobotMenusMsgHolder(type: Int) : BaseHolder(type) {
    var tvTitle: TextView? = null
    var rvMenu: RecyclerView? = null

    /**
     * Views are looked up only when isNormalMsg is true; otherwise tvTitle and rvMenu stay null
     * and type is 2.
     */
    fun initBaseHolder(convertView: View?, isNormalMsg: Boolean): BaseHolder {
        super.initBaseHolder(convertView)
        if (isNormalMsg) {
            type = 1
            tvTitle = convertView?.findViewById(R.id.tvTitle)
            rvMenu = convertView?.findViewById(R.id.rvMenu)
        } else {
            type = 2
        }
        return this
    }
}
