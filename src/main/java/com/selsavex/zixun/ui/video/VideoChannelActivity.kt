package com.selsavex.zixun.ui.video

import android.content.Context
import android.content.Intent
import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.zixun.BasePresenter
import `in`.srain.cube.views.ptr.PtrHandler
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.video.fragment.VideoChannelFragment
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import kotlinx.android.synthetic.main.activity_video_channel.*

@Suppress("DEPRECATION")
class VideoChannelActivity : BaseActivity<BasePresenter<*, *>>() {

    // Resolved once, reusing a fragment restored by the system when present, so the refresh handler
    // and the transaction share one instance.
    val fragment: VideoChannelFragment by lazy {
        (supportFragmentManager.findFragmentById(com.quavavo.o2o.R.id.fl_ncase_list) as? VideoChannelFragment)
            ?: VideoChannelFragment.newInstance()
    }
    companion object {

        fun createIntent(context: Context?): Intent {
            return Intent(context, VideoChannelActivity::class.java)
        }
    }


    override fun initViews() {
        left_head_btn.setOnClickListener {
            finish()
        }
        heade_title_text?.text = "视频"

        // A resistance of 2.5 means the header moves 1 px for every 2.5 px of finger drag.
        pull_to_refresh_view.setResistance(2.5F)
        pull_to_refresh_view.setEnabledNextPtrAtOnce(true)
        pull_to_refresh_view.setPtrHandler(ptrHandler)

        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // The fragment is added only when the container does not already hold a restored one.
        if (fragmentManager.findFragmentById(com.quavavo.o2o.R.id.fl_ncase_list) == null) {
            beginTransaction.add(com.quavavo.o2o.R.id.fl_ncase_list, fragment)
            beginTransaction.commit()
        }

    }

    override fun getContentViewLayoutId() = com.quavavo.o2o.R.layout.activity_video_channel

    override fun initData() {

    }

    // Lazy, so the anonymous handler is built on first use inside initViews.
    private val ptrHandler by lazy {

        object : PtrHandler {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // A pull starts only when the fragment reports it can refresh, for example when it
                // is scrolled to the top.
                return fragment.canDoRefresh()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                fragment.doRefresh(PtrHolder(pull_to_refresh_view))
            }
        }

    }
}
