package com.selsavex.zixun.ui.zx.adapter

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ShareCallback
import com.selsavex.zixun.ShareHelper
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.zx.DairyListBean
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.VoteBtn
import com.selsavex.zixun.ui.share.ShareDialogFragment
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.selsavex.zixun.widget.textview.span.CenterImageSpan
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import java.io.File
import java.util.WeakHashMap

@Instrumented
class DiaryListAdapter : BaseMultiItemQuickAdapter<DairyListBean, BaseViewHolder>(ArrayList()), LoadMoreModule, ShareDialogFragment.ShareActionListener, ShareCallback {
    internal var shareBean: ShareBean? = null
    private var shareImagePath: String? = null
    internal var track: Tracker? = null
    private val avatarSize: Int = ScreenUtils2.dpToPx(38F)
    private var shareHelper: ShareHelper? = null
    /**
     * Width of one grid cell: screen width minus 14dp side margins, two 5dp gaps and 10dp padding
     * on each side, split into three. For example, 1080px at 3x density gives (1080 - 84 - 30 -
     * 60) / 3 = 302px.
     */
    private var imageSide = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(14F) * 2 - ScreenUtils2.dpToPx(5F) * 2 - ScreenUtils2.dpToPx(10F) * 2) / 3
    /**
     * The single image spans two cells plus one 5dp gap, and its height is that width divided by
     * 1.33. For example, (604 + 15) / 1.33 gives 465px.
     */
    private var imageHeight: Int = ((imageSide * 2 + ScreenUtils2.dpToPx(5F)) / 1.33f).toInt()
    internal var pageId: String = ""
    private val scrollListened = WeakHashMap<View, Boolean>()

    init {
        // Item type 0 is the single-image layout and type 1 is the multi-image layout. The layout
        // id is the view type createBaseViewHolder receives.
        addItemType(0, R.layout.layout_diary_single_img)
        addItemType(1, R.layout.layout_diary_multi_img)
        addChildClickViewIds(R.id.tv_comment_count, R.id.portrait, R.id.constr_company)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    /**
     * Both diary layouts share one outer row layout, and the per-type body is inflated into its
     * ViewStub. The stub's layoutResource must be set before inflate(), or the stub has nothing to
     * inflate.
     */
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            R.layout.layout_diary_single_img -> {
                val view = XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.decoration_list_row_post_dairy_item_layout, parent, false)
                (view.findViewById<View>(R.id.view_stub) as ViewStub).run {
                    layoutResource = viewType
                    inflate()
                }
                return createBaseViewHolder(view)
            }
            R.layout.layout_diary_multi_img -> {
                val view = XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.decoration_list_row_post_dairy_item_layout, parent, false)
                (view.findViewById<View>(R.id.view_stub) as ViewStub).run {
                    layoutResource = viewType
                    inflate()
                }
                return createBaseViewHolder(view)
            }
            else -> return super.createBaseViewHolder(parent, viewType)
        }
    }


    /**
     * A scroll listener is added the first time an image view is bound. It reads the view's image
     * on each scroll, so it serves the view through later rebinds and no other is added.
     */
    fun addScrollListener(jiaSimpleDraweeView: JiaSimpleDraweeView?) {
        if (scrollListened.put(jiaSimpleDraweeView ?: return, true) != null) return
        recyclerView?.addOnScrollListener(AnimationScrollListener(jiaSimpleDraweeView))
    }

    override fun convert(helper: BaseViewHolder, item: DairyListBean) {
       helper.getViewOrNull<JiaPortraitView>(R.id.portrait)?.let {
           it.setPortraitUrl(item.user_avatar, avatarSize, avatarSize)
           it.setShowRing("V5" == item.forum_level)
       }

        val tv_user_level = helper.getViewOrNull<TextView>(R.id.tv_user_level)
        val layoutParams = tv_user_level?.layoutParams
        if (!TextUtils.isEmpty(item.forum_level)){
              tv_user_level?.run {
                  visibility = View.VISIBLE
                  setBackgroundResource(R.drawable.bg_gradient_level_new)
                  text = "L${item.forum_level}"
                  setTextColor(ContextCompat.getColor(this@DiaryListAdapter.context, R.color.color_white))
                  layoutParams?.width = ScreenUtils2.dpToPx(24F)
                  this.layoutParams = layoutParams
              }
        }else{
            tv_user_level?.visibility = View.GONE
        }

        helper.getViewOrNull<TextView>(R.id.row_name)?.let {
            it.apply {
                maxEms = 10
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }.text = item.user_name
        }
        helper.setText(R.id.row_style, item.label_str)
        helper.setGone(R.id.row_des, item.content.isNullOrEmpty())
        helper.setText(R.id.row_des, item.content)
        TextViewUtils.ellipsizeLines(helper.getViewOrNull(R.id.row_des), 3)

        if (!TextUtils.isEmpty(item.title)) {
            // The leading space keeps the title text apart from the badge image that may be put in
            // front of it.
            val spanny = SpannableStringBuilder(" ${item.title}")
            spanny.setSpan(StyleSpan(Typeface.BOLD), 0, spanny.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val is_recommend = item.is_recommend
            if (is_recommend != null && 1 == is_recommend) {
                // When the item is recommended, "### " is prepended and its first three characters
                // are covered by the badge image. The bold span set earlier moves right along with
                // the title.
                spanny.insert(0, "### ")
                spanny.setSpan(CenterImageSpan(context, R.drawable.icon_diary_jinghua), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.tv_title, spanny)
            } else {
                // A title that is not recommended is set as plain text, so the bold span built
                // above is not used.
                helper.setText(R.id.tv_title, item.title)
            }
        } else {
            // A recycled row keeps no earlier diary's title.
            helper.setText(R.id.tv_title, item.title)
        }

        if (!item.comment_list.isNullOrEmpty()) {
           helper.setGone(R.id.constr_comment, false);
            val comment = item.comment_list?.get(0)
            val tvComment = helper.getViewOrNull<TextView>(R.id.tv_comment)
            SpanBuilder.of("${comment?.user_name}：").apply {
                bold()
                append(comment?.content)
                into(tvComment)
            }
            // Because of operator precedence this reads as comment_count ?: (0 <= 1). The "view
            // all" line is hidden when the count is 1 or less, and also when the count is null.
            helper.setGone(R.id.tv_comment_more, item.comment_count ?: 0 <= 1)
            helper.setText(R.id.tv_comment_more, "查看全部${item.comment_count}条评论")
        } else {
            helper.setGone(R.id.constr_comment, true);
        }

        if (item.company != null) {
            helper.setGone(R.id.constr_company, false)
            helper.setText(R.id.tv_company_name, item.company?.shop_name)

            if (item.company?.shop_logo.isNullOrEmpty()) {
                helper.getViewOrNull<JiaPortraitView>(R.id.iv_company)?.setPlaceholder(R.drawable.ic_account_circle_black_29dp)
            } else {
                helper.getViewOrNull<JiaPortraitView>(R.id.iv_company)?.setPortraitUrl(item.company?.shop_logo)
            }
        } else {
            helper.setGone(R.id.constr_company, true);
        }

        val voteBtn = helper.getView<VoteBtn>(R.id.tv_support_count)
        // The empty value set here is replaced straight away by "点赞" below.
        voteBtn.noCountText = ""
        val commentBtn = helper.getView<CommentBtn>(R.id.tv_comment_count)
        voteBtn.apply {
            noCountText = "点赞"
        }
        commentBtn.apply {
            noDataText = "评论"
        }
        commentBtn.setData(item.comment_count ?: 0.toInt())
        // 13 is passed unchanged to VoteBtn as its vote-type argument.
        voteBtn.setVoteData(item.note_id.toString(), 13, item.support_count ?: 0.toInt(), item.has_supported ?: false)

        // A new click listener is set on every bind, so it always shares the item bound most
        // recently.
        helper.getView<View>(R.id.img_share).setOnClickListener { clickedView ->
            MethodInfo.onClickEventEnter(clickedView, DiaryListAdapter::class.java)
            track?.trackEvent("decorate_diary_item_share_click", pageId, ObjectInfo()
                    .putObjectId("${item.note_id}")
                    .also { objectInfo -> ViewUtils.putObjectTitle(objectInfo, item.title) }
            )
            // If item.share is null, an empty ShareBean is still stored and shared.
            var sharebean = ShareBean()
            item.share?.run {
                sharebean.apply {
                    title = shareTitle
                    target = shareDesc
                    imageUrl = shareImgUrl
                    url = shareLink
                    // The second format argument is an empty string, so extra is the user name
                    // followed by a trailing space.
                    extra = String.format("%1\$s %2\$s", item.user_name, "")
                    // The mini-program path carries the user id only when a user is logged in and
                    // the id is not empty. Every other case falls back to the id-only path.
                    if(UserManager.isLogin()){
                        val userId = UserManager.getUserId()
                        if(!TextUtils.isEmpty(userId)){
                            channel = String.format("pages/bbs/postDetails/postDetails?id=%s&userid=%s&share_from=app",item.note_id,userId)
                        }else{
                            channel = String.format("pages/bbs/postDetails/postDetails?id=%s&share_from=app",item.note_id)
                        }
                    }else{
                        channel = String.format("pages/bbs/postDetails/postDetails?id=%s&share_from=app",item.note_id)
                    }
                }
            }
            // The bean is stored on the item and on the adapter. The shareTo* callbacks read the
            // adapter field.
            item.shareBean=sharebean;
            shareBean = item.shareBean
            showShareDialog()
            MethodInfo.onClickEventEnd()
        }

        when (item.getItemType()) {
            0 -> {
                val rowImageView = helper.getView(R.id.row_image) as JiaSimpleDraweeView
                // A null image_list counts as empty, so a recycled row shows no earlier diary's
                // picture.
                if (item.image_list.isNullOrEmpty()) {
                    helper.setGone(R.id.row_image, true);
                    helper.setGone(R.id.divider, true);
                } else {
                    helper.setGone(R.id.row_image, false);
                    helper.setGone(R.id.divider, false);

                    val layoutParams = rowImageView.layoutParams
                    // These sizes must match the numbers passed to setImageUrlWithSizeAndFlag so
                    // the requested image fits the view.
                    layoutParams.width = imageSide * 2 + ScreenUtils2.dpToPx(5F)
                    layoutParams.height = imageHeight
                    rowImageView.layoutParams = layoutParams
                    rowImageView.setImageUrlWithSizeAndFlag(item.image_list?.get(0)?.url, imageSide * 2 + ScreenUtils2.dpToPx(5F), imageHeight, false)
                    addScrollListener(rowImageView)
                }
            }
            1 -> if (!item.image_list.isNullOrEmpty()) {
                item.image_list?.apply {
                    // Only the first three images are shown, because index 3 and above match no
                    // branch. With fewer than three images, the unused cells are cleared, so a
                    // recycled row shows no earlier diary's picture there.
                    listOf(R.id.row_image1, R.id.row_image2, R.id.row_image3).drop(size).forEach { helper.getView<JiaSimpleDraweeView>(it).controller = null }
                    for (i in 0 until this.size) {
                        when (i) {
                            0 -> helper.getView<JiaSimpleDraweeView>(R.id.row_image1).run {
                                setImageUrlWithSizeAndFlag(this@apply[0]?.url, imageSide, imageSide, false)
                                addScrollListener(this)
                            }
                            1 -> helper.getView<JiaSimpleDraweeView>(R.id.row_image2).run {
                                setImageUrlWithSizeAndFlag(this@apply[1]?.url, imageSide, imageSide, false)
                                addScrollListener(this)
                            }
                            2 -> helper.getView<JiaSimpleDraweeView>(R.id.row_image3).run {
                                setImageUrlWithSizeAndFlag(this@apply[2]?.url, imageSide, imageSide, false)
                                addScrollListener(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun shareToWechat() {
        shareBean?.run {
            shareToPlatform(this, 1)
        }
    }

    override fun shareToQQ() {
        shareBean?.run {
            // QQ and Qzone get the launcher icon, saved as a file path, when the bean has no image
            // URL.
            if (TextUtils.isEmpty(shareBean?.imageUrl)) {
                shareBean?.imageUrl =
                        getShareImagePath(R.mipmap.ic_launcher)
            }
            shareToPlatform(this, 3)
        }
    }

    override fun shareToQQZone() {
        shareBean?.run {
            if (TextUtils.isEmpty(shareBean?.imageUrl)) {
                shareBean?.imageUrl =
                        getShareImagePath(R.mipmap.ic_launcher)
            }
            shareToPlatform(this, 5)
        }
    }

    override fun shareToWeibo() {
        shareBean?.run {
            shareToPlatform(this, 2)
        }
    }

    override fun shareToMoment() {
        shareBean?.run {
            shareToPlatform(this, 4)
        }
    }


    override fun shareSnapShotToWechat() {

    }

    override fun shareSnapShotToTimeLine() {
    }

    override fun saveImage() {
    }

    override fun savePoster() {

    }

    /**
     * This maps the dialog's platform index to the ShareHelper channel: 1→0, 2→4, 3→2, 4→1, 5→3.
     * Any other index, or a null bean, does nothing.
     */
    fun shareToPlatform(shareBean: ShareBean?, index: Int) {
        // ShareHelper is created lazily on first share and reused after that.
        if (null == shareHelper) {
            shareHelper = ShareHelper(context, R.mipmap.ic_launcher)
        }
        if (shareBean != null) {
            when (index) {
                1 -> shareHelper?.share(0, shareBean, this)
                2 -> shareHelper?.share(4, shareBean, this)
                3  //=qq
                -> shareHelper?.share(2, shareBean, this)
                4 -> shareHelper?.share(1, shareBean, this)
                5 ->  //qq空间
                    shareHelper?.share(3, shareBean, this)
                else -> {
                }
            }
        }
    }

    override fun onShareSuccess(response: JiaShareResponse?) {

    }

    override fun onShareFail(response: JiaShareResponse?) {
    }

    override fun onShareCancel(response: JiaShareResponse?) {
    }

    fun showShareDialog() {
        try {
            // This works only when the adapter's context is an AppCompatActivity. A failed cast or
            // a failed show is caught and shown as a toast.
            val fragmentManager = (context as AppCompatActivity?)!!.supportFragmentManager
            val dialogFragment = ShareDialogFragment.newInstance(this)
            dialogFragment.hideSnapShot = true
            dialogFragment.show(fragmentManager, "share")
        } catch (e: Exception) {
            Toast.makeText(context, "不支持该类型页面", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The cached file path is reused while the file still exists. If it does not, the drawable is
     * written again with quality 100 and the new path is cached.
     */
    fun getShareImagePath(id: Int): String? {
        if (!TextUtils.isEmpty(shareImagePath)) {
            if (File(shareImagePath).exists()) {
                return shareImagePath
            }
        }
        shareImagePath = ImageFileUtils2.drawableToFile(context, id, 100)
        return shareImagePath
    }

    override fun copyLink() {
        // This copies the url of the item shared last, which may be null. The success toast is
        // shown either way.
        ClipboardUtils.INSTANCE.copy(context, shareBean?.url)
        Toast.makeText(context, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show()
    }

    fun setTrackInfo(track: Tracker, pageId: String) {
        this.track = track
        this.pageId = pageId
    }

}
