package com.selsavex.zixun.widget.jia

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.TimeUtils
import com.selsavex.zixun.widget.jia.video.JZMediaExo
import com.quavavo.o2o.R

/**
 * This is a video view built on JzvdStd. It moves itself between its parent and the window decor
 * view for fullscreen, and it forwards player states, clicks, touches and seek events to optional
 * delegates.
 */
open class JiaVideoView2 : JzvdStd, JZMediaExo.BufferingHandler {

    private var mISeekBarChangeListener: ISeekBarChangeListener? = null
    private var mTouchDelegate: IVideoTouchDelegate? = null
    private var mClickDelegate: IVideoClickDelegate? = null
    var attachment: Any? = null
    var mSurfaceTextureListener: JZMediaExo.SurfaceTextureListener? = null
    var loading_container: View? = null
    private var mDelegate: IVideoViewDelegate? = null

    var changeBack = true

    var fullScreenStyle = FULL_SCREEN_STYLE_AUTO
    private var savedPosition: Int = 0
    lateinit var savedLayoutParams: ViewGroup.LayoutParams

    companion object {
        const val FULL_SCREEN_STYLE_AUTO = 0
        const val FULL_SCREEN_STYLE_LANDSCAPE = 1
        const val FULL_SCREEN_STYLE_PORTRAIT = 2

        fun backPress() = Jzvd.backPress()

        fun releaseAllVideos() = Jzvd.releaseAllVideos()

        fun setWifiDialogShow(isShow: Boolean) {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = isShow
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)


    private fun resetLayoutBottom() {
        // This clears the padding that setLayoutBottom added, so a normal-size view has no inset.
        findViewById<View>(R.id.layout_bottom).setPadding(0, 0, 0, 0)
    }

    private fun setFullScreenLandScape() {
        TimeUtils.setOrientation(context, Jzvd.FULLSCREEN_ORIENTATION)
        setLayoutBottom(true)
    }

    private fun setFullScreenPortrait() {
        TimeUtils.setOrientation(context, Jzvd.NORMAL_ORIENTATION)
        setLayoutBottom(false)
    }

    private fun setLayoutBottom(isLandscape: Boolean) {
        val bottomContainer = findViewById<View>(R.id.layout_bottom)
        if (isLandscape) {
            // In landscape the navigation bar sits at the side, so the right padding keeps the
            // controls clear of it. In portrait the bar is at the bottom, so bottom padding is
            // used instead.
            bottomContainer.setPadding(0, 0, ScreenUtils2.getNavigationBarHeight(MyApp.getContext()), 0)
        } else {
            bottomContainer.setPadding(0, 0, 0, ScreenUtils2.getNavigationBarHeight(MyApp.getContext()))
        }
    }

    override fun changeUiToError() {
        println("changeUiToError")
        when (screen) {
            Jzvd.SCREEN_NORMAL -> {
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
            Jzvd.SCREEN_FULLSCREEN -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
        }

    }

    fun currentUrl(): Any? = jzDataSource?.currentUrl

    fun doStartTrackingTouch(seekBar: SeekBar) {
        cancelProgressTimer()
        setAllTouchIntercept(true)
    }

    fun doStopTrackingTouch(seekBar: SeekBar) {
        startProgressTimer()
        setAllTouchIntercept(false)
        // Seeking happens only in state 3 or 5, the states that pause and resume in
        // playOrPauseAllState and startPlay. Any other state just restarts the progress timer and
        // releases the touch intercept.
        if (state == 3 || state == 5) {
            // The progress value is a percentage of the duration. For example, progress 40 with a
            // duration of 200000 gives 80000. The multiply happens before the divide, so the
            // precision loss is under one unit.
            val time = seekBar.progress * duration / 100
            seekToManulPosition = seekBar.progress
            mediaInterface.seekTo(time)
        }
    }

    fun isFullScreen() = screen == Jzvd.SCREEN_FULLSCREEN

    /**
     * States 1, 2 and 3 count as playing. State 5, which the other methods treat as paused, does
     * not.
     */
    fun isPlaying() = arrayOf(3, 1, 2).contains(state)

    override fun gotoScreenFullscreen() {
        val vg = parent as ViewGroup
        // The child index and layout params are kept so that gotoScreenNormal can put the view
        // back in the same slot with the same size.
        savedPosition = vg.indexOfChild(this)
        savedLayoutParams = layoutParams
        vg.removeView(this)
        // The original parent is pushed onto the shared container stack. gotoScreenNormal
        // reattaches to the last entry and then pops it, so these two calls must stay paired.
        Jzvd.CONTAINER_LIST.add(vg)
        (TimeUtils.scanForActivity(context).window.decorView as ViewGroup).addView(this, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setScreenFullscreen()
        when (fullScreenStyle) {
            FULL_SCREEN_STYLE_LANDSCAPE -> setFullScreenLandScape()
            FULL_SCREEN_STYLE_PORTRAIT -> setFullScreenPortrait()

            else ->
                if (textureView != null && textureView!!.currentVideoHeight < textureView!!.currentVideoWidth) {
                    TimeUtils.setOrientation(context, Jzvd.FULLSCREEN_ORIENTATION)
                    setLayoutBottom(true)
                } else {
                    setLayoutBottom(false)
                }
        }

        TimeUtils.hideStatusBar(context)
        TimeUtils.setStatusBarTransparent(context)
    }

    override fun gotoScreenNormal() {
        // This records the moment the view left fullscreen. It is set before the view is detached.
        gobakFullscreenTime = System.currentTimeMillis()
        val vg = TimeUtils.scanForActivity(context).window.decorView as ViewGroup
        vg.removeView(this)
        // The view is added back to the container before it is popped, because the add uses the
        // last entry as the target. Popping first would reattach the view to the wrong parent, or
        // fail when the stack holds only one entry.
        Jzvd.CONTAINER_LIST.last.addView(this, savedPosition, savedLayoutParams)
        Jzvd.CONTAINER_LIST.pop()
        setScreenNormal()
        TimeUtils.setOrientation(context, Jzvd.NORMAL_ORIENTATION)
        TimeUtils.showStatusBar(context)
        TimeUtils.unregisterTimeReceiver(context)
        resetLayoutBottom()
    }

    override fun getLayoutId() = R.layout.widget_jia_video_view2

    override fun onBuffering(isBuffering: Boolean) {
        val loadingContainer = findViewById<View>(R.id.loading_container)
        if (isBuffering) {
            startButton.visibility = View.GONE
            loadingContainer.visibility = View.VISIBLE
            loadingProgressBar.visibility = View.VISIBLE
        } else {
            loadingContainer.visibility = View.INVISIBLE
            loadingProgressBar.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Clicks on the start button or the thumbnail can be vetoed by the delegate. If
        // onStartRequired returns false, the base click handling and the click delegate are both
        // skipped.
        if (v?.id == com.moor.imkf.R.id.start || v?.id == R.id.thumb) {
            if (mDelegate != null && !mDelegate!!.onStartRequired(this)) {
                return
            }
        }
        super.onClick(v)
        if (mClickDelegate != null) {
            mClickDelegate!!.onClick(v)
        }
    }

    override fun onClickUiToggle() {
        // The time, battery and clarity text are refreshed only while the start button is hidden.
        if (startButton.visibility != View.VISIBLE
        ) {
            setSystemTimeAndBattery()
            clarity.text = jzDataSource.currentKey.toString()
        }
        if (state == 1
        ) {
            changeUiToPreparing()
            if (startButton.visibility != View.VISIBLE) {
                //如果播放按钮是显示的不执行这段代码，
                // 因为此时点击是想暂停或播放视频，而不是暂停或播放进度ui的显示
                setSystemTimeAndBattery()
            }
        } else if (state == 3
        ) {
            if (startButton.visibility == View.VISIBLE) {
                changeUiToPlayingClear()
            } else {
                changeUiToPlayingShow()
            }
        } else if (state == 5) {
            if (startButton.visibility == View.VISIBLE) {
                changeUiToPauseClear()
            } else {
                changeUiToPauseShow()
            }
        }
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        if (mDelegate != null) {
            mDelegate!!.onVideoProgress(progress, position, duration)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        if (mISeekBarChangeListener != null) {
            mISeekBarChangeListener!!.onProgressChanged(seekBar, progress, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        if (mISeekBarChangeListener != null) {
            mISeekBarChangeListener!!.onStartTrackingTouch(seekBar)
        }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // When changeBack is true, the view leaves fullscreen after the video finishes. This runs
        // before the delegate is told about completion.
        if (changeBack && this.screen == Jzvd.SCREEN_FULLSCREEN) {
            gotoScreenNormal()
        }
        if (mDelegate != null) {
            mDelegate!!.onVideoAutoComplete()
        }
    }

    override fun onStateError() {
        super.onStateError()
        if (mDelegate != null) {
            mDelegate!!.onVideoError()
        }
    }

    override fun onStateNormal() {
        super.onStateNormal()
        if (mDelegate != null) {
            mDelegate!!.onVideoNormal()
        }
    }

    override fun onStatePause() {
        super.onStatePause()
        if (mDelegate != null) {
            mDelegate!!.onVideoStatePause()
        }
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        if (mDelegate != null) {
            mDelegate!!.onVideoStatePlaying()
        }
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        if (mDelegate != null) {
            mDelegate!!.onVideoPreparing()
        }

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        if (mISeekBarChangeListener != null) {
            mISeekBarChangeListener!!.onStopTrackingTouch(seekBar)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The touch delegate only observes the event. Its result never changes whether the event
        // is consumed.
        val consume = super.onTouch(v, event)
        if (mTouchDelegate != null) {
            mTouchDelegate!!.onTouch(v, event)
        }
        return consume
    }

    fun pauseWhenPlaying() {
        if (isPlaying()) {
            mediaInterface.pause()
            // The pause callback is triggered by hand after pausing the media, so the UI and the
            // delegate see the pause.
            onStatePause()
        }
    }

    fun playOrPauseAllState() {
        // Playback needs a data source with a non-empty URL map and a current URL. Without them, a
        // toast is shown and nothing else happens.
        if (this.jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        when (state) {
            // Jzvd.SCREEN_NORMAL is compared here against the playback state, not the screen mode.
            // The idle branch therefore depends on that constant's numeric value matching the idle
            // state.
            Jzvd.SCREEN_NORMAL -> startVideo()
            3 -> {
                mediaInterface.pause()
                onStatePause()
            }
            5 -> {
                mediaInterface.start()
                onStatePlaying()
            }

            // State 6 restarts playback from the beginning.
            6 -> startVideo()
        }

    }

    /**
     * 播放新的视频时，初始状态
     */
    fun playWhenIdle() {
        if (state == Jzvd.SCREEN_NORMAL) {
            startVideo()
        }
    }

    fun playWhenIdleOrPause() {

        if (state == Jzvd.SCREEN_NORMAL) {
            startVideo()
        } else if (state == 5) {
            mediaInterface.start()
            onStatePlaying()
        }

    }

    fun playWhenPause() {

        when (state) {
            5 -> {
                mediaInterface.start()
                onStatePlaying()
            }
        }
    }

    fun release() {
        super.reset()
    }

    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int, thumbImg: Int, bottomPro: Int, retryLayout: Int) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout)
        // The loading container is looked up lazily and cached. It follows the same visibility as
        // the loading progress bar.
        if (loading_container == null) loading_container = findViewById(R.id.loading_container)
        if (loading_container != null) {
            loading_container!!.visibility = loadingPro
        }
    }

    fun setAllTouchIntercept(isIntercept: Boolean) {
        var vg = parent
        // This walks every ancestor so that no enclosing scroller or pager can steal the touches
        // while the seek bar is being dragged.
        while (vg != null) {
            vg.requestDisallowInterceptTouchEvent(isIntercept)
            vg = vg.parent
        }
    }

    fun setDisplayType(displayType: Int) {
        Jzvd.setVideoImageDisplayType(displayType)
    }

    fun setMute(isMute: Boolean) {
        if (mAudioManager != null) {
            if (mAudioManager != null) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (isMute) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE, 0)
            }
        }
    }

    fun setSeekBarChangeListener(listener: ISeekBarChangeListener) {
        mISeekBarChangeListener = listener
    }

    fun setThumbUrl(thumbUrl: String?) {
        // A null or blank URL leaves the current thumbnail unchanged.
        if (thumbUrl == null || thumbUrl.isBlank()) {
            return
        }
        // Anything starting with "http" is loaded remotely, and anything else is treated as a
        // local image. The cast requires the thumbnail view to be a JiaSimpleDraweeView.
        if (thumbUrl.startsWith("http")) {
            (thumbImageView as JiaSimpleDraweeView).setImageUrl(thumbUrl)
        } else {
            (thumbImageView as JiaSimpleDraweeView).setLocalImage(thumbUrl)
        }
    }

    fun setUp(url: String) {
        setUp(url, 0, "")
    }

    fun setUp(url: String, category: Int = 0, title: String = "") {
        super.setUp(url, title, category, JZMediaExo::class.java)
    }

    fun setVideoClickDelegate(listener: IVideoClickDelegate) {
        mClickDelegate = listener
    }

    fun setVideoTouchDelegate(listener: IVideoTouchDelegate) {
        mTouchDelegate = listener
    }

    fun setVideoViewDelegate(listener: IVideoViewDelegate) {
        mDelegate = listener
    }

    override fun showWifiDialog() {
        // When the delegate's showWifiDialog returns false, playback starts straight away with no
        // prompt, and the shown flag is not set.
        if (mDelegate != null && !mDelegate!!.showWifiDialog()) {
            startVideo()
            return
        }
        // The flag is set before the dialog appears, so startPlay will not show the prompt again,
        // whichever button is pressed.
        WIFI_TIP_DIALOG_SHOWED = true
        DialogUtil.showTwoButtonDialog(context, R.string.using_cellular_network_now, R.string.costs_for_playing, View.OnClickListener {
            DialogUtil.getInstance().dismiss()
            startVideo()
        }, View.OnClickListener {
            DialogUtil.getInstance().dismiss()
            if (screen == Jzvd.SCREEN_FULLSCREEN) {
                gotoScreenNormal()
            }
        })
    }

    fun startPlay() {
        if (this.jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        when (state) {
            Jzvd.SCREEN_NORMAL -> {
                // URLs starting with "file" or "/" are local, so they skip the cellular data
                // prompt.
                if (jzDataSource.currentUrl.toString().startsWith("file")
                        || jzDataSource.currentUrl.toString().startsWith("/")) {
                    startVideo()
                } else if (!TimeUtils.isWifi(context) && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog()
                } else {
                    startVideo()
                }
            }
            3 -> {
                mediaInterface.pause()
                onStatePause()
            }
            5 -> {
                mediaInterface.start()
                onStatePlaying()
            }
            6 -> startVideo()
        }
    }

    override fun startVideo() {
        // Without a media interface class the call does nothing. The buffering handler and surface
        // listener are attached after super.startVideo, because that is when the media interface
        // exists.
        if (this.mediaInterfaceClass != null) {
            super.startVideo()
            if (this.mediaInterface is JZMediaExo) {
                (this.mediaInterface as JZMediaExo).setBufferingHandler(this)
                if (mSurfaceTextureListener != null) {
                    (this.mediaInterface as JZMediaExo).setSurfaceTextureListener(mSurfaceTextureListener!!)
                }
            }
        }
    }

    fun setThumbUrl(thumbUrl: String?, width: Int, height: Int) {
        setThumbUrl(thumbUrl)
        // The thumbnail size changes only when both dimensions are positive. Otherwise the layout
        // keeps its existing size.
        if (width > 0 && height > 0) {
            val view = thumbImageView as JiaSimpleDraweeView
            view.layoutParams.width = width
            view.layoutParams.height = height
        }
    }

    /**
     * All of these methods have defaults, so implementers can override only what they need. The
     * defaults allow playback to start and allow the wifi dialog to show.
     */
    interface IVideoViewDelegate {
        fun onVideoProgress(progress: Int, position: Long, duration: Long) {

        }

        fun onVideoNormal() {

        }

        fun onVideoError() {

        }

        fun onVideoPreparing() {

        }

        fun onVideoStatePause() {

        }

        fun onVideoStatePlaying() {

        }

        fun onVideoAutoComplete() {

        }

        fun onStartRequired(jiaVideoView: JiaVideoView2): Boolean {
            return true
        }

        fun showWifiDialog(): Boolean {
            return true
        }
    }

    interface IVideoTouchDelegate {
        fun onTouch(v: View?, event: MotionEvent?) {}
    }

    interface IVideoClickDelegate {
        fun onClick(v: View?) {}
    }

    interface ISeekBarChangeListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: SeekBar?)

        fun onStopTrackingTouch(seekBar: SeekBar?)
    }

}
