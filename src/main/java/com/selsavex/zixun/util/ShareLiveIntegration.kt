package com.selsavex.zixun.util

import android.os.Handler
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selsavex.share.ShareBean
import com.selsavex.zixun.Tracker as AbsTracker
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.ShareCallback
import com.selsavex.zixun.ShareContent
import com.selsavex.zixun.ShareHelper as ShareHandler
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.ui.share.ShareDialogFragment
import com.segment.analytics.ObjectInfo
import com.quavavo.o2o.R

/**
 * Bridges the share dialog's actions to ShareHandler. showShareDialog must run first, since every
 * share action reads shareBean, shareDialog and liveRoomId, and does nothing while shareBean is
 * null.
 */
class ShareLiveIntegration(act: FragmentActivity, private var listener: ShareCallback?) : ShareDialogFragment.ShareActionListener {

    private val mAct: FragmentActivity by lazy { act }

    private val shareHandler: ShareHandler by lazy {
        ShareHandler(act, R.mipmap.ic_launcher)
    }

    private val manager: FragmentManager by lazy { act.supportFragmentManager }
    private val track: AbsTracker by lazy { MyApp.getInstance().getTracker() }
    private val pageId: String by lazy { "page_live_jili_award" }

    private var shareDialog: ShareContent? = null
    private var shareBean: ShareBean? = null
    private var liveRoomId: String =""

    override fun shareSnapShotToTimeLine() {

    }

    override fun shareSnapShotToWechat() {

    }

    override fun copyLink() {
        // Every share action logs its click with the room id and channel label before sharing, so
        // a click is logged even when nothing is shared.
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "复制链接") })
        shareBean?.let { bean ->
            ClipboardUtils.copyText(mAct, bean.url)
            Toast.makeText(mAct, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show()
        }
    }

    override fun shareToMoment() {
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "朋友圈") })
        // Moment and WeChat share the dialog's edited text only. A blank or missing text skips the
        // share entirely.
        shareDialog?.getShareText()?.takeUnless { it.isBlank() }?.let { text ->
            try {
                // Works on a clone so the shared bean keeps its url, channel and image for the
                // link-based targets.
                val clone = shareBean?.clone()
                clone?.apply {
                    // Drops the first character of the text, so "Xhello" becomes "hello"; a
                    // one-character text yields an empty description.
                    this.description = text.substring(1)
                    this.url = null
                    this.channel = null
                    this.imageUrl = null
                }
                clone?.let { shareToPlatform(it, 4) }
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
        }
    }

    override fun shareToQQ() {
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "QQ") })
        shareBean?.let { shareToPlatform(it, 3) }
    }

    override fun shareToQQZone() {
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "QQ空间") })
        shareBean?.let { shareToPlatform(it, 5) }
    }

    override fun shareToWechat() {
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "微信") })
        shareDialog?.getShareText()?.takeUnless { it.isBlank() }?.let { text ->
            try {
                val clone = shareBean?.clone()
                clone?.apply {
                    this.description = text.substring(1)
                    this.url = null
                    this.channel = null
                    this.imageUrl = null
                }
                clone?.let { shareToPlatform(it, 1) }
            } catch (e: CloneNotSupportedException) {
                e.printStackTrace()
            }
        }
    }

    override fun shareToWeibo() {
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "新浪微博") })
        shareBean?.let {
            shareToPlatform(it, 2)
        }
    }

    override fun savePoster() {
        track.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(liveRoomId).also { ObjectInfoUtil.putShareChannel(it, "保存海报") })
        shareDialog?.hideSnapShot()
        // Closes the dialog 1200 ms after hiding the snapshot, allowing state loss because the
        // activity may have saved state by then.
        Handler().postDelayed({
            shareDialog?.dismissAllowingStateLoss()
        }, 1200)

    }

    override fun saveImage() {

    }

    fun showShareDialog(bean: ShareBean,cover :String,startTime :String,liveRoomId: String) {
        this.liveRoomId = liveRoomId
        shareBean = bean
        // Appends the device id, then optionally the user id, so the link becomes
        // "<url>?device_id=D&user_id=U". This assumes bean.url has no query string already.
        var url = bean.url + "?device_id=" + ServerConfig.getInstance().getDeviceId()
        // Replaces the "city" placeholder in the title with the stored city name. This mutates the
        // caller's bean.
        if (bean.title.contains("city")) {
            bean.title = bean.title.replace("city", DataManage.readCityName())
        }
        if (DataManage.isLogin()) {
            url += "&user_id=" + DataManage.getUserId()
        }
        // Writes the extended url back into the shared bean, so later shares and copyLink use it.
        bean.url = url

        val data = SnapshotEntity().apply {
            title = bean.title
            imgUrl = cover
            description = startTime + "在线直播"
            // The snapshot's code field carries the full tracked url.
            code = url
        }

        shareDialog = ShareContent.create(this, data)?.apply {
            setPosterMode(true)
        }
        shareDialog?.show(manager, "share")
    }

    // Maps the dialog's share target to the platform index used by the share handler
    fun shareToPlatform(bean: ShareBean, i: Int) {
        val p = when (i) {
            1 -> {
                0
            }
            2 -> {
                4
            }
            3 -> {
                2
            }
            4 -> {
                1
            }
            5 -> {
                3
            }
            else -> -1
        }
        shareHandler.share(p, bean, listener)
    }

}
