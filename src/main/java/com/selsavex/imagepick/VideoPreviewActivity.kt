package com.selsavex.imagepick

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.dou361.ijkplayer.listener.OnPlayerBackListener
import com.dou361.ijkplayer.widget.PlayerView
import com.selsavex.core.bean.VideoFileEntity
import com.selsavex.core.ui.CoreBaseActivity
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.UriUtil
import com.selsavex.zixun.VideoSelectEvent

class VideoPreviewActivity : CoreBaseActivity<BasePresenter<*, *>>() {

    private var videoEntity: VideoFileEntity? = null
    private var playerView: PlayerView? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_video_preview
    }

    override fun initData() {
        findViewById<FrameLayout>(R.id.click_container).setOnClickListener {
            playerView?.stopPlay()
            finish()
            overridePendingTransition(R.anim.slide_stay, R.anim.anim_bottom_out)
        }

        // Confirming posts the selection over the event bus, which also closes the picker, then
        // closes this preview.
        findViewById<TextView>(R.id.right_text).setOnClickListener {
            val rightText = findViewById<TextView>(R.id.right_text)
            // Disabled at once so a second tap before finish cannot post the event twice.
            rightText.isEnabled = false

            // Content URIs are turned into a file path before posting; other URIs go out unchanged.
            if (UriUtil.isContentUri(videoEntity?.videoUrl)) {
                videoEntity?.videoUrl =
                    UriUtil.getFilePathFromUri(this@VideoPreviewActivity, videoEntity?.videoUrl)
            }

            // Playback stops before the event is posted and the activity finishes, so audio ends
            // as the screen closes.
            playerView?.stopPlay()
            EventBus2.getInstance().post(VideoSelectEvent(videoEntity))
            finish()
            overridePendingTransition(R.anim.slide_stay, R.anim.anim_bottom_out)
        }
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
    }

    override fun initViews() {
        // The "video" extra may be missing when opened with "video_url"; videoEntity is then null
        // and url comes only from that extra.
        videoEntity = intent?.getParcelableExtra<VideoFileEntity>("video")
        val videoUrl = intent?.getStringExtra("video_url")
        var url: String? = videoUrl
        // Without an explicit URL the picked video is previewed and can be confirmed
        if (videoUrl.isNullOrBlank()) {
            findViewById<TextView>(R.id.right_text).text = getString(R.string.complete)
            url = videoEntity?.videoUrl
        } else {
            // A preview of an explicit URL is view-only, so the confirm button is hidden.
            findViewById<TextView>(R.id.right_text).visibility = View.GONE
        }
        playerView = PlayerView(this, findViewById(R.id.app_video_box))
            .setScaleType(5)
            .forbidTouch(false)
            .hideMenu(true)
            .hideFullscreen(true)
            .setShowSpeed(false)
            .hideHideTopBar(true)
            .setPlaySource(url)
            .autoPlay(url)
            .setPlayerBackListener(object : OnPlayerBackListener {
                override fun onPlayerBack() {
                    finish()
                }
            })
            .startPlay()
    }

    override fun onBackPressed() {
        // The player consumes back first, for example to leave its own state; the activity
        // finishes only when it returns false.
        if (playerView != null && playerView!!.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        playerView?.onConfigurationChanged(newConfig)
    }

    /**
     * Each lifecycle callback is forwarded so the player pauses, resumes and releases with this
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResume()
    }
}
