package com.selsavex.zixun.ui.mine.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.PagerEvent
import com.selsavex.zixun.BaseMyPublishPresenter as PublishListPresenter
import com.selsavex.zixun.RefreshEvent
import com.selsavex.zixun.ResourceHelper
import com.selsavex.zixun.RxBus
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.model.qjaccount.InfoAnswerEntity
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity
import com.selsavex.zixun.ui.qa.AnswerDetailActivity
import com.selsavex.zixun.ui.qa.QAHomePageActivity
import com.selsavex.zixun.ui.wenda.QuestionSearchActivity
import com.quavavo.o2o.R

/**
 * Lists the user's answers through the shared BaseMyPublishFragment paging; data comes from
 * PublishListPresenter.
 */
class MyPublishQuestionTab1Fragment : BaseMyPublishFragment<InfoAnswerResultEntity, InfoAnswerEntity>() {

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        // A refresh resets paging to page 0 before reloading, so the list starts over instead of
        // appending.
        if (event is RefreshEvent && event.isRefresh) {
            resetPage(0)
            loadData()
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun initViews() {
        super.initViews()
        // Padding is removed, overriding whatever the base layout sets on the list.
        recyclerView.setPadding(0, 0, 0, 0)
    }

    override fun getEmptyMessage(): String =
            "专家问答 >"

    override fun onClick(view: View) {
        startActivity(QAHomePageActivity.newIntent(context))
    }

    override fun createAdapter(): BaseQuickAdapter<InfoAnswerEntity, BaseViewHolder> =
            object : BaseQuickAdapter<InfoAnswerEntity, BaseViewHolder>(R.layout.item_info_question), LoadMoreModule {
                init {
                    addChildClickViewIds(R.id.tv_label)
                }

                override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
                        BaseLoadMoreModule(this)

                override fun convert(holder: BaseViewHolder, item: InfoAnswerEntity) {
                    holder.setText(R.id.tv_title, item.questionTitle)
                    val content = item.content
                    // An empty content string hides the subtitle row entirely rather than leaving
                    // a blank line.
                    if (content.isNotEmpty()) {
                        holder.setText(R.id.tv_sub_title, item.content)
                        holder.setGone(R.id.tv_sub_title, false)
                    } else {
                        holder.setGone(R.id.tv_sub_title, true)
                    }
                    val labels = item.questionLabelList
                    // Only the first label is shown; a null or empty label list hides the label
                    // view.
                    if (labels != null && labels.isNotEmpty()) {
                        holder.setText(R.id.tv_label, labels[0])
                        holder.setGone(R.id.tv_label, false)
                    } else {
                        holder.setGone(R.id.tv_label, true)
                    }
                    val lineView = holder.getView<View>(R.id.line)
                    val layoutParams = lineView.layoutParams
                    if (layoutParams != null) {
                        // Divider height is set from 0.5 dp on every bind, because the holder may
                        // be reused from another position.
                        layoutParams.height = ScreenUtils.dp2px(0.5f)
                    }
                    lineView.setBackgroundColor(ResourceHelper.getColor(context, R.color.color_e0e0e0))
                    // The divider is hidden under the last item
                    holder.setVisible(R.id.line, data.lastIndex != holder.layoutPosition)
                    holder.setText(R.id.tv_answer_count, CountFormat.abbreviate(item.answerCount) + " 回答")
                    // The view count is filled from answerCount, the same value as the answer
                    // count above it.
                    holder.setText(R.id.tv_preview_count, CountFormat.abbreviate(item.answerCount) + " 浏览")
                }
            }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is force-unwrapped, so a position with no item throws here.
        val item = listAdapter.getItem(position) as InfoAnswerEntity?
        startActivity(AnswerDetailActivity.createIntent(context, "${item!!.id}", "${item.questionId}"))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_label -> {
                val item = listAdapter.getItem(position) as InfoAnswerEntity?
                var intent: Intent? = null
                // With a null label list the intent stays null and startActivity is still called
                // with it.
                if (item?.questionLabelList != null) {
                    intent = QuestionSearchActivity.newIntent(
                            context,
                            item.questionLabelList.toMutableList())
                }
                startActivity(intent)
            }
        }
    }

    override fun onLoadMore() {
        loadData()
    }

    override fun postEvent(pageIndex: Int) {
        // The 3 passed to PagerEvent tags the event as coming from this list.
        RxBus.getDefault().post(PagerEvent(3, pageIndex))
    }

    override fun extractList(result: InfoAnswerResultEntity?): MutableList<InfoAnswerEntity>? =
            result?.list

    /**
     * Assumes the presenter is a PublishListPresenter; any other type makes the cast throw.
     */
    fun loadData() {
        (presenter as PublishListPresenter).load(getParams(), callback)
    }

}
