package com.selsavex.zixun.ui.home

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.CloseEvent
import com.selsavex.zixun.ForumListPresenter
import com.selsavex.zixun.Logger
import com.selsavex.zixun.R
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollToTopEvent3
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.post.PostItemBean
import com.selsavex.zixun.ui.forum.base.BaseForumListFragment
import com.selsavex.zixun.ui.home.post.NForumPostListAdapter
import com.selsavex.zixun.util.PushDialogManager
import com.segment.analytics.ObjectInfo
import kotlin.math.abs

/**
 * 首页中的社区帖子列表
 */
class CHForumListFragment : BaseForumListFragment() {
    private val mObservableList: MutableList<PostItemBean> by lazy { ArrayList<PostItemBean>() }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageType(): Int {
        return 1
    }

    override fun getPageName(): String {
        return "tab_luntan"
    }

    override fun dealRxBusEvent(data: Any?) {
        when (data) {
            is CloseEvent -> {
                Logger.debug("dealRxBusEvent in home")
                PushDialogManager.instanceLazy.showDialogByType(childFragmentManager, 13)
                handleCloseEvent(data)
            }
            is RefreshEvent2 -> {
                // Only reloads when the list is on its first page, leaving a deeper scrolled list
                // untouched.
                if (pageIndex == 0) loadData()
            }
            is ScrollToTopEvent3 -> scrollToTop()

        }
    }

    override fun initViews() {
        super.initViews()
        val horizontalMargin = ScreenUtils2.dpToPx(14f)
        recyclerView.setPadding(horizontalMargin, 0, horizontalMargin, 0)
        recyclerView.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.transparent))
    }

    override fun refresh() {
        // Exposure tracking is switched off during a refresh and the seen list is cleared, so
        // items reloaded after the refresh count as new exposures again.
        exposureEnabled = false
        super.refresh()
        mObservableList.clear()
    }

    override fun createAdapter(): BaseQuickAdapter<PostItemBean, BaseViewHolder> {
        return NForumPostListAdapter(list)
    }

    override fun loadData() {
        (presenter as ForumListPresenter).loadList(remoteResultCallback)
    }

    private var exposureEnabled: Boolean = false

    override fun onListScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onListScrolled(recyclerView, dx, dy)
        // Exposure is counted only while scrolling slower than 80 px per callback, so items that
        // fly past during a fling are not reported.
        if (abs(dy) < 80) { // 慢速滚动
            trackVisibleItems()
        }
    }

    /**
     * 是否开启曝光统计
     */
    override fun setExposureEnabled(canScroll: Boolean) {
        // Nothing is tracked until the host turns this on; refresh turns it off again.
        exposureEnabled = canScroll
    }

    private fun trackExposure(it: PostItemBean) {
        Analytics.trackExposure(
                pageName, ObjectInfo().apply {
            putObjectId(it.id.toString())
            // The reported index is the item's position found by equality search, so equal items
            // report the first match.
            ViewUtils.putIndex(this, adapter.data.indexOf(it).toString())
            ViewUtils.putTitle(this, it.title)
            // Type 11 is reported as a diary before itemType is checked, so a diary with itemType
            // 1 is still a diary.
            ViewUtils.putType(this, when {
                it.type == 11 -> "diary"
                it.itemType == 1 -> "video"
                else  -> "note"
            })
        })
    }
    override fun trackVisibleItems() {
        if (!exposureEnabled) {
            Logger.info("CHForumListFragment $exposureEnabled ")
            return
        }
        // Only fully visible rows count as seen; if the layout manager is missing or not linear,
        // nothing is tracked.
        val firstPos = (recyclerView?.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition() ?: return
        var lastPos = (recyclerView?.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition() ?: return
        Logger.info("CHForumListFragment $firstPos   lastPos: $lastPos")
        // Visible positions can run past the data, for example onto footer rows, so the range is
        // clamped to the last data index.
        if (lastPos >= adapter.data.size) {
            lastPos = adapter.data.size - 1
        }
        // RecyclerView returns -1 when no row is fully visible; such ranges are skipped.
        if (firstPos > -1 && lastPos > -1 && firstPos <= lastPos) {
            if (firstPos <= lastPos)
                for (i in firstPos..lastPos) {
                    if (i < adapter.data.size) {
                        val item = adapter.getItem(i)
                        if (item != null) {
                            // Each item is reported at most once between refreshes because the
                            // seen list keeps everything already tracked.
                            if (!mObservableList.contains(item)) {
                                mObservableList.add(item)
                                trackExposure(item)
                                Logger.info("CHForumListFragment addExposureItem" + mObservableList.size + " title" + item.title)
                            }
                        }
                    }

                }
        }

    }

    fun reloadList() {
        lazySetData()
    }

    companion object {

        fun newInstance(listener: BaseForumListFragment.ListStateCallback) =
                CHForumListFragment().apply { bindListener(listener) }

    }
}
