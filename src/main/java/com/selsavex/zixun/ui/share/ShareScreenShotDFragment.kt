package com.selsavex.zixun.ui.share

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.davemorrissey.labs.subscaleview.ImageSource
import com.selsavex.share.ShareBean
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.Tracker as AnalyticsTracker
import com.selsavex.zixun.FileCacheUtils
import com.selsavex.zixun.LogUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.R
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.ShareCallback
import com.selsavex.zixun.ShareHelper
import com.selsavex.zixun.ShareImageUtils
import com.selsavex.zixun.ToastUtils3 as ToastHelper
import com.selsavex.zixun.dpToPx
import com.selsavex.zixun.setItemName
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_share_screen_shot_d.*
import java.io.IOException

class ShareScreenShotDFragment : ShareDialogFragment(), ShareDialogFragment.ShareActionListener, ShareCallback {

    private val mShareBean: ShareBean? by lazy {
        arguments?.getParcelable<ShareBean>("shareBean")
    }
    private val track: AnalyticsTracker by lazy { MyApp.getInstance().tracker }

    private var tempPath: String? = null
    private var shareHelper: ShareHelper? = null

    private var screenshotCallback: ScreenshotCallback? = null


    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_share_screen_shot_d
    }

    override fun initData() {
        super.initData()
    }

    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                // downward swipe distance; 0 when the end event is missing
                val dy = e2?.rawY?.minus(e1?.rawY ?: 0f) ?: 0f
                // A downward drag of more than 50 raw pixels dismisses the dialog; a shorter or
                // upward fling falls through.
                if (dy > 50) {
                    dismiss()
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        tempPath = FileCacheUtils.getCachePath("temp")
        shareHelper = ShareHelper(context, R.mipmap.ic_launcher)
        loadLongImage(mShareBean?.diskPath)
        tv_title.setText(R.string.txt_long_press_view_more_cases)
        text_view1.apply {
            isFocusable = true
            isClickable = true
            isLongClickable = true
            // Touches on this text view go only to the gesture detector, so the swipe-to-dismiss
            // works over it.
            setOnTouchListener { _, event -> mGestureDetector.onTouchEvent(event) }

        }
    }
    @OnClick(R.id.view_extra)
    override fun onClick(v: View) {
        when (v) {
            view_extra -> this.dismiss()
        }
    }
    override fun onShareSuccess(response: JiaShareResponse?) {

    }

    override fun onShareFail(response: JiaShareResponse?) {
    }

    override fun onShareCancel(response: JiaShareResponse?) {
    }

    override fun shareToWechat() {
        track.trackEvent("share_item_click", "", ObjectInfo().apply { setItemName(this, "微信") })
        shareWithPlatform(1)
    }

    override fun shareToQQ() {
        track.trackEvent("share_item_click", "", ObjectInfo().apply { setItemName(this, "QQ") })
        shareWithPlatform(3)
    }

    override fun shareToMoment() {
        track.trackEvent("share_item_click", "", ObjectInfo().apply { setItemName(this, "朋友圈") })
        shareWithPlatform(4)
    }

    override fun shareToWeibo() {
        track.trackEvent("share_item_click", "", ObjectInfo().apply { setItemName(this, "新浪微博") })
        // Weibo shares the captured layout directly, without the screenshot request.
        captureShareLayout()
        sharePlatform(mShareBean, 2)
    }

    override fun shareToQQZone() {}

    override fun saveImage() {
        track.trackEvent("share_item_click", "", ObjectInfo().apply { setItemName(this, "保存图片") })
        captureShareLayout()
        // The save reloads whatever diskPath holds after the capture above and then dismisses the
        // dialog from the worker thread.
        saveBitmapToGallery()
    }

    override fun shareSnapShotToWechat() {

    }

    override fun savePoster() {
    }

    override fun shareSnapShotToTimeLine() {

    }

    override fun copyLink() {
    }

    interface ScreenshotCallback {
        @Throws(IOException::class)
        fun onBitmapReady(bitmap: Bitmap?)
    }

    fun requestScreenshot(callback: ScreenshotCallback?) {
        this.screenshotCallback = callback

        // The callback runs on this worker thread, not the UI thread, and any failure is only
        // logged, so the callback may never fire.
        Thread {
            try {
                val bitmapFuture = Glide.with(this).asBitmap().load(mShareBean?.diskPath).submit()
                val bitmap = bitmapFuture.get()
                screenshotCallback?.onBitmapReady(bitmap)
                // Clearing the future hands the bitmap back to Glide after the callback has used
                // it.
                Glide.with(this@ShareScreenShotDFragment).clear(bitmapFuture)
            } catch (e: Exception) {
                LogUtils.error("error : ${e.message}")
            }
        }.start()
    }

    fun loadLongImage(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        siv_image.apply {
            // Zoom is disabled while the long image loads, so it can only be scrolled.
            isQuickScaleEnabled = false
            isZoomEnabled = false
            maxScale = 5f
            setMinimumScaleType(3)
        }

        Thread {
            try {
                val options = RequestOptions.bitmapTransform(RoundedCorners(14.dpToPx().toInt()))
                val bmpTemp = Glide.with(this)
                        .asBitmap()
                        .apply(options)
                        .load(path)
                        .submit()
                        .get()
                // Glide's get() blocks, so the load runs on a worker thread and only the view
                // updates are posted to the UI thread; a detached fragment has no activity and the
                // update is skipped.
                activity?.runOnUiThread {

                    siv_image.apply {
                        // The scale type is switched only once a bitmap is ready; until then the
                        // view keeps the type set before loading.
                        setMinimumScaleType(1)
                        setImage(ImageSource.bitmap(bmpTemp))
                        val wScale = bmpTemp.width.toFloat() / bmpTemp.height
                        // Height scales the screen height by the view width over the bitmap width,
                        // since width / wScale / bmp.height equals width / bmp.width; e.g. a
                        // 1080-wide view, 720-wide bitmap and 2000 px screen give 3000.
                        val viewHeight = ScreenUtils.getScreenHeight(this@ShareScreenShotDFragment.context) * (width / wScale / bmpTemp.height)
                        (siv_image.layoutParams as ViewGroup.MarginLayoutParams).topMargin = cl_title.height - viewHeight.toInt()
                    }
                }
            } catch (e: Exception) {
                LogUtils.log("error: ${e.message}")
            }
        }.start()
    }

    fun saveBitmapToGallery() {
        Thread {
            try {
                val bitmapFuture = Glide.with(this).asBitmap().load(mShareBean?.diskPath).submit()
                val bitmap = bitmapFuture.get()
                val time = System.currentTimeMillis()
                // The title and description share one timestamp, so each save gets distinct
                // gallery names.
                MediaStore.Images.Media.insertImage(context?.contentResolver, bitmap, "acme_$time", "acme_poster$time")
                Glide.with(this).clear(bitmapFuture)
                ToastHelper.show("已保存至手机相册")
                dismiss()
            } catch (e: Exception) {
                LogUtils.error("bmpError: ${e.message}")
            }
        }.start()
    }


    fun shareWithPlatform(platform: Int) {
        // Capturing first overwrites diskPath with the captured layout image, and the screenshot
        // request then loads from that new path.
        captureShareLayout()
        // The share is finished asynchronously through the callback.
        requestScreenshot(object : ScreenshotCallback {
            @Throws(IOException::class)
            override fun onBitmapReady(bitmap: Bitmap?) {
                val imagePath = FileCacheUtils.saveBitmap(tempPath, bitmap, 1000)?.absolutePath
                try {
                    // substring(1) drops the first character of the absolute path before it is
                    // handed on.
                    mShareBean?.diskPath = imagePath?.substring(1)
                    sharePlatform(mShareBean, platform)
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun sharePlatform(bean: ShareBean?, platform: Int) {
        // maps this dialog's platform code to the share helper's channel index
        shareHelper?.share(
                when (platform) {
                    // Platform 1 is WeChat, 2 Weibo, 3 QQ and 4 Moment, matching the share methods
                    // above; any other code becomes -1.
                    1 -> 0
                    2 -> 4
                    3 -> 2
                    4 -> 1
                    5 -> 3
                    else -> -1
                }, bean, this)
    }

    fun captureShareLayout() {
        mShareBean?.diskPath = ShareImageUtils.captureView(cl_share_image, tempPath)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(shareBean: ShareBean?): ShareScreenShotDFragment {
            return ShareScreenShotDFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("shareBean", shareBean)
                }
                arguments = bundle
                setShowBottom(true)
                // The fragment listens to its own share actions, so the platform methods above
                // handle the sheet buttons.
                setListener(this@apply)
            }
        }

    }
}
