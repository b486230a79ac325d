package com.selsavex.zixun.util

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.ShareHelper
import com.selsavex.zixun.ShareLargeDialogFragment
import com.selsavex.zixun.ShareResultListener
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.ui.share.ShareDialogFragment
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

/**
 * description：基于ShareLargeDialogFragment，整合常用的分享功能
 */
class ShareLargeIntegration(act: FragmentActivity, co: ShareResultListener?) : ShareDialogFragment.ShareActionListener {

    private val mAct: FragmentActivity by lazy { act }
    private var shareBean: ShareBean? = null
    private val shareHandler: ShareHelper by lazy {
        ShareHelper(mAct, R.mipmap.ic_launcher)
    }
    private val manager: FragmentManager by lazy {
        mAct.supportFragmentManager
    }
    private val track: Tracker by lazy {
        MyApp.getInstance().tracker

    }

    private var listener: ShareResultListener? = co

    private var shareDialogHelper: ShareLargeDialogFragment? = null
    private var fromSnapshot: Boolean = false
    private var sourcePage: String? = ""

    override fun shareSnapShotToTimeLine() {
    }

    override fun savePoster() {
    }

    override fun copyLink() {
    }

    override fun shareSnapShotToWechat() {

    }

    override fun shareToMoment() {
        track.trackEvent("share_item_click", sourcePage, ObjectInfo().apply { ObjectInfoUtil.putValue(this, "朋友圈") })
        // The snapshot path may come back at once or later through the callback; both branches
        // build the same share, so when both fire the share can run twice.
        var url = shareDialogHelper?.saveSnapshot(object : ShareLargeDialogFragment.BitmapCallback {
            override fun onBitmapReady(bitmap: Bitmap?) {
                // The callback path writes the bitmap into the "temp" directory and shares that
                // file path instead of the returned one.
                val imageFile = ImageFileUtils2.saveBitmap(ImageFileUtils2.getDir("temp"), bitmap, 1000)
                val url = imageFile.absolutePath
                try {
                    val share = shareBean?.clone()
                    // substring(1) drops the first character of the path, e.g. "/data/x.png"
                    // becomes "data/x.png"; a path of length 0 would throw here.
                    share?.description = url.substring(1)
                    // Clearing url, channel and imageUrl leaves the clone carrying only the local
                    // image path in description; QQ below keeps these fields.
                    share?.url = null
                    share?.channel = null
                    share?.imageUrl = null
                    if (share != null) shareToPlatform(share, 4)
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            }
        })
        // A null dialog, or a blank path, ends here and leaves the callback as the only way to
        // share.
        if (url == null || url.isBlank()) {
            return
        }
        try {
            // Work is done on a clone so the shared bean keeps its original url and image for
            // later shares; clone failures are only printed.
            val share = shareBean?.clone()
            share?.description = url.substring(1)
            share?.url = null
            share?.channel = null
            share?.imageUrl = null
            if (share != null) shareToPlatform(share, 4)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun shareToQQ() {
        track.trackEvent("share_item_click", sourcePage, ObjectInfo().apply { ObjectInfoUtil.putValue(this, "QQ") })
        var url = shareDialogHelper?.saveSnapshot(object : ShareLargeDialogFragment.BitmapCallback {
            override fun onBitmapReady(bitmap: Bitmap?) {
                val imageFile = ImageFileUtils2.saveBitmap(ImageFileUtils2.getDir("temp"), bitmap, 1000)
                val url = imageFile.absolutePath
                try {
                    val share = shareBean?.clone()
                    share?.description = url.substring(1)
                    if (share != null) shareToPlatform(share, 3)
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            }
        })
        if (url == null || url.isBlank()) {
            return
        }
        try {
            val share = shareBean?.clone()
            share?.description = url.substring(1)
            if (share != null) shareToPlatform(share, 3)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun shareToQQZone() {
    }

    override fun shareToWechat() {
        track.trackEvent("share_item_click", sourcePage, ObjectInfo().apply { ObjectInfoUtil.putValue(this, "微信") })
        var url = shareDialogHelper?.saveSnapshot(object : ShareLargeDialogFragment.BitmapCallback {
            override fun onBitmapReady(bitmap: Bitmap?) {
                val imageFile = ImageFileUtils2.saveBitmap(ImageFileUtils2.getDir("temp"), bitmap, 1000)
                val url = imageFile.absolutePath
                try {
                    val share = shareBean?.clone()
                    share?.description = url.substring(1)
                    share?.url = null
                    share?.channel = null
                    share?.imageUrl = null
                    if (share != null) shareToPlatform(share, 1)
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            }
        })
        if (url == null || url.isBlank()) {
            return
        }
        try {
            val share = shareBean?.clone()
            share?.description = url.substring(1)
            share?.url = null
            share?.channel = null
            share?.imageUrl = null
            if (share != null) shareToPlatform(share, 1)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun shareToWeibo() {
        track.trackEvent("share_item_click", sourcePage, ObjectInfo().apply { ObjectInfoUtil.putValue(this, "新浪微博") })
        // Weibo shares the bean as set up, with no snapshot.
        shareBean?.let { shareToPlatform(it, 2) }
    }

    fun buildShareUrl(url: String?): String {
        var url = url
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val query = uri.query
            // Adds share_from=app with "?" when the url has no query and "&" otherwise, e.g. "a/b"
            // becomes "a/b?share_from=app" and "a?x=1" becomes "a?x=1&share_from=app".
            url += String.format("%1\$sshare_from=app", if (TextUtils.isEmpty(query)) "?" else "&")
        } else {
            // An empty url gets a fixed page, but setupShareData never calls this with null, so
            // only "" reaches it from there.
            url = "http://m.site.example/news/"
        }
        return url!!
    }

    fun setupShareData(title: String?, summary: String?, url: String?, imgUrl: String?, imgUrl2: String?, source: String?) {
        // The raw url, before share_from is added, is what the tracking events report as the
        // source page.
        sourcePage = url
        shareBean = ShareBean()
        shareBean?.title = title ?: "示例家居，一键家装都齐了"
        shareBean?.target = summary ?: "装修建材一站式服务平台，轻松搞定装修"
        // A null url stays null rather than falling back to the default page used by
        // buildShareUrl.
        shareBean?.url = if (url != null) buildShareUrl(url) else null
        shareBean?.imageUrl = imgUrl
                ?: "http://img.site.example/image/mobile/app_download/wap_layer.png"
        shareBean?.source = source ?: "Other"
        val snapshotEntity = SnapshotEntity()
        snapshotEntity.title = shareBean?.title
        snapshotEntity.imgUrl = imgUrl2
        snapshotEntity.description = shareBean?.target
        // fromSnapshot must be set before this call; setupShareDataWithFlag assigns it first,
        // otherwise the last value is reused.
        shareDialogHelper = ShareLargeDialogFragment.newInstance(this, snapshotEntity, fromSnapshot)
        shareDialogHelper?.setSaveImageMode(true)
        shareDialogHelper?.show(manager, "share_large")
    }

    fun setupShareDataWithFlag(title: String?, summary: String?, url: String?, imgUrl: String?, imgUrl2: String?, source: String?, fromSnapshot: Boolean) {
        // The flag persists on this instance and also affects later setupShareData calls.
        this.fromSnapshot = fromSnapshot
        setupShareData(title, summary, url, imgUrl, imgUrl2, source)

    }

    // platform：1 微信，2 微博，3 QQ，4 朋友圈，5 QQ空间
    fun shareToPlatform(bean: ShareBean, platform: Int) {

        when (platform) {
            1 -> {
                shareHandler.share(0, bean, listener)
            }
            2 -> {
                shareHandler.share(4, bean, listener)
            }
            3 -> {
                shareHandler.share(2, bean, listener)
            }
            4 -> {
                shareHandler.share(1, bean, listener)
            }
            5 -> {
                shareHandler.share(3, bean, listener)
            }
            else -> {
                shareHandler.share(-1, bean, listener)
            }
        }
    }

    override fun saveImage() {
        track.trackEvent("share_item_click", sourcePage, ObjectInfo().apply { ObjectInfoUtil.putValue(this, "保存图片") })
        shareDialogHelper?.saveImage()
    }

}
