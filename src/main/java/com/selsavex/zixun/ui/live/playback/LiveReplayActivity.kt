package com.selsavex.zixun.ui.live.playback

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selsavex.zixun.LandscapeReplayFragment
import com.selsavex.zixun.LiveReplayPresenter
import com.selsavex.zixun.LiveReplayView
import com.selsavex.zixun.PortraitReplayFragment
import com.selsavex.zixun.WindowUtils
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R

class LiveReplayActivity : BaseActivity<LiveReplayPresenter>(), LiveReplayView {

    companion object {

        fun createIntent(context: Context?, liveRoomId: String): Intent {
            return Intent(context, LiveReplayActivity::class.java).apply {
                putExtra("live_room_id", liveRoomId)
            }
        }
    }

    private val mLiveRoomId: String by lazy {
        // An explicit "live_room_id" extra wins; otherwise the "id" field of the open-params JSON
        // is used, and an empty string when neither exists.
        intent.getStringExtra("live_room_id") ?: mOpenJson?.getString("id") ?: ""
    }
    private val mOpenJson: JSONObject? by lazy {
        // A missing, malformed or non-object payload makes the cast or parse throw, so the value
        // becomes null instead of crashing.
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }
    var mFragmentManager: FragmentManager? = null

    override fun initData() {
        showProgress()
        presenter = LiveReplayPresenter(this)
        presenter.loadData()
    }

    override fun initViews() {
        WindowUtils.initWindow(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        keepScreenOn()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_live_replay
    }

    fun showFragment(@IdRes res: Int, fragment: Fragment) {
        mFragmentManager = supportFragmentManager
        // The transaction is built first, and the state and added checks run inside apply, so an
        // early return leaves it uncommitted and discarded.
        mFragmentManager?.beginTransaction()!!.replace(res, fragment).apply {
            // Commit only while a manager exists, its state is not saved and the fragment is not added yet
            if (mFragmentManager?.isStateSaved != false || fragment.isAdded) {
                return
            }
            commit()
        }
    }

    override fun showRoomDetail(entity: LiveRoomDetailEntity) {
        dismissProgress()
        // A null result dismisses the progress indicator but shows no fragment.
        entity.result?.apply {
            // Direction 0 picks the portrait fragment; every other value, including unknown ones,
            // falls back to landscape.
            if (direction == 0) {
                showFragment(R.id.fragment_container, PortraitReplayFragment.newInstance(this))
            } else {
                showFragment(R.id.fragment_container, LandscapeReplayFragment.newInstance(this))
            }
        }
    }

    override fun getLiveRoomId(): String {
        return mLiveRoomId
    }

    override fun onError(error: String) {
        dismissProgress()
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }
}
