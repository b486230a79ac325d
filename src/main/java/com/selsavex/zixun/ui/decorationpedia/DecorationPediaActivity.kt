package com.selsavex.zixun.ui.decorationpedia

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.zixun.DecorationPediaPresenter
import com.selsavex.zixun.DecorationPediaView
import com.selsavex.zixun.ObjectInfoUtil
import com.selsavex.zixun.R
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.decorationpedia.DecorationPediaBean
import com.selsavex.zixun.model.decorationpedia.DecorationPediaEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.decorationpedia.adapter.LeftNavigationAdapter
import com.selsavex.zixun.ui.decorationpedia.adapter.RightNavigationAdapter
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_decoration_pedia.*
import kotlin.math.abs

class DecorationPediaActivity : BaseActivity<DecorationPediaPresenter>(), DecorationPediaView {
    private var pendingScroll = false
    private val leftNavigationAdapter by lazy { LeftNavigationAdapter() }
    /**
     * Lazy, so track and pageId are read on first use from initViews, not at construction.
     */
    private val rightNavigationAdapter by lazy { RightNavigationAdapter(tracker, pageId) }
    private var titleState = 0
    private var offsetPercent: Float = 0f


    override fun initData() {
        // The presenter is created before fetching. onDetailLoaded is the callback that receives
        // the result.
        presenter = DecorationPediaPresenter(this)
        showProgress()
        presenter.fetchDecorationPedia()
    }

    override fun initViews() {
        rvLeft.adapter = leftNavigationAdapter
        rvRight.adapter = rightNavigationAdapter
        left_head_btn.setOnClickListener { finish() }
        findViewById<TextView>(R.id.heade_title_text)?.text = "装修百科"
        bindNavigationListeners()
        appbar_layout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                titleState = 1
                // The title shows once the bar has collapsed by at least ll_head's height minus
                // the toolbar's height. Any offset reaching ll_head.height also passes that test.
                // A zero offset (fully expanded) always keeps the title hidden.
                if (verticalOffset != 0 && (abs(verticalOffset) >= ll_head.height || abs(
                        verticalOffset
                    ) >= (ll_head.height - tool_bar.height))
                ) {
                    titleState = 0
                }
                updateTitleVisibility(titleState, offsetPercent)
            })
    }

    override fun onDetailLoaded(item: DecorationPediaEntity?) {
        // A null entity or a null result leaves the page as it is.
        item ?: return
        val result = item.result ?: return
        val screenWidth = ScreenUtils2.getScreenWidth()
        image.setImageUrlWithSize(result.cover_url, ScreenUtils2.getScreenWidth(), (screenWidth * 0))
        val tierList = result.cyclopedia_tier_list
        if (!tierList.isNullOrEmpty()) {
            setListData(tierList.toMutableList())
        }
    }

    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.activity_decoration_pedia
    }

    override fun getPageId(): String = "page_decoration_baike"

    /**
     * dataList must be non-empty, because last() throws on an empty list. onDetailLoaded only
     * calls this after an isNullOrEmpty check.
     */
    fun setListData(dataList: MutableList<DecorationPediaBean.CyclopediaTier>) {
        // Each copy keeps only parent_type and parent_title, with every other field fixed, so
        // distinct() can merge the entries of one category into a single left-side item.
        val list = mutableListOf<DecorationPediaBean.CyclopediaTier>()
        dataList.forEach {
            list.add(
                DecorationPediaBean.CyclopediaTier(
                    null, 0, 0, it.parent_type, it.parent_title,
                    null, false, false, false, false, false
                )
            )
        }
        // One entry per parent category for the left navigation
        val parentList = list.distinct()
        parentList.forEach { entity ->
            // Mark the last item of each category
            dataList.reversed().find {
                it.parent_type == entity.parent_type
            }?.let { it.showLine = true }

        }
        // Flags the final item of the whole list, separate from the per-category showLine markers.
        dataList.last().isLast = true
        leftNavigationAdapter.addData(parentList)
        rightNavigationAdapter.setNewInstance(dataList)
    }

    private fun updateTitleVisibility(state: Int, percent: Float) {
        when (state) {
            0 -> {
                heade_title_text.visibility = View.VISIBLE
                heade_title_text.text = "装修百科"
            }
            1 -> {
                heade_title_text.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateBottomBackground(selectedPosition: Int) {
        // The last left entry gets the rounded-corner bottom background, and every other selection
        // gets the square one.
        if (selectedPosition == leftNavigationAdapter.data.size - 1) {
            left_bottom.setBackgroundResource(com.quavavo.o2o.R.drawable.bg_f7f8fa_corner10_rt)
        } else {
            left_bottom.setBackgroundResource(com.quavavo.o2o.R.drawable.bg_f7f8fa_corner0)
        }
    }

    private fun bindNavigationListeners() {
        val layoutManager = rvRight.layoutManager as LinearLayoutManager
        leftNavigationAdapter.setOnItemClickListener { _, _, position ->
            val objectInfo = ObjectInfo()
            ObjectInfoUtil.putTitle(objectInfo, leftNavigationAdapter.getItem(position).parent_title)
            tracker.trackEvent("decoration_bake_leftBtn_click", pageId, objectInfo)
            // The flag makes the loop below scroll only to the first right-side item of the chosen
            // category. Later matches are skipped.
            pendingScroll = true
            leftNavigationAdapter.selectItem(position)
            updateBottomBackground(position)
            val selectedType = leftNavigationAdapter.getItem(position).parent_type
            for ((index, item) in rightNavigationAdapter.data.withIndex()) {
                if (item.parent_type == selectedType && pendingScroll) {
                    layoutManager.scrollToPositionWithOffset(index, 0)
                    pendingScroll = false
                }
            }
        }

        rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 when no item is laid out, so getItem
                // below would have no valid index.
                if (firstVisibleItem == -1) {
                    return
                }
                rvLeft.smoothScrollToPosition(firstVisibleItem)
                val selectedType = rightNavigationAdapter.getItem(firstVisibleItem).parent_type
                // Selects the left entry whose category matches the first visible right-side item,
                // keeping both lists in step while scrolling.
                for ((index, item) in leftNavigationAdapter.data.withIndex()) {
                    if (item.parent_type == selectedType) {
                        leftNavigationAdapter.selectItem(index)
                        updateBottomBackground(index)
                    }
                }
            }
        })
    }

}
