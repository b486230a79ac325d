package com.selsavex.m7.ui.chatrow

import android.content.Context
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavex.m7.model.RobotQueryBean
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.GridSpacingDecoration
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.ChatActivity
import com.m7.imkfsdk.chat.chatrow.BaseChatRow
import com.m7.imkfsdk.chat.chatrow.ChatRowType
import com.m7.imkfsdk.chat.holder.BaseHolder
import com.moor.imkf.model.entity.FromToMessage

/**
 * 机器人消息-菜单
 */
class RobotMenusMsgChatRow(type: Int) : BaseChatRow(type) {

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
            convertView = inflater?.inflate(R.layout.kf_chat_row_robot_menus_msg, null)
            val holder = RobotMenusMsgHolder(mRowType)
            convertView?.tag = holder.initBaseHolder(convertView, true)
        }
        return convertView
    }


    public override fun getChatViewType(): Int {
        return ChatRowType.TAB_ROBOT_MENUS.ordinal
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
        // A holder of any other class becomes null, so no view is touched.
        val mHolder = holder as? RobotMenusMsgHolder

        msg?.run {
            mHolder?.tvTitle?.text = message

            val type = object :TypeToken<ArrayList<RobotQueryBean.MenuBean>>(){}.type
            // A null or empty flowList gives a null list, which falls into the hidden branch
            // below.
            val data: ArrayList<RobotQueryBean.MenuBean>? = Gson().fromJson(flowList, type)

            //菜单
            mHolder?.rvMenu?.run {
                //移除所有的分隔线
                for (i in 0 until itemDecorationCount) {
                    removeItemDecorationAt(i)
                }

                // Layout depends on item count: 3 items give one vertical column, 6 give 2
                // columns, 12 give 3 columns; 0, null or more than 100 hide the list.
                val size = data?.size
                when(size) {
                    in 1..4 -> { //1-4项
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(context)
                        // Vertical spacing of dp7 between rows in a single column.
                        addItemDecoration(
                            ColorDividerDecoration(
                                context?.resources,
                                R.color.trans, R.dimen.dp7,
                                LinearLayout.VERTICAL
                            )
                        )
                    }
                    in 5..8 -> { //5-8项
                        visibility = View.VISIBLE
                        layoutManager = GridLayoutManager(context, 2)
                        addItemDecoration(
                            GridSpacingDecoration(
                                resources,
                                2,
                                R.dimen.dp7,
                                false
                            )
                        )
                    }
                    in 9..100 -> { //9-100项
                        visibility = View.VISIBLE
                        layoutManager = GridLayoutManager(context, 3)
                        addItemDecoration(
                            GridSpacingDecoration(
                                resources,
                                3,
                                R.dimen.dp7,
                                false
                            )
                        )
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }


                // A new adapter is set on every bind, so the list always shows this message's
                // items, even when the list is hidden.
                adapter = object  : BaseQuickAdapter<RobotQueryBean.MenuBean, BaseViewHolder>(R.layout.item_menu, data) {
                    override fun convert(helper: BaseViewHolder, item: RobotQueryBean.MenuBean) {
                        helper.setText(R.id.tvMenu, item.title)
                        // Menu entries are enabled only while isRobot is true on the message.
                        helper.setEnabled(R.id.tvMenu, isRobot)
                        helper.getView<TextView>(R.id.tvMenu)?.setOnClickListener {
                            // The click does nothing unless the row's context is a ChatActivity.
                            val activity = context as? ChatActivity
                            activity?.onRobotMenusClick(item)
                        }
                    }
                }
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
