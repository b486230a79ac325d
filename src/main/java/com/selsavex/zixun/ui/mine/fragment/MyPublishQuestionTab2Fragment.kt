package com.selsavex.zixun.ui.mine.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.BaseMyPublishPresenter as PublishListPresenter
import com.selsavex.zixun.model.qjaccount.InfoQuestionEntity
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity
import com.selsavex.zixun.ui.qa.QADetailActivity
import com.selsavex.zixun.ui.qa.QAHomePageActivity
import com.quavavo.o2o.R

/**
 * 我的提问
 */
class MyPublishQuestionTab2Fragment : BaseMyPublishFragment<InfoQuestionResultEntity, InfoQuestionEntity>() {

    override fun onTabSelected(position: Int) {

    }

    /**
     * The first page is requested as soon as base data setup finishes; later pages come only from
     * onLoadMore.
     */
    override fun initData() {
        super.initData()
        requestList()
    }

    override fun initViews() {
        super.initViews()
        recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * Any click routed here, including the empty view's prompt, opens the Q&A home page.
     */
    override fun onClick(v: View?) {
        startActivity(QAHomePageActivity.createIntent(context))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem is used without a null check, so position must be a valid adapter index.
        val entity = listAdapter.getItem(position)
        // The detail screen takes the id as a string, so the numeric id is converted here.
        startActivity(QADetailActivity.createIntent(context, entity.id.toString()))
    }

    override fun onLoadMore() {
        requestList()
    }

    override fun createAdapter(): BaseQuickAdapter<InfoQuestionEntity, BaseViewHolder> {
        return object : BaseQuickAdapter<InfoQuestionEntity, BaseViewHolder>(R.layout.item_info_question_from_me), LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: InfoQuestionEntity) {
                helper.setText(R.id.tv_title, item.title)
                // The divider is hidden only on the last row, so the list ends without a trailing
                // line.
                helper.setGone(R.id.line, data.lastIndex == helper.layoutPosition)
                // The answer count goes through CountFormat before being placed in the
                // sentence.
                helper.setText(R.id.tv_count, "已有${CountFormat.abbreviate(item.answerCount)}个回答")
            }
        }
    }

    /**
     * A null response or null list yields null, which the base class handles.
     */
    override fun extractList(entity: InfoQuestionResultEntity?): List<InfoQuestionEntity>? {
        return entity?.list
    }

    fun requestList() {
        (presenter as PublishListPresenter).queryQuestions(getParams(), listCallback)
    }

    override fun getEmptyMessage(): String {
        return "专家问答 >"
    }
}
