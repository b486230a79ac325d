package com.selsavex.zixun.ui.effectpic

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selsavex.share.ShareBean
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.ColorUtil
import com.selsavex.zixun.CommentPresenter
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EffectPicDetailFragment
import com.selsavex.zixun.ReservationEvent2
import com.selsavex.zixun.Router
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.effectpic.EffectPicDetailEntity
import com.selsavex.zixun.model.task_center.CoinEntity
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.dialog.NReservationDialogFragment
import com.selsavex.zixun.ui.dialog.ReservationCPCSuccessFragment
import com.selsavex.zixun.ui.effectpic.base.BaseEffectPicActivity
import com.selsavex.zixun.util.PushDialogManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_effect_pic.*

/**
 * 效果图详情页
 */
class EffectPicActivity : BaseEffectPicActivity(), CommentListFragment.CommentsCallback<CommentItemEntity> {

    override fun getPageTitle(): String? = getEntityTitle()

    // A missing id is reported as an empty string, not null.
    override fun getObjectId(): String? = getEntityId() ?: ""

    override fun getObjectType(): String? = 33.toString()

    override fun getScheme(): String = DataManage.readAppIndex()

    override fun initViews() {
        super.initViews()
        //停止收集页面信息
        forbidTrack()
        // The cover URL is replaced only by a non-empty extra; otherwise it keeps its empty
        // default.
        if (intent.getStringExtra("coverUrl") != null) {
            val coverUrlTemp = intent.getStringExtra("coverUrl") as String
            if (!TextUtils.isEmpty(coverUrlTemp)) {
                coverUrl = intent.getStringExtra("coverUrl") as String
            }
        }
        // The intent extra wins; the "open_params_key" JSON is the fallback, and an empty string
        // is used when neither has a value.
        effectId = intent?.getStringExtra("effect_id") ?: mOpenJson?.getString("id") ?: ""
        effectUrl = intent?.getStringExtra("effect_url") ?: mOpenJson?.getString("image_url") ?: ""
        fromCollection = intent?.getIntExtra("is_from_collection", 0) ?: 0
        // entityIds always starts with exactly one element, so the pager has a first page even
        // without an id. An empty id becomes 0. A non-numeric id makes toInt throw.
        if (effectId.isNotEmpty()) {
            entityIds.add(effectId.toInt())
        } else {
            entityIds.add(0)
        }
        initPager()
        startWaveAnimation()
        if (!DataManage.isTipShown()) {
            iv_tip?.visibility = View.VISIBLE
            tip_click?.visibility = View.VISIBLE
            // The tip hides itself after 3 seconds and is marked as shown only then. The null
            // check skips the work if the view is already gone.
            iv_tip?.postDelayed({
                if (iv_tip != null) {
                    iv_tip?.visibility = View.GONE
                    tip_click?.visibility = View.GONE
                    DataManage.setTipShown(true)
                }
            }, 3000)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 opens the push prompt when that activity returns.
        if (requestCode == 1000) {
            showPushDialog()
        }
    }

    override fun onShareSuccess(response: JiaShareResponse) {
        showPushDialog()
    }

    override fun showPushDialog() {
        PushDialogManager.getInstance().showDialogByType(supportFragmentManager, 33)
    }

    override fun onCommentsChanged(result: MutableList<CommentItemEntity>, count: Int) {
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            val detailEntity = it.detailEntity
            detailEntity?.let {
                it.commentCount = count
                bottom_bar.setCommentCount(it.commentCount, R.drawable.bg_bottom_btn_corner30)
            }
        }
    }

    override fun onSupportResult(coinEntity: CoinEntity?, isSupported: Boolean) {
        // The position saved in onLike is read back, so a result that arrives after a swipe
        // updates the page that was liked.
        val position = bottom_bar.likeLayout?.tag as Int?
        position?.let { pos ->
            val entity: EffectPicDetailEntity? = getEntityAt(pos)
            entity?.let {
                it.detailEntity?.let {
                    // isSupported is the state before the toggle: true means the like was removed.
                    // The count changes locally and is not fetched again.
                    if (isSupported) {
                        it.supportStatus = 0
                        it.support -= 1
                        ToastUtils3.show("取消点赞成功")
                    } else {
                        it.supportStatus = 1
                        it.support += 1
                        val coin = coinEntity?.coin ?: 0L
                        if (coin > 0L) {
                            ToastUtils3.showWithCoin("已点赞", coin.toInt())
                        } else {
                            ToastUtils3.show("已点赞")
                        }

                    }
                    // The bar is redrawn only if the liked page is still the one on screen.
                    if (getCurrentPosition() == pos) {
                        bottom_bar.setSupportState(it.support, it.supportStatus == 1,
                                R.drawable.bg_bottom_btn_corner30)
                    }
                }
            }
        }
    }

    override fun onCollectResult(baseEntiry: BaseEntity?, isCollected: Boolean) {
        // The tag set in onCollect ties the result to the page that started it.
        val position = bottom_bar.collectLayout?.tag as Int?
        position?.let { pos ->
            val entity: EffectPicDetailEntity? = getEntityAt(pos)
            entity?.let {
                it.detailEntity?.let {
                    // isCollected is the state before the toggle; the count is adjusted locally.
                    if (isCollected) {
                        it.collectionStatus = 0
                        it.collectionCount -= 1
                        ToastUtils3.show("取消收藏")
                    } else {
                        it.collectionStatus = 1
                        it.collectionCount += 1
                        ToastUtils3.show("收藏成功")
                    }
                    if (getCurrentPosition() == pos) {
                        bottom_bar.setCollectionState(it.collectionCount, it.collectionStatus == 1,
                                R.drawable.bg_bottom_btn_corner30)
                    }
                }
            }
        }
    }


    override fun onCollect() {
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            it.detailEntity?.let {
                // The position is stored on the view so onCollectResult can find this page's
                // entity.
                bottom_bar.collectLayout?.tag = getCurrentPosition()
                if (it.collectionStatus == 1) {
                    toggles.cancelCollect(true)
                } else {
                    tracker.track("collect_show_click", pageId, ObjectInfo().putObjectId(getEntityId()))
                    toggles.collect(false)
                }
            }
        }
    }

    override fun onComment() {
        // Taps less than 1 second apart are ignored. Each ignored tap restarts the 1-second
        // window.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            it.detailEntity?.let {
                tracker.track("comment_show_click", pageId, ObjectInfo().putObjectId(getEntityId()))
                CommentListFragment.newInstance<CommentItemEntity>(getEntityId(), this, CommentListProvider(33,
                        it.zmId) as CommentPresenter<CommentItemEntity>).show(supportFragmentManager, "comment_list")
            }
        }
    }

    override fun onPrimaryTextClicked() {
        super.onPrimaryTextClicked()
        val objectInfo = buildTrackInfo()
        tracker.track("reservation_click", pageId, objectInfo)
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            val detailEntity = it?.detailEntity
            detailEntity?.let {
                objectInfo.putEntity("0")
                objectInfo.putObjectId(it.zmUserId ?: "")
                showDialog(NReservationDialogFragment.newInstanceBasic(it.zmPhoto,
                        it.zmUserName, kotlin.String.format("app://%s/%s", packageName, pageId))
                        .apply { setPageInfo(pageId, objectInfo) })
            }
        }
    }

    override fun onShare() {
        tracker.track("share_show_click", pageId, buildTrackInfo())
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            val detailEntity = it.detailEntity
            detailEntity?.let {
                val share = it.share
                share?.let {
                    val info = ShareBean()
                    info.setTitle(it.shareTitle)
                    info.setImageUrl(it.shareImgUrl)
                    info.setTarget(it.shareDesc)
                    // An empty description falls back to the share title.
                    if (TextUtils.isEmpty(info.getTarget())) {
                        info.setTarget(it.shareTitle)
                    }
                    info.setUrl(it.shareLink)
                    doShareWithBasic(info)
                    reportShare(true, entity.detailEntity?.id?.toString())
                }
            }
        }
    }

    override fun onLike() {
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            it.detailEntity?.let {
                bottom_bar.likeLayout?.tag = getCurrentPosition()
                if (it.supportStatus == 1) {
                    toggles.cancelLike(true)
                } else {
                    tracker.track("like_show_click", pageId, ObjectInfo().putObjectId(getEntityId()))
                    toggles.like(false)
                }
            }
        }
    }

    // An absent or malformed "open_params_key" extra, or JSON that is not an object, yields null
    // instead of throwing.
    private val mOpenJson: JSONObject? by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }
    private val entities = ArrayList<EffectPicDetailEntity>()
    private val entityIds = ArrayList<Int>()
    var lastPosition = -1
    private var effectId: String = ""
    private var effectUrl: String = ""
    private var coverUrl: String = ""
    private var fromCollection = 0
    private var pageAdapter: RecyclerView.Adapter<*>? = null
    private var lastClickTime: Long = 0
    private var progressBackgroundSet = false
    private var waveAnimator: AnimatorSet? = null
    var currentEntity: EffectPicDetailEntity? = null

    override fun getContentViewLayoutId() = R.layout.activity_effect_pic

    override fun getPageId(): String {
        return "page_rendering"
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is ReservationEvent2) {
            showDialog(ReservationCPCSuccessFragment.newInstance(event.data))
        }
    }

    // Returns an empty map when the current page has no loaded entity.
    override fun buildParams(): HashMap<Any, Any> {
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.let {
            it.detailEntity?.let {
                val map = HashMap<Any, Any>()
                map["entity_id"] = it.id
                map["entity_type"] = 33
                return map
            }
        }
        return HashMap()
    }

    override fun onHeadClicked() {
        val entity: EffectPicDetailEntity? = getEntityAt(getCurrentPosition())
        entity?.apply {
            detailEntity?.let {
                Router.open(this@EffectPicActivity, detailEntity?.linkUrl)
            }
        }
    }

    // Appends entityId as a new page id and then returns to the page that was showing, so adding
    // pages does not move the user. Ids of zero or less are ignored. The work is posted to the
    // main thread's queue, so it runs later, not inside this call.
    fun scrollToPosition(entityId: Int) {
        val handler = Handler()
        handler.post({
            if (entityId > 0) {
                val oldPosition = getCurrentPosition()
                // Read before the append, so it identifies the page shown before the data set
                // changed.
                val currentId: Int = entityIds.get(oldPosition)
                entityIds.add(entityId)
                pageAdapter?.notifyDataSetChanged()
                if (entityIds.contains(currentId)) {
                    // 如果存在
                    viewpager2?.setCurrentItem(oldPosition, true)
                }
            }
        })
    }


    // Entities are appended in arrival order, and getEntityAt indexes them by pager position, so
    // positions match only if entities arrive in page order.
    @Synchronized fun addEntity(entity: EffectPicDetailEntity?) {
        entity?.let {
            entities.add(it)
        }
    }

    private fun buildTrackInfo(): ObjectInfo {
        val info = ObjectInfo()
        if (!TextUtils.isEmpty(getEntityId())) {
            info.putObjectId(getEntityId())
        }
        if (!TextUtils.isEmpty(objectType)) {
            info.putEntity(objectType)
        }
        if (!TextUtils.isEmpty(getEntityId())) {
            info.put("dt", getEntityTitle())
        }
        return info
    }

    private fun buildEntityInfo(entity: EffectPicDetailEntity?): ObjectInfo {
        val info = ObjectInfo()
        val objectId: String? = entity?.detailEntity?.id?.toString()
        if (!TextUtils.isEmpty(objectId)) {
            info.putObjectId(objectId)
        }
        if (!TextUtils.isEmpty(objectType)) {
            info.putEntity(objectType)
        }
        if (!TextUtils.isEmpty(objectId)) {
            info.put("dt", entity?.detailEntity?.title ?: "")
        }
        if (!TextUtils.isEmpty(scheme)) {
            ViewUtils.addScheme(info, scheme)
        }
        return info
    }

    // Acts only when position is valid and is the page being shown.
    fun dismissProgressIfCurrent(position: Int) {
        // 如果在 position 这个 position 上
        if (!(position < 0 || position != getCurrentPosition())) {
            dismissProgress()
        }
    }

    // The range check keeps pages that still have no entity from throwing; they return null
    // instead.
    @Synchronized fun getEntityAt(position: Int): EffectPicDetailEntity? {
        if (position >= 0 && position < entities.size && !entities.isEmpty()) {
            return entities[position]
        }
        return null
    }

    override fun getEntityId(): String? {
        return currentEntity?.detailEntity?.id?.toString()
    }

    override fun getEntityTitle(): String {
        return currentEntity?.detailEntity?.title ?: ""
    }

    override fun getCurrentPosition(): Int {
        return viewpager2?.currentItem ?: 0
    }

    override fun getEffectId(): String = effectId

    override fun getFromCollection(): Int = fromCollection


    private fun createPagerAdapter(): RecyclerView.Adapter<*> = object : FragmentStateAdapter(this@EffectPicActivity) {
        private val idStride = 1000
        override fun getItemCount(): Int = entityIds.size

        // Stable ids are the page's entity id plus position * 1000, so the same entity id at two
        // positions gets two distinct ids. Example: id 57 at position 2 gives 2057. Ids can
        // collide once entity ids reach 1000 or more, e.g. id 1057 at position 0 also gives 1057.
        override fun getItemId(position: Int): Long = entityIds[position].toLong() + position * idStride

        // FragmentStateAdapter calls this after a data change to decide which saved fragments to
        // keep; it must agree with getItemId or live pages are discarded.
        override fun containsItem(itemId: Long): Boolean = containsItemId(itemId)

        override fun createFragment(position: Int): EffectPicDetailFragment {
            val id = entityIds[position]
            // Only the first page receives the launch image URL; later pages get an empty URL and
            // load their own image.
            if (position == 0) {
                return EffectPicDetailFragment.newInstance(id, position, effectUrl, coverUrl)
            } else {
                return EffectPicDetailFragment.newInstance(id, position, "", coverUrl)
            }
        }

        // Walks entityIds again with the same id formula as getItemId, so the result is linear in
        // the number of pages.
        private fun containsItemId(itemId: Long): Boolean {
            entityIds.forEachIndexed { index, value ->
                if (value.toLong() + index * idStride == itemId) {
                    return true
                }
            }
            return false
        }
    }

    private fun initPager() {
        viewpager2?.offscreenPageLimit = 1
        pageAdapter = createPagerAdapter()
        viewpager2?.adapter = pageAdapter
        viewpager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // currentEntity is set before any other step, because getEntityId and getEntityTitle
            // read it for tracking and the bottom-bar actions.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentEntity = getEntityAt(position)
                if (position >= 0 && currentEntity != null) {
                    if (lastPosition != position) {
                        try {
                            allowTrack()
                            pageBegin()
                            //保存上一页的信息
                            val entity = getEntityAt(lastPosition)
                            if (entity != null && pageStarted) {
                                tracker.trackPageView(pageId, buildEntityInfo(entity))
                                pageStarted = false
                            }
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Updated only when the page has a loaded entity, so an empty page does not
                    // become the "previous" page.
                    lastPosition = position
                }
                if (barHidden) {
                    toggleBottomBars()
                }
                //避免当前页面无效
                if (currentEntity != null) {
                    refresh(currentEntity?.detailEntity, position)
                } else {
                    showProgress1(position)
                }
            }
        })
    }

    // Only the visible page may show the loading dialog. The transparent background is set once
    // per dialog, and lookup errors are ignored.
    @Synchronized fun showProgress1(position: Int) {
        if (position >= 0 && position == getCurrentPosition()) {
            showProgressWithText("加载中...")
            ctr_bottom?.visibility = View.INVISIBLE
            ly_userinfo.visibility = View.GONE
            try {
                if (progressDialog != null && !progressBackgroundSet) {
                    val progressBar = progressDialog?.findViewById<LottieAnimationView>(com.selsavex.zixun.R.id.progress_bar)
                    progressBar?.let {
                        (it.getParent() as ViewGroup).setBackgroundColor(
                                ColorUtil.getColor(this, com.quavavo.o2o.R.color.transparent))
                        progressBackgroundSet = true
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    // Late results for pages that are no longer current are dropped, so the views always show the
    // visible page.
    fun refresh(entity: EffectPicDetailEntity.DetailEntity?, position: Int) {
        if (getCurrentPosition() != position) {
            return
        }
        ctr_bottom?.visibility = View.VISIBLE
        ly_userinfo?.visibility = if (entity?.zmUserId.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (entity != null) {
            img_head?.setImageUrl(entity.zmPhoto)
            text_view1?.text = entity.zmUserName
            if (!TextUtils.isEmpty(entity.title)) {
                val textBuilder = SpanBuilder.create(entity.title)
                val pictureTags = entity.pictureTag
                if (pictureTags != null && !pictureTags.isEmpty()) {
                    for (pictureTag in pictureTags) {
                        textBuilder.append(" #" + pictureTag)
                        textBuilder.addClickable(LabelListClickListener(pictureTag, this), false)
                    }
                }
                textBuilder.into(text_description)
            }
            val xv = bottom_bar
            xv?.apply {
                setCommentCount(entity.commentCount, com.quavavo.o2o.R.drawable.bg_bottom_btn_corner30)
                setSupportState(entity.support, entity.supportStatus == 1, com.quavavo.o2o.R.drawable.bg_bottom_btn_corner30)
                setCollectionState(entity.collectionCount, entity.collectionStatus == 1, com.quavavo.o2o.R.drawable.bg_bottom_btn_corner30)
            }
        }
    }

    // The three animators share one 3200 ms cycle and repeat forever, so the scale and fade stay
    // in step.
    private fun startWaveAnimation() {
        val set = AnimatorSet()
        set.playTogether(
                ObjectAnimator.ofFloat(iv_wave, "scaleX", 1f, 1.2f, 1f).setDuration(3200).apply { repeatCount = -1 },
                ObjectAnimator.ofFloat(iv_wave, "scaleY", 1f, 1.4f, 1f).setDuration(3200).apply { repeatCount = -1 },
                ObjectAnimator.ofFloat(iv_wave, "alpha", 1f, 0.75f, 1f).setDuration(3200).apply { repeatCount = -1 }
        )
        set.start()
        waveAnimator = set
    }

    override fun onDestroy() {
        waveAnimator?.cancel()
        waveAnimator = null
        super.onDestroy()
    }

    companion object Launcher {

        fun createIntent(context: Context?, effectPicId: String, url: String?, fromCollection: Int): Intent {
            val intent = Intent(context, EffectPicActivity::class.java)
            intent.putExtra("effect_id", effectPicId)
            intent.putExtra("effect_url", url)
            intent.putExtra("is_from_collection", fromCollection)
            return intent
        }

    }
}
