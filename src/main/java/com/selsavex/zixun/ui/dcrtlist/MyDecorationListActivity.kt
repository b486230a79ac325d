package com.selsavex.zixun.ui.dcrtlist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.Instrumented
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DecorationListPresenter
import com.selsavex.zixun.DecorationListView
import com.selsavex.zixun.DeleteTaskEvent
import com.selsavex.zixun.DrawableUtils
import com.selsavex.zixun.TaskCheckEvent
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.dp
import com.selsavex.zixun.model.dcrtlist.MoreBean
import com.selsavex.zixun.model.dcrtlist.MyDecorationListBean
import com.selsavex.zixun.openActivity
import com.selsavex.zixun.putObjectName
import com.selsavex.zixun.ui.dialog.AddDecorationTaskDFragment
import com.selsavex.zixun.ui.dialog.CompleteAllTaskDFragment
import com.selsavex.zixun.ui.dialog.ResetDecorationListDFragment
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.popupwindow.Tips
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_my_decoration_list.*

@Instrumented
class MyDecorationListActivity : BaseShareActivity<DecorationListPresenter>(), DecorationListView {

    // Adapter for the vertical stage list; the tabs in tab_layout are built in the same order, so
    // tab index i and adapter position i refer to the same stage.
    private val mDecorationStagesAdapter by lazy(MyDecorationListActivityMDecorationStagesAdapterClosure2)
    private var lastClickTime: Long = 0
    private val mTipsAdapter by lazy(MyDecorationListActivityMTipsAdapterClosure2)
    private var decorationListBean: MyDecorationListBean? = null
    private var selectedStagePosition: Int = 0
    private var popupRecyclerView: RecyclerView? = null
    private var title = ""
    private var stageId = -1
    private var morePopupWindow: PopupWindow? = null

    override fun getContentViewLayoutId() = R.layout.activity_my_decoration_list
    override fun getPageId(): String =
        "page_decoration_list"

    override fun initData() {
        super.initData()
        // The presenter must exist before the adapter gets it and before the first load.
        presenter = DecorationListPresenter(this@MyDecorationListActivity)
        mDecorationStagesAdapter.presenter = presenter
        mDecorationStagesAdapter.tracker = tracker
        loadDecorationList()
    }

    override fun initViews() {
        initMorePopupWindow()
        rv_decoration_list.adapter = mDecorationStagesAdapter
        mDecorationStagesAdapter.setOnItemChildClickListener { adapter, view, position ->
            val stage = mDecorationStagesAdapter.data[position]
            when (view.id) {
                R.id.cl_stage -> {
                    stage.isExpand = !stage.isExpand
                    adapter.notifyItemChanged(position)
                }
                R.id.iv_add_task -> {
                    showAddTaskDialog(object : AddDecorationTaskDFragment.OnSubmitListener {
                        override fun onSubmit(title: String) {
                            // The title and stage id are kept in fields because getAddTaskParams
                            // reads them when the presenter builds the request.
                            this@MyDecorationListActivity.title = title
                            stageId = stage.id
                            reloadStage()
                            val submitInfo = ObjectInfo().putObjectId(stage.id.toString())
                            submitInfo.putObjectName(stage.name)
                            tracker.track("decoration_add_submit_click", pageId, submitInfo)
                        }
                    })
                    val addInfo = ObjectInfo().putObjectId(stage.id.toString())
                    addInfo.putObjectName(stage.name)
                    tracker.track("decoration_add_todo_click", pageId, addInfo)
                }
                R.id.tv_expand_completed_task -> {
                    stage.isExpandMore = true
                    adapter.notifyItemChanged(position)
                }
                R.id.tv_collapse_completed_task -> {
                    stage.isExpandMore = false
                    adapter.notifyItemChanged(position)
                }
            }
        }
        rv_decoration_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = rv_decoration_list.layoutManager as LinearLayoutManager
                val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                // Only acts when the first visible stage changes, so a scroll that stays inside
                // one stage does not reselect its tab. A position of -1 (no visible item) is
                // ignored.
                if (firstVisibleItemPos >= 0 && firstVisibleItemPos != selectedStagePosition) {
                    selectedStagePosition = firstVisibleItemPos
                    // Selecting the tab does not run the tab view's own click listener, so
                    // scrolling never triggers the scroll-to-position in setupTabs.
                    tab_layout.getTabAt(selectedStagePosition)?.select()
                }
            }
        })
        val footerView = layoutInflater.inflate(R.layout.layout_footer_d_stages, rv_decoration_list, false)
        mDecorationStagesAdapter.setFooterView(footerView)
    }

    @OnClick(R.id.iv_back, R.id.iv_more, R.id.iv_share, R.id.tv_decoration_bookkeeping, R.id.tv_click_to_refresh)
    fun onClick(v: View) {
        when (v) {
            tv_click_to_refresh -> {
                loadDecorationList()
            }
            iv_back -> {
                finish()
            }
            iv_more -> {
                if (isContentReady()) {
                    showTips()
                }
            }
            iv_share -> {
                if (isContentReady()) {
                    tracker.track("decoration_share_click", pageId, null)
                    // Sharing uses the list's sub_title as its title and share_image_url as its
                    // image. The other share fields are passed as empty strings.
                    val title = decorationListBean?.sub_title
                    val imgUrl = decorationListBean?.share_image_url
                    shareContent(title, "", "", "", imgUrl, "")
                }
            }
            tv_decoration_bookkeeping -> {
                context.openActivity(decorationListBean?.account_link_url)
                tracker.track("decoration_bookkeeping_click", pageId, null)
            }
        }
    }

    override fun getStageListParams(): HashMap<String, Any> {
        return super.getStageListParams().apply {
            put("user_id", UserManager.getUserId())
        }
    }

    override fun getTaskListParams(): HashMap<String, Any> {
        return super.getTaskListParams().apply {
            put("user_id", UserManager.getUserId())
        }
    }

    override fun getAddTaskParams(): HashMap<String, Any> {
        return super.getAddTaskParams().apply {
            put("title", title)
            put("user_id", UserManager.getUserId())
            put("stage_id", stageId)
        }
    }

    override fun getResetParams(): HashMap<String, Any> {
        return super.getResetParams().apply {
            put("user_id", UserManager.getUserId())
        }
    }

    override fun showDecorationList(decorationListBean: MyDecorationListBean?) {
        this.decorationListBean = decorationListBean
        if (decorationListBean != null) {
            cl_error.visibility = View.GONE
            // On a full load, the all-done check runs only for users who are not logged in.
            if (!UserManager.isLoggedIn()) {
                checkAllTasksDone(decorationListBean)
            }
            updateCompletedCount(decorationListBean)
            tv_hint.text = decorationListBean.sub_title
            tv_total_cost.text = decorationListBean.total_cost.toString()
            setupTabs(decorationListBean.stage_list.map { it.name })

            // A stage starts expanded when it has no tasks or still has an open task
            decorationListBean.stage_list.forEach { stageBean ->
                val hasOpenTask = stageBean.todo_list?.find { it.status == "0" } != null
                stageBean.isExpand = stageBean.todo_list.isNullOrEmpty() || hasOpenTask
            }
            // The expand flags are set before setList so the first bind already shows the right
            // state.
            mDecorationStagesAdapter.setList(decorationListBean.stage_list)
            mDecorationStagesAdapter.qijiabaoUrl = decorationListBean.qjb_link_url
        } else {
            cl_error.visibility = View.VISIBLE
        }
    }

    override fun onLoadError(error: Error?) {

    }

    override fun showLoading() {
        jia_loading_view.visibility = View.VISIBLE
    }

    override fun showProgress() {
        // The progress indicator is skipped while the full-page loading view or the error view is
        // up, so two indicators are never stacked.
        if (isContentReady()) {
            super.showProgress()
        }
    }

    override fun hideLoading() {
        jia_loading_view.visibility = View.GONE
    }

    override fun showErrorView(error: Error?) {
        cl_error.visibility = View.VISIBLE
    }

    override fun showErrorToast(error: Error?) {
        ToastUtils3.showToast(error?.message.toString())
    }

    override fun showTotalCost(totalCost: Float?) {
        tv_total_cost.text = totalCost.toString()
    }

    override fun onTaskAdded(taskBean: MyDecorationListBean.TaskBean?) {
        // Finds the stage by the id saved on add-task submit, not by position, because setList may
        // have replaced the data since the dialog opened.
        val stage = mDecorationStagesAdapter.data.find { it.id == stageId }
        // When no stage matches, indexOf returns -1.
        val stagePosition = mDecorationStagesAdapter.data.indexOf(stage)
        // The overall total grows even when the server returns no task bean, keeping the header
        // count in step with the per-stage count below.
        decorationListBean?.apply {
            total_count += 1
        }
        updateCompletedCount(decorationListBean)
        stage?.apply {
            total_count += 1
        }
        if (stage?.todo_list == null) {
            stage?.todo_list = arrayListOf()
        }
        if (taskBean != null) {
            stage?.todo_list?.apply { add(0, taskBean) }
        }
        if (stage != null && (stage.todo_list?.size ?: 0) >= 1 && !stage.isExpand) {
            stage.isExpand = true
        }
        mDecorationStagesAdapter.notifyItemChanged(stagePosition)
    }

    override fun onResetSuccess() {
        ToastUtils3.showToast(getString(R.string.txt_reset_to_do_list_success))
        loadDecorationList()
    }

    override fun onResetError(error: Error?) {

    }

    override fun onResume() {
        ActivityInfo.resumeActivity(MyDecorationListActivity::class.java.name)
        super.onResume()
        refreshOnResume()

        ActivityInfo.endResumeTrace(MyDecorationListActivity::class.java.name)
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is DeleteTaskEvent) {
            decorationListBean?.apply {
                total_count -= 1
            }
            // A status of "1" marks a completed task, so deleting it lowers the completed count as
            // well as the total.
            if (event.status == "1") {
                decorationListBean?.apply {
                    completed_count -= 1
                }
            }
            updateCompletedCount(decorationListBean)
            // Deleting the last open task can make total equal completed, which triggers the
            // all-done dialog.
            checkAllTasksDone(decorationListBean)
        } else if (event is TaskCheckEvent) {
            if (event.isChecked) {
                decorationListBean?.apply {
                    completed_count += 1
                }
                updateCompletedCount(decorationListBean)
                checkAllTasksDone(decorationListBean)

            } else {
                decorationListBean?.apply {
                    completed_count -= 1
                }
                updateCompletedCount(decorationListBean)
            }
        }
    }

    fun refreshOnResume() = presenter.refresh()

    fun resetTodoList() = presenter.resetTodoList()

    fun loadDecorationList() = presenter.loadDecorationList()

    fun reloadStage() {
        // stageId stays -1 until a task is submitted, so no stage reload happens before then.
        if (stageId > -1) {
            presenter.reloadStage()
        }
    }

    fun checkAllTasksDone(decorationListBean: MyDecorationListBean?) {
        // When total_count and completed_count are both 0, they are equal, so an empty list also
        // counts as all done.
        if (decorationListBean != null && decorationListBean.total_count == decorationListBean.completed_count) {
            showCompleteAllDialog()
            UserManager.markDecorationCompleted()
        }
    }

    private fun initMorePopupWindow() {
        // The inflated popup content has no parent; Tips.showTipWhite attaches popupRecyclerView
        // when the more menu opens.
        popupRecyclerView = LayoutInflater.from(context).inflate(R.layout.layout_tips_chome_more, null).findViewById(R.id.recycler_view)
        popupRecyclerView?.apply {
            setHasFixedSize(true)
            addItemDecoration(ColorDividerDecoration(resources, R.color.color_737780, R.dimen.dp1, R.dimen.dp14, 1))
            isNestedScrollingEnabled = false
            DrawableUtils.setTint(background, Color.parseColor("#e542464d"))
            layoutManager = MyDecorationListActivityInitMorePopupWindowClosure1x1(this, context)
            adapter = mTipsAdapter
            mTipsAdapter.addData(MoreBean(title = getString(R.string.txt_reset_to_do_list), imageResId = R.drawable.ic_brush))
            mTipsAdapter.setOnItemClickListener { _, _, position ->
                // Ignore clicks that follow the previous one within 500 ms
                if ((System.currentTimeMillis() - lastClickTime) < 500) {
                    lastClickTime = System.currentTimeMillis()
                    return@setOnItemClickListener
                }
                lastClickTime = System.currentTimeMillis()
                val clickedTipBean = mTipsAdapter.getItem(position)
                morePopupWindow?.dismiss()
                // Items are told apart by their localized title, so the string passed to MoreBean
                // on add and the one compared here must stay the same resource.
                if (clickedTipBean.title == getString(R.string.txt_reset_to_do_list)) {
                    tracker.track("decoration_reset_click", pageId, null)
                    showResetDialog()
                }

            }

        }
    }

    private fun setupTabs(stageNames: List<String>) {
        tab_layout.removeAllTabs()
        stageNames.forEach {
            tab_layout.addTab(tab_layout.newTab().setText(it))
        }
        // Margins go on each tab view: 14 dp before the first tab and 5 dp after every tab.
        for (i in 0 until tab_layout.tabCount) {
            val tab = tab_layout.getTabAt(i)
            val tabView = tab?.view
            if (tabView != null) {
                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                if (i == 0) {
                    layoutParams.leftMargin = dp(14).toInt()
                }
                layoutParams.rightMargin = dp(5).toInt()
                tabView.layoutParams = layoutParams
                tabView.setOnClickListener {
                    // selectedStagePosition is updated first so that the scroll listener sees the
                    // first visible item as already selected and does not reselect a tab.
                    selectedStagePosition = i
                    val layoutManager = rv_decoration_list.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    // get(i) assumes stage_list still has the same number of entries as there are
                    // tabs, which holds because the tabs are rebuilt from this list on every load.
                    val stage = decorationListBean?.stage_list?.get(i)
                    val catalogueInfo = ObjectInfo().putObjectId(stage?.id.toString())
                    catalogueInfo.putObjectName(stage?.name)
                    tracker.track("decoration_catalogue_click", pageId, catalogueInfo)
                }
            }
        }
        // After rebuilding, the list scrolls to whichever tab TabLayout selected, which is usually
        // the first one added.
        val layoutManager = rv_decoration_list.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(tab_layout.selectedTabPosition, 0)
    }

    // Content counts as ready only when neither the loading view nor the error view is showing.
    // Share, the more menu and progress are gated on this.
    private fun isContentReady(): Boolean {
        return jia_loading_view.visibility == View.GONE &&
            cl_error.visibility == View.GONE
    }

    private fun updateCompletedCount(decorationListBean: MyDecorationListBean?) {
        // Missing counts are shown as 0, so a null bean displays "0" and "0" in the format.
        tv_done_num.text = String.format(getString(R.string.txt_done_num_format), decorationListBean?.completed_count ?: 0, decorationListBean?.total_count ?: 0)
    }

    private fun showAddTaskDialog(listener: AddDecorationTaskDFragment.OnSubmitListener) {
        val dFragment = AddDecorationTaskDFragment.newInstance()
        dFragment.setSubmitListener(listener)
        showDialogFragment(dFragment)
    }

    private fun showCompleteAllDialog() {
        val dFragment = CompleteAllTaskDFragment.newInstance()
        showDialogFragment(dFragment)
    }

    private fun showTips() {
        morePopupWindow = Tips.showTipWhite(context, popupRecyclerView, view1)
    }

    private fun showResetDialog() {
        val dFragment = ResetDecorationListDFragment.newInstance()
        dFragment.listener = object : ResetDecorationListDFragment.OnResetConfirmListener {
            override fun onConfirm() {
                resetTodoList()
                tracker.track("decoration_reset_confirm_click", pageId, null)
            }
        }
        showDialogFragment(dFragment)
    }

}
