package com.selsavex.zixun.ui.video

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.Logger
import com.selsavex.zixun.VideoDetailPresenter
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.article.ArticleListEntity
import com.selsavex.zixun.model.video.VideoListEntity
import com.selsavex.zixun.model.video.VideoListResult
import com.selsavex.zixun.ui.dialog.NReservationDialogFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerNewDialogFragment
import com.selsavex.zixun.ui.video.base.BaseVideoPlayActivity
import com.selsavex.zixun.ui.video.fragment.NVideoDetailFragment
import com.selsavex.zixun.widget.jia.JiaVideoView3
import com.segment.analytics.ObjectInfo

class NewVideoPlayActivity : BaseVideoPlayActivity() {

    /**
     * Returns null when the open_params_key extra is missing, is not valid JSON, or is not a JSON
     * object, so every field that falls back to it can still resolve.
     */
    internal val mOpenJson: JSONObject? by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The intent extra takes priority and open_params_key is the fallback. The result is never
     * null, falling back to an empty string.
     */
    private val mRefId by lazy {
        var refId = intent.getStringExtra("video_id")
        if (refId == null) {
            refId = mOpenJson?.getString("id")
        }
        refId ?: ""
    }
    /**
     * Reads the special_id key from the open params. mSpecialId reads "root_id" there instead.
     */
    private val mSpecialId2 by lazy {
        var specialId = intent.getStringExtra("special_id")
        if (specialId == null) {
            specialId = mOpenJson?.getString("special_id")
        }
        specialId ?: ""
    }
    private val mSubSpecialId by lazy {
        var subSpecialId = intent.getStringExtra("sub_special_id")
        if (subSpecialId == null) {
            subSpecialId = mOpenJson?.getString("sub_special_id")
        }
        subSpecialId ?: ""
    }
    private val mType by lazy {
        var type = intent.getStringExtra("type")
        if (type == null) {
            type = mOpenJson?.getString("type")
        }
        type ?: ""
    }
    private val fromMainPage by lazy {
        intent.getBooleanExtra("from_main_page", false)
    }
    private val mSpecialId by lazy {
        var specialId = intent.getStringExtra("special_id")
        if (specialId == null) {
            specialId = mOpenJson?.getString("root_id")
        }
        specialId ?: ""
    }
    /**
     * Both this and mRefId fall back to the same "id" key in the open params.
     */
    private val mUserId by lazy {
        var userId = intent.getStringExtra("user_id")
        if (userId == null) {
            userId = mOpenJson?.getString("id")
        }
        userId ?: ""
    }
    private val mVideoList by lazy {
        intent.getParcelableArrayListExtra<ArticleEntity>("video_list") ?: arrayListOf()
    }
    /**
     * These indexes only matter on the prebuilt-list path, where they set the starting page
     * counter and the initial pager item.
     */
    private val mPageIndexFromVideoList by lazy { intent.getIntExtra("page_index", 0) }
    private val mItemIndexFromVideoList by lazy { intent.getIntExtra("item_index", 0) }
    private val mFromVideoList by lazy {
        intent.getIntExtra("from_video_list", 0)
    }

    var currentPage = 0
    internal var loading = false

    override fun getContentViewLayoutId() = com.quavavo.o2o.R.layout.activity_new_video_play

    /**
     * All players are released before the activity finishes, so no video keeps playing after the
     * screen closes.
     */
    override fun finish() {
        ActivityInfo.finishActivity(NewVideoPlayActivity::class.java.name)
        JiaVideoView3.releaseAllVideos()
        super.finish()
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun initViews() {
        super.initViews()
        forbidTrack()
        // The title bar is grown and padded by the status bar height so its content sits below the
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            findViewById<RelativeLayout>(R.id.title_container).layoutParams.height += ScreenUtils2.getStatusBarHeight(context)
            findViewById<RelativeLayout>(R.id.title_container).setPadding(
                findViewById<RelativeLayout>(R.id.title_container).paddingLeft,
                ScreenUtils2.getStatusBarHeight(context),
                findViewById<RelativeLayout>(R.id.title_container).paddingRight,
                findViewById<RelativeLayout>(R.id.title_container).paddingBottom
            )
        }
        // An empty coverUrl extra leaves the existing cover value unchanged.
        if (intent.getStringExtra("coverUrl") != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("coverUrl"))) {
                coverUrl = intent.getStringExtra("coverUrl")
            }
        }
        setupViewPager()
    }

    override fun onShareSuccess(shareResponse: JiaShareResponse?) {
        onPageRefresh()
    }

    private var lastClickTime: Long = 0

    override fun onPlayVideoEvent() {
        super.onPlayVideoEvent()
        // Taps within 1.5 s of the previous tap are ignored. Each ignored tap also resets the
        // timer, so repeated rapid tapping keeps being suppressed until there is a 1.5 s pause.
        if (System.currentTimeMillis() - lastClickTime < 1500L) {
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        val videoItem = getCurrentVideo()
        if (videoItem != null) {
            val objectInfo = buildObjectInfo(videoItem)
            tracker.track("reservation_click", pageId, objectInfo)
            val source = String.format("app://%s/%s", packageName, pageId)
            objectInfo.putEntity("0")
            objectInfo.putObjectId(videoItem.sourceId.toString())
            // 这两个平台的设计师需先校验后再弹出预约
            if (videoItem.sourceStr == "酷家乐" || videoItem.sourceStr == "最美-找设计") {
                submitReservation(videoItem, source, objectInfo)
            } else {
                val reservationDesignerDialogFragment =
                    NReservationDialogFragment.newInstanceForDesigner(
                        videoItem.sourcePhotoUrl,
                        videoItem.source,
                        videoItem.sourceStr,
                        videoItem.sourceId.toString(),
                        source
                    )
                reservationDesignerDialogFragment.setPageInfo(pageId, objectInfo)
                showDialog(reservationDesignerDialogFragment)
            }
        }
    }

    @get:JvmName("getPlayPosition") var currentPosition = 0

    private fun createPagerAdapter(): RecyclerView.Adapter<*> {
        return object : FragmentStateAdapter(this) {
            private val stride: Int = 1000

            /**
             * This must apply the same id formula as getItemId, or FragmentStateAdapter will treat
             * live fragments as stale and drop or recreate them after notifyDataSetChanged.
             */
            override fun containsItem(itemId: Long): Boolean {
                return containsId(itemId)
            }

            override fun getItemCount(): Int {
                return mList.size
            }

            /**
             * Item ids are the entity id plus position * 1000, so the same video appearing at two
             * positions still gets two distinct ids. Example: id 42 at position 3 gives 3042. Two
             * entries collide only when their ids differ by a multiple of 1000 that the positions
             * cancel out.
             */
            override fun getItemId(position: Int): Long {
                return mList[position].id.toLong() + position * stride
            }

            override fun createFragment(position: Int): NVideoDetailFragment {
                val entity = mList[position]

                return NVideoDetailFragment.newInstance(
                    position,
                    entity.id,
                    mList[position],
                    coverUrl
                )
            }

            private fun containsId(itemId: Long): Boolean {
                return mList.withIndex().any { it.value.id.toLong() + it.index * stride == itemId }
            }
        }
    }

    /**
     * Only one guide appears per selection. The slide-up guide is shown once, and the like guide
     * only after it has already been shown.
     */
    internal fun showSlideUpGuide() {
        // 上滑引导
        if (!UserManager.isSlideUpGuideShown()) {
            UserManager.setSlideUpGuideShown(true)
            val viewStub = findViewById<ViewStub>(R.id.view_stub)
            showGuide(viewStub, 200, com.quavavo.o2o.R.raw.slide_up, 2)
        } else {
            showLikeGuide()
        }
    }

    internal var previousIndex = -1 //上次index
    internal var selectedIndex = -1 //本次index
    internal var coverUrl: String? = ""

    private fun setupViewPager() {
        findViewById<ViewPager2>(R.id.viewpager2)?.offscreenPageLimit = 1
        adapter = createPagerAdapter()
        findViewById<ViewPager2>(R.id.viewpager2)?.adapter = adapter

        findViewById<ViewPager2>(R.id.viewpager2)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Runs only once scrolling settles. It catches a swipe that stayed on the
                    // first page, or one made while already on the last page. previousIndex is
                    // updated afterwards so the next idle state compares against this selection.
                    if (previousIndex == 0 && selectedIndex == 0 || previousIndex == mList.size - 1) {
                        ToastUtils3.showToast("没有更多了")
                    }
                    previousIndex = selectedIndex
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                selectedIndex = position
                println("onPageSelected=$position")

                showSlideUpGuide()

                if (position >= 0) {
                    // The page view for the new item is logged before the exit for the old one.
                    // Both calls are skipped when the same position is selected again, such as the
                    // first selection at 0.
                    if (currentPosition != position) {
                        try {
                            tracker.trackPageView(pageId, null, buildObjectInfo(mList[position]))
                            getVideoAt(currentPosition)?.let {
                                tracker.trackPageExit(pageId, buildObjectInfo(it))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    currentPosition = position
                }
                // Paging starts when the selected page is within two of the end, and only past the
                // first page. The loading flag blocks repeat requests until a callback calls
                // clearLoading. Example: with 10 items, selecting position 8 requests the next
                // page.
                if (position > 0 && !loading && position + 2 >= mList.size) {
                    loading = true
                    loadData()
                    Logger.log("onPageSelected:  loadMore: $position ")
                }
            }

        })
    }

    internal fun loadData() {
        // A value of 1 means a prebuilt list was passed in, so the first call shows it without a
        // network request. mVideoList is cleared afterwards, so every later call falls through to
        // requestArticleList keyed by user id.
        if (mFromVideoList == 1) {
            if (mVideoList.isNotEmpty()) {
                clearLoading()
                val videoList2 = mutableListOf<VideoListEntity>()
                for (i in mVideoList) {
                    val entity = VideoListEntity()
                    entity.id = i.id.toString()
                    entity.sourceId = i.sourceId
                    entity.sourcePhotoUrl = i.sourcePhotoUrl
                    entity.source = i.source
                    entity.title = i.title
                    entity.biTags = i.biTags
                    entity.tagList = i.tagList
                    entity.videoTopic = i.videoTopic
                    entity.replyCount = i.replyCount
                    entity.supportCount = i.supportCount
                    entity.isHasSupported = i.isHasSupported
                    entity.collectCount = i.collectCount
                    entity.isHasCollected = i.isHasCollected
                    entity.extInfo = i.extInfo
                    entity.coverImg = i.img//封面
                    entity.videoUrl = i.videoUrl//视频地址
                    entity.shareEntity = i.shareEntity//分享业务类

                    videoList2.add(entity)
                }
                mList.clear()
                mList.addAll(videoList2)
                adapter.notifyDataSetChanged()
                pageBegin()
                allowTrack()
                // The page counter resumes from the caller's page index, so the next loadMore
                // fetches the page after the ones already shown.
                currentPage = mPageIndexFromVideoList
                (findViewById<ViewPager2>(R.id.viewpager2)).setCurrentItem(mItemIndexFromVideoList, false)

                mVideoList.clear()
            } else {
                presenter.let {
                    (it as VideoDetailPresenter).requestArticleList(
                        hashMapOf(
                            "user_id" to mUserId,
                            "page_index" to currentPage,
                            "page_size" to 10
                        ), listCallback
                    )
                }
            }
        } else {
            // Special-channel requests add special_id and sub_special_id only when they are
            // non-empty. The default request always sends special_id, taken from "special_id" with
            // "root_id" as the fallback.
            if (mType == "special_channel") {
                val params = hashMapOf<String, Any>(
                    "id" to mRefId,
                    "page_index" to currentPage,
                    "page_size" to 10
                )
                if (!TextUtils.isEmpty(mSpecialId2)) {
                    params.put("special_id", mSpecialId2)
                }
                if (!TextUtils.isEmpty(mSubSpecialId)) {
                    params.put("sub_special_id", mSubSpecialId)
                }
                presenter.let { (it as VideoDetailPresenter).requestSpecialVideos(params, recordCallback) }
            } else {
                presenter.let {
                    (it as VideoDetailPresenter).requestVideoList(
                        hashMapOf(
                            "id" to mRefId,
                            "page_index" to currentPage,
                            "page_size" to 10,
                            "from_main_page" to fromMainPage,
                            "special_id" to mSpecialId
                        ), recordCallback
                    )
                }
            }
        }
    }

    fun clearLoading() {
        loading = false
    }
    private val listCallback = object : RemoteRequest.ResultCallback2<ArticleListEntity, Error> {
        override fun onRemoteResultFail(error: Error) {
            clearLoading()
            ToastUtils3.showToast("网络好像开小差了，请重新进入一次试试吧")
        }

        override fun onRemoteResultSuccess(result: ArticleListEntity?) {
            clearLoading()
            if (result != null && result.isSuccess) {
                if(result.articleList != null && result.articleList.isNotEmpty()) {
                    val videoList2 = mutableListOf<VideoListEntity>()

                    result.articleList.forEach {
                        val entity = VideoListEntity()
                        entity.id = it.id.toString()
                        entity.sourceId = it.sourceId
                        entity.sourcePhotoUrl = it.sourcePhotoUrl
                        entity.source = it.source
                        entity.title = it.title
                        entity.biTags = it.biTags
                        entity.tagList = it.tagList
                        entity.videoTopic = it.videoTopic
                        entity.replyCount = it.replyCount
                        entity.supportCount = it.supportCount
                        entity.isHasSupported = it.isHasSupported
                        entity.collectCount = it.collectCount
                        entity.isHasCollected = it.isHasCollected
                        entity.extInfo = it.extInfo
                        entity.coverImg = it.img//封面
                        entity.videoUrl = it.videoUrl//视频地址

                        videoList2.add(entity)
                    }
                    // Page 0 replaces the list and starts page tracking. Later pages append.
                    // currentPage only advances when a non-empty page arrives, so an empty result
                    // leaves the next request on the same page.
                    if (currentPage == 0) {
                        mList.clear()
                        mList.addAll(videoList2)
                        adapter.notifyDataSetChanged()
                        pageBegin()
                        allowTrack()
                    } else {
                        // The current index and its entity are captured before appending. Since
                        // addAll only appends, the old item keeps its index, and the pager is
                        // pointed back at it after the full refresh.
                        val index = getCurrentPosition()
                        val oldVideo = mList[index]
                        mList.addAll(videoList2)
                        adapter.notifyDataSetChanged()
                        if (mList.contains(oldVideo)) {
                            findViewById<ViewPager2>(R.id.viewpager2)?.setCurrentItem(index, true)
                        }
                    }
                    currentPage++
                }
            } else {
                ToastUtils3.showToast(result?.message ?: "加载失败")
            }
        }
    }

    private val recordCallback = object : RemoteRequest.ResultCallback2<VideoListResult, Error> {
        override fun onRemoteResultFail(error: Error) {
            clearLoading()
            ToastUtils3.showToast("网络好像开小差了，请重新进入一次试试吧")
        }

        override fun onRemoteResultSuccess(result: VideoListResult?) {
            clearLoading()
            if (result != null && result.isSuccess) {
                if (result.records != null && result.records.isNotEmpty()) {
                    if (currentPage == 0) {
                        mList.clear()
                        mList.addAll(result.records)
                        adapter.notifyDataSetChanged()
                        pageBegin()
                        allowTrack()
                    } else {
                        // The index is captured before appending so the pager can be returned to
                        // the same page once notifyDataSetChanged rebuilds the adapter.
                        val index = getCurrentPosition()
                        val oldVideo = mList[index]
                        mList.addAll(result.records)
                        adapter.notifyDataSetChanged()
                        if (mList.contains(oldVideo)) {
                            findViewById<ViewPager2>(R.id.viewpager2)?.setCurrentItem(index, true)
                        }
                    }
                    currentPage++
                }
            } else {
                ToastUtils3.showToast(result?.message ?: "加载失败")
            }
        }
    }

    /**
     * The stub can be inflated only once. Callers mark the guide as shown first, so each stub is
     * inflated at most once.
     */
    private fun showGuide(viewStub: ViewStub, dp: Int, file: Int, repeatCount: Int) {
        viewStub.layoutResource = com.quavavo.o2o.R.layout.layout_json_gesture_guide
        val viewInflated = viewStub.inflate()
        val lavGuide = viewInflated.findViewById<LottieAnimationView>(com.quavavo.o2o.R.id.lav_guide)
        val llGuide = viewInflated.findViewById<View>(com.quavavo.o2o.R.id.ll_guide)
        llGuide.setOnClickListener(VideoGuideClickListener(lavGuide, llGuide))
        val cl = ViewUtils.dp2px(dp).toInt()
        lavGuide.layoutParams.width = cl
        lavGuide.layoutParams.height = cl
        lavGuide.repeatCount = repeatCount
        lavGuide.setAnimation(file)
        lavGuide.addAnimatorListener(GuideAnimatorListener(llGuide))
    }

    private fun showLikeGuide() {
        if (!UserManager.isLikeGuideShown()) {
            UserManager.setLikeGuideShown(true)
            val viewStub = findViewById<ViewStub>(R.id.view_stub1)
            showGuide(viewStub, 100, com.quavavo.o2o.R.raw.like_guide, 0)
        }
    }

    private fun submitReservation(videoItem: VideoListEntity, from: String, objectInfo: ObjectInfo) {
        presenter.let {
            (it as VideoDetailPresenter).requestDesignerVerify(videoItem.sourceId.toString(), DesignerVerifyCallback(
                this@NewVideoPlayActivity, videoItem, from, objectInfo
            ))
        }
    }

    /**
     * videoItem is declared nullable but is force-unwrapped here, so a null value throws.
     */
    internal fun showReservationDialog(videoItem: VideoListEntity?, from: String, objectInfo: ObjectInfo, isServiceMode: Boolean = false) {
        val dialogFragment = ReservationDesignerNewDialogFragment.newInstance(
            videoItem?.sourcePhotoUrl,
            videoItem?.source,
            from,
            videoItem!!.sourceId.toString(),
            videoItem.sourceStr ?: "",
            videoItem.cityStr,
            videoItem.designFee
        )
        dialogFragment.setPageTrack(pageId, objectInfo, false)
        dialogFragment.setServiceMode(isServiceMode)
        showDialog(dialogFragment)
    }

    companion object {
        fun newIntent(context: Context, refId: String): Intent {
            val intent = Intent(context, NewVideoPlayActivity::class.java)
            intent.putExtra("video_id", refId)
            return intent
        }

        /**
         * videoIndex is stored under "from_video_list". Only the value 1 selects the prebuilt-list
         * path.
         */
        fun newVideoListIntent(
            context: Context,
            userId: String,
            list: ArrayList<ArticleEntity?>,
            videoIndex:Int,
            pageIndex: Int,
            itemIndex: Int
        ): Intent {
            val intent = Intent(context, NewVideoPlayActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("from_video_list", videoIndex)
            intent.putExtra("page_index", pageIndex)
            intent.putExtra("item_index", itemIndex)
            intent.putExtra("video_list", list)
            return intent
        }

        fun newIntentFromMainPage(context: Context, refId: String, from: Boolean): Intent {
            val intent = newIntent(context, refId)
            intent.putExtra("from_main_page", from)
            return intent
        }
    }
}
