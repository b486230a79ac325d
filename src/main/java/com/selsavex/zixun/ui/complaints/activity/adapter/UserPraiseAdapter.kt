package com.selsavex.zixun.ui.complaints.activity.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.share.ShareBean
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.ShareHelper
import com.selsavex.zixun.ShareResultListener
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.UserPraiseBean
import com.selsavex.zixun.ui.component.ComplaintVoteBtn
import com.selsavex.zixun.ui.share.ShareDialogFragment
import com.quavavo.o2o.R
import java.io.File

/**
 * Lists user praise posts. Full mode shows fixed-width 320dp cards with clamped text, and compact
 * mode shows full rows with vote and share controls.
 */
class UserPraiseAdapter(private val compactMode: Boolean = false) :
    BaseQuickAdapter<UserPraiseBean, BaseViewHolder>(R.layout.item_user_praise), LoadMoreModule,
    ShareDialogFragment.ShareActionListener, ShareResultListener {

    /**
     * Position of the row whose share dialog is open. recordShareCount reads it, so it must be set
     * before any share action fires.
     */
    private var clickedPosition = 0
    private var shareBean: ShareBean? = null
    private var cachedImagePath: String? = null
    private var shareHelper: ShareHelper? = null

    override fun convert(holder: BaseViewHolder, item: UserPraiseBean) {
        if (!compactMode) {
            // Fixed width for full mode. The item layout is assumed to size itself in compact
            // mode.
            holder.itemView.layoutParams.width = ViewUtils.dpToPx(320).toInt()
        }

        if (TextUtils.isEmpty(item.user_portrait)) {
            ViewUtils.loadImageRes(
                holder,
                R.id.sdv_avatar,
                R.drawable.ic_account_circle_black_48dp
            )
        } else {
            ViewUtils.loadImageUrl(holder, R.id.sdv_avatar, item.user_portrait)
        }
        holder.setText(R.id.tv_name, item.user_name)
        holder.setText(R.id.tv_date, item.create_time_format)
        // The super-like badge shows only for a score of exactly 3.
        holder.setGone(R.id.iv_super_like, item.cs_score != 3)
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        tvContent.text = item.show_content
        if (!compactMode) {
            TextViewUtils.ellipsizeLines(tvContent, 2)
            // Two lines in a fixed 58dp height keep every card the same size.
            tvContent.layoutParams.height = ViewUtils.dpToPx(58).toInt()
        }

        // The social row is hidden in full mode, so the vote and share wiring below only runs in
        // compact mode.
        holder.setGone(R.id.ll_social, compactMode.not())

        if (compactMode) {
            holder.getViewOrNull<ComplaintVoteBtn>(R.id.tv_support_count)?.apply {
                bind(item.complaint_id, 0, item.like_num, item.is_like)
                // Votes cannot be withdrawn here, which matches the listener always setting
                // is_like to true.
                canCancel = false
                voteChangeListener = PraiseVoteChangeListener(item)
            }
            // A count of zero shows the word label instead of the number 0.
            if (item.share_num == 0) {
                holder.setText(R.id.tv_share, "分享")
            } else {
                holder.setText(R.id.tv_share, CountFormat.abbreviate(item.share_num))
            }
            holder.getViewOrNull<View>(R.id.img_share)?.setOnClickListener{
                onShareItemClick(item, holder)
            }
            holder.getViewOrNull<View>(R.id.tv_share)?.setOnClickListener {
                onShareItemClick(item, holder)
            }
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    private fun recordShareCount() {
        // The count is raised locally and the row refreshed before the request is sent, so the UI
        // changes even if the server call fails.
        val complaint = data[clickedPosition]
        complaint.share_num += 1
        notifyItemChanged(clickedPosition)
        val api = ApiClient.getApi()
        val sessionId = UserManager.readSessionId()
        val paramsMap: MutableMap<String, String?> = HashMap()
        paramsMap["id"] = "" + data[clickedPosition].complaint_id
        api.addShareCount(sessionId, paramsMap).enqueue(ShareCountCallback())
    }

    private fun getCachedImagePath(imageRes: Int): String? {
        // Reuses the exported launcher image while its file still exists, otherwise it is written
        // again at quality 100.
        if (!TextUtils.isEmpty(cachedImagePath) && File(cachedImagePath!!).exists()) {
            return cachedImagePath
        }
        cachedImagePath = ImageFileUtils2.saveResourceImage(
            context,
            imageRes,
            100
        )
        return cachedImagePath
    }

    private fun onShareItemClick(
        item: UserPraiseBean,
        holder: BaseViewHolder
    ) {
        // Items without share data do nothing when tapped.
        item.share?.let {
            shareBean = ShareBean().apply {
                title = it.shareTitle
                target = it.shareDesc
                imageUrl = it.shareImgUrl
                url = it.shareLink
            }
            // The position is captured on tap, since the dialog callbacks carry no item.
            clickedPosition = holder.adapterPosition
            showShareDialog()
        }
    }

    fun showShareDialog() {
        try {
            // The cast fails unless the context is an AppCompatActivity, and in that case a toast
            // is shown instead of the dialog.
            val fragmentManager =
                (context as AppCompatActivity).supportFragmentManager
            val shareDialogFragment = ShareDialogFragment.newInstance(this)
            shareDialogFragment.hideSnapShot = true
            shareDialogFragment.show(fragmentManager, "share")
        } catch (e: Exception) {
            Toast.makeText(context, "不支持该类型页面", Toast.LENGTH_LONG).show()
        }

    }

    private fun shareVia(shareBean: ShareBean, type: Int) {
        if (shareHelper == null) {
            shareHelper = ShareHelper(context, R.mipmap.ic_launcher)
        }
        // Maps dialog choices to ShareHelper channel codes. The two numbering schemes differ, for
        // example dialog 2 (Weibo) goes to channel 4.
        when (type) {
            1 -> {
                //分享给朋友
                shareHelper?.share(0, shareBean, this)
            }
            2 -> {
                //分享给我的新浪微博
                shareHelper?.share(4, shareBean, this)
            }
            3 -> {
                //分享给QQ好友
                shareHelper?.share(2, shareBean, this)
            }
            4 -> {
                //分享给微信朋友圈
                shareHelper?.share(1, shareBean, this)
            }
            5 -> {
                //分享给QQ空间
                shareHelper?.share(3, shareBean, this)
            }
        }
    }

    /**
     * Every share action counts the share as soon as it is picked, before the platform reports the
     * outcome.
     */
    override fun shareToWechat() {
        recordShareCount()
        shareBean?.apply {
            shareVia(this, 1)
        }
    }

    override fun shareToQQ() {
        recordShareCount()
        shareBean?.apply {
            // QQ targets get the launcher image when the share has no image URL.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = getCachedImagePath(R.mipmap.ic_launcher)
            }
            shareVia(this, 3)
        }
    }

    override fun shareToMoment() {
        recordShareCount()
        shareBean?.apply {
            shareVia(this, 4)
        }
    }

    override fun shareSnapShotToWechat() {
    }

    override fun shareSnapShotToTimeLine() {
    }

    override fun shareToWeibo() {
        recordShareCount()
        shareBean?.apply {
            shareVia(this, 2)
        }
    }

    override fun shareToQQZone() {
        recordShareCount()
        shareBean?.apply {
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = getCachedImagePath(R.mipmap.ic_launcher)
            }
            shareVia(this, 5)
        }
    }

    override fun copyLink() {
        ClipboardUtils.copyText(context, shareBean?.url)
        Toast.makeText(context, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show()
    }

    override fun onShareSuccess(response: JiaShareResponse?) {
    }

    override fun onShareFail(response: JiaShareResponse?) {
    }

    override fun onShareCancel(response: JiaShareResponse?) {
    }

    override fun savePoster() {
    }

    override fun saveImage() {
    }
}
