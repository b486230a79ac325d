package com.selsavex.zixun.ui.dcrtlist.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.selsavex.zixun.DecorationListPresenter
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.DeleteTaskEvent
import com.selsavex.zixun.TaskCheckEvent
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean
import com.selsavex.zixun.putLink
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.ui.dcrtlist.MyDecorationListActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class DecorationListAdapter : BaseQuickAdapter<MyDecorationListBean.StageBean, BaseViewHolder>(R.layout.item_decoration_list) {

    var presenter: DecorationListPresenter? = null
    var qijiabaoUrl: String? = null
    //拖拽的view position
    var dragStartPosition = -1
    var dragEndPosition = -1
    var tracker: Tracker? = null

    /**
     * The adapter must be attached to a MyDecorationListActivity context, or this cast throws.
     */
    val pageId: String
        get() = (context as MyDecorationListActivity).pageId

    companion object {
        /**
         * Light grey drag highlight as ARGB; the Long literal is converted to Int so the alpha
         * bits fit a signed color value.
         */
        const val c_grey50 = 0xfff5f5f5.toInt()
        const val c_white = Color.WHITE
    }

    init {
        addChildClickViewIds(R.id.cl_stage, R.id.iv_add_task, R.id.tv_expand_completed_task,
            R.id.tv_collapse_completed_task)
    }

    override fun convert(holder: BaseViewHolder, item: MyDecorationListBean.StageBean) {
        holder.setText(R.id.tv_stage_name, item.name)
        // A stage with no tasks cannot be tapped, and its count and triangle are hidden below.
        holder.setEnabled(R.id.cl_stage, item.total_count > 0)
        bindDoneNum(holder, item)
        bindTriangle(holder, item)
        if (item.isExpand) {
            bindTaskLists(holder, item)
        } else {
            holder.setGone(R.id.rv_tasks, true)
            holder.setGone(R.id.rv_tasks_completed, true)
            holder.setGone(R.id.tv_expand_completed_task, true)
            holder.setGone(R.id.tv_collapse_completed_task, true)
        }
    }

    private fun bindDoneNum(holder: BaseViewHolder, stage: MyDecorationListBean.StageBean) {
        holder.setGone(R.id.tv_task_done_num, stage.total_count == 0)
        val doneCountFormat = context.getString(R.string.txt_done_num_format2)
        // Format takes completed count then total count, for example 2 and 5.
        val doneCountText = String.format(doneCountFormat, stage.completed_count, stage.total_count)
        holder.setText(R.id.tv_task_done_num, doneCountText)
    }

    private fun bindTriangle(holder: BaseViewHolder, stage: MyDecorationListBean.StageBean) {
        holder.setGone(R.id.iv_triangle, stage.total_count == 0)
        val resId = if (stage.isExpand) {
            R.drawable.ic_triangle_gray_down
        } else R.drawable.ic_triangle_gray_right
        holder.setImageResource(R.id.iv_triangle, resId)
    }

    private fun bindTaskLists(holder: BaseViewHolder, stage: MyDecorationListBean.StageBean) {
        val rvTask = holder.getView<RecyclerView>(R.id.rv_tasks)
        // New child adapters are created on every bind, so drag and click listeners are always
        // attached to the adapters that hold this stage's current lists.
        val todoAdapter = DecorationTasksAdapter()
        val rvTaskCompleted = holder.getView<RecyclerView>(R.id.rv_tasks_completed)
        val completedAdapter = DecorationTasksAdapter()
        rvTask.adapter = todoAdapter
        todoAdapter.setEmptyView(R.layout.layout_empty_decoration_tasks)
        //拖拽
        val onItemDragListener = object : OnItemDragListener {
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                val moveInfo = "move from: " + source.adapterPosition + " to: " + target.adapterPosition
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                val colorAnim = ValueAnimator.ofArgb(c_white, c_grey50)
                colorAnim.addUpdateListener(ItemBackgroundAnimatorListener2(holder))
                colorAnim.duration = 300
                colorAnim.start()
                dragStartPosition = pos
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder
                val colorAnim = ValueAnimator.ofArgb(c_grey50, c_white)
                colorAnim.addUpdateListener(ItemBackgroundAnimatorListener(holder))
                colorAnim.duration = 300
                colorAnim.start()
                dragEndPosition = pos
                reorderTasks(stage, todoAdapter)
            }
        }
        todoAdapter.draggableModule.isDragEnabled = true
        todoAdapter.draggableModule.setOnItemDragListener(onItemDragListener)
        // Drag is started by a long press on cl_content, not on the whole row.
        todoAdapter.draggableModule.toggleViewId = R.id.cl_content
        todoAdapter.draggableModule.isDragOnLongPressEnabled = true
        //点击事件
        todoAdapter.setOnItemChildClickListener { _, view, position ->
            val task = todoAdapter.data[position]
            when (view.id) {
                R.id.cb_done -> {
                    tracker?.track(
                        "decoration_task_finish_click", pageId,
                        ObjectInfo().putObjectId(task.id.toString()).apply {
                            putTitle(task.title)
                        }
                    )
                    finishTask(holder, stage, task, view)
                }
                R.id.tv_right_delete -> {
                    deleteTask(holder, stage, todoAdapter, position)
                }
                R.id.tv_extend1 -> {
                    // ext_info_list may be null, which makes the link null; an index past the end
                    // of a non-null list throws.
                    Router.open(context, task.ext_info_list?.get(0)?.link_url)
                    trackExtendLinkClick(0, task)
                }
                R.id.tv_extend2 -> {
                    Router.open(context, task.ext_info_list?.get(1)?.link_url)
                    trackExtendLinkClick(1, task)
                }
                R.id.tv_qjb -> {
                    Router.open(context, qijiabaoUrl)
                    tracker?.track("decoration_qijiabao_click", pageId, buildTaskObjectInfo(task))
                }
            }
        }

        //已完成事项咧表
        rvTaskCompleted.adapter = completedAdapter
        //拖拽
        val onItemDragListener2 = object : OnItemDragListener {
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                val moveInfo = "move from: " + source.adapterPosition + " to: " + target.adapterPosition
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder2 = viewHolder as BaseViewHolder
                val colorAnim2 = ValueAnimator.ofArgb(c_white, c_grey50)
                colorAnim2.addUpdateListener(ItemBackgroundAnimatorListener4(holder2))
                colorAnim2.duration = 300
                colorAnim2.start()
                dragStartPosition = pos
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder2 = viewHolder as BaseViewHolder
                val colorAnim2 = ValueAnimator.ofArgb(c_grey50, c_white)
                colorAnim2.addUpdateListener(ItemBackgroundAnimatorListener3(holder2))
                colorAnim2.duration = 300
                colorAnim2.start()
                dragEndPosition = pos
                reorderTasks(stage, completedAdapter)
            }
        }
        completedAdapter.draggableModule.isDragEnabled = true
        completedAdapter.draggableModule.setOnItemDragListener(onItemDragListener2)
        completedAdapter.draggableModule.toggleViewId = R.id.cl_content
        completedAdapter.draggableModule.isDragOnLongPressEnabled = true
        completedAdapter.setOnItemChildClickListener { _, view, position ->
            val task = completedAdapter.data[position]
            when (view.id) {
                R.id.cb_done -> {
                    unfinishTask(holder, stage, task, view)
                }
                R.id.tv_right_delete -> {
                    deleteTask(holder, stage, completedAdapter, position)
                }
                R.id.tv_extend1 -> {
                    Router.open(context, task.ext_info_list?.get(0)?.link_url)
                    trackExtendLinkClick(0, task)
                }
                R.id.tv_extend2 -> {
                    val link = task.ext_info_list?.get(1)?.link_url
                    Router.open(context, link)
                    trackExtendLinkClick(1, task)
                }
                R.id.tv_qjb -> {
                    Router.open(context, qijiabaoUrl)
                    buildTaskObjectInfo(task)
                }
            }
        }

        //设置数据
        val todoList = stage.todo_list?.filterTo(mutableListOf()) {
            it.status == "0"
        }
        val completedList = stage.todo_list?.filterTo(mutableListOf()) {
            it.status == "1"
        }
        todoAdapter.setList(todoList)
        completedAdapter.setList(completedList)
        // Counts come from the adapter data, so a null completed list shows 0.
        updateCompletedTaskTexts(holder, completedAdapter.data.size)
       //有已完成，但是未完成空数据时展开已完成任务
        if (todoAdapter.data.isNullOrEmpty() && !completedAdapter.data.isNullOrEmpty()) {
            stage.isExpandMore = true
        }
        //是否展开操作
        if (stage.isExpandMore) {
            if (todoList.isNullOrEmpty()) {
                if (completedList.isNullOrEmpty()) {
                    holder.setGone(R.id.rv_tasks, false)
                    holder.setGone(R.id.rv_tasks_completed, true)
                } else {
                    holder.setGone(R.id.rv_tasks, true)
                    holder.setGone(R.id.rv_tasks_completed, false)
                }
                holder.setGone(R.id.tv_collapse_completed_task, true)
            } else {
                holder.setGone(R.id.rv_tasks, false)
                holder.setGone(R.id.rv_tasks_completed, completedList.isNullOrEmpty())
                holder.setGone(R.id.tv_collapse_completed_task, completedList.isNullOrEmpty())
            }
            holder.setGone(R.id.tv_expand_completed_task, true)
        } else {
            holder.setGone(R.id.rv_tasks, false)
            holder.setGone(R.id.rv_tasks_completed, true)
            holder.setGone(R.id.tv_expand_completed_task, completedList.isNullOrEmpty())
            holder.setGone(R.id.tv_collapse_completed_task, true)
        }
    }

    private fun updateCompletedTaskTexts(
        holder: BaseViewHolder,
        size: Int?
    ) {
        val formatExpand =
            context.getString(R.string.txt_expand_completed_task_num1)
        val expandText = String.format(formatExpand, size ?: 0)
        holder.setText(R.id.tv_expand_completed_task, expandText)
        val formatCollapse =
            context.getString(R.string.txt_collapse_completed_task_num)
        val collapseText = String.format(formatCollapse, size ?: 0)
        holder.setText(R.id.tv_collapse_completed_task, collapseText)
    }

    internal fun finishTask(
        holder: BaseViewHolder,
        stage: MyDecorationListBean.StageBean,
        task: MyDecorationListBean.TaskBean,
        view: View
    ) {
        // Disabled until the request returns, so repeated taps cannot send the status change
        // twice.
        view.isEnabled = false
        val activity = context as MyDecorationListActivity
        presenter?.updateTaskStatus(
            hashMapOf(
                "id" to task.id,
                "status" to "1".toInt()
            ),
            object : RemoteRequest.ResultCallback2<BaseEntity?, Error?> {
                override fun onRemoteResultFail(e: Error?) {
                    view.isEnabled = true
                    activity.dismissProgress()
                }

                override fun onRemoteResultSuccess(result: BaseEntity?) {
                    activity.dismissProgress()
                    // Local state is updated only when the server reports success; on failure the
                    // checkbox is re-enabled so the user can retry.
                    if (result?.isSuccess() == true) {
                        EventBus2.getInstance().post(TaskCheckEvent(true))
                        stage.completed_count++
                        val todo =
                            stage.todo_list?.find { it.id == task.id }?.apply {
                                this.status = "1"
                            }
                        stage.todo_list?.remove(todo)
                        if (stage.todo_list == null) stage.todo_list = mutableListOf()
                        todo?.let { stage.todo_list?.add(0, it) }
                        //未完成事项清空时收起该阶段
                        val todoList = stage.todo_list?.filterTo(mutableListOf()) {
                            it.status == "0"
                        }
                        // Stage collapses once no open tasks remain after this task is finished.
                        if (todoList.isNullOrEmpty()) {
                            stage.isExpand = false
                        }
                        notifyItemChanged(holder.adapterPosition)
                    } else {
                        view.isEnabled = true
                    }
                }
            })
    }

    internal fun unfinishTask(
        holder: BaseViewHolder,
        stage: MyDecorationListBean.StageBean,
        task: MyDecorationListBean.TaskBean,
        view: View
    ) {
        view.isEnabled = false
        val activity = context as MyDecorationListActivity
        presenter?.updateTaskStatus(
            hashMapOf(
                "id" to task.id,
                "status" to "0".toInt()
            ),
            object : RemoteRequest.ResultCallback2<BaseEntity?, Error?> {
                override fun onRemoteResultFail(e: Error?) {
                    view.isEnabled = true
                    activity.dismissProgress()
                }

                override fun onRemoteResultSuccess(result: BaseEntity?) {
                    activity.dismissProgress()
                    if (result?.isSuccess() == true) {
                        EventBus2.getInstance().post(TaskCheckEvent(false))
                        stage.completed_count--
                        val todo =
                            stage.todo_list?.find { it.id == task.id }?.apply {
                                this.status = "0"
                            }
                        stage.todo_list?.remove(todo)
                        if (stage.todo_list == null) stage.todo_list = mutableListOf()
                        todo?.let { stage.todo_list?.add(0, it) }
                        notifyItemChanged(holder.adapterPosition)
                    } else {
                        view.isEnabled = true
                    }
                }
            })
    }

    internal fun deleteTask(
        holder: BaseViewHolder,
        stage: MyDecorationListBean.StageBean,
        todoAdapter: DecorationTasksAdapter,
        position: Int
    ) {
        val activity = context as MyDecorationListActivity
        // The task is read before the request, because position may point to another item once the
        // callback runs.
        val task = todoAdapter.data[position]
        activity.showProgress()
        presenter?.deleteTask(hashMapOf("id" to task.id),
            object : RemoteRequest.ResultCallback2<BaseEntity?, Error?> {
                override fun onRemoteResultFail(e: Error?) {
                    activity.dismissProgress()
                    ToastUtils3.show(context.getString(R.string.delete_fail))
                }

                override fun onRemoteResultSuccess(entity: BaseEntity?) {
                    activity.dismissProgress()
                    if (entity?.isSuccess() == true) {
                        ToastUtils3.show(context.getString(R.string.delete_success))
                        EventBus2.getInstance().post(DeleteTaskEvent(task.status))
                        // Counts are adjusted locally to match the deletion; completed_count only
                        // drops when the deleted task was completed.
                        stage.total_count--
                        if (task.status == "1") {
                            stage.completed_count--
                        }
                        // The swipe menu of the removed row is closed so that a recycled view does
                        // not stay swiped open.
                        val easyLayout =
                            todoAdapter.getViewByPosition(R.id.esmLayout, position) as? EasySwipeMenuLayout
                        easyLayout?.resetStatus()
                        stage.todo_list?.remove(task)
                        val todoList = stage.todo_list?.filterTo(mutableListOf()) {
                            it.status == "0"
                        }
                        val completedList = stage.todo_list?.filterTo(mutableListOf()) {
                            it.status == "1"
                        }
                        //未完成事项清空且仍有已完成事项时收起该阶段
                        if (todoList.isNullOrEmpty() && !completedList.isNullOrEmpty()) {
                            stage.isExpand = false
                        }
                        notifyItemChanged(holder.adapterPosition)
                    } else ToastUtils3.show(context.getString(R.string.delete_fail))
                }
            })
    }

    /**
     * Runs only after a drag that actually moved an item; -1 means a drag never started or ended.
     * The new order is sent as the full list of ids in the adapter's current order, so it must be
     * called after the drag has already reordered adapter data. Once the server takes it, the
     * stage's list takes the same order, so a later rebind of the stage keeps it.
     */
    internal fun reorderTasks(stage: MyDecorationListBean.StageBean, todoAdapter: DecorationTasksAdapter?) {
        // dragStartPosition and dragEndPosition are shared by both task lists of every stage, so
        // they hold the values of whichever drag finished last.
        if (dragStartPosition == -1 || dragEndPosition == -1) return
        if (dragStartPosition == dragEndPosition) return
        val activity = context as MyDecorationListActivity
        activity.showProgress()
        // The ids are sent as an int array under "list".
        presenter?.reorderTasks(hashMapOf("list" to todoAdapter?.data?.map { it.id }?.toIntArray()),
            object : RemoteRequest.ResultCallback2<BaseEntity?, Error?> {
                override fun onRemoteResultFail(e: Error?) {
                    activity.dismissProgress()
                    //回滚操作
                    val positionData = todoAdapter?.data?.get(dragEndPosition)
                    todoAdapter?.removeAt(dragEndPosition)
                    if (positionData != null) {
                        todoAdapter?.addData(dragStartPosition, positionData)
                    }
                }

                override fun onRemoteResultSuccess(result: BaseEntity?) {
                    activity.dismissProgress()
                    if (result?.isSuccess() == true) {
                        stage.todo_list?.sortBy { todoAdapter?.data?.indexOf(it) }
                    } else {
                        //回滚操作
                        val positionData = todoAdapter?.data?.get(dragEndPosition)
                        todoAdapter?.removeAt(dragEndPosition)
                        if (positionData != null) {
                            todoAdapter?.addData(dragStartPosition, positionData)
                        }
                    }
                }
            })
    }

    internal fun buildTaskObjectInfo(task: MyDecorationListBean.TaskBean?) = ObjectInfo()
        .putObjectId(task?.id.toString())
        .apply {
            putTitle(task?.title)
            putLink(qijiabaoUrl)
        }

    internal fun trackExtendLinkClick(
        pos: Int,
        task: MyDecorationListBean.TaskBean?
    ) {
        tracker?.track(
            "decoration_extend_link_click", pageId,
            ObjectInfo().putObjectId(task?.id.toString()).apply {
                putTitle(task?.title)
                putLink(task?.ext_info_list?.get(pos)?.link_url)
            }
        )
    }
}
