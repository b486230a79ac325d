package com.selsavex.zixun.ui.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.selsavex.zixun.ColorUtil
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.LiveExitEvent
import com.selsavex.zixun.LiveFinishPresenter
import com.selsavex.zixun.LiveFinishView
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.live.playback.LiveReplayActivity
import com.quavavo.o2o.R
import java.math.BigDecimal

class LiveFinishActivity : BaseActivity<LiveFinishPresenter>(), LiveFinishView {

    private var isHost: Boolean = false

    // 时长（秒）
    private var durationSeconds = 0L
    private var randomNum: Int = 0
    private var isMethodB: Boolean = false
    private var resultCount: Int = 0

    private var liveRoomId = ""
    private var countFactor: Int = 1

    companion object Launcher {
        fun createIntent(
            context: Context?,
            role: Int,
            duration: String?,
            watcher: String?,
            broadcaster: String?, liveRoomId: String?
        ): Intent {
            return Intent(context, LiveFinishActivity::class.java).apply {
                putExtra("key_client_role", role)
                putExtra("live_duration", duration)
                putExtra("live_watcher", watcher)
                putExtra("live_broadcaster", broadcaster)
                putExtra("live_room_id", liveRoomId)
            }
        }
    }

    override fun initData() {
        presenter = LiveFinishPresenter(this)
        // liveRoomId is set in initViews, so this relies on initViews running before initData;
        // otherwise the detail request goes out with an empty id.
        presenter.loadDetail(liveRoomId)
    }

    override fun initViews() {
        intent?.getStringExtra("live_room_id")?.let {
            liveRoomId = it
        }
        // Any role other than 1, including a missing extra, is treated as a viewer.
        intent.getIntExtra("key_client_role", 2).let {
            isHost = (it == 1)
        }
        if (isHost) {
            findViewById<TextView>(R.id.tv_more).text = "回到首页 >"
            findViewById<TextView>(R.id.tv_replay).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_replay).visibility = View.VISIBLE
        }
        val hostName = intent.getStringExtra("live_broadcaster")
        if (!TextUtils.isEmpty(hostName)) {
            findViewById<TextView>(R.id.tv_broadcaster).text = "主播：$hostName"
        }
        setNavigationBarColor(ColorUtil.getColor(this, R.color.color_161922))
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(
            this,
            ColorUtil.getColor(this, R.color.color_161922)
        )
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_live_finish
    }

    @OnClick(R.id.tv_replay, R.id.tv_more, R.id.iv_close)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_replay -> {
                openReplay()
            }
            R.id.tv_more -> {
                // The host leaves the live flow through the exit event, while a viewer only closes
                // this page.
                if (isHost) {
                    exitLive()
                } else {
                    closePage()
                }
            }
            R.id.iv_close -> {
                exitLive()
            }
        }
    }

    //************************** Presenter View **********************************
    override fun buildRequestParams(): HashMap<Any, Any> {
        // The fixed entity_type 35 and type 5 go out with the room id on each request.
        return hashMapOf<Any, Any>(
            Pair("entity_type", 35),
            Pair("entity_id", liveRoomId),
            Pair("type", 5)
        )
    }


    override fun onError(error: String) {
    }

    override fun onDetailLoaded(entity: LiveRoomDetailEntity) {
        entity.result?.let {
            ++resultCount

            // Poll again after 1 s until the room reports status 4 or this is the third result; on
            // the third result the stats are shown whatever the status, so at most two re-polls
            // happen.
            if (it.status != 4 && resultCount != 3) {
                val delayMillis = 1000L
                findViewById<TextView?>(R.id.tv_duration)?.postDelayed({
                    presenter.loadDetail(liveRoomId)
                }, delayMillis)
                return
            }


            // Assumes startTime and endTime are in seconds, since formatDuration reads the
            // difference as seconds; a negative difference shows as 00:00:00.
            durationSeconds = it.endTime - it.startTime

            formatDuration(durationSeconds).run {
                if (!TextUtils.isEmpty(this))
                    findViewById<TextView>(R.id.tv_duration).text = this
            }
            // The count settings must be stored before onResultReady, because the count shown in
            // onNumberChanged is built from randomNum, isMethodB and countFactor.
            setCountConfig(it.countMethod, it.randomNum, countFactor = it.countFactor)
            presenter.onResultReady()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onNumberChanged(num: String) {
        if (num.isNotEmpty()) {
            // Throws NumberFormatException if num is not a plain integer.
            updateTotalNum(Integer.parseInt(num))
        }
    }

    //************************** 业务逻辑方法 **********************************

    fun formatCount(count: Long): String {
        //以万计数，保留一位小数
        return if (count >= 10000) {
            "${BigDecimal(count).divide(BigDecimal(10000), 1, BigDecimal.ROUND_UP).toString()}w"
        } else {
            count.toString()
        }
    }

    /**
     * 将秒数格式化为 HH:mm:ss
     */
    fun formatDuration(duration: Long): String {
        return if (duration <= 0) {
            "00:00:00"
        } else {
            var sb = StringBuffer()
            val hour = (duration / 3600).toInt()
            val m = ((duration % 3600) / 60).toInt()
            val s = (duration % 60).toInt()
            // Hours are not capped, so 90000 s formats as 25:00:00; padding keeps at least two
            // digits per field.
            if (hour >= 10) {
                sb.append(hour)
            } else {
                sb.append("0").append(hour)
            }
            sb.append(":")
            if (m >= 10) {
                sb.append(m)
            } else {
                sb.append("0").append(m)
            }
            sb.append(":")
            if (s >= 10) {
                sb.append(s)
            } else {
                sb.append("0").append(s)
            }
            sb.toString()
        }
    }

    fun setCountConfig(method: String?, randomNum: Int, countFactor: Int) {
        isMethodB = "B" == method
        this.randomNum = randomNum
        this.countFactor = countFactor
    }

    fun exitLive() {
        // The event is posted before finish so that other live screens can close themselves too.
        EventBus2.getDefault().post(LiveExitEvent())
        finish()
    }

    fun updateTotalNum(watcher: Int) {
        // Int multiplication, so a large randomNum times watcher can overflow before the widening
        // to Long.
        val initCount = randomNum * watcher
        if (isMethodB) {
            //B计算方案：初始值+每分钟 countFactor倍数
            val countResult = initCount + (durationSeconds / 60) * countFactor
            findViewById<TextView>(R.id.tv_num).text = formatCount(countResult)
        } else {
            findViewById<TextView>(R.id.tv_num).text = formatCount(initCount.toLong())
        }
    }


    private fun openReplay() {
        startActivity(LiveReplayActivity.createIntent(this, liveRoomId))
    }

    private fun closePage() {
        finish()
    }
}
