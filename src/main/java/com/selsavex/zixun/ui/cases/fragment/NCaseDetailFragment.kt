package com.selsavex.zixun.ui.cases.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.AnimationUtils
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CaseDetailContract
import com.selsavex.zixun.CaseDetailPresenter
import com.selsavex.zixun.CaseEvent
import com.selsavex.zixun.CircleCropOptions
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.Router
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.model.cases.NMoreCaseBean
import com.selsavex.zixun.ui.cases.NCaseDetailActivity
import com.selsavex.zixun.ui.cases.NCaseImageActivity
import com.selsavex.zixun.ui.cases.adapter.NCaseDetailAdapter
import com.selsavex.zixun.ui.component.AttentionDesignerBtn
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView
import com.selsavex.zixun.widget.jia.listener.AppBarStateChangeListener
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_ncase_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class NCaseDetailFragment : BaseMvpFragment<CaseDetailPresenter>(), CaseDetailContract, CoroutineScope {
    override fun dealRxBusEvent(t: Any?) {
        if (t is CaseEvent) {
            if (t.id == mCaseId) {
                // A CaseEvent for this case replays the saved app bar state, so the activity's
                // back icon and designer header match the page when it becomes visible again.
                if (getBean()?.appbarState == AppBarStateChangeListener.State.COLLAPSED) {
                    appBarLayout.setExpanded(false, true)
                    mActivity.setBackIconTint(true)
                    mActivity.setDesignerVisible(true)

                    val designer = getBean()?.designer
                    mActivity.bindDesigner(designer?.portrait, designer?.accountName)
                } else if (getBean()?.appbarState ?: null == AppBarStateChangeListener.State.EXPANDED) {
                    appBarLayout.setExpanded(true, true)
                } else {
                    mActivity.setBackIconTint(false)
                    mActivity.setDesignerVisible(false)
                    mActivity.bindDesigner("", "")
                }
            }

        } else if (t is RefreshEvent4) {
            if (t.isLoginSuccess) {
                requestData()
            }
        }
    }

    override fun getTrackParams(): HashMap<String, Any> {
        val trackParams = super<CaseDetailContract>.getTrackParams()
        trackParams.put("id", mCaseId)
        if (!mSpecialId.isNullOrBlank()) {
            trackParams.put("specialId", mSpecialId)
        }
        return trackParams
    }

    internal val mActivity by lazy {
        (activity as NCaseDetailActivity)
    }
    /**
     * A missing argument yields 0, and 0 is then used as the case id for lookups and requests.
     */
    internal val mCaseId by lazy { arguments?.getLong("caseId", 0) ?: 0L }
    private val mSpecialId by lazy { arguments?.getString("specialId", "") ?: "" }
    private val  coverUrl by lazy { arguments?.getString("coverUrl", "") ?: "" }

    private val scope = MainScope()

    internal val mNCaseDetailAdapter: NCaseDetailAdapter by lazy(NCaseDetailFragmentMNCaseDetailAdapterClosure2)

    override fun getRequestParams(): HashMap<Any, Any> {
        val decorateStyles = getBean()?.decorateStyleList
        val style = if (decorateStyles != null && decorateStyles.isNotEmpty()) {
            TextUtils.join(",", decorateStyles)
        } else {
            ""
        }
        // The current case is excluded from its own recommendations, and the style filter is the
        // comma-joined decorate styles, or empty when there are none.
        return hashMapOf<Any, Any>("page_index" to pageIndex, "page_size" to 10, "except_design_case_id" to mCaseId, "style" to style)
    }

    private var pageIndex = 0

    internal fun getBean(): NCaseDetailBean? {
        return mActivity.findCaseBean(mCaseId)
    }

    internal var isDataLoaded = true

    internal var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE


    /**
     * The presenter is created here. A bean cached by the activity is bound directly without a
     * network call; otherwise the first load starts.
     */
    override fun initData() {
        presenter = CaseDetailPresenter(this)
        mActivity.findCaseBean(mCaseId)?.let { bean ->
            bindBean(bean)
            bean.moreCaseList?.let {
                if (!it.isEmpty()) {
                    // The text header item is added before the cached list so that the adapter
                    // layout matches a fresh load.
                    mNCaseDetailAdapter.addData(NMoreCaseBean.MoreCaseText())
                    mNCaseDetailAdapter.addData(it)
                    pageIndex = bean.pageIndex
                }
            }
            setLoadingVisible(false)
            // Load-more stays disabled in initViews until data exists, so the footer cannot
            // trigger paging before the first page.
            if (!mNCaseDetailAdapter.loadMoreModule.isEnableLoadMore) {
                mNCaseDetailAdapter.loadMoreModule.isEnableLoadMore = true
            }
        } ?: kotlin.run {
            requestData()
        }
    }

    override fun initViews() {
        setLoadingVisible(true)
        println("mCaseId=====>$mCaseId")
        sivCoverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // The shared-element enter transition is postponed by the activity and resumed on the
        // first pre-draw of the cover, after which the listener removes itself so it runs only
        // once.
        sivCoverImage.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                sivCoverImage.viewTreeObserver.removeOnPreDrawListener(this)
                activity!!.startPostponedEnterTransition()
                return true
            }
        })
        if (!TextUtils.isEmpty(coverUrl)) {
            sivCoverImage.displayImage(coverUrl)
        }
        sivPortrait.options.setProcessor(CircleCropOptions())
        rv_caseDetail.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Item animations are turned off so that appended pages do not animate inside the
        // two-column staggered grid.
        rv_caseDetail.itemAnimator = null
        rv_caseDetail.adapter = mNCaseDetailAdapter
        mNCaseDetailAdapter.loadMoreModule.setOnLoadMoreListener(NCaseDetailFragmentInitViewsClosure2(this))
        mNCaseDetailAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        mNCaseDetailAdapter.loadMoreModule.isEnableLoadMore = false
        bindListeners()
    }


    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_ncase_detail
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any running requestData coroutine once the fragment is
        // destroyed.
        cancel()
    }

    override fun onPause() {
        super.onPause()
        // The app bar state is saved into the shared bean on pause so that a later CaseEvent for
        // this case can restore it.
        saveAppBarState()
    }

    override fun onResume() {
        super.onResume()
        if (!isDataLoaded) {
            requestData()
        }
    }
    
    internal fun requestData() {
        println("请求更多案例 requestData")
        launch {
            try {
                setLoadingVisible(true)
                setErrorVisible(false)
                val caseDetail = presenter.loadCaseDetail()
                // Only the fragment whose case is currently shown by the activity updates the
                // shared bottom bar, so a neighbouring page that is still loading cannot overwrite
                // it.
                if (mCaseId == mActivity.mCaseId) {
                    mActivity.updateBottomBar(caseDetail)
                }
                bindBean(caseDetail)
                // Caching the bean in the activity lets initData rebuild this page from memory
                // when the fragment is recreated, and nextId queues the following case for the
                // pager.
                caseDetail?.let {
                    mActivity.insertCaseBean(mCaseId, it)
                    mActivity.addCaseId(it.nextId)
                    mActivity.notifyCasesChanged()

                }
                mActivity.allowTrack()
                mActivity.pageBegin()
                pageIndex = 0
                val moreCases = presenter.loadMoreCases()
                val moreCaseList = moreCases?.records
                // The "more cases" header is added only when the first page has records, so an
                // empty result leaves no orphan header above nothing.
                if (moreCaseList != null && moreCaseList.isNotEmpty()) {
                    mNCaseDetailAdapter.addData(NMoreCaseBean.MoreCaseText())
                }
                bindMoreCases(moreCases)
                addMoreCases(moreCaseList)

                // A failed load leaves isDataLoaded false, which makes onResume retry; only a full
                // successful pass sets it back to true.
                isDataLoaded = true
                setLoadingVisible(false)

            } catch (ex: Exception) {
                // A load-more call that fails inside this block must be completed, otherwise the
                // footer stays in its loading state and no further page is requested.
                if (mNCaseDetailAdapter.loadMoreModule.isLoading) {
                    mNCaseDetailAdapter.loadMoreModule.loadMoreComplete()
                }
                isDataLoaded = false
                setLoadingVisible(false)
                setErrorVisible(true)
            }
        }
    }

    internal fun addMoreCases(list: ArrayList<NMoreCaseBean>?) {
        if (list != null && list.isNotEmpty()) {
            (getBean()?.moreCaseList as? ArrayList<NMoreCaseBean>)?.addAll(list)
            // The cached pageIndex is the count of pages already added, so a restored fragment
            // continues paging from the same point instead of repeating page 0.
            getBean()?.pageIndex = pageIndex
        }
    }

    companion object {
        fun newInstance(caseId: Long, specialId: String, coverUrl: String): NCaseDetailFragment {
            return NCaseDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("caseId", caseId)
                    putString("specialId", specialId)
                    putString("coverUrl", coverUrl)
                }
            }
        }
    }

    private fun saveAppBarState() {
        getBean()?.appbarState = appBarState
    }

    internal fun setErrorVisible(visible: Boolean) {
        error_view?.apply { visibility = if (visible) View.VISIBLE else View.GONE }
    }

    private fun bindListeners() {
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var valueAnimator: ValueAnimator? = null

            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                println("verticalOffset=$verticalOffset")
                // The animator is created once, on the first non-zero offset while resumed; its
                // duration equals the scroll range, so an offset in pixels maps to play time in
                // milliseconds.
                if (isResumed && valueAnimator == null && abs(verticalOffset) > 0) {
                    valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                    valueAnimator?.duration = appBarLayout.totalScrollRange.toLong()
                }

                valueAnimator?.let {
                    it.currentPlayTime = AnimationUtils.offsetToTime(Math.abs(verticalOffset))
                    // The back icon switches tint at half the scroll range, for example at 150 px
                    // when totalScrollRange is 300.
                    mActivity.setBackIconTint(abs(verticalOffset) >= appBarLayout.totalScrollRange / 2)
                    if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {//已滚动
                        mActivity.setDesignerVisible(true)
                        val designer = getBean()?.designer
                        mActivity.bindDesigner(designer?.portrait, designer?.accountName
                                ?: null)
                    } else {
                        mActivity.setDesignerVisible(false)
                        mActivity.bindDesigner("", "")
                    }
                    // Only a fully collapsed bar counts as COLLAPSED; any partial offset is stored
                    // as EXPANDED, and IDLE remains only until the first offset change.
                    appBarState = if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                        AppBarStateChangeListener.State.COLLAPSED
                    } else {
                        AppBarStateChangeListener.State.EXPANDED
                    }

                }
            }
        })

        val goDesignerHomePage = object : View.OnClickListener {

            override fun onClick(v: View?) {
                val bean = getBean()
                Router.openLink(context, bean?.designer?.linkUrl)
            }
        }
        sivPortrait.setOnClickListener(goDesignerHomePage)
        tvName.setOnClickListener(goDesignerHomePage)
        mNCaseDetailAdapter.setOnItemClickListener { _, _, position ->
            val bean = mNCaseDetailAdapter.getItem(position)
            when (bean) {
                is NCaseDetailBean.Designer -> {
                    Router.openLink(context, bean.linkUrl)
                }

                is NMoreCaseBean -> {
                    //点击事件
                    val track = ObjectInfo()
                    track.putObjectId(bean.designCaseId.toString())
                    ViewUtils.setObjectTitle(track, bean.title)
                    ViewUtils.setObjectType(track, "B")
                    mActivity.getTracker().trackEvent("item_recommend_click", mActivity.pageId, track)
                    startActivity(NCaseDetailActivity.createIntent(mActivity, bean.designCaseId))
                }
            }
        }

        mNCaseDetailAdapter.setOnItemChildClickListener { _, view, position ->
            var image: String? = ""
            var trackObj: Boolean = false
            when (view.id) {

                R.id.siv_layout, R.id.siv_space -> {
                    val item = mNCaseDetailAdapter.data[position]
                    when (item) {
                        is NCaseDetailBean.CDHead -> {
                            // A floor-plan head item uses only the first image in its list.
                            image = item.houseImageInfoList?.get(0)?.imageUrl
                            tracker?.apply {
                                trackEvent("case_detail_image_click", mActivity.pageId,
                                        ObjectInfo().putObjectId(item.houseImageInfoList?.get(0)?.id?.toString()).apply { ViewUtils.setObjectName(this, "户型图") })
                            }

                        }
                        is NCaseDetailBean.ImageInfo -> {
                            image = item.imageUrl
                            if (TextUtils.isEmpty(item.imageSpaceStyle)) {
                                trackObj = true
                            } else {
                                tracker?.apply {
                                    trackEvent("case_detail_image_click", mActivity.pageId,
                                            ObjectInfo().putObjectId(item.id.toString()).apply { ViewUtils.setObjectName(this, item.imageSpaceStyle) })
                                }
                            }
                        }
                    }
                    startActivity(NCaseImageActivity.createIntent(mActivity, image, getBean()))
                    // An image without its own space style is tracked under the nearest earlier
                    // ImageInfo that has one, scanning backwards from position-1 toward index 0.
                    if (trackObj) { // 图片的styletext不为空就不用走下面的统计逻辑了
                        var styleForTrack : String? = null
                        var index = position-1
                        try {
                            val info = item as? NCaseDetailBean.ImageInfo
                            styleForTrack = info?.imageSpaceStyle
                            // The loop ends at index 0, or at the first non-empty style found;
                            // non-ImageInfo rows produce a null style and the scan keeps going.
                            while (TextUtils.isEmpty(styleForTrack) && index >=0) {
                                val info2 = mNCaseDetailAdapter.data[index] as? NCaseDetailBean.ImageInfo
                                styleForTrack = info2?.imageSpaceStyle
                                index--
                            }
                            tracker?.apply {
                                trackEvent("case_detail_image_click", mActivity.pageId,
                                        ObjectInfo().putObjectId((item as? NCaseDetailBean.ImageInfo)?.id.toString()).apply { ViewUtils.setObjectName(this, styleForTrack) })
                            }
                        } catch (e: Exception) {

                        }

                    }
                }
                R.id.tvDesignerAppoint -> {
                    mActivity.reserveDesigner()
                }
            }
        }

        btnAttention.attentionChangeListener = object : AttentionDesignerBtn.DesignerAttentionChangeListener {
            override fun onStatusChanged(followStatus: Int) {
                // The follow click is tracked only for a logged-in user who did not already
                // follow, and the check runs before hasFollowed is overwritten below.
                if (UserManager.isLogin()) {
                    getBean()?.let { bean ->
                        if (bean.designer != null && !bean.designer!!.hasFollowed) {
                            val objectInfo = ObjectInfo()
                            objectInfo.putObjectId(bean.designerId)
                            ViewUtils.setObjectName(objectInfo, bean.designer?.accountName)
                            ViewUtils.setObjectType(objectInfo, "B")
                            tracker.trackEvent("attention_click", mActivity.pageId, objectInfo)
                        }
                    }
                }
                getBean()?.let { bean ->
                    if (bean.designer != null)
                        // A followStatus of 1 means followed, and any other value means not
                        // followed, matching the 1/0 passed to bind.
                        bean.designer!!.hasFollowed = followStatus == 1
                }

            }
        }
        tvAppoint.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mActivity.reserveDesigner()
            }
        })
        error_view.setOnRefreshClickListener(object : JiaNetWorkErrorView.OnRefreshClickListener {
            override fun refreshClick() {
                requestData()
            }

        })
    }

    internal fun setLoadingVisible(visible: Boolean) {
        loading_view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    internal fun bindBean(bean: NCaseDetailBean?) {
        bean?.let {
            tvTitle.text = bean.title
            if (!TextUtils.isEmpty(bean.coverImageUrl)) {
                sivCoverImage.displayImage(bean.coverImageUrl)
            }
            sivPortrait.displayImage(bean.designer?.portrait)
            tvName.text = bean.designer?.accountName
            bean.designerId
            btnAttention?.bind(bean.designerId, if (bean.designer != null && bean.designer!!.hasFollowed) 1 else 0)
            mNCaseDetailAdapter.fillDetailList(bean)
        }

    }

    internal fun bindMoreCases(bean: RecordsBaseEntity<NMoreCaseBean>?) {
        // A null or empty page ends paging, and false keeps the end footer visible.
        if (bean == null || bean.records == null || bean.records.isNullOrEmpty()) {
            mNCaseDetailAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            // Load-more is enabled on the first non-empty page; pageIndex is then advanced so the
            // next request asks for the following page.
            if (pageIndex == 0) mNCaseDetailAdapter.loadMoreModule.isEnableLoadMore = true
            mNCaseDetailAdapter.addData(bean.records)
            pageIndex++
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
