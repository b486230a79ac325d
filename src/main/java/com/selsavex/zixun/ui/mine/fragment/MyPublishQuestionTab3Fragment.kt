package com.selsavex.zixun.ui.mine.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.EventBus
import com.selsavex.zixun.JsonUtils as GsonUtil
import com.selsavex.zixun.BaseMyPublishPresenter as PublishListPresenter
import com.selsavex.zixun.RefreshEvent
import com.selsavex.zixun.TabSelectEvent
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.WriteReplyOpenParams
import com.selsavex.zixun.model.wenda.QuestionEntity
import com.selsavex.zixun.model.wenda.QuestionListEntity
import com.selsavex.zixun.ui.qa.QADetailActivity
import com.selsavex.zixun.ui.wenda.WriteReplyActivity
import com.quavavo.o2o.R

class MyPublishQuestionTab3Fragment : BaseMyPublishFragment<QuestionListEntity, QuestionEntity>() {

    /**
     * On a refresh event the page index resets to 0 before requesting, so the list is reloaded
     * from the first page instead of appending.
     */
    override fun dealRxBusEvent(eventObj: Any?) {
        super.dealRxBusEvent(eventObj)
        if (eventObj is RefreshEvent) {
            if (eventObj.isRefresh) {
                pageIndex = 0
                requestList()
            }
        }
    }

    override fun initData() {
        super.initData()
        requestList()
    }

    override fun initViews() {
        super.initViews()
        recyclerView.setPadding(0, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3001 matches the request code used when opening the reply screen; only a confirmed
        // result triggers a refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 3001) {
            //发布了回答刷新列表
            EventBus.getDefault().post(RefreshEvent(true))
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * data[position] is read directly, so position must be within the list bounds.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = listAdapter.data[position]
        if (view.id == R.id.row_btn && entity != null) {
            // The reply screen gets the question id and title as one JSON string built from these
            // params.
            val params = WriteReplyOpenParams().apply {
                question_id = entity.id
                quesTitle = entity.title
            }
            // Started for result so onActivityResult can refresh the list after a reply is posted.
            startActivityForResult(WriteReplyActivity.getStartIntent(context, GsonUtil.toJson(params)), 3001)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = listAdapter.getItem(position)
        startActivity(QADetailActivity.createIntent(context, entity.id))
    }

    override fun onLoadMore() {
        requestList()
    }

    override fun createAdapter(): BaseQuickAdapter<QuestionEntity, BaseViewHolder> {
        return object : BaseQuickAdapter<QuestionEntity, BaseViewHolder>(R.layout.list_row_my_publish_retain_answer_item_layout), LoadMoreModule {
            init {
                // Registering row_btn routes its taps to onItemChildClick instead of onItemClick.
                addChildClickViewIds(R.id.row_btn)
            }

            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: QuestionEntity) {
                //问题
                if (!TextUtils.isEmpty(item.title)) {
                    helper.setText(R.id.row_title, item.title)
                    TextViewUtils.ellipsizeLines(helper.getView(R.id.row_title), 2)
                }
                //回答
                if (!TextUtils.isEmpty(item.answerContent)) {
                    // Visibility is set on both branches so recycled rows don't keep a stale
                    // answer.
                    helper.setVisible(R.id.row_des, true)
                    helper.setText(R.id.row_des, item.answerContent)
                    TextViewUtils.ellipsizeLines(helper.getView(R.id.row_des), 2)
                } else {
                    helper.setVisible(R.id.row_des, false)
                }
                //回答数量
                helper.setText(R.id.row_count, if (item.answerCount > 0) "${item.answerCount} 回答" else "暂无回答")
                //时间
                helper.setText(R.id.row_time, item.time)
            }
        }
    }

    override fun getEmptyMessage(): String {
        return getString(R.string.wenda_empty_reminder)
    }

    /**
     * Tab changes are rebroadcast as a TabSelectEvent carrying the position.
     */
    override fun onTabSelected(position: Int) {
        EventBus.getDefault().post(TabSelectEvent(position))
    }

    override fun extractList(entity: QuestionListEntity?): List<QuestionEntity>? {
        return entity?.records
    }

    fun requestList() {
        (presenter as PublishListPresenter).queryAnswers(getParams(), listCallback)
    }

}
