package com.selsavex.m7.ui.chatrow

import android.content.Context
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavex.m7.model.RobotQueryBean
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.ChatActivity
import com.m7.imkfsdk.chat.chatrow.BaseChatRow
import com.m7.imkfsdk.chat.chatrow.ChatRowType
import com.m7.imkfsdk.chat.holder.BaseHolder
import com.m7.imkfsdk.utils.GlideUtil
import com.moor.imkf.model.entity.FromToMessage

/**
 * 机器人消息-案例
 */
class RobotCaseMsgChatRow(type: Int) : BaseChatRow(type) {

    /**
     * 创建chat view
     *
     * @param inflater
     * @param convertView
     */
    public override fun buildChatView(inflater: LayoutInflater?, convertView: View?): View? {
        var convertView = convertView
        if (convertView == null) {
            // The view is built and tagged only once; a recycled convertView keeps its holder in
            // the tag, so buildChattingData must overwrite every field it shows.
            convertView = inflater?.inflate(R.layout.kf_chat_row_robot_case_msg, null)
            val holder = RobotCaseMsgHolder(mRowType)
            convertView?.tag = holder.initBaseHolder(convertView, true)
        }
        return convertView
    }


    public override fun getChatViewType(): Int {
        // This ordinal must differ from every other row's view type so that recycled views are
        // never shared across row kinds.
        return ChatRowType.TAB_ROBOT_CASE.ordinal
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
        // A holder of any other class becomes null here, so every view write below is skipped
        // rather than throwing.
        val mHolder = holder as? RobotCaseMsgHolder

        msg?.run {
            mHolder?.tvTitle?.text = message

            val type = object :TypeToken<ArrayList<RobotQueryBean.MenuBean>>(){}.type
            // flowList holds a JSON array of menu items; a null or empty flowList gives a null
            // list, and a string that is not such an array makes Gson throw.
            val data: ArrayList<RobotQueryBean.MenuBean>? = Gson().fromJson(flowList, type)
            // Only the first item is shown; an empty or missing list leaves the image, content and
            // click listener as the recycled view last had them.
            data?.takeIf { it.size > 0 }?.let {
                val menuBean = it[0]
                GlideUtil.loadImage(context, menuBean?.image_url, 5f, mHolder?.ivImage)
                mHolder?.tvContent?.text = menuBean.content
                //点击查看详情
                mHolder?.clChatContent?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        // The click does nothing unless the row's context is a ChatActivity.
                        val activity = context as? ChatActivity
                        activity?.onRobotCaseClick(menuBean)
                    }

                })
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
