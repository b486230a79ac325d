package com.selsavex.zixun.widget.jia

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import org.apache.commons.lang3.ArrayUtils
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.TimeUtils
import com.selsavex.zixun.widget.jia.video.JZMediaExo
import com.quavavo.o2o.R

class JiaVideoView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs), JZMediaExo.BufferingHandler {

    private var mDelegate: IVideoViewDelegate? = null

    private var mSingleClickDelegate: IVideoSingleClickDelegate? = null
    private var mDoubleClickDelegate: IVideoDoubleClickDelegate? = null
    private var mTouchDelegate: IVideoTouchDelegate? = null
    private var mISeekBarChangeListener: ISeekBarChangeListener? = null

    private var savedPosition: Int = 0

    lateinit var savedLayoutParams: ViewGroup.LayoutParams

    // 设置为FulLScreen时调整方向的类型
    var fullScreenStyle: Int = 0
    // 全屏播放完成时是否退出全屏
    var changeBack: Boolean = true

    // 是否允许双击
    var allowDoubleClick: Boolean = false

    var attachment: Any? = null

    var currentTouchView: View? = null

    var currentEvent: MotionEvent? = null

    // 用于保存传入的SurfaceTextureListener
    var mSurfaceTextureListener: JZMediaExo.SurfaceTextureListener? = null

    var loading_container: View? = null

    var gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            System.out.println("gestureDetector-onDoubleTap")
            mDoubleClickDelegate?.onDoubleClick()
            return true
        }

        // Fires only after the double-tap window passes. It forwards the last stored view and
        // event rather than e.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            System.out.println("gestureDetector-onSingleTapConfirmed")

            mTouchDelegate?.onTouch(currentTouchView, currentEvent)

            return true
        }
    })

    override fun getLayoutId(): Int {
        return R.layout.widget_jia_video_view2
    }

    fun setVideoViewDelegate(delegate: IVideoViewDelegate) {
        mDelegate = delegate
    }

    fun setMute(tag: Boolean) {

        if (mAudioManager == null)
            return

        mAudioManager?.let {
            // -100 and 100 are AudioManager.ADJUST_MUTE and ADJUST_UNMUTE. Flag 0 shows no system
            // volume UI.
            it.adjustStreamVolume(AudioManager.STREAM_MUSIC, (if (tag) -100 else 100), 0)
        }

    }

    fun setVideoSingleClickDelegate(delegate: IVideoSingleClickDelegate) {
        mSingleClickDelegate = delegate
    }

    fun setVideoDoubleClickDelegate(delegate: IVideoDoubleClickDelegate) {
        mDoubleClickDelegate = delegate
    }

    fun setVideoTouchDelegate(delegate: IVideoTouchDelegate) {
        mTouchDelegate = delegate
    }

    fun setSeekBarChangeListener(listener: ISeekBarChangeListener) {
        mISeekBarChangeListener = listener
    }

    /**
     * The view and event are stored so onSingleTapConfirmed can forward them to mTouchDelegate.
     * With double click off, the detector sees nothing, so neither the tap nor the double-tap
     * delegate fires, and the event is not consumed.
     */
    override fun onTouch(currentTouchView: View?, currentEvent: MotionEvent?): Boolean {
        this.currentTouchView = currentTouchView
        this.currentEvent = currentEvent

        return if (allowDoubleClick) {
            gestureDetector.onTouchEvent(currentEvent)
        } else {
            false
        }
    }

    /**
     * 播放时点击暂停
     */
    fun pauseWhenPlaying() {
        if (isPlaying()) {
            mediaInterface.pause()
            onStatePause()
        }
    }

    /**
     * 暂停时点击播放
     */
    fun playWhenPause() {
        // State 5 is the paused state here; only it resumes.
        if (state == 5) {
            mediaInterface.start()
            onStatePlaying()
        }
    }

    /**
     * 闲置时点击播放
     */
    fun playWhenIdle() {
        // Only state 0 starts a new playback.
        if (state == 0) {
            startVideo()
        }
    }

    fun playWhenIdleOrPause() {

        if (state == 0) {
            startVideo()
        } else if (state == 5) {
            mediaInterface.start()
            onStatePlaying()
        }

    }

    fun currentUrl(): Any? {
        return jzDataSource?.currentUrl
    }

    fun setUp(url: String) {
        setUp(url, 0, "")
    }

    /**
     * Always plays through JZMediaExo, so startVideo can attach its buffering and surface hooks.
     */
    fun setUp(url: String, screen: Int = 0, title: String = "") {
        super.setUp(url, title, screen, JZMediaExo::class.java)
    }

    /**
     * Same state handling as startPlay, but without the cellular-network prompt. States not listed
     * are ignored.
     */
    fun playOrPauseAllState() {
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {//url为空，返回
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        when (state) {
            0 -> startVideo()
            6 -> startVideo()
            3 -> {
                mediaInterface.pause()
                onStatePause()
            }
            5 -> {
                mediaInterface.start()
                onStatePlaying()
            }
        }
    }

    /**
     * 闲置时播放前，非本地地址且不在Wifi下时先显示提示弹窗
     */
    fun startPlay() {
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {//url为空，返回
            Toast.makeText(context, resources.getString(R.string.no_url), Toast.LENGTH_SHORT).show()
            return
        }
        when (state) {
            0 -> {
                // Addresses starting with "file" or "/" are treated as local and never prompt.
                if (!jzDataSource.currentUrl.toString().startsWith("file")
                        && !jzDataSource.currentUrl.toString().startsWith("/")
                        && !TimeUtils.isWifiConnected(context)
                        && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog()
                    return
                }
                startVideo()
            }
            6 -> startVideo()
            3 -> {
                mediaInterface.pause()
                onStatePause()
            }
            5 -> {
                mediaInterface.start()
                onStatePlaying()
            }
        }
    }

    override fun startVideo() {
        if (mediaInterfaceClass != null) {
            super.startVideo()
            // The hooks attach after super.startVideo(), to whatever mediaInterface is set then. A
            // non-JZMediaExo interface gets neither hook. A null mediaInterfaceClass skips the
            // whole start.
            mediaInterface.run {
                if (this is JZMediaExo) {
                    // 设置Buffering的处理类
                    setBufferingHandler(this@JiaVideoView3)
                    mSurfaceTextureListener?.let {
                        setSurfaceTextureListener(it)
                    }
                }
            }
        }
    }

    override fun changeUiToError() {
        println("changeUiToError")
        when (screen) {
            0 -> {
                // Only screens 0 and 1 are handled. They differ in the first argument: the top
                // container is shown in full screen only.
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
            1 -> {
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE)
                updateStartImage()
            }
        }
    }

    fun release() {
        reset()
    }

    fun isFullScreen(): Boolean {
        return screen == 1
    }

    override fun gotoScreenFullscreen() {
        val vg = parent as ViewGroup
        // Index and layout params are saved before removal so gotoScreenNormal can reinsert this
        // view into the same slot with the same params.
        savedPosition = vg.indexOfChild(this@JiaVideoView3)
        savedLayoutParams = layoutParams
        vg.removeView(this)
        // The old parent is pushed here and read back by gotoScreenNormal via last, then popped.
        Jzvd.CONTAINER_LIST.add(vg)
        val vgFullScreen = TimeUtils.scanForActivity(context).window.decorView as ViewGroup
        vgFullScreen.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setScreenFullscreen()
        if (fullScreenStyle == FULL_SCREEN_STYLE_LANDSCAPE) {
            setFullScreenLandScape()
        } else if (fullScreenStyle == FULL_SCREEN_STYLE_PORTRAIT) {
            setFullScreenPortrait()
        } else {
            textureView?.let {
                // A video wider than tall turns the screen to Jzvd.FULLSCREEN_ORIENTATION and pads
                // the controls on the right.
                val width: Int = it.currentVideoWidth
                val height: Int = it.currentVideoHeight
                if (height < width) {
                    TimeUtils.setOrientation(context, Jzvd.FULLSCREEN_ORIENTATION)
                    setLayoutBottom(true)
                } else {
                    setLayoutBottom(false)
                }
            } ?: setLayoutBottom(false)
        }
        TimeUtils.hideNavigationBar(context)
        TimeUtils.hideStatusBar(context)
    }

    /**
     * States 1 and 2 also count as playing, so pauseWhenPlaying pauses in those states too.
     */
    fun isPlaying(): Boolean = ArrayUtils.contains(arrayOf(3, 1, 2), state)

    /**
     * Undoes setLayoutBottom once back from full screen.
     */
    private fun resetLayoutBottom() {
        findViewById<View>(R.id.layout_bottom).setPadding(0, 0, 0, 0)
    }

    /**
     * 强制横屏
     */
    private fun setFullScreenLandScape() {
        TimeUtils.setOrientation(context, Jzvd.FULLSCREEN_ORIENTATION)
        setLayoutBottom(true)
    }

    /**
     * 强制竖屏
     */
    private fun setFullScreenPortrait() {
        TimeUtils.setOrientation(context, Jzvd.NORMAL_ORIENTATION)
        setLayoutBottom(false)
    }

    private fun setLayoutBottom(landscape: Boolean) {
        val layout_bottom = findViewById<View>(R.id.layout_bottom)
        if (landscape) {
            // In landscape the navigation bar height pads the right edge; otherwise it pads the
            // bottom.
            layout_bottom.setPadding(0, 0, ScreenUtils2.getNavigationBarHeight(MyApp.getAppContext()), 0)
        } else {
            layout_bottom.setPadding(0, 0, 0, ScreenUtils2.getNavigationBarHeight(MyApp.getAppContext()))
        }
    }

    override fun gotoScreenNormal() {
        gobakFullscreenTime = System.currentTimeMillis()//记录回来的时间
        val vg = TimeUtils.scanForActivity(context).window.decorView as ViewGroup
        vg.removeView(this)
        // Uses last before pop because the container must be read before it is removed.
        // savedLayoutParams is lateinit, so calling this before any gotoScreenFullscreen throws.
        Jzvd.CONTAINER_LIST.last.addView(this, savedPosition, savedLayoutParams)
        Jzvd.CONTAINER_LIST.pop()
        setScreenNormal()//这块可以放到case里面
        TimeUtils.setOrientation(context, Jzvd.NORMAL_ORIENTATION)
        TimeUtils.showNavigationBar(context)
        TimeUtils.showStatusBar(context)
        resetLayoutBottom()
    }

    public override fun onClickUiToggle() {
        // Time, battery and clarity text are refreshed only when the controls are about to be
        // shown.
        if (startButton.visibility != View.VISIBLE) {
            setSystemTimeAndBattery()
            clarity.text = jzDataSource.currentKey.toString()
        }

        if (state == 1) {
            changeUiToPreparing()
            if (startButton.visibility != View.VISIBLE) {
                setSystemTimeAndBattery()
            }
        } else if (state == 3) {
            // A visible start button means the controls are showing, so the tap hides them;
            // otherwise it shows them.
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

    override fun onBuffering(bufferEvent: Boolean) {
        var loadingProgressBar = loadingProgressBar
        val loadingContainer = findViewById<View>(R.id.loading_container)
        if (bufferEvent) {
            // The start button is hidden when buffering begins but is not restored when it ends.
            startButton.visibility = View.GONE
            loadingContainer.visibility = View.VISIBLE
            // Throws if loadingProgressBar is null.
            loadingProgressBar!!.visibility = View.VISIBLE
        } else {
            loadingContainer.visibility = View.INVISIBLE
            loadingProgressBar!!.visibility = View.INVISIBLE
        }
    }

    override fun setAllControlsVisiblity(topCon: Int, bottomCon: Int, startBtn: Int, loadingPro: Int,
                                         thumbImg: Int, bottomProgress: Int, retryLayout: Int) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomProgress, retryLayout)

        // Looked up once and cached. Its visibility always follows loadingPro.
        if (loading_container == null) {
            loading_container = findViewById<View>(R.id.loading_container)
        }

        loading_container?.visibility = loadingPro
    }

    override fun onStateNormal() {
        super.onStateNormal()
        mDelegate?.onVideoNormal()
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        mDelegate?.onVideoPreparing()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        mDelegate?.onVideoStatePlaying()
    }

    override fun onStatePause() {
        super.onStatePause()
        mDelegate?.onVideoStatePause()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        when (screen) {
            // In full screen with changeBack set, the view returns to normal before the delegate
            // hears of completion.
            1 -> {
                if (changeBack) {
                    gotoScreenNormal()
                }
            }
        }
        mDelegate?.onVideoAutoComplete()

    }

    override fun onStateError() {
        super.onStateError()
        mDelegate?.onVideoError()
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        mDelegate?.onVideoProgress(progress, position, duration)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        mISeekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        mISeekBarChangeListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        mISeekBarChangeListener?.onStopTrackingTouch(seekBar)
    }

    fun setThumbUrl(url: String?, width: Int, height: Int) {
        (thumbImageView as JiaSimpleDraweeView).setImageUrlWithSize(url, width, height)
    }

    fun setThumbUrlGif(url: String?, width: Int, height: Int) {
        (thumbImageView as JiaSimpleDraweeView).setImageUrlWithSizeAndFlag(url, width, height, true)
    }

    override fun showWifiDialog() {

        // If the delegate declines the prompt, playback starts at once and the shared flag is left
        // unset. Otherwise the flag is set before the dialog shows, so startPlay on any Jzvd skips
        // the prompt afterwards.
        if (mDelegate != null && !mDelegate!!.showWifiDialog()) {
            startVideo()
        } else {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true
            DialogUtil.showCellularDialog(context, R.string.using_cellular_network_now, R.string.costs_for_playing, View.OnClickListener {
                DialogUtil.getInstance().dismiss()
                startVideo()
            }, View.OnClickListener {
                DialogUtil.getInstance().dismiss()
                if (this@JiaVideoView3.screen == 1) {
                    this@JiaVideoView3.gotoScreenNormal()
                }
            })
        }

    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.start || v?.id == R.id.thumb) {
            // A false return swallows clicks on start or thumb, so neither super.onClick nor the
            // single-click delegate runs.
            if (mDelegate != null && !mDelegate!!.onStartRequired(this)) {
                return
            }
        }
        super.onClick(v)
        mSingleClickDelegate?.onClick(v)
    }

    /**
     * 设置画面填充模式
     */
    fun setDisplayType(displayType: Int) {
        // Static call on Jzvd, not on this instance.
        Jzvd.setVideoImageDisplayType(displayType)
    }

    /**
     * 设置是否允许双击
     */
    fun setAllowDoubleTap(allowDoubleClick: Boolean) {
        this.allowDoubleClick = allowDoubleClick
    }

    /**
     * 开始拖动进度条时，停止进度刷新并禁止父控件拦截触摸事件
     */
    fun doStartTrackingTouch(seekBar: SeekBar) {
        cancelProgressTimer()
        setAllTouchIntercept(true)
    }

    fun doStopTrackingTouch(seekBar: SeekBar) {
        startProgressTimer()
        setAllTouchIntercept(false)

        // Seeks only in states 3 and 5; in any other state the drag just restarts the progress
        // timer.
        if (state == 3 || state == 5) {
            // Treats progress as a percentage of duration. For example, progress 40 with a
            // duration of 120000 seeks to 48000.
            val time = (seekBar.progress * duration / 100)

            seekToManulPosition = seekBar.progress
            mediaInterface.seekTo(time.toLong())
        }
    }

    fun setAllTouchIntercept(intercept: Boolean) {
        // Walks every ancestor, so no enclosing scroll container can take over the drag while
        // intercept is true.
        var parent: ViewParent? = parent
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(intercept)
            parent = parent.parent
        }
    }

    interface IVideoViewDelegate {

        /**
         * 播放时假如当前网络类型为非Wifi高级你是否需要显示Wifi提示弹窗
         */
        fun showWifiDialog(): Boolean = true

        /**
         * 点击开始按钮或封面时调用，返回false则不继续处理点击
         */
        fun onStartRequired(jiaVideoView: JiaVideoView3): Boolean = true

        /**
         * 视频播放时调用，播放过程中回调当前视频播放进度
         */
        fun onVideoProgress(progress: Int, currentTimePosition: Long, totalTimeDuration: Long) {

        }

        /**
         * 视频切换到正常状态时的回调
         */
        fun onVideoNormal() {

        }

        /**
         * 视频播放流程状态切换到正在准备数据回调
         */
        fun onVideoPreparing() {

        }

        /**
         * 视频播放流程状态切换到正在播放——也可以说是最常见的正在播放回调
         */
        fun onVideoStatePlaying() {

        }

        /**
         * 视频播放流程回调到暂停调
         */
        fun onVideoStatePause() {

        }

        /**
         * 视频播放流程切换到播放结束回调
         */
        fun onVideoAutoComplete() {

        }

        /**
         * 视频播放流程切换到播放错误回调
         */
        fun onVideoError() {

        }

    }

    interface IVideoSingleClickDelegate {

        /**
         * 视频播放过程中回调屏幕点击方法
         */
        fun onClick(view: View?) {

        }

    }

    interface IVideoDoubleClickDelegate {

        /**
         * 视频播放过程中回调屏幕双击方法
         */
        fun onDoubleClick() {

        }

    }

    interface IVideoTouchDelegate {

        /**
         * 视频播放过程中回调屏幕触摸方法
         */
        fun onTouch(view: View?, event: MotionEvent?) {

        }

    }

    interface ISeekBarChangeListener {

        fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: SeekBar?)

        fun onStopTrackingTouch(seekBar: SeekBar?)
    }

    companion object {

        const val FULL_SCREEN_STYLE_AUTO = 0
        const val FULL_SCREEN_STYLE_LANDSCAPE = 1
        const val FULL_SCREEN_STYLE_PORTRAIT = 2

        fun backPress(): Boolean {
            return Jzvd.backPress()
        }

        fun releaseAllVideos() {
            Jzvd.releaseAllVideos()
        }

        /**
         * Shared across all players; false makes the cellular prompt appear again.
         */
        fun setWifiDialogShow(showed: Boolean) {
            Jzvd.WIFI_TIP_DIALOG_SHOWED = showed
        }
    }
}
