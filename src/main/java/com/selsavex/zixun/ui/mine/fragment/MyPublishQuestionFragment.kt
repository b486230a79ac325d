package com.selsavex.zixun.ui.mine.fragment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.TabSelectEvent
import com.quavavo.o2o.R

/**
 * Hosts the answer, question and third-tab pages; the third tab also shows a message count badge
 * fed by TabSelectEvent.
 */
class MyPublishQuestionFragment : BaseFragment2<BasePresenter<*, *>>() {

    @BindView(R.id.tab_item)
    lateinit var mTabItemView: ConstraintLayout

    @BindView(R.id.tv_tab_title)
    lateinit var mTvTabTitle: TextView

    @BindView(R.id.rtv_msg_tip)
    lateinit var mTvMsgTip: TextView

    @BindView(R.id.tv_answer)
    lateinit var mTvAnswer: TextView

    @BindView(R.id.tv_my_question)
    lateinit var mTvMyQuestion: TextView

    lateinit var mFragmentList: MutableList<Fragment>

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is TabSelectEvent) {
            // Counts above 99 are capped as "99+"; for example 150 shows "99+", 5 shows "5", and
            // zero or a negative count hides the whole tab item.
            if (event.count > 99) {
                mTabItemView.visibility = View.VISIBLE
                mTvMsgTip.text = "99+"
            } else if (event.count > 0) {
                mTabItemView.visibility = View.VISIBLE
                mTvMsgTip.text = ("${event.count}")
            } else {
                mTabItemView.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        initFragments()
        selectTab(0)
    }

    override fun initViews() {

    }

    override fun getContentViewLayoutId(): Int =
            R.layout.fragment_my_publish_question

    @OnClick(R.id.tv_answer, R.id.tv_my_question, R.id.tab_item)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_answer ->
                selectTab(0)
            R.id.tv_my_question ->
                selectTab(1)
            // The whole tab_item layout is clickable, so a tap on the badge or title also selects
            // tab 2.
            R.id.tab_item ->
                selectTab(2)
        }
    }

    /**
     * List order must match the tab indexes used in onClick and selectTab: 0 answers, 1 my
     * questions, 2 the tab_item page.
     */
    fun initFragments() {
        mFragmentList = ArrayList()
        mFragmentList.add(MyPublishQuestionTab1Fragment())
        mFragmentList.add(MyPublishQuestionTab2Fragment())
        mFragmentList.add(MyPublishQuestionTab3Fragment())
    }

    fun selectTab(index: Int) {
        when (index) {
            0 -> {
                mTvAnswer.isSelected = true
                mTvMyQuestion.isSelected = false
                setTabSelected(false)
            }
            1 -> {
                mTvAnswer.isSelected = false
                mTvMyQuestion.isSelected = true
                setTabSelected(false)
            }
            2 -> {
                mTvAnswer.isSelected = false
                mTvMyQuestion.isSelected = false
                setTabSelected(true)
            }
        }
        showFragment(index)
    }

    /**
     * The container, title and badge are toggled together so the tab item draws as one selected
     * unit.
     */
    fun setTabSelected(selected: Boolean) {
        mTabItemView.isSelected = selected
        mTvTabTitle.isSelected = selected
        mTvMsgTip.isSelected = selected
    }

    // Adds any fragment not yet attached, then hides all of them and shows the selected one.
    fun showFragment(index: Int) {
        val fm = childFragmentManager
        var i = mFragmentList.size
        // Each child not yet added gets its own transaction, so a page is added at most once
        // across tab switches.
        while (--i >= 0) {
            val ft = fm.beginTransaction()
            if (!mFragmentList[i].isAdded) {
                ft.add(R.id.fragment_container, mFragmentList[i])
                ft.commit()
            }
        }
        // All pages are hidden before the chosen one is shown, so only the selected page stays
        // visible.
        var ft = fm.beginTransaction()
        for (x in mFragmentList.indices) {
            ft.hide(mFragmentList[x])
        }
        ft.commit()

        ft = fm.beginTransaction()
        ft.show(mFragmentList[index])
        ft.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String = "page_my_release_wenda"

}
