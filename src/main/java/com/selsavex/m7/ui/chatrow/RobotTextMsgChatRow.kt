package com.selsavex.m7.ui.chatrow

import android.content.Context
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavex.m7.model.RobotQueryBean
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.chatrow.BaseChatRow
import com.m7.imkfsdk.chat.chatrow.ChatRowType
import com.m7.imkfsdk.chat.holder.BaseHolder
import com.moor.imkf.model.entity.FromToMessage

/**
 * 机器人消息-文本
 */
class RobotTextMsgChatRow(type: Int) : BaseChatRow(type) {

    /**
     * 创建chat view
     *
     * @param inflater
     * @param convertView
     */
    public override fun buildChatView(inflater: LayoutInflater?, convertView: View?): View? {
        var convertView = convertView
        if (convertView == null) {
            // The layout is inflated and tagged only for a fresh view; a recycled view reuses its
            // tagged holder.
            convertView = inflater?.inflate(R.layout.kf_chat_row_robot_text_msg, null)
            val holder = RobotTextMsgHolder(mRowType)
            convertView?.tag = holder.initBaseHolder(convertView, true)
        }
        return convertView
    }


    public override fun getChatViewType(): Int {
        return ChatRowType.TAB_ROBOT_TEXT.ordinal
    }

    /**
     * 创建chat需要显示的数据
     *
     * @param holder
     * @param msg
     * @param position
     */
    public override  fun buildChattingData(
        context: Context?,
        holder: BaseHolder?,
        msg: FromToMessage?,
        position: Int
    ) {
        val mHolder = holder as? RobotTextMsgHolder

        msg?.run {

            val type = object : TypeToken<ArrayList<RobotQueryBean.MenuBean>>(){}.type
            // flowList holds a JSON array of menu items; a null or empty flowList gives a null
            // list.
            val data: ArrayList<RobotQueryBean.MenuBean>? = Gson().fromJson(flowList, type)
            // The text comes from the first item's content, not from message; with no items the
            // title is cleared.
            mHolder?.tvTitle?.text = ""
            data?.takeIf { it.size > 0 }?.let {
                val menuBean = it[0]
                mHolder?.tvTitle?.text = menuBean?.content
            }
        }
    }


    public override fun onCreateRowContextMenu(
        menu: ContextMenu?, view: View?,
         msg: FromToMessage?
    ): Boolean {
        return false
    }
}
