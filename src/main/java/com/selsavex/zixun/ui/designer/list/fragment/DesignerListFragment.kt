package com.selsavex.zixun.ui.designer.list.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.fragment.app.FragmentManager as BaseFragmentManager
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BaseView3
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity.Detail
import com.selsavex.zixun.model.designer.DesignerOptionsEntity.OptionBean
import com.selsavex.zixun.model.designer.DesignerOptionsEntity.Options
import com.selsavex.zixun.ui.zx.ZxFragmentB
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_decoration_designer_new.*

class DesignerListFragment : BaseMvpFragment<BasePresenter<*, *>?>() {

    val fragments = ArrayList<BaseMvpFragment<*>>()
    var currentTab = 0

    private var filterPopup: PopupWindow? = null
    private var freeAdapter: LabelCategoryAdapter? = null
    private var payAdapter: LabelCategoryAdapter? = null
    // These hold the working selection edited inside the popup, one option per category title,
    // keyed by title.
    val freeSelected = HashMap<String, OptionBean>()
    val paySelected = HashMap<String, OptionBean>()
    private val popupYOffset = ViewUtils.dp2px(84).toInt()
    // These hold the last selection actually applied to each child list. The working maps are
    // restored from them when the popup closes without confirmation.
    val freeSnapshot = HashMap<String, OptionBean>()
    val paySnapshot = HashMap<String, OptionBean>()

    // A refresh event resets both tabs completely: working and applied filters, the button state,
    // and a jump back to the first page.
    override fun dealRxBusEvent(event: Any?) {
        if (event is RefreshEvent2) {
            // 重置选中tab为第一页
            if (currentTab != 0) {
                viewPager.currentItem = 0
                currentTab = 0
            }
            tv_all.isSelected = false
            // 清空筛选条件
            freeSnapshot.clear()
            paySnapshot.clear()
            freeSelected.clear()
            paySelected.clear()
            freeAdapter?.notifyDataSetChanged()
            payAdapter?.notifyDataSetChanged()
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_decoration_designer_new
    }

    override fun initData() {}

    override fun initViews() {

        // 免费设计
        fragments.add(DecorationFreeDesignerFragment.newInstance().apply {
            forbidTrack()
        })

        // 付费设计
        fragments.add(DecorationPayDesignerFragment.newInstance().apply {
            forbidTrack()
        })

        viewPager.setScrollEnable(false)
        // Keeps every child page alive, so switching tabs doesn't rebuild a list and lose its
        // applied filters.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = DesignerPagerAdapter(childFragmentManager, fragments)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Hands page tracking from the old page to the new one. The filter button then
            // reflects the new tab's own working selection.
            override fun onPageSelected(position: Int) {
                if (currentTab != position) {
                    // This still indexes the page being left, because currentTab is updated only
                    // after this block.
                    fragments[currentTab].pageClose()
                    fragments[currentTab].forbidTrack()
                    fragments[position].pageBegin()
                    fragments[position].allowTrack()
                    currentTab = position
                    if (currentTab == 0) {
                        tv_all.isSelected = !freeSelected.isEmpty()
                    } else {
                        tv_all.isSelected = !paySelected.isEmpty()
                    }
                }

            }
        })

        // 支持外部指定tab
        currentTab = arguments?.getInt("tab_index", 0)?:0

        tab_layout.setupWithViewPager(viewPager)
        // 关联外部指定的tab
        viewPager.currentItem = currentTab

        for (i in 0 until tab_layout.tabCount) {
            val tab = tab_layout.getTabAt(i)
            if (tab != null) {
                val layout = tab.view
                if (layout != null) {
                    val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = ViewUtils.dp2px(10).toInt()
                    layout.layoutParams = params
                }
            }
        }

        tv_all?.setOnClickListener {
            //筛选
            parentFragment?.let {
                if (it is ZxFragmentB) {
                    showFilterPopup(titleBar = it.getTitleBar())
                    scrollToTop()
                }
            }
        }
    }

    override fun pageBegin() {
        super.pageBegin()
        try {
            // The index comes from currentTab. Failures are caught and printed instead of thrown,
            // so a bad index won't crash the page lifecycle.
            val fragment = fragments[currentTab]
            if (fragment is BaseView3) {
                fragment.pageBegin()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pageClose() {
        super.pageClose()
        try {
            val fragment = fragments[currentTab]
            if (fragment is BaseView3) {
                fragment.pageClose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getPageId(): String {
        return "index_design"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun scrollToTop() {
        // 通知父页面滚动到顶部
        parentFragment?.let {
            if (it is ZxFragmentB) {
                it.scrollToTop()
            }
        }
    }

    fun selectPayTab() {
        viewPager.currentItem = 1
        currentTab = 1
    }

    fun isOptionChecked(optionTitle: String, optionId: Int): Boolean {
        // Both lookups follow currentTab, so the two adapters read and write the map of whichever
        // tab is showing.
        val selectedMap = if (currentTab == 0) freeSelected else paySelected
        return selectedMap[optionTitle]?.itemId == optionId
    }

    // Keeps at most one option per title. Clicking the already selected option removes it, and
    // clicking another option replaces it.
    fun toggleOption(optionTitle: String, option: OptionBean) {
        val selectedMap = if (currentTab == 0) freeSelected else paySelected

        val old = selectedMap[optionTitle]

        if (old?.itemId == option.itemId) {
            selectedMap.remove(optionTitle)
        } else {
            selectedMap[optionTitle] = option
        }
    }

    // Commits the filter for the current tab. The snapshot holds the last applied selection. If
    // nothing changed since then, only the filter button state is refreshed and the child list is
    // not reloaded.
    fun applySelection() {
        if (currentTab == 0) {
            if (freeSnapshot == freeSelected) {
                tv_all.isSelected = !freeSelected.isEmpty()
                return
            }
            // 重置选中状态
            freeSnapshot.clear()
            freeSnapshot.putAll(freeSelected)
            tv_all.isSelected = !freeSelected.isEmpty()
        } else {
            if (paySnapshot == paySelected) {
                tv_all.isSelected = !paySelected.isEmpty()
                return
            }
            // 重置选中状态
            paySnapshot.clear()
            paySnapshot.putAll(paySelected)
            tv_all.isSelected = !paySelected.isEmpty()
        }
        when (val curFragment = fragments[currentTab]) {
            is DecorationPayDesignerFragment -> {
                curFragment.applyOptions(paySelected)
            }

            is DecorationFreeDesignerFragment -> {
                curFragment.applyOptions(freeSelected)
            }
        }
    }


    fun setFreeOptions(it: Detail) {
        val options = ArrayList<Options>()

        val sortList = ArrayList<OptionBean>()
        it.sortList?.forEach {
            // A null name throws here. A null list yields an empty category.
            sortList.add(OptionBean(it.id, it.name!!))
        }
        val sortOptions = Options("排序", sortList)

        val styleList = ArrayList<OptionBean>()
        it.styleList?.forEach {
            styleList.add(OptionBean(it.id, it.name!!))
        }
        val styleOptions = Options("擅长风格", styleList)

        options.add(sortOptions)
        options.add(styleOptions)

        // Passing true marks this as the free tab, which selects the free page id for click
        // tracking.
        freeAdapter = LabelCategoryAdapter(track, pageId, options, { title, option ->
            toggleOption(title, option)
        }, { title, id ->
            isOptionChecked(title, id)
        }, true)
    }

    fun setPayOptions(filterData: List<Options>?) {
        payAdapter = LabelCategoryAdapter(track, pageId, filterData, { title, option ->
            toggleOption(title, option)
        }, { title, id ->
            isOptionChecked(title, id)
        })
    }

    fun showFilterPopup(titleBar: View) {

        val view = XMLParseInstrumentation.inflate(
            LayoutInflater.from(context),
            R.layout.pop_decoration_designer_filter,
            null,
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(context, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        val popLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT
        val popLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        // The root view is replaced as content just below. Height is WRAP_CONTENT, so the popup
        // grows with the number of categories.
        filterPopup = PopupWindow(ll_root, popLayoutWidth, popLayoutHeight, true)
        // This flag is local to each popup instance, so every new popup starts unconfirmed. The OK
        // handler sets it before dismiss() so the dismiss listener sees it.
        var confirmed = false

        recyclerView.adapter = if (currentTab == 0) freeAdapter else payAdapter
        filterPopup?.isOutsideTouchable = false
        filterPopup?.contentView = view
        filterPopup?.isFocusable = true
        // 设置点击空白处,关闭弹窗
        view.findViewById<View>(R.id.view_pop).setOnClickListener {
            filterPopup?.dismiss()
        }
        // 重置
        view.findViewById<View>(R.id.tv_reset).setOnClickListener {
            if (currentTab == 0) {
                freeSelected.clear()
                freeAdapter?.notifyDataSetChanged()
            } else {
                paySelected.clear()
                payAdapter?.notifyDataSetChanged()
            }
        }

        // 确定
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            // 点击确定的时候，才会去应用筛选条件，否则关闭筛选弹窗(比如滑动、点击其他地方退出)的时候，不应用筛选条件
            confirmed = true
            applySelection()
            filterPopup?.dismiss()
        }

        // Without a confirm (tap outside, back, or the blank area), the working selection is
        // rolled back to the snapshot. Reset followed by dismiss therefore restores the previous
        // filters.
        filterPopup?.setOnDismissListener {
            if (!confirmed) {
                // 如果没有点击确定的时候，关闭弹窗时，需要恢复到Snapshot保存的状态
                if (currentTab == 0) {
                    freeSelected.clear()
                    freeSelected.putAll(freeSnapshot)
                } else {
                    paySelected.clear()
                    paySelected.putAll(paySnapshot)
                }
            }
        }

        // The popup is anchored below the parent's title bar and shifted down by the fixed offset
        // (84dp).
        filterPopup?.showAsDropDown(
            titleBar,
            0,
            popupYOffset
        )
    }

    class DesignerPagerAdapter(
        fm: BaseFragmentManager?,
        private var fragmentList: ArrayList<BaseMvpFragment<*>>
    ) : BaseFragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles are fixed by position and assume the free page comes first and the paid page
            // second.
            return when (position) {
                0 -> "免费设计"
                1 -> "付费设计"
                else -> ""
            }
        }
    }

    class LabelCategoryAdapter(
        private val track: Tracker,
        pageId: String,
        list: List<Options>?,
        private val onOptionClick: ((String, OptionBean) -> Unit)? = null,
        private val onOptionCheck: ((String, Int) -> Boolean)? = null,
        private val freeMode: Boolean = false
    ) : BaseQuickAdapter<Options, BaseViewHolder>(
        R.layout.item_decoration_designer_filter, ListUtils.copyOf(list)
    ) {
        override fun convert(helper: BaseViewHolder, item: Options) {
            helper.setText(R.id.cate_title, item.title)
            val recyclerView = helper.getView<RecyclerView>(R.id.filter_items)
            // Rows are recycled, so the grid and spacing are set only the first time. Without the
            // decoration-count check, spacing would stack on every rebind.
            if (recyclerView.layoutManager == null) {

                val gridLayoutManager = GridLayoutManager(context, 4)
                recyclerView.layoutManager = gridLayoutManager
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        GridSpacingDecoration(
                            context.resources, 4, R.dimen.dp10, false
                        )
                    )
                }
            }
            // A new inner adapter is created on every bind. A null optionItems throws here.
            val adapter =
                LabelAdapter(item.title, item.optionItems!!, onOptionCheck)
            adapter.setOnItemClickListener { adapter, _, position ->
                val option = item.optionItems!![position]
                onOptionClick?.invoke(
                    item.title, option
                )
                // Refreshes the whole row so the previously selected option in this category is
                // shown as deselected.
                adapter.notifyDataSetChanged()

                // This shadows the constructor pageId. The tracked page depends only on freeMode.
                val pageId = if (freeMode) "page_decorate_designer_free_list" else "page_decorate_designer_pay_list"
                // 统计筛选点击
                track.track(
                    "designer_filter_click",
                    pageId,
                    ObjectInfo().apply {
                        ViewUtils.putPosition(this, "" + position)
                        ViewUtils.putName(this, item.title + "/" + option.itemTitle)
                    }
                )
            }

            recyclerView.adapter = adapter
        }
    }

    class LabelAdapter(
        val title: String, list: List<OptionBean>,
        private val isChecked: ((String, Int) -> Boolean)?
    ) : BaseQuickAdapter<OptionBean, BaseViewHolder>(
        R.layout.item_decoration_designer_label, list
    ) {
        override fun convert(helper: BaseViewHolder, item: OptionBean) {
            helper.setText(R.id.tv_name, item.itemTitle)
            ViewUtils.setViewSelected(
                helper, R.id.tv_name, isChecked?.invoke(title, item.itemId) == true
            )
        }
    }

    companion object {

        fun newInstance(tab: Int): DesignerListFragment {
            val args = Bundle().apply {
                putInt("tab_index", tab)
            }
            return DesignerListFragment().apply {
                arguments = args
            }
        }
    }

}
