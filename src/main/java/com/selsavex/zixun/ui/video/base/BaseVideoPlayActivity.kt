package com.selsavex.zixun.ui.video.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterknife.OnClick

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ImageFileUtils
import com.selsavex.zixun.Logger
import com.selsavex.zixun.Router
import com.selsavex.zixun.VideoDetailPresenter
import com.selsavex.zixun.VideoDetailView
import com.selsavex.zixun.PlayEvent
import com.selsavex.zixun.ReservationEvent2
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity
import com.selsavex.zixun.model.task_center.CoinEntity
import com.selsavex.zixun.model.video.VideoListEntity
import com.selsavex.zixun.ui.dialog.ReservationCPCSuccessFragment
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Base screen for vertically paged video playback; its CoroutineScope is backed by a MainScope, so
 * launched work runs on the main thread and is cancelled in onDestroy.
 */
abstract class BaseVideoPlayActivity : BaseShareActivity<VideoDetailPresenter>(), VideoDetailView, CoroutineScope {

    lateinit var adapter: RecyclerView.Adapter<*>
    val mList = arrayListOf<VideoListEntity>()
    private val mCoroutineScope = MainScope()
    private val inflate: View by lazy { findViewById<View>(R.id.fl_share) }
    private var mCoverImage: JiaSimpleDraweeView? = null

    override fun initViews() {
        setNavigationBarColor(Color.BLACK)
        mCoverImage = inflate.findViewById(R.id.img)
    }

    override fun initData() {
        super.initData()
        presenter = VideoDetailPresenter(this)
        presenter?.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate so they are in place before the base class
        // builds the content view.
        setupStatusBar()
        super.onCreate(savedInstanceState)
    }

    fun setupStatusBar() {
        // API 21+ draws a transparent status bar over fullscreen-laid-out content; API 19-20 can
        // only make it translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onCoinUpdated(coinEntity: CoinEntity?, reward: Boolean) {

    }

    override fun onEntityUpdated(entity: BaseEntity?, reward: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        if (DataManage.isGuest().not()) {
            // Logged-in users get PlayEvent(2) three seconds after each resume; the finishing
            // check drops it if the screen is already closing.
            findViewById<FrameLayout>(R.id.click_container)?.postDelayed({
                if (!isFinishing) {
                    EventBus2.getInstance().post(PlayEvent(2))
                }
            }, 3 * 1000L)
        }

    }

    override fun dealRxBusEvent(o: Any?) {
        super.dealRxBusEvent(o)
        if (o is PlayEvent) {
            when (o.type) {
                // Type 0 shares and type 1 hands off to onPlayVideoEvent; other types, including
                // the 2 posted on resume, are ignored here.
                0 -> shareVideo()
                1 -> onPlayVideoEvent()
            }
        } else if (o is ReservationEvent2) {
            showDialog(ReservationCPCSuccessFragment.newInstance(o.data))
        }
    }

    fun shareVideo() {
        val entity = getCurrentVideo()
        if (entity != null && entity.shareEntity != null) {
            val shareBean = ShareBean()
            val shareEntity = entity.shareEntity

            shareBean.title = shareEntity.shareTitle
            shareBean.imageUrl = shareEntity.shareImgUrl
            shareBean.target = shareEntity.shareDesc
            // Falls back to the title when the description is null or empty.
            if (TextUtils.isEmpty(shareBean.target)) {
                shareBean.target = shareEntity.shareTitle
            }
            shareBean.url = shareEntity.shareLink

            shareBean.shareType = 1
            shareBean.channel = "pages/zixun/videoDetail/videoDetail?id=${entity.id}&share_from=app"
            // Loads the share image into the hidden share view so that saveScreenshot has
            // something to draw.
            mCoverImage?.setImageUrlWithListener(shareEntity.shareImgUrl, null, object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    Logger.log("videoImg_finish")
                }
            })
            doShareWithBasic(shareBean)
            reportShare(true, entity.id.toString())
        }
    }

    open fun onPlayVideoEvent() {

    }

    override fun shareToMoment() {
        mShareBean?.run {
            launch(Dispatchers.Main) {
                // The screenshot is drawn and saved inside async in this main-thread scope, so it
                // still runs on the main thread; await only suspends until the path is back.
                val deferred = async { saveScreenshot() }.await()

                // An empty path means saving failed, and the share then goes ahead unchanged
                // without the screenshot.
                if (!TextUtils.isEmpty(deferred)) {
                    setImageUrl(null)
                    // The first character of the path is dropped before it is used as the
                    // description; keep this in step with whatever reads description back.
                    description = deferred.substring(1)
                    Logger.log("share$description")
                }
                dismissProgress()
                // Runs whether or not the screenshot succeeded, so dismissProgress and the share
                // always happen once the coroutine runs.
                super.shareToMoment()
            }
        }

    }

    /**
     * 将分享区域绘制到位图并保存到临时目录，返回文件路径，失败时返回空串
     */
    private fun saveScreenshot(): String {

        // The bitmap matches the share view's laid-out size, so the whole view is captured.
        val bmp = Bitmap.createBitmap(inflate.width, inflate.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        inflate.draw(c)
        var path: String
        try {
            val dir = ImageFileUtils.getDir("temp")

            val file = ImageFileUtils.saveBitmap(dir, bmp, 500)
            path = file.absolutePath

        } catch (e: IOException) {
            e.printStackTrace()
            // The early return skips the recycle below, so the bitmap is left for garbage
            // collection on this path.
            return ""
        }

        if (!bmp.isRecycled) {
            bmp.recycle()
        }
        return path
    }


    fun getCurrentVideo(): VideoListEntity? {
        // Only the upper bound is checked; getCurrentPosition falls back to 0 when no pager is
        // found.
        if (mList.isNotEmpty() && getCurrentPosition() < mList.size) {
            return mList[getCurrentPosition()]
        }

        return null
    }

    fun getVideoAt(position: Int): VideoListEntity? {
        // A negative position is not guarded and would throw from the list.
        if (mList.isNotEmpty() && position < mList.size) {
            return mList[position]
        }
        return null
    }

    @OnClick(R.id.click_container)
    fun click(view: View) {
        when (view.id) {
            R.id.click_container -> {
                finish()
            }

        }
    }

    override fun getScheme(): String = DataManage.readAppIndex()

    fun getCurrentPosition(): Int {
        return findViewById<ViewPager2>(R.id.viewpager2)?.currentItem ?: 0
    }

    override fun getPageId(): String = "page_video_detail_v2"

    /**
     * 默认的页面属性
     */
    override fun getObjectType(): String = 5.toString()


    /**
     * 当前播放（用户可见）的视频id
     */
    override fun getObjectId(): String {
        // With no current video this yields the string "null", not an empty string.
        return getCurrentVideo()?.id.toString()
    }


    override fun getPageTitle(): String {
        return getCurrentVideo()?.title ?: ""
    }

    fun buildObjectInfo(entity: VideoListEntity?): ObjectInfo {
        val objectInfo = ObjectInfo()
        val id = entity?.id?.toString() ?: ""
        // Object id and title are added only when the entity has an id; for example, a null entity
        // gives an ObjectInfo holding just the type "5".
        if (TextUtils.isEmpty(id).not()) {
            objectInfo.putObjectId(id)
        }
        if (TextUtils.isEmpty(getObjectType()).not()) {
            objectInfo.putEntity(getObjectType())
        }
        if (TextUtils.isEmpty(id).not()) {
            val title = entity?.title ?: ""
            objectInfo.put("dt",title)
        }
        return objectInfo

    }

    /***
     *  统计参数
     */
    override fun getStatisticParams(): HashMap<Any, Any?> = hashMapOf()

    override fun getExtraParams(): HashMap<Any, Any?> = hashMapOf()

    override fun initStatusBarColor() = setImmersiveMode(false)

    override fun onPageRefresh() {

    }

    override fun showLiveRecommend(entity: DetailRecommendLiveEntity?) {
        // Only the first recommended live entry is shown; a null or empty list hides the section
        // instead.
        val live = entity?.detailEntity?.takeIf { it.isNotEmpty() }
            ?.run { this[0] }?.let { data ->
                findViewById<RelativeLayout>(R.id.live_recommend)?.visibility = View.VISIBLE
                findViewById<JiaSimpleDraweeView>(R.id.iv_playing)?.setAssets("live_icon_big.gif")
                findViewById<TextView>(R.id.tv_live_title)?.text = data.title
                findViewById<TextView>(R.id.tv_live_title)?.setOnClickListener {
                    tracker.track("live_room_into", getPageId(), ObjectInfo().putObjectId(data.id.toString()))
                    Router.open(this, data.link)
                }
            } ?: run {
            findViewById<RelativeLayout>(R.id.live_recommend)?.visibility = View.GONE
        }

    }

    override val coroutineContext: CoroutineContext
        get() = mCoroutineScope.coroutineContext

    fun setImmersiveMode(immersive: Boolean) {
        // Below API 23 nothing changes, since the light status bar flag needs API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            val window = window
            val decorView = window.decorView

            if (immersive) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }

        }
    }

}
