package com.selsavex.zixun.ui.todayrank

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.zixun.BasePresenter
import `in`.srain.cube.views.ptr.PtrHandler
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.activity_today_rank.*

class TodayRankActivity : BaseActivity<BasePresenter<*, *>>() {

    // Created once per activity instance, or the one restored by the system, and reused by the pull
    // handler, so refresh always reaches the fragment that is shown.
    private var todayRankFragment: TodayRankFragment = TodayRankFragment.newInstance()

    override fun getContentViewLayoutId(): Int = R.layout.activity_today_rank

    override fun initViews() {
        left_head_btn.setOnClickListener {
            finish()
        }

        heade_title_text?.text = "今日推荐"

        pull_to_refresh_view.apply {
            resistance = 2.5f
            setEnabledNextPtrAtOnce(true)
            setPtrHandler(this@TodayRankActivity.ptrHandler)
        }

        // Added without a back-stack entry, so back press finishes the activity rather than
        // removing the fragment; a fragment restored by the system is kept instead.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_ncase_list) as? TodayRankFragment
        if (restored != null) {
            todayRankFragment = restored
        } else {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_ncase_list, todayRankFragment)
            }.commit()
        }
    }

    // Lazy so the handler is built on first use in initViews, after the layout views exist.
    private val ptrHandler by lazy {
        object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return getTodayRankFragment().canDoRefresh()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Passing the holder lets the fragment end the pull animation when its refresh
                // finishes.
                getTodayRankFragment().doRefresh(PtrHolder(pull_to_refresh_view))
            }
        }
    }

    override fun initData() {}

    fun getTodayRankFragment() : TodayRankFragment {
        return todayRankFragment
    }

}
