package com.selsavex.zixun.util

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.ShareHelper
import com.selsavex.zixun.ShareResultListener
import com.selsavex.zixun.ui.share.ShareDialogFragment
import com.quavavo.o2o.R

/**
 * description：基于ShareDialogFragment，整合常用的分享功能
 */
class ShareIntegration(act: FragmentActivity, co: ShareResultListener?) : ShareDialogFragment.ShareActionListener {

    /**
     * The activity is captured once and backs the lazy share helper, fragment manager and
     * clipboard calls, so this object must not outlive it.
     */
    private val mAct: FragmentActivity by lazy { act }
    private var shareBean: ShareBean? = null
    private val shareHandler: ShareHelper by lazy {
        ShareHelper(mAct, R.mipmap.ic_launcher)
    }
    private val manager: FragmentManager by lazy {
        mAct.supportFragmentManager
    }

    private var listener: ShareResultListener? = co

    fun showShareDialog(bean: ShareBean) {
        shareBean = bean
        // shareBean was just assigned a non-null parameter, so this check always passes and the
        // dialog is always shown.
        if (null != shareBean) {
            val shareFragment = ShareDialogFragment.newInstance(this)
            shareFragment.setHideSnapShot(true)
            shareFragment.show(manager, "share")
        }
    }

    override fun shareSnapShotToTimeLine(

    ) {

    }

    override fun savePoster() {
    }

    override fun copyLink() {
        shareBean?.let {
            // Does nothing if no dialog has been shown yet, because shareBean stays null until
            // showShareDialog runs.
            ClipboardUtils.copyText(mAct, it.url)
            Toast.makeText(mAct, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show()
        }
    }

    override fun saveImage() {
    }

    override fun shareSnapShotToWechat() {

    }

    override fun shareToMoment() {
        shareBean?.let { shareToPlatform(it, 4) }
    }

    override fun shareToQQ() {
        shareBean?.let { shareToPlatform(it, 3) }
    }

    override fun shareToQQZone() {
        shareBean?.let { shareToPlatform(it, 5) }
    }

    override fun shareToWechat() {
        shareBean?.let { shareToPlatform(it, 1) }
    }

    override fun shareToWeibo() {
        shareBean?.let { shareToPlatform(it, 2) }
    }

    // platform：1 微信，2 微博，3 QQ，4 朋友圈，5 QQ空间
    fun shareToPlatform(bean: ShareBean, platform: Int) {

        // Translates this class's platform codes to ShareHelper's numbering, e.g. 4 (moment)
        // becomes 1 and 1 (WeChat) becomes 0; any unknown code is passed on as -1.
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

}
