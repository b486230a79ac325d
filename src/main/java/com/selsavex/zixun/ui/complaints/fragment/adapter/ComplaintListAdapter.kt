package com.selsavex.zixun.ui.complaints.fragment.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.selsavex.share.ShareBean
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ShareCallback
import com.selsavex.zixun.ShareHelper
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.complaint.Complaint
import com.selsavex.zixun.model.complaint.ComplaintBaseEntity
import com.selsavex.zixun.ui.component.ComplaintVoteBtn
import com.selsavex.zixun.ui.share.ShareDialogFragment
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R
import java.io.File
import retrofit2.Call

/**
 * Adapter for the complaint list. isMine switches between the user's own list (status text, time,
 * like and share controls) and the public list (avatar and status shown only for type 1). It also
 * acts as the share dialog's action listener and the share result callback.
 */
class ComplaintListAdapter(
        var isMine: Boolean,
        var hideIcons: Boolean = false
)
    : BaseQuickAdapter<Complaint, BaseViewHolder>(R.layout.item_complaint_list, null), LoadMoreModule,
        ShareDialogFragment.ShareActionListener, ShareCallback {

    private val portraitSize = ScreenUtils2.dp2px(38f)
    val iconSize = ScreenUtils2.dp2px(29f)

    init {
        this.addChildClickViewIds(R.id.view_top)
    }

    private var selectedPosition = 0

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(this)

    override fun copyLink() {
        ClipboardUtils.helper.copyText(context, shareBean?.url)
        Toast.makeText(context, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show()
    }

    override fun shareToMoment() {
        reportShare()
        shareBean?.let {
            // The number passed here is the dialog action code, not the ShareHelper channel.
            // shareToPlatform maps it: 1→0, 2→4, 3→2, 4→1, 5→3.
            shareToPlatform(it, 4)
        }
    }

    override fun shareToQQ() {
        reportShare()
        shareBean?.let {
            // QQ sharing gets a local icon file when the item has no image URL. Moment, WeChat and
            // Weibo sharing send the bean as it is.
            if (it.imageUrl.isNullOrEmpty()) {
                it.imageUrl = getCachedPortraitPath(R.mipmap.ic_launcher)
            }
            shareToPlatform(it, 3)
        }
    }

    override fun shareToQQZone() {
        reportShare()
        shareBean?.let {
            if (it.imageUrl.isNullOrEmpty()) {
                it.imageUrl = getCachedPortraitPath(R.mipmap.ic_launcher)
            }
            shareToPlatform(it, 5)
        }
    }


    override fun shareToWechat() {
        reportShare()
        shareBean?.let {
            shareToPlatform(it, 1)
        }
    }


    override fun shareToWeibo() {
        reportShare()
        shareBean?.let {
            shareToPlatform(it, 2)
        }
    }

    override fun savePoster() {
    }

    override fun saveImage() {
    }

    override fun shareSnapShotToTimeLine() {
    }

    override fun shareSnapShotToWechat() {
    }

    override fun convert(holder: BaseViewHolder, item: Complaint) {
        if (isMine) {
            holder.setGone(R.id.group, true)
            holder.setGone(R.id.tv_state, true)
            holder.setGone(R.id.tv_state_my, false)
            holder.setGone(R.id.tv_time_my, false)
            //点赞、分享元素根据处理状态切换
            val replyEnable = 2 == item.process_status || 1 == item.process_status
            holder.setGone(R.id.tv_support_count, replyEnable)
            holder.setGone(R.id.img_share, replyEnable)
            holder.setGone(R.id.tv_share, replyEnable)
        } else {
            holder.setGone(R.id.group, false)
            holder.setGone(R.id.tv_state, false)
            holder.setGone(R.id.tv_state_my, true)
            holder.setGone(R.id.tv_time_my, true)
            //仅投诉类型显示状态
            holder.setGone(R.id.tv_state, 1 != item.type)
            //其它元素隐藏
            holder.setGone(R.id.tv_support_count, true)
            holder.setGone(R.id.img_share, true)
            holder.setGone(R.id.tv_share, true)
            //头像
            if (TextUtils.isEmpty(item.user_portrait)) {
                ViewUtils.setPlaceholderImage(
                        holder,
                        R.id.row_image,
                        R.drawable.ic_account_circle_black_48dp
                )
            } else {
                ViewUtils.loadImage(holder, R.id.row_image, item.user_portrait, portraitSize, portraitSize)
            }
        }
        holder.setText(R.id.tv_name, item.user_name)
        holder.setText(R.id.tv_time, item.update_time)
        holder.setText(R.id.tv_time_my, item.update_time)
        holder.setText(R.id.tv_state, item.process_status_name)
        holder.setText(R.id.tv_state_my, item.process_status_name)

        holder.setVisible(R.id.iv_state, !hideIcons)
        holder.setGone(R.id.tv_type, !hideIcons)
        //投诉类型
        val typeTextView = holder.getViewOrNull<TextView>(R.id.tv_type)
        when (item.type) {
            1 -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.ic_item_complaint)
                typeTextView?.text = "投诉"
                typeTextView?.setBackgroundResource(R.drawable.bg_complaint_f4544c_2dp)
            }
            2 -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.ic_item_praise)
                typeTextView?.text = "表扬"
                typeTextView?.setBackgroundResource(R.drawable.bg_complaint_ff8245_2dp)
            }
            3 -> {
                holder.setImageResource(R.id.iv_state, R.mipmap.ic_item_suggest)
                typeTextView?.text = "建议"
                typeTextView?.setBackgroundResource(R.drawable.bg_complaint_528ef7_2dp)
            }
        }
        holder.setText(R.id.tv_title, item.show_title)
        val desView = holder.getViewOrNull<TextView>(R.id.tv_des)
        TextViewUtils.ellipsizeLines(desView, 3)
        desView?.text = item.show_content

        val rvTabs = holder.getViewOrNull<RecyclerView>(R.id.rv_label)
        // A new layout manager and a new tag adapter are created on every bind, so recycled rows
        // never keep an old row's tags or logo.
        rvTabs?.layoutManager = FlexboxLayoutManager(context)

        val tagsAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_company_tag) {
            var logoUrl: String? = null

            override fun convert(holder1: BaseViewHolder, item1: String) {
                val jiaPortraitView = holder1.getViewOrNull<JiaPortraitView>(R.id.iv_company)
                // Only the first tag (the shop name) gets the logo. Any later tag gets a " # "
                // prefix. If shop_name is empty, problem_type becomes position 0 and is shown with
                // the shop logo slot and no prefix.
                holder1.setGone(R.id.iv_company, holder1.adapterPosition != 0)
                if (holder1.adapterPosition == 0) {
                    jiaPortraitView?.setPlaceholder(R.drawable.ic_account_circle_white_48dp)
                    jiaPortraitView?.setPortraitUrl(logoUrl, iconSize, iconSize)
                    holder1.setText(R.id.tv_name, item1)
                } else if (holder1.adapterPosition == 1) {
                    holder1.setText(R.id.tv_name, " # $item1")
                }
            }
        }
        rvTabs?.adapter = tagsAdapter
        val tabList = ArrayList<String>()
        if (!TextUtils.isEmpty(item.shop_name)) {
            tabList.add(item.shop_name!!)
            tagsAdapter.logoUrl = item.shop_logo
        }
        if (!TextUtils.isEmpty(item.problem_type)) {
            tabList.add(item.problem_type!!)
        }
        tagsAdapter.setNewInstance(tabList)

        //更新点赞数
        val like = holder.getViewOrNull<ComplaintVoteBtn>(R.id.tv_support_count)
        // The listener changes this Complaint object directly, so a like survives rebinding
        // without a network reload. setCanCancel(false) means a like cannot be undone from the
        // list.
        like?.bind(item.id.toString(), 0, item.like_num, item.is_like)
        like?.setCanCancel(false)
        like?.setVoteChangeListener(ComplaintLikeListener(item))
        //更新分享数
        if (item.share_num == 0) {
            holder.setText(R.id.tv_share, "分享")
        } else {
            holder.setText(R.id.tv_share, CountFormat.abbreviate(item.share_num))
        }
        val sharedView = holder.getViewOrNull<View>(R.id.img_share)
        sharedView?.setOnClickListener {
            item.share?.let { shareEntity ->
                shareBean = ShareBean().apply {
                    title = (shareEntity.shareTitle)
                    target = (shareEntity.shareDesc)
                    imageUrl = (shareEntity.shareImgUrl)
                    url = (shareEntity.shareLink)
                }
                selectedPosition = holder.adapterPosition
                showShareDialog()
            }
        }
    }

    fun showShareDialog() {
        try {
            // The adapter's context must be an AppCompatActivity. Any other context fails the cast
            // and shows the toast instead of the dialog.
            val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
            val shareDialogFragment = ShareDialogFragment.newInstance(this)
            shareDialogFragment.setHideSnapShot(true)
            shareDialogFragment.show(supportFragmentManager, "share")
        } catch (e: Exception) {
            Toast.makeText(context, "不支持该类型页面", Toast.LENGTH_LONG).show()
        }
    }

    private fun reportShare() {
        // selectedPosition is set only when a share icon is tapped, so every share action counts
        // against the row last tapped. Until a tap it stays 0 and points at the first row. If the
        // list shrinks before sharing, this index can fall outside data.
        val complaint = data[selectedPosition]
        // The share count goes up locally before the request is sent and is not rolled back if the
        // request fails. With share_num 4 the row redraws at 5 at once.
        complaint.share_num = complaint.share_num + 1
        notifyItemChanged(selectedPosition)
        ApiClient.getComplaintApi().shareComplaint(
                DataManage.readSessionId(),
                HashMap<String, Any>().apply { put("id", "${data[selectedPosition].id}") }
        ).enqueue(ComplaintResponseCallback())
    }

    private var cachedPortraitPath: String? = null
    private fun getCachedPortraitPath(@DrawableRes icon: Int): String? {
        // The launcher icon is written to a file only once and the path is reused. It is written
        // again only when the cached path is empty or the file has been deleted.
        cachedPortraitPath = if (!TextUtils.isEmpty(cachedPortraitPath) && File(cachedPortraitPath!!).exists()) {
            cachedPortraitPath
        } else {
            ImageFileUtils2.saveResourceImage(context, icon, 100)
        }
        return cachedPortraitPath
    }

    private var shareHelper: ShareHelper? = null
    var shareBean: ShareBean? = null
    private fun shareToPlatform(shareBean: ShareBean?, type: Int) {
        // The ShareHelper is created on first use and reused after that. Type codes outside 1 to 5
        // share nothing.
        if (shareHelper == null) {
            shareHelper = ShareHelper(context, R.mipmap.ic_launcher)
        }
        shareBean?.let {
            when (type) {
                1 -> shareHelper?.share(0, shareBean, this)
                2 -> shareHelper?.share(4, shareBean, this)
                3 -> shareHelper?.share(2, shareBean, this)
                4 -> shareHelper?.share(1, shareBean, this)
                5 -> shareHelper?.share(3, shareBean, this)
                else -> Unit
            }
        }
    }

    override fun onShareSuccess(response: JiaShareResponse) {

    }

    override fun onShareCancel(response: JiaShareResponse) {
    }

    override fun onShareFail(response: JiaShareResponse) {
    }

}
