package com.selsavex.zixun.ui.mine

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.setTaskButtonState
import com.selsavex.zixun.model.task_center.DailyTaskEntity
import com.selsavex.zixun.model.task_center.TaskBean
import com.quavavo.o2o.R

/**
 * 日常福利Adapter
 */
class MyDalderixCoinsActivitySetDailyWelfareAdapterClosure(val dailyTask: DailyTaskEntity, layoutResId: Int, data: MutableList<TaskBean>?) : BaseQuickAdapter<TaskBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TaskBean?) {
        convertTask(holder, item as TaskBean)
    }

    @SuppressLint("SetTextI18n")
    protected fun convertTask(holder: BaseViewHolder?, item: TaskBean?) {
        item?.let {
            holder?.setText(R.id.row_name, it.taskName)
            holder?.getView<TextView>(R.id.row_count)?.let {
                // 金币是左面图片
                val drawableLeft = R.mipmap.ic_small_coin
                // Sign-in rows also get a question-mark icon on the right of the count; other rows
                // clear the right drawable, since views are recycled between rows.
                it.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, if (item.taskName.contains("签到")) R.mipmap.ic_question_mark else 0, 0)
            }
            // The cast throws if the holder is null, so a null holder fails here rather than being
            // skipped.
            val llp = holder?.getView<ProgressBar>(R.id.row_progress)?.layoutParams as ViewGroup.MarginLayoutParams
            if (item.taskName.contains("签到")) {
                holder.addOnClickListener(R.id.row_count)
                // Sign-in rows use a 5dp left margin so the extra right icon still fits; other
                // rows use 24dp, converted from dp to pixels.
                llp.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, MyApp.getInstance().resources.displayMetrics).toInt()
            } else {
                llp.leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, MyApp.getInstance().resources.displayMetrics).toInt()
            }
            holder.getView<TextView>(R.id.row_count)?.text = "+${item.taskTip}"

            holder.setProgress(R.id.row_progress, it.finishCount, it.totalCount)
            holder.setText(R.id.row_tag, "${it.finishCount}/${it.totalCount}")
            // With no button text the button is hidden; otherwise it is shown again, since views
            // are recycled between rows.
            if (null == item.buttonText || item.buttonText.isEmpty()) {
                holder.setGone(R.id.row_btn,false)
            } else {
                holder.setGone(R.id.row_btn,true)
                holder.setTaskButtonState(R.id.row_btn,item.finishCount<item.totalCount)
                holder.setEnabled(R.id.row_btn,item.isClickable)
                holder.addOnClickListener(R.id.row_btn)
                // The button reads "已完成" once finishCount reaches totalCount, e.g. 3/3, and keeps
                // the task's own text while finishCount is below it, e.g. 2/3.
                holder.setText(R.id.row_btn,if(item.finishCount<item.totalCount) item.buttonText else "已完成")
            }
        }
    }
}
