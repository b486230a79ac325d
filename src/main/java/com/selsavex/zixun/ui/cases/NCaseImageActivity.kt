package com.selsavex.zixun.ui.cases

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.selsavex.share.ShareBean
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.CaseImageFragmentFactory
import com.selsavex.zixun.CircleCropOptions
import com.selsavex.zixun.CommentBean
import com.selsavex.zixun.CommentPresenter
import com.selsavex.zixun.CommentView
import com.selsavex.zixun.OnDragListener
import com.selsavex.zixun.ReservationEvent2
import me.panpf.sketch.state.DrawableStateImage
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StatusBarUtils2
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.WebLinkOpener
import com.selsavex.zixun.model.cases.LeaveMessageEntity
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.source.comment.provider.ReviewSearchProvider
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.comment.InputFragment
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.dialog.NReservationDialogFragment
import com.selsavex.zixun.ui.dialog.ReservationCPCSuccessFragment
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_ncase_image.*

class NCaseImageActivity : BaseShareActivity<BasePresenter<*, *>>() {

    companion object {
        fun createIntent(context: Context, curUrl: String?, bean: NCaseDetailBean?): Intent {
            val intent = Intent(context, NCaseImageActivity::class.java)
            intent.putExtra("curUrl", curUrl)
            intent.putExtra("NCaseDetailBean", bean)
            return intent
        }

    }

    // Rx事件
    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is ReservationEvent2) {
            // A finished reservation opens the success dialog with the event's data.
            showDialog(ReservationCPCSuccessFragment.newInstance(event.data))
        }
    }

    private val mImageInfoList: MutableList<NCaseDetailBean.ImageInfo> by lazy(NCaseImageActivityMImageInfoListClosure2)
    private var imagePosition = 0
    override fun initData() {
        super.initData()
        val curUrl = intent.getStringExtra("curUrl")
        mBean?.apply {
            if (this.houseImageInfoList != null && this.houseImageInfoList!!.isNotEmpty()) {
                houseImageInfoList?.forEach {
                    // 确保有分类
                    if (it.imageSpaceStyle == null || it.imageSpaceStyle.isBlank()) {
                        // Plan images with no style get "户型图" so the space label above the pager
                        // is never empty for them; this writes into the bean passed in, not a copy
                        // made here.
                        it.imageSpaceStyle = "户型图"
                    }
                    mImageInfoList.add(it)
                }
            }

            val effectList = this.effectImageInfoList
            if (effectList != null) {
                // Effect images are grouped by space style so that pictures of the same space sit
                // next to each other in the pager; the mutable map keeps the order in which each
                // style was first met, so groups appear in the order of their first image. Images
                // with a blank style are dropped here, unlike plan images, which get a default
                // style instead.
                val map: Map<String, MutableList<NCaseDetailBean.ImageInfo>> =
                    mutableMapOf<String, MutableList<NCaseDetailBean.ImageInfo>>().also { groups ->
                        if (!effectList.isNullOrEmpty()) {
                            effectList.forEach { info ->
                                if (!info.imageSpaceStyle.isBlank()) {
                                    if (info.imageSpaceStyle in groups) {
                                        groups[info.imageSpaceStyle]?.add(info)
                                    } else {
                                        groups[info.imageSpaceStyle] = mutableListOf(info)
                                    }
                                }
                            }
                        }
                    }
                map.forEach {
                    // 去除列表中的无效的图片
                    it.value.forEach {
                        if (!it.imageSpaceStyle.isNullOrBlank()) {
                            mImageInfoList.add(it)
                        }
                    }
                }
            }


        }


        //找到正确的图片下标
        if (mImageInfoList != null && mImageInfoList.isNotEmpty() && curUrl != null && !curUrl.isBlank()) {
            // The labelled run block lets return@loop stop at the first image whose URL matches; a
            // plain return inside forEach would leave initData and skip the page, comment button
            // and designer setup below. With no match, imagePosition stays 0.
            run loop@{
                mImageInfoList.forEachIndexed { index, imageInfo ->
                    if (curUrl == imageInfo.imageUrl) {
                        imagePosition = index
                        return@loop
                    }
                }
            }
        }
        updatePageInfo(imagePosition)

        // 初始化评论按钮
        val commentBtn = top_new_comment_btn
        updateCommentButton(commentBtn, mBean)
        bindDesignerInfo()


        // The adapter is set in initViews while the list is still empty, so it must be told the
        // data changed before the pager can move to imagePosition; setting the item first would be
        // clamped to an empty pager.
        viewPager2.adapter?.notifyDataSetChanged()
        viewPager2.setCurrentItem(imagePosition)
    }


    override fun getObjectType() = "2"
    override fun getPageId() = "page_zm_picture_v2"

    private val mNCIAdapter by lazy { NCIAdapter(this) }

    override fun initViews() {
        setupTitleBar()
        sivPortrait.options.setLoadingImage(
            DrawableStateImage(
                R.drawable.ic_account_circle_black_29dp
            )
        )
        sivPortrait.options.processor = CircleCropOptions()
        viewPager2.offscreenPageLimit = 1
        viewPager2.adapter = mNCIAdapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Selecting a new page always brings hidden bars back, so the space label and counter
            // updated just above are visible.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePageInfo(position)
                if (barsHidden) {
                    cl_bottom.animate().translationY(ScreenUtils2.dp(0f).toFloat()).start()
                    cl_titlebar.animate().translationY(ScreenUtils2.dp(0f).toFloat()).start()
                    barsHidden = false
                }
            }
        })

        bindClickListeners()
    }

    private var barsHidden = false

    override fun initStatusBarColor() {
    }

    private fun bindClickListeners() {
        cl_back.setOnClickListener { finish() }
        // With at least one comment the list is shown; otherwise the input opens directly, which
        // needs a logged-in user.
        top_new_comment_btn.setOnClickListener {
            if (mBean != null && mBean!!.commentCount > 0) {
                showCommentList(mBean)
            } else {
                openCommentInput(mBean)
            }
        }
        top_share_btn.setOnClickListener {
            // Nothing is shared when the case has no share data.
            mBean?.share?.let {
                val shareBean = ShareBean()
                shareBean.title = it.shareTitle
                shareBean.imageUrl = it.shareImgUrl
                shareBean.target = it.shareDesc
                shareBean.url = it.shareLink
                doShare(shareBean, 1002, true)
            }
        }
        val designerClick = View.OnClickListener {
            WebLinkOpener.open(context, mBean?.designer?.linkUrl)
        }
        sivPortrait.setOnClickListener(designerClick)
        tvName.setOnClickListener(designerClick)
        tvAppoint.setOnClickListener { showReservationDialog() }
    }

    private fun showReservationDialog() {
        mBean?.apply {
            val objectInfo = ObjectInfo()
            objectInfo.putObjectId(designer?.id)
            ViewUtils.putAccountName(objectInfo, designer?.accountName)
            ViewUtils.putBusinessType(objectInfo, "B")
            tracker.track("reservation_click", getPageId(), objectInfo)
            showDialog(
                NReservationDialogFragment.newInstanceForDesigner(
                    designer?.portrait,
                    designer?.accountName,
                    designer?.sourceStr,
                    designer?.id,
                    "app://%s/%s".format(packageName, getPageId())
                ).apply {
                    setPageInfo(this@NCaseImageActivity.getPageId(), objectInfo)
                }
            )
        }
    }

    private fun setupTitleBar() {
        setupStatusBar()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils2.setTranslucent(this, 0, false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            (cl_titlebar.layoutParams as ConstraintLayout.LayoutParams).height += ScreenUtils2.getStatusBarHeight(this)
            cl_titlebar.setPadding(
                cl_titlebar.paddingLeft,
                ScreenUtils2.getStatusBarHeight(this),
                cl_titlebar.paddingRight,
                cl_titlebar.paddingBottom
            )
        }
    }

    protected fun setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // 清除指定的Flag位，而不是全部清除
            // 两者有本质的区别
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Layout-fullscreen with a transparent status bar color lets the content draw behind
            // the status bar while the system still paints the bar background.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }


    private fun updateCommentButton(btn: CommentBtn?, bean: NCaseDetailBean?) {
        btn?.setDataWithBackground(
            bean?.commentCount ?: 0, R.drawable.bg_bottom_btn_corner30
        )
    }

    // Position is zero-based while the counter is one-based: the third of 12 images shows "3/12".
    // Nothing is shown when the list is empty, which also keeps the index lookup from running on
    // an empty list.
    fun updatePageInfo(position: Int) {
        if (mImageInfoList != null && mImageInfoList.isNotEmpty()) {
            val detailInfo = mImageInfoList[position]
            tv_space.text = detailInfo.imageSpaceStyle
            tv_curAndTotal.text = (position + 1).toString() + "/" + mImageInfoList?.size
        }
    }

    private fun openCommentInput(detail: NCaseDetailBean?) {
        if (UserManager.isLoggedIn()) {
            val provider = ReviewSearchProvider(4, detail?.title)
            provider.addListener(object : CommentView<LeaveMessageEntity> {
                override fun onCommentAdded(xx: CommentBean<LeaveMessageEntity>?, txt: String?) {
                    if (xx != null) detail?.apply {
                        // The count on the shared bean goes up by one per sent comment so the
                        // button matches without a reload.
                        commentCount++
                        updateCommentButton(top_new_comment_btn, detail)
                    }
                }
            })
            supportFragmentManager.beginTransaction().apply {
                // A null id becomes the text "null" through toString, not an empty string.
                add(InputFragment.newInstance<LeaveMessageEntity>(null, detail?.id.toString(), provider), null)
                commit()
            }
        } else {
            goToLogin()
        }
    }

    private fun showCommentList(detail: NCaseDetailBean?) {
        val fragment = CommentListFragment.newInstance<CommentBean<*>>(detail?.id.toString(),
            object : CommentListFragment.CommentsCallback<CommentBean<*>> {
                override fun onCommentsChanged(comments: List<CommentBean<*>>?, sum: Int) {
                    detail?.apply {
                        // Here the count is replaced by the total reported by the list rather than
                        // added to.
                        commentCount = sum
                        updateCommentButton(top_new_comment_btn, detail)
                    }
                }
            }, ReviewSearchProvider(4, detail?.title) as CommentPresenter<CommentBean<*>>)

        fragment.setOwnerMode(true)
        fragment.show(supportFragmentManager, null)
    }

    // Each tap on an image page toggles the title and bottom bars.
    fun createTapListener(): OnDragListener {
        return object : OnDragListener {
            override fun onDrag(view: View?, x: Float, y: Float) {
                toggleBars()
            }
        }
    }

    // Both bars may be null when the view is gone, so the tap does nothing then. Hiding moves the
    // bottom bar down 100dp and the title bar up by its 44dp plus the status bar height, matching
    // the height added in setupTitleBar.
    private fun toggleBars() {
        if (cl_titlebar == null) return
        if (cl_bottom == null) {
            return
        }
        if (!barsHidden) {
            cl_bottom.animate().translationY(ScreenUtils2.dp(100f).toFloat()).start()
            cl_titlebar.animate().translationY((-ScreenUtils2.dp(44f) - ScreenUtils2.getStatusBarHeight(this)).toFloat()).start()
            barsHidden = true
        } else {
            cl_bottom.animate().translationY(ScreenUtils2.dp(0f).toFloat()).start()
            cl_titlebar.animate().translationY(ScreenUtils2.dp(0f).toFloat()).start()
            barsHidden = false
        }
    }

    // 绑定设计师数据
    private fun bindDesignerInfo() {
        //设置设计师信息
        mBean?.apply {
            sivPortrait.displayImage(designer?.portrait)
            tvName.text = designer?.accountName
        }
    }

    inner class NCIAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            // The page count follows mImageInfoList, so the list must be filled before
            // notifyDataSetChanged is called.
            return mImageInfoList.size
        }

        override fun createFragment(position: Int): Fragment {
            return CaseImageFragmentFactory.create(mImageInfoList[position])
        }

    }

    // 图片大图bean
    private val mBean by lazy { intent.getParcelableExtra<NCaseDetailBean>("NCaseDetailBean") }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_ncase_image
    }
}
